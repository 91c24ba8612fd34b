/*
 * Drives the whole activity under Robolectric the way a user would. Each test starts
 * PinballGameActivity, waits until the libGDX game reaches a given screen, then taps world points
 * or presses BACK. It then checks the screen that results, the static sound and vibration
 * switches, and the overlay views. Tests share state only through static fields of the game
 * classes and of PlayHelper, so each test starts its own activity instead of relying on an earlier
 * one. The private PlayTapped step is reused wherever the scene menu must be open.
 */
package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.velveria.PinballGame.Sound.SoundNameString;
import com.velveria.PinballGame.Sound.VibrateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app shell as a person meets it: start, loading, title options, scene selection, resume, BACK. **/
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

	@Test
	public void StartShowsTheLoadingScreenOverTheGameView() throws Exception {
		// This is a plain setup() start, not PlayHelper.Start with a saved-state bundle, so the
		// activity is seen as on a first launch. PlayHelper.activity is assigned because
		// PlayHelper.Game reads the application listener from it.
		PlayHelper.activity = Robolectric.buildActivity(PinballGameActivity.class).setup().get();
		PinballGameActivity activity = PlayHelper.activity;
		assertEquals(View.GONE, activity.ads_view.getVisibility());
		assertEquals(View.GONE, activity.top_ads_view.getVisibility());
		assertNotNull(PinballGameActivity.loading_view.getParent());
		assertSame(activity, PinballGameActivity.current_activity);
		PlayHelper.WaitFor(() -> PlayHelper.Game().getScreen() instanceof LoadGameScreen, 5000);
		// The test waits for LoadGameScreen, then for more than ten further frames. The last
		// assertion therefore shows the loading screen is still current after rendering has gone
		// on, not just on its first frame.
		long frame = Gdx.graphics.getFrameId();
		PlayHelper.WaitFor(() -> Gdx.graphics.getFrameId() > frame + 10, 5000);
		assertTrue(PlayHelper.Game().getScreen() instanceof LoadGameScreen);
	}

	@Test
	public void LoadingBuildsTheWorldsThenPlaysTheTitleMusic() throws Exception {
		// Music is switched on before the start so the title music is expected to be playing once
		// loading ends; the flag is static and may have been left off.
		SoundNameString.is_music_open = true;
		PlayHelper.Start();
		for (GameScreen table : new GameScreen[] { PinballGame.gameScreen, PinballGame.coinGameScreen,
				PinballGame.turntableGameScreen, PinballGame.classicGameScreen, PinballGame.christmasGameScreen }) {
			assertNotNull(table.world);
			assertNotNull(table.ball);
		}
		// Read through the same static asset manager the loading screen filled, so this also fails
		// if the music asset was never loaded.
		assertTrue(LoadGameScreen.asset_manager.get(SoundNameString.scene_music, Music.class).isPlaying());
	}

	@Test
	public void OptionsAreSavedAndReadBackAtTheNextStart() throws Exception {
		// as on current platform versions, which refuse world-readable preferences
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.UPSIDE_DOWN_CAKE;
		PlayHelper.Start();
		// The tap at (12, 7) opens the panel whose three toggles sit on the row at y 14.5. The
		// half-second sleep lets the panel appear before they are tapped.
		PlayHelper.Tap(12, 7);
		Thread.sleep(500);
		PlayHelper.Tap(6, 14.5f);
		PlayHelper.Tap(11.75f, 14.5f);
		PlayHelper.Tap(17.5f, 14.5f);
		assertFalse(SoundNameString.is_music_open);
		assertFalse(SoundNameString.is_sound_open);
		assertFalse(VibrateManager.is_vibrate_open);
		assertFalse(LoadGameScreen.asset_manager.get(SoundNameString.scene_music, Music.class).isPlaying());

		// All three switches are forced on in memory before the second start. The start must read
		// the saved off values back over them, which the next three assertions prove.
		SoundNameString.is_music_open = SoundNameString.is_sound_open = VibrateManager.is_vibrate_open = true;
		PlayHelper.Start();
		assertFalse(SoundNameString.is_music_open);
		assertFalse(SoundNameString.is_sound_open);
		assertFalse(VibrateManager.is_vibrate_open);
		// the panel's BACK closes it; the toggles turn everything on again
		PlayHelper.Tap(12, 7);
		Thread.sleep(500);
		PlayHelper.Tap(6, 14.5f);
		PlayHelper.Tap(11.75f, 14.5f);
		PlayHelper.Tap(17.5f, 14.5f);
		// Each toggle flips its switch, so the same three taps now turn all three back on.
		assertTrue(SoundNameString.is_music_open && SoundNameString.is_sound_open && VibrateManager.is_vibrate_open);
		PlayHelper.Back();
		Thread.sleep(500);
		// After BACK closes the panel, Play on the title must still respond, showing the panel
		// gave the input back.
		PlayTapped();
	}

	/** Play on the title opens the scene menu, which takes the input from its first frame on. **/
	private void PlayTapped() throws Exception {
		// Play sits at (12, 11.5) in world units. The 100 ms sleep after the screen switch gives
		// the menu a frame before the caller touches it.
		PlayHelper.Tap(12, 11.5f);
		PlayHelper.WaitFor(() -> PlayHelper.Game().getScreen() == PinballGame.mainMenuScreen, 2000);
		Thread.sleep(100);
	}

	@Test
	public void SceneSelectionSwipesAndOpensATable() throws Exception {
		PlayHelper.Start();
		PlayTapped();
		// BACK from the scene menu must return to the title screen.
		PlayHelper.Back();
		assertSame(PinballGame.logoGameScreen, PlayHelper.Game().getScreen());
		PlayTapped();

		// a mostly vertical drag on the card, then a tap above the cards: neither enters
		PlayHelper.Touch(MotionEvent.ACTION_DOWN, 12, 20);
		PlayHelper.Touch(MotionEvent.ACTION_MOVE, 12, 25);
		PlayHelper.Touch(MotionEvent.ACTION_UP, 12, 25);
		PlayHelper.Tap(12, 37);
		Thread.sleep(1000);
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());

		// a swipe to the left brings the second card, the christmas table
		PlayHelper.Touch(MotionEvent.ACTION_DOWN, 20, 20);
		PlayHelper.Touch(MotionEvent.ACTION_MOVE, 12, 20);
		PlayHelper.Touch(MotionEvent.ACTION_MOVE, 4, 20);
		PlayHelper.Touch(MotionEvent.ACTION_UP, 4, 20);
		Thread.sleep(1000);
		// The centre tap opens whichever card is now in front. Waiting for christmasGameScreen
		// proves the swipe moved exactly to the second card.
		PlayHelper.Tap(12, 20);
		PlayHelper.WaitFor(() -> PlayHelper.Game().getScreen() == PinballGame.christmasGameScreen, 3000);
	}

	@Test
	public void ResumeShowsTheLoadingImageUntilTheGameIsBack() throws Exception {
		PlayHelper.Start();
		assertEquals(View.GONE, PinballGameActivity.loading_view.getVisibility());
		// Pause then resume through the controller, as when the app leaves the foreground and
		// returns. The loading image must show at once, be hidden within three seconds, and leave
		// has_show false.
		PlayHelper.controller.pause();
		PlayHelper.controller.resume();
		assertEquals(View.VISIBLE, PinballGameActivity.loading_view.getVisibility());
		PlayHelper.WaitFor(() -> PinballGameActivity.loading_view.getVisibility() == View.GONE, 3000);
		assertFalse(PinballGameActivity.has_show);
	}

	@Test
	public void BackOnTheTitleFinishesTheActivity() throws Exception {
		PlayHelper.Start();
		// BACK on the title ends the app: the activity must be finishing and the static
		// exit_application flag set.
		PlayHelper.Back();
		PlayHelper.WaitFor(() -> PlayHelper.activity.isFinishing(), 2000);
		assertTrue(PinballGameActivity.exit_application);
	}
}
