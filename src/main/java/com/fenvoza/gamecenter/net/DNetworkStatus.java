package com.fenvoza.gamecenter.net;

import android.content.Context;

// SKELETON: compile-only, to be written for real.
public class DNetworkStatus {
	public static boolean isNetworkAvailable(Context context) { return false; }
}
