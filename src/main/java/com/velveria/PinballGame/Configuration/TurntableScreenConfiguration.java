/*
 * Fills the turntable table's element map in one call: the disc, four polygons that share its
 * centre as their body position, two plates and a score ball. OnDisc works out each disc element's
 * offset from its angle and passes BodyElements.Arc the start and end angles of its outline. The
 * element's shape, not its body, therefore carries the offset.
 */
package com.velveria.PinballGame.Configuration;

import com.badlogic.gdx.math.MathUtils;
import com.velveria.PinballGame.BodyToElementsMap;
import com.velveria.PinballGame.Objects.BodyElements;

import java.util.ArrayList;
import java.util.Map;

/**
 * The turntable table's layout in world units (24 x 40, 20 pixels a unit on the 480x800 background).
 * The disc (a sensor) and its four elements are bodies at the disc's centre, the elements' shapes
 * off it, so that the five turn together about it (TurntableGameScreen). The triangle plates stand
 * above the inlanes, the score ball under the top arc's left, where the launched ball meets it.
 * GameScreen adds the frame.
 */
public class TurntableScreenConfiguration {
	/** The table's own walls, chains of world points; GameScreen adds the shared frame. **/
	public static final ArrayList<float[]> walls = new ArrayList<float[]>();

	/** Body ids; the disc's is the lowest, so that the map gives it first and it is drawn under its elements. **/
	public static final int DISC = 320, FIVECORNERS = 321, PEACH = 322, SCORES = 323, SKULL = 324;
	public static final int LEFT_PLATE = 325, RIGHT_PLATE = 326, SCORES_BALL = 327;

	/** The disc's centre and radius; its elements sit RING from the centre, each of radius 0.8. **/
	private static final float DISC_X = 11.15f, DISC_Y = 22f, DISC_RADIUS = 3.6f, RING = 2.4f;

	/** Atlas regions {x, y, width, height} of turntable_gamescreen_texture.png, each lit one just right of it. **/
	private static final int[] DISC_REGION = { 480, 0, 144, 144 };
	private static final int[] FIVECORNERS_REGION = { 480, 144, 32, 32 };
	private static final int[] PEACH_REGION = { 480, 176, 32, 32 };
	private static final int[] SCORES_REGION = { 480, 208, 32, 32 };
	private static final int[] SKULL_REGION = { 480, 240, 32, 32 };
	private static final int[] LEFT_PLATE_REGION = { 480, 272, 84, 54 };
	private static final int[] RIGHT_PLATE_REGION = { 480, 326, 84, 54 };
	private static final int[] BUMPER_REGION = { 480, 380, 44, 44 };

	public static void initlization() {
		Map<Integer, BodyElements> map = BodyToElementsMap.turntable_body_to_elements;
		// No walls of its own are added; clearing keeps the list empty on a repeated call.
		walls.clear();
		BodyElements.Circle(map, DISC, DISC_X, DISC_Y, DISC_RADIUS, true, DISC_REGION);
		// At 2.4 from (11.15, 22), the element at 90 degrees sits at (11.15, 24.4), the one at 0
		// at (13.55, 22), the one at 270 at (11.15, 19.6) and the one at 180 at (8.75, 22).
		OnDisc(map, FIVECORNERS, 90, 5, FIVECORNERS_REGION);
		OnDisc(map, PEACH, 0, 8, PEACH_REGION);
		OnDisc(map, SCORES, 270, 4, SCORES_REGION);
		OnDisc(map, SKULL, 180, 6, SKULL_REGION);
		BodyElements.Polygon(map, LEFT_PLATE, 2.5f, 12.3f, new float[] { 0, 0, 4.2f, 0, 0, 2.7f }, false, LEFT_PLATE_REGION);
		BodyElements.Polygon(map, RIGHT_PLATE, 19.8f, 12.3f, new float[] { 0, 0, -4.2f, 0, 0, 2.7f }, false, RIGHT_PLATE_REGION);
		BodyElements.Circle(map, SCORES_BALL, 7.15f, 36.4f, 1.1f, false, BUMPER_REGION).restitution = 1.1f;
	}

	/** An element on the disc at angle degrees round its centre: a regular polygon of that many corners, one pointing out. **/
	private static void OnDisc(Map<Integer, BodyElements> map, int id, float angle, int corners, int[] pixels) {
		// With a 0.8 radius on a 2.4 offset, each element reaches 3.2 from the centre, inside the
		// disc's 3.6.
		float x = RING * MathUtils.cosDeg(angle), y = RING * MathUtils.sinDeg(angle);
		// For five corners at 90 degrees the outline runs from 90 to 90 + 360 * 4 / 5 = 378
		// degrees in 4 steps of 72.
		BodyElements.Polygon(map, id, DISC_X, DISC_Y, BodyElements.Arc(x, y, 0.8f, angle, angle + 360f * (corners - 1) / corners, corners - 1), false, pixels);
	}
}
