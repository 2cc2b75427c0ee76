/*
 * Builds a modal panel that asks the player to turn on notifications, and reacts to its close and
 * confirm buttons through a single ButtonEvent handler. The constructor creates every image, label
 * and button, then addActors stacks them and placeActors positions them in dialog coordinates.
 * Confirming writes two on-flags to the "settings" preferences, hides the dialog and logs an
 * analytics event. Closing only hides it. Each time it is shown, callbackBeforeShow drops the
 * panel in from above the stage.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.ImageButton;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;

public class NotificationEnsureDialog extends AdsDialog implements EventListener {
	public NotificationEnsureDialog() {
		super(2);
		// title is already built here because Java runs field initializers before the constructor
		// body, even though the field is declared further down.
		title.setFontScale(1.1f);
		title.setAlignment(Align.center);
		title.setBounds(113, 678, 314, 76);

		close = new ImageButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		titleBg = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
		frameDown = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
		bigFrame = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");

		wordBg = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		wordBg.setBounds(81, 229, 378, 151);

		desc = new Label("Would you like to receive notifications\nfor full lives and daily bonus?", GameGlobal.fghStyle);
		desc.setFontScale(1.05f);
		desc.setAlignment(Align.center);
		desc.setWidth(345);
		desc.setHeight(114);
		// Wrapping is on, so the text breaks inside the 345-wide label, which sits in the 378-wide
		// wordBg panel.
		desc.setWrap(true);

		buy = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_pop_yes"));
		notify_life = Resource.getInstance().getImage(Resource.Always,"btn_notification_lives");
		notify_daily = Resource.getInstance().getImage(Resource.Always,"btn_notification_daily");

		// These calls need every field assigned above: placeActors calls setPosition on each one.
		addActors();
		placeActors();

		addListener(this);
	}

	Label title = new Label("Notification", GameGlobal.titleStyle);

	ImageButton close;
	Image titleBg;
	Image frameDown;
	Image bigFrame;

	Image wordBg;
	Label desc;

	PetButton buy;

	Image notify_life;
	Image notify_daily;

	/**
	 * scene2d draws children in the order they are added, so buy is drawn over everything else and
	 * title is drawn over the frame images.
	 */
	public void addActors() {
		addActor(close);
		addActor(titleBg);
		addActor(frameDown);
		addActor(bigFrame);
		addActor(wordBg);
		addActor(desc);
		addActor(title);
		addActor(notify_life);
		addActor(notify_daily);
		addActor(buy);
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);
		// The panel starts at the stage's top edge and slides to the vertical centre in 0.4 s,
		// with swingOut making it overshoot slightly. For example, a stage height of 800 and a
		// background height of 700 give y = 50.
		float x = stage.getWidth() / 2 - background.getWidth();
		float y = (stage.getHeight() - background.getHeight()) / 2;
		setPosition(x, stage.getHeight());
		addAction(Actions.moveTo(x, y, 0.4f, Interpolation.swingOut));
	}

	/**
	 * Only the close path returns true. The buy path falls through to false, so a ButtonEvent from
	 * buy is still reported as unhandled.
	 */
	public boolean handle(Event event) {
		if (event instanceof ButtonEvent) {
			if (event.getTarget() == close) {
				hide();
				return true;
			}
			else if (event.getTarget() == buy) {
                Preferences pref = Gdx.app.getPreferences("settings");
                pref.putBoolean("dailybonus_notification_on", true);
                pref.putBoolean("life_notification_on", true);
                // flush writes both flags to storage now rather than leaving them pending.
                pref.flush();

				hide();
                String[] keys = {
						"notify_daily",
						"notify_life"
				};
				String[] values = {
						"On",
						"On"
				};
				// The two arrays are paired by index, so they must stay the same length and order.
				GameGlobal.doodle.logEvent("Notification", keys, values);
			}
		}
		return false;
	}

	public void hide() {
        // Passes null as the single argument to the parent's hide.
        super.hide(null);
	}

	public void placeActors() {
		close.setPosition(428, 586);
		titleBg.setPosition(67, 635);
		frameDown.setPosition(356, 588);
		bigFrame.setPosition(125, 599);

		desc.setPosition(97, 247);

		buy.setPosition(142, 109);
		notify_life.setPosition(100,420);
		notify_daily.setPosition(300,420);
	}
}
