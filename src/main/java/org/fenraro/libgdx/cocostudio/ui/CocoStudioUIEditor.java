/*
 * Loads a CocoStudio UI export from a UTF-8 JSON file and builds libGDX actors from its widget
 * tree. For each widget, parseWidget picks a parser by class name, lets it build the actor, and
 * then runs commonParse, which registers the actor by name and action tag. Drawables, nine-patches
 * and regions come from the texture atlas, and a numeric "_n" suffix in the file name is handled
 * specially. The constructor registers only the image-view and panel parsers; addParser adds more
 * or replaces one with the same class name.
 */
package org.fenraro.libgdx.cocostudio.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;
import java.util.Map;

import org.fenraro.libgdx.cocostudio.ui.model.CCExport;
import org.fenraro.libgdx.cocostudio.ui.model.CCOption;
import org.fenraro.libgdx.cocostudio.ui.model.CCWidget;
import org.fenraro.libgdx.cocostudio.ui.parser.group.CCPanel;
import org.fenraro.libgdx.cocostudio.ui.parser.widget.CCImageView;

public class CocoStudioUIEditor {
	final String tag = CocoStudioUIEditor.class.getName();
	protected TextureAtlas textureAtlas;
	protected Map<String, BaseWidgetParser> parsers;
	/**
	 * Maps each name to every actor registered under it, in registration order.
	 */
	protected Map<String, Array<Actor>> actors;
	protected Map<Integer, Actor> actionActors;
	protected CCExport export;

	public CocoStudioUIEditor(FileHandle fileName, TextureAtlas textureAtlas) {
		this.textureAtlas = textureAtlas;
		parsers = new HashMap<String, BaseWidgetParser>();
		this.addParser(new CCImageView());
		this.addParser(new CCPanel());

		actors = new HashMap<String, Array<Actor>>();
		actionActors = new HashMap<Integer, Actor>();

		String source = fileName.readString("utf-8");
		Json json = new Json();
		// Fields in the JSON that CCExport lacks are skipped instead of causing an error.
		json.setIgnoreUnknownFields(true);
		export = json.fromJson(CCExport.class, source);

	}

	public void addParser(BaseWidgetParser p) {
		parsers.put(p.getClassName(), p);
	}

	/**
	 * Parses the root widget with no parent. The cast requires the root parser to produce a Group.
	 * The result is null when the root class has no parser or when commonParse returns null
	 * because the root has children.
	 */
	public Group createGroup() {
		Actor actor = this.parseWidget(null, export.getWidgetTree());
		return (Group) actor;
	}

	public void debug(String msg) {
		Gdx.app.debug(tag, msg);
	}

	public void debug(CCOption o, String msg) {
		Gdx.app.debug(tag, "控件: " + o.getName() + " " + msg);
	}

	public void error(String msg) {
		Gdx.app.error(tag, msg);
	}

	public void error(CCOption o, String msg) {
		Gdx.app.error(tag, "控件: " + o.getName() + " " + msg);
	}

	/**
	 * Returns the first actor registered under the name, or null when there is none.
	 */
	public Actor findActor(String name) {
		Array<Actor> actors = this.actors.get(name);
		if (actors == null || actors.size == 0) {
			return null;
		}
		return actors.get(0);
	}

	public Array<Actor> findActors(String name) {
		return this.actors.get(name);
	}

	/**
	 * Scale9 options use a nine-patch, the others a plain region; the result is null when the
	 * lookup finds nothing.
	 */
	public Drawable findDrawable(CCOption o, String path) {
		BaseDrawable drawable = null;
		if (o.isScale9Enable()) {
			NinePatch findNinePatch = this.findNinePatch(o, path);
			if (findNinePatch != null) {
				drawable = new NinePatchDrawable(findNinePatch);
			}
		} else {
			TextureRegion textureRegion = this.findTextureRegion(o, path);
			if (textureRegion != null) {
				drawable = new TextureRegionDrawable(textureRegion);
			}
		}
		return drawable;
	}

