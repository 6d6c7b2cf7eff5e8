/*
 * Holds a fixed pool of 640 particles and updates and draws only the active ones. spawnParticle
 * reuses the first inactive particle and drops the request when none is free.
 */
package com.lornelin.iceshaver.c;

import android.graphics.Canvas;

public class ParticleSystem extends Actor {
	static final int NUM_PARTICLES = 160 * 4;
	
	public Particle[] particles = new Particle[NUM_PARTICLES];
	
	public static void spawnParticle(int type, int _x, int _y, double angle, double speed, int life) {
		Particle p = (Particle)Director.findInactive(Director.particleSystem.particles);
		if (p != null) {
			p.spawn(type, _x, _y, angle, speed, life);
		}
	}
	
	/**
	 * This must run before any spawn, update or draw, since the array entries start null.
	 */
	public void initPool() {
		for (int i = 0 ; i < NUM_PARTICLES ;i ++) {
			particles[i] = new Particle();
		}
		depth = 10;
		active = true;
	}
	
	@Override
	public void update() {
		for (Particle p : particles) {
			if (p.active) {
				p.update();
			}
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		for (Particle p : particles) {
			if (p.active) {
				p.draw(canvas);
			}
		}
	}
}
