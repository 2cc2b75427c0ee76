/*
 * Static holder for shared game services, shaders, label styles, preferences and scratch objects.
 * The service, shader, style, pref, rand and shapeRender fields start null and must be assigned
 * before use.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.aldatix.tapfrenzy.facebook.ConnectWithFacebook;

import java.util.Random;

public class GameGlobal {
	// true for small screens
	public static boolean isGalaxY() {
		// Compares the pixel count, not either side: 240 by 320 gives 76800 and returns true,
		// while 320 by 480 gives 153600 and returns false.
		return (Gdx.graphics.getWidth() * Gdx.graphics.getHeight()) < 77361;
	}
	
	public static LevelFileChooser levelFileChooser;
	public static DoodleHelper doodle;
	public static ConnectWithFacebook facebook;
	
	public static ShaderProgram simpleShader;
	public static ShaderProgram cloudShader;
	public static ShaderProgram colorBombShader;
	public static ShaderProgram makeGrayShader;
	public static ShaderProgram lightEffectShader;
	public static ShaderProgram buildingEffectShader;
	
	public static Preference pref;
	public static Label.LabelStyle titleStyle;
	public static Label.LabelStyle fghStyle;
	public static Label.LabelStyle fgdStyle;
	public static Label.LabelStyle targetStyle;
	
	public static int kDaysAfterInstall = 0;	// the days after the user installed the app
	public static boolean kIsCheatingTime = false;
	
	/**
	 * One shared scratch vector; any caller may overwrite its contents.
	 */
	public static final Vector2 kVTemp = new Vector2();
	
	public static Random rand;
	public static ShapeRenderer shapeRender;
}
