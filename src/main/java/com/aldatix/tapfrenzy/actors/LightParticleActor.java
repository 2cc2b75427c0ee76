package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Draws itself three times per frame: at its own position, then at the two twin positions from
 * setTwins.
 */
public class LightParticleActor extends SpriteActor {
	private float x1;
	private float x2;
	private float y1;
	private float y2;
	public float angle;
	public boolean incrS;

	public LightParticleActor(LightParticleActor actor) {
		super(actor.region);
		this.width = actor.width;
		this.height = actor.height;
		this.originX = actor.originX;
		this.originY = actor.originY;
		this.scaleX = actor.scaleX;
		this.color.set(actor.color);
		this.rotation = actor.rotation;
		this.incrS = actor.incrS;
		angle = actor.angle;
	}

	public LightParticleActor(TextureRegion region) {
		super(region);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		float ox = x;
		float oy = y;

		super.draw(batch, parentAlpha);

		// Each twin draw advances the pulse, so the pulse speed depends on frame rate. The changed
		// scale also carries into the next frame's main draw.
		x = x1;
		y = y1;
		updateScaleAndColor();
		super.draw(batch, parentAlpha);

		x = x2;
		y = y2;
		updateScaleAndColor();
		super.draw(batch, parentAlpha);

		x = ox;
		y = oy;
	}

	public void setTwins(float x1, float y1, float x2, float y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	/**
	 * Alpha follows scale. It grows 6% per call until above 1, then shrinks by 1.2% per call until
	 * below 0.2.
	 */
	public void updateScaleAndColor() {
		if (incrS) {
			scaleX *= 1.06f;
			scaleY = scaleX;
			color.a = scaleY;
			if (scaleX > 1.0f) {
				incrS = false;
			}
		} else {
			scaleX /= 1.012f;
			scaleY = scaleX;
			color.a = scaleY;
			if (scaleX < 0.2f) {
				incrS = true;
			}
		}
	}
}
