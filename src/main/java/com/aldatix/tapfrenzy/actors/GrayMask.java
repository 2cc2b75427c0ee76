/*
 * A Drawable that renders one quad directly with a Mesh and the color-bomb shader instead of
 * through the sprite batch. Each vertex carries a position plus texture coordinates for two
 * regions, and the color is passed as a uniform. draw ends the caller's batch, renders, and begins
 * it again, so it must be called while the batch is active. The inset and minimum sizes are all
 * zero and their setters ignore their input.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.aldatix.tapfrenzy.GameGlobal;

public class GrayMask implements Drawable {
	TextureRegion tr1, tr2;
	private Color color;

	public GrayMask(TextureRegion t1, TextureRegion t2) {
		super();
		tr1 = t1;
		tr2 = t2;
		// The tint starts as black until setColor is called.
		color = Color.BLACK;
		// 24 floats is 4 corners × 6 floats: x, y, then u, v for tr1 and u, v for tr2.
		vertices = new float[24];
		mesh = new Mesh(false, 4, 6, new VertexAttribute(VertexAttributes.Usage.Position, 2, "a_position"),
				new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "a_texCoord0"),
				new VertexAttribute(VertexAttributes.Usage.TextureCoordinates, 2, "a_texCoord1"));

		// Two triangles, 0-1-2 and 2-3-0, cover the quad using the corners in counterclockwise
		// order from the bottom left.
		mesh.setIndices(new short[] { 0, 1, 2, 2, 3, 0 });
	}

	private float[] vertices;
	private Mesh mesh;

	// Draws the quad with the color-bomb shader outside the sprite batch,
	// each vertex carrying texture coordinates for both regions.
	@Override
	public void draw(Batch spriteBatch, float x, float y, float width, float height) {
		float x2 = x + width;
		float y2 = y + height;
		// Ending the batch flushes the sprites already queued, so they appear beneath this quad.
		// Begin is then called again so the caller can keep drawing.
		spriteBatch.end();

		vertices[0] = x;
		vertices[1] = y;

		vertices[2] = tr1.getU();
		vertices[3] = tr1.getV();

		vertices[4] = tr2.getU();
		vertices[5] = tr2.getV();

		vertices[6] = x2;
		vertices[7] = y;

		vertices[8] = tr1.getU2();
		vertices[9] = tr1.getV();

		vertices[10] = tr2.getU2();
		vertices[11] = tr2.getV();

		vertices[12] = x2;
		vertices[13] = y2;

		vertices[14] = tr1.getU2();
		vertices[15] = tr1.getV2();

		vertices[16] = tr2.getU2();
		vertices[17] = tr2.getV2();

		vertices[18] = x;
		vertices[19] = y2;

		vertices[20] = tr1.getU();
		vertices[21] = tr1.getV2();

		vertices[22] = tr2.getU();
		vertices[23] = tr2.getV2();

		mesh.setVertices(vertices);
		// Only tr1's texture is bound, to unit 0.
		tr1.getTexture().bind(0);
		GameGlobal.colorBombShader.begin();
		// cpy keeps the batch's own projection matrix unchanged when it is multiplied by the
		// transform.
		GameGlobal.colorBombShader.setUniformMatrix("u_projTrans", spriteBatch.getProjectionMatrix().cpy().mul(spriteBatch.getTransformMatrix()));
		GameGlobal.colorBombShader.setUniformf("v_fragmentColor", color);
		mesh.render(GameGlobal.colorBombShader, GL20.GL_TRIANGLES, 0, 6);
		GameGlobal.colorBombShader.end();
		spriteBatch.begin();
	}

	@Override
	public float getLeftWidth() {
		return 0;
	}

	@Override
	public void setLeftWidth(float leftWidth) {

	}

	@Override
	public float getRightWidth() {
		return 0;
	}

	@Override
	public void setRightWidth(float rightWidth) {

	}

	@Override
	public float getTopHeight() {
		return 0;
	}

	@Override
	public void setTopHeight(float topHeight) {

	}

	@Override
	public float getBottomHeight() {
		return 0;
	}

	@Override
	public void setBottomHeight(float bottomHeight) {

	}

	@Override
	public float getMinWidth() {
		return 0;
	}

	@Override
	public void setMinWidth(float minWidth) {

	}

	@Override
	public float getMinHeight() {
		return 0;
	}

	@Override
	public void setMinHeight(float minHeight) {

	}

	public void setColor(Color color) {
		this.color = color;
	}
}
