/*
 * Runs the whole game on one libGDX Screen that swaps stages instead of swapping screens.
 * getInstance builds the single object on first use, along with its batch and loading stage; the
 * other stages and most dialogs are built lazily by their getters and cached in fields until
 * freed. setStage makes a stage the one that render updates and draws and the one that gets input,
 * so some stage must be set before the first render. A shared background region, when set, is
 * drawn under the current stage each frame, and one music track at a time is tracked.
 */
package com.aldatix.tapfrenzy.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.aldatix.loader.Loader;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Preference;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.dialog.AchievementNotifier;
import com.aldatix.tapfrenzy.dialog.BuyLifeDialog;
import com.aldatix.tapfrenzy.dialog.BuyPropDialog;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;
import com.aldatix.tapfrenzy.dialog.ExitLevelDialog;
import com.aldatix.tapfrenzy.dialog.GamePrepareDialog;
import com.aldatix.tapfrenzy.dialog.Help1Dialog;
import com.aldatix.tapfrenzy.dialog.LotteryDialog;
import com.aldatix.tapfrenzy.dialog.OptionDialog;
import com.aldatix.tapfrenzy.dialog.PauseDialog;
import com.aldatix.tapfrenzy.dialog.SpecialOfferDialog;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.aldatix.tapfrenzy.stages.LoadingStage;
import com.aldatix.tapfrenzy.stages.MainMenuStage;

public class SingleScreen implements Screen {
	/**
	 * Holds the one instance; dispose resets it to null, so a later getInstance builds a fresh
	 * one.
	 */
	public static SingleScreen single = null;
	// Singleton

	// 资源
	private Music music;

	// Dialogs
	private PauseDialog pauseDialog;
	private LotteryDialog lotteryDialog;
	private Help1Dialog helpDialog;
	private OptionDialog settingDialog;
	private GamePrepareDialog gamePrepareDialog;
	private BuyPropDialog buyPropDialog;
	private BuyLifeDialog buyLifeDialog;
	private ExitLevelDialog exitLevelDialog;
	private AchievementNotifier achivePopDialog;
	private CoinShopDialog coinShopDialog;

	// Stages
	private LevelSelectStage levelSelectStage;
	private MainMenuStage mainStage;
	private GameStage gameStage;
	private LoadingStage loadingStage;

	/**
	 * Stage that render acts and draws and that receives input; null until setStage or loading is
	 * first called.
	 */
	MyStage current;

	// 屏幕宽度和高度
	private int screenWidth;
	private int screenHeight;

	// 批量渲染
	SpriteBatch batch;

	/**
	 * Region stretched over the whole stage each frame before the stage draws; null means a black
	 * clear instead. Other stages, such as the cut scene, set it.
	 */
	public TextureRegion background;

	private SingleScreen() {
		batch = new SpriteBatch();
		// Built eagerly so loading can switch to it without going through a getter.
		loadingStage = new LoadingStage(800, 1200,
				true, this);
		background = null;
	}

	// 单例类,获取唯一的一个类
	public static SingleScreen getInstance() {
		if (single == null) {
			single = new SingleScreen();
		}
		return single;
	}

	/**
	 * Shows the offer with a chance of prob in (times + 1) * 100, where times counts earlier
	 * showings. With prob 30 the first check succeeds 30% of the time, after one showing 15%,
	 * after two 10%.
	 */
	public void checkSpecialOffer(int prob) {
		Preference pref = GameGlobal.pref;
		if (pref.getProp(2) >= 0) {
			int times = pref.getSpecialOffer();
			if (GameGlobal.rand.nextInt((times + 1) * 100) < prob) {
				this.getLevelSelectStage().showDialog(
						this.getSpecialOfferDialog());
				// Counted only when shown, so a failed draw leaves the odds unchanged.
				pref.setSpecialOffer(++times);
			}
		}
	}

	public void dispose() {
		Resource.Dispose();
		batch.dispose();
		this.single = null;
	}

	public void freeGameStage() {
		if (gameStage != null)
			gameStage.dispose();
		this.gameStage = null;
	}

	/**
	 * Only clears the reference; the next getLevelSelectStage builds a new stage.
	 */
	public void freeLevelSelectStage() {
		levelSelectStage = null;
	}

	public void freeMainMenuStage() {
		mainStage = null;
	}

	// 通知
	public AchievementNotifier getAchivePopDialog() {
		if (achivePopDialog == null) {
			achivePopDialog = new AchievementNotifier();
		}
		return achivePopDialog;
	}

	public BuyLifeDialog getBuyLifeDialog() {
		if (buyLifeDialog == null) {
			buyLifeDialog = new BuyLifeDialog();
		}
		return buyLifeDialog;
	}

