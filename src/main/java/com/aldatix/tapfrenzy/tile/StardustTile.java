/*
 * Stardust tile with its own particle effect. When it lands on the bottom row of the world, it is
 * collected and reports its stage-space center to the agent. After 1 s of sweeping, sweepEnd plays
 * the second collect sound.
 */
package com.aldatix.tapfrenzy.tile;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.aldatix.tapfrenzy.GameGlobal;
import com.aldatix.tapfrenzy.Resource;
import com.aldatix.tapfrenzy.World;
import com.aldatix.tapfrenzy.vars.Var;

public class StardustTile extends Tile {

	private float time;
	private ParticleEffect particle;

	public StardustTile(int col, int row, int id) {
		super(col, row, id);
		ParticleEffect effect = Resource.getInstance().getParticle(id - ID_STARDUST_AQUARIUS + Var.PARTICLE_AQUARIUS);
		// Each tile gets its own copy, so its particle state stays separate from the shared
		// effect.
		particle = new ParticleEffect(effect);
	}

	@Override
	public void act(World world, float delta) {
		time += delta;
		// Scaling delta by a random factor in [0, 0.8) keeps the copies out of step.
		particle.update(MathUtils.random(0.8f) * delta);
		super.act(world, delta);
	}

	public void begin() {
		particle.update(MathUtils.random(1.0F));
	}

	public void fall(int step) {
		if (step == 0) {
			fallAgain = true;
		}

	}

	@Override
	public void fallEnd(World world) {
		if (world.horizon == 0 && y == 0) {
			status |= maskSWEEP;
			time = 0;
			world.pendingPlaySound(Var.FX_COLLECT_1);
			// 42 is half the 84-pixel tile, so this is the tile's center; the shared vector is
			// converted and read at once.
			GameGlobal.kVTemp.set(x + 42.0F, y + 42.0F);
			world.localToStageCoordinates(GameGlobal.kVTemp);
			world.agent.touchStardust(GameGlobal.kVTemp.x, GameGlobal.kVTemp.y);
		}
	}

	public ParticleEffect getParticle() {
		return particle;
	}

	@Override
	public boolean isSweepFinish() {
		return time > 1;
	}

	@Override
	public int priority() {
		return 11;
	}

	@Override
	public void sweepEnd(World world) {
		world.pendingPlaySound(Var.FX_COLLECT_2);
	}

}
