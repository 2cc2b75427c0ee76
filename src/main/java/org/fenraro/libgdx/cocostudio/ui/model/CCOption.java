/*
 * Plain data holder for one widget's settings, read through getters by widget parsers such as
 * CCImageView. Nothing in the class assigns its fields, so their values come from code that fills
 * the fields by name.
 */
package org.fenraro.libgdx.cocostudio.ui.model;

/**
 * Options of a widget. Field names are the export's keys; absent keys stay 0, false or null.
 */
public class CCOption {
	private String name;
	private String classname;
	/**
	 * The capital Z is part of the key name. Renaming the field to zOrder would stop it from being
	 * filled.
	 */
	private int ZOrder;
	private int actiontag;
	private boolean ignoreSize;
	private float width;
	private float height;
	private float anchorPointX;
	private float anchorPointY;
	private float x;
	private float y;
	/**
	 * An absent scale reads as 0, not 1, and an absent visible reads as false.
	 */
	private float scaleX;
	private float scaleY;
	private float rotation;
	private boolean visible;
	/**
	 * Colour channels and opacity are kept as ints, exactly as exported.
	 */
	private int colorR;
	private int colorG;
	private int colorB;
	private int opacity;
	private boolean touchAble;
	private boolean scale9Enable;
	private boolean flipX;
	private boolean flipY;
	/**
	 * Null for a widget whose export has no image. CCImageView reads its path directly.
	 */
	private CCFileNameData fileNameData;

	public String getName() {
		return name;
	}

	public String getClassname() {
		return classname;
	}

	public int getZOrder() {
		return ZOrder;
	}

	public int getActiontag() {
		return actiontag;
	}

	public boolean isIgnoreSize() {
		return ignoreSize;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getAnchorPointX() {
		return anchorPointX;
	}

	public float getAnchorPointY() {
		return anchorPointY;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public boolean isVisible() {
		return visible;
	}

	public int getColorR() {
		return colorR;
	}

	public int getColorG() {
		return colorG;
	}

	public int getColorB() {
		return colorB;
	}

	public int getOpacity() {
		return opacity;
	}

	public boolean isTouchAble() {
		return touchAble;
	}

	public boolean isScale9Enable() {
		return scale9Enable;
	}

	public boolean isFlipX() {
		return flipX;
	}

	public boolean isFlipY() {
		return flipY;
	}

	public CCFileNameData getFileNameData() {
		return fileNameData;
	}
}
