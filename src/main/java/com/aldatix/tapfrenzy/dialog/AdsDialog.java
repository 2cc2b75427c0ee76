/*
 * A base modal dialog puts a stage-sized Mask behind itself, an optional bottle-style background
 * and a coin display pinned to the stage's top-left corner. callbackBeforeShow sizes the mask and
 * shows the ad, and callbackAfterHide hides it again. positionChanged re-lays out the mask and the
 * coin display after every move. Both hide paths play the pop sound, and hide() also slides the
 * dialog up off the stage.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.Mask;
import com.aldatix.tapfrenzy.actors.ShowCoinActor;
import com.aldatix.tapfrenzy.actors.TwinActor;
import com.aldatix.tapfrenzy.vars.Var;

public class AdsDialog extends Dialog implements BackKeyProcessor{
	private Mask mask;

	protected Actor background;
	protected ShowCoinActor showCoin;
	
	/**
	 * Only these two codes create a background; any other value leaves background null, and
	 * subclasses that read its size need one.
	 */
	protected static final int BG_SMALL_BOTTLE = 2;
	protected static final int BG_BIG_BOTTLE = 3;
	
	public AdsDialog(int bg){
		mask = new Mask();
		// The mask is added first so that it draws beneath everything else in the dialog.
		addActor(mask);
		switch(bg){
		case BG_SMALL_BOTTLE:
			background = new TwinActor(Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_down"), true, false);
			background.setPosition(0, 0);
			break;
		case BG_BIG_BOTTLE:
			background = new TwinActor(Resource.getInstance().getTextureRegion(Resource.Always, "bg_dachuangkou_down"), true, false);
			background.setPosition(0, 0);
			break;
		}
		if (background != null) {
			addActor(background);
		}
		
		showCoin = new ShowCoinActor();
		addActor(showCoin);
	}
	
	public AdsDialog(int bg, boolean withCoin){
		this(bg);
		if (!withCoin) {
			removeActor(showCoin);
		}
	}
	
	/**
	 * If overrided, MUST call super.callbackAfterHide()
	 */
	@Override
	public void callbackAfterHide() {
		// Ad calls are skipped while doodle is null.
		if (GameGlobal.doodle != null) {
			GameGlobal.doodle.showAd(false);
		}
	}
	
	/**
	 * If overrided, MUST call callbackBeforeShow(stage). Set the position of background in this method.
	 */
	@Override
	public void callbackBeforeShow(MyStage stage) {
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		// Local coordinates are offset by the dialog's position so that the coin display sits at
		// the stage's top-left. For example, with the dialog at (100, 50), a stage 1280 high and a
		// coin display 80 high, the local position (-100, 1150) lands at stage (0, 1200).
		showCoin.setPosition(0 - getX(), stage.getHeight() - showCoin.getHeight() - getY());
		if (GameGlobal.doodle != null) {
			GameGlobal.doodle.showAd(true);
		}
	}
	@Override
	public void handleBackKey() {
		hide();
	}
	
	@Override
	public void hide() {
		// Slides the dialog up until its bottom edge reaches the top of the stage, over 0.5 s.
		addAction(Actions.moveTo(getX(), stage.getHeight(), 0.5f, Interpolation.swingIn));
		super.hide();
	}
	
	@Override
	public void hide(Runnable repositionCallback) {
		Resource.getInstance().playSound(Var.FX_POP);
		super.hide(repositionCallback);
	}
	
	@Override
	protected void positionChanged() {
		// Mask and coin display are re-laid out on every move, so they track the dialog.
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		showCoin.setPosition(0 - getX(), stage.getHeight() - showCoin.getHeight() - getY());
	}
	
}
