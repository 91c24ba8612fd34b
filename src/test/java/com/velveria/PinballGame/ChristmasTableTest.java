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
		PlayHelper.OnRenderThread(() -> PinballGame.mainMenuScreen.UpdateFifthScene());
		assertSame(table, PlayHelper.Game().getScreen());
		assertEquals(6, table.game_status);
		PlayHelper.Tap(22.5f, 2);
		assertEquals(table.GAME_RUNNING, table.game_status);

		// the ball put on each element: it scores; a house lamp lights
		for (int id = 400; id <= 411; id++) {
			final BodyElements element = BodyToElementsMap.christmas_body_to_elements.get(id);
			final int before = GameScreen.total_scores;
			assertTrue(element.region != null);
			PlayHelper.OnRenderThread(() -> {
				table.ball.setTransform(element.x, element.y, 0);
				table.ball.setLinearVelocity(0, 0);
			});
			PlayHelper.WaitFor(() -> GameScreen.total_scores > before, 3000);
			assertEquals(id >= 409, table.IsLit(element));
		}
		Vibrator vibrator = (Vibrator)PlayHelper.activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(100, shadowOf(vibrator).getMilliseconds());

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
		assertTrue(score >= 2200 && table.highscoresGameScreen.christmas_highscrores_arraylist.contains(score));
		HighscoresGameScreen file = new HighscoresGameScreen();
		file.readFromFile(4);
		assertEquals(table.highscoresGameScreen.christmas_highscrores_arraylist, file.christmas_highscrores_arraylist);

		// a tap on the list: a new game, lamps out; leave it through the pause for the scene menu
		PlayHelper.Tap(12, 20);
		assertEquals(6, table.game_status);
		assertTrue(!table.IsLit(BodyToElementsMap.christmas_body_to_elements.get(409)));
		PlayHelper.Back();
		PlayHelper.Tap(12, 16);
		PlayHelper.Tap(7, 16);
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
