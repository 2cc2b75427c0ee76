/*
 * A fixed-size widget group whose preferred size reports its current size, so layouts that ask for
 * the preferred size keep the size that was set.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;

public class WorldWidgetGroup extends WidgetGroup{
	public WorldWidgetGroup(float width, float height){
		setSize(width, height);
	}

	@Override
	public float getPrefHeight() {
		return getHeight();
	}

	@Override
	public float getPrefWidth() {
		return getWidth();
	}
}
