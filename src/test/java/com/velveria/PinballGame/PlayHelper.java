package com.velveria.PinballGame;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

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
 * runs code on the render thread, and touches the screen at world points of the 24 x 40 camera.
 */
public class PlayHelper {

	public static ActivityController<PinballGameActivity> controller;
	public static PinballGameActivity activity;

	/** Starts the activity and waits until the loading has shown the title screen. **/
	public static void Start() throws Exception {
		controller = Robolectric.buildActivity(PinballGameActivity.class).setup();
		activity = controller.get();
		WaitFor(() -> PinballGame.logoGameScreen != null && Game().getScreen() == PinballGame.logoGameScreen, 20000);
	}

	public static Game Game() {
		return (Game)activity.getApplicationListener();
	}

	/** Runs the main looper's messages until the condition holds; fails after ms. **/
	public static void WaitFor(Callable<Boolean> condition, long ms) throws Exception {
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
		Gdx.app.postRunnable(() -> {
			runnable.run();
			done.countDown();
		});
		WaitFor(() -> done.getCount() == 0, 5000);
	}

	/** A touch (MotionEvent.ACTION_DOWN or ACTION_UP) at a world point, through the content view. **/
	public static void Touch(int action, float x, float y) throws Exception {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x / 24 * Gdx.graphics.getWidth(), (40 - y) / 40 * Gdx.graphics.getHeight(), 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		OnRenderThread(() -> {});
	}

	public static void Tap(float x, float y) throws Exception {
		Touch(MotionEvent.ACTION_DOWN, x, y);
		Touch(MotionEvent.ACTION_UP, x, y);
	}

	public static void Back() throws Exception {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		OnRenderThread(() -> {});
	}
}
