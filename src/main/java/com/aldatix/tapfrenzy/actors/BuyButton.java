/*
 * Purchase button showing a money icon and a wrapped, centred amount label over a buy background.
 * The amount starts as "x1000" and is replaced through setPrice or setText. Pressing scales the
 * whole button up 0.2 and releasing scales it back; a click plays the button sound when enabled
 * and fires a pooled ButtonEvent from the button.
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

public class BuyButton extends Group {
    Image buyBackground = Resource.getInstance().getImage(Resource.Always, "btn_pop_buy");
    Image moneyIcon = Resource.getInstance().getImage(Resource.Always, "btn_money", -1);
    public Label price;

    public BuyButton() {
        // The icon is scaled slightly below 1 about (33, 35), so it shrinks toward that point
        // rather than toward its corner.
        moneyIcon.setScaleX(0.965017f);
        moneyIcon.setScaleY(0.965017f);
        moneyIcon.setOrigin(33f, 35f);
        price = new Label("x1000", GameGlobal.fgdStyle);
        // The font scale works out to 1.4 × 30/36 ≈ 1.167.
        price.setFontScale(1.4f * 30 / 36);
        // centered
        price.setAlignment(Align.center);
        price.setWidth(112);
        price.setHeight(40);
        // With wrap on and a 112 px width, text too long for one line breaks onto further lines
        // within the label box.
        price.setWrap(true);
        addActors();
        placeActors();
        setWidth(buyBackground.getWidth());
        setHeight(buyBackground.getHeight());
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only a touch that ClickListener itself will accept starts the grow, and an
                // already pressed button does not grow twice.
                if (!isPressed() && (pointer != 0 || button == getButton())) {
                    BuyButton.this.addAction(Actions.scaleBy(0.2f, 0.2f, 0.1f, Interpolation.bounceOut));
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
                // The pooled event is freed straight after firing, so handlers must finish with it
                // inside their handle call.
                Pools.free(change);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Reverses the relative 0.2 grow from touchDown.
                BuyButton.this.addAction(Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.bounceOut));
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    public void addActors() {
        addActor(buyBackground);
        addActor(moneyIcon);
        addActor(price);
    }

    public void placeActors() {
        buyBackground.setPosition(0f, 0f);
        moneyIcon.setPosition(39f, 19f);
        price.setPosition(102f, 37f);
    }

    /**
     * Shows the bare number with no prefix, e.g. 1500 becomes "1500" rather than "x1500".
     */
    public void setPrice(int jackpot) {
        price.setText("" + jackpot);
    }

    public void setText(String str) {
        price.setText(str);
    }
}
