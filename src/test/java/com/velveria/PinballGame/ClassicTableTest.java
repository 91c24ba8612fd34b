/*
 * Plays the classic table through the real activity and render thread. It enters from the scene
 * menu, walks the pause and leave dialogs, launches, and checks that a touch drives the bottom
 * left flipper's motor. It then scores on a bumper, drains to the high-score list, and returns to
 * the scene menu with BACK.
 */
package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The classic table played from the scene menu, as a person would. **/
@RunWith(RobolectricTestRunner.class)
public class ClassicTableTest {

	@Test
	public void PlaysFromTheSceneMenuToTheHighScores() throws Exception {
		PlayHelper.Start();
		final ClassicGameScreen table = PinballGame.classicGameScreen;
		PlayHelper.Enter(() -> PinballGame.mainMenuScreen.UpdateFouthScene(), table);

		// BACK pauses, a tap on "leave" asks, "no" resumes
		PlayHelper.Back();
		assertEquals(table.GAME_PAUSE, table.game_status);
		// (12, 16) asks to leave and (16, 16) answers no; status 6 afterwards is the state the
		// launch below starts from.
		PlayHelper.Tap(12, 16);
		assertEquals(table.GAME_LEAVE, table.game_status);
		PlayHelper.Tap(16, 16);
		assertEquals(6, table.game_status);

		PlayHelper.Launch(table);
		// Waits until the ball has climbed past y 20 so the flipper check runs during play. A
		// touch on the left half must give a positive motor speed and its release a negative one.
		PlayHelper.WaitFor(() -> table.ball.getPosition().y > 20, 3000);
		PlayHelper.Touch(MotionEvent.ACTION_DOWN, 4, 10);
		assertTrue(ClassicGameScreen.bottom_left_flipper_Joint.getMotorSpeed() > 0);
		PlayHelper.Touch(MotionEvent.ACTION_UP, 4, 10);
		assertTrue(ClassicGameScreen.bottom_left_flipper_Joint.getMotorSpeed() < 0);

		// the ball dropped onto the bumper 210 scores
		PlayHelper.Drop(table, 8.8f, 31.5f, 200);
		// Mode 3 is the list and file this table's scores go to.
		PlayHelper.DrainToHighScores(table, 3);

		// BACK on the list: the scene menu
		PlayHelper.Back();
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
