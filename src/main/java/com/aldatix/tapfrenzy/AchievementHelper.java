/*
 * Unlocks achievements once each by reading and writing their state through GameGlobal.pref, where
 * 0 means unfinished and 1 means finished. Each check sets the state to 1 only when its threshold
 * is met and the state is still 0. A repeat call after the unlock therefore reports nothing.
 */
package com.aldatix.tapfrenzy;

import com.aldatix.tapfrenzy.vars.Var;

public class AchievementHelper {
	// achievement state: 0 = unfinished, 1 = finished
	public static boolean check(int id, int condition) {
		switch (id) {
		case Var.ACHIEVE_BOOSTERS_RUSH:
			if (condition == 10 && GameGlobal.pref.getAchieve(Var.ACHIEVE_BOOSTERS_RUSH) == 0) {
				GameGlobal.pref.setAchieve(Var.ACHIEVE_BOOSTERS_RUSH, 1);
				return true;
			}
			break;
		case Var.ACHIEVE_BOOSTERS_APPRENTICE:
			if (GameGlobal.pref.getAchieve(Var.ACHIEVE_BOOSTERS_APPRENTICE) == 0) {
				GameGlobal.pref.setAchieve(Var.ACHIEVE_BOOSTERS_APPRENTICE , 1);
				return true;
			}
			break;
		case Var.ACHIEVE_ZODIAC_COLLECTOR:
			return checkZodiacAchieves(condition);
		case Var.ACHIEVE_BLOCKS_TERMINATOR:
			return checkBlockAchieves(condition);
		}
		return false;
	}
	
	private static boolean checkBlockAchieves(int block) {
		if (block >= 10000 && GameGlobal.pref.getAchieve(Var.ACHIEVE_BLOCKS_TERMINATOR) == 0) {
			GameGlobal.pref.setAchieve(Var.ACHIEVE_BLOCKS_TERMINATOR, 1);
		} else {
			return false;
		}
		return true;
	}
	
	private static boolean checkZodiacAchieves(int count) {
		if (count >= 100 && GameGlobal.pref.getAchieve(Var.ACHIEVE_ZODIAC_COLLECTOR) == 0) {
			GameGlobal.pref.setAchieve(Var.ACHIEVE_ZODIAC_COLLECTOR, 1);
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns the id of the achievement unlocked by reaching exactly level 30, 60, 90 or 120. It
	 * returns -1 when nothing was unlocked, including when that achievement was already finished.
	 */
	public static int checkLevelAchievement(int levelID) {
		int achieve = -1;
		if (levelID == 30 && GameGlobal.pref.getAchieve(Var.ACHIEVE_NOVICE_GAMER) == 0) {
			GameGlobal.pref.setAchieve(Var.ACHIEVE_NOVICE_GAMER, 1);
			achieve = Var.ACHIEVE_NOVICE_GAMER;
		} else if (levelID == 60 && GameGlobal.pref.getAchieve(Var.ACHIEVE_EXPERT_GAMER) == 0) {
			GameGlobal.pref.setAchieve(Var.ACHIEVE_EXPERT_GAMER, 1);
			achieve = Var.ACHIEVE_EXPERT_GAMER;
		} else if (levelID == 90 && GameGlobal.pref.getAchieve(Var.ACHIEVE_MASTER_GAMER) == 0) {
			GameGlobal.pref.setAchieve(Var.ACHIEVE_MASTER_GAMER, 1);
			achieve = Var.ACHIEVE_MASTER_GAMER;
		} else if (levelID == 120 && GameGlobal.pref.getAchieve(Var.ACHIEVE_TOP_GAMER) == 0) {
			GameGlobal.pref.setAchieve(Var.ACHIEVE_TOP_GAMER, 1);
			achieve = Var.ACHIEVE_TOP_GAMER;
		}
		return achieve;
	}
	
	/**
	 * At most one tier unlocks per call, highest first: with 400 stars and nothing unlocked, the
	 * first call returns golden, the second silver, the third bronze, and later calls return -1.
	 */
	public static int checkAchieveStar(int star) {
		int achieve = -1;
		if (star >= 360 && GameGlobal.pref.getAchieve(Var.ACHIEVE_GOLDEN_STARS) == 0) {
			GameGlobal.pref.setAchieve(Var.ACHIEVE_GOLDEN_STARS, 1);
			achieve = Var.ACHIEVE_GOLDEN_STARS;
		} else if (star >= 240 && GameGlobal.pref.getAchieve(Var.ACHIEVE_SILVER_STARS) == 0) {
			GameGlobal.pref.setAchieve(Var.ACHIEVE_SILVER_STARS, 1);
			achieve = Var.ACHIEVE_SILVER_STARS;
		} else if (star >= 120 && GameGlobal.pref.getAchieve(Var.ACHIEVE_BROZEN_STARS) == 0) {
			GameGlobal.pref.setAchieve(Var.ACHIEVE_BROZEN_STARS, 1);
			achieve = Var.ACHIEVE_BROZEN_STARS;
		}
		return achieve;
	}
}
