/*
 * Holds the option panel's switch and button states, its screen rectangles and its texture
 * regions, and draws the panel while it is shown. The rectangles and the slide offset come in
 * through setters. Show then draws the shade, the background, the three switches and the cancel
 * button in that order, each from the region matching its flag and shifted by begin_position_x.
 * The constructor cuts regions only if the title texture is already loaded, and CreateShade and
 * dispose own the shade texture.
 */
package com.velveria.PinballGame;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * The title's option panel: music, sound and vibration switches and a cancel button, drawn
 * begin_position_x units to the side of their rectangles while the panel slides. Its regions are
 * cut from the title atlas, so the title's LoadAllTexture must have run first.
 */
public class OptionGameScreen {

	private boolean is_option_screen_show = false;
	private boolean is_music_open = true;
	private boolean is_sound_open = true;
	private boolean is_vibrate_open = true;
	private boolean is_cancel_button_touchdown = false;
	private boolean is_cancel_button_touchup = false;
	private boolean done_flag = false;

	/**
	 * Horizontal offset added to every drawn rectangle; 0 draws the panel exactly where its
	 * rectangles lie.
	 */
	private float begin_position_x = 0;
	private float step_x = 0;

	private Rectangle option_background_rectangle;
	private Rectangle option_left_element_background_rectangle;
	private Rectangle option_right_element_background_rectangle;
	private Rectangle option_middle_background_rectangle;
	private Rectangle option_cancel_rectangle;

	private TextureRegion option_background = null;
	private TextureRegion music_open = null, music_close = null;
	private TextureRegion sound_open = null, sound_close = null;
	private TextureRegion vibrate_open = null, vibrate_close = null;
	private TextureRegion cancel_button = null, cancel_button_effect = null;

	private Texture background_shade_texture = null;

	public OptionGameScreen() {
		// Without this texture loaded every region stays null, and Draw then skips those regions
		// instead of failing.
		if (LoadGameScreen.asset_manager.isLoaded("logo_gamescreen_background.png")) {
			Texture texture = LoadGameScreen.asset_manager.get("logo_gamescreen_background.png", Texture.class);
			// Pixel rectangles in the title texture: background 420 by 230, switch faces 100 by
			// 100 with the open face left of the closed one, cancel faces 68 by 68.
			option_background = new TextureRegion(texture, 500, 2, 420, 230);
			music_open = new TextureRegion(texture, 500, 240, 100, 100);
			music_close = new TextureRegion(texture, 610, 240, 100, 100);
			sound_open = new TextureRegion(texture, 720, 240, 100, 100);
			sound_close = new TextureRegion(texture, 830, 240, 100, 100);
			vibrate_open = new TextureRegion(texture, 500, 350, 100, 100);
			vibrate_close = new TextureRegion(texture, 610, 350, 100, 100);
			cancel_button = new TextureRegion(texture, 720, 350, 68, 68);
			cancel_button_effect = new TextureRegion(texture, 800, 350, 68, 68);
		}
	}

	/** A 60% opaque black shade laid over the title behind the panel. **/
	public void CreateShade() {
		background_shade_texture = CreateShadeTexture();
	}

	/** The shade stretched behind a panel; the tables' pause and leave panels use it too. **/
	public static Texture CreateShadeTexture() {
		// A small fill is enough because callers stretch it, here to 24 by 40; RGBA4444 keeps it
		// small.
		Pixmap pixmap = new Pixmap(32, 64, Pixmap.Format.RGBA4444);
		pixmap.setColor(0, 0, 0, 0.6f);
		pixmap.fill();
		Texture texture = new Texture(pixmap);
		// The texture holds its own copy of the pixels once built, so the pixmap can go at once.
		pixmap.dispose();
		// Each call returns a new texture that its caller owns and must dispose.
		return texture;
	}

