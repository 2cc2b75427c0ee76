/*
 * Interface that returns a string for a given level id.
 */
package com.aldatix.tapfrenzy;

public interface LevelFileChooser {
	public String choose(int levelId);
}
