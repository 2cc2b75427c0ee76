/*
 * Draws a loading bar as a platform image plus a bar image, using a custom shader. Each image is
 * sent as raw vertex data for three quads. A quad is four vertices of x, y, colour, u and v, so 60
 * floats per image. setPosition rebuilds the vertices for both images. setProgress moves only the
 * bar's middle and right-end quads, stretching the bar's middle across the width.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.GameGlobal;

public class LoadingProgress extends Actor {
	/**
	 * These vertex arrays are static, so every LoadingProgress instance shares them, and the last
	 * one positioned decides what all of them draw.
	 */
	private static final float[] pvertices = new float[60];
	private static final float[] bvertices = new float[60];
	private float progress;
	private TextureRegion platform;
	private TextureRegion bar;

	public LoadingProgress(TextureRegion pl, TextureRegion fg, float width,
			float height) {
		super();
		setSize(width, height);
		this.platform = pl;
		this.bar = fg;

	}

	/**
	 * Lays out a left end cap using u to the texture's horizontal midpoint, a second quad at the
	 * right edge, and a quad between the caps ending at u2. Each end cap is half the region's
	 * width.
	 */
	private void initVertex(TextureRegion tex, float vtx[]) {
		final float u = tex.getU();
		final float v = tex.getV();
		final float u2 = tex.getU2();
		final float v2 = tex.getV2();

		float hewidth = tex.getRegionWidth() * 0.5F;
		float um = u2 * 0.5F + u * 0.5F;
		float c = Color.WHITE.toFloatBits();

		int idx = 0;
		vtx[idx++] = getX();
		vtx[idx++] = getY();
		vtx[idx++] = c;
		vtx[idx++] = u;
		vtx[idx++] = v2;

		vtx[idx++] = getX();
		vtx[idx++] = getY() + getHeight();
		vtx[idx++] = c;
		vtx[idx++] = u;
		vtx[idx++] = v;

		vtx[idx++] = (getX() + hewidth);
		vtx[idx++] = getY() + getHeight();
		vtx[idx++] = c;
		vtx[idx++] = um;
		vtx[idx++] = v;

		vtx[idx++] = (getX() + hewidth);
		vtx[idx++] = getY();
		vtx[idx++] = c;
		vtx[idx++] = um;
		vtx[idx++] = v2;

		hewidth = getX() + getWidth() - hewidth;

		vtx[idx++] = hewidth;
		vtx[idx++] = getY();
		vtx[idx++] = c;
		vtx[idx++] = um;
		vtx[idx++] = v2;

		vtx[idx++] = hewidth;
		vtx[idx++] = getY() + getHeight();
		vtx[idx++] = c;
		vtx[idx++] = um;
		vtx[idx++] = v;

		vtx[idx++] = hewidth + tex.getRegionWidth() * 0.5F;
		vtx[idx++] = getY() + getHeight();
		vtx[idx++] = c;
		vtx[idx++] = u;
		vtx[idx++] = v;

		vtx[idx++] = hewidth + tex.getRegionWidth() * 0.5F;
		vtx[idx++] = getY();
		vtx[idx++] = c;
		vtx[idx++] = u;
		vtx[idx++] = v2;

		hewidth = getX()
				+ (tex.getRegionWidth() * 0.5F);

		vtx[idx++] = hewidth;
		vtx[idx++] = getY();
		vtx[idx++] = c;
		vtx[idx++] = um;
		vtx[idx++] = v2;

		vtx[idx++] = hewidth;
		vtx[idx++] = getY() + getHeight();
		vtx[idx++] = c;
		vtx[idx++] = um;
		vtx[idx++] = v;

		vtx[idx++] = getX() + getWidth() - tex.getRegionWidth() * 0.5F;
		vtx[idx++] = getY() + getHeight();
		vtx[idx++] = c;
		vtx[idx++] = u2;
		vtx[idx++] = v;

		vtx[idx++] = getX() + getWidth() - tex.getRegionWidth() * 0.5F;
		vtx[idx++] = getY();
		vtx[idx++] = c;
		vtx[idx++] = u2;
		vtx[idx++] = v2;

	}

	/**
	 * Rewrites only the x and u entries. The y, colour and v entries come from initVertex, so
	 * setPosition must run before progress is drawn. For example, with a width of 300, a region 40
	 * wide and a progress of 0.5, prog is 130. The middle quad (indices 20 to 39) then spans x+20
	 * to x+150, and the right cap (indices 40 to 59) spans x+150 to x+170.
	 */
	private void updateVertex(TextureRegion tex, float vtx[]) {
		final float u = tex.getU();
		final float u2 = tex.getU2();

		float hewidth = tex.getRegionWidth() * 0.5F;
		float prog = (getWidth() - 2.0F * hewidth) * this.progress;
		float um = u2 * 0.5F + u * 0.5F;

		vtx[40] = getX() + hewidth + prog;
		vtx[43] = um;
		vtx[45] = getX() + hewidth + prog;
		vtx[48] = um;
		vtx[50] = getX() + hewidth + prog + hewidth;
		vtx[53] = u;
		vtx[55] = getX() + hewidth + prog + hewidth;
		vtx[58] = u;

		hewidth += getX();
		prog += hewidth;

		vtx[20] = hewidth;
		vtx[23] = um;
		vtx[25] = hewidth;
		vtx[28] = um;
		vtx[30] = prog;
		vtx[33] = u2;
		vtx[35] = prog;
		vtx[38] = u2;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The shader is set just for these two draws and then set back to null, so later batch
		// drawing uses the default shader.
		batch.setShader(GameGlobal.simpleShader);
		batch.draw(platform.getTexture(), pvertices, 0, pvertices.length);
		if (bar != null) {
			batch.draw(bar.getTexture(), bvertices, 0, bvertices.length);
		}
		batch.setShader(null);
	}

	public float getProgress() {
		return progress;
	}

	public void reset() {
		this.progress = 0.0F;
		if (this.bar != null) {
			updateVertex(this.bar, bvertices);
		}
	}

	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		if (this.platform != null) {
			initVertex(this.platform, pvertices);
		}
		if (this.bar != null) {
			initVertex(this.bar, bvertices);
		}
		if (this.bar != null)
			updateVertex(this.bar, bvertices);
	}

	public void setProgress(float progress) {
		this.progress = progress;
		if (this.bar != null)
			updateVertex(this.bar, bvertices);
	}
}
