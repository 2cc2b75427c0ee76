/*
 * Shows the player's coin count on a money-bar image and opens the coin shop dialog when tapped.
 * The label is refreshed lazily in draw, which compares a cached count with the stored preference,
 * so coin changes made elsewhere appear on the next frame. setCoin shows a given number, but the
 * next draw replaces it whenever it differs from the stored count. A press plays the button sound,
 * and a completed click shows the shop dialog on the stage.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

public class ShowCoinActor extends Group{
	private int currentFortune;
	private Image bg = Resource.getInstance().getImage(Resource.Always,"btn_worldmap_moneybar");
	private Label coin;
	public ShowCoinActor(){
		bg.setPosition(13, 6);

		bg.setOrigin(bg.getWidth()/2,bg.getHeight()/2);
		bg.setScale(1.1f);

		coin = new Label("0",GameGlobal.targetStyle);
		coin.setAlignment(Align.center);
		coin.setFontScale(1.1428572f);
		coin.setBounds(93, 29, 125, 39);
		addActor(bg);
		addActor(coin);
		
		// The group's own bounds decide where it is hit, not its children's, so the size is set
		// explicitly; the width follows the 1.1 scale applied to the background.
		this.setSize(bg.getWidth()*1.1f,bg.getHeight()*1.2f);

		addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				Resource.getInstance().playSound(Var.FX_BUTTON);
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				
				super.touchUp(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The single screen's shared dialog is reused and marked as opened manually before
				// it is shown; getStage is cast to MyStage, so the actor must be on such a stage
				// when clicked.
				CoinShopDialog dialog = SingleScreen.getInstance().getCoinShopDialog();
				dialog.setDipatchedBy("Manual");
				((MyStage)getStage()).showDialog(dialog);
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Comparing against the cached count avoids rebuilding the label text on every frame.
		if (currentFortune!=GameGlobal.pref.getCoins()){
			currentFortune = GameGlobal.pref.getCoins();
			coin.setText(""+GameGlobal.pref.getCoins());
		}

		super.draw(batch, parentAlpha);
	}

	public void setCoin(int num){
		currentFortune = num;
		coin.setText(""+num);
	}
}
