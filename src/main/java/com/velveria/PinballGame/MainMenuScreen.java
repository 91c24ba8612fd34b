/*
 * Runs a game-select menu: a horizontal carousel of five scene cards plus an enter button, drawn
 * through a 24 by 40 unit camera. The touch callbacks only set flags and record positions.
 * touchDragged moves the card strip with the finger. touchUp either snaps the strip to the
 * neighbouring card or, for an undragged tap on a settled strip, switches to a loading state.
 * render draws every frame; in the loading state it shows a shade and a loading image for seven
 * frames before UpdateGameLogic prepares the chosen game screen, swaps the music and hands control
 * to it. LoadAllTexture and LoadAllRectangle must run before the screen is used: the touch
 * handlers use the rectangles unchecked, and drawing skips any region still null.
 */
package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.velveria.PinballGame.Math.OverlapTester;
import com.velveria.PinballGame.Sound.PinballSound;
import com.velveria.PinballGame.Sound.SoundNameString;

/**
 * Acts as both the Screen and its own input processor, and render registers it again every frame
 * so that events keep reaching it.
 */
public class MainMenuScreen extends InputAdapter implements Screen{
	
	/**
	 * The two states of the render switch. Loading draws a shade and delays the screen switch.
	 */
	private final int GAME_RUNNING = 0;
	private final int GAME_LOADING = 1;
	private int game_status = GAME_RUNNING;
	
	/**
	 * Counts frames drawn since entering the loading state. render runs the switch only once this
	 * exceeds 6, so frames 0 to 6 show the shade and the eighth frame switches screens.
	 */
	private int loading_begin_frame = 0;
	
	/**
	 * is_enter_button_touchdown is set by a press on the centre card, which also enters the
	 * selected scene. The touchup flags mark a release that is still waiting to be acted on.
	 */
	public boolean is_enter_button_touchdown = false;
	public boolean is_enter_button_touchup = false;
	public boolean is_scene_move_touchdown = false;
	public boolean is_scene_move_touchup = false;
	
	private Rectangle enter_button_rectangle;
	private Rectangle scenes_rectangle;
	private Rectangle scenes_move_rectangle;
	
	/**
	 * Holds the raw pixel x of the press that began a swipe. It becomes world units only after a
	 * pixel difference is taken from it.
	 */
	private float scene_move_begin_x = 0;
	private float move_distance_x = 0;
	
	/**
	 * Number of cards in the carousel. current_select_index is clamped to 0..4 in touchUp.
	 */
	private final int SCREEN_NUMBER = 5;
	
	/**
	 * Horizontal offset of the whole card strip from its rest position, in world units. It is 0
	 * when settled, equals the finger's drag distance during a swipe, and is animated back to 0
	 * after release.
	 */
	private float current_scenes_position_x = 0;
	private int current_select_index = 0;
	/**
	 * True only while the strip is at rest. Entering a scene and the card highlight both require
	 * it.
	 */
	private boolean done_flag = true;
	/**
	 * Direction of the settle animation. True moves the offset down toward 0, false moves it up
	 * toward 0.
	 */
	private boolean left_position = true;
	/**
	 * Becomes true once a touch strays 0.5 world units or more from its press point. A dragged
	 * touch never enters a scene.
	 */
	private boolean touch_drag = true;
	private boolean is_enter_touch_down = false;
	private boolean is_enter_touch_up = false;
	private boolean is_entering_running = false;
	
	private Vector3 touch_down_point = new Vector3();
	private Vector3 touch_up_point = new Vector3();
	
	private Texture mainmenu_background_first = null;
	private Texture mainmenu_background_second = null;
	
	private TextureRegion select_game_screen_1 = null;
	private TextureRegion select_game_screen_2 = null;
	private TextureRegion select_game_screen_3 = null;
	private TextureRegion select_game_screen_4 = null;
	private TextureRegion select_game_screen_5 = null;
	
	private TextureRegion select_game_background = null;
	private TextureRegion left_background_texture = null;
	private TextureRegion right_background_texture = null;
	
	private TextureRegion enter_touch_effect = null;
	
	private TextureRegion enter_background_texture = null;
	private TextureRegion enter_background_effect_texture = null;
	private TextureRegion enter_font_texture = null;
	
