/*
 * Opens Options > Help five times, going one page deeper in each round, and checks that each page
 * is the expected class. Every round but the last closes its page with Back; the last one reaches
 * the fourth page and ends it with OK. After each round no dialog may remain.
 */
package com.aldatix.tapfrenzy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.Dialog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

public class Help1DialogTest extends TapFrenzyHost {
	/** J24: Options > Help shows four pages chained by next, OK on the last ends; Back closes each page. */
	@Test
	public void fourPages() {
		start();
		Class<?>[] pages = { Help1Dialog.class, Help2Dialog.class, Help3Dialog.class, Help4Dialog.class };
		// For last = 2 the round taps next on pages 1 and 2, sees Help3Dialog and closes it with
		// Back; only last = 4 reaches Help4Dialog and taps OK.
		for (int last = 0; last <= 4; last++) {
			tap(750, 1150); // Settings
			frames(0.5f);
			tap(((OptionDialog) stage().getTopDialog()).help);
			for (int p = 0; p < Math.min(last, 3); p++) {
				Dialog page = stage().getTopDialog();
				assertEquals(pages[p], page.getClass());
				tap(p == 0 ? ((Help1Dialog) page).next : p == 1 ? ((Help2Dialog) page).next : ((Help3Dialog) page).next);
			}
			assertEquals(pages[Math.min(last, 3)], stage().getTopDialog().getClass());
			if (last < 4)
				back();
			else
				tap(((Help4Dialog) stage().getTopDialog()).ok);
			assertFalse(stage().hasDialog());
		}
	}

	/**
	 * Waits half a second before each tap so the dialog's opening animation has ended and the tap
	 * lands on the button.
	 */
	@Override
	protected void tap(Actor a) {
		frames(0.5f);
		super.tap(a);
	}
}
