/*
 * Tutorial step whose touch area is the stage bounds of an actor supplied through setActor, and
 * where any touch advances the tutorial. setActor must be called before highlight, because with no
 * actor highlight changes neither the mask nor the touch area.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class OnlyTouchableItem extends TutorialItem {
    Actor actor;
    public OnlyTouchableItem(float x, float y, String desc) {
        super(x, y, desc);
    }

    public void setActor(Actor actor) {
        this.actor = actor;
    }

    @Override
    public boolean touch(Actor actor) {
        dialog.nextTutorial();

        return  false;
    }

    public void highlight() {
        if(actor != null) {
            dialog.mask.setVisible(false);

            Vector2 pos = new Vector2(0, 0);
            actor.localToStageCoordinates(pos);
            System.out.println("LastStepItem设置可点区域:" + pos.x + " " + pos.y + " " + actor.getWidth() + " " + actor.getHeight());
            dialog.touchArea = new Rectangle(pos.x, pos.y, actor.getWidth(), actor.getHeight());
        }
    }
}
