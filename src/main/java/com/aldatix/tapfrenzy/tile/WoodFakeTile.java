/*
 * Fake-wood tile. At construction it takes one texture region from the priority-1 tile atlas,
 * chosen by variant. draw always paints that region at 84×84 pixels, whatever the status. When
 * wiped, it sets the sweep flag and queues the wood-box sound. The base isSweepFinish then ends
 * the sweep and marks the tile dead on the next act call.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

/**
 * The class is used to display fake wood.<br>
 */
public class WoodFakeTile extends Tile {

    TextureRegion img;

    @Override
    public int priority() {
        return 1;
    }

    public WoodFakeTile(int col, int row, int variant, int id) {
        super(col, row, id);

        TextureAtlas woodAtlas = Resource.getInstance().getTileAtlas(priority());
        // Variants 2 to 5 map to regions z1, z2, z4 and z3, in that order. Any other variant
        // prints an error and leaves img null.
        switch (variant) {
            case 2:
                img = woodAtlas.findRegion("z1");
                if(img ==null) System.out.println("woodfaketile nof asdflkjasfklasdjgladfhklghnsdlafg..z1");
                break;
            case 3:
                img = woodAtlas.findRegion("z2");
                if(img ==null) System.out.println("woodfaketile nof asdflkjasfklasdjgladfhklghnsdlafg..z2");
                break;
            case 4:
                img = woodAtlas.findRegion("z4");
                if(img ==null) System.out.println("woodfaketile nof asdflkjasfklasdjgladfhklghnsdlafg..z4");
                break;
            case 5:
                img = woodAtlas.findRegion("z3");

                if(img ==null) System.out.println("woodfaketile nof asdflkjasfklasdjgladfhklghnsdlafg...z3");
                break;

            default:
                System.out.println("error Property of WoodFakeTile construct");
                break;
        }
    }

    @Override
    public void Wipe(World world) {
        // Once maskSWEEP is set, the base act calls world.tileSweepEnd and then sets maskDEAD on
        // the next frame.
        status|=maskSWEEP;
        //木头被销毁，播放音效
        world.pendingPlaySound(Var.FX_WOODBOX);


    }

    @Override
    public void draw(Batch g) {
        // Replaces Tile.draw entirely, so drawSweeping and drawNormal are never reached for this
        // tile.
        g.draw(this.img, x, y, 84, 84);
    }

}
