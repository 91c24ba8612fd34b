/*
 * Rebuilds the classic walls and fills the classic map in one call. Most ids are circles with
 * radii from 0.4 to 0.45, with boxes for the side lamps and triangles for the plates and the peak.
 * The gate 300 is the one body whose state ClassicGameScreen changes afterwards.
 */
package com.velveria.PinballGame.Configuration;

import com.velveria.PinballGame.BodyToElementsMap;
import com.velveria.PinballGame.Objects.BodyElements;

import java.util.ArrayList;
import java.util.Map;

/**
 * The classic table's layout in world units (24 x 40, 20 pixels a unit on the 480x800 background):
 * its walls and a body for each id ClassicContactListener handles. GameScreen adds the frame
 * (slopes, top arc, launcher lane right of x 21.8, flippers 176 and 177 pivoting at y 5).
 * Channels: yellow down the left wall (218 top, 242 and 243 lamps, 219 exit), green left of the
 * centre and blue right of it, both entered from below (234 and 225), disarmed by 249 and 248 and
 * paid at the top (235 and 226); 250 to 254 disarm both above the flippers.
 */
public class ClassicScreenConfiguration {
	public static final ArrayList<float[]> walls = new ArrayList<float[]>();

	/** The gate closing the yellow channel's top (ClassicGameScreen.CheckYellowChannel). **/
	public static final int YELLOW_CHANNEL_GATE = 300;

	/** Atlas regions {x, y, width, height} of classic_gamescreen_texture.png, each lit one just right of it. **/
	private static final int[] SENSOR = { 480, 0, 40, 40 };
	private static final int[] LAMP = { 480, 40, 40, 40 };
	private static final int[] BOX = { 480, 80, 40, 40 };
	private static final int[] BUMPER = { 480, 120, 40, 40 };
	private static final int[] CHANNEL = { 480, 160, 40, 40 };
	private static final int[] LEFT_PLATE = { 480, 200, 84, 54 };
	private static final int[] RIGHT_PLATE = { 480, 254, 84, 54 };

