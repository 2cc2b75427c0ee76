/*
 * Builds the last help page. Its frame, title and hint match the earlier pages, but the
 * illustration sits on its own backing patch and an ok button replaces next. The constructor
 * creates, adds and places the actors and installs a listener. Both ok and close call
 * handleBackKey, which hides the dialog, so the sequence ends here without opening another page.
 * callbackBeforeShow stretches the mask over the stage and centres the panel with no animation.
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

public class Help4Dialog extends Dialog implements BackKeyProcessor {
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
	PetButton ok;
	Image helpIcon;
	/**
	 * A second stretchable patch built from the same resource as bg_desc, sized 283×284 so that it
	 * frames the illustration.
	 */
	Image textPanel;
	ButtonListener btnListener;
	
	
	public Help4Dialog() {
		TextureRegion tr = new TextureRegion(
				Resource.getInstance().getTextureRegion(Resource.Always, "bg_chuangkou_down"));
		// Flips horizontally only the copy created just above, leaving the region used by bg
		// unchanged.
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
		// Enables wrapping on the title. For the short "Help" text in a 314-wide box, this has no
		// visible effect.
		title.setWrap(true);
		
		bg_desc = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		bg_desc.setWidth(382);
		bg_desc.setHeight(143);
		
		desc = new Label("Use all boosters wisely!", GameGlobal.fghStyle);
		desc.setFontScale(96/90f);
		desc.setAlignment(Align.center);
		desc.setWidth(341);
		desc.setHeight(104);
		desc.setWrap(true);
		
		// Replaces the earlier pages' next button, because this is the end of the sequence.
		ok = new PetButton(Resource.getInstance().getTextureRegion(Resource.Always, "btn_help_ok"));
		
		helpIcon = Resource.getInstance().getImage(Resource.Always, "bg_help", 4);
		helpIcon.setWidth(239);
		helpIcon.setHeight(214);
		
		textPanel = new Image(Resource.getInstance().getPatch(Resource.Always, "bg_chaungkou_word"));
		textPanel.setWidth(283);
		textPanel.setHeight(284);
		
		addActors();
		placeActors();
		
		btnListener = new ButtonListener() {
			@Override
			public boolean handle(ButtonEvent event) {
				Actor target = event.getTarget();
				// ok and close are handled identically, and both end up hiding the dialog through
				// handleBackKey.
				if (target == ok || target == close) {
					handleBackKey();
				}
				return false;
			}
		};
		addListener(btnListener);
	}
	
	/**
	 * textPanel is added before helpIcon so the illustration is drawn on top of its backing patch.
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
		addActor(ok);
		addActor(textPanel);
		addActor(helpIcon);
	}
	
	@Override
	public void callbackBeforeShow(MyStage stage) {
		mask.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		// Uses the combined width of both halves, the same centring formula as the other pages.
		float x = (stage.getWidth() - bg.getWidth() - flippedBg.getWidth()) / 2;
		float y = (stage.getHeight() - bg.getHeight()) / 2;
		setPosition(x, y);
	}

	@Override
	public void handleBackKey() {
		// Calls the inherited no-argument hide, because this class does not override it.
		hide();
	}
	
	public void placeActors() {
		// Only a starting value, since callbackBeforeShow resets the mask to the origin and the
		// stage size.
		mask.setPosition(-104, 372);
		flippedBg.setPosition(267, 0);
		titleFrame.setPosition(67, 635);
		sideFrame.setPosition(356, 588);
		bigFrame.setPosition(125, 599);
		close.setPosition(428, 586);
		title.setPosition(113, 678);
		bg_desc.setPosition(81, 144);
		desc.setPosition(102, 162);
		ok.setPosition(196, 48);
		// Centres the icon horizontally on its panel. The panel centre is 128 + 283/2 = 269.5 and
		// the icon centre is 150 + 239/2 = 269.5. Vertically the centres are 424 and 413.
		helpIcon.setPosition(150, 306);
		textPanel.setPosition(128, 282);
	}
}
