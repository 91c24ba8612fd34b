package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.velveria.PinballGame.ContactListener.GameContactListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The normal table played from the scene menu, as a person would. **/
@RunWith(RobolectricTestRunner.class)
public class NormalTableTest {

	@Test
	public void PlaysFromTheSceneMenuToTheHighScores() throws Exception {
		PlayHelper.Start();
		final GameScreen table = PinballGame.gameScreen;
		PlayHelper.OnRenderThread(() -> PinballGame.mainMenuScreen.UpdateFirstScene());
		assertSame(table, PlayHelper.Game().getScreen());
		assertEquals(7, table.game_status);

		// the shot runs round the top arc through the outer ring lamps
		PlayHelper.Tap(22.5f, 2);
		PlayHelper.WaitFor(() -> GameContactListener.lit_lamps.contains(111), 3000);
		assertTrue(GameScreen.total_scores >= 600);

		// balls drained until the game is over (a ball drained in the gold world is not lost)
		while (table.game_status != table.GAME_OVER) {
			if (table.game_status == 7) {
				PlayHelper.Tap(22.5f, 2);
			}
			PlayHelper.OnRenderThread(() -> table.ball.setTransform(11, -3, 0));
			PlayHelper.WaitFor(() -> table.game_status == 7 || table.game_status == table.GAME_OVER, 3000);
		}
		int score = GameScreen.total_scores;
		assertTrue(table.highscoresGameScreen.highscores_arraylist.contains(score));
		HighscoresGameScreen file = new HighscoresGameScreen();
		file.readFromFile(0);
		assertEquals(table.highscoresGameScreen.highscores_arraylist, file.highscores_arraylist);

		// BACK on the list: the scene menu
		PlayHelper.Back();
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
