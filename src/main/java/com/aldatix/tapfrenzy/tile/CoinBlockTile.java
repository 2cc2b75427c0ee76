/*
 * Block with a coin overlay. The overlay is drawn through the light-effect shader, with this
 * tile's time as the shader's uniform. When the block is swept, it plays the coin sound and a
 * particle in its colour before the inherited sweep end runs.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class CoinBlockTile extends BlockTile
{
	TextureRegion coin;
	public CoinBlockTile(int col, int row, int id, TextureRegionDrawable reg)
	{
		super.init(col, row, id, reg);
		// The atlas is chosen by priority(), which is 1 as inherited from BlockTile.
		coin = Resource.getInstance().getTileAtlas(this.priority())
				.findRegion("coins_block_Coins Block");
		time = GameGlobal.rand.nextFloat() * 5;
	}
	@Override
	public void act(World world, float delta)
	{
		super.act(world, delta);
		// BlockTile.act has already added delta, so time advances by 2·delta each frame.
		time += delta;
		if (time >= 5)
		{
			// The shader cycle runs from 0 to 5, then restarts after a random wait of up to 3 s.
			time = -3 * GameGlobal.rand.nextFloat();
		}
	}
	@Override
	public void drawNormal(Batch batch)
	{
		super.drawNormal(batch);
		
		batch.setShader(GameGlobal.lightEffectShader);
		GameGlobal.lightEffectShader.setUniformf("time", time);
		batch.draw(coin, x, y, 84, 84);
		// Restores the batch's default shader so that later tiles draw normally.
		batch.setShader(null);
		
		
	}

	@Override
	public int getcolor()
	{
		return id - ID_BLOCK_BLUE_GOLD + 1;// 从1-6
	}
	@Override
	public void setcolor(int c)
	{
		// Moves id into the gold block range while keeping colour c. The base image still uses the
		// plain colour tile getTile(c).
		id = c + ID_BLOCK_BLUE_GOLD-1;
		img = new TextureRegionDrawable(Resource.getInstance().getTile(c));
		flash = Resource.getInstance().getFAnimation(c + Var.ANIMATION_BLOCK_BLUE - 1);
		
	}

	@Override
	public void sweepEnd(World world)
	{
		world.pendingPlaySound(Var.FX_COINS);
		world.play(col, row, getcolor());
		super.sweepEnd(world);
	}
}
