/*
 * Spawns a firework particle effect of a random colour every 0.8 seconds of actor time and draws
 * each one until it finishes. act adds up delta in duration. Once it reaches the threshold, act
 * takes an effect from one of five pools, places it at a random point and appends it to
 * particleChildren. draw advances and renders every effect in that array and drops the ones that
 * report completion. The actor has zero bounds, so it takes no space or input of its own.
 */
package com.yg.xmxx.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.yg.xmxx.Game;

public class MenuFirework extends Actor {

	/**
	 * Starts at the threshold, so the first act call spawns a firework at once instead of after
	 * 0.8 seconds.
	 */
	private float duration = 0.8f;
	/**
	 * Live effects in spawn order. It is a SnapshotArray so that draw can remove finished effects
	 * while it iterates the snapshot returned by begin().
	 */
	private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren = new SnapshotArray<ParticleEffectPool.PooledEffect>(true, 4, ParticleEffectPool.PooledEffect.class);
	
	private ParticleEffect effect_blue;
	private ParticleEffect effect_green;
	private ParticleEffect effect_purple;
	private ParticleEffect effect_red;
	private ParticleEffect effect_yellow;
	
	private ParticleEffectPool effectPool_blue;
	private ParticleEffectPool effectPool_green;
	private ParticleEffectPool effectPool_purple;
	private ParticleEffectPool effectPool_red;
	private ParticleEffectPool effectPool_yellow;
	
	public MenuFirework() {
		
		setBounds(0, 0, 0, 0);
		
		effect_blue   = new ParticleEffect();
		effect_green  = new ParticleEffect();
		effect_purple = new ParticleEffect();
		effect_red    = new ParticleEffect();
		effect_yellow = new ParticleEffect();
		
		// The particle directory is passed as the image folder, so the textures each effect file
		// names are looked up there.
		effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
		effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
		effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
		effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
		effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));
		
		// Each pool starts with capacity 1 and keeps at most 5 freed effects; obtain builds a new
		// copy of the loaded template whenever none is free.
		effectPool_blue   = new ParticleEffectPool(effect_blue, 1, 5);
		effectPool_green  = new ParticleEffectPool(effect_green, 1, 5);
		effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
		effectPool_red    = new ParticleEffectPool(effect_red, 1, 5);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
		
	}
	
	private void showRandomParticleEffect() {
		
		PooledEffect p = randomParticleEffectColor();
		
		// MathUtils.random(int, int) is inclusive, so x is a whole number in 40..440 and y in
		// 570..760, then widened to float.
		float x = MathUtils.random(40, 440);
		float y = MathUtils.random(570, 760);
		
		p.setPosition(x, y);
		particleChildren.add(p);
		
	}

	private PooledEffect randomParticleEffectColor() {
		
		PooledEffect effect;
		
		// The inclusive range 1..5 picks each colour with equal chance, so the default branch
		// cannot be reached while the range stays 1..5.
		switch (MathUtils.random(1, 5)) {
		case 1:
			effect = effectPool_blue.obtain();
			break;
		case 2:
			effect = effectPool_green.obtain();
			break;
		case 3:
			effect = effectPool_purple.obtain();
			break;
		case 4:
			effect = effectPool_red.obtain();
			break;
		case 5:
			effect = effectPool_yellow.obtain();
			break;
		default:
			effect = effectPool_blue.obtain();
		}
		
		return effect;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		PooledEffect[] effects = particleChildren.begin();
		for (int i = 0, n = particleChildren.size; i < n; i++) {
			PooledEffect effect = effects[i];
			// Effects advance here, not in act, by the frame time from Game.graphics.
			effect.draw(batch, Game.graphics.getDeltaTime());
			if (effect.isComplete()) {
				// Removal by identity changes only the live array. The loop keeps reading the
				// snapshot and the size n captured before it, so no entry is skipped.
				particleChildren.removeValue(effect, true);
			}
		}
		// end must pair with begin so that later changes to the array can stop copying the backing
		// storage.
		particleChildren.end();
		
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		
		duration += delta;
		// duration is reset to zero rather than reduced by 0.8, so time past the threshold is
		// dropped. For example, with delta 0.5 the sum goes 1.3 (spawn, reset), then 0.5, then 1.0
		// (spawn), so fireworks come every second.
		if (duration >= 0.8f) {
			showRandomParticleEffect();
			randomPlaySound();
			duration = 0;
		}
		
	}

	private void randomPlaySound() {
		
	}
	
}
