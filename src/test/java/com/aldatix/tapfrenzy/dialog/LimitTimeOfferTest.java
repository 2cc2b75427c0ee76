/*
 * Checks the 48-hour offer by writing its start time into the preferences and then reading the map
 * button's visibility, the dialog's countdown and the coin balance. Going back to the menu and
 * tapping Play again rebuilds the map, so it reads the stored time again.
 */
package com.aldatix.tapfrenzy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import org.junit.Test;

/** J19: the 48-hour "Coins Magic" offer on the level map. */
public class LimitTimeOfferTest extends TapFrenzyHost {
	@Test
	public void offerLastsTwoDaysAndDoublesCoins() {
		start();
		// started 48 hours and a second ago: gone
		GameGlobal.pref.putLong("timeoffer", System.currentTimeMillis() - 172801000L);
		// Flushed so the stored time is in place before the map is opened.
		GameGlobal.pref.flush();
		tap(400, 613);
		LevelSelectStage map = (LevelSelectStage) stage();
		assertFalse(map.limit.getParent().isVisible());

		// started now: the button and the dialog count down 48 hours
		GameGlobal.pref.setLastTimeOffer();
		back();
		tap(400, 613);
		assertTrue(map.limit.getParent().isVisible());
		tap(map.limit);
		LimitTimeOfferDialog offer = (LimitTimeOfferDialog) stage().getTopDialog();
		// Only a few seconds pass between setting the start and reading the text, so the label
		// must still read 47 hours 59 minutes; the space after the colon is optional in the
		// pattern.
		assertTrue(offer.time.getText().toString(), offer.time.getText().toString().matches("Time Left: ?47:59:\\d\\d"));
		// 200 coins: the coin shop
		GameGlobal.pref.setCoins(200);
		tap(offer.buy);
		assertTrue(stage().getTopDialog() instanceof CoinShopDialog);
		assertEquals(200, GameGlobal.pref.getCoins());
		back();
		assertSame(offer, stage().getTopDialog());
		// 300 coins: 250 more, and the offer is over
		GameGlobal.pref.setCoins(300);
		tap(offer.buy);
		assertEquals(550, GameGlobal.pref.getCoins());
		frames(2);
		assertNull(stage().getTopDialog());
		assertFalse(map.limit.getParent().isVisible());
		// The stored start time is set to Preference.TIMEOFFER once the offer is bought, and a
		// rebuilt map still keeps the button hidden.
		assertEquals(Preference.TIMEOFFER, GameGlobal.pref.getLastTimeOffer());
		back();
		tap(400, 613);
		assertFalse(map.limit.getParent().isVisible());
	}
}
