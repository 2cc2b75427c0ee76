/*
 * An Image drawn through a shared gray shader, with its status uniform set to GRAY or NORMAL. It
 * starts as GRAY.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.aldatix.tapfrenzy.GameGlobal;

public class GrayImage extends Image {

	public static final int GRAY = 0;
	public static final int NORMAL = 1;
	int status = GRAY;
	public GrayImage(TextureRegion t) {
		super(t);
	}
	public GrayImage(Drawable d) {
		super(d);
	}
	public void draw(Batch spriteBatch, float parentAlpha) {
		// The shader is swapped in only for this draw. Resetting it to null afterwards returns the
		// batch to its default shader for the actors drawn next.
		spriteBatch.setShader(GameGlobal.makeGrayShader);
		GameGlobal.makeGrayShader.setUniformi("status", status);
		super.draw(spriteBatch, parentAlpha);
		spriteBatch.setShader(null);
	}
	public void setStatus(int status) {
		this.status = status;
	}
}
