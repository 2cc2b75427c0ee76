/*
 * Callbacks for fetching the current user's profile, picture, or a failure.
 */
package com.aldatix.tapfrenzy.facebook;

public interface GetMeInformationCB
{
	public void onFail();
	
	public void onDownloadPicture();
	
	public void onComplete(FacebookUser user);
}
