/*
 * Builds one static mesh of textured quads for the wood tiles of a World, so they can be drawn in
 * a single call. The constructor allocates the mesh with a fixed quad index pattern. setup must
 * run before draw, because it fills the vertices from the world's tiles and sets count, which draw
 * uses as the number of indices. Each quad has four vertices of position and texture coordinate,
 * which is 16 floats. On levels whose Property is 3, a second pass appends randomly chosen overlay
 * quads after the wood quads, so they come later in draw order.
 */
package com.aldatix.tapfrenzy.renderer;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.LevelInfo;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.tile.Tile;
import com.aldatix.tapfrenzy.tile.WoodTile;
import com.aldatix.tapfrenzy.vars.Var;

import java.util.HashMap;

public class StaticTileRenderer implements Disposable {

	private final static int MAX_SPRITES = 512;
	/**
	 * Keys are tile ids with any 2048 offset removed, and values are region names in
	 * world/wood.atlas; setup reads earthMap and picks one name uniformly at random.
	 */
	static final HashMap<Integer,String[]> earthMap = new HashMap<Integer,String[]>();
	static final HashMap<Integer,String[]> earth1Map = new HashMap<Integer,String[]>();
	static final HashMap<Integer,String[]> fireMap = new HashMap<Integer,String[]>();
	static final HashMap<Integer,String[]> airMap = new HashMap<Integer,String[]>();
	
