package com.velveria.PinballGame.ContactListener;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.velveria.PinballGame.PinballGameActivity;
import com.velveria.PinballGame.TurntableGameScreen;
import com.velveria.PinballGame.Configuration.TurntableScreenConfiguration;
import com.velveria.PinballGame.Sound.SoundNameString;
import com.velveria.PinballGame.Sound.VibrateManager;

/**
 * The turntable table's rules: the ball (body id 0) scores on each element it touches, with that
 * element's sound. The disc's elements light until the next ball; the plates and the score ball
 * vibrate.
 */
public class TurntableContactListener implements ContactListener {

	/** The disc's elements the ball has hit, lit by TurntableGameScreen and cleared on a new ball. **/
	public static boolean fivecorners_flag = false;
	public static boolean peach_flag = false;
	public static boolean scores_flag = false;
	public static boolean skull_flag = false;

	@Override
	public void beginContact(Contact contact) {
		Integer id_a = (Integer) contact.getFixtureA().getBody().getUserData();
		Integer id_b = (Integer) contact.getFixtureB().getBody().getUserData();
		// walls have no id; only the ball against an element counts
		if (id_a == null || id_b == null) {
			return;
		}
		if (id_a == 0) {
			DealWithBeginContact(id_b);
		} else if (id_b == 0) {
			DealWithBeginContact(id_a);
		}
	}

	public void DealWithBeginContact(int id) {
		switch (id) {
		case TurntableScreenConfiguration.FIVECORNERS:
			fivecorners_flag = true;
			Score(SoundNameString.turntable_fivecorners, 500);
			break;
		case TurntableScreenConfiguration.PEACH:
			peach_flag = true;
			Score(SoundNameString.turntable_peach, 300);
			break;
		case TurntableScreenConfiguration.SCORES:
			scores_flag = true;
			Score(SoundNameString.turntable_scores, 1000);
			break;
		case TurntableScreenConfiguration.SKULL:
			skull_flag = true;
			Score(SoundNameString.turntable_skull, 100);
			break;
		case TurntableScreenConfiguration.LEFT_PLATE:
		case TurntableScreenConfiguration.RIGHT_PLATE:
			PlayVibrate();
			Score(SoundNameString.trigle_plate, 100);
			break;
		case TurntableScreenConfiguration.SCORES_BALL:
			PlayVibrate();
			Score(SoundNameString.scores_ball, 200);
			break;
		}
	}

	/** The element's sound and its points. **/
	public void Score(String sound, int points) {
		TurntableGameScreen.PlaySound(sound);
		TurntableGameScreen.total_scores += points;
	}

	public void PlayVibrate() {
		VibrateManager.Vibrate(PinballGameActivity.current_activity, 100L);
	}

	@Override
	public void endContact(Contact contact) {}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {}
}
