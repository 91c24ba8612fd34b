/*
 * The turntable table, built by GameScreen's shared constructor with its own element map, walls
 * and texture. After the base bodies exist, the disc and its elements become kinematic and spin
 * together, and each reset clears the lit lamps.
 */
package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.velveria.PinballGame.Configuration.TurntableScreenConfiguration;
import com.velveria.PinballGame.ContactListener.GameContactListener;
import com.velveria.PinballGame.ContactListener.TurntableContactListener;

/**
 * The turntable table (high-score mode 2): a disc turning in the middle carries the five-corner
 * star, the peach, the score and the skull. TurntableContactListener scores them; this screen
 * turns the disc and puts out the elements the ball has lit with each new ball.
 */
public class TurntableGameScreen extends GameScreen {

	/** The disc's speed, radians a second, counterclockwise. **/
	private final float DISC_SPEED = 1f;

	public TurntableGameScreen(Game game) {
		super(game, 6, 2, BodyToElementsMap.turntable_body_to_elements, TurntableScreenConfiguration.walls, "turntable_gamescreen_texture.png");
	}

	public void InitTurntableGameScreen() {
		InitGameScreen();
	}

	public ContactListener CreateContactListener() {
		return new TurntableContactListener();
	}

	/** The disc and its elements, all bodies at the disc's centre, turn together as kinematic bodies. **/
	public void CreateAllBodies() {
		super.CreateAllBodies();
		// The ids from DISC to SKULL must run without gaps and all be in elements, or get returns
		// null and this throws.
		for (int id = TurntableScreenConfiguration.DISC; id <= TurntableScreenConfiguration.SKULL; id++) {
			elements.get(id).body.setType(BodyType.KinematicBody);
			// Kinematic bodies keep the speed they are given whatever hits them, so the ball never
			// slows the disc.
			elements.get(id).body.setAngularVelocity(DISC_SPEED);
		}
	}

	/** Every new ball darkens the disc's elements. **/
	public void ResetTable(boolean new_game) {
		// Both a new ball and a new game only clear the lit set shared through
		// GameContactListener.
		GameContactListener.lit_lamps.clear();
	}
}
