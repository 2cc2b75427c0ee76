/*
 * Builds a fixed-coordinate results panel inside one group, bottom, that holds the level title,
 * the level's goals with icons, the score and best score, and close, replay and shop buttons. On
 * each show, callbackBeforeShow fills these from the current level and the GameStage agent and
 * places bottom lower when ads are shown. setStatus marks which goals failed, and setTarget swaps
 * those icons for the fail icon, so setStatus has to run before the dialog is shown. Replay either
 * opens the buy-life dialog or hides and opens the prepare dialog; close and back slide the panel
 * out and load level select.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.aldatix.loader.Game2LevelSelectLoader;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.ImageButton;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.MyGame;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.HalfImage;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.tile.ShopButton;
import com.aldatix.tapfrenzy.vars.Var;

import java.text.DecimalFormat;

public class GameFailDialog extends AdsDialog {
	
	/**
	 * Written only by setStatus; a false value makes setTarget draw the matching goal with
	 * target_fail instead of its goal icon.
	 */
	boolean sec;
	boolean main;
	Group top;

	/**
	 * Every visible child is added to this group, so moving bottom shifts the whole panel;
	 * callbackBeforeShow sets its Y and hide slides it down.
	 */
	Group bottom = new Group();
	Label title;
	
	/**
	 * Goal icons loaded once per dialog instance; setTarget assigns them to main_desc and sec_desc
	 * based on the level's goal types.
	 */
	private TextureRegionDrawable target_clear = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always,
					"btn_target_cleanup");
	private TextureRegionDrawable target_score = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always, "btn_score");
	private TextureRegionDrawable target_collect = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always,
					"btn_target_Stardusts");
	private TextureRegionDrawable target_color = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always,
					"btn_target_Specified");
	private TextureRegionDrawable target_step = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always, "btn_target_move");
	private TextureRegionDrawable target_time = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always, "btn_target_seconds");
	private TextureRegionDrawable target_fail = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always, "btn_target_fail");
	
	ImageButton close;
	HalfImage bg_target;
	Image sec_desc;
	Image main_desc;
	Label target1;
	Label target2;
	Table table;
	
	Label score;
	Label best;
	PetButton replay;
	ShopButton shop;

	ButtonListener btnListener;
	
	public GameFailDialog() {
		super(-1, false);
		HalfImage bg_star = new HalfImage(Resource.getInstance().getTextureRegion(
				Resource.Always, "bg_denglu"));
		bg_star.setPosition(142, -63);
		bottom.addActor(bg_star);
		
		
		Image bg = Resource.getInstance().getImage(Resource.Always, "bg_background");
		bg.setScale(2);
		bg.setOrigin(0, 0);
		bg.setPosition(23, 67);
		bottom.addActor(bg);

		Image title_plank = Resource.getInstance().getImage(Resource.Always, "bg_title_background");
		title_plank.setPosition(149, 797);
		bottom.addActor(title_plank);
		Group g = new Group();
		g.setRotation(6.0095654f);
		g.setPosition(223, 844);
		title = new Label ("Level 001", GameGlobal.titleStyle);
		title.setFontScale(1.1555556f);
		title.setAlignment(Align.center);
		g.addActor(title);
		bottom.addActor(g);
		close = new ImageButton(Resource.getInstance().getTextureRegion(
				Resource.Always, "bg_quite"));
		close.setPosition(566, 724);
		bottom.addActor(close);
		Image board_close = Resource.getInstance().getImage(Resource.Always, "bg_quite2");
		board_close.setPosition(482, 770);

		bottom.addActor(board_close);
		Image blackBg = Resource.getInstance().getImage(Resource.Always, "bg_background2");
		blackBg.setPosition(196, 752);
		bottom.addActor(blackBg);
		Image  target_plane = Resource.getInstance().getImage(Resource.Game, "bg_target_background_up");
		target_plane.setPosition(140, 176);
		bottom.addActor(target_plane);
		bg_target = new HalfImage(Resource.getInstance().getTextureRegion(
				Resource.Game, "bg_target_failed"));
		bg_target.setPosition(105, 356);
		bottom.addActor(bg_target);
		
		// The two goal icons and the two goal labels are not added to bottom here; setTarget
		// places them in the table on each show.
		sec_desc = Resource.getInstance().getImage(Resource.Always, "btn_target_fail");
		sec_desc.setPosition(120,407);
		
		main_desc = Resource.getInstance().getImage(Resource.Always, "btn_target_fail");
		main_desc.setPosition(120,495);
		
		target1 = new Label("Get 5642 Points", GameGlobal.targetStyle);
		target1.setFontScale(1.0625f);
		target1.setAlignment(Align.left);
		target1.setBounds(180, 501, 314, 45);
		
		target2 = new Label("Clear 80% of the blocks", GameGlobal.targetStyle);
		target2.setFontScale(1.0625f);
		target2.setAlignment(Align.left);
		target2.setBounds(180, 410, 333, 45);
		
		table = new Table();
		bottom.addActor(table);
		
		score = new Label("Score:00000", GameGlobal.targetStyle);
		score.setFontScale(1.09375f);
		score.setAlignment(Align.center);
		score.setBounds(166,219,193,89);
		bottom.addActor(score);
		best = new Label("Best:000000", GameGlobal.fghStyle);
		best.setColor(0.14901961f,0.3372549f,0.76862746f,1);
		best.setAlignment(Align.center);
		best.setFontScale(1.1666666f);
		best.setBounds(234,0,337,78);
		bottom.addActor(best);
		Image pic_break_heart = Resource.getInstance().getImage(Resource.Game, "pic_break_heart");
		pic_break_heart.setPosition(371,189);
		bottom.addActor(pic_break_heart);
		Image failed = Resource.getInstance().getImage(Resource.Game, "pic_failed");
		failed.setOrigin(0,0);
		failed.setScale(2);
		failed.setPosition(201,517);
		bottom.addActor(failed);
		
		
		TextureRegion region = Resource.getInstance().getTextureRegion(Resource.Game, "btn_pub_retry");
		replay = new PetButton(region);
		replay.setPosition(556, 302);
		bottom.addActor(replay);
		shop = new ShopButton();
		// Gdx.graphics.getHeight() is an int, so this is integer division. Example: a 1280-pixel
		// screen gives 36000/1280 = 28, so Y = 972.
		shop.setPosition(548, 1000 - 36000 / Gdx.graphics.getHeight());
		shop.setScale(1.1f);
		bottom.addActor(shop);
		addActor(bottom);

		// The table takes bg_target's bounds so the goal rows lay out inside that panel; this has
		// to come after bg_target is positioned.
		table.setBounds(bg_target.getX(), bg_target.getY(), bg_target.getWidth(), bg_target.getHeight());
		
		// Returns true when the close or replay button handled the event. Any other target returns
		// false, including shop after its WitchShopDialog has been shown.
		btnListener = new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				Actor target = event.getTarget();
				if(target == close){
					GameFailDialog.this.handleBackKey();
				}else if (target == replay) {
					SingleScreen.getInstance().stopMusic();
					// The life count is refreshed by computeLife before it is read. At zero or
					// below, the buy-life dialog is shown, tagged "Auto", and this dialog stays
					// open.
					MyGame.computeLife();
					if (GameGlobal.pref.getLifes() <= 0) {
						Dialog dialog = SingleScreen.getInstance()
								.getBuyLifeDialog();
						dialog.setDipatchedBy("Auto");
						stage.showDialog(dialog);
					} else {
						GameGlobal.doodle.logEvent("Level_Play_Replay", "Level", Var.levelId);
						// hide removes this dialog from the stage only after its delay, so the
						// prepare dialog is shown while this one is still sliding out.
						GameFailDialog.this.hide();
						stage.showDialog(SingleScreen.getInstance().getGamePrepareDialog());
					}
				}else{
					if(target == shop){
						stage.showDialog(new WitchShopDialog());
					}
					return false;
				}
				return true;
			}
		};
		addListener(btnListener);
	}

	/**
	 * Rebuilds the goal table from scratch: one row (main goal) when Minor is GOAL_SECONDARY_NONE,
	 * otherwise a second row for the secondary goal. Example: Major GOAL_MAIN_CLEAR with Clear 80
	 * gives "Clear %80 of the Blocks". An unknown Major or Minor prints a message and leaves that
	 * row's previous icon and text.
	 */
	private void setTarget(LevelInfo info) {
		table.clearChildren();
		if (info.Minor == Var.GOAL_SECONDARY_NONE) {
			table.add(main_desc);
			table.add(target1);
			switch (info.Major) {
			case Var.GOAL_MAIN_SCORE:
				main_desc.setDrawable(target_score);
				target1.setText("Get " + info.Score + " Points");
				break;
			case Var.GOAL_MAIN_CLEAR:
				main_desc.setDrawable(target_clear);
				target1.setText("Clear %" + info.Clear + " of the Blocks");
				break;
			case Var.GOAL_MAIN_COLLECT:
				main_desc.setDrawable(target_collect);
				target1.setText("Collect " + info.Stardust + " Diamonds");
				break;
			case Var.GOAL_MAIN_COLOR:
				main_desc.setDrawable(target_color);
				target1.setText("Clear Specified Blocks");
				break;
			default:
				System.out.println("error info.Major in GamePrepareDialog show");
			}
		} else {
			table.add(main_desc);
			table.add(target1);
			table.row();
			table.add(sec_desc);
			table.add(target2);
			switch (info.Major) {
			case Var.GOAL_MAIN_SCORE:
				main_desc.setDrawable(target_score);
				target1.setText("Get " + info.Score + " Points");
				break;
			case Var.GOAL_MAIN_CLEAR:
				main_desc.setDrawable(target_clear);
				target1.setText("Clear %" + info.Clear + " of the Blocks");
				break;
			case Var.GOAL_MAIN_COLLECT:
				main_desc.setDrawable(target_collect);
				target1.setText("Collect " + info.Stardust + " Diamonds");
				break;
			case Var.GOAL_MAIN_COLOR:
				main_desc.setDrawable(target_color);
				target1.setText("Clear Specified Blocks");
				break;
			default:
				System.out.println("error info.Major in GamePrepareDialog show");
			}
			// GOAL_SECONDARY_SCORE reuses the main score icon and the same "Get N Points" wording.
			switch (info.Minor) {
			case Var.GOAL_SECONDARY_TIME:
				sec_desc.setDrawable(target_time);
				target2.setText("In " + info.Time + " Seconds");
				break;
			case Var.GOAL_SECONDARY_STEP:
				sec_desc.setDrawable(target_step);
				target2.setText("In " + info.Step + " Moves");
				break;
			case Var.GOAL_SECONDARY_SCORE:
				sec_desc.setDrawable(target_score);
				target2.setText("Get " + info.Score + " Points");
				break;
			default:
				System.out.println("error info.Minor in GamePrepareDialog show");
				break;
			}
		}
		// Applied after both switches, so a failed goal always shows target_fail whatever its
		// type.
		if (!main)
			main_desc.setDrawable(target_fail);
		if (!sec)
			sec_desc.setDrawable(target_fail);
	}
	
	/**
	 * The title pads the level id to three digits, e.g. 7 gives "Level 007". The goals come from
	 * Var.levels at that id. The score cast requires the stage to be a GameStage.
	 */
	@Override
	public void callbackBeforeShow(MyStage stage) {
		DecimalFormat format = new DecimalFormat("000");
		title.setText("Level " + format.format(Var.levelId));
		setTarget(Var.levels[Var.levelId]);
    
    	int value = GameGlobal.pref.getScore(Var.levelId);
		best.setText("Best:" + value);
		score.setText("Score:\n" + ((GameStage)stage).getAgent().getScore());
		if(top != null) top.remove();
		// The panel is laid out for a height of 1200, so its base Y is the surplus height. With
		// ads the offset is scaled by screen height: stage and screen both 1280 gives 80 +
		// 72000/1280 = 136.25.
		float y = stage.getHeight() - 1200;
		//留出上方广告的位置
		if(!GameGlobal.doodle.isAdFree()){
			bottom.setY(y + 72000 / (float)Gdx.graphics.getHeight());
		}else bottom.setY(y);
		
		SingleScreen.getInstance().setMusic(10, false);
		// Restores touch, which hide disables, before the base class shows the dialog.
		setTouchable(Touchable.enabled);
		super.callbackBeforeShow(stage);
	}
	
	@Override
	public void handleBackKey() {
		hide(new Runnable(){
			@Override
			public void run() {
				SingleScreen.getInstance().loading(new Game2LevelSelectLoader(){
					@Override
					public void AfterLoad() {
						changeBackground();
						SingleScreen.getInstance().checkSpecialOffer(40);
						SingleScreen.getInstance().setStage(SingleScreen.getInstance().getLevelSelectStage());
					}
				});
			}
		});
	}
	
	@Override
	public void hide() {
		super.hide(null);
	}
	
	@Override
	public void hide(Runnable last) {
		// The panel slides down by the stage height minus half its base Y. Example: stage height
		// 1280 gives y = 80 and delt = 1240 over 0.5s, taking the panel below the screen.
		float y = stage.getHeight() - 1200;
		setTouchable(Touchable.disabled);
		float delt = stage.getHeight() - y / 2;
		bottom.addAction(Actions.sequence(
				Actions.moveBy(0, -delt, 0.5f, Interpolation.pow2)));
		// The 0.4s delay is shorter than the 0.5s slide, so the dialog is removed and last runs
		// just before the slide ends.
		addAction(Actions.delay(0.4f, Actions.run(new Runnable(){
			@Override
			public void run() {
				stage.hideDialog(GameFailDialog.this);
				if(last!=null)last.run();
			}
		})));
	}

	/**
	 * The flags are read only at the next callbackBeforeShow, through setTarget, so changing them
	 * while the dialog is open does not update the icons.
	 */
	public void setStatus(boolean main, boolean sec) {
		this.main = main;
		this.sec = sec;
	}
}
