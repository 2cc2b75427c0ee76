/*
 * Shows a prompt when a level runs out, offering to continue or give up; the isStep flag picks
 * both the title text and the prop icon shown under a rotating glow. Button presses arrive as
 * ButtonEvent through handle. Give up or close runs the back-key path, which ends by calling
 * callback.onClose. Continue replaces this dialog with a ContinueGameDialog built from the same
 * callback and flag.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;

public class ContinueGameDialog1 extends PopDialog implements EventListener {
	boolean isStep;
	Label title;
	ContinueGameCallback callback;
	TextureRegionDrawable step;
	TextureRegionDrawable time;
	Image bg_icon;
	Image icon;
	
	PetButton cont;
	PetButton giveup;
	
	
	public ContinueGameDialog1(ContinueGameCallback callback, boolean isStep) {
		this.isStep = isStep;
		this.callback = callback;
		title = new Label("No more moves",GameGlobal.titleStyle);
		// Base scale for the moves variant. The seconds variant then narrows only X to about 0.667
		// and keeps Y at about 0.778, giving its longer text less width inside the 314-wide
		// bounds.
		title.setFontScale(0.7777777777777778f );
		if (!isStep){
			title.setText("No more seconds");
			title.setFontScaleX(0.6666666666666667f);
		}
		title.setAlignment(Align.center);
		title.setBounds(113,674,314,80);
		addActor(title);
		
		step=Resource.getInstance().getPropDrawable(5);
		time=Resource.getInstance().getPropDrawable(8);
		bg_icon = Resource.getInstance().getImage(Resource.Always, "btn_light");
		// Centering the origin makes the endless rotation (one full turn every 2.5 seconds) spin
		// the glow in place instead of around its corner.
		bg_icon.setOrigin(bg_icon.getWidth()/2, bg_icon.getHeight()/2);
		bg_icon.addAction(Actions.forever(Actions.rotateBy(-360, 2.5f)));
		
		if (isStep) icon = new Image(step);
		else icon = new Image(time);
		
		cont = new PetButton(Resource.getInstance().getTextureRegion(Resource.Game,"ptn_pop_continue"));
		giveup = new PetButton(Resource.getInstance().getTextureRegion(Resource.Game,"ptn_pop_give up"));
		addListener(this);
		placeActors();
		addActors();
	}
	
	private void addActors() {
		this.addActor(title);
		this.addActor(close);
		this.addActor(bg_icon);
		this.addActor(cont);
		this.addActor(giveup);
		this.addActor(bg_icon);
		this.addActor(icon);
	}
	private void placeActors(){
		title.setPosition(111,670);
		close.setPosition(428,586);
		
		giveup.setPosition(160,100);
		// Centers cont horizontally over giveup and stacks it 5 units above giveup's top edge;
		// e.g. giveup 220 wide at x=160 and cont 200 wide gives cont.x = 160 + (220 - 200) / 2 =
		// 170.
		cont.setPosition(giveup.getX()+(giveup.getWidth()-cont.getWidth())/2, giveup.getY()+giveup.getHeight()+5);
		bg_icon.setPosition(155, 335);
		icon.setPosition(200, 370);
	}
	@Override
	public void callbackBeforeShow(MyStage stage) {
		setPosition(
				stage.getWidth() / 2 - mBackground.getWidth(),
				(stage.getHeight() - mBackground.getHeight()) / 2
		);
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
	}

	@Override
	public boolean handle(Event event) {
		boolean result = true;
		if (event instanceof ButtonEvent) {
			Actor target = event.getTarget();
			// Both cancel targets go through handleBackKey, so callback.onClose fires exactly as
			// it does for the back key.
			if (target == giveup||target==close) {  // cancel
				handleBackKey();
			}
			else if( target == cont){  // ok   
				// With no callback, pressing continue does nothing, yet result stays true and the
				// event still counts as handled.
				if(callback != null ) {
					ContinueGameDialog dialog=new ContinueGameDialog(callback,isStep);
					stage.showDialog(dialog);
					hide();
				}
			}
			
			else {
				result = false;
			}
			return result;
		}
		// Events other than ButtonEvent are left unhandled.
		return false;
	}
	
	@Override
	public void handleBackKey() {
		super.handleBackKey();
		if (callback != null)
			callback.onClose();
	}
	
	@Override
	public void hide() {
		super.hide(null);
	}
}
