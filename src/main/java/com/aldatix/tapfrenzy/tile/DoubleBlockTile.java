/*
 * Double block drawn as a sprite through the light-effect shader, with time sent as the shader's
 * uniform. While the block is idle, time runs from a random value down to -8 up to 6, then
 * restarts. Wipe sets time to 0 for the inherited flash and sweep timing.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class DoubleBlockTile extends BlockTile
{

	public DoubleBlockTile(int col, int row, int id)
	{
		super.init(col, row, id, null);
		TextureRegion reg = Resource.getInstance().getTile(id);
		this.sprite = new Sprite(reg);
		this.time = -8 * GameGlobal.rand.nextFloat();
	}
	@Override
	public void Wipe(World world)
	{
		this.time=0;
	}
	@Override
	public void act(World world, float delta)
	{
		super.act(world, delta);
		// Time is left alone while sweeping, because isSweepFinish and the flash read it.
		if (!isSweeping()&&time>6)
		{
			time=-8 * GameGlobal.rand.nextFloat();
		}
	}

	Sprite sprite;
	
	@Override
	public void drawNormal(Batch batch)
	{
		// The shader is reset to the default after drawing so that only this sprite uses the light
		// effect.
		batch.setShader(GameGlobal.lightEffectShader);
		sprite.setBounds(x, y, 84, 84);
		GameGlobal.lightEffectShader.setUniformf("time", time);
		sprite.draw(batch);
		batch.setShader(null);
	}

	@Override
	public int getcolor()
	{
		return id - ID_BLOCK_BLUE_DOUBLE + 1;// 1-6
	}

	@Override
	public int priority()
	{
		return 1;// 在第一层
	}

	@Override
	public void setcolor(int c)
	{
		// Colour 1 maps to ID_BLOCK_BLUE_DOUBLE, and the others follow in order. For example, c =
		// 4 gives ID_BLOCK_BLUE_DOUBLE + 3.
		id = c - 1 + ID_BLOCK_BLUE_DOUBLE;
		TextureRegion reg = Resource.getInstance().getTile(id);
		this.sprite = new Sprite(reg);
		this.flash = Resource.getInstance().getFAnimation(getcolor() + Var.ANIMATION_BLOCK_BLUE - 1);
		// Restarts the shader cycle at a new random offset for the new colour.
		this.time = -8 * GameGlobal.rand.nextFloat();
	}

	

}
