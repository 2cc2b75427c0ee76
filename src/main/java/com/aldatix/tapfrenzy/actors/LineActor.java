/*
 * Draws a vertical green line of the actor's height, starting at the actor's position. To do this
 * it pauses the sprite batch and uses the shared GameGlobal.shapeRender with the batch's matrices,
 * then restarts the batch.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.GameGlobal;

public class LineActor extends Actor {

	/**
	 * 初始化
	 * */
	public LineActor() {
		this.setColor(0, 1, 0, 1);
		// This sets the global GL line width, which affects every later line drawing, not only
		// this actor.
		Gdx.gl.glLineWidth(4);
	}

	/**
	 * Must be paired with end. The batch is ended here and restarted there, so the shape renderer
	 * and the batch never draw at the same time.
	 */
	protected void begin(Batch batch, float parentAlpha) {
		batch.end();
		GameGlobal.shapeRender.setColor(getColor());
		Gdx.gl.glEnable(GL20.GL_BLEND);
		GameGlobal.shapeRender.setProjectionMatrix(batch.getProjectionMatrix());
		GameGlobal.shapeRender.setTransformMatrix(batch.getTransformMatrix());
		GameGlobal.shapeRender.begin(ShapeRenderer.ShapeType.Line);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		begin(batch, parentAlpha);
		GameGlobal.shapeRender.line(getX(), getY(), getX(), getY()
				+ getHeight());
		end(batch);
	}

	protected void end(Batch batch) {
		GameGlobal.shapeRender.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		batch.begin();
	}
}
