package com.prilanor.engine;

/**
 * Receives GameActivity's frames: LoadContent once on create, then Update and Draw each frame.
 */
public interface GameListener {

	void Update(float GameTime);

	void Draw();

	void LoadContent(ContentManager Content);

	void createBuyDialog();

	void showBuyDialog();
}
