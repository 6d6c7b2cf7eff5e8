/*
 * Runs one timed round and then its result screen as a state machine on state[0]. In state 0 it
 * starts the music, counts a play and stamps the start time. In state 1 it relaunches the slider
 * whenever it stops, until 50 seconds pass. In state 2 it saves a new high score and fades in four
 * buttons that retry, open the wait scene or return to the title. Each update advances Director's
 * actors and eases the shown score toward score.
 */
package com.lornelin.iceshaver.scene;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lornelin.iceshaver.R;
import com.lornelin.iceshaver.com.Numbers;
import com.lornelin.iceshaver.com.Resources;
import com.lornelin.iceshaver.com.Scene;
import com.lornelin.iceshaver.com.SoundPlayer;
import com.lornelin.iceshaver.com.Sprites;
import com.lornelin.iceshaver.com.TouchInput;
import com.lornelin.iceshaver.c.Director;
import com.lornelin.iceshaver.c.StageConfig;
import com.lornelin.iceshaver.save.SaveData;

public class GameScene extends Scene{
	private long startTime;
	private int displayScore;
	
	/**
	 * Public and static so other classes can change them during a round; reset zeroes score, bonus
	 * and penalty but not timer or offsetX.
	 */
	public static int score;
	public static int bonus;
	public static int penalty;
	/**
	 * While positive, each update moves offsetX left by timer*16 and then decrements timer, so
	 * timer 3 shifts it by 48, 32 and 16, which is 96 in total.
	 */
	public static int timer;
	public static int offsetX;
	
	Paint alphaPaint = new Paint();
	Paint paint = new Paint();

	static int shaveCount;
	
	/**
	 * Sprite columns of the four result buttons in row 864 of sheet 0, each 80 px wide, so entry 4
	 * starts at x 320.
	 */
	static int[] spriteIndexes = {0,1,2,4};
	
	static Rect[] buttons = new Rect[spriteIndexes.length];

	int resultStage;
	int stageTimer;
	boolean newRecord;
	
	@Override
	public boolean load(){
		return false;
	}
	
	/**
	 * Places 80 px squares at y 512, 120 px apart from x 20, so button 3 spans x 380 to 460.
	 */
	private void initButtons(){
		for (int i = 0; i < spriteIndexes.length; i++){
			buttons[i] = new Rect();
			buttons[i].set(
				20 + i * 120,
				512,
				20 + i * 120 + 80,
				592
			);
		}
	}
	
	@Override
	public void enter(){
		Director.deactivateAll();
		initButtons();
		reset();
	}
	
	@Override
	public void exit(){}

	/**
	 * Runs on entry and from the retry button; setState(0, 0) makes the next update restart the
	 * round.
	 */
	public void reset(){
		Director.startGame();
		
		shaveCount = 0;
		score = 0;
		displayScore = 0;
		bonus = 0;
		penalty = 0;
		newRecord = false;
		resultStage = 0;
		stageTimer = 0;
		setState(0, 0);
		
		System.gc();
	}
	
	public void shave(){
		if (shaveCount == 0){
			Director.slider.launch(StageConfig.sliderX, StageConfig.sliderY, 1f, 0f);
		}
		else{
			// (int)(random*2) is 0 or 1, so every launch after the first heads at angle 0 or 180
			// at random, while the first always uses 0.
			float angle = (int)(Math.random() * 2) * 180;
			Director.slider.launch(StageConfig.sliderX, StageConfig.sliderY, 1f, angle);
		}
		shaveCount++;
	}
	
