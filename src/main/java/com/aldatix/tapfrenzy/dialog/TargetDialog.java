/*
 * Shows a slide-in banner that states the current level's goals before play. callbackBeforeShow
 * places the banner just above the top of the stage. It rebuilds a table with one row for the main
 * goal and, when the level has a secondary goal, a second row, taking icons and texts from
 * Var.levels[Var.levelId]. A queued action sequence then slides the banner in, holds it, slides it
 * out and calls after. after plays a sound, hides, and hands control either to the callback from
 * setCallback or to GameStage.Begin.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.ADWallActor;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.vars.Var;

public class TargetDialog extends Dialog {
	TextureRegionDrawable target_clear = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always,
					"btn_target_cleanup");
	TextureRegionDrawable target_score = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always, "btn_score");
	TextureRegionDrawable target_collect = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always,
					"btn_target_Stardusts");
	TextureRegionDrawable target_color = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always,
					"btn_target_Specified");
	TextureRegionDrawable target_step = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always,
					"btn_target_move");
	TextureRegionDrawable target_time = Resource.getInstance()
			.getTextureRegionDrawable(Resource.Always,
					"btn_target_seconds");

	/**
	 * The banner is 2880 * 0.25 = 720 wide and 932 * 0.25 = 233 high; the table and all positions
	 * are measured from it.
	 */
	ADWallActor bg = new ADWallActor(Resource.getInstance().getTextureRegion(
			Resource.Game, "bg_diban", 90), 2880 * 0.25f, 932 * 0.25f,
			60f/104f );
	Image main_desc = Resource.getInstance().getImage(Resource.Game,
			"btn_star");
	Image sec_desc = Resource.getInstance().getImage(Resource.Game,
			"btn_stardust");
	/**
	 * The starting texts are placeholders, replaced on each show.
	 */
	Label target1 = new Label("Get 00000 Points", GameGlobal.targetStyle);
	Label target2;
	Table table;
	PopCallback callback;

	public TargetDialog() {

		// Both labels use scale 2.5 * 0.625 = 1.5625 and wrap inside their table cells.
		target1.setFontScale(2.5f * 0.625f);
		target1.setWrap(true);
		target2 = new Label("Get 00000 Points", GameGlobal.targetStyle );
		target2.setFontScale(2.5f * 0.625f);
		target2.setWrap(true);
		table = new Table();
		// Rows are left-aligned with a 50-unit left pad, and the table fills the banner.
		table.left().padLeft(200*0.25f);
		table.setBounds(0, 0, bg.getWidth(), bg.getHeight());

		addActor(bg);
		addActor(table);
	}

	public void after() {
		
		if (GameGlobal.pref.isSoundEffectsEnabled())
			Resource.getInstance().getSound(24)
					.play();
		// The cast assumes the dialog sits on a GameStage.
		GameStage gamestage = (GameStage) stage;
		hide();
		// A set callback replaces the default start; nothing here clears it, so it applies to
		// every later show.
		if (callback != null) {
			callback.onComplete(true);
		} else {
			gamestage.Begin();
		}
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		// Centered horizontally, with the bottom edge at the stage top, so the banner starts just
		// off screen.
		setPosition((stage.getWidth() - bg.getWidth()) / 2, stage.getHeight());
		// Clearing stops rows from earlier shows from piling up.
		table.clear();
	
		LevelInfo info = Var.levels[Var.levelId];
		// Both branches set the main goal the same way; only the second row differs.
		if (info.Minor == Var.GOAL_SECONDARY_NONE) {
			table.add(main_desc).padRight(30f);
			table.add(target1);
			switch (info.Major) {
			case Var.GOAL_MAIN_SCORE:
				main_desc.setDrawable(target_score);
				target1.setText("Get " + info.Score + " Points");
				break;
			case Var.GOAL_MAIN_CLEAR:
				main_desc.setDrawable(target_clear);
				// The percent sign comes before the number, so a value of 80 reads "Clear %80 of
				// the Blocks".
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
				// An unknown Major leaves the icon and text from the last show and only prints a
				// message.
				System.out.println("error info.Major in GamePrepareDialog show");
				break;
			}
		} else {
			table.add(main_desc).padRight(30f);
			table.add(target1);
			table.row();
			table.add(sec_desc).padRight(30f);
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
				break;
			}

			switch (info.Minor) {
			case Var.GOAL_SECONDARY_TIME:
				sec_desc.setDrawable(target_time);
				target2.setText("In " + info.Time + " Seconds");
				break;
			case Var.GOAL_SECONDARY_STEP:
				sec_desc.setDrawable(target_step);
				target2.setText("In " + info.Step + " Moves");
				break;
			// A secondary score goal shows the same info.Score as a main score goal.
			case Var.GOAL_SECONDARY_SCORE:
				sec_desc.setDrawable(target_score);
				target2.setText("Get " + info.Score + " Points");
				break;
			default:
				System.out.println("error info.Minor in GamePrepareDialog show");
				break;
			}
		}
		// The banner slides to the vertical centre in 0.4 s, holds 1.8 s, then slides back above
		// the stage in 0.4 s, 2.6 s in all. getX() was already set above, so it moves only
		// vertically, and after runs last.
		addAction(Actions.sequence(Actions.moveTo(getX(),
				(stage.getHeight() - bg.getHeight()) / 2, 0.400f,
				Interpolation.pow2Out), Actions.delay(1.80f),
				Actions.moveTo(getX(), stage.getHeight(), 0.4f,
						Interpolation.pow3In), Actions.run(new Runnable() {
					@Override
					public void run() {
						after();
					}
				})));
	}
	/**
	 * Must be called before the banner's sequence ends to take effect for that show.
	 */
	public void setCallback(PopCallback cb){
		callback = cb;
	}
}
