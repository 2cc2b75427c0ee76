package com.aldatix.tapfrenzy.tile;

/**
 * have color,can mark position
 * 
 */
public interface Markable extends ColorReader {
	
}
