/*
 * Final tutorial step that turns off the mask, shows the dialog's ok control and makes the whole
 * stage the touch area. Any touch then removes the dialog and reports completion to the callback
 * with false.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class LastStepItem extends TutorialItem {
    public LastStepItem(float x, float y, String desc) {
        super(x, y, desc);
    }

    @Override
    public boolean touch(Actor actor) {
        dialog.remove();
        if(dialog.callback != null) {
            dialog.callback.onComplete(false);
        }
        return true;
    }

    public void highlight() {
        dialog.mask.setVisible(false);
        dialog.ok.setVisible(true);
        Vector2 pos = new Vector2(0, 0);
        dialog.ok.localToStageCoordinates(pos);
        dialog.touchArea = new Rectangle(0, 0, dialog.getStage().getWidth(), dialog.getStage().getHeight());
    }
}
