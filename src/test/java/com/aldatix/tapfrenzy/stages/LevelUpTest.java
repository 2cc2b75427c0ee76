/*
 * Ends level 10 by setting the TargetAgent's diamond count and score past the goal and calling
 * endGame, which skips playing the board. Frames then run until the same GameStage shows its
 * GameSuccessDialog, and the loop notes whether GameLevelUpStage was ever the current stage.
 */
package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.TargetAgent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.dialog.GameSuccessDialog;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import org.junit.Test;

/** J13: the first clear of level 10 shows the next building unlocked, then returns to the game. */
public class LevelUpTest extends TapFrenzyHost {
	@Test
	public void firstClearOfLevelTenShowsTheLevelUpScreen() {
		start();
		open(10, 10);
		until(() -> stage() instanceof GameStage);
		GameStage game = (GameStage) stage();
		frames(1);
		// the level's goal reached: 3 diamonds and 7500 points
		TargetAgent agent = game.getAgent();
		agent.nStardust = 3;
		agent.Score = 8000;
		agent.endGame();
		boolean levelUp = false;
		// Polls for at most 600 * 0.1 s = 60 s. The loop stops only when the stage is the very
		// GameStage held before, not a new one.
		for (int i = 0; i < 600 && !(stage() == game && game.getTopDialog() instanceof GameSuccessDialog); i++) {
			frames(0.1f);
			levelUp |= stage() instanceof GameLevelUpStage;
		}
		assertTrue(levelUp);
		assertSame(game, stage());
		assertTrue(game.getTopDialog() instanceof GameSuccessDialog);
		assertEquals(11, GameGlobal.pref.getCurrentLevel());
		// the game is drawn on its own background again, still loaded
		AtlasRegion background = (AtlasRegion) SingleScreen.getInstance().background;
		assertEquals("" + Var.kBuildingLevelSequnce[0], background.name);
		// A handle of 0 would mean there is no GL texture behind the region.
		assertTrue(background.getTexture().getTextureObjectHandle() != 0);
	}
}
