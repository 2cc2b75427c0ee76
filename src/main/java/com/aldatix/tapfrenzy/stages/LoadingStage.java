/*
 * Shows a loading screen with a progress bar, one randomly chosen pair of blinking tip images,
 * fixed decor sprites and, when its file can be read, a frame animation. setLoader must be called
 * before the stage is shown, because callbackBeforeShow reloads through that loader. After that,
 * act() moves the bar toward the shared Resource loading progress each frame and calls the
 * loader's AfterLoad once loading is done. Showing the stage also works out how many days have
 * passed since install.
 */
package com.aldatix.tapfrenzy.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.rallario.animation.FAnimation;
import com.rallario.animation.xfl.Xfl;
import com.aldatix.loader.InitLoader;
import com.aldatix.loader.Loader;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.FAnimationActor;
import com.aldatix.tapfrenzy.actors.LoadingProgress;
import com.aldatix.tapfrenzy.actors.SpriteActor;
import com.aldatix.tapfrenzy.screens.SingleScreen;

import java.io.ObjectInputStream;
import java.util.HashMap;

/**
 * 带进度条的加载界面
 */
public class LoadingStage extends MyStage {

	/**
	 * 每组提示中第二个词相对第一个词的纵向偏移
	 */
	private static final int[] WORD_DIFF = { -5,0,6,5 };

	LoadingProgress progressBar;
	/**
	 * Four pairs of tip images: slots 2k and 2k+1 are the first and second word of pair k, and
	 * setLoader shows one pair.
	 */
	private final SpriteActor tip[] = new SpriteActor[8];
	private FAnimationActor flash;
	int process = 0;
	private final SpriteActor blocks;
	private final SpriteActor girl;
	Loader loader;
	SingleScreen screen;
	TextureRegion background;
	
	private final static int kMinTimeForInit = 5; 			//每次的最小等待时间
	private final static int WORDS_SIZE = 4 ;

