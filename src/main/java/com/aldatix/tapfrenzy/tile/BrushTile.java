/*
 * Brush tile that plays its animation and then rests on frame 0 for a random 10 to 15 s, queuing a
 * sound each time a play ends. It starts at a random time from 0 to 10 s, so brushes placed
 * together do not animate in step.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.rallario.animation.FAnimation;
import com.rallario.animation.KFrame;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class BrushTile extends Tile implements ColorReader
{

	FAnimation animation;
	public BrushTile(int col, int row, int id)
	{
		super(col, row, id);
		this.animation=Resource.getInstance().getFAnimation(id-ID_BRUSH_BLUE+Var.ANIMATION_BRUSH_BLUE_NORMAL);
		time=GameGlobal.rand.nextFloat()*10;
		sound=false;
		frame=animation.keyFrames[0];
	}

	float time;
	boolean sound;
	KFrame frame;
	@Override
	public void act(World world, float delta)
	{
		super.act(world, delta);
		time += delta;

		if (time >= 0)
		{
			if (time <= animation.getAnimationDuration())
			{
				frame = animation.getKeyFrame(time);


			} else
			{
				// The sound is queued only here, once per finished animation cycle.
				time = -(10 + 5 * GameGlobal.rand.nextFloat());
				world.pendingPlaySound(Var.FX_WATERDYE1);
			}
		} else
		{
			frame = animation.keyFrames[0];
		}
	}
	@Override
	public void drawNormal(Batch batch)
	{
		frame.draw(batch,x,y, 84, 84);
	}

	@Override
	public int getcolor()
	{
		 // Brush ids are consecutive from ID_BRUSH_BLUE, which gives colours counted from 1.
		 return id-ID_BRUSH_BLUE+1;
	}

	@Override
	public int priority()
	{
		return 2;
	}

}
