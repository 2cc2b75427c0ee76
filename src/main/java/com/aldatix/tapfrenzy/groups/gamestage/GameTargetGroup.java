/*
 * Builds and updates the goal panel at the top of the game screen: score digits, three progress
 * stars, a move or time counter, a pause button and one swappable goal panel. The constructor lays
 * out the fixed actors at absolute coordinates. setup must then be called with the level's
 * LevelInfo, which picks the goal panel from Major and the counter and header from Minor. During
 * play the stage calls the update methods to refresh digits, star fill and goal progress, and
 * calls onClick to open the pause dialog. Digits are drawn by Font actors from two glyph maps
 * whose average size is measured once at construction.
 */
package com.aldatix.tapfrenzy.groups.gamestage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.ImageButton;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.Font;
import com.aldatix.tapfrenzy.actors.ParticleActor;
import com.aldatix.tapfrenzy.actors.ProgressBar;
import com.aldatix.tapfrenzy.actors.ScoreStar;
import com.aldatix.tapfrenzy.actors.SpriteActor;
import com.aldatix.tapfrenzy.dialog.PauseDialog;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.utils.BezierMoveAction;
import com.aldatix.tapfrenzy.vars.Var;

import java.text.DecimalFormat;
import java.util.HashMap;

public class GameTargetGroup extends Group {
	/**
	 * Pads scores to eight digits, so 1234 is shown as 00001234.
	 */
	DecimalFormat df;
	/**
	 * Glyph map for the score, the counter and goal-progress text; besides digits it holds ':',
	 * '/' and '%' so that times, fractions and percentages can be drawn.
	 */
	HashMap<Character, TextureRegion> scoreMap;
	/**
	 * Digit-only glyph map used for goal targets; its average glyph size sets fontWidth and
	 * fontHeight for every Font in this group.
	 */
	HashMap<Character, TextureRegion> targetMap;
	Image move;
	private final Image frozenTime;
	/**
	 * Set by computeFontSize inside initScoreMap, which runs before any Font is built in the
	 * constructor, so every Font receives real sizes rather than zero.
	 */
	float fontWidth;
	float fontHeight;
	/**
	 * The goal panel currently attached; setMain swaps it.
	 */
	private Group main;
	private LevelInfo info;
	private TargetScore main_score;
	/**
	 * Each goal-panel field is assigned only by setup for the matching goal type. The update
	 * methods check these fields or compare them with main to decide which panel to change.
	 */
	private TargetColor1 main_color1;
	private TargetColor2 main_color2;
	private TargetCollect main_collect;
	private TargetClear main_clear;
	
	Image curscore;
	Image target;
	private final ScoreStar star1;
	private final ScoreStar star2;
	private final ScoreStar star3;
	Font score;
	Font targetScore;
	private final ImageButton setting;

	Image time;
	private GameStage mStage;
	Font counter;
	/**
	 * Splits seconds into minutes and seconds without padding, e.g. 125 gives "2:5".
	 */
	private static final Formater kTimeFormater = new Formater() {
		@Override
		public String format(int param) {
			return param / 60 + ":" + (param % 60);
		}
	};

	private static final Formater kStepFormater = new Formater() {
		@Override
		public String format(int param) {
			return param + "";
		}
	};

