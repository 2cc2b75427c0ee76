/*
 * Builds the in-game skill bar from three fixed boosters, a fourth lottery slot and a change
 * button. Selection lives in the shared statics Var.slot (the index of the chosen actor, or -1)
 * and Var.prop (the booster id, or 0). onClick sets these, unUseProp clears them, and useProp
 * spends one of the selected booster from GameGlobal.pref and refreshes its actor. Counts stored
 * in the preferences decide each button's state: a negative count locks it, zero opens a buy
 * dialog, and a positive count lets it be selected. Buy and lottery dialogs report back through
 * PopCallback, which refreshes the affected slot.
 */
package com.aldatix.tapfrenzy.groups.gamestage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.aldatix.tapfrenzy.AchievementHelper;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.ImageButton;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.HalfImage;
import com.aldatix.tapfrenzy.dialog.BuyPropDialog;
import com.aldatix.tapfrenzy.dialog.LotteryDialog;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.vars.Var;

public class PropertyGroup extends Group {
	/**
	 * Index i here matches prop[i] for i from 0 to 2; the fourth slot takes its booster from
	 * Var.lottery instead.
	 */
	private final static int[] PROPS = {Var.PROP_HAMMER, Var.PROP_NEBULA, Var.PROP_METEOR};
	private final PropActor[] prop = new PropActor[4];
	/**
	 * Counts the boosters spent since the last setup and feeds the ACHIEVE_BOOSTERS_RUSH check.
	 */
	private int usedProps = 0;
	private final GameStage mStage;
	private final TextureRegionDrawable lock;

	private Image lotteryBackground;
	public ImageButton btnChange;

	public PropertyGroup(GameStage stage) {
		mStage = stage;
		lock = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pub_lock");
		prop[0] = new PropActor(Resource.getInstance().getTextureRegion(Resource.Always, "btn_pub_chuizi"), true);
		prop[1] = new PropActor(Resource.getInstance().getTextureRegion(Resource.Always, "btn_pub_candy"), true);
		prop[2] = new PropActor(Resource.getInstance().getTextureRegion(Resource.Always, "btn_pub_star"), true);
		prop[3] = new PropActor(Resource.getInstance().getTextureRegion(Resource.Always, "btn_pub_lock"), false);

		HalfImage background = new HalfImage(Resource.getInstance().getTextureRegion(Resource.Game,
				"bg_game_skillbar_background", -1));
		lotteryBackground = Resource.getInstance().getImage(Resource.Game, "bg_game_skillbar_background", 2);

		btnChange = new ImageButton(Resource.getInstance()
				.getTextureRegion(Resource.Game, "bg_skill_background_gengxin"));

		addActor(background);
		addActor(lotteryBackground);
		addActor(btnChange);
		for(int i = 0; i < prop.length; ++i){
			addActor(prop[i]);
		}
		positionActors();
		setup();
	}

	/**
	 * Sets only x, so every child keeps y = 0; the lottery background at 531 sits just behind
	 * prop[3] at 559.
	 */
	private void positionActors(){
		prop[0].setX(67);
		prop[1].setX(196);
		prop[2].setX(325);
		prop[3].setX(559);

		lotteryBackground.setX(531);
		btnChange.setPosition(682, 14);
	}

	/**
	 * Spends one booster of type n, clamped at zero, so a count of 3 becomes 2 and a count of 0
	 * stays 0. It then runs two achievement checks, the second one against the running usedProps
	 * total.
	 */
	private void propDec(int n){
		int cnt = GameGlobal.pref.getProp(n);
		if(cnt < 1){
			cnt = 0;
		} else {
			--cnt;
		}
		GameGlobal.pref.setProp(n, cnt);
		if(AchievementHelper.check(Var.ACHIEVE_BOOSTERS_APPRENTICE, 0)){
			SingleScreen.getInstance().getAchivePopDialog().setId(Var.ACHIEVE_BOOSTERS_APPRENTICE);
			mStage.showAchievement(SingleScreen.getInstance().getAchivePopDialog());
		}
		++usedProps;
		if(AchievementHelper.check(Var.ACHIEVE_BOOSTERS_RUSH, usedProps)){
			SingleScreen.getInstance().getAchivePopDialog().setId(Var.ACHIEVE_BOOSTERS_RUSH);
			mStage.showAchievement(SingleScreen.getInstance().getAchivePopDialog());
		}
	}

	public PropActor getProperty(int n) {
		return prop[n];
	}

