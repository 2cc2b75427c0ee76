/*
 * Writes a CocoStudio UI export as JSON to a temporary file and builds a scene2d Group from it
 * with CocoStudioUIEditor and a TextureAtlas. It checks the group's children against the export:
 * order, region, place, size, origin, scale, rotation, visibility and colour. The atlas regions
 * need a Texture, which the test makes while Gdx.gl, Gdx.gl20 and Gdx.graphics point at proxies.
 */
package org.fenraro.libgdx.cocostudio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import org.junit.Test;

public class CocoStudioUIEditorTest {

	/**
	 * Builds one widget node. classname and name appear both at the top and inside options, and
	 * options is spliced in raw after them. children is a comma-joined list of further nodes.
	 */
	private static String widget(String cls, String name, String options, String children) {
		return "{\"classname\":\"" + cls + "\",\"name\":\"" + name + "\",\"children\":[" + children
				+ "],\"options\":{\"__type\":\"x\",\"classname\":\"" + cls + "\",\"name\":\"" + name + "\"," + options + "}}";
	}

	@Test
	public void createGroupBuildsPanelWithImagesInZOrder() throws Exception {
		// A texture only to hold the regions: its GL and graphics calls go to stand-ins that do
		// nothing.
		GdxNativesLoader.load();
		GL20 gl = Gdx.gl20;
		Graphics graphics = Gdx.graphics;
		// Every proxied call returns 0 for int, false for boolean and null otherwise, so the
		// Texture constructor runs with no GL context.
		InvocationHandler none = (p, m, a) -> m.getReturnType() == int.class ? 0
				: m.getReturnType() == boolean.class ? false : null;
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] { GL20.class }, none);
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class[] { Graphics.class }, none);
		Texture texture = new Texture(4, 4, Pixmap.Format.RGBA8888);
		// The saved values go back right away, so later code sees the real GL and graphics again.
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = graphics;
		TextureAtlas atlas = new TextureAtlas();
		TextureRegion plain = atlas.addRegion("name", texture, 0, 0, 1, 1);
		// Both regions share the name "name". Index 2 lets "name_2.png" pick second, while
		// "name.png" picks plain, as the assertions below show.
		TextureAtlas.AtlasRegion second = atlas.addRegion("name", texture, 1, 0, 2, 2);
		second.index = 2;

		String common = "\"visible\":true,\"touchAble\":false,\"ignoreSize\":false,\"tag\":5,";
		String indexed = widget("ImageView", "indexed", common + "\"ZOrder\":2,\"actiontag\":11,"
				+ "\"x\":10,\"y\":20,\"width\":30,\"height\":40,\"anchorPointX\":0.5,\"anchorPointY\":0.5,"
				+ "\"scaleX\":2,\"scaleY\":0.5,\"rotation\":90,\"colorR\":255,\"colorG\":102,\"colorB\":0,\"opacity\":51,"
				+ "\"fileNameData\":{\"path\":\"name_2.png\",\"plistFile\":\"\",\"resourceType\":1}", "");
		// named leaves out touchAble, ignoreSize and tag, and it is hidden.
		String named = widget("ImageView", "named", "\"visible\":false,\"ZOrder\":1,\"actiontag\":12,"
				+ "\"x\":5,\"y\":6,\"width\":7,\"height\":8,\"anchorPointX\":0,\"anchorPointY\":0,"
				+ "\"scaleX\":1,\"scaleY\":1,\"rotation\":0,\"colorR\":255,\"colorG\":255,\"colorB\":255,\"opacity\":255,"
				+ "\"fileNameData\":{\"path\":\"name.png\"}", "");
		// The panel's anchor is its middle, so its 200 x 100 box centred at (300, 400) starts at
		// (200, 350).
		String root = widget("Panel", "root", common + "\"ZOrder\":0,\"actiontag\":10,"
				+ "\"x\":300,\"y\":400,\"width\":200,\"height\":100,\"anchorPointX\":0.5,\"anchorPointY\":0.5,"
				+ "\"scaleX\":1,\"scaleY\":1,\"rotation\":0,\"colorR\":255,\"colorG\":255,\"colorB\":255,\"opacity\":255",
				indexed + "," + named);
		File file = File.createTempFile("export", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), ("{\"designWidth\":480,\"version\":\"1.2.0.1\",\"widgetTree\":" + root + "}").getBytes("UTF-8"));

		Group group = new CocoStudioUIEditor(new FileHandle(file), atlas).createGroup();

		assertEquals("root", group.getName());
		// 300 - 0.5 * 200 = 200 and 400 - 0.5 * 100 = 350.
		assertEquals(200, group.getX(), 0);
		assertEquals(350, group.getY(), 0);
		assertEquals(2, group.getChildren().size);
		Image first = (Image) group.getChildren().get(0);
		Image last = (Image) group.getChildren().get(1);
		// The lower ZOrder comes first even though the export lists it second.
		assertEquals("named", first.getName());
		assertEquals("indexed", last.getName());

		assertSame(plain, ((TextureRegionDrawable) first.getDrawable()).getRegion());
		// named has anchor 0, so it sits at its offset from the panel's anchor point (100, 50):
		// 100 + 5 = 105 and 50 + 6 = 56.
		assertEquals(105, first.getX(), 0);
		assertEquals(56, first.getY(), 0);
		assertEquals(7, first.getWidth(), 0);
		assertEquals(8, first.getHeight(), 0);
		assertFalse(first.isVisible());
		// Full colour channels and an opacity of 255 give white with alpha 1.
		assertEquals(Color.WHITE, first.getColor());

		assertSame(second, ((TextureRegionDrawable) last.getDrawable()).getRegion());
		// Anchored in the middle, against the panel's origin (100, 50).
		assertEquals(95, last.getX(), 0);
		assertEquals(50, last.getY(), 0);
		assertEquals(30, last.getWidth(), 0);
		assertEquals(40, last.getHeight(), 0);
		assertEquals(15, last.getOriginX(), 0);
		assertEquals(20, last.getOriginY(), 0);
		assertEquals(2, last.getScaleX(), 0);
		assertEquals(0.5f, last.getScaleY(), 0);
		// The export's 90 comes out as 360 - 90, because the rotation turns the other way.
		assertEquals(270, last.getRotation(), 0);
		assertTrue(last.isVisible());
		// Each channel is divided by 255: 102 / 255 = 0.4, and an opacity of 51 / 255 = 0.2.
		assertEquals(new Color(1, 0.4f, 0, 0.2f), last.getColor());
	}
}
