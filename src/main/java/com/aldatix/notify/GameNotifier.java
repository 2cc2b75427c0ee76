/*
 * Schedules and shows the game's two reminder notifications, a daily one and a life one.
 * addNotification sets a one-shot alarm that broadcasts back to this receiver, carrying the
 * notification id as an extra and an action chosen from that id. onReceive checks that the action
 * and the id agree, then posts a notification whose text comes from string resources. Tapping that
 * notification opens the TapFrenzy activity with the kOpenedFromNotify extra set.
 */
package com.aldatix.notify;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldatix.R;
import com.aldatix.TapFrenzy;

public class GameNotifier extends BroadcastReceiver {
	public static final int ACTION_DAILY_ID = 19;
	public static final int ACTION_LIFE_ID = 23;
	public final static String ACTION_DAILY = "tap_daily";
	public final static String ACTION_LIFE = "tap_life";
	private static final String EXTRA_INT_NOTIFICATION_ID = "extra_notification_id";
	public static final String kOpenedFromNotify = "Open_From_Notify";
	
	/**
	 * Any id other than ACTION_DAILY_ID is sent with the life action, but onReceive only acts when
	 * the id equals ACTION_LIFE_ID, so id 5, for example, schedules an alarm that shows nothing.
	 */
	public static void addNotification(Context context, long delayMillis,
			int notificationId) {
		Intent intent = new Intent(context, GameNotifier.class);
		intent.putExtra(EXTRA_INT_NOTIFICATION_ID, notificationId);
		
		if (notificationId == ACTION_DAILY_ID) {
			intent.setAction(ACTION_DAILY);
		} else {
			intent.setAction(ACTION_LIFE);
		}
		// The id is the request code and FLAG_UPDATE_CURRENT is set, so a repeated id yields the
		// same PendingIntent and scheduling it again replaces the earlier alarm rather than adding
		// a second one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// delayMillis is a delay in milliseconds added to wall-clock time. RTC does not wake
		// the device; the alarm is delivered at the next wake.
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis()
				+ delayMillis, pendingIntent);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		// A missing extra reads as -1, which matches neither id, so no notification is posted.
		int notificationId = intent.getIntExtra(EXTRA_INT_NOTIFICATION_ID, -1);
		if (ACTION_DAILY.equals(action) && notificationId == ACTION_DAILY_ID) {
			notify(context, ACTION_DAILY_ID, context.getResources().getString(R.string.notify_daily));
		} else if (ACTION_LIFE.equals(action) && notificationId == ACTION_LIFE_ID){
			notify(context, ACTION_LIFE_ID, context.getResources().getString(R.string.notify_life));
		}
	}
	
	/**
	 * Add a notification message to the notification bar
	 * 
	 * @param context
	 * @param notificationId
	 * @param text
	 */
	private void notify(Context context, int notificationId, String text) {
		String title = context.getResources().getString(R.string.app_name);

		Intent notificationIntent =  new Intent(context, TapFrenzy.class);
		notificationIntent.putExtra(kOpenedFromNotify, true);

		// Using the id as request code keeps the daily and life activity intents apart.
		PendingIntent pending = PendingIntent.getActivity(context, notificationId,
				notificationIntent, 0);
		
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setTicker(title)
				.setDefaults(Notification.DEFAULT_SOUND)
				.setAutoCancel(true)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pending)
				.build();

		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting with the same id replaces a notification of that kind already in the bar instead
		// of stacking another.
		manager.notify(notificationId, notification);
	}
}
