/*
 * Drives the running game through the TapFrenzyHost helpers, tapping at stage positions and
 * advancing frames, to check coin purchases and analytics. Results are read from the shared
 * GameGlobal.pref, from the activity's preference files, and from FlurryAgent.events, which keeps
 * every logged event. Each check first notes the list's size and reads from that index, so events
 * from earlier steps do not matter.
 */
package com.aldatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.actors.CoinAnimation;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;
import com.flurry.android.FlurryAgent;
import com.rallario.doodleutils.AESEncrypt;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class AbstractDoodleGameTest extends TapFrenzyHost {
	/** J15: a pack is paid only when the store says so; then its coins, the animation, ad-free, and with no game preferences the encrypted file. */
	@Test
	public void buyCoins() {
		start();
		tap(400, 613); // map
		frames(1);
		tap(55, 1118); // coin bar: coin shop
		frames(1);
		tap(206, 695); // 100 coins, $1.99
		// Tapping a pack only starts the purchase. Coins change once the store marks it paid.
		assertEquals(0, GameGlobal.pref.getCoins()); // unpaid
		int logged = FlurryAgent.events.size();
		activity.get().store.markPaid();
		assertEquals(100, GameGlobal.pref.getCoins());
		assertFalse(settings().getBoolean("adfree", false));
		// peek gives the last child: first the shop dialog on top of the root, then the coin
		// animation it added last.
		CoinShopDialog shop = (CoinShopDialog) stage().getRoot().getChildren().peek();
		assertTrue(shop.getChildren().peek() instanceof CoinAnimation);
		assertEquals("Coins_Purchased", FlurryAgent.events.get(logged)[0]);
		assertEquals("1.99", ((Map<?, ?>) FlurryAgent.events.get(logged)[1]).get("dollar"));
		tap(396, 695); // 250 coins
		activity.get().store.markPaid();
		assertEquals(350, GameGlobal.pref.getCoins());
		// 350 is 100 + 250. Only this second pack turned ad-free on.
		assertTrue(settings().getBoolean("adfree", false));

		tap(605, 399); // 7000 coins, paid before the game has its preferences
		Preference pref = GameGlobal.pref;
		// pref is null while the payment lands, which is the case where the coins must still reach
		// storage. It is put back straight after for the rest of the run.
		GameGlobal.pref = null;
		activity.get().store.markPaid();
		GameGlobal.pref = pref;
		String coins = activity.get().getSharedPreferences(Preference.PREFS_NAME, Context.MODE_PRIVATE).getString("conis", "");
		// 7350 is the 350 already held plus the 7000 pack, read under the key conis and decrypted.
		assertEquals("7350", AESEncrypt.getDecryptBase64String(coins));
	}

	/** J30: the session follows the activity, and Play logs Level_Play_Replay with the level. */
	@Test
	public void analytics() throws InterruptedException {
		// Cleared first, so the next assertion shows that start turned the session on.
		FlurryAgent.sessionActive = false;
		start();
		assertTrue(FlurryAgent.sessionActive);
		tap(400, 613); // map
		frames(1);
		tap(400, 603); // building 1
		frames(1);
		tap(75, 426); // level 1
		frames(1);
		int logged = FlurryAgent.events.size();
		tap(649, 560); // Play
		Map<String, String> level = new HashMap<String, String>();
		level.put("Level", "1");
		assertEquals("Level_Play_Replay", FlurryAgent.events.get(logged)[0]);
		assertEquals(level, FlurryAgent.events.get(logged)[1]);
		end();
		activity = null;
		assertFalse(FlurryAgent.sessionActive);
	}

	private SharedPreferences settings() {
		return activity.get().getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
}
