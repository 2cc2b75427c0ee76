/*
 * Runs the main menu: it builds the decor sprites, a title and buttons that bob up and down, and
 * it handles its own events as its listener. Showing the stage slides the title in and runs the
 * daily login check. That check updates the login streak, daily bonus slots and achievements
 * stored in GameGlobal.pref. The play button may open a special offer dialog on the level select
 * stage before switching to it. The back key or an exit event opens an exit dialog when no dialog
 * is open; otherwise it closes the top dialog.
 */
package com.aldatix.tapfrenzy.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.actors.SpriteActor;
import com.aldatix.tapfrenzy.dialog.AchievementNotifier;
import com.aldatix.tapfrenzy.dialog.ExitDialog;
import com.aldatix.tapfrenzy.dialog.OptionDialog;
import com.aldatix.tapfrenzy.dialog.WitchShopDialog;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ExitEvent;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

import java.util.Calendar;

public class MainMenuStage extends MyStage implements EventListener{

    SingleScreen screen;
    SpriteActor girl;
    SpriteActor blocks;

    Image title;
    PetButton play,more;
    private PetButton shop,rate;
    private PetButton setting;

    OptionDialog set;
    public MainMenuStage(float width, float height, boolean stretch, SingleScreen screen) {
        super(width, height, stretch, screen.getBatch());
        this.screen = screen;
        //Loading:
        girl = new SpriteActor(Resource.getInstance().loading.findRegion("bg_renshe"));
        girl.setRotation(90);
        float a = (girl.getWidth() - girl.getHeight()) * 0.5f;
        girl.setPosition(-a,a);

        blocks = new SpriteActor(Resource.getInstance().loading.findRegion("bg_qiangjing"));
        blocks.setX(this.getWidth() - blocks.getWidth());
        title = Resource.getInstance().getImage(Resource.Pre,"bg_title");
        title.addAction(this.MotionGenerate(13,1));
        play = new PetButton(Resource.getInstance().getTextureRegion(Resource.Pre,"btn_pub_play_big"));

        play.addAction(this.MotionGenerate(8,2));
        play.setOrigin(play.getWidth()/2,play.getHeight()/2);

        more = new PetButton(Resource.getInstance().getTextureRegion(Resource.Pre,"btn_pub_moregames"));
        // Same bobbing pattern as MotionGenerate with a rise of 4 over 2 seconds.
        more.addAction(Actions.forever(Actions.sequence(Actions.moveBy(0,4,2),Actions.moveBy(0,-8,2),Actions.moveBy(0, 4, 2))));


        more.setOrigin(more.getWidth()/2,more.getHeight()/2);

        shop = new PetButton(Resource.getInstance().getTextureRegion(Resource.Pre,"btn_pub_shop"));
        shop.addAction(this.MotionGenerate(8,2));
        shop.setOrigin(shop.getWidth()/2,shop.getHeight()/2);


        rate = new PetButton(Resource.getInstance().getTextureRegion(Resource.Pre,"btn_pub_rate"));

        setting = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always,"btn_setting"));
        set = screen.getSettingDialog();

        addActors();
        placeActors();
        addListener(this);
    }

    /**
     * Moves up a over t, down 2a over 2t, then up a over t, so each 4t cycle ends where it began;
     * (13,1) swings the title 13 units up and down every 4 seconds.
     */
    private Action MotionGenerate(float a,float t){
       return Actions.forever(Actions.sequence(Actions.moveBy(0,a,t),Actions.moveBy(0,-2*a,2*t),Actions.moveBy(0, a, t)));
    }
    private void checkDaily(){
        long lastOpen = GameGlobal.pref.getLastTimeOpenGame();
        long nowTime = System.currentTimeMillis();
        // A stored time later than now means the clock went back; the streak is reset and nothing
        // else is checked.
        if(lastOpen > nowTime) {
            GameGlobal.pref.setLastLife(lastOpen);
            GameGlobal.pref.resetContinousDayCount();
        } else {
            //3. 检查时间间隔是否一个星期的限制
            if (lastOpen != -1 && (nowTime - lastOpen) > 7 * 24 * 3600 * 1000) {
                if (GameGlobal.pref.getFirstGame() != Preference.NEVER) {
                    if (GameGlobal.pref.getAchieve(Var.ACHIEVE_WELCOME_BACK) == 0) {
                        GameGlobal.pref.setAchieve(Var.ACHIEVE_WELCOME_BACK, 1);
                        AchievementNotifier ac = SingleScreen.getInstance().getAchivePopDialog();
                        ac.setId(Var.ACHIEVE_WELCOME_BACK);
                        showAchievement(ac);
                    }
                }
            }

            Calendar now_calendar = Calendar.getInstance();
            Calendar pre_calendar = Calendar.getInstance();
            pre_calendar.setTimeInMillis(lastOpen);
            //2.首先检查是否同一时间段：
            if (lastOpen == -1) {
                //第一次登陆游戏的情况，需要计算连续天数
                now_calendar.add(Calendar.DATE, 1);
                GameGlobal.pref.setLastTimeOpenGame(System.currentTimeMillis());
            } else {
                // A second opening on the same calendar day changes nothing.
                if (sameDay(now_calendar, pre_calendar)) {
                    return;   //同一天则不再处理
                }
            }

            //3 检查是否连续。
            pre_calendar.add(Calendar.DATE, 1);
            // The run is kept only when the last opening was exactly the day before today; a
            // longer gap resets the count without storing a new open time.
            if (!sameDay(pre_calendar, now_calendar)) {
                GameGlobal.pref.resetContinousDayCount();
            } else {
                // Example: last opened yesterday with a count of 6, so days becomes 7, which
                // unlocks the achievement once.
                int days = GameGlobal.pref.getDailyBonus() + 1;
                //连续7天则解锁成就
                if ((days == 7) && (GameGlobal.pref.getAchieve(Var.ACHIEVE_ADDICTIVE) == 0)) {
                    GameGlobal.pref.setAchieve(Var.ACHIEVE_ADDICTIVE, 1);
                    AchievementNotifier ac = SingleScreen.getInstance().getAchivePopDialog();
                    ac.setId(Var.ACHIEVE_ADDICTIVE);
                    showAchievement(ac);
                }
                // Days 1 to 7 each have a bonus slot; status 1 makes that day's slot claimable if
                // it was still 0.
                if (days <= 7) {
                    //更新当前的天数
                    GameGlobal.pref.setDailyBonus(days);
                    //检查改天是否可以领取奖励
                    if (GameGlobal.pref.getDailyStatus(days) == 0) {
                        GameGlobal.pref.setDailyStatus(days, 1);
                    }
                } else {
                    // Past day 7 the count resets only once every bonus has been claimed.
                    if (GameGlobal.pref.unclaimedDailyBonus() == 0) {
                        //全部领取则重置天数
                        GameGlobal.pref.resetContinousDayCount();
                    }
                }
                //更新当前的签到时间
                GameGlobal.pref.setLastTimeOpenGame(System.currentTimeMillis());
                // Clearing the offer flag lets checkSpecialOffer show the offer again on the next
                // play.
                GameGlobal.pref.setSpecialOffer(0);
                GameGlobal.pref.setDailyCheck(true);
            }


        }

    }

    private void checkSpecialOffer(LevelSelectStage stage){

            Preference pref = GameGlobal.pref;
            //判断是否需要检测每日特惠的情况。
            if(pref.getProp(2) >=0 ) {
                int specialOffer = pref.getSpecialOffer();
                if (specialOffer == 0) {
                    int random = GameGlobal.rand.nextInt(2);
                    if (random == 1) {
                        stage.showDialog(SingleScreen.getInstance().getSpecialOfferDialog());
                        pref.setSpecialOffer(1);
                    }
                } else {
                    screen.checkSpecialOffer(20);
                }

            }

    }


    /**
     * Compares year, month and day-of-month fields, so two times count as one day in the
     * calendars' time zone regardless of the hour.
     */
    private boolean sameDay(Calendar a,Calendar b){
        if (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
                a.get(Calendar.MONTH) == b.get(Calendar.MONTH) &&
                a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH)) {
                    return true;
        }
        return false;
    }
    /**
     * Returns false when no network time is available; otherwise it overwrites both calendars with
     * the network time and the stored daily bonus time before comparing.
     */
    private boolean sameNtpDay(Calendar now,Calendar c){
       if(GameGlobal.doodle.getNtpTime() < 0){
            return false;
        }else{
            now.setTimeInMillis(GameGlobal.doodle.getNtpTime());
            c.setTimeInMillis(GameGlobal.pref.getNtpTimeForDailyBonus());
            return sameDay(now, c);
       }
    }
    class ExitCallback implements PopCallback{
		ExitDialog dialog;
		public ExitCallback(ExitDialog d){
			dialog = d;
		}
		@Override
		public void onComplete(boolean isOk) {
			if(isOk){
				GameGlobal.pref.setLastLogout(System.currentTimeMillis());
				Gdx.app.exit();
			}else{
				dialog.hide();
			}
		}
		
	}
	private void showExitDialog(){
		ExitDialog dialog = new ExitDialog();

        dialog.setCallback(new ExitCallback(dialog));
        showDialog(dialog);
	}
	public void addActors(){
		addActor(blocks);
		addActor(girl);
		addActor(title);
		addActor(play);
		addActor(more);
		addActor(shop);
		addActor(rate);
		addActor(setting);


	}
	@Override
	public void callbackBeforeShow() {
		// Starts the title at the top edge and swings it down to the spot placeActors uses; with a
		// 1920-pixel screen, integer math gives 1920*40/1200 = 64, so it lands at y 784.
		title.setPosition(15, getHeight());
		title.addAction(Actions.moveTo(15, Gdx.graphics.getHeight()
                * 40 / 1200 + 1200 - 480, 0.5f, Interpolation.swingOut));
        checkDaily();
	}
	/**
	 * Returns true for every event, so this listener consumes everything that reaches the stage.
	 */
	@Override
	public boolean handle(Event e) {
		if (e instanceof ButtonEvent) {
			ButtonEvent be = (ButtonEvent) e;
			Actor actor = be.getTarget();
			if (actor == play) {
				LevelSelectStage levelSelectStage = screen.getLevelSelectStage(); 
				checkSpecialOffer(levelSelectStage);
				screen.setStage(levelSelectStage);
			} else if (actor == setting) {
                showDialog(set);
            } else if(actor == more){
                GameGlobal.doodle.moreGames();
            } else if(actor == rate){
                GameGlobal.doodle.rate();
            } else if(actor == shop){
                showDialog(new WitchShopDialog());
            }
		} else if(e instanceof ExitEvent){
            showExitDialog();
        } else if(backKeyPressed(e)) {
            // top counts open dialogs on the stack, so back closes only the newest one.
            if(top == 0){//当没有对话框的时候。
                showExitDialog();
            } else {
                dialogStack[top-1].hide();
            }
        }
		return true;
	}

	
	public void placeActors(){
		// Integer division on the screen height; at 1920 pixels y is 64 and offset is 24, placing
		// play at 640, more at 488 and shop at 334.
		final float y = Gdx.graphics.getHeight() * 40 / 1200;
		final float offset = Gdx.graphics.getHeight() * 15 / 1200;
		title.setPosition(15, 1200 - 480 + y);
		play.setPosition(228, 1200 - 672 + 2 * offset + y);
        more.setPosition(228, 1200 - 800 + offset + y);
		shop.setPosition(228,1200-930+y);
		// Setting sits in the top-right corner with rate directly to its left.
		setting.setPosition(this.getWidth() - setting.getWidth(),this.getHeight() - setting.getHeight());
		rate.setPosition(this.getWidth() - setting.getWidth() - rate.getWidth(),this.getHeight() - rate.getHeight());
        set.setPosition(681, 1087);
	}
	
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Only the first pointer is handled; extra fingers are ignored.
		if(pointer >=1)
			return false;
		return super.touchDown(screenX, screenY, pointer, button);
	}
}
