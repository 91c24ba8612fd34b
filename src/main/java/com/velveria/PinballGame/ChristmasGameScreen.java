package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.velveria.PinballGame.Configuration.ChristmasScreenConfiguration;
import com.velveria.PinballGame.ContactListener.ChristmasContactListener;
import com.velveria.PinballGame.Objects.BodyElements;

/**
 * The christmas table (high-score mode 4). Its rules are ChristmasContactListener's; this screen
 * draws the house lamps the listener lights and puts them out on a new game.
 */
public class ChristmasGameScreen extends GameScreen {

	public ChristmasGameScreen(Game game) {
		super(game, 6, 4, BodyToElementsMap.christmas_body_to_elements, ChristmasScreenConfiguration.walls, "christmas_gamescreen_texture.png");
	}

	public void InitChristmasGameScreen() {
		InitGameScreen();
		// the loading makes no shade for this table
		CreateShader();
	}

	public ContactListener CreateContactListener() {
		return new ChristmasContactListener();
	}

	public void ResetTable(boolean new_game) {
		if (new_game) {
			ChristmasContactListener.house_first_lamp_flag = false;
			ChristmasContactListener.house_second_lamp_flag = false;
			ChristmasContactListener.house_third_lamp_flag = false;
		}
	}

	public boolean IsLit(BodyElements element) {
		switch (element.id) {
		case 409: return ChristmasContactListener.house_first_lamp_flag;
		case 410: return ChristmasContactListener.house_second_lamp_flag;
		case 411: return ChristmasContactListener.house_third_lamp_flag;
		default: return false;
		}
	}
}
