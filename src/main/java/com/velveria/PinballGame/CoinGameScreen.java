package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

// SKELETON: compile-only, to be written for real.
public class CoinGameScreen extends InputAdapter implements Screen {

	public HighscoresGameScreen highscoresGameScreen = new HighscoresGameScreen();

	public CoinGameScreen(Game game) {
	}

	public void InitCoinGameScreen() {}
	public void CreateCamera() {}
	public void CreateShader() {}
	public void CreateWorld() {}
	public void CreateAllBodies() {}
	public void LoadAllRectangle() {}
	public void CreateSpriteBatch() {}
	public void InitGameStatus() {}
	public void SetGameStatus(int status) {}
	public void LoadAllTexture() {}
	public void LoadAllTextures() {}
	public void render(float delta) {}
	public void resize(int width, int height) {}
	public void show() {}
	public void hide() {}
	public void pause() {}
	public void resume() {}
	public void dispose() {}
}
