/*
 * Image that acts as a button: a click plays the button sound and fires a pooled ButtonEvent on
 * the image, so listeners on it and its ancestors can react.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Pools;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.vars.Var;

public class ImageButton extends Image {
	public ImageButton(TextureRegion textureRegion) {
		super(textureRegion);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Resource.getInstance().playSound(Var.FX_BUTTON);
				ButtonEvent buttonEvent = Pools.obtain(ButtonEvent.class);
				event.getListenerActor().fire(buttonEvent);
				// The event goes back to the pool once fire returns, so listeners must not keep a
				// reference to it.
				Pools.free(buttonEvent);
			}
		});
	}
}
