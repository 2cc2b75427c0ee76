/*
 * Walks the level map. It finds the BuildingGroup on the stage, scrolls it with synthetic drags
 * and arrow taps, opens a building and checks its level buttons. The centred building is judged by
 * scale. Drags are real MotionEvents sent to the GL view, so they pass through the normal input
 * path.
 */
package com.aldatix.tapfrenzy.actors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import com.aldatix.host.TapFrenzyHost;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.dialog.GamePrepareDialog;
import com.aldatix.tapfrenzy.stages.LevelSelectStage;
import com.aldatix.tapfrenzy.vars.Var;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;

public class BuildingGroupTest extends TapFrenzyHost {
	private BuildingGroup map;

	/** J3: drag and arrows move one building; a building's ten levels show their stars; a locked level is refused, an open one offers its prepare dialog. */
	@Test
	public void browseTheMap() {
		start();
		// Level 13 is current. Level 11 gets score Star[2] and level 12 gets Star[0], which the
		// checks below read as 3 stars and 1 star.
		GameGlobal.pref.setCurrentLevel(13);
		GameGlobal.pref.setScore(11, Var.levels[11].Star[2]);
		GameGlobal.pref.setScore(12, Var.levels[12].Star[0]);
		tap(400, 613); // Play
		assertTrue(stage() instanceof LevelSelectStage);
		for (Actor a : stage().getActors())
			if (a instanceof BuildingGroup)
				map = (BuildingGroup) a;
		int at = centred();
		// Dragging from x 600 to 100 moves to the next building, and from 100 to 600 moves back.
		drag(600, 100);
		assertEquals(at + 1, centred());
		tap(52, 603); // left arrow
		assertEquals(at, centred());
		tap(752, 603); // right arrow
		assertEquals(at + 1, centred());
		drag(100, 600);
		assertEquals(at, centred());
		// At most 16 arrow taps, the number of buildings centred scans, to reach building 1.
		for (int i = 0; i < 16 && centred() != 1; i++)
			tap(centred() > 1 ? 52 : 752, 603); // the arrows
		assertEquals(1, centred());
		tap(map.getChildren().get(1)); // the building shows its levels
		frames(1.5f);
		Array<LevelActor> levels = new Array<>();
		// Only a visible level group at full scale counts, which leaves out one that is still
		// opening or closing.
		for (Actor a : map.getChildren())
			if (a instanceof BuildingGroup.LevelGroup && a.isVisible() && a.getScaleX() == 1)
				for (Actor c : ((BuildingGroup.LevelGroup) a).getChildren())
					if (c instanceof LevelActor)
						levels.add((LevelActor) c);
		assertEquals(10, levels.size);
		for (int i = 0; i < 10; i++)
			assertEquals(11 + i, levels.get(i).getLevel());
		assertEquals(3, stars(levels.get(0)));
		assertEquals(1, stars(levels.get(1)));
		assertEquals(0, stars(levels.get(2)));
		// Level 13, the current one, is not gray. Level 14 is gray, and tapping it opens nothing.
		assertTrue(levels.get(2).bg.region != levels.get(2).gray);
		assertSame(levels.get(3).gray, levels.get(3).bg.region);
		tap(levels.get(3)); // locked
		assertNull(stage().getTopDialog());
		tap(levels.get(1));
		assertTrue(stage().getTopDialog() instanceof GamePrepareDialog);
		// The dialog is for level 12, the second button.
		assertEquals(12, Var.levelId);
	}

	/** The index of the building shown large in the middle. */
	private int centred() {
		// Lets the scroll settle before scales are read.
		frames(0.5f);
		int best = -1;
		for (int i = 0; i < 16; i++) {
			Actor b = map.getChildren().get(i);
			// A strictly larger scale wins, so ties keep the lower index. The result is -1 when no
			// building is visible.
			if (b.isVisible() && (best < 0 || b.getScaleX() > map.getChildren().get(best).getScaleX()))
				best = i;
		}
		return best;
	}

	private int stars(LevelActor l) {
		// Each slot is compared by reference with the filled-star region.
		return (l.star1.region == l.star ? 1 : 0) + (l.star2.region == l.star ? 1 : 0) + (l.star3.region == l.star ? 1 : 0);
	}

	/** A finger drawn across the screen at mid height, from x to x2 (stage coordinates). */
	private void drag(float x, float x2) {
		for (int i = 0; i <= 11; i++) {
			// The first eleven events step from x to x2 in tenths, and the up event comes at x2.
			// For example, 600 to 100 puts i = 3 at 450. y stays at 700.
			Vector2 p = stage().stageToScreenCoordinates(new Vector2(x + (x2 - x) * Math.min(i, 10) / 10, 700));
			long now = SystemClock.uptimeMillis();
			MotionEvent e = MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, p.x, p.y, 0);
			graphics.getView().dispatchTouchEvent(e);
			e.recycle();
			// The time between events lets the gesture see the movement spread over time.
			frames(0.03f);
		}
	}
}
