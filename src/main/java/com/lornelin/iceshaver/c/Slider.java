/*
 * Runs a slider that enters, takes charge from the aimer's swings, can flip, then scores and
 * leaves. launch slides it in from the left (state 1). State 2 waits for charge, or for a tap that
 * flips it (state 5). release scores and holds it (state 7) before settle moves it out (state 3)
 * and deactivates it. Too many over-full charges crash it (state 6). Positions are in 1/256 px and
 * angle is in degrees.
 */
package com.lornelin.iceshaver.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.lornelin.iceshaver.com.Resources;
import com.lornelin.iceshaver.com.SoundPlayer;
import com.lornelin.iceshaver.com.Sprites;
import com.lornelin.iceshaver.com.TouchInput;
import com.lornelin.iceshaver.scene.GameScene;

public class Slider extends Actor {
	double endAngle, spin, angle;
	boolean cancelled, launched;
	int charge, bounces, waitCount;
	float scale;
	static public int maxCharge = 10000;
	static public int chargeThreshold = 6000;
	static public int waitLimit = 40;
	static public int bitmapWidth = 88*2;
	static public int bitmapHeight = 80*2;
	static public int srcX = 0, srcY = 0;
	static public int pivotX = 88, pivotY = 112;
	static public int srcWidth = 88*2, srcHeight = 126;
	static public int gaugeSrcX = 88*2, gaugeSrcY = 0;
	static public int gaugeOffsetY = -16*2, dstCenter = 64*2;
	static public int bottomY = 78*2, bottomOffset = 0;
	static public int sheetWidth = 128*2, sheetHeight = 112*2;
	static public int frameWidth = 88*2, frameX = 0;
	static public int frameHeight = 88*2;
	static Bitmap canvasBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
	Matrix transform = new Matrix();
	Paint paint = new Paint();
	Rect srcRect = new Rect(), dstRect = new Rect();
	
	/**
	 * Copies the slider image into canvasBitmap; until this runs, draw shows a transparent bitmap.
	 */
	public static void renderCanvas() {
		Canvas c = new Canvas(canvasBitmap);
		Sprites.drawSheet(c, 0, 0, 0, srcX, srcY, bitmapWidth, bitmapHeight);
	}
	
	public boolean isGrounded() {
		// Each flip adds 180 degrees and is reduced mod 360, so from 0 the slider alternates
		// between 180 (not grounded) and 0.
		return (int)angle == 0;
	}
	
	public boolean charge(int v) {
		boolean ok = true;
		if (state != 2) {
			return false;
		}
		if (isGrounded()) {
			// Integer division drops small swings: v of 37 adds 3*50 = 150, and any v below 10
			// adds nothing.
			charge += v / 10 * 50;
			if (charge > chargeThreshold) {
				int _y = posY - 24 * 1280;
				spawnBurst(posX, _y, Math.sin(tick) * Math.PI / 2 + Math.PI / 2, 12*1000, 10);
			}
			if (charge > maxCharge) {
				int _y = posY - 24 * 1280;
				spawnBurst(posX, _y, Math.sin(tick) * Math.PI / 2 + Math.PI / 2, 7*1000, 20);
				charge = maxCharge;
				// The ninth over-full charge crashes and returns false, which makes the aimer
				// release.
				if (++bounces > 8) {
					crash();
					ok = false;
				}
			}
		}
		else {
			int _y = posY - 20 * 1280;
			spawnBurst(posX, _y, Math.sin(tick) * Math.PI / 2 + Math.PI / 2, 7*1000, 20);
		}
		return ok;
	}
	
	public void launch(int tx, int ty, float t_scale, float t_angle) {
		SoundPlayer.play(2);
		scale = t_scale;
		targetX = tx;
		targetY = ty;
		// Places the pivot so the scaled bitmap's right edge sits at x 0; at scale 1 that is -88
		// px, or -22528.
		posX = (int)(-scale * (bitmapWidth - pivotX)) << 8;
		posY = targetY;
		bounces = 0;
		duration = 4;
		// The step is an integer, so case 1 snaps to targetX at the end to absorb the remainder.
		step = (targetX - posX) / duration;
		angle = t_angle;
		charge = 0;
		setState(1);
		cancelled = false;
		launched = true;
		active = true;
	}
	
	public void release() {
		final double ratio = (double)charge / maxCharge;
		final int add = charge / 100;
		int reaction = 0;
		// The launched flag makes scoring happen only once per launch.
		if (launched) {
			launched = false;
			if (ratio > 0.70) {
				reaction++;
			}
			if (ratio > 0.82) {
				reaction++;
			}
			if (ratio > 0.96) {
				reaction++;
				if (!cancelled) {
					SoundPlayer.play(3);
				}
			}
			if (cancelled) {
				SoundPlayer.play(1);
				reaction = 0;
			} else {
				// Example: charge 9000 gives a ratio of 0.9 and a reaction of 2, adding 9000*12 +
				// 90 = 108090.
				GameScene.score += charge * (reaction + 10) + add;
			}
			Director.skater.enterPose(reaction);
			duration = 10;
			setState(7);
		}
	}
	
