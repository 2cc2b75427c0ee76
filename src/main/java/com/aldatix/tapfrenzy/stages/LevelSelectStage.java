/*
 * Builds and runs a level-select map screen: a top bar with a lives countdown, coin display, shop
 * and settings buttons, a bottom row of bobbing buttons with count badges, a timed-offer button,
 * drifting clouds, twinkling stars and a building group that takes touch input. The constructor
 * creates every actor, positions them with placeActors, registers the stage as its own listener
 * and adds them in draw order with addActors. Before each showing, callbackBeforeShow reloads the
 * offer timer, lives and badge counts from preferences. Each frame, act counts down to the next
 * life and to the offer's expiry. handle routes button, play, exit and lottery events to dialogs
 * or screen changes.
 */
package com.aldatix.tapfrenzy.stages;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.aldatix.loader.LevelSelect2GameLoader;
import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.ImageButton;
import com.aldatix.tapfrenzy.MyGame;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PlayEvent;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.BuildingGroup;
import com.aldatix.tapfrenzy.actors.CloudActor;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.actors.ShowCoinActor;
import com.aldatix.tapfrenzy.actors.SpriteActor;
import com.aldatix.tapfrenzy.dialog.AchievementDialog;
import com.aldatix.tapfrenzy.dialog.AchievementNotifier;
import com.aldatix.tapfrenzy.dialog.BuyLifeDialog;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;
import com.aldatix.tapfrenzy.dialog.DailyDialog;
import com.aldatix.tapfrenzy.dialog.GamePrepareDialog;
import com.aldatix.tapfrenzy.dialog.LimitTimeOfferDialog;
import com.aldatix.tapfrenzy.dialog.NewbieDialog;
import com.aldatix.tapfrenzy.dialog.WitchShopDialog;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ExitEvent;
import com.aldatix.tapfrenzy.event.LotteryPropEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.tile.ShopButton;
import com.aldatix.tapfrenzy.vars.Var;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * The constructor registers this stage as its own listener, so events fired on its actors reach
 * handle.
 */
public class LevelSelectStage extends MyStage implements EventListener {
	/**
	 * Reused by the touch overrides to convert screen coordinates to stage coordinates, so no
	 * vector is allocated per touch.
	 */
	private final Vector2 stageCoords = new Vector2();
	Group top_group;
	ImageButton heart;
	ShopButton shop;
	PetButton setting;
	Label time, life;

	// 底部按钮
	Group middle_group;
	BottomButton achieve, newbie;
	public PetButton limit;
	Label limitTimeText;
	Group limitGroup;
	BottomButton daily;
	private PetButton limitedTextBg;
	
	Actor cloud;
	private BuildingGroup mBuildings;  

	/**
	 * Pads to two digits, e.g. 5 becomes "05", for the clock-style countdowns.
	 */
	DecimalFormat dft = new DecimalFormat("00");
	/**
	 * Epoch milliseconds at which act grants the next life; set by recoverLife and pushed forward
	 * by act.
	 */
	long nextLife;
	/**
	 * While true, act skips the lives countdown entirely.
	 */
	boolean fullLife;
	SingleScreen screen;
	TextureRegionDrawable heartFull, heartNormal;
	SpriteActor star[];

