/*
 * Runs the level-complete sequence as a small state machine driven by act. callbackBeforeShow
 * first updates saved progress: it raises the current level, unlocks the prop tied to this level
 * and the slots and spins at levels 12 and 18. It then plays a sound, hides the fireworks, starts
 * the pop-in of the word-and-girl group and resets to BEGIN. From BEGIN the machine goes to a time
 * or move bonus, to fireworks when the board is fully cleared, or to a short delay. Each path ends
 * in finish, which hides this dialog and shows an UnlockPropDialog first if a prop was unlocked,
 * then GameSuccessDialog.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.aldatix.loader.GameLevelUpLoader;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.Flurry;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.TargetAgent;
import com.aldatix.tapfrenzy.actors.Mask;
import com.aldatix.tapfrenzy.actors.ParticleActor;
import com.aldatix.tapfrenzy.actors.SpriteActor;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.vars.Var;

import java.util.Random;

public class SuccessDialog extends Dialog {
	/**
	 * The four values of status, which act advances.
	 */
	static final int BEGIN = 0;
	static final int TIMESTEPBONUS = 1;
	static final int FIREWORK = 2;
	static final int DELAY = 3;

	int status;

	float time = 0;
	float popDuration = 0.2f;

	/**
	 * Number of firework actors, used for creation, reset and the completion check.
	 */
	final int PA_NUM = 8;

	boolean unlockPalace;
	int unlockProp;

	Mask mask;
	private Group mWordAndGirl;
	private SpriteActor mGirl;
	private SpriteActor mWord;
	Fireworks[] fireworks;

	GameSuccessDialog successDialog;

	/**
	 * Each burst runs while 0 < time < 0.85. Then a new effect and position are made, count goes
	 * up, and a 0.2 s gap follows. After Reset, two bursts finish in about 0.85 + 0.2 + 0.85 = 1.9
	 * s.
	 */
	public class Fireworks extends Actor {
		ParticleEffect effect;
		Random rand = GameGlobal.rand;
		int count = 0;

		/**
		 * A large negative time keeps act idle until Reset sets it to 0.
		 */
		float time = -99999;

		/**
		 * Positions come from the actor's own size, set by setSize in Reset, and fall in the
		 * middle half of each axis; for a width of 720, x is between 180 and 540.
		 */
		private void randPosition(float width, float height) {
			float x = rand.nextFloat();
			float y = rand.nextFloat();
			x = (0.5f * x + 0.25f) * getWidth();
			y = (0.5f * y + 0.25f) * getHeight();
			setPosition(x, y);

			effect.setPosition(x, y);
		}

		private void reset() {
			effect = new ParticleEffect(
					Resource.getInstance().getParticle(
							6));
			effect.reset();

			Color color = new Color();
			color.r = rand.nextFloat();
			color.g = rand.nextFloat();
			color.b = rand.nextFloat();
			// The same random color is given at timeline points 0 and 1, so one burst keeps a
			// single tint.
			ParticleActor.setColor(effect, new float[] { color.r, color.g,
					color.b, color.r, color.g, color.b }, new float[] { 0, 1 });
		}

		public boolean IsCompleted() {

			// True after two bursts; see the timing above.
			return count >= 2;
		}

		public void Reset(float width, float height) {
			setSize(width, height);

			count = 0;
			time = 0;

			reset();

			randPosition(width, height);
		}

		public Fireworks() {
		}

		@Override
		public void act(float delta) {
			if (!IsCompleted()) {
				time += delta;
				// non-positive time is the delay before the next burst
				if (time > 0) {
					if (time < 0.85f) {
						effect.update(delta);
					} else {
						reset();
						randPosition(stage.getWidth(), stage.getHeight());
						count++;
						time = -0.2f;
					}
				}
			}
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {

			// playFireWork calls Reset, which creates the effect, before making a firework
			// visible.
			effect.draw(batch);
		}

		public void setTime(float time) {
			this.time = time;
		}

	}

	public SuccessDialog() {
		mask = new Mask();
		mask.setColor(0.7412f, 0.3333f, 1, 0.3f);
		addActor(mask);
		mWordAndGirl = new Group();
		addActor(mWordAndGirl);

		mGirl = new SpriteActor(Resource.getInstance().getTextureRegion(
				Resource.Game, "btn_chenggong"));
		mWord = new SpriteActor(Resource.getInstance().getTextureRegion(
				Resource.Text, "bg_target_successl_word"));

		mWordAndGirl.addActor(mGirl);
		mWordAndGirl.addActor(mWord);

		// The group stacks the girl on top of the word; its origin is at the centre so the scale
		// action grows it from the middle.
		mWordAndGirl.setSize(mWord.getWidth(), mWord.getHeight()
				+ mGirl.getHeight());
		mWordAndGirl
				.setOrigin(mWordAndGirl.getWidth() / 2, mWordAndGirl.getHeight() / 2);

		mGirl.setPosition((mWordAndGirl.getWidth() - mGirl.getWidth()) / 2,
				mWord.getHeight());

		fireworks = new Fireworks[PA_NUM];
		for (int i = 0; i < PA_NUM; i++) {
			fireworks[i] = new Fireworks();
			addActor(fireworks[i]);
		}

		successDialog = new GameSuccessDialog();
	}

	private void checkPropUnlockItem(Preference pref, int levelId, int propId) {
		// Only fires on the matching level and only while the prop's count is negative; unlockProp
		// records it for finish.
		if (Var.levelId == levelId && pref.getProp(propId) < 0) {
			pref.setProp(propId, 3); // free to unlock
			unlockProp = propId;
		}
	}

	private void checkUnlockLevel() {
		unlockPalace = false;
		int maxLevel = GameGlobal.pref.getCurrentLevel();

		// Progress moves only when the furthest level is cleared, so replaying an old level
		// changes nothing. Clearing level 30 for the first time also sets unlockPalace, as does
		// every multiple of 10 below 160.
		if (Var.levelId + 1 > maxLevel) {
			GameGlobal.pref.setCurrentLevel(Var.levelId + 1);
			if (Var.levelId % 10 == 0
					&& Var.levelId < 160) {
				unlockPalace = true;
			}
		}
	}

	private void checkUnlockProp() {
		unlockProp = -1;
		Preference pref = GameGlobal.pref;
		// Each listed level appears once, so at most one prop unlocks per level.
		checkPropUnlockItem(pref, 2, 2);
		checkPropUnlockItem(pref, 7, 3);
		checkPropUnlockItem(pref, 11, 1);
		checkPropUnlockItem(pref, 12, 5);
		if (Var.levelId == 12 && !GameGlobal.pref.getSlot1()) {
			GameGlobal.pref.setSlot1(true);
		}
		checkPropUnlockItem(pref, 15, 4);
		if (Var.levelId == 18) {
			GameGlobal.pref.setSlot2(true);
			// Five spins if prop 17 is unlocked (count not negative), otherwise one.
			if (GameGlobal.pref.getProp(17) >= 0)
				GameGlobal.pref.setSpinCount(5);
			else
				GameGlobal.pref.setSpinCount(1);
			// 12 hours in milliseconds
			GameGlobal.pref.setLastFreeSpin(System.currentTimeMillis()
					- 43200000L);
		}
		checkPropUnlockItem(pref, 22, 6);
		checkPropUnlockItem(pref, 27, 7);
		checkPropUnlockItem(pref, 29, 8);
		checkPropUnlockItem(pref, 30, 9);
		checkPropUnlockItem(pref, 40, 10);
		checkPropUnlockItem(pref, 47, 11);
		checkPropUnlockItem(pref, 77, 12);
		checkPropUnlockItem(pref, 85, 13);

	}

	private void finish() {
		stage.hideDialog(this);
		// If a prop was unlocked, the success dialog waits for the unlock dialog's callback; that
		// callback clears unlockProp and stops the music first.
		if (unlockProp != -1) {
			UnlockPropDialog dialog = new UnlockPropDialog(unlockProp);
			dialog.setCallback(new PopCallback() {
				@Override
				public void onComplete(boolean flag) {
					unlockProp = -1;
					SingleScreen.getInstance().stopMusic();
					showSuccessDialog();
				}
			});
			stage.showDialog(dialog);
		} else {
			showSuccessDialog();
		}
	}

	private void playFireWork() {
		for (int i = 0; i < PA_NUM; i++) {
			fireworks[i].Reset(stage.getWidth(), stage.getHeight());
			fireworks[i].setVisible(true);
		}
	}

	private void showSuccessDialog() {
		// On a palace level the level-up loader starts first, unless GameGlobal.isGalaxY() is
		// true; the success dialog is shown either way.
		if (unlockPalace && !GameGlobal.isGalaxY()) {
			SingleScreen.getInstance()
					.loading(new GameLevelUpLoader(stage));
		}

		stage.showDialog(successDialog);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;

		switch (status) {
		case BEGIN:
			if (time >= 0.7f) {
				time = 0;
				GameStage gamestage = (GameStage) stage;
				TargetAgent agent = gamestage.getAgent();
				// The time bonus is checked before the move bonus, so if both flags are set only
				// time pays; each unit left is worth 1000, so 12 seconds give 12000 points.
				if (agent.flagTimeBonus) {
					int score = agent.nTime * 1000;
					agent.Score += score;
					gamestage.TimeMoveBonus(false, score, agent.Score);
					gamestage.mTargetGroup.updateScore(score, agent.Score, 0);
					status = TIMESTEPBONUS;
				} else if (agent.flagStepBonus) {
					int score = agent.nStep * 1000;
					agent.Score += score;

					gamestage.TimeMoveBonus(true, score, agent.Score);
					gamestage.mTargetGroup.updateScore(score, agent.Score, 0);
					status = TIMESTEPBONUS;
				} else if (agent.flagTotalClear) {
					playFireWork();
					status = FIREWORK;
				} else {
					status = DELAY;
				}
			}
			break;
		case TIMESTEPBONUS:
			// Gives the bonus display 1.8 s before moving on to fireworks or finishing.
			if (time >= 1.8f) {
				time = 0;
				GameStage gamestage = (GameStage) stage;
				TargetAgent agent = gamestage.getAgent();
				if (agent.flagTotalClear) {
					playFireWork();
					status = FIREWORK;
				} else {
					finish();
				}
			}
			break;
		case FIREWORK:
			// Waits until all eight fireworks have done their two bursts.
			boolean complete = true;
			for (int i = 0; i < PA_NUM; i++) {
				if (!fireworks[i].IsCompleted()) {
					complete = false;
				}
			}
			if (complete) {
				finish();
			}
			break;
		case DELAY:
			// time was reset when BEGIN moved here, so the whole no-bonus path lasts 0.7 + 0.7 =
			// 1.4 s.
			if (time >= 0.7f) {
				finish();
			}
			break;
		default:
			// An unexpected status only prints a message and never ends the dialog.
			System.out.println("successDialog运行到了一个未知状态");
			break;
		}
	}

	@Override
	public void callbackAfterHide() {
		// Stops an unfinished pop-in so it does not carry into the next show.
		mWordAndGirl.clearActions();
		super.callbackAfterHide();
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		checkUnlockLevel();
		checkUnlockProp();
		((GameStage) stage).operated = false;
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		if (GameGlobal.pref.isSoundEffectsEnabled()) {
			Resource.getInstance().getSound(37)
					.play();
		}

		for (int i = 0; i < PA_NUM; i++) {
			// Parks every firework idle and hidden until a FIREWORK state calls playFireWork.
			fireworks[i].setTime(-99999);
			fireworks[i].setVisible(false);
		}

		mWordAndGirl.clearActions();
		// It starts at 0.8 and scaleBy adds 0.5 over popDuration, so it ends at 1.3 after 0.2 s.
		mWordAndGirl.setScale(0.8f);
		mWordAndGirl
				.setPosition((stage.getWidth() - mWordAndGirl.getWidth()) / 2,
						(stage.getHeight() - mWordAndGirl.getHeight()) / 2);

		mWordAndGirl.addAction(Actions.scaleBy(0.5f, 0.5f, popDuration));

		// status and time are reset on every show, so each completion replays the sequence from
		// the start.
		status = BEGIN;
		time = 0;
		Flurry.logLevelComplete();
	}
}
