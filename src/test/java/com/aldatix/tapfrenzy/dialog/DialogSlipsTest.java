/*
 * Drives the running game with the host's taps and frame steps to check two dialog flows. The
 * first is the main menu: a shop purchase, the rate prompt and the login time. The second is the
 * level map: the gifts dialog closing back onto the shop, and the lottery's VIP button. Each test
 * starts with start() and reads results from GameGlobal.pref, the stage's top dialog and
 * Platform.received. Var.levelId is static and shared between tests, so leaveLevel resets it after
 * each one.
 */
package com.aldatix.tapfrenzy.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.WitchActor;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.doodlemobile.gamecenter.Platform;
import java.util.List;
import org.junit.After;
import org.junit.Test;

/** The slips of issue 7 in the dialogs (S1, S3, S4, S5b, S6, S16). */
public class DialogSlipsTest extends TapFrenzyHost {
	/** Extra Lives bought in the main menu's shop, the rate prompt, the login time. */
	@Test
	public void mainMenu() {
		start();
		// The time is taken before any tap, so a login time written during the test would exceed
		// it and fail the last check.
		long begun = System.currentTimeMillis();
		// Enough coins that the price never blocks the buy, and a known blocks total that the
		// purchase must leave unchanged.
		GameGlobal.pref.setCoins(100000);
		GameGlobal.pref.setBlocks(50);
		tap(400, 340); // Shop
		WitchShopDialog shop = (WitchShopDialog) stage().getTopDialog();
		// The Extra Lives item is found by its propId among the shop's children, not by its
		// position, so the loop does not depend on the shop's layout.
		for (Actor a : shop.getChildren())
			if (a instanceof WitchActor && ((WitchActor) a).propId == 15)
				tap(a);
		tap(((BuyPropDialog) stage().getTopDialog()).buy);
		assertEquals(9, GameGlobal.pref.getLifes());
		// S1: the purchase is counted under buyProps and leaves the cleared-blocks total alone
		assertEquals(1, GameGlobal.pref.getBuyProp());
		assertEquals(50, GameGlobal.pref.getBlocks());
		// S3: the shop closes over the main menu without a ClassCastException
		tap(shop.close);
		// Closing the shop must leave no dialog on the menu stage at all.
		assertNull(stage().getTopDialog());
		// S5b: once rated, the prompt after level 6 no longer shows
		RateDialog rate = new RateDialog();
		stage().showDialog(rate);
		tap(rate.rate);
		assertTrue(GameGlobal.pref.isRated());
		// S6: the login time stays at the start of the session
		assertTrue(GameGlobal.pref.getLastLogin() <= begun);
	}

	/** The banner while the gifts close over the shop; the VIP button of the lottery once VIP is owned. */
	@Test
	public void map() {
		start();
		GameGlobal.pref.setCurrentLevel(20);
		// A count of 0 still means owned, as distinct from the -1 that the witch shop test reads
		// for unowned items.
		GameGlobal.pref.setProp(17, 0); // Spin VIP owned
		GameGlobal.pref.setSlot1(true); // the lottery slot of the prepare dialog
		Var.levelId = 0; // the map opens at the current level's building
		tap(400, 613); // Play
		until(() -> stage() instanceof LevelSelectStage);
		// One more second lets the map settle before coordinate taps are used on it.
		frames(1);
		// S16: the gifts closed over the shop leave the banner on for the shop
		tap(576, 1143);
		NewbieDialog gifts = new NewbieDialog();
		stage().showDialog(gifts);
		frames(0.5f);
		back();
		List<Integer> ads = Platform.received;
		// The last value Platform.received took must be 5 once the gifts close back onto the shop,
		// and 6 once the shop itself closes.
		assertEquals(5, (int) ads.get(ads.size() - 1));
		tap(((WitchShopDialog) stage().getTopDialog()).close);
		assertEquals(6, (int) ads.get(ads.size() - 1));
		// S4: level 19 -> prepare -> lottery: the VIP button shows the VIP icon and answers
		tap(400, 603); // building 2
		frames(1);
		tap(550, 239); // level 19
		GamePrepareDialog prepare = (GamePrepareDialog) stage().getTopDialog();
		// Tapping before the slide-in ends could miss prop4, because the group is still moving.
		until(() -> !prepare.bottom_group.hasActions()); // its lower part slides in
		tap(prepare.prop4);
		LotteryDialog lottery = (LotteryDialog) stage().getTopDialog();
		Actor vip = null;
		// The button is found by comparing its region by reference with the one Resource returns
		// for "btn_vip", so this relies on Resource handing back the same region object each time.
		for (Actor a : lottery.getChildren())
			if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == Resource.getInstance().getTextureRegion(1, "btn_vip"))
				vip = a;
		assertNotNull("no button shows the VIP icon", vip);
		tap(vip);
		assertTrue(stage().getTopDialog() instanceof BuyWitchPropDialog);
	}

	/** Var is static and outlives the test: the next map would open at level 19's building. */
	@After
	public void leaveLevel() {
		// Resets the shared static so the next test's map opens at the current level's building.
		Var.levelId = 0;
	}
}
