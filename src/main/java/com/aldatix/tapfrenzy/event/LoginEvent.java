/*
 * Empty scene2d Event subclass; listeners recognise it by its type alone.
 */
package com.aldatix.tapfrenzy.event;

import com.badlogic.gdx.scenes.scene2d.Event;

public class LoginEvent extends Event {
}
