/*
 * Loads, caches and hands out the game's graphics, frame animations, sounds, music and particle
 * effects through one shared instance backed by a libGDX AssetManager. Callers first queue files
 * with the load methods, then poll isLoadFinished until the manager reports the queue done, and
 * then call the set methods, which pull the loaded assets out of the manager and index them into
 * integer-keyed maps. Getters later read those maps or the manager directly. A flag fixed when the
 * instance is built picks, for a listed set of atlases, a variant whose path ends in "1"; loading,
 * lookup and unloading apply the same rule so the paths always match.
 */
package com.aldatix.tapfrenzy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rallario.animation.FAnimation;
import com.rallario.animation.SerializedXflLoader;
import com.rallario.animation.xfl.Xfl;
import com.aldatix.tapfrenzy.vars.Var;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide asset registry. Its state lives in one instance, created lazily by getInstance and
 * discarded by Dispose. The instance methods all work on that instance's AssetManager and maps, so
 * a reference kept across a Dispose call points at an instance whose manager has already been
 * disposed.
 */
public class Resource {
	/**
	 * Selectors for the from argument of getTextureRegion, getImage, getTextureRegionDrawable and
	 * getPatch; each one picks a single atlas. getPatch handles only Pre, Always and Game, so
	 * Building and Text give null there.
	 */
	public static final int Pre = 0;
	public static final int Always = 1;
	public static final int Game = 2;
	public static final int Building = 4;
	public static final int Text = 5;
	/**
	 * Per-element wood tile regions, keyed by a tile code. setTileWood fills all four maps and
	 * getWoodTile reads them; until setTileWood runs they are empty, and getWoodTile returns null
	 * for every code.
	 */
	private Map<Integer, TextureRegion> tileEarth = new HashMap<Integer, TextureRegion>();
	private Map<Integer, TextureRegion> tileFire = new HashMap<Integer, TextureRegion>();
	private Map<Integer, TextureRegion> tileAir = new HashMap<Integer, TextureRegion>();
	private Map<Integer, TextureRegion> tileWater = new HashMap<Integer, TextureRegion>();
	
	
	/**
	 * Animations built by setFAnimation, keyed by the ids in its put calls. getFAnimation returns
	 * null for an id that was never put, or for any id before setFAnimation runs.
	 */
	private Map<Integer, FAnimation> flash_animation;
	/**
	 * Audio and particle caches, filled by setMusic, setSound, setParticle and setParticleCommon.
	 * The Music and Sound values are the manager's own loaded instances, handed out shared rather
	 * than copied.
	 */
	private Map<Integer, Music> music;
	private Map<Integer, Sound> sound;
	private Map<Integer, ParticleEffect> particle;

	/**
	 * Atlases assigned from outside and not loaded through the AssetManager. Dispose releases them
	 * separately, checking each for null first because either may never have been set.
	 */
	public TextureAtlas bgLoading;
	/**
	 * Mask sprites indexed by a 4-bit value from 1 to 15, built by setTileMask; slot 0 is never
	 * filled and stays null.
	 */
	public Sprite[] tileMask;
	/**
	 * Owns every asset queued through the load methods. Getters call its get, which fails for a
	 * path that is not loaded yet, so a path must be queued and the queue finished before it is
	 * read.
	 */
	private AssetManager asset;
	public TextureAtlas loading;

	/**
	 * Shared instance; null before the first getInstance and again after Dispose.
	 */
	private static Resource singleton = null;
	
	/**
	 * Atlas paths that have a reduced variant stored under the same path with "1" appended.
	 * hasPoorQuality matches against these by exact string equality, so a path spelled any other
	 * way is treated as unlisted and always used at full size.
	 */
	private final static String[] ATLAS_HAS_POOR = {
			"ui/Pre.pack",
			"ui/Game.pack",
			"ui/building.atlas",
			"ui/Always.pack",
			"world/wood.atlas",
			"world/second.pack",
			"world/third.pack",
			"world/first.pack"
	};
	
	/**
	 * True when the screen had fewer pixels than the threshold at the moment the instance was
	 * built. It is read on every atlas lookup and never updated, so a resize does not switch
	 * variants until Dispose and a new getInstance.
	 */
	private boolean small;

	/**
	 * Creates the empty caches and the AssetManager. It reads the screen size through
	 * Gdx.graphics, so the first getInstance has to come after the libGDX application has started.
	 */
	private Resource() {
		flash_animation = new HashMap<Integer, FAnimation>();
		music = new HashMap<Integer, Music>();
		sound = new HashMap<Integer, Sound>();
		particle = new HashMap<Integer, ParticleEffect>();
		
		// Width times height against a fixed threshold: a 320x480 screen gives 153600, below
		// 154722, so small is true; 480x800 gives 384000, so the full-size atlases are used.
		small = Gdx.graphics.getWidth()*Gdx.graphics.getHeight() < 154722;

		asset = new AssetManager();

		// Registers a loader for Xfl so loadFAnimation can queue .xfl files and setFAnimation and
		// getXfl can fetch them; the file names resolve against internal storage. Without this
		// registration the manager has no loader for that type.
		asset.setLoader(Xfl.class, new SerializedXflLoader(new InternalFileHandleResolver()));
	}

	/**
	 * Releases the shared instance's resources and clears the singleton. Calling it again when no
	 * instance exists does nothing, because of the outer null check.
	 */
	public static void Dispose() {
		if (singleton != null) {
			if (singleton.loading != null) {
				singleton.loading.dispose();
			}
			if (singleton.bgLoading != null) {
				singleton.bgLoading.dispose();
			}
			// Disposing the manager frees every asset it loaded, including the Music, Sound and
			// Xfl objects cached in the maps, so those references must not be used afterward.
			singleton.asset.dispose();
			// Dropping the reference makes the next getInstance build a fresh instance, which
			// recomputes small and starts with empty caches and an empty manager, so every load
			// and set step has to be repeated.
			singleton = null;
		}
	}

	/**
	 * Returns the shared instance, building it on first use or on the first call after Dispose.
	 */
	public static Resource getInstance() {
		if (singleton == null)
			singleton = new Resource();
		return singleton;
	}
	
	/**
	 * Linear scan over the eight listed paths; returns true on the first exact match and false
	 * otherwise. Callers still need small to be true before the variant path is used.
	 */
	private final static boolean hasPoorQuality(String path) {
		boolean match = false;
		for(String pattern : ATLAS_HAS_POOR)
		{
			if(pattern.equals(path))
			{
				match = true;
				break;
			}
		}
		return match;
	}

	/**
	 * Fetches a loaded atlas, swapping in the variant path when small is set and the path is
	 * listed. With small true, "ui/Pre.pack" becomes "ui/Pre.pack1"; an unlisted path is fetched
	 * unchanged either way. The atlas must have been queued with loadAtlas, which applies the same
	 * rule, or the manager has no entry under the name tried.
	 */
	public TextureAtlas getAtlas(String path) {
		return small && hasPoorQuality(path) 
				? asset.get(path + "1", TextureAtlas.class)
				: asset.get(path, TextureAtlas.class);
	}

	/**
	 * Plain lookup into the animations built by setFAnimation.
	 */
	public FAnimation getFAnimation(int id) {
		return flash_animation.get(id);
	}
	
	/**
	 * Fetches a loaded Xfl by its exact path; no variant rule applies, so the string must match
	 * the one passed to loadFAnimation.
	 */
	public Xfl getXfl(String xflPath)
	{
		return asset.get(xflPath, Xfl.class);
	}

	/**
	 * Wraps the named region in a new scene2d Image on each call, so callers get separate actors
	 * that share one texture. A missing region gives null instead of an Image; the lookup logs the
	 * miss.
	 */
	public Image getImage(int from, String name) {
		TextureRegion t = getTextureRegion(from, name);
		if (t != null) {
			return new Image(t);
		}
		return null;
	}

	/**
	 * Same as the two-argument form but selects an indexed region, the way an atlas stores
	 * numbered frames under one name.
	 */
	public Image getImage(int from, String name, int index) {
		TextureRegion t = getTextureRegion(from, name, index);
		if (t != null) {
			return new Image(t);
		}
		return null;
	}

	/**
	 * Fraction of queued assets loaded, from 0 to 1, as the manager reports it; it moves only
	 * while isLoadFinished is being polled.
	 */
	public float getLoadingProgress() {
		return asset.getProgress();
	}

	/**
	 * Music ids come from setMusic; null before it runs or for an id it does not put.
	 */
	public Music getMusic(int id) {
		return music.get(id);
	}

	/**
	 * Returns the single cached ParticleEffect for the id, so every caller shares one object and
	 * its emitter state.
	 */
	public ParticleEffect getParticle(int id) {
		return particle.get(id);
	}

	/**
	 * Builds a NinePatch from a split region in one of the UI atlases, going through getAtlas so
	 * the reduced variant is used when small is set. Only Pre, Always and Game are handled; any
	 * other from leaves t null and returns null without logging.
	 */
	public NinePatch getPatch(int from, String name) {
		TextureAtlas t = null;
		switch (from) {
		case Pre:
			t = getAtlas("ui/Pre.pack");
			break;
		case Always:
			t = getAtlas("ui/Always.pack");
			break;
		case Game:
			t = getAtlas("ui/Game.pack");
			break;
		}
		if (t == null) {
			return null;
		} else {
			NinePatch p = t.createPatch(name);
			// A miss is logged with the selector number glued to the text: from 2 and name "frame"
			// prints "2resource not found: frame". null is still returned to the caller.
			if (p == null) {
				System.out.println(from + "resource not found: " + name);
			}
			return p;
		}
	}

	/**
	 * Takes the prop's resource name from Var.props and resolves it in the Always atlas. A propId
	 * outside the array throws ArrayIndexOutOfBoundsException; an unknown resource name gives
	 * null.
	 */
	public TextureRegionDrawable getPropDrawable(int propId) {
		return getTextureRegionDrawable(Always, Var.props[propId].resource);
	}

	/**
	 * Sound ids come from setSound; several ids inside its range have no entry and give null.
	 */
	public Sound getSound(int id) {
		return sound.get(id);
	}

