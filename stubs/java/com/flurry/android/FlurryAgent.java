/*
 * Stand-in for the outside analytics service (com.flurry.android.FlurryAgent), which cannot be
 * had here. It keeps the session state and every event with its parameters, and writes them to
 * the Android log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FlurryAgent {
	/** Each event logged: its name, then its parameters (an empty map when it has none). */
	public static final List<Object[]> events = new ArrayList<Object[]>();
	public static boolean sessionActive;

	public static void onStartSession(Context context, String apiKey) {
		sessionActive = true;
		log("session start");
	}

	public static void onEndSession(Context context) {
		sessionActive = false;
		log("session end");
	}

	/** The stand-in always logs, so that a run shows its events. */
	public static void setLogEnabled(boolean enabled) {
	}

	public static void logEvent(String event) {
		logEvent(event, Collections.<String, String>emptyMap());
	}

	/**
	 * Only records and logs locally; the Flurry SDK instead queues the event to report to its
	 * analytics service.
	 */
	public static void logEvent(String event, Map<String, String> params) {
		events.add(new Object[] { event, params });
		log(event + " " + params);
	}

	private static void log(String text) {
		Log.i("FlurryAgent", text);
	}
}
