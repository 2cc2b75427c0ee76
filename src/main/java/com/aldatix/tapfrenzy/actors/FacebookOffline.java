/*
 * Builds the offline Facebook panel. It has two clouds, a friend frame, a frame for the player, a
 * public connect button, and labels for the word facebook, for Me and for a score. All of them are
 * placed at fixed coordinates in the upper band of the screen.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.ImageButton;
import com.aldatix.tapfrenzy.Resource;

public class FacebookOffline extends Group{
	Image bgCloud1 = Resource.getInstance().getImage(Resource.Always,"bg_facebook_background");
	Image bgFriends1 = Resource.getInstance().getImage(Resource.Always,"bg_facebook_friends_background");
	Image bgCloud2 = Resource.getInstance().getImage(Resource.Always,"bg_facebook_background");
	Image bgFriendsMe =  Resource.getInstance().getImage(Resource.Always,"bg_facebook_friends_background_me");
	/**
	 * Public, so code outside this group can reach the button, for example to attach a click
	 * handler.
	 */
	public	ImageButton connectButton = new ImageButton(Resource.getInstance().getTextureRegion(Resource.Always,"btn_purple_facebook_connect"));
    Label facebookLabel;
	Label meLabel;
	Label scoreLabel;
	public FacebookOffline() {
		facebookLabel = new Label("facebook", GameGlobal.fgdStyle);
		facebookLabel.setFontScale(1f);
		// purple, rgb(170, 80, 208)
		facebookLabel.setColor(0.6666667f, 0.313725f, 0.815686f, 1f);
		facebookLabel.setAlignment(Align.center);
		facebookLabel.setWidth(129);
		facebookLabel.setHeight(39);
		// Wrapping lets text wider than the 129-pixel label break across lines inside it.
		facebookLabel.setWrap(true);
		
		meLabel = new Label("Me", GameGlobal.fgdStyle);
		meLabel.setFontScale(2f/3f);
		// orange, rgb(255, 138, 0)
		meLabel.setColor(1f, 0.54118f, 0f, 1f);
		meLabel.setAlignment(Align.center);
		meLabel.setWidth(34);
		meLabel.setHeight(22);
		scoreLabel = new Label("41100", GameGlobal.fgdStyle);
		scoreLabel.setFontScale(1);
		// Same orange as meLabel, so the player's name and score match.
		scoreLabel.setColor(1f, 0.54118f, 0f, 1f);
		scoreLabel.setAlignment(Align.center);
		scoreLabel.setWidth(91);
		scoreLabel.setHeight(33);
		// Adding order sets drawing order: bgCloud2 is added before bgFriends1, so the friend
		// frame draws over the second cloud.
		addActors();
		placeActors();
	}
	public void addActors(){
		addActor(bgCloud1);
		addActor(bgCloud2);
		addActor(bgFriends1);
		addActor(bgFriendsMe);
		addActor(connectButton);
		addActor(facebookLabel);
		addActor(meLabel);
		addActor(scoreLabel);
	}
	public void placeActors(){
		// Positions already include the band's height (y from 960 to 1054), so they land there
		// only while the group itself sits at (0, 0).
		bgCloud1.setPosition(22, 960);
		bgFriends1.setPosition(239, 1029);
		bgCloud2.setPosition(214, 960);
		bgFriendsMe.setPosition(47, 1028);
		connectButton.setPosition(266, 1054);
		facebookLabel.setPosition(249, 1005);
		meLabel.setPosition(54, 1021);
		scoreLabel.setPosition(74, 990);
	}
}
