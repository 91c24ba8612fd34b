/*
 * Holds each table mode's best scores, saves each list to its own private file and draws one list.
 * Every method goes through GetHighscores, so an unknown mode uses the normal list. readFromFile
 * appends a file's lines to that list. AddScore sorts the list, trims it to five and rewrites the
 * file, and Draw shows the result each frame.
 */
package com.velveria.PinballGame;

import android.content.Context;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Each table's best scores, best first, kept in the app's internal storage so that they survive
 * restarts. Mode 0 normal, 1 coin, 2 turntable, 3 classic, 4 christmas.
 */
public class HighscoresGameScreen {
	public ArrayList<Integer> highscores_arraylist = new ArrayList<Integer>();
	public ArrayList<Integer> coin_highscores_arraylist = new ArrayList<Integer>();
	public ArrayList<Integer> turntable_highscores_arraylist = new ArrayList<Integer>();
	public ArrayList<Integer> classic_highscrores_arraylist = new ArrayList<Integer>();
	public ArrayList<Integer> christmas_highscrores_arraylist = new ArrayList<Integer>();

	private final int MAX_SCORES = 5;

	/**
	 * Modes outside 1 to 4, negative or too large, fall to the normal list, while the file names
	 * still use the number given.
	 */
	public ArrayList<Integer> GetHighscores(int mode) {
		switch (mode) {
		case 1:
			return coin_highscores_arraylist;
		case 2:
			return turntable_highscores_arraylist;
		case 3:
			return classic_highscrores_arraylist;
		case 4:
			return christmas_highscrores_arraylist;
		default:
			return highscores_arraylist;
		}
	}

	/** One score a line; no file yet leaves the list as it is (the menu clears it before). **/
	public void readFromFile(int mode) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(PinballGameActivity.current_activity.openFileInput("highscores_" + mode)));
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines are appended, not merged, so reading twice without clearing doubles each
				// score; a line that is not an integer throws and stops the read.
				GetHighscores(mode).add(Integer.parseInt(line));
			}
			reader.close();
		} catch (Exception e) {
		}
	}

	public void writeToFile(int mode) {
		try {
			// MODE_PRIVATE replaces the whole file, so it mirrors the list; any failure is
			// swallowed and the list in memory stays as it is.
			PrintWriter writer = new PrintWriter(PinballGameActivity.current_activity.openFileOutput("highscores_" + mode, Context.MODE_PRIVATE));
			for (int score : GetHighscores(mode)) {
				writer.println(score);
			}
			writer.close();
		} catch (Exception e) {
		}
	}

	/** A finished game's score into the list, best first, the best MAX_SCORES kept and written back. **/
	public void AddScore(int mode, int score) {
		ArrayList<Integer> list = GetHighscores(mode);
		list.add(score);
		// Example: 900, 500, 300, 200, 100 plus 400 sorts to 900, 500, 400, 300, 200, 100, and
		// index 5, the 100, is dropped.
		Collections.sort(list, Collections.reverseOrder());
		while (list.size() > MAX_SCORES) {
			list.remove(MAX_SCORES);
		}
		writeToFile(mode);
	}

	/** The list on highscores_background.png, the last game's score below it. **/
	public void Draw(SpriteBatch spriteBatch, BitmapFont font, int mode) {
		spriteBatch.draw(LoadGameScreen.asset_manager.get("highscores_background.png", Texture.class), 0, 0, 24, 40);
		ArrayList<Integer> list = GetHighscores(mode);
		for (int i = 0; i < list.size(); i++) {
			// Rows go 2.5 units down from 28, so the fifth is at 18, above the last score at 13.
			font.draw(spriteBatch, (i + 1) + ".  " + list.get(i), 7f, 28f - 2.5f * i);
		}
		font.draw(spriteBatch, "SCORE  " + GameScreen.total_scores, 7f, 13f);
	}
}
