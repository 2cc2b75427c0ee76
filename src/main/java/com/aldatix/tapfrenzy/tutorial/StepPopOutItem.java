/*
 * A tutorial step that shows a continue-game pop-out inside the tutorial dialog with only its use
 * button visible. Tapping that button adds five steps to the agent's step count, refreshes the
 * target counter, plays the move animation, clears Var.prop, removes the pop-out and moves to the
 * next tutorial. setDialog must run before highlight, and highlight before touch, because touch
 * reads the popOut that highlight creates.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.aldatix.tapfrenzy.dialog.ContinueGameCallback;
import com.aldatix.tapfrenzy.dialog.ContinueGameDialog;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.vars.Var;

public class StepPopOutItem extends TutorialItem {
	ContinueGameDialog popOut;

	public StepPopOutItem(float x, float y, String desc) {
		super(x, y, desc);
	}

	@Override
	public void highlight() {
		GameStage stage = SingleScreen.getInstance().getGameStage();
		// Every callback method is empty, so the step's effect comes only from touch.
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
		}, true);
		stage.showDialog(popOut);
		stage.hideDialog(popOut);
		popOut.count.setVisible(false);
		// The close button stays visible but cannot be touched.
		popOut.close.setTouchable(Touchable.disabled);
		popOut.buy.setVisible(false);
		popOut.use.setVisible(true);
		dialog.addActor(popOut);
		dialog.mask.setVisible(false);
		// The touch area spans the whole stage, from (0, 0) to its width and height.
		dialog.touchArea = new Rectangle(0, 0, stage.getWidth(), stage.getHeight());
		dialog.group.toFront();
	}

	@Override
	public boolean touch(Actor actor) {
		GameStage stage = SingleScreen.getInstance().getGameStage();
		// Touches on any other actor do nothing but still return true.
		if (actor == popOut.use) {
			// For example, 3 remaining steps become 8.
			stage.getAgent().nStep += 5;
			stage.mTargetGroup.updateCounter(stage.getAgent().nStep);
			stage.addMoveAnimation();
			Var.prop = 0;
			popOut.remove();
			dialog.nextTutorial();
		}
		return true;
	}

}
