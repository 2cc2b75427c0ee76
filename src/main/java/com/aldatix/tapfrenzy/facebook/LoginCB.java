/*
 * Base class whose login hook does nothing unless overridden.
 */
package com.aldatix.tapfrenzy.facebook;

public class LoginCB {
	
	public void login()
	{
		
	}
}
