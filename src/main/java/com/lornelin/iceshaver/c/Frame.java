/*
 * Describes one cell of a sprite sheet and draws it scaled, with its offset anchoring it at a
 * point.
 */
package com.lornelin.iceshaver.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Frame {
	/**
	 * Shared by every Frame and overwritten on each drawFrame call.
	 */
	static Rect srcRect = new Rect(), dstRect = new Rect();
	
	int offsetX, offsetY;
	int srcX, srcY;
	int width, height;
	int clipLeft, clipTop, clipRight, clipBottom;
	
	public Frame(int _offsetX, int _offsetY, int _srcX, int _srcY, int _width, int _height,
				 int _clipLeft, int _clipTop, int _clipRight, int _clipBottom) {
		offsetX = _offsetX;
		offsetY = _offsetY;
		srcX = _srcX;
		srcY = _srcY;
		width = _width;
		height = _height;
		setClip(_clipLeft, _clipTop, _clipRight, _clipBottom);
	}
	
	public void setClip(int _clipLeft, int _clipTop, int _clipRight, int _clipBottom) {
		// Stored times 256, the same fixed point that actor positions use.
		clipLeft = _clipLeft << 8;
		clipTop = _clipTop << 8;
		clipRight = _clipRight << 8;
		clipBottom = _clipBottom << 8;
	}
	
	public void drawFrame(Canvas canvas, Bitmap bitmap, int _x, int _y, double scale, Paint paint) {
		int w = (int)(width * scale);
		int h = (int)(height * scale);
		
		srcRect.set(srcX, srcY, srcX + width, srcY + height);
		dstRect.set(_x, _y, w + _x, h + _y);
		// The offset scales with the image. For example, a 128 px wide cell at scale 0.5 draws 64
		// px wide, and offsetX -64 shifts it 32 px left.
		dstRect.offset((int)(offsetX * scale), (int) (offsetY * scale));
		canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
	}
}
