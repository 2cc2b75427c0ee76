/*
 * Shop button actor: a click plays the button sound and fires a pooled ButtonEvent. It draws with
 * the light-effect shader when one exists.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.SpriteActor;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.vars.Var;

public class ShopButton extends SpriteActor {

	private float time = 0;

	public ShopButton() {
		super(Resource.getInstance().getTextureRegion(Resource.Always, "btn_worldmap_shopbar"));
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Resource.getInstance().playSound(Var.FX_BUTTON);
				ButtonEvent e = Pools.obtain(ButtonEvent.class);
				event.getListenerActor().fire(e);
				// The event goes back to the pool right after fire, so handlers must not keep it.
				Pools.free(e);
			}
		});
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The clock moves 0.032 per draw call, not per second. Above 5, it restarts at a random
		// value in [-8, 0], which pauses the shine before it returns.
		time += 0.032F;
		if (time > 5) {
			time = MathUtils.random(-8.0F);
		}
		if (GameGlobal.lightEffectShader != null) {
			batch.setShader(GameGlobal.lightEffectShader);
			GameGlobal.lightEffectShader.setUniformf("time", time);
			super.draw(batch, parentAlpha);
			batch.setShader(null);
		} else {
			super.draw(batch, parentAlpha);
		}
	}
}