	/**
	 * The result is true only when a locked booster (negative count) is tapped; every other path
	 * returns ret, which stays false.
	 */
	public boolean onClick(Actor actor) {
		boolean ret = false;
		for(int i = 0; i < 3; ++i){
			if(actor == prop[i]){
				int cnt = GameGlobal.pref.getProp(PROPS[i]);
				if(cnt < 0) return true;
				if(cnt == 0){
					// Clears any selection and records the tapped booster in Var.prop before the
					// buy dialog opens; the callback resets Var.prop to 0 afterwards.
					unUseProp();
					Var.prop = PROPS[i];
					BuyPropDialog dialog = SingleScreen.getInstance().getBuyPropDialog();
					dialog.setDipatchedBy("In Game");
					dialog.setCallback(new BuyPropCallback(prop[i]));
					mStage.showDialog(dialog);
				} else {
					// Tapping works as a toggle. With slot 1 chosen, tapping slot 1 leaves nothing
					// chosen, because unUseProp clears it and reselection is skipped. Tapping slot
					// 2 instead moves the choice to slot 2.
					int oldprop = Var.slot;
					unUseProp();
					if(oldprop != i){
						Var.slot = i;
						Var.prop = PROPS[i];
						prop[i].choose();
					}
				}
			}
		}

		if(actor == prop[3]){
			// The fourth slot responds only while the first slot preference is set.
			if(GameGlobal.pref.getSlot1()){
				int n = GameGlobal.pref.getProp(Var.lottery);
				if(Var.lottery > 0 && n > 0){
					// These two booster types open a use dialog instead of becoming the selected
					// booster.
					if(Var.lottery == Var.PROP_SECOND || Var.lottery == Var.PROP_MOVE){
						mStage.showUsePropertyDialog();
					} else {
						int oldprop = Var.slot;
						unUseProp();
						if(oldprop != 3){
							Var.prop = Var.lottery;
							Var.slot = 3;
							prop[3].choose();
						}
					}
				} else {
					// With no lottery booster owned, marks slot 3 and sets Var.lottery to -1
					// before opening the lottery. On success it refreshes the slot and drops the
					// slot mark.
					unUseProp();
					Var.slot = 3;
					Var.lottery = -1;
					LotteryDialog dialog = SingleScreen.getInstance().getLotteryDialog();
					dialog.setDipatchedBy("In Game");
					dialog.setCallback(new PopCallback() {

						@Override
						public void onComplete(boolean success) {
							if(success){
								updateSlotProp();
								Var.slot = -1;
							}
						}
					});
					mStage.showDialog(dialog);
				}
			}
		}
		// Opens the same lottery dialog under a different dispatcher tag; on success it refreshes
		// the fourth slot.
		if(actor == btnChange){
			unUseProp();
			LotteryDialog dialog = SingleScreen.getInstance().getLotteryDialog();
			dialog.setDipatchedBy("Buy_Property");
			dialog.setCallback(new PopCallback() {
				
				@Override
				public void onComplete(boolean success) {
					if(success)
						updateSlotProp();
				}
			});
			mStage.showDialog(dialog);
		}

		return ret;
	}

	/**
	 * Resets the counters and the selection, unchooses every actor and reloads all counts. The bar
	 * shifts to x = 10 when the fourth slot is shown and to x = 147 when only the three fixed
	 * boosters are.
	 */
	public void setup() {
		usedProps = 0;
		Var.slot = -1;
		Var.prop = 0;
		for(int i = 0; i < prop.length; ++i){
			prop[i].unChoose();
			updateProp(i);
		}
		if(GameGlobal.pref.getSlot1() || GameGlobal.pref.getSlot2()){
			lotteryBackground.setVisible(true);
			prop[3].setVisible(true);
			btnChange.setVisible(true);
			setX(10);
		} else {
			setX(147);
			lotteryBackground.setVisible(false);
			prop[3].setVisible(false);
			btnChange.setVisible(false);
		}	
	}

	/**
	 * The range check skips the -1 "none" value; Var.prop is cleared even when nothing was chosen.
	 */
	public void unUseProp(){
		if(Var.slot >= 0 && Var.slot < 4){
			prop[Var.slot].unChoose();
			Var.slot = -1;
		}
		Var.prop = 0;
	}

	/**
	 * Any n outside 0 to 3 does nothing. For the fixed boosters, a negative count both hides the
	 * badge and installs the lock icon.
	 */
	public void updateProp(int n){
		switch(n){
		case 0:
		case 1:
		case 2:
			int count = GameGlobal.pref.getProp(PROPS[n]);
			prop[n].setNum(count);
			if(count < 0){
				prop[n].lock();
			} else {
				prop[n].setIcon(Resource.getInstance().getPropDrawable(PROPS[n]));
			}
			break;
		case 3:
			updateSlotProp();
		}
	}

	/**
	 * With the first slot preference off, only the lock icon is set. Otherwise an owned lottery
	 * booster shows its icon and count, while none shows an empty icon with the plus badge.
	 */
	public void updateSlotProp(){
		if(GameGlobal.pref.getSlot1()){
			int lotteryProp = Var.lottery;
			int count = GameGlobal.pref.getProp(lotteryProp);
			if(count > 0 && lotteryProp > 0){
				prop[3].setIcon(Resource.getInstance().getPropDrawable(lotteryProp));
				prop[3].setNum(count);
			} else {
				prop[3].setIcon(null);
				prop[3].setNum(0);
			}
			prop[3].unChoose();
		} else {
			prop[3].setIcon(lock);
		}
	}

	/**
	 * Needs a current selection; it spends the Var.prop booster and refreshes the selected slot
	 * but leaves the selection in place.
	 */
	public void useProp(){
		if(Var.slot >= 0 && Var.slot < 4){
			propDec(Var.prop);
			updateProp(Var.slot);
		}
	}

	/**
	 * On success it plays the purchase effect, plus a sound for the fixed boosters. Either way it
	 * refreshes the matching slot and resets Var.prop.
	 */
	public class BuyPropCallback implements PopCallback{
		PropActor prop;

		public BuyPropCallback(PropActor prop){
			this.prop = prop;
		}

		@Override
		public void onComplete(boolean success) {
			if(success){
				prop.buy();
				for(int i = 0; i < 3; ++i){
					if(prop == PropertyGroup.this.prop[i]){
						Resource.getInstance().playSound(Var.FX_PURCASED);
					}
				}
			}
			for(int i = 0; i < 4; ++i){
				if(prop == PropertyGroup.this.prop[i]){
					updateProp(i);
				}
			}
			Var.prop = 0;
		}	
	}
}
