/*
 * A small dialog refills lives to the maximum for 100 coins. It shows a heart animation and a live
 * countdown to the next free life. act updates the countdown every frame, and recoverLife resets
 * the target time and works out whether lives are already full, both on show and when the
 * countdown ends. handle turns the buy button into a coin-and-life update, or opens the coin shop
 * when coins are short. The close button, back key and callback report the result to whoever
 * opened the dialog.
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
import com.rallario.animation.FAnimation;
import com.rallario.animation.xfl.Xfl;
import com.aldatix.tapfrenzy.Flurry;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyGame;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.BuyButton;
import com.aldatix.tapfrenzy.actors.FAnimationActor;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

import java.text.DecimalFormat;
import java.util.HashMap;

public class BuyLifeDialog extends AdsDialog implements EventListener {
	public BuyLifeDialog() {
		super(BG_SMALL_BOTTLE);
		// PRICE is final and assigned only here, before buy.setPrice reads it.
		PRICE = 100;
		title = new Label("More Lives", GameGlobal.titleStyle);
		title.setFontScale(1.1111112f);
		title.setAlignment(Align.center);
		title.setBounds(113, 678, 314, 76);
		Xfl xfl = Resource.getInstance().getXfl("animation/heart.xfl");
		HashMap<String, TextureRegion> map = new HashMap<String, TextureRegion>();
		map.put("btn_heart", Resource.getInstance().getTextureRegion(Resource.Always, "btn_heart"));
		map.put("btn_add", Resource.getInstance().getTextureRegion(Resource.Always, "btn_add"));
		FAnimation a = new FAnimation(xfl, map, 200, 200, 2);
		heart = new FAnimationActor(a, 267, 530, 0, 0);
		// Pads minutes and seconds to two digits, so 5 becomes "05".
		dft = new DecimalFormat("00");
		time = new Label("Time to next life: 29:00", GameGlobal.targetStyle);
		time.setFontScale(1.09375f);
		time.setColor(1, 0.91764706f, 0, 1);
		time.setAlignment(Align.center);
		
		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		titleBg = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
		bgDown = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
		bgBig = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");
		wordImage = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		wordImage.setBounds(81, 209, 378, 151);
		description = new Label("Purchase a full set of lives!", GameGlobal.fghStyle);
		description.setFontScale(1.0666667f);
		description.setAlignment(Align.center);
		description.setWidth(345);
		description.setHeight(114);
		description.setWrap(true);
		buy = new BuyButton();
		buy.setPrice(PRICE);
		addActors();
		placeActors();
		addListener(this);
	}
	
	PopCallback callback;
	/**
	 * While true, the countdown is hidden and act no longer calls recoverLife.
	 */
	boolean fullLife;
	/**
	 * Target time in milliseconds, set by recoverLife from MyGame.computeLife() plus 30 minutes.
	 */
	long nextLife;
	final int PRICE;
	Label title;
	FAnimationActor heart;
	DecimalFormat dft;
	Label time;
	PetButton close;
	Image titleBg;
	Image bgDown;
	Image bgBig;
	Image wordImage;
	Label description;
	BuyButton buy;
	
	@Override
	public void act(float delta) {
		long now = System.currentTimeMillis();
		// Worked example: 125000 ms left gives diff 125, so min 2 and sec 5, shown as "02:05".
		int diff = ((int)(nextLife - now)) / 1000;
		int min = diff / 60;
		int sec = diff % 60;
		time.setText("Time to next life: " + dft.format(min) + ":" + dft.format(sec));
		// When the countdown runs out, the lives are brought up to date from the stored clock, so
		// a life the level map has already granted is not granted twice.
		if (!fullLife && diff <= 0) {
			recoverLife();
		}
		
		super.act(delta);
	};
	public void addActors() {
		addActor(close);
		addActor(titleBg);
		addActor(bgDown);
		addActor(bgBig);
		addActor(heart);
		addActor(time);
		addActor(wordImage);
		addActor(description);
		addActor(title);
		addActor(buy);
	}
	
	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		// The dialog starts above the stage at the target x and slides down to the target position
		// with swingOut over 0.5 s.
		float x = stage.getWidth() / 2 - background.getWidth();
		float y = (stage.getHeight() - background.getHeight()) / 2;
		setPosition(x, stage.getHeight());
		addAction(Actions.moveTo(x, y, 0.5f, Interpolation.swingOut));
		// Lives and countdown are refreshed on each show, since time may have passed while the
		// dialog was hidden.
		recoverLife();
		{
			String[] keys = {"Type", "Day", "Level"};
			String[] vals = {(mDispatcher != "Manual" ? "Auto" : "Manual") , String.valueOf(GameGlobal.kDaysAfterInstall), String.valueOf(Var.levelId)};
			GameGlobal.doodle.logEvent("BuyLife_Open", keys, vals);
		}
	}
	
	@Override
	public boolean handle(Event event) {
		Preference pref = GameGlobal.pref;
		if (event instanceof ButtonEvent) {
			Actor target = event.getTarget();
			if (target == close) {
				hide();
				if (callback != null) {
					callback.onComplete(false);
				}
				// If lives are below 6 and this is the first time without a life, the flag is
				// marked and a notification dialog follows; checkFirstWithoutLife comes first, so
				// it appears only once.
				if (GameGlobal.pref.getLifes() < 6 && GameGlobal.pref.isFirstWithoutLife()) {
					GameGlobal.pref.checkFirstWithoutLife();
					stage.showDialog(new NotificationEnsureDialog());
				}
				return true;
			}else if (target == buy) {
				int coin = pref.getCoins();
				if (coin >= PRICE) {
					int lifes = pref.getLifes();
					// The maximum is 9 when prop 15 is zero or more, and 6 otherwise.
					int maxLife = (pref.getProp(15) >= 0 ? 9 : 6);
					// Already full: the dialog hides without charging coins or calling back.
					if(lifes == maxLife) {
						hide();
						return true;
					}
					
					Resource.getInstance().playSound(32);
					// Example: 250 coins and 3 lives at a maximum of 6 leave 6 lives and 150
					// coins.
					pref.setLifes(maxLife);
					pref.setCoins(coin - PRICE);
					// The last-life time is reset to now, so regeneration counts from the
					// purchase.
					GameGlobal.pref.setLastLife(System.currentTimeMillis());
					if (callback != null) {
						callback.onComplete(true);
					}
					// Flurry log purchase
					Flurry.logConsumeCoin("Lives", mDispatcher, PRICE);
					
					hide();
					return true;
				}else {
					// With too few coins the coin shop opens, tagged "Buy_Life", over this dialog,
					// which stays open; false is returned.
					CoinShopDialog cs = SingleScreen.getInstance().getCoinShopDialog();
					cs.setDipatchedBy("Buy_Life");
					stage.showDialog(cs);
				}
			}
		}
		return false;
	}
	
	@Override
	public void handleBackKey() {
		hide();
		// Same follow-up as the close button, but no callback is notified.
		if (GameGlobal.pref.getLifes() < 6 && GameGlobal.pref.isFirstWithoutLife()) {
			GameGlobal.pref.checkFirstWithoutLife();
			stage.showDialog(new NotificationEnsureDialog());
		}
	}
	@Override
	public void hide() {
		addAction(Actions.moveTo(getX(), stage.getHeight(), 0.5f, Interpolation.swingIn));
		// hide(null) skips AdsDialog.hide(), so only this one slide-out move is added; the pop
		// sound still plays.
		super.hide(null);
	}
	
	public void placeActors() {
		close.setPosition(428, 586);
		titleBg.setPosition(67, 635);
		bgDown.setPosition(356, 588);
		bgBig.setPosition(125, 599);
		description.setPosition(29 + 62 + 6, 227);
		buy.setPosition(62 + 80, 89);
		buy.setPrice(PRICE);
		time.setBounds(62 + 35, 365, 345, 50);
		
	}
	public void recoverLife() {
		time.setVisible(true);
		// The countdown target is the time returned by computeLife plus 30 minutes.
		nextLife = MyGame.computeLife() + 30 * 60 * 1000;
		int maxLife = (GameGlobal.pref.getProp(15) >= 0 ? 9 : 6);
		if (GameGlobal.pref.getLifes() == maxLife) {
			// At full lives the countdown is hidden, and fullLife stops act from recomputing.
			fullLife = true;
			time.setVisible(false);
		}else {
			fullLife = false;
			long diff = (nextLife - System.currentTimeMillis()) / 1000;
			int min = (int) diff / 60;
			int sec = (int) diff % 60;
			time.setText("Time to next life: " + dft.format(min) + ":" + dft.format(sec));
		}
	}
	public void setCallback(PopCallback callback) {
		this.callback = callback;
	}
	
}