	static {
		earthMap.put(77, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});
		earthMap.put(80, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});
		earthMap.put(63, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});
		earthMap.put(64, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});
		earthMap.put(65, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});
		earthMap.put(75, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});
		earthMap.put(76, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});
		earthMap.put(81, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});
		earthMap.put(68, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});
		earthMap.put(74, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});
		earthMap.put(73, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});	
		earthMap.put(72, new String[]{"Z4_Z5","Z4_Z6","Z4_Z7","Z4_Z8","Z4_Z9"});	
		
		earth1Map.put(61, new String[]{"Z4_Z1","Z4_Z1","Z4_Z2","Z4_Z3","Z4_Z4"});
		earth1Map.put(67, new String[]{"Z4_Z1","Z4_Z2","Z4_Z3","Z4_Z4"});		
		earth1Map.put(71, new String[]{"Z4_Z2","Z4_Z3","Z4_Z4"});
		earth1Map.put(68, new String[]{"Z4_Z2","Z4_Z3","Z4_Z4"});
		earth1Map.put(76, new String[]{"Z4_Z2","Z4_Z3","Z4_Z4"});
		earth1Map.put(65, new String[]{"Z4_Z2","Z4_Z3","Z4_Z4"});
		earth1Map.put(80, new String[]{"Z4_Z2","Z4_Z3","Z4_Z4"});
		
		fireMap.put(80, new String[]{"Z1_Z1","Z1_Z2","Z1_Z3","Z1_Z4"});
		fireMap.put(65, new String[]{"Z1_Z1","Z1_Z2","Z1_Z3","Z1_Z4"});
		fireMap.put(76, new String[]{"Z1_Z1","Z1_Z2","Z1_Z3","Z1_Z4"});
		fireMap.put(81, new String[]{"Z1_Z1","Z1_Z2","Z1_Z3","Z1_Z4"});
		fireMap.put(68, new String[]{"Z1_Z1","Z1_Z2","Z1_Z3","Z1_Z4"});
		fireMap.put(74, new String[]{"Z1_Z1","Z1_Z2","Z1_Z3","Z1_Z4"});
		fireMap.put(71, new String[]{"Z1_Z1","Z1_Z2","Z1_Z3","Z1_Z4"});
		fireMap.put(73, new String[]{"Z1_Z1","Z1_Z2","Z1_Z3","Z1_Z4"});
		fireMap.put(67, new String[]{"Z1_Z1","Z1_Z2","Z1_Z3","Z1_Z4"});
		fireMap.put(72, new String[]{"Z1_Z1","Z1_Z2","Z1_Z3","Z1_Z4"});	
		fireMap.put(61, new String[]{"Z1_Z1","Z1_Z2","Z1_Z3","Z1_Z4"});
	}

	private int count=0;

	private Mesh mesh;
	private Texture texture;

	public StaticTileRenderer () {
		// Capacity is MAX_SPRITES quads with four vertices and six indices each; each vertex is
		// two position floats followed by two texture floats.
		mesh = new Mesh(true, MAX_SPRITES  * 4, MAX_SPRITES  * 6, 
				new VertexAttribute(Usage.Position, 2, "a_position"),
				new VertexAttribute(Usage.TextureCoordinates,2,"a_texCoord0"));

		// two triangles per quad
		short[] indices = new short[MAX_SPRITES * 6];
		short j = 0;
		// Quad k uses vertices 4k..4k+3 as triangles (0,1,2) and (2,3,0), so quad 1 gets
		// 4,5,6,6,7,4; the largest vertex index, 2047, fits in a short.
		for (int i = 0; i < indices.length; i += 6, j += 4) {
			indices[i + 0] = (short)(j + 0);
			indices[i + 1] = (short)(j + 1);
			indices[i + 2] = (short)(j + 2);
			indices[i + 3] = (short)(j + 2);
			indices[i + 4] = (short)(j + 3);
			indices[i + 5] = (short)(j + 0);
		}
		mesh.setIndices(indices);
		// draw binds only this texture, so every region placed by setup has to lie on it; the
		// texture comes from Resource and dispose does not release it.
		texture=Resource.getInstance().getAtlas("world/wood.atlas").findRegion("Z1_W1").getTexture();
	}

	@Override
	public void dispose () {
		if (mesh != null) {
			mesh.dispose();
			mesh = null;
		}
	}

	public void draw () {
		// Before the first setup, count is 0 and nothing is drawn.
		texture.bind();
		mesh.render(GameGlobal.simpleShader,GL20.GL_TRIANGLES, 0, count);
	}

	public void setup(World wd) {
		int Width=wd.Width;
		int Height=wd.Height;
		TextureRegion woodTexture;
		final float[] vertices = new float[((Width+1) *(Height+1) + 1) * 20];  
		count = 0;
		float x,y,w,h,u,v,u2,v2;
		Tile tile;
		// First pass: one quad per WoodTile, anchored at the tile's x and y and sized by its
		// region's pixel width and height.
		for(int j=0;j<Height;j++){
			for(int i=0;i<Width;i++){
				tile=wd.tiles[i][j];				
				if(tile instanceof WoodTile){
					woodTexture=((WoodTile)tile).getTexture();
				    x = tile.x;
				    y = tile.y;
				    float x2=x+woodTexture.getRegionWidth();
				    float y2=y+woodTexture.getRegionHeight();
	
					u = woodTexture.getU();
					v2 = woodTexture.getV2();
	
					u2 = woodTexture.getU2();
					v = woodTexture.getV();	
					// Corners go bottom-left, top-left, top-right, bottom-right, and the bottom
					// corners take v2 while the top ones take v, matching the 0,1,2 / 2,3,0 index
					// order.
					vertices[count++] = x;
					vertices[count++] = y;
					vertices[count++] = u;
					vertices[count++] = v2;
					vertices[count++] = x;
					vertices[count++] = y2;
					vertices[count++] = u;
					vertices[count++] = v;
	
					vertices[count++] = x2;
					vertices[count++] = y2;
					vertices[count++] = u2;
					vertices[count++] = v;
													
					vertices[count++] = x2;
					vertices[count++] = y;
					vertices[count++] = u2;
					vertices[count++] = v2;
				}
			}
		}
		
		LevelInfo info=Var.levels[Var.levelId];
		TextureRegion br=null;
		TextureAtlas ta=Resource.getInstance().getAtlas("world/wood.atlas");
		Integer woodId;
		if(info.Property==3) {			
			for(int j=0;j<Height;j++){
				for(int i=0;i<Width;i++){
					tile=wd.tiles[i][j];				
					if(tile!=null && tile instanceof WoodTile){
						woodId=tile.id;
						// Ids above 2048 use the list of their base id, so 2125 looks up 77.
						if(woodId>2048) woodId-=2048;
						String[] listTexture=earthMap.get(woodId);
						if(listTexture!=null){
						   int index=listTexture.length;
						   // nextInt(length) returns 0..length-1, so any name in a five-entry list
						   // can be chosen, and each setup can choose differently.
						   index=GameGlobal.rand.nextInt(index);
							br=ta.findRegion(listTexture[index]);		
							x = tile.x;
						    y = tile.y;
						    float x2=x+br.getRegionWidth();
						    float y2=y+br.getRegionHeight();
			
							u = br.getU();
							v2 = br.getV2();
			
							u2 = br.getU2();
							v = br.getV();	
							vertices[count++] = x;
							vertices[count++] = y;
							vertices[count++] = u;
							vertices[count++] = v2;
			
							vertices[count++] = x;
							vertices[count++] = y2;
							vertices[count++] = u;
							vertices[count++] = v;
			
							vertices[count++] = x2;
							vertices[count++] = y2;
							vertices[count++] = u2;
							vertices[count++] = v;
															
							vertices[count++] = x2;
							vertices[count++] = y;
							vertices[count++] = u2;
							vertices[count++] = v2;
						}
					}
				}
			}
		}
		mesh.setVertices(vertices, 0, count);
		// Turns the float count into an index count at 16 floats and 6 indices per quad; three
		// quads give 48 floats and 18 indices.
		count=count*6/16;
		// Restricts the index buffer to the indices of the quads just written.
		mesh.getIndicesBuffer().position(0);
		mesh.getIndicesBuffer().limit(count);
	}
}
