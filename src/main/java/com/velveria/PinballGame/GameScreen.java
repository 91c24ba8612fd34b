/*
 * Runs one pinball table from load to game over and builds the frame every table shares.
 * CreateWorld builds the world, then CreateAllBodies runs once the table's configuration has
 * filled elements and walls; font, camera, batch, shade and textures must exist before render
 * draws. Each frame, render steps the world while playing, lets UpdateTable act on the listener's
 * flags, checks for a drain, then draws the table with any panel or the high-score list.
 * game_status is the state all input and drawing branch on, and total_scores and the listener's
 * statics are shared with whichever listener the table installs.
 */
package com.velveria.PinballGame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.velveria.PinballGame.Configuration.ScreenConfiguration;
import com.velveria.PinballGame.ContactListener.GameContactListener;
import com.velveria.PinballGame.Math.OverlapTester;
import com.velveria.PinballGame.Objects.BodyElements;
import com.velveria.PinballGame.Sound.PinballSound;
import com.velveria.PinballGame.Sound.SoundNameString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The normal table, and the base the other four tables extend. It holds what every table shares:
 * the camera, the batch, the world with the frame (walls, launcher lane, flippers, drain), the
 * ball, fixed-step play, three balls, game over into the high-score list, pause and leave. A table
 * gives its ready status, high-score mode, element map, walls and atlas to the constructor, and
 * its own rules through CreateContactListener, ResetTable, UpdateTable and IsLit; here they are
 * the normal table's (GameContactListener, and the gold world entered through the gold channel).
 */
public class GameScreen extends InputAdapter implements Screen {

	/**
	 * Running means the ball is in play and drains count; pause, leave and over stop the physics
	 * in render but keep drawing.
	 */
	protected final int GAME_RUNNING = 0;
	protected final int GAME_PAUSE = 1;
	protected final int GAME_LEAVE = 2;
	protected final int GAME_OVER = 3;
	/** The normal table's gold world (UpdateGoldGameRunningWorld). **/
	protected final int GAME_GOLD_RUNNING = 6;
	/** The gold world's elements are active, its own drawn, the main ones not. **/
	private boolean in_gold_world = false;
	/** The ball waits in the launcher: 7 here, 6 on the other tables, as the menu passes them. **/
	protected final int GAME_READY;
	/**
	 * Branched on by render, touch and key input; a pause saves it in paused_status.
	 */
	protected int game_status;
	/** The status a pause or the leave question returns to. **/
	private int paused_status;

	/** The score of the table being played. One table plays at a time, so the five share it. **/
	public static int total_scores = 0;
	/**
	 * Shown as BALL n on the table; InitGameStatus puts it back to 3.
	 */
	protected int balls_left = 3;

	/** 0 normal, 1 coin, 2 turntable, 3 classic, 4 christmas: the high-score list and the music. **/
	protected final int mode;
	/**
	 * Held by reference from the table's configuration, whose initlization must have run before
	 * CreateAllBodies and LoadAllTextures read these.
	 */
	protected final Map<Integer, BodyElements> elements;
	protected final ArrayList<float[]> walls;
	private final String texture_name;

	private static final String[] MUSIC = { SoundNameString.scene_music_first, SoundNameString.scene_music_second,
			SoundNameString.scene_music_third, SoundNameString.scene_music_fouth, SoundNameString.scene_music_fifth };

	/** Walls every table shares (world units): inlane slopes, left wall, top arc, launcher lane. **/
	private static final float[][] FRAME_WALLS = { { 6.3f, 5.6f, 0.5f, 10f, 0.5f, 28f }, BodyElements.Arc(12f, 28f, 11.5f, 180f, 0f, 18),
			{ 23.5f, 28f, 23.5f, 0.5f, 21.8f, 0.5f, 21.8f, 26f }, { 21.8f, 10f, 16f, 5.6f } };
	/** The launcher lane lies right of LANE_X; below DRAIN_Y the ball is lost. **/
	private final float LANE_X = 21.8f;
	/**
	 * One unit below the view's bottom edge, so a ball of radius 0.5 is wholly gone before it
	 * counts as drained.
	 */
	private final float DRAIN_Y = -1f;
	/**
	 * The launcher lane's middle, (21.8 + 23.5) / 2 = 22.65, just above its floor chain at y 0.5,
	 * on which a ball of radius 0.5 rests at 1.0.
	 */
	private final float BALL_X = 22.65f, BALL_Y = 1.05f;
	/** Where the ball drops into the gold world. **/
	private final float GOLD_X = 12.5f, GOLD_Y = 37f;
	/**
	 * Fired straight up at 45 against gravity 20, a free ball would climb 45 * 45 / (2 * 20),
	 * about 50.6 units, more than the 40-unit table.
	 */
	private final float LAUNCH_SPEED = 45f;
	/**
	 * Flipper motor speed in radians per second going up; going down uses half of it, see
	 * RaiseFlipper.
	 */
	private final float FLIPPER_SPEED = 30f;
	private final float TIME_STEP = 1 / 60f;
	/**
	 * Frame time not yet spent on a whole step, carried into the next frame.
	 */
	private float accumulator = 0;