	public LoadingStage(float width, float height, boolean stretch,
			SingleScreen screen) {
		super(width, height, stretch, screen.getBatch());
		this.screen = screen;
		TextureAtlas atlas = Resource.getInstance().loading;
		background = Resource.getInstance().bgLoading.findRegion("bg_guanka");

		HashMap<String, TextureRegion> map = new HashMap<String, TextureRegion>();
		map.put("a", atlas.findRegion("a"));
		map.put("l", atlas.findRegion("L"));
		map.put("o", atlas.findRegion("o"));
		map.put("d", atlas.findRegion("d"));
		map.put("i", atlas.findRegion("i"));
		map.put("n", atlas.findRegion("n"));
		map.put("g", atlas.findRegion("g"));
		map.put("dian", atlas.findRegion("dian"));
		Xfl xfl = null;
		try (ObjectInputStream is = new ObjectInputStream(Gdx.files.internal(
					"animation/loading.xfl").read())) {
			xfl = (Xfl) is.readObject();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Layout assumes a 1200-unit-tall design anchored to the top, so y+1200 is the stage's top
		// edge.
		float y = getHeight() - 1200;
		if (xfl != null) {
			// The animation is skipped if the file fails to deserialize; the catch only prints the
			// error, so flash stays null and is never added.
			FAnimation fai = new FAnimation(xfl, map, 2);
			flash = new FAnimationActor(fai, 0, y+1200, 0, 0);
		}

		TextureRegion bg = atlas.findRegion("bg_loading");
		final TextureAtlas.AtlasRegion btn = atlas.findRegion("btn_loading");
		progressBar = new LoadingProgress(bg, btn, getWidth() * 0.8f,
				bg.getRegionHeight());

		progressBar.setPosition((getWidth() - progressBar.getWidth()) / 2, y+ 800);

		progressBar.setProgress(0);
		// i runs 0, 2, 4, 6; the atlas index is i+1 or i+2 except that 8 maps to 6, so the last
		// pair uses images 7 and 6.
		for (int i = 0; i < tip.length; i += 2) {
			tip[i] = new SpriteActor(
					atlas.findRegion("bg_Loding_tips", i + 1 != 8 ? i + 1 : 6));
			tip[i + 1] = new SpriteActor(
					atlas.findRegion("bg_Loding_tips", i + 2 != 8 ? i + 2 : 6));
			// Centres the pair by the combined width of both words; the second word is placed
			// right after the first and shifted vertically by WORD_DIFF.
			tip[i].setPosition((getWidth() - tip[i].getWidth() - tip[i + 1]
					.getWidth()) / 2, y+ 800 - 35);
			tip[i].addAction(Actions.forever(Actions.sequence(
					Actions.fadeOut(1), Actions.fadeIn(1))));
			tip[i].setVisible(false);
			addActor(tip[i]);
			tip[i + 1].setPosition(tip[i].getX() + tip[i].getWidth(), y+ 800 - 35
					+ WORD_DIFF[i / 2]);
			tip[i + 1].addAction(Actions.forever(Actions.sequence(
					Actions.fadeOut(1), Actions.fadeIn(1))));
			tip[i + 1].setVisible(false);
			addActor(tip[i + 1]);
		}

		girl = new SpriteActor(atlas.findRegion("bg_renshe"));

		girl.setRotation(90);
		// The 90° turn swaps the sprite's visible width and height, so it is shifted by half their
		// difference on each axis.
		float a = (girl.getWidth() - girl.getHeight()) * 0.5f;
		girl.setPosition(-a,a);

		blocks = new SpriteActor(atlas.findRegion("bg_qiangjing"));
		blocks.setX(this.getWidth() - blocks.getWidth());

		addActor(blocks);
		addActor(girl);
		addActor(progressBar);
		if (flash != null)
			addActor(flash);
	}

	@Override
	public void act(float delta) {
		float progress = Resource.getInstance().getLoadingProgress();
		// For an InitLoader the bar moves at most delta/5 per frame, so it takes at least five
		// seconds to fill even if loading is faster; at delta 0.016 one step is 0.0032.
		if (this.loader instanceof InitLoader) {
			final float oldProgress = progressBar.getProgress();
			// AfterLoad runs only once loading is finished and the throttled bar has also reached
			// the end.
			if (Resource.getInstance().isLoadFinished()
					&& oldProgress >= 0.999999f)
				this.loader.AfterLoad();

			else {
				// 进度条每秒最多前进 1/kMinTimeForInit
				if (progress > oldProgress + delta / kMinTimeForInit) {
					progressBar.setProgress(oldProgress + delta
							/ kMinTimeForInit);
				} else {
					progressBar.setProgress(progress);
				}
			}
		} else {
			// Other loaders follow the real progress directly and finish as soon as loading ends.
			if (Resource.getInstance().isLoadFinished())
				this.loader.AfterLoad();
			else {
				progressBar.setProgress(progress);
			}
		}

		super.act(delta);
	}

	@Override
	public void callbackBeforeShow() {
		screen.background = background;
		loader.Unload();
		loader.Load();

		if (GameGlobal.kDaysAfterInstall == 0) {
			long installTime = GameGlobal.pref.getFirstTimeOpenGame();
			if (installTime == 0) {
				installTime = System.currentTimeMillis();
				GameGlobal.pref.setFirstTimeOpenGame(installTime);
				GameGlobal.kDaysAfterInstall = 1;
			} else {
				// Milliseconds are turned into whole days by truncation, plus one so the install
				// day counts as day 1; 36 hours after install gives 2.
				GameGlobal.kDaysAfterInstall = (int) ((System
						.currentTimeMillis() - installTime) / 3600 / 24 / 1000) + 1;
			}
		}
	}

	public void setLoader(Loader loader) {
		this.loader = loader;
		progressBar.reset();

		for (int i = 0; i < tip.length; i++) {
			tip[i].setVisible(false);
		}
		// MathUtils.random(int) includes its upper bound, so r is 0 to 3, one of the four pairs.
		int r = MathUtils.random(WORDS_SIZE - 1);
		tip[r * 2 + 0].setVisible(true);
		tip[r * 2 + 1].setVisible(true);
	}

}
