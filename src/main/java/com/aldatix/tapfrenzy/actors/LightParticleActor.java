/*
 * Draws a pulsing light sprite three times per frame: once at its own position and once at each of
 * two "twin" points set with setTwins. Before each twin is drawn, updateScaleAndColor advances the
 * pulse one step. Alpha follows the scale, so the light fades as it shrinks. The actor's own
 * position is put back after drawing.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class LightParticleActor extends SpriteActor {
	private float x1;
	private float x2;
	private float y1;
	private float y2;
	public float angle;
	public boolean growing;

	/**
	 * Copies only scaleX. scaleY is brought into line by the next updateScaleAndColor call.
	 */
	public LightParticleActor(LightParticleActor actor) {
		super(actor.region);
		setSize(actor.getWidth(), actor.getHeight());
		setOrigin(actor.getOriginX(), actor.getOriginY());
		setScaleX(actor.getScaleX());
		getColor().set(actor.getColor());
		setRotation(actor.getRotation());
		this.growing = actor.growing;
		angle = actor.angle;
	}

	public LightParticleActor(TextureRegion region) {
		super(region);
	}

	public void draw(Batch batch, float parentAlpha) {
		float ox = getX();
		float oy = getY();

		super.draw(batch, parentAlpha);

		setPosition(x1, y1);
		updateScaleAndColor();
		super.draw(batch, parentAlpha);

		setPosition(x2, y2);
		updateScaleAndColor();
		super.draw(batch, parentAlpha);

		setPosition(ox, oy);
	}

	public void setTwins(float x1, float y1, float x2, float y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/**
	 * Each growing step multiplies the scale by 1.06, and each shrinking step divides it by 1.012,
	 * so growing is faster. Starting from 0.2, it takes 28 steps to pass 1.0, and then about 135
	 * steps to drop below 0.2. draw calls this twice per frame.
	 */
	public void updateScaleAndColor() {
		if (growing) {
			setScaleX(getScaleX() * 1.06f);
			setScaleY(getScaleX());
			getColor().a = getScaleY();
			if (getScaleX() > 1.0f) {
				growing = false;
			}
		} else {
			setScaleX(getScaleX() / 1.012f);
			setScaleY(getScaleX());
			getColor().a = getScaleY();
			if (getScaleX() < 0.2f) {
				growing = true;
			}
		}
	}
}
