/*
 * Light wave tile: it idles through its normal animation with random pauses. A tap starts the use
 * animation and spawns its particle at 0.8 s. When the animation ends, sweepEnd clears the tile's
 * whole row and reports cleared blocks, per-color counts and coins to the agent.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.rallario.animation.FAnimation;
import com.rallario.animation.KFrame;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class LightWaveTile extends Tile {

	FAnimation normal, use;
	float time;
	KFrame frame;
	boolean particlePlayed;

	public LightWaveTile(int col, int row, int id) {
		super(col, row, id);
		normal = Resource.getInstance().getFAnimation(Var.ANIMATION_LIGHT_WAVE_NORMAL);
		use = Resource.getInstance().getFAnimation(Var.ANIMATION_LIGHT_WAVE_USE);
		// A random start in [0, 10) keeps the idle animation out of step between tiles.
		time = 10 * GameGlobal.rand.nextFloat();
		frame = normal.keyFrames[0];
		particlePlayed = false;
	}

	@Override
	public void act(World world, float delta) {
		super.act(world, delta);
		time += delta;
		if (isSweeping()) {
			frame = use.getKeyFrame(time);
			if (time > 0.8 && !particlePlayed) {
				world.play(col, row, id);
				particlePlayed = true;
			}
		} else {

			// Negative time is a pause: the first frame holds until time climbs back to 0.
			if (time >= 0) {
				if (time > normal.getAnimationDuration()) {
					time = -3 * GameGlobal.rand.nextFloat();
				} else {
					frame = normal.getKeyFrame(time);
				}
			} else {
				frame = normal.keyFrames[0];
			}

		}

	}

	public boolean click(World world) {
		world.pendingPlaySound(Var.FX_LIGHTWAVE);
		time = 0;
		status |= maskSWEEP;
		return true;
	}

	public void draw(Batch batch) {
		frame.draw(batch, x, y, 84.0F, 84.0F);
	}

	@Override
	public int priority() {
		return 2;
	}

	@Override
	public boolean isSweepFinish() {
		return time > use.getAnimationDuration();
	}

	@Override
	public void sweepEnd(World world) {
		int num = 0;
		int colorNum[] = { 0, 0, 0, 0, 0, 0, 0 };
		// The row comes from the drawn y position, so y = 252 gives row 3.
		int row = (int) (y / 84.0F);
		int coinNum = 0;
		for (int i = 0; i < world.Width; i++) {
			Tile tile = world.tiles[i][row];
			// Tiles already sweeping are skipped, so none is wiped or counted twice.
			if (tile != null && TileManager.beWipe(tile.id) && !tile.isSweeping()) {
				tile.Wipe(world);
				tile.status |= maskSWEEP;
				if (tile instanceof BlockTile) {
					num++;
					// colorNum has seven slots so colors 1 to 6 index it directly; slot 0 is never
					// reported.
					colorNum[((BlockTile) tile).getcolor()]++;
					if (tile instanceof CoinBlockTile) {
						coinNum++;
					}
				}
			}
		}

		world.agent.touchLightWave(num);

		for (int i = 1; i <= 6; i++) {
			world.agent.updateColor(i, colorNum[i]);
		}

		if (coinNum > 0) {
			world.agent.updateCoin(coinNum, true);
		}

	}

}
