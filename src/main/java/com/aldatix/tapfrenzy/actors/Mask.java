/*
 * Darkens the screen with a black rectangle, 800 by 1200 by default, at a set opacity. It is drawn
 * through the shared shape renderer between an ended and a restarted sprite batch. fadeIn starts a
 * timed ramp from transparent up to the opacity. setOpacity cancels any ramp and shows the full
 * opacity at once.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.GameGlobal;

public class Mask extends Actor {
	private float opacity;
	private float duration;
	private float time;
	private boolean start = false;
	Matrix4 transform;

	public Mask(float opacity) {
		this.setBounds(0, 0, 800, 1200);
		setOpacity(opacity);
		this.setColor(Color.BLACK);
		transform = new Matrix4();
	}

	public Mask() {
		this(0.85f);
	}

	protected void begin(Batch batch, float parentAlpha) {
		batch.end();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		// This uses the stage camera with an identity transform, so the rectangle is placed in
		// stage coordinates and ignores any parent group's transform. The actor must be on a stage
		// when drawn.
		GameGlobal.shapeRender.setProjectionMatrix(getStage().getCamera().combined);
		GameGlobal.shapeRender.setTransformMatrix(transform);
		GameGlobal.shapeRender.begin(ShapeRenderer.ShapeType.Filled);

		Color color = getColor();
		// During a fade, alpha is opacity × time/duration, rising from 0. After 0.25 s of a 0.5 s
		// fade it is half. Time stops at the duration, and a zero duration divides by zero.
		if (start) {
			// Time advances by the frame delta inside draw, so the fade only progresses on frames
			// when the mask is drawn.
			time = Math.min(time + Gdx.graphics.getDeltaTime(), duration);
			GameGlobal.shapeRender.setColor(color.r, color.g, color.b, color.a * parentAlpha
					* opacity * time / duration);
		} else {
			GameGlobal.shapeRender.setColor(color.r, color.g, color.b, color.a * parentAlpha
					* opacity);
		}

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		begin(batch, parentAlpha);
		mask(getX(), getY(), getWidth(), getHeight());
		end(batch);
	}

	protected void end(Batch batch) {
		GameGlobal.shapeRender.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		batch.begin();
	}

	public void fadeIn(float duration) {
		this.duration = duration;
		time = 0;
		start = true;
	}

	protected void mask(float x, float y, float width, float height) {
		GameGlobal.shapeRender.rect(x, y, width, height);
	}

	/**
	 * Resets time and clears start, so a fade in progress stops and the new opacity applies
	 * straight away.
	 */
	public void setOpacity(float opacity) {
		this.opacity = opacity;
		time = 0;
		start = false;
	}

}
