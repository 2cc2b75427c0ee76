/*
 * Colour block used by the pool: init or setcolor must run before drawing, because flash and img
 * depend on id. Wipe restarts time so that drawSweeping plays the flash animation from its start.
 * isSweepFinish ends the sweep 0.2 s later, and reset clears the fields when the block goes back
 * to the pool.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pool;
import com.rallario.animation.FAnimation;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class BlockTile extends Tile implements Colorful, Pool.Poolable
{
	public static final int NORMAL = 0;
	public static final int SWEEPING = 1;

	protected float time;
	FAnimation flash;

	@Override
	public void Wipe(World world)
	{
		time = 0;
	}

	@Override
	public void act(World world, float delta)
	{
		super.act(world, delta);
		time += delta;
	}

	@Override
	public void drawNormal(Batch batch)
	{
		// Copies the batch tint and restores it afterwards, so this block's colour does not tint
		// later draws.
		Color c = batch.getColor().cpy();
		batch.setColor(color);
		img.draw(batch, x, y, 84, 84);
		batch.setColor(c);
	}

	Color color;

	@Override
	public int getcolor()
	{
		return id;
	}

	protected TextureRegionDrawable img;

	public void init(int col, int row, int id, TextureRegionDrawable img)
	{
		super.init(col, row, id);
		this.color = new Color(1, 1, 1, 1);
		this.img = img;
		// Colour 1 maps to ANIMATION_BLOCK_BLUE and colour 2 to the next animation, so colours are
		// assumed to run 1 to 6 in that animation order.
		int fid = getcolor() + Var.ANIMATION_BLOCK_BLUE - 1;
		flash = Resource.getInstance().getFAnimation(fid);
		// Starting at the end of the flash means time must be reset by Wipe before sweeping shows
		// the flash from its beginning.
		time = flash.getAnimationDuration();
	}

	@Override
	public void drawSweeping(Batch batch)
	{
		flash.getKeyFrame(time).draw(batch, x, y, 84, 84);
	}

	@Override
	public boolean isSweepFinish()
	{
		// Measured from Wipe, which sets time to 0.
		return time > 0.2f;
	}

	@Override
	public int priority()
	{
		return 1;
	}

	@Override
	public void reset()
	{
		col = -1;
		row = -1;
		id = 0;
		 img = null;
		flash = null;
		time=0;

	}

	@Override
	public void setcolor(int c)
	{
		id = c;
		img=new TextureRegionDrawable(Resource.getInstance().getTile(id));
		flash = Resource.getInstance().getFAnimation(c + Var.ANIMATION_BLOCK_BLUE - 1);
	}

}
