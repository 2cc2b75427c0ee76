/*
 * Callback that receives the pending message items for MessageDialog.setContext.
 */
package com.aldatix.tapfrenzy.facebook;

import com.aldatix.tapfrenzy.dialog.MessageDialog;

import java.util.ArrayList;

public interface CheckIncomingNotificationCB
{
	public void checkIncomingNotification(ArrayList<MessageDialog.Item> items);
}
