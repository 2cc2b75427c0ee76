/*
 * Fill gauge drawn as an optional background region plus a bar texture revealed from the bottom up
 * by progress. The bar is a raw quad stored in the vertices array and rebuilt by setVertices on
 * each draw. The quad's corners come from the actor's position, size, origin and scale. Both its
 * height and its top texture coordinate scale with progress, so the bar is cut off rather than
 * squashed.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ScoreStar extends Actor {
    /**
     * Four corners of five floats each (x, y, packed color, u, v), ordered bottom-left, top-left,
     * top-right, bottom-right.
     */
    private final float[] vertices = new float[20];
    private TextureRegion platform, bar;
    private float progress;
    Color save;

    public ScoreStar(TextureRegion platform,TextureRegion bar){
        this.platform = platform;
        this.bar = bar;
        this.progress = 0;
        if(this.platform!=null) {
            this.setWidth(platform.getRegionWidth());
            this.setHeight(platform.getRegionHeight());
            this.setOrigin(getWidth()/2,getHeight()/2);
        }
    }

    /**
     * Rebuilds all corners from the actor position, scaled about the origin as in setVertices.
     */
    private void fullSetup () {


        float color = Color.WHITE.toFloatBits();
        float x1 = getX() + getOriginX() * (1 - getScaleX());
        float y1 = getY() + getOriginY() * (1 - getScaleY());

        float x2 = x1 + getWidth() * getScaleX();
        // Example: progress 0.5 with V 0.2 and V2 0.6 gives a top V of 0.6 - 0.4·0.5 = 0.4, so the
        // quad shows the lower half of the region at half height.
        float y2 = y1 + getHeight()*progress * getScaleY();

        float u = bar.getU();
        float v = bar.getV2();

        float u2 = bar.getU2();
        float v2 =bar.getV2()-(bar.getV2()-bar.getV())*progress;

        float[] vertices = this.vertices;
        vertices[0] = x1;
        vertices[1] = y1;
        vertices[2] = color;
        vertices[3] = u;
        vertices[4] = v;

        vertices[5] = x1;
        vertices[6] = y2;
        vertices[7] = color;
        vertices[8] = u;
        vertices[9] = v2;

        vertices[10] = x2;
        vertices[11] = y2;
        vertices[12] = color;
        vertices[13] = u2;
        vertices[14] = v2;

        vertices[15] = x2;
        vertices[16] = y1;
        vertices[17] = color;
        vertices[18] = u2;
        vertices[19] = v;
    }

    // Updates only positions and the bar's top V while the actor stays at the same place; otherwise rebuilds everything.
    private void setVertices () {
        if (this.vertices[0] == getX() && this.vertices[1] == getY()) {
            float fx1 = -getOriginX();
            float fy1 = -getOriginY();
            float fx2 = fx1 + getWidth();
            float fy2 = getHeight() * progress + fy1;

            // worldOrigin is the position plus the origin, so scaling the corner offsets below
            // grows or shrinks the quad about the origin.
            float worldOriginX = getX() - fx1;
            float worldOriginY = getY() - fy1;

            if (getScaleX() != 1 || getScaleY() != 1) {
                fx1 *= getScaleX();
                fy1 *= getScaleY();
                fx2 *= getScaleX();
                fy2 *= getScaleY();
            }

            float x1 = fx1 + worldOriginX;
            float y1 = fy1 + worldOriginY;
            float x2 = fx2 + worldOriginX;
            float y2 = fy2 + worldOriginY;

            float v = bar.getV2()-(bar.getV2()-bar.getV())*progress;

            this.vertices[9] = v;
            this.vertices[14] = v;
            this.vertices[6] = y2;
            this.vertices[11] = y2;
            this.vertices[1] = y1;
            this.vertices[16] = y1;
            this.vertices[0] = x1;
            this.vertices[5] = x1;
            this.vertices[10] = x2;
            this.vertices[15] = x2;
        } else {
            fullSetup();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(platform!=null)
            batch.draw(platform, getX(), getY(), getOriginX(), getOriginY(), platform.getRegionWidth(), platform.getRegionHeight(), getScaleX(), getScaleY(), 0);

        // Vertices are recomputed on every draw, so changes to progress, position or scale show on
        // the next frame without any extra call.
        setVertices();
        batch.draw(bar.getTexture(), vertices, 0, 20);
    }


    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }


}
