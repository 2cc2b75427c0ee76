/*
 * Moves from level select into a level. Load loads the game UI, the world tile atlases and the
 * level's background, plus a cut-scene atlas when the level opens a new group of ten. AfterLoad
 * builds tile, animation and particle data, then shows either a CutSceneStage or the game stage
 * over the level's background. Unload stops the music and frees the level-select and main-menu
 * atlases and stages.
 */
package com.aldatix.loader;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.CutSceneStage;
import com.aldatix.tapfrenzy.vars.Var;

/**
 * Load:
 * game stage atlas
 * background atlas
 * Release:
 * level select and main menu stage atlas
 */
public class LevelSelect2GameLoader implements Loader {

	@Override
	public void AfterLoad() {
		Resource.getInstance().setTileMask();
		Resource.getInstance().setTileWood();
		Resource.getInstance().setFAnimation();
		Resource.getInstance().setParticle();

		// levelId%10 == 1 holds for levels 1, 11, 21 and so on, the first of each group, which
		// matches the check in Load that loaded the cut atlas.
		if(Var.levelId%10 == 1) {
			SingleScreen.getInstance().background = null;
			SingleScreen.getInstance().setStage(new CutSceneStage(SingleScreen.getInstance()));
		} else {
			// bg atlas: bg1.pack ~ bg12.pack
			int bgIndex = Var.kBuildingLevelSequnce[(Var.levelId - 1)/10];
			// Level 14 gives (14-1)/10 = 1, so the file comes from kBuildingLevelSequnce[1]. The
			// region inside bgN.pack is named by the bare number N.
			String fileName = "background/bg"+bgIndex+".pack";
			String regionName = ""+bgIndex;
			TextureAtlas atlas = Resource.getInstance().getAtlas(fileName);

			SingleScreen.getInstance().background = atlas.findRegion(regionName);
			SingleScreen.getInstance().setStage(SingleScreen.getInstance().getGameStage());
		}
	}

	@Override
	public void Load() {
		Resource.getInstance().loadAtlas("ui/Game.pack");

		Resource.getInstance().loadAtlas("world/wood.atlas");
		Resource.getInstance().loadAtlas("world/first.pack");
		Resource.getInstance().loadAtlas("world/second.pack");
		Resource.getInstance().loadAtlas("world/third.pack");

		// bg atlas: bg1.pack ~ bg12.pack
		String fileName = "background/bg"+Var.kBuildingLevelSequnce[(Var.levelId - 1)/10]+".pack";
		Resource.getInstance().loadAtlas(fileName);

		if(Var.levelId%10 == 1) {
			// cut atlas: cut1.pack ~ cut16.pack
			int index = (Var.levelId - 1)/10+1;
			index = index <= Var.MAX_CUT_SCENE_NUMBER ? index : Var.MAX_CUT_SCENE_NUMBER;
			fileName = "background/cut"+index+".pack";
			Resource.getInstance().loadAtlas(fileName);
		}
	}

	@Override
	public void Unload() {
		SingleScreen.getInstance().stopMusic();

		Resource.getInstance().unloadAtlas("ui/building.atlas");
		Resource.getInstance().unloadAtlas("ui/Pre.pack");
		Resource.getInstance().unloadAtlas("ui/Luminance.pack");
		SingleScreen.getInstance().freeLevelSelectStage();
		SingleScreen.getInstance().freeMainMenuStage();
	}
}
