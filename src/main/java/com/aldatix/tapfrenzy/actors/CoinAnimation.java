/*
 * Lays out a money icon followed by one image per character of the given text, using the "coin_+"
 * and digit glyphs, to show an amount such as "+25". Characters without a glyph are skipped, and
 * the group width is set to the end of the row.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.aldatix.tapfrenzy.Resource;

import java.util.HashMap;

public class CoinAnimation extends Group {
    /**
     * Maps '+' and the ten digits to their glyph regions; any other character has no entry.
     */
    private HashMap<Character, TextureRegion> map;

	Image money;
	public CoinAnimation(CharSequence coin) {
        map = new HashMap<Character, TextureRegion>();
        map.put('+', Resource.getInstance().getTextureRegion(Resource.Always,  "coin_+"));
        map.put('0', Resource.getInstance().getTextureRegion(Resource.Always,  "coin", 0));
        map.put('1', Resource.getInstance().getTextureRegion(Resource.Always,  "coin", 1));
        map.put('2', Resource.getInstance().getTextureRegion(Resource.Always,  "coin", 2));
        map.put('3', Resource.getInstance().getTextureRegion(Resource.Always,  "coin", 3));
        map.put('4', Resource.getInstance().getTextureRegion(Resource.Always,  "coin", 4));
        map.put('5', Resource.getInstance().getTextureRegion(Resource.Always,  "coin", 5));
        map.put('6', Resource.getInstance().getTextureRegion(Resource.Always,  "coin", 6));
        map.put('7', Resource.getInstance().getTextureRegion(Resource.Always,  "coin", 7));
        map.put('8', Resource.getInstance().getTextureRegion(Resource.Always,  "coin", 8));
        map.put('9', Resource.getInstance().getTextureRegion(Resource.Always,  "coin", 9));

		money = Resource.getInstance().getImage(Resource.Always,  "btn_money", -1);
		addActor(money);

        // Glyphs start right after the icon and are centred vertically on it using the height of
        // '9', so all glyphs are expected to share that height.
        float x = money.getWidth(), y = (money.getHeight() - map.get('9').getRegionHeight()) / 2f;
        for (int i = 0; i < coin.length(); i++) {
            TextureRegion region = map.get(coin.charAt(i));
            // Characters outside the map, such as ',' or '-', are skipped without leaving a gap.
            if(region != null) {
                Image image = new Image(region);
                addActor(image);
                image.setPosition(x, y);
                x += image.getWidth();
            }
        }
		// Only the width is set; the group height stays at its default.
		setWidth(x);
	}
}
