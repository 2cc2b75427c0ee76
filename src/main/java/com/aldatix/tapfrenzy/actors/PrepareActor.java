/*
 * Skill slot widget built from a background (a special variant for the main slot), an icon, and a
 * count badge holding a label and an add mark. The constructor lays these out with fixed offsets
 * that differ between the main and ordinary slot. A capture listener fires a pooled ButtonEvent
 * targeting this group, and scales the icon on press and release. setIcon, setNum and lock switch
 * which parts show, and buy adds four particle bursts at fixed points.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.math.Interpolation;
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
import com.aldatix.tapfrenzy.event.ButtonEvent;
import com.aldatix.tapfrenzy.vars.Var;

public class PrepareActor extends Group{
    private Image bg;
    private Image bg_num;
    private Image icon;
    private Image add;
    private TextureRegionDrawable lock;
    private Label num;

    public PrepareActor(TextureRegionDrawable drawable,boolean isMainPrepare){
        if(isMainPrepare) {
            bg = Resource.getInstance().getImage(Resource.Always,"bg_skill_background_special");
        }
        else {
            bg = Resource.getInstance().getImage(Resource.Always,"bg_skill_background");
        }
        bg_num = Resource.getInstance().getImage(Resource.Always, "bg_skill_number_background");
        bg_num.setSize(86,86);
        add = Resource.getInstance().getImage(Resource.Always,"btn_add_mark");
        add.setVisible(false);
        icon = new Image(drawable);
        icon.setPosition(0,3);
        icon.setScale(0.75f);
        lock = Resource.getInstance().getTextureRegionDrawable(Resource.Always,"btn_pub_lock");
        num = new Label("+", GameGlobal.targetStyle);
        num.setFontScale(1.2f);
        num.setColor(0.27450982f, 0.16862746f, 0.0f, 1.0f);
        num.setAlignment(Align.center);
        if(isMainPrepare){
            bg_num.setPosition(68,0);
            num.setBounds(90,24,48,48);
        }
        else {
            bg_num.setPosition(76,0);
            num.setBounds(98,25,42,43);
            icon.setPosition(-2,7);
        }

        // Centers the add mark inside the badge, so it must run after bg_num gets its size and
        // position. Example: a badge at 68,0 of size 86 and a 40-wide mark give x = 68 + 23 = 91.
        add.setPosition(bg_num.getX()+(bg_num.getWidth()-add.getWidth())/2,bg_num.getY()+(bg_num.getHeight()-add.getHeight())/2);
        // Children are added in draw order, so the label and add mark paint over the badge and
        // icon.
        this.addActor(bg);
        this.addActor(icon);
        this.addActor(bg_num);
        this.addActor(num);
        this.addActor(add);
        setSize(bg.getWidth(),bg.getHeight());
        setOrigin(bg.getWidth()/2,bg.getHeight()/2);
        // A capture listener sees touches aimed at any child before the child's own listeners, so
        // the whole slot reacts as one button.
        this.addCaptureListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ButtonEvent e=Pools.obtain(ButtonEvent.class);
                e.setTarget(PrepareActor.this);
                event.getListenerActor().fire(e);
                Pools.free(e);
                super.clicked(event, x, y);
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(!this.isPressed() && (pointer != 0 || button == getButton()))
                    icon.addAction(Actions.scaleBy(0.2f, 0.2f, 0.1f, Interpolation.bounceOut));
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                icon.addAction(Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.bounceOut));
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Four x,y pairs in the group's local coordinates, one per burst in buy.
     */
    static final float [] pos=new float[]{11.0f,64.0f,68.0f,105.0f,113.0f,66.0f,62.0f,21.0f};
    public void buy(){
        for(int i=0;i<4;i++) {
            ParticleActor buy = new ParticleActor(Resource.getInstance().getParticle(Var.PARTICLE_SUCCESS2));
            buy.setPosition(pos[2*i], pos[2*i+1]);
            addActor(buy);
        }
    }

    /**
     * Swaps in the lock image and hides the badge; a later setNum or setIcon call can show those
     * parts again.
     */
    public void lock(){
        setIcon(lock);
        bg_num.setVisible(false);
        num.setVisible(false);
    }

    /**
     * A null drawable hides the icon and shows the add mark in its place.
     */
    public void setIcon(TextureRegionDrawable icon){
        if(icon==null){
            this.icon.setVisible(false);
            add.setVisible(true);
        }
        else {
            this.icon.setDrawable(icon);
            add.setVisible(false);
            this.icon.setVisible(true);
        }
    }

    /**
     * A negative value hides the whole badge. Zero shows the badge with the add mark instead of a
     * number. A positive count shows as text, for example 3 shows "3".
     */
    public void setNum(int n){
        if(n<0){
            num.setVisible(false);
            bg_num.setVisible(false);
            add.setVisible(false);
        }
        else if(n>0){
            num.setVisible(true);
            this.bg_num.setVisible(true);
            num.setText(n+"");
            add.setVisible(false);
        }
        else {
            num.setVisible(false);
            add.setVisible(true);
            this.bg_num.setVisible(true);
        }
    }
}
