package com.prilanor.timedots;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game with Robolectric as its host (the README's start command): 5 s of frames, then
 * each tap of -Dtaps ("x,y x,y", virtual 1536x2048 coordinates) and a second of frames; prints the
 * screen that it ends on and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w768dp-h1024dp-mdpi")
public class Launcher {

	@Test
	public void run() throws Exception {
		Player player = Player.start();
		for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
			if (!tap.isEmpty()) {
				String[] xy = tap.split(",");
				player.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				player.frames(1000);
			}
		}
		TimeDots game = player.game;
		System.out.println("Screen: " + game.GameMode + "  Last score: " + game.lastScoreString + "  Highscore: " + game.highScoreString);
		Bitmap screen = Bitmap.createBitmap(player.view.getWidth(), player.view.getHeight(), Bitmap.Config.ARGB_8888);
		player.view.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png");
	}
}
