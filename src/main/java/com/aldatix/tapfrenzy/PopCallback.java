/*
 * One-method callback that receives whether the operation succeeded.
 */
package com.aldatix.tapfrenzy;

public interface PopCallback {
	public void onComplete(boolean success);
}
