/*
 * Magic key: a tap marks the key as sweeping and wipes every ID_LOCKED_AEROLITE tile in the
 * visible rows, from horizon up to horizon + SHOW_HEIGHT or the top of the grid, whichever comes
 * first. It then reports how many were wiped to the agent.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class KeyTile extends Tile {

	float time;
	TextureRegionDrawable img;

	public KeyTile(int col, int row, int id) {
		super(col, row, id);
		img = new TextureRegionDrawable(Resource.getInstance().getTile(id));
	}

	@Override
	public boolean click(World world) {
		time = 0;

		world.pendingPlaySound(Var.FX_MAGICKEY);
		status |= maskSWEEP;
		int count = 0;
		for (int i = 0; i < world.Width; i++) {
			for (int j = world.horizon; j < world.horizon + Var.SHOW_HEIGHT && j < world.Height; j++) {
				Tile tile = world.tiles[i][j];
				if (tile != null && (tile.id == ID_LOCKED_AEROLITE)) {
					tile.status |= maskSWEEP;
					tile.Wipe(world);
					count++;

				}
			}
		}

		// When no locked tile is visible the count is zero, and it is still reported.
		world.agent.touchMagicKey(count);

		return true;
	}

	@Override
	public void drawNormal(Batch batch) {
		img.draw(batch, x, y, 84.0F, 84.0F);

	}

	@Override
	public int priority() {
		return 1;
	}

}