	private Game game;
	protected OrthographicCamera camera;
	protected SpriteBatch spriteBatch;
	protected World world;
	/**
	 * Reused for every touch, so input creates no new vectors.
	 */
	private Vector3 touch_point = new Vector3();

	/** The ball (user data 0) and the flippers (176 left, 177 right) on their joints. **/
	public Body ball;
	public RevoluteJoint left_flipper_joint, right_flipper_joint;
	/**
	 * Kept out of the table's map, so the loops over elements never create, cut, hide or draw
	 * these twice.
	 */
	private BodyElements ball_element, left_flipper, right_flipper;

	/** Mean of the recent frame rates, see GetExpectFPS. **/
	protected CircularQueue fps_queue = new CircularQueue(60);

	public HighscoresGameScreen highscoresGameScreen = new HighscoresGameScreen();

	/**
	 * All in world units, tested against unprojected touches.
	 */
	private Rectangle launcher_rectangle, leave_rectangle, yes_rectangle, no_rectangle;

	/**
	 * Static, so one load serves every table screen for the life of the process.
	 */
	private static Texture common_texture = null;
	private Texture table_texture = null;
	private Texture background_shade_texture = null;
	private Texture pause_background, leave_background;
	private TextureRegion background, launcher;
	protected BitmapFont font;

	public GameScreen(Game game) {
		this(game, 7, 0, BodyToElementsMap.bodyToElements, ScreenConfiguration.walls, "gamescreen_texture.png");
	}

	/**
	 * Only stores the table's data and makes the frame elements; no body or texture exists until
	 * the Create and Load methods run.
	 */
	protected GameScreen(Game game, int ready_status, int mode, Map<Integer, BodyElements> elements, ArrayList<float[]> walls, String texture_name) {
		this.game = game;
		GAME_READY = ready_status;
		this.mode = mode;
		this.elements = elements;
		this.walls = walls;
		this.texture_name = texture_name;
		// A throwaway map: the three frame elements stay reachable only through the fields below.
		Map<Integer, BodyElements> frame = new HashMap<Integer, BodyElements>();
		// Radius 0.5, and its 20-pixel region is one unit across at 20 pixels a unit.
		ball_element = BodyElements.Circle(frame, 0, BALL_X, BALL_Y, 0.5f, false, new int[] { 0, 0, 20, 20 });
		// Each flipper's pivot is the polygon's origin, 0.9 thick there and tapering to 0.5 at 3.6
		// out, matching the 72x18-pixel region (3.6 by 0.9 units); the right one mirrors it to
		// point left.
		left_flipper = BodyElements.Polygon(frame, 176, 6.65f, 5f, new float[] { 0, 0.45f, 0, -0.45f, 3.6f, -0.25f, 3.6f, 0.25f }, false, new int[] { 0, 20, 72, 18 });
		right_flipper = BodyElements.Polygon(frame, 177, 15.65f, 5f, new float[] { 0, 0.45f, 0, -0.45f, -3.6f, -0.25f, -3.6f, 0.25f }, false, new int[] { 0, 20, 72, 18 });
	}

	/********************************--初始化--**********************************/

	/** Render thread, first visit: the score font. **/
	public void InitGameScreen() {
		font = new BitmapFont();
		// The batch draws in world units, where one whole unit is 20 pixels, so positions stay
		// fractional and the glyphs are scaled down to fit.
		font.setUseIntegerPositions(false);
		font.getData().setScale(0.07f);
	}