	public GameTargetGroup(GameStage gameStage) {
		mStage = gameStage;

		df = new DecimalFormat("00000000");
		initScoreMap();
		// scene2d draws children in the order they were added, so the backgrounds added here sit
		// beneath the stars, labels and digits added afterwards.
		initTargetBackgrounds();
		
		frozenTime = Resource.getInstance().getImage(Resource.Game, "btn_ice");
		frozenTime.setPosition(589, 1040);
		addActor(frozenTime);

		setting = new ImageButton(Resource.getInstance().getTextureRegion(Resource.Game, "btn_pub_pause"));
		setting.setPosition(697, 1105);
		addActor(setting);

		star1 = new ScoreStar(Resource.getInstance().getTextureRegion(Resource.Game, "btn_star_kong"),
				Resource.getInstance().getTextureRegion(Resource.Game, "btn_star"));
		star1.setPosition(295, 1010);
		star1.setProgress(0.0f);
		addActor(star1);

		star2 = new ScoreStar(Resource.getInstance().getTextureRegion(Resource.Game, "btn_star_kong"),
				Resource.getInstance().getTextureRegion(Resource.Game, "btn_star"));
		star2.setPosition(383, 998);
		star2.setProgress(0.0f);
		addActor(star2);

		star3 = new ScoreStar(Resource.getInstance().getTextureRegion(Resource.Game, "btn_star_kong"),
				Resource.getInstance().getTextureRegion(Resource.Game, "btn_star"));
		star3.setPosition(470, 1009);
		star3.setProgress(0.0f);
		addActor(star3);

		// Placeholder text; setup overwrites it and hides the counter unless the level has a step
		// or time limit.
		counter = new Font(scoreMap, fontWidth, fontHeight);
		counter.setText("32");
		counter.setCenter(648, 1064 + fontHeight / 2);
		addActor(counter);

		target = Resource.getInstance().getImage(Resource.Game, "bg_word_Target");
		target.setPosition(37, 1141);
		addActor(target);

		curscore = Resource.getInstance().getImage(Resource.Game, "bg_word_Score");
		curscore.setPosition(40, 1114);
		addActor(curscore);

		targetScore = new Font(targetMap, fontWidth, fontHeight);
		targetScore.setText("00000000");
		targetScore.setCorner(32, 1110);
		addActor(targetScore);

		score = new Font(scoreMap, fontWidth, fontHeight);
		score.setText("00000000");
		score.setCorner(32, 1059);
		addActor(score);

	}

	/**
	 * Averages width and height over the non-null regions only. It is called just with targetMap,
	 * so the fonts built from scoreMap share the target digits' metrics.
	 */
	private void computeFontSize(HashMap<Character, TextureRegion> map) {
		float x = 0, y = 0;
		int count = 0;
		for (TextureRegion r : map.values()) {
			if (r != null) {
				x += r.getRegionWidth();
				y += r.getRegionHeight();
				count++;
			}
		}
		fontWidth = x / count;
		fontHeight = y / count;
	}

	private void initScoreMap() {
		targetMap = new HashMap<Character, TextureRegion>();
		for (int i = 0; i <= 9; i++) {
			targetMap.put((char) ('0' + i), Resource.getInstance().getTextureRegion(Resource.Game, "target", i));
		}

		scoreMap = new HashMap<Character, TextureRegion>();
		for (int i = 0; i <= 9; i++) {
			scoreMap.put((char) ('0' + i), Resource.getInstance().getTextureRegion(Resource.Game, "score", i));
		}

		scoreMap.put(':', Resource.getInstance().getTextureRegion(Resource.Game, "score_fuhao"));
		scoreMap.put('/', Resource.getInstance().getTextureRegion(Resource.Game, "score_fuhao2"));
		scoreMap.put('%', Resource.getInstance().getTextureRegion(Resource.Game, "score_%"));

		computeFontSize(targetMap);
	}

	private void initTargetBackgrounds() {

		SpriteActor time_back = new SpriteActor(Resource.getInstance().getTextureRegion(Resource.Game, "bg_game_time"));
		time_back.setPosition(577, 1042);
		addActor(time_back);

		SpriteActor scoreBg = new SpriteActor(Resource.getInstance().getTextureRegion(Resource.Game, "bg_game_target_background1"));
		scoreBg.setPosition(248f, 1059f);
		addActor(scoreBg);

		SpriteActor score_back = new SpriteActor(Resource.getInstance().getTextureRegion(Resource.Game, "bg_game_score"));
		score_back.setOrigin(score_back.getHeight() / 2, score_back.getWidth() / 2);
		score_back.setPosition(19, 1040);
		score_back.setScaleX(1.05f);
		addActor(score_back);

		// The Move and Time labels share one position; setup shows at most one of them.
		move = Resource.getInstance().getImage(Resource.Game, "bg_word_Move");
		move.setPosition(609, 1121);
		addActor(move);

		time = Resource.getInstance().getImage(Resource.Game, "bg_word_Time");
		time.setPosition(609, 1121);
		addActor(time);
	}

