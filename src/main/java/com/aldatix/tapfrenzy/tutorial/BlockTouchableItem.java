/*
 * Tutorial step that removes the mask and makes the whole board touchable; it advances only when
 * the game stage accepts a world touch at the dialog's recorded hit point.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.vars.Var;

public class BlockTouchableItem extends TutorialItem {
    int saveProp = 0;

    public BlockTouchableItem(float x, float y, String desc) {
        super(x, y, desc);
    }

    @Override
    public boolean touch(Actor actor) {

        // Var.prop is saved before the world touch, so a touch the stage rejects leaves the
        // selected prop unchanged.
        saveProp = Var.prop;
        if(SingleScreen.getInstance().getGameStage().touchWorld(dialog.hitX, dialog.hitY)) {
            dialog.nextTutorial();
        } else {
            Var.prop = saveProp;
        }
        return  true;
    }

    public void highlight() {
        GameStage gs = SingleScreen.getInstance().getGameStage();
        dialog.mask.setVisible(false);
        // 9 x 9 tiles of 84
        dialog.touchArea = new Rectangle(gs.world.getX(), gs.world.getY(), 756.0F, 756.0F);
    }
}
