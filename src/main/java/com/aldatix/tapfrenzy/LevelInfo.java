/*
 * Describes one level's goals. The constructor reads the shared clear and time arguments according
 * to the main and secondary goal codes. Fields for goals the level does not use are left at zero
 * or null.
 */
package com.aldatix.tapfrenzy;

import com.aldatix.tapfrenzy.vars.Var;

public class LevelInfo {
	public final int Major;
	public final int Minor;
	public final int Mode;
	public final int Property;
	
	public final int Clear;
	public final int Score;
	public final int Stardust;
	public final int[] Color;
	/**
	 * Not set by the constructor, so it stays null until assigned.
	 */
	public int[] Fill;
	
	public final int Time;
	public final int Step;
	public final int Difficulty;
	public final int[] Star;
	
	public LevelInfo(int major, int minor, int clear,
			int time, int mode, int score, int difficulty,
			int property, int star1, int star2, int star3, int ...ints) {
		
		Major = major;
		Minor = minor;
		Mode = mode;
		Property = property;
		
		// clear feeds Clear, Score or Stardust, and time feeds Time, Step or Score. For example, a
		// score main goal with a step secondary, clear 5000 and time 20, gives Score 5000, Step 20
		// and zeros elsewhere. A score main goal takes precedence over a score secondary.
		if (major == Var.GOAL_MAIN_CLEAR) {
			Clear = clear;
		} else {
			Clear = 0;
		}
		
		if (major == Var.GOAL_MAIN_SCORE) {
			Score = clear;
		} else if (minor == Var.GOAL_SECONDARY_SCORE) {
			Score = time;
		} else {
			Score = 0;
		}
		
		if (major == Var.GOAL_MAIN_COLLECT) {
			Stardust = clear;
		} else {
			Stardust = 0;
		}
		
		if (major == Var.GOAL_MAIN_COLOR) {
			Color = ints;
		} else {
			Color = null;
		}
		
		if (minor == Var.GOAL_SECONDARY_TIME) {
			Time = time;
		} else {
			Time = 0;
		}
		
		if (minor == Var.GOAL_SECONDARY_STEP) {
			Step = time;
		} else {
			Step = 0;
		}
		
		Difficulty = difficulty;
		// The three star values, in argument order.
		Star = new int[3];
		Star[0] = star1;
		Star[1] = star2;
		Star[2] = star3;
	}
}
