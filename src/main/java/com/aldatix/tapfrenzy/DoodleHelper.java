/*
 * Abstracts the platform services the game calls: analytics logging, ads, rating, more games,
 * purchases and network time. DefaultHelper does nothing for logging, ads, rating and more games.
 * It reports the game as not ad-free, returns -1 for the time, and grants purchases directly.
 */
package com.aldatix.tapfrenzy;

import com.aldatix.tapfrenzy.dialog.CoinShopDialog;

public interface DoodleHelper {
	public void logEvent(String event, String keys[], String values[]);
	public void logEvent(String event, String key, int value);
	public void logEvent(String event);
	public void showFullScreenAds(boolean show);
	public void showAd(boolean show);
	public boolean isAdFree();
	public void rate();
	public void moreGames();
	public void purchase(int id, PopCallback callback);
	public long getNtpTime();
	
	public static class DefaultHelper implements DoodleHelper {

		@Override
		public void logEvent(String event, String[] keys, String[] values) {
			// do nothing
		}

		@Override
		public void showFullScreenAds(boolean show) {
			// do nothing
		}

		@Override
		public void showAd(boolean show) {
			// do nothing
		}

		@Override
		public boolean isAdFree() {
			return false;
		}

		@Override
		public void rate() {
			// do nothing
		}

		@Override
		public void moreGames() {
			// do nothing
		}

		@Override
		public long getNtpTime() {
			return -1;
		}

		@Override
		public void logEvent(String event, String key, int value) {
			// do nothing
		}

		@Override
		public void logEvent(String event) {
			// do nothing
		}

		@Override
		public void purchase(int id, PopCallback callback) {
			// Adds the coin amount at index id of CoinShopDialog.coins to the stored balance; an
			// id outside that array throws.
			int coins = GameGlobal.pref.getCoins() + CoinShopDialog.coins[id];
			System.out.println("coins : " + coins);
			GameGlobal.pref.setCoins(coins);
		}
	}
}
