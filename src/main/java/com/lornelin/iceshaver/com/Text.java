/*
 * Draws white anti-aliased text with one shared Paint, setting colour, size and alignment on every
 * call so no earlier call's settings carry over.
 */
package com.lornelin.iceshaver.com;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Text{
	static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	
	/**
	 * Centred on x with its top at y. size is in steps of 4 px.
	 */
	public static void drawText(Canvas canvas, int x, int y, String text, int size){
		// For example, size 8 gives 32 px text.
		draw(canvas, x, y, text, size * 4, Paint.Align.CENTER);
	}
	
	/**
	 * textSize is in pixels; y is the top of the text.
	 */
	static void draw(Canvas canvas, int x, int y, String text, int textSize, Paint.Align align){
		paint.setColor(0xFFFFFFFF);
		paint.setTextSize(textSize);
		paint.setTextAlign(align);
		// ascent() is negative, so subtracting it moves the baseline below y and puts the top of
		// the text at y.
		canvas.drawText(text, x, y - paint.ascent(), paint);
	}
}
