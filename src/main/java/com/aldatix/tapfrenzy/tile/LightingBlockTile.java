/*
 * Lightning block: draws its underlying tile with a lightning animation over it and replays the
 * animation after a random pause. Wipe ignores requests. When the tile is swept, sweepEnd puts a
 * new tile built from the underlying id into the grid slot and plays the lightning sound.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rallario.animation.FAnimation;
import com.rallario.animation.KFrame;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class LightingBlockTile extends Tile {

	float time;
	Drawable img;
	FAnimation animation;
	KFrame frame;

	public LightingBlockTile(int row, int col, int id) {
		super(col, row, id);

		// TileManager.change maps this id to the tile under the lightning; sweepEnd uses the same
		// mapping to build the replacement.
		int tileid = TileManager.change(id);
		img = new TextureRegionDrawable(Resource.getInstance().getTile(tileid));
		animation = Resource.getInstance().getFAnimation(Var.ANIMATION_LIGHTING);
		frame = animation.keyFrames[0];

	}

	@Override
	public void Wipe(World world) {
		// do nothing
	}

	@Override
	public void act(World world, float delta) {
		super.act(world, delta);
		time += delta;
		if (time >= 0) {
			if (time > animation.getAnimationDuration()) {
				// time starts at 0, so the first flash plays at once; after that, each pause lasts
				// 10 to 15 s while time climbs back from the negative value.
				time = -(10 + 5 * GameGlobal.rand.nextFloat());
			} else {
				frame = animation.getKeyFrame(time);
			}
		} else {
			frame = animation.keyFrames[0];
		}

	}

	@Override
	public void drawNormal(Batch batch) {
		img.draw(batch, x, y, 84.0F, 84.0F);
		frame.draw(batch, x, y, 84.0F, 84.0F);
	}

	@Override
	public int priority() {
		return 1;
	}

	@Override
	public void sweepEnd(World world) {
		// replace with the underlying tile
		// The grid slot now holds the new tile, so this object is no longer reached through
		// world.tiles.
		world.tiles[col][row] = world.NewTile(TileManager.change(id), col, row);
		world.pendingPlaySound(Var.FX_LIGHTINGBLOCK);
	}
}