	public LevelSelectStage(float width, float height, boolean keepAspectRatio, SingleScreen screen) {
		super(width, height, keepAspectRatio, screen.getBatch());
		this.screen = screen;
		makeStarParticles();

		heartFull = Resource.getInstance().getTextureRegionDrawable(Resource.Pre, "btn_worldmap_lifefull");
		heartNormal = Resource.getInstance().getTextureRegionDrawable(Resource.Pre, "btn_worldmap_lifebar");

		achieve = new BottomButton(Resource.getInstance().getTextureRegion(Resource.Pre, "btn_achievements"));
		achieve.setOrigin(achieve.getWidth() / 2, achieve.getHeight() / 2);
		achieve.setScale(1.2f);
		// Running the bobbing action for a random 0 to 5 seconds starts each button at a different
		// point in its cycle, so the buttons do not move in step.
		achieve.addAction(MotionGenerate(4, 1.4f));
		achieve.act(GameGlobal.rand.nextFloat() * 5);

		newbie = new BottomButton(Resource.getInstance().getTextureRegion(Resource.Pre, "btn_gift"));
		newbie.setOrigin(newbie.getWidth() / 2, newbie.getHeight() / 2);
		newbie.setScale(1.2f);
		newbie.addAction(MotionGenerate(4, 1.4f));
		newbie.act(GameGlobal.rand.nextFloat() * 5);

		limit = new PetButton(Resource.getInstance().getTextureRegion(Resource.Pre, "btn_coins"));
		limit.setOrigin(limit.getWidth() / 2, limit.getHeight() / 2);
		limit.setScale(1.2f);
		limitTimeText = new Label("", GameGlobal.targetStyle);
		limitTimeText.setAlignment(Align.center);
		limitTimeText.setFontScale(35f / 32f);

		limitedTextBg = new PetButton(Resource.getInstance().getTextureRegion(Resource.Pre, "btn_shijian"));
		limitGroup = new Group();
		limitGroup.addActor(limit);
		limitGroup.addActor(limitedTextBg);
		limitGroup.addActor(limitTimeText);
		// The bob is applied to the whole group, so the coin button, its time background and the
		// countdown text move together.
		limitGroup.addAction(MotionGenerate(4, 1.4f));
		limitGroup.act(GameGlobal.rand.nextFloat() * 5);

		daily = new BottomButton(Resource.getInstance().getTextureRegion(Resource.Pre, "btn_daily"));
		daily.setOrigin(daily.getWidth() / 2, daily.getHeight() / 2);
		daily.setScale(1.2f);
		daily.addAction(MotionGenerate(4, 1.4f));
		daily.act(GameGlobal.rand.nextFloat() * 5);

		// Clouds are only built when GameGlobal.isGalaxY() returns false.
		if (!GameGlobal.isGalaxY()) {
			TextureAtlas luminance = Resource.getInstance().getAtlas("ui/Luminance.pack");
			cloud = new CloudActor(luminance.findRegion("cloud_before"));
			cloud.setOriginX(cloud.getWidth() / 2);
			cloud.setScale(2.2f);
			// Horizontally centred; only originX is set, so the 2.2 scale spreads the cloud evenly
			// left and right.
			cloud.setPosition((this.getWidth() - cloud.getWidth()) / 2, -16);
			addActor(cloud);
		}

		// top_group
		top_group = new Group();

		heart = new ImageButton(Resource.getInstance().getTextureRegion(Resource.Pre, "btn_worldmap_lifebar"));
		// Top-bar positions assume a 1200-high layout; placeActors shifts the whole group so it
		// stays at the top of taller stages.
		heart.setPosition(267, 1100);
		heart.setOrigin(heart.getWidth() / 2, heart.getHeight() / 2);
		heart.setScale(1.1f);
		top_group.addActor(heart);

		shop = new ShopButton();
		shop.setPosition(486, 1103);
		shop.setOrigin(shop.getWidth() / 2, shop.getHeight() / 2);
		shop.setScale(1.1f);
		top_group.addActor(shop);

		setting = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_setting"));
		setting.setPosition(688, 1087);
		top_group.addActor(setting);

		// Placeholder text; recoverLife overwrites it before the stage is shown.
		time = new Label("aaaa", GameGlobal.targetStyle);
		time.setAlignment(Align.center);
		time.setFontScale(40f / 35f);
		time.setBounds(352, 1130, 84, 34);
		top_group.addActor(time);

		life = new Label("0", GameGlobal.targetStyle);
		life.setAlignment(Align.center);
		life.setFontScale(40f / 35f);
		life.setBounds(294, 1136, 33, 35);
		top_group.addActor(life);

		// cloud
		if (!GameGlobal.isGalaxY()) {
			TextureAtlas luminance = Resource.getInstance().getAtlas("ui/Luminance.pack");
			Actor l = new CloudActor(luminance.findRegion("cloud", 1));
			l.setPosition(265, 640);
			// Each cloud moves out and back by the same distance, so the forever loop returns it
			// to its start and it never drifts away.
			l.addAction(forever(sequence(moveBy(475, 0, 4), moveBy(-475, 0, 4))));
			addActor(l);

			l = new CloudActor(luminance.findRegion("cloud", 2));
			l.setPosition(32, 660);
			l.addAction(forever(sequence(moveBy(235, 0, 4), moveBy(-235, 0, 4))));
			addActor(l);
			

			l = new CloudActor(luminance.findRegion("cloud", 3));
			l.setOrigin(263, 74);
			l.setScale(2.74f);
			l.setPosition(-440, 757);
			l.addAction(forever(sequence(moveBy(663, 0, 6), moveBy(-663, 0, 6))));
			addActor(l);

			l = new CloudActor(luminance.findRegion("cloud", 4));
			l.setPosition(-94, 595);
			// Outward leg takes 5 seconds and the return 3, so this cloud comes back faster than
			// it leaves.
			l.addAction(forever(sequence(moveBy(364, 0, 5), moveBy(-364, 0, 3))));
			addActor(l);

			l = new CloudActor(luminance.findRegion("cloud", 1));
			l.setOrigin(256, 68);
			l.setScale(3.22f);
			l.setPosition(-1000, 969);
			// The return moveBy has no duration, so the cloud sweeps right over 6 seconds and then
			// jumps straight back to its start.
			l.addAction(forever(sequence(moveBy(1958, 0, 6), moveBy(-1958, 0))));
			addActor(l);

			l = new CloudActor(luminance.findRegion("cloud", 1));
			l.setPosition(426, 758);
			l.addAction(forever(sequence(moveBy(-413, 0, 8), moveBy(413, 0, 6))));
			addActor(l);
		}
 
		mGold = new ShowCoinActor();
		mGold.setBounds(109, 1135, 96, 35);
		mGold.setPosition(7, 1100);
		top_group.addActor(mGold);

		coinDialog = screen.getCoinShopDialog();
		coinDialog.setDipatchedBy("Manual");

		// On a completed purchase the lives display and countdown are recomputed from preferences.
		buyLifeDialog = SingleScreen.getInstance().getBuyLifeDialog();
		buyLifeDialog.setDipatchedBy("Manual");
		buyLifeDialog.setCallback(new PopCallback() {

			@Override
			public void onComplete(boolean done) {
				if (done)
					recoverLife();
			}
		});

		achieveDialog = new AchievementDialog();
		limitDialog = new LimitTimeOfferDialog();
		// A completed offer hides the offer button group; act also hides it when the timer runs
		// out.
		limitDialog.setCallback(new PopCallback() {

			@Override
			public void onComplete(boolean done) {
				if (done)
					limitGroup.setVisible(false);
			}
		});

		dailyDialog = new DailyDialog();
		newbieDialog = new NewbieDialog();

		gamePrepareDialog = screen.getGamePrepareDialog();

		mBuildings = new BuildingGroup(getWidth(),getHeight());

		// placeActors runs before addActors, and the listener is added before the actors, so every
		// actor is positioned before it first draws.
		placeActors();
		addListener(this);
		addActors();
	}