	public BuyPropDialog getBuyPropDialog() {
		if (buyPropDialog == null) {
			buyPropDialog = new BuyPropDialog();
		}
		return buyPropDialog;
	}

	public CoinShopDialog getCoinShopDialog() {
		if (coinShopDialog == null) {
			coinShopDialog = new CoinShopDialog();
		}
		return coinShopDialog;
	}

	public ExitLevelDialog getExitLevelDialog() {
		if (exitLevelDialog == null) {
			exitLevelDialog = new ExitLevelDialog();
		}
		return exitLevelDialog;
	}

	// 游戏准备
	public GamePrepareDialog getGamePrepareDialog() {
		if (gamePrepareDialog == null) {
			gamePrepareDialog = new GamePrepareDialog();
		}
		return gamePrepareDialog;
	}

	/**
	 * Created on demand and kept until freeGameStage disposes it.
	 */
	public GameStage getGameStage() {
		if (gameStage == null) {
			gameStage = new GameStage(800, 1200, true, this);
		}
		return gameStage;
	}

	public Help1Dialog getHelp1Dialog() {
		if (helpDialog == null) {
			helpDialog = new Help1Dialog();
		}
		return helpDialog;
	}

	public LevelSelectStage getLevelSelectStage() {
		if (levelSelectStage == null) {
			levelSelectStage = new LevelSelectStage(800, 1200, true, this);
		}
		return levelSelectStage;
	}

	public LotteryDialog getLotteryDialog() {
		if (lotteryDialog == null) {
			lotteryDialog = new LotteryDialog();
		}
		return lotteryDialog;
	}

	public MainMenuStage getMainStage() {
		if (mainStage == null) {
			mainStage = new MainMenuStage(800, 1200, true, this);
		}
		return mainStage;
	}

	// 获取暂停对话框
	public PauseDialog getPauseDialog() {
		if (pauseDialog == null) {
			pauseDialog = new PauseDialog();
		}
		return pauseDialog;
	}

	// 获取选项
	public OptionDialog getSettingDialog() {
		if (settingDialog == null) {
			settingDialog = new OptionDialog();
		}
		return settingDialog;
	}

	/**
	 * Unlike the other dialog getters, returns a new dialog on every call rather than a cached
	 * one.
	 */
	public SpecialOfferDialog getSpecialOfferDialog() {
		return new SpecialOfferDialog();
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	@Override
	public void hide() {
	}

	// 切换到加载界面
	public void loading(Loader loader) {
		// Reuses the one loading stage built in the constructor, swapping in the new loader before
		// showing it.
		loadingStage.setLoader(loader);
		setStage(loadingStage);
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		// 舞台基础

		current.act(Gdx.graphics.getDeltaTime());

		// The backdrop gets its own batch pass before current.draw, so the stage's actors appear
		// on top; the update above uses Gdx's frame time rather than the delta argument.
		batch.begin();
		if (background != null) {
			batch.draw(background, 0, 0, current.getWidth(),
					current.getHeight());
		} else {
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		}
		batch.end();

		current.draw();
	}

	@Override
	public void resize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
	}

	@Override
	public void resume() {
		// The gameStage null check matters because if current and gameStage were both null the
		// first test alone would pass. A pause dialog is added only when no dialog is open, so
		// resuming twice does not stack them.
		if (current == gameStage && gameStage != null
				&& !gameStage.hasDialog()) {
			gameStage.showDialog(this.getPauseDialog());
		}
	}

	public void setMusic(int id, boolean islooping) {
		// 获取音乐

		Music m = Resource.getInstance().getMusic(id);
		// Asking again for the track already held, or for an id with no music, changes nothing, so
		// the current track is not restarted.
		if (m != music && m != null) {
			// The old track is stopped before the field is replaced, since afterwards nothing here
			// refers to it.
			stopMusic();
			music = m;
			// Looping is only ever switched on here, never off; it is set even while music is off.
			if (islooping)
				music.setLooping(islooping);
			if (GameGlobal.pref.isMusicEnabled()) { // 判断音乐是否开启
				music.play();
			}
		}
	}

	public void setStage(MyStage s) {
		// The callback runs before the swap, while the previous stage is still current; input is
		// rerouted too, so only the shown stage receives touches.
		s.callbackBeforeShow();
		current = s;
		Gdx.input.setInputProcessor(current);
	}

	@Override
	public void show() {
	}

	public void startMusic() {
		// Resumes the last track picked by setMusic; does nothing if none was picked.
		if (music != null) {
			music.play();
		}
	}

	// 停止音乐
	public void stopMusic() {
		if (music != null && music.isPlaying()) {
			music.stop();
		}
	}

}
