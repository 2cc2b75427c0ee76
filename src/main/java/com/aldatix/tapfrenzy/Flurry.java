/*
 * Builds analytics events and sends them through GameGlobal.doodle. The nested classes hold event
 * names and parameter strings. Each log method pairs a keys array with a values array by position,
 * usually adding the current level from Var.levelId and GameGlobal.kDaysAfterInstall. Some events
 * are also sent once as a "first" variant, gated by flags or last-level values kept in
 * GameGlobal.pref.
 */
package com.aldatix.tapfrenzy;

import com.aldatix.tapfrenzy.vars.Var;

public class Flurry {
	/**
	 * Top-level event names, including the one every dialog-open event is sent under.
	 */
	public static final class Event {
		public static final String DIALOG_OPEN = "DialogOpen";
		public static final String NOTIFICATION = "Notification";
		public static final String NOTIFY_LIFE = "notify_life";
		public static final String NOTIFY_DAILYBONUS = "notify_daily";
	}
	
	/**
	 * Values sent as the Type parameter of a DialogOpen event.
	 */
	public static final class DialogOpen {
		public static final String kOpenWitchShop = "Shop_Open";
		public static final String kOpenLives = "BuyLife_Open";
		public static final String kOpenCoinShop = "CoinShop_Open";
		public static final String kOpenDailyBonus = "DailyBonus_Open";
		public static final String kOpenLottery = "Spin_Opened";
		public static final String kOpenSpecialOffer = "SpecialOffer_Opened";
		public static final String kOpenLimitedOffer = "LimitedOffer_Open";
		public static final String kOpenStarterKit = "StarterKit_Open";
		public static final String kOpenAchievement = "Achievement_Open";		
	}
	
	public static final class CoinsFree {
		public static final String kTitle = "Coins_Freely";
		public static final String kAchievement = "Achievement";
		public static final String kDailyBonus = "DailyBonus";
		public static final String kSpin = "Spin";
		public static final String kLimitedOffer = "LimitedOffer_Buy";
		public static final String kSpecialOffer = "SpecialOffer";
	}
	
	public static final class CoinsConsume {
		public static final String kTitle = "Coins_Consumed";
		public static final String kLives = "Lives";
		public static final String kSpin = "Spin_Roll";
		
		public static final String kFirstCoinsPurchase = "First_Coins_Purchased_First";
		public static final String kFirstCoinsConsume = "First_Coins_Consumed_First";
		public static final String kCoinsPurchase = "Coins_Purchased";
	}
	
	public static final class Dispatcher {
		public static final String kGameprepare = "GamePrepare";
		public static final String kInGame = "In Game";
		public static final String kContinueGame = "Continue Game";
		
		public static final String kBuyMove = "Buy_Move";
		public static final String kBuyTime = "Buy_Time";
		public static final String kBuyProperty = "Buy_Property";
		
		public static final String kBuyLife = "Buy_Life";
		
		public static final String kLottery = "Lottery";
		public static final String kVipBtn = "VIP_BUTTON";
		public static final String kBuySpecialOffer = "Buy_SpecialOffer";
		
		public static final String kBuyLimitedOffer = "Buy_LimitedTime";
	}
	
	public static final class Game {
		public static final String kLevelFailed = "Level_Failed";
		public static final String kLevelTutorial = "Level_Tutorial";
		public static final String kLevelComplete = "Level_Completed_First";
		public static final String kLevelPlay = "Level_Play_First";
		public static final String kLevelReplay = "Level_Play_Replay";
		
		public static final String kGainAchievement = "Achievement_Completed";
	}
	
	/**
	 * Shared parameter keys; kAuto is also the trigger value logged when none is given.
	 */
	public static final String kWealth = "Wealth";
	public static final String kCurrentLevel = "Level";
	public static final String kDaysAfterInstall = "Day";
	public static final String kType = "Type";
	public static final String kCost = "Cost";
	public static final String kAuto = "Auto";
	public static final String kCoins = "Coins";
	public static final String kManual = "Manual";
	
	/**
	 * Sends the achievement name together with the current level.
	 */
	public static void logAchievementAchieved(String name) {
		String[] strs = {"Name", "Level"};
		String[] values = {name, String.valueOf(Var.levelId)};
		GameGlobal.doodle.logEvent(Game.kGainAchievement, strs, values);
	}
	
