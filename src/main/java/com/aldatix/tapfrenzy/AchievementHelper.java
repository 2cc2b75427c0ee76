package com.aldatix.tapfrenzy;

/**
 * Each check flips an achievement from 0 to 1 at most once and reports success only on that
 * transition. Later calls return false or -1.
 */
public class AchievementHelper {
	// achievement state: 0 = unfinished, 1 = finished
	public static boolean check(int id, int condition) {
		switch (id) {
		case 23:
			// The condition must be exactly 10; larger values do not unlock it.
			if (condition == 10 && GameGlobal.pref.getAchieve(23) == 0) {
				GameGlobal.pref.setAchieve(23, 1);
				return true;
			}
			break;
		case 16:
			// The condition is ignored; the first call unlocks it.
			if (GameGlobal.pref.getAchieve(16) == 0) {
				GameGlobal.pref.setAchieve(16 , 1);
				return true;
			}
			break;
		case 12:
			return checkZodicAchieves(condition);
		case 11:
			return checkBlockAchieves(condition);
		}
		return false;
	}
	
	private static boolean checkBlockAchieves(int block) {
		if (block >= 10000 && GameGlobal.pref.getAchieve(11) == 0) {
			GameGlobal.pref.setAchieve(11, 1);
		} else {
			return false;
		}
		return true;
	}
	
	private static boolean checkZodicAchieves(int count) {
		if (count >= 100 && GameGlobal.pref.getAchieve(12) == 0) {
			GameGlobal.pref.setAchieve(12, 1);
		} else {
			return false;
		}
		return true;
	}
	
	public static int checkLevelAchievement(int levelID) {
		int achieve = -1;
		// Levels must match exactly. Any other level returns -1.
		if (levelID == 30 && GameGlobal.pref.getAchieve(5) == 0) {
			GameGlobal.pref.setAchieve(5, 1);
			achieve = 5;
		} else if (levelID == 60 && GameGlobal.pref.getAchieve(6) == 0) {
			GameGlobal.pref.setAchieve(6, 1);
			achieve = 6;
		} else if (levelID == 90 && GameGlobal.pref.getAchieve(7) == 0) {
			GameGlobal.pref.setAchieve(7, 1);
			achieve = 7;
		} else if (levelID == 120 && GameGlobal.pref.getAchieve(8) == 0) {
			GameGlobal.pref.setAchieve(8, 1);
			achieve = 8;
		}
		return achieve;
	}
	
	public static int checkAchieveStar(int star) {
		int achieve = -1;
		// Highest tier is checked first, so one call unlocks at most one tier. For example, 360
		// stars with none finished unlocks 15; later calls unlock 14, then 13.
		if (star >= 360 && GameGlobal.pref.getAchieve(15) == 0) {
			GameGlobal.pref.setAchieve(15, 1);
			achieve = 15;
		} else if (star >= 240 && GameGlobal.pref.getAchieve(14) == 0) {
			GameGlobal.pref.setAchieve(14, 1);
			achieve = 14;
		} else if (star >= 120 && GameGlobal.pref.getAchieve(13) == 0) {
			GameGlobal.pref.setAchieve(13, 1);
			achieve = 13;
		}
		return achieve;
	}
}