	/**
	 * Pulses a star: it shrinks to 0.6 over 0.3 s, grows to 1.4 over 0.5 s, then settles at 1.0
	 * over 0.4 s, 1.2 s in total.
	 */
	private void playStarBomb(Actor actor) {

		actor.addAction(Actions.sequence(Actions.scaleTo(0.6f, 0.6f, 0.3f), Actions.scaleTo(1.4f, 1.4f, 0.5f),
				Actions.scaleTo(1.0f, 1.0f, 0.4f)));
	}

	/**
	 * Detaches the previous goal panel before attaching the new one, so repeated setup calls never
	 * stack panels.
	 */
	private void setMain(Group group) {
		if (main != null) {
			main.remove();
		}
		main = group;
		addActor(main);
	}

	private void updateScore(int score) {
		this.score.setText(df.format(score));
	}

	/**
	 * Handles only the pause button, and only while the stage reports readyToPlay. Returning true
	 * marks the click as consumed; false leaves it for other handlers.
	 */
	public boolean onClick(Actor actor) {
		if (actor == setting) {
			if (mStage.readyToPlay()) {
				PauseDialog pauseDialog = SingleScreen.getInstance().getPauseDialog();
				mStage.showDialog(pauseDialog);
				return true;
			}
		}
		return false;
	}

	public void setup(LevelInfo levelInfo) {
		// info must be assigned before any panel is built, because the inner panel constructors
		// read targets, stardust and clear values from it.
		info = levelInfo;
		score.setText("00000000");  //分数
		switch (levelInfo.Major) {
		case Var.GOAL_MAIN_SCORE:
			main_score = new TargetScore();
			main_score.score.setText(levelInfo.Score + "");	
			setMain(main_score);
			break;
		case Var.GOAL_MAIN_CLEAR:
			main_clear = new TargetClear();
			setMain(main_clear);
			break;
		case Var.GOAL_MAIN_COLLECT:
			main_collect = new TargetCollect();
			main_collect.num.setText("0/" + levelInfo.Stardust);
			setMain(main_collect);
			break;
		case Var.GOAL_MAIN_COLOR:
			// A Color array longer than two entries holds two colour goals: indices 0 and 2 are
			// tiles, and 1 and 3 are their target counts. Otherwise index 0 is the tile and index
			// 1 the count.
			if (levelInfo.Color.length > 2) {
				main_color2 = new TargetColor2();
				main_color2.setText1(0);
				main_color2.setText2(0);
				setMain(main_color2);
			} else {
				main_color1 = new TargetColor1();
				main_color1.setText(0);
				setMain(main_color1);
			}
			break;
		}

		// All optional actors are hidden first and then shown again according to Minor, so their
		// visibility carries nothing over from a previous setup call.
		time.setVisible(false);
		move.setVisible(false);
		counter.setVisible(false);
		frozenTime.setVisible(false);
		if (info.Minor == Var.GOAL_SECONDARY_STEP) {
			move.setVisible(true); // 显示Move信号灯
			counter.setVisible(true);
			counter.setText(mStage.getAgent().nStep + "");
		}
		if (info.Minor == Var.GOAL_SECONDARY_TIME) {
			time.setVisible(true); // 显示Time信号灯
			counter.setVisible(true);
			// E.g. a Time of 90 is shown as "1:30".
			int minute = info.Time / 60;
			int second = info.Time % 60;
			counter.setText(minute + ":" + second);
			// The freeze-time button appears only on timed levels, and only when GameGlobal.pref
			// returns a non-negative value for the freeze-time prop.
			if(GameGlobal.pref.getProp(Var.PROP_FROZEN_TIME)>=0){
				frozenTime.setVisible(true);
			}
		}

		// Levels with a score limit show the target score under the Target label instead of the
		// plain Score label.
		if (info.Minor == Var.GOAL_SECONDARY_SCORE) {
			curscore.setVisible(false);
			target.setVisible(true);
			targetScore.setVisible(true); // 目标分
			targetScore.setText(df.format(info.Score));	
		} else {
			targetScore.setVisible(false);
			target.setVisible(false);
			curscore.setVisible(true);
		}

		star1.setProgress(0.0f);
		star2.setProgress(0.0f);
		star3.setProgress(0.0f);
	}

