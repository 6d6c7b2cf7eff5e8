/*
 * Draws an integer as white text through Text.draw, with y as the top: score left-aligned at 32
 * px, timer right-aligned at 32 px, big number centred at 64 px.
 */
package com.lornelin.iceshaver.com;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Numbers{
	public static void drawScore(Canvas canvas, int x, int y, int value){
		Text.draw(canvas, x, y, String.valueOf(value), 32, Paint.Align.LEFT);
	}
	
	public static void drawTimer(Canvas canvas, int x, int y, int value){
		Text.draw(canvas, x, y, String.valueOf(value), 32, Paint.Align.RIGHT);
	}
	
	public static void drawBigNumber(Canvas canvas, int x, int y, int value){
		Text.draw(canvas, x, y, String.valueOf(value), 64, Paint.Align.CENTER);
	}
}