	/**
	 * Resolves a named region from the atlas chosen by from. An unmatched from leaves t null, and
	 * the method returns null without logging.
	 */
	public TextureRegion getTextureRegion(int from, String name) {
		TextureAtlas t = null;
		switch (from) {
		case Pre:
			// small alone picks the variant path here, without hasPoorQuality; every path in this
			// switch is in the reduced list, so the choice agrees with getAtlas and loadAtlas.
			t = small ? asset.get("ui/Pre.pack1", TextureAtlas.class) : asset.get("ui/Pre.pack", TextureAtlas.class);
			break;
		case Always:
			t = small ? asset.get("ui/Always.pack1", TextureAtlas.class) : asset.get("ui/Always.pack", TextureAtlas.class);
			break;
		case Game:
			t = small ? asset.get("ui/Game.pack1", TextureAtlas.class) : asset.get("ui/Game.pack", TextureAtlas.class);
			break;
		case Building:
			t = small ? asset.get("ui/building.atlas1", TextureAtlas.class) : asset.get("ui/building.atlas", TextureAtlas.class);
			break;
		// Text selects world/first, the same atlas getTile reads its tiles from.
		case Text:
			t = small ? asset.get("world/first.pack1", TextureAtlas.class) : asset.get("world/first.pack", TextureAtlas.class);
			break;
		}
		if (t == null) {
			return null;
		} else {
			// findRegion returns the first region with that name, or null. A null result is logged
			// and still returned, so callers that draw the region must check it.
			TextureAtlas.AtlasRegion ret = t.findRegion(name);
			if (ret == null) {
				System.out.println(from + "resource not found: " + name);
			}
			return ret;
		}
	}

	/**
	 * Indexed form of the lookup above: findRegion(name, index) matches both the region name and
	 * its frame index. The atlas switch is a copy of the one above, so a change to either switch
	 * has to be made in both.
	 */
	public TextureRegion getTextureRegion(int from, String name, int index) {
		TextureAtlas t = null;
		switch (from) {
		case Pre:
			t = small ? asset.get("ui/Pre.pack1", TextureAtlas.class) : asset.get("ui/Pre.pack", TextureAtlas.class);
			break;
		case Always:
			t = small ? asset.get("ui/Always.pack1", TextureAtlas.class) : asset.get("ui/Always.pack", TextureAtlas.class);
			break;
		case Game:
			t = small ? asset.get("ui/Game.pack1", TextureAtlas.class) : asset.get("ui/Game.pack", TextureAtlas.class);
			break;
		case Building:
			t = small ? asset.get("ui/building.atlas1", TextureAtlas.class) : asset.get("ui/building.atlas", TextureAtlas.class);
			break;
		case Text:
			t = small ? asset.get("world/first.pack1", TextureAtlas.class) : asset.get("world/first.pack", TextureAtlas.class);
			break;
		}
		if (t == null) {
			return null;
		} else {
			TextureAtlas.AtlasRegion ret = t.findRegion(name, index);
			if (ret == null) {
				// The log line leaves out the index, so misses for different frames of one name
				// print the same message.
				System.out.println(from + "resource not found: " + name);
			}
			return ret;
		}
	}

	/**
	 * Drawable form of getTextureRegion for scene2d widgets; null when the region is missing.
	 */
	public TextureRegionDrawable getTextureRegionDrawable(int from, String name) {
		TextureRegion t = getTextureRegion(from, name);
		if (t != null) {
			return new TextureRegionDrawable(t);
		}
		return null;
	}

	/**
	 * Maps a numeric tile type to a region name in world/first and returns that region. Types 1 to
	 * 6 take colour names, 26 and 27 the bomb and key, and 300 to 305 the double forms. Any other
	 * type is logged and name stays null when the lookup runs.
	 */
	public TextureRegion getTile(int type) {
		TextureAtlas atlas = getAtlas("world/first.pack");
		String name = null;
		switch (type) {
		case 1:
			// Levels below 60 use the base art and level 60 onward the "2" form: levelId 59 gives
			// "blue", 60 gives "blue2". Var.levelId is read at call time, so the result follows
			// the current level.
			name = Var.levelId < 60 ? "blue" : "blue2";
			break;
		case 2:
			name = Var.levelId < 60 ? "yellow" : "yellow2";
			break;
		case 3:
			name = Var.levelId < 60 ? "green" : "green2";
			break;
		case 4:
			name = Var.levelId < 60 ? "red" : "red2";
			break;
		case 5:
			name = Var.levelId < 60 ? "purple" : "purple2";
			break;
		case 6:
			name = Var.levelId < 60 ? "orange" : "orange2";
			break;
		// These special tiles and the 300-range doubles use one name at every level.
		case 26:
			name = "bomb";
			break;
		case 27:
			name = "magickey";
			break;
		case 300:
			name = "double_blue_double_blue";
			break;
		case 301:
			name = "double_yellow_double_yellow";
			break;
		case 302:
			name = "double_green_double_green";
			break;
		case 303:
			name = "double_red_double_red";
			break;
		case 304:
			name = "double_purple_double_purple";
			break;
		case 305:
			name = "double_orange_double_orange";
			break;
		default:
			System.out.println("in Resource.getTile, " + type
					+ " not found!!");
			break;
		}

		// The lookup runs even after the default branch; any null result is logged here and
		// returned.
		TextureRegion region = atlas.findRegion(name);
		if (region == null) {
			System.out.println("getTile err: " + name + " not found!");
		}
		return region;

	}

	/**
	 * Returns the world atlas for an id: 1 gives first, 2 and 3 share second, and any other id
	 * gives null. The variant choice uses small alone, but both paths are in the reduced list, so
	 * the result matches getAtlas.
	 */
	public TextureAtlas getTileAtlas(int id) {
		TextureAtlas atlas = null;
		switch (id) {
		case 1:
			atlas = small ? asset.get("world/first.pack1", TextureAtlas.class) : asset.get("world/first.pack", TextureAtlas.class);
			break;
		case 2:
		// Case 2 falls through into case 3, so both ids read world/second.
		case 3:
			atlas = small ? asset.get("world/second.pack1", TextureAtlas.class) : asset.get("world/second.pack", TextureAtlas.class);
			break;
		default:
			break;
		}
		return atlas;
	}

	/**
	 * Returns a wood tile region for an element type and a tile code: 2 reads the fire map, 3
	 * earth, 4 air and 5 water. Other types, and codes setTileWood did not put, give null. The
	 * small codes differ per map: water has 33 and 44 but no 4, and earth runs from 1 to 9.
	 */
	public TextureRegion getWoodTile(int type, int count) {
		TextureRegion region = null;
		switch (type) {
		case 2:
			region = tileFire.get(count);
			break;
		case 3:
			region = tileEarth.get(count);
			break;
		case 4:
			region = tileAir.get(count);
			break;
		case 5:
			region = tileWater.get(count);
			break;
		default:
			break;
		}
		return region;
	}

	/**
	 * Checks the atlas under its own path first and falls back to the "1" path only when small is
	 * set and the path is listed. With small true, "ui/Game.pack" reports loaded when only
	 * "ui/Game.pack1" is in the manager.
	 */
	public boolean isAtlasLoaded(String name) {
		boolean isLoaded = asset.isLoaded(name);
		if (!isLoaded && small && hasPoorQuality(name)) {
			isLoaded = asset.isLoaded(name + "1");
		}
		return isLoaded;
	}

	/**
	 * Advances the manager's loading by one step and returns true once every queued asset is
	 * loaded. It has to be called repeatedly, for example once per rendered frame, until it
	 * returns true before the set methods or getters are used. A file that fails to load surfaces
	 * as an exception from this call.
	 */
	public boolean isLoadFinished() {
		return asset.update();
	}

	// *********************************** load all resources needed *****************************************
	
	public void loadAtlas(String atlas) {
		// Queues an atlas under the path the rest of the class will look for: the "1" path when
		// small is set and the path is listed, the given path otherwise. An atlas the manager
		// already reports as loaded is not queued again.
		if (small && hasPoorQuality(atlas)) {
			if (!asset.isLoaded(atlas + "1")) {
				asset.load(atlas + "1", TextureAtlas.class);
			}
		} else {
			if (!asset.isLoaded(atlas)) {
				asset.load(atlas, TextureAtlas.class);
			}
		}
	}

	/**
	 * Queues an Xfl file through the loader registered in the constructor, with no loaded check.
	 * setFAnimation fetches each of its .xfl paths, so all of them must be queued here and
	 * finished first.
	 */
	public void loadFAnimation(String flash_animation) {
		asset.load(flash_animation, Xfl.class);
	}

	/**
	 * Queues a music file; setMusic fetches eleven fixed paths, and each must have been queued
	 * here and finished loading.
	 */
	public void loadMusic(String music) {
		asset.load(music, Music.class);
	}

	/**
	 * Queues a sound effect file; setSound fetches its fixed paths, so each must be queued here
	 * and loaded first.
	 */
	public void loadSound(String sound) {
		asset.load(sound, Sound.class);
	}

	/**
	 * Plays the cached effect for id once, only while the sound-effects preference is on. An id
	 * with no entry is skipped without a message, which covers the gaps in setSound's numbering.
	 */
	public void playSound(int id) {
		if (GameGlobal.pref.isSoundEffectsEnabled()) {
			Sound s = getSound(id);
			if (s != null) {
				s.play();
			}
		}
	}

	/**
	 * Plays the first sizeID entries of the array in order, all started in the same call so they
	 * overlap. sizeID 0 plays nothing; a sizeID beyond id.length throws
	 * ArrayIndexOutOfBoundsException. The preference is checked once, before the loop.
	 */
	public void playSound(int[] id, int sizeID) {
		if (GameGlobal.pref.isSoundEffectsEnabled()) {
			Sound sound;
			for (int i = 0; i < sizeID; i++) {
				if ((sound = getSound(id[i])) != null) {
					sound.play();
				}
			}
		}
	}

	// *************************************** properties for resource setting ***************************************
	
