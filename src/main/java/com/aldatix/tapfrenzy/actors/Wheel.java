/*
 * Animates a slot-machine reel that scrolls a repeating strip of images and stops on a chosen one.
 * start sets the target and begins a state machine in act. The reel accelerates to max, spins for
 * duration seconds, slows to slow, then creeps until the slot holding the target reaches the stop
 * position and the callback fires. pos wraps within the strip height. updateImage picks the four
 * visible slot indices, and rem gives the offset within a slot that draw uses.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.aldatix.tapfrenzy.PopCallback;

public class Wheel extends Actor {
	private float speed;
	private float max = 1000;
	private float acc = 400;
	private float totalHeight;
	private float slotHeight;
	private float pos;
	private float rem;
	private int status;
	private TextureRegion[] textures;
	/**
	 * The strip that is actually drawn. During slowdown one entry is replaced by the result image,
	 * and the entries are restored from textures when the reel reaches max speed.
	 */
	private TextureRegion[] copys;
	/**
	 * Indices into copys of the four visible slots, filled by updateImage.
	 */
	private int[] show = new int[4];
	public PopCallback callback;
	int result;
	float time,stop;
	float duration = 2;
	float accacc=2;
	float slow = 300;
	int first = 0;
	ScissorStack scissor;
	protected Rectangle mask;

	public Wheel(TextureRegion[] textures, float slotHeight,Rectangle mask) {		
		this.slotHeight = slotHeight;
		this.mask = mask;
		load(textures);
	}
	
	private void updateImage() {
		pos %= totalHeight;
		// Example: 5 images, slotHeight 100 and pos 730 wrap to 230, so p = 2 and show becomes 4,
		// 3, 2, 1.
		int p = (int)(pos/slotHeight);
		show[0] = (p+2)%copys.length;//first PosImg
		show[1] = (p+1)%copys.length;//second PosImg
		show[2] = p;
		show[3] = (p + copys.length - 1)%copys.length;//last PosImg
	}
	
	private void updatePosition() {
		pos %= totalHeight;
		rem = pos%slotHeight;
	}
	
	@Override
	public void act(float delta) {
		// Status 0 is idle and 5 is stopped; in neither state does the reel move.
		if(status == 1)
		{
			speed += acc*delta;
			pos += speed*delta;
			updateImage();
			if(speed > max)
			{
				speed = max;
				time = 0;
				for(int i=0; i<textures.length; i++)//restore the original images
					copys[i] = textures[i];
				status = 2;
			}
		}
		else if(status == 2)//spins at full speed for the duration before decelerating
		{
			time +=delta;
			pos += speed*delta;
			updateImage();
			if(time > duration)
			{
				status = 3;
			}
			
		}
		else if(status == 3)
		{
			speed -= acc*delta;
			pos += speed*delta;
			updateImage();
			if(speed < slow)
			{
				// The result goes three slots ahead of the current one, outside the four shown
				// slots when there are at least five images. Example: index 2 of 5 writes slot 0
				// and sets stop to 0.
				int index = (int)(pos/slotHeight);
				copys[(index+3)%copys.length] = textures[result];
				stop = ((index+3)%copys.length)*slotHeight;
				status = 4;
			}
		}
		else if(status == 4)
		{
			pos += slow*delta;
			pos %= totalHeight;
			updateImage();
			// The reel stops once pos is within a tenth of a slot of the stop offset.
			if(Math.abs(stop-pos) < 0.1*slotHeight)
			{
				status = 5;
				if(callback != null)
					callback.onComplete(true);//notify the callback that the wheel has stopped
			}
		}
		updatePosition();
	}

	@Override
	public void draw(Batch spriteBatch, float parentAlpha) {
		for(int i=0; i<4; i++)
		{
			TextureRegion region = copys[show[i]];
			// Slot i is drawn i slots up, shifted by rem. A region taller than a slot is centred
			// on it, so height 120 in a 100 slot is moved down 10.
			spriteBatch.draw(region, getX() , getY() + rem + i*slotHeight -(region.getRegionHeight()-slotHeight)/2,region.getRegionWidth(),region.getRegionHeight());
			
		}
	}
	public float getAcc() {
		return acc;
	}

	public float getDuration() {
		return duration;
	}

	public float getMax() {
		return max;
	}

	/**
	 * Replacing the images resets the reel to position 0 and recomputes the strip height from the
	 * slot height kept from the constructor.
	 */
	public void load(TextureRegion[] textures)
	{
		this.textures = textures;
		copys = new TextureRegion[textures.length];
		for(int i=0; i<textures.length; i++)
		{
			copys[i] = textures[i];
			if(copys[i] == null){
				System.out.println("in Wheel.load: copys "+i+" == null");
			}
		}
			
		pos = 0;
		totalHeight = slotHeight*textures.length;
		updateImage();
		updatePosition();
	}

	public void setAcc(float acc) {
		this.acc = acc;
	}

	public void setCallback(PopCallback callback) {
		this.callback = callback;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}
	
	public void setMax(float max) {
		this.max = max;
	}
	
	public void start(int result)//result is the index of the image the wheel stops on
	{
		// The target index is wrapped into range, so 7 with 5 images picks 2.
		this.result = (result % textures.length);
		speed = 0;
		status = 1;
	}
}
