/*
 * Tutorial step that lifts the game stage's change button out of its group into the tutorial
 * dialog, with its listeners detached. highlight moves the button, saves and strips its listeners,
 * and sets the touch area to the button's stage bounds. Touching that button runs touchButton,
 * which reverses each of those steps and advances the tutorial. highlight must run before touch,
 * because touchButton relies on the button, parent and listener fields that highlight sets.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.aldatix.tapfrenzy.screens.SingleScreen;

public class ChangeMaskItem extends TutorialItem {
    Actor button;
    Group parent;
    Array<EventListener> listener;

    public ChangeMaskItem(float x, float y, String desc) {
        super(x, y, desc);
    }

    /**
     * The listeners currently on the button are removed by iterating a copy, since removeListener
     * changes the live array; the originals saved in highlight are then added back.
     */
    private void touchButton() {

        for(EventListener el: new Array<>(button.getListeners())) {
            button.removeListener(el);
        }

        for(EventListener el: listener) {
            System.out.println("listener 加回来了...");
            button.addListener(el);
        }

        System.out.println("道具移回去，坐标" + (-parent.getX()) + " " + (-parent.getY()));
        // Subtracting the parent's position undoes the offset added in highlight, so the button is
        // back in its parent's local coordinates before addActor reattaches it.
        button.moveBy(-parent.getX(), -parent.getY());

        parent.addActor(button);

        dialog.toFront();
        dialog.nextTutorial();
    }

    @Override
    public void highlight() {
        button = SingleScreen.getInstance().getGameStage().mPropertyGroup.btnChange;

        // translate to dialog group pos
        parent = button.getParent();
        // This offset is paired with the subtraction in touchButton; the parent must keep its
        // position in between, or the button returns to a shifted spot.
        button.moveBy(parent.getX(), parent.getY());

        // 先让listener失效
        Array<EventListener> origin = button.getListeners();

        // The copy keeps the listeners so touchButton can reattach them after they are removed here.
        listener = new Array<>(origin);
        for(EventListener el: listener) {
            System.out.println("listener remove掉了");
            button.removeListener(el);
        }

        dialog.addActor(button);

        dialog.mask.setVisible(true);
        // Called with no rectangles, unlike the tile-based items that pass cut-outs.
        dialog.mask.setVisibleRects();

        Vector2 pos = new Vector2(0, 0);
        button.localToStageCoordinates(pos);
        dialog.touchArea = new Rectangle(pos.x, pos.y, button.getWidth(), button.getHeight());
    }

    @Override
    public boolean touch(Actor actor) {
        // Touches on any other actor are ignored, and the step stays active.
        if(actor == button) {
            touchButton();
        }

        return true;
    }
}
