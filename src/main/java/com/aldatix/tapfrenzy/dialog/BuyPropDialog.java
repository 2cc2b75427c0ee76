/*
 * Pops up an offer to buy the currently selected prop (Var.prop) for coins. On each showing,
 * callbackBeforeShow fills the icon, description, title and price from Var.props and slides the
 * dialog down from above the stage. When the buy button is pressed, handle either sends the player
 * to the coin shop when coins fall short, or charges the price, credits the prop, updates purchase
 * achievements and saves preferences. Closing goes through hide(boolean), which tells the optional
 * PopCallback whether a purchase happened and then runs the slide-out; the callback is cleared
 * after hiding, so it applies to one showing.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.PropInfo;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.BuyButton;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

public class BuyPropDialog extends AdsDialog implements EventListener, BackKeyProcessor {

	Image titleDown, frameDown, bigFrame;
	Label title;
	PetButton close;
	Label desc;
	Label count;
	Image icon;
	protected BuyButton buy;
	Image bg_icon;
	Image bg_desc;
	PopCallback callback;
	
	public BuyPropDialog() {
		super(2);
		title = new Label("Options", GameGlobal.titleStyle);
		title.setAlignment(Align.center);
		title.setBounds(113, 678, 314, 80);
		titleDown = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
		frameDown = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
		bigFrame = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");
		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		
		bg_desc = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		bg_desc.setBounds(74, 239, 392, 159);
		
		desc = new Label("Use a Block Buster to smash a regular or multiplier block!", GameGlobal.fghStyle);
		desc.setFontScaleX(1.1f);
		desc.setFontScaleY(14f / 12f);
		desc.setAlignment(Align.center);
		desc.setWidth(345);
		desc.setHeight(114);
		desc.setWrap(true);
		
		bg_icon = Resource.getInstance().getImage(Resource.Always, "btn_light");
		bg_icon.setOrigin(bg_icon.getWidth() / 2.f, bg_icon.getHeight() / 2.f);
		bg_icon.addAction(Actions.forever(Actions.rotateBy(-360, 2.5f)));
		
		buy = new BuyButton();
		icon = Resource.getInstance().getImage(Resource.Always, "btn_pub_chuizi");
		count = new Label("x3", GameGlobal.targetStyle);
		count.setFontScale(45f/32);
		addActors();
		placeActors();

		
		addListener(this);
	}

    /**
     * The callback runs before the slide-out starts, so the caller learns the outcome (true only
     * after a completed purchase) while the dialog is still on screen.
     */
    private void hide(boolean successed){
        if (callback != null){
            callback.onComplete(successed);
        }
        hide();
    }

	/**
	 * Children are drawn in insertion order, so later actors appear on top: the spinning bg_icon
	 * glow is added before icon to sit behind it, and buy is added last so it draws above the
	 * description panel.
	 */
	public void addActors() {
		addActor(titleDown);
		addActor(bg_icon);
		addActor(icon);
		addActor(count);
		
		addActor(close);
		addActor(frameDown);
		addActor(bigFrame);
		addActor(title);
		addActor(bg_desc);
		addActor(desc);
		addActor(buy);
	}

	@Override
	public void callbackAfterHide() {
		callback = null;
		super.callbackAfterHide();
	}
	
	@Override
	public void callbackBeforeShow(final MyStage stage){
		// Starts at y equal to the stage height, above the visible area, and eases down to the
		// vertical centre over 0.5 s with a swing-out overshoot.
		setPosition(stage.getWidth() / 2 - background.getWidth(), stage.getHeight());
		addAction(Actions.moveTo(stage.getWidth() / 2 - background.getWidth(), (stage.getHeight() - background.getHeight()) / 2, 0.5f,
				Interpolation.swingOut));
				
		
		PropInfo info = Var.props[Var.prop];
		// The count badge is hidden for WITCH-type props and shown for every other type.
		if (info.type == PropInfo.WITCH) {
			count.setVisible(false);
		} else {
			count.setVisible(true);
		}
		
		icon.setDrawable(Resource.getInstance().getPropDrawable(Var.prop));
		String descStr = info.desc;
		desc.setText(descStr);
		
		String titleStr = info.name;
		title.setText(titleStr);
		// shrink long titles so they fit the title bar
		if (titleStr.length() > 11) {
			// Scale drops by one fifteenth per character past 11; a 14-character name gives 1 -
			// 3/15 = 0.8.
			title.setFontScale(1f - (float) (titleStr.length() - 11) / 15);
		} else {
			title.setFontScale(1f);
		}
		buy.setPrice(info.price);
		
		super.callbackBeforeShow(stage);
	}

	@Override
	public boolean handle(Event event) {
		if (event instanceof ButtonEvent) {
			Actor target = event.getTarget();
			Preference pref = GameGlobal.pref;
			if (target == close) {
				handleBackKey();
			} else if (target == buy) {
                // Guards against no selected prop or an empty slot before any price is read.
                if (Var.prop == -1) return true;
				if (Var.props[Var.prop] == null) return true;
				int coins = pref.getCoins();
				// Example: with 500 coins, price 120, info.count 3 and 2 already held, the
				// purchase path leaves 380 coins and 5 held.
				if (coins < Var.props[Var.prop].price) {
					CoinShopDialog coinShop = SingleScreen.getInstance()
							.getCoinShopDialog();
					// The coin shop is tagged with the prop name, or "Buy_Property" when the prop
					// has none, for its open-event logging.
					coinShop.setDipatchedBy(Var.props[Var.prop].name == null ? "Buy_Property"
							: Var.props[Var.prop].name);
					((MyStage)getStage()).showDialog(coinShop);
				} else{
					// Achievement 17 is granted on the first completed purchase, and achievement
					// 21 once the stored purchase tally reaches 10.
					if (GameGlobal.pref.getAchieve(17) == 0) {
						GameGlobal.pref.setAchieve(17, 1);
						SingleScreen.getInstance().getAchivePopDialog().setId(17);
						stage.showAchievement(SingleScreen.getInstance().getAchivePopDialog());
					}
					int buyprop =  GameGlobal.pref.getBuyProp() + 1;
					GameGlobal.pref.setBuyProp(buyprop);
	                if (buyprop >= 10 && GameGlobal.pref.getAchieve(21) == 0) {
	                	GameGlobal.pref.setAchieve(21, 1);
	                	SingleScreen.getInstance().getAchivePopDialog().setId(21);
	                	stage.showAchievement(SingleScreen.getInstance().getAchivePopDialog());
	                }
					PropInfo info = Var.props[Var.prop];
					pref.setCoins(coins - info.price);
					int propsnum = pref.getProp(Var.prop) + info.count;
					pref.setProp(Var.prop, propsnum);
					// Coins and prop count are written together and flushed before logging and
					// hiding, so both changes persist as one step.
					pref.flush();

					info.logToFlurry(mDispatcher);
					hide(true);
				}
			}
			return true;
		}
		return false;
	}
	
	@Override
	public void handleBackKey(){
        hide(false);
	}

	@Override
	public void hide() {
		// Slides back up to the stage height with swing-in easing, the reverse of the entry
		// animation.
		addAction(Actions.moveTo(getX(), stage.getHeight(), 0.5f, Interpolation.swingIn));
		super.hide(null);
	}

	public void placeActors() {
		titleDown.setPosition(67, 635);
		frameDown.setPosition(356, 588);
		bigFrame.setPosition(125, 599);
		close.setPosition(428, 586);
		desc.setPosition(99, 262);
		bg_icon.setPosition(160, 360);
		buy.setPosition(142, 101);
		icon.setPosition(209, 415);
		// Places the count label just right of the icon and centres it vertically on the icon,
		// which sits at y 415.
		count.setBounds(209 + icon.getWidth(), 
				(icon.getHeight() - count.getPrefHeight()) / 2 + 415,
				count.getPrefWidth(), count.getPrefHeight());
	}

	public void setCallback(PopCallback callback) {
		this.callback = callback;
	}
}
