package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Stand-in for libGDX's Android backend, which needs an OpenGL ES device that Robolectric has not.
 * The listener runs on its own render thread through gdx-backend-headless, with a GL20 that draws
 * nothing, graphics as big as the content view, music that knows whether it plays, and an input
 * that receives the content view's touches and the activity's keys.
 */
public class AndroidApplication extends Activity {

	/** The game running in this process; a new one stops it, as one process runs one game. */
	private static GameApplication current_app = null;

	private GameApplication app = null;
	private View game_view = null;
	private ViewGraphics view_graphics = null;
	private ViewInput view_input = null;
	private boolean first_resume = true;
	private volatile boolean paused = false;

	/**
	 * Unlike libGDX's backend, which makes a GL surface view the content and runs create once its
	 * surface exists, this shows a plain view and starts the render thread at once through the
	 * headless constructor.
	 */
	public void initialize(ApplicationListener listener, boolean useGL20) {
		if (current_app != null) {
			current_app.Stop();
		}
		game_view = new GameView(this);
		setContentView(game_view);
		game_view.requestFocus();
		view_graphics = new ViewGraphics();
		view_input = new ViewInput();
		GL20 gl = CreateGL();
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		app = new GameApplication(listener);
		current_app = app;
	}

	public ApplicationListener getApplicationListener() {
		return app.getApplicationListener();
	}

