/*
 * Tests a point against a rectangle by delegating to libGDX's Rectangle.contains.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.math.Rectangle;

public class OverlapTester {
	/**
	 * True when the point lies inside the rectangle, edges included.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.contains(x, y);
	}
}
