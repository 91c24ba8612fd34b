/*
 * Maps the coin table's ids to points and sounds through Score, Bump and Light. It adds a per-coin
 * flag, so that a coin pays once per ball while score balls and plates pay on every hit.
 */
package com.velveria.PinballGame.ContactListener;

import com.velveria.PinballGame.Configuration.CoinScreenConfiguration;
import com.velveria.PinballGame.Sound.SoundNameString;

/**
 * The coin table's rules, scored when the ball (id 0) touches an element. As in
 * ClassicContactListener, the state lives in public static flags that CoinGameScreen reads and
 * resets with every ball.
 */
public class CoinContactListener extends GameContactListener {

	/** Set when the ball collects a coin; CoinGameScreen.UpdateTable then takes its body out of the world. **/
	public static boolean[] coin_collected_flag = new boolean[CoinScreenConfiguration.COINS];

	@Override
	public void DealWithBeginContact(int id) {
		switch (id) {
		// A coin pays 500 once, then is gone until the next ball.
		case 178:
		case 179:
		case 180:
		case 181:
		case 182:
			// The index is the id minus FIRST_COIN, so the ids 178 to 182 must start at FIRST_COIN
			// and COINS must be at least five, or the array access throws.
			if (coin_collected_flag[id - CoinScreenConfiguration.FIRST_COIN] == false) {
				coin_collected_flag[id - CoinScreenConfiguration.FIRST_COIN] = true;
				Score(500, SoundNameString.coin_contact);
			}
			break;
		// Score balls pay 200 on every hit.
		case 183:
		case 184:
		case 185:
			Bump(200, SoundNameString.scores_ball);
			break;
		// A button stays lit for the rest of the ball once hit.
		case CoinScreenConfiguration.RED_BUTTON:
			// RED_BUTTON and BLUE_BUTTON must be constants that differ from the numbers in the
			// other cases, or the switch does not compile.
			Light(id, 300, SoundNameString.red_button);
			break;
		case CoinScreenConfiguration.BLUE_BUTTON:
			Light(id, 300, SoundNameString.blue_button);
			break;
		// Triangle plates pay 100 on every hit.
		case 188:
		case 189:
			Bump(100, SoundNameString.trigle_plate);
			break;
		}
	}
}
