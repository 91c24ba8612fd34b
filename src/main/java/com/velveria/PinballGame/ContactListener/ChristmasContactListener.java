/*
 * Maps each christmas element id to its points and sound through the base class's Score, Bump and
 * Light, which beginContact calls with the id of whatever the ball touched.
 */
package com.velveria.PinballGame.ContactListener;

import com.velveria.PinballGame.Sound.SoundNameString;

/**
 * The christmas table's rules: the ball (body 0) scores as it touches an element, with the
 * element's sound; plates and score balls vibrate. The house lamps light through Light and go
 * out, with the other lit lamps, on a new game (GameScreen.ResetTable).
 */
public class ChristmasContactListener extends GameContactListener {

	/**
	 * Ids as ChristmasScreenConfiguration lays them out.
	 */
	@Override
	public void DealWithBeginContact(int id) {
		switch (id) {
		// triangle plates
		case 400:
		case 401:
			Bump(100, SoundNameString.trigle_plate);
			break;
		// score balls
		case 402:
		case 403:
		case 404:
			Bump(200, SoundNameString.scores_ball);
			break;
		// Ids 405 to 408 score without vibrating or lighting; ids with no case, such as the
		// flippers' 176 and 177, score nothing.
		case 405:
			Score(100, SoundNameString.christmas_arraw);
			break;
		case 406:
			Score(200, SoundNameString.christmas_ring);
			break;
		case 407:
			Score(300, SoundNameString.christmas_man);
			break;
		case 408:
			Score(500, SoundNameString.christmas_tree);
			break;
		// house lamps: lit by the ball, 100 at every pass
		case 409:
		case 410:
		case 411:
			Light(id, 100, SoundNameString.christmas_house_lamp);
			break;
		}
	}
}
