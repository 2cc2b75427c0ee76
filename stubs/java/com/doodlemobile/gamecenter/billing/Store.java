/*
 * Stand-in for the outside billing service (com.doodlemobile.gamecenter.billing.Store), which
 * cannot be had here. Message i on the billing handler starts the purchase of the i-th goods; the
 * stand-in answers unpaid, so nothing is delivered and the purchase stays pending. Only a test's
 * own call to markPaid() may mark the oldest pending purchase paid; the store then calls that
 * goods' onPurchaseSuccess(), as the real service does.
 */
package com.doodlemobile.gamecenter.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Store {
	private final Goods[] goods;
	private final List<Goods> pending = new ArrayList<Goods>();
	private final Handler billHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Goods g = goods[msg.what];
			pending.add(g);
			Log.i("Store", "purchase of " + g.sku + ": unpaid");
		}
	};

	public Store(String base64PublicKey, Goods... goods) {
		this.goods = goods;
	}

	public Handler getBillingHandler() {
		return billHandler;
	}

	public void onCreate(Activity activity) {
	}

	public void onDestroy() {
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** For tests only: the oldest pending purchase is paid and its goods delivered. */
	public boolean markPaid() {
		if (pending.isEmpty()) {
			return false;
		}
		pending.remove(0).onPurchaseSuccess();
		return true;
	}
}
