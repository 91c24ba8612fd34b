/*
 * Routes every Box2D begin-contact to DealWithBeginContact with the id of the body the ball
 * touched; subclasses override only that switch and reuse Score, Bump and Light. Score adds to
 * GameScreen.total_scores and plays a sound, Bump also vibrates, and Light also records the id in
 * lit_lamps for the screens to draw lit. The world cannot be changed inside these callbacks, so
 * the listener only sets statics, and the screen acts on them after the step.
 */
package com.velveria.PinballGame.ContactListener;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.velveria.PinballGame.GameScreen;
import com.velveria.PinballGame.PinballGameActivity;
import com.velveria.PinballGame.Sound.SoundNameString;
import com.velveria.PinballGame.Sound.VibrateManager;

import java.util.HashSet;

/**
 * The normal table's rules (ids in ScreenConfiguration): the ball (body 0) scores each element
 * it touches, with the element's sound, and the score balls vibrate. Its state lives in public
 * statics, which GameScreen reads and resets. The other tables' listeners extend it and give their
 * own DealWithBeginContact.
 */
public class GameContactListener implements ContactListener {

	/** Set when the ball enters the gold channel; GameScreen.UpdateTable takes it into the gold world. **/
	public static boolean gold_channel_flag = false;
	/** The lamps the ball has lit; a table's ResetTable puts them out (the normal table's at a new game). **/
	public static final HashSet<Integer> lit_lamps = new HashSet<Integer>();

	@Override
	public void beginContact(Contact contact) {
		// the frame's body has no id
		Integer id_a = (Integer)contact.getFixtureA().getBody().getUserData();
		Integer id_b = (Integer)contact.getFixtureB().getBody().getUserData();
		if (id_a == null || id_b == null) {
			return;
		}
		// Only contacts with the ball count: two other bodies that both have ids score nothing,
		// and the ball against a flipper (176, 177) reaches no case.
		if (id_a == 0) {
			DealWithBeginContact(id_b);
		} else if (id_b == 0) {
			DealWithBeginContact(id_a);
		}
	}

	public void DealWithBeginContact(int id) {
		switch (id) {
		case 101:
		case 102:
			Score(100, SoundNameString.trigle_plate);
			break;
		case 111:
		case 112:
		case 113:
			Light(id, 200, SoundNameString.outer_ring_lamp);
			break;
		case 121:
		case 122:
		case 123:
			Light(id, 300, SoundNameString.color_lamp);
			break;
		case 131:
		case 132:
			Light(id, 500, SoundNameString.circle_sensor);
			break;
		case 141:
			Score(50, SoundNameString.iron);
			break;
		case 142:
			Score(50, SoundNameString.gen_iron);
			break;
		case 151:
		case 152:
		case 153:
			Bump(100, SoundNameString.scores_ball);
			break;
		case 161:
		case 162:
			Score(50, SoundNameString.elastic_plate);
			break;
		case 170:
			Score(1000, SoundNameString.gold_channel);
			// The ball cannot be moved while the world steps, so the flag lets
			// GameScreen.UpdateTable carry it into the gold world after the step.
			gold_channel_flag = true;
			break;
		case 171:
		case 172:
		case 173:
			Bump(1000, SoundNameString.gold_scores_ball);
			break;
		}
	}

	/** The element's points and its sound. **/
	protected void Score(int scores, String sound) {
		GameScreen.total_scores += scores;
		GameScreen.PlaySound(sound);
	}

	/** A score ball (bumper) also vibrates. **/
	protected void Bump(int scores, String sound) {
		Score(scores, sound);
		VibrateManager.Vibrate(PinballGameActivity.current_activity, 100L);
	}

	/** A lamp or sensor scores each time and stays lit until the table's ResetTable puts it out. **/
	protected void Light(int id, int scores, String sound) {
		// A set, so a lamp hit again stays one entry, while its points are paid again.
		lit_lamps.add(id);
		Score(scores, sound);
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
