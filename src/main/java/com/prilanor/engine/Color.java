package com.prilanor.engine;

/**
 * A premultiplied colour, each component 0-255. The renderer takes A as opacity.
 */
public class Color {

	public static final Color White = new Color(255, 255, 255, 255);

	public int R, G, B, A;

	public Color(int r, int g, int b, int a) {
		R = r;
		G = g;
		B = b;
		A = a;
	}

	public Color(Color color) {
		copyColorFrom(color);
	}

	public void copyColorFrom(Color color) {
		R = color.R;
		G = color.G;
		B = color.B;
		A = color.A;
	}

	/** Takes each of the given colour's components that is lower than this one's. */
	public void copyColorIfLighter(Color color) {
		R = Math.min(R, color.R);
		G = Math.min(G, color.G);
		B = Math.min(B, color.B);
		A = Math.min(A, color.A);
	}
}