	/**
	 * Moves up by height, down by twice height, then up by height again, so each cycle ends where
	 * it began; with (4, 1.4) the actor swings 4 units either side over a 5.6-second cycle.
	 */
	private Action MotionGenerate(float height, float time) {
		return forever(sequence(moveBy(0, height, time), moveBy(0, -2 * height, 2 * time), moveBy(0, height, time)));
	}

	/**
	 * Awards the immersive achievement once, when the current time is more than five hours past
	 * the stored last-login time; setting it to 1 stops the award from repeating.
	 */
	private void checkAchieve() {
		if (GameGlobal.pref.getAchieve(Var.ACHIEVE_IMMERSIVE) == 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(GameGlobal.pref.getLastLogin());
			calendar.add(Calendar.HOUR, 5);
			if (calendar.before(Calendar.getInstance())) {
				AchievementNotifier notifier = screen.getAchivePopDialog();
				notifier.setId(Var.ACHIEVE_IMMERSIVE);
				showAchievement(notifier);
				GameGlobal.pref.setAchieve(Var.ACHIEVE_IMMERSIVE, 1);
			}
		}
	}

	/**
	 * Each of the 24 stars loops: a random delay, a jump to x in [0, 800) and y in [600, 1800) at
	 * scale 0 and alpha 0, then fading to a random alpha of 0.3 to 1.0 while growing to 0.6 over
	 * 0.8 s, then fading and shrinking to nothing over 0.8 s.
	 */
	private void makeStarParticles() {
		star = new SpriteActor[24];
		for (int i = 0; i < star.length; i++) {
			star[i] = new SpriteActor(Resource.getInstance().getTextureRegion(Resource.Always, "bg_xingxing"));
			// Uses star[0]'s size for every origin; all stars share one texture region, so the
			// sizes match.
			star[i].setOrigin(star[0].getWidth() / 2, star[0].getHeight() / 2);

			final Actor actor = star[i];
			SequenceAction s = sequence(run(new Runnable() {

				@Override
				public void run() {
					actor.setPosition(MathUtils.random() * 800, (float) ((MathUtils.random() + 0.5) * 1200));
					actor.setScale(0);
					Color color = actor.getColor();
					color.a = 0f;
					actor.setColor(color);
				}
			}), parallel(alpha(GameGlobal.rand.nextFloat() * 0.7f + 0.3f, 0.8f), scaleTo(0.6f, 0.6f, 0.8f, Interpolation.pow2In)), parallel(alpha(0, 0.8f), scaleTo(0, 0, 0.8f, Interpolation.pow2Out)));

			// Kept off screen until the first run step gives the star a random position.
			star[i].setPosition(-100, -100);
			// The delay is drawn once per star, between 0 and 2 seconds, and reused on every
			// repeat.
			star[i].addAction(delayRepeat(s, 0, 2));
			addActor(star[i]);
		}
	}

