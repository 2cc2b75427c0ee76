// Stands in for the phone around TapFrenzy: Robolectric runs the activity and its lifecycle, and
// this class does the GL thread's part (surface size, frames through AndroidGraphics) and the touch
// screen and back key (MotionEvents and KeyEvents to the activity's view, read by AndroidInput).
// Base class for the tests and for Play.
package com.aldatix.host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import com.aldatix.TapFrenzy;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.MyStage;
import com.aldatix.tapfrenzy.actors.LevelActor;
import com.aldatix.tapfrenzy.dialog.GamePrepareDialog;
import com.aldatix.tapfrenzy.stages.GameStage;
import com.aldatix.tapfrenzy.stages.MainMenuStage;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public abstract class TapFrenzyHost {
	protected ActivityController<TapFrenzy> activity;
	protected AndroidGraphics graphics;

	/** Launches TapFrenzy (create, start, resume, visible: its window laid out gives the surface size) and runs frames until the main menu shows, at most 30 s. */
	protected void start() {
		// every music track lasts an hour (with the default second, looping tracks pile up events)
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		activity = Robolectric.buildActivity(TapFrenzy.class).create().start().resume().visible();
		graphics = (AndroidGraphics) activity.get().getGraphics();
		graphics.setGL20(Gpu.gl20);
		View view = graphics.getView();
		graphics.onSurfaceChanged(Gpu.gl10, view.getWidth(), view.getHeight());
		for (int i = 0; i < 300 && !(stage() instanceof MainMenuStage); i++)
			frames(0.1f);
	}

	/** Runs frames (about 60 a second) and the main looper for the given wall-clock time. */
	protected void frames(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			long t = System.nanoTime();
			LockSupport.parkNanos(16000000);
			graphics.onDrawFrame(Gpu.gl10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(System.nanoTime() - t));
		} while (System.nanoTime() < end);
	}

	/** Touches and releases the screen at (x, y) of the current stage (800 x 1200, y up). */
	protected void tap(float x, float y) {
		Vector2 p = stage().stageToScreenCoordinates(new Vector2(x, y));
		touch(MotionEvent.ACTION_DOWN, p);
		frames(0.1f);
		touch(MotionEvent.ACTION_UP, p);
		frames(0.5f);
	}

	/** Taps the centre of an actor. */
	protected void tap(Actor a) {
		Vector2 c = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
		tap(c.x, c.y);
	}

	/** Runs frames until the condition holds; fails after 15 s. */
	protected void until(BooleanSupplier condition) {
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++)
			frames(0.1f);
		assertTrue(condition.getAsBoolean());
	}

	/** From the main menu, with levels up to reached unlocked, opens the map and taps the level on its building, then Play. */
	protected void open(int reached, int level) {
		GameGlobal.pref.setCurrentLevel(reached);
		Var.levelId = 0; // as in a fresh process: the map opens at the building of the reached level
		tap(400, 613);
		frames(1);
		tap(400, 603);
		frames(1);
		tapLevel(level);
		frames(1);
		assertTrue(stage().getTopDialog() instanceof GamePrepareDialog);
		tap(649, 543);
	}

	/** Taps the level's button on the map's open building. */
	protected void tapLevel(int level) {
		for (LevelActor a : all(stage().getRoot(), LevelActor.class, new ArrayList<>()))
			if (a.getLevel() == level && a.isVisible())
				tap(a);
	}

	protected GameStage game() {
		return (GameStage) stage();
	}

	/** Every actor of the type below g, added to found. */
	protected static <T extends Actor> List<T> all(Group g, Class<T> type, List<T> found) {
		for (Actor a : g.getChildren()) {
			if (type.isInstance(a))
				found.add(type.cast(a));
			else if (a instanceof Group)
				all((Group) a, type, found);
		}
		return found;
	}

	/** Presses and releases the back key. */
	protected void back() {
		View view = graphics.getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(0.5f);
	}

	private void touch(int action, Vector2 p) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, p.x, p.y, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	/** The stage SingleScreen shows now (the one taking input). */
	protected MyStage stage() {
		return (MyStage) Gdx.input.getInputProcessor();
	}

	/** Pauses the activity while a GL thread runs frames, as on a phone (a finishing one disposes the game there), then stops and destroys it. */
	@After
	public void end() throws InterruptedException {
		if (activity == null)
			return;
		AtomicBoolean running = new AtomicBoolean(true);
		Thread gl = new Thread(() -> {
			while (running.get()) {
				graphics.onDrawFrame(Gpu.gl10);
				LockSupport.parkNanos(16000000);
			}
		});
		gl.start();
		activity.pause();
		running.set(false);
		gl.join();
		activity.stop().destroy();
	}
}
