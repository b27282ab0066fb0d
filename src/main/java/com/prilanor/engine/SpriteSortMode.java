/*
 * Draw-order modes for SpriteBatch.Begin, which still draws in call order.
 */
package com.prilanor.engine;

public enum SpriteSortMode {
	BackToFront
}