	public void CreateCamera() {
		// The 480x800 table background maps onto 24x40 world units, 20 pixels per unit.
		camera = new OrthographicCamera(24.0f, 40.0f);
		// Centring on (12, 20) makes the view span x 0 to 24 and y 0 to 40, the coordinates every
		// layout here uses.
		camera.position.set(12.0f, 20.0f, 0);
		camera.update();
	}

	public void CreateSpriteBatch() {
		spriteBatch = new SpriteBatch();
		// Set once: the camera never moves, so its matrix stays valid.
		spriteBatch.setProjectionMatrix(camera.combined);
	}

	/** The 60% black shade drawn behind the pause and leave panels. **/
	public void CreateShade() {
		background_shade_texture = OptionGameScreen.CreateShadeTexture();
	}

	/** Loading thread: gravity points down the table; the table's listener scores. **/
	public void CreateWorld() {
		// Sleeping is allowed (true), which the launcher check in UpdateGameRunning relies on,
		// since it waits for the ball to fall asleep.
		world = new World(new Vector2(0, -20f), true);
		world.setContactListener(CreateContactListener());
	}

	/** The table's rules: the normal table's; the other tables give their own. **/
	public ContactListener CreateContactListener() {
		return new GameContactListener();
	}

	/** Loading thread, after the table's Configuration: the frame, the table's walls and elements, ball, flippers. **/
	public void CreateAllBodies() {
		// One static body with no user data carries every wall, so the listener ignores contacts
		// with it.
		Body frame = world.createBody(new BodyDef());
		for (float[] chain : FRAME_WALLS) {
			AddChain(frame, chain);
		}
		for (float[] chain : walls) {
			AddChain(frame, chain);
		}
		// All table elements are static, gold ones included; on the normal table, setActive later
		// switches which of them take part.
		for (BodyElements element : elements.values()) {
			CreateBody(element, BodyType.StaticBody);
		}
		ball = CreateBody(ball_element, BodyType.DynamicBody);
		// A shot moves 45 / 60 = 0.75 units in a step, more than the ball's radius, so continuous
		// collision keeps it from passing through thin walls.
		ball.setBullet(true);
		// Limits in radians: the left flipper rests at -0.52 and rises to 0.35, and the right one,
		// pointing left, rests at 0.52 and rises to -0.35 under a negative motor speed.
		left_flipper_joint = CreateFlipper(left_flipper, frame, -0.52f, 0.35f);
		right_flipper_joint = CreateFlipper(right_flipper, frame, -0.35f, 0.52f);
	}

	private void AddChain(Body body, float[] vertices) {
		ChainShape chain = new ChainShape();
		// An open chain: the last point is not joined back to the first.
		chain.createChain(vertices);
		body.createFixture(chain, 0);
		// The fixture keeps its own copy, so the native shape is freed right away.
		chain.dispose();
	}

	/** One body with one fixture for an element; its id goes on the body, or on the fixture. **/
	public Body CreateBody(BodyElements element, BodyType type) {
		BodyDef body_def = new BodyDef();
		body_def.type = type;
		body_def.position.set(element.x, element.y);
		Body body = world.createBody(body_def);
		Shape shape;
		// A positive radius makes a circle; otherwise the element must carry polygon vertices.
		if (element.radius > 0) {
			shape = new CircleShape();
			shape.setRadius(element.radius);
		} else {
			shape = new PolygonShape();
			((PolygonShape)shape).set(element.vertices);
		}
		FixtureDef fixture_def = new FixtureDef();
		fixture_def.shape = shape;
		// Density matters only on the dynamic ball and flippers; static bodies have no mass.
		fixture_def.density = 1;
		fixture_def.isSensor = element.sensor;
		fixture_def.restitution = element.restitution;
		Fixture fixture = body.createFixture(fixture_def);
		shape.dispose();
		if (element.fixture_id) {
			fixture.setUserData(element.id);
		} else {
			// The body's user data is what the listener's beginContact reads as the element's id.
			body.setUserData(element.id);
		}
		// Kept on the element for UpdateGameRunningWorld and DrawElement, which read it.
		element.body = body;
		return body;
	}

