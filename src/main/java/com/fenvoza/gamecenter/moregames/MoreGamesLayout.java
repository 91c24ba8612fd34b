package com.fenvoza.gamecenter.moregames;

import android.app.Activity;
import android.view.KeyEvent;

// SKELETON: compile-only, to be written for real.
public class MoreGamesLayout {
	public static void showMoreGames(Activity activity) {}
	public static boolean onMoreGamesKeyDown(int keyCode, KeyEvent event) { return false; }
}
