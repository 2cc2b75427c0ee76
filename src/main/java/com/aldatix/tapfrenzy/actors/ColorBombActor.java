/*
 * Shows a color bomb that pulses through six scale steps for 1.2 seconds and then switches to a
 * tinted mask drawn at 2.5 times size. The constructor picks the tint and the matching sprite. act
 * advances the clock and chooses both the frame and the scale. draw centers that frame on an 84 by
 * 84 box at the actor's position, so draw relies on act having run at least once, because frame
 * starts unset.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.aldatix.tapfrenzy.Resource;

public class ColorBombActor extends Actor {
	Drawable frame;
	float scale = 1;
	GrayMask img;
	TextureRegionDrawable reg;
	float time;
	/**
	 * Each entry lasts 0.2 seconds, so the sprite phase covers 6 × 0.2 = 1.2 seconds of the
	 * timeline.
	 */
	private static float[] scales = { 1f, 1.2f, 1.0f, 1.35f, 1.0f, 1.5f };

	/**
	 * color from 1 to 6 picks both the mask tint and the matching color_bomb sprite. Other values set
	 * neither.
	 */
	public ColorBombActor(int color) {
		TextureAtlas.AtlasRegion region = Resource.getInstance().getTileAtlas(3)
				.findRegion("dyestuff_mask");
		TextureAtlas.AtlasRegion region2 = Resource.getInstance().getTileAtlas(3)
				.findRegion("dyestuff");
		img = new GrayMask(region, region2);
		switch (color) {
		case 1:
			img.setColor(new Color(2f / 255f, 145f / 255f, 255f / 255f, 1));
			reg = new TextureRegionDrawable(Resource.getInstance()
					.getTileAtlas(3).findRegion("color_bomb_blue"));
			break;
		case 2:
			img.setColor(new Color(1, 204f / 255f, 0, 1));
			reg = new TextureRegionDrawable(Resource.getInstance()
					.getTileAtlas(3).findRegion("color_bomb_yellow"));
			break;
		case 3:
			img.setColor(new Color(106f / 255f, 202f / 255f, 27f / 255f, 1));
			reg = new TextureRegionDrawable(Resource.getInstance()
					.getTileAtlas(3).findRegion("color_bomb_green"));
			break;
		case 4:
			img.setColor(new Color(238f / 255f, 37f / 255f, 17f / 255f, 1));
			reg = new TextureRegionDrawable(Resource.getInstance()
					.getTileAtlas(3).findRegion("color_bomb_red"));
			break;
		case 5:
			img.setColor(new Color(1, 54f / 255f, 141f / 255f, 1));
			reg = new TextureRegionDrawable(Resource.getInstance()
					.getTileAtlas(3).findRegion("color_bomb_purple"));
			break;
		case 6:
			img.setColor(new Color(1, 96f / 255f, 0, 1));
			reg = new TextureRegionDrawable(Resource.getInstance()
					.getTileAtlas(3).findRegion("color_bomb_orange"));
			break;
		}
		time = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		// Example: at time 0.5, i = 2 and the scale is 1.0. From time 1.2 on, i is 6 or more, so
		// the mask stays at 2.5 for good.
		int i = (int) (time / 0.2f);
		if (i >= scales.length) {
			scale = 2.5f;
			frame = img;
		} else {
			scale = scales[i];
			frame = reg;
		}

	}

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		// Growing around the center, not the corner: at scale 1.5, w = 126, so x = getX() + 42 −
		// 63 = getX() − 21.
		float w = 84f * scale;
		float h = 84f * scale;
		frame.draw(spriteBatch, getX() + 42f - w / 2f, getY() + 42f - h / 2f,
				w, h);
	}
}
