package com.prilanor.engine;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;

/**
 * A sound from the assets in the activity's SoundPool, silent while the player has muted the game.
 */
public class CSound {

	final GameActivity game;
	final int soundId;

	/** The asset name + ".wav". */
	public CSound(GameActivity game, String name) {
		this.game = game;
		try (AssetFileDescriptor file = game.getAssets().openFd(name + ".wav")) {
			soundId = game.soundPool.load(file, 1);
		} catch (IOException e) {
			throw new IllegalStateException("missing sound " + name, e);
		}
	}

	public void play() {
		if (!game.noSound) {
			game.soundPool.play(soundId, 1, 1, 1, 0, 1);
		}
	}
}
