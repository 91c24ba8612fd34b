/*
 * Static helpers shared by the table tests, holding the activity and its controller for the
 * current test. Everything that changes the game goes through OnRenderThread, which posts to
 * libGDX and spins the main looper in WaitFor until the runnable has run. Touches, BACK and ball
 * moves therefore take effect in order with frames. Start must be called first, since Game, Touch,
 * Back and the table steps all read activity. Enter, Launch, Drop and DrainToHighScores build on
 * Tap and OnRenderThread and assert the status each step must leave.
 */
package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared by the tables' tests: starts the activity as Robolectric does, waits for the game,
 * runs code on the render thread, touches the screen at world points of the 24 x 40 camera, and
 * plays the steps every table shares.
 */
public class PlayHelper {

	public static ActivityController<PinballGameActivity> controller;
	public static PinballGameActivity activity;

	/**
	 * Starts the activity as restored from saved state and waits until the loading has shown the
	 * title screen. A fresh start would lay the full-screen featured game of whatever serves
	 * 127.0.0.1:8080 (a stand-in server) over the game view, and it takes the first tap.
	 */
	public static void Start() throws Exception {
		// The non-null Bundle is what makes this start a restore from saved state.
		controller = Robolectric.buildActivity(PinballGameActivity.class).setup(new Bundle());
		activity = controller.get();
		// Allows 20 s because loading builds every table's world before the title shows;
		// logoGameScreen is checked for null first as it may not exist yet.
		WaitFor(() -> PinballGame.logoGameScreen != null && Game().getScreen() == PinballGame.logoGameScreen, 20000);
	}

	public static Game Game() {
		// The activity's libGDX ApplicationListener is the Game whose current screen the tests
		// compare.
		return (Game)activity.getApplicationListener();
	}

	/** Runs the main looper's messages until the condition holds; fails after ms. **/
	public static void WaitFor(Callable<Boolean> condition, long ms) throws Exception {
		// The deadline is wall-clock time. Each loop idles the main Looper so posted Android work
		// runs, then sleeps 10 ms so the render thread can advance. The condition is tested before
		// the deadline, so one that already holds returns at once.
		long end = System.currentTimeMillis() + ms;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Runs on the render thread between two frames and waits for it (and for the input before it). **/
	public static void OnRenderThread(final Runnable runnable) throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		// The latch is counted down on the render thread right after the runnable; WaitFor polls
		// its count with a 5 s limit.
		Gdx.app.postRunnable(() -> {
			runnable.run();
			done.countDown();
		});
		WaitFor(() -> done.getCount() == 0, 5000);
	}

	/** A touch (MotionEvent.ACTION_DOWN or ACTION_UP) at a world point, through the content view. **/
	public static void Touch(int action, float x, float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		// World to pixels: x scales by width / 24, and y is flipped because screen y grows
		// downward. On a 480 × 800 view, world (12, 10) becomes pixel (240, 600).
		MotionEvent event = MotionEvent.obtain(now, now, action, x / 24 * Gdx.graphics.getWidth(), (40 - y) / 40 * Gdx.graphics.getHeight(), 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		// An empty render-thread runnable makes the call return only after a frame has handled the
		// touch.
		OnRenderThread(() -> {});
	}

	public static void Tap(float x, float y) throws Exception {
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Touch(MotionEvent.ACTION_UP, x, y);
	}

	public static void Back() throws Exception {
		// Both the down and the up of BACK are dispatched, then a frame is awaited so the game has
		// reacted before the caller checks.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		OnRenderThread(() -> {});
	}

	/** Enters the table as the scene menu does: the ball waits in the launcher. **/
	public static void Enter(Runnable scene, GameScreen table) throws Exception {
		// The scene runnable switches screens on the render thread; the table must then be current
		// and waiting in GAME_READY.
		OnRenderThread(scene);
		assertSame(table, Game().getScreen());
		assertEquals(table.GAME_READY, table.game_status);
	}

	/** A tap on the launcher shoots the waiting ball. **/
	public static void Launch(GameScreen table) throws Exception {
		// The launcher is tapped at (22.5, 2), near the lower right corner; the status must become
		// GAME_RUNNING by the time the tap returns.
		Tap(22.5f, 2);
		assertEquals(table.GAME_RUNNING, table.game_status);
	}

	/** The ball dropped at a world point: it scores at least points more. **/
	public static void Drop(final GameScreen table, final float x, final float y, int points) throws Exception {
		// The one-element array lets the render-thread lambda hand back the score read just before
		// the move, so the wait measures from that value. The ball is sent down at 10 units a
		// second and must raise the score by points within 3 s.
		final int[] before = new int[1];
		OnRenderThread(() -> {
			before[0] = GameScreen.total_scores;
			table.ball.setTransform(x, y, 0);
			table.ball.setLinearVelocity(0, -10);
		});
		WaitFor(() -> GameScreen.total_scores >= before[0] + points, 3000);
	}

	/** Three balls drained (the next launched each time): the game is over, the score in the mode's list and file. **/
	public static void DrainToHighScores(final GameScreen table, int mode) throws Exception {
		// Each pass moves the ball to (11, -3), below the table, and waits for the status to leave
		// GAME_RUNNING. The first two passes launch the next ball; after the third the game must
		// be over.
		for (int i = 3; i > 0; i--) {
			OnRenderThread(() -> table.ball.setTransform(11, -3, 0));
			WaitFor(() -> table.game_status != table.GAME_RUNNING, 3000);
			if (i > 1) {
				Launch(table);
			}
		}
		assertEquals(table.GAME_OVER, table.game_status);
		// The final score must be in the mode's list, and a new screen reading the mode's file
		// must see the same list, showing it was written.
		assertTrue(table.highscoresGameScreen.GetHighscores(mode).contains(GameScreen.total_scores));
		HighscoresGameScreen file = new HighscoresGameScreen();
		file.readFromFile(mode);
		assertEquals(table.highscoresGameScreen.GetHighscores(mode), file.GetHighscores(mode));
	}
}
