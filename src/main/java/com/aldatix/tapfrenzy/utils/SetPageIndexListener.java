/*
 * A callback that receives a page index as an int.
 */
package com.aldatix.tapfrenzy.utils;

public interface SetPageIndexListener {
	public void setPageIndex(int index);
}
