/*
 * Stand-in for the outside ads and "more games" service (com.doodlemobile.gamecenter.Platform),
 * which cannot be had here. It shows nothing: it keeps the messages its handler receives
 * (0 full-screen ad, 1 close it, 2 more games, 4 start, 5 banner on, 6 banner off) and answers
 * isFullScreenShowing() from them.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class Platform {
	/** Every message code the handler has received, in order. */
	public static final List<Integer> received = new ArrayList<Integer>();
	private static boolean fullScreenShowing;
	private static Handler handler;

	public static void onCreate(Activity activity) {
		received.clear();
		fullScreenShowing = false;
		handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				received.add(msg.what);
				if (msg.what == 0) {
					fullScreenShowing = true;
				} else if (msg.what == 1) {
					fullScreenShowing = false;
				}
			}
		};
	}

	public static Handler getHandler(Activity activity) {
		return handler;
	}

	public static boolean isFullScreenShowing() {
		return fullScreenShowing;
	}

	public static void onStop() {
	}

	public static void onDestroy() {
	}
}
