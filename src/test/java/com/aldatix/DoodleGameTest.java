/*
 * Checks the codes the game sends to Platform as ads show and dialogs open, recorded in order in
 * Platform.received. Also checks the intent that Rate starts.
 */
package com.aldatix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.aldatix.host.TapFrenzyHost;
import com.doodlemobile.gamecenter.Platform;
import java.util.Arrays;
import org.junit.Test;

public class DoodleGameTest extends TapFrenzyHost {
	/** J31: the full-screen ad at start, the banner kept up through nested dialogs, and no ads once ad-free. */
	@Test
	public void ads() throws InterruptedException {
		start();
		// 4 start, 0 the full-screen ad 1 s later; still showing when loading ends, so not closed
		assertEquals(Arrays.asList(4, 0), Platform.received);
		tap(400, 340); // shop: banner on
		tap(121, 1154); // its coin bar: the coin shop on top keeps the banner
		back();
		back(); // the last dialog closed: banner off
		// The list keeps every code since start, so each expectation extends the previous one.
		assertEquals(Arrays.asList(4, 0, 5, 6), Platform.received);

		activity.get().purchase(1, null); // the second pack makes the game ad-free
		frames(0.2f);
		activity.get().store.markPaid();
		tap(400, 340);
		back();
		// Unchanged: once the game is ad-free, opening and closing the shop sends nothing.
		assertEquals(Arrays.asList(4, 0, 5, 6), Platform.received);
		end();
		// A fresh start. From here the list holds only this run's codes.
		start();
		// no full-screen ad; after loading, with none showing, only its close
		assertEquals(Arrays.asList(4, 1), Platform.received);
		tap(400, 340);
		back();
		assertEquals(Arrays.asList(4, 1), Platform.received);
	}

	/** J27: Rate opens the game's market page, More games asks the platform. */
	@Test
	public void rateAndMoreGames() {
		start();
		tap(400, 475); // more games
		// Only the last code is checked, whatever came before it.
		assertEquals(2, (int) Platform.received.get(Platform.received.size() - 1));
		tap(650, 1150); // rate
		// Robolectric records the started activity instead of opening it.
		Intent market = shadowOf(activity.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.aldatix", market.getDataString());
	}
}