	/** A flipper turns about its pivot on the frame, its motor holding it down until raised. **/
	private RevoluteJoint CreateFlipper(BodyElements flipper, Body frame, float lower, float upper) {
		Body body = CreateBody(flipper, BodyType.DynamicBody);
		RevoluteJointDef joint_def = new RevoluteJointDef();
		// Anchored to the frame body at the flipper's own position, its pivot.
		joint_def.initialize(frame, body, body.getPosition());
		joint_def.enableLimit = true;
		joint_def.lowerAngle = lower;
		joint_def.upperAngle = upper;
		joint_def.enableMotor = true;
		// With the motor on and a speed of 0, the flipper is held in place until RaiseFlipper sets
		// a speed.
		joint_def.maxMotorTorque = 10000;
		return (RevoluteJoint)world.createJoint(joint_def);
	}

	/** Touch rectangles in world units; the panel buttons match the panels' art. **/
	public void LoadAllRectangle() {
		// The lane's bottom corner, x 20.5 to 24 and y 0 to 5: a touch there while the ball waits
		// launches it, and anywhere else on the right half it raises the right flipper.
		launcher_rectangle = new Rectangle(20.5f, 0, 3.5f, 5f);
		leave_rectangle = new Rectangle(5f, 14f, 14f, 4f);
		// Yes and no share the leave button's row, y 14 to 18, one on each side of the middle.
		yes_rectangle = new Rectangle(4f, 14f, 7f, 4f);
		no_rectangle = new Rectangle(13f, 14f, 7f, 4f);
	}

	/** The normal table's main elements take part in the world (true) or not (false). **/
	public void UpdateGameRunningWorld(boolean active) {
		for (BodyElements element : elements.values()) {
			if (!ScreenConfiguration.gold_elements.contains(element)) {
				// Inactive bodies neither collide nor report contacts; body is null until
				// CreateAllBodies, so this must come after it.
				element.body.setActive(active);
			}
		}
	}

	/** The gold world's elements take part in the world and are drawn (true) or not (false). **/
	public void UpdateGoldGameRunningWorld(boolean active) {
		for (BodyElements element : ScreenConfiguration.gold_elements) {
			element.body.setActive(active);
		}
		// Read by DrawGameRunning, ResetTable and UpdateTable to know which world is on.
		in_gold_world = active;
	}

	/** Render thread, every visit: the table's atlas once, the shared one once, the panels. **/
	public void LoadAllTextures() {
		// The table's atlas and its element regions are made on the first visit only.
		if (table_texture == null) {
			table_texture = new Texture(Gdx.files.internal(texture_name));
			background = new TextureRegion(table_texture, 0, 0, 480, 800);
			for (BodyElements element : elements.values()) {
				CutRegions(element, table_texture);
			}
		}
		if (common_texture == null) {
			common_texture = new Texture(Gdx.files.internal("table_common_texture.png"));
		}
		// The frame elements belong to this screen, so their regions are cut from the shared atlas
		// on every visit.
		CutRegions(ball_element, common_texture);
		CutRegions(left_flipper, common_texture);
		CutRegions(right_flipper, common_texture);
		// 34 by 10 pixels, drawn 1.7 by 0.5 units across the lane's width.
		launcher = new TextureRegion(common_texture, 0, 40, 34, 10);
		// The asset manager must already hold both panels, or get throws.
		pause_background = LoadGameScreen.asset_manager.get("pause_background.png", Texture.class);
		leave_background = LoadGameScreen.asset_manager.get("menu_leave_backround.png", Texture.class);
	}

	public void LoadAllTexture() {
		LoadAllTextures();
	}

	private void CutRegions(BodyElements element, Texture texture) {
		int[] p = element.pixels;
		if (p != null) {
			element.region = new TextureRegion(texture, p[0], p[1], p[2], p[3]);
			// The lit region is the next one to the right, so {480, 0, 40, 40} gives {520, 0, 40,
			// 40}; with no pixels the element keeps no region and is not drawn.
			element.lit_region = new TextureRegion(texture, p[0] + p[2], p[1], p[2], p[3]);
		}
	}

	/** A new game: score 0, three balls, the table's flags, the ball waiting in the launcher. **/
	public void InitGameStatus() {
		total_scores = 0;
		balls_left = 3;
		// The new-game reset first, then NewBall's per-ball one.
		ResetTable(true);
		NewBall();
		game_status = GAME_READY;
		// Message 7 hides the top overlay shown after a game over.
		SendToActivity(7);
	}

