/*
 * A scene2d action that, on each update, shifts its actor by a vector of length radius whose
 * direction turns once around the circle over the duration, starting from a random phase.
 */
package com.aldatix.tapfrenzy.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class CircularMoveAction extends TemporalAction {
	private float angle;
	private final float radius;
	private final float phase;

	public CircularMoveAction(float radius, float duration) {
		super(duration);
		this.radius = radius;
		// Random start phase in [0, π).
		this.phase = MathUtils.random(MathUtils.PI);
	}

	@Override
	protected void update(float percent) {
		// percent runs from 0 to 1, so angle sweeps one full turn starting at phase. With phase 0
		// and percent 0.25 the angle is π/2 and the offset is (0, radius).
		angle = 2 * MathUtils.PI * percent + phase;
		final float x = MathUtils.cos(angle) * radius;
		final float y = MathUtils.sin(angle) * radius;
		// The offset is added to the current position on every update. Movement therefore
		// accumulates instead of tracing a fixed circle.
		actor.setPosition(x + actor.getX(), y + actor.getY());
	}

}
