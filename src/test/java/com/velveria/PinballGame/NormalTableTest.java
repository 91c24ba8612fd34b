/*
 * Plays the normal table through the real activity while a local FeatureServer, started once for
 * the class and stopped after it, answers the feature kit's requests. The test launches a shot
 * round the top arc, checks the bottom overlay appears on pause and hides once the leave question
 * is dismissed, then drains to the high-score list and checks the top overlay at game over.
 */
package com.velveria.PinballGame;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenvoza.gamecenter.featuregames.DFeatureGamesFactory;
import com.fenvoza.server.FeatureServer;
import com.velveria.PinballGame.ContactListener.GameContactListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The normal table played from the scene menu, as a person would. **/
@RunWith(RobolectricTestRunner.class)
public class NormalTableTest {

	@BeforeClass
	public static void Serve() {
		FeatureServer.start();
	}

	@AfterClass
	public static void StopServing() {
		FeatureServer.stop();
	}

	@Test
	public void PlaysFromTheSceneMenuToTheHighScores() throws Exception {
		// the kit asks the stand-in server for its list at this start
		DFeatureGamesFactory.HAVEREQUEST = false;
		PlayHelper.Start();
		final GameScreen table = PinballGame.gameScreen;
		final PinballGameActivity activity = PlayHelper.activity;
		PlayHelper.Enter(() -> PinballGame.mainMenuScreen.UpdateFirstScene(), table);

		// the shot runs round the top arc through the outer ring lamps
		PlayHelper.Launch(table);
		// Lamp 111 must appear in the contact listener's static lit_lamps set, and by then the
		// shot must have made at least 600.
		PlayHelper.WaitFor(() -> GameContactListener.lit_lamps.contains(111), 3000);
		assertTrue(GameScreen.total_scores >= 600);

		// paused, the bottom overlay shows a featured game; BACK twice more, the leave question and back to play, hides it
		PlayHelper.Back();
		// The name view lives inside the bottom overlay; the wait accepts only one of four fixed
		// names, so the text must come from the served list.
		final TextView name = activity.ads_view.findViewById(R.id.feature_gamename);
		PlayHelper.WaitFor(() -> activity.ads_view.getVisibility() == View.VISIBLE
				&& name.getText().toString().matches("Bubble Pop|Road Racer|Farm Days|Jewel Mine"), 5000);
		// The second BACK opens the leave question and the third answers it, returning to play.
		PlayHelper.Back();
		PlayHelper.Back();
		PlayHelper.WaitFor(() -> activity.ads_view.getVisibility() == View.GONE, 2000);

		// at game over the top overlay shows
		PlayHelper.DrainToHighScores(table, 0);
		PlayHelper.WaitFor(() -> activity.top_ads_view.getVisibility() == View.VISIBLE, 2000);

		// BACK on the list: the scene menu
		PlayHelper.Back();
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
