/*
 * Cuts a 16x16 flake from the sprite sheet at (544, 640) into its own bitmap; Sprites.bitmaps[0]
 * must be loaded before loadBitmaps runs.
 */
package com.lornelin.iceshaver.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.lornelin.iceshaver.com.Sprites;

public class Snow {
	/**
	 * The flake, cut from the sprite sheet.
	 */
	static Bitmap bitmap;
	
	public static void loadBitmaps() {
		bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		Sprites.drawImage(new Canvas(bitmap), Sprites.bitmaps[0], 0, 0, 544, 640, 16, 16, null);
	}
}
