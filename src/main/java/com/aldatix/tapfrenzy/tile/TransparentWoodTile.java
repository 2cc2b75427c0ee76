/*
 * Adds nothing to Tile, so it uses the base behaviour and draws nothing.
 */
package com.aldatix.tapfrenzy.tile;

/**透明木板
 *
 */
public class TransparentWoodTile extends Tile {

	
	public TransparentWoodTile(int col, int row, int id) {
		
		super(col, row, id);
		
	 }

}
