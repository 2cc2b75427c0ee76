/*
 * Draws one timeline frame as a scene2d Drawable. Each bitmap's XFL matrix becomes an Affine2 that
 * also flips y and scales the stage into the box. Bitmaps whose name has no region are skipped,
 * and the batch tint is restored afterwards.
 */
package com.rallario.animation;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.rallario.animation.xfl.BitmapInstance;
import com.rallario.animation.xfl.Frame;
import com.rallario.animation.xfl.Matrix;

import java.util.Map;

/**
 * One frame of an FAnimation. It draws the frame's bitmaps that have a region, with their
 * matrix and alpha, mapping the animation's width x height onto the box; a 0 x 0 box draws at
 * the animation's own size with its top-left corner at (x, y).
 */
public class KFrame extends BaseDrawable {

	/**
	 * Shared by all frames. All six of its fields are rewritten before each bitmap is drawn.
	 */
	private static final Affine2 transform = new Affine2();

	private final Frame frame;
	private final Map<String, TextureRegion> regions;
	private final float width, height;

	public KFrame(Frame frame, Map<String, TextureRegion> regions, float width, float height) {
		this.frame = frame;
		this.regions = regions;
		this.width = width;
		this.height = height;
	}

	@Override
	public void draw(Batch batch, float x, float y, float w, float h) {
		float sx = 1, sy = 1, top = y;
		// Scaling stays 1 only when both sides are 0. A single zero side still scales that axis to
		// 0.
		if (w != 0 || h != 0) {
			sx = w / width;
			sy = h / height;
			top = y + h;
		}
		Color c = batch.getColor();
		// Copied once, so each bitmap's alpha multiplies the caller's a rather than the previous
		// bitmap's, and the tint can be put back after the loop.
		float r = c.r, g = c.g, b = c.b, a = c.a;
		for (BitmapInstance bitmap : frame.bitmaps) {
			TextureRegion region = regions.get(bitmap.name);
			if (region == null)
				continue;
			// Flash maps the bitmap's (u, v), v down, to (a u + c v + tx, b u + d v + ty), y down.
			// The batch's (p, q), q up, is (u, bh - v); the stage's y turns into top - sy y.
			Matrix m = bitmap.matrix;
			float bh = region.getRegionHeight();
			transform.m00 = (float) (sx * m.a);
			transform.m01 = (float) (-sx * m.c);
			transform.m02 = (float) (x + sx * (m.c * bh + m.tx));
			transform.m10 = (float) (-sy * m.b);
			transform.m11 = (float) (sy * m.d);
			// Example: identity matrix, bh 50, no scaling and top = y give m02 = x and m12 = y -
			// 50, so the bitmap's top-left corner lands at (x, y).
			transform.m12 = (float) (top - sy * (m.d * bh + m.ty));
			batch.setColor(r, g, b, a * (float) bitmap.color.alphaMultiplier);
			batch.draw(region, region.getRegionWidth(), bh, transform);
		}
		batch.setColor(r, g, b, a);
	}
}
