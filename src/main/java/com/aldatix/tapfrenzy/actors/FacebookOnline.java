/*
 * Builds the online Facebook panel. When it is attached to a parent, it asks GameGlobal.facebook
 * for the player's and the friends' data. The player's picture replaces the spinner once its local
 * file exists. The friends list creates up to three FacebookFriendActor slots at fixed positions.
 * Later callbacks match friends by id to show their spinners or set their pictures, or they fill
 * in scores for Var.levelId. The friends list and the fa slot array are filled by
 * onGetFriendsInformation, and the other friend callbacks read them.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.facebook.FacebookUser;
import com.aldatix.tapfrenzy.facebook.GetFriendsInformationCB;
import com.aldatix.tapfrenzy.facebook.GetMeInformationCB;
import com.aldatix.tapfrenzy.vars.Var;

import java.util.ArrayList;

public class FacebookOnline extends Group {
	Image loading = Resource.getInstance().getImage(Resource.Always, "btn_loading_facebook");
	Image bg_cloud;
    Label me,score;
    Image bg;
    FacebookFriendActor fa[];
    /**
     * Screen positions of the three friend slots; there are exactly three entries, matching the
     * cap in onGetFriendsInformation.
     */
    public static Vector2 pos[] = new Vector2[] { new Vector2(229, 1030),
			new Vector2(434, 1030), new Vector2(622, 1030) };
    /**
     * Null until onGetFriendsInformation runs; the other friend callbacks read it and fa, so they
     * expect that callback to come first.
     */
    ArrayList<FacebookUser> friends;
	public FacebookOnline() {
		
		loading.setOrigin(30, 30);
	    loading.addAction(Actions.forever(Actions.rotateBy(-360f, 1f)));
	    // Spot for the player's picture; the downloaded picture copies this position and this
	    // size.
	    loading.setPosition(91, 1075);
	    loading.setVisible(false);
		bg_cloud = Resource.getInstance().getImage(Resource.Always,"bg_facebook_background");
		bg = Resource.getInstance().getImage(Resource.Always,"bg_facebook_friends_background");
		
		me = new Label("Me", GameGlobal.fgdStyle);
		me.setFontScale(2f/3f);
		// orange, rgb(255, 138, 0)
		me.setColor(1f, 0.54118f, 0f, 1f);
		me.setAlignment(Align.center);
		me.setWidth(34);
		me.setHeight(22);
		score = new Label("41100", GameGlobal.fgdStyle);
		score.setFontScale(1);
		score.setColor(1f, 0.54118f, 0f, 1f);
		score.setAlignment(Align.center);
		score.setWidth(91);
		score.setHeight(33);
		addActors();
		placeActors();
	}
	public void addActors(){
		addActor(bg_cloud);
		addActor(bg);
		addActor(me);
		addActor(score);
		addActor(loading);
	}
	public void placeActors(){
		bg_cloud.setPosition(22, 960);
		bg.setPosition(48, 1032);
		me.setPosition(54, 1021);
		score.setPosition(74, 990);
	}
	@Override
	protected void setParent(Group parent) {
		// Both data requests are sent on every setParent call, and super.setParent is called only
		// after they are sent.
		GameGlobal.facebook.getMeInformation(new GetMeInformationCB() {
			
			@Override
			public void onComplete(FacebookUser user) {
				// If there is no picture path or no local file, nothing is added and the spinner
				// keeps whatever visibility it had.
				if(user.getPictureFile()!=null){
					if(Gdx.files.local(user.getPictureFile()).exists()){
					System.out.println("图片路径:"+user.getPictureFile());
					Texture head = new Texture(Gdx.files.local(user.getPictureFile()));
					
					Image hd = new Image(head);
					
					// The picture takes the spinner's size and position so it covers exactly that
					// spot.
					hd.setWidth(loading.getWidth());
					hd.setHeight(loading.getHeight());
					hd.setPosition(loading.getX(), loading.getY());
					addActor(hd);
					loading.setVisible(false);
					System.out.println("getMeInformation complete...");
					}
				}
			}
			
			@Override
			public void onFail() {
				loading.setVisible(false);
			}

			@Override
			public void onDownloadPicture() {
				System.out.println("这里应该在转圈圈的");
				loading.setVisible(true);
			}
		});
		GameGlobal.facebook.getFriendsInformation(new GetFriendsInformationCB() {
			
			@Override
			public void onComplete(String id) {
				// The bound i < fa.length skips friends beyond the shown slots, and break stops at
				// the first matching id.
				for(int i=0;i<friends.size()&&i<fa.length;i++){
					if(friends.get(i).getId().equals(id)){
						// Loads the friend's picture from local storage at the path the user
						// object reports.
						Texture texture = new Texture(Gdx.files.local(friends.get(i).getPictureFile()));	
						fa[i].setPicture(texture);
						System.out.println("getFriendsInformation complete...");
						break;
					}
				}
			}
			
			@Override
			public void onDownloadPicture(String id) {
			// Without a break, every slot whose friend has this id shows its spinner.
			for(int i=0;i<friends.size()&&i<fa.length;i++){
				if(friends.get(i).getId().equals(id)){
					fa[i].loading.setVisible(true);
				}
			}
			}

			@Override
			public void onFail() {
				System.out.println("getFriendsInformation fail");
			}

			@Override
			public void onGetScore() {
				System.out.println("run here in getScore callback");
				// A friend with no score for the current level keeps the slot's earlier score
				// text.
				for(int i=0;i<friends.size()&&i<fa.length;i++){
					Long s = friends.get(i).getScore(Var.levelId);
					if(s!=null)
					fa[i].setScore(s);
				}
				
			}

			

			@Override
			public void onGetFriendsInformation(ArrayList<FacebookUser> list) {
				friends = list;
				// at most three friends are shown
				int number = list.size()>3?3:list.size();
				// fa[i] and friends.get(i) share an index, which the id and score callbacks rely
				// on.
				fa = new FacebookFriendActor[number];
				for(int i=0;i<number;i++){
					FacebookFriendActor f = new FacebookFriendActor();
					f.name.setText(list.get(i).getName());
					// number is at most three, the length of pos, so pos[i] stays in range.
					f.setPosition(pos[i].x, pos[i].y);
					addActor(f);
					fa[i] = f;
				}
			}
		});
		super.setParent(parent);
	}
	
}
