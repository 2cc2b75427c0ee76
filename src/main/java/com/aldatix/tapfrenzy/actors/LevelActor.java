/*
 * Draws one button in a level-select grid: a coloured background, a three-star row and a
 * level-number label, all grouped so that they scale together from the centre. setLevel is the
 * entry point. It reads the level's definition from Var.levels and the saved progress from
 * GameGlobal.pref, then picks a colour and lights the stars. The click listener scales the button
 * down on press and back up on release. On a click it stores the level in the shared Var.levelId
 * and fires a pooled ButtonEvent, so ancestors can react to the choice.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.vars.Var;

public class LevelActor extends Group {
	SpriteActor bg = new SpriteActor(Resource.getInstance().getTextureRegion(Resource.Pre,
			"btn_guanka_nostar_yellow"));

	TextureRegion yellow = Resource.getInstance().getTextureRegion(Resource.Pre,
			"btn_guanka_nostar_yellow");
	TextureRegion green = Resource.getInstance().getTextureRegion(Resource.Pre,
			"btn_guanka_nostar_green");
	TextureRegion blue = Resource.getInstance().getTextureRegion(Resource.Pre,
			"btn_guanka_nostar_blue");
	TextureRegion purple = Resource.getInstance().getTextureRegion(Resource.Pre,
			"btn_guanka_nostar_purple");
	TextureRegion gray = Resource.getInstance().getTextureRegion(Resource.Pre,
			"btn_guanka_nostar_lock");

	TextureRegion star = Resource.getInstance().getTextureRegion(Resource.Pre,
			"btn_guanqia_stare");
	TextureRegion bg_star = Resource.getInstance().getTextureRegion(Resource.Pre,
			"btn_guagnqia_star_background");

	SpriteActor star1 = new SpriteActor(Resource.getInstance()
			.getTextureRegion(Resource.Pre, "btn_guanqia_stare"));
	SpriteActor star2 = new SpriteActor(Resource.getInstance()
			.getTextureRegion(Resource.Pre, "btn_guagnqia_star_background"));
	SpriteActor star3 = new SpriteActor(Resource.getInstance()
			.getTextureRegion(Resource.Pre, "btn_guanqia_stare"));

	int levelId;
	float sec;
	/**
	 * Holds a placeholder until setLevel replaces the text with the real level number.
	 */
	Label id = new Label("01", GameGlobal.targetStyle);

	ClickListener clickListener;

	public LevelActor() {
		id.setAlignment(Align.center);
		id.setWidth(63);
		id.setHeight(43);
		addActors();
		placeActors();
		setWidth(bg.getWidth());
		setHeight(bg.getHeight());

		// The origin is centred so that the press and release scale actions shrink the button
		// around its middle rather than its corner.
		setOrigin(getWidth() / 2, getHeight() / 2);

		clickListener = new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Scales down only on the first press, and only for a touch pointer other than 0
				// or for the button this listener accepts, so a second finger does not restart the
				// animation.
				if (!isPressed() && (pointer != 0 || button == getButton())) {
					addAction(Actions.scaleTo(0.8f, 0.8f, 0.1f,
							Interpolation.bounceOut));
				}
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Resource.getInstance().playSound(Var.FX_BUTTON);
				// The level is published in shared state before the event fires, so handlers of
				// ButtonEvent can read Var.levelId to learn which level was chosen.
				Var.levelId = levelId;
				ButtonEvent e = Pools.obtain(ButtonEvent.class);
				// fire runs the listeners before it returns, which is why the event can go back to
				// the pool on the next line.
				event.getListenerActor().fire(e);
				Pools.free(e);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				addAction(Actions.scaleTo(1.0f, 1.0f, 0.1f,
						Interpolation.bounceOut));
				super.touchUp(event, x, y, pointer, button);
			}
		};

		addListener(clickListener);
	}

	private void setGoal(int goal) {
		switch (goal) {
		case Var.GOAL_MAIN_SCORE:
			bg.setTextureRegion(yellow);
			break;
		case Var.GOAL_MAIN_CLEAR:
			bg.setTextureRegion(blue);
			break;
		case Var.GOAL_MAIN_COLLECT:
			bg.setTextureRegion(green);
			break;
		case Var.GOAL_MAIN_COLOR:
			bg.setTextureRegion(purple);
			break;
		default:
			// Any goal value without a case, including one a level definition cannot match, shows
			// the locked texture.
			bg.setTextureRegion(gray);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	public void addActors() {
		addActor(bg);
		addActor(star1);
		addActor(star2);
		addActor(star3);
		addActor(id);
	}

	public int getLevel() {
		return levelId;
	}

	public void placeActors() {
		bg.setPosition(-3, 0);
		star1.setPosition(36, 38);
		star2.setPosition(72, 26);
		star3.setPosition(110, 35);
		id.setPosition(53, 64);
	}

	/**
	 * Returns the number of stars earned, from 0 to 3, and sets the visuals to match. It resets
	 * all three stars to the empty texture first, because the actor may be reused for a different
	 * level. Each threshold in levelInfo.Star is tested on its own. With thresholds 1000, 2000 and
	 * 3000, a score of 2500 lights star1 and star2 and returns 2.
	 */
	public int setLevel(int level) {
		int starCount = 0;
		levelId = level;
		id.setText("" + level);
		// level must be a valid index into Var.levels, or this throws before any visual changes.
		LevelInfo levelInfo = Var.levels[level];
		star1.setTextureRegion(bg_star);
		star2.setTextureRegion(bg_star);
		star3.setTextureRegion(bg_star);

		// A level beyond the saved current level is locked: it gets a gray background, no stars
		// and a count of 0, and its goal colour is never looked up.
		if (level > GameGlobal.pref.getCurrentLevel()) {
			bg.setTextureRegion(gray);
		} else {
			setGoal(levelInfo.Major);
			if (GameGlobal.pref.getScore(level) >= levelInfo.Star[0]) {
				star1.setTextureRegion(star);
				starCount = 1;
			}
			if (GameGlobal.pref.getScore(level) >= levelInfo.Star[1]) {
				star2.setTextureRegion(star);
				starCount++;
			}
			if (GameGlobal.pref.getScore(level) >= levelInfo.Star[2]) {
				star3.setTextureRegion(star);
				starCount++;
			}
		}
		return starCount;
	}
}
