/*
 * Maps the turntable's ids from TurntableScreenConfiguration to points and sounds. The four disc
 * elements go through Light, so lit_lamps holds them; the plates and the score ball go through
 * Bump.
 */
package com.velveria.PinballGame.ContactListener;

import com.velveria.PinballGame.Configuration.TurntableScreenConfiguration;
import com.velveria.PinballGame.Sound.SoundNameString;

/**
 * The turntable table's rules: the ball (body id 0) scores on each element it touches, with that
 * element's sound. The disc's elements light until the next ball; the plates and the score ball
 * vibrate.
 */
public class TurntableContactListener extends GameContactListener {

	@Override
	public void DealWithBeginContact(int id) {
		// The disc itself, DISC, has no case, so the ball crossing the sensor disc scores nothing;
		// only the elements on it score.
		switch (id) {
		case TurntableScreenConfiguration.FIVECORNERS:
			Light(id, 500, SoundNameString.turntable_fivecorners);
			break;
		case TurntableScreenConfiguration.PEACH:
			Light(id, 300, SoundNameString.turntable_peach);
			break;
		case TurntableScreenConfiguration.SCORES:
			Light(id, 1000, SoundNameString.turntable_scores);
			break;
		case TurntableScreenConfiguration.SKULL:
			Light(id, 100, SoundNameString.turntable_skull);
			break;
		case TurntableScreenConfiguration.LEFT_PLATE:
		case TurntableScreenConfiguration.RIGHT_PLATE:
			Bump(100, SoundNameString.trigle_plate);
			break;
		case TurntableScreenConfiguration.SCORES_BALL:
			Bump(200, SoundNameString.scores_ball);
			break;
		}
	}
}
