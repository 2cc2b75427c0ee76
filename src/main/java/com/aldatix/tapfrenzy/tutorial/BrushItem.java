/*
 * Tile-mask tutorial step that also shows a pointer arrow sweeping across the board. highlight
 * reuses the parent's mask and touch area and then loops the arrow; touch hides the arrow before
 * advancing the same way the parent does.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.stages.GameStage;

public class BrushItem extends BlockMaskItem {
    public BrushItem(float x, float y, String desc, int[] blocks) {
        super(x, y, desc, blocks);
    }

    @Override
    public boolean touch(Actor actor) {
        dialog.arrow.setVisible(false);
        return super.touch(actor);
    }

    @Override
    public void highlight() {
        super.highlight();
        dialog.arrow.setVisible(true);
        dialog.arrow.clearActions();
        // Each loop first snaps the arrow to one tile right of the board origin and three tiles
        // plus 30 up, then slides it five tiles right over 1.2 seconds. clearActions drops any
        // earlier loop so only one runs.
        dialog.arrow.addAction(Actions.forever(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        GameStage stage =  (GameStage)dialog.getStage();
                        float x = stage.getWorld().getX() + World.tileWidth;
                        float y = stage.getWorld().getY() + World.tileHeight * 3 + 30;
                        dialog.arrow.setPosition(x, y);
                    }
                }),
                Actions.moveBy(World.tileWidth * 5, 0, 1.2f))));
    }
}
