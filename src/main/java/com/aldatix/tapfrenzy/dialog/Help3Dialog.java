/*
 * Builds the third help page. It shares the first two pages' frame, title, hint box and next
 * button, but shows four small illustrations in a two-by-two grid instead of one. The constructor
 * creates and sizes all the actors, adds and positions them, wires the buttons and lastly
 * constructs the fourth page. callbackBeforeShow covers the stage with the mask and centres the
 * panel without animation. Next hides this page and shows the fourth one; close and the back key
 * hide it. The no-argument hide is inherited, because this class does not override it.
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

public class Help3Dialog extends Dialog implements BackKeyProcessor {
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
	PetButton next;
	/**
	 * Together with the three fields below, holds four illustrations fetched from the same
	 * resource name with indexes 1 to 4. They form the grid laid out in placeActors.
	 */
	Image helpIcon1;
	Image helpIcon2;
	Image helpIcon3;
	Image helpIcon4;
	ButtonListener btnListener;
	/**
	 * The last page, built at the end of the constructor; it does not create any further page.
	 */
	Help4Dialog help;
	
	
	public Help3Dialog() {
		TextureRegion tr = new TextureRegion(
				Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_down"));
		// Mirrors a fresh copy of the region so that bg is not affected. The two halves together
		// make a symmetric backdrop.
		tr.flip(true, false);
		flippedBg = new Image(tr);
		titleFrame = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
		sideFrame = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
		bigFrame = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");
		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		
		title = new Label("Help", GameGlobal.titleStyle);
		// Scales the title by 140/90 inside a 314-wide box with centred alignment. Its centre, 113
		// + 157 = 270, lines up with the hint box (81 + 191 = 272).
		title.setFontScale(140/90f);
		title.setAlignment(Align.center);
		title.setWidth(314);
		title.setHeight(80);
		
		bg_desc = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		bg_desc.setWidth(382);
		bg_desc.setHeight(143);
		
		desc = new Label("Achieve specific targets to complete a level.", GameGlobal.fghStyle);
		desc.setFontScale(96/90f);
		desc.setAlignment(Align.center);
		desc.setWidth(341);
		desc.setHeight(104);
		desc.setWrap(true);
		
		next = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_help_next"));
		
		// The four icons have slightly different sizes, 110 or 111 wide and 129 or 133 tall, so
		// each is sized explicitly rather than sharing one size.
		helpIcon1 = Resource.getInstance().getImage(Resource.Always, "bg_help_3", 1);
		helpIcon1.setWidth(111);
		helpIcon1.setHeight(129 );
		
		helpIcon2 = Resource.getInstance().getImage(Resource.Always, "bg_help_3", 2);
		helpIcon2.setWidth(110);
		helpIcon2.setHeight(133);
		
		helpIcon3 = Resource.getInstance().getImage(Resource.Always, "bg_help_3", 3);
		helpIcon3.setWidth(110);
		helpIcon3.setHeight(129);
		
		helpIcon4 = Resource.getInstance().getImage(Resource.Always, "bg_help_3", 4);
		helpIcon4.setWidth(110);
		helpIcon4.setHeight(133);
		
		addActors();
		placeActors();
		
		// next leads on to the final page, while close uses the same hiding path as the back key.
		btnListener = new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				Actor target = event.getTarget();
				if (target == next) {
					Help3Dialog.this.hide();
					// stage is read when the click happens, so this works as long as the dialog
					// has been shown on a stage before its button is pressed.
					stage.showDialog(help);
				} else if (target == close) {
					handleBackKey();
				}
				return false;
			}
		};
		addListener(btnListener);
		
		help = new Help4Dialog();
	}
	
	/**
	 * The four icons are added after next, so they are drawn above it and above the rest of the
	 * panel.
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
		addActor(next);
		addActor(helpIcon1);
		addActor(helpIcon2);
		addActor(helpIcon3);
		addActor(helpIcon4);
	}
	
	@Override
	public void callbackBeforeShow(MyStage stage) {
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		// Centres the two halves horizontally. For example, a 720-wide stage with 267-wide halves
		// gives x = (720 − 534) / 2 = 93.
		float x = (stage.getWidth() - bg.getWidth() - flippedBg.getWidth()) / 2;
		float y = (stage.getHeight() - bg.getHeight()) / 2;
		setPosition(x, y);
	}

	@Override
	public void handleBackKey() {
		hide();
	}
	
	/**
	 * Sets positions in the dialog's local coordinates, so the whole layout moves with the dialog
	 * when callbackBeforeShow positions it.
	 */
	public void placeActors() {
		mask.setPosition(-104, 372);
		flippedBg.setPosition(267, 0);
		titleFrame.setPosition(67, 635);
		sideFrame.setPosition(356, 588);
		bigFrame.setPosition(125, 599);
		close.setPosition(428, 586);
		title.setPosition(113, 678);
		bg_desc.setPosition(81, 144);
		desc.setPosition(102, 162);
		next.setPosition(184, 54);
		// Left column x is 127 and the right column is about 296 to 300. The top row y is 433 to
		// 437 and the bottom row is 302 to 306, roughly 131 apart, matching the icons' heights of
		// about 129 to 133.
		helpIcon1.setPosition(127, 437);
		helpIcon2.setPosition(296, 433);
		helpIcon3.setPosition(127, 306);
		helpIcon4.setPosition(300, 302);
	}
}
