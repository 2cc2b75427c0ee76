/*
 * Implements the Facebook connection interface with methods that have empty bodies. Login and
 * logout never call the session listener, and the information and notification requests never
 * invoke their callbacks. Score posting, life requests, syncing, replies and request deletion have
 * no effect, and isConnected always reports false.
 */
package com.aldatix.facebook;

import com.aldatix.tapfrenzy.facebook.CheckIncomingNotificationCB;
import com.aldatix.tapfrenzy.facebook.ConnectWithFacebook;
import com.aldatix.tapfrenzy.facebook.GetFriendsInformationCB;
import com.aldatix.tapfrenzy.facebook.GetMeInformationCB;
import com.aldatix.tapfrenzy.facebook.ReplyForLifeCB;
import com.aldatix.tapfrenzy.facebook.SessionChangeListener;

public class ConnectFacebookAdapter implements ConnectWithFacebook{

	@Override
	public void login(SessionChangeListener sessionChangeListener) {

	}

	@Override
	public void logout(SessionChangeListener sessionChangeListener) {

	}

	/**
	 * Returns a constant false, whatever login calls were made on this adapter before.
	 */
	@Override
	public boolean isConnected() {
		return false;
	}

	@Override
	public void getMeInformation(GetMeInformationCB getMeInformationCB) {

	}

	@Override
	public void getFriendsInformation(
			GetFriendsInformationCB getFriendsInformationCB) {

	}

	@Override
	public void askForLife() {

	}

	@Override
	public void postLevelScore(int level, long score) {

	}

	@Override
	public void postLevelScores(int[] level, long[] score) {

	}

	@Override
	public void checkIncomingNotification(
			CheckIncomingNotificationCB checkIncomingNotificationCB) {

	}

	@Override
	public void syncWithFacebook() {

	}

	@Override
	public void replyForLife(String toId, String replyRequestId,
			ReplyForLifeCB replyForLifeCB) {

	}

	@Override
	public void deleteRequest(String inRequestId) {

	}

}
