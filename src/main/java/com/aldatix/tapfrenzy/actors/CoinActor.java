/*
 * Builds one coin-shop entry: background, an indexed coin-stack icon, a highlight overlay, the
 * formatted coin amount, a caller-supplied price image and an ad-free badge. The whole group acts
 * as a single button: hit redirects any touch on a child to the group, pressing scales only the
 * icon, and a click fires a pooled ButtonEvent. The index picks both the icon and its position, so
 * it must stay within the six pairs of the offset table.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;
import com.aldatix.tapfrenzy.event.ButtonEvent;

public class CoinActor extends Group {
    Image bg = Resource.getInstance().getImage(Resource.Always, "bg_stariocns_list", -1);
    Image ad_free = Resource.getInstance().getImage(Resource.Always, "btn_adfree");
    Image yellow = Resource.getInstance().getImage(Resource.Always, "bg_stariocns_list", 2);
    Image shiny;
    Label coin;
    Image price;
    /**
     * Six x,y pairs, one per shop index: index i uses entries 2i and 2i+1, e.g. index 2 places its
     * icon at (12, 113).
     */
    private static final int offset[] = new int[] { 36, 110, 12, 113, 13, 106, 35, 102, 37, 96, 14, 102, };

    public CoinActor(int index, Image price) {
        // Icons are numbered from 1, so shop index 0 loads btn_money 1.
        shiny = Resource.getInstance().getImage(Resource.Always, "btn_money", index + 1);
        // The icon ignores touches itself; presses reach the group, which scales the icon instead.
        shiny.setTouchable(Touchable.disabled);
        shiny.setPosition(offset[index * 2], offset[index * 2 + 1]);
        // "%,d" adds grouping separators for the default locale, e.g. 12000 shows as "12,000".
        coin = new Label(String.format("%,d", CoinShopDialog.coins[index]), GameGlobal.fghStyle);
        coin.setFontScale(1.4f);
        // centered
        coin.setAlignment(Align.center);
        this.price = price;
        // The price image is made touchable so a touch on it still finds a hit, which hit then
        // turns into the group.
        this.price.setTouchable(Touchable.enabled);
        addActors();
        placeActors();
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (!isPressed() && (pointer != 0 || button == getButton())) {
                    shiny.addAction(Actions.scaleBy(0.2f, 0.2f, 0.1f, Interpolation.bounceOut));
                }

                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Unlike the buy buttons, a click here plays no sound; the pooled event is freed
                // as soon as fire returns.
                ButtonEvent change = Pools.obtain(ButtonEvent.class);
                event.getListenerActor().fire(change);
                Pools.free(change);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                shiny.addAction(Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.bounceOut));
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Add order is draw order, so the yellow overlay covers the icon and the ad-free badge is
     * drawn on top of everything.
     */
    public void addActors() {
        addActor(bg);
        addActor(shiny);
        addActor(yellow);
        addActor(coin);
        addActor(price);
        addActor(ad_free);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Actor result = super.hit(x, y, touchable);
        if (result == null)
            return null;
        else {
            return this;
        }
    }

    public void noAdFree() {
        ad_free.setVisible(false);
    }

    public void placeActors() {
        bg.setPosition(0f, 0f);
        yellow.setPosition((bg.getWidth() - yellow.getWidth()) / 2, 5);
        // The label spans the full background width at y = 71, so its centre alignment centres the
        // amount across the card.
        coin.setBounds(0, 71f, bg.getWidth(), coin.getPrefHeight());
        // Keeps the price image 15 px from the right and bottom edges whatever its width.
        price.setPosition(bg.getWidth() - price.getWidth() - 15f, 15f);
        ad_free.setPosition(117, 184);
    }

}
