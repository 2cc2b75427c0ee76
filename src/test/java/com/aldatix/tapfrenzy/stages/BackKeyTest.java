/*
 * Presses the Back key across the whole game in one run: each map dialog, the prepare dialog, the
 * level with its exit dialog, the map and the main menu, which must ask before quitting. The
 * preferences set first make every map button and reminder show up. closeWithBack waits after each
 * press until the dialog has gone, so the next tap meets a bare stage.
 */
package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.dialog.BuyLifeDialog;
import com.aldatix.tapfrenzy.dialog.ExitDialog;
import com.aldatix.tapfrenzy.dialog.ExitLevelDialog;
import com.aldatix.tapfrenzy.dialog.GamePrepareDialog;
import com.aldatix.tapfrenzy.dialog.NotificationEnsureDialog;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

public class BackKeyTest extends TapFrenzyHost {
	/** J28: the phone's Back key (a KeyEvent through AndroidInput) closes each dialog of the map, leaves the map and a level, and asks before quitting. */
	@Test
	public void backOnEachStageAndDialog() {
		start();
		Var.levelId = 0; // as in a new process: the map opens on the current level's building
		GameGlobal.pref.setCurrentLevel(3);
		// Three lives with the life timer just restarted, so closing the life dialog short of
		// lives offers the notification prompt.
		GameGlobal.pref.setLifes(3);
		GameGlobal.pref.setLastLife(System.currentTimeMillis());
		GameGlobal.pref.setProp(2, 0); // the starter kit and the offers show from level 3
		GameGlobal.pref.setFirstGame(0);
		// Starts the timed offer so its map button is visible and can be tapped.
		GameGlobal.pref.setLastTimeOffer();
		tap(400, 613); // Play
		LevelSelectStage map = (LevelSelectStage) stage();
		if (map.hasDialog())
			closeWithBack(); // a special offer may come with the map
		// The x is taken from the heart's local point turned into stage coordinates, and the y is
		// fixed at the bar, because the timer lies over the heart.
		tap(map.heart.localToStageCoordinates(new Vector2(20, 30)).x, 1130); // the heart (its timer lies over the bar)
		assertTrue(map.getTopDialog() instanceof BuyLifeDialog);
		back();
		assertTrue(map.getTopDialog() instanceof NotificationEnsureDialog); // offered once on closing it short of lives
		closeWithBack();
		for (Actor button : new Actor[] { map.shop, map.setting, map.achieve.button, map.newbie.button, map.daily.button, map.limit }) {
			tap(button);
			// The button's toString is the failure message, so a failing button is named.
			assertTrue(button.toString(), map.hasDialog());
			closeWithBack();
		}
		tap(400, 603); // the building
		frames(1.5f);
		tap(232, 426); // level 2
		assertTrue(map.getTopDialog() instanceof GamePrepareDialog);
		closeWithBack();
		tap(232, 426);
		tap(649, 560); // Play on the prepare dialog
		// Waits for the level to accept input before Back is pressed.
		until(() -> stage() instanceof GameStage && ((GameStage) stage()).readyToPlay());
		back();
		assertTrue(stage().getTopDialog() instanceof ExitLevelDialog);
		closeWithBack();
		// Back reopens the exit dialog that was just closed, and Yes returns to the map.
		back();
		tap(400, 353); // Yes
		until(() -> stage() instanceof LevelSelectStage);
		back();
		assertTrue(stage() instanceof MainMenuStage);
		back();
		assertTrue(stage().getTopDialog() instanceof ExitDialog);
		closeWithBack();
	}

	/**
	 * Presses Back and waits until no dialog remains, since closing may take several frames.
	 */
	private void closeWithBack() {
		back();
		until(() -> !stage().hasDialog());
	}
}
