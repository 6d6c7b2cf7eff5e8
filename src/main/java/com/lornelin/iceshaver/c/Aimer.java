/*
 * Turns touch gestures into a rotating aim ring around a fixed point. While waiting, it watches
 * for a touch-down near the ring's current line. After that, each move that turns the line
 * clockwise adds to the angle, damages the skater and charges the slider. Lifting the finger, or a
 * charge the slider refuses, releases the slider and returns to waiting.
 */
package com.lornelin.iceshaver.c;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lornelin.iceshaver.com.SoundPlayer;
import com.lornelin.iceshaver.com.TouchInput;

public class Aimer extends Actor {
	public double angle;
	public boolean aiming;
	boolean hit;
	int swing, cooldown;
	static final Rect hitRect = new Rect(256, 96, 384, 224);
	
	public void resetAim() {
		swing = 0;
		angle = 0;
	}
	
	public void start() {
		posX = 300*256;
		posY = 152*256;
		cooldown = 0;
		resetAim();
		setState(0);
		aiming = true;
		hit = false;
		active = true;
	}
	
	public void stop() {
		depth = 10;
		active = false;
	}
	
	@Override
	public void update() {
		int _x, _y;
		switch (state) {
		case 0:
			if (aiming) {
				if (TouchInput.downCount > 0) {
					MotionEvent e = TouchInput.downEvents[TouchInput.downCount - 1];
					_x = (int)(e.getX() - (posX >> 8));
					_y = (int)(e.getY() - (posY >> 8));
					// The aim line has no direction, so the difference is folded into (-π/2, π/2),
					// and a touch within π/8 of either end counts.
					double tgt = Math.atan2(_y, _x) - angle;
					while (tgt >= Math.PI / 2) { tgt -= Math.PI; }
					while (tgt <= -Math.PI / 2) { tgt += Math.PI; }
					if (Math.abs(tgt) < Math.PI / 8) {
						double dist = Math.pow(_x, 2) + Math.pow(_y, 2);
						// This accepts squared distances below 10404 + 14400 = 24804, about 157
						// px. For example, a touch 100 px out along the line gives 10000 and hits.
						if (Math.abs(102*102 - dist) < 60*60 * 4) {
							hit = true;
							Director.skater.enterSwing();
							setState(1);
							return;
						}
					}
				}
			}
			break;
		case 1:
			MotionEvent e = null;
			if (TouchInput.moveCount > 0) {
				e = TouchInput.moveEvents[TouchInput.moveCount - 1];
			}
			if (TouchInput.upCount > 0) {
				e = TouchInput.upEvents[TouchInput.upCount - 1];
				hit = false;
			}
			
			if (e != null) {
				_x = (int)(e.getX() - (posX >> 8));
				_y = (int)(e.getY() - (posY >> 8));
				double tgt = Math.atan2(_y, _x) - angle;
				while (tgt >= Math.PI / 2) { tgt -= Math.PI; }
				while (tgt <= -Math.PI / 2) { tgt += Math.PI; }
				if (tgt > 0) {
					// The post-decrement from 0 plays the sound at once and then resets to 4, so
					// it repeats at most every fifth turning move.
					if (cooldown-- == 0) {
						SoundPlayer.play(4);
						cooldown = 4;
					}
					angle += tgt;
					swing = (int)(Math.toDegrees(tgt) * 2);
					Director.skater.onDamage(swing);
					if (!Director.slider.charge(swing) ) {
						hit = false;
					}
				}
				if (hit == false) {
					Director.slider.release();
					setState(0);
				}
			}
			if (swing > 0) {
				swing -= 10;
			}
			break;
		}
		tick++;
	}
	
	@Override
	public void draw(Canvas canvas) {
		Skater.drawAim(canvas, posX, posY, angle);
	}
}