	private TextureRegion loading_texture = null;
	
	private Texture background_shade_texture = null;
	private Pixmap pixmap;
	
	/**
	 * One flag per game screen. The first entry builds that screen's batch and starting status;
	 * later entries only reload its scores, textures and status.
	 */
	private boolean has_into_gamescreen = false;
	private boolean has_into_coin_gamescreen = false;
	private boolean has_into_turntable_gamescreen = false;
	private boolean has_into_classic_gamescreen = false;
	private boolean has_into_christmas_gamescreen = false;
	
	private Game game;
	private OrthographicCamera camera;
	private Vector3 touch_point;
	private Vector3 distance_vector3;
	
	public SpriteBatch spriteBatch;
	
	/**
	 * The camera spans 24 by 40 world units with the origin at the bottom-left, so every rectangle
	 * and draw size below uses these units. The projection is put on the batch once, and nothing
	 * here moves the camera afterward.
	 */
	public MainMenuScreen(Game g) {
		game = g;
		game_status = GAME_RUNNING;
		camera = new OrthographicCamera(24, 40);
		camera.position.set(12, 20, 0);
		camera.update();
		
		touch_point = new Vector3();
		distance_vector3 = new Vector3();
		
		spriteBatch = new SpriteBatch();
		spriteBatch.setProjectionMatrix(camera.combined); 
	}
	
	/**
	 * Cuts regions out of two atlas textures, each block only if the asset manager reports that
	 * texture as loaded; otherwise those regions stay null and the draw methods skip them. The
	 * background region is 480 by 800 pixels drawn over 24 by 40 units, which is 20 pixels per
	 * unit.
	 */
	public void LoadAllTexture(){
		if(LoadGameScreen.asset_manager.isLoaded("mainmenu_background_second.png")){
			mainmenu_background_second = LoadGameScreen.asset_manager.get("mainmenu_background_second.png", Texture.class);
			
			select_game_screen_1 = new TextureRegion(mainmenu_background_second, 29, 2, 288, 470);
			select_game_screen_4 = new TextureRegion(mainmenu_background_second, 609, 2, 288, 470);
			select_game_screen_5 = new TextureRegion(mainmenu_background_second, 319, 2, 288, 470);
			
			enter_touch_effect = new TextureRegion(mainmenu_background_second, 2, 2, 25, 498);
			
		}
		
		if (LoadGameScreen.asset_manager.isLoaded("mainmenu_background_first.png")) {
			mainmenu_background_first = LoadGameScreen.asset_manager.get("mainmenu_background_first.png", Texture.class);
			
			select_game_background = new TextureRegion(mainmenu_background_first, 2, 2, 480, 800);

			select_game_screen_2 = new TextureRegion(mainmenu_background_first, 484, 474, 288, 470);
			select_game_screen_3 = new TextureRegion(mainmenu_background_first, 484, 2, 288, 470);
			
			left_background_texture = new TextureRegion(mainmenu_background_first, 808, 474, 32, 505);
			right_background_texture = new TextureRegion(mainmenu_background_first, 774, 474, 32, 505);
			
			enter_background_texture = new TextureRegion(mainmenu_background_first, 2, 804, 226, 93);
			enter_background_effect_texture = new TextureRegion(mainmenu_background_first, 2, 899, 226, 93);
			
			enter_font_texture = new TextureRegion(mainmenu_background_first, 240, 820, 202, 68); 
			
			loading_texture = new TextureRegion(mainmenu_background_first, 261, 936, 202, 56);
		}
	}
	
	/**
	 * Hit areas in world units. The swipe band covers the full width from y 11.5 to 34.5, and the
	 * centre card rectangle (x 4.5 to 19.5) lies inside it, so a press on the card also starts a
	 * swipe.
	 */
	public void LoadAllRectangle(){
		enter_button_rectangle = new Rectangle(5.3f, 4.8f, 13.4f, 5.45f);
		scenes_rectangle = new Rectangle(4.5f, 11.5f, 15f, 23f);
		scenes_move_rectangle = new Rectangle(0, 11.5f, 24f, 23f);
	}


