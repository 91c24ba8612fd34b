/*
 * Ties the christmas table to the shared GameScreen: its layout map, walls and texture go to the
 * base, which runs the game, and this subclass adds only the shade and its listener.
 */
package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.velveria.PinballGame.Configuration.ChristmasScreenConfiguration;
import com.velveria.PinballGame.ContactListener.ChristmasContactListener;

/**
 * The christmas table (high-score mode 4). Its rules are ChristmasContactListener's; the house
 * lamps it lights are drawn lit, and put out on a new game, by GameScreen.
 */
public class ChristmasGameScreen extends GameScreen {

	public ChristmasGameScreen(Game game) {
		super(game, 6, 4, BodyToElementsMap.christmas_body_to_elements, ChristmasScreenConfiguration.walls, "christmas_gamescreen_texture.png");
	}

	public void InitChristmasGameScreen() {
		InitGameScreen();
		// the loading makes no shade for this table
		CreateShade();
	}

	/**
	 * Each call returns a new listener instance.
	 */
	public ContactListener CreateContactListener() {
		return new ChristmasContactListener();
	}
}
