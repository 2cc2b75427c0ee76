/*
 * Sells six coin packs through in-app billing for a libGDX Android activity, and passes lifecycle
 * events on to the game-center platform, the billing store and the analytics agent. onCreate
 * builds one CoinGoods per SKU, gives all of them to a Store, and keeps the store's billing
 * handler so subclasses can start purchases by message. On a successful purchase, the matching
 * CoinGoods looks up the coin amount by SKU index. It sets ad-free unless the pack was coin_2,
 * then adds the coins through GameGlobal.pref, or into an encrypted preference entry when that is
 * null.
 */
package com.aldatix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.rallario.doodleutils.AESEncrypt;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.flurry.android.FlurryAgent;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.dialog.CoinShopDialog;

public abstract class AbstractDoodleGame extends AndroidApplication {
	
	private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	
	/**
	 * The index of each SKU is also its slot in goods and in CoinShopDialog.coins, so pack i
	 * grants coins[i].
	 */
	protected static final String[] SKU_ID = {"coin_2", "coin_5", "coin_10", "coin_20", "coin_50", "coin_100",};
	
	private String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	protected final CoinGoods[] goods = new CoinGoods[6];
	protected Store store;
	protected Handler billHandler;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (int i = 0; i < 6; i++) {
			goods[i] = new CoinGoods(SKU_ID[i]);
		}
		// Goods go to the store in SKU order, matching the indexes subclasses use with
		// billHandler.
		store = new Store(base64EncodedPublicKey, goods[0], goods[1], goods[2], goods[3], goods[4], goods[5]);
		billHandler = store.getBillingHandler();
		// Any exception from platform or store setup is ignored, so the activity still starts.
		try{
		Platform.onCreate(this);
		Platform.getHandler(this).sendEmptyMessage(4);
		store.onCreate(this);
		}catch (Exception e) {
			
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, FLURRY_ID);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		try{
		FlurryAgent.onEndSession(this);
		Platform.onStop();
		}catch (Exception e) {
			
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
		Platform.onDestroy();
		store.onDestroy();
		}catch (Exception e) {
			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The store sees each result first; only results it does not handle reach the superclass.
		if (!store.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Linear search over SKU_ID; an unknown or null sku gives 0, which onPurchaseSuccess treats as
	 * nothing to grant.
	 */
	private static int getCoinsBySku(String sku) {
		int result = 0;
		for (int i = 0; i < SKU_ID.length; i++) {
			if (SKU_ID[i].equals(sku)) {
				result = CoinShopDialog.coins[i];
				break;
			}
		}
		return result;
	}
	
	
	protected class CoinGoods extends Goods {

		private PopCallback callback;

		public CoinGoods(String SKU_ID) {
			super(SKU_ID);
		}

		@Override
		public void onPurchaseSuccess() {
			int buy_coins = getCoinsBySku(sku);
			if (buy_coins != 0) {
				// Every pack except coin_2 also sets the adfree flag that DoodleGame.isAdFree
				// reads.
				if(!SKU_ID[0].equals(sku)){
					SharedPreferences pref = getSharedPreferences("settings", MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putBoolean("adfree", true);
					editor.commit();
				}
				// Example: with 30 coins stored and coin_5 bought, the total becomes 30 +
				// CoinShopDialog.coins[1]; only this path notifies the callback.
				if (GameGlobal.pref != null) {
					int current = GameGlobal.pref.getCoins();
					current += buy_coins;
					GameGlobal.pref.setCoins(current);
					if(callback != null)
						callback.onComplete(true);
				} else {
					// Fallback store for the count, kept as encrypted text under "conis"; if the
					// decrypted text is empty the count starts at 0.
					SharedPreferences prefs = getSharedPreferences("my_app_62220235432187350831659499", MODE_PRIVATE);
					SharedPreferences.Editor editor = prefs.edit();
					String current = AESEncrypt.getDecryptBase64String(prefs.getString("conis", ""));
					int coins = 0;
					if (current.length() > 0) {
						coins = Integer.valueOf(current);
					}
					coins += buy_coins;
					editor.putString("conis", AESEncrypt.getEncryptedBase64String(String.valueOf(coins)));
					editor.commit();
				}
			}
		}
		
		public void setCallback(PopCallback callback) {
			this.callback = callback;
		}
	}
}
