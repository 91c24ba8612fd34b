/*
 * Builds the turntable table on its own, with no running game, and steps its Box2D world by hand
 * at 60 steps a second. It checks three things: the disc and its elements turn together, a ball
 * placed on each element adds that element's points, and a hit element stays lit until NewBall.
 * The test leans on static state shared with other tests in the same JVM: the asset manager, the
 * current activity, GameScreen.total_scores and BodyToElementsMap.turntable_body_to_elements.
 */
package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.math.Vector2;
import com.velveria.PinballGame.Configuration.TurntableScreenConfiguration;
import com.velveria.PinballGame.Objects.BodyElements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** TurntableContactListener's rules in the turntable world, stepped here. **/
@RunWith(RobolectricTestRunner.class)
public class TurntableTableRulesTest {

	@Test
	public void TheDiscTurnsAndItsElementsScore() {
		// A manager left by an earlier test in this JVM is reused; a new one is made only when
		// none exists.
		if (LoadGameScreen.asset_manager == null) {
			LoadGameScreen.asset_manager = new AssetManager();
		}
		// the table tells the activity which feature overlays to show
		PinballGameActivity.current_activity = Robolectric.buildActivity(PinballGameActivity.class).get();
		TurntableGameScreen table = new TurntableGameScreen(null);
		TurntableScreenConfiguration.initlization();
		table.CreateWorld();
		table.CreateAllBodies();
		table.InitGameStatus();
		// a second: the disc and its elements have turned a radian together
		for (int i = 0; i < 60; i++) {
			table.world.step(1 / 60f, 8, 3);
		}
		// Assumes the ids from DISC to SKULL run without gaps. 60 steps of 1/60 s make one second,
		// so every body must stand at 1 radian, within 0.01, which holds when they start at 0 and
		// turn at 1 rad/s.
		for (int id = TurntableScreenConfiguration.DISC; id <= TurntableScreenConfiguration.SKULL; id++) {
			assertEquals(1, BodyToElementsMap.turntable_body_to_elements.get(id).body.getAngle(), 0.01f);
		}
		// the ball onto each element where it has turned to (its drawn box's centre): its points
		int[] points = { 500, 300, 1000, 100, 100, 100, 200 };
		// points is indexed by id minus FIVECORNERS, so the seven ids from FIVECORNERS to
		// SCORES_BALL must run without gaps in that order: FIVECORNERS must score 500, and
		// SCORES_BALL, the seventh, 200.
		for (int id = TurntableScreenConfiguration.FIVECORNERS; id <= TurntableScreenConfiguration.SCORES_BALL; id++) {
			BodyElements element = BodyToElementsMap.turntable_body_to_elements.get(id);
			// total_scores is static and only grows here, so each element is judged by the
			// difference it makes.
			int before = GameScreen.total_scores;
			// left, bottom, width and height are in the body's own frame; getWorldPoint turns that
			// centre by the body's present angle into world coordinates.
			table.ball.setTransform(element.body.getWorldPoint(new Vector2(element.left + element.width / 2, element.bottom + element.height / 2)), 0);
			table.world.step(1 / 60f, 8, 3);
			// a contact found at the end of one step begins in the next
			table.world.step(1 / 60f, 8, 3);
			assertEquals(points[id - TurntableScreenConfiguration.FIVECORNERS], GameScreen.total_scores - before);
			// The ball is parked away and stopped, and one more step ends its contact, before the
			// next element is tried.
			table.ball.setTransform(12, 37, 0);
			table.ball.setLinearVelocity(0, 0);
			table.world.step(1 / 60f, 8, 3);
		}
		// hit elements of the disc stay lit until the next ball
		assertTrue(table.IsLit(BodyToElementsMap.turntable_body_to_elements.get(TurntableScreenConfiguration.SKULL)));
		table.NewBall();
		assertFalse(table.IsLit(BodyToElementsMap.turntable_body_to_elements.get(TurntableScreenConfiguration.SKULL)));
	}
}
