/*
 * Builds one static mesh for the board background. A piece is placed at each grid corner, chosen
 * by which of the four surrounding cells count as present, and decoration pieces are added next to
 * transparent cells. Vertices are copied directly from Sprite objects, so each quad is 20 floats
 * of position, packed color and texture coordinate. setup fills the mesh and sets count, and draw
 * then renders those indices with one texture bound.
 */
package com.aldatix.tapfrenzy.renderer;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Disposable;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.tile.Tile;

public class WorldGridBackgroundRenderer implements Disposable {

	private final static int MAX_SPRITES = 2000;
	private int count;

	private Mesh mesh;
	private Texture texture;

	public WorldGridBackgroundRenderer () {
		count=0;
		// The packed color takes a single float, so this layout matches a Sprite's 20-float vertex
		// array.
		mesh = new Mesh(true, MAX_SPRITES  * 4, MAX_SPRITES  * 6, 
				new VertexAttribute(Usage.Position, 2, "a_position"),
				new VertexAttribute(Usage.ColorPacked, 4, "a_color"),
				new VertexAttribute(Usage.TextureCoordinates,2,"a_texCoord0"));

		// two triangles per quad
		short[] indices = new short[MAX_SPRITES * 6];
		short j = 0;
		// The largest vertex index, 7999, still fits in a short.
		for (int i = 0; i < indices.length; i += 6, j += 4) {
			indices[i + 0] = (short)(j + 0);
			indices[i + 1] = (short)(j + 1);
			indices[i + 2] = (short)(j + 2);
			indices[i + 3] = (short)(j + 2);
			indices[i + 4] = (short)(j + 3);
			indices[i + 5] = (short)(j + 0);
		}
		mesh.setIndices(indices);
		texture=Resource.getInstance().getTextureRegion(Resource.Game,"0110").getTexture();
	}
	
	// true for an in-bounds cell that is empty or holds a regular tile
	private boolean hasTile(int x, int y,Tile[][] Tiles,int Width,int Height){
		if(x < Width && x >= 0 && y < Height && y>=0){
			Tile tile = Tiles[x][y];
			if(null == tile) return true;
			if(tile.id > 2048 ||  (tile.id == Tile.ID_TRANSPARENT) ||(tile.id == Tile.ID_TRANSPARENT_WOOD)){
				return false;
			}
			return true;
		}
		return false;
	}
	
	// bit mask of the four cells around the grid corner (x, y)
	private int maskType(int x, int y,Tile[][] Tiles,int Width,int Height){
		// For corner (0,0) only cell (0,0) is in bounds, so the result is 4 or 0; all four bits
		// together give 15.
		int sum = 0;
		if(hasTile(x-1,y,Tiles,Width,Height)){
			sum += 8;
		}
		if(hasTile(x,y,Tiles,Width,Height)){
			sum += 4;
		}

		if(hasTile(x,y-1,Tiles,Width,Height)){
			sum += 2;
		}
		if(hasTile(x-1,y-1,Tiles,Width,Height)){
			sum += 1;
		}
		
		return sum;
	}

	@Override
	public void dispose () {
		if (mesh != null) {
			mesh.dispose();
			mesh = null;
		}
	}
	
	private void printArray(float[]  array,int start,int end)
	{
		System.out.println();
		for(int i=start;i<end;i++){
			System.out.print(array[i]);
			System.out.print(',');
		}
		System.out.println();
	}

	public void draw () {
		texture.bind();
		mesh.render(GameGlobal.simpleShader,GL20.GL_TRIANGLES, 0, count);
	}

	public void setup(World world) {
		int Width=world.Width;
		int Height=world.Height;
		Tile[][] Tiles=world.tiles;
		
		final float[] vertices = new float[((2 *(Width+1) * (Height+1)) + 1) * 20];  
		count = 0;
		Sprite sprite = new Sprite();       
        // Corners run to Width and Height inclusive, which is one more than the number of cells
        // along each axis.
        for (int y = 0; y <=Height; y ++) { 
            for (int x = 0; x <=Width; x ++) { 
            	int maskType=maskType(x,y,Tiles,Width,Height);
            	// A mask of 0 means no surrounding cell is present and draws nothing, and masks
            	// past the end of tileMask are skipped.
            	if(Resource.getInstance().tileMask.length>maskType && maskType > 0){
            		sprite.set(Resource.getInstance().tileMask[maskType]);
            		// With 84-unit cells, the shift of 42 puts the piece's lower-left corner half
            		// a cell below and left of the grid corner.
            		sprite.setPosition(x *84-42,y*84-42);
            		// The single Sprite is reused, so its vertices are copied out before the next
            		// set overwrites them.
            		System.arraycopy(sprite.getVertices(),0, vertices, count, 20);
            		count+=20;
            	}
            }
        }

		Sprite decorSprite =new Sprite(Resource.getInstance().getTextureRegion(Resource.Game,"kechuantou"));
        for (int y = 0; y <Height; y ++) { 
            for (int x = 0; x <Width; x ++) { 
            	Tile tile=world.tiles[x][y];
            	if(tile!=null){
            		if(tile.id==Tile.ID_TRANSPARENT){
            			// With a present cell above, the piece sits 15 units under this cell's top
            			// edge; with one below, it sits 10 units under this cell's bottom edge.
            			if(hasTile(x,y+1,world.tiles,world.Width,world.Height)){
                   		   decorSprite.setPosition(x*84,y*84+84-15);
                           System.arraycopy(decorSprite.getVertices(),0, vertices, count, 20);
                           count+=20;
                        }
            			if(hasTile(x,y-1,world.tiles,world.Width,world.Height)){
                   		   decorSprite.setPosition(x*84,y*84-10);
                           System.arraycopy(decorSprite.getVertices(),0, vertices, count, 20);
                           count+=20;
                        }
            		}
            	}
            }
        }
		
		mesh.setVertices(vertices, 0, count);
		// At 20 floats per quad, 10 quads give 200 floats and 60 indices.
		count=count*6/20;
		mesh.getIndicesBuffer().position(0);
		mesh.getIndicesBuffer().limit(count);
	}
}
