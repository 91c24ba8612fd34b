package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics SDK: only the two session calls the app makes; it sends
 * nothing.
 */
public final class FlurryAgent {

	/**
	 * Empty, unlike Flurry's, which opens a session the SDK reports.
	 */
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
