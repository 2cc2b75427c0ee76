/*
 * Gives read access to a tile's colour number.
 */
package com.aldatix.tapfrenzy.tile;

public abstract interface ColorReader
{
	public abstract int getcolor();
}
