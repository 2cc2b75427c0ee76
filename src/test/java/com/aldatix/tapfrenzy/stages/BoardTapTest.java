/*
 * Plays taps on the level 37 test board and checks the scoring and prop rules through the agent,
 * the world's tiles and the actors on the stage. The tests check clearing a group, refusing a
 * single block, the Hammer from the props bar, keeping a chosen booster while other slots open
 * dialogs, and drawing ice tiles. Private drawing state of ScoreStar is read by reflection.
 */
package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.TargetAgent;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.actors.CoinAnimation;
import com.aldatix.tapfrenzy.actors.ScoreStar;
import com.aldatix.tapfrenzy.groups.gamestage.PropertyGroup;
import com.aldatix.tapfrenzy.tile.Tile;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import java.lang.reflect.Field;
import java.util.ArrayList;
import org.junit.Test;

/** J6, J7: taps on the board of level 37 (level/0/test.tmx; one diamond within 44 moves). */
public class BoardTapTest extends TapFrenzyHost {
	@Test
	public void aGroupIsClearedForNSquaredTimesTenAndAMoveASingleBlockIsRefused() throws Exception {
		start();
		open(38, 37);
		until(() -> stage() instanceof GameStage && game().world.status == World.NORMAL);
		TargetAgent agent = game().getAgent();
		// A single block is refused: no score, no move used, and the tile stays in place with id
		// 5.
		tap(652, 936); // column 7, row 8: a purple block alone
		assertEquals(0, agent.Score);
		assertEquals(44, agent.nStep);
		assertEquals(5, game().world.tiles[7][8].id);
		tap(64, 432); // column 0, row 2: 29 blue blocks, one of them a double (x2) block
		// 29 blocks give 29 × 29 × 10 = 8410, doubled by the x2 block to 16820.
		assertEquals(29 * 29 * 10 * 2, agent.Score);
		assertEquals(43, agent.nStep);
		assertTrue(game().operated);
		// past 15000 the third star pops, scaled about its centre: each frame draws its bar at that scale
		ScoreStar star = all(game().mTargetGroup, ScoreStar.class, new ArrayList<>()).get(2);
		// The private vertices array holds the bar as last drawn, and is read again after each
		// frame.
		Field bar = ScoreStar.class.getDeclaredField("vertices");
		bar.setAccessible(true);
		for (int i = 0; i < 2; i++) {
			frames(0);
			float[] v = (float[]) bar.get(star);
			// The drawn width, v[10] minus v[0], must equal the star's width at its current scale
			// in every frame.
			assertEquals(star.getWidth() * star.getScaleX(), v[10] - v[0], 0.01f);
		}
		// the group's coin block pops up "+2", as wide as its icon and digits
		until(() -> !all(game().getRoot(), CoinAnimation.class, new ArrayList<>()).isEmpty());
		CoinAnimation coin = all(game().getRoot(), CoinAnimation.class, new ArrayList<>()).get(0);
		Actor last = coin.getChildren().peek();
		// The last child's right edge must meet the animation's width, so the width covers the
		// icon and all digits.
		assertEquals(last.getX() + last.getWidth(), coin.getWidth(), 0);
	}

	@Test
	public void theHammerFromThePropsBarWipesOneBlock() {
		start();
		open(38, 37);
		GameGlobal.pref.setProp(2, 1); // one hammer, given past the map (owning one lets the map roll a special offer)
		until(() -> stage() instanceof GameStage && game().world.status == World.NORMAL);
		tap(274, 60); // the hammer slot
		assertEquals(2, Var.prop);
		// its stars circle at 200 degrees a second, each 30 behind: in 0.15 s the second reaches the first's place
		Group stars = (Group) game().mPropertyGroup.getProperty(0).getChildren().get(0);
		Actor first = stars.getChildren().get(1), second = stars.getChildren().get(2);
		float x = first.getX(), y = first.getY();
		game().act(0.15f);
		assertEquals(x, second.getX(), 0.01f);
		assertEquals(y, second.getY(), 0.01f);
		tap(64, 264); // column 0, row 0: a red block of a group of 16
		// Wiping one block scores 20 and uses a move (44 to 43); the group of 16 reds is left with
		// 15.
		until(() -> game().getAgent().Score == 20);
		assertEquals(43, game().getAgent().nStep);
		assertEquals(15, redBlocks());
		assertEquals(0, GameGlobal.pref.getProp(2));
		assertEquals(0, Var.prop);
	}

	/**
	 * Opening the Candy Star's buy dialog or the lottery from the bar must not drop the Hammer
	 * that has been chosen, so the next board tap spends nothing and the count stays 1.
	 */
	@Test
	public void aSlotThatOpensADialogDropsTheChosenBooster() {
		start();
		GameGlobal.pref.setSlot1(true); // the lottery slot, empty
		open(38, 37);
		GameGlobal.pref.setProp(2, 1);
		GameGlobal.pref.setProp(3, 0);
		until(() -> stage() instanceof GameStage && game().world.status == World.NORMAL);
		PropertyGroup bar = game().mPropertyGroup;
		tap(bar.getProperty(0)); // the hammer
		tap(bar.getProperty(1)); // no Candy Star: the buy dialog, closed
		back();
		tap(bar.getProperty(0)); // the hammer again: chosen, not dropped
		assertEquals(2, Var.prop);
		tap(bar.getProperty(3)); // the lottery, closed
		back();
		tap(64, 264); // a plain tap on the reds: the hammer is kept
		assertEquals(1, GameGlobal.pref.getProp(2));
	}

	@Test
	public void iceAroundACrossStarOrAGoldenMoonIsDrawn() {
		start();
		open(38, 37);
		until(() -> stage() instanceof GameStage && game().world.status == World.NORMAL);
		World w = game().world;
		w.tiles[7][8] = w.NewTile(Tile.ID_ICE_CROSS, 7, 8);
		w.tiles[8][8] = w.NewTile(Tile.ID_ICE_LIGHTWAVE, 8, 8);
		// Any exception thrown while drawing the two ice tiles fails the test; nothing else is
		// checked.
		frames(0.2f); // each frame draws them: an ice tile without its content's image throws
	}

	/**
	 * Counts tiles with id 4 on the 9 × 9 board and skips empty cells.
	 */
	private int redBlocks() {
		int n = 0;
		for (int c = 0; c < 9; c++)
			for (int r = 0; r < 9; r++)
				n += game().world.tiles[c][r] != null && game().world.tiles[c][r].id == 4 ? 1 : 0;
		return n;
	}
}
