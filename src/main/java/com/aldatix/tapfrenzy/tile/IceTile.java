/*
 * Ice shell over a content tile: the content id comes from TileManager.change(id) and is drawn
 * under an ice sprite lit by the shared light-effect shader. Landing on the bottom row or on a
 * hard tile calls Wipe, which starts the sweep, its sound and effect. Once 0.2 s have passed,
 * isSweepFinish holds, and sweepEnd puts a new tile built from the content id into the grid slot.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class IceTile extends Tile {
	int raw;
	Drawable img;
	float time;
	Sprite sprite;

	public IceTile(int col, int row, int id) {
		super(col, row, id);
		// raw must be set before priority() is called below, because priority() reads it.
		raw = TileManager.change(id);
		// Priority-1 contents draw from a plain tile region; priority-2 contents draw the first
		// frame of their own animation: 24 for the bomb (26), 39 for the Golden Moon (25), 38 for
		// the Cross Star (28).
		if (priority() == 1) {
			img = new TextureRegionDrawable(Resource.getInstance().getTile(raw));
		} else {
			img = Resource.getInstance().getFAnimation(raw == 26 ? 24 : raw == 25 ? 39 : 38).keyFrames[0];
		}

		// The ice region is looked up in the atlas for this tile's priority, 1 or 2.
		TextureAtlas.AtlasRegion region = Resource.getInstance().getTileAtlas(priority()).findRegion("ice_ice");
		sprite = new Sprite(region);
		// A random start in [0, 5) keeps neighbouring ice tiles from shimmering in step.
		time = GameGlobal.rand.nextFloat() * 5;
	}

	@Override
	public void Wipe(World world) {

		time = 0;
		status |= maskSWEEP;
		world.pendingPlaySound(Var.FX_ICEBLOCK);
		world.play(col, row, 400);

	}

	@Override
	public void act(World world, float delta) {
		super.act(world, delta);
		time += delta;
		if (!isSweeping()) {
			if (time > 5) {
				// Past 5 s the shimmer clock restarts at a random value in (-3, 0], which adds a
				// pause before the next pass; while sweeping, the clock only counts up for
				// isSweepFinish.
				time = -3 * GameGlobal.rand.nextFloat();
			}
		}

	}

	@Override
	public void drawNormal(Batch batch) {
		img.draw(batch, x, y, 84.0F, 84.0F);
		// draw lighting
		batch.setShader(GameGlobal.lightEffectShader);
		sprite.setBounds(x, y, 84.0F, 84.0F);
		GameGlobal.lightEffectShader.setUniformf("time", time);
		sprite.draw(batch);
		// Resetting the shader returns later draws in this batch to the default shader.
		batch.setShader(null);
	}

	@Override
	public void drawSweeping(Batch batch) {
		img.draw(batch, x, y, 84.0F, 84.0F);
	}

	@Override
	public void fallEnd(World world) {

		if (row == 0) {
			this.Wipe(world);
		} else if (TileManager.isHard(world.tiles[col][row - 1].id)) {
			this.Wipe(world);
		}

	}

	@Override
	public boolean isSweepFinish() {
		return time > 0.2f;
	}

	@Override
	public int priority() {
		if (raw == ID_LIGHT_WAVE || raw == ID_CROSS || raw == ID_BOMB) {
			return 2;
		} else {
			return 1;
		}
	}

	@Override
	public void sweepEnd(World world) {

		// replace the ice with the tile it held
		world.tiles[col][row] = world.NewTile(TileManager.change(id), col, row);
	}

}
