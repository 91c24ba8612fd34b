/*
 * Runs the pinball title screen: it draws a play button, an options button and rate and more-games
 * buttons, and it can slide an options panel in and out to toggle music, sound and vibration,
 * which are saved in SharedPreferences. libGDX calls render each frame and routes input through
 * touchDown, touchUp and keyDown. The two-value game_status picks which touch handler, logic
 * update and drawing path runs. A press only marks a button as held so it draws pressed, and its
 * action fires on release. LoadAllRectangle has to run before CreateOptionAndReadSetting, because
 * the option panel receives the rectangle references and ReadSetting dereferences
 * optionGameScreen.
 */
package com.velveria.PinballGame;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.fenvoza.gamecenter.fullscreen.FullScreen;
import com.velveria.PinballGame.Math.OverlapTester;
import com.velveria.PinballGame.Sound.PinballSound;
import com.velveria.PinballGame.Sound.SoundNameString;
import com.velveria.PinballGame.Sound.VibrateManager;

/**
 * Acts as both the Screen and its own input processor, so the same object handles drawing and
 * touches.
 */
public class LogoGameScreen extends InputAdapter implements Screen {
 /**
  * GAME_RUNNING shows only the title buttons; GAME_OPTION also draws the sliding panel and sends
  * touches to the option toggles.
  */
 private final int GAME_RUNNING = 0;
 private final int GAME_OPTION = 1;

 /**
  * Set true when more-games is released, and nothing in this class resets it.
  */
 public static boolean is_moreGame_touch = false;

 private int game_status = GAME_RUNNING;

 private OrthographicCamera camera;

 private SpriteBatch spriteBatch;

 private Game game;

 private boolean is_music_open = true;
 private boolean is_sound_open = true;
 private boolean is_vibrate_open = true;

 /**
  * Makes sure the main menu textures are loaded only on the first play tap; later taps just switch
  * screens.
  */
 private boolean has_into_mainmenu_screen = false;

 /**
  * One atlas texture; LoadAllTexture cuts every region below out of it by pixel coordinates.
  */
 private Texture logo_gamescreen = null;
 private TextureRegion logo_gamescreen_background = null;
 private TextureRegion logo_gamescreen_touch = null;
 private TextureRegion logo_gamescreen_touch_effect = null;
 private TextureRegion option_element_background_texture = null;
 private TextureRegion option_element_effect_background_texture = null;
 private TextureRegion rate_button = null;
 private TextureRegion play_texture = null;
 private TextureRegion option_texture = null;
 private TextureRegion moreGames_button = null;

 /**
  * All rectangles are in camera world units (24 by 40), not pixels.
  */
 private Rectangle logo_gamescreen_touch_rectangle = null;
 private Rectangle logo_gamescreen_option_rectangle = null;
 private Rectangle option_background_rectangle = null;
 private Rectangle option_music_element_background_rectangle = null;
 private Rectangle option_vibrate_element_background_rectangle = null;
 private Rectangle option_sound_element_background_rectangle = null;
 private Rectangle rate_element_background_rectangle = null;
 private Rectangle moreGames_element_background_rectangle = null;
 private Rectangle rate_button_rectangle = null;
 private Rectangle moreGames_button_rectangle = null;
 private Rectangle play_rectangle = null;
 private Rectangle option_rectangle = null;
 private Rectangle option_cancel_rectangle = null;

 /**
  * Press/release pair: a touch down inside the play rectangle sets is_touch_down, and touch up
  * turns it into is_touch_up, which UpdateGameLogic consumes on the next frame.
  */
 private boolean is_touch_down = false;
 private boolean is_touch_up = false;

 /**
  * The same pair for the options button, except that CheckGameRunningStatus consumes is_option_up
  * straight away during touch up.
  */
 private boolean is_option_down = false;
 private boolean is_option_up = false;

