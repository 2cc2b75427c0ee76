/*
 * Builds a shop tile for one prop from its entry in Var.props: a background button image, the
 * prop's name label and its icon. setStatus swaps the background between two drawables. The group
 * takes the background's size, so layout and hit testing follow it.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.PropInfo;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;

public class WitchActor extends Group{
	public int propId;
	TextureRegionDrawable yes;
	TextureRegionDrawable no;
	Image bg;
	public Image icon;
	Label title;

	public WitchActor(int propId){
		this.propId = propId;
		PropInfo info = Var.props[propId];
		no = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_article_weigoumai");
		yes = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_article_goumai");

		// The tile starts with the no drawable until setStatus(true) swaps it.
		bg =new Image(no);
		title = new Label(info.name, GameGlobal.fgdStyle);
		title.setFontScaleX(0.88f);
		title.setFontScaleY(1.3333334f);
		title.setAlignment(Align.center);
		title.setBounds(13, 17, 158, 40);
		icon = Resource.getInstance().getImage(Resource.Always,info.resource);
		// The order of addition sets the drawing order: background first, then the title, with the
		// icon on top.
		addActors();
		placeActors();

		this.setWidth(bg.getWidth());
		this.setHeight(bg.getHeight());
	}
	public void addActors(){
		addActor(bg);
		addActor(title);
		addActor(icon);
	}
	public void placeActors(){
		bg.setPosition(0, 0);
		// The icon is centred horizontally at a fixed height of 74 above the tile's bottom.
		icon.setPosition((bg.getWidth()-icon.getWidth())/2, 74);

	}
	public void setStatus(boolean status){
		if (status){
			bg.setDrawable(yes);
		}else{
			bg.setDrawable(no);
		}
	}
}
