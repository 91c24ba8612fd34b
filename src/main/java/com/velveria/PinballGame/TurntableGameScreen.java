package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.velveria.PinballGame.Configuration.TurntableScreenConfiguration;

// SKELETON: the table's elements, rules and art are still to come (see ClassicGameScreen).
public class TurntableGameScreen extends GameScreen {

	public TurntableGameScreen(Game game) {
		super(game, 6, 2, BodyToElementsMap.turntable_body_to_elements, TurntableScreenConfiguration.walls, "turntable_gamescreen_texture.png");
	}

	public void InitTurntableGameScreen() {
		InitGameScreen();
	}
}
