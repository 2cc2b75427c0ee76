// The start command (README): not a test. `mvn -q test -Dtest=Play -Dsteps="tap 400 613, wait 2, back"`
// launches TapFrenzy through TapFrenzyHost to the main menu, runs the steps (tap X Y in the
// 800 x 1200 stage, back, wait SECONDS), prints after each what a player sees, each button at a
// point a tap reaches (on the game stage also the board, to aim taps), then pauses, stops and
// destroys the activity.
package com.aldatix.host;

import com.aldatix.tapfrenzy.Dialog;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.TargetAgent;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.actors.SettingActor;
import com.aldatix.tapfrenzy.actors.SpriteActor;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import java.lang.reflect.Field;
import org.junit.Test;

public class Play extends TapFrenzyHost {
	@Test
	public void play() throws Exception {
		start();
		show("start");
		for (String step : System.getProperty("steps", "").split(",")) {
			String[] w = step.trim().split("\\s+");
			if (w[0].equals("tap"))
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			else if (w[0].equals("back"))
				back();
			else if (w[0].equals("wait"))
				frames(Float.parseFloat(w[1]));
			else if (step.isBlank())
				continue;
			else
				throw new IllegalArgumentException("unknown step: " + step);
			show(step.trim());
		}
	}

	private void show(String step) throws Exception {
		MyStage s = stage();
		System.out.println("== " + step + ": " + s.getClass().getSimpleName() + (activity.get().isFinishing() ? " (activity finishing)" : ""));
		list(s.getRoot(), "  ");
		System.out.println("  coins " + GameGlobal.pref.getCoins() + ", lives " + GameGlobal.pref.getLifes()
				+ ", level " + GameGlobal.pref.getCurrentLevel());
		if (s instanceof GameStage)
			board(((GameStage) s).getWorld(), ((GameStage) s).getAgent());
	}

	/** Prints the World's visible rows (tile ids, 1-6 blue yellow green red purple gray, . empty) and where to tap each cell. */
	private static void board(World w, TargetAgent a) {
		System.out.printf("  board: status %d, score %d, moves %d, diamonds %d; tap column c, row r at %.0f + 84c, %.0f + 84r%n",
				w.status, a.Score, a.nStep, a.nStardust, w.getX() + 42, w.getY() + 42);
		for (int r = Math.min(8, w.Height - 1 - w.horizon); r >= 0; r--) {
			StringBuilder b = new StringBuilder("    r" + r);
			for (int c = 0; c < w.Width; c++)
				b.append(String.format("%5s", w.tiles[c][r + w.horizon] == null ? "." : w.tiles[c][r + w.horizon].id));
			System.out.println(b);
		}
	}

	/** Prints the dialogs and the buttons (actors with a click or tap listener, also those inside others) a player sees under g, each at a point where a tap reaches it. */
	private void list(Group g, String indent) throws Exception {
		for (Actor a : g.getChildren()) {
			if (!a.isVisible() || a.getScaleX() == 0 || a.getScaleY() == 0 || a.getColor().a == 0)
				continue;
			boolean button = a instanceof SettingActor; // the pause and option dialogs' tiles, clicked through the dialog's listener
			for (Object l : a.getListeners())
				button |= l instanceof ClickListener || l instanceof ActorGestureListener;
			Vector2 p = button ? point(a) : null;
			if (a instanceof Dialog)
				System.out.println(indent + "dialog " + a.getClass().getSimpleName());
			else if (p != null)
				System.out.printf("%sbutton %s %s at %.0f %.0f%n", indent, a.getClass().getSimpleName(), image(a), p.x, p.y);
			if (a instanceof Group)
				list((Group) a, a instanceof Dialog || p != null ? indent + "  " : indent);
		}
	}

	/** A point of the stage where Stage.hit gives a or one of its children: the centre of the area it draws, else the first such point of a 12 x 12 grid over that area; null if there is none. */
	private static Vector2 point(Actor a) {
		Rectangle r = area(a);
		Stage s = a.getStage();
		for (int i = -1; r != null && i < 144; i++) {
			Vector2 p = a.localToStageCoordinates(i < 0 ? r.getCenter(new Vector2())
					: new Vector2(r.x + r.width * (i % 12 + 0.5f) / 12, r.y + r.height * (i / 12 + 0.5f) / 12));
			Actor h = p.x < 0 || p.y < 0 || p.x > s.getWidth() || p.y > s.getHeight() ? null : s.hit(p.x, p.y, true);
			if (h != null && h.isDescendantOf(a))
				return p;
		}
		return null;
	}

	/** The area a draws, in its own coordinates: its size, or for a group without one its visible children's bounds. */
	private static Rectangle area(Actor a) {
		if (!(a instanceof Group) || a.getWidth() > 0 && a.getHeight() > 0)
			return new Rectangle(0, 0, a.getWidth(), a.getHeight());
		Rectangle r = null;
		for (Actor c : ((Group) a).getChildren()) {
			Rectangle b = c.isVisible() ? area(c) : null;
			for (int k = 0; b != null && k < 4; k++) {
				Vector2 v = c.localToParentCoordinates(new Vector2(b.x + b.width * (k & 1), b.y + b.height * (k >> 1)));
				r = r == null ? new Rectangle(v.x, v.y, 0, 0) : r.merge(v);
			}
		}
		return r;
	}

	/** The name of the atlas region an Image or SpriteActor (or the first of them in a Group) draws. */
	private static String image(Actor a) throws Exception {
		Object r = null;
		if (a instanceof SettingActor)
			a = ((Group) a).getChildren().peek();
		if (a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable)
			r = ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion();
		if (a instanceof SpriteActor) {
			Field f = SpriteActor.class.getDeclaredField("region");
			f.setAccessible(true);
			r = f.get(a);
		}
		if (a instanceof Group)
			for (Actor c : ((Group) a).getChildren()) {
				String name = image(c);
				if (name != null)
					return name;
			}
		return r instanceof AtlasRegion ? ((AtlasRegion) r).name : r != null ? "(unnamed region)" : null;
	}
}
