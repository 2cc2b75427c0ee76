/*
 * Builds one KFrame per Xfl frame, all sharing the same region map and stage size, and picks a
 * frame for a time the caller supplies. The frame index is the elapsed time divided by
 * frameDuration, then wrapped or clamped according to playMode.
 */
package com.rallario.animation;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.rallario.animation.xfl.Xfl;

import java.util.Map;

/**
 * An Xfl's frames as Drawables. It keeps no time: callers pass their own, so one instance can be
 * shared. playMode 0 plays once and holds the last frame, 2 loops.
 */
public class FAnimation {

	public KFrame[] keyFrames;

	/**
	 * Seconds per frame, 1 / the Xfl's frame rate until a caller changes it.
	 */
	public float frameDuration;

	private final int playMode;

	/**
	 * width x height is the part of the Flash stage, from its top-left corner, that a frame
	 * maps onto the box it is drawn into.
	 */
	public FAnimation(Xfl xfl, Map<String, TextureRegion> regions, float width, float height, int playMode) {
		keyFrames = new KFrame[xfl.frames.size()];
		for (int i = 0; i < keyFrames.length; i++)
			keyFrames[i] = new KFrame(xfl.frames.get(i), regions, width, height);
		// frameRate is a float, so this is float division. Changing frameDuration later changes
		// the speed for every caller that shares this instance.
		frameDuration = 1 / xfl.frameRate;
		this.playMode = playMode;
	}

	/**
	 * Takes the Xfl's own stage size.
	 */
	public FAnimation(Xfl xfl, Map<String, TextureRegion> regions, int playMode) {
		this(xfl, regions, xfl.width, xfl.height, playMode);
	}

	public KFrame getKeyFrame(float stateTime) {
		return keyFrames[getKeyFrameIndex(stateTime)];
	}

	public int getKeyFrameIndex(float stateTime) {
		int index = (int) (stateTime / frameDuration);
		// Any playMode other than 2 clamps. Example: at 10 fps, frameDuration is 0.1 and stateTime
		// 1.25 gives index 12. With 10 frames, mode 2 returns 2 and any other mode returns 9.
		return playMode == 2 ? index % keyFrames.length : Math.min(index, keyFrames.length - 1);
	}

	public float getAnimationDuration() {
		// One full pass, computed on each call, so it follows later changes to frameDuration. For
		// example, 10 frames at 0.1 s give 1 s.
		return frameDuration * keyFrames.length;
	}
}