	public void SetGameStatus(int status) {
		game_status = status;
	}

	/** The ball back in the launcher, flippers down, and the table's per-ball reset. **/
	public void NewBall() {
		ball.setTransform(BALL_X, BALL_Y, 0);
		ball.setLinearVelocity(0, 0);
		ball.setAngularVelocity(0);
		// Both flippers get the down speed, so one held at the drain does not stay up.
		RaiseFlipper(true, false);
		RaiseFlipper(false, false);
		ResetTable(false);
	}

	/**
	 * The table's flags and counters: all of them on a new game, the per-ball ones on a new ball.
	 * The normal table's lamps go out on a new game, and a new ball is on the main table.
	 */
	public void ResetTable(boolean new_game) {
		if (new_game) {
			GameContactListener.lit_lamps.clear();
		}
		// Cleared every ball, so a channel hit in the last steps before a drain is not carried
		// into the next ball.
		GameContactListener.gold_channel_flag = false;
		// Reached through NewBall after a drain in the gold world; this brings the main elements
		// back.
		if (in_gold_world) {
			UpdateGoldGameRunningWorld(false);
			UpdateGameRunningWorld(true);
		}
	}

	/********************************--初始化结束--**********************************/

	/**********************************游戏更新与绘制**********************************/

	public void render(float delta) {
		GL20 gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Taken back every frame, so this screen receives input whichever screen set it before;
		// catching BACK routes it to keyDown.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		// One frame-rate sample per frame for GetExpectFPS.
		fps_queue.PushData(Gdx.graphics.getFramesPerSecond());

		// While paused, asking to leave or over, the world stands still but is still drawn under
		// the panel.
		if (IsPlaying()) {
			UpdateGameRunning(delta);
		}
		spriteBatch.begin();
		DrawGameRunning();
		if (game_status == GAME_PAUSE) {
			DrawPanel(pause_background);
		} else if (game_status == GAME_LEAVE) {
			DrawPanel(leave_background);
		} else if (game_status == GAME_OVER) {
			// The list draws itself over the table, for this table's mode.
			highscoresGameScreen.Draw(spriteBatch, font, mode);
		}
		spriteBatch.end();
	}

	/**
	 * Fixed 1/60 s steps for the time that passed, then the drain and the ball back on the launcher,
	 * which may be shot again, also in the gold world.
	 */
	public void UpdateGameRunning(float delta) {
		// A long stall counts as at most 0.25 s, that is 15 steps; a 0.04 s frame runs two steps
		// and carries about 0.0067 s.
		accumulator += Math.min(delta, 0.25f);
		while (accumulator >= TIME_STEP) {
			world.step(TIME_STEP, 8, 3);
			accumulator -= TIME_STEP;
		}
		// Runs after the steps, when the listener's flags are final and the world may be changed.
		UpdateTable();
		if (game_status == GAME_RUNNING || game_status == GAME_GOLD_RUNNING) {
			// Read after UpdateTable: if it just sent a gold-world drain back to the launcher,
			// this sees y 1.05 and nothing drains.
			Vector2 position = ball.getPosition();
			if (position.y < DRAIN_Y) {
				DrainBall();
			} else if (position.x > LANE_X && position.y < 2 && !ball.isAwake()) {
				// a weak shot fell back onto the launcher: it may be shot again
				game_status = GAME_READY;
			}
		}
	}

	/**
	 * The table's own work each frame while playing. The normal table's gold channel takes the
	 * ball into the gold world; draining there loses no ball: it waits in the launcher again.
	 */
	public void UpdateTable() {
		if (GameContactListener.gold_channel_flag) {
			GameContactListener.gold_channel_flag = false;
			// The main elements go inactive before the gold ones come on, and the ball then drops
			// at (12.5, 37) from rest.
			UpdateGameRunningWorld(false);
			UpdateGoldGameRunningWorld(true);
			ball.setTransform(GOLD_X, GOLD_Y, 0);
			ball.setLinearVelocity(0, 0);
			game_status = GAME_GOLD_RUNNING;
		} else if (in_gold_world && ball.getPosition().y < DRAIN_Y) {
			// NewBall's ResetTable leaves the gold world, and no ball is taken.
			NewBall();
			game_status = GAME_READY;
		}
	}