	public void setFAnimation() {
		// Builds every frame animation from loaded Xfl files and regions in the three world
		// atlases, so world/first, second and third and each named .xfl must be loaded first. For
		// each effect it makes a map from the part name the animation uses to a region found under
		// a prefixed atlas name, then registers the animation under a fixed id. Running it again
		// replaces the entries with new FAnimation objects.
		TextureAtlas secondAtlas = getAtlas("world/second.pack");
		TextureAtlas firstAtlas = getAtlas("world/first.pack");
		TextureAtlas thirdAtlas = getAtlas("world/third.pack");
		//blue
		HashMap<String, TextureRegion> blue = new HashMap<String, TextureRegion>();
		// Each key is the part name with its index appended; the region is looked up with the
		// effect prefix added and the index passed separately. Key "baozha_0002_3" takes region
		// "block_blue_baozha_0002" with index 3. A missing region puts null under the key without
		// logging.
		blue.put("baozha_0002_3", firstAtlas.findRegion("block_blue_baozha_0002", 3));
		blue.put("baozha_0009_33", firstAtlas.findRegion("block_blue_baozha_0009", 33));
		//green
		HashMap<String, TextureRegion> green = new HashMap<String, TextureRegion>();
		green.put("baozha_0003_4", firstAtlas.findRegion("block_green_baozha_0003", 4));
		green.put("baozha_0010_44", firstAtlas.findRegion("block_green_baozha_0010", 44));
		//orange
		HashMap<String, TextureRegion> orange = new HashMap<String, TextureRegion>();
		orange.put("baozha_0000_1", firstAtlas.findRegion("block_orange_baozha_0000", 1));
		orange.put("baozha_0007_11", firstAtlas.findRegion("block_orange_baozha_0007", 11));
		//purple
		HashMap<String, TextureRegion> purple = new HashMap<String, TextureRegion>();
		purple.put("baozha_0005_6", firstAtlas.findRegion("block_purple_baozha_0005", 6));
		purple.put("baozha_0012_66", firstAtlas.findRegion("block_purple_baozha_0012", 66));
		//red
		HashMap<String, TextureRegion> red = new HashMap<String, TextureRegion>();
		red.put("baozha_0001_2", firstAtlas.findRegion("block_red_baozha_0001", 2));
		red.put("baozha_0008_22", firstAtlas.findRegion("block_red_baozha_0008", 22));
		//white
		HashMap white = new HashMap<String, TextureRegion>();
		white.put("baozha_0006_7", firstAtlas.findRegion("block_white_baozha_0006", 7));
		white.put("baozha_0013_77", firstAtlas.findRegion("block_white_baozha_0013", 77));
		//yellow
		HashMap<String, TextureRegion> yellow = new HashMap<String, TextureRegion>();
		yellow.put("baozha_0004_5", firstAtlas.findRegion("block_yellow_baozha_0004", 5));
		yellow.put("baozha_0011_55", firstAtlas.findRegion("block_yellow_baozha_0011", 55));
		//bomb
		HashMap<String, TextureRegion> bomb = new HashMap<String, TextureRegion>();
		bomb.put("zhadan_0000s_0000_1", secondAtlas.findRegion("bomb_zhadan_0000s_0000", 1));
		bomb.put("zhadan_0000s_0001_2", secondAtlas.findRegion("bomb_zhadan_0000s_0001", 2));
		//clamp
		HashMap<String, TextureRegion> clamp = new HashMap<String, TextureRegion>();
		clamp.put("qianzi_0000s_0000_1", thirdAtlas.findRegion("clamp_qianzi_0000s_0000", 1));
		clamp.put("qianzi_0000s_0001_2", thirdAtlas.findRegion("clamp_qianzi_0000s_0001", 2));
		clamp.put("qianzi_0000s_0002_3", thirdAtlas.findRegion("clamp_qianzi_0000s_0002", 3));
		//color bomb blue
		HashMap<String, TextureRegion> color_bomb_blue = new HashMap<String, TextureRegion>();
		color_bomb_blue.put("qibao_0000_1", secondAtlas.findRegion("color_bomb_blue_qibao_0000", 1));
		color_bomb_blue.put("qibao_0000_2", secondAtlas.findRegion("color_bomb_blue_qibao_0000", 2));
		color_bomb_blue.put("yanliaozhandan_blue_0000s_0000_1", secondAtlas.findRegion("color_bomb_blue_yanliaozhandan_blue_0000s_0000", 1));
		color_bomb_blue.put("yanliaozhandan_blue_0000s_0002_3", secondAtlas.findRegion("color_bomb_blue_yanliaozhandan_blue_0000s_0002", 3));
		//color bomb green
		HashMap<String, TextureRegion> color_bomb_green = new HashMap<String, TextureRegion>();
		color_bomb_green.put("qibao_0000_1", secondAtlas.findRegion("color_bomb_green_qibao_0000", 1));
		color_bomb_green.put("qibao_0000_2", secondAtlas.findRegion("color_bomb_green_qibao_0000", 2));
		color_bomb_green.put("yanliaozhandan_green_0000s_0000_1", secondAtlas.findRegion("color_bomb_green_yanliaozhandan_green_0000s_0000", 1));
		color_bomb_green.put("yanliaozhandan_green_0000s_0002_3", secondAtlas.findRegion("color_bomb_green_yanliaozhandan_green_0000s_0002", 3));
		//color bomb orange
		HashMap<String, TextureRegion> color_bomb_orange = new HashMap<String, TextureRegion>();
		color_bomb_orange.put("qibao_0000_1", secondAtlas.findRegion("color_bomb_orange_qibao_0000", 1));
		color_bomb_orange.put("qibao_0000_2", secondAtlas.findRegion("color_bomb_orange_qibao_0000", 2));
		color_bomb_orange.put("yanliaozhandan_orange_0000s_0000_1", secondAtlas.findRegion("color_bomb_orange_yanliaozhandan_orange_0000s_0000", 1));
		color_bomb_orange.put("yanliaozhandan_orange_0000s_0002_3", secondAtlas.findRegion("color_bomb_orange_yanliaozhandan_orange_0000s_0002", 3));
		//color bomb purple
		HashMap<String, TextureRegion> color_bomb_purple = new HashMap<String, TextureRegion>();
		color_bomb_purple.put("qibao_0000_1", secondAtlas.findRegion("color_bomb_purple_qibao_0000", 1));
		color_bomb_purple.put("qibao_0000_2", secondAtlas.findRegion("color_bomb_purple_qibao_0000", 2));
		color_bomb_purple.put("yanliaozhandan_purple_0000s_0000_1", secondAtlas.findRegion("color_bomb_purple_yanliaozhandan_purple_0000s_0000", 1));
		color_bomb_purple.put("yanliaozhandan_purple_0000s_0002_3", secondAtlas.findRegion("color_bomb_purple_yanliaozhandan_purple_0000s_0002", 3));
		//color bomb red
		HashMap<String, TextureRegion> color_bomb_red = new HashMap<String, TextureRegion>();
		color_bomb_red.put("qibao_0000_1", secondAtlas.findRegion("color_bomb_red_qibao_0000", 1));
		color_bomb_red.put("qibao_0000_2", secondAtlas.findRegion("color_bomb_red_qibao_0000", 2));
		color_bomb_red.put("yanliaozhandan_red_0000s_0000_1", secondAtlas.findRegion("color_bomb_red_yanliaozhandan_red_0000s_0000", 1));
		color_bomb_red.put("yanliaozhandan_red_0000s_0002_3", secondAtlas.findRegion("color_bomb_red_yanliaozhandan_red_0000s_0002", 3));
		//color bomb yellow
		HashMap<String, TextureRegion> color_bomb_yellow = new HashMap<String, TextureRegion>();
		color_bomb_yellow.put("qibao_0000_1", secondAtlas.findRegion("color_bomb_yellow_qibao_0000", 1));
		color_bomb_yellow.put("qibao_0000_2", secondAtlas.findRegion("color_bomb_yellow_qibao_0000", 2));
		color_bomb_yellow.put("yanliaozhandan_yellow_0000s_0000_1", secondAtlas.findRegion("color_bomb_yellow_yanliaozhandan_yellow_0000s_0000", 1));
		color_bomb_yellow.put("yanliaozhandan_yellow_0000s_0002_3", secondAtlas.findRegion("color_bomb_yellow_yanliaozhandan_yellow_0000s_0002", 3));
		//cross star
		HashMap<String, TextureRegion> cross_star = new HashMap<String, TextureRegion>();
		cross_star.put("shizi_0000s_0000_1", secondAtlas.findRegion("cross_star_shizi_0000s_0000", 1));
		cross_star.put("shizi_0000s_0001_2", secondAtlas.findRegion("cross_star_shizi_0000s_0001", 2));
		cross_star.put("shizi_0000s_0002_3", secondAtlas.findRegion("cross_star_shizi_0000s_0002", 3));
		cross_star.put("shizi_0000s_0003_4", secondAtlas.findRegion("cross_star_shizi_0000s_0003", 4));
		cross_star.put("shizi_0000s_0004_5", secondAtlas.findRegion("cross_star_shizi_0000s_0004", 5));
		cross_star.put("shizi_0000s_0005_6", secondAtlas.findRegion("cross_star_shizi_0000s_0005", 6));
		cross_star.put("shizi_0000s_0006_7", secondAtlas.findRegion("cross_star_shizi_0000s_0006", 7));
		cross_star.put("shizi_0000s_0007_8", secondAtlas.findRegion("cross_star_shizi_0000s_0007", 8));
		//cross star 2
		HashMap<String, TextureRegion> cross_star2 = new HashMap<String, TextureRegion>();
		cross_star2.put("shizi_0000s_0004_5", secondAtlas.findRegion("cross_star2_shizi_0000s_0004", 5));
		cross_star2.put("shizi_0000s_0005_6", secondAtlas.findRegion("cross_star2_shizi_0000s_0005", 6));
		cross_star2.put("shizi_0000s_0006_7", secondAtlas.findRegion("cross_star2_shizi_0000s_0006", 7));
		cross_star2.put("shizi_0000s_0007_8", secondAtlas.findRegion("cross_star2_shizi_0000s_0007", 8));
		cross_star2.put("sijiao_0000_1", secondAtlas.findRegion("cross_star2_sijiao_0000", 1));
		cross_star2.put("sijiao_0004_5", secondAtlas.findRegion("cross_star2_sijiao_0004", 5));
		cross_star2.put("sijiao_0005_6", secondAtlas.findRegion("cross_star2_sijiao_0005", 6));
		cross_star2.put("sijiao_0006_7", secondAtlas.findRegion("cross_star2_sijiao_0006", 7));
		cross_star2.put("sijiao_0007_8", secondAtlas.findRegion("cross_star2_sijiao_0007", 8));
		//hummer
		HashMap<String, TextureRegion> hummer = new HashMap<String, TextureRegion>();
		// Parts with no frame index are looked up by name alone.
		hummer.put("hummer", thirdAtlas.findRegion("hummer_hummer"));
		hummer.put("xingxing", thirdAtlas.findRegion("hummer_xingxing"));
		//light
		HashMap<String, TextureRegion> light = new HashMap<String, TextureRegion>();
		light.put("light", firstAtlas.findRegion("light_light"));
		light.put("xingguang", firstAtlas.findRegion("light_xingguang"));
		//light wave
		HashMap<String, TextureRegion> light_wave = new HashMap<String, TextureRegion>();
		light_wave.put("hengbo_0000s_0000_1", secondAtlas.findRegion("light_wave_hengbo_0000s_0000", 1));
		light_wave.put("hengbo_0000s_0001_2", secondAtlas.findRegion("light_wave_hengbo_0000s_0001", 2));
		light_wave.put("hengbo_0000s_0002_3", secondAtlas.findRegion("light_wave_hengbo_0000s_0002", 3));
		light_wave.put("hengbo_0000s_0003_4", secondAtlas.findRegion("light_wave_hengbo_0000s_0003", 4));
		light_wave.put("hengbo_0000s_0004_5", secondAtlas.findRegion("light_wave_hengbo_0000s_0004", 5));
		light_wave.put("hengbo_0000s_0005_6", secondAtlas.findRegion("light_wave_hengbo_0000s_0005", 6));
		//lock
		HashMap<String, TextureRegion> lock = new HashMap<String, TextureRegion>();
		lock.put("lock", secondAtlas.findRegion("lock_lock"));
		lock.put("tiekuai_0000s_0000_1", secondAtlas.findRegion("lock_tiekuai_0000s_0000", 1));
		lock.put("tiekuai_0000s_0001_2", secondAtlas.findRegion("lock_tiekuai_0000s_0001", 2));
		lock.put("tiekuai_0000s_0002_3", secondAtlas.findRegion("lock_tiekuai_0000s_0002", 3));
		lock.put("tiekuai_0000s_0003_4", secondAtlas.findRegion("lock_tiekuai_0000s_0003", 4));
		lock.put("tiekuai_0000s_0004_5", secondAtlas.findRegion("lock_tiekuai_0000s_0004", 5));
		lock.put("tiekuai_0000s_0005_6", secondAtlas.findRegion("lock_tiekuai_0000s_0005", 6));
		lock.put("tiekuai_0000s_0006_7", secondAtlas.findRegion("lock_tiekuai_0000s_0006", 7));
		lock.put("tiekuai_0000s_0007_8", secondAtlas.findRegion("lock_tiekuai_0000s_0007", 8));
		//meteor
		HashMap<String, TextureRegion> meteor = new HashMap<String, TextureRegion>();
		meteor.put("guang", thirdAtlas.findRegion("meteor_guang"));
		meteor.put("liuxing_0000s_0000_1", thirdAtlas.findRegion("meteor_liuxing_0000s_0000", 1));
		meteor.put("liuxing_0000s_0001_2", thirdAtlas.findRegion("meteor_liuxing_0000s_0001", 2));
		meteor.put("liuxing_0000s_0002_3", thirdAtlas.findRegion("meteor_liuxing_0000s_0002", 3));
		meteor.put("liuxing_0000s_0003_4", thirdAtlas.findRegion("meteor_liuxing_0000s_0003", 4));
		meteor.put("liuxing_0000s_0004_5", thirdAtlas.findRegion("meteor_liuxing_0000s_0004", 5));
		//nebula blue
		HashMap<String, TextureRegion> nebula_blue = new HashMap<String, TextureRegion>();
		nebula_blue.put("guang", secondAtlas.findRegion("nebula_blue_guang"));
		nebula_blue.put("xingyun_blue_0000s_0000_1", secondAtlas.findRegion("nebula_blue_xingyun_blue_0000s_0000", 1));
		nebula_blue.put("xingyun_blue_0000s_0001_2", secondAtlas.findRegion("nebula_blue_xingyun_blue_0000s_0001", 2));
		//nebula green
		HashMap<String, TextureRegion> nebula_green = new HashMap<String, TextureRegion>();
		nebula_green.put("guang", secondAtlas.findRegion("nebula_green_guang"));
		nebula_green.put("xingyun_green_0000s_0000_1", secondAtlas.findRegion("nebula_green_xingyun_green_0000s_0000", 1));
		nebula_green.put("xingyun_green_0000s_0001_2", secondAtlas.findRegion("nebula_green_xingyun_green_0000s_0001", 2));
		//nebula orange
		HashMap<String, TextureRegion> nebula_orange = new HashMap<String, TextureRegion>();
		nebula_orange.put("guang", secondAtlas.findRegion("nebula_orange_guang"));
		nebula_orange.put("xingyun_orange_0000s_0000_1", secondAtlas.findRegion("nebula_orange_xingyun_orange_0000s_0000", 1));
		nebula_orange.put("xingyun_orange_0000s_0001_2", secondAtlas.findRegion("nebula_orange_xingyun_orange_0000s_0001", 2));
		//nebula purple
		HashMap<String, TextureRegion> nebula_purple = new HashMap<String, TextureRegion>();
		nebula_purple.put("guang", secondAtlas.findRegion("nebula_purple_guang"));
		nebula_purple.put("xingyun_purple_0000s_0000_1", secondAtlas.findRegion("nebula_purple_xingyun_purple_0000s_0000", 1));
		nebula_purple.put("xingyun_purple_0000s_0001_2", secondAtlas.findRegion("nebula_purple_xingyun_purple_0000s_0001", 2));
		//nebula red
		HashMap<String, TextureRegion> nebula_red = new HashMap<String, TextureRegion>();
		nebula_red.put("guang", secondAtlas.findRegion("nebula_red_guang"));
		nebula_red.put("xingyun_red_0000s_0000_1", secondAtlas.findRegion("nebula_red_xingyun_red_0000s_0000", 1));
		nebula_red.put("xingyun_red_0000s_0001_2", secondAtlas.findRegion("nebula_red_xingyun_red_0000s_0001", 2));
		//nebula yellow
		HashMap<String,TextureRegion> nebula_yellow = new HashMap<String, TextureRegion>();
		nebula_yellow.put("guang", secondAtlas.findRegion("nebula_yellow_guang"));
		nebula_yellow.put("xingyun_yellow_0000s_0000_1", secondAtlas.findRegion("nebula_yellow_xingyun_yellow_0000s_0000", 1));
		nebula_yellow.put("xingyun_yellow_0000s_0001_2", secondAtlas.findRegion("nebula_yellow_xingyun_yellow_0000s_0001", 2));
		//water dye blue
		HashMap<String, TextureRegion> water_dye_blue = new HashMap<String, TextureRegion>();
		water_dye_blue.put("yanliao_blue_0000s_0000_1", secondAtlas.findRegion("water_dye_blue_yanliao_blue_0000s_0000", 1));
		water_dye_blue.put("yanliao_blue_0000s_0001_2", secondAtlas.findRegion("water_dye_blue_yanliao_blue_0000s_0001", 2));
		//water dye blue2
		HashMap<String, TextureRegion> water_dye_blue2 = new HashMap<String, TextureRegion>();
		// These names already carry their own suffix, so they are looked up by name alone, with no
		// frame index.
		water_dye_blue2.put("dao_0005_a1", secondAtlas.findRegion("water_dye_blue2_dao_0005_a1"));
		water_dye_blue2.put("dao_0006_a2", secondAtlas.findRegion("water_dye_blue2_dao_0006_a2"));
		water_dye_blue2.put("dao_0007_a3", secondAtlas.findRegion("water_dye_blue2_dao_0007_a3"));
		water_dye_blue2.put("dao_0008_a4", secondAtlas.findRegion("water_dye_blue2_dao_0008_a4"));
		water_dye_blue2.put("dao_0009_a5", secondAtlas.findRegion("water_dye_blue2_dao_0009_a5"));
		//water dye green
		HashMap<String, TextureRegion> water_dye_green = new HashMap<String, TextureRegion>();
		water_dye_green.put("yanliao_green_0000s_0000_1", secondAtlas.findRegion("water_dye_green_yanliao_green_0000s_0000", 1));
		water_dye_green.put("yanliao_green_0000s_0001_2", secondAtlas.findRegion("water_dye_green_yanliao_green_0000s_0001", 2));
		//water dye green2
		HashMap<String, TextureRegion> water_dye_green2 = new HashMap<String, TextureRegion>();
		water_dye_green2.put("dao_0025_a1", secondAtlas.findRegion("water_dye_green2_dao_0025_a1"));
		water_dye_green2.put("dao_0026_a2", secondAtlas.findRegion("water_dye_green2_dao_0026_a2"));
		water_dye_green2.put("dao_0027_a3", secondAtlas.findRegion("water_dye_green2_dao_0027_a3"));
		water_dye_green2.put("dao_0028_a4", secondAtlas.findRegion("water_dye_green2_dao_0028_a4"));
		water_dye_green2.put("dao_0029_a5", secondAtlas.findRegion("water_dye_green2_dao_0029_a5"));
		//water dye orange
		HashMap<String, TextureRegion> water_dye_orange = new HashMap<String, TextureRegion>();
		water_dye_orange.put("yanliao_orange_0000s_0000_1", secondAtlas.findRegion("water_dye_orange_yanliao_orange_0000s_0000", 1));
		water_dye_orange.put("yanliao_orange_0000s_0001_2", secondAtlas.findRegion("water_dye_orange_yanliao_orange_0000s_0001", 2));
		//water dye orange2
		HashMap<String, TextureRegion> water_dye_orange2 = new HashMap<String, TextureRegion>();
		water_dye_orange2.put("dao_0000_a1", secondAtlas.findRegion("water_dye_orange2_dao_0000_a1"));
		water_dye_orange2.put("dao_0001_a2", secondAtlas.findRegion("water_dye_orange2_dao_0001_a2"));
		water_dye_orange2.put("dao_0002_a3", secondAtlas.findRegion("water_dye_orange2_dao_0002_a3"));
		water_dye_orange2.put("dao_0003_a4", secondAtlas.findRegion("water_dye_orange2_dao_0003_a4"));
		water_dye_orange2.put("dao_0004_a5", secondAtlas.findRegion("water_dye_orange2_dao_0004_a5"));
		//water dye purple
		HashMap<String, TextureRegion> water_dye_purple = new HashMap<String, TextureRegion>();
		water_dye_purple.put("yanliao_purple_0000s_0000_1", secondAtlas.findRegion("water_dye_purple_yanliao_purple_0000s_0000", 1));
		water_dye_purple.put("yanliao_purple_0000s_0001_2", secondAtlas.findRegion("water_dye_purple_yanliao_purple_0000s_0001", 2));
		//water dye purple2
		HashMap<String, TextureRegion> water_dye_purple2 = new HashMap<String, TextureRegion>();
		water_dye_purple2.put("dao_0015_a1", secondAtlas.findRegion("water_dye_purple2_dao_0015_a1"));
		water_dye_purple2.put("dao_0016_a2", secondAtlas.findRegion("water_dye_purple2_dao_0016_a2"));
		water_dye_purple2.put("dao_0017_a3", secondAtlas.findRegion("water_dye_purple2_dao_0017_a3"));
		water_dye_purple2.put("dao_0018_a4", secondAtlas.findRegion("water_dye_purple2_dao_0018_a4"));
		water_dye_purple2.put("dao_0019_a5", secondAtlas.findRegion("water_dye_purple2_dao_0019_a5"));
		//water dye red
		HashMap<String, TextureRegion> water_dye_red = new HashMap<String, TextureRegion>();
		water_dye_red.put("yanliao_red_0000s_0000_1", secondAtlas.findRegion("water_dye_red_yanliao_red_0000s_0000", 1));
		water_dye_red.put("yanliao_red_0000s_0001_2", secondAtlas.findRegion("water_dye_red_yanliao_red_0000s_0001", 2));
		//water dye red2
		HashMap<String, TextureRegion> water_dye_red2 = new HashMap<String, TextureRegion>();
		water_dye_red2.put("dao_0020_a1", secondAtlas.findRegion("water_dye_red2_dao_0020_a1"));
		water_dye_red2.put("dao_0021_a2", secondAtlas.findRegion("water_dye_red2_dao_0021_a2"));
		water_dye_red2.put("dao_0022_a3", secondAtlas.findRegion("water_dye_red2_dao_0022_a3"));
		water_dye_red2.put("dao_0023_a4", secondAtlas.findRegion("water_dye_red2_dao_0023_a4"));
		water_dye_red2.put("dao_0024_a5", secondAtlas.findRegion("water_dye_red2_dao_0024_a5"));
		//water dye yellow
		HashMap<String, TextureRegion> water_dye_yellow = new HashMap<String, TextureRegion>();
		water_dye_yellow.put("yanliao_yellow_0000s_0000_1", secondAtlas.findRegion("water_dye_yellow_yanliao_yellow_0000s_0000", 1));
		water_dye_yellow.put("yanliao_yellow_0000s_0001_2", secondAtlas.findRegion("water_dye_yellow_yanliao_yellow_0000s_0001", 2));
		//water dye yellow2
		HashMap<String, TextureRegion> water_dye_yellow2 = new HashMap<String, TextureRegion>();
		water_dye_yellow2.put("dao_0010_a1", secondAtlas.findRegion("water_dye_yellow2_dao_0010_a1"));
		water_dye_yellow2.put("dao_0011_a2", secondAtlas.findRegion("water_dye_yellow2_dao_0011_a2"));
		water_dye_yellow2.put("dao_0012_a3", secondAtlas.findRegion("water_dye_yellow2_dao_0012_a3"));
		water_dye_yellow2.put("dao_0013_a4", secondAtlas.findRegion("water_dye_yellow2_dao_0013_a4"));
		water_dye_yellow2.put("dao_0014_a5", secondAtlas.findRegion("water_dye_yellow2_dao_0014_a5"));
		//zodiacal blue
		HashMap<String, TextureRegion> zodiacal_blue = new HashMap<String, TextureRegion>();
		zodiacal_blue.put("hezi_blue_0000s_0000_1", firstAtlas.findRegion("zodiacal_blue_hezi_blue_0000s_0000", 1));
		zodiacal_blue.put("hezi_blue_0000s_0001_2", firstAtlas.findRegion("zodiacal_blue_hezi_blue_0000s_0001", 2));
		//zodiacal green
		HashMap<String, TextureRegion> zodiacal_green = new HashMap<String, TextureRegion>();
		zodiacal_green.put("hezi_green_0000s_0000_1", firstAtlas.findRegion("zodiacal_green_hezi_green_0000s_0000", 1));
		zodiacal_green.put("hezi_green_0000s_0001_2", firstAtlas.findRegion("zodiacal_blue_hezi_blue_0000s_0001", 2));
		//zodiacal orange
		HashMap<String, TextureRegion> zodiacal_orange = new HashMap<String, TextureRegion>();
		zodiacal_orange.put("hezi_orange_0000s_0000_1", firstAtlas.findRegion("zodiacal_orange_hezi_orange_0000s_0000", 1));
		zodiacal_orange.put("hezi_orange_0000s_0001_2", firstAtlas.findRegion("zodiacal_blue_hezi_blue_0000s_0001", 2));
		//zodiacal purple
		HashMap<String, TextureRegion> zodiacal_purple = new HashMap<String, TextureRegion>();
		zodiacal_purple.put("hezi_purple_0000s_0000_1", firstAtlas.findRegion("zodiacal_purple_hezi_purple_0000s_0000", 1));
		zodiacal_purple.put("hezi_purple_0000s_0001_2", firstAtlas.findRegion("zodiacal_blue_hezi_blue_0000s_0001", 2));
		//zodiacal red
		HashMap<String, TextureRegion> zodiacal_red = new HashMap<String, TextureRegion>();
		zodiacal_red.put("hezi_red_0000s_0000_1", firstAtlas.findRegion("zodiacal_red_hezi_red_0000s_0000", 1));
		zodiacal_red.put("hezi_red_0000s_0001_2", firstAtlas.findRegion("zodiacal_blue_hezi_blue_0000s_0001", 2));
		//zodiacal yellow
		HashMap<String, TextureRegion> zodiacal_yellow = new HashMap<String, TextureRegion>();
		zodiacal_yellow.put("hezi_yellow_0000s_0000_1", firstAtlas.findRegion("zodiacal_yellow_hezi_yellow_0000s_0000", 1));
		zodiacal_yellow.put("hezi_yellow_0000s_0001_2", firstAtlas.findRegion("zodiacal_blue_hezi_blue_0000s_0001", 2));
		
		// The untyped get is cast to Xfl, and the two floats and the final int go to FAnimation as
		// given. Most effects pass 100 and 100; cross_star2 uses 400 and 400 and light_wave3 uses
		// 400 and 100. The ids cover 16 to 22, 24, 26 to 49, 51 to 56 and 72 to 79; other ids have
		// no entry.
		flash_animation.put(79, new FAnimation((Xfl)asset.get("animation/light.xfl"), light, 100.0f, 100.0f, 2));
		flash_animation.put(20, new FAnimation((Xfl)asset.get("animation/block_purple.xfl"), purple, 100.0f, 100.0f, 0));
		flash_animation.put(19, new FAnimation((Xfl)asset.get("animation/block_red.xfl"), red,100.0f, 100.0f, 0));
		flash_animation.put(16, new FAnimation((Xfl)asset.get("animation/block_blue.xfl"), blue, 100.0f, 100.0f, 0));
		flash_animation.put(21, new FAnimation((Xfl)asset.get("animation/block_orange.xfl"), orange, 100.0f, 100.0f, 0));
		flash_animation.put(18, new FAnimation((Xfl)asset.get("animation/block_green.xfl"), green, 100.0f, 100.0f, 0));
		flash_animation.put(17, new FAnimation((Xfl)asset.get("animation/block_yellow.xfl"), yellow, 100.0f, 100.0f, 0));
		flash_animation.put(22, new FAnimation((Xfl)asset.get("animation/lock.xfl"), lock, 100.0f, 100.0f, 2));
		flash_animation.put(24, new FAnimation((Xfl)asset.get("animation/bomb.xfl"), bomb, 100.0f, 100.0f, 2));
		flash_animation.put(32, new FAnimation((Xfl)asset.get("animation/nebula_blue.xfl"), nebula_blue, 100.0f, 100.0f, 2));
		flash_animation.put(35, new FAnimation((Xfl)asset.get("animation/nebula_red.xfl"), nebula_red, 100.0f, 100.0f, 2));
		flash_animation.put(36, new FAnimation((Xfl)asset.get("animation/nebula_purple.xfl"), nebula_purple, 100.0f, 100.0f, 2));
		flash_animation.put(34, new FAnimation((Xfl)asset.get("animation/nebula_green.xfl"), nebula_green, 100.0f, 100.0f, 2));
		flash_animation.put(33, new FAnimation((Xfl)asset.get("animation/nebula_yellow.xfl"), nebula_yellow, 100.0f, 100.0f, 2));
		flash_animation.put(37, new FAnimation((Xfl)asset.get("animation/nebula_orange.xfl"), nebula_orange, 100.0f, 100.0f, 2));
		flash_animation.put(38, new FAnimation((Xfl)asset.get("animation/cross_star.xfl"), cross_star, 100.0f, 100.0f, 2));
		flash_animation.put(72, new FAnimation((Xfl)asset.get("animation/cross_star2.xfl"), cross_star2, 400.0f, 400.0f, 0));
		flash_animation.put(39, new FAnimation((Xfl)asset.get("animation/light_wave.xfl"), light_wave, 100.0f, 100.0f, 2));
		flash_animation.put(26, new FAnimation((Xfl)asset.get("animation/zodiacal_blue.xfl"), zodiacal_blue, 100.0f, 100.0f, 2));
		flash_animation.put(27, new FAnimation((Xfl)asset.get("animation/zodiacal_yellow.xfl"), zodiacal_yellow, 100.0f, 100.0f, 2));
		flash_animation.put(28, new FAnimation((Xfl)asset.get("animation/zodiacal_green.xfl"), zodiacal_green, 100.0f, 100.0f, 2));
		flash_animation.put(29, new FAnimation((Xfl)asset.get("animation/zodiacal_red.xfl"), zodiacal_red, 100.0f, 100.0f, 2));
		flash_animation.put(30, new FAnimation((Xfl)asset.get("animation/zodiacal_purple.xfl"), zodiacal_purple, 100.0f, 100.0f, 2));
		flash_animation.put(31, new FAnimation((Xfl)asset.get("animation/zodiacal_orange.xfl"), zodiacal_orange, 100.0f, 100.0f, 2));
		flash_animation.put(41, new FAnimation((Xfl)asset.get("animation/color_bomb_blue.xfl"), color_bomb_blue, 100.0f, 100.0f, 2));
		flash_animation.put(42, new FAnimation((Xfl)asset.get("animation/color_bomb_yellow.xfl"), color_bomb_yellow, 100.0f, 100.0f, 2));
		flash_animation.put(44, new FAnimation((Xfl)asset.get("animation/color_bomb_red.xfl"), color_bomb_red, 100.0f, 100.0f, 2));
		flash_animation.put(43, new FAnimation((Xfl)asset.get("animation/color_bomb_green.xfl"), color_bomb_green, 100.0f, 100.0f, 2));
		flash_animation.put(46, new FAnimation((Xfl)asset.get("animation/color_bomb_orange.xfl"), color_bomb_orange, 100.0f, 100.0f, 2));
		flash_animation.put(45, new FAnimation((Xfl)asset.get("animation/color_bomb_purple.xfl"), color_bomb_purple, 100.0f, 100.0f, 2));
		flash_animation.put(47, new FAnimation((Xfl)asset.get("animation/hummer.xfl"), hummer, 100.0f, 100.0f, 0));
		flash_animation.put(48, new FAnimation((Xfl)asset.get("animation/clamp.xfl"), clamp, 100.0f, 100.0f, 0));
		flash_animation.put(49, new FAnimation((Xfl)asset.get("animation/meteor.xfl"), meteor, 100.0f, 100.0f, 0));
		// Id 40 reuses the light_wave map built for id 39, so both animations read from one map
		// object.
		flash_animation.put(40, new FAnimation((Xfl)asset.get("animation/light_wave3.xfl"), light_wave, 400.0f, 100.0f, 0));
		flash_animation.put(51, new FAnimation((Xfl)asset.get("animation/water_dye_blue2.xfl"), water_dye_blue2, 100.0f, 100.0f, 2));
		flash_animation.put(52, new FAnimation((Xfl)asset.get("animation/water_dye_yellow2.xfl"), water_dye_yellow2, 100.0f, 100.0f, 2));
		flash_animation.put(54, new FAnimation((Xfl)asset.get("animation/water_dye_red2.xfl"), water_dye_red2, 100.0f, 100.0f, 2));
		flash_animation.put(53, new FAnimation((Xfl)asset.get("animation/water_dye_green2.xfl"), water_dye_green2, 100.0f, 100.0f, 2));
		flash_animation.put(55, new FAnimation((Xfl)asset.get("animation/water_dye_purple2.xfl"), water_dye_purple2, 100.0f, 100.0f, 2));
		flash_animation.put(56, new FAnimation((Xfl)asset.get("animation/water_dye_orange2.xfl"), water_dye_orange2, 100.0f, 100.0f, 2));
		flash_animation.put(73, new FAnimation((Xfl)asset.get("animation/water_dye_blue.xfl"), water_dye_blue, 100.0f, 100.0f, 2));
		flash_animation.put(74, new FAnimation((Xfl)asset.get("animation/water_dye_yellow.xfl"), water_dye_yellow, 100.0f, 100.0f, 2));
		flash_animation.put(75, new FAnimation((Xfl)asset.get("animation/water_dye_green.xfl"), water_dye_green, 100.0f, 100.0f, 2));
		flash_animation.put(76, new FAnimation((Xfl)asset.get("animation/water_dye_red.xfl"), water_dye_red, 100.0f, 100.0f, 2));
		flash_animation.put(77, new FAnimation((Xfl)asset.get("animation/water_dye_purple.xfl"), water_dye_purple, 100.0f, 100.0f, 2));
		flash_animation.put(78, new FAnimation((Xfl)asset.get("animation/water_dye_orange.xfl"), water_dye_orange, 100.0f, 100.0f, 2));
	}