	@Override
	public void update(){
		Director.updateAll();
		
		if (timer > 0){
			offsetX -= timer << 4;
			timer--;
		}
		//スコア加工
		if (displayScore != score){
			// Closes a quarter of the gap each frame and snaps once within 10, so going from 0 to
			// 100 shows 25, 43, 57, 67, 75, 81, 85, 88 and then 100.
			int incr = (score - displayScore) >> 2;
			displayScore += incr;
			if (Math.abs(score - displayScore) <= 10) displayScore = score;
		}
		
		switch (state[0]){
		case 0:
			//BGM再生
			SoundPlayer.playMusic(R.raw.bgm_main);
			
			SaveData.values[0]++;
			startTime = System.currentTimeMillis();
			setState(0, 1);
			return;
		case 1:
			switch (state[1]){
			case 0:
				//スライダー発射
				shave();
				setState(1, 1);
				return;
			case 1:
				// Once the slider goes inactive, the next update launches it again.
				if (!Director.slider.active){
					setState(1, 0);
					return;
				}
				break;
			}
			//時間判定
			if (System.currentTimeMillis() - startTime >= 50000){
				//終了処理
				Director.aimer.active = false;
				Director.skater.enterRest();
				SoundPlayer.stopAll();
				
				setState(0, 2);
			}
			break;
		case 2:
			updateResult();
			break;
		}
		// Drives the blink of the new-record banner in drawResult; the round-start frame returns
		// early and does not count.
		frames[0]++;
	}
	
	@Override
	public void draw(Canvas canvas){
		//プレイ画面描画
		Sprites.drawSprite(canvas, 0, 0, 0, StageConfig.backgroundX, StageConfig.backgroundY, 480, 640);
		Director.drawAll(canvas);
		//情報表示
		switch(state[0]){
		case 1:
			Sprites.drawSprite(canvas, 0, 8, 8, 0, 824, 136, 40);
			Sprites.drawSprite(canvas, 0, 336, 8, 136, 824, 136, 40);
			//スコア表示
			Numbers.drawScore(canvas, 8, 52, displayScore);
			//タイム表示
			Numbers.drawTimer(canvas, 472, 52, (int) ((50000 - (System.currentTimeMillis() - startTime)) / 1000));
			break;
		}
		if (state[0] == 2) drawResult(canvas);	
	}
	
	private void updateResult(){
		switch (state[1]){
		case 0:
			//初期化
			resultStage = 1;
			stageTimer = 0;
			//ハイスコア更新
			if (score > SaveData.values[1]){
				SaveData.values[1] = score;
				newRecord = true;
				SoundPlayer.play(3);
			}
			
			SaveData.save();

			setState(1, 1);
			break;
		}
		switch (resultStage){
		case 1:
			stageTimer++;
			// Buttons slide in over 10 frames, and touches are only tested from stage 2.
			if (stageTimer >= 10){
				resultStage = 2;
				stageTimer = 0;
			}
			break;
		case 2:
			//タッチ判定
			switch (Resources.hitTest(buttons, TouchInput.touchX, TouchInput.touchY)){
			case 0:
				reset();
				break;
			case 1:
				switchTo(Scenes.waitScene);
				break;
			case 2:
				switchTo(Scenes.waitScene);
				break;
			case 3:
				switchTo(Scenes.titleScene);
				break;
			}
			break;
		}
	}

	
	private void drawResult(Canvas canvas){
		canvas.drawColor(0x80000000);
		Sprites.drawSprite(canvas, 0, 172, 80, 0, 784, 136, 40);
		Numbers.drawBigNumber(canvas, 240, 192, score);
		if (newRecord){
			// (frames >> 3) & 1 flips every 8 frames, so the banner is shown for 8 and hidden for
			// 8.
			if ((frames[0] >> 3 & 1) == 0) Sprites.drawSprite(canvas, 0, 104, 304, 136, 784, 272, 40);
		}

		//ボタン描画
		if (resultStage > 0){
			switch (resultStage){
			case 1:
				// Rises with stageTimer to full over the 10 frames.
				alphaPaint.setAlpha(stageTimer * 255 / 10);
				break;
			case 2:
				alphaPaint.setAlpha(255);
				break;
			}
			for (int i = 0; i < spriteIndexes.length; i++){
				// In stage 1, x is left >> (10 - stageTimer), so it grows toward its place; at
				// stageTimer 9, button 1 (left 140) is drawn at 70.
				Sprites.drawSprite(
					canvas,
					0,
					(resultStage == 1) ?
						buttons[i].left >> (10 - stageTimer) :
						buttons[i].left,
					buttons[i].top,
					spriteIndexes[i] * 80, 864,
					80, 80,
					alphaPaint
				);
			}
		}
	}

	
	@Override
	public void back(){
		//タイトルに戻る
		switchTo(Scenes.titleScene);
	}
}