	/** The next ball waits in the launcher; after the last one the score goes into the list. **/
	public void DrainBall() {
		// Starting from 3, the first two drains give a new ball, and the third reaches 0 and ends
		// the game.
		balls_left--;
		if (balls_left > 0) {
			NewBall();
			game_status = GAME_READY;
		} else {
			highscoresGameScreen.AddScore(mode, total_scores);
			game_status = GAME_OVER;
			// Message 6 shows the activity's top overlay.
			SendToActivity(6);
		}
	}

	public void DrawGameRunning() {
		// the gold world: the table in gold, its own elements
		spriteBatch.setColor(in_gold_world ? Color.GOLD : Color.WHITE);
		spriteBatch.draw(background, 0, 0, 24, 40);
		spriteBatch.setColor(Color.WHITE);
		for (BodyElements element : elements.values()) {
			// An element is drawn when its gold membership matches the current world: gold ones in
			// the gold world, the rest outside it.
			if (ScreenConfiguration.gold_elements.contains(element) == in_gold_world) {
				DrawElement(element);
			}
		}
		spriteBatch.draw(launcher, LANE_X, 0, 23.5f - LANE_X, 0.5f);
		DrawElement(left_flipper);
		DrawElement(right_flipper);
		// The ball last, over everything else.
		DrawElement(ball_element);
		// Score top left and balls left at x 18, both just under the top edge.
		font.draw(spriteBatch, "" + total_scores, 1f, 39.5f);
		font.draw(spriteBatch, "BALL " + balls_left, 18f, 39.5f);
	}

	/** An element at its body's position and angle, lit when the table's rules say so. **/
	public void DrawElement(BodyElements element) {
		if (element.region != null) {
			Vector2 position = element.body.getPosition();
			// The origin (-left, -bottom) from the drawn corner is the body's position, so the
			// region turns about it by the body's angle in degrees.
			spriteBatch.draw(IsLit(element) ? element.lit_region : element.region, position.x + element.left,
					position.y + element.bottom, -element.left, -element.bottom, element.width, element.height, 1, 1,
					element.body.getAngle() * MathUtils.radiansToDegrees);
		}
	}

	/** Whether the table's rules light this element. **/
	public boolean IsLit(BodyElements element) {
		// The base test is whether the id is in the listener's lit_lamps; tables override it for
		// their own rules.
		return GameContactListener.lit_lamps.contains(element.id);
	}

	private void DrawPanel(Texture panel) {
		// Shade first, then the full-screen panel on it.
		spriteBatch.draw(background_shade_texture, 0, 0, 24, 40);
		spriteBatch.draw(panel, 0, 0, 24, 40);
	}

	/** The mean of the recent frame rates. **/
	public float GetExpectFPS() {
		return fps_queue.GetMean();
	}

	/************************************游戏更新与绘制结束*************************************/

	/** Raises (up) or lowers a flipper: the left one turns up with a positive motor speed. **/
	public void RaiseFlipper(boolean left, boolean up) {
		// Up at 30 rad/s and down at 15; the right flipper takes the negated speed, so its up is
		// -30 and its down 15.
		float speed = up ? FLIPPER_SPEED : -FLIPPER_SPEED / 2;
		(left ? left_flipper_joint : right_flipper_joint).setMotorSpeed(left ? speed : -speed);
		if (up) {
			PlaySound(SoundNameString.flipper);
		}
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		camera.unproject(touch_point.set(x, y, 0));
		// The launcher is tested first, so a touch there while the ball waits launches the ball
		// rather than raising a flipper.
		if (game_status == GAME_READY && OverlapTester.pointInRectangle(launcher_rectangle, touch_point.x, touch_point.y)) {
			ball.setLinearVelocity(0, LAUNCH_SPEED);
			PlaySound(SoundNameString.spring_emission);
			game_status = GAME_RUNNING;
		} else if (IsPlaying()) {
			// The half of the screen picks the flipper: x below 12 raises the left one.
			RaiseFlipper(touch_point.x < 12, true);
		} else if (game_status == GAME_PAUSE) {
			// On the pause panel only the leave area asks to leave; a touch anywhere else resumes.
			if (OverlapTester.pointInRectangle(leave_rectangle, touch_point.x, touch_point.y)) {
				game_status = GAME_LEAVE;
			} else {
				ResumeGame();
			}
		} else if (game_status == GAME_LEAVE) {
			// On the question, a touch outside both buttons does nothing.
			if (OverlapTester.pointInRectangle(yes_rectangle, touch_point.x, touch_point.y)) {
				LeaveToMenu();
			} else if (OverlapTester.pointInRectangle(no_rectangle, touch_point.x, touch_point.y)) {
				ResumeGame();
			}
		} else if (game_status == GAME_OVER) {
			// A touch on the high-score list starts a new game on this table.
			InitGameStatus();
		}
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		camera.unproject(touch_point.set(x, y, 0));
		if (IsPlaying()) {
			// Lowers the flipper on the side where the finger lifted, which may not be the one it
			// raised.
			RaiseFlipper(touch_point.x < 12, false);
		}
		return true;
	}