	public NinePatch findNinePatch(CCOption o, String path) {
		NinePatch ninePatch = null;
		if (path != null && !path.equals("")) {
			// Support numeric suffix
			// - Night_Lookout_3.png 3 is numeric suffix need to cut
			path = path.substring(0, path.indexOf("."));
			// For example, "Night_Lookout_3.png" becomes "Night_Lookout_3" and then
			// createPatch("Night_Lookout"). Unlike findTextureRegion, the number is dropped rather
			// than used as an index.
			if (path.indexOf("_") == -1) {
				ninePatch = this.textureAtlas.createPatch(path);
			} else {
				try {
					int index = path.lastIndexOf("_");
					// only cut the suffix when it is numeric
					Integer.parseInt(path.substring(index + 1, path.length()));
					path = path.substring(0, index);
					ninePatch = this.textureAtlas.createPatch(path);
				} catch (Exception e) {
					// A suffix that is not a number, as in "btn_ok", makes parseInt throw, and the
					// whole name is looked up.
					ninePatch = this.textureAtlas.createPatch(path);
				}
			}
			if (ninePatch == null) {
				this.debug(o, "找不到纹理");
			}
		}
		return ninePatch;
	}

	protected TextureRegion findRegion(String path) {
		return this.textureAtlas.findRegion(path);
	}

	protected TextureRegion findRegion(String path, int index) {
		return this.textureAtlas.findRegion(path, index);
	}

	public TextureRegion findTextureRegion(CCOption o, String path) {
		TextureRegion region = null;
		if (path != null && !path.equals("")) {
			// Support numeric suffix
			// - Night_Lookout_3.png 3 is numeric suffix need to cut
			try {
				// Drops the last four characters, such as ".png". A shorter path throws, the error
				// is logged, and the path stays as given.
				path = path.substring(0, path.length() - 4);
			} catch (Exception e) {
				this.error(o, "名称不符合约定,无法解析.请查看github项目wiki");
			}

			if (path.indexOf("_") == -1) {
				region = this.findRegion(path);
			} else {
				try {
					int index = path.lastIndexOf("_");
					// The numeric suffix becomes the atlas index, so this looks up
					// ("Night_Lookout", 3). A non-numeric suffix such as "btn_ok" throws here, and
					// the full name is used instead.
					int r = Integer.parseInt(path.substring(index + 1, path.length()));
					path = path.substring(0, index);
					region = this.findRegion(path, r);
				} catch (Exception e) {
					region = this.findRegion(path);
				}
			}

			// Prints the whole option object rather than its name.
			if (region == null) {
				System.out.println(o + "找不到纹理 " + path);
			}
			// The region is copied before flipping, so the shared atlas region keeps its
			// orientation.
			if (region != null && (o.isFlipX() || o.isFlipY())) {
				region = new TextureRegion(region);
				region.flip(o.isFlipX(), o.isFlipY());
			}
		}
		return region;
	}

	public Map<Integer, Actor> getActionActors() {
		return actionActors;
	}

	public Map<String, Array<Actor>> getActors() {
		return actors;
	}

	/**
	 * Returns null for every index.
	 */
	public Interpolation getInterpolation(int index) {
		Interpolation result = null;
		switch (index) {
		case 0:
			break;

		default:
			break;
		}
		return result;
	}

	/**
	 * An unsupported class is logged at debug level and yields null, with nothing registered.
	 * parent is used only for positioning in commonParse; the actor is not added to it here.
	 */
	public Actor parseWidget(Group parent, CCWidget w) {
		Actor result = null;
		CCOption o = w.getOptions();
		String classname = o.getClassname();
		BaseWidgetParser p = parsers.get(classname);
		if (p == null) {
			this.debug(o, "not support Widget:" + classname);
			result = null;
		} else {
			result = p.parse(this, w, o);
			result = p.commonParse(this, w, o, parent, result);
		}
		return result;
	}

	public void setActionActors(Map<Integer, Actor> actionActors) {
		this.actionActors = actionActors;
	}

	public void setActors(Map<String, Array<Actor>> actors) {
		this.actors = actors;
	}
}