	public void dispose() {
		// Nulling the field makes a second dispose do nothing and keeps Show from drawing a
		// disposed shade.
		if (background_shade_texture != null) {
			background_shade_texture.dispose();
			background_shade_texture = null;
		}
	}

	public void Show(SpriteBatch spriteBatch) {
		// A hidden panel draws nothing, not even the shade.
		if (!is_option_screen_show) {
			return;
		}
		if (background_shade_texture != null) {
			spriteBatch.draw(background_shade_texture, 0, 0, 24.0f, 40.0f);
		}
		// Background first, so the switch and button faces land on top of it.
		Draw(spriteBatch, option_background, option_background_rectangle);
		Draw(spriteBatch, is_music_open ? music_open : music_close, option_left_element_background_rectangle);
		Draw(spriteBatch, is_sound_open ? sound_open : sound_close, option_middle_background_rectangle);
		Draw(spriteBatch, is_vibrate_open ? vibrate_open : vibrate_close, option_right_element_background_rectangle);
		// The pressed face shows while the cancel button is held down.
		Draw(spriteBatch, is_cancel_button_touchdown ? cancel_button_effect : cancel_button, option_cancel_rectangle);
	}

	private void Draw(SpriteBatch spriteBatch, TextureRegion region, Rectangle rectangle) {
		if (region != null && rectangle != null) {
			// Only x shifts: with begin_position_x at 5, a rectangle at x 2 is drawn at 7, and the
			// rectangle itself keeps its resting position.
			spriteBatch.draw(region, rectangle.x + begin_position_x, rectangle.y, rectangle.width, rectangle.height);
		}
	}

	public void SetOptionScreenShow(boolean show) {
		is_option_screen_show = show;
	}

	public void SetMusicOpen(boolean open) {
		is_music_open = open;
	}

	public boolean GetMusicOpen() {
		return is_music_open;
	}

	public void SetSoundOpen(boolean open) {
		is_sound_open = open;
	}

	public boolean GetSoundOpen() {
		return is_sound_open;
	}

	public void SetVibrateOpen(boolean open) {
		is_vibrate_open = open;
	}

	public void SetCancelButtonTouchdown(boolean touchdown) {
		is_cancel_button_touchdown = touchdown;
	}

	public boolean GetCancelButtonTouchdown() {
		return is_cancel_button_touchdown;
	}

	public void SetCancelButtonTouchUp(boolean touchup) {
		is_cancel_button_touchup = touchup;
	}

	public boolean GetCancelButtonTouchUp() {
		return is_cancel_button_touchup;
	}

	public void SetDoneFlag(boolean done) {
		done_flag = done;
	}

	public void SetOptionBackgroundRectangle(Rectangle rectangle) {
		option_background_rectangle = rectangle;
	}

	public void SetOptionLeftElementBackgroundRectangle(Rectangle rectangle) {
		option_left_element_background_rectangle = rectangle;
	}

	public Rectangle GetOptionLeftElementBackgroundRectangle() {
		return option_left_element_background_rectangle;
	}

	public void SetOptionRightElementBackgroundRectangle(Rectangle rectangle) {
		option_right_element_background_rectangle = rectangle;
	}

	public Rectangle GetOptionRightElementBackgroundRectangle() {
		return option_right_element_background_rectangle;
	}

	public void SetOptionMiddleBackgroundRectangle(Rectangle rectangle) {
		option_middle_background_rectangle = rectangle;
	}

	public Rectangle GetOptionMiddleBackgroundRectangle() {
		return option_middle_background_rectangle;
	}

	public void SetOptionCancelRectangle(Rectangle rectangle) {
		option_cancel_rectangle = rectangle;
	}

	public Rectangle GetOptionCancelRectangle() {
		return option_cancel_rectangle;
	}

	public void SetBeginPositionX(float x) {
		begin_position_x = x;
	}

	public float GetBeginPositionX() {
		return begin_position_x;
	}

	public void SetStepX(float step) {
		step_x = step;
	}

	public float GetStepX() {
		return step_x;
	}
}
