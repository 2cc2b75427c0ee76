/*
 * Checks the achievement flow on the level map. A reached achievement raises the badge on the
 * first bottom button, can be claimed once for its reward, and stays claimed. An achievement's
 * state is read through GameGlobal.pref: 1 once reached and 2 after claiming, as the assertions
 * below show.
 */
package com.aldatix.tapfrenzy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.Test;

/** J22: achievements reached are counted on the map's button and claimed for their coins. */
public class AchievementsTest extends TapFrenzyHost {
	@Test
	public void reachedAchievementIsClaimedOnce() {
		start();
		// "Just Love It" reached (5 minutes played), "Immersive" not
		GameGlobal.pref.setAchieve(1, 1);
		tap(400, 613);
		LevelSelectStage.BottomButton button = bottomButton();
		// Child 2 of the button is the count badge.
		Label badge = (Label) button.getChildren().get(2);
		assertTrue(badge.isVisible());
		assertEquals("1", badge.getText().toString());
		tap(button.getChildren().first());
		AchievementDialog dialog = (AchievementDialog) stage().getTopDialog();
		assertNull(claim(dialog.ach[2]));
		tap(claim(dialog.ach[1]));
		// Coins start at 0 here, so after the claim they equal the reward.
		assertEquals(Var.achieves[1].reward, GameGlobal.pref.getCoins());
		assertEquals(2, GameGlobal.pref.getAchieve(1));
		assertNull(claim(dialog.ach[1]));
		assertSame(dialog, stage().getTopDialog());
		back();
		assertNull(stage().getTopDialog());
		// Nothing is left to claim, so the badge hides.
		assertFalse(badge.isVisible());
		// reopened, it stays claimed
		tap(button.getChildren().first());
		// The same dialog object is checked again, and the coins did not grow, so there was no
		// second reward.
		assertNull(claim(dialog.ach[1]));
		assertEquals(Var.achieves[1].reward, GameGlobal.pref.getCoins());
	}

	/** The card's visible Claim button (its child with a click listener), or null. */
	private static Actor claim(Group card) {
		// The Claim button is told apart from decoration by having listeners and being visible.
		for (Actor a : card.getChildren())
			if (a.getListeners().size > 0 && a.isVisible())
				return a;
		return null;
	}

	/** The Achievements button: the first of the map's bottom buttons. */
	private LevelSelectStage.BottomButton bottomButton() {
		for (Actor a : stage().getRoot().getChildren())
			if (a instanceof LevelSelectStage.BottomButton)
				return (LevelSelectStage.BottomButton) a;
		return null;
	}
}
