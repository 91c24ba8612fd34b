/*
 * Tests whether a point lies in an axis-aligned rectangle, edges included; the Rectangle overload
 * unpacks its fields into the float one.
 */
package com.velveria.PinballGame.Math;

import com.badlogic.gdx.math.Rectangle;

/**
 * Point-in-rectangle tests in world units; edges count as inside.
 */
public class OverlapTester {

	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return pointInRectangle(r.x, r.y, r.width, r.height, x, y);
	}

	public static boolean pointInRectangle(float rx, float ry, float width, float height, float x, float y) {
		return rx <= x && rx + width >= x && ry <= y && ry + height >= y;
	}
}
