/*
 * Asks whether to quit, showing a message over a word backdrop with yes and no buttons, and
 * reports the choice through a PopCallback given with setCallback. A ButtonListener on the dialog
 * hides it and reports false for no or close. For yes it reports true without hiding the dialog.
 * ExitLevelDialog reuses this layout and only rewrites title and desc.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;

public class ExitDialog extends AdsDialog {
	/**
	 * Set after construction through setCallback; while it is null, no and close only hide the
	 * dialog and yes does nothing.
	 */
	PopCallback callback;
	Image bgTitleDown=new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_title_down"));
	Image bgDown2=new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_down2"));
	Image bgBig2=new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_dachuangkou2"));
	PetButton close=new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
	Label title = new Label("Quit Game", GameGlobal.titleStyle);
	Image bg_desc;
	Image icon;
	Label desc;
	
	PetButton yes;
	PetButton no;

	ButtonListener btnListener;
	public ExitDialog() {
		super(2,false);
		
		title.setFontScale(1.1777778f);
		title.setAlignment(Align.center);
		title.setBounds(113,668,314,80);
		bg_desc=new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		bg_desc.setBounds(85, 272, 382, 109);
		icon=new Image(Resource.getInstance().getTextureRegion(Resource.Always, "btn_tuichu"));
		// The explicit line break plus wrapping lays the question out as two lines centered in the
		// 325x75 bounds.
		desc =new Label("Are you sure you want\n to quit?",GameGlobal.fgdStyle);
		desc.setFontScale(1.1666666666666f);
		desc.setAlignment(Align.center);
		desc.setWrap(true);
		desc.setBounds(107, 290 , 325 , 75);
		
		yes =new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_pop_yes"));
		no = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_pop_no"));
		
		
		addActors();
		placeActors();
		
		btnListener = new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				// result turns true only on the cancel path, so a yes press is not marked as
				// handled.
				boolean result = false;
				Actor target = event.getTarget();
				if (target == no || target == close) { // cancel
					hide();
					result = true;
					if (callback != null)
						callback.onComplete(false);
				} else if (target == yes) { // ok
					// Yes does not hide the dialog here; only the callback is told.
					if(callback != null ) callback.onComplete(true);
				} 
				return result;
			}
		};
		
		
		addListener(btnListener);
	}
	
	public void addActors(){
		addActor(bgTitleDown);
		addActor(close);
		addActor(bgDown2);
		addActor(bgBig2);
		addActor(title);
		addActor(bg_desc);
		addActor(icon);
		addActor(desc);
		addActor(yes);
		addActor(no);
	}
	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		setPosition(
				stage.getWidth() / 2 - background.getWidth(),
				(stage.getHeight() - background.getHeight()) / 2
		);
	}
	/**
	 * title, bg_desc and desc are not placed here because their bounds are already set in the
	 * constructor.
	 */
	public void placeActors(){
		bgTitleDown.setPosition(67, 635);
		bgDown2.setPosition(356, 588);
		bgBig2.setPosition(125, 599);
		close.setPosition(428, 586);
		icon.setPosition(156,386);
		no.setPosition(146,151);
		yes.setPosition(146,45);
		
	}
	
	public void setCallback(PopCallback callback) {
		this.callback = callback;
	}
}
