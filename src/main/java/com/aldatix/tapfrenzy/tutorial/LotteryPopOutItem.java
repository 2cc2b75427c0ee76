/*
 * Tutorial step that opens the lottery popup inside the tutorial dialog, points the arrow at its
 * button and, on touch, starts all three wheels itself. highlight resets chosen boosters and
 * temporarily replaces each wheel's callback with a countdown. When the third wheel reports, the
 * saved callback goes back on every wheel, and one bomb is added to the stored prop count. Booster
 * 0 then refreshes, Var.lottery becomes the bomb and the tutorial advances. The popup is also
 * stored in dialog.popOut for the later lottery steps.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.actors.LotteryActor;
import com.aldatix.tapfrenzy.dialog.LotteryDialog;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.vars.Var;

public class LotteryPopOutItem extends TutorialItem {
    LotteryDialog popOut;
    int refCount;
    PopCallback save;
    public LotteryPopOutItem(float x, float y, String desc) {
        super(x, y, desc);
    }


    @Override
    public boolean touch(Actor actor) {
        // 页面所有道具无法再响应,，没什么可干的，拉霸转起来就好.

        dialog.touchArea = new Rectangle(0, 0, 0, 0);

        for (int i = 0; i < 3; i++) {
            popOut.wheels[i].start(0);
        }

        dialog.arrow.setVisible(false);

        return true;
    }

    @Override
    public void highlight() {
        GameStage gameStage = SingleScreen.getInstance().getGameStage();
        popOut = SingleScreen.getInstance().getLotteryDialog();
        popOut.setDipatchedBy("In Game");

        gameStage.showDialog(popOut);
        gameStage.hideDialog(popOut);
        dialog.addActor(popOut);
        dialog.popOut = popOut;

        // Any booster at CHOOSE is set to UNCHOOSE before the popup is used.
        for(LotteryActor la : popOut.booster) {
            if(la.getStatus() == LotteryActor.CHOOSE) {
                la.setStatus(LotteryActor.UNCHOOSE);
            }
        }

        dialog.arrow.setVisible(true);
        dialog.mask.setVisible(false);
        Vector2 pos = new Vector2();
        popOut.button.localToStageCoordinates(pos);
        dialog.touchArea = new Rectangle(pos.x, pos.y, popOut.button.getWidth(), popOut.button.getHeight());
        dialog.arrow.setPosition(pos.x - dialog.arrow.getWidth(), pos.y + popOut.button.getHeight());

        dialog.group.toFront();
        dialog.arrow.toFront();

        // The callback saved from wheel 0 is the one put back on all three wheels when the
        // countdown ends.
        save  = popOut.wheels[0].callback;

        // One count per wheel: completions take it from 3 to 2, 1 and 0. Only the third completion
        // restores the callbacks, grants the bomb and advances.
        refCount = 3;

        for(int i = 0; i < 3; i++) {
            popOut.wheels[i].setCallback(new PopCallback() {
                @Override
                public void onComplete(boolean ret) {
                    refCount--;
                    if(refCount == 0) {
                        for (int j = 0; j < 3; j++) {
                            popOut.wheels[j].setCallback(save);
                        }

                        int count = GameGlobal.pref.getProp(Var.PROP_BOMB);
                        GameGlobal.pref.setProp(Var.PROP_BOMB, count + 1);

                        popOut.booster[0].update();

                        Var.lottery = Var.PROP_BOMB;

                        dialog.nextTutorial();
                    }
                }
            });
        }
    }
}
