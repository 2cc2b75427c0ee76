/*
 * Draws one building texture as a hand-built quad through a shared effect shader, passing the
 * actor's status number to that shader as an integer uniform. Each frame, draw picks a plain quad
 * or, under EFFECT_TWIST with a non-zero status, a stack of slices whose side edges ripple.
 * Texture coordinates and colours are filled once at construction; only positions are rebuilt per
 * frame, either directly from position or scaled about the origin.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.GameGlobal;

public class BuildingImage extends Actor {
    /**
     * Status number read by draw: it is sent as the "earse" uniform, and under EFFECT_TWIST a
     * value of zero picks the plain quad instead of the wave.
     */
    int value = 0;
    private TextureRegion region;
    // 4 vertices of 5 floats each: x, y, color, u, v
    private final float[] vertices = new float[20];
    /**
     * Wave phase in radians; it advances only while the twist is drawn (3 per second of frame
     * time), so the ripple pauses during plain drawing.
     */
    private float counter;
    /**
     * Scratch buffer shared by every instance; it is overwritten for each slice and holds nothing
     * between draws.
     */
    private static final float[] kTmpVert = new float[20];
    private int effect;

    public final static int EFFECT_NORMAL = 0;
    public final static int EFFECT_TWIST = 1;

    /**
     * Size comes from the region, and colour and texture coordinates are set once here, so a new
     * region needs a new actor.
     */
    public BuildingImage(TextureRegion region) {
        this.region = region;
        setWidth(region.getRegionWidth());
        setHeight(region.getRegionHeight());
        setupDefaultVertices();
    }

    private void drawNormalEffect(Batch batch) {
        if (getScaleX() == 1.0f && getScaleY() == 1.0f) {
            setupVertices();
        } else {
            setupScaleVertices();
        }
        batch.draw(region.getTexture(), vertices, 0, vertices.length);
    }

    private void drawTwistEffect(Batch batch) {
        if (getScaleX() == 1.0f && getScaleY() == 1.0f) {
            setupVertices();
        } else {
            setupScaleVertices();
        }

        // Copying the full quad carries the colour and texture-coordinate slots over, so the slice
        // loop only has to rewrite positions and V values.
        for (int i = 0; i < vertices.length; i++) {
            kTmpVert[i] = vertices[i];

        }

        // vHeight runs from the bottom V (region V2) to the top V (region V), so it is normally
        // negative; interpolating with it still maps each slice to its own band of texture rows.
        float height = vertices[6] - vertices[1];
        float vHeight = vertices[9] - vertices[4];

        // draws the image as horizontal slices whose left and right edges follow a sine wave
        int amount = 10;
        // Ten slices, each a tenth of the height: slice i spans curPercent (i-1)/10 to i/10, e.g.
        // slice 3 covers 20%..30% of both height and V range.
        for (int i = 1; i < amount + 1; i++) {
            if (i != 1) {
                // the top edge of the previous slice becomes the bottom edge of this one
                kTmpVert[0] = kTmpVert[5];
                kTmpVert[1] = kTmpVert[6];
                kTmpVert[4] = kTmpVert[9];

                kTmpVert[15] = kTmpVert[10];
                kTmpVert[16] = kTmpVert[11];
                kTmpVert[19] = kTmpVert[14];
            }

            float curPercent = i / (float) amount;
            // Two full sine periods over the height with a 20-pixel amplitude; at the top slice
            // curPercent is 1, so sin(counter + 4π) equals sin(counter).
            float sinf = 20.0f * MathUtils.sin(counter + 2 * curPercent * 6.2831855f);
            kTmpVert[9] = vertices[4] + vHeight * curPercent;
            kTmpVert[14] = vertices[4] + vHeight * curPercent;
            kTmpVert[6] = vertices[1] + curPercent * height;
            kTmpVert[11] = vertices[1] + curPercent * height;

            // The left edge moves by +sinf and the right by -sinf, so a positive value pinches
            // both sides inward; the first slice's bottom edge keeps the unwarped corners.
            kTmpVert[5] = vertices[0] + sinf;
            kTmpVert[10] = vertices[15] - sinf;

            batch.draw(region.getTexture(), kTmpVert, 0, kTmpVert.length);
        }

        counter += Gdx.graphics.getDeltaTime() * 3;
    }

    private void printVertices(float[] vertices2) {
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 5; j++) {
                System.out.print(vertices2[i * 5 + j]);
                System.out.print(',');
            }
            System.out.println();
        }
        System.out.println("\n\n\n\n");
    }

    /**
     * Vertex order is bottom-left, top-left, top-right, bottom-right; V2 goes to the bottom so the
     * texture is upright. Colours stay white, and draw never reads the actor colour or
     * parentAlpha.
     */
    private void setupDefaultVertices() {
        float tempColor = Color.WHITE.toFloatBits();
        float u = region.getU();
        float v = region.getV2();
        float u2 = region.getU2();
        float v2 = region.getV();

        vertices[2] = tempColor;
        vertices[3] = u;
        vertices[4] = v;

        vertices[7] = tempColor;
        vertices[8] = u;
        vertices[9] = v2;

        vertices[12] = tempColor;
        vertices[13] = u2;
        vertices[14] = v2;

        vertices[17] = tempColor;
        vertices[18] = u2;
        vertices[19] = v;
    }

    /**
     * Scales the corners about the origin; rotation is not applied. Example: region 100×80, origin
     * (50,40), scale 2, position (10,10) gives x from -40 to 160 and y from -30 to 130.
     */
    private void setupScaleVertices() {
        final float worldOriginX = getX() + getOriginX();
        final float worldOriginY = getY() + getOriginY();
        float fx = -getOriginX();
        float fy = -getOriginY();
        float fx2 = region.getRegionWidth() - getOriginX();
        float fy2 = region.getRegionHeight() - getOriginY();

        if (getScaleX() != 1 || getScaleY() != 1) {
            fx *= getScaleX();
            fy *= getScaleY();
            fx2 *= getScaleX();
            fy2 *= getScaleY();
        }

        final float x1 = fx + worldOriginX;
        final float y1 = fy + worldOriginY;
        final float x2 = fx + worldOriginX;
        final float y2 = fy2 + worldOriginY;
        final float x3 = fx2 + worldOriginX;
        final float y3 = fy2 + worldOriginY;
        final float x4 = fx2 + worldOriginX;
        final float y4 = fy + worldOriginY;

        vertices[0] = x1;
        vertices[1] = y1;

        vertices[5] = x2;
        vertices[6] = y2;

        vertices[10] = x3;
        vertices[11] = y3;

        vertices[15] = x4;
        vertices[16] = y4;

    }

    /**
     * Uses the region's pixel size, not the actor's width and height, so setSize alone does not
     * stretch the image.
     */
    private void setupVertices() {
        float fx2 = getX() + region.getRegionWidth();
        float fy2 = getY() + region.getRegionHeight();

        vertices[0] = getX();
        vertices[1] = getY();

        vertices[5] = getX();
        vertices[6] = fy2;

        vertices[10] = fx2;
        vertices[11] = fy2;

        vertices[15] = fx2;
        vertices[16] = getY();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Setting the shader flushes anything already batched, so the uniform set next applies
        // only to this building's quads.
        batch.setShader(GameGlobal.buildingEffectShader);

        GameGlobal.buildingEffectShader.setUniformi("earse", value);

        // Any effect value other than the two constants draws nothing.
        switch (effect) {
            case EFFECT_NORMAL:
                drawNormalEffect(batch);
                break;
            case EFFECT_TWIST:
                if (value == 0) {
                    drawNormalEffect(batch);
                } else
                    drawTwistEffect(batch);
                break;
        }

        // setShader(null) flushes the queued quads while the effect shader and its uniform are
        // still active, which is why the uniform is reset only after it.
        batch.setShader(null);
        GameGlobal.buildingEffectShader.setUniformi("earse", 0);
    }

    public int getStatus() {
        return value;
    }

    public void requireEffect(int effect) {
        this.effect = effect;
    }

    public void setStatus(int status) {
        value = status;
    }

}
