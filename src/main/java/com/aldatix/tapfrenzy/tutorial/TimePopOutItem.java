/*
 * A tutorial step that shows a continue-game pop-out inside the tutorial dialog with only its use
 * button visible, and limits the touch area to that button's rectangle. touch then adds ten to the
 * agent's time, refreshes the time display, plays the time animation, clears Var.prop, removes the
 * pop-out and advances the tutorial. setDialog must run before highlight, and highlight before
 * touch, because touch uses the popOut that highlight creates.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.dialog.ContinueGameCallback;
import com.aldatix.tapfrenzy.dialog.ContinueGameDialog;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.vars.Var;

public class TimePopOutItem extends TutorialItem {
	ContinueGameDialog popOut;

	public TimePopOutItem(float x, float y, String desc) {
		super(x, y, desc);
	}

	@Override
	public void highlight() {
		GameStage stage = SingleScreen.getInstance().getGameStage();
		popOut = new ContinueGameDialog(new ContinueGameCallback() {

			@Override
			public void onClose() {
			}

			@Override
			public void onUse() {
			}

			@Override
			public void onBuy() {
			}
		}, false);
		stage.showDialog(popOut);
		stage.hideDialog(popOut);
		popOut.count.setVisible(false);
		popOut.buy.setVisible(false);
		popOut.use.setVisible(true);
		dialog.addActor(popOut);
		dialog.mask.setVisible(false);
		// The zero vector is the use button's local bottom-left corner; converting it gives that
		// corner in stage coordinates, and the rectangle adds the button's width and height.
		Vector2 v = new Vector2();
		popOut.use.localToStageCoordinates(v);
		dialog.touchArea = new Rectangle(v.x, v.y, popOut.use.getWidth(), popOut.use.getHeight());
		dialog.group.toFront();
	}

	@Override
	public boolean touch(Actor actor) {
		GameStage stage = SingleScreen.getInstance().getGameStage();
		// touch does not check which actor was hit; for example, nTime 20 becomes 30.
		stage.getAgent().nTime += 10;
		stage.mTargetGroup.updateTime(stage.getAgent().nTime);
		stage.addTimeAnimation();
		Var.prop = 0;
		popOut.remove();
		dialog.nextTutorial();
		return true;
	}

}
