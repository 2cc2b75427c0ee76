package com.aldatix.tapfrenzy.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public class CirclarMoveAction extends TemporalAction {
	private float degree;
	private final float radius;
	private final float delta;

	public CirclarMoveAction(float radius, float duration) {
		super(duration);
		this.radius = radius;
		// Random start phase in [0, π).
		this.delta = MathUtils.random(MathUtils.PI);
	}

	@Override
	protected void update(float percent) {
		degree = 2 * MathUtils.PI * percent + delta;
		final float x = MathUtils.cos(degree) * radius;
		final float y = MathUtils.sin(degree) * radius;
		// The offset is added to the current position on every update. Movement therefore
		// accumulates instead of tracing a fixed circle.
		actor.setPosition(x + actor.getX(), y + actor.getY());
	}

}
