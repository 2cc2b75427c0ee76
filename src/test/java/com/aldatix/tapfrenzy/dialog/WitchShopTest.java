/*
 * Walks through the six witch shop items three times: with no coins each Buy leads to the coin
 * shop, with exactly enough coins each is bought, and an owned item shows OK. It then enters level
 * 13 to see the items work: lives, spins, moves, score, the timer and the mutation tile.
 * TargetAgent and MutateTile are built by hand for the time and mutation checks, while the running
 * GameStage supplies the world and batch.
 */
package com.aldatix.tapfrenzy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.TargetAgent;
import com.aldatix.tapfrenzy.actors.WitchActor;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.aldatix.tapfrenzy.tile.MutateTile;
import com.aldatix.tapfrenzy.vars.Var;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** J16: the six witch items are refused without coins, bought with them, and then do what they say. */
public class WitchShopTest extends TapFrenzyHost {
	@Test
	public void itemsAreRefusedBoughtAndWork() {
		start();
		Var.levelId = 0; // as on a fresh start: the map opens on the current level's building
		GameGlobal.pref.setCurrentLevel(13);
		tap(400, 613);
		tap(576, 1143);
		WitchShopDialog shop = (WitchShopDialog) stage().getTopDialog();
		// Collects every WitchActor in the shop's actor tree; there must be six.
		List<WitchActor> items = all(shop, WitchActor.class, new ArrayList<>());
		assertEquals(6, items.size());
		// no coins: each item's Buy opens the coin shop and the item stays unowned
		for (WitchActor item : items) {
			tap(item);
			BuyWitchPropDialog buy = (BuyWitchPropDialog) stage().getTopDialog();
			assertTrue(buy.buy.isVisible());
			tap(buy.buy);
			assertTrue(stage().getTopDialog() instanceof CoinShopDialog);
			back();
			// The first Back closes the coin shop and the second the item's dialog, back to the
			// shop.
			back();
			assertSame(shop, stage().getTopDialog());
			// -1 is the unowned count.
			assertEquals(-1, GameGlobal.pref.getProp(item.propId));
		}
		// enough coins for all six: each is bought at its price
		GameGlobal.pref.setCoins(6800);
		for (WitchActor item : items) {
			int coins = GameGlobal.pref.getCoins();
			tap(item);
			tap(((BuyWitchPropDialog) stage().getTopDialog()).buy);
			assertSame(shop, stage().getTopDialog());
			// Owned means a count of 0 or more.
			assertTrue(GameGlobal.pref.getProp(item.propId) >= 0);
			assertEquals(coins - Var.props[item.propId].price, GameGlobal.pref.getCoins());
		}
		assertEquals(0, GameGlobal.pref.getCoins());
		// an owned item shows OK instead of Buy
		tap(items.get(0));
		BuyWitchPropDialog owned = (BuyWitchPropDialog) stage().getTopDialog();
		assertFalse(owned.buy.isVisible());
		tap(owned.ok);
		assertSame(shop, stage().getTopDialog());

		// Spin VIP: 4 free spins now; Extra Lives: 3 more lives, kept on closing as the cap is 9
		assertEquals(4, GameGlobal.pref.getSpinCount());
		back();
		assertTrue(stage() instanceof LevelSelectStage);
		assertEquals(9, GameGlobal.pref.getLifes());

		// in a level: Extra Moves gives 23 moves for level 13's 21, Score Bonus 20 % more per move
		tap(400, 603);
		frames(1);
		tapLevel(13);
		frames(1);
		// Plays level 13 and waits for the game stage, so the move and score checks read the new
		// agent.
		tap(((GamePrepareDialog) stage().getTopDialog()).play);
		until(() -> stage() instanceof GameStage);
		GameStage game = (GameStage) stage();
		assertEquals(23, game.getAgent().nStep);
		// One touch must score 48 with Score Bonus owned.
		game.getAgent().touchBlock(2, 0, 0);
		assertEquals(48, game.getAgent().getScore());
		// Frozen Time: on a time level (30) the clock takes two seconds per tick
		Var.levelId = 30;
		TargetAgent timed = new TargetAgent(game);
		timed.init();
		Var.levelId = 13;
		timed.updateTime(1.5f);
		// 1.5 s leaves nTime at 28, and 0.5 s more (2 s in all) brings it to 27.
		assertEquals(28, timed.nTime);
		timed.updateTime(0.5f);
		assertEquals(27, timed.nTime);
		// Anti-Mutation: a mutation block keeps its colour for 3 s instead of changing every 0.2 s
		MutateTile mutate = new MutateTile(0, 0, 1);
		int color = mutate.getcolor();
		boolean kept = true;
		// drawNormal draws with the game's batch, so the batch is begun and ended around the loop.
		game.getBatch().begin();
		for (int i = 0; i < 3; i++) {
			mutate.act(game.getWorld(), 0.9f);
			mutate.drawNormal(game.getBatch());
			kept &= mutate.getcolor() == color;
		}
		game.getBatch().end();
		assertTrue(kept);
	}
}
