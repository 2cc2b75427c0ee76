/*
 * Bomb tile that starts its sweep when clicked and plays its bomb animation from time 0. When the
 * sweep ends, it wipes every eligible tile in the 3×3 square around it. It counts the wiped blocks
 * by colour and counts the coin blocks among them. It then reports both to world.agent, plays the
 * bomb sound and starts the bomb particle effect.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.rallario.animation.FAnimation;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class BombTile extends Tile
{

	FAnimation animation;
	Drawable image;
	float time = 0;

	public BombTile(int col, int row, int id)
	{
		super(col, row, id);
		animation = Resource.getInstance().getFAnimation(Var.ANIMATION_BOMB);
		// isSweepFinish relies on this frame duration for its 22-frame length.
		animation.frameDuration=0.030864196f;
		image = animation.keyFrames[0];
	}
	@Override
	public void act(World world, float delta)
	{
		super.act(world, delta);
		time+=delta;
	}
	@Override
	public boolean click(World world)
	{
		// Restarting time makes the sweep animation begin at its first frame.
		time=0;
		status|=maskSWEEP;
		return true;
	}

	@Override
	public void drawNormal(Batch batch)
	{
		image.draw(batch, x, y, 84, 84);
	}

	@Override
	protected void drawSweeping(Batch batch)
	{
		animation.getKeyFrame(time).draw(batch, x,y, 84, 84);
	}
	@Override
	public boolean isSweepFinish()
	{
		// 22 frames × 0.030864196 s ≈ 0.679 s after the click.
		return time>animation.frameDuration*22;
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
		// Indexed by colour number 1 to 6, so slot 0 stays unused.
		int[] color = { 0, 0, 0, 0, 0,0,0 };
		int coins = 0;
		// The bomb's own cell is visited as well, and the isSweeping check passes over tiles that
		// are already marked.
		for (int i = col - 1; i <= col + 1; i++)
		{
			for (int j = row - 1; j <= row + 1; j++)
			{

				// At a board edge the loop reaches index -1 or Width, and inScreen keeps those out
				// of the tiles array.
				if (world.inScreen(i, j))
				{
					Tile t = world.tiles[i][j];
					if (t != null && TileManager.beWipe(t.id) && !t.isSweeping()&&!t.isSweeping())
					{
						t.status |= maskSWEEP;
						t.Wipe(world);
						if (t instanceof BlockTile)
						{
							count++;
							color[((BlockTile) t).getcolor()]++;
							if(t instanceof CoinBlockTile)
							{
								coins++;
							}
						}
					}
				}
			}
		}
		world.pendingPlaySound(Var.FX_BOMB);
		world.agent.touchBomb(count);
		// Reports every colour 1 to 6, including colours with zero wiped blocks.
		for (int i = 1; i <= 6; i++)
		{
			world.agent.updateColor(i, color[i]);
		}
		if(coins > 0)
		{
			world.agent.updateCoin(coins, true);
		}
		world.play(col, row,ID_BOMB);
	}


}
