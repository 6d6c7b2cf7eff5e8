/*
 * Loads and draws bitmaps by slot, copying same-sized regions from a slot, or from any bitmap,
 * onto a canvas. load(res) must run before any drawing from slot 0 or buffer. The two public
 * overload pairs just fill in a null paint and pass through to drawImage, which reuses one pair of
 * static rects for every call.
 */
package com.lornelin.iceshaver.com;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lornelin.iceshaver.R;

/**
 * bitmaps: 0 the sprite sheet, 1 the title image, 2 the 480x640 buffer that buffer draws on.
 */
public class Sprites{
	public static Bitmap[] bitmaps = new Bitmap[3];
	public static Canvas buffer;
	
	/**
	 * Shared between calls rather than made per draw, so drawing creates no new Rect objects.
	 */
	static Rect srcRect = new Rect(), dstRect = new Rect();
	
	public static void load(android.content.res.Resources res){
		bitmaps[0] = decode(res, R.drawable.sprites);
		bitmaps[2] = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
		buffer = new Canvas(bitmaps[2]);
	}
	
	/**
	 * Keeps an image that is already loaded, such as one that Resources.startLoading brought in.
	 */
	public static void load(Activity activity, int index, int drawableId){
		// The null check keeps a bitmap that is already loaded instead of decoding it again.
		if (bitmaps[index] == null) bitmaps[index] = decode(activity.getResources(), drawableId);
	}
	
	static Bitmap decode(android.content.res.Resources res, int drawableId){
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With density scaling off, the decoded pixels match the sheet's coordinates on every
		// screen, so the source rectangles line up.
		options.inScaled = false;
		return BitmapFactory.decodeResource(res, drawableId, options);
	}
	
	public static void release(int index){
		if (bitmaps[index] != null){
			// After recycle the bitmap cannot be drawn, so the slot is nulled to mark it unloaded.
			bitmaps[index].recycle();
			bitmaps[index] = null;
		}
	}
	
	public static void drawSprite(Canvas canvas, int index, int _dx, int _dy, int _sx, int _sy, int _w, int _h){
		drawSheet(canvas, index, _dx, _dy, _sx, _sy, _w, _h, null);
	}
	
	public static void drawSprite(Canvas canvas, int index, int _dx, int _dy, int _sx, int _sy, int _w, int _h, Paint paint){
		drawSheet(canvas, index, _dx, _dy, _sx, _sy, _w, _h, paint);
	}
	
	public static void drawSheet(Canvas canvas, int index, int _dx, int _dy, int _sx, int _sy, int _w, int _h){
		drawSheet(canvas, index, _dx, _dy, _sx, _sy, _w, _h, null);
	}
	
	public static void drawSheet(Canvas canvas, int index, int _dx, int _dy, int _sx, int _sy, int _w, int _h, Paint paint){
		drawImage(canvas, bitmaps[index], _dx, _dy, _sx, _sy, _w, _h, paint);
	}
	
	/**
	 * Source and destination are the same size, so the region is copied without scaling; for
	 * example, _sx 544, _sy 640, _w 16, _h 16 copies x 544 to 560 and y 640 to 656.
	 */
	public static void drawImage(Canvas canvas, Bitmap bitmap, int _dx, int _dy, int _sx, int _sy, int _w, int _h, Paint paint){
		srcRect.set(_sx, _sy, _sx + _w, _sy + _h);
		dstRect.set(_dx, _dy, _dx + _w, _dy + _h);
		canvas.drawBitmap(bitmap, srcRect, dstRect, paint);
	}
}