 /**
  * The editor is created in ReadSetting and reused by every toggle, so ReadSetting must run before
  * any option touch.
  */
 private SharedPreferences sharedPreferences;
 private SharedPreferences.Editor editor;

 /**
  * Reused for every unproject call instead of allocating a vector per touch.
  */
 private Vector3 touchPoint = new Vector3();

 private boolean is_rate_touch_down = false;
 private boolean is_moreGames_touch_down = false;

 private OptionGameScreen optionGameScreen = null;

 /**
  * The camera is created before the sprite batch, since the batch takes its projection from
  * camera.combined.
  */
 public LogoGameScreen(Game game) {
  super();

  this.game = game;

  is_touch_down = false;
  is_touch_up = false;
  game_status = GAME_RUNNING;

  CreateCamera();

  CreateSpriteBatch();
 }

 /**
  * Stored values are 0 when the key is absent (the getInt default), 1 after switching on and 2
  * after switching off; both 0 and 1 mean on. On a fresh install all three read 0, so music, sound
  * and vibration all start on. Each value is copied to this class, to the static flags in
  * SoundNameString or VibrateManager, and to the option panel.
  */
 public void ReadSetting() {
  sharedPreferences = PinballGameActivity.current_activity
    .getSharedPreferences("count", Context.MODE_PRIVATE);
  editor = sharedPreferences.edit();
  int music_status = sharedPreferences.getInt("is_music_open", 0);
  if (music_status == 0) {
   is_music_open = true;
   SoundNameString.is_music_open = true;
   optionGameScreen.SetMusicOpen(true);
  } else if (music_status == 1) {
   is_music_open = true;
   SoundNameString.is_music_open = true;
   optionGameScreen.SetMusicOpen(true);
  } else {
   is_music_open = false;
   SoundNameString.is_music_open = false;
   optionGameScreen.SetMusicOpen(false);
  }
  int sound_status = sharedPreferences.getInt("is_sound_open", 0);
  if (sound_status == 0) {
   is_sound_open = true;
   SoundNameString.is_sound_open = true;
   optionGameScreen.SetSoundOpen(true);
  } else if (sound_status == 1) {
   is_sound_open = true;
   SoundNameString.is_sound_open = true;
   optionGameScreen.SetSoundOpen(true);
  } else {
   is_sound_open = false;
   SoundNameString.is_sound_open = false;
   optionGameScreen.SetSoundOpen(false);
  }
  int vibrate_status = sharedPreferences.getInt("is_vibrate_open", 0);
  if (vibrate_status == 0) {
   is_vibrate_open = true;
   VibrateManager.is_vibrate_open = true;
   optionGameScreen.SetVibrateOpen(true);
  } else if (vibrate_status == 1) {
   is_vibrate_open = true;
   VibrateManager.is_vibrate_open = true;
   optionGameScreen.SetVibrateOpen(true);
  } else {
   is_vibrate_open = false;
   VibrateManager.is_vibrate_open = false;
   optionGameScreen.SetVibrateOpen(false);
  }
 }

 public void CreateCamera() {
  // A 24 by 40 viewport centred at (12, 20) puts the world origin at the bottom-left corner, with
  // y pointing up. The 480 by 800 background region drawn at 24 by 40 gives 20 pixels per world
  // unit.
  camera = new OrthographicCamera(24.0f, 40.0f);
  camera.position.set(12.0f, 20.0f, 0);
  camera.update();
 }

 public void CreateSpriteBatch() {
  spriteBatch = new SpriteBatch();
  // The projection is set once here, so later camera changes would not reach the batch.
  spriteBatch.setProjectionMatrix(camera.combined);
 }

