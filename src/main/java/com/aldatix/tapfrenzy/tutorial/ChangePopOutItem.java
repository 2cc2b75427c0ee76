/*
 * Tutorial step that opens the lottery popup with booster 1 marked as chosen and waits for its
 * close control. highlight places the popup inside the tutorial dialog, sets the touch area to the
 * close control and points the arrow at it. touch acts only on that control: it removes the popup
 * and the dialog, hides the arrow, and reports completion with true.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.actors.LotteryActor;
import com.aldatix.tapfrenzy.dialog.LotteryDialog;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;

public class ChangePopOutItem extends TutorialItem {
    LotteryDialog popOut;

    public ChangePopOutItem(float x, float y, String desc) {
        super(x, y, desc);
    }

    @Override
    public boolean touch(Actor actor) {
        if(actor == popOut.close) {
            popOut.remove();
            dialog.arrow.setVisible(false);
            dialog.remove();
            // The callback is optional; with none set, the dialog is removed without any report.
            if(dialog.callback != null) {
                dialog.callback.onComplete(true);
            }
        }

        return true;
    }

    @Override
    public void highlight() {
        GameStage gameStage = SingleScreen.getInstance().getGameStage();
        popOut = SingleScreen.getInstance().getLotteryDialog();
        popOut.setDipatchedBy("In Game");
        popOut.booster[1].setStatus(LotteryActor.CHOOSE);

        gameStage.showDialog(popOut);
        gameStage.hideDialog(popOut);

        dialog.addActor(popOut);
        dialog.mask.setVisible(false);

        Vector2 pos = new Vector2();
        popOut.close.localToStageCoordinates(pos);
        dialog.touchArea = new Rectangle(pos.x, pos.y, popOut.close.getWidth(), popOut.close.getHeight());
        dialog.arrow.setVisible(true);
        // The arrow sits 5 pixels to the left of the close control, with its bottom level with the
        // control's top edge.
        dialog.arrow.setPosition(pos.x - dialog.arrow.getWidth() - 5, pos.y + popOut.close.getHeight());
        dialog.group.toFront();
        dialog.arrow.toFront();
    }
}
