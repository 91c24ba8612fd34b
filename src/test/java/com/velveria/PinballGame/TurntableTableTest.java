package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.velveria.PinballGame.Sound.VibrateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The turntable table played from the scene menu to the high scores. **/
@RunWith(RobolectricTestRunner.class)
public class TurntableTableTest {

	@Test
	public void PlaysFromTheSceneMenuToTheHighScores() throws Exception {
		PlayHelper.Start();
		final TurntableGameScreen table = PinballGame.turntableGameScreen;
		PlayHelper.OnRenderThread(() -> PinballGame.mainMenuScreen.UpdateThirdScene());
		assertSame(table, PlayHelper.Game().getScreen());
		assertEquals(6, table.game_status);
		PlayHelper.Tap(22.5f, 2);
		assertEquals(table.GAME_RUNNING, table.game_status);
		PlayHelper.WaitFor(() -> table.ball.getPosition().y > 20, 3000);

		// the ball dropped onto the score ball: 200 and a vibration
		VibrateManager.is_vibrate_open = true;
		final int[] before = new int[1];
		PlayHelper.OnRenderThread(() -> {
			before[0] = GameScreen.total_scores;
			table.ball.setTransform(11.15f, 34.6f, 0);
			table.ball.setLinearVelocity(0, -10);
		});
		PlayHelper.WaitFor(() -> GameScreen.total_scores >= before[0] + 200, 3000);
		assertEquals(100, shadowOf((Vibrator)PlayHelper.activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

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
		assertEquals(GameScreen.total_scores, (int)table.highscoresGameScreen.turntable_highscores_arraylist.get(0));
		HighscoresGameScreen file = new HighscoresGameScreen();
		file.readFromFile(2);
		assertEquals(table.highscoresGameScreen.turntable_highscores_arraylist, file.turntable_highscores_arraylist);

		// BACK on the list: the scene menu
		PlayHelper.Back();
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
