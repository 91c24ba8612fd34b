package com.fenvoza.gamecenter.utils;

// SKELETON: compile-only, to be written for real.
public class DBase64 {
	public static byte[] encode(byte[] data) { return data; }
	public static byte[] decode(String data) { return data.getBytes(); }
}
