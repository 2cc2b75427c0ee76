/*
 * Event subclass with no members, told apart from other events only by its type.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.scenes.scene2d.Event;

public class PlayEvent extends Event {

}
