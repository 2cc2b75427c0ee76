/*
 * Draws a string as a row of fixed-size glyph images looked up per character in a map. setCenter
 * and setCorner store an anchor point and a mode. getX and getY turn these into the lower-left
 * corner, and draw uses them. Width follows the text length and height is fixed, so centering
 * updates when the text changes.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;

public class Font extends Actor {

	HashMap<Character, TextureRegion> map;
	CharSequence text;
	float avgWidth, avgHeight;
	int align;
	float posX, posY;

	public Font(HashMap<Character, TextureRegion> map, float avgWidth,
			float avgHeight) {
		super();
		this.map = map;
		this.avgWidth = avgWidth;
		this.avgHeight = avgHeight;
		this.align = Align.left;
	}

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		if (text == null)
			return;
		// Cells are indexed by the character position, so a character with no region leaves a
		// blank gap rather than closing up.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			TextureRegion region = map.get(c);
			if (region != null) {
				float x = getX();
				spriteBatch.draw(region, i * avgWidth + x, getY(), avgWidth,
						avgHeight);
			}
		}
	}

	@Override
	public float getHeight() {
		return avgHeight;
	}

	@Override
	public float getWidth() {
		return text != null? text.length() * avgWidth: 0f;
	}

	/**
	 * Example: the text "123" with avgWidth 20 is 60 wide, so setCenter(100, y) gives x = 100 − 30
	 * = 70. Only the left and center modes are ever set here.
	 */
	@Override
	public float getX() {
		switch (align) {
		case Align.left:
			return posX;
		case Align.center:
			return posX - this.getWidth() / 2;
		default:
			return 0;
		}
	}

	@Override
	public float getY() {
		switch (align) {
		case Align.left:
			return posY;
		case Align.center:
			return posY - this.getHeight() / 2;
		default:
			return super.getY();
		}
	}

	public void setCenter(float x, float y) {
		align = Align.center;
		posX = x;
		posY = y;
	}

	public void setCorner(float x, float y) {
		align = Align.left;
		posX = x;
		posY = y;
	}

	public void setText(CharSequence s) {
		text = s;
	}
}
