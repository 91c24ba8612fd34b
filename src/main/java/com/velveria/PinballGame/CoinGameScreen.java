/*
 * Keeps the coin bodies in step with CoinContactListener's coin_collected_flag array. The listener
 * marks a coin, UpdateTable deactivates its body, DrawElement hides inactive bodies, and
 * ResetTable reactivates them all.
 */
package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.velveria.PinballGame.Configuration.CoinScreenConfiguration;
import com.velveria.PinballGame.ContactListener.CoinContactListener;
import com.velveria.PinballGame.ContactListener.GameContactListener;
import com.velveria.PinballGame.Objects.BodyElements;

/**
 * The coin table (high-score mode 1). Its rules are CoinContactListener's; this screen takes a
 * collected coin out of the world each frame (not in the listener: the world is locked there),
 * brings every coin back with the next ball and puts out the buttons the ball lit.
 */
public class CoinGameScreen extends GameScreen {

	public CoinGameScreen(Game game) {
		super(game, 6, 1, BodyToElementsMap.coin_body_to_elements, CoinScreenConfiguration.walls, "coin_gamescreen_texture.png");
	}

	public void InitCoinGameScreen() {
		InitGameScreen();
	}

	public ContactListener CreateContactListener() {
		return new CoinContactListener();
	}

	private Body Coin(int i) {
		// Coin index i maps to id FIRST_COIN + i, so indexes 0 to 4 give ids 178 to 182.
		return elements.get(CoinScreenConfiguration.FIRST_COIN + i).body;
	}

	/** Every ball (and so every game) starts with all coins back and the buttons unlit. **/
	public void ResetTable(boolean new_game) {
		for (int i = 0; i < CoinScreenConfiguration.COINS; i++) {
			CoinContactListener.coin_collected_flag[i] = false;
			// An active body rejoins the simulation, so the ball can strike the coin again.
			Coin(i).setActive(true);
		}
		// Clearing the listener's shared set of lit lamps puts the buttons out.
		GameContactListener.lit_lamps.clear();
	}

	public void UpdateTable() {
		for (int i = 0; i < CoinScreenConfiguration.COINS; i++) {
			if (CoinContactListener.coin_collected_flag[i]) {
				Coin(i).setActive(false);
			}
		}
	}

	/** A collected coin is not drawn. **/
	public void DrawElement(BodyElements element) {
		// The check is on the body, not the id, so any element whose body is inactive is skipped.
		if (element.body.isActive()) {
			super.DrawElement(element);
		}
	}
}