 /**
  * If the atlas is not loaded, the libGDX AssetManager get call throws rather than returning null.
  */
 public void LoadAllTexture() {

  logo_gamescreen = LoadGameScreen.asset_manager.get(
    "logo_gamescreen_background.png", Texture.class);

  // When the texture is null, every region stays null and DrawGameScreen's null checks skip
  // drawing them.
  if (logo_gamescreen != null) {
   logo_gamescreen_background = new TextureRegion(logo_gamescreen, 2, 2,
     480, 800);

   logo_gamescreen_touch = new TextureRegion(logo_gamescreen, 2, 895, 242,
     85);

   logo_gamescreen_touch_effect = new TextureRegion(logo_gamescreen, 2, 804,
     242, 89);

   option_element_effect_background_texture = new TextureRegion(
     logo_gamescreen, 374, 808, 111, 111);
   option_element_background_texture = new TextureRegion(logo_gamescreen,
     253, 808, 111, 111);

   rate_button = new TextureRegion(logo_gamescreen, 412, 950, 59, 20);

   moreGames_button = new TextureRegion(logo_gamescreen, 0, 980, 73, 44);

   play_texture = new TextureRegion(logo_gamescreen, 273, 936, 89, 26);
   option_texture = new TextureRegion(logo_gamescreen, 260, 978, 234, 93);

  }
 }

 /**
  * CreateOptionScreen must come first because ReadSetting calls setters on optionGameScreen.
  */
 public void CreateOptionAndReadSetting() {
  CreateOptionScreen();
  ReadSetting();
 }

 /**
  * The panel gets the rectangle objects themselves, so they must already exist; if
  * LoadAllRectangle has not run, it receives nulls.
  */
 public void CreateOptionScreen() {
  optionGameScreen = new OptionGameScreen();
  optionGameScreen.SetOptionScreenShow(true);
  optionGameScreen.SetMusicOpen(optionGameScreen.GetMusicOpen());
  optionGameScreen.SetSoundOpen(optionGameScreen.GetSoundOpen());
  optionGameScreen.SetCancelButtonTouchdown(false);
  optionGameScreen.SetDoneFlag(false);

  optionGameScreen.SetOptionBackgroundRectangle(option_background_rectangle);
  optionGameScreen
    .SetOptionLeftElementBackgroundRectangle(option_music_element_background_rectangle);
  optionGameScreen
    .SetOptionRightElementBackgroundRectangle(option_vibrate_element_background_rectangle);
  optionGameScreen
    .SetOptionMiddleBackgroundRectangle(option_sound_element_background_rectangle);
  optionGameScreen.SetOptionCancelRectangle(option_cancel_rectangle);
  // The panel starts a full screen width to the left, entirely off screen, which is the position
  // CheckGameOptionStatus treats as closed.
  optionGameScreen
    .SetBeginPositionX(-24.0f);
 }

 /**
  * Hit areas and draw areas share these rectangles, so moving one moves both the picture and its
  * touch zone.
  */
 public void LoadAllRectangle() {
  logo_gamescreen_touch_rectangle = new Rectangle(5.8f, 9.5f,
    12.4f, 4.37f);

  logo_gamescreen_option_rectangle = new Rectangle(5.8f, 5.3f,
    12.4f, 4.27f);

  option_background_rectangle = new Rectangle(1.5f, 9.5f,
    21.0f, 11.5f);

  // Offset from the panel background: x = 1.5 + 19.1 = 20.6 and y = 9.5 + 9.7 = 19.2, a 3.4-unit
  // square whose right edge lands at x = 24.0, the right edge of the screen.
  option_cancel_rectangle = new Rectangle(option_background_rectangle.x
    + 19.1f,
    option_background_rectangle.y + 9.7f,
    3.4f, 3.4f);

  option_music_element_background_rectangle = new Rectangle(
    3.5f, 12.0f, 5.0f,
    5.0f);

  option_sound_element_background_rectangle = new Rectangle(
    9.25f, 12.0f,
    5.0f, 5.0f);

  option_vibrate_element_background_rectangle = new Rectangle(
    15.0f, 12.0f,
    5.0f, 5.0f);

  rate_button_rectangle = new Rectangle(20.0f,
    6.6f,
    2.0f,
    1.5f);

  moreGames_button_rectangle = new Rectangle(19.8f,
    10.6f, 2.2f,
    2.2f);

  play_rectangle = new Rectangle(9.5f,
    10.75f, 5.0f,
    1.47f);

  rate_element_background_rectangle = new Rectangle(
    18.7f, 5.2f,
    4.5f,
    4.5f);

  option_rectangle = new Rectangle(8.8f,
    2.9f, 10.8f,
    5.07f);

  moreGames_element_background_rectangle = new Rectangle(
    18.7f, 9.5f,
    4.5f,
    4.5f);

 }

