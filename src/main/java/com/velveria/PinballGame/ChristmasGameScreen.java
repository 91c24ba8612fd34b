package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.velveria.PinballGame.Configuration.ChristmasScreenConfiguration;

// SKELETON: the table's elements, rules and art are still to come (see ClassicGameScreen).
public class ChristmasGameScreen extends GameScreen {

	public ChristmasGameScreen(Game game) {
		super(game, 6, 4, BodyToElementsMap.christmas_body_to_elements, ChristmasScreenConfiguration.walls, "christmas_gamescreen_texture.png");
	}

	public void InitChristmasGameScreen() {
		InitGameScreen();
		// the loading makes no shade for this table
		CreateShader();
	}
}
