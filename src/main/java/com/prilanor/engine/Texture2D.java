package com.prilanor.engine;

import android.graphics.Bitmap;

/**
 * An image from the assets, drawn by SpriteBatch.
 */
public class Texture2D {

	final Bitmap bitmap;
	public int halfWidth, halfHeight;

	Texture2D(Bitmap bitmap) {
		this.bitmap = bitmap;
		halfWidth = bitmap.getWidth() / 2;
		halfHeight = bitmap.getHeight() / 2;
	}
}
