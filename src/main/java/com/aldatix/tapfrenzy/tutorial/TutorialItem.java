/*
 * Base for one tutorial step: it keeps the panel position and text that setPanel applies to the
 * owning TutorialsDialog. setDialog must supply that dialog before setPanel, highlight or touch
 * runs.
 */
package com.aldatix.tapfrenzy.tutorial;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.aldatix.tapfrenzy.dialog.TutorialsDialog;

public abstract class TutorialItem {
	TutorialsDialog dialog;
	/**
	 * 面板位置
	 */
	float x;
	float y;
	String desc;

	public TutorialItem(float x, float y, String desc) {
		this.x = x;
		this.y = y;
		this.desc = desc;
	}

	public abstract void highlight();

	public void setDialog(TutorialsDialog dialog) {
		this.dialog = dialog;
	}

	public void setPanel() {
		dialog.group.setPosition(x, y);
		dialog.desc.setText(desc);
		dialog.ok.setVisible(false);
	}

	public abstract boolean touch(Actor actor);

}
