/*
 * Block whose color changes at random among the six block colors while it is drawn; getcolor
 * reports the current color.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.vars.Var;
import com.aldatix.tapfrenzy.World;

public class MutateTile extends BlockTile {

	private int color;

	TextureRegionDrawable[] drawable;
	boolean PROP;
	float alpha;

	public MutateTile(int col, int row, int id) {
		// Fields are set here directly, with x and y taken from the grid position and World's tile
		// size.
		status = 0;
		this.id = id;
		this.col = col;
		this.row = row;
		x = col * World.tileWidth;
		y = row * World.tileHeight;

		drawable = new TextureRegionDrawable[7];
		for (int k = 1; k <= 6; k++) {
			drawable[k] = new TextureRegionDrawable(Resource.getInstance().getTile(k));
		}
		change();
		if (GameGlobal.pref.getProp(16) >= 0) {
			PROP = true;
		} else {
			PROP = false;
		}

	}

	private void change() {
		time = 0;
		color = GameGlobal.rand.nextInt(6) + 1;
		img = drawable[color];
		// Flash animations for colors 1 to 6 follow ANIMATION_BLOCK_BLUE in order, so color 3
		// picks ANIMATION_BLOCK_BLUE + 2.
		flash = Resource.getInstance().getFAnimation(color + Var.ANIMATION_BLOCK_BLUE - 1);
		alpha = 1;
	}

	@Override
	public void drawNormal(Batch batch) {

		// This class resets time but does not advance it. Without PROP, the color changes after
		// 0.2 s. With PROP, it changes every 3 s, and after 2 s it blinks in 0.15 s steps: time
		// 2.1 gives step 0 (alpha 0.6), and 2.2 gives step 1 (alpha 1).
		if (!PROP) {
			if (time > 0.2F) {
				change();
			}
		} else {
			if (time > 3) {
				change();
			}
			if (time > 2) {
				switch ((int) (((time - 2) / 0.15)) % 2) {

				case 0:
					alpha = 0.6f;
					break;
				case 1:
					alpha = 1;

				}
			}

		}

		batch.setColor(1, 1, 1, alpha);

		img.draw(batch, x, y, 84.0F, 84.0F);

		batch.setColor(1, 1, 1, 1);

	}

	@Override
	public int getcolor() {
		return color;
	}
}
