/*
 * A scrolling achievements dialog lays out every defined entry of Var.achieves as an AchieveActor
 * in a two-row grid inside a ScrollPane. The pane moves only in 600-pixel pages, through a fling
 * gesture or the two pulsing arrow images. After each page change, setIndex marks the current
 * page's dot and shows only the arrows that still lead somewhere. Before each show, every actor's
 * status is reloaded from the stored preferences and the open is logged. After hiding, the owning
 * LevelSelectStage is told to refresh its achievement count.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.AchieveActor;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.aldatix.tapfrenzy.vars.Var;

public class AchievementDialog extends AdsDialog implements EventListener {
	/**
	 * Page-indicator dots, one per 600-pixel page; setIndex gives exactly one of them the choose
	 * drawable.
	 */
	private Image[] dot = new Image[4];
	PopCallback callback = null;
	TextureRegionDrawable choose = Resource.getInstance().getTextureRegionDrawable(Resource.Pre, "bg_xuanzhong");
	TextureRegionDrawable unchose = Resource.getInstance().getTextureRegionDrawable(Resource.Pre, "bg_weixuanzhong");
	public AchievementDialog() {
		super(BG_BIG_BOTTLE);
		for (int i = 0; i < 4; i++) {
			dot[i] = new Image(unchose);
		}
		bgDown = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
		bgBig = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");
		titleBg = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		title = new Label("Achievements", GameGlobal.titleStyle);
		title.setFontScale(0.84444445f);
		title.setAlignment(Align.center);
		title.setWidth(322);
		title.setHeight(62);
		
		widget = new Group();
		// Indexed by achievement id as in Var.achieves, so slot 0 and every id whose entry is null
		// stay null; callbackBeforeShow skips the same ids.
		ach = new AchieveActor[25];
		int k = 0;
		int gridWidth = 200;
		int gridHeight = 250;
		int startXa = 17;
		int startYa = 30;
		for (int i = 1; i < 25; i++) {
			if (Var.achieves[i] == null) {
				continue;
			}
			// k counts only present achievements, so gaps in the ids leave no holes in the grid.
			k++;
			ach[i] = new AchieveActor(Var.achieves[i]);
			int tx, ty;
			// Two achievements per 200-wide column, odd k in the upper row (y 310) and even k in
			// the lower (y 30): k=1 gives (17, 310), k=2 gives (17, 30) and k=3 gives (217, 310).
			tx = (k - 1) / 2 * gridWidth + startXa;
			ty = (k % 2 == 0 ? startYa : (gridHeight + startYa + 30));
			ach[i].setPosition(tx, ty);
			widget.addActor(ach[i]);
		}
		// Twelve 200-wide columns plus 10 fit 24 entries. With the pane 608 wide, scroll offsets
		// 0, 600, 1200 and 1800 fall on pages 0 to 3, matching the four dots.
		widget.setWidth(gridWidth * 12 + 10);
		widget.setHeight(540);
		pane = new ScrollPane(widget);
		addActors();
		placeActors();
		addListener(this);
		
		// replace the pane's default scrolling with page-wise flinging
		for (EventListener e : new Array<>(pane.getListeners())) {
			pane.removeListener(e);
		}
		ActorGestureListener fl = new ActorGestureListener() {
			
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				
				// Horizontal flings at 150 or below are ignored. A positive velocity (a rightward
				// swipe) goes back one page and a negative one goes forward. The page is then read
				// from the offset, for example 1200 / 600 = 2.
				if (Math.abs(velocityX) > 150) {
					if (velocityX > 0) {
						pane.setScrollX(pane.getScrollX() - 600);
					}else {
						pane.setScrollX(pane.getScrollX() + 600);
					}
					setIndex((int)(pane.getScrollX() / 600f));
				}
			}
		};
		pane.addListener(fl);
		
		TextureRegion tmp = Resource.getInstance().getTextureRegion(Resource.Building, "bg_jiantou");
		arrowRight = new Image(tmp);
		// The copy is flipped so that the region used by arrowRight stays unflipped.
		TextureRegion rTmp = new TextureRegion(tmp);
		rTmp.flip(true, false);
		arrowLeft = new Image(rTmp);
		// Each arrow pulses between scale 1 and 1.2 in one-second steps for as long as it exists.
		arrowLeft.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 1), Actions.scaleTo(1, 1, 1))));
		arrowRight.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 1), Actions.scaleTo(1, 1, 1))));
		arrowLeft.addListener(new ClickListener(){
			
			public void clicked(InputEvent event, float x, float y) {
				pane.setScrollX(pane.getScrollX() - 600);
				int index = (int) (pane.getScrollX() / 600f);
				setIndex(index);
			}
		});
		arrowRight.addListener(new ClickListener(){
			
			public void clicked(InputEvent event, float x, float y) {
				pane.setScrollX(pane.getScrollX() + 600);
				int index = (int) (pane.getScrollX() / 600f);
				setIndex(index);
			}
		});
		arrowLeft.setPosition(80, 50);
		arrowRight.setPosition(640, 50);
		// Page 0 is shown first, so only the forward arrow starts visible.
		arrowLeft.setVisible(false);
		arrowRight.setVisible(true);
		addActor(arrowLeft);
		addActor(arrowRight);
		
		setIndex(0);
	}
	
	Group widget;
	AchieveActor[] ach;
	ScrollPane pane;
	private Image arrowRight;
	private Image arrowLeft;
	Image bgDown;
	Image bgBig;
	Image titleBg;
	PetButton close;
	Label title;
	
	/**
	 * Order of adding is order of drawing, so the pane, added last, sits above the backgrounds and
	 * the dots.
	 */
	public void addActors() {
		addActor(titleBg);
		addActor(close);
		addActor(bgDown);
		addActor(bgBig);
		addActor(title);
		for (int i = 0; i < 4; i++) {
			addActor(dot[i]);
		}
		addActor(pane);
	}
	
	@Override
	public void callbackAfterHide() {
		((LevelSelectStage)stage).updateAchieveNum();
		super.callbackAfterHide();
	}
	
	
	@Override
	public void callbackBeforeShow(MyStage stage) {
		// The position is set before super so that the coin display, which super places relative
		// to getX and getY, uses the new position.
		setPosition(stage.getWidth() / 2 - background.getWidth(), (stage.getHeight() - background.getHeight()) / 2);
		for (int i = 1; i < 25; i++) {
			if (Var.achieves[i] == null) {
				continue;
			}
			// The statuses are reloaded on every show, so progress made since the dialog was built
			// appears; the ids skipped here are exactly those that have no actor.
			int percent = GameGlobal.pref.getAchieve(i);
			ach[i].setStatus(percent);
		}
		{
			String[] keys = {"Day", "Level"};
			String[] vals = {String.valueOf(GameGlobal.kDaysAfterInstall), String.valueOf(Var.levelId)};
			GameGlobal.doodle.logEvent("Achievement_Open", keys, vals);
		}
		super.callbackBeforeShow(stage);
	}
	
	@Override
	public boolean handle(Event event) {
		// Only the close button's ButtonEvent is acted on. The method returns false in every case,
		// so the event keeps propagating.
		if (event instanceof ButtonEvent) {
			if (event.getTarget() == close) {
				hide();
			}
		}
		return false;
	}

	@Override
	public void hide() {
		// This calls hide(null) directly, skipping the slide-out move in AdsDialog.hide(); the pop
		// sound still plays through AdsDialog.hide(Runnable).
		super.hide(null);
	}

	public void placeActors() {
		titleBg.setPosition(184, 735);
		bgDown.setPosition(473, 652);
		bgBig.setPosition(242, 663);
		
		// This second call gives titleBg its final position.
		titleBg.setPosition(187, 755 - 13);
		close.setPosition(545, 651);
		
		title.setPosition(226, 789);
		pane.setBounds(83, 110, 608, 540);
		dot[0].setPosition(321, 60);
		dot[1].setPosition(321 + 42, 60);
		dot[2].setPosition(321 + 84, 60);
		dot[3].setPosition(321 + 121, 60);
	}
	public void setCallback(PopCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * The index is clamped to 0–3, so a scroll offset past either end still selects an existing
	 * dot. The left arrow is hidden on page 0 and the right arrow on page 3; both are shown on
	 * pages 1 and 2.
	 */
	public void setIndex(int i) {
		if (i < 0) {
			i = 0;
		}
		if (i > 3) {
			i = 3;
		}
		for (int j = 0; j < 4; j++) {
			dot[j].setDrawable(unchose);
		}
		dot[i].setDrawable(choose);
		if (i <= 0) {
			arrowLeft.setVisible(false);
		}
		if (i >= 3) {
			arrowRight.setVisible(false);
		}
		if (i < 3) {
			arrowRight.setVisible(true);
		}
		if (i > 0) {
			arrowLeft.setVisible(true);
		}
	}
}
