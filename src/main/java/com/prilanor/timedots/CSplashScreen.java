/*
 * Shows the splash background until four time units of update have passed, then asks the game to
 * load its data. From then on, every update calls loadGameData again for as long as this screen
 * stays active.
 */
package com.prilanor.timedots;

import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.GameScreen;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

public class CSplashScreen implements GameScreen {

	TimeDots mainGame;
	SpriteBatch spriteBatch;
	Texture2D backGround;
	float loadGameDataTimer = 0;

	public CSplashScreen(TimeDots mGame) {
		mainGame = mGame;
		spriteBatch = mainGame.spriteBatch;
	}

	@Override
	public void draw(Color defaultSceneColor) {
		spriteBatch.Begin();
		spriteBatch.Draw(backGround, Vector2.Zero, defaultSceneColor);
		spriteBatch.End();
	}

	@Override
	public void update(float time) {
		loadGameDataTimer += time;

		if (loadGameDataTimer >= 4) {
			mainGame.loadGameData();
		}

	}

	@Override
	public void LoadContent(ContentManager Content) {
		backGround=Content.LoadTexture2D("gfx/splashScreen");
	}
}
