/*
 * Fills the christmas map with one BodyElements per id, giving each a position, a shape, a flag,
 * an atlas region and sometimes a restitution; the walls list stays empty. Shapes match their
 * regions at 20 pixels a unit.
 */
package com.velveria.PinballGame.Configuration;

import com.velveria.PinballGame.BodyToElementsMap;
import com.velveria.PinballGame.Objects.BodyElements;

import java.util.ArrayList;
import java.util.Map;

/**
 * The christmas table's layout in world units (24 x 40, 20 pixels a unit on the 480x800 background):
 * a body for each id ChristmasContactListener handles. GameScreen adds the frame. Ids: 400 and 401
 * triangle plates above the flippers, 402 to 404 score balls around the middle, 405 the arrow on
 * the left, 406 the ring under the top arc (the launched ball passes it), 407 the man, 408 the tree
 * in the middle, 409 to 411 the house lamps on the right. All but the ring lie within the
 * flippers' reach (y < 26).
 */
public class ChristmasScreenConfiguration {
	/** The table's own walls, chains of world points; GameScreen adds the shared frame. None here. **/
	public static final ArrayList<float[]> walls = new ArrayList<float[]>();

	/** Atlas regions {x, y, width, height} of christmas_gamescreen_texture.png, each lit one just right of it. **/
	private static final int[] LEFT_PLATE = { 480, 0, 84, 54 };
	private static final int[] RIGHT_PLATE = { 480, 54, 84, 54 };
	/**
	 * BALL's 44 pixels are the 2.2-unit diameter of a 1.1 radius, RING's 24 that of 0.6, MAN's 36
	 * that of 0.9 and LAMP's 16 that of 0.4.
	 */
	private static final int[] BALL = { 480, 108, 44, 44 };
	private static final int[] TREE = { 480, 152, 60, 60 };
	private static final int[] MAN = { 480, 222, 36, 36 };
	private static final int[] RING = { 480, 258, 24, 24 };
	private static final int[] ARROW = { 480, 282, 20, 24 };
	private static final int[] LAMP = { 480, 306, 16, 16 };

	public static void initlization() {
		Map<Integer, BodyElements> map = BodyToElementsMap.christmas_body_to_elements;
		// The plates are right triangles 4.2 by 2.7 units, like their 84 by 54 pixel regions. The
		// right plate negates the x values to mirror the left one about x 11.15, the mean of 2.5
		// and 19.8.
		BodyElements.Polygon(map, 400, 2.5f, 12.3f, new float[] { 0, 0, 4.2f, 0, 0, 2.7f }, false, LEFT_PLATE);
		BodyElements.Polygon(map, 401, 19.8f, 12.3f, new float[] { 0, 0, -4.2f, 0, 0, 2.7f }, false, RIGHT_PLATE);
		// A restitution above 1 sends the ball away faster than it came.
		BodyElements.Circle(map, 402, 7.5f, 19.5f, 1.1f, false, BALL).restitution = 1.1f;
		// 402 and 403 sit at equal distances on either side of x 11.15, and 404 sits on that line
		// three units lower.
		BodyElements.Circle(map, 403, 14.8f, 19.5f, 1.1f, false, BALL).restitution = 1.1f;
		BodyElements.Circle(map, 404, 11.15f, 16.5f, 1.1f, false, BALL).restitution = 1.1f;
		BodyElements.Polygon(map, 405, 3f, 18f, new float[] { -0.5f, -0.6f, 0.5f, -0.6f, 0, 0.6f }, true, ARROW);
		BodyElements.Circle(map, 406, 12f, 38.3f, 0.6f, true, RING);
		BodyElements.Circle(map, 407, 3.8f, 20.5f, 0.9f, false, MAN).restitution = 0.6f;
		BodyElements.Polygon(map, 408, 11.15f, 22f, new float[] { -1.5f, 0, 1.5f, 0, 0, 3f }, false, TREE);
		// The lamps step right and down: i = 0 gives (16.8, 22.6) and i = 2 gives (19.6, 20.4).
		for (int i = 0; i < 3; i++) {
			BodyElements.Circle(map, 409 + i, 16.8f + 1.4f * i, 22.6f - 1.1f * i, 0.4f, true, LAMP);
		}
	}
}
