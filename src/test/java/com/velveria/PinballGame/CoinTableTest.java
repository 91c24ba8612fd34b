package com.velveria.PinballGame;

import static org.junit.Assert.assertSame;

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
		PlayHelper.Enter(() -> PinballGame.mainMenuScreen.UpdateSecondScene(), table);
		PlayHelper.Launch(table);
		// the ball dropped onto the score ball 185 scores
		PlayHelper.Drop(table, 11.15f, 23.5f, 200);
		PlayHelper.DrainToHighScores(table, 1);

		// BACK on the list: the scene menu
		PlayHelper.Back();
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
