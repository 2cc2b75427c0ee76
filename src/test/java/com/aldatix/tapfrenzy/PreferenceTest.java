/*
 * Sets progress through GameGlobal.pref, quits through the game's own dialog, starts again and
 * reads the values back, so they must come from storage.
 */
package com.aldatix.tapfrenzy;

import static org.junit.Assert.assertEquals;

import com.aldatix.host.TapFrenzyHost;
import org.junit.Test;

public class PreferenceTest extends TapFrenzyHost {
	/** J29: coins, lives, the current level, boosters and best scores are there again after the game is quit and started again. */
	@Test
	public void progressKeptAcrossRestart() throws InterruptedException {
		start();
		GameGlobal.pref.setCoins(1234);
		GameGlobal.pref.setLifes(4);
		// The last life is taken now, so no time passes for a life to come back and 4 lives are
		// expected after the recount.
		GameGlobal.pref.setLastLife(System.currentTimeMillis());
		GameGlobal.pref.setCurrentLevel(25);
		GameGlobal.pref.setProp(1, 3);
		GameGlobal.pref.setScore(24, 5678);
		back();
		tap(400, 353); // Yes on the quit dialog
		end();
		start();
		tap(400, 613); // Play: the map counts the lives again from the stored time of the last one
		assertEquals(1234, GameGlobal.pref.getCoins());
		assertEquals(4, GameGlobal.pref.getLifes());
		assertEquals(25, GameGlobal.pref.getCurrentLevel());
		assertEquals(3, GameGlobal.pref.getProp(1));
		assertEquals(5678, GameGlobal.pref.getScore(24));
	}
}