	/**
	 * Registers eleven music tracks under ids 1 to 11, each fetched as the manager's loaded
	 * instance, so every path must have been queued with loadMusic and loaded. The Music objects
	 * are shared, so stopping a track or changing its volume through one getMusic result affects
	 * every holder.
	 */
	public void setMusic() {
		
		music.put(4, asset.get("sound/m_level_air.ogg", Music.class));
		music.put(3, asset.get("sound/m_level_earth.ogg", Music.class));
		music.put(2, asset.get("sound/m_level_fire.ogg", Music.class));
		music.put(6, asset.get("sound/m_level_time.ogg", Music.class));
		music.put(5, asset.get("sound/m_level_water.ogg", Music.class));
		music.put(7, asset.get("sound/m_100percent.ogg", Music.class));
		music.put(10, asset.get("sound/m_failed_long.ogg", Music.class));
		music.put(8, asset.get("sound/m_failed_short.ogg", Music.class));
		music.put(1, asset.get("sound/m_startmenu.ogg", Music.class));
		music.put(11, asset.get("sound/m_unlock.ogg", Music.class));
		music.put(9, asset.get("sound/m_win.ogg", Music.class));
	}
	
	/**
	 * Builds particle effects from .p files in internal storage, reading them directly here rather
	 * than through the manager. The twelve effects under ids 19 to 30 take their images from
	 * world/first; the rest use world/third. Both atlases must be loaded before this runs.
	 */
	public void setParticle() {
		ParticleEffect aquarius = new ParticleEffect();
		TextureAtlas first = getAtlas("world/first.pack");
		TextureAtlas third = getAtlas("world/third.pack");
		// load reads the effect description and resolves each emitter image by name in the given
		// atlas, so every image the file names has to exist in world/first.
		aquarius.load(Gdx.files.internal("particle/aquarius.p"), first);
		particle.put(19, aquarius);
		ParticleEffect aries = new ParticleEffect();
		aries.load(Gdx.files.internal("particle/aries.p"), first);
		particle.put(20, aries);
		ParticleEffect cancer = new ParticleEffect();
		cancer.load(Gdx.files.internal("particle/cancer.p"), first);
		particle.put(21, cancer);
		ParticleEffect capricorn = new ParticleEffect();
		capricorn.load(Gdx.files.internal("particle/capricorn.p"), first);
		particle.put(22, capricorn);
		ParticleEffect gemini = new ParticleEffect();
		gemini.load(Gdx.files.internal("particle/gemini.p"), first);
		particle.put(23, gemini);
		ParticleEffect leo = new ParticleEffect();
		leo.load(Gdx.files.internal("particle/leo.p"), first);
		particle.put(24, leo);
		ParticleEffect libra = new ParticleEffect();
		libra.load(Gdx.files.internal("particle/libra.p"), first);
		particle.put(25, libra);
		ParticleEffect pisce = new ParticleEffect();
		pisce.load(Gdx.files.internal("particle/pisce.p"), first);
		particle.put(26, pisce);
		ParticleEffect sagittarius = new ParticleEffect();
		sagittarius.load(Gdx.files.internal("particle/sagittarius.p"), first);
		particle.put(27, sagittarius);
		ParticleEffect scorpio = new ParticleEffect();
		scorpio.load(Gdx.files.internal("particle/scorpio.p"), first);
		particle.put(28, scorpio);
		ParticleEffect taurus = new ParticleEffect();
		taurus.load(Gdx.files.internal("particle/taurus.p"), first);
		particle.put(29, taurus);
		ParticleEffect virgo = new ParticleEffect();
		virgo.load(Gdx.files.internal("particle/virgo.p"), first);
		particle.put(30, virgo);
		// From here the effects take their images from world/third; their ids are 4 to 6, 8, 10 to
		// 18, 31 and 33.
		ParticleEffect block_blue = new ParticleEffect();
		block_blue.load(Gdx.files.internal("particle/block_blue.p"), third);
		particle.put(10, block_blue);
		ParticleEffect block_yellow = new ParticleEffect();
		block_yellow.load(Gdx.files.internal("particle/block_yellow.p"), third);
		particle.put(11, block_yellow);
		ParticleEffect block_green = new ParticleEffect();
		block_green.load(Gdx.files.internal("particle/block_green.p"), third);
		particle.put(12, block_green);
		ParticleEffect block_red = new ParticleEffect();
		block_red.load(Gdx.files.internal("particle/block_red.p"), third);
		particle.put(13, block_red);
		ParticleEffect block_purple = new ParticleEffect();
		block_purple.load(Gdx.files.internal("particle/block_purple.p"), third);
		particle.put(14, block_purple);
		ParticleEffect block_orange = new ParticleEffect();
		block_orange.load(Gdx.files.internal("particle/block_orange.p"), third);
		particle.put(15, block_orange);
		ParticleEffect bomb3 = new ParticleEffect();
		bomb3.load(Gdx.files.internal("particle/bomb3.p"), third);
		particle.put(4, bomb3);
		ParticleEffect light_wave5 = new ParticleEffect();
		light_wave5.load(Gdx.files.internal("particle/light_wave5.p"), third);
		particle.put(5, light_wave5);
		ParticleEffect yanhuo = new ParticleEffect();
		yanhuo.load(Gdx.files.internal("particle/yanhuo.p"), third);
		particle.put(6, yanhuo);
		ParticleEffect chenggong_star2 = new ParticleEffect();
		chenggong_star2.load(Gdx.files.internal("particle/chenggong_star_2.p"), third);
		particle.put(31, chenggong_star2);
		ParticleEffect ice = new ParticleEffect();
		ice.load(Gdx.files.internal("particle/ice.p"), third);
		particle.put(8, ice);
		ParticleEffect meteor2 = new ParticleEffect();
		meteor2.load(Gdx.files.internal("particle/meteor2.p"), third);
		particle.put(18, meteor2);
		ParticleEffect cross_star2 = new ParticleEffect();
		cross_star2.load(Gdx.files.internal("particle/cross_star2.p"), third);
		particle.put(17, cross_star2);
		ParticleEffect star = new ParticleEffect();
		star.load(Gdx.files.internal("particle/star.p"), third);
		particle.put(33, star);
		ParticleEffect box = new ParticleEffect();
		box.load(Gdx.files.internal("particle/box.p"), third);
		particle.put(16, box);
	}

