/*
 * Presents a seven-day login reward: six DailyActor tiles granting (i+1)*10 coins, and a larger
 * seventh slot granting 10 of prop 2. Each slot's status is read from GameGlobal.pref just before
 * the dialog shows. Claims arrive through handle as ButtonEvent, write the new status and reward
 * back to the preferences, and update the visuals at once. When GameGlobal.kIsCheatingTime is set,
 * the streak is reset, every slot is grayed, and any press other than close or the day-7 claim
 * closes the dialog. The dialog slides in from the top of the stage and slides back out on hide.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.CoinAnimation;
import com.aldatix.tapfrenzy.actors.DailyActor;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.aldatix.tapfrenzy.vars.Var;

public class DailyDialog extends AdsDialog implements EventListener{
	Image bgDown2=Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
	Image bgBig2=Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");
	Image bgTitleDown=Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
	PetButton close=new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
	Label title= new Label("Daily Bonus",GameGlobal.titleStyle);
	//Daily roll group
	DailyActor[] day;
	Image day7;
	Image day7Finish;
	PetButton claim;
	Image hammer;
	Image yes;
	Image light;
	Label reward;
	Label day7Label;
	Label desc;
	
	public DailyDialog(){
		super(3);
		title.setAlignment(Align.center);
		title.setWidth(322);
		title.setHeight(62);
		title.setWrap(false);
		day=new DailyActor[6];
		for(int i=0;i<6;i++){
			// Reward passed to each tile: index 0 gives 10 and index 5 gives 60.
			day[i]=new DailyActor((i+1)*10);
			day[i].title.setText("Day"+(i+1));
		}
		day7=new Image(Resource.getInstance().getTextureRegion(Resource.Pre, "bg_daily_list"));
		day7Finish=Resource.getInstance().getImage(Resource.Pre, "bg_daily_list_yellow");
		claim=new PetButton(Resource.getInstance().getTextureRegion(Resource.Pre, "btn_pub_claim"));
		hammer=new Image(Resource.getInstance().getPropDrawable(2));
		yes=new Image(Resource.getInstance().getTextureRegion(Resource.Always,"btn_select_skillbar_orange_success"));
		
		light=Resource.getInstance().getImage(Resource.Pre, "_0002_guang");
		light.setOrigin(light.getWidth() / 2, light.getHeight() / 2);
		light.addAction(Actions.forever(Actions.rotateBy(-360, 2.5f)));
		
		reward = new Label("x10", GameGlobal.fghStyle);
		reward.setFontScale(1.16666666f);
		reward.setAlignment(Align.center);
		reward.setBounds(584, 154, 84, 31);
		//desc
		day7Label = new Label("Day7", GameGlobal.titleStyle);
		day7Label.setFontScale(0.77777777778f);
		day7Label.setAlignment(Align.center);
		day7Label.setWidth(92);
		day7Label.setHeight(42);
		desc = new Label("Get 10 Hammers for free by playing the game for 7 consecutive days!", GameGlobal.fgdStyle);
		desc.setAlignment(Align.left);
		desc.setBounds(65, 49, 502, 90);
		desc.setWrap(true);
		addActors();
		placeActors();
		addListener(this);
	}
	/**
	 * Sets the day-7 actors for one of three states. FINISH shows the finished backdrop and the
	 * check mark and hides the claim button. CLAIM shows the button, the glow and the full-color
	 * reward. GRAY dims everything and hides the glow and the button. Any other value leaves the
	 * current visuals untouched.
	 */
	private void setDay7Status(int state) {
		switch(state){
		case DailyActor.FINISH: // finish
			claim.setVisible(false);
			day7Finish.setVisible(true);
			day7.setVisible(false);
			
			hammer.setColor(Color.WHITE);
			light.setVisible(true);
			yes.setVisible(true);
			reward.setVisible(false);
			break;
		case DailyActor.CLAIM:  // ready
			claim.setVisible(true);
			day7Finish.setVisible(false);
			day7.setVisible(true);
			day7.setColor(Color.WHITE);
			
			hammer.setColor(Color.WHITE);
			reward.setVisible(true);
			reward.setColor(Color.WHITE);
			light.setVisible(true);
			yes.setVisible(false);
			break;
		case DailyActor.GRAY:  // none 
			claim.setVisible(false);
			day7Finish.setVisible(false);
			day7.setVisible(true);
			day7.setColor(Color.GRAY);
			reward.setVisible(true);
			reward.setColor(Color.GRAY);
			hammer.setColor(Color.GRAY);
			light.setVisible(false);
			yes.setVisible(false);
			break;
		default:
			break;
		}
	}
	public void addActors(){
		addActor(bgTitleDown);
		addActor(close);
		addActor(bgDown2);
		addActor(bgBig2);
		addActor(day7Label);
		addActor(desc);
		addActor(title);
		for(int i=0;i<6;i++)	addActor(day[i]);
		addActor(day7);
		addActor(day7Finish);
		addActor(light);
		addActor(claim);
		addActor(hammer);
		addActor(reward);
	
		addActor(yes);
	}
	
	@Override
	public void callbackAfterHide() {
		((LevelSelectStage)stage).updateDailyNum();
		super.callbackAfterHide();
	}
	@Override
	public void callbackBeforeShow(MyStage stage) {
		//update status
		int num = 0;
		
		if (!GameGlobal.kIsCheatingTime) {
			int status = 0;
			for(int i=0;i<6;i++){
				status=GameGlobal.pref.getDailyStatus(i+1);
				if (status!=DailyActor.GRAY) num++;
				day[i].setStatus(status);
			}
			status=GameGlobal.pref.getDailyStatus(7);
			setDay7Status(status);
		}else{
			// In cheating mode the stored streak is cleared and no slot, day 7 included, can be
			// claimed.
			GameGlobal.pref.resetContinousDayCount();
			for(int i=0;i<6;i++){
				day[i].setStatus(DailyActor.GRAY);
			}
			setDay7Status(DailyActor.GRAY);
		}
		// The centered target is computed first. The dialog is then placed at stage height, above
		// the visible area, and moved down to y over 0.5 s with a swingOut overshoot.
		float x = stage.getWidth() / 2 - background.getWidth();
		float y = (stage.getHeight() - background.getHeight()) / 2;
		setPosition(
				x,
				stage.getHeight()
		);
		addAction(Actions.moveTo(x, y, 0.5f, Interpolation.swingOut));
		super.callbackBeforeShow(stage);
		//analytics
		String eventType[] = {"Continuous", "Level"};
		String eventDetail[] = {String.valueOf(num), String.valueOf(Var.levelId)};
		GameGlobal.doodle.logEvent("DailyBonus_Open", eventType, eventDetail);
	}
	
	@Override
	public boolean handle(Event event) {
		if (event instanceof ButtonEvent) {
			Actor target = event.getTarget();
			if (target == close){
				hide();
			}else if(target==claim){
				//claim the day STATUS_FINISH
				Preference pref=GameGlobal.pref;
				
				// Day 7 is marked FINISH before the reward is added, then the visuals switch to
				// FINISH, which hides the claim button.
				pref.setDailyStatus(7, DailyActor.FINISH);
				int hammers=pref.getProp(2);
				// Adds 10 to prop 2 only when the stored count is not negative; e.g. 3 becomes 13.
				if(hammers>=0) {
					hammers+=10;
					pref.setProp(2, hammers);
				}
				setDay7Status(DailyActor.FINISH);
				GameGlobal.pref.setDailyStatus(7, DailyActor.FINISH);
				Resource.getInstance().playSound(Var.FX_PURCHASED_SHOP);
			}else{
				if (!GameGlobal.kIsCheatingTime) {
					for(int i=0;i<6;i++){
						// Matches the pressed actor against each tile's claim button; tile i
						// rewards (i+1)*10 coins, so pressing day[2] adds 30.
						if(target==day[i].claim){
							Preference pref = GameGlobal.pref;
							pref.setDailyStatus(i+1, DailyActor.FINISH);
							int coin = pref.getCoins();
							coin += (i+1)*10;
							String type[] = {"Type", "Coins"};
							String detail[] = {"DailyBonus" , String.valueOf((i+1)*10)};
							GameGlobal.doodle.logEvent("Coins_Freely", type, detail);
							pref.setCoins(coin);
							day[i].setStatus(DailyActor.FINISH);
							// Declared final so the anonymous Runnable can reach it; the label
							// floats up 100 units over 0.6 s and then removes itself from the
							// dialog.
							final CoinAnimation animation = new CoinAnimation("+" + (i + 1) * 10);
							animation.setPosition(day[i].getX(), day[i].getY());
							animation.addAction(Actions.sequence(Actions.moveBy(0, 100, 0.6f),
									Actions.run(new Runnable() {
										@Override
										public void run() {
											animation.remove();
										}
									})));
							addActor(animation);
							Resource.getInstance().playSound(Var.FX_COINS);
							//first ,time offer
							if (i == 0) {
								String startTime = GameGlobal.pref.getString("timeoffer");
								if(startTime!=null && !startTime.equals("")){
									return false;
								}
								
								GameGlobal.pref.setLastTimeOffer();
								LevelSelectStage levelStage = (LevelSelectStage) stage;
								levelStage.updateTimeOffer();
								levelStage.updateDailyNum();
								levelStage.showDialog(levelStage.limitDialog);
							}
							
							// Every path through handle returns false, so these presses are never
							// reported as handled.
							return false;
						}
					}
				} else {
					// In cheating mode, any press other than close or the day-7 claim resets the
					// streak again and closes the dialog.
					GameGlobal.pref.resetContinousDayCount();
					hide();
				}
			}
		}
		return false;
	}
	@Override
	public void hide() {
		// Slides back up to stage height over 0.5 s with swingIn while the base hide runs.
		addAction(Actions.moveTo(
				getX(),
				stage.getHeight(), 0.5f, Interpolation.swingIn));
		super.hide(null);
	}
	
	
	
	
	
	
	
	public void placeActors(){
		// Coordinates are inside the dialog: day tiles form a row of three at y=453 and a second
		// row of three at y=191, with the day-7 slot to their right.
		bgDown2.setPosition(473, 652);
		bgBig2.setPosition(242, 663);
		bgTitleDown.setPosition(187, 742);
		close.setPosition(545, 651);
		title.setPosition(226, 786);
		day[0].setPosition(100, 453);
		day[1].setPosition(306, 453);
		day[2].setPosition(518, 453);
		day[3].setPosition(72, 191);
		day[4].setPosition(230, 191);
		day[5].setPosition(389, 191);
		
		day7.setPosition(549,143);
		day7Finish.setPosition(549,143);
		claim.setPosition(568, 48);
		day7Label.setPosition(579,338);
		hammer.setPosition(567,180);
		light.setPosition(554,175);
		yes.setPosition(569, 209);
	}
}
