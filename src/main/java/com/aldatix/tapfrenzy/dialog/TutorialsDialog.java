/*
 * Runs a level's tutorial as a sequence of steps on an overlay. callbackBeforeShow loads the
 * TutorialsInfo for Var.levelId, resets the step counter and shows the first TutorialItem. Each
 * nextTutorial call shows the next item, and after the last one it removes the dialog and reports
 * success to the callback. hit decides which touches reach the current item: it stores the point
 * and the child under it in hitX, hitY and hitActor, which the touchDown listener then passes to
 * the item.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.PopCallback;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.TutorialsInfo;
import com.aldatix.tapfrenzy.actors.ADWallActor;
import com.aldatix.tapfrenzy.actors.AdvancedMask;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.tutorial.TutorialItem;
import com.aldatix.tapfrenzy.vars.Var;

public class TutorialsDialog extends Group {

	public float hitX, hitY;
	public Rectangle touchArea = new Rectangle();
	Actor hitActor;
	public AdvancedMask mask;
	private ADWallActor mBackground;

	public Group group;
	public Image tutor;
	public Label desc;
	public PetButton ok;
	public Image arrow;
	public Dialog popOut;
	public PopCallback callback;

	int current;
	TutorialItem item;
	TutorialsInfo info;

	private boolean mIsListenOnTouch;

	public TutorialsDialog() {
		this.callback = null;
		group = new Group();
		tutor = Resource.getInstance().getImage(Resource.Game, "btn_renshe");

		// The centre origin makes the scale set in placeActors shrink the image about its middle,
		// so the centring there still holds.
		tutor.setOrigin(tutor.getWidth() / 2, tutor.getHeight() / 2);

		mBackground = new ADWallActor(
				Resource.getInstance().getTextureRegion(Resource.Game, "bg_tishi"), 720,
				256, 0.5f);

		ok = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always,
				"btn_help_ok"));

		desc = new Label("", GameGlobal.fgdStyle);
		desc.setFontScaleX(1.0666667f);
		desc.setFontScaleY(1.3333334f);
		// top alignment
		desc.setAlignment(Align.top);
		desc.setColor(0.09411765f, 0.49411765f, 0.6431373f, 1f);
		desc.setBounds(202, 32, 467, 205);
		desc.setWrap(true);

		this.mask = new AdvancedMask(0.85f);

		arrow = Resource.getInstance().getImage(Resource.Game, "tutorial_arrow_pointer");
		// Moving by (-30, 30) and then back again nets zero, so the arrow bobs diagonally every
		// 0.8 seconds without drifting.
		arrow.addAction(Actions.forever(Actions.sequence(
				Actions.moveBy(-30, 30, 0.4f), Actions.moveBy(30, -30, 0.4f))));
		arrow.setVisible(false);

		mIsListenOnTouch = false;

		addActors();
		placeActors();

		this.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The target is the dialog itself only when hit found the point outside touchArea,
				// so returning true takes that touch and keeps it from reaching anything under the
				// overlay.
				if (event.getTarget() == TutorialsDialog.this) {
					return true;
				} else if (Var.levelId == 41 && current == 3) {
					return false;
				} else {
					// item is set only by showTutorial, so a touch inside touchArea needs
					// callbackBeforeShow to have run first.
					return item.touch(hitActor);
				}
			}
		});
	}

	/**
	 * The mask is added first so it draws behind the panel group, and the arrow is added last so
	 * it draws on top.
	 */
	public void addActors() {
		addActor(mask);
		group.addActor(mBackground);
		group.addActor(tutor);
		group.addActor(ok);
		group.addActor(desc);
		addActor(group);
		addActor(arrow);
	}

	public void callbackBeforeShow(MyStage stage) {
		info = Var.tutorials.get(Var.levelId);
		if (Var.levelId == 41) {
			mIsListenOnTouch = true;
		}
		// Resetting to 0 replays the steps from the start each time the dialog is shown.
		current = 0;
		nextTutorial();
	}

	public void placeActors() {
		tutor.setScale(0.7209f);
		tutor.setPosition(116 - tutor.getWidth() / 2, 179 - tutor.getHeight()
				/ 2);
		ok.setPosition(608 - ok.getWidth() / 2, 68 - ok.getHeight() / 2);
	}

	public void setCallback(PopCallback callback) {
		this.callback = callback;
	}

	public void showTutorial(TutorialItem item) {
		arrow.setVisible(false);
		this.item = item;
		item.setDialog(this);
		item.setPanel();
		item.highlight();
	}

	public void nextTutorial() {
		// current is the index of the next item to show. With two items, the calls show item[0]
		// (current becomes 1) and then item[1] (current becomes 2). The third call finds 2 < 2
		// false, so it removes the dialog and calls onComplete(true).
		if (current < info.item.length) {
			showTutorial(info.item[current]);
			current++;
		} else {
			remove();
			if (callback != null) {
				callback.onComplete(true);
			}
		}
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		// The edges count as inside. With the default all-zero rectangle, only the point (0, 0)
		// passes.
		if (x < touchArea.x || x > touchArea.x + touchArea.width
				|| y < touchArea.y || y > touchArea.y + touchArea.height) {
			return this;
		} else {
			hitX = x;
			hitY = y;
			// This passes true, not the caller's flag, so the search only finds touchable
			// children.
			hitActor = super.hit(x, y, true);
			return mask;
		}
	}

	public void onTouchDown() {

	}

	public void onTouchUp(float x, float y) {
		if (Var.levelId == 41) {

		}
	}

	public boolean listenOnTouch() {
		return mIsListenOnTouch;
	}

}
