package com.velveria.PinballGame;

import java.util.ArrayList;

// SKELETON: compile-only, to be written for real.
public class HighscoresGameScreen {
	public ArrayList<Integer> highscores_arraylist = new ArrayList<Integer>();
	public ArrayList<Integer> coin_highscores_arraylist = new ArrayList<Integer>();
	public ArrayList<Integer> turntable_highscores_arraylist = new ArrayList<Integer>();
	public ArrayList<Integer> classic_highscrores_arraylist = new ArrayList<Integer>();
	public ArrayList<Integer> christmas_highscrores_arraylist = new ArrayList<Integer>();

	public void readFromFile(int mode) {}
}
