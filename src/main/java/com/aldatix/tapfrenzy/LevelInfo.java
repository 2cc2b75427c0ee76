package com.aldatix.tapfrenzy;

public class LevelInfo {
	public final int Major;
	public final int Minor;
	public final int Mode;
	public final int Property;
	
	public final int Clear;
	public final int Score;
	public final int Stardust;
	public final int[] Color;
	public int[] Fill;
	
	public final int Time;
	public final int Step;
	public final int Difficulty;
	public final int[] Star;
	
	/**
	 * clear and time carry different fields depending on major and minor. major 2, 1 and 3 make
	 * clear into Clear, Score and Stardust. minor 1 and 2 make time into Time and Step. Unused
	 * fields are 0, and ints is kept as Color only when major is 4.
	 */
	public LevelInfo(int major, int minor, int clear,
			int time, int mode, int score, int difficulty,
			int property, int star1, int star2, int star3, int ...ints) {
		
		Major = major;
		Minor = minor;
		Mode = mode;
		Property = property;
		
		if (major == 2) {
			Clear = clear;
		} else {
			Clear = 0;
		}
		
		if (major == 1) {
			Score = clear;
		} else if (minor == 3) {
			Score = time;
		} else {
			Score = 0;
		}
		
		if (major == 3) {
			Stardust = clear;
		} else {
			Stardust = 0;
		}
		
		if (major == 4) {
			Color = ints;
		} else {
			Color = null;
		}
		
		if (minor == 1) {
			Time = time;
		} else {
			Time = 0;
		}
		
		if (minor == 2) {
			Step = time;
		} else {
			Step = 0;
		}
		
		Difficulty = difficulty;
		// Star holds star1 to star3 in that order.
		Star = new int[3];
		Star[0] = star1;
		Star[1] = star2;
		Star[2] = star3;
	}
}
