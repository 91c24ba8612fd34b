package com.velveria.PinballGame;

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
		PlayHelper.Enter(() -> PinballGame.mainMenuScreen.UpdateFirstScene(), table);

		// the shot runs round the top arc through the outer ring lamps
		PlayHelper.Launch(table);
		PlayHelper.WaitFor(() -> GameContactListener.lit_lamps.contains(111), 3000);
		assertTrue(GameScreen.total_scores >= 600);
		PlayHelper.DrainToHighScores(table, 0);

		// BACK on the list: the scene menu
		PlayHelper.Back();
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
