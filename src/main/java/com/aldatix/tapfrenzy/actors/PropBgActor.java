/*
 * Background item that, when chosen, orbits five shrinking star images around itself, and
 * otherwise cycles a time value fed to a shared light-effect shader. choose and unChoose toggle
 * the stars, and act either moves them or advances the timer. draw binds the shader, sets its time
 * uniform, draws the children and unbinds it. buy pulses the background up and back once.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;

public class PropBgActor extends Group{
    Image  bg;
    Image [] stars;
    boolean choose;
    float degree;
    float time;
    public PropBgActor(Image bg){
        this.bg = bg;
        bg.setOrigin(bg.getWidth()/2,bg.getHeight()/2);
        addActor(bg);
        stars = new Image[5];
        float [] scale = {0.8f,0.6f,0.4f,0.3f,0.2f};
        for(int i=0;i<5;i++){
            stars[i] = Resource.getInstance().getImage(Resource.Always,"bg_xingxing");
            stars[i].setOrigin(stars[i].getWidth()/2,stars[i].getHeight()/2);
            stars[i].setScale(scale[i]);
            stars[i].setVisible(false);
            addActor(stars[i]);
        }
        choose = false;
        degree=120;
        time=0;
        setSize(bg.getWidth(),bg.getHeight());
    }

    public void choose(){
        for(int i=0;i<5;i++){
            stars[i].setVisible(true);
        }
        choose = true;
    }

    public void unChoose(){
        for(int i=0;i<5;i++){
            stars[i].setVisible(false);
        }
        choose = false;
    }

    @Override
    public void act(float delta) {
        int n = 5;
        if(choose) {
            // Advances the orbit 200 degrees per second. Each later star trails the previous one
            // by 30 degrees on a circle of radius 58 around 30,30. Example: degree 120 puts the
            // first star at 30 - 58·0.866 ≈ -20.2 and 30 + 58·0.5 = 59.
            degree += delta * 200;
            for(int i=0;i<n;i++){
                float d = degree - i*30;
                float x = 30-58*MathUtils.sinDeg(d);
                float y = 30-58*MathUtils.cosDeg(d);
                stars[i].setPosition(x,y);
            }
        }
        else {
            time+=delta;
            // Past 3 seconds the timer restarts at a random value between -1 and 0, so each cycle
            // starts from a slightly different point.
            if(time>3)
                time=-1* GameGlobal.rand.nextFloat();
        }
        super.act(delta);
    }

    public void buy(){
        bg.addAction(Actions.repeat(1, Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.24f), Actions.scaleBy(-0.2f, -0.2f, 0.24f))));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setShader(GameGlobal.lightEffectShader);
        GameGlobal.lightEffectShader.setUniformf("time",time);
        super.draw(batch, parentAlpha);
        batch.setShader(null);

    }
}
