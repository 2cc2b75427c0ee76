/*
 * Wood tile that asks Resource for its texture by variant and id, and exposes that texture through
 * getTexture.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.aldatix.tapfrenzy.Resource;

public class WoodTile extends Tile {
	private TextureRegion img;
	public WoodTile(int col, int row, int variant, int id) {
		super(col, row, id);
		// id 大于 2048 时去掉偏移
		int newID=(id>2048)?(id-2048):id;
		img= Resource.getInstance().getWoodTile(variant, newID);
	}
    public TextureRegion getTexture(){
        return img;
    }
}