	ShowCoinActor mGold;
	CoinShopDialog coinDialog;
	BuyLifeDialog buyLifeDialog;

	AchievementDialog achieveDialog;
	public LimitTimeOfferDialog limitDialog;
	DailyDialog dailyDialog;
	NewbieDialog newbieDialog;

	GamePrepareDialog gamePrepareDialog;

	long limitTimeLeft;
	int fx_cloud;

	@Override
	public void act(float delta) {
		long now = System.currentTimeMillis();
		long timeLeft = nextLife - now;
		// Integer division truncates, so the clock shows whole seconds left.
		long sec = timeLeft / 1000;

		if (fx_cloud <= 0) {
			fx_cloud = GameGlobal.rand.nextInt(5) + 5;
		} else {
			fx_cloud--;
		}

		if (!fullLife) {
			int min = (int) (sec / 60);
			int seco = (int) (sec % 60);
			time.setText(min + ":" + dft.format(seco));
			time.setFontScaleX(32f / 35f);
			// When the countdown reaches zero, one life is added, the grant time is saved and the
			// next life is set 30 minutes away; e.g. 3 lives of a 6 maximum become 4 and the clock
			// restarts at 30:00.
			if (sec <= 0) {
				int newAmount = GameGlobal.pref.getLifes() + 1;
				GameGlobal.pref.setLifes(newAmount);
				GameGlobal.pref.setLastLife(now);

				nextLife = 60 * 30 * 1000 + now;
				// The cap is 9 when prop 15 is non-negative, otherwise 6; the bar switches to Full
				// only when the new count equals the cap.
				int maxLife = GameGlobal.pref.getProp(15) >= 0 ? 9 : 6;
				life.setText(newAmount + "");

				if (newAmount == maxLife) {
					fullLife = true;
					time.setText("Full");
					time.setFontScaleX(40f / 35f);
					heart.setDrawable(heartFull);
				}
			}
		}
		if (limitGroup.isVisible()) {
			// Remaining offer time in whole seconds, shown as HH:MM:SS; e.g. 3725 seconds gives
			// 01:02:05.
			long delta1 = limitTimeLeft - now;
			delta1 = delta1 / 1000;
			// Once expired the group is hidden, though the text is still updated this frame.
			if (delta1 <= 0) {
				limitGroup.setVisible(false);
			}
			int hour = (int) delta1 / 3600;
			int minutes = (int) delta1 % 3600 / 60;
			int second = (int) delta1 % 60;
			limitTimeText.setText(dft.format(hour) + ":" + dft.format(minutes) + ":" + dft.format(second));
		}
		super.act(delta);
	}

	/**
	 * Order sets draw order: stars and clouds were added earlier and sit behind the buildings,
	 * then the bottom buttons, the offer group and the top bar on top; checkNumber attaches each
	 * button's hidden badge.
	 */
	public void addActors() {
    	addActor(mBuildings);
    	addActor(achieve);
		addActor(newbie);
		addActor(daily);
		achieve.checkNumber();
		newbie.checkNumber();
		daily.checkNumber();
		addActor(limitGroup);
		addActor(top_group);
	}

	@Override
	public void callbackBeforeShow() {
		updateTimeOffer();
		mBuildings.onShow();
		checkAchieve();
		recoverLife();
		updateAchieveNum();
		updateDailyNum();
		updateNewbieNum();
		fx_cloud = GameGlobal.rand.nextInt(5) + 5;
	}

