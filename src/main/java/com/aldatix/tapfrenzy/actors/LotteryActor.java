/*
 * Shows one prop slot in a prop-selection bar: a background, the prop icon, the owned count from
 * GameGlobal.pref and a check mark. There are four states. LOCK shows a lock icon and hides the
 * count. INVALID is grayed out. UNCHOOSE is plain and CHOOSE is highlighted. update derives the
 * state from the saved count and from the secondary goal of the level in Var.levelId. clickAble
 * tells callers whether a tap should toggle the slot.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.PropInfo;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

public class LotteryActor extends Group {
	public final static int LOCK = 0;
	public final static int INVALID = 1;
	public final static int UNCHOOSE = 2;
	public final static int CHOOSE = 3;
	Label number;
	Image bg;
	Image icon;
	Image yes;
	public int propId;
	TextureRegionDrawable unselect;
	TextureRegionDrawable selected;

	int status;

	/**
	 * The status field starts as LOCK, but the LOCK visuals are only applied once setStatus or
	 * update is called. Until then the slot shows the prop icon and its count.
	 */
	public LotteryActor(int propId) {
		yes = Resource.getInstance().getImage(Resource.Always,
				"btn_select_skillbar_orange_success");
		unselect = Resource.getInstance().getTextureRegionDrawable(Resource.Always,
				"btn_select_skillbar_blue");
		selected = Resource.getInstance().getTextureRegionDrawable(Resource.Always,
				"btn_select_skillbar_orange");
		bg = new Image(unselect);
		number = new Label("100", GameGlobal.fgdStyle);
		number.setFontScale(1.2f);
		number.setAlignment(Align.center);
		number.setWidth(87);
		number.setHeight(32);
		PropInfo prop = Var.props[propId];
		icon = Resource.getInstance().getImage(Resource.Always, prop.resource);
		int num = GameGlobal.pref.getProp(propId);
		number.setText("" + num);
		addActors();
		placeActors();
		this.propId = propId;
		status = LOCK;
		setWidth(bg.getWidth());
		setHeight(bg.getHeight());
	}

	public void addActors() {
		addActor(bg);
		addActor(icon);
		addActor(number);
		addActor(yes);
	}

	public boolean clickAble() {
		return status == CHOOSE || status == UNCHOOSE;
	}

	public int getStatus() {
		return status;
	}

	public boolean isChoosed() {
		return status == CHOOSE;
	}

	public void placeActors() {
		bg.setPosition(0, 0);
		yes.setPosition((bg.getWidth() - yes.getWidth()) / 2, 55);
		icon.setPosition(-1, 51);
		number.setPosition(15, 13);
	}

	/**
	 * Any value without a case leaves the visuals untouched but is still stored as the status.
	 */
	public void setStatus(int status) {
		switch (status) {
		case LOCK:
			icon.setDrawable(Resource.getInstance().getTextureRegionDrawable(Resource.Always,
					"btn_pub_lock"));
			bg.setDrawable(unselect);
			bg.setColor(Color.GRAY);
			number.setVisible(false);
			yes.setVisible(false);
			break;
		case CHOOSE:
			System.out.println("choosed!!!");
			bg.setDrawable(selected);
			bg.setColor(Color.WHITE);
			icon.setDrawable(Resource.getInstance().getPropDrawable(propId));
			icon.setColor(Color.WHITE);
			number.setVisible(true);
			yes.setVisible(true);
			break;
		case UNCHOOSE:
			bg.setDrawable(unselect);
			bg.setColor(Color.WHITE);
			icon.setDrawable(Resource.getInstance().getPropDrawable(propId));
			icon.setColor(Color.WHITE);
			number.setVisible(true);
			yes.setVisible(false);
			break;
		case INVALID:
			bg.setDrawable(unselect);
			bg.setColor(Color.GRAY);
			icon.setDrawable(Resource.getInstance().getPropDrawable(propId));
			icon.setColor(Color.GRAY);
			number.setVisible(true);
			yes.setVisible(false);
			break;
		default:
			break;
		}
		this.status = status;
	}

	/**
	 * A negative count means locked, and zero means none is owned. A positive count keeps a chosen
	 * slot chosen, and otherwise makes it UNCHOOSE. For a level from 1 to Var.LEVEL_NUMBER,
	 * PROP_SECOND is then grayed out unless the level's minor goal is time, and PROP_MOVE unless
	 * it is steps. This downgrade also applies to a slot already chosen.
	 */
	public void update() {
		int num = GameGlobal.pref.getProp(propId);
		number.setText("" + num);
		if (num < 0) {
			setStatus(LOCK);
		} else if (num == 0) {
			setStatus(INVALID);
		} else {
			if (status != CHOOSE)
				setStatus(UNCHOOSE);
			if (Var.levelId > 0 && Var.levelId <= Var.LEVEL_NUMBER) {
				if (propId == Var.PROP_SECOND
						&& Var.levels[Var.levelId].Minor != Var.GOAL_SECONDARY_TIME) {
					setStatus(INVALID);
				}
				if (propId == Var.PROP_MOVE
						&& Var.levels[Var.levelId].Minor != Var.GOAL_SECONDARY_STEP) {
					setStatus(INVALID);
				}
			}
		}
	}
}
