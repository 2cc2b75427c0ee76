/*
 * Holds a Facebook user and offers success and failure methods that do nothing unless a subclass
 * overrides them.
 */
package com.aldatix.facebook;

import com.aldatix.tapfrenzy.facebook.FacebookUser;

public class CompleteListener {

	public CompleteListener(FacebookUser user) {
		this.user = user;
	}

	FacebookUser user;
	public void onSuccess(){};
	public void onFail(){};
}
