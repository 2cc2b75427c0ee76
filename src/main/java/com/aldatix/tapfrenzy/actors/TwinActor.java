/*
 * Draws a region twice, a plain copy and a flipped copy placed beside it along each flipped axis,
 * which makes a mirrored pair from one texture. Both sprites follow the actor's position.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TwinActor extends Actor {
	protected Sprite l_sprite;
    protected Sprite r_sprite;
	protected boolean flip_x;
	protected boolean flip_y;
    
    public TwinActor(TextureRegion region, boolean flip_x, boolean flip_y) {
		l_sprite = new Sprite(region);
        r_sprite = new Sprite(region);
        r_sprite.flip(flip_x, flip_y);
        // The actor's size is that of one region, not of the pair.
        setSize(region.getRegionWidth(), region.getRegionHeight());
        this.flip_x = flip_x;
        this.flip_y = flip_y;
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
		// A position changed without this class's setPosition override leaves the sprites behind,
		// so draw moves them whenever they no longer match.
		if (l_sprite.getX() != getX() || l_sprite.getY() != getY()) {
			l_sprite.setPosition(getX(), getY());
			// With a 64-wide region and flip_x set, the copy starts at x+64; an axis that is not
			// flipped leaves the copy on top of the first sprite.
			r_sprite.setPosition(flip_x ? getX()+l_sprite.getWidth():getX(), flip_y ? getY()+l_sprite.getHeight():getY());
		}
		l_sprite.draw(batch);
		r_sprite.draw(batch);
    }

    @Override
    public void setPosition (float x, float y) {
		super.setPosition(x, y);
		l_sprite.setPosition(x, y);
		r_sprite.setPosition(flip_x ? x+l_sprite.getWidth():x, flip_y ? y+l_sprite.getHeight():y);
	}
}
