package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** An actor that draws a single texture region, honouring its color, scale and rotation.
 */
public class SpriteActor extends Actor {
	protected TextureRegion region;

	public  SpriteActor (TextureRegion region) {
		setTextureRegion(region);
	}

	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		// The batch colour is saved here and restored after drawing, so later draws are not tinted
		// with this actor's colour.
		Color color = batch.getColor();
		batch.setColor(this.color);

		if (rotation == 0) {
			if (scaleX == 1 && scaleY == 1)
				batch.draw(region, x, y, width, height);
			else {
				// Scales around the origin without rotation. Width 100, origin 50, scale 2 draws
				// from x-50 with width 200, growing evenly about the centre.
				float originX = -this.originX, originY = -this.originY;
				float width = this.width + originX, height = this.height + originY;
				float worldOriginX = x - originX, worldOriginY = y - originY;
				float fx =  originX * scaleX, fy =  originY * scaleY;
				float fx2 =  width * scaleX, fy2 =  height * scaleY;
				batch.draw(region, worldOriginX +fx, worldOriginY + fy, fx2-fx, fy2-fy);
			}
		} else {
				batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);

		}

		batch.setColor(color);

		super.draw(batch,parentAlpha);
	}

	/**
	 * Resets size and origin to the region's size and centre, replacing any earlier setSize or
	 * setOrigin.
	 */
	public void setTextureRegion(TextureRegion region) {
		this.region = region;
		this.width = region.getRegionWidth();
		this.height = region.getRegionHeight();
		this.originX = width/2;
		this.originY = height/2;
	}
}
