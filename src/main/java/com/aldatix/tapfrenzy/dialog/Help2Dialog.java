/*
 * Builds the second help page, with the same frame, title and buttons as the first page but a
 * different hint and illustration. The constructor creates and places the actors, wires next and
 * close, and finally builds the third page. Unlike the first page, callbackBeforeShow places the
 * panel directly at the centre of the stage without any slide animation. Next hides this page and
 * shows the third one; close and the back key both hide this page.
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

public class Help2Dialog extends Dialog implements BackKeyProcessor {
	Mask mask = new Mask();
	Image bg = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down");
	Image flippedBg;
	Image titleFrame;
	Image sideFrame;
	Image bigFrame;
	PetButton close;
	Label title;
	Image bg_desc;
	Label desc;
	Image helpIcon;
	PetButton next;
	ButtonListener btnListener;
	/**
	 * The third page, created at the end of the constructor. Its own constructor in turn builds
	 * the fourth page.
	 */
	Help3Dialog help;
	
	
	public Help2Dialog() {
		TextureRegion tr = new TextureRegion(
				Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_down"));
		// Flips only this new region object horizontally, so the right half mirrors bg without
		// changing the region that bg uses.
		tr.flip(true, false);
		flippedBg = new Image(tr);
		titleFrame = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
		sideFrame = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
		bigFrame = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");
		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		
		title = new Label("Help", GameGlobal.titleStyle);
		title.setFontScale(140/90f);
		title.setAlignment(Align.center);
		title.setWidth(314);
		title.setHeight(80);
		
		bg_desc = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		bg_desc.setWidth(382);
		bg_desc.setHeight(143);
		
		// Wraps inside a 341×104 box scaled by 96/90, about 1.07, so a longer hint breaks across
		// lines instead of overflowing the 382×143 backing patch.
		desc = new Label("Collect a Diamond by letting it down.", GameGlobal.fghStyle);
		desc.setFontScale(96/90f);
		desc.setAlignment(Align.center);
		desc.setWidth(341);
		desc.setHeight(104);
		desc.setWrap(true);
		
		helpIcon = Resource.getInstance().getImage(Resource.Always, "bg_help", 2);
		helpIcon.setWidth(258);
		helpIcon.setHeight(271);
		
		next = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_help_next"));
		
		addActors();
		placeActors();
		
		btnListener = new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				// Tells the two buttons apart by identity. A click on any other actor reaches
				// neither branch.
				Actor target = event.getTarget();
				if (target == next) {
					Help2Dialog.this.hide();
					// Hides first and then asks the stage to show the next page, so only one help
					// page is visible at a time.
					stage.showDialog(help);
				} else if (target == close) {
					handleBackKey();
				}
				return false;
			}
		};
		addListener(btnListener);
		
		help = new Help3Dialog();
	}
	
	/**
	 * Adding order decides drawing order. Here the illustration comes after the text block, and
	 * next is added last so it is drawn above everything else.
	 */
	public void addActors() {
		addActor(mask);
		addActor(bg);
		addActor(flippedBg);
		addActor(titleFrame);
		addActor(close);
		addActor(sideFrame);
		addActor(bigFrame);
		addActor(title);
		addActor(bg_desc);
		addActor(desc);
		addActor(helpIcon);
		addActor(next);
	}
	
	@Override
	public void callbackBeforeShow(MyStage stage) {
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		// Uses the sum of both halves' widths because the mirrored half sits immediately to the
		// right of bg.
		float x = (stage.getWidth() - bg.getWidth() - flippedBg.getWidth()) / 2;
		// Centres the panel vertically using the height of bg alone.
		float y = (stage.getHeight() - bg.getHeight()) / 2;
		setPosition(x, y);
	}

	@Override
	public void handleBackKey() {
		hide();
	}

	@Override
	public void hide() {
		super.hide(null);
	}
	
	public void placeActors() {
		// Overwritten by the setBounds call in callbackBeforeShow before the page is displayed.
		mask.setPosition(-104, 372);
		bg.setPosition(0, 0);
		flippedBg.setPosition(267, 0);
		titleFrame.setPosition(67, 635);
		sideFrame.setPosition(356, 588);
		bigFrame.setPosition(125, 599);
		close.setPosition(428, 586);
		title.setPosition(113, 678);
		bg_desc.setPosition(81, 144);
		desc.setPosition(102, 162);
		// Places the 258×271 illustration so that its horizontal centre is 139 + 129 = 268, close
		// to the title's centre of 113 + 157 = 270.
		helpIcon.setPosition(139, 287);
		next.setPosition(186, 51);
	}
}
