/*
 * Extends a scene2d Stage with a viewport chosen by screen shape and a fixed array stack of modal
 * dialogs, where top counts the open ones. showDialog pushes a dialog, adds it as an actor and
 * gives it keyboard and scroll focus. hideDialog removes a dialog and, when it was topmost, hands
 * focus to the one below.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.aldatix.tapfrenzy.dialog.AchievementNotifier;

public class MyStage extends Stage {
	protected int top;
	/**
	 * Holds at most 15 open dialogs, and the array never grows.
	 */
	protected Dialog[] dialogStack;

	public MyStage(float width, float height, boolean keepAspectRatio,
			SpriteBatch batch) {
		// Height over width below 1.5 always stretches; for example, 768x1024 gives 1.33. At 1.5
		// or taller, the caller's keepAspectRatio is used.
		// The batch is shared, so this stage does not dispose it.
		super(Gdx.graphics.getHeight() / (float) Gdx.graphics.getWidth() < 1.5 ? createViewport(width, height, false)
				: createViewport(width, height, keepAspectRatio), batch);
		dialogStack = new Dialog[15];
		top = 0;
	}

	private static Viewport createViewport(float width, float height, boolean keepAspectRatio) {
		return keepAspectRatio ? new ExtendViewport(width, height) : new StretchViewport(width, height);
	}

	/**
	 * Returns true only for keyTyped input events with ESCAPE or BACK.
	 */
	protected boolean backKeyPressed(Event evt) {
		if (evt instanceof InputEvent) {
			final InputEvent e = (InputEvent) evt;
			if (e.getType() == InputEvent.Type.keyTyped
					&& (e.getKeyCode() == Input.Keys.ESCAPE || e.getKeyCode() == Input.Keys.BACK)) {
				return true;
			}
		}
		return false;
	};

	public void callbackBeforeShow() {
	}

	public Dialog getTopDialog() {
		if (top < 1) {
			return null;
		}
		return dialogStack[top - 1];
	}

	/**
	 * The dialog is removed and told it was hidden even when it is not in the stack. Hiding a
	 * dialog below the top shifts later entries down, so [A, B, C] minus A gives [B, C], and focus
	 * stays where it was.
	 */
	public void hideDialog(Dialog dialog) {
		dialog.remove();
		dialog.callbackAfterHide();
		if (top == 0) {
			return;
		}
		if (dialog != dialogStack[top - 1]) {
			int index = top;

			for (int i = 0; i < top; i++) {
				if (dialogStack[i] == dialog) {
					index = i;
					break;
				}
			}
			for (int i = index + 1; i < top; i++) {
				dialogStack[i - 1] = dialogStack[i];
			}
			// A dialog not in the stack leaves it as it is.
			if (index < top)
				--top;
		} else {
			--top;
			if (top == 0) {
				setKeyboardFocus(null);
				setScrollFocus(null);
			} else {
				setKeyboardFocus(dialogStack[top - 1]);
				setScrollFocus(dialogStack[top - 1]);
			}
		}
	}

	public boolean hasDialog() {
		return top > 0;
	}

	/**
	 * Achievements are added as untouchable plain actors outside the dialog stack, so they never
	 * take focus.
	 */
	public void showAchievement(AchievementNotifier notifier) {
		notifier.clearActions();
		notifier.setTouchable(Touchable.disabled);
		notifier.onShow(this);
		notifier.setVisible(true);
		addActor(notifier);
	}

	public void showDialog(Dialog dialog) {
		if (top > 0 && dialog == dialogStack[top - 1]) {
			return; // 不需要显示已经显示的Dialog
		}
		// Only the top entry is checked, so a dialog lower in the stack is pushed again. stage is
		// set before callbackBeforeShow runs, and touch stays disabled until that callback
		// returns.
		dialog.clearActions();
		dialog.setTouchable(Touchable.disabled);
		dialog.stage = this;
		dialog.callbackBeforeShow(this);
		dialog.setTouchable(Touchable.enabled);

		dialogStack[top++] = dialog;

		addActor(dialog);
		setKeyboardFocus(dialog);
		setScrollFocus(dialog);
	}

}
