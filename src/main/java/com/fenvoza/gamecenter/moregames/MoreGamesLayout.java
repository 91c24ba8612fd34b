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
	private static View moregames_view = null;

	public static void showMoreGames(Activity activity) {
		if (moregames_view != null) {
			return;
		}
		moregames_view = LayoutInflater.from(activity).inflate(R.layout.dm_moregames_layout, null);
		WebView webview = (WebView) moregames_view.findViewById(R.id.dm_moregames_webview);
		webview.loadUrl(DGlobalParams.SERVER_MOREGAMES_URL);
		activity.addContentView(moregames_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The page takes the keys from the game view, so that BACK reaches the activity
		webview.requestFocus();
	}

	public static boolean onMoreGamesKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && moregames_view != null) {
			((ViewGroup) moregames_view.getParent()).removeView(moregames_view);
			moregames_view = null;
			return true;
		}
		return false;
	}
}
