/*
 * Builds a number such as +120 as a row of glyph images. The constructor loads a yellow and a
 * white glyph set, each mapping '+' and the digits 0 to 9 to texture regions, and picks one by the
 * type argument. It then places one Image per character left to right, each starting where the
 * previous one ended. The group's width is the sum of the glyph widths and its height is that of
 * the '9' glyph.
 */
package com.aldatix.tapfrenzy.actors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.aldatix.tapfrenzy.Resource;

import java.util.HashMap;

public class ScoreActor extends Group {
    HashMap<Character,TextureRegion> yellowMap;
    HashMap<Character,TextureRegion> whiteMap;
    public static final int WHITE = 0;
    public static final int YELLOW = 1;
    public ScoreActor(CharSequence str,int type){
        yellowMap = new HashMap<Character, TextureRegion>();
        yellowMap.put('+',Resource.getInstance().getTextureRegion(Resource.Game,"btn_+"));
        yellowMap.put('0',Resource.getInstance().getTextureRegion(Resource.Game,"btn",0));
        yellowMap.put('1',Resource.getInstance().getTextureRegion(Resource.Game,"btn",1));
        yellowMap.put('2',Resource.getInstance().getTextureRegion(Resource.Game,"btn",2));
        yellowMap.put('3',Resource.getInstance().getTextureRegion(Resource.Game,"btn",3));
        yellowMap.put('4',Resource.getInstance().getTextureRegion(Resource.Game,"btn",4));
        yellowMap.put('5',Resource.getInstance().getTextureRegion(Resource.Game,"btn",5));
        yellowMap.put('6',Resource.getInstance().getTextureRegion(Resource.Game,"btn",6));
        yellowMap.put('7',Resource.getInstance().getTextureRegion(Resource.Game,"btn",7));
        yellowMap.put('8',Resource.getInstance().getTextureRegion(Resource.Game,"btn",8));
        yellowMap.put('9',Resource.getInstance().getTextureRegion(Resource.Game,"btn",9));
        whiteMap = new HashMap<Character, TextureRegion>();
        whiteMap.put('+',new TextureRegion(Resource.getInstance().getTextureRegion(Resource.Game,"btn_white+")));
        for(char i='0';i<='9';i++)
            whiteMap.put(i,Resource.getInstance().getTextureRegion(Resource.Game,"btn_white"+i));
        HashMap<Character,TextureRegion> map;
        if(type==WHITE)
            map = whiteMap;
        else if(type==YELLOW)
            map = yellowMap;
        else{
            // Any other type prints a message and returns early, leaving an empty group that was
            // never sized.
            System.out.println("wrong arg in ScoreActor");
            return;
        }
        float offsetX =0;
        // Example: "+12" with glyphs 20, 15 and 18 wide puts them at x 0, 20 and 35 and sets the
        // width to 53.
        for(int i=0;i<str.length();i++){
            char c = str.charAt(i);
            TextureRegion tr = map.get(c);
            // Any character outside '+' and the digits, such as '-', gives null here; it is logged
            // and skipped without taking any width.
            if(tr!=null){
                Image img = new Image(tr);
                addActor(img);
                img.setPosition(offsetX,0);
                offsetX+=img.getWidth();
            }else
                System.out.println("error in ScoreActor, get a "+c+" in "+i+"th CharSequence");
        }
        setWidth(offsetX);
        setHeight(map.get('9').getRegionHeight());
    }

}