	@Override
	public void render(float delta) {
		GL20 gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Registering again each frame means this screen regains input whenever it is rendered.
		Gdx.input.setInputProcessor(this);
		
		spriteBatch.begin();		
		switch(game_status){
		case GAME_RUNNING:
			UpdateGameLogic(delta);
			DrawGame(delta);
			break;
		case GAME_LOADING:
			DrawGame(delta);
			DrawShade();
			// Until this point only drawing runs, so the shade and the loading image appear on
			// several frames before UpdateGameLogic does the setup and the switch.
			if(loading_begin_frame > 6){
				UpdateGameLogic(delta);
			}
			loading_begin_frame++;
			break;
		default:
			break;
		}
		spriteBatch.end();
		
	}
	

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		
		// Touches are ignored while PinballGameActivity.has_show is true and also during loading.
		// Returning false leaves the event unconsumed.
		if (PinballGameActivity.has_show == false) {
			switch(game_status){
			case GAME_RUNNING:
				UpdateGameRuningTouchDown(x, y);
				break;
			default:
				break;
			}
		}
		
		return false;
	}
	
	/**
	 * Stores the world point of the press for the drag test in touchDragged and clears touch_drag.
	 * The three hit tests are independent, so one press on the centre card sets both
	 * is_enter_button_touchdown and is_scene_move_touchdown.
	 */
	public void UpdateGameRuningTouchDown(int x, int y){
		camera.unproject(touch_down_point.set(x, y, 0));
		camera.unproject(touch_point.set(x, y, 0));
		
		touch_drag = false;
		if(OverlapTester.pointInRectangle(enter_button_rectangle, touch_point.x, touch_point.y)){
			is_enter_touch_down = true;
		}
		
		if(OverlapTester.pointInRectangle(scenes_rectangle, touch_point.x, touch_point.y)){
			is_enter_button_touchdown = true;
		}
		
		if(OverlapTester.pointInRectangle(scenes_move_rectangle, touch_point.x, touch_point.y)){
			// Keeps the raw screen x rather than the world x. touchUp and touchDragged subtract
			// pixels first and convert the difference afterward.
			scene_move_begin_x = x;
			is_scene_move_touchdown = true;
		}
	}
	
	@Override
	public boolean keyDown(int keycode) {
		boolean processed = false;
		// Back returns to the logo screen only in the running state; during loading it is reported
		// as unhandled. Every other key falls through to InputAdapter, which returns false.
		if (keycode == Keys.BACK) {
			if (game_status == GAME_RUNNING) {
				game.setScreen(PinballGame.logoGameScreen);
				processed = true;
			}

		} else {
			processed = super.keyDown(keycode);
		}
		return processed;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
				// Releases are acted on only in the running state, so a release during loading
				// leaves its flags as they were.
				switch(game_status){
				case GAME_RUNNING:
					UpdateGameRunningTouchUp(x, y);
					break;
				default:
					break;
				}
		return false;
	}
	
	/**
	 * Turns pending presses into release flags and decides whether the release enters a scene. It
	 * then resolves any swipe into a new selected index and a settle direction.
	 */
	public void UpdateGameRunningTouchUp(int x, int y){
		if(is_enter_touch_down){
			is_enter_touch_down = false;
			is_enter_touch_up = true;
		}

		// A drag also raises is_enter_button_touchup, but the check below clears it again because
		// touch_drag is set.
		if(is_enter_button_touchdown || touch_drag){
			is_enter_button_touchdown = false;
			is_enter_button_touchup = true;
		}
		
		// Entering needs a touch with no drag and a settled carousel. Otherwise the release only
		// ends the swipe, and its tap is dropped so that no later touch enters.
		if((!touch_drag && done_flag && is_enter_button_touchup) || (!touch_drag && done_flag && is_enter_touch_up)){
			if (LoadGameScreen.asset_manager.isLoaded(SoundNameString.button_sound)) {
				PinballSound.PlaySound(LoadGameScreen.asset_manager.get(SoundNameString.button_sound, Sound.class));
			}
			// This only sets the loading state and resets the frame counter. The actual switch
			// happens in UpdateGameLogic a few frames later.
			is_entering_running = true;
			game_status = GAME_LOADING;
			loading_begin_frame = 0;
		}else{
			is_enter_button_touchup = false;
			is_enter_touch_up = false;
		}
		
		if(is_scene_move_touchdown){
			// Setting this starts the settle animation in DrawSceneSelection for every released
			// swipe, including short swipes within 1.5 units that keep the index.
			is_scene_move_touchup = true;
			// The camera is 24 units wide and centred on x 12, so unproject maps a pixel x to x *
			// 24 / screen width. On a 480-pixel-wide screen, a 60-pixel swipe is therefore 3
			// units, past the 1.5-unit threshold.
			move_distance_x =  x - scene_move_begin_x;
			camera.unproject(distance_vector3.set(move_distance_x, 0 ,0));
			// A right swipe selects the previous card. Card positions are relative to
			// current_select_index, so lowering the index shifts every card by 16; subtracting 16
			// keeps the strip visually still. A 5-unit drag becomes -11 and settles upward, and an
			// 18-unit drag becomes 2 and settles downward. At index 0 nothing shifts and the strip
			// just settles back.
			if(distance_vector3.x > 1.5f){
				if(distance_vector3.x < 16){
					if(current_select_index  == 0){
						left_position = true;
					}else{
						current_scenes_position_x -= 16;
						left_position = false;
					}
				}else{
					if(current_select_index == 0){
						left_position = true;
					}else{
						current_scenes_position_x -= 16;
						left_position = true;
					}
				}
				current_select_index--;
				if(current_select_index < 0){
					current_select_index = 0;
				}
			}else if(distance_vector3.x < -1.5f){
				if(distance_vector3.x < -16){
					if(current_select_index == SCREEN_NUMBER -1){
						left_position = false;
					}else{
						current_scenes_position_x += 16;
						left_position = false;
					}
				}else{
					if(current_select_index  == SCREEN_NUMBER -1){
						left_position = false;
					}else{
						current_scenes_position_x += 16;
						left_position = true;
					}
				}
				current_select_index++;
				if(current_select_index >= SCREEN_NUMBER){
					current_select_index = SCREEN_NUMBER -1;
				}
			}
			is_scene_move_touchdown = false;
		}
	}
	
	/**
	 * Makes a 32 by 64 pixel fill of black at 0.6 alpha, stretched later over the whole view. The
	 * pixmap can be released right away because the Texture constructor has already uploaded its
	 * pixels.
	 */
	public void CreateShade(){
		pixmap = new Pixmap(32, 64, Pixmap.Format.RGBA4444);
		pixmap.setColor(0, 0, 0, 0.6f);
		pixmap.fill();
		background_shade_texture = new Texture(pixmap);
		pixmap.dispose();
	}
	
	public void disposeShade(){
		background_shade_texture.dispose();
	}
	
	/**
	 * Begins and ends its own batch, so it must be called outside render's begin/end pair;
	 * SpriteBatch throws if begin is called while it is already drawing.
	 */
	public void DrawTouchUpEffect(){
		spriteBatch.begin();
		spriteBatch.draw(enter_touch_effect, scenes_rectangle.x, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
		spriteBatch.end();
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Both vectors receive the current world point. touch_up_point is compared with the press
		// point stored in touch_down_point.
		camera.unproject(touch_up_point.set(x, y, 0));
		camera.unproject(touch_point.set(x, y, 0));
		
		if(is_scene_move_touchdown){
			// Moving 0.5 units or more from the press on either axis counts as a drag. Moving back
			// inside that box clears it again, so only the position at the latest move matters.
			if(touch_up_point.x <= touch_down_point.x-0.5f || touch_up_point.x >= touch_down_point.x+0.5f || touch_up_point.y <= touch_down_point.y - 0.5f || touch_up_point.y >= touch_down_point.y + 0.5f){
				touch_drag = true;
			}else {
				touch_drag = false;
			}
		}

		if(is_scene_move_touchdown){
			move_distance_x = x - scene_move_begin_x;
			camera.unproject(distance_vector3.set(move_distance_x, 0, 0));
			// The strip follows the finger: its offset is the drag distance in world units, and
			// the offset's sign picks the settle direction used after release.
			current_scenes_position_x = distance_vector3.x;
			if(current_scenes_position_x >= 0){
				left_position = true;
			}else{
				left_position = false;
			}
		}
		return false;
	}
	
	/**
	 * Also sets the input processor and Back-key catching each frame. When an entry is pending, it
	 * opens the screen for the selected index, clears the entry flags and returns to the running
	 * state, so the menu is ready when shown again.
	 */
	public void UpdateGameLogic(float delta){
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		if(is_entering_running) {
			// carousel order: first, fifth, second, third, fourth scene
			switch (current_select_index) {
			case 0:
				UpdateFirstScene();
				break;
			case 1:
				UpdateFifthScene();
				break;
			case 2:
				UpdateSecondScene();
				break;
			case 3:
				UpdateThirdScene();
				break;
			case 4:
				UpdateFouthScene();
				break;
			default:
				break;
			}
			is_enter_button_touchup = false;
			is_enter_touch_up = false;
			is_entering_running = false;
			game_status = GAME_RUNNING;
		}
	}
	
	/**
	 * The first entry builds the screen (init, scores via readFromFile(0), textures, batch,
	 * status) and marks it as built. Later entries clear the score list before rereading it so
	 * that scores are not added twice, then reload textures and reset the status. The menu music
	 * stops, and the scene music starts only if the asset manager holds it.
	 */
	public void UpdateFirstScene(){
		if(!has_into_gamescreen){
			PinballGame.gameScreen.InitGameScreen();
			PinballGame.gameScreen.highscoresGameScreen.readFromFile(0);
			PinballGame.gameScreen.LoadAllTextures();
			PinballGame.gameScreen.CreateSpriteBatch();
			PinballGame.gameScreen.InitGameStatus();
			PinballGame.gameScreen.SetGameStatus(7);
			has_into_gamescreen = true;
		}else{
			PinballGame.gameScreen.highscoresGameScreen.highscores_arraylist.clear();
			PinballGame.gameScreen.highscoresGameScreen.readFromFile(0);
			PinballGame.gameScreen.LoadAllTextures();
			PinballGame.gameScreen.InitGameStatus();
		}
		StopMusic();
		game.setScreen(PinballGame.gameScreen);
		if (LoadGameScreen.asset_manager.isLoaded(SoundNameString.scene_music_first, Music.class)) {
			PinballSound.PlayMusic(LoadGameScreen.asset_manager.get(SoundNameString.scene_music_first, Music.class));
		}
		is_enter_button_touchup = false;
		is_scene_move_touchup = false;
	}
	
	/**
	 * Same pattern as UpdateFirstScene for the screen at carousel index 2, with scores read
	 * through readFromFile(1).
	 */
	public void UpdateSecondScene(){
		if(!has_into_coin_gamescreen){
			PinballGame.coinGameScreen.InitCoinGameScreen();
			PinballGame.coinGameScreen.highscoresGameScreen.readFromFile(1);
			PinballGame.coinGameScreen.LoadAllTextures();
			PinballGame.coinGameScreen.CreateSpriteBatch();
			PinballGame.coinGameScreen.InitGameStatus();
			PinballGame.coinGameScreen.SetGameStatus(6);
			has_into_coin_gamescreen = true;
		}else{
			PinballGame.coinGameScreen.highscoresGameScreen.coin_highscores_arraylist.clear();
			PinballGame.coinGameScreen.highscoresGameScreen.readFromFile(1);
			PinballGame.coinGameScreen.LoadAllTextures();
			PinballGame.coinGameScreen.InitGameStatus();
		}
		game.setScreen(PinballGame.coinGameScreen);
		StopMusic();
		if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.scene_music_second,Music.class)){
			PinballSound.PlayMusic(LoadGameScreen.asset_manager.get(SoundNameString.scene_music_second, Music.class));
		}
		is_enter_button_touchup = false;
		is_scene_move_touchup = false;
	}
	
	/**
	 * Same pattern for the screen at carousel index 3, with scores read through readFromFile(2).
	 */
	public void UpdateThirdScene(){
		if(!has_into_turntable_gamescreen){
			PinballGame.turntableGameScreen.InitTurntableGameScreen();
			PinballGame.turntableGameScreen.highscoresGameScreen.readFromFile(2);
			PinballGame.turntableGameScreen.LoadAllTexture();
			PinballGame.turntableGameScreen.CreateSpriteBatch();
			PinballGame.turntableGameScreen.InitGameStatus();
			PinballGame.turntableGameScreen.SetGameStatus(6);
			has_into_turntable_gamescreen = true;
		}else{
			PinballGame.turntableGameScreen.highscoresGameScreen.turntable_highscores_arraylist.clear();
			PinballGame.turntableGameScreen.highscoresGameScreen.readFromFile(2);
			PinballGame.turntableGameScreen.LoadAllTexture();
			PinballGame.turntableGameScreen.InitGameStatus();
		}
		game.setScreen(PinballGame.turntableGameScreen);
		StopMusic();
		if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.scene_music_third, Music.class)){
			PinballSound.PlayMusic(LoadGameScreen.asset_manager.get(SoundNameString.scene_music_third, Music.class));
		}
		is_enter_button_touchup = false;
		is_scene_move_touchup = false;
	}
	
	/**
	 * Same pattern for the screen at carousel index 4, with scores read through readFromFile(3).
	 */
	public void UpdateFouthScene(){
		if(!has_into_classic_gamescreen){
			PinballGame.classicGameScreen.InitClassicGameScreen();
			PinballGame.classicGameScreen.highscoresGameScreen.readFromFile(3);
			PinballGame.classicGameScreen.LoadAllTexture();
			PinballGame.classicGameScreen.CreateSpriteBatch();
			PinballGame.classicGameScreen.InitGameStatus();
			PinballGame.classicGameScreen.SetGameStatus(6);
			has_into_classic_gamescreen = true;
		}else{
			PinballGame.classicGameScreen.highscoresGameScreen.classic_highscrores_arraylist.clear();
			PinballGame.classicGameScreen.highscoresGameScreen.readFromFile(3);
			PinballGame.classicGameScreen.LoadAllTexture();
			PinballGame.classicGameScreen.InitGameStatus();
		}
		game.setScreen(PinballGame.classicGameScreen);
		StopMusic();
		if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.scene_music_fouth,Music.class)){
			PinballSound.PlayMusic(LoadGameScreen.asset_manager.get(SoundNameString.scene_music_fouth, Music.class));
		}
		is_enter_button_touchup = false;
		is_scene_move_touchup = false;
	}
	
	/**
	 * Same pattern for the screen at carousel index 1, with scores read through readFromFile(4).
	 */
	public void UpdateFifthScene(){
		if(!has_into_christmas_gamescreen){
			PinballGame.christmasGameScreen.InitChristmasGameScreen();
			PinballGame.christmasGameScreen.highscoresGameScreen.readFromFile(4);
			PinballGame.christmasGameScreen.LoadAllTexture();
			PinballGame.christmasGameScreen.CreateSpriteBatch();
			PinballGame.christmasGameScreen.InitGameStatus();
			PinballGame.christmasGameScreen.SetGameStatus(6);
			has_into_christmas_gamescreen = true;
		}else{
			PinballGame.christmasGameScreen.highscoresGameScreen.christmas_highscrores_arraylist.clear();
			PinballGame.christmasGameScreen.highscoresGameScreen.readFromFile(4);
			PinballGame.christmasGameScreen.LoadAllTexture();
			PinballGame.christmasGameScreen.InitGameStatus();
		}
		game.setScreen(PinballGame.christmasGameScreen);
		StopMusic();
		if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.scene_music_fifth, Music.class)){
			PinballSound.PlayMusic(LoadGameScreen.asset_manager.get(SoundNameString.scene_music_fifth, Music.class));
		}
		is_enter_button_touchup = false;
		is_scene_move_touchup = false;
	}
	
	/**
	 * The side panels are drawn after the cards so they cover cards sliding past the edges, and
	 * the press effects are drawn on top of everything.
	 */
	public void DrawGame(float delta){
		DrawBackground();
		DrawSceneSelection();
		DrawLeftAndRightBackground();
		DrawTouchDownEffect();
	}
	
	public void DrawBackground(){
		if(select_game_background != null){
			spriteBatch.draw(select_game_background, 0, 0, 24, 40);
		}
		
		if(enter_background_texture != null){
			spriteBatch.draw(enter_background_texture, enter_button_rectangle.x, enter_button_rectangle.y, enter_button_rectangle.width, enter_button_rectangle.height);
		}

		if(enter_font_texture != null){
			// The label is inset 0.3 units above the button's bottom and is 0.9 units shorter,
			// which leaves 0.6 units at the top.
			spriteBatch.draw(enter_font_texture, enter_button_rectangle.x, enter_button_rectangle.y + 0.3f, enter_button_rectangle.width, enter_button_rectangle.height - 0.9f);
		}
	}
	
	public void DrawLeftAndRightBackground(){
		if(left_background_texture != null && right_background_texture != null){
			spriteBatch.draw(left_background_texture, 0, 11.5f, 2.5f, 23f);
			spriteBatch.draw(right_background_texture, 21.5f, 11.5f, 2.5f, 23f);
		}
	}
	
	public void DrawTouchDownEffect(){
		if(enter_touch_effect != null){
			// The card highlight extends 0.5 units past each side and shows only while the centre
			// card is held on a settled strip without dragging.
			if(is_enter_button_touchdown && done_flag  && !touch_drag){
				spriteBatch.draw(enter_touch_effect, scenes_rectangle.x - 0.5f, scenes_rectangle.y - 0.6f, scenes_rectangle.width + 1f, scenes_rectangle.height + 1.1f);
			}
		}
		
		// A pressed enter button swaps in the effect background. The label is redrawn in both
		// cases so it stays above whichever background is drawn.
		if(is_enter_touch_down){
			if(enter_background_effect_texture != null && enter_font_texture != null){
				spriteBatch.draw(enter_background_effect_texture, enter_button_rectangle.x, enter_button_rectangle.y, enter_button_rectangle.width, enter_button_rectangle.height);
				spriteBatch.draw(enter_font_texture, enter_button_rectangle.x, enter_button_rectangle.y + 0.3f, enter_button_rectangle.width, enter_button_rectangle.height - 0.9f);
			}
		}else{
			if(enter_background_texture != null && enter_font_texture != null){
				spriteBatch.draw(enter_background_texture, enter_button_rectangle.x, enter_button_rectangle.y, enter_button_rectangle.width, enter_button_rectangle.height);
				spriteBatch.draw(enter_font_texture, enter_button_rectangle.x, enter_button_rectangle.y + 0.3f, enter_button_rectangle.width, enter_button_rectangle.height - 0.9f);
			}
		}
		
	}
	
	public void DrawEnterFont(){
		
	}
	
	public void DrawShade(){
		// Acts only while an entry is pending: it darkens the whole view and shows the loading
		// image near the middle.
		if(is_entering_running){
			CreateShade();
			spriteBatch.draw(background_shade_texture, 0, 0, 24, 40);
			if(loading_texture != null){
				spriteBatch.draw(loading_texture, 7.7f, 13.5f, 8.6f, 3f);
			}
			disposeShade();
		}
	}
	
	public void DrawSceneSelection(){
		// Moves the offset 0.5 units per frame toward 0, without scaling by delta, so an 11-unit
		// offset takes 22 frames. While the strip moves, done_flag is false and any pending card
		// release is cleared, so a tap during the slide does nothing. On arrival the offset snaps
		// to 0, the selection sound plays and the animation stops. An undragged tap in the band
		// starts from 0 and finishes in one frame.
		if(is_scene_move_touchup){
			if(left_position){
				current_scenes_position_x -= 0.5;
				if(current_scenes_position_x <= 0){
					done_flag = true;
					if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.scene_selection, Sound.class)){
						PinballSound.PlaySound(LoadGameScreen.asset_manager.get(SoundNameString.scene_selection, Sound.class));
					}
					current_scenes_position_x = 0;
					is_scene_move_touchup = false;
				}else{
					done_flag = false;
					is_enter_button_touchup = false;
				}
			}else{
				current_scenes_position_x += 0.5;
				if(current_scenes_position_x >= 0){
					if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.scene_selection, Sound.class)){
						PinballSound.PlaySound(LoadGameScreen.asset_manager.get(SoundNameString.scene_selection, Sound.class));
					}
					done_flag = true;
					current_scenes_position_x = 0;
					is_scene_move_touchup = false;
				}else{
					done_flag = false;
					is_enter_button_touchup = false;
				}
			}
		}
		
		// Nothing is drawn unless all five regions are loaded. The cards sit 16 units apart (15
		// wide plus a 1-unit gap) in the order 1, 5, 2, 3, 4. Each branch places card k of that
		// order at scenes_rectangle.x + offset + 16 * (k - index); for example, index 2 puts card
		// 2 at the rest position and card 1 32 units to the left.
		if(select_game_screen_1 != null && select_game_screen_2 != null && select_game_screen_3 != null && select_game_screen_4 != null && select_game_screen_5 != null){
			if(Math.abs(current_select_index) % SCREEN_NUMBER == 0){
				spriteBatch.draw(select_game_screen_1, current_scenes_position_x + scenes_rectangle.x, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_5, current_scenes_position_x + scenes_rectangle.x + 16, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_2, current_scenes_position_x + scenes_rectangle.x + 32, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_3, current_scenes_position_x + scenes_rectangle.x + 48, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_4, current_scenes_position_x + scenes_rectangle.x + 64, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
			}else if(Math.abs(current_select_index) % SCREEN_NUMBER == 1){
				spriteBatch.draw(select_game_screen_1, current_scenes_position_x + scenes_rectangle.x - 16, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_5, current_scenes_position_x + scenes_rectangle.x , scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_2, current_scenes_position_x + scenes_rectangle.x + 16, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_3, current_scenes_position_x + scenes_rectangle.x + 32, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_4, current_scenes_position_x + scenes_rectangle.x + 48, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
			}else if(Math.abs(current_select_index) % SCREEN_NUMBER == 2){
				spriteBatch.draw(select_game_screen_1, current_scenes_position_x + scenes_rectangle.x - 32, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_5, current_scenes_position_x + scenes_rectangle.x - 16, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_2, current_scenes_position_x + scenes_rectangle.x, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_3, current_scenes_position_x + scenes_rectangle.x + 16, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_4, current_scenes_position_x + scenes_rectangle.x + 32, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
			}else if(Math.abs(current_select_index) % SCREEN_NUMBER == 3){
				spriteBatch.draw(select_game_screen_1, current_scenes_position_x + scenes_rectangle.x - 48, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_5, current_scenes_position_x + scenes_rectangle.x - 32, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_2, current_scenes_position_x + scenes_rectangle.x - 16, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_3, current_scenes_position_x + scenes_rectangle.x, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_4, current_scenes_position_x + scenes_rectangle.x + 16, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
			}else if(Math.abs(current_select_index) % SCREEN_NUMBER == 4){
				spriteBatch.draw(select_game_screen_1, current_scenes_position_x + scenes_rectangle.x - 64, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_5, current_scenes_position_x + scenes_rectangle.x - 48, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_2, current_scenes_position_x + scenes_rectangle.x - 32, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_3, current_scenes_position_x + scenes_rectangle.x - 16, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
				spriteBatch.draw(select_game_screen_4, current_scenes_position_x + scenes_rectangle.x, scenes_rectangle.y, scenes_rectangle.width, scenes_rectangle.height);
			}
		}
	}
	
	/**
	 * Stops the menu music, but only if the asset manager has it loaded.
	 */
	public void StopMusic(){
		if(LoadGameScreen.asset_manager.isLoaded(SoundNameString.scene_music)){
			PinballSound.StopMusic(LoadGameScreen.asset_manager.get(SoundNameString.scene_music, Music.class));
		}
	}
	
	public void DrawScores(){
		
	}
	
	public void DrawLastScrores(){
		
	}
	
	public void GetHighScores(){
		
	}


	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// Records 4 in PinballGameActivity.current_screen_index. hide sets it back to -1.
		PinballGameActivity.current_screen_index = 4;
		
	}

	@Override
	public void hide() {
		PinballGameActivity.current_screen_index = -1;
	}

	@Override
	public void pause() {
		// Pausing records 4 again and stops the menu music.
		PinballGameActivity.current_screen_index = 4;
	
		StopMusic();
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}




}
