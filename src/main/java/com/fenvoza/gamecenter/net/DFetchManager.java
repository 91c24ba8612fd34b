package com.fenvoza.gamecenter.net;

// SKELETON: compile-only, to be written for real.
public class DFetchManager {
	public static byte[] getImageFromNet(String url) { return null; }
}
