/*
 * Lists a scrolling column of cards, one for each entry of Var.props from index 1 to 19 whose type
 * is LOTTERY, beneath a fixed title. The constructor builds the list once, so later changes to
 * Var.props are not shown. Any ButtonEvent hides the popup.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PropInfo;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.vars.Var;

/** Popup listing the descriptions of the lottery props **/
public class LotteryPropDescribeDialog extends PopDialog implements EventListener {
	Label title;
	ScrollPane pane;

	public LotteryPropDescribeDialog() {
		super();
		title = new Label("Spin Busters", GameGlobal.titleStyle);
		title.setFontScale(14f / 15);
		title.setAlignment(Align.center);
		title.setBounds(113, 678, 314, 80);
		addActor(title);
		Table table = new Table();
		
		// Index 0 is skipped and the loop stops before 20, so Var.props needs at least 20 entries.
		int i = 1;
		for (; i < 20; i++) {
			if (Var.props[i].type == PropInfo.LOTTERY) {
				table.add(new DescribeActor(i));
				table.row();
			}
		}

		pane = new ScrollPane(table);
		pane.setBounds(85, 55, 370, 515);
		addActor(pane);
		addListener(this);
	}

	@Override
	public void hide() {
		super.hide(null);
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		// x is half the stage width minus the background width, and y centres the dialog
		// vertically; the mask is stretched over the whole stage behind it.
		setPosition(stage.getWidth() / 2 - mBackground.getWidth(), (stage.getHeight() - mBackground.getHeight()) / 2);
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
	}

	@Override
	public boolean handle(Event event) {
		// The target is not checked, so any button inside the popup closes it.
		if (event instanceof ButtonEvent) {
			hide();
		}
		return false;
	}

	/**
	 * One 370 by 300 card: the prop's name, its icon, then its description wrapped to 300 wide.
	 */
	public class DescribeActor extends Table {
		Image icon;
		Label desc, name;
		Image bg;

		public DescribeActor(int i) {
			icon = new Image(Resource.getInstance().getPropDrawable(i));
			PropInfo pi = Var.props[i];
			desc = new Label(pi.desc, GameGlobal.fghStyle);
			desc.setAlignment(Align.center);
			desc.setWrap(true);

			name = new Label(pi.name, GameGlobal.targetStyle);
			name.setFontScale(1.25f);
			name.setColor(1, 168f / 255, 0, 1);
			name.setAlignment(Align.center);
			bg = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
			bg.setSize(370, 300);
			// bg is added as a plain child, not a table cell, so it fills the card behind the
			// cells laid out by add and row.
			addActor(bg);
			add(name);
			row();
			add(icon);
			row();
			add(desc).width(300);
			setSize(370, 300);
		}

		@Override
		public float getPrefWidth() {
			return 370;
		}

		@Override
		public float getPrefHeight() {
			return 300;
		}
	}
}
