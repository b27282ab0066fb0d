package com.prilanor.timedots;

import com.prilanor.engine.Color;
import com.prilanor.engine.ContentManager;
import com.prilanor.engine.GameScreen;
import com.prilanor.engine.SpriteBatch;
import com.prilanor.engine.Texture2D;
import com.prilanor.engine.Vector2;

/**
 * How-to-play screen: full-screen pages shown one at a time. A tap shows the next page, and after
 * the last one the menu; back goes to the menu at once.
 */
public class CHelpScreen implements GameScreen {

	TimeDots mainGame;
	SpriteBatch spriteBatch;
	Texture2D[] pageTextures;
	int page = 0;

	CHelpScreen(TimeDots mGame) {
		mainGame = mGame;
		spriteBatch = mainGame.spriteBatch;
	}

	void reset() {
		page = 0;
	}

	@Override
	public void draw(Color defaultSceneColor) {
		spriteBatch.Begin();
		spriteBatch.Draw(pageTextures[page], Vector2.Zero, defaultSceneColor);
		spriteBatch.End();
	}

	@Override
	public void update(float time) {
		// Back and taps act on release, as in the menu.
		if (!mainGame.currentBack && mainGame.previouseBack) {
			mainGame.switchGameMode(EGMODE.GMODE_MENU);
		} else if (!mainGame.currentToucheState.AnyTouch() && mainGame.previouseToucheState.AnyTouch()) {
			// The last page stays selected, so the fade out to the menu still draws it.
			if (page < pageTextures.length - 1) {
				page++;
			} else {
				mainGame.switchGameMode(EGMODE.GMODE_MENU);
			}
		}
	}

	@Override
	public void LoadContent(ContentManager Content) {
		pageTextures = new Texture2D[3];
		for (int i = 0; i < pageTextures.length; i++)
			pageTextures[i] = Content.LoadTexture2D("gfx/howToPlay" + (i + 1));
	}
}
