/*
 * Checks ClassicContactListener's scoring and ball-steering rules without the render loop. A fresh
 * ClassicGameScreen world is built before each test, and the test moves the ball with setTransform
 * and steps the Box2D world itself. Place, Pass, FlipperBoost and Plate are the building blocks.
 * Pass returns the change in the static GameScreen.total_scores, so each assertion compares the
 * points made by one pass. Because contacts begin one step after they are found, every pass spends
 * two steps inside the element.
 */
package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.math.Vector2;
import com.velveria.PinballGame.Configuration.ClassicScreenConfiguration;
import com.velveria.PinballGame.Objects.BodyElements;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ClassicContactListener's rules through real contacts in the classic world, stepped here. **/
@RunWith(RobolectricTestRunner.class)
public class ClassicRulesTest {

	private ClassicGameScreen table;

	@Before
	public void BuildTheTable() {
		// The asset manager is static and created only when absent, so one instance is kept across
		// tests in the same process.
		if (LoadGameScreen.asset_manager == null) {
			LoadGameScreen.asset_manager = new AssetManager();
		}
		// the table tells the activity which feature overlays to show
		PinballGameActivity.current_activity = Robolectric.buildActivity(PinballGameActivity.class).get();
		// Also assigned to the static field, which the game code reads. The configuration is
		// initialised before the world and bodies are made, and InitGameStatus runs last to start
		// a game.
		PinballGame.classicGameScreen = table = new ClassicGameScreen(null);
		ClassicScreenConfiguration.initlization();
		table.CreateWorld();
		table.CreateAllBodies();
		table.InitGameStatus();
	}

	/** The ball at (x, y) moving at (vx, vy) for one step. **/
	private void Place(float x, float y, float vx, float vy) {
		table.ball.setTransform(x, y, 0);
		table.ball.setLinearVelocity(vx, vy);
		// One step at 60 Hz with 8 velocity and 3 position iterations; the listener's callbacks
		// for this step run before it returns.
		table.world.step(1 / 60f, 8, 3);
	}

	/** The ball into an element and out to open space, moving vertically at vy; the points it made. **/
	private int Pass(int id, float vy) {
		int before = GameScreen.total_scores;
		BodyElements element = BodyToElementsMap.classic_body_to_elements.get(id);
		Place(element.x, element.y, 0, vy);
		// a contact found at the end of one step begins in the next
		table.world.step(1 / 60f, 8, 3);
		// (12, 37) is used as open space, so moving there ends the contact and triggers the rules
		// that act on leaving.
		Place(12, 37, 0, vy);
		return GameScreen.total_scores - before;
	}

	@Test
	public void OneShotLampsPayOnceAGame() {
		for (int id : new int[] { 184, 192, 238 }) {
			// 184 and 238 pay 100 and 192 pays 500, each only on its first pass; the second pass
			// of the same id must make nothing.
			assertEquals(id == 192 ? 500 : 100, Pass(id, -1));
			assertEquals(0, Pass(id, -1));
		}
		assertTrue(table.IsLit(BodyToElementsMap.classic_body_to_elements.get(238)));
		// InitGameStatus starts a new game and rearms the lamp, so 184 pays again.
		table.InitGameStatus();
		assertEquals(100, Pass(184, -1));
	}

