/*
 * Shows the level-complete panel: on opening it saves a better score, animates up to three stars
 * against the level's thresholds, adds any newly earned stars to the saved total, and fires level,
 * star and newbie-gift achievements. Every visible actor sits in the bottom group. Showing sets
 * that group's Y from the stage height, and hiding slides it off screen before the dialog is
 * removed and an optional follow-up runs. callbackBeforeShow fills the title, score, goal table
 * and star animations anew on every showing. The buttons open the next level's prepare dialog,
 * replay the same level, or return to level selection.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.aldatix.loader.Game2LevelSelectLoader;
import com.aldatix.tapfrenzy.AchievementHelper;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.HalfImage;
import com.aldatix.tapfrenzy.actors.ParticleActor;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.vars.Var;

import java.text.DecimalFormat;
import java.util.Random;

public class GameSuccessDialog extends AdsDialog {

	/**
	 * Points in bottom's coordinates where the second particle effect appears once the stars have
	 * landed. showStars uses the first three points per earned star.
	 */
	final static Vector2[] pos = new Vector2[] { new Vector2(204, 657),
			new Vector2(295, 726), new Vector2(321, 642),
			new Vector2(408, 733), new Vector2(426, 607),
			new Vector2(496, 713), new Vector2(565, 659),
			new Vector2(586, 523), new Vector2(675, 535) };

	/**
	 * Puts the whole panel group under the dialog; the constructor calls it before placeActors.
	 */
	public void addActors() {
		addActor(bottom);
	}

	@Override
	public void callbackAfterHide() {
		super.callbackAfterHide();
		// Drops star flights, their delayed bursts and any slide still queued, so nothing from
		// this showing plays during the next one.
		star1.clearActions();
		star2.clearActions();
		star3.clearActions();
		bottom.clearActions();
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		// A result of -1 means no level achievement is due; otherwise the shared achievement
		// pop-up gets the id and is shown on this stage.
		int achieve_id = AchievementHelper.checkLevelAchievement(Var.levelId);
		if (achieve_id != -1) {
			SingleScreen.getInstance().getAchivePopDialog().setId(achieve_id);
			stage.showAchievement(SingleScreen.getInstance()
					.getAchivePopDialog());
		}

		// 判断新手礼包
		checkNewbie();

		// Pads the id to three digits, so level 7 reads "Level 007".
		DecimalFormat df = new DecimalFormat("000");
		title.setText("Level " + df.format(Var.levelId));
		LevelInfo info = Var.levels[Var.levelId];
		// The best before this play: its stars are already in the saved total.
		int last = GameGlobal.pref.getScore(Var.levelId);
		// showScore also saves this run's score as the new best when it beats the stored one,
		// which is why last has to be read first.
		int max = showScore();
		showTarget(info);
		// showScore returns this run's score, not the stored best, so stars are judged on the
		// current play. Only the stars beyond those of the earlier best are added to the saved
		// total before the star achievement check reads it.
		int stars = showStars(max, info);
		// Example with thresholds 1000, 2000, 3000. A best of 1500 already held one star, and a
		// run of 2500 earns two, so one star is added. A run of 1200 after a best of 2500 gives 1
		// - 2 = -1, which the clamp turns into 0.
		for (int i = 0; i < info.Star.length; i++)
			if (last >= info.Star[i])
				stars--;
		stars = Math.max(stars, 0) + GameGlobal.pref.getStars();
		GameGlobal.pref.setStars(stars);

		// The star achievement check sees the total that already includes this run's new stars.
		int achieve_star = AchievementHelper.checkAchieveStar(stars);
		if (achieve_star != -1) {
			SingleScreen.getInstance().getAchivePopDialog()
					.setId(achieve_star);
			stage.showAchievement(SingleScreen.getInstance()
					.getAchivePopDialog());
		}

		if (top != null) {
			top.remove();
		}
		// offset is how far the stage is taller than 1200 units; a 1280-high stage gives 80.
		float offset = stage.getHeight() - 1200;
		// When isAdFree() is false, the panel is lifted further by 72000 divided by the screen's
		// pixel height. With a 1920-pixel screen that adds 37.5, so Y becomes 117.5 on a 1280-high
		// stage.
		if (!GameGlobal.doodle.isAdFree()) {
			bottom.setY(offset + 72000f / Gdx.graphics.getHeight());
		} else {
			bottom.setY(offset);
		}

		SingleScreen.getInstance().setMusic(9, false);
		// The parent's show step runs last, after the labels, stars and panel position are all
		// set.
		super.callbackBeforeShow(stage);
	}

	/**
	 * Marks the newbie gift tied to the finished level as earned: levels 3, 8, 12, 13 and 16 map
	 * to gift slots 0 to 4. Only a slot still at NORMAL moves to ACHIEVE, so replaying a level
	 * leaves a slot in any other state untouched.
	 */
	private void checkNewbie() {
		if (Var.levelId == 3 && GameGlobal.pref.getNewbieGift(0) == NewbieDialog.NORMAL) {
			GameGlobal.pref.setNewbieGift(0, NewbieDialog.ACHIEVE);
		}
		if (Var.levelId == 8 && GameGlobal.pref.getNewbieGift(1) == NewbieDialog.NORMAL) {
			GameGlobal.pref.setNewbieGift(1, NewbieDialog.ACHIEVE);
		}
		if (Var.levelId == 12 && GameGlobal.pref.getNewbieGift(2) == NewbieDialog.NORMAL) {
			GameGlobal.pref.setNewbieGift(2, NewbieDialog.ACHIEVE);
		}
		if (Var.levelId == 13 && GameGlobal.pref.getNewbieGift(3) == NewbieDialog.NORMAL) {
			GameGlobal.pref.setNewbieGift(3, NewbieDialog.ACHIEVE);
		}
		if (Var.levelId == 16 && GameGlobal.pref.getNewbieGift(4) == NewbieDialog.NORMAL) {
			GameGlobal.pref.setNewbieGift(4, NewbieDialog.ACHIEVE);
		}
	}

	@Override
	public void handleBackKey() {
		// The panel slides away first. Only after the dialog is removed does the level-select
		// loader start. Its AfterLoad swaps the background, checks the special offer with 20 and
		// makes the level-select stage current.
		hide(new Runnable() {
			@Override
			public void run() {
				SingleScreen.getInstance().loading(
						new Game2LevelSelectLoader() {
							@Override
							public void AfterLoad() {
								changeBackground();
								SingleScreen.getInstance()
										.checkSpecialOffer(20);
								SingleScreen.getInstance().setStage(
										SingleScreen.getInstance()
												.getLevelSelectStage());
							}
						});
			}
		});
	}

	@Override
	public void hide() {
		// Hides with no follow-up.
		hide(null);
	}

	@Override
	public void hide(final Runnable last) {
		float offset = stage.getHeight() - 1200;
		// Input stays off for the whole slide, so a second tap cannot start another hide or button
		// action.
		setTouchable(Touchable.disabled);

		// The panel moves down by the stage height less half the offset; on a 1280-high stage that
		// is 1280 - 40 = 1240 units over 0.5 s.
		float height = stage.getHeight() - offset / 2;
		bottom.addAction(Actions
				.sequence(Actions.moveBy(0, -height, 0.5f, Interpolation.pow2)));
		// The dialog is removed and last runs after 0.4 s, just before the slide ends; last may be
		// null.
		addAction(Actions.delay(0.4f, Actions.run(new Runnable() {
			@Override
			public void run() {
				stage.hideDialog(GameSuccessDialog.this);
				if (last != null) {
					last.run();
				}
			}
		})));
	}

	/**
	 * Reads the stored best and this run's score from the game stage's agent, and saves the run's
	 * score only when it is higher. It returns the run's score, not the best. stage must be a
	 * GameStage here, or the cast throws.
	 */
	private int showScore() {
		int max = GameGlobal.pref.getScore(Var.levelId);
		int now = ((GameStage) stage).getAgent().getScore();
		if (now > max) {
			max = now;
			GameGlobal.pref.setScore(Var.levelId, now);
		}

		best.setText("Best:" + max);
		score.setText("Score:\n" + now);
		return now;
	}

	/**
	 * Builds an endless twinkle for one actor; delay keeps the pause most recently drawn for it.
	 */
	public class StarAction {
		float delay;

		public Action starAction(final Actor actor, final float X,
				final float Y, final float tmp) {
			// the pause after each cycle: its length is drawn anew in each cycle
			final DelayAction wait = Actions.delay(delay);
			// In each cycle the actor reappears at full alpha and jumps to a random point up to
			// tmp units right of and above (X, Y). It then fades out while growing to double size
			// over 1 s, and waits 0.5 to 1.5 s. The new length is stored in wait before the
			// sequence reaches it, so it applies to that same cycle.
			return Actions.forever(Actions.sequence(Actions.fadeIn(0), Actions
					.run(new Runnable() {
						@Override
						public void run() {
							Random rand = GameGlobal.rand;
							actor.setPosition(X + tmp * rand.nextFloat(), Y
									+ tmp * rand.nextFloat());
							actor.setScale(1);
							delay = rand.nextFloat() + 0.5f;
							wait.setDuration(delay);
						}
					}), Actions.parallel(Actions.fadeOut(1),
					Actions.scaleTo(2, 2, 1)), wait));
		}
	}

	/**
	 * Counts how many of thresholds 0 to 2 the score meets. For each one met, it queues a flight
	 * from (400, 500) to that star's slot, turning from 360 back to 0 over 0.8 s. Star 1 starts at
	 * once, star 2 after 0.6 s and star 3 after 1.2 s.
	 */
	private int showStars(int score, LevelInfo info) {
		int stars = 0;
		// t ends as the last met star's landing time plus 0.5 s (1.3, 1.9 or 2.5 s), and stays 0
		// when no threshold is met.
		float t = 0;

		// All stars start hidden and without actions, so a replay shows only the stars this run
		// earned.
		star1.setVisible(false);
		star2.setVisible(false);
		star3.setVisible(false);

		star1.clearActions();
		star2.clearActions();
		star3.clearActions();

		if (score >= info.Star[0]) {
			stars++;
			t = 0.8f + 0.5f;
			star1.setVisible(true);
			star1.setPosition(400, 500);
			star1.setRotation(360);
			star1.addAction(Actions.parallel(Actions.moveTo(209, 621, 0.8f,
					Interpolation.pow2), Actions.rotateBy(-360, 0.8f,
					Interpolation.pow2)));

			// Star 1's burst and sound come at 0.3 s, during its flight, while stars 2 and 3 burst
			// as their flights end.
			star1.addAction(Actions.delay(0.8f - 0.5f, Actions.run(new Runnable() {
				@Override
				public void run() {
					ParticleActor pa = new ParticleActor(Resource.getInstance()
							.getParticle(Var.PARTICLE_SUCCESS1));
					pa.setPosition(209 + star1.getWidth() / 2, 621
							+ star1.getHeight() / 2);
					bottom.addActor(pa);
					Resource.getInstance().playSound(Var.FX_MENU_STAR);
				}
			})));
		}

		if (score >= info.Star[1]) {
			stars++;
			t = 0.6f + 0.8f + 0.5f;
			star2.setPosition(400, 500);
			star2.setRotation(360);
			// Star 2 stays hidden through its 0.6 s delay, so it is not seen waiting at the start
			// point.
			star2.addAction(Actions.delay(0.6f, Actions.sequence(
					Actions.run(new Runnable() {
						@Override
						public void run() {
							star2.setVisible(true);
						}
					}),
					Actions.parallel(Actions.moveTo(375, 606, 0.8f,
							Interpolation.pow2), Actions.rotateBy(-360, 0.8f,
							Interpolation.pow2)))));

			// At 1.4 s the flight that began at 0.6 s ends, and the burst is centred on the
			// landing slot.
			star2.addAction(Actions.delay(0.8f + 0.6f, Actions.run(new Runnable() {
				@Override
				public void run() {
					ParticleActor pa = new ParticleActor(Resource.getInstance()
							.getParticle(Var.PARTICLE_SUCCESS1));
					pa.setPosition(375 + star2.getWidth() / 2,
							606 + star2.getHeight() / 2);
					bottom.addActor(pa);
					Resource.getInstance().playSound(Var.FX_MENU_STAR);
				}
			})));
		}

		if (score >= info.Star[2]) {
			stars++;
			t = 1.2f + 0.8f + 0.5f;
			star3.setPosition(400, 500);
			star3.setRotation(360);
			star3.addAction(Actions.delay(1.2f, Actions.sequence(
					Actions.run(new Runnable() {
						@Override
						public void run() {
							star3.setVisible(true);
						}
					}),
					Actions.parallel(Actions.moveTo(524, 498, 0.8f,
							Interpolation.pow2), Actions.rotateBy(-360, 0.8f,
							Interpolation.pow2)))));

			// At 2.0 s star 3 lands and bursts at its slot's centre.
			star3.addAction(Actions.delay(0.8f + 1.2f, Actions.run(new Runnable() {
				@Override
				public void run() {
					ParticleActor pa = new ParticleActor(Resource.getInstance()
							.getParticle(Var.PARTICLE_SUCCESS1));
					pa.setPosition(524 + star3.getWidth() / 2,
							498 + star3.getHeight() / 2);
					bottom.addActor(pa);
					Resource.getInstance().playSound(Var.FX_MENU_STAR);
				}
			})));
		}

		// This sound plays on every call, even when no star is earned.
		Resource.getInstance().playSound(Var.FX_MENU_STAR);

		// Copied into a final local so the delayed runnable can read it.
		final int starsFinal = stars;

		addAction(Actions.delay(t, Actions.run(new Runnable() {
			@Override
			public void run() {
				// Uses the first stars × 3 points: 3 for one star, 6 for two, all 9 for three,
				// none for zero.
				for (int i = 0; i < pos.length; i++) {
					if (i < starsFinal * 3) {
						ParticleActor pa = new ParticleActor(Resource
								.getInstance().getParticle(Var.PARTICLE_SUCCESS2));
						pa.setPosition(pos[i].x, pos[i].y);
						bottom.addActor(pa);
					}
				}
			}
		})));

		return stars;
	}

	private void nextLevel() {
		// Var.levelId is advanced before hiding, so the prepare dialog shown afterwards reads the
		// next level.
		Var.levelId++;
		hide(new Runnable() {
			@Override
			public void run() {
				stage.showDialog(SingleScreen.getInstance()
						.getGamePrepareDialog());
			}
		});
	}

	/**
	 * Rebuilds the goal table as one row holding an icon and the main goal text. A second row is
	 * added for the secondary goal when Minor is not GOAL_SECONDARY_NONE. An unknown goal code
	 * only prints a message and leaves the label's previous text.
	 */
	private void showTarget(LevelInfo info) {
		table.clearChildren();
		if (info.Minor == Var.GOAL_SECONDARY_NONE) {
			table.add(main_desc);
			table.add(desc_target1);
			switch (info.Major) {
			case Var.GOAL_MAIN_SCORE:
				desc_target1.setText("Get " + info.Score + " Points");
				break;
			case Var.GOAL_MAIN_CLEAR:
				// With Clear 80 this reads "Clear %80 of the Blocks".
				desc_target1.setText("Clear %" + info.Clear + " of the Blocks");
				break;
			case Var.GOAL_MAIN_COLLECT:
				desc_target1.setText("Collect " + info.Stardust + " Diamonds");
				break;
			case Var.GOAL_MAIN_COLOR:
				desc_target1.setText("Clear Specified Blocks");
				break;
			default:
				System.out.println("error info.Major in GamePrepareDialog show");
				break;
			}
		} else {
			table.add(main_desc);
			table.add(desc_target1);
			table.row();
			table.add(sec_desc);
			table.add(desc_target2);

			switch (info.Major) {
			case Var.GOAL_MAIN_SCORE:
				desc_target1.setText("Get " + info.Score + " Points");
				break;
			case Var.GOAL_MAIN_CLEAR:
				desc_target1.setText("Clear %" + info.Clear + " of the Blocks");
				break;
			case Var.GOAL_MAIN_COLLECT:
				desc_target1.setText("Collect " + info.Stardust + " Diamonds");
				break;
			case Var.GOAL_MAIN_COLOR:
				desc_target1.setText("Clear Specified Blocks");
				break;
			default:
				System.out.println("error info.Major in GamePrepareDialog show");
				break;
			}

			switch (info.Minor) {
			case Var.GOAL_SECONDARY_TIME:
				desc_target2.setText("In " + info.Time + " Seconds");
				break;
			case Var.GOAL_SECONDARY_STEP:
				desc_target2.setText("In " + info.Step + " Moves");
				break;
			case Var.GOAL_SECONDARY_SCORE:
				desc_target2.setText("Get " + info.Score + " Points");
				break;
			default:
				System.out.println("error info.Minor in GamePrepareDialog show");
				break;
			}
		}
	}

	Group top;
	/**
	 * Holds every visible part of the panel, so showing and hiding move it as one unit.
	 */
	Group bottom = new Group();
	Image bg_star1, bg_star2, bg_star3;
	PetButton play, close;

	Image bg_score;
	Image replay;

	/**
	 * Earned-star images. Their constructor positions are the same landing slots that showStars
	 * flies them to.
	 */
	Image star2, star3, star1;

	Label title;
	HalfImage bg_target;
	Table table;
	Image sec_desc;
	Image main_desc;
	Label desc_target1, desc_target2;

	Label score, best;

	/**
	 * Builds the panel once, adding backgrounds, star slots, buttons, title, goal table and score
	 * labels to bottom in drawing order, then attaches the button listener.
	 */
	public GameSuccessDialog() {
		super(-1, false);
		HalfImage bg1 = new HalfImage(Resource.getInstance()
				.getTextureRegion(Resource.Always, "bg_denglu"));
		bg1.setPosition(142, -63);
		bottom.addActor(bg1);

		Image bg2 = Resource.getInstance().getImage(Resource.Always, "bg_background");
		// The image scales from its lower-left corner, so the doubled image grows up and to the
		// right from (21, 67).
		bg2.setScale(2);
		bg2.setOrigin(0, 0);
		bg2.setPosition(21, 67);
		bottom.addActor(bg2);

		bg_star1 = Resource.getInstance().getImage(Resource.Game,
				"pic_star_left_background");
		bg_star1.setPosition(209, 625);
		bottom.addActor(bg_star1);

		bg_star2 = Resource.getInstance().getImage(Resource.Game,
				"pic_star_middle_background");
		bg_star2.setPosition(376, 609);
		bottom.addActor(bg_star2);

		bg_star3 = Resource.getInstance().getImage(Resource.Game,
				"pic_star_right_background");
		bg_star3.setPosition(526, 504);
		bottom.addActor(bg_star3);

		play = new PetButton(Resource.getInstance().getTextureRegion(Resource.Game,
				"btn_orange_next"));
		play.setPosition(547, 311);
		bottom.addActor(play);

		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always,
				"bg_quite"));
		close.setPosition(564, 724);
		bottom.addActor(close);

		Image bg_quite2 = Resource.getInstance().getImage(Resource.Always, "bg_quite2");
		bg_quite2.setPosition(480, 770);
		bottom.addActor(bg_quite2);

		Image title_back = Resource.getInstance().getImage(Resource.Always,
				"bg_title_background");
		title_back.setPosition(147, 797);
		bottom.addActor(title_back);

		bg_score = Resource.getInstance().getImage(Resource.Game,
				"bg_target_background_up");
		bg_score.setPosition(138, 176);
		bottom.addActor(bg_score);

		Image blackBg = Resource.getInstance().getImage(Resource.Always, "bg_background2");
		blackBg.setPosition(194, 752);
		bottom.addActor(blackBg);

		replay = new PetButton(Resource.getInstance().getTextureRegion(Resource.Game,
				"btn_pub_retry"));
		replay.setPosition(418, 170);
		bottom.addActor(replay);

		star2 = Resource.getInstance().getImage(Resource.Always, "pic_star_middle");
		star2.setPosition(375, 606);
		// Centred origins make the flight's rotation spin each star about its middle.
		star2.setOrigin(star2.getWidth() / 2, star2.getHeight() / 2);

		star3 = Resource.getInstance().getImage(Resource.Always, "pic_star_right");
		star3.setOrigin(star3.getWidth() / 2, star3.getHeight() / 2);
		star3.setPosition(524, 498);

		star1 = Resource.getInstance().getImage(Resource.Always, "pic_star_left");
		star1.setOrigin(star1.getWidth() / 2, star1.getHeight() / 2);
		star1.setPosition(209, 621);

		// 设置标题
		Group titleGroup = new Group();
		// Rotating the group tilts the title label with it.
		titleGroup.setRotation(6.0095654f);
		titleGroup.setPosition(223, 844);
		title = new Label("Level 001", GameGlobal.titleStyle);
		title.setFontScale(1.1555556f);
		// centered
		title.setAlignment(Align.center);
		titleGroup.addActor(title);
		bottom.addActor(titleGroup);

		// 设置目标
		bg_target = new HalfImage(Resource.getInstance()
				.getTextureRegion(Resource.Always, "bg_target"));
		bg_target.setPosition(82, 344);
		bottom.addActor(bg_target);

		table = new Table();
		// The table takes bg_target's bounds, so the goal rows are laid out over that background.
		table.setBounds(bg_target.getX(), bg_target.getY(),
				bg_target.getWidth(), bg_target.getHeight());
		bottom.addActor(table);

		main_desc = Resource.getInstance().getImage(Resource.Always,
				"btn_facebook_send_successl");
		sec_desc = Resource.getInstance().getImage(Resource.Always,
				"btn_facebook_send_successl");
		desc_target1 = new Label("Get 5642 Points", GameGlobal.targetStyle);
		desc_target1.setFontScale(1.0625f);
		// left aligned
		desc_target1.setAlignment(Align.left);
		desc_target2 = new Label("Clear 80% of the blocks", GameGlobal.targetStyle);
		desc_target2.setFontScale(1.0625f);
		desc_target2.setAlignment(Align.left);
		bottom.addActor(table);

		score = new Label("Score:00000", GameGlobal.targetStyle);
		score.setFontScale(1.09375f);

		score.setAlignment(Align.center);
		score.setBounds(166, 219, 193, 89);
		bottom.addActor(score);

		best = new Label("Best:000000", GameGlobal.fghStyle);
		best.setColor(38 / 255f, 86 / 255f, 196 / 255f, 1);
		best.setAlignment(Align.center);
		best.setFontScale(1.1666666f);
		best.setBounds(234, 0, 337, 78);
		bottom.addActor(best);

		// Stars are added last so they are drawn above the slots, buttons and labels.
		bottom.addActor(star1);
		bottom.addActor(star2);
		bottom.addActor(star3);

		addActors();
		// placeActors sets bottom's start position; callbackBeforeShow later replaces its Y.
		placeActors();

		btnListener = new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				// check stays true only for the three buttons, so any other touch is reported as
				// unhandled.
				boolean check = true;
				Actor actor = event.getTarget();

				if (actor == play) {
					SingleScreen.getInstance().stopMusic();
					// From level 160 on, play returns to level selection instead of opening a next
					// level.
					if (Var.levelId < 160) {
						nextLevel();
					} else {
						GameSuccessDialog.this.handleBackKey();
					}
				} else if (actor == replay) {
					SingleScreen.getInstance().stopMusic();
					// Replay logs the event and keeps Var.levelId, so the prepare dialog reopens
					// the same level.
					GameGlobal.doodle.logEvent("Level_Play_Replay", "Level",
							Var.levelId);
					hide(new Runnable() {
						@Override
						public void run() {
							stage.showDialog(SingleScreen.getInstance()
									.getGamePrepareDialog());
						}
					});
				} else if (actor == close) {
					GameSuccessDialog.this.handleBackKey();
				} else {
					check = false;
				}
				return check;
			}
		};
		addListener(btnListener);
		target_clear = Resource.getInstance().getTextureRegionDrawable(Resource.Always,
				"btn_target_cleanup");
		target_color = Resource.getInstance().getTextureRegionDrawable(Resource.Always,
				"btn_target_fail");
	}

	ButtonListener btnListener;

	TextureRegionDrawable target_clear;
	TextureRegionDrawable target_color;

	public void placeActors() {
		bottom.setPosition(0, 1);
	}

}
