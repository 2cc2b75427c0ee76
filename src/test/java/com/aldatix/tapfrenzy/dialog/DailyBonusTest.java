/*
 * Checks the daily bonus over several simulated days by moving the stored last-open time back and
 * returning to the main menu, which counts the day. The same DailyDialog instance is used
 * throughout, so its day cards and claim buttons are checked after each return.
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
import com.aldatix.tapfrenzy.stages.MainMenuStage;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.util.ArrayList;
import org.junit.Test;

/** J18: the daily bonus days, counted on each main-menu show and claimed on the level map. */
public class DailyBonusTest extends TapFrenzyHost {
	/**
	 * One day in milliseconds, 86,400,000, computed as a long.
	 */
	static final long DAY = 24 * 3600 * 1000L;

	@Test
	public void consecutiveDaysAreClaimedAndAGapStartsOver() {
		start();
		tap(400, 613);
		// a player who has finished a level comes back the next day: the dialog opens by itself
		GameGlobal.pref.setFirstGame(0);
		GameGlobal.pref.setLastTimeOpenGame(System.currentTimeMillis() - DAY);
		reopen();
		DailyDialog daily = (DailyDialog) stage().getTopDialog();
		assertTrue(daily.day[0].claim.isVisible());
		assertTrue(daily.day[1].claim.isVisible());
		assertFalse(daily.day[2].claim.isVisible());
		tap(daily.day[1].claim);
		// Day 2 gives 20 coins and day 1 then adds 10 more, 30 in all.
		assertEquals(20, GameGlobal.pref.getCoins());
		assertFalse(daily.day[1].claim.isVisible());
		// the first claim of day 1 also starts the limited-time offer
		tap(daily.day[0].claim);
		assertEquals(30, GameGlobal.pref.getCoins());
		assertTrue(stage().getTopDialog() instanceof LimitTimeOfferDialog);
		back();
		// The first back closes the offer and the second closes the daily dialog.
		back();
		assertNull(stage().getTopDialog());
		assertEquals(0, GameGlobal.pref.unclaimedDailyBonus());

		// a day missed: day 1 again, from the map's Daily button
		GameGlobal.pref.setLastTimeOpenGame(System.currentTimeMillis() - 3 * DAY);
		reopen();
		assertNull(stage().getTopDialog());
		tap(dailyButton());
		assertSame(daily, stage().getTopDialog());
		assertTrue(daily.day[0].claim.isVisible());
		assertFalse(daily.day[1].claim.isVisible());
		tap(daily.day[0].claim);
		// 40 is 30 + 10. This day-1 claim keeps the dialog on top.
		assertEquals(40, GameGlobal.pref.getCoins());
		assertSame(daily, stage().getTopDialog());
		back();

		// the next day, day 2 turns from gray to claimable, its reward no longer gray
		GameGlobal.pref.setLastTimeOpenGame(System.currentTimeMillis() - DAY);
		reopen();
		assertTrue(daily.day[1].claim.isVisible());
		// The second Label in day 2's card, its reward, is white.
		assertEquals(Color.WHITE, all(daily.day[1], Label.class, new ArrayList<>()).get(1).getColor());
		back();

		// the seventh day in a row: 10 hammers (the hammer unlocked)
		GameGlobal.pref.setDailyBonus(6);
		GameGlobal.pref.setLastTimeOpenGame(System.currentTimeMillis() - DAY);
		reopen();
		assertSame(daily, stage().getTopDialog());
		assertEquals(1, GameGlobal.pref.getAchieve(3));
		// Hammers start at 1, so 10 more give 11.
		GameGlobal.pref.setProp(2, 1);
		tap(daily.claim);
		assertEquals(11, GameGlobal.pref.getProp(2));
		assertFalse(daily.claim.isVisible());
	}

	/** Back to the main menu (which counts the day), then Play to the map. */
	private void reopen() {
		// Going back from the map lands on the main menu.
		back();
		assertTrue(stage() instanceof MainMenuStage);
		tap(400, 613);
		frames(0.5f);
	}

	/** The Daily button: the last of the map's three bottom buttons. */
	private Actor dailyButton() {
		Actor daily = null;
		// Each bottom button overwrites daily, so the last one's first child is returned, or null
		// if there are none.
		for (Actor a : stage().getRoot().getChildren())
			if (a instanceof LevelSelectStage.BottomButton)
				daily = ((LevelSelectStage.BottomButton) a).getChildren().first();
		return daily;
	}
}