 @Override
 public void render(float delta) {
  GL20 gl = Gdx.gl;
  gl.glClearColor(0f, 0f, 0f, 0f);
  gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

  // Re-registered every frame so this screen takes input back after another processor replaced it;
  // catching the back key keeps Android from closing the activity and sends it to keyDown instead.
  Gdx.input.setInputProcessor(this);
  Gdx.input.setCatchBackKey(true);

  spriteBatch.begin();

  // In the option state the title screen is drawn first and the panel is drawn over it.
  switch (game_status) {
   case GAME_RUNNING:
    UpdateGameLogic();
    DrawGameScreen();
    break;
   case GAME_OPTION:
    UpdateGameOptionLogic();

    DrawGameScreen();
    DrawGameOptionScreen();
    break;
   default:
    break;
  }
  spriteBatch.end();
 }

 /**
  * Always returns true, so the touch is consumed whatever the state.
  */
 public boolean touchDown(int x, int y, int pointer, int button) {
  switch (game_status) {
   case GAME_RUNNING:
    UpdateGameRunningTouchDown(x, y);
    break;
   case GAME_OPTION:
    UpdateGameOptionTouchDown(x, y);
    break;
   default:
    break;
  }
  return true;
 }

 public void UpdateGameRunningTouchDown(int x, int y) {
  // While PinballGameActivity.has_show is true, all touches on this screen are ignored.
  if (PinballGameActivity.has_show == false) {
   // unproject turns screen pixels, with y pointing down, into world units with y pointing up.
   camera.unproject(touchPoint.set(x, y, 0));

   // The four tests are independent, so one point can set several flags. The play and options
   // rectangles overlap for y from 9.5 to 9.57, and the rate and more-games rectangles overlap for
   // y from 9.5 to 9.7.
   if (OverlapTester.pointInRectangle(logo_gamescreen_touch_rectangle.x,
     logo_gamescreen_touch_rectangle.y,
     logo_gamescreen_touch_rectangle.width,
     logo_gamescreen_touch_rectangle.height, touchPoint.x,
     touchPoint.y)) {
    is_touch_down = true;
   }

   if (OverlapTester.pointInRectangle(logo_gamescreen_option_rectangle.x,
     logo_gamescreen_option_rectangle.y,
     logo_gamescreen_option_rectangle.width,
     logo_gamescreen_option_rectangle.height, touchPoint.x,
     touchPoint.y)) {
    is_option_down = true;
   }

   if (OverlapTester.pointInRectangle(
     rate_element_background_rectangle, touchPoint.x,
     touchPoint.y)) {
    is_rate_touch_down = true;
   }

   if (OverlapTester.pointInRectangle(
     moreGames_element_background_rectangle, touchPoint.x,
     touchPoint.y)) {
    is_moreGames_touch_down = true;
   }
  }
 }

