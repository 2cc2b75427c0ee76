/*
 * Wraps a libGDX ParticleEffect in a scene2d actor. The constructor copies the given effect and
 * resets the copy. act advances it, and removes the actor from its parent once the effect
 * completes. draw renders it, and position changes go to both the effect and the actor. The static
 * helpers recolor or resize every emitter of any effect, and the instance versions apply them to
 * the wrapped copy.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ParticleActor extends Actor {

    public ParticleEffect effect;

	public ParticleActor(ParticleEffect effect){
		this.effect = new ParticleEffect(effect);
		this.effect.reset();
	}
	

	@Override
	public void act(float delta) {
		if (effect.isComplete()){
			remove();
		}
		effect.update(delta);
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		effect.draw(batch);
	}
	
	public void reset(){
		effect.reset();
	}
	
	@Override
	public void setPosition(float x ,float y){
		effect.setPosition(x, y);
		super.setPosition(x, y);
	}
	
	
	
	public  static void setColor(ParticleEffect e,float[] color,float[] pos){
		for (ParticleEmitter emitters : e.getEmitters()) {
			ParticleEmitter.GradientColorValue tint = new ParticleEmitter.GradientColorValue();
			tint.setColors(color);
			tint.setTimeline(pos);
			emitters.getTint().load(tint);
		}
	}
	public static void setNum(ParticleEffect e,int num){
		for (ParticleEmitter emitters : e.getEmitters()) {
			// Example: num 3 gives each emitter between 6 and 30 particles.
			emitters.setMinParticleCount(2*num);
			emitters.setMaxParticleCount(10*num);
		}
	}
	
	public void setColor(float[] color,float[] pos){
		setColor(effect, color, pos);
	}
	
	public void setNum(int num){
		setNum(effect, num);
	}

	
}