	@Test
	public void ChannelsPayWhenRunThroughAndDisarm() {
		// yellow: down from 218, which shuts the gate behind the ball, to 219
		assertEquals(0, Pass(218, -5));
		assertTrue(table.IsLit(BodyToElementsMap.classic_body_to_elements.get(ClassicScreenConfiguration.YELLOW_CHANNEL_GATE)));
		assertEquals(2000, Pass(219, -5));
		assertEquals(0, Pass(219, -5));
		// Passing 218 moving up does not arm the yellow channel again, so its exit still pays
		// nothing.
		Pass(218, 5);
		assertEquals(0, Pass(219, -5));
		// blue and green: up from the entry to the exit
		Pass(225, 5);
		assertEquals(1000, Pass(226, 5));
		Pass(234, 5);
		assertEquals(1000, Pass(235, 5));
		// 248 and 249 disarm when left moving down, 250 to 254 always
		Pass(225, 5);
		// Leaving 248 downward disarms blue; leaving 249 upward keeps green armed; 252 disarms
		// both.
		Pass(248, -5);
		assertEquals(0, Pass(226, 5));
		Pass(234, 5);
		Pass(249, 5);
		assertEquals(1000, Pass(235, 5));
		Pass(225, 5);
		Pass(234, 5);
		Pass(252, 5);
		assertEquals(0, Pass(226, 5) + Pass(235, 5));
		// a channel lamp pays 200 each pass and flashes for 60 frames
		assertEquals(200, Pass(242, -5));
		// The flash counter is advanced by UpdateTable, not by the contact, so it reads 0 until
		// sixty table updates have run.
		assertEquals(0, ClassicGameScreen.channel_first_lamp_flash_times);
		for (int i = 0; i < 60; i++) {
			table.UpdateTable();
		}
		assertEquals(60, ClassicGameScreen.channel_first_lamp_flash_times);
	}

	/** A strike of the raised left flipper, then the ball leaves at (10, 20): the boost on leaving. **/
	private Vector2 FlipperBoost() {
		// The flipper body is put at a fixed pose and raised, and the ball is passed through it
		// moving down. The next step, which moves the ball to (10, 20), then gets the boost on
		// leaving.
		table.left_flipper_joint.getBodyB().setTransform(6.65f, 5f, 0);
		table.RaiseFlipper(true, true);
		Place(8.5f, 5.8f, 0, -1);
		Place(12, 37, 10, 20);
		return table.ball.getLinearVelocity();
	}

	@Test
	public void FlipperBoostIsCappedByTheExpectedFps() {
		// 3.5 times (10, 20) is (35, 70): x pulled to 15, then both scaled so that y is the cap 50
		Vector2 velocity = FlipperBoost();
		// Worked through: 3.5 × (10, 20) = (35, 70). x is pulled to 15, then both components are
		// scaled by 50 / 70, giving about (10.7, 50).
		assertEquals(15 * 50 / 70f, velocity.x, 0.1f);
		assertEquals(50, velocity.y, 0.5f);
		// at 25 frames a second or less: 20 times, cap 500 (Box2D then holds it to 2 units a step)
		for (int i = 0; i < 60; i++) {
			// Sixty samples of 20 fill the fps queue, so the expected rate is 25 or less. The
			// multiplier becomes 20 and the cap 500, and y exceeds 100 even after Box2D's per-step
			// limit.
			table.fps_queue.PushData(20);
		}
		assertTrue(FlipperBoost().y > 100);
	}

	/** The ball thrown square at a triangle plate's face (1 left 182, -1 right 183); its velocity after. **/
	private Vector2 Plate(float side, float speed) {
		// (nx, ny) is the unit normal of the plate face, from its 7.1 by 11 slope over a length of
		// 13.09. The ball starts 0.45 out along the normal and moves straight in at the given
		// speed.
		float nx = side * 7.1f / 13.09f, ny = 11f / 13.09f;
		Place(11.15f - side * 6.55f + 0.45f * nx, 13.65f + 0.45f * ny, -speed * nx, -speed * ny);
		return table.ball.getLinearVelocity();
	}

	@Test
	public void TrianglePlatesSendTheBallSidewaysBySpeedTier() {
		// the ball leaves the face at 0.3 of its speed (restitution); the tiers act on that
		assertEquals(new Vector2(30, 0), Plate(1, 250));
		assertEquals(27, Plate(1, 180).x, 0.5f);
		assertEquals(36, Plate(1, 120).x, 0.5f);
		assertEquals(21.6f, Plate(1, 40).x, 0.5f);
		assertEquals(0, Plate(1, 40).y, 0);
		assertEquals(-36, Plate(-1, 120).x, 0.5f);
		// slow, off the right plate's lower corner at (-3, -2.2), cos just below 0: 1.8 times its x, as on the left
		Place(15.1f, 12.3f, 10, -3);
		assertEquals(-5.4f, table.ball.getLinearVelocity().x, 0.1f);
	}
}
