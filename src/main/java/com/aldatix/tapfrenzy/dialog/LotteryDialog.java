/*
 * A slot-machine "Daily Spin" dialog. Three wheels are started on one shared, weighted random
 * result. The reward is applied only after all three wheels report back through a shared callback,
 * which counts down refCount. The reward is a booster prop, 30 coins or an extra free spin. A spin
 * is paid for first by the spin-again flag, then by stored free spins, then by 50 coins. A 12-hour
 * timer refills the free spins, and the dialog's locked or unlocked layout is chosen each time it
 * is shown. Tapping one of ten booster tiles selects at most one prop into Var.lottery for the
 * caller.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.Flurry;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.ImageButton;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.PropInfo;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.BuyButton;
import com.aldatix.tapfrenzy.actors.CoinAnimation;
import com.aldatix.tapfrenzy.actors.GrayImage;
import com.aldatix.tapfrenzy.actors.LotteryActor;
import com.aldatix.tapfrenzy.actors.Mask;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.actors.ShowCoinActor;
import com.aldatix.tapfrenzy.actors.Wheel;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

public class LotteryDialog extends Dialog implements EventListener, BackKeyProcessor {

	/**
	 * Coin cost of a paid spin; setSpinCount and the click handler put it back on the button
	 * whenever no free spin is left.
	 */
	final int PRICE = 50;

	Image drawbar1, drawbar2, drawbarBg;
	ScrollPane pane;
	public Wheel wheels[];
	Image lock[];
	Image bg, flippedBg, quitImage, titleBg;
	Label title, subtitle, time;
	Image locked, daily_locked;
	public PetButton close;
	private ShowCoinActor coin;
	GrayImage leftGray, rightGray;
	private ImageButton vipBtn;
	ImageButton help;
	public BuyButton button;
	ClickListener lottery;
	PopCallback callback;
	Mask mask;
	/**
	 * Set in callbackBeforeShow from getSlot2(); act and updateTime do nothing while it is false.
	 */
	boolean unlocked = false;
	/**
	 * Holds every actor of the panel except the coin display and VIP button, so placeActors can
	 * shift them all by -20 at once.
	 */
	Group downGroup = new Group();
	/**
	 * Index into lottery_info of the pending result, or -1 when none. The lever only accepts a
	 * press at -1, and updatePropNum resets it to -1 after paying out.
	 */
	int rolling;

	static final float ACC = 10.0f;
	static final float MAXSPEED = 40.0f;

	public LotteryActor[] booster;
	/**
	 * Each of the three wheels calls this once when it finishes. Only the call that brings
	 * refCount to zero pays the reward, so it is paid once per spin.
	 */
	PopCallback wheelCallback = new PopCallback() {
		public void onComplete(boolean endOrStart) {
			refCount--;
			if (refCount == 0) {
				updatePropNum();
				Resource.getInstance().playSound(Var.FX_SPINWIN);
			}
		}
	};
	Image decoration;

	LotteryPropDescribeDialog helpDialog = new LotteryPropDescribeDialog();

	/**
	 * Builds the reward table first, because the wheels are created from its textures and their
	 * order must match the indices returned by roll().
	 */
	public LotteryDialog() {
		lottery_info = new LotteryInfo();
		updateLotteryInfo();
		mask = new Mask();
		help = new ImageButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_xiangqing"));
		wheels = new Wheel[3];

		// All three wheels use the same strip of textures, so one result index shows the same
		// symbol on each.
		for (int i = 0; i < 3; i++) {
			wheels[i] = new Wheel(lottery_info.textures.toArray(TextureRegion.class), 136.0f, new Rectangle(81.0f, 687.0f, 517.0f, 274.0f));
			wheels[i].setCallback(wheelCallback);
		}

		wheels[0].setMax(1500.0f);
		wheels[1].setMax(1500.0f);
		wheels[2].setMax(1500.0f);
		wheels[0].setAcc(1000.0f);
		wheels[1].setAcc(1000.0f);
		wheels[2].setAcc(1000.0f);
		wheels[0].setDuration(0.0f);
		wheels[1].setDuration(0.5f);
		wheels[2].setDuration(1.0f);

		lock = new Image[3];
		// The origin is set before scaling, so the 1.5 scale grows each lock around its centre.
		for (int i = 0; i < 3; i++) {
			lock[i] = Resource.getInstance().getImage(Resource.Always, "btn_pub_lock");
			lock[i].setOrigin(lock[i].getWidth() / 2f, lock[i].getHeight() / 2f);
			lock[i].setScale(1.5f);
		}
		Group group = new Group();

		for (int i = 0; i < 3; i++) {
			group.addActor(wheels[i]);
			group.addActor(lock[i]);
		}

		Group wrapper = new Group();
		wrapper.setWidth(517.0f);
		wrapper.setHeight(274.0f);
		wrapper.addActor(group);

		// The wrapper inside a ScrollPane gives a clipped window over the wheels; placeActors
		// disables both scroll directions, so it never pans.
		pane = new ScrollPane(wrapper);

		rolling = -1;

		drawbar1 = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "btn_ drawbar_up"));
		drawbar2 = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "btn_ drawbar_down"));
		drawbar2.setVisible(false);

		drawbarBg = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "btn_ drawbar"));

		bg = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_yaojiang_background"));
		bg.setWidth(388.0f);
		bg.setHeight(1065f + 1f / 3f);

		TextureRegion region = new TextureRegion(Resource.getInstance().getTextureRegion(Resource.Always, "bg_yaojiang_background"));
		region.flip(true, false);
		flippedBg = new Image(region);
		flippedBg.setWidth(388.0f);
		flippedBg.setHeight(1065f + 1f / 3f);
		flippedBg.setTouchable(Touchable.disabled);

		quitImage = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_yaojiang_quite"));
		titleBg = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_title_down"));

		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		leftGray = new GrayImage(Resource.getInstance().getTextureRegion(Resource.Always, "bg_dailyspin_turnround_background"));

		TextureRegion region1 = new TextureRegion(Resource.getInstance().getTextureRegion(Resource.Always, "bg_dailyspin_turnround_background"));
		region1.flip(true, false);
		rightGray = new GrayImage(region1);

		coin = new ShowCoinActor();

		vipBtn = new ImageButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_vip_+"));
		button = new BuyButton();
		button.setPrice(50);
		// Strips BuyButton's own listeners so that clicks go only to the lottery listener added
		// below.
		button.clearListeners();

		title = new Label("Daily Spin", GameGlobal.titleStyle);
		title.setFontScale(10f / 9f);
		title.setAlignment(Align.center);
		title.setWidth(328.0f);
		title.setHeight(71.0f);

		subtitle = new Label("Select Special Boosters", GameGlobal.targetStyle);
		subtitle.setFontScale(5 / 4f);
		subtitle.setAlignment(Align.center);
		subtitle.setWidth(382.0f);
		subtitle.setHeight(43.0f);

		time = new Label("Next free spin in 12h 55m", GameGlobal.fghStyle);
		time.setAlignment(Align.center);
		time.setWidth(348.0f);
		time.setHeight(31.0f);

		locked = Resource.getInstance().getImage(Resource.Always, "btn_LOCKED");
		daily_locked = Resource.getInstance().getImage(Resource.Always, "btn_Unlock_daily");
		booster = new LotteryActor[10];

		// Fills booster from props 1 to 19 whose type is LOTTERY, in id order. Later loops touch
		// all ten entries, so the table must yield exactly ten such props.
		int index = 0;
		for (int i = 1; i < 20; i++) {
			PropInfo info = Var.props[i];
			if (info != null && info.type == PropInfo.LOTTERY) {
				booster[index] = new LotteryActor(i);
				index++;
			}
		}

		decoration = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_yaojiang_zhuangshi"));

		addActors();
		placeActors();

		// Spin handler, used only when no wheel is turning (refCount 0). It takes the spin-again
		// flag first, then a stored free spin, and otherwise charges PRICE coins. With too few
		// coins it opens the coin shop and returns before anything rolls. Using the last stored
		// free spin stamps setLastFreeSpin, which starts the 12-hour refill. It then rolls once
		// and starts all three wheels on that index, adding 1 to refCount per wheel.
		lottery = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (refCount == 0) {
					Resource.getInstance().playSound(Var.FX_BUTTON);
					if (GameGlobal.pref.getSpinAgain()) {
						GameGlobal.pref.setSpinAgain(false);
						if (GameGlobal.pref.getSpinCount() <= 0) {
							button.setPrice(PRICE);
							updateTime();
						} else {

							button.setText("Free");
							setSpinCount();
						}
						String[] parms = { "Level", "Type" };
						String[] values = { String.valueOf(Var.levelId), "Free" };
						GameGlobal.doodle.logEvent("Spin_Roll", parms, values);
					} else {
						int count = GameGlobal.pref.getSpinCount();
						if (count > 0) {
							count--;
							GameGlobal.pref.setSpinCount(count);
							if (count == 0) {
								GameGlobal.pref.setLastFreeSpin(System.currentTimeMillis());
								button.setPrice(PRICE);
								updateTime();
							} else {
								button.setText("Free");
								time.setText("Free Spin: " + count);
							}
							String[] parms = { "Level", "Type" };
							String[] values = { String.valueOf(Var.levelId), "Free" };
							GameGlobal.doodle.logEvent("Spin_Roll", parms, values);
						} else {
							String[] parms = { "Level", "Type" };
							String[] values = { String.valueOf(Var.levelId), "Pay" };
							GameGlobal.doodle.logEvent("Spin_Roll", parms, values);

							button.setPrice(PRICE);
							int money = GameGlobal.pref.getCoins();
							if (money < PRICE) {
								CoinShopDialog dialog = SingleScreen.getInstance().getCoinShopDialog();
								dialog.setDipatchedBy("Lottery");
								stage.showDialog(dialog);
								return;
							}
							money -= PRICE;
							GameGlobal.pref.setCoins(money);
							Flurry.logConsumeCoin("Spin_Roll", mDispatcher, PRICE);
						}
					}
					if (GameGlobal.pref.getAchieve(Var.ACHIEVE_FIRST_SPIN) == 0) {
						GameGlobal.pref.setAchieve(Var.ACHIEVE_FIRST_SPIN, 1);
						SingleScreen.getInstance().getAchivePopDialog().setId(Var.ACHIEVE_FIRST_SPIN);
						stage.showAchievement(SingleScreen.getInstance().getAchivePopDialog());
					}

					rolling = roll();

					Resource.getInstance().playSound(Var.FX_SPIN);
					// The counter stops at 30, so the "cannot stop" achievement is checked from
					// the 31st spin onward, when the stored value is already 30.
					int spinCount = GameGlobal.pref.getLottery();
					if (spinCount < 30)
						GameGlobal.pref.setLottery(++spinCount);
					else {
						if (GameGlobal.pref.getAchieve(Var.ACHIEVE_CANNOT_STOP) == 0) {
							GameGlobal.pref.setAchieve(Var.ACHIEVE_CANNOT_STOP, 1);
							SingleScreen.getInstance().getAchivePopDialog().setId(Var.ACHIEVE_CANNOT_STOP);
							stage.showAchievement(SingleScreen.getInstance().getAchivePopDialog());
						}
					}

					if (GameGlobal.pref.getAchieve(Var.ACHIEVE_FIRST_SPIN) < 1) {
						GameGlobal.pref.setAchieve(Var.ACHIEVE_FIRST_SPIN, 1);
					}

					for (int i = 0; i < 3; i++) {
						wheels[i].start(rolling);
						refCount++;
					}
				}
			}

			// Accepts a press only when no result is pending and the slot is unlocked. Returning
			// false stops ClickListener from tracking the press, so clicked never fires. On
			// acceptance the lever art swaps to its pulled-down image.
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (rolling < 0 && GameGlobal.pref.getSlot2()) {
					drawbar1.setVisible(false);
					drawbar2.setVisible(true);
					return super.touchDown(event, x, y, pointer, button);
				}
				return false;
			};

			// Restores the raised lever image on every release, whether or not the press was
			// accepted.
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				drawbar1.setVisible(true);
				drawbar2.setVisible(false);
				super.touchUp(event, x, y, pointer, button);
			};

		};

		button.addListener(lottery);
		// Pulling the lever spins on touch down rather than on release. It reuses the lottery
		// listener's checks, then calls clicked directly.
		drawbar1.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (lottery.touchDown(event, x, y, pointer, button)) {
					lottery.clicked(event, x, y);
					return true;
				}
				return false;
			};

			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				lottery.touchUp(event, x, y, pointer, button);
			};
		});

		addListener(this);

		// Toggles a booster tile. Choosing one first clears any other chosen tile, so at most one
		// is chosen, and Var.lottery holds its propId or -1. Var.slot is reset to -1 either way,
		// and the caller's callback hears of every change.
		for (int i = 0; i < 10; i++) {
			final LotteryActor b = booster[i];
			b.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					if (b.clickAble()) {
						if (b.isChoosed()) {
							b.setStatus(LotteryActor.UNCHOOSE);
							Var.lottery = -1;
							Var.slot = -1;
						} else {
							for (int i = 0; i < 10; i++) {
								if (booster[i].isChoosed()) {
									booster[i].setStatus(LotteryActor.UNCHOOSE);
								}
							}
							b.setStatus(LotteryActor.CHOOSE);
							Var.lottery = b.propId;
							Var.slot = -1;
						}
						if (callback != null)
							callback.onComplete(true);
					}
				};
			});
		}

	}

	/**
	 * Number of wheels still turning. It rises by three per spin and falls in wheelCallback; while
	 * it is non-zero, new spins and closing the dialog are refused.
	 */
	private int refCount;

	/**
	 * Add order sets draw order: the mask goes first, so it lies beneath everything, and the wheel
	 * pane goes last in downGroup. The coin display and VIP button are added to the dialog itself,
	 * so downGroup's offset does not move them.
	 */
	public void addActors() {
		this.downGroup.addActor(mask);
		this.downGroup.addActor(drawbar1);
		this.downGroup.addActor(drawbar2);
		this.downGroup.addActor(drawbarBg);
		this.downGroup.addActor(bg);
		this.downGroup.addActor(flippedBg);
		this.downGroup.addActor(titleBg);
		this.downGroup.addActor(close);
		this.downGroup.addActor(quitImage);
		this.downGroup.addActor(leftGray);
		this.downGroup.addActor(rightGray);
		this.downGroup.addActor(title);
		this.downGroup.addActor(button);
		this.downGroup.addActor(help);
		this.downGroup.addActor(subtitle);
		this.downGroup.addActor(time);
		this.downGroup.addActor(locked);
		this.downGroup.addActor(daily_locked);

		for (int i = 0; i < 10; i++)
			this.downGroup.addActor(booster[i]);

		this.downGroup.addActor(decoration);
		this.downGroup.addActor(pane);
		addActor(downGroup);
		this.addActor(coin);
		this.addActor(vipBtn);
	}

	/**
	 * Pairs with the showAd(false) call made in callbackBeforeShow when the dialog was opened from
	 * "GamePrepare".
	 */
	public void callbackAfterHide() {
		if (mDispatcher == "GamePrepare") {
			GameGlobal.doodle.showAd(true);
		}
	}

	/**
	 * Resets the spin count, covers the whole stage with the mask and centres the dialog. The coin
	 * display and VIP button take the dialog's offset away from their position so they sit at the
	 * stage's top corners. Their margin scales with screen width; at a width of 1200 it is 30.
	 * When the slot is unlocked, the reward table and wheel textures are rebuilt, because prop
	 * ownership may have changed since the last showing.
	 */
	public void callbackBeforeShow(MyStage stage) {
		refCount = 0;
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		// The two mirrored halves, bg and flippedBg, are 388 wide each, so the dialog is centred on their
		// combined width of 776.
		this.setPosition((stage.getWidth() - bg.getWidth() - flippedBg.getWidth()) / 2, (stage.getHeight() - bg.getHeight() - 100) / 2);
		coin.setPosition(-getX(), -getY() + stage.getHeight() - coin.getHeight() - Gdx.graphics.getWidth() * 30 / 1200);
		vipBtn.setPosition(stage.getWidth() - getX() - vipBtn.getWidth() - 20, coin.getY());

		if (Var.levelId >= 19) {
			vipBtn.setVisible(true);

			// VIP owned: use the VIP icon
			if (GameGlobal.pref.getProp(17) >= 0)
				vipBtn.setDrawable(Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_vip"));
		} else {
			vipBtn.setVisible(false);
		}

		// Refreshes each booster tile; they are assumed non-null here.
		for (int i = 0; i < booster.length; i++)
			booster[i].update();

		if (GameGlobal.pref.getSlot2()) {
			unlocked = true;
			updateLotteryInfo();
			for (int i = 0; i < 3; i++) {
				lock[i].setVisible(false);
				wheels[i].setVisible(true);
				wheels[i].load(lottery_info.textures.toArray(TextureRegion.class));
			}

			button.setVisible(true);
			time.setVisible(true);

			locked.setVisible(false);
			daily_locked.setVisible(false);

			leftGray.setStatus(GrayImage.NORMAL);
			rightGray.setStatus(GrayImage.NORMAL);

			setSpinCount();
		} else {
			unlocked = false;
			for (int i = 0; i < 3; i++) {
				lock[i].setVisible(true);
				wheels[i].setVisible(false);
			}

			button.setVisible(false);
			time.setVisible(false);

			locked.setVisible(true);
			daily_locked.setVisible(true);

			leftGray.setStatus(GrayImage.GRAY);
			rightGray.setStatus(GrayImage.GRAY);
		}

		updateTime();
		{
			if (mDispatcher == null) {
				mDispatcher = "Buy_Property";
			}
			String[] args_name = { "Type", "Level" };
			String[] args_values = { mDispatcher == null ? "GamePrepare" : mDispatcher, String.valueOf(Var.levelId) };
			GameGlobal.doodle.logEvent("Spin_Opened", args_name, args_values);
		}

		if (mDispatcher == "GamePrepare") {
			GameGlobal.doodle.showAd(false);
		}

	}

	/**
	 * Handles ButtonEvents from the close, help and VIP buttons. Buying VIP (prop 17) sets the
	 * stored free spins to 4 if none were left, otherwise to 5; it replaces the count rather than
	 * adding to it. Var.prop is reset to 0 whether or not the purchase happened.
	 */
	public boolean handle(Event event) {
		if (event instanceof ButtonEvent) {
			Actor a = event.getTarget();
			if (a == close) {
				handleBackKey();
				return true;
			}
			if (a == help) {
				stage.showDialog(helpDialog);
				return true;
			}
			if (a == vipBtn) {

				Var.prop = 17;
				BuyWitchPropDialog dialog = new BuyWitchPropDialog();
				dialog.setDipatchedBy("VIP_BUTTON");
				dialog.setCallback(new PopCallback() {
					@Override
					public void onComplete(boolean isBuy) {
						if (isBuy) {
							if (GameGlobal.pref.getSpinCount() <= 0) {
								time.setText("Free Spin: 4");
								GameGlobal.pref.setSpinCount(4);
							} else {
								time.setText("Free Spin: 5");
								GameGlobal.pref.setSpinCount(5);
							}
							button.setText("Free");
							vipBtn.setDrawable(Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_vip"));
						}
						Var.prop = 0;
					}
				});
				stage.showDialog(dialog);
			}
		}
		return false;
	}

	/**
	 * Closing is ignored while refCount is non-zero, so the dialog stays up until every wheel has
	 * reported back and the reward has been paid.
	 */
	@Override
	public void handleBackKey() {
		if (refCount == 0)
			hide();
	}

	/**
	 * Positions are in dialog space. The wheels and locks are placed relative to the wrapper
	 * inside the pane, not the dialog. drawbar2 sits lower than drawbar1 because it is the
	 * pulled-down lever art.
	 */
	public void placeActors() {
		downGroup.setPosition(0, -20);

		drawbar1.setPosition(667, 570);
		drawbarBg.setPosition(638, 531);
		bg.setPosition(0, 0);
		flippedBg.setPosition(388, 0);
		quitImage.setPosition(506, 977);
		titleBg.setPosition(184, 1006);
		close.setPosition(592, 954);
		leftGray.setPosition(117, 616);
		rightGray.setPosition(385, 616);
		button.setPosition(264, 499);

		title.setPosition(221, 1045);
		subtitle.setPosition(200, 459);
		help.setPosition(200 - help.getWidth() - 20, 454);
		time.setPosition(210, 935);
		locked.setPosition(310, 930);
		daily_locked.setPosition(168, 542);

		booster[0].setPosition(199, 256 + 2);
		booster[1].setPosition(74, 256 + 2);
		booster[2].setPosition(325, 256 + 2);
		booster[3].setPosition(449, 256 + 2);
		booster[4].setPosition(573, 256 + 2);
		booster[5].setPosition(75, 70);
		booster[6].setPosition(200, 70);
		booster[7].setPosition(326, 70);
		booster[8].setPosition(450, 70);
		booster[9].setPosition(574, 70);
		decoration.setPosition(208, 983);

		drawbar2.setPosition(672, 413);
		pane.setBounds(170, 638, 425, 274);
		pane.setScrollingDisabled(true, true);
		wheels[0].setPosition(4.0f, -190f);
		wheels[1].setPosition(165.0f, -190f);
		wheels[2].setPosition(319.0f, -190.0f);
		lock[0].setPosition(0, 80);
		lock[1].setPosition(165 - 3, 80);
		lock[2].setPosition(319.0f, 80.0f);
	}

	public void setCallback(PopCallback callback) {
		this.callback = callback;
	}

	/**
	 * Reward table; built by updateLotteryInfo and read by roll and updatePropNum.
	 */
	LotteryInfo lottery_info;
	float ticker = 40.0f;

	/**
	 * Looks up the prop id for the pending result. An id of 1 or more adds one of that prop and
	 * refreshes its booster tile. -1 adds 30 coins and shows a "+30" label that rises 100 units
	 * over 0.6 s, then removes itself. -2 sets the spin-again flag, so the next click is free.
	 * Resetting rolling to -1 at the end lets the lever accept a new press.
	 */
	public void updatePropNum() {
		if (rolling < 0) {
			System.out.println("error value of rolling...in updatePropNum");
		} else {
			int index = lottery_info.propId.get(rolling);

			if (index >= 1) {
				int value = GameGlobal.pref.getProp(index);
				GameGlobal.pref.setProp(index, value + 1);
				for (LotteryActor booster : booster) {
					if (booster.propId == index) {
						booster.update();
					}
				}
			} else if (index == -1) {
				int coin = GameGlobal.pref.getCoins();
				coin += 30;
				GameGlobal.pref.setCoins(coin);
				String[] eArray = { "Type", "Coins" };
				String[] vArray = { "Spin", String.valueOf(30) };
				GameGlobal.doodle.logEvent("Coins_Freely", eArray, vArray);
				CoinAnimation animation = new CoinAnimation("+30");
				animation.setPosition(button.getX(), button.getY());
				animation.addAction(Actions.sequence(Actions.moveBy(0, 100, 0.6f), Actions.run(new Runnable() {
					public void run() {
						animation.remove();
					}
				})));
				this.addActor(animation);
				if (GameGlobal.pref.isSoundEffectsEnabled())
					Resource.getInstance().getSound(10).play();
			} else if (index == -2) {
				GameGlobal.pref.setSpinAgain(true);
				button.setText("Free");
				setSpinCount();
			}

			rolling = -1;
		}

	}

	/**
	 * Three parallel arrays sharing one index: the running total of weights, the reward id, and
	 * the wheel texture.
	 */
	static class LotteryInfo {
		public LotteryInfo() {
		}

		Array<Integer> probability = new Array<Integer>();
		Array<Integer> propId = new Array<Integer>();
		Array<TextureRegion> textures = new Array<TextureRegion>();

		public void clear() {
			probability.clear();
			propId.clear();
			textures.clear();
		}
	}

	// Builds cumulative weights; the last two slots are coins (-1) and an extra spin (-2)
	private void updateLotteryInfo() {
		// Only props whose stored count is 0 or more enter the pool. A missing texture is still
		// added as null, so the three arrays stay aligned. For example, two props with weights 10
		// and 20 give totals 10, 30, 47 and 64.
		lottery_info.clear();
		int probability = 0;
		for (int i = 1; i < 20; i++) {
			if (Var.props[i] != null && Var.props[i].type == PropInfo.LOTTERY) {
				if (GameGlobal.pref.getProp(i) >= 0) {
					probability += Var.props[i].prob;
					lottery_info.propId.add(i);
					lottery_info.probability.add(probability);
					TextureRegion region = Resource.getInstance().getTextureRegion(Resource.Always, Var.props[i].resource);
					if (region == null) {
						System.out.println("updateLotteryInfo: texture not found --" + Var.props[i].resource);
					}
					lottery_info.textures.add(region);
				}
			}
		}

		lottery_info.propId.add(-1);
		probability += 17;
		lottery_info.probability.add(probability);
		lottery_info.textures.add(Resource.getInstance().getTextureRegion(Resource.Always, "btn_money"));

		lottery_info.propId.add(-2);
		lottery_info.probability.add(probability + 17);
		lottery_info.textures.add(Resource.getInstance().getTextureRegion(Resource.Always, "btn_pub_spin"));
	}

	/**
	 * Picks a number from 0 up to, but not including, the last total, and returns the first index
	 * whose total is greater. With totals 10, 30, 47 and 64, a pick of 35 returns 2, the coin
	 * reward. The last total always exceeds the pick, so the loop always breaks early. The two
	 * fixed entries add 34, so nextInt never gets zero.
	 */
	private int roll() {
		int maxid = lottery_info.probability.get(lottery_info.probability.size - 1);
		int iroll = GameGlobal.rand.nextInt(maxid);
		int i = 0;
		for (; i < lottery_info.probability.size; i++) {
			if (iroll < lottery_info.probability.get(i))
				break;
		}
		return i;
	}

	public void act(float delta) {
		// ticker starts at 40, above the threshold of 20, so the first frame refreshes the
		// countdown. After that it refreshes every 20 seconds while unlocked.
		super.act(delta);
		if (unlocked) {
			ticker += delta;
			if (ticker > 20f) {
				ticker = 0f;
				updateTime();
			}
		}

	}

	/**
	 * When any free spin is stored, setSpinCount shows it and nothing else happens. Otherwise,
	 * once 12 hours have passed since the last free spin, it grants 5 free spins if VIP is owned
	 * or 1 if not, and restamps the time. Before then it shows the countdown: 19,800,000 ms left
	 * gives 5 h and a remainder of 1,800,000 ms, which is 30 m.
	 */
	private void updateTime() {
		if (unlocked) {
			int count = setSpinCount();
			if (count > 0)
				return;
			long lastFreeSpin = GameGlobal.pref.getLastFreeSpin();
			lastFreeSpin += 1000l * 60 * 60 * 12;
			long now = System.currentTimeMillis();
			if (lastFreeSpin <= now) {
				button.setText("Free");
				int frtimes = 1;
				if (GameGlobal.pref.getProp(17) >= 0) {
					frtimes = 5;
				} else
					frtimes = 1;
				GameGlobal.pref.setSpinCount(frtimes);
				GameGlobal.pref.setLastFreeSpin(System.currentTimeMillis());
				setSpinCount();
			} else {
				time.setVisible(true);
				long hour = (lastFreeSpin - now) / (1000 * 60 * 60);
				long minute = ((lastFreeSpin - now) % (1000 * 60 * 60)) / (1000 * 60);
				time.setText("Next free spin in " + hour + "h " + minute + "m");
			}
		}
	}

	/**
	 * Adds 1 for the spin-again flag to the stored free spins; a negative store counts as 0. Any
	 * positive total is shown as "Free Spin: n" with a "Free" button. A zero total shows the price
	 * and leaves the time label as it was.
	 */
	private int setSpinCount() {
		int count = 0;
		if (GameGlobal.pref.getSpinAgain())
			count += 1;

		int fr = GameGlobal.pref.getSpinCount();
		if (fr > 0)
			count += fr;

		if (count > 0) {
			time.setText("Free Spin: " + count);
			button.setText("Free");
		} else {
			button.setPrice(PRICE);
		}
		return count;
	}
}
