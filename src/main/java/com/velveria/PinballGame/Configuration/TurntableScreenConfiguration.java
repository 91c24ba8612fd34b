package com.velveria.PinballGame.Configuration;

// SKELETON: compile-only, to be written for real.
public class TurntableScreenConfiguration {
	public static void initlization() {}
}
