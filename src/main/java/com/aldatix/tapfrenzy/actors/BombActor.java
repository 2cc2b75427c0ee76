/*
 * Plays the bomb frame animation at the actor's position. act adds each frame's delta to an
 * elapsed time, and draw shows the key frame for that time at a fixed 84 by 84 size. getDuration
 * reports the animation's total length.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallario.animation.FAnimation;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

public class BombActor extends Actor {
    FAnimation animation;
    float time;

    public BombActor() {
        super();
        animation = Resource.getInstance().getFAnimation(Var.ANIMATION_BOMB);
        animation.frameDuration = 0.030864196f;
        time = 0f;
    }

    @Override
    public void act(float delta) {
        time += delta;
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        animation.getKeyFrame(time).draw(batch, getX(), getY(), 84, 84);
    }

    public float getDuration() {
        return animation.getAnimationDuration();
    }
}
