package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.aldatix.tapfrenzy.Resource;

public class WorldMaskLayer extends Actor implements Disposable {
	Image background,mask[];
	Texture data;
	FrameBuffer fbo;
	public WorldMaskLayer(){
		background = Resource.getInstance().getImage(Resource.Always, "btn_game_target_other");
		background.setBounds(0, 0, 800, 6000);
		mask = new Image[3];
		mask[0] = Resource.getInstance().getImage(Resource.Always, "bg_game_backgroundmask");
		mask[1] = Resource.getInstance().getImage(Resource.Always, "bg_game_backgroundmask");
		mask[2] = Resource.getInstance().getImage(Resource.Always, "bg_game_backgroundmask");
		mask[0].setPosition(50, 50);
		mask[1].setPosition(140, 240);
		mask[2].setPosition(500, 400);
		data = null;
		fbo = new FrameBuffer(Pixmap.Format.RGBA8888,800,6000,true);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Render the masked background into the frame buffer once, then reuse the texture.
		if(data == null){
			// Sprites batched before this actor go to the screen, not into the frame buffer.
			batch.flush();
			fbo.begin();
			background.draw(batch, 1f);
			// Multiplies the destination by one minus the mask colour: white mask areas clear to
			// zero, black areas leave the background unchanged.
			batch.setBlendFunction(GL20.GL_ZERO, GL20.GL_ONE_MINUS_SRC_COLOR);
			mask[0].draw(batch,1f);
			mask[1].draw(batch,1f);
			mask[2].draw(batch,1f);

			// Restores the normal alpha blend so later batch drawing is unaffected.
			batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
			fbo.end();
			data = fbo.getColorBufferTexture();
			System.out.println(data.getWidth()+" "+data.getHeight());
		}
		// Drawn at the stage origin, ignoring this actor's position.
		batch.draw(data, 0, 0);
	}

	/**
	 * Releases the frame buffer, whose texture this layer draws; the owner calls it when done
	 * with the layer.
	 */
	@Override
	public void dispose() {
		fbo.dispose();
	}

}
