/*
 * Rating prompt that builds its own frame rather than using PopDialog's. The frame is a background
 * image plus a horizontally mirrored copy, topped with title and frame images, a text panel, a
 * decorative image and a rate button. A ButtonListener handles close, which hides the dialog, and
 * rate, which opens the platform rating flow and records in preferences that the player has rated.
 * callbackBeforeShow stretches the mask and centres the panel with no animation, and does not
 * touch the ad banner.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.BackKeyProcessor;
import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.Mask;
import com.aldatix.tapfrenzy.actors.PetButton;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.event.ButtonListener;

public class RateDialog extends Dialog implements BackKeyProcessor{
	public RateDialog() {
		bg = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_down"));

		// The region is copied before flip so that only this copy is mirrored and the region held
		// by Resource stays unflipped.
		TextureRegion bg_region = new TextureRegion(Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_down"));
		bg_region.flip(true, false);
		flippedBg = new Image(bg_region);

		titleBg = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_title_down"));
		frameDown = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_down2"));
		bigFrame = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "bg_dachuangkou2"));

		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		title = new Label("Rate us", GameGlobal.titleStyle);
		title.setFontScale(1.1111112f);
		title.setAlignment(Align.center);
		title.setBounds(113, 663, 314, 80);

		bg_desc = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		bg_desc.setWidth(382);
		bg_desc.setHeight(143);

		hintImage = new Image(Resource.getInstance().getTextureRegion(Resource.Always, "btn_rate_huawen"));

		desc = new Label("Like our game?\nRate us 5 stars in google play!", GameGlobal.fgdStyle);
		desc.setAlignment(Align.center);
		desc.setWidth(341);
		desc.setHeight(104);
		desc.setWrap(true);

		rate = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_pop_rate"));

		// Both calls use the fields assigned above, so they must stay at the end of setup.
		addActors();
		placeActors();

		btnListener = new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				Actor target = event.getTarget();
				if (target == close)
					handleBackKey();
				else if (target == rate) {
                    GameGlobal.doodle.rate();
                    GameGlobal.pref.setRated();
                }
				// Always false, so ButtonEvents are never reported as handled here.
				return false;
			}
		};
		addListener(btnListener);
	}

	Mask mask = new Mask();
	Image bg;
	Image flippedBg;
	Image titleBg;
	Image frameDown;
	Image bigFrame;

	PetButton close;
	Label title;

	Image bg_desc;
	Image hintImage;
	Label desc;

	PetButton rate;
	ButtonListener btnListener;

	public void addActors() {
		// The mirrored half is added before bg, so bg is drawn over it where the two overlap.
		addActor(mask);
		addActor(flippedBg);
		addActor(bg);

		addActor(titleBg);
		addActor(close);
		addActor(frameDown);
		addActor(bigFrame);

		addActor(title);

		addActor(bg_desc);
		addActor(hintImage);
		addActor(desc);

		addActor(rate);
	}

	@Override
	public void callbackBeforeShow(MyStage stage) {
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		// The panel is centred on the combined width of both halves. For example, a 720-wide stage
		// with two 300-wide halves gives x = (720 - 300 - 300) / 2 = 60.
		setPosition((stage.getWidth() - bg.getWidth() - flippedBg.getWidth()) / 2, (stage.getHeight() - bg.getHeight()) / 2);
	}

	public void placeActors() {
		mask.setPosition(-104, 372);
		// The mirrored half starts at x = 267 to sit to the right of the original.
		flippedBg.setPosition(267, 0);
		bg.setPosition(0, 0);
		titleBg.setPosition(67, 635);
		frameDown.setPosition(356, 588);
		bigFrame.setPosition(125, 599);

		close.setPosition(428, 586);

		bg_desc.setPosition(83, 231);
		hintImage.setPosition(133, 396);

		desc.setPosition(104, 249);

		rate.setPosition(142, 100);
	}

    @Override
    public void handleBackKey() {
        hide();
    }
}
