/*
 * Marks the first starter-kit gift as reached, opens the kit from the map's Gift button and claims
 * it. It then marks the other gifts claimed and checks that the button is gone after the kit
 * closes. Gift states are read as 1 for reached and 2 for claimed.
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
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;

/** J21: the free starter kit's gifts, claimed from the map's Gift button. */
public class StarterKitTest extends TapFrenzyHost {
	@Test
	public void giftsAreClaimedOnceReached() {
		start();
		// level 3 cleared (the Hammer unlocked, the first gift reached)
		GameGlobal.pref.setNewbieGift(0, 1);
		GameGlobal.pref.setProp(2, 0);
		tap(400, 613);
		// Owning the Hammer lets the map open a special offer, which is dismissed first.
		if (stage().getTopDialog() instanceof SpecialOfferDialog)
			back();
		assertTrue(giftButton().isVisible());
		// The tap goes to the button's first child, not to the BottomButton itself.
		tap(((LevelSelectStage.BottomButton) giftButton()).getChildren().first());
		NewbieDialog kit = (NewbieDialog) stage().getTopDialog();
		assertTrue(kit.gift[0].claim.isVisible());
		assertFalse(kit.gift[1].claim.isVisible());
		// two Hammers, once
		tap(kit.gift[0].claim);
		assertEquals(2, GameGlobal.pref.getProp(2));
		assertEquals(2, GameGlobal.pref.getNewbieGift(0));
		assertFalse(kit.gift[0].claim.isVisible());
		assertSame(kit, stage().getTopDialog());
		// with all five claimed the button goes
		for (int i = 1; i < 5; i++)
			GameGlobal.pref.setNewbieGift(i, 2);
		back();
		assertNull(stage().getTopDialog());
		assertFalse(giftButton().isVisible());
	}

	/** The Gift button: the second of the map's three bottom buttons. */
	private Actor giftButton() {
		int n = 0;
		for (Actor a : stage().getRoot().getChildren())
			if (a instanceof LevelSelectStage.BottomButton && ++n == 2)
				return a;
		return null;
	}
}
