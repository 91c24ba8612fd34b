/*
 * Describes one static table element by shape, position, bounce and atlas rectangle, and records
 * it in a table's id map. Circle and Polygon both go through Put, which creates and registers the
 * element, and then fill in the shape and its bounding box. Box builds a centred rectangle's
 * vertices and reuses Polygon. Arc only returns points and registers nothing, and body and the two
 * regions are left null here.
 */
package com.velveria.PinballGame.Objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;

import java.util.Map;

/**
 * One element of a table: a static body laid out by the table's Configuration (on the loading
 * thread, before any texture exists), built by GameScreen.CreateAllBodies and drawn from the
 * table's BodyToElementsMap map at its body's position and angle.
 */
public class BodyElements {

	public int id;
	/** Body position in world units; vertices are relative to it. **/
	public float x, y;
	/** A circle of this radius when above 0, else the polygon of vertices (3 to 8 points). **/
	public float radius;
	public float[] vertices;
	public boolean sensor;
	public float restitution = 0.3f;
	/** True: the id goes on the fixture and the body's user data stays null (round lamps). **/
	public boolean fixture_id = false;
	/**
	 * The unlit region's pixel rectangle {x, y, width, height} in the table's atlas; the lit region
	 * has the same size just right of it. Null: the element is not drawn.
	 */
	public int[] pixels;
	/** Drawn box relative to the body position, the bounding box of the shape. **/
	public float left, bottom, width, height;

	public Body body;
	public TextureRegion region, lit_region;

	/** 圆形元素 **/
	public static BodyElements Circle(Map<Integer, BodyElements> map, int id, float x, float y, float radius, boolean sensor, int[] pixels) {
		BodyElements element = Put(map, id, x, y, sensor, pixels);
		element.radius = radius;
		element.left = -radius;
		element.bottom = -radius;
		element.width = element.height = 2 * radius;
		return element;
	}

	/** 多边形元素 **/
	public static BodyElements Polygon(Map<Integer, BodyElements> map, int id, float x, float y, float[] vertices, boolean sensor, int[] pixels) {
		BodyElements element = Put(map, id, x, y, sensor, pixels);
		element.vertices = vertices;
		// The box starts at the first vertex, so the loop needs no infinities; an empty array
		// throws here, and an odd length throws on i + 1.
		float right = vertices[0], top = vertices[1];
		element.left = right;
		element.bottom = top;
		for (int i = 0; i < vertices.length; i += 2) {
			element.left = Math.min(element.left, vertices[i]);
			right = Math.max(right, vertices[i]);
			element.bottom = Math.min(element.bottom, vertices[i + 1]);
			top = Math.max(top, vertices[i + 1]);
		}
		// Example: Box 2 by 1 gives vertices from -1, -0.5 to 1, 0.5, so left -1, bottom -0.5,
		// width 2, height 1.
		element.width = right - element.left;
		element.height = top - element.bottom;
		return element;
	}

	/** An axis-aligned box of width w and height h centred on (x, y). **/
	public static BodyElements Box(Map<Integer, BodyElements> map, int id, float x, float y, float w, float h, boolean sensor, int[] pixels) {
		return Polygon(map, id, x, y, new float[] { -w / 2, -h / 2, w / 2, -h / 2, w / 2, h / 2, -w / 2, h / 2 }, sensor, pixels);
	}

	private static BodyElements Put(Map<Integer, BodyElements> map, int id, float x, float y, boolean sensor, int[] pixels) {
		BodyElements element = new BodyElements();
		element.id = id;
		element.x = x;
		element.y = y;
		element.sensor = sensor;
		element.pixels = pixels;
		// A duplicate id replaces the earlier element, so the map keeps only the last one built.
		map.put(id, element);
		return element;
	}

	/** Chain points along a circle's arc from one angle to another (degrees), for walls. **/
	public static float[] Arc(float cx, float cy, float r, float from, float to, int steps) {
		// steps + 1 points so both ends are included: from 0 to 90 in 2 steps gives angles 0, 45
		// and 90.
		float[] points = new float[2 * (steps + 1)];
		for (int i = 0; i <= steps; i++) {
			// to - from is a float, so the product and the division by steps stay in float and i /
			// steps never truncates.
			double angle = Math.toRadians(from + (to - from) * i / steps);
			points[2 * i] = cx + r * (float)Math.cos(angle);
			points[2 * i + 1] = cy + r * (float)Math.sin(angle);
		}
		return points;
	}
}
