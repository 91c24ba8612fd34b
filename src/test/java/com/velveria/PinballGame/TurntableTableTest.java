/*
 * Plays the turntable table through PlayHelper as a player would: enter it from the main menu's
 * third scene, launch a ball, wait with a limit of 3000 for 200 points, check the vibration, drain
 * to the high scores, then press BACK.
 */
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
		PlayHelper.Enter(() -> PinballGame.mainMenuScreen.UpdateThirdScene(), table);
		// the launched ball meets the score ball before any flipper is pressed: 200 and a vibration
		VibrateManager.is_vibrate_open = true;
		PlayHelper.Launch(table);
		PlayHelper.WaitFor(() -> GameScreen.total_scores >= 200, 3000);
		// The shadow Vibrator keeps the length of the last vibrate call, so this checks that the
		// most recent one lasted 100 ms.
		assertEquals(100, shadowOf((Vibrator)PlayHelper.activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		PlayHelper.DrainToHighScores(table, 2);

		// BACK on the list: the scene menu
		PlayHelper.Back();
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
