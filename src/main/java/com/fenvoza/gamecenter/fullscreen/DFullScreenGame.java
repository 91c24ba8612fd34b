package com.fenvoza.gamecenter.fullscreen;

// SKELETON: compile-only, to be written for real.
public class DFullScreenGame {
	public DFullScreenGame(String marketuri, String imageuri) {}
}
