/*
 * Passes ButtonEvent instances to a typed handle overload and returns false for other events; the
 * default overload accepts every ButtonEvent.
 */
package com.aldatix.tapfrenzy.event;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public class ButtonListener implements EventListener {

	@Override
	public boolean handle(Event event) {
		return !(event instanceof ButtonEvent) ? false : handle((ButtonEvent) event);		
	}
	
	public boolean handle(ButtonEvent event) {
		return true;
	}
}
