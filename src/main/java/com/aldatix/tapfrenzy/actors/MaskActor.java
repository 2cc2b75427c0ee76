/*
 * Draws a nine-patch stretched to the actor's bounds, without using the actor's colour or the
 * parent alpha.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class MaskActor extends Actor {
	NinePatch region;

	public MaskActor(NinePatch region) {
		this.region = region;
	}

	public void draw(Batch batch, float parentAlpha) {
		region.draw(batch, getX(), getY(), getWidth(), getHeight());
	}

}
