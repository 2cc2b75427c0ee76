/*
 * Tutorial step that waits on the close control of the lottery popup stored in dialog.popOut, with
 * the arrow pointing at it. Every call to touch removes the popup and the dialog and reports true,
 * without checking which actor was hit. It needs a LotteryDialog in dialog.popOut, which
 * LotteryPopOutItem stores there.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.dialog.LotteryDialog;

public class LotteryCloseItem extends TutorialItem {
    LotteryDialog popOut;

    public LotteryCloseItem(float x, float y, String desc) {
        super(x, y, desc);
    }

    @Override
    public boolean touch(Actor actor) {
        dialog.arrow.setVisible(false);
        popOut.remove();
        dialog.remove();
        if(dialog.callback != null) {
            dialog.callback.onComplete(true);
        }
        return true;
    }

    public void highlight() {
        popOut = (LotteryDialog)dialog.popOut;
        dialog.mask.setVisible(false);
        Vector2 pos = new Vector2();
        popOut.close.localToStageCoordinates(pos);
        dialog.touchArea = new Rectangle(pos.x, pos.y, popOut.close.getWidth(), popOut.close.getHeight());
        dialog.group.toFront();
        dialog.arrow.setVisible(true);
        dialog.arrow.setPosition(pos.x - dialog.arrow.getWidth(), pos.y + popOut.close.getHeight());
        dialog.arrow.toFront();
    }
}