	public static void initlization() {
		Map<Integer, BodyElements> map = BodyToElementsMap.classic_body_to_elements;
		// Clearing first lets the method run again without doubling the walls.
		walls.clear();
		// Each array is {x1, y1, x2, y2}, here a vertical segment. The one at x 2.3 runs from y 20
		// to 30 beside the yellow channel. The pairs 4.8/6.6 and 17.2/19 run from y 17 to 26;
		// their middles, 5.7 and 18.1, are where the green and blue channel sensors sit.
		walls.add(new float[] { 2.3f, 20f, 2.3f, 30f });
		walls.add(new float[] { 4.8f, 17f, 4.8f, 26f });
		walls.add(new float[] { 6.6f, 17f, 6.6f, 26f });
		walls.add(new float[] { 17.2f, 17f, 17.2f, 26f });
		walls.add(new float[] { 19f, 17f, 19f, 26f });

		// 178 lies at x 22.65, inside the launcher lane.
		BodyElements.Circle(map, 178, 22.65f, 20f, 0.4f, true, SENSOR);
		// At 20 pixels a unit, the plates' 84 by 54 pixel regions are the 4.2 by 2.7-unit legs of
		// the triangles.
		BodyElements.Polygon(map, 182, 2.5f, 12.3f, new float[] { 0, 0, 4.2f, 0, 0, 2.7f }, false, LEFT_PLATE);
		BodyElements.Polygon(map, 183, 19.8f, 12.3f, new float[] { 0, 0, -4.2f, 0, 0, 2.7f }, false, RIGHT_PLATE);
		for (int i = 0; i < 4; i++) {
			// Four sensors across the top, at x 8.5, 10.5, 12.5 and 14.5.
			BodyElements.Circle(map, 184 + i, 8.5f + 2 * i, 34.5f, 0.4f, true, SENSOR);
		}
		BodyElements.Box(map, 188, 0.75f, 18f, 0.5f, 1.2f, false, BOX);
		BodyElements.Box(map, 189, 0.75f, 16.2f, 0.5f, 1.2f, false, BOX);
		BodyElements.Box(map, 192, 21.55f, 18f, 0.5f, 1.2f, false, BOX);
		BodyElements.Circle(map, 197, 20.74f, 31.18f, 0.45f, false, LAMP);
		BodyElements.Circle(map, 198, 19.62f, 33.33f, 0.45f, false, LAMP);
		BodyElements.Circle(map, 199, 17.98f, 35.12f, 0.45f, false, LAMP);
		BodyElements.Circle(map, 206, 2.5f, 9.1f, 0.4f, true, SENSOR);
		BodyElements.Circle(map, 207, 4.5f, 7.6f, 0.4f, true, SENSOR);
		BodyElements.Circle(map, 208, 17.8f, 7.6f, 0.4f, true, SENSOR);
		BodyElements.Circle(map, 209, 19.8f, 9.1f, 0.4f, true, SENSOR);
		// A restitution above 1 makes the bumpers return the ball faster than it struck them.
		BodyElements.Circle(map, 210, 8.8f, 29.5f, 1.1f, false, BUMPER).restitution = 1.1f;
		BodyElements.Circle(map, 211, 12f, 31f, 1.1f, false, BUMPER).restitution = 1.1f;
		BodyElements.Circle(map, 212, 10f, 26f, 1.1f, false, BUMPER).restitution = 1.1f;
		BodyElements.Circle(map, 213, 14f, 27f, 1.1f, false, BUMPER).restitution = 1.1f;
		BodyElements.Circle(map, 214, 15f, 22.5f, 0.9f, false, BUMPER).restitution = 1.1f;
		BodyElements.Circle(map, 215, 11.15f, 15f, 0.6f, true, SENSOR);
		// Yellow runs downward: the top 218 at y 29, the lamps 242 and 243 at 26.5 and 23.5, and
		// the exit 219 at 20.6, with the gate above them at 30.7.
		BodyElements.Circle(map, 218, 1.4f, 29f, 0.4f, true, CHANNEL);
		BodyElements.Circle(map, 242, 1.4f, 26.5f, 0.4f, true, CHANNEL);
		BodyElements.Circle(map, 243, 1.4f, 23.5f, 0.4f, true, CHANNEL);
		BodyElements.Circle(map, 219, 1.4f, 20.6f, 0.4f, true, CHANNEL);
		BodyElements.Box(map, YELLOW_CHANNEL_GATE, 1.45f, 30.7f, 1.9f, 0.2f, true, BOX);
		BodyElements.Box(map, 222, 21.55f, 14f, 0.5f, 1.5f, false, BOX).restitution = 0.8f;
		// Blue runs upward: entry 225 at y 17.6, 248 at 19.8, lamp 244 at 22 and top 226 at 25.5.
		// Green repeats this at x 5.7 with two lamps.
		BodyElements.Circle(map, 225, 18.1f, 17.6f, 0.4f, true, CHANNEL);
		BodyElements.Circle(map, 248, 18.1f, 19.8f, 0.4f, true, CHANNEL);
		BodyElements.Circle(map, 244, 18.1f, 22f, 0.4f, true, CHANNEL);
		BodyElements.Circle(map, 226, 18.1f, 25.5f, 0.4f, true, CHANNEL);
		// This row is centred on x 11.15 in 2.25-unit steps; 230 and 231 sit about midway between
		// its lamps, 2.5 units higher.
		BodyElements.Circle(map, 227, 8.9f, 20f, 0.45f, false, LAMP);
		BodyElements.Circle(map, 228, 11.15f, 20f, 0.45f, false, LAMP);
		BodyElements.Circle(map, 229, 13.4f, 20f, 0.45f, false, LAMP);
		BodyElements.Circle(map, 230, 10f, 22.5f, 0.45f, false, LAMP);
		BodyElements.Circle(map, 231, 12.3f, 22.5f, 0.45f, false, LAMP);
		BodyElements.Circle(map, 234, 5.7f, 17.6f, 0.4f, true, CHANNEL);
		BodyElements.Circle(map, 249, 5.7f, 19.5f, 0.4f, true, CHANNEL);
		BodyElements.Circle(map, 245, 5.7f, 21.5f, 0.4f, true, CHANNEL);
		BodyElements.Circle(map, 246, 5.7f, 23.5f, 0.4f, true, CHANNEL);
		BodyElements.Circle(map, 235, 5.7f, 25.5f, 0.4f, true, CHANNEL);
		// round lamps: the id on the fixture, as the listener reads them
		BodyElements.Circle(map, 238, 7.9f, 16f, 0.45f, false, LAMP).fixture_id = true;
		// x 11.15 is the mirror line: 7.9 and 14.4, 9.6 and 12.7, and the plates' 2.5 and 19.8
		// each average to it.
		BodyElements.Circle(map, 239, 9.6f, 17.6f, 0.45f, false, LAMP).fixture_id = true;
		BodyElements.Circle(map, 240, 12.7f, 17.6f, 0.45f, false, LAMP).fixture_id = true;
		BodyElements.Circle(map, 241, 14.4f, 16f, 0.45f, false, LAMP).fixture_id = true;
		// a low peak, so that no ball rests on it
		BodyElements.Polygon(map, 247, 11.15f, 12.5f, new float[] { -0.8f, 0, 0.8f, 0, 0, 0.5f }, false, BOX);
		for (int i = 0; i < 5; i++) {
			// i = 0 to 4 gives x 8, 9.6, 11.2, 12.8 and 14.4, a row with 1.6 units between
			// centres.
			BodyElements.Circle(map, 250 + i, 8f + 1.6f * i, 10.5f, 0.4f, true, SENSOR);
		}
	}
}
