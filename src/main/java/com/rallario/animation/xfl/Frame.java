/*
 * Serializable holder for one frame's bitmap list. Xfl may put the same BitmapInstance object into
 * several frames.
 */
package com.rallario.animation.xfl;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One frame of the timeline: the bitmaps it shows, drawn in list order.
 */
public class Frame implements Serializable {
	private static final long serialVersionUID = 1L;

	public ArrayList<BitmapInstance> bitmaps = new ArrayList<BitmapInstance>();
}
