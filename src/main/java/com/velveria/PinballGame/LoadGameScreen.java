/*
 * Shows an animated loading screen while game data is prepared in two ways at once. The libGDX
 * AssetManager queues textures, sounds and music and loads them a step at a time on each render,
 * while a thread started by the constructor builds the worlds, bodies and rectangles of every game
 * screen. When the manager reports completion, the thread has set loading_end, and at least
 * delay_time ms have passed since construction, it reads settings, sends handler message 8,
 * switches to the logo screen, starts the scene_music track if it loaded, and disposes its own
 * textures. Back exits the application unless a full-screen ad is showing.
 */
package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.fenvoza.gamecenter.fullscreen.FullScreen;
import com.velveria.PinballGame.Configuration.ChristmasScreenConfiguration;
import com.velveria.PinballGame.Configuration.ClassicScreenConfiguration;
import com.velveria.PinballGame.Configuration.CoinScreenConfiguration;
import com.velveria.PinballGame.Configuration.ScreenConfiguration;
import com.velveria.PinballGame.Configuration.TurntableScreenConfiguration;
import com.velveria.PinballGame.Sound.PinballSound;
import com.velveria.PinballGame.Sound.SoundNameString;

public class LoadGameScreen extends InputAdapter  implements Screen, Runnable {
	//asset manager
	public static AssetManager asset_manager;
	/**
	 * These regions are cut from the two textures below; dispose sets them to null, and the draw
	 * code then skips them.
	 */
	private TextureRegion loading_background, loading_font, loading_point;
	private Texture texture, loading_game_texture;
	private final int TOTAL_FLASH_TIMES = 90;
	/**
	 * Frame counter that drives the dot animation; it cycles from 0 to 119.
	 */
	private int current_flash_times = 0;
	
	private Game game;
	private SpriteBatch spriteBatch;
	private OrthographicCamera camera;
	
	/**
	 * Construction time in ms and the minimum time the screen stays up; even if loading finishes
	 * at 3 s, the switch waits until 5.5 s.
	 */
	private long feature_screen_begin_time = 0;
	private long delay_time = 5500;
	
	/**
	 * Volatile because the loader thread writes it and the render thread reads it.
	 */
	private volatile boolean loading_end;
	
	/****************************--初始化--**********************************/
	
	public LoadGameScreen(Game game) {
		this.game = game;
		loading_end = false;
		// A new manager replaces any earlier one on each construction; being public and static, it
		// can be reached without this screen instance.
		asset_manager = new AssetManager();
		if(asset_manager != null)
			asset_manager.clear();	
		LoadAllTexture();
		// The camera must exist before CreateSpriteBatch, which reads camera.combined.
		CreateCamera();
		CreateSpriteBatch();
		LoadTextureResources();
		// The loader thread starts here, so the CreateCamera and CreateShade calls below run on
		// this thread while run() may already be building the same screens.
		CreateLoadRectangleThread();
		
		PinballGame.gameScreen.CreateCamera();
		PinballGame.coinGameScreen.CreateCamera();
		PinballGame.turntableGameScreen.CreateCamera();
		PinballGame.classicGameScreen.CreateCamera();
		PinballGame.christmasGameScreen.CreateCamera();
		
		PinballGame.gameScreen.CreateShade();
		PinballGame.coinGameScreen.CreateShade();
		PinballGame.turntableGameScreen.CreateShade();
		PinballGame.classicGameScreen.CreateShade();
		
		// Taken after all setup, so delay_time counts from the end of construction.
		feature_screen_begin_time = System.currentTimeMillis();
	}
	
	/** 加载需要用的Texture, 或者需要放缩的Texture**/
	public void LoadAllTexture(){
		texture = new Texture(Gdx.files.internal("loading_background_texture.jpg"));
		// Uses the 480x800-pixel area of the background image, starting at its origin.
		loading_background = new TextureRegion(texture,0,0,480,800);
		
		loading_game_texture = new Texture(Gdx.files.internal("loading_game_texture.png"));
		// Linear filtering smooths these regions, which are drawn scaled to world units.
		loading_game_texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		loading_font = new TextureRegion(loading_game_texture,2,2,171,60);
		loading_point = new TextureRegion(loading_game_texture,2,64,35,35);
	}
	
