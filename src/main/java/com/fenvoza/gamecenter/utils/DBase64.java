/*
 * Fixes the flags in one place, so that names encoded here decode back with the same alphabet.
 */
package com.fenvoza.gamecenter.utils;

import android.util.Base64;

/**
 * Base64 in the URL-safe alphabet without line wraps: an encoded URL serves as a file name.
 **/
public class DBase64 {
	public static byte[] encode(byte[] data) {
		return Base64.encode(data, Base64.URL_SAFE | Base64.NO_WRAP);
	}

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP);
	}
}
