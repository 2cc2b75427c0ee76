/*
 * Moves from a game level back to level select. Load loads the level-select UI atlases. AfterLoad
 * sets the shared background and the start-menu music, then shows the level-select stage. Unload
 * releases the game and world atlases, every background and cut-scene atlas, and the game stage,
 * and it stops the music.
 */
package com.aldatix.loader;

import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

/**
 * Load:
 * level select ui atlas
 * release:
 * game atlas
 * world atlas
 * all background atlas
 * game stage
 */
public class Game2LevelSelectLoader implements Loader {

	@Override
	public void AfterLoad() {
		changeBackground();
		SingleScreen.getInstance().setStage(SingleScreen.getInstance().getLevelSelectStage());
	}

	@Override
	public void Load() {
		Resource.getInstance().loadAtlas("ui/Pre.pack");
		Resource.getInstance().loadAtlas("ui/building.atlas");
		// ui/Luminance.pack is skipped when GameGlobal.isGalaxY() is true, the same check
		// InitLoader makes.
		if(!GameGlobal.isGalaxY())
			Resource.getInstance().loadAtlas("ui/Luminance.pack");
	}

	@Override
	public void Unload() {
		Resource.getInstance().unloadAtlas("ui/Game.pack");
		Resource.getInstance().unloadAtlas("world/second.pack");
		Resource.getInstance().unloadAtlas("world/first.pack");
		Resource.getInstance().unloadAtlas("world/wood.atlas");
		Resource.getInstance().unloadAtlas("world/third.pack");

		SingleScreen.getInstance().freeGameStage();

		// Both loops cover all twelve backgrounds and every cut atlas up to MAX_CUT_SCENE_NUMBER,
		// since the level just left may have loaded any one of them.
		for(int i = 1; i <= 12; i++) {
			String fileName = "background/bg"+i+".pack";
			Resource.getInstance().unloadAtlas(fileName);
		}

		for(int i = 1; i <= Var.MAX_CUT_SCENE_NUMBER; i++) {
			String fileName = "background/cut"+i+".pack";
			Resource.getInstance().unloadAtlas(fileName);
		}

		SingleScreen.getInstance().stopMusic();
	}

	protected void changeBackground() {
		// FIXME , 更换背景，并播放相关音乐
		SingleScreen.getInstance().background = Resource.getInstance().bgLoading.findRegion("bg_guanka");
		SingleScreen.getInstance().setMusic(Var.M_STARTMENU, true);
	}
}
