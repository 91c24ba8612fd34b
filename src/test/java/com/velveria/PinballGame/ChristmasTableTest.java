/*
 * Plays the christmas table end to end through PlayHelper. It enters the table from the scene
 * menu, launches, and drops the ball onto each element with ids 400 to 411. It then drains three
 * balls into the high-score list, starts over, and leaves through the pause menu. The table is the
 * static PinballGame.christmasGameScreen instance that the menu switches to.
 */
package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.velveria.PinballGame.Objects.BodyElements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The christmas table played from the scene menu: every element scores, then three balls drain. **/
@RunWith(RobolectricTestRunner.class)
public class ChristmasTableTest {

	@Test
	public void PlaysFromTheSceneMenuToTheHighScores() throws Exception {
		PlayHelper.Start();
		final ChristmasGameScreen table = PinballGame.christmasGameScreen;
		// the menu's second card
		PlayHelper.Enter(() -> PinballGame.mainMenuScreen.UpdateFifthScene(), table);
		PlayHelper.Launch(table);

		// the ball put on each element: it scores; a house lamp lights
		for (int id = 400; id <= 411; id++) {
			BodyElements element = BodyToElementsMap.christmas_body_to_elements.get(id);
			assertTrue(element.region != null);
			// Each drop waits until the score has risen by at least 100; only ids 409 to 411 are
			// expected to leave a lamp lit.
			PlayHelper.Drop(table, element.x, element.y, 100);
			assertEquals(id >= 409, table.IsLit(element));
		}
		Vibrator vibrator = (Vibrator)PlayHelper.activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The Robolectric vibrator shadow records the length of the last vibration, which must be
		// 100 ms.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());

		// Mode 4 is the list and file this table's scores go to.
		PlayHelper.DrainToHighScores(table, 4);
		assertTrue(GameScreen.total_scores >= 2200);

		// a tap on the list: a new game, lamps out; leave it through the pause for the scene menu
		PlayHelper.Tap(12, 20);
		// 6 is the status the tap on the list must leave: a new game before its launch. Lamp 409
		// lit earlier must be out again.
		assertEquals(6, table.game_status);
		assertTrue(!table.IsLit(BodyToElementsMap.christmas_body_to_elements.get(409)));
		PlayHelper.Back();
		// In the pause menu, (12, 16) asks to leave and (7, 16) answers yes, which returns to the
		// scene menu.
		PlayHelper.Tap(12, 16);
		PlayHelper.Tap(7, 16);
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
