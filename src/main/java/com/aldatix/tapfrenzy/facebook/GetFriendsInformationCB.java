/*
 * Callbacks for a friends fetch: completion or picture download per user, scores, the full list,
 * or failure.
 */
package com.aldatix.tapfrenzy.facebook;

import java.util.ArrayList;

public interface GetFriendsInformationCB
{
	public void onComplete(String userId);
	
	public void onFail();
	
	public void onDownloadPicture(String userId);
	
	public void onGetScore();
	
	public void onGetFriendsInformation(ArrayList<FacebookUser> list);
}
