/*
 * Fixed 142 by 142 settings tile made of a nine-patch frame, a centered small background and a
 * centered category image, drawn in that order. setImage swaps the drawable and recenters it at
 * its minimum size, and layouts always get 142 as the preferred size. hit returns the tile
 * whenever any child is hit, so touches reach listeners on the tile itself.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.aldatix.tapfrenzy.Resource;

public class SettingActor extends WidgetGroup {
    Image img;
    Image bg;
    Image dot9 ;

    public SettingActor(Drawable category){
        dot9 = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
        dot9.setBounds(0,0,142,142);
        bg = Resource.getInstance().getImage(Resource.Always,"bg_setting_small");
        bg.setPosition((142f-bg.getWidth())/2,(142f-bg.getHeight())/2);
        img = new Image(category);
        setImage(category);
        setOrigin(71,71);
        addActor(dot9);
        addActor(bg);
        addActor(img);
    }

    @Override
    public float getPrefHeight() {
        return 142;
    }

    @Override
    public float getPrefWidth() {
        return 142;
    }

    public void setImage(Drawable category){
        img.setDrawable(category);
        img.setWidth(category.getMinWidth());
        img.setHeight(category.getMinHeight());
        // Example: a 60-wide image sits at x = (142 - 60) / 2 = 41.
        float x = (142f-category.getMinWidth())/2;
        float y = (142f-category.getMinHeight())/2;
        img.setPosition(x,y);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {

        return (super.hit(x,y,touchable)==null)?null:this;
    }
}
