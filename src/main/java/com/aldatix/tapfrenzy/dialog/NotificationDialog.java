/*
 * Two switches turn daily-bonus and full-lives notifications on and off. Their state is stored in
 * the "settings" Preferences under "dailybonus_notification_on" and "life_notification_on", both
 * false by default. The constructor shows each switch's image from the stored value. Each click
 * reads the stored value again, flips it, swaps the image, saves it right away and logs On or Off.
 * A click on the close actor goes to handleBackKey. On show, the mask covers the stage and the
 * dialog slides down over 0.4 seconds.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.SettingActor;

public class NotificationDialog extends PopDialog {
	Label title;
	Drawable daily_on, daily_off, life_on, life_off;
	SettingActor daily, life; // switch
	Label textDaily, textLife;
	Table table;

	public NotificationDialog() {
		super();
		title = new Label("Notification", GameGlobal.titleStyle);
		title.setAlignment(Align.center);
		title.setBounds(113, 672, 314, 80);
		addActor(title);

		daily_on = Resource.getInstance().getTextureRegionDrawable(Resource.Pre, "btn_pop_daily");
		daily_off = Resource.getInstance().getTextureRegionDrawable(Resource.Pre, "btn_pop_daily_off");
		life_on = Resource.getInstance().getTextureRegionDrawable(Resource.Pre, "btn_pop_lives");
		life_off = Resource.getInstance().getTextureRegionDrawable(Resource.Pre, "btn_pop_lives_off");
		Preferences pref = Gdx.app.getPreferences("settings");
		// The stored value is read once here only to choose the first image; after that, clicks
		// read preferences directly.
		Drawable toggle = pref.getBoolean("dailybonus_notification_on", false) ? daily_on : daily_off;
		daily = new SettingActor(toggle);

		toggle = pref.getBoolean("life_notification_on", false) ? life_on : life_off;
		life = new SettingActor(toggle);

		textDaily = new Label("Daily bonus", GameGlobal.fghStyle);
		textDaily.setFontScale(1.5f);
		textLife = new Label("Lives full", GameGlobal.fghStyle);
		textLife.setFontScale(1.5f);
		// Each inner table puts a label above its switch. The outer table expands both cells, so
		// the two groups split the 370 by 525 area.
		Table t1 = new Table();
		t1.add(textDaily);
		t1.row();
		t1.add(daily);

		Table t2 = new Table();
		t2.add(textLife);
		t2.row();
		t2.add(life);

		table = new Table();
		table.add(t1).expand();
		table.row();
		table.add(t2).expand();
		table.setBounds(85, 45, 370, 525);
		table.debug();
		addActor(table);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor a = event.getTarget();
				if (a == daily) {
					Preferences pref = Gdx.app.getPreferences("settings");
					// Preferences are read again on each click, so the toggle works from the saved
					// value, not from the image on screen.
					boolean bool = pref.getBoolean("dailybonus_notification_on", false);
					// click a switch that makes function on into off or off
					// into on
					bool = !bool;
					//set tap icon
					daily.setImage(bool ? daily_on : daily_off);
					// set preference
					pref.putBoolean("dailybonus_notification_on", bool);
					// flush writes the change to storage at once; without it, the new setting
					// would only be held in memory.
					pref.flush();
					if(bool){
						
						String[] event1={"notify_daily"};
						String[] value={"On"};
						GameGlobal.doodle.logEvent("Notification", event1, value);
						
					}
					else{

						String[] event1={"notify_daily"};
						String[] value={"Off"};
						GameGlobal.doodle.logEvent("Notification", event1, value);
						
					}
					
				} else if (a == life) {
					Preferences pref = Gdx.app.getPreferences("settings");
					// Same flip, save and log steps as the daily switch, using the lives key and
					// images.
					boolean bool = pref.getBoolean("life_notification_on", false);
					// click a switch that makes function on into off or off
					// into on
					bool = !bool;
					//set tap icon
					life.setImage(bool ? life_on : life_off);
					// set preference
					pref.putBoolean("life_notification_on", bool);
					pref.flush();
					if(bool){
						
						String[] event1={"notify_life"};
						String[] value={"On"};
						GameGlobal.doodle.logEvent("Notification", event1, value);
						
					}
					else{
						
						String[] event1={"notify_life"};
						String[] value={"Off"};
						GameGlobal.doodle.logEvent("Notification", event1, value);
						
						
					}
					

				} else if (a == close) {
					// The close actor is inherited. It is routed through handleBackKey so closing
					// behaves the same as the back key.
					handleBackKey();
				}
			}
		});

	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		super.callbackBeforeShow(stage);

		// The mask is sized to the whole stage before the slide, so it covers everything behind
		// the dialog as it moves in.
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		float x = stage.getWidth() / 2f - mBackground.getWidth();
		float y = (stage.getHeight() - mBackground.getHeight()) / 2;
		setPosition(x, stage.getHeight());
		addAction(Actions.moveTo(x, y, 0.4f, Interpolation.swingOut));
	}

}
