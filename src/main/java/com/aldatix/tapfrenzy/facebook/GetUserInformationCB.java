/*
 * Base class whose handler for a fetched FacebookUser does nothing unless overridden.
 */
package com.aldatix.tapfrenzy.facebook;

public class GetUserInformationCB {
	
	public void GetUserInformation(FacebookUser user)
	{
		
	}
}