	/**
	 * Builds the one particle effect that uses a UI atlas, id 32, from the Always pack. It needs
	 * only that atlas loaded and does not depend on setParticle.
	 */
	public void setParticleCommon() {
		ParticleEffect chenggong_star = new ParticleEffect();
		chenggong_star.load(Gdx.files.internal("particle/chenggong_star.p"), getAtlas("ui/Always.pack"));
		particle.put(32, chenggong_star);
	}

	/**
	 * Registers sound effects under ids from 2 to 43. Ids 1, 4, 29 and 34 are not put, so getSound
	 * gives null for them and playSound skips them. Each path must be queued with loadSound and
	 * loaded first; two file names contain a space and are used as written.
	 */
	public void setSound() {
		
		sound.put(2, asset.get("sound/fx_Bomb2.ogg", Sound.class));
		sound.put(3, asset.get("sound/fx_Clamp.ogg", Sound.class));
		sound.put(5, asset.get("sound/fx_Meteor2.ogg", Sound.class));
		sound.put(6, asset.get("sound/fx_Nebula.ogg", Sound.class));
		sound.put(7, asset.get("sound/fx_box.ogg", Sound.class));
		sound.put(8, asset.get("sound/fx_button.ogg", Sound.class));
		sound.put(9, asset.get("sound/fx_cloud.ogg", Sound.class));
		sound.put(10, asset.get("sound/fx_coins.ogg", Sound.class));
		sound.put(11, asset.get("sound/fx_collect 1.ogg", Sound.class));
		sound.put(12, asset.get("sound/fx_collect 2.ogg", Sound.class));
		sound.put(13, asset.get("sound/fx_crossStar1.ogg", Sound.class));
		sound.put(14, asset.get("sound/fx_crossStar2.ogg", Sound.class));
		sound.put(15, asset.get("sound/fx_forbidden.ogg", Sound.class));
		sound.put(16, asset.get("sound/fx_hammer.ogg", Sound.class));
		sound.put(17, asset.get("sound/fx_iceBlock.ogg", Sound.class));
		sound.put(18, asset.get("sound/fx_land.ogg", Sound.class));
		sound.put(19, asset.get("sound/fx_lightWave.ogg", Sound.class));
		sound.put(20, asset.get("sound/fx_grid.ogg", Sound.class));
		sound.put(21, asset.get("sound/fx_lockedAerolite.ogg", Sound.class));
		sound.put(22, asset.get("sound/fx_magicKey.ogg", Sound.class));
		sound.put(23, asset.get("sound/fx_menu_object1.ogg", Sound.class));
		sound.put(24, asset.get("sound/fx_menu_object2.ogg", Sound.class));
		sound.put(25, asset.get("sound/fx_menu_popout.ogg", Sound.class));
		sound.put(26, asset.get("sound/fx_menu_star.ogg", Sound.class));
		sound.put(27, asset.get("sound/fx_more.ogg", Sound.class));
		sound.put(28, asset.get("sound/fx_move.ogg", Sound.class));
		sound.put(37, asset.get("sound/fx_levelComplete.ogg", Sound.class));
		sound.put(30, asset.get("sound/fx_percent2.ogg", Sound.class));
		sound.put(31, asset.get("sound/fx_pop.ogg", Sound.class));
		sound.put(32, asset.get("sound/fx_purcased.ogg", Sound.class));
		sound.put(33, asset.get("sound/fx_score.ogg", Sound.class));
		sound.put(35, asset.get("sound/fx_waterDye1.ogg", Sound.class));
		sound.put(36, asset.get("sound/fx_waterDye2.ogg", Sound.class));
		sound.put(38, asset.get("sound/fx_woodBox.ogg", Sound.class));
		sound.put(39, asset.get("sound/fx_SpinRun.ogg", Sound.class));
		sound.put(40, asset.get("sound/fx_SpinWin.ogg", Sound.class));
		sound.put(41, asset.get("sound/fx_purchasedShop.ogg", Sound.class));
		sound.put(42, asset.get("sound/fx_timer.ogg", Sound.class));
		sound.put(43, asset.get("sound/fx_timeup.ogg", Sound.class));
	}
	
