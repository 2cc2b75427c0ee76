/*
 * Checks that a key frame draws each bitmap of an XFL frame into a target box. An Xfl is
 * serialised to a temporary file, loaded back through an AssetManager with SerializedXflLoader,
 * and wrapped in an FAnimation with a map from names to regions. It is then drawn on a Batch proxy
 * that records every draw, with a copy of its transform and the batch alpha at that moment.
 * assertDraw maps the region's corners through that transform to check place and scale.
 */
package com.rallario.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Affine2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader;
import com.rallario.animation.xfl.Xfl;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import org.junit.Test;

public class KFrameTest {

	/** A region of the given size; no texture, so no GL. */
	static TextureRegion region(final int w, final int h) {
		// Width and height come from the arguments. The region has no texture, which the recording
		// batch never reads.
		return new TextureRegion() {
			public int getRegionWidth() { return w; }
			public int getRegionHeight() { return h; }
		};
	}

	/** Each draw(region, width, height, transform): the region, width, height, transform, batch alpha. */
	final ArrayList<Object[]> draws = new ArrayList<Object[]>();
	final Color color = new Color(1, 1, 1, 0.8f);
	final Batch batch = (Batch) Proxy.newProxyInstance(Batch.class.getClassLoader(), new Class[] { Batch.class },
			(proxy, method, args) -> {
				if (method.getName().equals("getColor")) return color;
				if (method.getName().equals("setColor")) color.set((Float) args[0], (Float) args[1], (Float) args[2], (Float) args[3]);
				// The transform is copied so that a later change to the passed object cannot alter
				// the record. Alpha is read now, so a later setColor does not change it.
				if (method.getName().equals("draw")) draws.add(new Object[] { args[0], args[1], args[2], new Affine2((Affine2) args[3]), color.a });
				return null;
			});

	void assertDraw(int i, TextureRegion region, float w, float h, float x0, float y0, float x1, float y1, float alpha) {
		Object[] d = draws.get(i);
		assertSame(region, d[0]);
		assertEquals(w, (Float) d[1], 1e-4f);
		assertEquals(h, (Float) d[2], 1e-4f);
		Affine2 t = (Affine2) d[3];
		// The corners (0, 0) and (w, h) of the region, mapped to the stage, fix both its place and
		// its scaled size.
		Vector2 p = new Vector2(0, 0), q = new Vector2(w, h);
		t.applyTo(p);
		t.applyTo(q);
		assertEquals(new Vector2(x0, y0), p);
		assertEquals(new Vector2(x1, y1), q);
		assertEquals(alpha, (Float) d[4], 1e-6f);
	}

	@Test
	public void loadedXflDrawsItsBitmapsIntoTheBox() throws Exception {
		// The top layer comes first in XFL: "b" (scaled 2, at 50,0) is drawn over "a" (at 10,20, alpha 0.5).
		Xfl xfl = new Xfl(new XmlReader().parse("<DOMDocument width=\"100\" height=\"100\"><timelines><DOMTimeline><layers>"
				+ "<DOMLayer><frames><DOMFrame index=\"0\"><elements>"
				+ "<DOMBitmapInstance libraryItemName=\"b\"><matrix><Matrix a=\"2\" d=\"2\" tx=\"50\"/></matrix></DOMBitmapInstance>"
				+ "</elements></DOMFrame></frames></DOMLayer>"
				+ "<DOMLayer><frames><DOMFrame index=\"0\"><elements>"
				+ "<DOMBitmapInstance libraryItemName=\"folder/a.png\"><matrix><Matrix tx=\"10\" ty=\"20\"/></matrix>"
				+ "<color><Color alphaMultiplier=\"0.5\"/></color></DOMBitmapInstance>"
				+ "<DOMBitmapInstance libraryItemName=\"nothing\"/><DOMBitmapInstance libraryItemName=\"none\"/>"
				+ "</elements></DOMFrame></frames></DOMLayer>"
				+ "</layers></DOMTimeline></timelines></DOMDocument>"));
		File file = File.createTempFile("test", ".xfl");
		file.deleteOnExit();
		// ObjectOutputStream needs Xfl to be Serializable.
		try (ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(file))) {
			os.writeObject(xfl);
		}
		// FileHandle::new resolves the path as given, so the absolute temp path loads.
		AssetManager manager = new AssetManager(FileHandle::new);
		manager.setLoader(Xfl.class, new SerializedXflLoader(FileHandle::new));
		manager.load(file.getPath(), Xfl.class);
		manager.finishLoading();

		TextureRegion a = region(20, 10), b = region(10, 10);
		HashMap<String, TextureRegion> map = new HashMap<String, TextureRegion>();
		map.put("a", a);
		map.put("b", b);
		// "folder/a.png" finds "a", as the draw of a shows. "nothing" maps to null and "none" is
		// missing, and neither is drawn, so only two draws follow.
		map.put("nothing", null);
		FAnimation animation = new FAnimation(manager.get(file.getPath(), Xfl.class), map, 100, 100, 0);
		assertEquals(1, animation.keyFrames.length);

		// The 100 x 100 stage into a 50 x 50 box at (200, 300): half size, Flash's top edge at y 350.
		animation.keyFrames[0].draw(batch, 200, 300, 50, 50);
		assertEquals(2, draws.size());
		// a, from the bottom layer, is drawn first. It spans x from 200 + 0.5 * 10 = 205 to 215,
		// with its top at 350 - 0.5 * 20 = 340 and its bottom at 340 - 0.5 * 10 = 335. Its alpha
		// is 0.8 * 0.5 = 0.4.
		assertDraw(0, a, 20, 10, 205, 335, 215, 340, 0.4f);
		// b: its scale is 2 * 0.5 = 1, so it spans x from 200 + 0.5 * 50 = 225 to 235 and y from
		// 340 to 350.
		assertDraw(1, b, 10, 10, 225, 340, 235, 350, 0.8f);
		// After the frame, the batch colour is back to its alpha of 0.8.
		assertEquals(new Color(1, 1, 1, 0.8f), color);

		// A zero box: own size, Flash's origin at (x, y).
		animation.getKeyFrame(0).draw(batch, 0, 1200, 0, 0);
		// Scale is 1 with the origin at (0, 1200). a spans x from 10 to 30 and y from 1200 - 20 =
		// 1180 down to 1170. b, scaled 2, spans x from 50 to 70 and y from 1180 to 1200.
		assertDraw(2, a, 20, 10, 10, 1170, 30, 1180, 0.4f);
		assertDraw(3, b, 10, 10, 50, 1180, 70, 1200, 0.8f);
		manager.dispose();
	}
}
