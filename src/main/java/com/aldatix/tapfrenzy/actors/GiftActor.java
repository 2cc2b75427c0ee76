/*
 * Shows one starter-gift slot. While the slot is locked, a gift box and an "Unlock at level N"
 * label are shown. Once it is claimable, the prop icon appears on a highlighted background with a
 * fixed "x2" count and a claim button. When it is claimed, it shows a plainer background with a
 * check mark. The background, prop, check and count live in the inner group bgprop, so that they
 * move together. setStatus jumps straight to a state, while change animates the claim by sliding
 * bgprop down 30 pixels.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.PropInfo;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

public class GiftActor extends Group {
	/**
	 * Two backgrounds swapped into bg: bgAchieve for the claimable look and bgNormal for the
	 * claimed look.
	 */
	TextureRegionDrawable bgAchieve = Resource.getInstance().getTextureRegionDrawable(Resource.Pre, "bn_xinshou_background");
	TextureRegionDrawable bgNormal = Resource.getInstance().getTextureRegionDrawable(Resource.Pre, "bn_xinshou_jihuo_background");
	Image gift;
	Image bg;
	Group bgprop;
	Image prop;
	Image yes;
	public PetButton claim;
	Label desc;
	Label count;
	/**
	 * propId indexes Var.props. unlockLevel is only printed as the unlock level.
	 */
	public GiftActor(int propId, int unlockLevel) {
		yes = new Image(Resource.getInstance().getTextureRegion(Resource.Always,
				"btn_select_skillbar_orange_success"));
		yes.setVisible(false);
		count = new Label("x2", GameGlobal.targetStyle);
		count.setFontScaleY(45/32f);
		count.setAlignment(Align.right);
		// propId must be a valid index into Var.props; its resource names the prop icon.
		PropInfo info = Var.props[propId];
		prop = Resource.getInstance().getImage(Resource.Always, info.resource);
		bg = Resource.getInstance().getImage(Resource.Pre,
				"bn_xinshou_background");
		bgprop = new Group();
		bgprop.addActor(bg);
		bgprop.addActor(prop);
		bgprop.addActor(yes);
		bgprop.addActor(count);
		desc = new Label("Unlock at level " + unlockLevel, GameGlobal.fghStyle);
		desc.setFontScale(35f/30f);
		desc.setAlignment(Align.center);
		desc.setWidth(157);
		desc.setHeight(66);
		desc.setWrap(true);	
		gift = Resource.getInstance().getImage(Resource.Pre, "bn_xinshou_gift");
		claim = new PetButton(Resource.getInstance().getTextureRegion(Resource.Pre,
				"btn_pub_claim"));
		addActors();
		placeActors();
	}

	public void addActors() {
		addActor(bgprop);
		addActor(desc);
		addActor(gift);
		addActor(claim);
	}

	/**
	 * Reaches the same look as setStatus(2), but it slides bgprop down over 0.4 seconds instead of
	 * setting y = −30 at once. It moves relative to the current y, so it should start from y = 0.
	 */
	public void change(){
		bg.setDrawable(bgNormal);
		bg.setVisible(true);
		yes.setVisible(true);
		count.setVisible(false);
		claim.setVisible(false);	
		desc.setVisible(false);
		gift.setVisible(false);
		prop.setVisible(true);
		bgprop.addAction(Actions.moveBy(0, -30, 0.4f));
	}
	
	public void placeActors() {
		bg.setPosition(0, 71);
		yes.setPosition((bg.getWidth() - yes.getWidth()) / 2, 65 + (bg.getHeight() - yes.getHeight()) / 2);
		// Right-aligns the count 10 pixels inside bg's right edge and centers it vertically on bg.
		count.setPosition(bg.getWidth() - count.getPrefWidth() - 10, bg.getY() + (bg.getHeight() - count.getPrefHeight()) / 2);
		// Centers the prop icon on the point (82, 155) inside bgprop.
		prop.setPosition(87 - prop.getWidth() / 2 - 5, 155 - prop.getHeight() / 2);
		desc.setPosition(8, 13);
		gift.setPosition(-15, 74);
		claim.setPosition(21, 4);
	}

	/**
	 * 0 is locked, 1 is claimable and 2 is claimed. Other values change nothing.
	 */
	public void setStatus(int s){
		switch(s){
		case 0:
			yes.setVisible(false);			
			bg.setVisible(false);
			claim.setVisible(false);	
			desc.setVisible(true);
			gift.setVisible(true);
			prop.setVisible(false);
			count.setVisible(false);
			break;
		case 1:
			yes.setVisible(false);
			bg.setDrawable(bgAchieve);
			// Resets any downward shift left by change or by state 2.
			bgprop.setY(0);
			bg.setVisible(true);
			claim.setVisible(true);	
			desc.setVisible(false);
			prop.setVisible(true);
			gift.setVisible(false);
			count.setVisible(true);
			break;
		case 2:
			bg.setDrawable(bgNormal);
			bgprop.setY(-30);
			yes.setVisible(true);			
			bg.setVisible(true);
			claim.setVisible(false);	
			desc.setVisible(false);
			gift.setVisible(false);
			prop.setVisible(true);
			count.setVisible(false);
			break;
		}
	}
}
