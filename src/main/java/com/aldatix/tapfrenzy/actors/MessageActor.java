/*
 * Builds one row of a message list from a MessageDialog.Item. The row has background images, a
 * description label and a PetButton, and both the label and the button are chosen by the item's
 * type. The group takes the background's size, so it reports its real extent. The caller's index
 * is kept in a public field.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.dialog.MessageDialog;

public class MessageActor extends Group {
	Image messageBackground;
	Image rectangle;
	Image messageWord;
	Image messageLife;
	/**
	 * Public; its texture is btn_ok for type 2 and btn_message_help for type 1.
	 */
	public PetButton button;
	Label desc;
	public int index;

	public MessageActor(MessageDialog.Item item, int index) {
		this.index = index;
		messageBackground = new Image(Resource.getInstance().getTextureRegion(
				Resource.Pre, "bg_message_background"));
		rectangle = new Image(Resource.getInstance().getTextureRegion(Resource.Pre,
				"rectangle"));
		messageWord = new Image(Resource.getInstance().getTextureRegion(Resource.Pre,
				"bg_message_word"));
		messageLife = new Image(Resource.getInstance().getTextureRegion(Resource.Pre,
				"bg_message_life"));

		// type 2: a life was received, type 1: a friend asks for help
		if (item.type == 2) {
			button = new PetButton(Resource.getInstance().getTextureRegion(Resource.Pre,
					"btn_ok"));
			desc = new Label(item.name + " send you a life.",
					GameGlobal.fgdStyle);
		}
		if (item.type == 1) {
			button = new PetButton(Resource.getInstance().getTextureRegion(Resource.Pre,
					"btn_message_help"));
			desc = new Label(item.name + " need your help.", GameGlobal.fgdStyle);
		}
		// item.type must be 1 or 2; otherwise button and desc stay null and this line throws
		// NullPointerException. The origin is set to the centre so scaling or rotating the button
		// keeps it centred.
		button.setOrigin(button.getWidth() / 2, button.getHeight() / 2);
		desc.setFontScale(2f / 3f);
		desc.setAlignment(Align.center);
		desc.setWidth(251);
		desc.setHeight(80);
		// Wrapping keeps long friend names inside the 251-pixel-wide label.
		desc.setWrap(true);
		addActors();
		placeActors();
		// A Group has zero size by default, so the row copies the background's width and height.
		setWidth(messageBackground.getWidth());
		setHeight(messageBackground.getHeight());
	}

	public void addActors() {
		addActor(messageBackground);
		addActor(rectangle);
		addActor(messageWord);
		addActor(messageLife);
		addActor(button);
		addActor(desc);
	}

	public void placeActors() {
		messageBackground.setPosition(0, 0);
		rectangle.setPosition(14, 13);
		messageWord.setPosition(103, 10);
		messageLife.setPosition(387, 32);
		button.setPosition(433, 23);
		desc.setPosition(119, 17);
	}
}
