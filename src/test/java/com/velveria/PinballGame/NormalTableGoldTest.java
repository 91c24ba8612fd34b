/*
 * Follows the ball on the normal table from the gold channel into the gold world and back. The
 * GameScreen is built outside the render loop and advanced by direct UpdateGameRunning calls. Drop
 * sets the ball just above an element, falling at 5 units a second, and runs one update; Active
 * reports whether an element's body takes part in the physics. Elements 170 and 171 swap, so only
 * one of them is active at a time.
 */
package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.velveria.PinballGame.Configuration.ScreenConfiguration;
import com.velveria.PinballGame.Objects.BodyElements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The gold channel takes the ball into the gold world, whose launcher shoots again and whose drain gives it back; stepped here. **/
@RunWith(RobolectricTestRunner.class)
public class NormalTableGoldTest {

	private GameScreen table;

	/** The ball dropped onto an element, then a few steps of play. **/
	private void Drop(int id) {
		BodyElements element = BodyToElementsMap.bodyToElements.get(id);
		// The ball is set one element radius plus 0.45 above the element's centre, so a single
		// 0.05 update is enough to reach it.
		table.ball.setTransform(element.x, element.y + element.radius + 0.45f, 0);
		table.ball.setLinearVelocity(0, -5);
		table.UpdateGameRunning(0.05f);
	}

	private boolean Active(int id) {
		return BodyToElementsMap.bodyToElements.get(id).body.isActive();
	}

	@Test
	public void EntersTheGoldWorldScoresAndComesBack() {
		if (LoadGameScreen.asset_manager == null) {
			LoadGameScreen.asset_manager = new AssetManager();
		}
		// the table tells the activity which feature overlays to show
		PinballGameActivity.current_activity = Robolectric.buildActivity(PinballGameActivity.class).get();
		table = new GameScreen(null);
		ScreenConfiguration.initlization();
		table.CreateWorld();
		table.CreateAllBodies();
		// The gold world is switched off and the main world on before the status is set to
		// GAME_RUNNING.
		table.UpdateGoldGameRunningWorld(false);
		table.UpdateGameRunningWorld(true);
		table.InitGameStatus();
		table.SetGameStatus(table.GAME_RUNNING);

		Drop(170);
		// Element 170 pays 1000, switches to GAME_GOLD_RUNNING, and swaps itself for 171, which
		// then pays another 1000.
		assertEquals(table.GAME_GOLD_RUNNING, table.game_status);
		assertEquals(1000, GameScreen.total_scores);
		assertFalse(Active(170));
		assertTrue(Active(171));

		Drop(171);
		assertEquals(2000, GameScreen.total_scores);

		// a ball fallen back onto the launcher there may be shot again
		table.ball.setTransform(22.65f, 1.05f, 0);
		table.ball.setLinearVelocity(0, 0);
		for (int i = 0; i < 60; i++) {
			table.UpdateGameRunning(1 / 60f);
		}
		assertEquals(7, table.game_status);

		// the gold world's drain: the same ball waits in the launcher of the main table
		table.ball.setTransform(11, -3, 0);
		table.UpdateGameRunning(0.02f);
		assertEquals(7, table.game_status);
		assertEquals(3, table.balls_left);
		assertTrue(Active(170));
		assertFalse(Active(171));
	}
}
