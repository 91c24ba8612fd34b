/*
 * Holds the market URI and image URL of the full-screen game and writes them as a two-key JSON
 * object.
 */
package com.fenvoza.gamecenter.fullscreen;

import org.json.JSONObject;

public class DFullScreenGame {
	public String mMarketUri = null;//market中应用的uri
	public String mImageUri = null;//全屏图片url

	public DFullScreenGame(String marketuri, String imageuri) {
		this.mMarketUri = marketuri;
		this.mImageUri = imageuri;
	}

	/**
	 * The JSON form that the server sends and DGlobalPrefences stores and reads back.
	 **/
	@Override
	public String toString() {
		try {
			JSONObject json = new JSONObject();
			json.put("fullscreengame_imageuri", mImageUri);
			json.put("fullscreengame_marketuri", mMarketUri);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only if building the JSON throws; the caller then gets an empty string.
		return "";
	}
}
