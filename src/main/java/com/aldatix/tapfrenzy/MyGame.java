/*
 * Acts as the libGDX application entry point. The constructor stores platform helpers in
 * GameGlobal. create builds the global shape renderer, shaders, label styles, loading atlases and
 * preferences, then starts the single screen with an InitLoader. render, resize, pause and resume
 * are forwarded to that screen, and dispose releases the screen and each global GL resource and
 * nulls them. computeLife is a static helper that tops up stored lives from elapsed 30-minute
 * periods and writes the result back, so it needs GameGlobal.pref, which create assigns.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.aldatix.loader.InitLoader;
import com.aldatix.tapfrenzy.screens.SingleScreen;
import com.aldatix.tapfrenzy.vars.Var;

import java.util.Calendar;

public class MyGame implements ApplicationListener {
	/**
	 * The one active screen. The lifecycle callbacks below forward to it, and dispose sets it to
	 * null.
	 */
	SingleScreen screen;
	public final static int WIDTH = 800;
	public final static int HEIGHT = 1200;
	int status;

	/**
	 * Puts the platform-supplied helpers into static GameGlobal fields, so they are in place
	 * before create runs.
	 */
	public MyGame(LevelFileChooser levelFileChooser, DoodleHelper doodle) {
		super();
		GameGlobal.levelFileChooser = levelFileChooser;
		GameGlobal.doodle = doodle;
	}

	/**
	 * Adds one life per whole 30-minute period since the stored last-life time, at most 10
	 * periods, and clamps the total to the cap. It then stores the new count and the new reference
	 * time and returns that time. Example: last life at 12:00, now 13:10, 3 lives; the loop
	 * reaches 12:30 and 13:00 (gain 2) and breaks at 13:30, giving 5 lives.
	 */
	public static long computeLife() {
		int life = GameGlobal.pref.getLifes();
		Calendar lastLifeTime = Calendar.getInstance();
		lastLifeTime.setTimeInMillis(GameGlobal.pref.getLastLife());

		Calendar now = Calendar.getInstance();
		int gain = 0;
		// Each pass moves the reference 30 minutes ahead, and the loop stops at the first point
		// past now, so gain only counts periods that have fully elapsed.
		for (int i = 0; i < 10; i++) {
			lastLifeTime.add(Calendar.MINUTE, 30);
			if (lastLifeTime.after(now)) {
				break;
			}
			gain++;
		}
		life += gain;

		// The cap is 9 when the extra-life property is zero or more, otherwise 6.
		int maxLife = GameGlobal.pref.getProp(Var.PROP_EXTRA_LIFE) >= 0 ? 9
				: 6;
		long timeMillis;

		// Past the cap, time already spent toward the next life is dropped and counting restarts
		// from now.
		if (life > maxLife) {
			// set to Now
			timeMillis = now.getTimeInMillis();
			life = maxLife;
		} else {
			// go back half an hour
			lastLifeTime.add(Calendar.MINUTE, -30);
			// After the break the reference sits one step past now, so stepping back lands on the
			// last boundary reached. In the example this stores 13:00, which keeps the 10 minutes
			// already served toward the next life.
			timeMillis = lastLifeTime.getTimeInMillis();
		}

		GameGlobal.pref.setLastLife(timeMillis);
		GameGlobal.pref.setLifes(life);
		return timeMillis;
	}

	/**
	 * The int uniform earse picks the effect for each draw. 0 draws the texture unchanged; 11 to
	 * 59 fades from a desaturated colour to white scaled by alpha; 60 to 99 fades from that white
	 * back to the texture; 101 to 129 sweeps two bright diagonal bands; any other value draws it
	 * desaturated.
	 */
	private static ShaderProgram createBuildingShader() {
		// Every builder here uses this same vertex stage, which passes the first texture
		// coordinate through and transforms the position by u_projTrans.
		String vertexShader = "attribute vec4 "
				+ ShaderProgram.POSITION_ATTRIBUTE + ";\n" //
				+ "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE
				+ "0;\n" //
				+ "uniform mat4 u_projTrans;\n" //
				+ "varying vec2 v_texCoords;\n" //
				+ "\n" //
				+ "void main()\n" //
				+ "{\n" //
				+ "   v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE
				+ "0;\n" //
				+ "   gl_Position =  u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE
				+ ";\n" //
				+ "}\n";
		String fragmentShader = "#ifdef GL_ES\n" //
				+ "#define LOWP lowp\n" //
				+ "precision mediump float;\n" //
				+ "#else\n" //
				+ "#define LOWP \n" //
				+ "#endif\n" //
				+ "varying vec2 v_texCoords;\n" //
				+ "uniform sampler2D u_texture;\n" //
				+ "uniform int earse;\n" //
				+ " vec3 reduce_saturation(vec3 value)" //
				+ "{\n" //
				+ "const vec3  kRGBToYPrime = vec3 (0.299, 0.587, 0.114);\n" //
				+ "const vec3  kRGBToI     = vec3 (0.596, -0.275, -0.321);\n" //
				+ "const vec3  kRGBToQ     = vec3 (0.212, -0.523, 0.311);\n" //
				+ "const vec3  kYIQToR   = vec3 (1.0, 0.956, 0.621);\n" //
				+ "const vec3  kYIQToG   = vec3 (1.0, -0.272, -0.647);\n" //
				+ "const vec3  kYIQToB   = vec3 (1.0, -1.107, 1.704);\n" //
				+ "vec3    color   = value;\n" //
				+ "float   I      = dot (color, kRGBToI)* 0.5;\n" //
				+ "float   Q      = dot (color, kRGBToQ) * 0.8;\n" //
				+ "float   hue     = atan (Q, I) ;\n" //
				+ "float   chroma  = sqrt (I * I + Q * Q);\n" //
				+ "float   YPrime  = dot (color, kRGBToYPrime);\n" //
				+ "Q = chroma * sin (hue) ;\n" //
				+ "I = chroma * cos (hue) ;\n" //
				+ "vec3    yIQ   = vec3 (YPrime, I, Q);\n" //
				+ "color.r = dot (yIQ, kYIQToR);\n" //
				+ "color.g = dot (yIQ, kYIQToG);\n" //
				+ "color.b = dot (yIQ, kYIQToB);\n" //
				+ "return color;\n"+
				"}\n"+
				"void main() {\n" //
				+ "vec4 ret = texture2D(u_texture, v_texCoords);\n"
				+ "if(earse==0) {\n"
				+ //
				"  gl_FragColor =  ret;\n"
				+ //
				"} else " + "if(earse > 10 && earse < 60){"
				+ //
				"  vec4 start = vec4(reduce_saturation(ret.rgb), ret.a);"
				+ //
				"  vec4 end = vec4(1.0) * ret.a;"
				+ "  float diff = float(earse - 10) / 50.0;"
				+ "  gl_FragColor = mix(start, end, diff);}"
				+ //
				" else if(earse >= 60 " + "&& earse < 100){"
				+ // 
				"  vec4 start = vec4(1.0) * ret.a;"
				+ "  float diff = float(earse - 60) / 50.0;"
				+ "  gl_FragColor = mix(start, ret, diff);}"
				+ //
				" else if(earse > 100 && earse < 130){"
				+ // light dot minus
				"  float b = float(earse - 100) / 15.0;"
				+ "  if(v_texCoords.y + v_texCoords.x > b && v_texCoords.y + v_texCoords.x < b + 0.04"
				+ //
				" || v_texCoords.y + v_texCoords.x > b + 0.6 && v_texCoords.y + v_texCoords.x < b + 0.64"
				+ // 
				"){"
				+ //
				"     gl_FragColor = ret * vec4(1.4, 1.5, 1.4, 1.0); \n" //
				+ "  }else{ " +
				"\t  gl_FragColor = ret; \n"
				+ "  }"
				+ "} else{gl_FragColor = vec4(reduce_saturation(ret.rgb), ret.a);}" +
				"}";
		return new ShaderProgram(vertexShader, fragmentShader);
	}

	/**
	 * Keeps only the texture's alpha and paints it white, giving a white silhouette of the sprite.
	 * If compilation fails it throws IllegalArgumentException carrying the compiler log.
	 */
	private static ShaderProgram createCloudShader() {
		String vertexShader = "attribute vec4 "
				+ ShaderProgram.POSITION_ATTRIBUTE + ";\n" //
				+ "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE
				+ "0;\n" //
				+ "uniform mat4 u_projTrans;\n" //
				+ "varying vec2 v_texCoords;\n" //
				+ "\n" //
				+ "void main()\n" //
				+ "{\n" //
				+ "   v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE
				+ "0;\n" //
				+ "   gl_Position =  u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE
				+ ";\n" //
				+ "}\n";
		String fragmentShader = "#ifdef GL_ES\n" //
				+ "#define LOWP lowp\n" //
				+ "precision mediump float;\n" //
				+ "#else\n" //
				+ "#define LOWP \n" //
				+ "#endif\n" //
				+ "varying vec2 v_texCoords;\n" //
				+ "uniform sampler2D u_texture;\n"
				+ "void main()\n"
				+ "{\n"
				+ "  gl_FragColor = vec4(1.0, 1.0, 1.0, texture2D(u_texture, v_texCoords).a);"
				+ "}";
		ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);
		if (!shader.isCompiled()) {
			throw new IllegalArgumentException("couldn't compile shader: "
					+ shader.getLog());
		}
		return shader;
	}

	/**
	 * A pass-through texture shader. A compile failure throws with the log, as in the cloud and
	 * gray builders.
	 */
	private static ShaderProgram createDefaultShader() {
		String vertexShader = "attribute vec4 "
				+ ShaderProgram.POSITION_ATTRIBUTE + ";\n" //
				+ "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE
				+ "0;\n" //
				+ "uniform mat4 u_projTrans;\n" //
				+ "varying vec2 v_texCoords;\n" //
				+ "\n" //
				+ "void main()\n" //
				+ "{\n" //
				+ "   v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE
				+ "0;\n" //
				+ "   gl_Position =  u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE
				+ ";\n" //
				+ "}\n";
		String fragmentShader = "#ifdef GL_ES\n" //
				+ "#define LOWP lowp\n" //
				+ "precision mediump float;\n" //
				+ "#else\n" //
				+ "#define LOWP \n" //
				+ "#endif\n" //
				+ "varying vec2 v_texCoords;\n" //
				+ "uniform sampler2D u_texture;\n"
				+ "void main()\n"
				+ "{\n"
				+ "  gl_FragColor = texture2D(u_texture, v_texCoords);" +
				"}";
		ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);
		if (!shader.isCompiled()) {
			throw new IllegalArgumentException("couldn't compile shader: "
					+ shader.getLog());
		}
		return shader;
	}

	/**
	 * When the int uniform status is 0, the texture is drawn as grey using the luminance weights
	 * below, with alpha kept. Any other value draws it unchanged.
	 */
	private static ShaderProgram createGrayShader() {
		String vertexShader = "attribute vec4 "
				+ ShaderProgram.POSITION_ATTRIBUTE + ";\n" //
				+ "attribute vec2 " + ShaderProgram.TEXCOORD_ATTRIBUTE
				+ "0;\n" //
				+ "uniform mat4 u_projTrans;\n" //
				+ "varying vec2 v_texCoords;\n" //
				+ "\n" //
				+ "void main()\n" //
				+ "{\n" //
				+ "   v_texCoords = " + ShaderProgram.TEXCOORD_ATTRIBUTE
				+ "0;\n" //
				+ "   gl_Position =  u_projTrans * " + ShaderProgram.POSITION_ATTRIBUTE
				+ ";\n" //
				+ "}\n";
		String fragmentShader = "#ifdef GL_ES\n" //
				+ "#define LOWP lowp\n" //
				+ "precision mediump float;\n" //
				+ "#else\n" //
				+ "#define LOWP \n" //
				+ "#endif\n" //
				+ "varying vec2 v_texCoords;\n" //
				+ "uniform sampler2D u_texture;\n" //
				+ "uniform int status;\n" //
				+ "void main() {\n" //
				+ "vec4 ret = texture2D(u_texture, v_texCoords);\n" // 
				+ "if(status == 0) {\n" // 
				+ " \tvec3 m = vec3(0.2125, 0.7154, 0.0721);\n" // 
				+ "   float luminance = dot(m, ret.rgb);" + // 
				"   gl_FragColor = vec4(luminance, luminance, luminance, ret.a);\n" + //
				"} else { gl_FragColor = ret;}\n" +
				"}\n";
		ShaderProgram shader = new ShaderProgram(vertexShader, fragmentShader);
		if (!shader.isCompiled()) {
			throw new IllegalArgumentException("couldn't compile shader: "
					+ shader.getLog());
		}
		return shader;
	}

	/**
	 * The GameGlobal shader fields are assigned only when a GL 2.0 context exists. For the simple
	 * and color bomb programs, the sampler u_texture is bound to texture unit 0 inside a begin/end
	 * pair.
	 */
	private void createSimpleShader() {
		if (Gdx.gl20 != null) {
			GameGlobal.simpleShader = createDefaultShader();
			GameGlobal.simpleShader.begin();
			GameGlobal.simpleShader.setUniformi("u_texture", 0);
			GameGlobal.simpleShader.end();

			GameGlobal.makeGrayShader = createGrayShader();
			GameGlobal.colorBombShader = new ShaderProgram(
					Gdx.files.internal("shader/chcolor.vert"),
					Gdx.files.internal("shader/dye.frag"));
			GameGlobal.colorBombShader.begin();
			GameGlobal.colorBombShader.setUniformi("u_texture", 0);
			GameGlobal.colorBombShader.end();

			GameGlobal.lightEffectShader = new ShaderProgram(
					Gdx.files.internal("shader/flash.vert"),
					Gdx.files.internal("shader/flash.frag"));

			GameGlobal.buildingEffectShader = createBuildingShader();
			
			GameGlobal.cloudShader = createCloudShader();
		}
	}

	@Override
	public void create() {
		// Logging is turned off, and the back key is caught so the app handles it instead of the
		// system.
		Gdx.app.setLogLevel(Application.LOG_NONE);
		Gdx.input.setCatchBackKey(true);

		GameGlobal.rand = MathUtils.random;
		GameGlobal.kIsCheatingTime = false;
		// Creates the Resource singleton before its atlas fields are assigned below.
		Resource.getInstance();

		GameGlobal.shapeRender = new ShapeRenderer();
		// Shaders are built before any screen exists, so screens can use the GameGlobal programs.
		createSimpleShader();
		// The isGalaxY branch loads two fonts, reuses the FGD style for the fgh and target styles,
		// and loads loading.pack1. The other branch loads four separate fonts and loading.pack.
		if (GameGlobal.isGalaxY()) {
			// fgd font
			{
				BitmapFont fgDessin = new BitmapFont(
						Gdx.files.internal("font/FGD.fnt"), false);
				// Linear filtering on the font page texture smooths glyphs when the viewport
				// scales them.
				fgDessin.getRegion()
						.getTexture()
						.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				GameGlobal.fgdStyle = new Label.LabelStyle(fgDessin, new Color(
						1, 1, 1, 1));
				GameGlobal.fghStyle = GameGlobal.fgdStyle;
				GameGlobal.targetStyle = GameGlobal.fgdStyle;
			}
			// title font 
			{
				BitmapFont title = new BitmapFont(
						Gdx.files.internal("font/title.fnt"), false);
				title.getRegion()
						.getTexture()
						.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				GameGlobal.titleStyle = new Label.LabelStyle(title, new Color(
						1, 1, 1, 1));
				
			}
			
			Resource.getInstance().loading = new TextureAtlas(Gdx.files.internal("ui/loading.pack1"));
			
			
		}
		else {
			// fgd font
			{
				BitmapFont fgDessin = new BitmapFont(
						Gdx.files.internal("font/FGD.fnt"), false);
				fgDessin.getRegion()
						.getTexture()
						.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				GameGlobal.fgdStyle = new Label.LabelStyle(fgDessin, new Color(
						1, 1, 1, 1));
			}

			{
				BitmapFont fghamburg = new BitmapFont(
						Gdx.files.internal("font/FGDH.fnt"), false);
				fghamburg.getRegion()
						.getTexture()
						.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				GameGlobal.fghStyle = new Label.LabelStyle(fghamburg,
						new Color(1, 1, 1, 1));
			}
			// title font 
			{
				BitmapFont title = new BitmapFont(
						Gdx.files.internal("font/title.fnt"), false);
				title.getRegion()
						.getTexture()
						.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				GameGlobal.titleStyle = new Label.LabelStyle(title, new Color(
						1, 1, 1, 1));
				
			}
			{
				BitmapFont specialfont = new BitmapFont(
						Gdx.files.internal("font/special.fnt"), false);
				specialfont.getRegion()
						.getTexture()
						.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
				GameGlobal.targetStyle = new Label.LabelStyle(specialfont,
						new Color(1, 1, 1, 1));
			}
			
			Resource.getInstance().loading = new TextureAtlas(Gdx.files.internal("ui/loading.pack"));
		}
		Resource.getInstance().bgLoading  = new TextureAtlas(Gdx.files.internal("background/levelselect.pack"));
		
		// Preferences are created only here, so computeLife and dispose, which read
		// GameGlobal.pref, need create to have run first.
		GameGlobal.pref = new Preference();
		GameGlobal.pref.setLastLogin(System.currentTimeMillis());
		screen = SingleScreen.getInstance();
		screen.loading(new InitLoader());
		// The field already holds the instance passed here, so that screen gets hide, then show
		// and resize.
		setScreen(screen);

	}

	@Override
	public void dispose() {
		// The screen is nulled after dispose, as the shaders below, so a second dispose call (the
		// activity's onDestroy after the GL thread's) does not dispose its batch twice.
		if (screen != null) {
			screen.dispose();
			screen = null;
		}
		GameGlobal.pref.flush();

		if (GameGlobal.simpleShader != null) {
			GameGlobal.simpleShader.dispose();
			GameGlobal.simpleShader = null;
		}

		if (GameGlobal.makeGrayShader != null) {
			GameGlobal.makeGrayShader.dispose();
			GameGlobal.makeGrayShader = null;
		}

		if (GameGlobal.colorBombShader != null) {
			GameGlobal.colorBombShader.dispose();
			GameGlobal.colorBombShader = null;
		}

		if (GameGlobal.lightEffectShader != null) {
			GameGlobal.lightEffectShader.dispose();
			GameGlobal.lightEffectShader = null;
		}

		if (GameGlobal.buildingEffectShader != null) {
			GameGlobal.buildingEffectShader.dispose();
			GameGlobal.buildingEffectShader = null;
		}
		
		if (GameGlobal.cloudShader != null) {
			GameGlobal.cloudShader.dispose();
			GameGlobal.cloudShader = null;
		}

		if (GameGlobal.shapeRender != null) {
			GameGlobal.shapeRender.dispose();
			GameGlobal.shapeRender = null;
		}
	}

	@Override
	public void pause() {
		if (screen != null) {
			screen.pause();
		}

	}

	@Override
	public void render() {
		// Passes the seconds elapsed since the previous frame to the screen.
		screen.render(Gdx.graphics.getDeltaTime());
	}

	@Override
	public void resize(int width, int height) {
		if (screen != null) {
			screen.resize(width, height);
		}
	}

	@Override
	public void resume() {
		if (screen != null) {
			screen.resume();
		}
	}

	/**
	 * Hides the outgoing screen before the new one is shown, then sizes the new one to the current
	 * window so it lays out before its first render. A null argument only hides the current
	 * screen.
	 */
	public void setScreen(SingleScreen s) {
		if (screen != null) {
			screen.hide();
		}
		screen = s;
		if (screen != null) {
			screen.show();
			screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}

	}

}