 public void UpdateGameOptionTouchDown(int x, int y) {
  if (PinballGameActivity.has_show == false) {
   camera.unproject(touchPoint.set(x, y, 0));

   // Each toggle fires on touch down, unlike the title buttons, which fire on release.
   if (OverlapTester.pointInRectangle(
     optionGameScreen.GetOptionLeftElementBackgroundRectangle(),
     touchPoint.x, touchPoint.y)) {

    // The click is played before the flags change, so turning music off or on clicks only while
    // sound is on.
    if (is_music_open == true) {
     if (is_sound_open) {
      PlayButtonSound();
     }

     optionGameScreen.SetMusicOpen(false);

     SoundNameString.is_music_open = false;
     is_music_open = false;

     // Value 2 records off, which ReadSetting tells apart from the absent default 0; commit writes
     // synchronously before music stops.
     editor.putInt("is_music_open", 2);
     editor.commit();

     StopMusic();

    } else {
     if (is_sound_open) {
      PlayButtonSound();
     }

     optionGameScreen.SetMusicOpen(true);

     SoundNameString.is_music_open = true;
     is_music_open = true;

     editor.putInt("is_music_open", 1);
     editor.commit();

     PlayMusic();
    }
   }

   if (OverlapTester.pointInRectangle(
     optionGameScreen.GetOptionMiddleBackgroundRectangle(),
     touchPoint.x, touchPoint.y)) {

    // Turning sound off still clicks because the flag is still true at the check. Turning it on
    // stays silent because the flag is still false when the else branch checks it.
    if (is_sound_open == true) {

     if (is_sound_open) {
      PlayButtonSound();
     }

     SoundNameString.is_sound_open = false;
     optionGameScreen.SetSoundOpen(false);
     is_sound_open = false;

     editor.putInt("is_sound_open", 2);
     editor.commit();

    } else {
     if (is_sound_open) {
      PlayButtonSound();
     }

     SoundNameString.is_sound_open = true;
     optionGameScreen.SetSoundOpen(true);
     is_sound_open = true;

     editor.putInt("is_sound_open", 1);
     editor.commit();
    }
   }

   if (OverlapTester
     .pointInRectangle(
       optionGameScreen.GetOptionRightElementBackgroundRectangle(),
       touchPoint.x, touchPoint.y)) {

    if (is_vibrate_open == true) {

     if (is_sound_open) {
      PlayButtonSound();
     }

     VibrateManager.is_vibrate_open = false;
     optionGameScreen.SetVibrateOpen(false);
     is_vibrate_open = false;

     editor.putInt("is_vibrate_open", 2);
     editor.commit();

    } else {

     if (is_sound_open) {
      PlayButtonSound();
     }

     VibrateManager.is_vibrate_open = true;
     optionGameScreen.SetVibrateOpen(true);
     is_vibrate_open = true;

     editor.putInt("is_vibrate_open", 1);
     editor.commit();

    }
   }

   // The cancel button only records the press here; the panel starts sliding out on touch up.
   if (OverlapTester.pointInRectangle(
     optionGameScreen.GetOptionCancelRectangle(), touchPoint.x,
     touchPoint.y)) {

    optionGameScreen.SetCancelButtonTouchdown(true);
   }

  }
 }

 /**
  * In the option state CheckGameStatus usually finds the panel still on screen, so the return to
  * GAME_RUNNING normally happens later, from render once the slide-out reaches -24.
  */
 public boolean touchUp(int x, int y, int pointer, int button) {
  switch (game_status) {
   case GAME_RUNNING:
    UpdateGameRunningTouchUp();
    break;
   case GAME_OPTION:
    UpdateGameOptionTouchUp();
    // This check only switches back when the panel is already at -24 or less, for example after a
    // back key press while it was still closed.
    CheckGameStatus();
    break;
   default:
    break;
  }
  return true;
 }

