package com.prilanor.engine;

/**
 * One frame's touch: whether a finger is down and where, in virtual coordinates. Once the finger is
 * lifted, the position stays where it left.
 */
public class TouchState {

	boolean touched;
	final Vector2 position = new Vector2();

	public boolean AnyTouch() {
		return touched;
	}

	public Vector2 Position(int index) {
		return position;
	}

	void copyFrom(TouchState other) {
		touched = other.touched;
		position.X = other.position.X;
		position.Y = other.position.Y;
	}
}
