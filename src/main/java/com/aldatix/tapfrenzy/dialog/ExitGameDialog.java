/*
 * Shows an exit confirmation with a single ok button. A ClickListener on the whole dialog compares
 * the click target with the inherited close button, which goes through handleBackKey, and with the
 * ok button, which reports true to the inherited callback when one is set.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;

public class ExitGameDialog extends PopDialog {
	Label title = new Label("Exit Game", GameGlobal.titleStyle);
	PetButton yes;

	public ExitGameDialog() {
		title.setAlignment(Align.center);
		title.setBounds(113,678,306,80);
		addActor(title);
		yes =new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_help_ok"));
		yes.setPosition(142, 101);
		addActor(yes);
		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor target = event.getTarget();
				if (target == close) // cancel
					handleBackKey();
				else if(target==yes) {  // ok
					if(callback != null ) callback.onComplete(true);
				}
			}
		});
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		setPosition(
				stage.getWidth() / 2 - mBackground.getWidth(),
				(stage.getHeight() - mBackground.getHeight()) / 2
		);
		// Sizes the inherited mask to the whole stage so it covers everything behind the dialog.
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
	}
	
	@Override
	public void hide() {
		super.hide(null);
	}
	
}
