/*
 * Plays an FAnimation by accumulating elapsed time in act and drawing, in draw, the keyframe for
 * that time, stretched to the actor's bounds. A single optional listener is told the keyframe
 * index on every draw. It also gets an end notice on every draw in which the last keyframe is
 * shown, so the end can be reported many times.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rallario.animation.FAnimation;

public class FAnimationActor extends Actor {

    public FAnimation animation = null;

    float time = 0;

    AnimationListener listener = null;

    public FAnimationActor(FAnimation animation, float x, float y, float width, float height) {
        this.animation = animation;
        setBounds(x, y, width, height);
        time = 0;
    }

    /**
     * super.act is not called, so scene2d actions added to this actor do not run.
     */
    public void act(float delta) {
        time += delta;
    }

    /**
     * Overloads Actor.addListener. It keeps only one AnimationListener, and a second call replaces
     * the first.
     */
    public void addListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void draw(Batch batch, float parentAlpha) {
        int keyindex = animation.getKeyFrameIndex(time);
        if (listener != null) listener.onKeyFrame(keyindex);
        if (keyindex == (this.animation.keyFrames.length - 1)) {
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }
        animation.keyFrames[keyindex].draw(batch, getX(), getY(), getWidth(), getHeight());
    }
}
