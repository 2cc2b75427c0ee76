/*
 * Plays level 67 from the map with a +5 moves booster in the lottery slot and checks, in order,
 * the slot count, the Golden Moon's colour count, the achievement pop-up and the diamonds stored
 * by init. Each board tap waits for World.NORMAL so one clear has ended before the next.
 * leaveLevel resets the two statics the test sets, Var.levelId and Var.lottery.
 */
package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.actors.ParticleActor;
import com.aldatix.tapfrenzy.dialog.ContinueGameDialog;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;

/** The slips of issue 7 on the game stage (S5, S8, S13, S14), in level 67 (colour goals 3 and 6) on the test board. */
public class GameStageSlipsTest extends TapFrenzyHost {
	@Test
	public void level67() {
		start();
		GameGlobal.pref.setCurrentLevel(68);
		GameGlobal.pref.setSlot1(true);
		GameGlobal.pref.setProp(5, 2); // two +5 moves in the lottery slot
		// Var.lottery = 5 puts the +5 moves booster in the lottery slot.
		Var.lottery = 5;
		Var.levelId = 0; // the map opens at the current level's building
		tap(400, 613); // Play
		until(() -> stage() instanceof LevelSelectStage);
		frames(1);
		tap(400, 603); // building 7
		frames(1);
		tap(238, 242); // level 67
		tap(649, 560); // Play
		until(() -> stage() instanceof GameStage && ((GameStage) stage()).world.status == World.NORMAL && !stage().hasDialog());
		GameStage g = (GameStage) stage();
		World w = g.world;

		// S14: using +5 moves from the slot lowers its count at once
		tap(g.mPropertyGroup.getProperty(3));
		tap(((ContinueGameDialog) g.getTopDialog()).use);
		// Two boosters, one used: the slot label must read 1 straight away.
		assertEquals("1", text(g.mPropertyGroup.getProperty(3)));

		// S13: the Golden Moon counts colour 6: its row (7) filled with colour-6 blocks
		for (int c = 1; c < 8; c++)
			w.tiles[c][7] = w.NewTile(6, c, 7);
		tapTile(w, 0, 7);
		until(() -> g.agent.colorStatistics[6] > 0);
		assertEquals(7, g.agent.colorStatistics[6]);

		// S5: a group of 25+ blues shows the "Blocks Master" pop-up
		until(() -> w.status == World.NORMAL);
		tapTile(w, 0, 2);
		Group notifier = SingleScreen.getInstance().getAchivePopDialog();
		// The pop-up must be on the game stage, not on a stage left behind.
		assertSame(g, notifier.getStage());
		assertEquals("Blocks Master", text(notifier));

		// S8: the reds go and the diamonds land on the bottom row; init (Replay, then Play) stores them
		until(() -> w.status == World.NORMAL);
		tapTile(w, 0, 0);
		// the two diamonds land together, and each flies to the counter from its own column
		until(() -> stars(g).size() == 2);
		frames(0.2f);
		// The two stars' x positions must differ by more than 1, since each flies from its own
		// column.
		assertNotEquals(stars(g).get(0).getX(), stars(g).get(1).getX(), 1);
		until(() -> g.agent.nStardust > 0 && w.status == World.NORMAL);
		int diamonds = g.agent.nStardust;
		assertTrue(diamonds > 0);
		// init must store the diamonds collected in the preferences.
		g.init();
		assertEquals(diamonds, GameGlobal.pref.getStardusts());
	}

	/** Var is static and outlives the test: the next map would open at level 67's building. */
	@After
	public void leaveLevel() {
		// Both statics outlive the test; without the reset the next test's map and slot would
		// start from level 67's values.
		Var.levelId = 0;
		Var.lottery = 0;
	}

	private void tapTile(World w, int col, int row) {
		// Cells are 84 px, so +42 hits a cell's centre: column 0, row 7 is world x + 42, world y +
		// 630.
		tap(w.getX() + col * 84 + 42, w.getY() + row * 84 + 42);
	}

	private static List<ParticleActor> stars(GameStage g) {
		return all(g.mTargetGroup, ParticleActor.class, new ArrayList<>());
	}

	private static String text(Group g) {
		// Returns the text of the group's first Label, or null if there is none.
		for (Actor a : g.getChildren())
			if (a instanceof Label)
				return ((Label) a).getText().toString();
		return null;
	}
}
