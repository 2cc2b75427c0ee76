/*
 * Draws one booster button in the skill bar: a background, a pulsing icon and a count badge that
 * shows either a number or a plus mark. The constructor lays out every child at fixed local
 * coordinates and installs a click listener. The owner then drives the display through setNum,
 * setIcon, lock, choose, unChoose and buy. hit() reports the group itself, so a click reaches the
 * group's listener, which either plays the forbidden sound while the lock icon is shown or fires a
 * pooled ButtonEvent from the group.
 */
package com.aldatix.tapfrenzy.groups.gamestage;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.Align;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.actors.ParticleActor;
import com.aldatix.tapfrenzy.actors.PropBgActor;
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.vars.Var;

public class PropActor extends Group {

	private Image icon;

	private PropBgActor bg;

	private Label num;

	private Image bg_num, add;

	// x/y pairs for the particles spawned on buy()
	private static final float pos[] = {14, 68, 61, 102, 102, 67, 59, 20};

	private TextureRegionDrawable lock;
	


	public PropActor(TextureRegion drawable, boolean off) {
		icon = new Image(drawable);
		num = new Label("+", GameGlobal.targetStyle);
		num.setColor(0.27450982f, 0.16862746f, 0, 1f);
		num.setFontScale(0.85f);
		// centered
		num.setAlignment(Align.center);
		// The lock() method installs this same instance, and the click listener detects the locked
		// state by reference against it.
		lock = Resource.getInstance().getTextureRegionDrawable(Resource.Always, "btn_pub_lock");

		bg_num = Resource.getInstance().getImage(Resource.Always, "bg_skill_number_background");
		bg_num.setScale(0.85f);
		bg_num.setPosition(60, -2);
		// The label takes the badge's unscaled size and sits 3 units higher, so the centered text
		// lands in the middle of the badge.
		num.setBounds(bg_num.getX(), bg_num.getY()+3, bg_num.getWidth(), bg_num.getHeight());

		// PropertyGroup passes false only for its fourth, lottery slot, which gets the special
		// background.
		if(off){
			bg = new PropBgActor(Resource.getInstance().getImage(Resource.Always, "bg_skill_background"));
		} else {
			bg = new PropBgActor(Resource.getInstance().getImage(Resource.Always, "bg_skill_background_special"));
		}
		icon.setScale(0.9f);
		icon.setOrigin(60, 60);
		icon.setPosition(-3, 6);
		// The icon pulses forever between scale 0.9 and 0.85, taking 0.8 seconds for each leg.
		icon.addAction(
				Actions.forever(
						Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 0.8f), 
								Actions.scaleTo(0.85f, 0.85f, 0.8f))));
		
		add = Resource.getInstance().getImage(Resource.Always, "btn_add_mark");
		add.setScale(0.85f);
		// Centers the plus mark over the badge using both images' unscaled widths and heights.
		add.setPosition(bg_num.getX() + (bg_num.getWidth() - add.getWidth()) / 2,
				bg_num.getY() + (bg_num.getHeight() - add.getHeight()) / 2);

		addActor(bg);
		addActor(icon);
		addActor(bg_num);
		addActor(num);
		addActor(add);
		// Gives the group the background's size, so its bounds match the visible button.
		setSize(bg.getWidth(), bg.getHeight());
		addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(icon.getDrawable() == lock){
					Resource.getInstance().playSound(Var.FX_FORBIDDEN);
				} else {
					Resource.getInstance().playSound(Var.FX_BUTTON);
					// The event is freed right after fire returns, because the handlers run inside
					// fire and must not keep it.
					ButtonEvent e = Pools.obtain(ButtonEvent.class);
					event.getListenerActor().fire(e);
					Pools.free(e);	
				}
			}
		});
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	public void buy(){
		bg.buy();
		// Spawns four success particles at the pos pairs, so i = 1 reads pos[2] and pos[3] and
		// places a particle at (61, 102).
		for(int i = 0; i < 4; ++i){
			ParticleActor particle = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_SUCCESS2));
			particle.setPosition(pos[2 * i], pos[2 * i + 1]);
			addActor(particle);
		}
	}
	
	public void choose(){
		bg.choose();
		icon.setScale(0.85f);
	}

	@Override
	public Actor hit(float x, float y, boolean touchable) {
		Actor actor = super.hit(x, y, touchable);
		if(actor == null){
			return null;
		} else {
			return this;
		}
	}

	public void lock(){
		num.setVisible(false);
		bg_num.setVisible(false);
		setIcon(lock);
	}

	/**
	 * A null drawable only hides the icon and leaves the previous drawable in place.
	 */
	public void setIcon(TextureRegionDrawable drawable){
		if(drawable == null){
			icon.setVisible(false);
		} else {
			icon.setDrawable(drawable);
			icon.setVisible(true);
		}
	}

	/**
	 * Three states: a negative n hides the whole badge, 0 shows the badge with the plus mark, and
	 * a positive n shows the number, so setNum(3) displays "3".
	 */
	public void setNum(int n){
		if(n < 0){
			num.setVisible(false);
			bg_num.setVisible(false);
			add.setVisible(false);
		} else if(n == 0){
			bg_num.setVisible(true);
			num.setVisible(false);
			add.setVisible(true);
		} else {
			num.setVisible(true);
			bg_num.setVisible(true);
			num.setText("" + n);
			add.setVisible(false);
		}
	}

	public void setTutorial(){
		bg_num.setVisible(false);
		num.setVisible(false);
		add.setVisible(false);
	}

	/**
	 * Shrinks the icon to 0.65 around its center and tells the background it is no longer chosen.
	 */
	public void unChoose(){
		bg.unChoose();
		icon.setScaleX(0.65f);
		icon.setScaleY(0.65f);
		icon.setOrigin(60, 60);
	}
}
