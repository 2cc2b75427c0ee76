/*
 * Shows a limited-time coin offer that counts down from 48 hours after the stored last offer time.
 * On show, callbackBeforeShow computes the seconds left, fills the time label, slides the dialog
 * down from above and logs an open event. act then lowers the count once per second, rewrites the
 * label and hides the dialog once the count drops below zero. Buy needs at least 250 coins: it
 * adds 250, stores the offer time, reports true to the callback, floats a "+500" label and hides
 * after 1.5 seconds; with fewer coins it opens the coin shop instead. Close hides the dialog and
 * reports false.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.BuyButton;
import com.aldatix.tapfrenzy.actors.CoinAnimation;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

import java.text.DecimalFormat;

public class LimitTimeOfferDialog extends AdsDialog implements EventListener {

	Image coinsBadgeRight = Resource.getInstance().getImage(Resource.Always, "btn_money", 2);
	Image coinsBadgeLeft = Resource.getInstance().getImage(Resource.Always, "btn_money", 1);

	Image frameBottom = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
	Image frameTop = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");
	/**
	 * Nine-patch panel behind descLabel; placeActors gives it the label's exact bounds.
	 */
	Image bg_desc = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
	Image coinsBackground = Resource.getInstance().getImage(Resource.Pre, "bg_coins magic back");
	Image titleBackground = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
	Image ornament, ornamentFlipped, arrowLeft, arrowRight;
	Label titleLabel, descLabel;
	Image timeBackground;
	Image coins250, coins500;

	PetButton close;
	BuyButton buy;
	Label time;// remaining time
	/**
	 * Adds up frame deltas in act until a full second has passed.
	 */
	float secondTicker = 0;
	/**
	 * Seconds left in the offer, set in callbackBeforeShow and lowered by act; it can go negative.
	 */
	int timeLeft;// second
	DecimalFormat dft;
	ButtonListener btnListener;
	PopCallback callback;

	/**
	 * Reset on every show and set after a successful buy, so buy pays out at most once per
	 * showing.
	 */
	private boolean alreadyGetOffer;

	public LimitTimeOfferDialog() {
		super(3);
		TextureRegion tempTR = Resource.getInstance().getTextureRegion(Resource.Pre, "btn_teshu_huawen_down");
		ornament = new Image(tempTR);
		// The region is copied before flipping, so only ornamentFlipped is flipped on both axes
		// and ornament keeps its own region.
		TextureRegion taR = new TextureRegion(tempTR);
		taR.flip(true, true);
		ornamentFlipped = new Image(taR);
		ornamentFlipped.setScale(1.5f);
		arrowLeft = Resource.getInstance().getImage(Resource.Pre, "bg_coins magic_jiantou");
		arrowRight = Resource.getInstance().getImage(Resource.Pre, "bg_coins magic_jiantou");
		arrowRight.setRotation(-60.17135f);
		titleLabel = new Label("Coins Magic", GameGlobal.titleStyle);
		titleLabel.setAlignment(Align.center);
		titleLabel.setWidth(340);
		titleLabel.setHeight(62);
		titleLabel.setWrap(true);
		descLabel = new Label("You found a magic stone! The coins magic in it double your coins in no time!",
				GameGlobal.fghStyle);
		descLabel.setFontScaleY(32f / 30);
		descLabel.setAlignment(Align.center);
		descLabel.setWidth(588);
		descLabel.setHeight(116);
		descLabel.setWrap(true);
		timeBackground = Resource.getInstance().getImage(Resource.Pre, "bg_bg_coins magic_time");
		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));

		buy = new BuyButton();
		buy.setPrice(250);

		time = new Label("Time Left:00:00", GameGlobal.targetStyle);
		time.setFontScale(1.25f);
		time.setAlignment(Align.center);
		time.setWidth(419);
		time.setHeight(37);

		// Pads each time part to two digits, so 5 is written as "05".
		dft = new DecimalFormat("00");
		coins250 = Resource.getInstance().getImage(Resource.Pre, "bg", 250);
		coins500 = Resource.getInstance().getImage(Resource.Pre, "bg", 500);
		// Actors must exist before placeActors positions them. The dialog then listens to itself
		// for the ButtonEvents handled in handle.
		addActors();
		placeActors();
		addListener(this);
		
	}

	@Override
	public void act(float delta) {
		// The ticker is reset to 0, not reduced by 1, so any time past the full second is dropped.
		secondTicker += delta;
		if (secondTicker >= 1) {
			timeLeft--;
			if (timeLeft < 0) {
				hide();

			}
			// Splits seconds into h:m:s. For example, 3725 gives 1 hour, 2 minutes and 5 seconds,
			// shown as "01:02:05".
			int hour = timeLeft / 3600;
			int minute = (timeLeft % 3600) / 60;
			int second = (timeLeft % 3600) % 60;
			time.setText("Time Left: " + dft.format(hour) + ":" + dft.format(minute) + ":" + dft.format(second));
			secondTicker = 0;
		}
		super.act(delta);
	}

	public void addActors() {
		// Actors added later are drawn on top, so buy and the time label, added last, appear above
		// the frames.
		addActor(coinsBadgeRight);
		addActor(coinsBadgeLeft);
		addActor(bg_desc);
		addActor(coinsBackground);
		addActor(titleBackground);
		addActor(ornament);
		addActor(ornamentFlipped);
		addActor(arrowLeft);
		addActor(arrowRight);
		addActor(titleLabel);
		addActor(descLabel);
		addActor(timeBackground);
		addActor(coins250);
		addActor(coins500);
		addActor(close);
		addActor(frameBottom);
		addActor(frameTop);
		addActor(buy);
		addActor(time);
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		alreadyGetOffer=false;
		// the offer lasts 48 hours from the last offer time
		timeLeft = (int) ((GameGlobal.pref.getLastTimeOffer() + 172800000L
				- System.currentTimeMillis()) / 1000);

		// When the offer has already run out, the dialog is neither placed nor animated in, and
		// nothing is logged.
		if (timeLeft >= 0) {
			int hour = timeLeft / 3600;
			int minute = (timeLeft % 3600) / 60;
			int second = (timeLeft % 3600) % 60;
			time.setText("Time Left:" + dft.format(hour) + ":" + dft.format(minute) + ":" + dft.format(second));

			float x = stage.getWidth() / 2f - background.getWidth();
			float y = (stage.getHeight() - background.getHeight()) / 2;
			setPosition(x, stage.getHeight());
			// The dialog starts at the stage's top edge and slides down to y, which centres it
			// vertically.
			this.addAction(Actions.moveTo(x, y, 0.5f, Interpolation.swingOut));
			
			String[] event = { "Level", "HourLeft" };
			String[] value = { String.valueOf(Var.levelId), String.valueOf(hour) };
			GameGlobal.doodle.logEvent("LimitedOffer_Open", event, value);
		}

	}

	@Override
	public boolean handle(Event event) {
		if (event instanceof ButtonEvent) {
			Actor a = event.getTarget();
			if (a == close) {
				hide();
				if (callback != null) {
					callback.onComplete(false);
				}
			} else if (a == buy) {
				if (!alreadyGetOffer) {
					Preference pref = GameGlobal.pref;
					// The check is against 250 coins, and a successful buy adds 250. For example,
					// 300 coins become 550, and the log records 300, the balance before the buy.
					int coins = pref.getCoins();// current coins
					if (coins >= 250) {
						coins += 250;
						pref.setCoins(coins);
						if (callback != null) {
							callback.onComplete(true);
						}
						pref.setTimeOffer();
						alreadyGetOffer = true;
						
						String[] keys={"Type", "Coins"};
						String[] values={"LimitedOffer_Buy", String.valueOf(coins-250)};
						GameGlobal.doodle.logEvent("Coins_Freely", keys, values);
						
						
						final CoinAnimation animation = new CoinAnimation("+500");
						animation.setPosition(buy.getX(), buy.getY());
						// The label rises 100 units over 0.6 seconds and then removes itself from
						// the dialog.
						animation.addAction(
								Actions.sequence(Actions.moveBy(0, 100, 0.6f), Actions.run(new Runnable() {
									@Override
									public void run() {
										animation.remove();
									}
								})));
						addActor(animation);

						Resource.getInstance().playSound(10);
						// wait for 1.5s and then hide

						addAction(Actions.delay(1.5f, Actions.run(new Runnable() {

							@Override
							public void run() {
								hide();
							}
						})));

					} else {

					// alreadyGetOffer stays false here, so the player can buy again after getting
					// coins in the shop.
					Dialog d = SingleScreen.getInstance().getCoinShopDialog();
					d.setDipatchedBy("Buy_LimitedTime");
					MyStage stage = ((MyStage) getStage());
					stage.showDialog(d);
					}
				}
			}
		}
		// Returning false leaves the event unmarked as handled.
		return false;
	}

	@Override
	public void hide() {
		// Starts the slide up to the stage's top edge, then hands off to the parent's hide with no
		// callback.
		this.addAction(Actions.moveTo(getX(), stage.getHeight(), 0.5f, Interpolation.swingIn));
		super.hide(null);
	}

	public void placeActors() {
		// Fixed coordinates in the dialog's own space.
		coinsBadgeRight.setPosition(535, 379);
		coinsBadgeLeft.setPosition(112, 390);

		frameBottom.setPosition(474, 652);
		frameTop.setPosition(242, 660);
		coinsBackground.setPosition(215, 324);
		titleBackground.setPosition(189, 736);
		ornament.setPosition(619, 5);
		ornamentFlipped.setPosition(70, 490);
		arrowLeft.setPosition(201, 455);
		arrowRight.setPosition(503, 457);
		titleLabel.setPosition(221, 776);
		descLabel.setPosition(96, 225);

		timeBackground.setPosition(37, 485);
		coins250.setPosition(120, 350);
		coins500.setPosition(570, 348);
		close.setPosition(546, 647);

		buy.setPosition(260, 61);
		time.setPosition(189, 176);
		bg_desc.setBounds(96, 225, 588, 116);

	}
	/**
	 * The callback may stay null; handle checks for null before each call.
	 */
	public void setCallback(PopCallback callback) {
		this.callback = callback;
	}
}
