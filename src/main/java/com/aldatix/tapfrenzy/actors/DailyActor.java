/*
 * Builds one daily-bonus tile from a background, a coin, a title, a "+coins" reward label, a claim
 * button, a check mark and a rotating light. The constructor creates the parts, adds them in a
 * fixed z-order and then positions them. setStatus switches which parts are visible and tinted for
 * the locked, claimable and finished looks. The light's rotation action is held in a field so that
 * the finished state can remove that same instance.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;

public class DailyActor extends Group {
	/**
	 * Turns a full −360° every 2.5 seconds. At the same time it shrinks to 0.6 over 0.5 seconds
	 * and grows back over 2 seconds, so both cycles repeat every 2.5 seconds.
	 */
	private Action lightRotationAction = Actions.forever(Actions.parallel(
			Actions.rotateBy(-360, 2.5f),
			Actions.sequence(Actions.scaleTo(0.6f, 0.6f, 0.5f),
					Actions.scaleTo(1f, 1f, 2f))));
	public PetButton claim;
	public Label title;
	Image bg1;
	Image coin;
	Image bg;
	Image yes;
	Image light;
	Label reward;
	/**
	 * Values accepted by setStatus. Any other value changes nothing.
	 */
	public static final int GRAY = 0;
	public static final int CLAIM = 1;
	public static final int FINISH = 2;

	public DailyActor(int coins) {
		coin = new Image(Resource.getInstance().getTextureRegion(Resource.Always,
				"btn_money", 1));
		bg = new Image(Resource.getInstance().getTextureRegion(Resource.Pre,
				"bg_daily_list"));
		bg.setHeight(145);
		bg1 = new Image(Resource.getInstance().getTextureRegion(Resource.Pre,
				"bg_daily_list_yellow"));
		bg1.setHeight(145);
		claim = new PetButton(Resource.getInstance().getTextureRegion(Resource.Pre,
				"btn_pub_claim"));
		yes = new Image(Resource.getInstance().getTextureRegion(Resource.Always,
				"btn_select_skillbar_orange_success"));
		light = Resource.getInstance().getImage(Resource.Pre, "_0002_guang");
		light.setOrigin(light.getWidth() / 2, light.getHeight()/2);
		light.addAction(lightRotationAction);
		title = new Label("Daily Bonus", GameGlobal.titleStyle);
		title.setFontScale(35f/45f);
		title.setAlignment(Align.center);
		title.setWidth(83);
		title.setHeight(39);
		reward = new Label("+"+coins, GameGlobal.fghStyle);
		reward.setFontScale(35f/30f);
		reward.setAlignment(Align.center);
		reward.setBounds(30, 12, 88, 24);
		addActors();
		placeActors();
	}

	/**
	 * Adding order is drawing order: the yellow bg1 sits under bg, the light sits above both
	 * backgrounds, and the check mark is drawn last, on top.
	 */
	public void addActors() {
		addActor(bg1);
		addActor(bg);
		addActor(light);
		addActor(coin);
		addActor(title);
		addActor(claim);
		addActor(reward);
		addActor(yes);
	}

	public void placeActors() {
		title.setPosition(35, 150);
		yes.setPosition(20, 29);
		// The negative y puts the claim button below the tile's origin, outside the 145-high
		// background.
		claim.setPosition(10, -65);
		// Centers the light on bg. This reads the current widths, so the sizes must be set before
		// this call.
		light.setPosition((bg.getWidth() - light.getWidth()) / 2,
				(bg.getHeight() - light.getHeight()) / 2);
		coin.setPosition(20, 40);
	}

	public void setStatus(int s) {
		switch (s) {
		// Locked look: the background, coin and reward are tinted gray, and every highlight part
		// is hidden.
		case GRAY: {
			bg.setVisible(true);
			bg.setColor(Color.GRAY);
			coin.setColor(Color.GRAY);
			reward.setVisible(true);
			reward.setColor(Color.GRAY);
			bg1.setVisible(false);
			claim.setVisible(false);
			yes.setVisible(false);
			light.setVisible(false);
			break;
		}
		case CLAIM: {
			bg.setVisible(true);
			bg.setColor(Color.WHITE);
			coin.setColor(Color.WHITE);
			claim.setVisible(true);
			reward.setVisible(true);
			reward.setColor(Color.WHITE);
			light.setVisible(true);
			bg1.setVisible(false);
			yes.setVisible(false);
			break;
		}
		case FINISH: {
			bg1.setVisible(true);
			yes.setVisible(true);
			coin.setColor(Color.WHITE);
			light.setVisible(true);
			// The rotation is removed here and nothing re-adds it, so a later setStatus(CLAIM)
			// shows the light without motion.
			light.removeAction(lightRotationAction);
			bg.setVisible(false);
			claim.setVisible(false);
			reward.setVisible(false);
			break;
		}
		}
	}
}
