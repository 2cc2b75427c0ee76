/*
 * Android activity that hosts the libgdx game, picks level files for it, and schedules reminder
 * notifications when it is destroyed. onCreate sets up the window, audio and globals, builds
 * MyGame with this activity as its level chooser, then calls initialize and clears pending
 * notifications. onDestroy disposes the game and then schedules life and daily-bonus reminders,
 * based on flags in the "settings" preferences.
 */
package com.aldatix;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.flurry.android.FlurryAgent;
import com.aldatix.facebook.ConnectFacebookAdapter;
import com.aldatix.notify.GameNotifier;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.LevelFileChooser;
import com.aldatix.tapfrenzy.MyGame;
import com.aldatix.tapfrenzy.World;

import java.io.IOException;
import java.util.Calendar;

public class TapFrenzy extends DoodleGame implements LevelFileChooser {
	private static final String TAG = "GameAndroid";
	private MyGame game;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		this.getResources().getAssets();

		FlurryAgent.setLogEnabled(false);

		// Create the libgdx View
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;
		game = new MyGame(this, this);
		GameGlobal.facebook = new ConnectFacebookAdapter();

		showFullScreenAds(true);
		
		// Limit sound playback on this device model
		if ("GT-I9100".equals(Build.MODEL)) {
			// These static limits are set before initialize(game, cfg) runs.
			World.kIsRubbishDevice = true;
			World.MAX_PLAYABLE_SOUNDS = 2;
		}
		
		
		initialize(game, cfg);
		checkIncomingNotification();
		cleanPotentialNotifications();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.getBoolean("Open_From_Notify", false)) {
				logEvent("Open_From_Notify");
			}
		}
	}

	public void checkIncomingNotification() {
		Uri intentUri = getIntent().getData();
		if (intentUri != null) {
			String requestIdParam = intentUri.getQueryParameter("request_ids");
			if (requestIdParam != null) {
				// Only the first comma-separated id is logged; a value without commas is used
				// whole.
				String array[] = requestIdParam.split(",");
				String requestId = array[0];

				Log.i(TAG, "Request id: " + requestId);
			}
		}
	}

	@Override
	public void onDestroy() {
		if (game != null) {
			game.dispose();
		}

		sendNotification();

		super.onDestroy();
	}

	@Override
	public String choose(int level) {
		// Picks a random asset in level/<level>; an empty, missing or unreadable folder falls back
		// to level/0/test.tmx. For example, level 3 holding a.tmx and b.tmx returns level/3/a.tmx
		// or level/3/b.tmx.
		String folder = "level/" + level;
		String lvlfile = "level/0/test.tmx";
		try {
			String[] levels = this.getResources().getAssets().list(folder);
			if (levels != null && levels.length > 0) {
				int i = GameGlobal.rand.nextInt(levels.length);
				lvlfile = folder + "/" + levels[i];
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return lvlfile;
	}

	private void cleanPotentialNotifications() {
		NotificationManager nManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		// Runs on every create, so reminders still showing are cleared once the game is opened.
		nManager.cancelAll();
	}

	private void sendNotification() {
		SharedPreferences pref = this.getSharedPreferences("settings", Context.MODE_PRIVATE);

		boolean notify_life = pref.getBoolean("life_notification_on", false);

		if (notify_life) {
			int curLife = GameGlobal.pref.getLifes();

			int lifeLimit;
			// The life cap is 9 when property 15 is non-negative, otherwise 6.
			if (GameGlobal.pref.getProp(15) >= 0) {
				lifeLimit = 9;
			} else {
				lifeLimit = 6;
			}

			if (lifeLimit > curLife) {
				// each missing life takes 30 minutes to recover
				long delay = (lifeLimit - curLife)
						* 30 * 60 * 1000;

				GameNotifier.addNotification(this, 1000 + delay,
						GameNotifier.ACTION_LIFE_ID);
			}
		}

		boolean notify_daily = pref.getBoolean(
				"dailybonus_notification_on", false);
		if (notify_daily) {
			Calendar cal = Calendar.getInstance();
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);

			// schedule for noon of the next day
			int base_escape_hour = 12;

			// Counts hours to noon tomorrow and then subtracts the current minutes. At 15:20 this
			// gives 24 - 15 + 12 = 21 h, so 21 * 3600 - 20 * 60 = 74,400 s, which becomes
			// 74,400,000 ms.
			long diff = (24 - hour + base_escape_hour);

			diff = diff * 60 * 60 - minute * 60;

			GameNotifier.addNotification(this, 1000 * diff,
					GameNotifier.ACTION_DAILY_ID);
		}
	}

}
