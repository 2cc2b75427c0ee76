package com.aldatix.tapfrenzy.stages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.TargetAgent;
import com.aldatix.tapfrenzy.actors.LevelActor;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.dialog.GameSuccessDialog;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import org.junit.Test;

/** J13: the first clear of level 10 shows the next building unlocked, then returns to the game. */
public class LevelUpTest extends TapFrenzyHost {
	@Test
	public void firstClearOfLevelTenShowsTheLevelUpScreen() {
		start();
		Var.levelId = 0;
		GameGlobal.pref.setCurrentLevel(10);
		tap(400, 613);
		tap(400, 603);
		frames(1);
		tap(level(stage().getRoot(), 10));
		frames(1);
		tap(image(stage().getTopDialog(), "btn_orange_play"));
		for (int i = 0; i < 300 && !(stage() instanceof GameStage); i++)
			frames(0.1f);
		GameStage game = (GameStage) stage();
		frames(1);
		// the level's goal reached: 3 diamonds and 7500 points
		TargetAgent agent = game.getAgent();
		agent.nStardust = 3;
		agent.Score = 8000;
		agent.endGame();
		boolean levelUp = false;
		for (int i = 0; i < 600 && !(stage() == game && game.getTopDialog() instanceof GameSuccessDialog); i++) {
			frames(0.1f);
			levelUp |= stage() instanceof GameLevelUpStage;
		}
		assertTrue(levelUp);
		assertSame(game, stage());
		assertTrue(game.getTopDialog() instanceof GameSuccessDialog);
		assertEquals(11, GameGlobal.pref.getCurrentLevel());
		// the game is drawn on its own background again, still loaded
		AtlasRegion background = (AtlasRegion) SingleScreen.getInstance().background;
		assertEquals("" + Var.kBuildingLevelSequnce[0], background.name);
		assertTrue(background.getTexture().getTextureObjectHandle() != 0);
	}

	/** The visible Image under g that draws the named atlas region. */
	private static Actor image(Group g, String region) {
		for (Actor a : g.getChildren()) {
			if (a instanceof Image && a.isVisible() && ((Image) a).getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() instanceof AtlasRegion
					&& ((AtlasRegion) ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion()).name.equals(region))
				return a;
			if (a instanceof Group && image((Group) a, region) != null)
				return image((Group) a, region);
		}
		return null;
	}

	private static LevelActor level(Group g, int id) {
		for (Actor a : g.getChildren()) {
			if (a instanceof LevelActor && ((LevelActor) a).getLevel() == id && a.isVisible())
				return (LevelActor) a;
			if (a instanceof Group && level((Group) a, id) != null)
				return level((Group) a, id);
		}
		return null;
	}
}
