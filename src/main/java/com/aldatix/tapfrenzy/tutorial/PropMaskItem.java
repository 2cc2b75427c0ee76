/*
 * Tutorial step that lifts the prop slot at index idx out of the game stage's property group into
 * the tutorial dialog and makes only that slot touchable. highlight offsets the slot into dialog
 * coordinates, saves and strips its listeners, and sets the touch area. Touching that slot runs
 * touchProp, which restores the listeners, position and parent and advances the tutorial. touch
 * then selects the matching prop.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.aldatix.tapfrenzy.groups.gamestage.PropActor;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

public class PropMaskItem extends TutorialItem {
    PropActor prop;
    Group parent;
    Array<EventListener> listener;
    /**
     * idx chooses the slot and, in touch, the prop: 0 is hammer, 1 is nebula and 2 is meteor. Any
     * other value selects no prop but still advances.
     */
    int idx;

    public PropMaskItem(float x, float y, String desc, int idx) {
        super(x, y, desc);
        this.idx = idx;
    }

    /**
     * The listeners currently on the slot are removed by iterating a copy, since removeListener
     * changes the live array; the originals saved in highlight are then re-added.
     */
    private void touchProp() {

        for(EventListener el: new Array<>(prop.getListeners())) {
            prop.removeListener(el);
        }

        for(EventListener el: listener) {
            System.out.println("listener 加回来了...");
            prop.addListener(el);
        }

        System.out.println("道具移回去，坐标" + (-parent.getX()) + " " + (-parent.getY()));
        // This undoes the offset from highlight; if the parent moved in between, the slot would
        // return to a shifted spot.
        prop.moveBy(-parent.getX(), -parent.getY());

        parent.addActor(prop);

        dialog.toFront();
        dialog.nextTutorial();

    }

    @Override
    public boolean touch(Actor actor) {
        // Touches on any other actor are ignored, and the step stays active.
        if(actor == prop) {
            System.out.println("点到了道具");
            touchProp();

            switch (idx) {
                case 0:
                    Var.prop = Var.PROP_HAMMER;
                    break;
                case 1:
                    Var.prop = Var.PROP_NEBULA;
                    break;
                case 2:
                    Var.prop = Var.PROP_METEOR;
                    break;
                default:
                    break;
            }
        }

        return true;
    }

    public void highlight() {
        prop = SingleScreen.getInstance().getGameStage().mPropertyGroup.getProperty(idx);

        // translate to dialog group pos
        parent = prop.getParent();
        prop.setTutorial();
        // Adding the parent's position converts the slot's local position into the dialog's frame;
        // touchProp subtracts the same amount.
        prop.moveBy(parent.getX(), parent.getY());

        // 先让listener失效
        Array<EventListener> origin = prop.getListeners();

        listener = new Array<>(origin);
        for(EventListener el: listener) {
            System.out.println("listener remove掉了");
            prop.removeListener(el);
        }

        dialog.addActor(prop);
        dialog.mask.setVisible(true);
        // A zero-size rectangle is the only cut-out passed to the mask.
        dialog.mask.setVisibleRects(new Rectangle(0, 0, 0, 0));

        Vector2 pos = new Vector2(0, 0);
        prop.localToStageCoordinates(pos);
        System.out.println("PropMaskItem设置可点击区域:" + pos.x + " " + pos.y + " " + prop.getWidth() + " " + prop.getHeight());
        dialog.touchArea = new Rectangle(pos.x, pos.y, prop.getWidth(), prop.getHeight());
    }
}