	/** 设置camera视角**/
	public void CreateCamera(){
		// The viewport is 24 by 40 world units, the same 3:5 shape as the 480x800 background, so
		// one unit spans 20 of its pixels. Centring at (12, 20) puts world (0, 0) at the
		// bottom-left.
		camera = new OrthographicCamera(24.0f, 40.0f);
		camera.position.set(12.0f, 20.0f, 0);
		camera.update();
	}
	
	/** 创建SpriteBatch**/
	public void CreateSpriteBatch(){
		spriteBatch = new SpriteBatch();
		// The projection is set only once; this camera never moves afterwards.
		spriteBatch.setProjectionMatrix(camera.combined);
	}
	
	/** 开始加载texture资源, 这里需要先加载好texture资源**/
	public void LoadTextureResources(){
		// load only queues a file; reading happens later, in asset_manager.update() calls from
		// UpdateGameLogic.
		asset_manager.load("logo_gamescreen_background.png", Texture.class);
		asset_manager.load("highscores_background.png", Texture.class);
		asset_manager.load("mainmenu_background_first.png", Texture.class);
		asset_manager.load("mainmenu_background_second.png", Texture.class);
		asset_manager.load("pause_background.png", Texture.class);
		asset_manager.load("menu_leave_backround.png", Texture.class);
		
		// On an exception the same names are queued again once; a second failure sets the exit
		// flag and asks the activity to exit.
		try {
			LoadSound();
		} catch (Exception e) {
			try {
				Gdx.app.log("Sound Load error", "Failed to load sounds, trying aggin");
				LoadSound();
			} catch (Exception e1) {
				Gdx.app.log("Sound Load Error", "Failed to load sounds, exiting application");
				PinballGameActivity.exit_application = true;
				((PinballGameActivity)PinballGameActivity.current_activity).exit();
			}
		}
	}
	
	/** 这个是异步加载sound和music****/
	public void LoadSound(){
		// File names come from the SoundNameString constants.
		asset_manager.load(SoundNameString.button_sound, Sound.class);
		asset_manager.load(SoundNameString.scene_selection, Sound.class);
		
		asset_manager.load(SoundNameString.spring_emission, Sound.class);
		asset_manager.load(SoundNameString.trigle_plate, Sound.class);
		asset_manager.load(SoundNameString.outer_ring_lamp, Sound.class);
		asset_manager.load(SoundNameString.iron, Sound.class);
		asset_manager.load(SoundNameString.scores_ball, Sound.class);
		asset_manager.load(SoundNameString.elastic_plate, Sound.class);
		asset_manager.load(SoundNameString.color_lamp, Sound.class);
		asset_manager.load(SoundNameString.circle_sensor, Sound.class);
		asset_manager.load(SoundNameString.flipper, Sound.class);
		asset_manager.load(SoundNameString.gold_scores_ball, Sound.class);
		asset_manager.load(SoundNameString.gold_channel, Sound.class);
		asset_manager.load(SoundNameString.gen_iron, Sound.class);
		asset_manager.load(SoundNameString.coin_contact, Sound.class);
		asset_manager.load(SoundNameString.red_button, Sound.class);
		asset_manager.load(SoundNameString.blue_button, Sound.class);
		asset_manager.load(SoundNameString.turntable_fivecorners, Sound.class);
		asset_manager.load(SoundNameString.turntable_peach, Sound.class);
		asset_manager.load(SoundNameString.turntable_scores, Sound.class);
		asset_manager.load(SoundNameString.turntable_skull, Sound.class);
		asset_manager.load(SoundNameString.classic_lamp, Sound.class);
		asset_manager.load(SoundNameString.classic_channel, Sound.class);
		asset_manager.load(SoundNameString.christmas_arraw, Sound.class);
		asset_manager.load(SoundNameString.christmas_ring, Sound.class);
		asset_manager.load(SoundNameString.christmas_man, Sound.class);
		asset_manager.load(SoundNameString.christmas_tree, Sound.class);
		asset_manager.load(SoundNameString.christmas_house_lamp, Sound.class);
		
		// music
		asset_manager.load(SoundNameString.scene_music_first, Music.class);
		asset_manager.load(SoundNameString.scene_music_second, Music.class);
		asset_manager.load(SoundNameString.scene_music_third, Music.class);
		asset_manager.load(SoundNameString.scene_music_fouth, Music.class);
		asset_manager.load(SoundNameString.scene_music_fifth, Music.class);
		// scene_music is the track UpdateGameLogic plays when it switches to the logo screen.
		asset_manager.load(SoundNameString.scene_music, Music.class);
		
	}
	
