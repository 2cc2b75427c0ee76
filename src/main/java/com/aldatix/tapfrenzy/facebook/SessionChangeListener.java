/*
 * Told when a session passed to login or logout opens, closes or fails.
 */
package com.aldatix.tapfrenzy.facebook;

public interface SessionChangeListener
{
	public void onOpened();
	public void onClosed();
	public void onFailed();
}