	/** BACK pauses play; on the pause it asks to leave; on the question it resumes; on the list it leaves. **/
	@Override
	public boolean keyDown(int keycode) {
		if (keycode != Keys.BACK) {
			// Other keys go to InputAdapter, which does not handle them.
			return super.keyDown(keycode);
		}
		if (IsPlaying()) {
			PauseGame();
		} else if (game_status == GAME_PAUSE) {
			game_status = GAME_LEAVE;
		} else if (game_status == GAME_LEAVE) {
			ResumeGame();
		} else if (game_status == GAME_OVER) {
			LeaveToMenu();
		}
		return true;
	}

	/** Running, ready or in the gold world (the same as ready on the other tables). **/
	private boolean IsPlaying() {
		return game_status == GAME_RUNNING || game_status == GAME_READY || game_status == GAME_GOLD_RUNNING;
	}

	private void PauseGame() {
		// Flippers come down here because touchUp lowers them only while playing.
		RaiseFlipper(true, false);
		RaiseFlipper(false, false);
		// Running, ready or gold running, restored by ResumeGame.
		paused_status = game_status;
		game_status = GAME_PAUSE;
		SendToActivity(0);
	}

	private void ResumeGame() {
		// Back to the status saved by the last PauseGame, also when leaving the question.
		game_status = paused_status;
		SendToActivity(1);
	}

	/**
	 * The activity's feature overlays: the bottom one shows while the table is paused or asks to
	 * leave (message 0, 1 hides it), the top one while the game is over (6, 7 hides it).
	 */
	private void SendToActivity(int message) {
		((PinballGameActivity)PinballGameActivity.current_activity).handler.sendEmptyMessage(message);
	}

	/** Back to the scene menu: the table's music stops and the scene music plays. **/
	public void LeaveToMenu() {
		// Both overlays are hidden before the screen switches.
		SendToActivity(1);
		SendToActivity(7);
		// Music is stopped or started only if loaded; otherwise that step is skipped.
		if (LoadGameScreen.asset_manager.isLoaded(MUSIC[mode], Music.class)) {
			PinballSound.StopMusic(LoadGameScreen.asset_manager.get(MUSIC[mode], Music.class));
		}
		game.setScreen(PinballGame.mainMenuScreen);
		if (LoadGameScreen.asset_manager.isLoaded(SoundNameString.scene_music, Music.class)) {
			PinballSound.PlayMusic(LoadGameScreen.asset_manager.get(SoundNameString.scene_music, Music.class));
		}
	}

	/** Plays a loaded sound; the tables' listeners use it too. **/
	public static void PlaySound(String name) {
		// An unloaded sound is skipped without error.
		if (LoadGameScreen.asset_manager.isLoaded(name, Sound.class)) {
			PinballSound.PlaySound(LoadGameScreen.asset_manager.get(name, Sound.class));
		}
	}

	/** Leaving the app pauses play. **/
	public void pause() {
		// Only while playing, because pausing from a panel would save GAME_PAUSE as the status to
		// return to.
		if (IsPlaying()) {
			PauseGame();
		}
	}

	public void resume() {
	}

	public void resize(int width, int height) {
	}

	public void show() {
	}

	public void hide() {
	}

	public void dispose() {
	}
}