	/**
	 * Builds the mask sprites from five regions in the Game atlas, one sprite for each 4-bit index
	 * from 1 to 15. A region is reused for other indices by rotating it in 90-degree steps, and
	 * each step matches a one-bit left rotation of the index within four bits. Slot 0 is left
	 * null.
	 */
	public void setTileMask() {
		TextureAtlas atlas = getAtlas("ui/Game.pack");
		tileMask = new Sprite[16];
		// This first region comes through getTextureRegion, which logs a miss; the later regions
		// call findRegion directly and log nothing.
		TextureRegion region = getTextureRegion(Game, "0001");
		tileMask[1] = new Sprite(region);
		tileMask[2] = new Sprite(region);
		// Indices 1, 2, 4 and 8 share region 0001 at 0, 90, 180 and 270 degrees: rotating 0001
		// left by one bit gives 0010, then 0100, then 1000.
		tileMask[2].setRotation(90.0f);
		tileMask[4] = new Sprite(region);
		tileMask[4].setRotation(180.0f);
		tileMask[8] = new Sprite(region);
		tileMask[8].setRotation(270.0f);
		region = atlas.findRegion("0101");
		tileMask[5] = new Sprite(region);
		tileMask[10] = new Sprite(region);
		tileMask[10].setRotation(90.0f);
		// Region 0110 fills 6, 12, 9 and 3 the same way: 0110 rotated left gives 1100, then 1001,
		// then 0011.
		region = atlas.findRegion("0110");
		tileMask[6] = new Sprite(region);
		tileMask[12] = new Sprite(region);
		tileMask[12].setRotation(90.0f);
		tileMask[9] = new Sprite(region);
		tileMask[9].setRotation(180.0f);
		tileMask[3] = new Sprite(region);
		tileMask[3].setRotation(270.0f);
		// Slots 10 and 5 were filled from 0101 above; these assignments replace them, so when the
		// method ends both hold region 1010, with 5 rotated by 90 degrees and 10 unrotated.
		region = atlas.findRegion("1010");
		tileMask[10] = new Sprite(region);
		tileMask[5] = new Sprite(region);
		tileMask[5].setRotation(90.0f);
		// Region 1110 fills 14, 13, 11 and 7: 1110 rotated left gives 1101, then 1011, then 0111.
		region = atlas.findRegion("1110");
		tileMask[14] = new Sprite(region);
		tileMask[13] = new Sprite(region);
		tileMask[13].setRotation(90.0f);
		tileMask[11] = new Sprite(region);
		tileMask[11].setRotation(180.0f);
		tileMask[7] = new Sprite(region);
		tileMask[7].setRotation(270.0f);
		// Index 15 has all four bits set, so one unrotated sprite covers it.
		region = atlas.findRegion("1111");
		tileMask[15] = new Sprite(region);
	}
	

