package com.aldatix.tapfrenzy;

/**
 * Implemented by whatever should react to the Android back key.
 */
public interface BackKeyProcessor {
	/**
	 * 
	 * this callback is called when the Android back key is clicked
	 * 
	 */
	public void handleBackKey();
}
