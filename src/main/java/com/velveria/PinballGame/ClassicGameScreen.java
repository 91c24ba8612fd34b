package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

// SKELETON: compile-only, to be written for real.
public class ClassicGameScreen extends InputAdapter implements Screen {

	public HighscoresGameScreen highscoresGameScreen = new HighscoresGameScreen();

	public ClassicGameScreen(Game game) {
	}

	public void InitClassicGameScreen() {}
	public static int total_scores;
	public static com.badlogic.gdx.physics.box2d.Body dynmic_circle_ball;
	public static com.badlogic.gdx.physics.box2d.joints.RevoluteJoint bottom_left_flipper_Joint, bottom_right_flipper_Joint;
	public static int channel_first_lamp_flash_times, channel_second_lamp_flash_times, channel_third_lamp_flash_times, channel_fouth_lamp_flash_times, channel_fifth_lamp_flash_times;
	public static void CheckYellowChannel(boolean b) {}
	public float GetExpectFPS() { return 60; }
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
