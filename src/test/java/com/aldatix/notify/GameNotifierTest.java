/*
 * Checks that leaving the game schedules notification alarms for the enabled switches, and that
 * those alarms post notifications. The game is quit through its own dialogs, then the Robolectric
 * shadows of AlarmManager and NotificationManager are inspected. Firing an alarm sends its saved
 * intent, and idling the main looper lets the receiver run. Trigger times are checked against a
 * window taken around the quit, since the exact clock reading inside the game is not known.
 */
package com.aldatix.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.aldatix.R;
import com.aldatix.TapFrenzy;
import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.flurry.android.FlurryAgent;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

public class GameNotifierTest extends TapFrenzyHost {
	/** J26: both switches on, leave with 3 of 6 lives: two alarms; their broadcasts post the notifications; opening one logs it and clears them. */
	@Test
	public void notificationsWhenLeavingAndOpeningTheGame() throws InterruptedException {
		start();
		tap(750, 1150); // settings
		frames(1);
		tap(495, 567); // notifications
		frames(1);
		tap(403, 684); // daily bonus on
		tap(403, 421); // lives full on
		back();
		// Set after the switches and before quitting, so the life alarm is computed from 3 lives.
		GameGlobal.pref.setLifes(3);
		back(); // the quit dialog
		// before and after bracket the quit. An alarm set inside it must fall between before +
		// delay and after + delay.
		long before = System.currentTimeMillis();
		tap(400, 353); // Yes: the game finishes
		end(); // pause, stop, destroy: TapFrenzy.onDestroy
		long after = System.currentTimeMillis();
		activity = null;

		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = alarms();
		ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(2, scheduled.size());
		ScheduledAlarm life = scheduled.get(0), daily = scheduled.get(1);
		Intent lifeIntent = shadowOf(life.operation).getSavedIntent();
		assertEquals(GameNotifier.ACTION_LIFE, lifeIntent.getAction());
		// Three missing lives at 30 minutes each, plus one second: 3 × 30 × 60000 + 1000 =
		// 5,401,000 ms.
		long delay = 3 * 30 * 60000 + 1000;
		assertTrue(life.triggerAtTime >= before + delay && life.triggerAtTime <= after + delay);
		assertEquals(GameNotifier.ACTION_DAILY, shadowOf(daily.operation).getSavedIntent().getAction());
		Calendar noon = Calendar.getInstance();
		noon.setTimeInMillis(before);
		// Noon of the day after before. The daily alarm may fire up to 65 s later than that.
		noon.add(Calendar.DATE, 1);
		noon.set(Calendar.HOUR_OF_DAY, 12);
		noon.set(Calendar.MINUTE, 0);
		noon.set(Calendar.SECOND, 0);
		noon.set(Calendar.MILLISECOND, 0);
		assertTrue(daily.triggerAtTime - noon.getTimeInMillis() >= 0 && daily.triggerAtTime - noon.getTimeInMillis() < 65000);

		// the daily action with the life id posts nothing
		app.sendBroadcast(new Intent(lifeIntent).setAction(GameNotifier.ACTION_DAILY));
		// Broadcasts are delivered on the main looper, so it is idled before counting.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, notes.size());
		// fireAlarm sends each alarm's pending intent, which posts one notification apiece.
		alarms.fireAlarm(life);
		alarms.fireAlarm(daily);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, notes.size());
		Notification n = notes.getNotification(GameNotifier.ACTION_LIFE_ID);
		assertEquals(app.getString(R.string.app_name), n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(app.getString(R.string.notify_life), n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(app.getString(R.string.notify_daily),
				notes.getNotification(GameNotifier.ACTION_DAILY_ID).extras.getString(Notification.EXTRA_TEXT));

		// the player taps the notification: the game opens, logs it and clears the notifications
		int logged = FlurryAgent.events.size();
		// Only create is run, so the logging and the clearing must happen in the activity's
		// onCreate.
		Robolectric.buildActivity(TapFrenzy.class, shadowOf(n.contentIntent).getSavedIntent()).create();
		assertEquals("Open_From_Notify", FlurryAgent.events.get(logged)[0]);
		assertEquals(0, notes.size());
	}

	/** With Extra Lives the cap is 9, so 6 lives still wait for 3; a switch left off schedules nothing. */
	@Test
	public void lifeAlarmCountsToTheExtraLivesCap() throws InterruptedException {
		start();
		// commit writes at once, so the setting is on before the game leaves.
		activity.get().getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putBoolean("life_notification_on", true).commit();
		GameGlobal.pref.setProp(15, 2); // Extra Lives owned
		long before = System.currentTimeMillis();
		end();
		long after = System.currentTimeMillis();
		activity = null;
		List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		// One alarm, because the daily switch stays off.
		assertEquals(1, scheduled.size());
		// Cap 9 minus 6 lives leaves 3 missing, so again 3 × 30 × 60000 + 1000 = 5,401,000 ms.
		long delay = (9 - 6) * 30 * 60000 + 1000;
		assertTrue(scheduled.get(0).triggerAtTime >= before + delay && scheduled.get(0).triggerAtTime <= after + delay);
	}

	/**
	 * Shadow of the application's alarm service, where the game schedules its alarms.
	 */
	private static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}
}
