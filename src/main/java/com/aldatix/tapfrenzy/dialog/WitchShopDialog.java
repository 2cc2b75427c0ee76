/*
 * Shop popup with six WitchActor items, each tied to a fixed prop id. Tapping an item sets
 * Var.prop and opens one shared BuyWitchPropDialog. The callback on that dialog marks the item as
 * owned and applies the extras of the purchase: spins for prop 17, and three lives for prop 15. On
 * show the dialog slides down from above the stage, and hide slides it back up. If lives were
 * bought, callbackAfterHide asks a LevelSelectStage to recover them.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.actors.WitchActor;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.aldatix.tapfrenzy.vars.Var;

public class WitchShopDialog extends AdsDialog implements EventListener {

	Image bgUp;
	Image bgDown;
	Image bgTitle;
	Label title;

	PetButton close;
	private final Image[] hotsale = new Image[2];
	private final WitchActor[] prop = new WitchActor[6];

	BuyWitchPropDialog buyPropDialog;

	boolean buyLife;

	public WitchShopDialog() {
		super(3);
		// A single purchase dialog is reused for every item, and each click replaces its callback.
		buyPropDialog = new BuyWitchPropDialog();

		bgDown = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
		bgUp = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");
		bgTitle = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");

		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));

		title = new Label("Shop", GameGlobal.titleStyle);
		title.setFontScale(1.5555556F);
		title.setAlignment(Align.center);
		title.setWidth(322);
		title.setHeight(62);

		prop[0] = new WitchActor(17);
		prop[1] = new WitchActor(15);
		prop[2] = new WitchActor(19);
		prop[3] = new WitchActor(18);
		prop[4] = new WitchActor(14);
		prop[5] = new WitchActor(16);

		hotsale[0] = Resource.getInstance().getImage(Resource.Always, "shop_btn_hot");
		hotsale[1] = Resource.getInstance().getImage(Resource.Always, "shop_btn_hot");

		addActors();
		placeActors();

		for (int i = 0; i < prop.length; i++) {
			final int propId = prop[i].propId;
			// A stored count below zero marks the item as not owned, and zero or more marks it as
			// owned.
			if (GameGlobal.pref.getProp(propId) < 0) {
				prop[i].setStatus(false);
			} else {
				prop[i].setStatus(true);
			}
			// The index is copied into a final local so the inner listener classes can use it.
			final int idx = i;

			prop[i].addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					// The icon grows only for a press this listener will take: one that is not
					// already pressed, and for pointer 0 only with the listener's own button.
					if (!this.isPressed() && (pointer != 0 || button == getButton())) {
						prop[idx].icon.addAction(Actions.scaleBy(0.2f, 0.2f, 0.1f));
					}
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void clicked(InputEvent event, float x, float y) {
					Resource.getInstance().playSound(8);
					buyPropDialog.setCallback(new PopCallback() {
						@Override
						public void onComplete(boolean success) {
							if (success) {
								prop[idx].setStatus(true);
								// Buying prop 17 sets the spin count to 4 if it is 0 or below, and
								// to 5 otherwise.
								if (propId == 17) {
									if (GameGlobal.pref.getSpinCount() <= 0) {
										GameGlobal.pref.setSpinCount(4);
									} else {
										GameGlobal.pref.setSpinCount(5);
									}
								}
								if (propId == 15) {
									// buyLife is read after hide to trigger recoverLife on the
									// level-select stage.
									int lifes = GameGlobal.pref.getLifes() + 3;
									GameGlobal.pref.setLifes(lifes);
									buyLife = true;
								}
								Resource.getInstance().playSound(41);
							}

							// Var.prop is cleared on both success and failure.
							Var.prop = 0;
						}
					});
					// Var.prop is set before the purchase dialog is shown and is reset to 0 in the
					// callback.
					Var.prop = propId;
					stage.showDialog(buyPropDialog);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// touchUp only arrives for a press that super.touchDown accepted, the same
					// case that grew the icon, so this shrink brings it back to its original
					// scale.
					prop[idx].icon.addAction(Actions.scaleBy(-0.2f, -0.2f, 0.1f));
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}

		addListener(this);
	}

	public void addActors() {
		addActor(bgTitle);
		addActor(close);
		addActor(bgDown);
		addActor(bgUp);
		addActor(title);
		for (WitchActor actor : prop) {
			addActor(actor);
		}
		for (Image image : hotsale) {
			addActor(image);
		}
	}

	@Override
	public void callbackAfterHide() {
		super.callbackAfterHide();
		// Since buyLife is reset on each show, only lives bought while the shop was open this time
		// trigger recoverLife.
		if (buyLife && stage instanceof LevelSelectStage) {
			((LevelSelectStage) stage).recoverLife();
		}
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		buyLife = false;
		float x = stage.getWidth() / 2 - background.getWidth();
		float y = (stage.getHeight() - background.getHeight()) / 2;

		// The dialog starts just above the top of the stage and swings down to the centred y over
		// half a second.
		setPosition(x, stage.getHeight());
		addAction(Actions.moveTo(x, y, 0.5f, Interpolation.swingOut));
		GameGlobal.doodle.logEvent("Shop_Open");
	}

	@Override
	public boolean handle(Event event) {
		if (event instanceof ButtonEvent) {
			// Only the close button is handled here. Other ButtonEvents return false and are left
			// unhandled.
			if (event.getTarget() == close) {
				hide();
				return true;
			}
		}

		return false;
	}

	@Override
	public void hide() {
		// The slide back above the stage starts before super.hide(null) is called.
		addAction(Actions.moveTo(getX(), stage.getHeight(), 0.5f, Interpolation.swingIn));
		super.hide(null);
	}

	public void placeActors() {
		bgDown.setPosition(473, 652);
		bgUp.setPosition(242, 663);
		bgTitle.setPosition(187, 742);
		close.setPosition(545, 651);
		title.setPosition(226, 793);
		prop[0].setPosition(486, 79);
		prop[1].setPosition(99, 364);
		prop[2].setPosition(294, 364);
		prop[3].setPosition(486, 364);
		prop[4].setPosition(99, 79);
		prop[5].setPosition(294, 79);
		hotsale[0].setPosition(59, 555);
		hotsale[1].setPosition(446, 270);
	}
}
