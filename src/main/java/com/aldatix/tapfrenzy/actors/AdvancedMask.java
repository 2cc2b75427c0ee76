/*
 * Masks the whole stage except for a set of visible rectangles, and takes only the touches that
 * land on the masked part. setVisibleRects turns the visible rectangles into a list of
 * non-overlapping rectangles that cover the rest of the stage. draw hands each of those to the
 * inherited mask call between begin and end. hit returns this actor only for points inside one of
 * them, letting touches in the holes fall through to actors below.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

/**
 * 允许多个区域不被遮罩
 */
public class AdvancedMask extends Mask {
    /**
     * Unordered, so removeIndex moves the last element into the removed slot.
     */
    private Array<Rectangle> maskRects = new Array<Rectangle>(false, 16);

    public AdvancedMask() {
    }

    public AdvancedMask(float finalInnerRadius) {
        super(finalInnerRadius);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        begin(batch, parentAlpha);
        for (Rectangle rect : maskRects) {
            mask(rect.x, rect.y, rect.width, rect.height);
        }
        end(batch);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && getTouchable() != Touchable.enabled) return null;
        for (Rectangle rect : maskRects) {
            if (x >= rect.x && x < rect.x + rect.width)
                if (y >= rect.y && y < rect.y + rect.height) {
                    return this;
                }
        }
        return null;
    }

    public void setVisibleRects(Rectangle... visibleRects) {
        maskRects.clear();
        // Starts from one rectangle covering the stage, so the actor must be on a stage before
        // this is called.
        maskRects.add(new Rectangle(0, 0, getStage().getWidth(), getStage().getHeight()));

        Array<Rectangle> splitRes = new Array<Rectangle>();

        for (Rectangle rect : visibleRects) {
            for (int i = 0, size = maskRects.size; i < size; i++) {
                Rectangle maskRect = maskRects.get(i);
                float maskX = maskRect.x, maskY = maskRect.y, maskW = maskRect.width, maskH = maskRect.height;
                float maskEdgeX = maskX + maskW, maskEdgeY = maskY + maskH;
                float visibleX = rect.x, visibleY = rect.y, visibleW = rect.width, visibleH = rect.height;
                float visibleEdgeX = visibleX + visibleW, visibleEdgeY = visibleY + visibleH;

                // Rectangles that only touch along an edge count as separated and are left whole.
                boolean separated = maskX >= visibleEdgeX ||
                        visibleX >= maskEdgeX ||
                        maskY >= visibleEdgeY ||
                        visibleY >= maskEdgeY;

                if (!separated) {
                    // Stepping i and size back re-tests the element that removal moved into slot i
                    // and keeps the bound on the shrunk list.
                    maskRects.removeIndex(i--);
                    size--;

                    // clip the visible rect to the mask rect
                    if (visibleX < maskX) {
                        visibleX = maskX;
                    }
                    if (visibleEdgeX > maskEdgeX) {
                        visibleEdgeX = maskEdgeX;
                    }
                    if (visibleY < maskY) {
                        visibleH = visibleEdgeY - maskY;
                        visibleY = maskY;
                    }
                    if (visibleEdgeY > maskEdgeY) {
                        visibleH = maskEdgeY - visibleY;
                        visibleEdgeY = maskEdgeY;
                    }

                    // Each overlapped mask rectangle is replaced by up to four pieces: full-width
                    // bands below and above the hole, and left and right pieces spanning the
                    // clipped hole height. On a 100 by 100 stage, a hole at (20, 30) sized 40 by
                    // 10 yields (0,0,100,30), (0,40,100,60), (0,30,20,10) and (60,30,40,10).
                    if (visibleY > maskY)
                        splitRes.add(new Rectangle(maskX,
                                maskY,
                                maskW,
                                visibleY - maskY));
                    if (visibleEdgeY < maskEdgeY)
                        splitRes.add(new Rectangle(maskX,
                                visibleEdgeY,
                                maskW,
                                maskEdgeY - visibleEdgeY));

                    if (visibleX > maskX)
                        splitRes.add(new Rectangle(maskX,
                                visibleY,
                                visibleX - maskX,
                                visibleH));
                    if (visibleEdgeX < maskEdgeX)
                        splitRes.add(new Rectangle(visibleEdgeX,
                                visibleY,
                                maskEdgeX - visibleEdgeX,
                                visibleH));
                }
            }
            // New pieces join the list only after the scan, so each later visible rectangle tests
            // them too.
            maskRects.addAll(splitRes);
            splitRes.clear();
        }
    }
}
