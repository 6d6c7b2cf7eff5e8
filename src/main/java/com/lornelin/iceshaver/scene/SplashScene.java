/*
 * Loads sprites and actor bitmaps in load and registers Director's actors on enter. It then spends
 * two draw calls on a version screen and on the blocking sound and save loading, before switching
 * to the title.
 */
package com.lornelin.iceshaver.scene;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lornelin.iceshaver.com.Resources;
import com.lornelin.iceshaver.com.Scene;
import com.lornelin.iceshaver.com.SoundPlayer;
import com.lornelin.iceshaver.com.Sprites;
import com.lornelin.iceshaver.c.Director;
import com.lornelin.iceshaver.c.Skater;
import com.lornelin.iceshaver.c.Slider;
import com.lornelin.iceshaver.game.Snow;
import com.lornelin.iceshaver.save.SaveData;
import com.lornelin.iceshaver.save.SoundLoader;

public class SplashScene extends Scene{
	
	@Override
	public boolean load(){
		Sprites.load(Resources.activity.getResources());
		Skater.loadBitmaps();
		Slider.renderCanvas();
		Snow.loadBitmaps();
		return false;
	}
	
	@Override
	public void enter(){
		Director.registerAll();
	}
	
	@Override
	public void exit(){}
	
	@Override
	public void update(){}
	
	@Override
	public void draw(Canvas canvas){
		Canvas buffer = Sprites.buffer;
		switch (state[0]){
		case 0:
			//バージョン表示
			buffer.drawColor(0xFF000000);
			Paint paint = new Paint();
			paint.setTextSize(12);
			paint.setColor(0xFFFFFFFF);
			buffer.drawText("Version:" + Resources.version, 8, 632, paint);
			
			// No break, so case 0 falls into default and this frame already shows the buffer
			// holding the version text; the loading runs in state 1.
			changeState(0, 1);
		default:
			//ゲーム画像表示
			canvas.drawBitmap(Sprites.bitmaps[2], 0, 0, null);
			break;
		case 1:
			//ロード
			SoundPlayer.loadAll(new SoundLoader(), 5);
			
			SaveData.load();
			// Must follow SaveData.load so that values holds the saved flag; its default of 1
			// turns sound on for a first run.
			SoundPlayer.enabled = SaveData.values[2] != 0;
			
			switchTo(Scenes.titleScene);
			break;
		}
	}
}
