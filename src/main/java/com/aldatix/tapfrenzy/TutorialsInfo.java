/*
 * Holds the tutorial items passed to its varargs constructor as an array.
 */
package com.aldatix.tapfrenzy;

import com.aldatix.tapfrenzy.tutorial.TutorialItem;

public class TutorialsInfo {
	public TutorialItem item[];
	public TutorialsInfo(TutorialItem ...item){
		this.item=item;
	}
}
