/*
 * Tutorial step that pulls the prop slot at index 3 out of the game stage's property group into
 * the tutorial dialog. It shows the icon for propId on that slot and makes only that slot
 * touchable. highlight offsets the slot into dialog coordinates and saves and strips its
 * listeners. touch restores the listeners, position and parent, advances the tutorial and sets
 * propId as the current prop.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.groups.gamestage.PropActor;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

public class LotteryMaskItem extends TutorialItem {
    PropActor prop;
    Group parent;
    Array<EventListener> listener;
    /**
     * propId is used three ways: as Var.lottery and as the icon key in highlight, and as Var.prop
     * once touched.
     */
    int propId;

    public LotteryMaskItem(float x, float y, String desc, int id) {
        super(x, y, desc);
        this.propId = id;
    }

    private void touchProp() {

        for(EventListener el: new Array<>(prop.getListeners())) {
            prop.removeListener(el);
        }

        for(EventListener el: listener) {
            System.out.println("listener 加回来了...");
            prop.addListener(el);
        }

        System.out.println("道具移回去，坐标" + (-parent.getX()) + " " + (-parent.getY()));
        prop.moveBy(-parent.getX(), -parent.getY());

        parent.addActor(prop);

        dialog.toFront();
        dialog.nextTutorial();

    }

    @Override
    public boolean touch(Actor actor) {
        // Unlike PropMaskItem, this does not check which actor was touched, so every call restores
        // the slot and advances.
        touchProp();

        Var.prop = propId;

        return true;
    }

    public void highlight() {
        prop = SingleScreen.getInstance().getGameStage().mPropertyGroup.getProperty(3);

        // translate to dialog group pos
        parent = prop.getParent();
        prop.setTutorial();
        prop.moveBy(parent.getX(), parent.getY());

        // 先让listener失效
        Array<EventListener> origin = prop.getListeners();

        // The copy keeps the original listeners after they are stripped so touchProp can reattach
        // them; looping over the copy also avoids changing the array being iterated.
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

        dialog.touchArea = new Rectangle(pos.x, pos.y, prop.getWidth(), prop.getHeight());
        // Var.lottery and the slot's icon are both set from propId, so the lifted slot shows the
        // prop this step is about.
        Var.lottery = propId;
        prop.setIcon(Resource.getInstance().getPropDrawable(propId));
    }
}
