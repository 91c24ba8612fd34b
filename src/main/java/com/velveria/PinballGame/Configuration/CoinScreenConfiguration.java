/*
 * Fills the coin map in one call: five coins from a loop, then the score balls, buttons and
 * plates, each with a position, a shape, a flag and an atlas region. The named constants let
 * CoinGameScreen reach the coins by index.
 */
package com.velveria.PinballGame.Configuration;

import com.velveria.PinballGame.BodyToElementsMap;
import com.velveria.PinballGame.Objects.BodyElements;

import java.util.ArrayList;
import java.util.Map;

/**
 * The coin table's layout in world units (24 x 40, 20 pixels a unit on the 480x800 background): a
 * body for each id CoinContactListener handles. GameScreen adds the frame (slopes, top arc, launcher
 * lane right of x 21.8, flippers 176 and 177 pivoting at y 5). Coins 178 to 182 in an arc at the top,
 * score balls 183 and 184 below them and 185 above them, clear of the flippers' shots up the middle,
 * the red button 186 left under the top arc, where the launched ball meets it, and the blue one 187
 * right, triangle plates 188 and 189 above the flippers.
 */
public class CoinScreenConfiguration {
	/** The table's own walls, chains of world points; GameScreen adds the shared frame. None here. **/
	public static final ArrayList<float[]> walls = new ArrayList<float[]>();

	/** The coins' ids: FIRST_COIN and the COINS - 1 after it. **/
	public static final int FIRST_COIN = 178;
	/**
	 * CoinGameScreen loops i from 0 to COINS - 1, so this number decides how many ids are treated
	 * as coins.
	 */
	public static final int COINS = 5;
	public static final int RED_BUTTON = 186;
	public static final int BLUE_BUTTON = 187;

	/** Atlas regions {x, y, width, height} of coin_gamescreen_texture.png, each lit one just right of it. **/
	private static final int[] COIN = { 480, 0, 20, 20 };
	private static final int[] RED = { 480, 20, 20, 20 };
	private static final int[] BLUE = { 480, 40, 20, 20 };
	private static final int[] BALL = { 480, 60, 44, 44 };
	private static final int[] LEFT_PLATE = { 480, 104, 84, 54 };
	private static final int[] RIGHT_PLATE = { 480, 158, 84, 54 };

	public static void initlization() {
		Map<Integer, BodyElements> map = BodyToElementsMap.coin_body_to_elements;
		for (int i = 0; i < COINS; i++) {
			// The coins form an arc: x steps by 2 from 7.15 and y drops 0.75 per step away from
			// the middle coin. So i = 0 gives (7.15, 30), i = 2 gives (11.15, 31.5) and i = 4
			// gives (15.15, 30).
			BodyElements.Circle(map, FIRST_COIN + i, 7.15f + 2 * i, 31.5f - 0.75f * Math.abs(i - 2), 0.5f, true, COIN);
		}
		// A restitution above 1 sends the ball off faster than it came.
		BodyElements.Circle(map, 183, 8.15f, 25f, 1.1f, false, BALL).restitution = 1.1f;
		// 183 and 184 lie three units on either side of x 11.15.
		BodyElements.Circle(map, 184, 14.15f, 25f, 1.1f, false, BALL).restitution = 1.1f;
		BodyElements.Circle(map, 185, 11.15f, 34.5f, 1.1f, false, BALL).restitution = 1.1f;
		BodyElements.Circle(map, RED_BUTTON, 6.85f, 36.9f, 0.5f, false, RED);
		BodyElements.Circle(map, BLUE_BUTTON, 18.8f, 20f, 0.5f, false, BLUE);
		BodyElements.Polygon(map, 188, 2.5f, 12.3f, new float[] { 0, 0, 4.2f, 0, 0, 2.7f }, false, LEFT_PLATE);
		BodyElements.Polygon(map, 189, 19.8f, 12.3f, new float[] { 0, 0, -4.2f, 0, 0, 2.7f }, false, RIGHT_PLATE);
	}
}
