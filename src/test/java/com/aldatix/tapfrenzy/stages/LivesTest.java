/*
 * Writes the lives and the time of the last life straight into the preferences, then reopens the
 * map so it recounts them. It then reads the map's life and time labels next to the preference
 * values. The heart opens a BuyLifeDialog, whose BuyButton either sends the player to the
 * CoinShopDialog or spends coins. The cap the test shows is 6.
 */
package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.actors.BuyButton;
import com.aldatix.tapfrenzy.dialog.BuyLifeDialog;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import org.junit.Test;

/** J14: lives come back one per 30 minutes up to the cap, count down on the map, and are bought with coins. */
public class LivesTest extends TapFrenzyHost {
	@Test
	public void livesRegenerateCountDownAndAreBought() {
		start();
		// 3 lives, the last one 65 minutes ago: two have come since, the next is due in 25 minutes
		GameGlobal.pref.setLifes(3);
		// Traced: 65 minutes hold two whole 30-minute periods, so 3 + 2 = 5 lives. 5 minutes of
		// the third period have passed, which leaves 25:00. The pattern also allows 24:xx for the
		// seconds that pass before the label is drawn.
		GameGlobal.pref.setLastLife(System.currentTimeMillis() - 65 * 60000);
		tap(400, 613);
		LevelSelectStage map = (LevelSelectStage) stage();
		assertEquals(5, GameGlobal.pref.getLifes());
		assertEquals("5", map.life.getText().toString());
		assertTrue(map.time.getText().toString(), map.time.getText().toString().matches("2[45]:\\d\\d"));

		// the heart: with no coins, buying opens the coin shop and gives nothing
		tap(280, 1110);
		BuyLifeDialog dialog = (BuyLifeDialog) stage().getTopDialog();
		tap(find(dialog, BuyButton.class));
		assertTrue(stage().getTopDialog() instanceof CoinShopDialog);
		assertEquals(5, GameGlobal.pref.getLifes());
		back();
		assertEquals(dialog, stage().getTopDialog());
		// with 150 coins, 100 buy the lives up to the cap
		GameGlobal.pref.setCoins(150);
		tap(find(dialog, BuyButton.class));
		assertNull(stage().getTopDialog());
		assertEquals(6, GameGlobal.pref.getLifes());
		// 150 - 100 = 50: the price is charged once, though only one life fits under the cap.
		assertEquals(50, GameGlobal.pref.getCoins());
		assertEquals("6", map.life.getText().toString());
		assertEquals("Full", map.time.getText().toString());
		tap(280, 1110);
		// At the cap, the heart opens no dialog.
		assertNull(stage().getTopDialog());

		// 5 lives, the next due in 8 s: it comes on the map once, also with the heart's dialog open
		back();
		GameGlobal.pref.setLifes(5);
		// The last life came 30 minutes minus 8 s ago, so the next one is due 8 s later.
		GameGlobal.pref.setLastLife(System.currentTimeMillis() - 30 * 60000 + 8000);
		tap(400, 613);
		assertTrue(map.time.getText().toString(), map.time.getText().toString().matches("0:0[0-8]"));
		tap(280, 1110);
		assertTrue(stage().getTopDialog() instanceof BuyLifeDialog);
		assertEquals(5, GameGlobal.pref.getLifes());
		// Waits up to 150 * 0.1 s = 15 s for the life, then half a second more so the map's label
		// catches up.
		for (int i = 0; i < 150 && GameGlobal.pref.getLifes() == 5; i++)
			frames(0.1f);
		frames(0.5f);
		assertEquals(6, GameGlobal.pref.getLifes());
		assertEquals("Full", map.time.getText().toString());
	}

	/**
	 * Depth-first search for the first visible actor of the given type under g. An invisible match
	 * is skipped, but its children are still searched, and null means none was found.
	 */
	private static <T extends Actor> T find(Group g, Class<T> type) {
		for (Actor a : g.getChildren()) {
			if (type.isInstance(a) && a.isVisible())
				return type.cast(a);
			if (a instanceof Group && find((Group) a, type) != null)
				return find((Group) a, type);
		}
		return null;
	}
}
