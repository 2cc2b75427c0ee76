/*
 * Receives how the continue dialog ended: closed, bought, or used.
 */
package com.aldatix.tapfrenzy.dialog;

public abstract class ContinueGameCallback {
	public abstract void onClose();
	public abstract void onBuy();
	public abstract void onUse();
}
