/*
 * Implements the DoodleHelper bridge on the billing activity: rating, more games, purchases, ad
 * display and analytics events. Purchases and ad requests go out as numbered messages to the
 * billing or platform handlers, and ad requests are skipped while the adfree preference is set.
 */
package com.aldatix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;

import com.doodlemobile.gamecenter.Platform;
import com.flurry.android.FlurryAgent;
import com.aldatix.tapfrenzy.DoodleHelper;
import com.aldatix.tapfrenzy.PopCallback;

import java.util.HashMap;


public class DoodleGame extends AbstractDoodleGame implements DoodleHelper {
	
	/**
	 * Counts open showAd(true) calls: message 5 goes out only on the first, and message 6 only
	 * when the count drops back to 0. Example: show, show, hide leaves 1 and sends no hide
	 * message.
	 */
	private int adStack = 0;
	private long ntpTimeAtStart=-1;
	
	public DoodleGame() {
		super();
	}
	
	@Override
	public void rate() {
		try {
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} catch (Exception e) {
		}
	}

	@Override
	public void moreGames() {
		try {
			Platform.getHandler(this).sendEmptyMessage(2);
		} catch (Exception e) {
		}
	}

	@Override
	public void purchase(int idx, PopCallback callback) {
		try {
			// goods[idx] throws for idx outside 0..5, after the billing message has been sent; the
			// exception is swallowed.
			billHandler.sendEmptyMessage(idx);
			goods[idx].setCallback(callback);
		} catch (Exception e) {
		}
	}

	@Override
	public boolean isAdFree() {
		SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
		return pref.getBoolean("adfree", false);
	}

	@Override
	public void showFullScreenAds(boolean show) {
		try {
			if(show) {
				if(!isAdFree()) {
					Handler hand = Platform.getHandler(this);
					// The full-screen ad is requested after a one-second delay.
					hand.sendEmptyMessageDelayed(0, 1000);
				}
			} else {
				// Message 1 is sent only while no full-screen ad is showing.
				if(!Platform.isFullScreenShowing())
					Platform.getHandler(this).sendEmptyMessage(1);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void showAd(boolean show) {
		try {
			if (show) {
				if (!isAdFree()) {
					if (adStack++ == 0)
						Platform.getHandler(this).sendEmptyMessage(5);
				}
			} else {
				if (--adStack == 0)
					Platform.getHandler(this).sendEmptyMessage(6);
				// A hide with no open show would drive the count to -1; this resets it to 0.
				if (adStack < 0)
					adStack = 0;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void logEvent(String event) {
		FlurryAgent.logEvent(event);
	}
	
	@Override
	public void logEvent(String event, String[] key, String[] values) {
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			// Keys and values pair by index; a values array shorter than key throws, and the event
			// is not logged.
			for (int i = 0; i < key.length; i++) {
				params.put(key[i], values[i]);
			}
			FlurryAgent.logEvent(event, params);
		} catch (Exception e) {
		}
	}

	@Override
	public void logEvent(String event, String key, int value) {
		final HashMap<String, String> params = new HashMap<String, String>(2);
		params.put(key, String.valueOf(value));
		FlurryAgent.logEvent(event, params);
	}

	@Override
	public long getNtpTime() {
		// Returns ntpTimeAtStart, which starts at -1 and is not changed in this class.
		return ntpTimeAtStart;
	}
	
}
