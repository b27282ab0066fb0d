/*
 * Flip options for SpriteBatch draws, which accept them without acting on them.
 */
package com.prilanor.engine;

public enum SpriteEffects {
	None
}
