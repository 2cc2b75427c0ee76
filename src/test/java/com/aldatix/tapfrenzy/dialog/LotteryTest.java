/*
 * Plays the daily spin from the prepare dialog's fourth slot through its states: locked wheels, a
 * free spin, a paid spin, too few coins, the countdown, the refill with and without Spin VIP, and
 * picking a booster. Open reopens the lottery from the same prepare dialog, and spin records the
 * coins, props and spin count before tapping, then requires exactly one prize. The lottery
 * reference obtained first is used for every later check.
 */
package com.aldatix.tapfrenzy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.PropInfo;
import com.aldatix.tapfrenzy.actors.LotteryActor;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.Test;

/** J17: the daily spin from the prepare dialog's fourth slot. */
public class LotteryTest extends TapFrenzyHost {
	@Test
	public void spinsPayPrizesRefillAndChooseTheSlotBooster() {
		start();
		// level 12 cleared (the slot is open), level 18 not yet: the wheels are locked
		Var.levelId = 0;
		GameGlobal.pref.setCurrentLevel(13);
		GameGlobal.pref.setSlot1(true);
		// Two Bombs, so the slot's count label has a number to show at the end.
		GameGlobal.pref.setProp(4, 2);
		tap(400, 613);
		tap(400, 603);
		frames(1);
		tapLevel(13);
		frames(1);
		GamePrepareDialog prepare = (GamePrepareDialog) stage().getTopDialog();
		LotteryDialog lottery = open(prepare);
		// While the wheels are locked the spin button is hidden, and tapping a draw bar must not
		// count a spin.
		assertFalse(lottery.button.isVisible());
		tap(lottery.drawbar1);
		frames(2);
		assertEquals(0, GameGlobal.pref.getLottery());
		back();
		assertSame(prepare, stage().getTopDialog());

		// level 18 cleared, as SuccessDialog stores it: one free spin, the 12 hours already passed
		GameGlobal.pref.setSlot2(true);
		GameGlobal.pref.setSpinCount(1);
		// 43200000 ms is exactly 12 hours.
		GameGlobal.pref.setLastFreeSpin(System.currentTimeMillis() - 43200000L);
		open(prepare);
		assertEquals("Free", lottery.button.price.getText().toString());
		spin(lottery, 0);
		assertEquals(0, GameGlobal.pref.getSpinCount());
		// a paid spin: 50 coins
		GameGlobal.pref.setSpinAgain(false);
		GameGlobal.pref.setCoins(100);
		spin(lottery, 50);
		// too few coins: the coin shop, no spin
		GameGlobal.pref.setSpinAgain(false);
		GameGlobal.pref.setCoins(20);
		tap(lottery.button);
		assertTrue(stage().getTopDialog() instanceof CoinShopDialog);
		assertEquals(20, GameGlobal.pref.getCoins());
		// The count stays at 2, from the free and the paid spin; the refused tap adds none.
		assertEquals(2, GameGlobal.pref.getLottery());
		back();
		// The first Back closes the coin shop and the second closes the lottery.
		back();

		// the countdown to the next free spin; 12 hours after the last one there is one again, five
		// with Spin VIP
		GameGlobal.pref.setLastFreeSpin(System.currentTimeMillis() - 39600000L);
		open(prepare);
		assertTrue(lottery.time.getText().toString(), lottery.time.getText().toString().matches("Next free spin in (1h 0m|0h 59m)"));
		back();
		// 43260000 ms is 12 hours and one minute, so a free spin is due when the lottery opens.
		GameGlobal.pref.setLastFreeSpin(System.currentTimeMillis() - 43260000L);
		open(prepare);
		assertEquals(1, GameGlobal.pref.getSpinCount());
		assertEquals("Free Spin: 1", lottery.time.getText().toString());
		back();
		GameGlobal.pref.setSpinCount(0);
		// Spin VIP (prop 17) owned: the same refill gives 5 spins instead of 1.
		GameGlobal.pref.setProp(17, 2);
		GameGlobal.pref.setLastFreeSpin(System.currentTimeMillis() - 43260000L);
		open(prepare);
		assertEquals(5, GameGlobal.pref.getSpinCount());

		// choosing the Bomb puts it in the prepare dialog's slot
		for (LotteryActor booster : lottery.booster)
			if (booster.propId == 4)
				tap(booster);
		assertEquals(4, Var.lottery);
		back();
		assertSame(prepare, stage().getTopDialog());
		// The slot's count label is its fourth child.
		Label count = (Label) prepare.prop4.getChildren().get(3);
		assertTrue(count.isVisible());
		assertEquals("" + GameGlobal.pref.getProp(4), count.getText().toString());
	}

	/**
	 * Taps the slot and then waits half a second, so the dialog is fully shown before it is used.
	 */
	private LotteryDialog open(GamePrepareDialog prepare) {
		tap(prepare.prop4);
		LotteryDialog lottery = (LotteryDialog) stage().getTopDialog();
		frames(0.5f);
		return lottery;
	}

	/** Spins with the button at the given price, waits for the wheels and checks that one prize came: a prop, 30 coins or a spin again. */
	private void spin(LotteryDialog lottery, int price) {
		int coins = GameGlobal.pref.getCoins(), spins = GameGlobal.pref.getLottery();
		// Index 0 is left at zero; only props 1 to 19 are recorded and compared.
		int[] props = new int[20];
		for (int i = 1; i < 20; i++)
			props[i] = GameGlobal.pref.getProp(i);
		tap(lottery.button);
		// Polls for at most 200 steps of 0.1 s (20 s), until rolling goes negative; a wheel that
		// never stops ends the loop and the asserts then fail.
		for (int i = 0; i < 200 && lottery.rolling >= 0; i++)
			frames(0.1f);
		frames(1); // a "+30" rises from the button for 0.6 s
		assertEquals(spins + 1, GameGlobal.pref.getLottery());
		int prizes = 0;
		// The balance differs from coins minus the price only when the coin prize came, and then
		// it must be exactly 30 more.
		if (GameGlobal.pref.getCoins() != coins - price) {
			assertEquals(coins - price + 30, GameGlobal.pref.getCoins());
			prizes++;
		}
		if (GameGlobal.pref.getSpinAgain())
			prizes++;
		// Only LOTTERY-type props count as prizes, and a prize must raise the count by one.
		for (int i = 1; i < 20; i++)
			if (Var.props[i] != null && Var.props[i].type == PropInfo.LOTTERY && GameGlobal.pref.getProp(i) != props[i]) {
				assertEquals(props[i] + 1, GameGlobal.pref.getProp(i));
				prizes++;
			}
		// Both no prize and two prizes fail.
		assertEquals(1, prizes);
	}
}