 /**
  * A release anywhere fires a button whose press started inside its rectangle, because none of
  * these checks look at the release point.
  */
 public void UpdateGameRunningTouchUp() {
  if (is_touch_down) {
   is_touch_down = false;
   is_touch_up = true;

   // Unlike the rate and more-games paths, this click is not gated on is_sound_open.
   if (LoadGameScreen.asset_manager
     .isLoaded(SoundNameString.button_sound)) {
    PinballSound.PlaySound(LoadGameScreen.asset_manager.get(
      SoundNameString.button_sound, Sound.class));
   }
  }

  if (is_option_down) {
   is_option_down = false;
   is_option_up = true;

   if (LoadGameScreen.asset_manager
     .isLoaded(SoundNameString.button_sound)) {
    PinballSound.PlaySound(LoadGameScreen.asset_manager.get(
      SoundNameString.button_sound, Sound.class));
   }

   // This moves straight to CheckGameRunningStatus, which starts the slide-in and switches to
   // GAME_OPTION within this same touch up.
   CheckGameStatus();

  }

  // The press flag is cleared only after the message is sent, so the pressed image shows until
  // release.
  if (is_rate_touch_down) {

   if (is_sound_open) {
    PlayButtonSound();
   }

   // message 2: rate entry
   ((PinballGameActivity) PinballGameActivity.current_activity).handler
     .sendEmptyMessage(2);
   is_rate_touch_down = false;
  }

  if (is_moreGames_touch_down) {

   if (is_sound_open) {
    PlayButtonSound();
   }

   // message 5: more games
   ((PinballGameActivity) PinballGameActivity.current_activity).handler
     .sendEmptyMessage(5);
   is_moreGames_touch_down = false;

   // Music is stopped, and the static flag raised, at the moment the more-games message is posted.
   StopMusic();
   is_moreGame_touch = true;
  }
 }

 /**
  * A step of -2 moves the panel left 2 units per frame; from 0 it reaches -24 after 12 frames.
  */
 public void UpdateGameOptionTouchUp() {
  if (optionGameScreen.GetCancelButtonTouchdown()) {
   optionGameScreen.SetCancelButtonTouchdown(false);
   optionGameScreen.SetCancelButtonTouchUp(true);
   optionGameScreen
     .SetStepX(-2.0f);

   PlayButtonSound();
  }
 }

 /**
  * Keys other than back go to InputAdapter's default handling.
  */
 public boolean keyDown(int keycode) {
  if (keycode == Keys.BACK) {
   switch (game_status) {
    case GAME_RUNNING:
     UpdateGameRunningByBackKey();
     break;
    case GAME_OPTION:
     UpdateGameOptionByBackKey();
     break;
    default:
     break;
   }
   return true;
  } else {
   return super.keyDown(keycode);
  }
 }

 /**
  * When the full-screen view reports that it is showing, back only posts message 9 and returns. If
  * isShowing throws, the exception is swallowed and the app exits as if nothing were showing.
  */
 public void UpdateGameRunningByBackKey() {

  try {
   if (FullScreen.isShowing()) {
    // message 9: close the full screen ad
    ((PinballGameActivity) PinballGameActivity.current_activity).handler
      .sendEmptyMessage(9);
    return;
   }
  } catch (Exception ex) {

  }

  // The exit flag is set before exit() is called on the activity.
  PinballGameActivity.exit_application = true;

  ((PinballGameActivity) PinballGameActivity.current_activity).exit();
 }

 /**
  * Back in the option state acts like a cancel release without a prior press and starts the same
  * -2 slide-out.
  */
 public void UpdateGameOptionByBackKey() {
  optionGameScreen.SetCancelButtonTouchUp(true);
  optionGameScreen.SetStepX(-2.0f);
  CheckGameStatus();
 }

 public void CheckGameStatus() {
  switch (game_status) {
   case GAME_RUNNING:
    CheckGameRunningStatus();
    break;
   case GAME_OPTION:
    CheckGameOptionStatus();
    break;
   default:
    break;
  }
 }

 /**
  * is_option_up is consumed here, so the slide-in starts only once per release.
  */
 public void CheckGameRunningStatus() {
  if (is_option_up) {
   optionGameScreen
     .SetStepX(2.0f);
   game_status = GAME_OPTION;
   is_option_up = false;
  }

 }

