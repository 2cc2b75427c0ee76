package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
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
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.setShader(GameGlobal.cloudShader);
        // The fast paths skip the rotated draw. The scaled path keeps the origin fixed. Example:
        // width 100, originX 50, scale 2 draws from x - 50 with width 200.
        if (rotation == 0) {
            if (scaleX == 1 && scaleY == 1) {
                batch.draw(region, x, y, width, height);
            } else {
                float fx = -originX;
                float fy = -originY;
                float fx2 = width - originX;
                float fy2 = height - originY;

                final float worldOriginX = x - fx;
                final float worldOriginY = y - fy;
                fx *= scaleX;
                fy *= scaleY;
                fx2 *= scaleX;
                fy2 *= scaleY;
                batch.draw(region, worldOriginX + fx, worldOriginY + fy, fx2 - fx, fy2 - fy);
            }
        } else {
            batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
        }
        // The shader is reset before super.draw, so later actors use the batch's default shader.
        batch.setShader(null);
        super.draw(batch, parentAlpha);
    }
}
