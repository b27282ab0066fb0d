package com.prilanor.engine;

/**
 * An axis-aligned rectangle in virtual coordinates: buttons, tiles and dot hit areas.
 */
public class Rectangle {

	public int X, Y, Width, Height;

	public Rectangle(int x, int y, int width, int height) {
		X = x;
		Y = y;
		Width = width;
		Height = height;
	}

	/** True when the point lies inside; the right and bottom edges are outside. */
	public boolean Intersects(Vector2 point) {
		return X <= point.X && point.X < X + Width && Y <= point.Y && point.Y < Y + Height;
	}

	/** True when the two overlap; rectangles that only touch do not. */
	public boolean Intersects(Rectangle other) {
		return other.X < X + Width && X < other.X + other.Width && other.Y < Y + Height && Y < other.Y + other.Height;
	}
}