	/** Finishes the activity on the UI thread. */
	public void exit() {
		runOnUiThread(new Runnable() {
			public void run() {
				finish();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (app != null) {
			// libGDX's backend waits for the render thread to run pause before returning; this
			// only posts it, while paused stops rendering at once.
			paused = true;
			app.postRunnable(new Runnable() {
				public void run() {
					app.getApplicationListener().pause();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume follows create, which the render thread runs; later ones resume.
		if (app != null && !first_resume) {
			app.postRunnable(new Runnable() {
				public void run() {
					app.getApplicationListener().resume();
				}
			});
		}
		first_resume = false;
		paused = false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (app != null) {
			app.postRunnable(new InputEvent(InputEvent.KEY_DOWN, 0, 0, 0, keyCode));
			// A caught BACK is consumed here, as the real backend does.
			if (keyCode == KeyEvent.KEYCODE_BACK && view_input.isCatchBackKey()) {
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (app != null) {
			app.postRunnable(new InputEvent(InputEvent.KEY_UP, 0, 0, 0, keyCode));
			if (keyCode == KeyEvent.KEYCODE_BACK && view_input.isCatchBackKey()) {
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	/** Answers zero, false or null, but success for shader and program status queries. */
	private GL20 CreateGL() {
		return (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class },
				new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				Class<?> type = method.getReturnType();
				if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
					int query = (Integer)args[1];
					if (query == GL20.GL_COMPILE_STATUS || query == GL20.GL_LINK_STATUS) {
						((IntBuffer)args[2]).put(0, GL20.GL_TRUE);
					}
				}
				if (type == int.class) {
					// Every glCreate call answers 1, so all shaders and programs share one handle,
					// where a real GL gives each its own.
					return name.startsWith("glCreate") ? 1 : 0;
				}
				if (type == boolean.class) {
					return false;
				}
				if (type == float.class) {
					return 0f;
				}
				if (type == long.class) {
					return 0L;
				}
				if (type == String.class) {
					return "";
				}
				if (name.equals("equals")) {
					return proxy == args[0];
				}
				return null;
			}
		});
	}

	/** Runs the listener at about 60 frames a second until a newer game replaces it. */
	private class GameApplication extends HeadlessApplication {

		public GameApplication(ApplicationListener listener) {
			super(listener);
		}

		@Override
		protected void mainLoop() {
			Gdx.graphics = view_graphics;
			Gdx.input = view_input;
			Gdx.audio = new ViewAudio();
			listener.create();
			while (running) {
				try {
					// Frames come from a 16 ms sleep, not from the display, so render time makes
					// the rate somewhat below 60.
					Thread.sleep(16);
				} catch (InterruptedException e) {
				}
				executeRunnables();
				if (running && !paused) {
					view_graphics.incrementFrameId();
					listener.render();
					view_graphics.updateTime();
				}
			}
		}

		@Override
		public void exit() {
			AndroidApplication.this.exit();
		}

		public void Stop() {
			postRunnable(new Runnable() {
				public void run() {
					running = false;
				}
			});
			try {
				mainLoopThread.join(1000);
			} catch (InterruptedException e) {
			}
		}
	}

	/** Reports the content view's size. */
	private class ViewGraphics extends MockGraphics {

		@Override
		public int getWidth() {
			return game_view.getWidth();
		}

		@Override
		public int getHeight() {
			return game_view.getHeight();
		}

		@Override
		public int getBackBufferWidth() {
			return getWidth();
		}

		@Override
		public int getBackBufferHeight() {
			return getHeight();
		}

		@Override
		public GL20 getGL20() {
			return Gdx.gl20;
		}
	}

	/** Remembers the input processor and the caught BACK key. */
	private static class ViewInput extends MockInput {

		/**
		 * Polling calls such as isTouched or getX keep the headless mock's false and zero answers;
		 * unlike libGDX's backend, only the processor gets touches.
		 */
		private volatile InputProcessor processor = null;
		private volatile boolean catch_back = false;

		@Override
		public void setInputProcessor(InputProcessor processor) {
			this.processor = processor;
		}

		@Override
		public InputProcessor getInputProcessor() {
			return processor;
		}

		@Override
		public void setCatchBackKey(boolean catchBack) {
			catch_back = catchBack;
		}

		@Override
		public boolean isCatchBackKey() {
			return catch_back;
		}
	}

	/** The headless mock audio, with music that knows whether it plays. */
	private static class ViewAudio extends MockAudio {

		@Override
		public Music newMusic(FileHandle file) {
			return new PlayingMusic();
		}
	}

	private static class PlayingMusic extends MockMusic {

		/**
		 * A started track stays playing until paused or stopped, looping or not; real music stops
		 * at its end and calls its completion listener.
		 */
		private boolean playing = false, looping = false;
		private float volume = 1;

		@Override
		public void play() {
			playing = true;
		}

		@Override
		public void pause() {
			playing = false;
		}

		@Override
		public void stop() {
			playing = false;
		}

		@Override
		public boolean isPlaying() {
			return playing;
		}

		@Override
		public void setLooping(boolean isLooping) {
			looping = isLooping;
		}

		@Override
		public boolean isLooping() {
			return looping;
		}

		@Override
		public void setVolume(float volume) {
			this.volume = volume;
		}

		@Override
		public float getVolume() {
			return volume;
		}
	}

	/** A touch or key, delivered to the input processor on the render thread. */
	private class InputEvent implements Runnable {

		static final int TOUCH_DOWN = 0, TOUCH_DRAGGED = 1, TOUCH_UP = 2, KEY_DOWN = 3, KEY_UP = 4;

		private int type, x, y, pointer, keycode;

		InputEvent(int type, int x, int y, int pointer, int keycode) {
			this.type = type;
			this.x = x;
			this.y = y;
			this.pointer = pointer;
			this.keycode = keycode;
		}

		public void run() {
			InputProcessor processor = view_input.getInputProcessor();
			if (processor == null) {
				return;
			}
			switch (type) {
			case TOUCH_DOWN:
				processor.touchDown(x, y, pointer, Buttons.LEFT);
				break;
			case TOUCH_DRAGGED:
				processor.touchDragged(x, y, pointer);
				break;
			case TOUCH_UP:
				processor.touchUp(x, y, pointer, Buttons.LEFT);
				break;
			case KEY_DOWN:
				processor.keyDown(keycode);
				break;
			case KEY_UP:
				processor.keyUp(keycode);
				break;
			}
		}
	}

	/** The content view: its touches, in pixels with y down, go to the input processor. */
	private class GameView extends View {

		public GameView(Context context) {
			super(context);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			int index = event.getActionIndex();
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				Post(InputEvent.TOUCH_DOWN, event, index);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int i = 0; i < event.getPointerCount(); i++) {
					Post(InputEvent.TOUCH_DRAGGED, event, i);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
				Post(InputEvent.TOUCH_UP, event, index);
				break;
			}
			return true;
		}

		private void Post(int type, MotionEvent event, int index) {
			app.postRunnable(new InputEvent(type, (int)event.getX(index), (int)event.getY(index),
					event.getPointerId(index), 0));
		}
	}
}