	/**
	 * Fills the four wood tile maps from world/wood.atlas, which must already be loaded through
	 * loadAtlas. Regions with H in the name are cut into 85-pixel cells stacked vertically, W
	 * regions into cells side by side, and single-cell regions are stored whole. Each map uses the
	 * same set of codes between 61 and 81, so one code gives the matching piece for every element.
	 */
	public void setTileWood() {
		TextureAtlas tile_atlas = getAtlas("world/wood.atlas");
		tileFire.put(68, tile_atlas.findRegion("Z1_H1"));
		// TextureRegion(region, x, y, w, h) takes a rectangle relative to the parent region: y =
		// 1*85 = 85 picks the second 85x85 cell down in Z1_H2, and 0*85 on the next line the
		// first.
		tileFire.put(74, new TextureRegion(tile_atlas.findRegion("Z1_H2"), 0, 1*85, 85, 85));
		tileFire.put(71, new TextureRegion(tile_atlas.findRegion("Z1_H2"), 0, 0*85, 85, 85));
		tileFire.put(73, new TextureRegion(tile_atlas.findRegion("Z1_H3"), 0, 2*85, 85, 85));
		tileFire.put(70, new TextureRegion(tile_atlas.findRegion("Z1_H3"), 0, 1*85, 85, 85));
		tileFire.put(67, new TextureRegion(tile_atlas.findRegion("Z1_H3"), 0, 0*85, 85, 85));
		tileFire.put(72, new TextureRegion(tile_atlas.findRegion("Z1_H4"), 0, 3*85, 85, 85));
		tileFire.put(69, new TextureRegion(tile_atlas.findRegion("Z1_H4"), 0, 2*85, 85, 85));
		tileFire.put(66, new TextureRegion(tile_atlas.findRegion("Z1_H4"), 0, 1*85, 85, 85));
		tileFire.put(61, new TextureRegion(tile_atlas.findRegion("Z1_H4"), 0, 0*85, 85, 85));
		tileFire.put(81, tile_atlas.findRegion("Z1_W1"));
		// W regions step along x instead: 1*85 = 85 selects the second cell across, and 3*85 = 255
		// in Z1_W4 selects the fourth.
		tileFire.put(75, new TextureRegion(tile_atlas.findRegion("Z1_W2"), 0, 0*85, 85, 85));
		tileFire.put(76, new TextureRegion(tile_atlas.findRegion("Z1_W2"), 1*85, 0*85, 85, 85));
		tileFire.put(63, new TextureRegion(tile_atlas.findRegion("Z1_W3"), 0, 0*85, 85, 85));
		tileFire.put(64, new TextureRegion(tile_atlas.findRegion("Z1_W3"), 1*85, 0*85, 85, 85));
		tileFire.put(65, new TextureRegion(tile_atlas.findRegion("Z1_W3"), 2*85, 0*85, 85, 85));
		tileFire.put(77, new TextureRegion(tile_atlas.findRegion("Z1_W4"), 0, 0*85, 85, 85));
		tileFire.put(78, new TextureRegion(tile_atlas.findRegion("Z1_W4"), 1*85, 0*85, 85, 85));
		tileFire.put(79, new TextureRegion(tile_atlas.findRegion("Z1_W4"), 2*85, 0*85, 85, 85));
		tileFire.put(80, new TextureRegion(tile_atlas.findRegion("Z1_W4"), 3*85, 0*85, 85, 85));
		tileFire.put(1, tile_atlas.findRegion("Z1_Z1"));
		tileFire.put(2, tile_atlas.findRegion("Z1_Z2"));
		tileFire.put(3, tile_atlas.findRegion("Z1_Z3"));
		tileFire.put(4, tile_atlas.findRegion("Z1_Z4"));
		
		tileAir.put(68, tile_atlas.findRegion("Z2_H1"));
		tileAir.put(74, new TextureRegion(tile_atlas.findRegion("Z2_H2"), 0, 1*85, 85, 85));
		tileAir.put(71, new TextureRegion(tile_atlas.findRegion("Z2_H2"), 0, 0*85, 85, 85));
		tileAir.put(73, new TextureRegion(tile_atlas.findRegion("Z2_H3"), 0, 2*85, 85, 85));
		tileAir.put(70, new TextureRegion(tile_atlas.findRegion("Z2_H3"), 0, 1*85, 85, 85));
		tileAir.put(67, new TextureRegion(tile_atlas.findRegion("Z2_H3"), 0, 0*85, 85, 85));
		tileAir.put(72, new TextureRegion(tile_atlas.findRegion("Z2_H4"), 0, 3*85, 85, 85));
		tileAir.put(69, new TextureRegion(tile_atlas.findRegion("Z2_H4"), 0, 2*85, 85, 85));
		tileAir.put(66, new TextureRegion(tile_atlas.findRegion("Z2_H4"), 0, 1*85, 85, 85));
		tileAir.put(61, new TextureRegion(tile_atlas.findRegion("Z2_H4"), 0, 0*85, 85, 85));
		
		tileAir.put(81, tile_atlas.findRegion("Z2_W1"));
		tileAir.put(75, new TextureRegion(tile_atlas.findRegion("Z2_W2"), 0, 0*85, 85, 85));
		tileAir.put(76, new TextureRegion(tile_atlas.findRegion("Z2_W2"), 1*85, 0*85, 85, 85));
		tileAir.put(63, new TextureRegion(tile_atlas.findRegion("Z2_W3"), 0, 0*85, 85, 85));
		tileAir.put(64, new TextureRegion(tile_atlas.findRegion("Z2_W3"), 1*85, 0 * 85, 85, 85));
		tileAir.put(65, new TextureRegion(tile_atlas.findRegion("Z2_W3"), 2*85, 0*85, 85, 85));
		tileAir.put(77, new TextureRegion(tile_atlas.findRegion("Z2_W4"), 0, 0*85, 85, 85));
		tileAir.put(78, new TextureRegion(tile_atlas.findRegion("Z2_W4"), 1*85, 0*85, 85, 85));
		tileAir.put(79, new TextureRegion(tile_atlas.findRegion("Z2_W4"), 2*85, 0*85, 85, 85));
		tileAir.put(80, new TextureRegion(tile_atlas.findRegion("Z2_W4"), 3*85, 0*85, 85, 85));
		tileAir.put(1, tile_atlas.findRegion("Z2_Z1"));
		tileAir.put(2, tile_atlas.findRegion("Z2_Z2"));
		tileAir.put(3, tile_atlas.findRegion("Z2_Z3"));
		tileAir.put(4, tile_atlas.findRegion("Z2_Z4"));	
		
		tileWater.put(68, tile_atlas.findRegion("Z3_H1"));
		tileWater.put(74, new TextureRegion(tile_atlas.findRegion("Z3_H2"), 0, 1*85, 85, 85));
		tileWater.put(71, new TextureRegion(tile_atlas.findRegion("Z3_H2"), 0, 0*85, 85, 85));
		tileWater.put(73, new TextureRegion(tile_atlas.findRegion("Z3_H3"), 0, 2*85, 85, 85));
		tileWater.put(70, new TextureRegion(tile_atlas.findRegion("Z3_H3"), 0, 1*85, 85, 85));
		tileWater.put(67, new TextureRegion(tile_atlas.findRegion("Z3_H3"), 0, 0*85, 85, 85));
		tileWater.put(72, new TextureRegion(tile_atlas.findRegion("Z3_H4"), 0, 3*85, 85, 85));
		tileWater.put(69, new TextureRegion(tile_atlas.findRegion("Z3_H4"), 0, 2*85, 85, 85));
		tileWater.put(66, new TextureRegion(tile_atlas.findRegion("Z3_H4"), 0, 1*85, 85, 85));
		tileWater.put(61, new TextureRegion(tile_atlas.findRegion("Z3_H4"), 0, 0*85, 85, 85));
		tileWater.put(81, tile_atlas.findRegion("Z3_H1"));
		tileWater.put(75, new TextureRegion(tile_atlas.findRegion("Z3_W2"), 0, 0*85, 85, 85));
		tileWater.put(76, new TextureRegion(tile_atlas.findRegion("Z3_W2"), 1*85, 0*85, 85, 85));
		tileWater.put(63, new TextureRegion(tile_atlas.findRegion("Z3_W3"), 0, 0*85, 85, 85));
		tileWater.put(64, new TextureRegion(tile_atlas.findRegion("Z3_W3"), 1*85, 0*85, 85, 85));
		tileWater.put(65, new TextureRegion(tile_atlas.findRegion("Z3_W3"), 2*85, 0*85, 85, 85));
		tileWater.put(77, new TextureRegion(tile_atlas.findRegion("Z3_W4"), 0, 0*85, 85, 85));
		tileWater.put(78, new TextureRegion(tile_atlas.findRegion("Z3_W4"), 1*85, 0*85, 85, 85));
		tileWater.put(79, new TextureRegion(tile_atlas.findRegion("Z3_W4"), 2*85, 0*85, 85, 85));
		tileWater.put(80, new TextureRegion(tile_atlas.findRegion("Z3_W4"), 3*85, 0*85, 85, 85));
		// The water map's small codes differ from fire and air: 1 to 3 come from Z3_Z3 to Z3_Z5,
		// and 33 and 44 from Z3_Z2 and Z3_Z1.
		tileWater.put(1, tile_atlas.findRegion("Z3_Z3"));
		tileWater.put(2, tile_atlas.findRegion("Z3_Z4"));
		tileWater.put(3, tile_atlas.findRegion("Z3_Z5"));
		tileWater.put(33, tile_atlas.findRegion("Z3_Z2"));
		tileWater.put(44, tile_atlas.findRegion("Z3_Z1"));
		
		tileEarth.put(68, tile_atlas.findRegion("Z4_H1"));
		tileEarth.put(74, new TextureRegion(tile_atlas.findRegion("Z4_H2"), 0, 1*85, 85, 85));
		tileEarth.put(71, new TextureRegion(tile_atlas.findRegion("Z4_H2"), 0, 0*85, 85, 85));
		tileEarth.put(73, new TextureRegion(tile_atlas.findRegion("Z4_H3"), 0, 2*85, 85, 85));
		tileEarth.put(70, new TextureRegion(tile_atlas.findRegion("Z4_H3"), 0, 1*85, 85, 85));
		tileEarth.put(67, new TextureRegion(tile_atlas.findRegion("Z4_H3"), 0, 0*85, 85, 85));
		tileEarth.put(72, new TextureRegion(tile_atlas.findRegion("Z4_H4"), 0, 3*85, 85, 85));
		tileEarth.put(69, new TextureRegion(tile_atlas.findRegion("Z4_H4"), 0, 2*85, 85, 85));
		tileEarth.put(66, new TextureRegion(tile_atlas.findRegion("Z4_H4"), 0, 1*85, 85, 85));
		tileEarth.put(61, new TextureRegion(tile_atlas.findRegion("Z4_H4"), 0, 0*85, 85, 85));
		tileEarth.put(81, tile_atlas.findRegion("Z4_H1"));
		tileEarth.put(75, new TextureRegion(tile_atlas.findRegion("Z4_W2"), 0, 0*85, 85, 85));
		tileEarth.put(76, new TextureRegion(tile_atlas.findRegion("Z4_W2"), 1*85, 0*85, 85, 85));
		tileEarth.put(63, new TextureRegion(tile_atlas.findRegion("Z4_W3"), 0, 0*85, 85, 85));
		tileEarth.put(64, new TextureRegion(tile_atlas.findRegion("Z4_W3"), 1*85, 0*85, 85, 85));
		tileEarth.put(65, new TextureRegion(tile_atlas.findRegion("Z4_W3"), 2*85, 0*85, 85, 85));
		tileEarth.put(77, new TextureRegion(tile_atlas.findRegion("Z4_W4"), 0, 0*85, 85, 85));
		tileEarth.put(78, new TextureRegion(tile_atlas.findRegion("Z4_W4"), 1*85, 0*85, 85, 85));
		tileEarth.put(79, new TextureRegion(tile_atlas.findRegion("Z4_W4"), 2*85, 0*85, 85, 85));
		tileEarth.put(80, new TextureRegion(tile_atlas.findRegion("Z4_W4"), 3*85, 0*85, 85, 85));
		// Earth has nine single-cell codes: 9 comes from Z4_Z1, 6 to 8 from Z4_Z2 to Z4_Z4, and 1
		// to 5 from Z4_Z5 to Z4_Z9.
		tileEarth.put(9, tile_atlas.findRegion("Z4_Z1"));
		tileEarth.put(6, tile_atlas.findRegion("Z4_Z2"));
		tileEarth.put(7, tile_atlas.findRegion("Z4_Z3"));
		tileEarth.put(8, tile_atlas.findRegion("Z4_Z4"));
		tileEarth.put(1, tile_atlas.findRegion("Z4_Z5"));
		tileEarth.put(2, tile_atlas.findRegion("Z4_Z6"));
		tileEarth.put(3, tile_atlas.findRegion("Z4_Z7"));
		tileEarth.put(4, tile_atlas.findRegion("Z4_Z8"));
		tileEarth.put(5, tile_atlas.findRegion("Z4_Z9"));
	}
	
	/**
	 * Unloads an atlas under the same path loadAtlas chose, so load and unload stay paired when
	 * small is set. The manager counts references per path, so each call releases one, and the
	 * textures are freed when none remain; regions and sprites the set methods built from that
	 * atlas refer to those textures.
	 */
	public void unloadAtlas(String atlas) {
		if (small && hasPoorQuality(atlas)) {
			if (asset.isLoaded(atlas + "1")) {
				asset.unload(atlas + "1");
			}
		} else {
			if (asset.isLoaded(atlas)) {
				asset.unload(atlas);
			}
		}
	}
}
