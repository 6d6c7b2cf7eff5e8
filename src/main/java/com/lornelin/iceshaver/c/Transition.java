/*
 * Runs a single fade held in static fields: start sets the colour and length and zeroes count,
 * each step call advances count by one until it reaches steps, and draw paints the colour with its
 * alpha rising as count grows.
 */
package com.lornelin.iceshaver.c;

import android.graphics.Canvas;

/**
 * A fade to a colour over a number of steps. Type 0, the only one, is the fade.
 */
public class Transition {
	static int colour, steps, count;
	
	public static void start(int type, int _colour, int _steps) {
		colour = _colour;
		steps = _steps;
		count = 0;
	}
	
	public static void step() {
		if (count < steps) {
			count++;
		}
	}
	
	public static boolean finished() {
		return count >= steps;
	}
	
	public static void draw(Canvas canvas) {
		if (!finished()) {
			// The colour's own alpha is dropped and replaced by count*255/steps; for example,
			// steps 2 and count 1 give 127. Because finished() guards this line, steps 0 after
			// clear never reaches the division.
			canvas.drawColor((colour & 0xFFFFFF) | (count * 255 / steps) << 24);
		}
	}
	
	public static void clear() {
		steps = count = 0;
	}
}
