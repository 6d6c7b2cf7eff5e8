/*
 * Shows the title menu. The first draw renders the background, high score and four menu buttons
 * into the shared buffer once, starts the title music and enters state 1. After that each frame
 * only blits the buffer with the sound button and the transition overlay. In state 1, update
 * toggles sound on a tap of the corner button and, on a menu tap, plays sound 4 and starts a
 * 10-step transition to black. When it finishes, draw switches to the game or wait scene or
 * finishes the activity. The title bitmap sits in sprite slot 1 and is released on exit.
 */
package com.lornelin.iceshaver.scene;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lornelin.iceshaver.R;
import com.lornelin.iceshaver.com.Resources;
import com.lornelin.iceshaver.com.Scene;
import com.lornelin.iceshaver.com.SoundPlayer;
import com.lornelin.iceshaver.com.Sprites;
import com.lornelin.iceshaver.com.Text;
import com.lornelin.iceshaver.com.TouchInput;
import com.lornelin.iceshaver.c.Director;
import com.lornelin.iceshaver.c.Transition;
import com.lornelin.iceshaver.save.SaveData;

public class TitleScene extends Scene{
	/**
	 * 80 px squares at y 468 to 548, spaced 104 px apart.
	 */
	Rect[] menuButtons = {
		new Rect(44, 468, 124, 548),
		new Rect(148, 468, 228, 548),
		new Rect(252, 468, 332, 548),
		new Rect(356, 468, 436, 548),
	};
	
	/**
	 * One 48 px square at the bottom-left corner, y 592 to 640, kept in an array for hitTest.
	 */
	Rect[] soundButton = {
		new Rect(0, 592, 48, 640),
	};
	
	static int[] spriteIndexes = {0,1,2,3};
	
	int selectedButton;
	
	@Override
	public boolean load(){
		Sprites.load(Resources.activity, 1, R.drawable.title);
		return true;
	}
	
	@Override
	public void enter(){
		Director.deactivateAll();
		// -1 means nothing is chosen, so a finished transition neither switches scenes nor stops
		// sound.
		selectedButton = -1;
	}
	
	@Override
	public void exit(){
		Sprites.release(1);
		SoundPlayer.stopAll();
	}

	@Override
	public void back(){
		SoundPlayer.stopAll();
		Resources.activity.finish();
	}

	@Override
	public void update(){
		int scene = state[0];
		switch (scene){
		case 1:
			switch (state[1]){
			case 0:
				//サウンド切替
				toggleSound();
				
				//メニュー選択
				selectedButton = Resources.hitTest(menuButtons, TouchInput.touchX, TouchInput.touchY);
				// Case 0 falls through into default, so Transition.step runs on every frame of
				// state 1, including the frame a button is chosen.
				if (selectedButton != -1){
					SoundPlayer.play(4);
					Transition.start(0, 0xFF000000, 10);
					changeState(scene, 1);
				}
			default:
				Transition.step();
				break;
			}
			break;
		default:
			Transition.step();
			break;
		}
	}

	@Override
	public void draw(Canvas canvas){
		Canvas buffer = Sprites.buffer;
		int scene = state[0];
		switch (scene){
		case 0:
			//背景描画
			buffer.drawColor(0xFFFFFFFF);
			Sprites.drawSprite(
				buffer,
				1,
				0, 0,
				0, 0,
				480, 640
			);
			
			//ハイスコア描画
			Text.drawText(
				buffer,
				240, 2,
				"HI : " + SaveData.values[1],
				6
			);
			//メニューボタン描画
			for(int index = 0; index < spriteIndexes.length; index++){
				Sprites.drawSprite(
					buffer,
					0,
					menuButtons[index].left, menuButtons[index].top,
					spriteIndexes[index] * 80, 864,
					80, 80
				);
			}
			SoundPlayer.playMusic(R.raw.bgm_title);
			
			setState(0, 1);
			break;
		case 1:
			//トランジション終了確認
			if (Transition.finished()){
				if (selectedButton != -1) SoundPlayer.stopAll();
				
				switch (selectedButton){
				case 0:	//Start
					switchTo(Scenes.gameScene);
					break;
				case 1:
					switchTo(Scenes.waitScene);
					break;
				case 2:
					switchTo(Scenes.waitScene);
					break;
				case 3:	//Exit
					Resources.activity.finish();
					break;
				}
				// Returns after leaving so nothing more is drawn on that frame.
				if (selectedButton != -1) return;
			}
			break;
		}
		//画面転送
		canvas.drawBitmap(Sprites.bitmaps[2], 0, 0, null);
		
		//サウンドボタン描画
		drawSoundButton(canvas);
		
		//トランジション描画
		Transition.draw(canvas);
	}

	private void toggleSound(){
		if (Resources.hitTest(soundButton, TouchInput.touchX, TouchInput.touchY) != -1){
			// ^= 1 flips the flag between 1 and 0; turning it off also stops any playing sound,
			// and the flag is saved at once.
			SaveData.values[2] ^= 1;
			if (SaveData.values[2] != 0){
				SoundPlayer.enabled = true;
			}
			else{
				SoundPlayer.stopAll();
				SoundPlayer.enabled = false;
			}
			SaveData.save();
		}
	}


	private void drawSoundButton(Canvas canvas){
		// Row 928 holds the sound-off icon and row 880 the sound-on icon, both in column 976 of
		// sheet 0.
		int sy = (SaveData.values[2] == 0) ? 928 : 880; 
		Sprites.drawSprite(canvas, 0, soundButton[0].left, soundButton[0].top, 976, sy, 48, 48);
	}
}
