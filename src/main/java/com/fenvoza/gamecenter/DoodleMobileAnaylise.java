package com.fenvoza.gamecenter;

import android.app.Activity;

// SKELETON: compile-only, to be written for real.
public class DoodleMobileAnaylise {
	public static int gAppType = 0;
	public static void onCreate(Activity activity) {}
	public static void onStop(Activity activity) {}
	public static String getInstalledAllDMPkgName() { return ""; }
}
