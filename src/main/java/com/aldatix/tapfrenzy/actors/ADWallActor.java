/*
 * Draws a horizontally stretched wall from one texture region as a batch of textured quads: a left
 * end cap, a mirrored right end cap and a row of repeated middle strips. The constructor sizes the
 * actor, works out how many middle strips fit and fills a flat vertex array once through
 * setupVertices. On each draw, the current position and alpha-adjusted colour are compared with
 * the first vertex. Only when they differ does updateVertices rewrite the colour and shift every
 * vertex, so width and height stay fixed from construction on.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ADWallActor extends Actor {
    private final TextureRegion region;
    /**
     * Packed quad data, four vertices of five floats each (x, y, packed colour, u, v), as
     * Batch.draw(Texture, float[], int, int) expects; the first two quads are the end caps and the
     * rest are the middle strips.
     */
    private final float[] vertices;
    /**
     * Fraction of the region's width used for each end cap, applied both to pixels and to the U
     * range.
     */
    private final float depart;

    public ADWallActor(final TextureRegion region, float breadth, float height, float depart) {
        super();
        setSize(breadth, height);
        this.region = region;
        this.depart = depart;
        // Number of middle strips, rounded to nearest: a 100-pixel region with depart 0.2 on a
        // 400-wide wall gives (400 - 40) / 80 + 0.5 = 5.
        int count = (int) ((breadth - 2 * depart * region.getRegionWidth()) / (region.getRegionWidth() * (1 - depart)) + 0.5f);
        // Two end-cap quads plus one per strip, 20 floats each; the example above gives 7 * 20 =
        // 140 floats.
        vertices = new float[(count + 2) * 5 * 4];
        setupVertices();
    }

    private void setupVertices() {
        float breadth = this.getWidth();
        float height = this.getHeight();
        // V2 goes on the bottom edge and V on the top, matching libGDX's top-down V axis to the
        // actor's bottom-up y.
        float v = region.getV2();
        float v2 = region.getV();
        float color = this.getColor().toFloatBits();
        float departBreadth = region.getRegionWidth() * this.depart;

        float left = this.getX();
        float y = this.getY();
        float top = y + height;
        float mid = left + departBreadth;

        //Left side
        float subU = region.getU();
        float subU2 = subU;
        // The left cap spans U from the region's start to depart of the way across.
        float u = subU + (region.getU2() - region.getU()) * this.depart;
        int idx = 0;
        vertices[idx++] = left;
        vertices[idx++] = y;
        vertices[idx++] = color;
        vertices[idx++] = subU2;
        vertices[idx++] = v;

        vertices[idx++] = left;
        vertices[idx++] = top;
        vertices[idx++] = color;
        vertices[idx++] = subU2;
        vertices[idx++] = v2;

        vertices[idx++] = mid;
        vertices[idx++] = top;
        vertices[idx++] = color;
        vertices[idx++] = u;
        vertices[idx++] = v2;

        vertices[idx++] = mid;
        vertices[idx++] = y;
        vertices[idx++] = color;
        vertices[idx++] = u;
        vertices[idx++] = v;


        //Right side
        float right2 = this.getX() + breadth;
        float left2 = right2 - departBreadth;
        // Swaps the U pair so the right cap runs from the depart point back to the region's start,
        // mirroring the left cap.
        subU = u;
        u = subU2;
        subU2 = subU;

        vertices[idx++] = left2;
        vertices[idx++] = y;
        vertices[idx++] = color;
        vertices[idx++] = subU2;
        vertices[idx++] = v;

        vertices[idx++] = left2;
        vertices[idx++] = top;
        vertices[idx++] = color;
        vertices[idx++] = subU2;
        vertices[idx++] = v2;

        vertices[idx++] = right2;
        vertices[idx++] = top;
        vertices[idx++] = color;
        vertices[idx++] = u;
        vertices[idx++] = v2;

        vertices[idx++] = right2;
        vertices[idx++] = y;
        vertices[idx++] = color;
        vertices[idx++] = u;
        vertices[idx++] = v;

        //Middle side

        u = subU;
        float u2 = region.getU2();
        left = this.getX() + departBreadth;
        // Middle span shared evenly among the strips; with the example numbers each strip is (400
        // - 40 + 0.5) / 5 = 72.1 wide.
        float h = this.getWidth() - (2 * departBreadth) + 0.5f;
        // Recovers the strip count from the array length, since the constructor's local is not
        // kept.
        int count = vertices.length / 5 / 4 - 2;
        h /= count;
        for (int i = 0; i < count; i++) {
            final float next = left + h;
            // neighbouring strips overlap by one pixel to avoid seams
            final float fLeft = left - 0.5f;
            final float fRight = 0.5f + next;
            vertices[idx++] = fLeft;
            vertices[idx++] = y;
            vertices[idx++] = color;
            // Every strip maps U from the depart point to the region's end, so the caps' slice is
            // not repeated in the middle.
            vertices[idx++] = u;
            vertices[idx++] = v;

            vertices[idx++] = fLeft;
            vertices[idx++] = top;
            vertices[idx++] = color;
            vertices[idx++] = u;
            vertices[idx++] = v2;

            vertices[idx++] = fRight;
            vertices[idx++] = top;
            vertices[idx++] = color;
            vertices[idx++] = u2;
            vertices[idx++] = v2;

            vertices[idx++] = fRight;
            vertices[idx++] = y;
            vertices[idx++] = color;
            vertices[idx++] = u2;
            vertices[idx++] = v;

            left = next;
        }

    }

    private void updateVertices(float color) {
        // Index 2 of each five-float vertex is the colour.
        for (int i = 2; i < vertices.length; i += 5) {
            vertices[i] = color;
        }
        // The first vertex is the left cap's bottom-left corner, so its offset from the actor
        // position moves the whole wall.
        float dx = getX() - vertices[0];
        float dy = getY() - vertices[1];
        for (int i = 0; i < vertices.length; i += 5) {
            vertices[i + 0] += dx;
            vertices[i + 1] += dy;
        }
    }


    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        float color = Color.toFloatBits(c.r, c.g, c.b, c.a * parentAlpha);
        // Vertices are rebuilt only when the position or the colour has changed.
        if (getX() != vertices[0] || getY() != vertices[1] || color != vertices[2]) {
            updateVertices(color);
        }
        batch.draw(region.getTexture(), vertices, 0, vertices.length);
    }
}
