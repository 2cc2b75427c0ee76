/*
 * Image button that plays the button sound on click. It then fires a pooled ButtonEvent from the
 * actor the listener is attached to, and returns the event to the pool once fire returns. A press
 * scales the image up by 0.2 with a bounce, and a release scales it back down, both around the
 * center set as origin.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.vars.Var;

public class PetButton extends Image {
    ClickListener clickListener;
    public PetButton(TextureRegion imageRegion) {
        super(imageRegion);
        // The origin sits at the region's center so the press scaling grows the image about its
        // middle rather than its corner.
        setOrigin(imageRegion.getRegionWidth()/2,imageRegion.getRegionHeight()/2);
        addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Resource.getInstance().playSound(Var.FX_BUTTON);
                if(event!=null) {
                    ButtonEvent e=Pools.obtain(ButtonEvent.class);
                    // Listeners see the event only during this call, because it is freed right
                    // after, so handlers must not keep a reference to it.
                    event.getListenerActor().fire(e);
                    Pools.free(e);
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Grows only when not already pressed, so a second pointer does not stack another
                // 0.2 on the scale, and not for a first pointer's other button, which ClickListener
                // rejects, so no touchUp would follow.
                if(!this.isPressed() && (pointer != 0 || button == getButton()))
                    addAction(Actions.scaleBy(0.2f, 0.2f, 0.1f, Interpolation.bounceOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Shrinks by the same 0.2 that touchDown adds, with the same duration and
                // interpolation.
                addAction(Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.bounceOut));
                super.touchUp(event, x, y, pointer, button);
            }

        });

    }



}
