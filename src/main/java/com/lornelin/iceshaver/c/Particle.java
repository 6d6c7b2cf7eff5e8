/*
 * A pooled particle. spawn places it on an ellipse around a point and gives it a random drift;
 * update then moves it with jitter and gravity, fades it, and deactivates it once its life is
 * over.
 */
package com.lornelin.iceshaver.c;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lornelin.iceshaver.com.Sprites;

public class Particle extends Actor {
	Paint paint = new Paint();
	double driftAngle, driftSpeed;
	/**
	 * Shared by all particles and advanced on each spawn, so consecutive spawns walk around the
	 * ellipse with a changing radius.
	 */
	static double addAngle, addPos;
	
	int srcX, width, height;
	
	public void spawn(int type, int x, int y, double angle, double speed, int life) {
		// The radius runs from 0 to 2048, which is 0 to 8 px.
		int r = (int) (256*4 * (1 + Math.cos(addAngle)));
		vel = 0;
		width = height = 16;
		switch (type) {
		case 0:
			posX = (int)(x + r * Math.cos(addPos));
			posY = (int)(y + r * 3 * Math.sin(addPos));
			addPos += 2 * Math.PI / 50;
			addAngle += 1.0;
			srcX = Math.random() < 0.8 ? 544 : 560;
			break;
		case 1:
			r += 2048;
			posX = (int)(x + Math.cos(addPos) * r * 3.0);
			posY = (int)(y + r * Math.sin(addPos));
			addPos += Math.PI / 12;
			addAngle += 2.0;
			srcX = 72 * 2*4;
			break;
		}
		double third = speed / 3;
		driftAngle = angle + (Math.random() - 0.5);
		driftSpeed = third + Math.random() * third;
		
		tick= 0;
		duration = life;
		paint.setAlpha(255);
		setState(1);
		active = true;
	}
	
	@Override
	public void update() {
		switch (state) {
		case 1:
			setState(2);
			break;
		case 2:
			double dir = driftAngle + Math.random() * 0.4 - 0.2;
			posX += driftSpeed * Math.cos(dir);
			posY += driftSpeed * Math.sin(dir);
			posY += vel;
			vel += 24*20;
			// Fades from 255 at tick 0 to 128 at the end. For example, life 15 at tick 5 gives 128
			// + 10*127/15 = 212.
			int alpha = 128 + (duration - tick) * 127 / duration;
			paint.setAlpha(alpha);
			if (tick >= duration) {
				setState(0);
				active = false;
				break;
			}
		// State 2 falls through to here so that tick advances.
		default:
			tick++;
			break;
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (state == 2) {
			int _x = posX >> 8;
			int _y = posY >> 8;
			Sprites.drawSheet(canvas, 0, _x - (width >> 1), _y - (height >> 1), srcX, 40*4 * 4, width, height, paint);
		}
	}
}
