/*
 * Receives whether a reply for life succeeded; MessageDialog removes the item on true.
 */
package com.aldatix.tapfrenzy.facebook;

public interface ReplyForLifeCB
{
	public void onReplyForLife(boolean result);
}
