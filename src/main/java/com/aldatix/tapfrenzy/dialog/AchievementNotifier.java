/*
 * A small banner slides in from the left edge of the stage, shows an achievement's name, then
 * slides out and removes itself. setId fills in the name and reports the unlock to Flurry; onShow
 * runs the whole timed animation.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.Flurry;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

/**
 * Pops up from the left, stays briefly and slides back out.
 */
public class AchievementNotifier extends Group {
	private Image icon;
	private Image bg;
	private Label title;

	public AchievementNotifier() {
		icon = Resource.getInstance().getImage(Resource.Always, "bg_Achievements_list2");
		bg = Resource.getInstance().getImage(Resource.Always, "bg_Achievements_list");
		title = new Label("achieve", GameGlobal.fgdStyle);
		title.setAlignment(Align.center);
		title.setBounds(1, 29, 174, 48 - 9);
		title.setWrap(true);
		bg.setPosition(0, 0);
		icon.setPosition(28, 53 + 19);
		addActor(bg);
		addActor(icon);
		addActor(title);
	}

	public void onShow(MyStage stage) {
		// It starts just past the left edge, with its top 25 pixels below the top of the stage.
		setPosition(-bg.getWidth(), stage.getHeight() - bg.getHeight() - 10 - 15);
		// The animation runs 1 s bouncing in, 1.5 s holding and 0.5 s sliding out, then takes the
		// banner off its parent, so it lasts 3 s in all.
		addAction(Actions.sequence(Actions.moveBy(bg.getWidth(), 0, 1, Interpolation.bounceOut)
				, Actions.delay(1.5f)
				, Actions.moveBy(- bg.getWidth(), 0, 0.5f)
				, Actions.run(new Runnable() {
					
					@Override
					public void run() {
						remove();
					}
				})));
	}
	
	public void setId(int i) {
		// The caller must pass an id whose Var.achieves entry is non-null; every call also logs
		// one unlock event.
		title.setText(Var.achieves[i].name);
		Flurry.logAchievementAchieved(Var.achieves[i].name);
	}
	

}
