/*
 * Clips its children to its own bounds with a scissor rectangle. The area in screen space is
 * worked out from the camera and the batch transform on each draw.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class MaskPane extends Group {
	Camera camera;
	Rectangle rect;

	Rectangle show;

	ScissorStack scissor = new ScissorStack();

	public MaskPane(Camera camera) {
		this.camera = camera;
		this.show = new Rectangle();
	}

	public MaskPane(float x, float y, float width, float height, Camera camera) {
		this.show = new Rectangle();
		this.camera = camera;
		super.setBounds(x, y, width, height);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// A pane built with bounds in the constructor gets its rectangle here on first draw,
		// because that constructor calls super.setBounds and so skips the override below.
		if (rect == null) {
			rect = new Rectangle(getX(), getY(), getWidth(), getHeight());
		}
		ScissorStack.calculateScissors(this.camera, batch.getTransformMatrix(),
				this.rect, this.show);
		// Flushed before pushing so what was batched before this pane is drawn unclipped.
		batch.flush();
		// A rejected push (empty area) shows nothing and leaves nothing to pop.
		if (ScissorStack.pushScissors(this.show)) {
			super.draw(batch, parentAlpha);
			batch.flush();
			ScissorStack.popScissors();
		}
	}

	@Override
	public void setBounds(float x, float y, float width, float height) {
		super.setBounds(x, y, width, height);
		rect = new Rectangle(x, y, width, height);
	}
}
