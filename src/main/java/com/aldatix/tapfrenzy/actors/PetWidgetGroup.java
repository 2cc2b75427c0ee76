/*
 * WidgetGroup whose preferred width and height are just the stored values given to the constructor
 * or setters, so a layout such as a Table sizes it to those numbers rather than measuring its
 * children; the no-argument constructor starts both at zero.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public class PetWidgetGroup extends WidgetGroup{
    float pref_width;
    float pref_height;
    public PetWidgetGroup(){
        this.setPrefSize(0,0);
    }
    public PetWidgetGroup(float pref_width ,float pref_height){
        this.setPrefSize(pref_width,pref_height);
    }
    @Override
    public float getPrefHeight(){
        return pref_height;
    }

    @Override
    public float getPrefWidth(){
        return pref_width;
    }
    public void setPrefHeight(float height){
        pref_height = height;
    }
    public void setPrefSize(float width,float height){
        setPrefWidth(width);
        setPrefHeight(height);
    }
    public void setPrefWidth(float width){
        pref_width = width;
    }
}
