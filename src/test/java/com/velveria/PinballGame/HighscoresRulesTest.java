/*
 * Feeds six scores for mode 1 into a HighscoresGameScreen and checks that the list keeps the five
 * best in descending order. It then reads the files into a new instance to check that each mode
 * has its own file. A plain Activity serves as current_activity for the file access.
 */
package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The high-score lists: best first, the best five kept, each table in its own file. **/
@RunWith(RobolectricTestRunner.class)
public class HighscoresRulesTest {

	@Test
	public void KeepsTheBestFiveBestFirstInEachTablesOwnFile() {
		PinballGameActivity.current_activity = Robolectric.buildActivity(Activity.class).setup().get();
		HighscoresGameScreen highscores = new HighscoresGameScreen();
		highscores.readFromFile(1);
		assertTrue(highscores.coin_highscores_arraylist.isEmpty());
		for (int score : new int[] { 300, 100, 700, 500, 200, 600 }) {
			highscores.AddScore(1, score);
		}
		// Of the six scores, 100 is the lowest and is the one dropped.
		assertEquals(Arrays.asList(700, 600, 500, 300, 200), highscores.coin_highscores_arraylist);

		HighscoresGameScreen fresh = new HighscoresGameScreen();
		fresh.readFromFile(1);
		// Mode 2, the turntable list, must read empty, so mode 1's scores went only to their own
		// file.
		fresh.readFromFile(2);
		assertEquals(highscores.coin_highscores_arraylist, fresh.coin_highscores_arraylist);
		assertTrue(fresh.turntable_highscores_arraylist.isEmpty());
	}
}
