/*
 * Contract for the social-network bridge that the game reaches through GameGlobal.facebook.
 * isConnected is its only method with a return value.
 */
package com.aldatix.tapfrenzy.facebook;

public interface ConnectWithFacebook
{
	public boolean isConnected();
	
	public void login(SessionChangeListener listener);
	
	public void getMeInformation(GetMeInformationCB cb);
	
	public void getFriendsInformation(GetFriendsInformationCB cb);
	
	public void postLevelScore(int level, long score);
	
	public void postLevelScores(int[] level, long[] scores);
	
	public void logout(SessionChangeListener listener);
	
	public void syncWithFacebook();
	
	public void askForLife();
	
	/**
	 * cb reports whether the reply succeeded; MessageDialog removes the item only on true.
	 */
	public void replyForLife(String senderId, String msgId, ReplyForLifeCB cb);
	
	public void checkIncomingNotification(CheckIncomingNotificationCB cb);
	
	public void deleteRequest(String msgId);
}
