/*
 * Brings up the special offer by going back and forth between the menu and the map until it
 * appears, then checks that a short balance leads to the coin shop and that enough coins buy nine
 * Hammers. The shown-offers counter, the prop count and the achievement are read from the
 * preferences.
 */
package com.aldatix.tapfrenzy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import org.junit.Test;

/** J20: the special offer shown on the way from the menu to the map once the Hammer is unlocked. */
public class SpecialOfferTest extends TapFrenzyHost {
	@Test
	public void offerShowsAndSellsNineForTheSpecialPrice() {
		start();
		// the Hammer unlocked (the only offer prop so far): half of the trips to the map show the offer
		GameGlobal.pref.setProp(2, 0);
		tap(400, 613);
		// The offer shows at random, so up to 12 more trips are made; if none shows, the cast
		// below fails.
		for (int i = 0; i < 12 && !(stage().getTopDialog() instanceof SpecialOfferDialog); i++) {
			back();
			tap(400, 613);
		}
		assertTrue(stage() instanceof LevelSelectStage);
		SpecialOfferDialog offer = (SpecialOfferDialog) stage().getTopDialog();
		// The loop stops at the first offer, so exactly one has been shown.
		assertEquals(1, GameGlobal.pref.getSpecialOffer());
		assertEquals(2, offer.propId);
		// 100 coins, the price 120: the coin shop
		GameGlobal.pref.setCoins(100);
		tap(offer.buy);
		assertTrue(stage().getTopDialog() instanceof CoinShopDialog);
		back();
		assertSame(offer, stage().getTopDialog());
		assertEquals(0, GameGlobal.pref.getProp(2));
		// 200 coins: 9 Hammers for 120, and the "Special Offer" achievement
		GameGlobal.pref.setCoins(200);
		tap(offer.buy);
		// 200 minus the price of 120 leaves 80.
		assertEquals(80, GameGlobal.pref.getCoins());
		assertEquals(9, GameGlobal.pref.getProp(2));
		assertEquals(1, GameGlobal.pref.getAchieve(20));
		assertNull(stage().getTopDialog());
	}
}
