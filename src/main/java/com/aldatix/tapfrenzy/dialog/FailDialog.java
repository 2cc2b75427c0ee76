/*
 * Shows a full-screen mask with a word image and a second sprite stacked in one group, shrinks
 * that group into place, then hides itself after a pause. What follows depends on the GameStage's
 * operated flag. When it is unset, level select is loaded. When it is set, the GameFailDialog
 * created here is shown, and during setup a life is taken, the loss counter is raised and
 * achievement 10 may be granted. setReason chooses the word texture for the failure cause and logs
 * a Level_Failed event with the current level id.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.aldatix.loader.Game2LevelSelectLoader;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.Mask;
import com.aldatix.tapfrenzy.actors.SpriteActor;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.vars.Var;

public class FailDialog extends Dialog {
	public static final int GIVEUP=-1;
	public static final int SCORE = 3;
	public static final int CLEAR = 4;
	public static final int COLLECT = 5;
	public static final int COLOR = 6;
	public static final int INGOING_LOST_TOOMANY_DIAMONDS = 7;
	public static final int INGOING_LOST_TOOMANY_BLOCKS=8;
	/**
	 * Covers the whole stage; its bounds are only set in callbackBeforeShow, so it has no size
	 * until the dialog is first shown.
	 */
	Mask mask = new Mask();
	private Group mWordAndGirl;
	private SpriteActor mGirl;
	private SpriteActor mWord;
	/**
	 * Built once in the constructor and reused for every failure; it is shown from the
	 * end-of-animation callback only when the stage was operated.
	 */
	public GameFailDialog gameFailDialog;
	
	public FailDialog() {
		this.addActor(mask);
		//创建单词，女孩，并加入到组中
		mWordAndGirl = new Group();
		this.addActor(mWordAndGirl);
		mGirl = new SpriteActor(Resource.getInstance().getTextureRegion(
				Resource.Always, "btn_tuichu"));
		mWord = new SpriteActor(Resource.getInstance().getTextureRegion(
				Resource.Text, "bg_target_faild_word", 3));
		mWordAndGirl.addActor(mGirl);
		mWordAndGirl.addActor(mWord);
		
		//创建GameFailDialog
		gameFailDialog = new GameFailDialog();
	}
	
	/**
	 * The group gets the wider child's width and the sum of both heights, and is centered on the
	 * stage. The narrower child is centered horizontally, and the sprite sits above the word.
	 * Example: word 400x100, sprite 300x200, stage 720x1280 gives a 400x300 group at (160, 490),
	 * with the sprite at x=50, y=100. This assumes the stage passed in is a GameStage.
	 */
	@Override
	public void callbackBeforeShow(MyStage stage) {
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		if(mWord.getWidth()>mGirl.getWidth()){
			mWordAndGirl.setSize(mWord.getWidth(), mWord.getHeight()+mGirl.getHeight());
			mWordAndGirl.setPosition(
					(stage.getWidth() - mWordAndGirl.getWidth()) / 2,
					(stage.getHeight() - mWordAndGirl.getHeight()) / 2);
			mGirl.setPosition((mWordAndGirl.getWidth()-mGirl.getWidth())/2, mWord.getHeight());
		}else{
			mWordAndGirl.setSize(mGirl.getWidth(), mWord.getHeight()+mGirl.getHeight());
			mWordAndGirl.setPosition(
					(stage.getWidth() - mWordAndGirl.getWidth()) / 2,
					(stage.getHeight() - mWordAndGirl.getHeight()) / 2);
			mWord.setX((mWordAndGirl.getWidth()-mWord.getWidth())/2);
			mGirl.setY(mWord.getHeight());
		}
		
		// The group starts enlarged at 1.8 and its origin is moved to its center, so the scaleTo
		// below shrinks it to 0.8 around the middle rather than the lower-left corner.
		mWordAndGirl.setScale(1.8f);
		mWordAndGirl.setOrigin(mWordAndGirl.getWidth()/2, mWordAndGirl.getHeight()/2);
		final GameStage stg = (GameStage)stage;
		// The group animates for 0.6s, holds for 0.8s, then hides. Without operated it goes
		// straight to level select; otherwise it opens the detailed fail dialog.
		mWordAndGirl.addAction(
				Actions.sequence(
						Actions.scaleTo(0.8f, 0.8f, 0.6f, Interpolation.pow2Out),
						Actions.delay(0.8f),									
						Actions.run(new Runnable() {
							@Override
							public void run() {
								FailDialog.this.hide();
								if(!stg.operated){
									SingleScreen.getInstance().loading(new Game2LevelSelectLoader());
								}else{
									stg.showDialog(gameFailDialog);
								}
							}
						})
				)
		);
		// A life is taken only when operated is set.
		if(stg.operated){
			int lifes = GameGlobal.pref.getLifes();
			// The last-life time is stamped only when the count before the decrement equals 9
			// (getProp(15) nonnegative) or 6 (otherwise); any other count leaves it unchanged.
			if (lifes == (GameGlobal.pref
					.getProp(15) >= 0 ? 9 : 6))
				GameGlobal.pref.setLastLife(System.currentTimeMillis());
			
			lifes -= 1;
			GameGlobal.pref.setLifes(lifes);
			
			int loseLife = GameGlobal.pref.getLoseLife();
			loseLife += 1;
			GameGlobal.pref.setLoseLife(loseLife);
			// Granted at most once: the flag goes from 0 to 1 the first time the count reaches
			// 100, so later failures skip the popup.
			if(loseLife >= 100){
				if(GameGlobal.pref.getAchieve(10) == 0){
					GameGlobal.pref.setAchieve(10, 1);
					SingleScreen.getInstance().getAchivePopDialog().setId(10);
					stage.showAchievement(SingleScreen.getInstance().getAchivePopDialog());
				}
			}
		}
		SingleScreen.getInstance().setMusic(8, false);
	}
	
	@Override
	public void hide() {
		super.hide(null);
	}
	
	/**
	 * Each known reason swaps the word's texture region and sets a readable description for
	 * analytics. An unlisted value keeps the current texture and logs "No Reason".
	 */
	public void setReason(int reason){
		String desc = "No Reason";
		switch (reason) {
		case GIVEUP:
			mWord.setTextureRegion(Resource.getInstance().getTextureRegion(
					Resource.Text, "bg_target_faild_word", -1));
			desc="Giveup";
			break;
		case SCORE:
			mWord.setTextureRegion(Resource.getInstance().getTextureRegion(
					Resource.Text, "bg_target_faild_word", 3));
			desc = "Gain engough score";
			break;
		case CLEAR:
			mWord.setTextureRegion(Resource.getInstance().getTextureRegion(
					Resource.Text, "bg_target_faild_word", 4));
			desc = "Clear the screen";
			break;
		case COLLECT:
			mWord.setTextureRegion(Resource.getInstance().getTextureRegion(
					Resource.Text, "bg_target_faild_word", 5));
			desc = "Collect engough diamonds";
			break;
		case COLOR:
			mWord.setTextureRegion(Resource.getInstance().getTextureRegion(
					Resource.Text, "bg_target_faild_word", 6));
			desc = "Color Blocks";
			break;
		case INGOING_LOST_TOOMANY_DIAMONDS:
			mWord.setTextureRegion(Resource.getInstance().getAtlas("world/wood.atlas").findRegion("Lost-too-many-stardusts"));
			desc = "Lost too many diamonds";
			break;
		case INGOING_LOST_TOOMANY_BLOCKS:
			mWord.setTextureRegion(Resource.getInstance().getAtlas("world/wood.atlas").findRegion("Lost-too-many-blocks"));
			desc="Lost too many blocks";
			break;
		default:
			break;
		}
		// Drops any pending actions on the group, including a scale-and-hide sequence already
		// queued by callbackBeforeShow.
		mWordAndGirl.clearActions();
		String[] keys = {"Level","Reason"};
		String[] vals = {String.valueOf(Var.levelId),desc};
		GameGlobal.doodle.logEvent("Level_Failed", keys, vals);
	}
}