	/** 这个是异步加载sound, 不加载music**/
	public void LoadSoundSecondMethod(){
		// Same sounds as LoadSound but no music, so after this path isLoaded(scene_music) is false
		// and no music starts.
		asset_manager.load(SoundNameString.button_sound, Sound.class);
		asset_manager.load(SoundNameString.scene_selection, Sound.class);
		
		asset_manager.load(SoundNameString.spring_emission, Sound.class);
		asset_manager.load(SoundNameString.trigle_plate, Sound.class);
		asset_manager.load(SoundNameString.outer_ring_lamp, Sound.class);
		asset_manager.load(SoundNameString.iron, Sound.class);
		asset_manager.load(SoundNameString.scores_ball, Sound.class);
		asset_manager.load(SoundNameString.elastic_plate, Sound.class);
		asset_manager.load(SoundNameString.color_lamp, Sound.class);
		asset_manager.load(SoundNameString.circle_sensor, Sound.class);
		asset_manager.load(SoundNameString.flipper, Sound.class);
		asset_manager.load(SoundNameString.gold_scores_ball, Sound.class);
		asset_manager.load(SoundNameString.gold_channel, Sound.class);
		asset_manager.load(SoundNameString.gen_iron, Sound.class);
		asset_manager.load(SoundNameString.coin_contact, Sound.class);
		asset_manager.load(SoundNameString.red_button, Sound.class);
		asset_manager.load(SoundNameString.blue_button, Sound.class);
		asset_manager.load(SoundNameString.turntable_fivecorners, Sound.class);
		asset_manager.load(SoundNameString.turntable_peach, Sound.class);
		asset_manager.load(SoundNameString.turntable_scores, Sound.class);
		asset_manager.load(SoundNameString.turntable_skull, Sound.class);
		asset_manager.load(SoundNameString.classic_lamp, Sound.class);
		asset_manager.load(SoundNameString.classic_channel, Sound.class);
		asset_manager.load(SoundNameString.christmas_arraw, Sound.class);
		asset_manager.load(SoundNameString.christmas_ring, Sound.class);
		asset_manager.load(SoundNameString.christmas_man, Sound.class);
		asset_manager.load(SoundNameString.christmas_tree, Sound.class);
		asset_manager.load(SoundNameString.christmas_house_lamp, Sound.class);
		
	}
	
	/** 第二种方法,  开始加载texture资源, 这里需要先加载好texture资源**/
	public void LoadTextureResourcesSecondMethod(){
		// Fallback path used by UpdateGameLogic after it clears the manager; it queues the same
		// textures and sounds but no music.
		asset_manager.load("logo_gamescreen_background.png", Texture.class);
		asset_manager.load("highscores_background.png", Texture.class);
		asset_manager.load("mainmenu_background_first.png", Texture.class);
		asset_manager.load("mainmenu_background_second.png", Texture.class);
		asset_manager.load("pause_background.png", Texture.class);
		asset_manager.load("menu_leave_backround.png", Texture.class);
		
		try {
			LoadSoundSecondMethod();
		} catch (Exception e) {
			try {
				Gdx.app.log("Sound Load error", "Failed to load sounds, trying aggin");
				LoadSoundSecondMethod();
			} catch (Exception e1) {
				Gdx.app.log("Sound Load Error", "Failed to load sounds, exiting application");
				PinballGameActivity.exit_application = true;
				((PinballGameActivity)PinballGameActivity.current_activity).exit();
			}
		}
	}
	
	/** 创建用于加载物体的线程**/
	public void CreateLoadRectangleThread(){
		// The thread is neither kept nor joined; run() reports completion only through
		// loading_end.
		Thread loading_thread = new Thread(this);
		loading_thread.start();
	}
	
	/********************************--初始化结束--**********************************/
	
	
	/**********************************游戏更新与绘制**********************************/
	public void render(float delta) {
		GL20 gl = Gdx.gl;
		// Clears to black each frame before drawing.
		gl.glClearColor(0,0,0,0);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Set on every frame, so this screen keeps receiving key events, including Back.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		
		// When UpdateGameLogic switches screens it calls dispose first, so DrawGameRunning then
		// finds the regions null and draws nothing in this frame.
		spriteBatch.begin();
			UpdateGameLogic();
			DrawGameRunning();
		spriteBatch.end();
	}
	