 /**
  * Both conditions are needed: a released cancel button and a panel fully off screen at -24 or
  * less. Otherwise the title screen would take over mid-slide.
  */
 public void CheckGameOptionStatus() {
  if (optionGameScreen.GetCancelButtonTouchUp()
    && optionGameScreen.GetBeginPositionX() <= -24.0f) {
   optionGameScreen.SetCancelButtonTouchdown(false);
   optionGameScreen.SetCancelButtonTouchUp(false);
   game_status = GAME_RUNNING;
  }
 }

 public void resize(int width, int height) {
 }

 /**
  * Records the same screen index as show, and stops music when the app is paused.
  */
 public void pause() {
  PinballGameActivity.current_screen_index = 3;

  StopMusic();
 }

 public void dispose() {
 }

 public void resume() {
  Gdx.input.setInputProcessor(this);
 }

 /**
  * is_touch_up is cleared after switching so the switch happens once per release.
  */
 public void UpdateGameLogic() {

  if (is_touch_up) {
   if (!has_into_mainmenu_screen) {
    PinballGame.mainMenuScreen.LoadAllTexture();

    game.setScreen(PinballGame.mainMenuScreen);
    has_into_mainmenu_screen = true;
   } else {
    game.setScreen(PinballGame.mainMenuScreen);
   }
   is_touch_up = false;

  }
 }

 public void UpdateGameOptionLogic() {
  CheckGameStatus();
 }

 /**
  * The position is clamped first, then drawn, then advanced by the step, so each frame draws the
  * previous step's result. Example: sliding in from -24 with step 2 draws -24, -22, and so on up
  * to 0. After that each frame adds 2, and the next frame clamps it back to 0 and sets the done
  * flag.
  */
 public void DrawGameOptionScreen() {
  if (optionGameScreen.GetBeginPositionX() >= 0) {
   optionGameScreen.SetBeginPositionX(0);
   optionGameScreen.SetDoneFlag(true);
  }

  if (optionGameScreen.GetBeginPositionX() <= -24.0f) {
   optionGameScreen
     .SetBeginPositionX(-24.0f);
   optionGameScreen.SetDoneFlag(false);
  }

  // The shade is created and the panel disposed on every frame around Show.
  optionGameScreen.CreateShade();

  optionGameScreen.Show(spriteBatch);

  // The step never becomes zero, so this addition keeps running and is undone by the clamps at 0
  // and -24.
  optionGameScreen.SetBeginPositionX(optionGameScreen.GetBeginPositionX()
    + optionGameScreen.GetStepX());

  optionGameScreen.dispose();
 }

