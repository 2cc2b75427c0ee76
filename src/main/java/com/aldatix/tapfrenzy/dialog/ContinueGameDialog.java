/*
 * Offers either extra moves (step true, prop 5) or extra seconds (step false, prop 8) when a level
 * is about to end. The constructor fixes the mode, text, icon and price, and callbackBeforeShow
 * decides on each showing whether to offer a stored prop (use button with an "xN" count) or a coin
 * purchase (buy button). In the button listener, the dialog is hidden before the matching
 * ContinueGameCallback method runs. A purchase without enough coins opens the coin shop and leaves
 * this dialog and the callback untouched.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.BuyButton;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.actors.ShowCoinActor;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

public class ContinueGameDialog extends PopDialog {

	Label title;
	public PetButton close;
	Label desc;
	public Label count;
	/**
	 * True selects the moves variant, false the time variant; it is fixed at construction.
	 */
	boolean step;
	Image icon;
	public PetButton use;
	Image bg_desc;
	Image bg_icon;
	ShowCoinActor showCoin;
	public BuyButton buy;
	/**
	 * Kept so handleBackKey can report a close; the button listener uses the constructor argument
	 * directly.
	 */
	private ContinueGameCallback mCallBack;
	ButtonListener btnListener;

	public ContinueGameDialog(final ContinueGameCallback callback, boolean step) {
		super();
		this.step = step;
		this.mCallBack = callback;
		if(step){
			this.title = new Label("+5 Moves", GameGlobal.titleStyle);
		} else {
			this.title = new Label("+10 Seconds", GameGlobal.titleStyle);
		}
		if(step){
			this.title.setFontScale(44f/36);
		}
		
		this.title.setAlignment(Align.center);
		this.title.setWidth(314);
		this.title.setHeight(80);
		this.close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		
		this.bg_desc = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		this.bg_desc.setBounds(76, 239, 387, 159);
		
		this.count = new Label("x3", GameGlobal.targetStyle);
		this.count.setFontScale(45f/32);
		if(step){
			this.desc = new Label("+5 more moves to finish this level.", GameGlobal.fghStyle);
		} else {
			this.desc = new Label("+10 more seconds to finish this level.", GameGlobal.fghStyle);
		}
		this.desc.setAlignment(Align.center);
		this.desc.setWidth(345);
		this.desc.setHeight(114);
		this.desc.setWrap(true);
		
		this.bg_icon = Resource.getInstance().getImage(Resource.Always, "btn_light");
		this.bg_icon.setOrigin(bg_icon.getWidth() / 2.f, bg_icon.getHeight() / 2.f);
		this.bg_icon.addAction(Actions.forever(Actions.rotateBy(-360, 2.5f)));

		this.showCoin = new ShowCoinActor();
		this.buy = new BuyButton();
		this.use = new PetButton(Resource.getInstance().getTextureRegion(Resource.Game, "btn_pop_use"));
		// prop 5 adds moves, prop 8 adds time
		if(step){
			this.icon = new Image(Resource.getInstance().getPropDrawable(5));
			// The price shown is read once here, while the buy handler reads Var.props again on
			// each tap.
			buy.setPrice(Var.props[5].price);
		}else{
			this.icon = new Image(Resource.getInstance().getPropDrawable(8));
			buy.setPrice(Var.props[8].price);
		}
		
		addActors();
		placeActors();
		
		btnListener = new ButtonListener(){
			@Override
			public boolean handle(ButtonEvent event) {
				Actor target = event.getTarget();
				if (target == close) {
					hide();
					callback.onClose();
				} else if (target == buy) {
					int coins = GameGlobal.pref.getCoins();
					int price;
					if(step){
						price = Var.props[5].price;
					}else{
						price = Var.props[8].price;
					}
					
					// Example: with 30 coins and a price of 50, the coin shop opens tagged
					// "Buy_Move" or "Buy_Time".
					if (coins < price) { // Ask for more coins
						CoinShopDialog coinShop = SingleScreen.getInstance()
								.getCoinShopDialog();
						coinShop.setDipatchedBy(step? "Buy_Move":"Buy_Time");
						stage.showDialog(coinShop);
					} else {
						// Only coins are deducted here; the stored prop count is unchanged, and
						// the extra moves or time are left to onBuy.
						GameGlobal.pref.setCoins(coins - price);
						
						if(step){
						    Var.props[5].logToFlurry("GamePrepare");
						}else{
						    Var.props[8].logToFlurry("GamePrepare");
						}
                        
						hide();
						callback.onBuy();
					}
				} else if (target == use) {
					// Uses one stored prop of the matching kind; with none left, it prints a
					// message, skips the decrement and still hides and calls onUse.
					if(step){
						int curnums = GameGlobal.pref.getProp(5);
						if(curnums <= 0){
							System.out.println("ContinueGameDialog: should not run here!");
						}else{
							GameGlobal.pref.setProp(5, curnums - 1);
						}
					}else{
						int curnums = GameGlobal.pref.getProp(8);
						if(curnums <= 0){
							System.out.println("ContinueGameDialog: should not run here second!");
						}else{
							GameGlobal.pref.setProp(8, curnums - 1);
						}
					}
					hide();
					callback.onUse();
				}
				
				return false;
			}
		};
		
		addListener(btnListener);
	}

	public void addActors() {
		addActor(title);
		addActor(close);
		addActor(bg_desc);
		addActor(desc);
		addActor(bg_icon);
		addActor(showCoin);
		addActor(buy);
		addActor(use);
		addActor(icon);
		addActor(count);
	}
	
	@Override
	public void callbackBeforeShow(final MyStage stage){
		// Placed directly at its centred position with no slide animation, and the mask is
		// stretched over the whole stage.
		this.setPosition(stage.getWidth() / 2 - mBackground.getWidth(), (stage.getHeight() - mBackground.getHeight()) / 2);
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		// Subtracting the dialog's own position puts the coin display at the stage's top-left
		// corner, even though it is a child of the dialog.
		showCoin.setPosition(-getX(), -getY() + stage.getHeight() - showCoin.getHeight());
		int hasCount = 0;
		if(step){
			hasCount = GameGlobal.pref.getProp(5);
		}else{
			hasCount = GameGlobal.pref.getProp(8);
		}
		// A positive stored count shows use and the count (for example "x2"); zero or less shows
		// buy instead.
		if(hasCount > 0){
			buy.setVisible(false);
			use.setVisible(true);
			count.setVisible(true);
			count.setText("x" + hasCount);
		}else{
			buy.setVisible(true);
			use.setVisible(false);
			count.setVisible(false);
		}
	}
	
	@Override
	public void handleBackKey() {
		// Back key closes through the parent and then reports onClose, matching the close button.
		super.handleBackKey();
		if (mCallBack != null) {
			mCallBack.onClose();
		}
	}

	public void placeActors() {
		title.setPosition(111, 670);
		close.setPosition(428, 586);
		desc.setPosition(99, 262);
		bg_icon.setPosition(158, 379);
		buy.setPosition(142, 91);
		// The use button is centred over the buy button so either one occupies the same spot.
		use.setPosition(buy.getX() + (buy.getWidth() - use.getWidth()) / 2,
				buy.getY() + (buy.getHeight() - use.getHeight()) / 2);
		icon.setPosition(209, 415);
		count.setBounds(209 + icon.getWidth(), 
				(icon.getHeight() - count.getPrefHeight()) / 2 + 415,
				count.getPrefWidth(), count.getPrefHeight());
	}
}
