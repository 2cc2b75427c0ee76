package com.aldatix.tapfrenzy.utils;

import com.badlogic.gdx.math.Bezier;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class BezierMoveAction extends TemporalAction {
	/**
	 * pos and tmp are static scratch space shared by every instance; each action keeps its own
	 * start, control and end in points.
	 */
	private static final Vector2 pos = new Vector2();
	public static final Vector2 tmp = new Vector2();
	private final Vector2[] points = new Vector2[3];
	{
		for (int i = 0; i < points.length; i++) {
			points[i] = new Vector2();
		}
	}

	public BezierMoveAction(float duration) {
		super(duration);
	}

	public Vector2 getEnd() {
		return points[2];
	}

	public Vector2 getStart() {
		return points[0];
	}

	public void setControl(Vector2 v) {
		points[1].set(v);
	}

	public void setEnd(Vector2 v) {
		points[2].set(v);
	}

	public void setStart(Vector2 v) {
		points[0].set(v);
	}

	@Override
	protected void update(float percent) {
		// Percent 0 yields start and 1 yields end. At 0.5 the result is 0.25*start + 0.5*control +
		// 0.25*end. tmp is scratch space.
		Bezier.quadratic(pos, percent, points[0], points[1], points[2], tmp);
		actor.setPosition(pos.x, pos.y);
	}
}