	public void settle() {
		// Puts the scaled bitmap's left edge at x 480 px.
		targetX = (int)(240 * 2 + scale * pivotX);
		targetX <<= 8;
		duration = 3;
		step = (targetX - posX) / duration;
		setState(3);
	}
	
	public void crash() {
		cancelled = true;
		// update adds one per tick while cancelled, so state 6 releases 30 ticks later, when
		// waitCount reaches 40.
		waitCount = 10;
		Resources.vibrate(300);
		setState(6);
	}
	
	public void prepare() {
		scale = 1;
		depth = 50;
	}
	
	@Override
	public void update() {
		int tx, ty;
		switch (state) {
		case 1:
			posX += step;
			if (tick >= duration) {
				posX = targetX;
				setState(2);
				return;
			}
			break;
		case 2:
			if (charge == 0) {
				if (TouchInput.downCount > 0) {
					MotionEvent e = TouchInput.downEvents[TouchInput.downCount - 1];
					tx = (int)Math.abs(e.getX() - (posX >> 8));
					ty = (int)Math.abs(e.getY() - (posY >> 8));
					// Flips only before any charge, and only for a tap within 64 px across and 112
					// px up or down of the position.
					if (tx < 64 && ty < 112) {
						targetY = posY;
						vel = -20*256;
						endAngle = angle + 180;
						spin = 20;
						setState(5);
						return;
					}
				}
			}
			break;
		case 3:
			posX += step;
			if (tick >= duration) {
				Director.skater.enterIdle();
				active = false;
				return;
			}
			break;
		case 5:
			posY += vel;
			// The slider starts rising at 20 px per tick, and gravity adds 1.5 px per tick each
			// tick; the clamp keeps it from going below targetY.
			vel += 1*256*3/2;
			if (posY > targetY) {
				posY = targetY;
			}
			angle += spin;
			// Spin grows by a doubling amount each tick, so the turn speeds up sharply.
			spin += 1 << tick;
			if (angle > endAngle) {
				posY = targetY;
				angle = endAngle;
				angle = (int)angle % 360;
				setState(2);
				return;
			}
			break;
		case 6:
			if (waitCount >= waitLimit) {
				release();
				return;
			}
			break;
		case 7:
			if (cancelled) {
				if ((tick & 1) == 0) {
					int _y = posY - 16*1280;
					spawnBurst(posX, _y, Math.PI / 2 + Math.sin(tick) * Math.PI / 2, 7*1000, 20);
				}
				// Drains 50 charge on two of every four ticks, floored at 0.
				if ((tick >> 1 & 1) == 0) {
					charge -= 50;
					if (charge < 0) {
						charge = 0;
					}
				}
				vel = 128;
			}
			if (tick >= duration) {
				settle();
				return;
			}
			break;
		}
		if (cancelled) {
			waitCount++;
		}
		tick++;
	}
	
	@Override
	public void draw(Canvas canvas) {
		int _x, _y;
		_x = posX >> 8;
		_y = posY >> 8;
		float pX = scale * pivotX;
		float pY = scale * pivotY;
		
		transform.reset();
		transform.postScale(scale, scale);
		transform.postRotate((float)angle, pX, pY);
		transform.postTranslate(_x - pX, _y - pY);
		
		drawGauge(canvas, _x, _y);
		
		canvas.drawBitmap(canvasBitmap, transform, null);
	}
	
	
	public void drawGauge(Canvas canvas, int _x, int _y) {
		// The gauge fills from the bottom: charge 5000 gives 63 of 126 rows, drawn starting 63
		// rows down.
		int gaugeHeight = srcHeight * charge / maxCharge;
		if (gaugeHeight > srcHeight) {
			gaugeHeight = srcHeight;
		}
		int top = srcHeight - gaugeHeight;
		if (gaugeHeight > 0) {
			Sprites.drawSheet(canvas, 0, _x - pivotX, _y - pivotY + gaugeOffsetY + top, gaugeSrcX, gaugeSrcY, srcWidth, gaugeHeight);
		}
	}
	
	void spawnBurst(int _x, int _y, double angle, double speed, int life) {
		// (tick + 5) & 5 is 0, 1, 4 or 5, giving 0, 2, 8 or 10 particles; tick 0 gives 10.
		int total = (((tick + 5) & 5) << 1);
		for (int i = 0 ; i < total ; i++) {
			ParticleSystem.spawnParticle(1, _x, _y, angle, speed, life);
		}
	}
}
