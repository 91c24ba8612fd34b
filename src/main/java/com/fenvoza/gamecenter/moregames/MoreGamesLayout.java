/*
 * Adds one inflated WebView page over the activity and removes it on BACK; mMoreGamesView,
 * non-null only while the page is attached, guards both.
 */
package com.fenvoza.gamecenter.moregames;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.fenvoza.gamecenter.utils.DGlobalParams;
import com.velveria.PinballGame.R;

/**
 * The more-games page over the activity: a WebView on the kit's page, whose links (market pages)
 * the system opens; BACK closes it.
 **/
public class MoreGamesLayout {
	private static View mMoreGamesView = null;

	public static void showMoreGames(Activity activity) {
		// A second call while the page is showing is ignored, so pages never stack.
		if (mMoreGamesView != null) {
			return;
		}
		// Inflated without a parent, the root loses its own layout params; addContentView below
		// supplies full-screen ones.
		mMoreGamesView = LayoutInflater.from(activity).inflate(R.layout.dm_moregames_layout, null);
		WebView webview = mMoreGamesView.findViewById(R.id.dm_moregames_webview);
		webview.loadUrl(DGlobalParams.SERVER_MOREGAMES_URL);
		activity.addContentView(mMoreGamesView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The page takes the keys from the game view, so that BACK reaches the activity
		webview.requestFocus();
	}

	public static boolean onMoreGamesKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed only when the page was open; otherwise false lets the activity
		// handle BACK.
		if (keyCode == KeyEvent.KEYCODE_BACK && mMoreGamesView != null) {
			((ViewGroup) mMoreGamesView.getParent()).removeView(mMoreGamesView);
			mMoreGamesView = null;
			return true;
		}
		return false;
	}
}
