/*
 * Builds the second page of a four-page help sequence: a centred panel made of a background and
 * its mirror image, a "Help" title, an illustration, a one-line hint and next/close buttons. The
 * constructor creates the actors, adds them, lays them out and then builds the following page.
 * When the page is shown, callbackBeforeShow stretches the mask over the stage and drops the panel
 * from above the screen to the vertical centre. Next hides this page and shows the second page on
 * the same stage; close hides it.
 */
package com.aldatix.tapfrenzy.dialog;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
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

public class Help1Dialog extends Dialog implements BackKeyProcessor {
	Mask mask = new Mask();
	/**
	 * Left half of the panel, left at its natural size and placed at the origin; flippedBg is the
	 * same artwork mirrored and placed to its right.
	 */
	Image bg = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down");
	Image flippedBg;
	Image titleFrame;
	Image sideFrame;
	Image bigFrame;
	PetButton close;
	Label title;
	Image helpIcon;
	Image bg_desc;
	Label desc;
	PetButton next;
	ButtonListener btnListener;
	/**
	 * Created at the end of the constructor, and each page's constructor builds the one after it,
	 * so constructing this dialog also creates pages two to four.
	 */
	Help2Dialog help2;
	
	
	public Help1Dialog() {
		// Wraps the region in a new TextureRegion so that flipping it mirrors only this copy and
		// not the region that bg draws.
		TextureRegion tr = new TextureRegion(
				Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_down"));
		tr.flip(true, false);
		flippedBg = new Image(tr);
		titleFrame = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_title_down");
		sideFrame = Resource.getInstance().getImage(Resource.Always, "bg_chuangkou_down2");
		bigFrame = Resource.getInstance().getImage(Resource.Always, "bg_dachuangkou2");
		close = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "bg_quite"));
		
		title = new Label("Help", GameGlobal.titleStyle);
		// Scales the title font by 140/90, about 1.56.
		title.setFontScale(140/90f);
		title.setAlignment(Align.center);
		title.setWidth(314);
		title.setHeight(80);
		
		helpIcon = Resource.getInstance().getImage(Resource.Always, "bg_help", 1);
		helpIcon.setWidth(265);
		helpIcon.setHeight(265);
		
		bg_desc = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		bg_desc.setWidth(382);
		bg_desc.setHeight(143);
		
		desc = new Label("Tap to eliminate blocks of the same color!", GameGlobal.fghStyle);
		desc.setFontScale(96/90f);
		desc.setAlignment(Align.center);
		desc.setWidth(341);
		desc.setHeight(104);
		desc.setWrap(true);
		
		next = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_help_next"));
		
		addActors();
		placeActors();
		
		// Handles both buttons through one listener by comparing the event target with each
		// button; every branch returns false.
		btnListener = new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				Actor target = event.getTarget();
				if (target == next) {
					Help1Dialog.this.hide();
					// help2 is assigned after this listener is created, which is fine because the
					// field is read only when a click arrives.
					stage.showDialog(help2);
				} else if (target == close) {
					// Close goes through handleBackKey, so the close button and the back key take
					// the same path.
					handleBackKey();
				}
				return false;
			}
		};
		addListener(btnListener);
		
		help2 = new Help2Dialog();
	}
	
	/**
	 * Children are drawn in the order they are added, so the mask is added first and sits behind
	 * the panel, and the next button is added last and is drawn on top.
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
		addActor(helpIcon);
		addActor(bg_desc);
		addActor(desc);
		addActor(next);
	}
	
	@Override
	public void callbackBeforeShow(MyStage stage) {
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		// Centres the combined width of both halves. For example, a stage 720 wide with halves 267
		// wide each gives x = (720 − 267 − 267) / 2 = 93.
		float x = (stage.getWidth() - bg.getWidth() - flippedBg.getWidth()) / 2;
		float y = stage.getHeight();
		setPosition(x, y);
		// Starts the panel at the top edge of the stage and animates only its y to the vertical
		// centre over 0.5 seconds with a swing-out ease. getX() keeps the centred x.
		addAction(Actions.moveTo(getX(), (stage.getHeight() - bg.getHeight()) / 2, .5f, Interpolation.swingOut));
	}

	@Override
	public void handleBackKey() {
		hide();
	}
	
	@Override
	public void hide() {
		// Routes the no-argument hide to the inherited one-argument version, passing null.
		super.hide(null);
	}
	
	public void placeActors() {
		// This mask position is only temporary, because callbackBeforeShow resets the mask bounds
		// to the origin and the stage size before each show.
		mask.setPosition(-104, 372);
		bg.setPosition(0, 0);
		flippedBg.setPosition(267, 0);
		titleFrame.setPosition(67, 635);
		sideFrame.setPosition(356, 588);
		bigFrame.setPosition(125, 599);
		close.setPosition(428, 586);
		title.setPosition(113, 678);
		helpIcon.setPosition(137, 286);
		bg_desc.setPosition(81, 144);
		desc.setPosition(102, 162);
		next.setPosition(188, 52);
	}
}
