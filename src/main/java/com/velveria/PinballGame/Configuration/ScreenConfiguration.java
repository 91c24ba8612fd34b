/*
 * Fills the normal table's element map and two shared lists in one call to initlization;
 * GameScreen later turns them into Box2D bodies, texture regions and draw calls. Every element
 * gets a world position and an atlas rectangle. Where a body must send the ball off harder than it
 * was hit, restitution is set on the element the call returns. The gold balls go into the same map
 * as the rest and are also listed in gold_elements, which is how GameScreen tells the two worlds
 * apart.
 */
package com.velveria.PinballGame.Configuration;

import com.velveria.PinballGame.BodyToElementsMap;
import com.velveria.PinballGame.Objects.BodyElements;

import java.util.ArrayList;
import java.util.Map;

/**
 * The normal table's layout in world units (24 x 40, 20 pixels a unit on the 480x800 background):
 * its walls and a body for each kind GameContactListener scores. GameScreen adds the frame.
 * Ids: 101-102 triangle plates, 111-113 outer ring lamps, 121-123 colour lamps, 131-132 circle
 * sensors, 141 iron, 142 gen iron, 151-153 score balls, 161-162 elastic plates, 170 the gold
 * channel (a lane right of x 19.8); the gold world's score balls 171-173 are in gold_elements too.
 */
public class ScreenConfiguration {
	/** The table's own walls, chains of world points; GameScreen adds the shared frame. **/
	public static final ArrayList<float[]> walls = new ArrayList<float[]>();
	/** The gold world's elements, active only there (GameScreen.UpdateGoldGameRunningWorld). **/
	public static final ArrayList<BodyElements> gold_elements = new ArrayList<BodyElements>();

	/** Atlas regions {x, y, width, height} of gamescreen_texture.png, each lit one just right of it. **/
	private static final int[] RING_LAMP = { 480, 0, 40, 40 };
	private static final int[] COLOR_LAMP = { 480, 40, 40, 40 };
	private static final int[] SENSOR = { 480, 80, 40, 40 };
	private static final int[] IRON = { 480, 120, 40, 40 };
	private static final int[] GEN_IRON = { 480, 160, 40, 40 };
	private static final int[] SCORES_BALL = { 480, 200, 40, 40 };
	private static final int[] ELASTIC_PLATE = { 480, 240, 40, 40 };
	private static final int[] GOLD_CHANNEL = { 480, 280, 40, 40 };
	private static final int[] GOLD_BALL = { 480, 320, 40, 40 };
	/**
	 * The plates' regions are 84x54 pixels, which is 4.2 by 2.7 world units at 20 pixels a unit,
	 * the size of the triangles' legs below.
	 */
	private static final int[] LEFT_PLATE = { 480, 360, 84, 54 };
	private static final int[] RIGHT_PLATE = { 480, 414, 84, 54 };

	public static void initlization() {
		Map<Integer, BodyElements> map = BodyToElementsMap.bodyToElements;
		// Both lists are cleared first, so a second call does not add the channel wall and the
		// gold balls twice.
		walls.clear();
		gold_elements.clear();
		// the gold channel's wall, from the right plate's top up
		walls.add(new float[] { 19.8f, 15f, 19.8f, 25f });

		// Right triangles with the right angle at the anchor: the left one spans x 2.5 to 6.7 and
		// y 12.3 to 15, and the right one mirrors it from 15.6 to 19.8, so its top corner (19.8,
		// 15) is where the channel wall starts.
		BodyElements.Polygon(map, 101, 2.5f, 12.3f, new float[] { 0, 0, 4.2f, 0, 0, 2.7f }, false, LEFT_PLATE);
		BodyElements.Polygon(map, 102, 19.8f, 12.3f, new float[] { 0, 0, -4.2f, 0, 0, 2.7f }, false, RIGHT_PLATE);
		// three outer ring lamps on the ball's way round the top arc, three colour lamps in a row
		for (int i = 0; i < 3; i++) {
			// Angles 150, 90 and 30 degrees at 10.8 from (12, 28), the centre the frame's top arc
			// is also given: i = 0 puts a lamp near (2.65, 33.4), i = 1 at (12, 38.8), i = 2 near
			// (21.35, 33.4); the colour lamps fall at x 8.9, 11.15 and 13.4.
			double angle = Math.toRadians(150 - 60 * i);
			BodyElements.Circle(map, 111 + i, 12f + 10.8f * (float)Math.cos(angle), 28f + 10.8f * (float)Math.sin(angle), 0.45f, true, RING_LAMP);
			BodyElements.Circle(map, 121 + i, 8.9f + 2.25f * i, 18f, 0.45f, false, COLOR_LAMP);
		}
		BodyElements.Circle(map, 131, 1.5f, 11f, 0.4f, true, SENSOR);
		BodyElements.Circle(map, 132, 20.8f, 11f, 0.4f, true, SENSOR);
		BodyElements.Circle(map, 141, 5.3f, 33.5f, 0.35f, false, IRON);
		BodyElements.Polygon(map, 142, 17f, 33.5f, new float[] { -1f, 0, 0, -0.2f, 1f, 0, 0, 0.2f }, false, GEN_IRON);
		// A restitution above 1 sends the ball off faster than it arrived, since Box2D uses the
		// larger restitution of the two fixtures.
		BodyElements.Circle(map, 151, 8.8f, 29.5f, 1.1f, false, SCORES_BALL).restitution = 1.1f;
		BodyElements.Circle(map, 152, 13.5f, 29.5f, 1.1f, false, SCORES_BALL).restitution = 1.1f;
		BodyElements.Circle(map, 153, 11.15f, 25.5f, 1.1f, false, SCORES_BALL).restitution = 1.1f;
		BodyElements.Polygon(map, 161, 3.2f, 21f, new float[] { -0.3f, 0, 0, -1.5f, 0.3f, 0, 0, 1.5f }, false, ELASTIC_PLATE).restitution = 1.2f;
		BodyElements.Polygon(map, 162, 17.3f, 21f, new float[] { -0.3f, 0, 0, -1.5f, 0.3f, 0, 0, 1.5f }, false, ELASTIC_PLATE).restitution = 1.2f;
		// The channel sensor spans x 20.3 to 21.3, inside the lane between the wall at 19.8 and
		// the launcher lane's wall at 21.8.
		BodyElements.Circle(map, 170, 20.8f, 20f, 0.5f, true, GOLD_CHANNEL);

		gold_elements.add(BodyElements.Circle(map, 171, 7f, 27f, 1.2f, false, GOLD_BALL));
		gold_elements.add(BodyElements.Circle(map, 172, 15.3f, 27f, 1.2f, false, GOLD_BALL));
		gold_elements.add(BodyElements.Circle(map, 173, 11.15f, 32f, 1.2f, false, GOLD_BALL));
		for (BodyElements element : gold_elements) {
			element.restitution = 1.1f;
		}
	}
}
