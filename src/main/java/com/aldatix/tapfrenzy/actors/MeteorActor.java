/*
 * Shows a meteor as a particle trail plus a flash animation, both tracking the actor's position.
 * act moves the particle effect to the actor and advances it, and also advances the animation
 * clock. start restarts the emitters at the current position. stop lets the emitters finish their
 * particles without emitting again.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallario.animation.FAnimation;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

public class MeteorActor extends Actor {
	FAnimation flash;
	public ParticleEffect effect;
	float time;

	public MeteorActor() {
		setWidth(84);
		setHeight(84);
		setOrigin(42, 42);
		flash = Resource.getInstance().getFAnimation(Var.ANIMATION_METEOR);
		effect = new ParticleEffect(Resource.getInstance().getParticle(Var.PARTICLE_METEOR));
		// Applied right away so that the new effect does not keep emitting until start resets it.
		effect.allowCompletion();
		time = 0;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		effect.setPosition(getX(), getY());
		effect.update(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		effect.draw(batch);
		// The animation frame is chosen from the total time since construction, and start does not
		// reset that time.
		flash.getKeyFrame(time).draw(batch, getX(), getY(), 0, 0);
	}

	@Override
	public boolean remove() {
		return super.remove();
	}

	public void start() {
		effect.setPosition(getX(), getY());
		effect.reset();
	}

	public void stop() {
		effect.allowCompletion();
	}
}
