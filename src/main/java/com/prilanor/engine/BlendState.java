/*
 * Blend modes for SpriteBatch.Begin, which draws the same for any of them.
 */
package com.prilanor.engine;

public enum BlendState {
	Additive
}
