/*
 * Empty scene2d Event base class extended by CloseEvent, ExitEvent and PlayEvent.
 */
package com.aldatix.tapfrenzy.event;

import com.badlogic.gdx.scenes.scene2d.Event;

public class CustomEvent extends Event {

}
