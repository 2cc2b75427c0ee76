package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.TargetAgent;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.tile.Tile;
import com.aldatix.tapfrenzy.vars.Var;
import org.junit.Test;

/** J6, J7: taps on the board of level 37 (level/0/test.tmx; one diamond within 44 moves). */
public class BoardTapTest extends TapFrenzyHost {
	@Test
	public void aGroupIsClearedForNSquaredTimesTenAndAMoveASingleBlockIsRefused() {
		start();
		open(38, 37);
		until(() -> stage() instanceof GameStage && game().world.status == World.NORMAL);
		TargetAgent agent = game().getAgent();
		tap(652, 936); // column 7, row 8: a purple block alone
		assertEquals(0, agent.Score);
		assertEquals(44, agent.nStep);
		assertEquals(5, game().world.tiles[7][8].id);
		tap(64, 432); // column 0, row 2: 29 blue blocks, one of them a double (x2) block
		assertEquals(29 * 29 * 10 * 2, agent.Score);
		assertEquals(43, agent.nStep);
		assertTrue(game().operatored);
	}

	@Test
	public void theHammerFromThePropsBarWipesOneBlock() {
		start();
		open(38, 37);
		GameGlobal.pref.setProp(2, 1); // one hammer, given past the map (owning one lets the map roll a special offer)
		until(() -> stage() instanceof GameStage && game().world.status == World.NORMAL);
		tap(274, 60); // the hammer slot
		assertEquals(2, Var.prop);
		tap(64, 264); // column 0, row 0: a red block of a group of 16
		until(() -> game().getAgent().Score == 20);
		assertEquals(43, game().getAgent().nStep);
		assertEquals(15, redBlocks());
		assertEquals(0, GameGlobal.pref.getProp(2));
		assertEquals(0, Var.prop);
	}

	@Test
	public void iceAroundACrossStarOrAGoldenMoonIsDrawn() {
		start();
		open(38, 37);
		until(() -> stage() instanceof GameStage && game().world.status == World.NORMAL);
		World w = game().world;
		w.tiles[7][8] = w.NewTile(Tile.ID_ICE_CROSS, 7, 8);
		w.tiles[8][8] = w.NewTile(Tile.ID_ICE_LIGHTWAVE, 8, 8);
		frames(0.2f); // each frame draws them: an ice tile without its content's image throws
	}

	private int redBlocks() {
		int n = 0;
		for (int c = 0; c < 9; c++)
			for (int r = 0; r < 9; r++)
				n += game().world.tiles[c][r] != null && game().world.tiles[c][r].id == 4 ? 1 : 0;
		return n;
	}
}
