/*
 * Draws a region and then its horizontal mirror to its right, making a symmetric image twice the
 * region's width. The drawn size comes from the region's pixel size, and the actor's own size and
 * scale are not used.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class HalfImage extends Actor {

	TextureRegion texture, tr;
	public HalfImage(TextureRegion t) {
		super();
		texture = t;
		// Flipping a copy leaves the caller's region unflipped.
		tr = new TextureRegion(t);
		tr.flip(true, false);
	}

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		spriteBatch.draw(texture, getX(), getY(), texture.getRegionWidth(),
				texture.getRegionHeight());
		// The mirrored half starts exactly one region width to the right, so the two halves meet
		// at the seam.
		spriteBatch.draw(tr, getX() + texture.getRegionWidth(), getY(),
				texture.getRegionWidth(), texture.getRegionHeight());
	}

	public float getHeight() {
		return texture.getRegionHeight();
	}

	@Override
	public float getWidth() {
		return texture.getRegionWidth()*2;
	}
}
