/*
 * Tutorial step that points the arrow at booster 0 of the lottery popup stored in dialog.popOut
 * and makes that booster the touch area. A touch hides the arrow, marks booster 0 as chosen and
 * advances. It reads dialog.popOut, so a step that stores the popup there must run first.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.actors.LotteryActor;
import com.aldatix.tapfrenzy.dialog.LotteryDialog;

public class LotterySelectItem extends TutorialItem {
    LotteryDialog popOut;

    public LotterySelectItem(float x, float y, String desc) {
        super(x, y, desc);
    }

    @Override
    public boolean touch(Actor actor) {
        dialog.arrow.setVisible(false);
        // Sets booster 0 to CHOOSE, the same status ChangePopOutItem gives booster 1.
        popOut.booster[0].setStatus(LotteryActor.CHOOSE);
        dialog.nextTutorial();
        return  true;
    }

    public void highlight() {
        popOut = (LotteryDialog)dialog.popOut;
        dialog.mask.setVisible(false);
        Vector2 pos = new Vector2();
        popOut.booster[0].localToStageCoordinates(pos);
        dialog.touchArea = new Rectangle(pos.x, pos.y, popOut.booster[0].getWidth(), popOut.booster[0].getHeight());
        dialog.group.toFront();
        dialog.arrow.setVisible(true);
        // The arrow is placed 20 pixels left of the booster's left edge, with its bottom level
        // with the booster's top.
        dialog.arrow.setPosition(pos.x - 20, pos.y + popOut.booster[0].getHeight());
        dialog.arrow.toFront();
    }
}
