/*
 * Checks that a coin on the coin table pays once, is switched off, and comes back after the ball
 * is drained. It uses a CoinGameScreen built without the render loop and advanced by calling
 * UpdateGameRunning directly. Pass holds the ball on the coin for two updates and returns the
 * change in the static total score.
 */
package com.velveria.PinballGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.assets.AssetManager;
import com.velveria.PinballGame.Configuration.CoinScreenConfiguration;
import com.velveria.PinballGame.Objects.BodyElements;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** CoinContactListener's coins through real contacts in the coin world, played here frame by frame. **/
@RunWith(RobolectricTestRunner.class)
public class CoinTableRulesTest {

	private CoinGameScreen table;

	/** The ball held on the coin for two frames (a contact begins in the step after it is found); the points it made. **/
	private int Pass(BodyElements coin) {
		int before = GameScreen.total_scores;
		for (int i = 0; i < 2; i++) {
			// The ball is set back on the coin before each update, so it overlaps the coin for
			// both steps whatever the physics did to it.
			table.ball.setTransform(coin.x, coin.y, 0);
			table.UpdateGameRunning(1 / 60f);
		}
		return GameScreen.total_scores - before;
	}

	@Test
	public void ACollectedCoinPaysOnceAndComesBackWithTheNextBall() {
		if (LoadGameScreen.asset_manager == null) {
			LoadGameScreen.asset_manager = new AssetManager();
		}
		// the table tells the activity which feature overlays to show
		PinballGameActivity.current_activity = Robolectric.buildActivity(PinballGameActivity.class).get();
		table = new CoinGameScreen(null);
		CoinScreenConfiguration.initlization();
		table.CreateWorld();
		table.CreateAllBodies();
		table.InitGameStatus();
		BodyElements coin = BodyToElementsMap.coin_body_to_elements.get(CoinScreenConfiguration.FIRST_COIN);
		assertEquals(500, Pass(coin));
		// A collected coin's body is made inactive, so the next pass cannot touch it and makes 0.
		assertFalse(coin.body.isActive());
		assertEquals(0, Pass(coin));
		// DrainBall must reactivate the coin, which then pays 500 again.
		table.DrainBall();
		assertTrue(coin.body.isActive());
		assertEquals(500, Pass(coin));
	}
}
