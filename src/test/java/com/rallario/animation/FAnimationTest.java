/*
 * Builds an Xfl from inline XFL markup and checks how FAnimation turns elapsed time into key frame
 * indexes, both played once and looped.
 */
package com.rallario.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.XmlReader;
import com.rallario.animation.xfl.Xfl;
import java.util.HashMap;
import org.junit.Test;

public class FAnimationTest {

	// 10 frames a second, one key frame lasting 4 frames.
	private final Xfl xfl = new Xfl(new XmlReader().parse("<DOMDocument frameRate=\"10\"><timelines><DOMTimeline>"
			+ "<layers><DOMLayer><frames><DOMFrame index=\"0\" duration=\"4\"/></frames></DOMLayer></layers>"
			+ "</DOMTimeline></timelines></DOMDocument>"));

	@Test
	public void playOnceHoldsTheLastFrame() {
		FAnimation once = new FAnimation(xfl, new HashMap<String, TextureRegion>(), 100, 100, 0);
		// 4 frames at 10 per second give four key frames of 0.1 s each.
		assertEquals(4, once.keyFrames.length);
		assertEquals(0.1f, once.frameDuration, 1e-6f);
		assertEquals(0, once.getKeyFrameIndex(0.05f));
		// 0.25 / 0.1 = 2.5, rounded down to frame 2.
		assertEquals(2, once.getKeyFrameIndex(0.25f));
		// Past the end, play-once mode stays on the last frame.
		assertEquals(3, once.getKeyFrameIndex(5f));
		assertSame(once.keyFrames[3], once.getKeyFrame(5f));
		assertEquals(0.4f, once.getAnimationDuration(), 1e-6f);
	}

	@Test
	public void loopWrapsAndFollowsAChangedFrameDuration() {
		FAnimation loop = new FAnimation(xfl, new HashMap<String, TextureRegion>(), 2);
		// 0.55 / 0.1 = 5.5, which gives frame 5, and 5 mod 4 = 1.
		assertEquals(1, loop.getKeyFrameIndex(0.55f));
		assertSame(loop.keyFrames[1], loop.getKeyFrame(0.55f));
		loop.frameDuration = 0.5f;
		// 4 * 0.5 = 2 s: the duration follows the changed field.
		assertEquals(2f, loop.getAnimationDuration(), 1e-6f);
		assertEquals(2, loop.getKeyFrameIndex(1.2f));
		// 1.2 / 0.5 = 2.4 gives frame 2 above. Here 2.6 / 0.5 = 5.2 gives frame 5, and 5 mod 4 =
		// 1.
		assertEquals(1, loop.getKeyFrameIndex(2.6f));
	}
}
