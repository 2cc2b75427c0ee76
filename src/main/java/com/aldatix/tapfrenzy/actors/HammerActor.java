/*
 * Plays the hammer animation from the shared resources at a fixed 84 by 84 size. act accumulates
 * time, and draw shows the keyframe for that time.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallario.animation.FAnimation;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

public class HammerActor extends Actor {
	FAnimation animation = Resource.getInstance().getFAnimation(Var.ANIMATION_HAMMER);
	float time = 0;
	@Override
	public void act(float delta) {

		time += delta;
		super.act(delta);
	}

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		animation.getKeyFrame(time).draw(spriteBatch, getX(), getY(), 84, 84);
	}

	/**
	 * Lets a caller time removal or follow-up work from the animation's total length.
	 */
	public float getDuration() {
		return animation.getAnimationDuration();
	}
}
