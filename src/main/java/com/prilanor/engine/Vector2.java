package com.prilanor.engine;

/**
 * A point or distance in the game's virtual coordinates.
 */
public class Vector2 {

	public static final Vector2 Zero = new Vector2();

	public float X, Y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		X = x;
		Y = y;
	}

	/** Puts a - b into result. */
	public static void Sub(Vector2 a, Vector2 b, Vector2 result) {
		result.X = a.X - b.X;
		result.Y = a.Y - b.Y;
	}

	public float LengthSquared() {
		return X * X + Y * Y;
	}
}
