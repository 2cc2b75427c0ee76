/*
 * Last-step variant: after LastStepItem makes the whole stage touchable and shows the ok control,
 * it turns the mask back on with cut-outs for the given tile rectangles. Touching anywhere still
 * removes the dialog and reports false.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;

public class MutateMaskItem extends LastStepItem {
    int[] block;

    public MutateMaskItem(float x, float y, String desc, int[] block) {
        super(x, y, desc);
        this.block = block;
    }

    public void highlight() {
        super.highlight();

        // Uses the same packing as BlockMaskItem: four ints per rectangle, with any leftover ints
        // ignored.
        int len = block.length / 4;
        Rectangle[] rects = new Rectangle[len];

        GameStage gs = SingleScreen.getInstance().getGameStage();

        for(int i = 0; i < len; i++) {
            float x = gs.getTileX(block[i * 4], block[i * 4 + 1]);
            float y = gs.getTileY(block[i * 4], block[i * 4 + 1]);
            float w = block[i * 4 + 2] * World.tileWidth;
            float h = block[i * 4 + 3] * World.tileHeight;
            rects[i] = new Rectangle(x, y, w, h);
        }

        dialog.mask.setVisible(true);
        dialog.mask.setVisibleRects(rects);
    }
}
