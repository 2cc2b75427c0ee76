/*
 * Tutorial step that dims the screen except for one or more rectangles of board tiles, and limits
 * the touchable area to a tile region. highlight turns each group of four ints into a stage
 * rectangle using the game stage's tile coordinate lookups and the tile size. It hands those
 * rectangles to the dialog mask and then sets the touch area. touch just moves the dialog to its
 * next step.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;

public class BlockMaskItem extends TutorialItem {
    /**
     * block holds tile rectangles packed in groups of four: two tile indices passed to
     * getTileX/getTileY, then a width and a height counted in tiles. hit is an optional single
     * group in the same layout.
     */
    int[] block, hit;
    public BlockMaskItem(float x, float y, String desc, int[] blocks) {
        super(x, y, desc);
        this.block = blocks;
        this.hit = null;
    }

    public BlockMaskItem(float x, float y, String desc, int[] blocks, int[] hits) {
        super(x, y, desc);
        this.block = blocks;
        this.hit = hits;
    }

    @Override
    public boolean touch(Actor actor) {
      dialog.nextTutorial();
       return false;
    }

    public void highlight() {
        // Integer division drops trailing ints that do not fill a group of four; for example, 10
        // ints give 2 rectangles.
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
        // With no hit region, the first highlighted rectangle is also the touch area; a hit group
        // lets the touchable tiles differ from the highlighted ones.
        if(hit == null) {
            dialog.touchArea = rects[0];
        } else {
            float x = gs.getTileX(hit[0], hit[1]);
            float y = gs.getTileY(hit[0], hit[1]);
            float w = hit[2] * World.tileWidth;
            float h = hit[3] * World.tileHeight;
            dialog.touchArea = new Rectangle(x, y, w, h);
        }
    }
}
