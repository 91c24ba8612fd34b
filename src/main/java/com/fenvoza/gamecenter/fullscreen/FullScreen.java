package com.fenvoza.gamecenter.fullscreen;

import android.app.Activity;
import android.view.KeyEvent;

// SKELETON: compile-only, to be written for real.
public class FullScreen {
	public static boolean isShowing() { return false; }
	public static void showFullScreen(Activity activity, int seconds) {}
	public static void closeFullScreen() {}
	public static boolean onFullScreenKeyDown(int keyCode, KeyEvent event) { return false; }
}
