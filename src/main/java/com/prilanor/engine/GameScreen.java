package com.prilanor.engine;

/**
 * One screen of the game, updated and drawn by the game's listener while it is shown.
 */
public interface GameScreen {

	void draw(Color defaultSceneColor);

	void update(float time);

	void LoadContent(ContentManager Content);
}
