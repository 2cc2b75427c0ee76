/*
 * Empty CustomEvent subclass; listeners can tell it apart only by its type.
 */
package com.aldatix.tapfrenzy.event;

public class PlayEvent extends CustomEvent {

}
