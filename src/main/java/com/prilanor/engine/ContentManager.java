/*
 * Turns asset names into Texture2D images decoded from PNG files, reading through the asset
 * manager GameActivity hands in at create.
 */
package com.prilanor.engine;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the game's art from the assets.
 */
public class ContentManager {

	final AssetManager assets;

	ContentManager(AssetManager assets) {
		this.assets = assets;
	}

	/** The asset name + ".png". */
	public Texture2D LoadTexture2D(String name) {
		// Try-with-resources closes the stream whether decoding succeeds or throws.
		try (InputStream in = assets.open(name + ".png")) {
			return new Texture2D(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			// A missing asset stops loading with an unchecked exception instead of returning null.
			throw new IllegalStateException("missing texture " + name, e);
		}
	}
}
