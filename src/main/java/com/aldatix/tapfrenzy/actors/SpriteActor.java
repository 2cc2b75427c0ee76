/*
 * Draws one texture region over the actor's bounds, tinted by the actor's color. Without rotation
 * it uses the plain position-and-size draw call; with rotation it uses the full call. Setting a
 * region resizes the actor to the region's pixel size and centres the origin.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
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
	public void draw (Batch batch, float parentAlpha) {
		// The batch color is copied before tinting and restored afterwards, so actors drawn later
		// keep their own tint.
		Color color = batch.getColor().cpy();
		batch.setColor(getColor());

		if (getRotation() == 0) {
			if (getScaleX() == 1 && getScaleY() == 1)
				batch.draw(region, getX(), getY(), getWidth(), getHeight());
			else {
				// Scales about the origin without rotating. Example: width 100, origin 50, scale 2
				// gives fx = -100 and fx2 = 100, so the region is drawn at x-50 with width 200.
				float originX = -getOriginX(), originY = -getOriginY();
				float width = getWidth() + originX, height = getHeight() + originY;
				float worldOriginX = getX() - originX, worldOriginY = getY() - originY;
				float fx =  originX * getScaleX(), fy =  originY * getScaleY();
				float fx2 =  width * getScaleX(), fy2 =  height * getScaleY();
				batch.draw(region, worldOriginX +fx, worldOriginY + fy, fx2-fx, fy2-fy);
			}
		} else {
				batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

		}

		batch.setColor(color);

		super.draw(batch,parentAlpha);
	}

	public void setTextureRegion(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
		setOrigin(getWidth()/2, getHeight()/2);
	}
}
