/*
 * Shows a pop-up that sells nine units of one randomly picked prop at that prop's special price.
 * The constructor builds and lays out the child actors and installs one button listener.
 * callbackBeforeShow picks the prop by a weighted draw, then fills in the title, description,
 * price and icon and logs an opening event. If nothing can be picked, it hides at once. The
 * listener reads the same propId when buy is pressed: it opens the coin shop if coins are short,
 * and otherwise takes the price, adds nine to the prop count and hides.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.PropInfo;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.BuyButton;
import com.aldatix.tapfrenzy.actors.ShowCoinActor;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

public class SpecialOfferDialog extends PopDialog {
	/**
	 * Written only by callbackBeforeShow and read by the buy handler; 0 means no prop was picked,
	 * because candidate ids start at 1.
	 */
	int propId;
	Image icon = Resource.getInstance().getImage(
			Resource.Always, "btn_pub_chuizi");
	BuyButton buy = new BuyButton();
	Image huawen = Resource.getInstance().getImage(
			Resource.Pre, "btn_teshu_huawen");
	Image special = Resource.getInstance().getImage(
			Resource.Pre, "btn_teshu_Special");
	Image huawenDown = Resource.getInstance().getImage(
			Resource.Pre, "btn_teshu_huawen_down");
	Image bg_count = Resource.getInstance().getImage(
			Resource.Building, "btn_teshu_number");

	/**
	 * The fixed "x9" matches the nine units added on purchase, so the two must change together.
	 */
	Label count = new Label("x9", GameGlobal.targetStyle);

	Image text;
	Label desc;
	Image bg_desc;

	Label title;

	ShowCoinActor showCoin;

	ButtonListener btnListener;

	public SpecialOfferDialog() {

		// The X scale works out to 1.25 * 0.875 = 1.09375 and the Y scale to 1.875 / 1.5 = 1.25.
		count.setFontScaleX(1.25f * 0.875f);
		count.setFontScaleY(1.875f / 1.5f);
		count.setAlignment(Align.center);

		text = Resource.getInstance().getImage(
				Resource.Pre,
				"btn_teshu_wenzi");
		desc = new Label("Use a Block Buster to smash a regular or multiplier block!",GameGlobal.fghStyle);
		desc.setFontScaleY(10f / 7.5f);
		desc.setAlignment(Align.center);
		desc.setWrap(true);

		bg_desc = new Image(Resource.getInstance().getPatch(
				Resource.Always, "bg_chaungkou_word"));
		// Layout values are written at four times size and scaled by 0.25, so this box is 410 by
		// 127 at (63, 186).
		bg_desc.setBounds(63f, 186f, 1640 * 0.25f, 508 * 0.25f);

		title = new Label("Options", GameGlobal.titleStyle);
		title.setAlignment(Align.center);
		title.setBounds(452 * 0.25f, 2712 * 0.25f, 1256 * 0.25f, 320 * 0.25f);

		showCoin = new ShowCoinActor();

		// placeActors copies bg_desc's bounds onto desc, so bg_desc must get its bounds before
		// this call.
		addActors();
		placeActors();

		btnListener = new ButtonListener() {

			@Override
			public boolean handle(ButtonEvent event) {
				boolean ret = false;
				Actor target = event.getTarget();
				// close is not set in this class, so it must come from PopDialog.
				if (target == close) {
					hide();
				} else if (target == buy) {
					PropInfo info = Var.props[propId];
					Preference pref = GameGlobal.pref;
					int coins = pref.getCoins();

					String[] doodleKey = new String[] { "Cost", "Type",
					"Wealth", };
					String[] doodleVelue = new String[] {
							String.valueOf(info.price_special), info.name,
							String.valueOf(coins), };
					GameGlobal.doodle.logEvent("SpecialOffer", doodleKey, doodleVelue);

					// On a shortfall the offer stays open under the coin shop and the handler
					// returns true; close and a completed purchase return false.
					if (coins < info.price_special) {
						MyStage stage = (MyStage) getStage();
						CoinShopDialog dialog = SingleScreen.getInstance()
								.getCoinShopDialog();
						dialog.setDipatchedBy("Buy_SpecialOffer");
						stage.showDialog(dialog);
						ret = true;
					} else {
						int newCoins = coins - info.price_special;
						// Candidates had a count of at least zero when picked, so a count of 2
						// becomes 11.
						int newPropCount = pref.getProp(propId)
								+ 9;
						pref.setCoins(newCoins);
						pref.setProp(propId, newPropCount);

						Resource.getInstance().playSound(
								41);

						String[] doodleKey3 = new String[] {
								"Type", "Coins", };
						String[] doodleVelue3 = new String[] {
								"SpecialOffer",
								String.valueOf(9), };
						GameGlobal.doodle.logEvent(
								"Coins_Freely",
								doodleKey3,
								doodleVelue3);

						// first purchase unlocks achievement 20
						if (GameGlobal.pref
								.getAchieve(20) == 0) {
							// The flag is set before the pop-up is shown, so the achievement is
							// granted only once.
							GameGlobal.pref.setAchieve(
									20, 1);
							SingleScreen.getInstance()
									.getAchivePopDialog()
									.setId(20);
							stage.showAchievement(SingleScreen.getInstance()
									.getAchivePopDialog());
						}

						hide();
					}
				}
				return ret;
			}
		};
		addListener(btnListener);
	}

	/**
	 * Order of addActor is draw order: later actors draw over earlier ones, so desc sits above
	 * bg_desc and count above bg_count.
	 */
	public void addActors() {
		addActor(huawen);
		addActor(special);
		addActor(text);
		addActor(huawenDown);
		addActor(bg_desc);
		addActor(icon);
		addActor(bg_count);
		addActor(count);
		addActor(desc);
		addActor(title);
		addActor(buy);
		addActor(showCoin);
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		setPosition(stage.getWidth() / 2 - mBackground.getWidth(),
				(stage.getHeight() - mBackground.getHeight()) / 2);
		// The mask is stretched to cover the whole stage behind the dialog.
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		Preference pref = GameGlobal.pref;
		Array<Integer> candidates = new Array<Integer>(32);
		int totalProb = 0;
		// Only ids 1 to 19 are scanned, and id 0 stays free as the "none" value.
		for (int i = 1; i < 20; i++) {
			PropInfo tmpPropInfo;
			tmpPropInfo = Var.props[i];
			// A prop needs a positive weight and a non-negative count; SuccessDialog treats a
			// negative count as locked.
			if (tmpPropInfo.special_offer > 0 && pref.getProp(i) >= 0) {
				totalProb += tmpPropInfo.special_offer;
				candidates.add(i);
			}
		}

		// weighted random pick among the unlocked offer props
		int rand = totalProb > 0 ? GameGlobal.rand.nextInt(totalProb) : 0;

		propId = 0;

		// Running sum of weights: with weights 5, 3 and 2 (total 10), a draw of 0–4 picks the
		// first, 5–7 the second and 8–9 the third; for example, a draw of 6 fails against 5 and
		// passes against 8.
		int prob = 0;
		for (int i = 0; i < candidates.size; i++) {
			int id = candidates.get(i);
			PropInfo info = Var.props[id];
			prob += info.special_offer;
			if (rand < prob) {
				propId = id;
				break;
			}
		}

		// With no candidates, totalProb is 0, the loop does not run, propId stays 0 and the dialog
		// closes.
		if (propId == 0) {
			hide();
		} else {
			PropInfo info = Var.props[propId];
			title.setText(info.name);
			desc.setText(info.desc);
			buy.setPrice(info.price_special);

			TextureRegionDrawable drawable = Resource.getInstance()
					.getPropDrawable(propId);
			icon.setDrawable(drawable);

			// Subtracting the dialog's own position turns the stage's top-left corner into local
			// coordinates, so the coin display sits at the screen corner.
			showCoin.setPosition(-getX(), -getY() + stage.getHeight()
					- showCoin.getHeight());

			String[] doodleKey = new String[] {
					"Type", "Level", };
			String[] doodleVelue = new String[] {
					info.name,
					String.valueOf(Var.levelId),
			};
			GameGlobal.doodle.logEvent(
					"SpecialOffer_Opened",
					doodleKey,
					doodleVelue);
		}

	}

	public void placeActors() {
		mask.setPosition(4f, 1592 * 0.25f);
		bigFrame.setPosition(500 * 0.25f, 2396 * 0.25f);
		huawen.setPosition(352 * 0.25f, 1512 * 0.25f);
		special.setPosition(-20 * 0.25f, 1772 * 0.25f);
		huawenDown.setPosition(1528 * 0.25f, 24 * 0.25f);
		titleBg.setPosition(268 * 0.25f, 2540 * 0.25f);
		frameDown.setPosition(1424 * 0.25f, 2352 * 0.25f);
		close.setPosition(1712 * 0.25f, 2344 * 0.25f);
		// desc takes bg_desc's bounds, so the wrapped text stays inside that box.
		desc.setBounds(bg_desc.getX(), bg_desc.getY(), bg_desc.getWidth(),
				bg_desc.getHeight());
		icon.setPosition(840 * 0.25f, 1696 * 0.25f);
		title.setPosition(440 * 0.25f, 2684 * 0.25f);
		buy.setPosition(592 * 0.25f, 248 * 0.25f);
		bg_count.setPosition(1200 * 0.25f, 1632 * 0.25f);
		// count is offset by one unit (4 * 0.25) from its badge and given the badge's size, so the
		// centered "x9" lands on it.
		count.setBounds(1204 * 0.25f, 1644 * 0.25f, bg_count.getWidth(),
				bg_count.getHeight());
		text.setPosition(276 * 0.25f, 1328 * 0.25f);
	}
}
