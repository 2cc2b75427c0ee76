/*
 * Opens levels from the map and follows how play begins. Level 2 goes straight to the GameStage
 * with its TargetDialog banner. Level 1 goes first through a CutSceneStage and then a
 * TutorialsDialog, which keeps the world in PAUSE until its steps end. The third test checks that
 * pausing sets the world to SUSPEND and that leaving before any move keeps the lives.
 */
package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.dialog.ExitLevelDialog;
import com.aldatix.tapfrenzy.dialog.PauseDialog;
import com.aldatix.tapfrenzy.dialog.TargetDialog;
import com.aldatix.tapfrenzy.dialog.TutorialsDialog;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

/** J4, J5, J25, J12: a level started from the map, straight or through its cut scene; pause, resume and leave. */
public class PlayLevelTest extends TapFrenzyHost {
	@Test
	public void levelTwoStartsStraightFromTheMap() {
		start();
		open(3, 2);
		boolean cut = false, banner = false;
		// Polls for up to 150 * 0.1 s = 15 s. The flags record whether a cut scene or the banner
		// showed at any frame, since either may be gone by the time the loop ends.
		for (int i = 0; i < 150 && !(stage() instanceof GameStage && game().world.status == World.NORMAL); i++) {
			frames(0.1f);
			cut |= stage() instanceof CutSceneStage;
			banner |= stage().getTopDialog() instanceof TargetDialog;
		}
		assertFalse(cut);
		assertTrue(banner);
		assertEquals(2, Var.levelId);
		assertEquals(World.NORMAL, game().world.status);
		// tiles is indexed by column, then row.
		assertEquals(12, game().world.tiles[1][1].id); // a diamond of level/0/test.tmx, the board of levels without a folder
	}

	@Test
	public void levelOneStartsThroughItsCutSceneAndTutorial() {
		start();
		open(1, 1);
		until(() -> stage() instanceof CutSceneStage);
		// 2.5 s of the cut scene pass before the tap. The next wait only passes once the game and
		// its tutorial are both up.
		frames(2.5f);
		tap(400, 600);
		until(() -> stage() instanceof GameStage && tutorial() != null);
		assertEquals(World.PAUSE, game().world.status);
		tap(316, 516); // the yellow plus around column 3, row 3 that the tutorial highlights
		// A group of n blocks scores n * n * 10. The plus has 5 blocks, so 250.
		assertEquals(5 * 5 * 10, game().getAgent().Score);
		tap(400, 1100); // its last step ends on any tap
		assertNull(tutorial());
		assertEquals(World.NORMAL, game().world.status);
	}

	@Test
	public void pauseResumesAndLeavesToTheMap() {
		start();
		int lives = GameGlobal.pref.getLifes();
		open(3, 2);
		until(() -> stage() instanceof GameStage && game().world.status == World.NORMAL);
		tap(742, 1150); // pause
		assertTrue(stage().getTopDialog() instanceof PauseDialog);
		// Pausing sets SUSPEND, a status apart from the tutorial's PAUSE.
		assertEquals(World.SUSPEND, game().world.status);
		tap(601, 886); // close: play resumes
		until(() -> stage().getTopDialog() == null);
		assertEquals(World.NORMAL, game().world.status);
		tap(742, 1150);
		tap(310, 446); // exit
		until(() -> stage().getTopDialog() instanceof ExitLevelDialog);
		tap(400, 353); // yes, before any move: back to the map at no cost
		until(() -> stage() instanceof LevelSelectStage);
		assertEquals(lives, GameGlobal.pref.getLifes());
	}

	/**
	 * Looks only at the root's direct children and gives null once the TutorialsDialog has been
	 * removed.
	 */
	private TutorialsDialog tutorial() {
		for (Actor a : stage().getRoot().getChildren())
			if (a instanceof TutorialsDialog)
				return (TutorialsDialog) a;
		return null;
	}
}
