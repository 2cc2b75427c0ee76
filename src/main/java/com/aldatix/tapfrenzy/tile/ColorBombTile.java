/*
 * Dye bomb tile. While idle, it plays its animation with random pauses of up to 3 s. A click
 * starts its sweep and resets time. During the sweep, act steps through scales every 0.2 s while
 * showing the coloured bomb image, then switches to the tinted GrayMask at scale 2.5. When the
 * sweep ends, the bomb recolours each neighbour at a World.dir offset that implements Colorful to
 * its own colour.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rallario.animation.FAnimation;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.actors.GrayMask;
import com.aldatix.tapfrenzy.vars.Var;

public class ColorBombTile extends Tile implements ColorReader
{

	FAnimation normal;
	GrayMask img;
	TextureRegionDrawable reg;

	/**
	 * Sweep scale per 0.2 s step. For example, time 0.7 gives index 3 and scale 1.35.
	 */
	private static float[] scales = { 1f, 1.2f, 1, 1.35f, 1, 1.5f };

	public ColorBombTile(int col, int row, int id)
	{
		super(col, row, id);
		this.normal = Resource.getInstance().getFAnimation(id - ID_COLOR_BOMB_BLUE + Var.ANIMATION_COLOR_BOMB_BLUE);
		TextureAtlas.AtlasRegion mask = Resource.getInstance().getTileAtlas(priority()).findRegion("dyestuff_mask");
		TextureAtlas.AtlasRegion shader = Resource.getInstance().getTileAtlas(priority()).findRegion("dyestuff");
		this.img = new GrayMask(mask, shader);
		int color = getcolor();
		// Colour 1 to 6 picks both the GrayMask tint and the matching colour_bomb region.
		switch (color)
		{
		case 1:
			this.img.setColor(new Color(2 / 255f, 145 / 255f, 1, 1));
			reg = new TextureRegionDrawable(Resource.getInstance().getTileAtlas(priority())
					.findRegion("color_bomb_blue"));
			break;
		case 2:
			this.img.setColor(new Color(1, 204 / 255f, 0, 1));
			reg = new TextureRegionDrawable(Resource.getInstance().getTileAtlas(priority())
					.findRegion("color_bomb_yellow"));
			break;
		case 3:
			this.img.setColor(new Color(106 / 255f, 202 / 255f, 27 / 255f, 1));
			reg = new TextureRegionDrawable(Resource.getInstance().getTileAtlas(priority())
					.findRegion("color_bomb_green"));
			break;
		case 4:
			this.img.setColor(new Color(238 / 255f, 37 / 255f, 17 / 255f, 1));
			reg = new TextureRegionDrawable(Resource.getInstance().getTileAtlas(priority())
					.findRegion("color_bomb_red"));
			break;
		case 5:
			this.img.setColor(new Color(1, 54 / 255f, 141 / 255f, 1));
			reg = new TextureRegionDrawable(Resource.getInstance().getTileAtlas(priority())
					.findRegion("color_bomb_purple"));
			break;
		case 6:
			this.img.setColor(new Color(1, 96 / 255f, 0, 1));
			reg = new TextureRegionDrawable(Resource.getInstance().getTileAtlas(priority())
					.findRegion("color_bomb_orange"));
			break;
		}

		this.frame = normal.keyFrames[0];
		// A random start from 0 to 5 s keeps nearby dye bombs from animating in step.
		time = GameGlobal.rand.nextFloat() * 5;
	}

	@Override
	public void act(World world, float delta)
	{
		super.act(world, delta);
		time += delta;
		if (isSweeping())
		{
			int index = (int) (time / 0.2f);

			// Past 6 steps, that is from 1.2 s, the tinted mask is shown until isSweepFinish at
			// 1.5 s.
			if (index >= scales.length)
			{
				scale = 2.5f;
				frame = img;
			} else
			{
				scale = scales[index];
				frame = reg;
			}

		}

		else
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

	@Override
	public boolean click(World world)
	{
		time = 0;
		status |= maskSWEEP;
		return true;
	}

	@Override
	public void draw(Batch batch)
	{
		// keep the scaled frame centred on the tile
		float tx = x + 42 - scale * 84 / 2, ty = y + 42 - scale * 84 / 2;
		// For example, with scale 1.5 the offset is 42 - 63 = -21, so a 126-pixel frame spreads
		// evenly over the 84-pixel cell.
		frame.draw(batch, tx, ty, 84 * scale, 84 * scale);
	}

	@Override
	public int getcolor()
	{
		return id - ID_COLOR_BOMB_BLUE + 1;
	}

	@Override
	public boolean isSweepFinish()
	{
		return time > 1.5f;
	}

	@Override
	public int priority()
	{
		return 3;
	}

	@Override
	public void sweepEnd(World world)
	{
		// Only cells inside the screen at each World.dir offset are recoloured, and neighbours
		// that are not Colorful are left unchanged.
		for (int[] d : World.dir)
		{
			if (world.inScreen(col + d[0], row + d[1]))
			{
				Tile t = world.tiles[col + d[0]][row + d[1]];
				if (t != null && t instanceof Colorful)
				{
					((Colorful) t).setcolor(getcolor());
				}
			}
		}
	}

	float time;
	float scale = 1;
	Drawable frame;

}