	/** 更新游戏逻辑**/
	public void UpdateGameLogic(){
		try {
			// update() comes first in the && check, so it runs, and loading advances, on every
			// frame even before loading_end is set; it returns true only once the queue is
			// finished.
			if(asset_manager.update() && loading_end){
				if(System.currentTimeMillis() - feature_screen_begin_time >= delay_time) {
					// Logo textures are created here on the render thread, after the loader thread
					// has built that screen's rectangles.
					PinballGame.logoGameScreen.LoadAllTexture();
					
					PinballGame.logoGameScreen.CreateOptionAndReadSetting();//读取设置
					
					((PinballGameActivity)PinballGameActivity.current_activity).handler.sendEmptyMessage(8);
					game.setScreen(PinballGame.logoGameScreen);
					
					// Music plays only if it loaded; after the fallback path it was never queued.
					if(asset_manager.isLoaded(SoundNameString.scene_music, Music.class)){
						PinballSound.PlayMusic(asset_manager.get(SoundNameString.scene_music, Music.class));
					}
					// Called after setScreen, so these textures are released once this screen is
					// no longer active.
					dispose();
				}
			}
		} catch (Exception e) {
			// Any exception drops every queued and loaded asset and queues textures and sounds
			// again without music, then tries one update right away; later frames continue through
			// the normal path above.
			asset_manager.clear();
			LoadTextureResourcesSecondMethod();
			try {
				if(asset_manager.update() && loading_end){
					if(System.currentTimeMillis() - feature_screen_begin_time >= delay_time) {
						PinballGame.logoGameScreen.LoadAllTexture();
						
						PinballGame.logoGameScreen.CreateOptionAndReadSetting();//读取设置
						
						((PinballGameActivity)PinballGameActivity.current_activity).handler.sendEmptyMessage(8);
						game.setScreen(PinballGame.logoGameScreen);
						
						if(asset_manager.isLoaded(SoundNameString.scene_music, Music.class)){
							PinballSound.PlayMusic(asset_manager.get(SoundNameString.scene_music, Music.class));
						}
						dispose();
					}
				}
			} catch (Exception e1) {
				// A second exception here ends the application.
				Gdx.app.log("Sound Load Error", "Failed to load sounds, exiting application");
				PinballGameActivity.exit_application = true;
				((PinballGameActivity)PinballGameActivity.current_activity).exit();
			}
			
		}
	}
	
	/** 绘制游戏**/
	public void DrawGameRunning(){
		// Each region is checked for null because dispose clears them.
		if( loading_background != null ){
			spriteBatch.draw(loading_background, 0, 0, 24.0f, 40.0f);//加载背景
		}
		
		if( loading_font != null ){
			// Positions and sizes are in the 24x40 world units of the camera.
			spriteBatch.draw(loading_font, 7.7f, 9.0f, 8.8f, 3.6f);//加载文字
		}
		
		if( loading_point != null ){
			// Dots by counter value: 0 to 30 show none, 31 to 59 one, 60 to 89 two, and 90 to 119
			// three; at 60 frames per second a cycle lasts two seconds.
			if( current_flash_times < 60 && current_flash_times > 30 ){
				// The dots sit 0.56 units apart on the same baseline.
				spriteBatch.draw(loading_point, 15.28f, 9.72f, 1.7f, 1.7f);//加载...中第一个点
			}else if( current_flash_times < 90 && current_flash_times >= 60 ){
				spriteBatch.draw(loading_point, 15.28f, 9.72f, 1.7f, 1.7f);//加载...中第一个点
				spriteBatch.draw(loading_point, 15.84f, 9.72f, 1.7f, 1.7f);//加载...中第二个点
			}else if( current_flash_times < 120 && current_flash_times >= 90 ){
				spriteBatch.draw(loading_point, 15.28f, 9.72f, 1.7f, 1.7f);//加载...中第一个点
				spriteBatch.draw(loading_point, 15.84f, 9.72f, 1.7f, 1.7f);//加载...中第二个点
				spriteBatch.draw(loading_point, 16.40f, 9.72f, 1.7f, 1.7f);//加载...中第三个点
			}
		}
		
		/** 计算闪烁次数**/
		current_flash_times++;
		
		/** 如果一次加载动画执行结束, 那么将闪烁次数清空**/
		if(current_flash_times == 120){
			// Resetting at 120 restarts the animation with no dots.
			current_flash_times = 0;
		}
	}
	
