/*
 * A JUnit test under the Robolectric runner, which main runs as a program. A daemon thread reads
 * standard input into a queue while the test thread builds the activity, polls that queue, hands
 * each command to Run and keeps the main looper's clock level with real time through Idle. Every
 * input path (Touch, Key and Wait) ends in Idle, so messages the game posts run before the next
 * command and screen changes print as they happen.
 */
package com.velveria.PinballGame.launch;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Screen;
import com.fenvoza.server.FeatureServer;
import com.velveria.PinballGame.PinballGameActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, not a test: runs PinballGameActivity under Robolectric, prints "screen: Name" each
 * time the game shows another screen, and delivers the lines read from standard input as a
 * person's touches and keys (pixels, y down): tap X Y, down X Y, up X Y, drag X1 Y1 X2 Y2, back,
 * wait MS, pause, resume. Ends when the input ends or the activity finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class PinballLauncher {

	private static final String END = "";

	private ActivityController<PinballGameActivity> controller;
	private PinballGameActivity activity;
	/**
	 * Starts null, so the first Idle always prints the screen, even "none".
	 */
	private String screen_name = null;
	private long last_idle = 0;

	/**
	 * JUnitCore is used so the Robolectric runner sets up the Android environment; the exit code
	 * is 0 only when Start succeeded, and each failure's trace is printed first.
	 */
	public static void main(String[] args) {
		Result result = new JUnitCore().run(PinballLauncher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void Start() throws Exception {
		final LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		// Reading runs on its own thread because readLine blocks; the test thread must keep idling
		// the looper while no input comes.
		Thread reader = new Thread() {
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
					String line;
					while ((line = in.readLine()) != null) {
						if (line.trim().length() > 0) {
							lines.put(line.trim());
						}
					}
				} catch (Exception e) {
				}
				// Added both when input ends and when reading fails, so the main loop always
				// learns that no more lines will come.
				lines.add(END);
			}
		};
		reader.setDaemon(true);
		reader.start();

		// Started before the activity is built, so requests made during setup find it listening;
		// when port 8080 is taken, it only prints that and the launcher goes on.
		FeatureServer.start();

		controller = Robolectric.buildActivity(PinballGameActivity.class).setup();
		activity = controller.get();
		// Idle advances the looper by the time since last_idle, so the clock starts counting from
		// setup, not from zero.
		last_idle = System.currentTimeMillis();
		while (!activity.isFinishing()) {
			// The 100 ms timeout lets the loop idle the looper and notice a finishing activity
			// even when no line arrives.
			String line = lines.poll(100, TimeUnit.MILLISECONDS);
			Idle();
			if (END.equals(line)) {
				// The last command's effect, e.g. a BACK that finishes, is given time to land.
				Wait(500);
				break;
			}
			if (line != null) {
				System.out.println("> " + line);
				// A command with too few words or a word that is not a number throws; the
				// exception leaves Start, and main prints its trace and exits with 1.
				Run(line.split("\\s+"));
			}
		}
		Idle();
		System.out.println(activity.isFinishing() ? "activity finished" : "input ended");
	}

	private void Run(String[] word) throws Exception {
		String command = word[0];
		if (command.equals("tap")) {
			Touch(MotionEvent.ACTION_DOWN, word[1], word[2]);
			Touch(MotionEvent.ACTION_UP, word[1], word[2]);
		} else if (command.equals("down")) {
			Touch(MotionEvent.ACTION_DOWN, word[1], word[2]);
		} else if (command.equals("up")) {
			Touch(MotionEvent.ACTION_UP, word[1], word[2]);
		} else if (command.equals("drag")) {
			float x1 = Float.parseFloat(word[1]), y1 = Float.parseFloat(word[2]);
			float x2 = Float.parseFloat(word[3]), y2 = Float.parseFloat(word[4]);
			Touch(MotionEvent.ACTION_DOWN, x1, y1);
			// Five moves, 20 ms apart, at fifths of the way. For example, drag 0 0 100 50 moves to
			// (20,10), (40,20), (60,30), (80,40), (100,50) and then lifts there.
			for (int i = 1; i <= 5; i++) {
				Wait(20);
				Touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
			}
			Touch(MotionEvent.ACTION_UP, x2, y2);
		} else if (command.equals("back")) {
			Key(KeyEvent.KEYCODE_BACK);
		} else if (command.equals("wait")) {
			Wait(Long.parseLong(word[1]));
		} else if (command.equals("pause")) {
			controller.pause();
		} else if (command.equals("resume")) {
			controller.resume();
		} else {
			// Unknown commands are only reported; the loop goes on with the next line.
			System.out.println("unknown command: " + command);
		}
		Idle();
	}

	private void Touch(int action, String x, String y) {
		Touch(action, Float.parseFloat(x), Float.parseFloat(y));
	}

	private void Touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event whose down time is now, even for moves and ups; each event is
		// recycled once dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		Idle();
	}

	private void Key(int keycode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
		Idle();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keycode));
		Idle();
	}

	private void Wait(long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		// Stops early once the activity is finishing, so a BACK that ends the game does not wait
		// out the whole time.
		while (System.currentTimeMillis() < end && !activity.isFinishing()) {
			// Sleeps at most 50 ms, so the looper is idled at least that often, and at least 1 ms.
			// For example, 120 ms left gives sleeps of 50, 50 and 20.
			Thread.sleep(Math.min(50, Math.max(1, end - System.currentTimeMillis())));
			Idle();
		}
	}

	/** Runs the main looper's messages, its clock kept with real time, and prints a new screen. */
	private void Idle() {
		long now = System.currentTimeMillis();
		// Moves the looper's clock by the real time since the last call and runs what came due, so
		// delayed messages fire about when they would on a device.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(now - last_idle));
		last_idle = now;
		// The listener must be a libGDX Game; any other listener makes this cast throw.
		Screen screen = ((Game)activity.getApplicationListener()).getScreen();
		String name = screen == null ? "none" : screen.getClass().getSimpleName();
		if (!name.equals(screen_name)) {
			screen_name = name;
			System.out.println("screen: " + name);
		}
	}
}
