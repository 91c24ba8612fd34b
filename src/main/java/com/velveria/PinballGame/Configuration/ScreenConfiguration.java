package com.velveria.PinballGame.Configuration;

// SKELETON: compile-only, to be written for real.
public class ScreenConfiguration {
	public static void initlization() {}
}
