/*
 * Nebula tile of one color: a tap starts its sweep. sweepEnd then wipes every Colorful tile of the
 * same color in the visible rows and reports the count, the color and any coin blocks to the
 * agent. Its own Wipe does nothing, so other clears leave it in place.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.rallario.animation.FAnimation;
import com.rallario.animation.KFrame;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class NebulaTile extends Tile implements ColorReader {

	FAnimation animation;
	KFrame frame;
	float time;

	public NebulaTile(int col, int row, FAnimation animation, int id) {
		super(col, row, id);
		this.animation = animation;
		frame = animation.keyFrames[0];
		time = 0;
	}

	@Override
	public void Wipe(World world) {
		// do nothing
	}

	@Override
	public void act(World world, float delta) {
		super.act(world, delta);
		time += delta;
		frame = animation.getKeyFrame(time);
	}

	public boolean click(World world) {
		world.pendingPlaySound(Var.FX_NEBULA);
		status |= maskSWEEP;
		return true;
	}

	@Override
	public void sweepEnd(World world) {
		int coin = 0;
		int wipecount = 0;
		for (int i = 0; i < world.Width; i++) {
			for (int j = world.horizon; j < world.horizon + Var.SHOW_HEIGHT && j < world.Height; j++) {
				Tile tile = world.tiles[i][j];
				if (tile instanceof Colorful && ((Colorful) tile).getcolor() == getcolor()) {
					tile.Wipe(world);
					world.tiles[i][j].status |= maskSWEEP;
					wipecount++;
					if (tile instanceof CoinBlockTile) {
						coin++;
					}
				}
			}
		}
		world.agent.touchNebula(wipecount);
		// Every wiped tile has this nebula's color, so the whole count goes to that one color.
		world.agent.updateColor(getcolor(), wipecount);
		if (coin > 0) {
			world.agent.updateCoin(coin, true);
		}
	}

	@Override
	public void drawNormal(Batch batch) {
		frame.draw(batch, x, y, 84.0F, 84.0F);
	}

	@Override
	public int getcolor() {
		// The color is the offset from ID_NEBULA_BLUE plus one: ID_NEBULA_BLUE gives 1, and
		// ID_NEBULA_BLUE + 2 gives 3.
		return id - ID_NEBULA_BLUE + 1;
	}

	@Override
	public int priority() {
		return 2;
	}

}
