package com.prilanor.engine;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Stand-in for the engine's OpenGL sprite renderer: draws on the game view's Canvas in call order, in
 * virtual coordinates, with the colour's A as opacity and text in a dark colour. Sort mode and blend
 * state are taken and not applied.
 */
public class SpriteBatch {

	static final int TEXT_COLOR = 0x202020;

	Canvas canvas;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Matrix matrix = new Matrix();
	private final Rect source = new Rect();
	private final RectF target = new RectF();

	public void Begin() {
	}

	public void Begin(SpriteSortMode sortMode, BlendState blendState) {
	}

	public void End() {
	}

	public void Draw(Texture2D texture, Vector2 position, Color color) {
		Draw(texture, position, null, color, 0, Vector2.Zero, 1, SpriteEffects.None, 0);
	}

	/** Stretched into the rectangle. */
	public void Draw(Texture2D texture, Rectangle rectangle, Color color) {
		target.set(rectangle.X, rectangle.Y, rectangle.X + rectangle.Width, rectangle.Y + rectangle.Height);
		paint.setAlpha(color.A);
		canvas.drawBitmap(texture.bitmap, null, target, paint);
	}

	/** The origin point of the texture (or of its source part) lands on position, turned and scaled about it. */
	public void Draw(Texture2D texture, Vector2 position, Rectangle sourceRectangle, Color color, float rotation, Vector2 origin, float scale, SpriteEffects effects, float layerDepth) {
		if (sourceRectangle == null) {
			source.set(0, 0, texture.bitmap.getWidth(), texture.bitmap.getHeight());
		} else {
			source.set(sourceRectangle.X, sourceRectangle.Y, sourceRectangle.X + sourceRectangle.Width, sourceRectangle.Y + sourceRectangle.Height);
		}
		target.set(0, 0, source.width(), source.height());
		place(position, rotation, origin, scale);
		paint.setAlpha(color.A);
		canvas.drawBitmap(texture.bitmap, source, target, paint);
		canvas.restore();
	}

	/** Text's top left at the position. */
	public void DrawString(SpriteFont font, String text, Vector2 position, Color color) {
		DrawString(font, text, position, color, 0, Vector2.Zero, 1, SpriteEffects.None, 0);
	}

	public void DrawString(SpriteFont font, String text, Vector2 position, Color color, float rotation, Vector2 origin, float scale, SpriteEffects effects, float layerDepth) {
		place(position, rotation, origin, scale);
		font.paint.setColor(color.A << 24 | TEXT_COLOR);
		canvas.drawText(text, 0, -font.paint.ascent(), font.paint);
		canvas.restore();
	}

	/** Saves the canvas and moves it so that the origin lands on position, turned and scaled about it. */
	private void place(Vector2 position, float rotation, Vector2 origin, float scale) {
		matrix.setTranslate(-origin.X, -origin.Y);
		matrix.postScale(scale, scale);
		matrix.postRotate((float) Math.toDegrees(rotation));
		matrix.postTranslate(position.X, position.Y);
		canvas.save();
		canvas.concat(matrix);
	}
}
