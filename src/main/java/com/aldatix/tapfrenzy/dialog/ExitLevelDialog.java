package com.aldatix.tapfrenzy.dialog;

/**
 * quit level but not exit game
 */
public class ExitLevelDialog extends ExitDialog {

	/**
	 * Reuses the exit dialog's layout and buttons; only the two texts change.
	 */
	public ExitLevelDialog() {
		title.setText("Quit level");
		desc.setText("Are you sure you want\n to quit the level?");
	}

}
