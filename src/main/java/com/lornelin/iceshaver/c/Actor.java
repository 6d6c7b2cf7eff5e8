/*
 * Base for objects that have their own per-frame update and draw; setState switches state and
 * zeroes tick, so any timing inside a state counts from the switch.
 */
package com.lornelin.iceshaver.c;

import android.graphics.Canvas;

/**
 * Positions are fixed point with 8 fractional bits. setState restarts tick at 0.
 */
public abstract class Actor {
	static final DepthComparator DEPTH_ORDER = new DepthComparator();
	
	public int posX, posY;
	public int targetX, targetY;
	public int vel, step;
	public int tick, duration;
	public int depth, state;
	public boolean active;
	
	public void setState(int _state) {
		state = _state;
		tick = 0;
	}
	
	public abstract void update();
	
	public abstract void draw(Canvas canvas);
}
