/*
 * Horizontal bar drawn over an optional background region, with the actor sized to that
 * background. The constructor copies the bar region and keeps its full width. setProgress trims
 * the copy's region width to that fraction. draw renders both at full opacity and then restores
 * the batch color, without applying the actor's scale or rotation.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ProgressBar extends Actor{
    TextureRegion platform;
    public TextureRegion bar;
    float progress;
    private float fullWidth;
    Color save ;
    public ProgressBar(TextureRegion platform,TextureRegion bar){
        this.platform = platform;
        // A copy, so trimming its width leaves the caller's region untouched.
        this.bar = new TextureRegion(bar);
        fullWidth = bar.getRegionWidth();
        if(this.platform!=null)
        this.setSize(this.platform.getRegionWidth(),platform.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        save = batch.getColor().cpy();
        batch.setColor(1f, 1f, 1f, 1f);
        if(platform!=null)
         batch.draw(platform, getX(), getY(), platform.getRegionWidth(), platform.getRegionHeight());
         batch.draw(bar,getX(),getY(),bar.getRegionWidth(),bar.getRegionHeight());
        batch.setColor(save);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // Example: fullWidth 200 and progress 0.35 give 70 pixels; the fraction is cut off by the int
        // cast.
        int width = (int) (fullWidth * progress);
        bar.setRegionWidth(width);
    }

}
