/*
 * Box block with no plain image. It draws its own idle animation, which pauses for 8 to 13 s
 * between plays and freezes while the box is sweeping. The box colour comes from the id offset
 * modulo 6. When the sweep ends, the box replaces itself in world.tiles with the tile that
 * TileManager.change(id) gives.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.rallario.animation.FAnimation;
import com.rallario.animation.KFrame;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class BoxTile extends BlockTile
{
	float time;
	FAnimation animation;
	KFrame frame;

	public BoxTile(int col, int row, int id)
	{
		super.init(col, row, id, null);
		// For example, id = ID_ZODIACAL_BOX1_BLUE + 8 gives index 2, which is colour 3 and the
		// third box animation.
		int index = (id - ID_ZODIACAL_BOX1_BLUE) % 6;
		animation = Resource.getInstance().getFAnimation(index + Var.ANIMATION_BOX_BLUE);
		frame = animation.keyFrames[0];

	}

	@Override
	public void act(World world, float delta)
	{
		super.act(world, delta);

		// Freezing the idle timer keeps the box from cycling its animation during the sweep.
		if (!isSweeping())
		{
			time += delta;
			if (time >= 0)
			{
				if (time <= animation.getAnimationDuration())
				{
					frame = animation.getKeyFrame(time);
				} else
				{
					time = -(8 + 5 * GameGlobal.rand.nextFloat());
				}
			} else
			{
				frame = animation.keyFrames[0];
			}
		}
	}

	@Override
	public void drawNormal(Batch batch)
	{
		frame.draw(batch, x, y, 84, 84);

	}

	@Override
	public int getcolor()
	{
		return ((id - ID_ZODIACAL_BOX1_BLUE) % 6) + 1;
	}

	@Override
	public void setcolor(int c)
	{
		// Only the colour offset changes, and the box group stays the same. For example, colour 3
		// recoloured to 5 adds 2 to id.
		id = id - getcolor() + c;
		animation = Resource.getInstance().getFAnimation(c + Var.ANIMATION_BOX_BLUE - 1);
		flash = Resource.getInstance().getFAnimation(c + Var.ANIMATION_BLOCK_BLUE - 1);

	}

	@Override
	public void sweepEnd(World world)
	{
		Tile newtile = world.NewTile(TileManager.change(id), col, row);
		// The new tile must be in the grid before fallEnd runs on it.
		world.tiles[col][row] = newtile;
		// A box on row 0 cannot fall any further, so its replacement gets fallEnd right away.
		if (row == 0)
		{
			System.out.println("星尘容器遇到最下面打开");
			newtile.fallEnd(world);
		}
		world.pendingPlaySound(Var.FX_BOX);
	}
}
