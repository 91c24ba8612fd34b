package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coin table played from the scene menu to the high scores. **/
@RunWith(RobolectricTestRunner.class)
public class CoinTableTest {

	@Test
	public void PlaysFromTheSceneMenuToTheHighScores() throws Exception {
		PlayHelper.Start();
		final CoinGameScreen table = PinballGame.coinGameScreen;
		PlayHelper.OnRenderThread(() -> PinballGame.mainMenuScreen.UpdateSecondScene());
		assertSame(table, PlayHelper.Game().getScreen());
		assertEquals(6, table.game_status);

		PlayHelper.Tap(22.5f, 2);
		assertEquals("balls " + table.balls_left, table.GAME_RUNNING, table.game_status);
		// the ball dropped onto the score ball 185 scores
		PlayHelper.OnRenderThread(() -> {
			table.ball.setTransform(11.15f, 23.5f, 0);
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
		assertTrue(table.highscoresGameScreen.coin_highscores_arraylist.contains(GameScreen.total_scores));
		HighscoresGameScreen file = new HighscoresGameScreen();
		file.readFromFile(1);
		assertEquals(table.highscoresGameScreen.coin_highscores_arraylist, file.coin_highscores_arraylist);

		// BACK on the list: the scene menu
		PlayHelper.Back();
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
