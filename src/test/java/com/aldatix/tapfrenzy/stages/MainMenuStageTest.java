/*
 * Launches the app through TapFrenzyHost and works the main menu with taps at stage coordinates
 * and the back key. After each step it checks which stage or top dialog is left.
 */
package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.dialog.ExitDialog;
import com.aldatix.tapfrenzy.dialog.OptionDialog;
import com.aldatix.tapfrenzy.dialog.WitchShopDialog;
import org.junit.Test;

public class MainMenuStageTest extends TapFrenzyHost {
	/** J1, issue 5: the launch loads every asset (the bar stays at least 5 s), then the menu with its music; Play shows the map. */
	@Test
	public void launchShowsMenuWithMusicAndPlayShowsMap() {
		long t = System.nanoTime();
		start();
		assertTrue(stage() instanceof MainMenuStage);
		// 5e9 ns is the 5 s the loading bar must stay at least.
		assertTrue(System.nanoTime() - t > 5e9);
		Resource r = Resource.getInstance();
		assertTrue(r.isLoadFinished());
		assertTrue(r.isAtlasLoaded("ui/Pre.pack") && r.isAtlasLoaded("ui/Always.pack") && r.isAtlasLoaded("ui/building.atlas"));
		assertTrue(r.getMusic(1).isPlaying());
		tap(400, 613); // Play
		assertTrue(stage() instanceof LevelSelectStage);
	}

	/** J2: Settings, Shop (Rate and More games: DoodleGameTest); Back opens the quit dialog, No closes it, Yes leaves the game. */
	@Test
	public void menuButtonsAndQuit() {
		start();
		MyStage menu = stage();
		tap(750, 1150); // Settings
		// Half a second of frames lets the dialog open or close before the top dialog is read.
		frames(0.5f);
		assertTrue(menu.getTopDialog() instanceof OptionDialog);
		back();
		frames(0.5f);
		assertNull(menu.getTopDialog());
		tap(400, 340); // Shop
		frames(0.5f);
		assertTrue(menu.getTopDialog() instanceof WitchShopDialog);
		back();
		frames(0.5f);
		assertNull(menu.getTopDialog());
		back();
		// With no dialog left open, back asks to quit.
		assertTrue(menu.getTopDialog() instanceof ExitDialog);
		tap(400, 459); // No
		assertNull(menu.getTopDialog());
		back();
		tap(400, 353); // Yes
		// Yes finishes the Android activity rather than going back to a stage.
		assertTrue(activity.get().isFinishing());
	}
}