	/**
	 * Wraps the action in a delay and repeats the pair forever; the delay, minDelay plus a random
	 * share of randomness, is fixed when this is built, so every repeat waits the same amount.
	 */
	public RepeatAction delayRepeat(Action action, float minDelay, float randomness) {
		RepeatAction m = Actions.action(RepeatAction.class);
		m.setCount(RepeatAction.FOREVER);
		DelayAction d = Actions.action(DelayAction.class);
		d.setDuration(GameGlobal.rand.nextFloat() * randomness + minDelay);

		d.setAction(action);
		m.setAction(d);
		return m;
	}

	@Override
	public void draw() {
		super.draw();
	}

	@Override
	public boolean handle(Event event) {
		if (backKeyPressed(event)) {
			// With no dialog open the back key returns to the main stage; otherwise it goes to the
			// topmost dialog, and only if that dialog is a BackKeyProcessor.
			if (top == 0) {
				screen.setStage(screen.getMainStage());
			} else {
				Dialog d = dialogStack[top - 1];
				if (d instanceof BackKeyProcessor) {
					((BackKeyProcessor) d).handleBackKey();
				}
			}
		}

		if (event instanceof ButtonEvent) {
			Actor target = event.getTarget();
			// Tapping the heart opens the buy-life dialog only while the bar is not showing the
			// full-lives drawable.
			if (target == heart) {
				if (heart.getDrawable() != heartFull)
					showDialog(buyLifeDialog);
			} else if (target == setting) {
				showDialog(screen.getSettingDialog());
			} else if (target == shop) {
				// A new shop dialog is created on each tap.
				showDialog(new WitchShopDialog());
			} else if (target == achieve.button) {
				showDialog(achieveDialog);
			} else if (target == newbie.button) {
				showDialog(newbieDialog);
			} else if (target == daily.button) {
				showDialog(dailyDialog);
			} else if (target == limit || target == limitedTextBg) {
				showDialog(limitDialog);
			}

			// Checked for every button event, separately from the chain above.
			if(mBuildings.onHit(target) ){ 
				showDialog(gamePrepareDialog);
			}

		} else if (event instanceof PlayEvent) {
			// With no lives left, playing opens the buy-life dialog instead of loading the game.
			if (GameGlobal.pref.getLifes() <= 0) {
				showDialog(buyLifeDialog);
			} else {
				screen.loading(new LevelSelect2GameLoader());
			}
		} else if (event instanceof ExitEvent) {
			screen.setStage(screen.getMainStage());
		} else if (event instanceof LotteryPropEvent) {
			gamePrepareDialog.updateSlot();
		}
		return true;
	}

	/**
	 * The top group is offset by the stage height minus 1200; e.g. a 1280-high stage lifts the bar
	 * by 80, so the heart at y 1100 ends at 1180.
	 */
	public void placeActors() {
		achieve.setPosition(22, 13);
		newbie.setPosition(141, 14);
		limit.setPosition(560, 10);
		limitedTextBg.setPosition(532, 0);
		limitTimeText.setBounds(529, 10, 146, 36);
		daily.setPosition(680, 12);
		float b = getHeight() - 1200;
		top_group.setY(b);
	}

	public void recoverLife() {
		// The countdown target is computeLife()'s result plus 30 minutes; the remaining time is
		// shown as M:SS, e.g. 1,234,000 ms gives "20:34".
		nextLife = MyGame.computeLife() + 60 * 30 * 1000;
		long delta = nextLife - System.currentTimeMillis();
		int s = (int) delta / 1000;

		int maxLife = GameGlobal.pref.getProp(15) >= 0 ? 9 : 6;
		int lf = GameGlobal.pref.getLifes();
		// At the cap the bar shows Full with the full-heart drawable; otherwise it counts down and
		// switches back to the normal heart.
		if (lf == maxLife) {
			fullLife = true;
			time.setText("Full");
			time.setFontScaleX(40f / 35f);
			heart.setDrawable(heartFull);
		} else {
			fullLife = false;
			int min = s / 60;
			int sec = s % 60;
			time.setText(min + ":" + dft.format(sec));
			time.setFontScaleX(32f / 35f);
			heart.setDrawable(heartNormal);
		}
		life.setText(lf + "");
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (pointer >= 1) {
			return false;
		}
		screenToStageCoordinates(stageCoords.set(screenX, screenY));
		boolean r = super.touchDown(screenX, screenY, pointer, button);
		mBuildings.onTouchDown(stageCoords.x, stageCoords.y);
		return r;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (top != 0) {
			return super.touchDragged(screenX, screenY, pointer);
		}
		screenToStageCoordinates(stageCoords.set(screenX, screenY));
		mBuildings.onTouchDrag(stageCoords.x, stageCoords.y);
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// The building group is released before normal stage handling runs.
		screenToStageCoordinates(stageCoords.set(screenX, screenY));
		mBuildings.onTouchUp(); 
		return super.touchUp(screenX, screenY, pointer, button);

	}

