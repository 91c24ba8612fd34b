/*
 * Robolectric tests of the cross-promotion kit against a FeatureServer started once for the class.
 * Because the kit's statics and threads outlive a test, resetKit first waits for kit threads to go
 * idle and drains the kit's handler thread and the main looper. It then empties the kit's lists,
 * closes the full-screen game and clears the server's recorded requests. waitFor and kitThreadDone
 * are the only synchronisation: they poll while running the main looper so that posted work
 * happens.
 */
package com.fenvoza.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvoza.gamecenter.event.DHandlerThread;
import com.fenvoza.gamecenter.featuregames.DFeatureGame;
import com.fenvoza.gamecenter.featuregames.DFeatureGameDataCenter;
import com.fenvoza.gamecenter.featuregames.DFeatureGamesFactory;
import com.fenvoza.gamecenter.fullscreen.FullScreen;
import com.fenvoza.gamecenter.utils.DBase64;
import com.fenvoza.gamecenter.utils.DDes;
import com.fenvoza.gamecenter.utils.DFillPro;
import com.fenvoza.gamecenter.utils.DGlobalParams;
import com.fenvoza.gamecenter.utils.DGlobalPrefences;
import com.fenvoza.server.FeatureServer;
import com.badlogic.gdx.Game;
import com.velveria.PinballGame.LogoGameScreen;
import com.velveria.PinballGame.PinballGameActivity;
import com.velveria.PinballGame.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The cross-promotion kit against the stand-in server: feature games, full-screen game, more games, rate, analytics, DES **/
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {
	/**
	 * Image base that the tests build cache keys from.
	 */
	private static final String IMAGES = "http://f.feature-host.example:8080/images/";

	@BeforeClass
	public static void serve() {
		FeatureServer.start();
	}

	@AfterClass
	public static void stopServing() {
		FeatureServer.stop();
	}

	/**
	 * The kit's statics outlive a test: what earlier tests gave the kit's threads is done first (the
	 * list request, image and data-center fetches, the full-screen game, the session report), then a
	 * new request, no list, no views
	 **/
	@Before
	public void resetKit() throws Exception {
		// Polls, for up to about ten seconds, until no other thread has a kit class anywhere on
		// its stack, so no fetch still writes the statics being cleared.
		waitFor(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(thread -> thread.getKey() != Thread.currentThread()
				&& Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("com.fenvoza.gamecenter."))));
		kitThreadDone();
		DFeatureGamesFactory.HAVEREQUEST = false;
		for (String name : new String[] { "mGameList", "mFeatureViewList" }) {
			// Reflection, since both lists are private statics.
			Field field = DFeatureGamesFactory.class.getDeclaredField(name);
			field.setAccessible(true);
			((List<?>) field.get(null)).clear();
		}
		FullScreen.closeFullScreen();
		FeatureServer.requests.clear();
	}

	/**
	 * Waits until the kit's thread has handled all that was handed to it before, then what that work
	 * queued behind the first latch (the list's message 1), then runs what it posted to the main looper
	 * (message 2, which resets the feature views)
	 **/
	private static void kitThreadDone() throws Exception {
		// Two rounds: the first marker runs only after the work queued before it, and the second
		// after what that work queued in turn.
		for (int round = 0; round < 2; round++) {
			CountDownLatch done = new CountDownLatch(1);
			new Handler(DHandlerThread.getInstance().getLooper()).post(done::countDown);
			waitFor(() -> done.getCount() == 0);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void waitFor(BooleanSupplier condition) throws Exception {
		// 200 rounds of 50 ms, about ten seconds; each round first runs due main-looper messages,
		// where kit results arrive, and the final assert turns a timeout into a failure.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static boolean cached(String url, Context context) {
		// Cache file names are the Base64 of the URL bytes, looked up on the SD card when one is
		// reported, else in internal storage.
		String fileName = new String(DBase64.encode(url.getBytes()));
		return DFillPro.SDCard.hasSDCard() ? DFillPro.SDCard.hasFile(fileName) : DFillPro.innerPhone.hasFile(fileName, context);
	}

	private static String name(View view) {
		return ((TextView) view.findViewById(R.id.feature_gamename)).getText().toString();
	}

	@Test
	public void featureListFetchedCachedAndShownSkippingInstalled() throws Exception {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.farmdays";
		// Farm Days is installed, so the view must never show it, yet its image is still cached.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		// A restored start: no full-screen game to outlive this test
		Activity activity = Robolectric.buildActivity(PinballGameActivity.class).setup(new Bundle()).get();
		FeatureView view = activity.findViewById(R.id.featureview_bottom);
		kitThreadDone();
		// The image of the last game listed being cached shows the fetch finished, and the name
		// must be one of the three games not installed.
		waitFor(() -> cached(IMAGES + "jewelmine.png", activity) && name(view).matches("Bubble Pop|Road Racer|Jewel Mine"));
		assertTrue(cached(IMAGES + "farmdays.png", activity) && view.getVisibility() == View.VISIBLE);
		String first = name(view);
		// reset must switch to another game and still skip the installed one.
		view.reset();
		assertNotEquals(first, name(view));
		assertNotEquals("Farm Days", name(view));
		view.performClick();
		// A click opens the store page of a listed game's package.
		assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().startsWith("market://details?id=com.example."));
	}

	@Test
	public void dataCenterListUsedWhenRecommendationsGiveNothing() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		new DGlobalPrefences(activity);
		// The first DGlobalPrefences reports a first open and the second does not, so building one
		// records the open.
		assertTrue(DGlobalPrefences.getIsFirstOpen());
		new DGlobalPrefences(activity);
		assertFalse(DGlobalPrefences.getIsFirstOpen());
		DGlobalPrefences.setDataCenterFeatureFileName("http://cdn.feature-host.example:8080/feature1");
		DFeatureGame[] game = new DFeatureGame[1];
		// Polled until the data-center file named above has been fetched and parsed.
		waitFor(() -> (game[0] = DFeatureGamesFactory.getOneGame(activity)) != null);
		assertEquals("Space Quest", game[0].mGameName);
		assertTrue(cached(IMAGES + "spacequest.png", activity));
		// each later call parses the list anew, not onto the last one
		DFeatureGameDataCenter.getDataCenterOneFeatureGame(activity);
		Field list = DFeatureGameDataCenter.class.getDeclaredField("gDataCenterGameList");
		list.setAccessible(true);
		assertEquals(1, ((List<?>) list.get(null)).size());
	}

	@Test
	public void fullScreenGameAtFreshStartClosedByBack() throws Exception {
		PinballGameActivity activity = Robolectric.buildActivity(PinballGameActivity.class).setup().get();
		// With no saved state, a fresh start shows the full-screen game once its image is cached.
		waitFor(FullScreen::isShowing);
		assertTrue(cached(DGlobalPrefences.getFullScreenGame().mImageUri, activity));
		// Back goes to the full-screen game first: it closes and the activity keeps running.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		waitFor(() -> !FullScreen.isShowing());
		assertFalse(activity.isFinishing());
	}

	private static void tap(PinballGameActivity activity, float x, float y) {
		View view = activity.findViewById(android.R.id.content);
		// World units (24 by 40, y up) to view pixels (y down): in a 480 by 800 view, 20.95, 7.45
		// maps to 419, 651.
		float px = x / 24 * view.getWidth(), py = (40 - y) / 40 * view.getHeight();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// A down, then an up at the same spot make a full tap.
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, px, py, 0));
		}
	}

	@Test
	public void titleRateAndMoreGames() throws Exception {
		// A restored start: no full-screen game; the title's Rate, then More games
		PinballGameActivity activity = Robolectric.buildActivity(PinballGameActivity.class).setup(new Bundle()).get();
		waitFor(() -> ((Game) activity.getApplicationListener()).getScreen() instanceof LogoGameScreen && !PinballGameActivity.has_show);
		// Rate's position in world units; the intent must open this app's own store page.
		tap(activity, 20.95f, 7.45f);
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.velveria.PinballGame", rate.getData().toString());
		// More games sits 4.3 units above Rate and opens a WebView on the kit's more-games
		// address.
		tap(activity, 20.95f, 11.75f);
		waitFor(() -> activity.findViewById(R.id.dm_moregames_webview) != null);
		WebView webview = activity.findViewById(R.id.dm_moregames_webview);
		assertEquals(DGlobalParams.SERVER_MOREGAMES_URL, shadowOf(webview).getLastLoadedUrl());
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		// Back removes the WebView and leaves the activity running.
		assertNull(activity.findViewById(R.id.dm_moregames_webview));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void sessionReportPostedOnStop() throws Exception {
		ActivityController<PinballGameActivity> controller = Robolectric.buildActivity(PinballGameActivity.class).setup(new Bundle());
		// Stopping sends the session report, whose body starts with this package name.
		controller.pause().stop();
		waitFor(() -> FeatureServer.requests.toString().contains("POST /dmdata/ReceiveServlet pn=com.velveria.PinballGame&"));
	}

	@Test
	public void noNetworkNothingFetchedNothingFails() throws Exception {
		// With no active network the kit must make no request, show no full-screen game and keep
		// the bottom view gone.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		ActivityController<PinballGameActivity> controller = Robolectric.buildActivity(PinballGameActivity.class).setup();
		controller.pause().stop();
		// There is no event to wait for, so a fixed pause gives any stray request time to reach
		// the server before the checks.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(FeatureServer.requests.isEmpty());
		assertFalse(FullScreen.isShowing());
		assertEquals(View.GONE, controller.get().findViewById(R.id.featureview_bottom).getVisibility());
	}

	@Test
	public void desRoundTrip() {
		String text = "http://f.feature-host.example:8080/images/bubblepop.png";
		String secret = DDes.getEncString(text);
		// The encrypted text must be non-empty, on one line and free of slashes, and must decrypt
		// back to the input.
		assertFalse(secret.isEmpty() || secret.contains("/") || secret.contains("\n"));
		assertEquals(text, DDes.getDesString(secret));
	}
}
