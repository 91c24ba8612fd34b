/*
 * Creates every game screen once and keeps each in a static field so other classes can switch to
 * it. It then shows the loading screen, and on resume it sends message 3 to the activity's
 * handler.
 */
package com.velveria.PinballGame;

import com.badlogic.gdx.Game;

/**
 * The libGDX game: every screen is created once here, before the loading screen that builds their
 * worlds is shown.
 */
public class PinballGame extends Game {

	public static GameScreen gameScreen;
	public static CoinGameScreen coinGameScreen;
	public static TurntableGameScreen turntableGameScreen;
	public static ClassicGameScreen classicGameScreen;
	public static ChristmasGameScreen christmasGameScreen;
	public static LogoGameScreen logoGameScreen;
	public static MainMenuScreen mainMenuScreen;

	@Override
	public void create() {
		gameScreen = new GameScreen(this);
		coinGameScreen = new CoinGameScreen(this);
		turntableGameScreen = new TurntableGameScreen(this);
		classicGameScreen = new ClassicGameScreen(this);
		christmasGameScreen = new ChristmasGameScreen(this);
		logoGameScreen = new LogoGameScreen(this);
		mainMenuScreen = new MainMenuScreen(this);
		// Set last, once every screen field above is filled.
		setScreen(new LoadGameScreen(this));
	}

	/** message 3: the game is back, so the activity hides its loading image. **/
	@Override
	public void resume() {
		// super first, so the current screen resumes before the activity is told.
		super.resume();
		((PinballGameActivity) PinballGameActivity.current_activity).handler.sendEmptyMessage(3);
	}
}