	/**
	 * Counts achievement ids 1 to 24 whose state is 1 and shows that count on the badge.
	 */
	public void updateAchieveNum() {
		int num = 0;
		for (int i = 1; i < 25; i++) {
			if (GameGlobal.pref.getAchieve(i) == 1)
				num++;
		}
		achieve.setNum(num);
	}

	/**
	 * Branches on the first-game state: NEVER hides the daily button; OTHER either opens the daily
	 * dialog once when the daily-check flag is set, clearing the flag, or shows the
	 * unclaimed-bonus count; any other state shows a badge of 1, sets the state to OTHER and opens
	 * the dialog.
	 */
	public void updateDailyNum() {
		int firstGame = GameGlobal.pref.getFirstGame();
		if (firstGame == Preference.NEVER) {
			daily.setVisible(false);
		}
		else
		{
			if (firstGame == Preference.OTHER) {
				boolean b = GameGlobal.pref.getDailyCheck();
				if (b) {
					GameGlobal.pref.setDailyCheck(false);
					showDialog(dailyDialog);
				} else {
					// While GameGlobal.kIsCheatingTime is set, the daily button is hidden and its
					// badge cleared.
					if (!GameGlobal.kIsCheatingTime) {
						int num = GameGlobal.pref.unclaimedDailyBonus();
						daily.setVisible(true);
						if (num > 0) {
							daily.setNum(num);
						} else {
							daily.setNum(0);
						}
					}else{
						daily.setVisible(false); 
						daily.setNum(0);
					}
				}
			}
			else
			{
				daily.setNum(1);
				GameGlobal.pref.setFirstGame(Preference.OTHER);
				showDialog(dailyDialog);
			}
		}
		

	}

	public void updateNewbieNum() {
		// A negative prop 2 hides the newbie button. Otherwise each of the five gifts is counted
		// by state: state 1 adds to the badge, and when all five are in state 2 the button is
		// hidden.
		if (GameGlobal.pref.getProp(2) < 0) {
			newbie.setVisible(false);
			return;
		}
		int all = 0;
		int num = 0;
		for (int i = 0; i < 5; i++) {
			int nt = GameGlobal.pref.getNewbieGift(i);
			if (nt == 1)
				num++;
			if (nt == 2)
				all++;
		}
		if (all == 5)
			newbie.setVisible(false);
		newbie.setNum(num);
	}

	public void updateTimeOffer() {
		long time = GameGlobal.pref.getLastTimeOffer();
		// The offer lasts 172800000 ms, 48 hours, after the stored offer time; the button shows
		// unless that stored value equals Preference.TIMEOFFER.
		limitTimeLeft = time + 172800000;
		if (time != Preference.TIMEOFFER && limitTimeLeft >= 0) {
			limitGroup.setVisible(true);
		} else {
			limitGroup.setVisible(false);
		}
	}

	/**
	 * A button with a count badge; the badge image and label are created here but only attached
	 * when checkNumber runs.
	 */
	public class BottomButton extends Group {
		PetButton button;
		Image bg;
		Label label;

		public BottomButton(TextureRegion drawable) {
			button = new PetButton(drawable);

			label = new Label("0", GameGlobal.targetStyle);
			bg = new Image(Resource.getInstance().getTextureRegion(Resource.Building, "btn_tixing"));
			bg.setPosition(57, 0);
			label.setFontScale(30f / 32f);
			label.setVisible(false);
			label.setAlignment(Align.center);
			// Places the count label over the badge image, which sits at x 57.
			label.setBounds(66, 16, 26, 26);
			addActor(button);
		}

		private void checkNumber() {
			addActor(bg);
			addActor(label);
			bg.setVisible(false);
			label.setVisible(false);
		}

		/**
		 * A count of zero or less hides the badge; any positive count shows it with the number.
		 */
		public void setNum(int num) {
			if (num <= 0) {
				label.setVisible(false);
				bg.setVisible(false);
			} else {
				label.setVisible(true);
				bg.setVisible(true);
				label.setText(num + "");
			}
		}
	}

}
