/*
 * Base class whose logout hook does nothing unless overridden.
 */
package com.aldatix.tapfrenzy.facebook;

public class LogoutCB {

	public void logout()
	{

	}
}
