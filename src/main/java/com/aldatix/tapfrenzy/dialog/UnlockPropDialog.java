/*
 * Shows a popup for a booster that has just been unlocked, filled from Var.props[propIndex]: the
 * icon resource, the name as the title and the description text. Any ButtonEvent that reaches the
 * dialog goes through handleBackKey, which reports success to the callback and then hides.
 * callbackAfterHide clears the callback so it is not reused on a later show.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.PropInfo;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

public class UnlockPropDialog extends PopDialog {

	PetButton ok;
	Image bg_icon;
	Label main;
	Image bg_desc, icon;
	Label desc;
	Label title;
	ButtonListener btnListener;

	public UnlockPropDialog(int propIndex) {
		main = new Label("New Booster Unlocked!", GameGlobal.fghStyle);
		main.setFontScaleX(1.0666667f);
		main.setFontScaleY(1.1f);
		main.setColor(1, 0.7372549f, 0.22352941f, 1f);
		main.setBounds(79, 500, 379, 45);
		main.setAlignment(Align.center);

		bg_desc = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		bg_desc.setBounds(79, 210, 387, 159);
		// This text is replaced by info.desc once the prop is looked up below.
		desc = new Label("Use a Block Buster to smash a regular or multiplier block!", GameGlobal.fghStyle);
		desc.setFontScaleX(1.1f);
		desc.setFontScaleY(1.1666666f);
		desc.setAlignment(Align.center);
		desc.setBounds(99, 230, 345, 114);
		desc.setWrap(true);

		bg_icon = Resource.getInstance().getImage(Resource.Always, "btn_light");
		bg_icon.setOrigin(bg_icon.getWidth() / 2, bg_icon.getHeight() / 2);
		// With the origin at the centre, the halo turns one full circle clockwise every 2.5
		// seconds, for as long as it is on stage.
		bg_icon.addAction(Actions.forever(Actions.rotateBy(-360f, 2.5f)));
		ok = new PetButton(Resource.getInstance().getTextureRegion(Resource.Game, "btn_pop_ok"));

		PropInfo info = Var.props[propIndex];
		icon = Resource.getInstance().getImage(Resource.Always, info.resource);
		desc.setText(info.desc);

		title = new Label(info.name, GameGlobal.titleStyle);
		title.setAlignment(Align.center);
		title.setBounds(113, 678, 314, 80);

		addActors();
		placeActors();

		btnListener = new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				// No check is made on the target, so a ButtonEvent from any child closes the
				// dialog the same way.
				handleBackKey();
				return true;
			}
		};

		addListener(btnListener);
	}

	public void addActors() {
		addActor(title);
		addActor(main);
		addActor(bg_icon);
		addActor(icon);
		addActor(bg_desc);
		addActor(desc);
		addActor(ok);
	}

	@Override
	public void callbackAfterHide() {
		callback = null;
		super.callbackAfterHide();
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		// x is half the stage width minus the whole background width. y centres the background
		// vertically: a 1280-high stage and an 800-high background give y = 240.
		setPosition(stage.getWidth() / 2 - mBackground.getWidth(),
				(stage.getHeight() - mBackground.getHeight()) / 2);
		// The mask is stretched over the whole stage so it covers everything behind the popup.
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		SingleScreen.getInstance().setMusic(11, false);
	}

	@Override
	public void handleBackKey() {
		if (callback != null) {
			callback.onComplete(true);
		}
		hide();
	}

	public void placeActors() {
		bg_icon.setPosition(158, 329);
		icon.setPosition(209, 365);
		ok.setPosition(142, 81);
	}

	@Override
	public void setCallback(PopCallback callback) {
		this.callback = callback;
	}

}
