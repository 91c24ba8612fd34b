package com.velveria.PinballGame.Configuration;

import java.util.ArrayList;

// SKELETON: the table's layout is still to come (see ClassicScreenConfiguration).
public class CoinScreenConfiguration {
	/** The table's own walls, chains of world points; GameScreen adds the shared frame. **/
	public static final ArrayList<float[]> walls = new ArrayList<float[]>();

	public static void initlization() {}
}