 /**
  * The draw order puts button backgrounds first and labels on top. The play and options buttons
  * share the same two regions, so they look alike apart from their labels.
  */
 public void DrawGameScreen() {
  if (logo_gamescreen_background != null) {
   spriteBatch.draw(logo_gamescreen_background, 0, 0,
     24.0f, 40.0f);
  }

  // Going by the code, a pressed rate or more-games button draws
  // option_element_background_texture, and an idle one draws
  // option_element_effect_background_texture.
  if (is_rate_touch_down) {
   if (option_element_background_texture != null) {
    spriteBatch.draw(option_element_background_texture,
      rate_element_background_rectangle.x,
      rate_element_background_rectangle.y,
      rate_element_background_rectangle.width,
      rate_element_background_rectangle.height);
   }
  } else {
   if (option_element_effect_background_texture != null) {
    spriteBatch.draw(option_element_effect_background_texture,
      rate_element_background_rectangle.x,
      rate_element_background_rectangle.y,
      rate_element_background_rectangle.width,
      rate_element_background_rectangle.height);
   }
  }

  if (is_moreGames_touch_down) {
   if (option_element_background_texture != null) {
    spriteBatch.draw(option_element_background_texture,
      moreGames_element_background_rectangle.x,
      moreGames_element_background_rectangle.y,
      moreGames_element_background_rectangle.width,
      moreGames_element_background_rectangle.height);
   }
  } else {
   if (option_element_effect_background_texture != null) {
    spriteBatch.draw(option_element_effect_background_texture,
      moreGames_element_background_rectangle.x,
      moreGames_element_background_rectangle.y,
      moreGames_element_background_rectangle.width,
      moreGames_element_background_rectangle.height);
   }
  }

  if (is_touch_down) {
   if (logo_gamescreen_touch_effect != null) {
    spriteBatch.draw(logo_gamescreen_touch_effect,
      logo_gamescreen_touch_rectangle.x,
      logo_gamescreen_touch_rectangle.y,
      logo_gamescreen_touch_rectangle.width,
      logo_gamescreen_touch_rectangle.height);
   }
  } else {
   if (logo_gamescreen_touch != null) {
    spriteBatch.draw(logo_gamescreen_touch,
      logo_gamescreen_touch_rectangle.x,
      logo_gamescreen_touch_rectangle.y,
      logo_gamescreen_touch_rectangle.width,
      logo_gamescreen_touch_rectangle.height);
   }
  }

  if (is_option_down) {
   if (logo_gamescreen_touch_effect != null) {
    spriteBatch.draw(logo_gamescreen_touch_effect,
      logo_gamescreen_option_rectangle.x,
      logo_gamescreen_option_rectangle.y,
      logo_gamescreen_option_rectangle.width,
      logo_gamescreen_option_rectangle.height);
   }
  } else {
   if (logo_gamescreen_touch != null) {
    spriteBatch.draw(logo_gamescreen_touch,
      logo_gamescreen_option_rectangle.x,
      logo_gamescreen_option_rectangle.y,
      logo_gamescreen_option_rectangle.width,
      logo_gamescreen_option_rectangle.height);
   }
  }

  if (moreGames_button != null) {
   spriteBatch.draw(moreGames_button,
     moreGames_button_rectangle.x,
     moreGames_button_rectangle.y,
     moreGames_button_rectangle.width,
     moreGames_button_rectangle.height);
  }

  if (rate_button != null) {
   spriteBatch.draw(rate_button, rate_button_rectangle.x,
     rate_button_rectangle.y, rate_button_rectangle.width,
     rate_button_rectangle.height);
  }

  if (play_texture != null) {
   spriteBatch.draw(play_texture, play_rectangle.x, play_rectangle.y,
     play_rectangle.width, play_rectangle.height);
  }

  // The options label is drawn 0.2 units left of its rectangle; the shift affects only the
  // picture, not any hit test.
  if (option_texture != null) {
   spriteBatch.draw(option_texture, option_rectangle.x - 0.2f,
     option_rectangle.y, option_rectangle.width,
     option_rectangle.height);
  }
 }

 /**
  * Checks only that the sound asset is loaded; callers decide whether is_sound_open applies.
  */
 public void PlayButtonSound() {
  if (LoadGameScreen.asset_manager.isLoaded(SoundNameString.button_sound)) {
   PinballSound.PlaySound(LoadGameScreen.asset_manager.get(
     SoundNameString.button_sound, Sound.class));
  }
 }

 public void PlayMusic() {
  if (LoadGameScreen.asset_manager.isLoaded(SoundNameString.scene_music)) {
   PinballSound.PlayMusic(LoadGameScreen.asset_manager.get(
     SoundNameString.scene_music, Music.class));
  }
 }

 public void StopMusic() {
  if (LoadGameScreen.asset_manager.isLoaded(SoundNameString.scene_music)) {
   PinballSound.StopMusic(LoadGameScreen.asset_manager.get(
     SoundNameString.scene_music, Music.class));
  }
 }

 @Override
 public void show() {
  PinballGameActivity.current_screen_index = 3;
  Gdx.input.setInputProcessor(this);
 }

 /**
  * Index -1 marks that this screen is no longer current; show and pause set it back to 3.
  */
 @Override
 public void hide() {
  PinballGameActivity.current_screen_index = -1;
 }
}