	public void updateCounter(int value) {
		counter.setText(value + "");
	}

	public void updateClear(int clear, int sum) {
		if (main_clear != null) {
			// Float division gives the cleared fraction, e.g. 30 of 40 gives 0.75, which
			// TargetClear shows as 75%.
			main_clear.setProgress((float) clear / sum);
		}
	}

	public void updateColor1(int num) {
		// Sends the first colour count to the single-colour panel when that panel is the one
		// attached; otherwise it goes to the first count of the two-colour panel.
		if (main_color1 == main) {
			main_color1.setText(num);
		} else {
			main_color2.setText1(num);
		}
	}

	public void updateColor2(int num) {
		if (main_color2 != null) {
			main_color2.setText2(num);
		}
	}

	/**
	 * Fills the stars band by band from the info.Star thresholds. With thresholds 1000, 2000 and
	 * 3000, a score of 500 fills star1 to 0.5, a score of 1500 fills star1 and fills star2 to 0.5,
	 * and any score of 3000 or more fills all three. The chip and step arguments are not read.
	 */
	public void updateScore(int chip, int score, int step) {
		this.score.setText(df.format(score));
		if (score < info.Star[0]) {
			star1.setProgress(score / (float) info.Star[0]);
		} else if (score >= info.Star[0] && score < info.Star[1]) {
			star1.setProgress(1.0f);
			// A star pulses when its band is first passed, which is detected by the next star
			// still being empty. The third star instead pulses whenever it was not already full.
			if (star2.getProgress() == 0) {
				playStarBomb(star1);
			}
			star2.setProgress((score - info.Star[0]) / (float) (info.Star[1] - info.Star[0]));
		} else if (score >= info.Star[1] && score < info.Star[2]) {
			star1.setProgress(1.0f);
			star2.setProgress(1.0f);
			if (star3.getProgress() == 0) {
				playStarBomb(star2);
			}
			star3.setProgress((score - info.Star[1]) / (float) (info.Star[2] - info.Star[1]));
		} else {
			star1.setProgress(1.0f);
			star2.setProgress(1.0f);
			if (star3.getProgress() != 1) {
				playStarBomb(star3);
			}
			star3.setProgress(1.0f);
		}
	}

