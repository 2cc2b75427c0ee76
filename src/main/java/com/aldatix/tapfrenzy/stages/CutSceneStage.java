/*
 * Shows a full-screen cut-scene picture for the current level group, then hands off to the game
 * stage. The constructor picks both the picture and the backdrop the game will use from
 * Var.levelId, and act counts elapsed time. After two seconds a pulsing prompt appears, and a
 * touch sets the screen's background, initialises the game stage and switches to it.
 */
package com.aldatix.tapfrenzy.stages;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

public class CutSceneStage extends MyStage {

	Image cut;
	SingleScreen screen;
	TextureRegion bg;
	Label tap;

	float time;

	public CutSceneStage(SingleScreen s) {
		super(800, 1200, true, s.getBatch());
		time = 0;
		screen = s;
		// Levels go in groups of ten: levelId 23 gives index 2 here and picture id 3 below;
		// levelId 200 would give id 20, which the cap turns into 16.
		int stage = Var.kBuildingLevelSequnce[(Var.levelId - 1) / 10];
		bg = Resource.getInstance()
				.getAtlas("background/bg" + stage + ".pack").findRegion(stage+"");
		int cid = (Var.levelId - 1) / 10 + 1;
		cid = cid > 16 ? 16 : cid;
		cut = new Image(Resource.getInstance()
				.getAtlas("background/cut" + cid + ".pack").findRegion(cid+""));
		cut.setScaling(Scaling.none);
		// centered
		cut.setAlign(Align.center);
		cut.setFillParent(true);
		this.addActor(cut);

		tap = new Label("Tap to continue...", GameGlobal.fghStyle);
		tap.setFontScale(1.6666666f);
		tap.setPosition(getWidth() - tap.getPrefWidth() - 20, 20);
		tap.setVisible(false);
		tap.addAction(Actions.forever(Actions.sequence(
				Actions.fadeOut(1.0f), Actions.fadeIn(1.0f), Actions.delay(1.0f))));
		this.addActor(tap);
		time = 0;

	}

	@Override
	public void act(float delta) {
		time += delta;
		if (time > 2 && tap.isVisible() == false) {
			tap.setVisible(true);
		}
		super.act(delta);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Touches in the first two seconds do not leave the scene; every touch still reaches the
		// stage's own handling.
		if (time > 2) {
			screen.background = bg;
			GameStage gs = screen.getGameStage();
			gs.init();
			screen.setStage(gs);
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}
}
