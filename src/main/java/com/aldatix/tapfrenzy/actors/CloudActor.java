/*
 * Draws a texture region through the shared cloud shader, then restores the default shader so that
 * later actors in the same batch draw normally.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.GameGlobal;

public class CloudActor extends Actor {
    private TextureRegion region;

    public CloudActor(TextureRegion region) {
        this.region = region;
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setShader(GameGlobal.cloudShader);
        // The unrotated path avoids the rotating draw overload; the scaled branch builds the
        // rectangle around the origin, e.g. width 100, origin 50, scale 2 draws from x - 50 with
        // width 200.
        if (getRotation() == 0) {
            if (getScaleX() == 1 && getScaleY() == 1) {
                batch.draw(region, getX(), getY(), getWidth(), getHeight());
            } else {
                float fx = -getOriginX();
                float fy = -getOriginY();
                float fx2 = getWidth() - getOriginX();
                float fy2 = getHeight() - getOriginY();

                final float worldOriginX = getX() - fx;
                final float worldOriginY = getY() - fy;
                fx *= getScaleX();
                fy *= getScaleY();
                fx2 *= getScaleX();
                fy2 *= getScaleY();
                batch.draw(region, worldOriginX + fx, worldOriginY + fy, fx2 - fx, fy2 - fy);
            }
        } else {
            // Rotation, scale and origin are all handled by the batch's full draw overload.
            batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
        // setShader(null) flushes the cloud quad while the cloud shader is still bound.
        batch.setShader(null);
        super.draw(batch, parentAlpha);
    }
}
