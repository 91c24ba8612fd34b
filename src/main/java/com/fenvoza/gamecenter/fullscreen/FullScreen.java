/*
 * Works in two phases. A worker thread fetches the game description and its image, then posts
 * show() to the UI thread, which adds an ImageView over the content and arms a timer.
 * mFullScreenView is the only shared state: it is non-null exactly while an overlay is attached.
 * Every close path (tap, BACK, timer) goes through closeFullScreen, which detaches the view and
 * clears it.
 */
package com.fenvoza.gamecenter.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvoza.gamecenter.featuregames.DFeatureGamesFactory;
import com.fenvoza.gamecenter.net.DFetchManager;
import com.fenvoza.gamecenter.net.DNetworkStatus;
import com.fenvoza.gamecenter.utils.DBase64;
import com.fenvoza.gamecenter.utils.DFillPro;
import com.fenvoza.gamecenter.utils.DGlobalParams;
import com.fenvoza.gamecenter.utils.DGlobalPrefences;

import org.json.JSONObject;

/**
 * The full-screen featured game: fetched off the UI thread, shown over the activity when it is not
 * installed; a tap opens its market page, BACK or the time given closes it.
 **/
public class FullScreen {
	/**
	 * Volatile, so that a write on one thread is seen by isShowing on another.
	 */
	private static volatile ImageView mFullScreenView = null;

	public static boolean isShowing() {
		return mFullScreenView != null;
	}

	/**
	 * Shows the featured game for the given seconds, after which it closes by itself.
	 **/
	public static void showFullScreen(final Activity activity, final int seconds) {
		if (!DNetworkStatus.isNetworkAvailable(activity)) {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				final DFullScreenGame game = fetchFullScreenGame();
				// The package name is the text after the first '=' of the market URI, up to any
				// second '='. Only a package for which isPackageUnInstall reports true goes on to
				// be shown.
				if (game == null || !DFeatureGamesFactory.isPackageUnInstall(activity, game.mMarketUri.split("=")[1])) {
					return;
				}
				final byte[] image = getImage(game.mImageUri, activity);
				if (image == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						show(activity, game, image, seconds);
					}
				});
			}
		}).start();
	}

	/**
	 * The game the server names now, kept in the preferences; the one kept earlier when the server
	 * does not answer.
	 **/
	private static DFullScreenGame fetchFullScreenGame() {
		try {
			byte[] data = DFetchManager.getImageFromNet(DGlobalParams.SERVER_FULLSCREEN_URL);
			// With no answer the stored game stays. Malformed JSON throws into the catch with the
			// same result, so the return below gives the last good game.
			if (data != null) {
				JSONObject json = new JSONObject(new String(data, "utf-8"));
				DGlobalPrefences.setFullScreenGame(new DFullScreenGame(json.getString("fullscreengame_marketuri"),
						json.getString("fullscreengame_imageuri")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DGlobalPrefences.getFullScreenGame();
	}

	/**
	 * The image cached as the feature images are (named by the Base64 of its url, SD card or
	 * internal storage), fetched and cached when missing.
	 **/
	private static byte[] getImage(String imageuri, Context context) {
		// URL-safe Base64 has no '/', so any URL maps to a single flat file name.
		String fileName = new String(DBase64.encode(imageuri.getBytes()));
		boolean sdcard = DFillPro.SDCard.hasSDCard();
		byte[] image = null;
		if (sdcard) {
			image = DFillPro.SDCard.getFile(fileName);
		} else {
			image = DFillPro.innerPhone.getFile(fileName, context);
		}
		// An empty cached file counts as missing and is fetched again.
		if (image == null || image.length == 0) {
			image = DFetchManager.getImageFromNet(imageuri);
			// A failed or empty download is not cached, so the next call tries again.
			if (image == null || image.length == 0) {
				return null;
			}
			if (sdcard) {
				DFillPro.SDCard.saveFile(fileName, image);
			} else {
				DFillPro.innerPhone.saveFile(fileName, image, context);
			}
		}
		return image;
	}

	private static void show(final Activity activity, final DFullScreenGame game, byte[] image, int seconds) {
		final ImageView view = new ImageView(activity);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closed first, so the overlay is gone whether or not the market page opens.
				closeFullScreen();
				try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(game.mMarketUri)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mFullScreenView = view;
		// The timer closes only the view it was armed for: if this view was closed and another
		// shown, the old timer finds a different mFullScreenView and does nothing. The delay is
		// computed as a long, so 5 seconds gives 5000 ms with no int overflow.
		view.postDelayed(new Runnable() {
			public void run() {
				if (mFullScreenView == view) {
					closeFullScreen();
				}
			}
		}, seconds * 1000L);
	}

	public static void closeFullScreen() {
		if (mFullScreenView != null) {
			((ViewGroup) mFullScreenView.getParent()).removeView(mFullScreenView);
			mFullScreenView = null;
		}
	}

	public static boolean onFullScreenKeyDown(int keyCode, KeyEvent event) {
		// True tells the caller that BACK was used; any other key, or BACK with nothing showing,
		// gives false.
		if (keyCode == KeyEvent.KEYCODE_BACK && isShowing()) {
			closeFullScreen();
			return true;
		}
		return false;
	}
}
