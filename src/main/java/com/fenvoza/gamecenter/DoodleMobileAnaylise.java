/*
 * Counts activity sessions in process-wide statics and posts one report each time a session stops.
 * onCreate must run first: it stores the context, stamps the start time and bumps the count that
 * onStop and getInstalledAllDMPkgName read. onStop builds a form-encoded line and hands it to a
 * new thread, which sends it through postReport. Nothing is retried or queued.
 */
package com.fenvoza.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.fenvoza.gamecenter.featuregames.DFeatureGamesFactory;
import com.fenvoza.gamecenter.net.DNetworkStatus;
import com.fenvoza.gamecenter.utils.DGlobalParams;
import com.fenvoza.gamecenter.utils.DGlobalPrefences;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * The kit's session analytics: a session runs from onCreate to onStop, whose report is posted to
 * the analytics server off the UI thread.
 **/
public class DoodleMobileAnaylise {
	/** 0: this is a game, 1: an app **/
	public static int gAppType = 0;
	/**
	 * The application context rather than the activity, so that the static holds no activity; null
	 * until the first onCreate.
	 */
	private static Context mContext = null;
	private static long mSessionStartTime = 0;
	private static int mSessionCount = 0;

	public static void onCreate(Activity activity) {
		new DGlobalPrefences(activity);
		mContext = activity.getApplicationContext();
		mSessionStartTime = System.currentTimeMillis();
		mSessionCount++;
		DFeatureGamesFactory.getGameList(activity);
	}

	public static void onStop(Activity activity) {
		// With no connection the session's report is dropped, not kept for later.
		if (!DNetworkStatus.isNetworkAvailable(activity)) {
			return;
		}
		// A 65-second session that is the process's second gives "sl=65000&sc=2" after the package
		// name.
		final String report = "pn=" + activity.getPackageName() + "&sl="
				+ (System.currentTimeMillis() - mSessionStartTime) + "&sc=" + mSessionCount;
		// The POST runs on its own thread because Android refuses network calls on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				postReport(report);
			}
		}).start();
	}

	private static void postReport(String report) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(DGlobalParams.SERVER_ANALYTICS_URL).openConnection();
			conn.setConnectTimeout(4000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream os = conn.getOutputStream();
			os.write(report.getBytes("utf-8"));
			os.close();
			// Asking for the code completes the exchange; its value is not checked, so a rejected
			// report goes unnoticed.
			conn.getResponseCode();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The installed packages among the kit's games, joined with commas.
	 **/
	public static String getInstalledAllDMPkgName() {
		StringBuffer buf = new StringBuffer();
		try {
			// Before the first onCreate mContext is null; the exception is caught and the empty
			// string is returned.
			List<PackageInfo> packages = mContext.getPackageManager().getInstalledPackages(0);
			for (int i = 0; i < packages.size(); i++) {
				if (DGlobalParams.isInstalledTheseGames(packages.get(i).packageName)) {
					if (buf.length() > 0) {
						buf.append(",");
					}
					buf.append(packages.get(i).packageName);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buf.toString();
	}
}
