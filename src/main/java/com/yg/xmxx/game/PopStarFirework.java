/*
 * Plays queued fireworks. add raises a pending count, and act releases one random-coloured pooled
 * particle effect every 0.6 seconds while the count is positive. draw then advances and renders
 * each live effect and drops it from the list once it completes.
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

public class PopStarFirework extends Actor {

	/**
	 * Starts at the interval, so the first queued firework appears on the next act call without
	 * waiting.
	 */
	private float duration = 0.6F;
	private int waitShowSum = 0;
	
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
	private SnapshotArray<PooledEffect> particleChildren = new SnapshotArray<PooledEffect>(true, 4, PooledEffect.class);
	
	public PopStarFirework() {
		// Zero size, so the actor covers no hit area and takes no touches.
		this.setBounds(0, 0, 0, 0);
		
		effect_blue     = new ParticleEffect();
		effect_green    = new ParticleEffect();
		effect_purple   = new ParticleEffect();
		effect_red      = new ParticleEffect();
		effect_yellow   = new ParticleEffect();
		effect_blue  .load(Game.files.internal("particle/firework_blue"),Game.files.internal("particle"));
		effect_green .load(Game.files.internal("particle/firework_green"),Game.files.internal("particle"));
		effect_purple.load(Game.files.internal("particle/firework_purple"),Game.files.internal("particle"));
		effect_red   .load(Game.files.internal("particle/firework_red"),Game.files.internal("particle"));
		effect_yellow.load(Game.files.internal("particle/firework_yellow"),Game.files.internal("particle"));
		
		// Each colour pool starts with room for one effect and keeps at most five freed effects.
		effectPool_blue     = new ParticleEffectPool(effect_blue,1,5);
		effectPool_green    = new ParticleEffectPool(effect_green,1,5);
		effectPool_purple   = new ParticleEffectPool(effect_purple,1,5);
		effectPool_red      = new ParticleEffectPool(effect_red,1,5);
		effectPool_yellow   = new ParticleEffectPool(effect_yellow,1,5);
	}
	
	public void add(int sum) {
		waitShowSum += sum;
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// begin/end on the SnapshotArray lets removeValue run inside the loop without disturbing
		// the array being iterated.
		PooledEffect[] children = particleChildren.begin();
		for (int i = 0, n = particleChildren.size; i < n; i++) {
			PooledEffect effect = children[i];
			// Effects are advanced by the frame delta from Game.graphics, not by act's delta.
			effect.draw(batch, Game.graphics.getDeltaTime());
			if (effect.isComplete()) {
				particleChildren.removeValue(effect, true);
			}
		}
		particleChildren.end();
		
	}
	
	private void showRandomParticleEffect() {
		PooledEffect effect = randomParticleEffectColor();
		// Bursts land in a band across the upper screen: x from 40 to 440, y from 570 to 760.
		float x = MathUtils.random(40, 440);
		float y = MathUtils.random(570, 760);
		effect.setPosition(x, y);
		particleChildren.add(effect);
	}
	
	private PooledEffect randomParticleEffectColor() {
		PooledEffect effect;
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
			break;
		}
		
		return effect;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		duration += delta;
		
		// Only one firework is released per interval, so add(3) spreads three bursts over at least
		// 1.2 seconds after the first.
		if(duration >= 0.6F&&waitShowSum > 0) {
			showRandomParticleEffect();
			randomPlaySound();
			duration = 0F;
			--waitShowSum;
		}
	}
	private void randomPlaySound(){
	}

}
