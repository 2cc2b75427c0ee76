/*
 * Variant of the prop-purchase dialog that swaps the buy button for an OK button when a stored
 * prop count exists. The OK button sits centred on the buy button, and only one of the two is made
 * visible per showing. Pressing OK hides the dialog without buying, and every other event goes to
 * the parent's handler.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.vars.Var;

public class BuyWitchPropDialog extends BuyPropDialog {

	PetButton ok;

	public BuyWitchPropDialog() {
		super();
		setDipatchedBy("Manual");
		ok = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_help_ok"));
		addActor(ok);
		ok.setPosition(
				buy.getX() + (buy.getWidth() - ok.getWidth()) / 2, 
				buy.getY() + (buy.getHeight() - ok.getHeight()) / 2);
		ok.setScale(1.3f);
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		int hasCount = GameGlobal.pref.getProp(Var.prop);
		// Any stored count of zero or more shows OK; only a negative stored value brings back the
		// buy button.
		if(hasCount >= 0){
			buy.setVisible(false);
			ok.setVisible(true);
		}else{
			buy.setVisible(true);
			ok.setVisible(false);
		}
		super.callbackBeforeShow(stage);
	}

	@Override
	public boolean handle(Event event) {
		if (event instanceof ButtonEvent) {
			if (event.getTarget() == ok) {
				hide();
				return true;
			}
		}
		return super.handle(event);
	}
}
