/*
 * Base scene2d group for modal dialogs shown on a MyStage. It blocks input to the actors behind it
 * by claiming hits anywhere and consuming touch, key and scroll events. Any touch on it also
 * brings it to the front. Subclasses hook into showing and hiding through the two callbacks.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.aldatix.tapfrenzy.vars.Var;

public class Dialog extends Group {
	public void callbackBeforeShow(MyStage stage) {
		Resource.getInstance().playSound(Var.FX_MENU_POPOUT);
	}
	
	public void callbackAfterHide() {
		
	}
	
	protected MyStage stage = null;
	protected String mDispatcher;
	/**
	 * Reused by hit to convert coordinates without allocating a new vector on each call.
	 */
	private final Vector2 point = new Vector2();
	
	InputListener ignoreTouchDown = new InputListener () {
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			event.cancel();
			return false;
		} };
	
	// swallows all input so it does not reach actors behind the dialog
	protected InputListener mInputListener = new InputListener() {	
		public boolean mouseMoved(InputEvent event, float x, float y) {
			return true;
		}
		
		public boolean keyUp(InputEvent event, int keycode) {
			return true;
		}
		
		public boolean keyTyped(InputEvent event, char character) {
			return true;
		}
		
		public boolean keyDown(InputEvent event, int keycode) {
			return true;
		}
		
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			
		}
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			return true;
		}
		
		@Override
		public boolean scrolled(InputEvent event, float x, float y, float amountX, float amountY) {
			return true;
		}
	};
	
	public Dialog() {
		super();
		// Capture listeners run before the target's own listeners; returning false leaves the
		// touch free to reach the child that was hit.
		addCaptureListener(new InputListener() {
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				toFront();
				return false;
			}
		});
		
		addListener(mInputListener);
	}
	
	public void setDipatchedBy(String dispatcher) {
		mDispatcher = dispatcher;
	}
	
	public void hide() {
		stage.hideDialog(this);
	}
	
	/**
	 * The runnable runs after the dialog is hidden. stage must already be set, or both hide
	 * methods throw NullPointerException.
	 */
	public void hide(Runnable runnable) {
		stage.hideDialog(this);
		if (runnable != null) {
			runnable.run();
		}
	}
	
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() == Touchable.disabled) return null;

		Array<Actor> children = getChildren();
		// Children are tried from last to first so that the one drawn on top wins.
		for (int i = children.size - 1; i >= 0; i--) {
			Actor child = children.get(i);
			
			if (!child.isVisible()) continue;
			child.parentToLocalCoordinates(point.set(x, y));
			Actor hit = child.hit(point.x, point.y, touchable);

			if (hit != null) { 
				return hit;
			}
		}
		// Unlike the usual group hit, a point outside every child and outside the bounds still
		// hits the dialog, so touches never pass to the actors beneath it.
		return this;
	}
}
