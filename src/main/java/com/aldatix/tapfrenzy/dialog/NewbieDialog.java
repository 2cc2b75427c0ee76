/*
 * Starter-kit popup with five GiftActors, each built from one pair of prop ids. On show, each
 * gift's status (NORMAL, ACHIEVE or REWARD) is read from preferences, the dialog slides down from
 * above and an open event is logged. Claiming a gift marks it REWARD in preferences and adds two
 * of the pair's first prop. After the dialog hides, the LevelSelectStage refreshes its newbie
 * count.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.GiftActor;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;

public class NewbieDialog extends AdsDialog implements EventListener {

	public static final int NORMAL = 0;// gift not yet get
	public static final int ACHIEVE = 1;// after target achieved
	public static final int REWARD = 2;// after rewarded
	Image frameBottom, frameTop, titleBackground;
	PetButton close;
	Image contentBackground;
	Label title, text;
	/**
	 * Holds five pairs, one per gift: gift i uses entries 2i and 2i+1. For example, gift 1 gets
	 * props 3 and 9.
	 */
	int[] propIdArray;
	GiftActor[] gift;

	public NewbieDialog() {
		super(3);

		frameBottom = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
		frameTop = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");
		titleBackground = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		contentBackground = Resource.getInstance().getImage(Resource.Pre, "bg_daiiy_background");
		title = new Label("Free Starter Kit", GameGlobal.titleStyle);
		title.setFontScale(21f / 27);
		title.setAlignment(Align.center);
		title.setWidth(344);
		title.setHeight(62);
		text = new Label("Free starter kit for you.\nKeep playing to get them all!", GameGlobal.targetStyle);
		text.setFontScale(35f / 32);
		text.setAlignment(Align.center);
		text.setWidth(610);
		text.setHeight(94);
		text.setWrap(true);

		propIdArray = new int[] { 2, 4, 3, 9, 1, 13, 5, 14, 4, 17 };
		gift = new GiftActor[5];

		for (int i = 0; i < 5; i++)
			gift[i] = new GiftActor(propIdArray[i * 2], propIdArray[i * 2 + 1]);
		addActors();
		placeActors();
		addListener(this);

	}

	public void addActors() {
		addActor(titleBackground);
		addActor(close);

		addActor(frameBottom);
		addActor(frameTop);
		addActor(contentBackground);
		addActor(title);
		addActor(text);
		for (int i = 0; i < 5; i++)
			addActor(gift[i]);
	}

	@Override
	public void callbackAfterHide() {
		super.callbackAfterHide();
		((LevelSelectStage) stage).updateNewbieNum();
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		for (int i = 0; i < 5; i++) {
			// Status is reloaded from preferences on every show, so the gifts match the stored
			// progress.
			int achieve = GameGlobal.pref.getNewbieGift(i);
			gift[i].setStatus(achieve);
		}

		float x = stage.getWidth() / 2f - background.getWidth();
		float y = (stage.getHeight() - background.getHeight()) / 2;
		setPosition(x, stage.getHeight());
		// Starts at the stage's top edge and slides down over 0.5 seconds to the vertically
		// centred y.
		this.addAction(Actions.moveTo(x, y, 0.5f, Interpolation.swingOut));
		
		
		GameGlobal.doodle.logEvent("StarterKit_Open");
		
	}

	@Override
	public boolean handle(Event event) {
		if (event instanceof ButtonEvent) {
			Actor a = event.getTarget();
			if (a == close) {
				hide();
			} else {
				// Finds which gift owns the clicked claim button. If i ends at 5, the target was
				// some other actor and nothing changes.
				int i = 0;
				for (; i < 5; i++) {
					if (a == gift[i].claim) {
						break;
					}
				}
				if (i < 5) {
					gift[i].change();
					GameGlobal.pref.setNewbieGift(i, REWARD);
					// Only the first prop of the pair is granted. For example, claiming gift 3
					// adds 2 to prop propIdArray[6], which is 5.
					int propId = propIdArray[i * 2];
					int num = GameGlobal.pref.getProp(propId) + 2;
					GameGlobal.pref.setProp(propId, num);
				}
			}
		}
		return false;
	}

	@Override
	public void hide() {
		// Slides the dialog up off the stage and hands off to the parent's hide with no callback.
		this.addAction(Actions.moveTo(getX(), stage.getHeight(), 0.5f, Interpolation.swingIn));
		super.hide(null);

	}

	public void placeActors() {
		frameBottom.setPosition(473, 652);
		frameTop.setPosition(242, 663);
		titleBackground.setPosition(187, 742);
		close.setPosition(545, 651);
		// Scaling enlarges the drawn background by 8 but leaves its layout size unchanged.
		contentBackground.setScale(8);
		contentBackground.setPosition(93, 312);
		title.setPosition(215, 788);
		text.setPosition(79, 288);
		// Three gifts sit in the upper row and two in the lower row.
		gift[0].setPosition(102, 386);
		gift[1].setPosition(300, 406);
		gift[2].setPosition(490, 380);
		gift[3].setPosition(162, 48);
		gift[4].setPosition(410, 50);
	}

}
