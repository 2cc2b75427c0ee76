/*
 * Draws a vertical strip of the background texture as two stacked quads with per-vertex colours,
 * giving a colour gradient without a shader. setup fills eight vertices of five floats each (x, y,
 * packed colour, u, v) and sets every colour to black. setGradientColor overwrites only the colour
 * slots, so it must be called after setup. draw passes the array to the batch unchanged.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.aldatix.tapfrenzy.screens.SingleScreen;

public class WorldFakeGradient {
	/**
	 * Two quads of four vertices with five floats each, 40 floats in total.
	 */
	private final float[] vertices = new float[4 * 5 * 2];
	private Texture texture;
	public WorldFakeGradient(Texture t){
		texture = t;
	}
	public void draw(Batch batch){
		batch.draw(texture, vertices, 0, vertices.length);
	}
	public Texture getTexture(){
		return texture;
	}
	public void setGradientColor(Color color1,Color color2){
		
		// Lower quad: vertices 0 and 3 on the bottom edge take color1, and vertices 1 and 2 at y3
		// take color2.
		vertices[(0 * 5) + 2] = color1.toFloatBits();
		vertices[(3 * 5) + 2] = color1.toFloatBits();
		vertices[(1 * 5) + 2] = color2.toFloatBits();
		vertices[(2 * 5) + 2] = color2.toFloatBits();
		
		// The upper quad is reversed, with color2 on its y3 edge and color1 on its top edge, so
		// from bottom to top the colour runs color1, color2, color1.
		vertices[(5 * 5) + 2] = color1.toFloatBits();
		vertices[(6 * 5) + 2] = color1.toFloatBits();
		vertices[(4 * 5) + 2] = color2.toFloatBits();
		vertices[(7 * 5) + 2] = color2.toFloatBits();
	}
	public void setTexture(Texture t){
		texture = t;
	}
	public void setup(float flatX,float flatY,float width,float height,float v,float v2,float y3){
		// The horizontal texture range comes from the single screen's background region; the
		// vertical values are passed in.
		TextureRegion region = SingleScreen.getInstance().background;
		float u = region.getU();
		float u2 = region.getU2();
		final float x1 = flatX;
		final float y1 = flatY;
		final float x2 = flatX+width;
		final float color = Color.BLACK.toFloatBits();
		// v3 is the texture coordinate at y3, interpolated linearly from v2 at y1 toward v over
		// height. Example: y1 0, y3 50, height 100, v 0 and v2 1 give v3 = 0.5.
		final float v3 = v2-(y3-y1)*(v2-v)/height;
		// Lower quad: from y1 up to y3.
		float[] vertices = this.vertices;
		vertices[(0 * 5) + 0] = x1;
		vertices[(0 * 5) + 1] = y1;
		vertices[(0 * 5) + 2] = color;
		vertices[(0 * 5) + 3] = u;
		vertices[(0 * 5) + 4] = v2;
		
		vertices[(1 * 5) + 0] = x1;
		vertices[(1 * 5) + 1] = y3;
		vertices[(1 * 5) + 2] = color;
		vertices[(1 * 5) + 3] = u;
		vertices[(1 * 5) + 4] = v3;
		
		vertices[(2 * 5) + 0] = x2;
		vertices[(2 * 5) + 1] = y3;
		vertices[(2 * 5) + 2] = color;
		vertices[(2 * 5) + 3] = u2;
		vertices[(2 * 5) + 4] = v3;
		
		vertices[(3 * 5) + 0] = x2;
		vertices[(3 * 5) + 1] = y1;
		vertices[(3 * 5) + 2] = color;
		vertices[(3 * 5) + 3] = u2;
		vertices[(3 * 5) + 4] = v2;
		
		// Upper quad: from y3 up to y3+height.
		vertices[(4 * 5) + 0] = x1;
		vertices[(4 * 5) + 1] = y3;
		vertices[(4 * 5) + 2] = color;
		vertices[(4 * 5) + 3] = u;
		vertices[(4 * 5) + 4] = v3;
		
		vertices[(5 * 5) + 0] = x1;
		vertices[(5 * 5) + 1] = y3+height;
		vertices[(5 * 5) + 2] = color;
		vertices[(5 * 5) + 3] = u;
		vertices[(5 * 5) + 4] = v;
		
		vertices[(6 * 5) + 0] = x2;
		vertices[(6 * 5) + 1] = y3+height;
		vertices[(6 * 5) + 2] = color;
		vertices[(6 * 5) + 3] = u2;
		vertices[(6 * 5) + 4] = v;
		
		vertices[(7 * 5) + 0] = x2;
		vertices[(7 * 5) + 1] = y3;
		vertices[(7 * 5) + 2] = color;
		vertices[(7 * 5) + 3] = u2;
		vertices[(7 * 5) + 4] = v3;
	}
}
