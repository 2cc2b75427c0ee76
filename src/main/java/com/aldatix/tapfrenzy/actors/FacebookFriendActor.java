/*
 * Draws one friend slot: a cloud backdrop, a friend frame, a hidden loading spinner, a score label
 * and a name label. setPicture replaces the spinner with a downloaded texture, and setScore
 * rewrites the score text.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;

public class FacebookFriendActor extends Group{
	/**
	 * Spinner shown while this friend's picture downloads; the picture later takes over its
	 * bounds.
	 */
	Image loading = Resource.getInstance().getImage(Resource.Always,"btn_loading_facebook");
	Image cloud;
	Image bgFriends;
	Label score;
	Label name;
	public FacebookFriendActor() {
		loading.setOrigin(30, 30);
		// Rotation pivots at (30, 30); rotateBy(-360, 1) repeated forever turns the spinner one
		// full clockwise circle each second.
		loading.addAction(Actions.forever(Actions.rotateBy(-360f, 1f)));
		// Starts hidden; FacebookOnline makes it visible when this friend's picture starts
		// downloading.
		loading.setVisible(false);
		cloud = Resource.getInstance().getImage(Resource.Always,"bg_facebook_background");
		bgFriends = Resource.getInstance().getImage(Resource.Always,"bg_facebook_friends_background");
		// Initial text stays until setScore replaces it.
		score = new Label("41100", GameGlobal.fgdStyle);
		score.setFontScale(1);
		// purple, rgb(170, 80, 208)
		score.setColor(0.6666667f, 0.313725f, 0.815686f, 1f);
		score.setAlignment(Align.center);
		score.setWidth(111);
		score.setHeight(30);
		name = new Label("Me", GameGlobal.fgdStyle);
		name.setFontScale(2f/3f);
		name.setColor(0.6666667f, 0.313725f, 0.815686f, 1f);
		name.setAlignment(Align.center);
		name.setWidth(126);
		name.setHeight(24);
		// The order in addActors is the drawing order, so the cloud is at the back and the two
		// labels are in front.
		addActors();
		placeActors();
	}
	public void addActors() {
		addActor(cloud);
		addActor(bgFriends);
		addActor(loading);
		addActor(score);
		addActor(name);
	}
	public void placeActors() {
		loading.setPosition(44, 44);
		cloud.setPosition(-27, -69);
		bgFriends.setPosition(0, 0);
		score.setPosition(20, -38);
		name.setPosition(8, -7);
	}
	/**
	 * Hides the spinner and puts a new Image exactly over its bounds; each call adds one more
	 * Image actor above the earlier ones.
	 */
	public void setPicture(Texture texture){
		loading.setVisible(false);
		Image head = new Image(texture);
		head.setBounds(loading.getX(), loading.getY(), loading.getWidth(), loading.getHeight());
		addActor(head);
	}
	/**
	 * score2 must not be null because toString is called on it; FacebookOnline passes only
	 * non-null scores.
	 */
	public void setScore(Long score2) {
		score.setText(score2.toString());
	}
}
