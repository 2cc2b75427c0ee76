/*
 * Prepares the cut scene for the current level: Load picks a background atlas and a cut-scene
 * atlas from Var.levelId and loads both, AfterLoad clears the screen background and switches to a
 * new CutSceneStage, and Unload releases every background and cut-scene atlas, not only the two
 * that Load chose.
 */
package com.aldatix.loader;

import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.stages.CutSceneStage;
import com.aldatix.tapfrenzy.vars.Var;

public class CutSceneLoader implements Loader {
    String bgFileName;
    String regionName;

    @Override
    public void AfterLoad() {
        SingleScreen.getInstance().background = null;
        SingleScreen.getInstance().setStage(new CutSceneStage(SingleScreen.getInstance()));
    }

    @Override
    public void Load() {
        // bg atlas: bg1.pack ~ bg12.pack
        int bgIndex = Var.kBuildingLevelSequnce[(Var.levelId - 1)/10];
        // Levels come in groups of ten, so level 23 gives (23-1)/10 = 2 and the background comes
        // from kBuildingLevelSequnce[2].
        bgFileName = "background/bg"+bgIndex+".pack";
        regionName = ""+bgIndex;
        Resource.getInstance().loadAtlas(bgFileName);

        // cut atlas: cut1.pack ~ cut16.pack
        int cutIndex = (Var.levelId - 1)/10+1;
        // Level 23 gives cut index 3; a group past MAX_CUT_SCENE_NUMBER is clamped to the last cut
        // atlas, the same range that the Unload loop releases.
        cutIndex = cutIndex <= Var.MAX_CUT_SCENE_NUMBER ? cutIndex : Var.MAX_CUT_SCENE_NUMBER;
        String fileName = "background/cut"+cutIndex+".pack";
        Resource.getInstance().loadAtlas(fileName);
    }

	@Override
    public void Unload() {
        // bg atlas: bg1.pack ~ bg12.pack
        for(int i = 1; i < 13; i++) {
            String fileName = "background/bg"+i+".pack";
            Resource.getInstance().unloadAtlas(fileName);
        }

        // cut atlas: cut1.pack ~ cut16.pack
        for(int i = 1; i <= Var.MAX_CUT_SCENE_NUMBER; i++) {
            String fileName = "background/cut"+i+".pack";
            Resource.getInstance().unloadAtlas(fileName);
        }
    }
}
