package com.prilanor.engine;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A TrueType font from the assets at one fixed size, with the paint that SpriteBatch draws it with.
 */
public class SpriteFont {

	static final float SIZE = 56;

	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** The asset name + ".ttf". */
	public static SpriteFont loadSpriteFont(Context context, ContentManager Content, String name) {
		SpriteFont font = new SpriteFont();
		font.paint.setTypeface(Typeface.createFromAsset(context.getAssets(), name + ".ttf"));
		font.paint.setTextSize(SIZE);
		return font;
	}

	/** The text's width and the line height. */
	public Vector2 MeasureString(String text) {
		return new Vector2(paint.measureText(text), paint.getFontSpacing());
	}
}
