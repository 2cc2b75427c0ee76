/*
 * Animates an obstacle tile that plays its animation once and then rests on the first frame for a
 * random pause before playing again. A negative time counts the pause, and a time from zero up to
 * the animation duration plays the animation. Wiping it sets the dead bit and queues a sound.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.rallario.animation.FAnimation;
import com.rallario.animation.KFrame;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class AeroliteTile extends Tile
{

	public AeroliteTile(int col, int row, int id)
	{
		super(col, row, id);
	}
	float time;
	FAnimation animation=Resource.getInstance().getFAnimation(Var.ANIMATION_AEROLITE);
	KFrame frame=animation.keyFrames[0];
	@Override
	public void Wipe(World world)
	{
		// Wiping sets the dead bit, where other tiles are marked as sweeping.
		status|=maskDEAD;
		world.pendingPlaySound(Var.FX_LOCKEDAEROLITE);
	}
	@Override
	public void act(World world, float delta)
	{
		super.act(world, delta);
		time+=delta;
		if(time>=0)
		{
			if(time<=animation.getAnimationDuration())
			{
				frame=animation.getKeyFrame(time);
			}
			else
			{
				// A random pause of 10 to 15 seconds. For example, a random value of 0.4 gives
				// -12, so the tile shows frame 0 for 12 seconds before time passes zero again.
				time=-(10+5*GameGlobal.rand.nextFloat());
			}
		}
		else
		{
			frame=animation.keyFrames[0];
		}
	}
	@Override
	public void draw(Batch batch)
	{
		frame.draw(batch, x, y, 84, 84);
	}
	@Override
	public int priority()
	{
		return 2;
	}

}
