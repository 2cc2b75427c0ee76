/*
 * Lets a tile be recoloured by colour number, as ColorBombTile does.
 */
package com.aldatix.tapfrenzy.tile;

public interface Colorful extends Markable
{
	public abstract void setcolor(int c);
}
