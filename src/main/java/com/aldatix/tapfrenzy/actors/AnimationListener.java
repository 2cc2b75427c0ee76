/*
 * Callbacks an animation can fire for each key frame index and at its end.
 */
package com.aldatix.tapfrenzy.actors;

public interface AnimationListener {
    void onKeyFrame(int currentFrame);
    void onAnimationEnd();
}
