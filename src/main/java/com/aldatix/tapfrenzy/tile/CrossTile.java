/*
 * Cross tile. A click queues a sound, marks the tile as sweeping and restarts time. During the
 * sweep, act plays the use animation and starts the particle once after 0.8 s. When the sweep
 * ends, the tile wipes every eligible tile in its row and in the visible part of its column. It
 * counts the wiped blocks by colour and counts the coin blocks among them. It then reports the
 * totals to world.agent.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.rallario.animation.FAnimation;
import com.rallario.animation.KFrame;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class CrossTile extends Tile
{

	public CrossTile(int col, int row, int id)
	{
		super(col, row, id);
	}

	FAnimation normal = Resource.getInstance().getFAnimation(Var.ANIMATION_CROSS_NORMAL);
	FAnimation use = Resource.getInstance().getFAnimation(Var.ANIMATION_CROSS_USE);
	float time = 10 * GameGlobal.rand.nextFloat();
	KFrame frame = normal.keyFrames[0];
	/**
	 * Never cleared, so each cross starts its particle only once.
	 */
	boolean particlePlayed;

	@Override
	public void act(World world, float delta)
	{
		super.act(world, delta);
		time += delta;
		if (isSweeping())
		{
			// The use animation plays from time 0, because click resets time.
			frame = use.getKeyFrame(time);
			if (time > 0.8f && !particlePlayed)
			{
				world.play(col, row, id);
				particlePlayed = true;
			}

		} else
		{

			if (time >= 0)
			{
				if (time <= normal.getAnimationDuration())
				{
					frame = normal.getKeyFrame(time);
				} else
				{
					time = -3 * GameGlobal.rand.nextFloat();
				}
			} else
			{
				frame = normal.keyFrames[0];
			}
		}
	}

	public boolean beWipe()
	{
		return false;
	}

	@Override
	public boolean click(World world)
	{
		world.pendingPlaySound(Var.FX_CROSSSTAR1);
		status |= maskSWEEP;
		time=0;
		return true;
	}

	@Override
	public void draw(Batch batch)
	{
		frame.draw(batch, x, y, 84, 84);
	}
	@Override
	public boolean isSweepFinish()
	{
		// The sweep lasts 27 frames of the use animation.
		return time > use.frameDuration * 27;
	}

	@Override
	public int priority()
	{
		return 2;
	}

	@Override
	public void sweepEnd(World world)
	{
		int count = 0;
		int[] color = { 0, 0, 0, 0, 0, 0, 0 };
		System.out.println("in CrossTile' onSweepEnd!");

		int coins = 0;
		for (int i = 0; i < world.Width; i++)
		{

			// The own column is skipped here because the column pass below covers it.
			if (i != col)
			{
				Tile t = world.tiles[i][row];
				if (t != null && TileManager.beWipe(t.id)&& !t.isSweeping())
				{
					t.status |= maskSWEEP;
					t.Wipe(world);
					if (t instanceof BlockTile)
					{
						count++;
						color[((BlockTile) t).getcolor()]++;
						if (t instanceof CoinBlockTile)
						{
							coins++;
						}
					}
				}
			}
		}
		// Covers only the visible rows, clipped to the grid. For example, with horizon 4,
		// SHOW_HEIGHT 9 and Height 11, rows 4 to 10 are checked.
		for (int i = world.horizon; i < world.Height && i < world.horizon + Var.SHOW_HEIGHT; i++)
		{

			Tile t = world.tiles[col][i];
			if (t != null && TileManager.beWipe(t.id)&&!t.isSweeping())
			{
				t.status |= maskSWEEP;
				t.Wipe(world);
				if (t instanceof BlockTile)
				{
					count++;
					color[((BlockTile) t).getcolor()]++;
					if (t instanceof CoinBlockTile)
					{
						coins++;
					}
				}
			}
		}
		world.pendingPlaySound(Var.FX_CROSSSTAR2);
		world.agent.touchCross(count);
		for (int i = 1; i <= 6; i++)
		{
			world.agent.updateColor(i, color[i]);
		}
		if(coins > 0)
		{
		world.agent.updateCoin(coins,true);
		}

	}

}