	/**
	 * The five keys match the five values by position.
	 */
	public static void logConsumeCoin(String type, String triger, int cost) {
		String[] strs = {kType, kCurrentLevel, kCost, "Triger", kDaysAfterInstall};
		if (triger == null) triger = kAuto;
		String[] values = {type, String.valueOf(Var.levelId), String.valueOf(cost), triger, String.valueOf(GameGlobal.kDaysAfterInstall)};
		GameGlobal.doodle.logEvent(CoinsConsume.kTitle, strs, values);
		// Clearing the flag first means only the first consume seen while the flag is set also
		// sends the first-consume event, with the same data.
		if (GameGlobal.pref.isFirstTimeConsume()) {
			GameGlobal.pref.disableFirstTimeConsume();
			GameGlobal.doodle.logEvent(CoinsConsume.kFirstCoinsConsume, strs, values);
		}
	}
	
	/**
	 * dollar is passed through as given and is paired with its source, the days since install and
	 * the current level.
	 */
	public static void logCoinPurchase(String from, String dollar) {
		String[] strs = {"From", "dollar", Flurry.kDaysAfterInstall, Flurry.kCurrentLevel};
		String[] values = { from, dollar, String.valueOf(GameGlobal.kDaysAfterInstall), String.valueOf(Var.levelId) };
		GameGlobal.doodle.logEvent(CoinsConsume.kCoinsPurchase, strs, values);
		// Same one-time pattern as coin consumption, using its own purchase flag.
		if (GameGlobal.pref.isFirstTimePurchase()) {
			GameGlobal.pref.disableFirstTimePurchase();
			GameGlobal.doodle.logEvent(CoinsConsume.kFirstCoinsPurchase, strs, values);
		}
	}
	
	public static void logOpenDialog(String str) {
		String[] keys = {kType, kDaysAfterInstall, kCurrentLevel};
		String[] values = {str, String.valueOf(GameGlobal.kDaysAfterInstall), String.valueOf(Var.levelId)};
		GameGlobal.doodle.logEvent(Event.DIALOG_OPEN, keys, values);
	}
	
	/**
	 * The replay event goes out on every play. The first-play event goes out only when the level
	 * passes the highest one recorded: with last played 5, playing 6 logs both and records 6,
	 * while playing 6 again logs only the replay.
	 */
	public static void logLevelPlay() {
		GameGlobal.doodle.logEvent(Game.kLevelReplay, kCurrentLevel, Var.levelId);
		if (Var.levelId > GameGlobal.pref.getLastLevelPlayed()) {
			GameGlobal.pref.setLastLevelPlayed(Var.levelId);
			String[] keys = {kDaysAfterInstall, kCurrentLevel};
			String[] values = {String.valueOf(GameGlobal.kDaysAfterInstall), String.valueOf(Var.levelId)};
			GameGlobal.doodle.logEvent(Game.kLevelPlay, keys, values);
		}
	}
	
	/**
	 * Logs a completion only when the level is beyond the highest completed one, then records it;
	 * equal or lower levels log nothing.
	 */
	public static void logLevelComplete() {
		if (Var.levelId > GameGlobal.pref.getLastLevelCompleted()) {
			GameGlobal.pref.setLastLevelCompleted(Var.levelId);
			String[] keys = {kCurrentLevel};
			String[] values = {String.valueOf(Var.levelId)};
			GameGlobal.doodle.logEvent(Game.kLevelComplete, keys, values);
		}
	}
	
	public static void logLevelTutorial() {
		String[] keys = {kDaysAfterInstall, kCurrentLevel};
		String[] values = {String.valueOf(GameGlobal.kDaysAfterInstall), String.valueOf(Var.levelId)};
		GameGlobal.doodle.logEvent(Game.kLevelTutorial, keys, values);
	}
	
	/**
	 * Logs the booster name looked up by id, together with the current level.
	 */
	public static void logUseBooster(int id) {
		String[] keys = {"Booster", kCurrentLevel};
		String[] values = {Var.getBoosterNameById(id), String.valueOf(Var.levelId)};
		GameGlobal.doodle.logEvent("Booster_Use", keys, values);
	}
}