	/************************************游戏更新与绘制结束*************************************/
	
	
	/********************************清除屏幕上的内容*************************************************/
	
	/** 清空Texture资源**/
	public void dispose() {
		// Setting these to null makes DrawGameRunning skip them if a frame draws after disposal.
		loading_font = null;
		loading_point = null;
		loading_background = null;
		
		// The regions above share these textures, so they must not be drawn after this point.
		texture.dispose();
		loading_game_texture.dispose();
	}
	
	/********************************清除屏幕上的内容结束*************************************************/
	
	
	/********************************以下是暂停和重启游戏*************************************************/
	
	public void pause() {
		
	}
	public void resume() {
		
	}
	
	/********************************以上是暂停和重启游戏*************************************************/
	
	
	/***************************重新定位, 以及显示和隐藏***********************************************/
	
	public void hide() {
		
	}
	/**
	 * The camera keeps a fixed 24x40 viewport and nothing is adjusted here, so the image stretches
	 * to fill the window.
	 */
	public void resize(int width, int height) {
		
	}
	public void show() {
		
	}
	
	/***************************以上是重新定位, 以及显示和隐藏***********************************************/
	
	/**************************异步加载资源(加载游戏图形世界的物体)****************************************/
	/** 异步加载资源 当加载完所有资源后关闭线程**/
	public void run() {
		/** 加载LogoGameScreen游戏内的的所有四边形**/
		PinballGame.logoGameScreen.LoadAllRectangle();
		// Runs on the loader thread: menu rectangles first, then each ScreenConfiguration
		// initialization before the world of the matching screen is built.
		PinballGame.mainMenuScreen.LoadAllRectangle();
		
		ScreenConfiguration.initlization();//initialize the configuration
		
		PinballGame.gameScreen.CreateWorld();
		PinballGame.gameScreen.CreateAllBodies();
		PinballGame.gameScreen.LoadAllRectangle();
		PinballGame.gameScreen.UpdateGoldGameRunningWorld( false );
		PinballGame.gameScreen.UpdateGameRunningWorld( true );
		
		CoinScreenConfiguration.initlization();//load coin configuration
		PinballGame.coinGameScreen.CreateWorld();
		PinballGame.coinGameScreen.CreateAllBodies();
		PinballGame.coinGameScreen.LoadAllRectangle();
		
		TurntableScreenConfiguration.initlization();//load turntable configuration
		PinballGame.turntableGameScreen.CreateWorld();
		PinballGame.turntableGameScreen.CreateAllBodies();
		PinballGame.turntableGameScreen.LoadAllRectangle();
		
		ClassicScreenConfiguration.initlization();
		PinballGame.classicGameScreen.CreateWorld();
		PinballGame.classicGameScreen.CreateAllBodies();
		PinballGame.classicGameScreen.LoadAllRectangle();
		
		ChristmasScreenConfiguration.initlization();
		PinballGame.christmasGameScreen.CreateWorld();
		PinballGame.christmasGameScreen.CreateAllBodies();
		PinballGame.christmasGameScreen.LoadAllRectangle();
		
		// Set last, so the render thread sees true only after every screen is built; the volatile
		// write makes the earlier writes visible to it.
		loading_end = true;
	}
	
	/**************************异步加载资源(加载游戏图形世界的物体)结束****************************************/


	@Override
	public boolean keyDown(int keycode) {
		// Only Back is handled here; other keys return what InputAdapter returns.
		boolean ret = false;
		if(keycode == Keys.BACK)
		{
			try {
				// An exception from the ad check is swallowed, and the code falls through to
				// exiting.
				if( FullScreen.isShowing() )
				{
					((PinballGameActivity)PinballGameActivity.current_activity).handler.sendEmptyMessage(9);//关闭全屏广告
					// Returning true consumes Back, so it only closes the ad.
					return true;
				}
			} catch (Exception e) {
			}
			// The exit flag is set before exit() is called.
			PinballGameActivity.exit_application = true;
			((PinballGameActivity)PinballGameActivity.current_activity).exit();
			return true;
		}
		else
			ret = super.keyDown(keycode);
		// For any key other than Back this holds InputAdapter's result.
		return ret;
	}

}