	/**
	 * Flies a stardust particle from stage point (x, y) to the goal icon along a Bézier curve,
	 * then updates the collect count. pendingEvents is raised here and lowered only in the
	 * completion callback, so the agent's counter shows that a flight is still running.
	 */
	public void updateStardust(final int num, float x, float y) {
		mStage.getAgent().pendingEvents++;

		GameGlobal.kVTemp.set(x, y);

		final BezierMoveAction action = new BezierMoveAction(0.6f);

		// The raw stage point is saved before kVTemp is converted in place, because the side test
		// below needs stage coordinates.
		BezierMoveAction.tmp.set(GameGlobal.kVTemp);
		stageToLocalCoordinates(GameGlobal.kVTemp);// 将舞台坐标(x,y)转换为本Group坐标系下的点
		action.setStart(GameGlobal.kVTemp);

		final ParticleActor star = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_StarDust_Fly));
		star.setPosition(GameGlobal.kVTemp.x, GameGlobal.kVTemp.y);
		addActor(star);

		GameGlobal.kVTemp.set(336, 1125);
		// The end point (336, 1125) is given in the goal panel's space and is mapped into this
		// group's space.
		main.localToParentCoordinates(GameGlobal.kVTemp);// 将main中的点(336, 1125)转换到本Group坐标系

		action.setEnd(GameGlobal.kVTemp);

		// The control point goes to the side opposite the start, so the path bows across the
		// screen. On a 720-wide stage, a start at x 500 gives a control x between 0 and 120. The
		// control y lies midway between start and end.
		if (BezierMoveAction.tmp.x > mStage.getWidth() / 2.0f) {
			GameGlobal.kVTemp.set(MathUtils.random(mStage.getWidth() / 6.0f),
					(action.getStart().y + action.getEnd().y) / 2.0f);
		} else {
			GameGlobal.kVTemp.set(mStage.getWidth() - MathUtils.random(mStage.getWidth() / 6.0f),
					(action.getStart().y + action.getEnd().y) / 2.0f);
		}
		action.setControl(GameGlobal.kVTemp);

		// After the flight the particle shrinks to nothing over 0.4 s before the callback runs.
		star.addAction(Actions.sequence(action, Actions.scaleTo(0, 0, 0.4f), Actions.run(new Runnable() {

			@Override
			public void run() {// 星尘飞到目标位置后执行
				star.remove();
				mStage.getAgent().pendingEvents--;
				if (info.Major == Var.GOAL_MAIN_COLLECT) {
					if (main_collect != null) {
						// Clearing first restarts the pulse cleanly when several stardust pieces
						// land close together.
						main_collect.img.clearActions();
						main_collect.img.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.2f), Actions.scaleTo(
								1.3f, 1.3f, 0.4f), Actions.scaleTo(1.0f, 1.0f, 0.3f)));
						// num is captured when the flight starts, so the label shows the count
						// reported at that moment.
						main_collect.setText(num + "/" + info.Stardust);
					}
				}
			}
		})));
	}

	public void updateStep(int step) {
		counter.setText(kStepFormater.format(step));
	}

	public void updateTime(int time) {
		// Negative remaining time is clamped to zero, so the counter never shows a negative value.
		if (time < 0) {
			time = 0;
		}
		counter.setText(kTimeFormater.format(time));
	}

	/**
	 * Collect-goal panel: a stardust icon with "collected/target" text.
	 */
	public class TargetCollect extends Group {
		Image img;
		Font num;

		public TargetCollect() {
			img = Resource.getInstance().getImage(Resource.Game, "btn_stardust");
			img.setPosition(306, 1092);
			num = new Font(scoreMap, fontWidth, fontHeight);
			// Reads info, so this panel can only be built after setup has assigned it.
			num.setText("0/" + info.Stardust);
			num.setCenter(438, 1104 + GameTargetGroup.this.fontHeight / 2);

			addActor(img);
			addActor(num);
		}

		public void setText(String text) {
			num.setText(text);
		}
	}

	/**
	 * Clear-goal panel: a progress bar with "current%/target%" text.
	 */
	public class TargetClear extends Group {
		ProgressBar progressBar;
		Font text;
		public TargetClear() {
			progressBar = new ProgressBar(null, Resource.getInstance().getTextureRegion(Resource.Game, "btn_jindu", -1));
			progressBar.setPosition(264, 1073);
			text = new Font(scoreMap, fontWidth, fontHeight);
			text.setText("0%/" + info.Clear + "%");
			text.setCenter(403, 1120);

			addActor(progressBar);
			addActor(text);
			progressBar.setProgress(0.0f);
		}

		public void setProgress(float progress) {
			// Truncates to a whole percent, e.g. 0.756 gives 75. Once that reaches info.Clear the
			// bar texture switches to another variant; with a Clear of 60 the text reads
			// "75%/60%".
			int percent = (int) (progress * 100);
			if (percent >= info.Clear) { // 达到目标时切换进度条贴图
				main_clear.progressBar.bar = Resource.getInstance().getTextureRegion(Resource.Game, "btn_jindu", 2);
			}
			progressBar.setProgress(progress);
			text.setText(percent + "%" + "/" + info.Clear + "%");
		}
	}

	/**
	 * Two-colour goal panel: each colour is a scaled tile with its target count above it, drawn
	 * with target glyphs, and the collected count below it, drawn with score glyphs.
	 */
	public class TargetColor2 extends Group {
		Image color1;
		Font down1;
		Font down2;
		Image color2;
		Font up1;
		Font up2;

		public TargetColor2() {

			color1 = new Image(Resource.getInstance().getTile(info.Color[0]));
			color1.setScaleX(0.745906f);
			color1.setScaleY(0.745906f);
			color1.setOrigin(42, 42);
			color1.setPosition(274, 1078);
			down1 = new Font(scoreMap, fontWidth, fontHeight);
			down1.setText("0");
			down1.setCenter(372.5f, 1101);
			down2 = new Font(scoreMap, fontWidth, fontHeight);
			down2.setText("0");
			down2.setCenter(501f, 1101);

			up2 = new Font(targetMap, fontWidth, fontHeight);
			up2.setText(info.Color[3] + "");
			up2.setCenter(502, 1134.5f);
			up1 = new Font(targetMap, fontWidth, fontHeight);
			up1.setText(info.Color[1] + "");
			up1.setCenter(373, 1135.5f);
			color2 = new Image(Resource.getInstance().getTile(info.Color[2]));
			color2.setScaleX(0.745906f);
			color2.setScaleY(0.745906f);
			color2.setOrigin(42, 42);
			color2.setPosition(402, 1075);

			addActors();
		}

		public void addActors() {
			addActor(color1);
			addActor(color2);
			addActor(up1);
			addActor(down2);
			addActor(up2);
			addActor(down1);
		}

		public void setText1(int num) {
			down1.setText(num + "");
		}

		public void setText2(int num) {
			down2.setText(num + "");
		}
	}

	/**
	 * Single-colour goal panel: one tile, its target count above and the collected count below.
	 */
	public class TargetColor1 extends Group {
		Image target;
		Font down;
		Font up;

		public TargetColor1() {
			target = new Image(Resource.getInstance().getTile(info.Color[0]));
			target.setBounds(321, 1090, 60, 60);

			down = new Font(scoreMap, fontWidth, fontHeight);
			down.setText("0");
			down.setCenter(450, 1101);

			up = new Font(targetMap, fontWidth, fontHeight);
			up.setText(info.Color[1] + "");
			up.setCenter(450, 1134.5f);

			addActor(target);
			addActor(up);
			addActor(down);
		}

		public void setText(int num) {
			down.setText(num + "");
		}
	}

	public class TargetScore extends Group {

		Image img;
		Font score;

		public TargetScore() {

			img = Resource.getInstance().getImage(Resource.Always, "btn_score");
			img.setPosition(294, 1096);
			score = new Font(targetMap, fontWidth, fontHeight);
			// Placeholder digits; setup replaces them with the level's target score straight after
			// construction.
			score.setText("134652");
			score.setCenter(435, 1102 + GameTargetGroup.this.fontHeight / 2);

			addActor(img);
			addActor(score);
		}
	}

	/**
	 * Turns an int into counter text; used by FontAction and by updateStep and updateTime.
	 */
	public static interface Formater {
		abstract String format(int param);
	}

	/**
	 * Animates the number on a Font from `from` to `from + amount` over duration seconds. For
	 * example, from 0 with amount 100 and duration 1 shows about 50 after half a second. The actor
	 * it is attached to must be a Font.
	 */
	public class FontAction extends Action {
		int from;
		int amount;
		float time;
		float duration;
		float ticket;
		Formater formater;

		public FontAction(int from, int amount, float duration, Formater formater) {
			this.from = from;
			this.amount = amount;
			this.duration = duration;
			this.formater = formater;
			time = 0.0f;
			ticket = 0.0f;
		}

		@Override
		public boolean act(float delta) {
			if (time < duration) {
				time += delta;
				int value = (int) (from + amount * time / duration);
				ticket += delta;
				// The text is refreshed at most once every 0.05 s rather than on every frame.
				if (ticket >= 0.05) {
					ticket = 0;
					((Font) actor).setText(formater.format(value));
				}
			} else {
				// Once the duration has passed, the exact end value is written and the action
				// removes itself from its actor.
				int value = from + amount;
				((Font) actor).setText(formater.format(value));
				actor.removeAction(this);
			}
			return false;
		}

	}
}
