/*
 * A tile with no texture. It draws nothing because the base draw hooks are empty.
 */
package com.aldatix.tapfrenzy.tile;

public class TransparentTile extends Tile {

    public TransparentTile(int col, int row, int id) {

        super(col, row, id);
        //代表透明的瓦片，没有材质
    }


}
