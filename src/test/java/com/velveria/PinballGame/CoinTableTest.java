/*
 * Plays the coin table through the real activity. It enters the table, launches, then sets the
 * ball on the right flipper and flips it up past the coins. Finally it scores on the score ball,
 * drains to the high-score list, and leaves with BACK.
 */
package com.velveria.PinballGame;

import static org.junit.Assert.assertSame;

import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The coin table played from the scene menu to the high scores. **/
@RunWith(RobolectricTestRunner.class)
public class CoinTableTest {

	@Test
	public void PlaysFromTheSceneMenuToTheHighScores() throws Exception {
		PlayHelper.Start();
		final CoinGameScreen table = PinballGame.coinGameScreen;
		PlayHelper.Enter(() -> PinballGame.mainMenuScreen.UpdateSecondScene(), table);
		PlayHelper.Launch(table);
		// the launched ball scores before any flipper is pressed
		PlayHelper.WaitFor(() -> GameScreen.total_scores > 0, 3000);

		// a shot from the middle of the right flipper, raised by a touch, carries the ball past y 27 up
		// above the coins
		PlayHelper.OnRenderThread(() -> {
			// This runs inside OnRenderThread so the body is not moved while a frame steps the
			// world. (-1.8, 0.87) is a point in the flipper body's local frame, turned into world
			// coordinates for its current pose. The velocities are zeroed so only the flipper
			// moves the ball.
			table.ball.setTransform(table.right_flipper_joint.getBodyB().getWorldPoint(new Vector2(-1.8f, 0.87f)), 0);
			table.ball.setLinearVelocity(0, 0);
			table.ball.setAngularVelocity(0);
		});
		// A touch at (20, 10), on the right half, raises the right flipper; it is held until the
		// ball is above y 33.
		PlayHelper.Touch(MotionEvent.ACTION_DOWN, 20, 10);
		PlayHelper.WaitFor(() -> table.ball.getPosition().y > 33, 2000);
		PlayHelper.Touch(MotionEvent.ACTION_UP, 20, 10);

		// the ball dropped onto the score ball 185 scores
		PlayHelper.Drop(table, 11.15f, 36.5f, 200);
		// Mode 1 is the coin table's list and file.
		PlayHelper.DrainToHighScores(table, 1);

		// BACK on the list: the scene menu
		PlayHelper.Back();
		assertSame(PinballGame.mainMenuScreen, PlayHelper.Game().getScreen());
	}
}
