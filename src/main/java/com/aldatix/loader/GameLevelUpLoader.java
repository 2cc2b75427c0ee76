/*
 * Shows the level-up screen between levels. Load hides the ad through GameGlobal.doodle when it is
 * set and loads the building atlas. AfterLoad sets the shared background and builds a
 * GameLevelUpStage for Var.levelId, handing it the stage that was passed to the constructor.
 * Unload releases nothing.
 */
package com.aldatix.loader;

import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.GameLevelUpStage;
import com.aldatix.tapfrenzy.vars.Var;
import com.aldatix.tapfrenzy.MyGame;

/**
 * Load:
 * building atlas
 * Release:
 * nothing (the level's background atlas stays for the game stage it returns to)
 */
public class GameLevelUpLoader implements Loader {
	private MyStage prevStage;

	public GameLevelUpLoader(MyStage prevStage) {
		this.prevStage = prevStage;
	}

	@Override
	public void AfterLoad() {
		SingleScreen.getInstance().background = Resource.getInstance().bgLoading.findRegion("bg_guanka");
		SingleScreen.getInstance().setStage(new GameLevelUpStage(Var.levelId,
				prevStage,MyGame.WIDTH,MyGame.HEIGHT));
	}

	@Override
	public void Load() {
		// doodle may be null at this point, so the ad call is guarded.
		if(GameGlobal.doodle!=null) {
			GameGlobal.doodle.showAd(false);
		}
		Resource.getInstance().loadAtlas("ui/building.atlas");
	}

	@Override
	public void Unload() {
	}
}
