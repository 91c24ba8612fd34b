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
		PlayHelper.OnRenderThread(() -> PinballGame.mainMenuScreen.UpdateFouthScene());
		assertSame(table, PlayHelper.Game().getScreen());
		assertEquals(6, table.game_status);

		// BACK pauses, a tap on "leave" asks, "no" resumes
		PlayHelper.Back();
		assertEquals(table.GAME_PAUSE, table.game_status);
		PlayHelper.Tap(12, 16);
		assertEquals(table.GAME_LEAVE, table.game_status);
		PlayHelper.Tap(16, 16);
		assertEquals(6, table.game_status);

		PlayHelper.Tap(22.5f, 2);
		assertEquals(table.GAME_RUNNING, table.game_status);
		PlayHelper.WaitFor(() -> table.ball.getPosition().y > 20, 3000);
		PlayHelper.Touch(MotionEvent.ACTION_DOWN, 4, 10);
		assertTrue(ClassicGameScreen.bottom_left_flipper_Joint.getMotorSpeed() > 0);
		PlayHelper.Touch(MotionEvent.ACTION_UP, 4, 10);
		assertTrue(ClassicGameScreen.bottom_left_flipper_Joint.getMotorSpeed() < 0);

		// the ball dropped onto the bumper 210 scores
		PlayHelper.OnRenderThread(() -> {
			table.ball.setTransform(8.8f, 31.5f, 0);
			table.ball.setLinearVelocity(0, -10);
		});
		PlayHelper.WaitFor(() -> GameScreen.total_scores >= 200, 3000);

		// three balls drained
		for (int i = 3; i > 0; i--) {
			PlayHelper.OnRenderThread(() -> table.ball.setTransform(11, -3, 0));
			PlayHelper.WaitFor(() -> table.game_status != table.GAME_RUNNING, 3000);
			if (i > 1) {
				assertEquals(6, table.game_status);
				PlayHelper.Tap(22.5f, 2);
			}
		}
		assertEquals(table.GAME_OVER, table.game_status);
		int score = GameScreen.total_scores;
		assertTrue(table.highscoresGameScreen.classic_highscrores_arraylist.contains(score));
		HighscoresGameScreen file = new HighscoresGameScreen();
		file.readFromFile(3);
		assertEquals(table.highscoresGameScreen.classic_highscrores_arraylist, file.classic_highscrores_arraylist);

		// BACK on the list: the scene menu
		PlayHelper.Back();
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
