/*
 * Price button: an orange background with a centred "$" price label that swells slightly while
 * pressed. A click plays the button sound when sound effects are enabled, then fires a pooled
 * ButtonEvent from the button so that listeners above it can react.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.vars.Var;

public class BuyBtn extends Group {

    Image bgBtn = Resource.getInstance().getImage(Resource.Always, "btn_staricons_orange");
    Label price;

    public BuyBtn(float buyPrice) {
        // The float is concatenated directly, so a price of 5 shows "$5.0".
        price = new Label("$" + buyPrice, GameGlobal.fghStyle);
        price.setColor(0.6627f, 0.2196f, 0.0f, 1f);
        // centered
        price.setAlignment(Align.center);
        price.setFontScale(28f / 30);
        price.setWidth(128);
        price.setHeight(50);
        addActors();
        placeActors();
        setWidth(bgBtn.getWidth());
        setHeight(bgBtn.getHeight());
        // A centred origin makes the press scaling grow from the middle rather than from the
        // bottom-left corner.
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The pointer/button test mirrors ClickListener's own filter, so only a touch the
                // listener accepts starts the 0.2 grow; a second press while already pressed does
                // not stack another grow.
                if (!isPressed() && (pointer != 0 || button == getButton())) {
                    BuyBtn.this.addAction(Actions.scaleBy(0.2f, 0.2f, 0.1f, Interpolation.bounceOut));
                }

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameGlobal.pref.isSoundEffectsEnabled()) {
                    Resource.getInstance().getSound(Var.FX_BUTTON).play();
                }
                ButtonEvent change = Pools.obtain(ButtonEvent.class);
                event.getListenerActor().fire(change);
                // The event goes back to the pool right after fire returns, so handlers must not
                // keep a reference to it.
                Pools.free(change);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // scaleBy is relative, so this -0.2 undoes the grow added on touchDown.
                BuyBtn.this.addAction(Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.bounceOut));
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    public void addActors() {
        addActor(bgBtn);
        addActor(price);
    }

    public void placeActors() {
        // The 1 px raise and the (10, 11) label offset place the 128×50 label box over the
        // background art.
        bgBtn.setPosition(0f, 1f);
        price.setPosition(10f, 11f);
    }

}
