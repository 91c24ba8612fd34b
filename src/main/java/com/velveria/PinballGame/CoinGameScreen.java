package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.velveria.PinballGame.Configuration.CoinScreenConfiguration;

// SKELETON: the table's elements, rules and art are still to come (see ClassicGameScreen).
public class CoinGameScreen extends GameScreen {

	public CoinGameScreen(Game game) {
		super(game, 6, 1, BodyToElementsMap.coin_body_to_elements, CoinScreenConfiguration.walls, "coin_gamescreen_texture.png");
	}

	public void InitCoinGameScreen() {
		InitGameScreen();
	}
}
