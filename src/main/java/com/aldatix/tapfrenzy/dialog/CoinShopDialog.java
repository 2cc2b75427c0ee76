/*
 * Shows six coin packs and starts a store purchase when one is tapped. Entries in coins, price and
 * the coin actors line up by index; for example, index 2 gives 600 coins at "9.99". When the
 * purchase callback completes, it logs the pack against the tag set through setDipatchedBy and
 * floats a "+N" label up from the tapped pack. Showing slides the dialog down from above the stage
 * and logs an open event with the dispatch tag and level id, and hiding slides it back up.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.Flurry;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.CoinActor;
import com.aldatix.tapfrenzy.actors.CoinAnimation;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.vars.Var;

public class CoinShopDialog extends AdsDialog implements EventListener {

	/**
	 * Coin amounts per pack, indexed like coin[] and price; read by updateUi for the "+N" label.
	 */
	public static int[] coins = new int[] { 100, 250, 600, 1250, 3250, 7000 };
	/**
	 * Price strings per pack, used only for purchase logging.
	 */
	private static String[] price = new String[]{"1.99", "4.99", "9.99", "19.99", "49.99", "99.99"};
	Image frameDown, bigFrame, titleDown;
	PetButton close;
	Label title;
	CoinActor[] coin;

	public CoinShopDialog() {
		super(3);
		
         frameDown = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
		bigFrame = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");
		titleDown = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		
		title = new Label("Star Coins", GameGlobal.titleStyle);
		title.setFontScale(40f / 36);
		title.setAlignment(Align.center);
		title.setWidth(322);
		title.setHeight(62);

		coin = new CoinActor[6];
		coin[0] = new CoinActor(0, Resource.getInstance().getImage(Resource.Always, "$1.99"));
		coin[1] = new CoinActor(1, Resource.getInstance().getImage(Resource.Always, "$4.99"));
		coin[2] = new CoinActor(2, Resource.getInstance().getImage(Resource.Always, "$9.99"));
		coin[3] = new CoinActor(3, Resource.getInstance().getImage(Resource.Always, "$19.99"));
		coin[4] = new CoinActor(4, Resource.getInstance().getImage(Resource.Always, "$49.99"));
		coin[5] = new CoinActor(5, Resource.getInstance().getImage(Resource.Always, "$99.99"));

		// The inherited coin display ignores touches, so taps reach the pack buttons instead.
		showCoin.setTouchable(Touchable.disabled);
		addActors();
		placeActors();
		coin[0].noAdFree();
		addListener(this);
	}

	/**
	 * Creates a label such as "+250" at the pack's position, moves it 100 units up over 0.6 s and
	 * then removes it from the dialog; sound 10 plays even when coin[id] is null.
	 */
	private void updateUi(final int id, Event event ) {
		if (coin[id] != null) {
		    final CoinAnimation ani = new CoinAnimation("+" + coins[id]);
			ani.setPosition(coin[id].getX(), coin[id].getY());
			ani.addAction(Actions.sequence(
				    Actions.moveBy(0, 100, 0.6f),
					Actions.run(new Runnable(){
						@Override
						public void run() {
							ani.remove();
						}
					})
				));
			addActor(ani);
		}
		Resource.getInstance().playSound(10);
	}

	public void addActors() {
		addActor(titleDown);
		addActor(close);
		addActor(frameDown);
		addActor(bigFrame);
		addActor(title);

		for (int i = 0; i < 6; i++) {
			addActor(coin[i]);
		}
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		// Uses the same off-screen start and 0.5 s swing-out drop as the other purchase dialogs.
		float x = stage.getWidth() / 2 - background.getWidth();
		float y = (stage.getHeight() - background.getHeight()) / 2;
		setPosition(x, stage.getHeight());
		addAction(Actions.moveTo(x, y, 0.5f, Interpolation.swingOut));
		
		super.callbackBeforeShow(stage);
		String[] keys = { "Type", "Level" };
		// An unset dispatch tag is logged as "Auto".
		String[] values = { (mDispatcher == null ? "Auto" : mDispatcher), String.valueOf(Var.levelId) };
		GameGlobal.doodle.logEvent("CoinShop_Open", keys, values);
	}

	@Override
	public boolean handle(final Event event) {
		if (event instanceof ButtonEvent) {
			Actor target = event.getTarget();
			if (target == close) {
				hide();
				return true;
			}

			for (int i = 0; i < 6; i++) {
				if (target == coin[i]) {
					final int index = i;
					// The tapped index is copied to a final local so the asynchronous callback
					// logs and animates the right pack.
					GameGlobal.doodle.purchase(i, new PopCallback(){
						@Override
						public void onComplete(boolean success) {
							if(mDispatcher != null){
								Flurry.logCoinPurchase(mDispatcher, price[index]);
							}
							updateUi(index, event);
						}
						
					});
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void hide() {
		// Slides up past the top edge before the parent's hide logic runs.
		addAction(Actions.moveTo(getX(), stage.getHeight(), 0.5f, Interpolation.swingIn));
		super.hide(null);
	}

	public void placeActors() {
		frameDown.setPosition(473, 652);
		bigFrame.setPosition(242, 663);
		titleDown.setPosition(187, 742);
		close.setPosition(545, 651);

		title.setPosition(226, 789);
		coin[0].setPosition(103, 360);
		coin[1].setPosition(293, 360);
		coin[2].setPosition(483, 360);
		coin[3].setPosition(84, 62);
		coin[4].setPosition(297, 64);
		coin[5].setPosition(502, 64);

	}
}
