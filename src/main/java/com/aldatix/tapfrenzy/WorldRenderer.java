/*
 * Draws the visible rows of a World's tile grid in layers. While scanning, priority-1 tiles draw
 * at once, priority-2 and priority-3 positions are queued in the caller's deferred buffer, and
 * stardust particle effects are gathered into a static array. After the scan the effects draw
 * first, then priority-2 tiles, then priority-3 tiles, so each later layer covers the earlier
 * ones.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.aldatix.tapfrenzy.tile.StardustTile;
import com.aldatix.tapfrenzy.tile.Tile;
import com.aldatix.tapfrenzy.tile.TransparentTile;
import com.aldatix.tapfrenzy.tile.TransparentWoodTile;
import com.aldatix.tapfrenzy.tile.WoodTile;

public class WorldRenderer {
	/**
	 * Static buffer for the stardust effects gathered in one frame, up to 81; draw resets
	 * crystal_count on each call.
	 */
	private final static ParticleEffect crystals[];
	static {
		crystals=new ParticleEffect[81];
	}
	private static int crystal_count;

	/**
	 * Each pass runs over every effect so emitter layers stack across all crystals: emitters 0 and
	 * 1 additive, 2 with normal alpha, then 3 and 4 additive. Each effect needs at least five
	 * emitters. The batch is left with normal alpha blending.
	 */
	private void drawCrystals(Batch batch,ParticleEffect crystals[],int count){
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		for(int i=0;i<count;++i){
			Array<ParticleEmitter>emitters = crystals[i].getEmitters();
			drawNeat(batch, emitters.get(0), true);
			drawNeat(batch, emitters.get(1), true);
		}
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		for(int i=0;i<count;++i)
			drawNeat(batch, crystals[i].getEmitters().get(2), false);
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
		for(int i=0;i<count;++i){
			Array<ParticleEmitter>emitters = crystals[i].getEmitters();
			drawNeat(batch, emitters.get(3), true);
			drawNeat(batch, emitters.get(4), true);
		}
		batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
	}
	// Stock ParticleEmitter.draw sets the blend function from the emitter's additive flag, so the
	// flag is set to the blending chosen above for the draw and restored afterwards.
	private static void drawNeat(Batch batch, ParticleEmitter emitter, boolean additive) {
		boolean own = emitter.isAdditive();
		emitter.setAdditive(additive);
		emitter.draw(batch);
		emitter.setAdditive(own);
	}
	/**
	 * deferred must hold all priority-2 and priority-3 tiles of the scan, with priority-2 entries
	 * filled from the front and priority-3 from the back. Positions pack as col<<16 plus row, so
	 * both must fit in 16 bits: col 3, row 7 gives 196615.
	 */
	public void draw(Batch batch,int deferred[],World world,int screenBottom,int screenTop) {
		Tile tiles[][] = world.tiles;
		int w = world.Width;
		int q1,q2;
		crystal_count=0;
		//draw or queue tiles by priority
		q1=deferred.length-1;//priority 3 stack pointer, grows down from the end
		q2=0;//priority 2 stack pointer
		for (int i = 0,j; i < w; i++) {
			for (j = screenBottom; j < screenTop; j++) {
				if (tiles[i][j] == null)
					continue;
				switch (tiles[i][j].priority()) {
				case 1:
					tiles[i][j].draw(batch);
					break;
				case 2:
					deferred[q2++] =(i<<16)+j;
					break;
				case 3:
					deferred[q1--] =(i<<16)+j;
					break;
				case 11:
					{
						StardustTile stardust=((StardustTile)tiles[i][j]);
						ParticleEffect particle =stardust.getParticle();
						particle.setPosition(stardust.x+42.0f, stardust.y+42.0f);
						crystals[crystal_count++]=particle;
					}
					break;
				default:
					// Wood and transparent tiles with other priorities are skipped without
					// drawing; anything else is logged.
					if(tiles[i][j] instanceof WoodTile ||
							tiles[i][j] instanceof TransparentTile ||
							tiles[i][j] instanceof TransparentWoodTile){
					}
					else
						System.out.println("worldRender.draw error: "+tiles[i][j].col+" "+tiles[i][j].row+" "+tiles[i][j].id+ " priority is " + tiles[i][j].priority());
					break;
				}
			}
		}
		drawCrystals(batch,crystals,crystal_count);
		//draw the queued tiles
		if(q2>0)
			while(q2>0){
				// Priority-2 tiles are drawn last-queued first.
				int position=deferred[--q2];
				tiles[(position>>16)&0xFFFF][position&0xFFFF].draw(batch);
		}
		// q1+1 equals the length when nothing was queued; otherwise this walks up from the last
		// stored entry.
		while((q1+1)!=deferred.length){
			int position=deferred[++q1];
			tiles[(position>>16)&0xFFFF][position&0xFFFF].draw(batch);
		}
	}
}
