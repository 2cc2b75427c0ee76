/*
 * Single-method callback that receives a CustomEvent and returns a boolean result.
 */
package com.aldatix.tapfrenzy.event;

public interface CustomEventListener {
	boolean handle(CustomEvent param);
}
