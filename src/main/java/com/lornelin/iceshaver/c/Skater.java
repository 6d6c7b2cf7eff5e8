package com.lornelin.iceshaver.c;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.lornelin.iceshaver.R;
import com.lornelin.iceshaver.com.Resources;
import com.lornelin.iceshaver.com.Sprites;

/**
 * Positions are fixed point with 8 fractional bits; draw shifts them right by 8 to get pixels.
 */
public class Skater extends Actor {
	int fatigue, energy;
	int offsetX, bobOffset;
	int frameIndex, stateIndex;
	
	static Frame[] bodyFrames = {
		new Frame(-16*4, -56*4, 112*4, 200*4, 32*4, 56*4, 0, 0, 0, 0),
		new Frame(-16*4, -56*4, 112*4, 200*4, 32*4, 56*4, 0, 0, 0, 0)
	};
	static Frame[] shadowFrames = {
		new Frame(-48*4, -112*4, 208*4, 156*4, 48*4, 100*4, 0, 0, 0, 0),
		new Frame(-48*4, -112*4, 208*4, 156*4, 48*4, 100*4, 0, 0, 0, 0)
	};
	static Frame[] sheetFrames;
	static class SkaterPart {
		int offsetX, offsetY;
		int pivotX, pivotY;
		int width, height;
		Bitmap image;
		double angle;
		
		SkaterPart(int _x, int _y, int _pivotX, int _pivotY, int width, int height, Bitmap image) {
			this.offsetX = _x;
			this.offsetY = _y;
			this.pivotX = _pivotX;
			this.pivotY = _pivotY;
			this.width = width;
			this.height = height;
			this.image = image;
		}
		
		/**
		 * Rotates the limb about its pivot, then translates so the pivot lands on the anchor plus
		 * the offset. It shares the static matrix with drawAim, so it must reset it first.
		 */
		void draw(Canvas canvas, int _x, int _y) {
			_x += offsetX;
			_y += offsetY;
			
			matrix.reset();
			matrix.postRotate((float)Math.toDegrees(angle), pivotX, pivotY);
			matrix.postTranslate(_x - pivotX, _y - pivotY);
			canvas.drawBitmap(image, matrix, null);
		}
	}
	/**
	 * The second index is stateIndex; only row 1 is rotated and drawn.
	 */
	static SkaterPart[][] parts = new SkaterPart[2][2];
	/**
	 * Index 0 is the full sheet, 1 to 4 are the limbs and 5 is the aim image.
	 */
	static Bitmap[] bitmaps = new Bitmap[6];
	Frame currentFrame;
	Frame bodyFrame;
	Frame shadowFrame;
	
	static Matrix matrix = new Matrix();
	
	/**
	 * Fatigue rises as energy falls. With energy kept in 1..30000, full energy gives 0, 15000
	 * gives 1 and 1 gives 2. This range keeps the face frame indices inside 0..11.
	 */
	public int computeFatigue() {
		return 2 - (energy - 1) * 3 / StageConfig.startEnergy;
	}
	
	public static void loadBitmaps() {
		// キャラチップ読み込み
		bitmaps[0] = Resources.loadBitmap(R.drawable.chara);
		
		// 各スプライトフレーム生成
		sheetFrames = new Frame[12];
		// The sheet is 4 columns by 3 rows of 224x192 cells. For example, i = 5 gives (224, 192).
		for (int i = 0 ; i != sheetFrames.length ;i ++) {
			int _x = 224*(i % 4);
			int _y = 192*(i / 4);
			sheetFrames[i] = new Frame(-28*4, -93*4, _x, _y, 56*4, 48*4, 0, 0, 0, 0);
		}
		
		// 四肢読み込み
		bitmaps[1] = Bitmap.createBitmap(112, 64, Bitmap.Config.ARGB_8888);
		// Each limb gets its own bitmap because SkaterPart rotates a whole image with a Matrix.
		Sprites.drawImage(new Canvas(bitmaps[1]), bitmaps[0], 0, 0, 576, 960, 112, 64, null);
		bitmaps[2] = Bitmap.createBitmap(80, 112, Bitmap.Config.ARGB_8888);
		Sprites.drawImage(new Canvas(bitmaps[2]), bitmaps[0], 0, 0, 608, 848, 80, 112, null);
		bitmaps[3] = Bitmap.createBitmap(144, 128, Bitmap.Config.ARGB_8888);
		Sprites.drawImage(new Canvas(bitmaps[3]), bitmaps[0], 0, 0, 688, 688, 144, 128, null);
		bitmaps[4] = Bitmap.createBitmap(144, 208, Bitmap.Config.ARGB_8888);
		Sprites.drawImage(new Canvas(bitmaps[4]), bitmaps[0], 0, 0, 688, 816, 144, 208, null);
		parts[0][0] = new SkaterPart(12*4, -46*4, 24, 36, 112, 64, bitmaps[1]);
		parts[0][1] = new SkaterPart(10*4, -46*4, 20, 32, 80, 112, bitmaps[2]);
		parts[1][0] = new SkaterPart(-10*4, -50*4, 128, 16, 144, 128, bitmaps[3]);
		parts[1][1] = new SkaterPart(-8*4, -47*4, 128, 16, 144, 208, bitmaps[4]);
		
		// 照準画像
		bitmaps[5] = Bitmap.createBitmap(272, 256, Bitmap.Config.ARGB_8888);
		Sprites.drawImage(new Canvas(bitmaps[5]), bitmaps[0], 0, 0, 0, 768, 272, 256, null);
		
		// 後処理
		System.gc();
	}
	
	public void enterIdle() {
		offsetX = 0;
		selectState(0);
		selectFrame(fatigue);
		setState(0);
	}
	
	/**
	 * The face frame depends on the slider: 3 to 5 by fatigue while it is grounded, otherwise frame
	 * 10 with the halo state.
	 */
	public void enterSwing() {
		offsetX = 0;
		selectState(1);
		if (Director.slider.isGrounded()) {
			selectFrame(3 + fatigue);
			setState(1);
		}
		else {
			selectFrame(10);
			setState(3);
		}
	}
	
	/**
	 * v comes from Slider.release and is 0..3, so the frame is 6 to 9.
	 */
	public void enterPose(int v) {
		selectFrame(6 + v);
		setState(2);
	}
	
	public void enterRest() {
		offsetX = 0;
		selectState(0);
		selectFrame(11);
		setState(3);
	}
	
	void selectState(int i) {
		this.stateIndex = i;
		this.bodyFrame = bodyFrames[this.stateIndex];
		this.shadowFrame = shadowFrames[this.stateIndex];
	}
	
	/**
	 * i must be 0..11. Changing the face also clears the bob.
	 */
	void selectFrame(int i) {
		this.frameIndex = i;
		this.currentFrame = sheetFrames[this.frameIndex];
		bobOffset = 0;
	}
	
	public void onDamage(int v) {
		energy -= v;
		// The floor of 1 keeps computeFatigue at 2 or below.
		if (energy < 1) {
			energy = 1;
		}
		// パーティクル
		int _y = posY - (228 + bobOffset << 8);
		// Gives 20, 21, 28 or 29 particles.
		int n = 20 + (tick & 9);
		for (int i = 0 ; i != n ;i ++) {
			ParticleSystem.spawnParticle(0, posX, _y, -Math.PI / 6, 1500*4, 15);
		}
	}
	
	public void reset() {
		selectState(0);
		selectFrame(0);
		posX = StageConfig.startPosX;
		posY = StageConfig.startPosY;
		offsetX = bobOffset = 0;
		energy = StageConfig.startEnergy;
		// Fatigue must be set before enterIdle, which picks the face frame from it.
		fatigue = computeFatigue();
		enterIdle();
		depth = 100;
		active = true;
	}
	
	@Override
	public void update() {
		fatigue = computeFatigue();
		switch (state) {
		case 0:
			if (fatigue > 0) {
				// Sways only in ticks 0-7, 16-23 and so on, and never at 0 fatigue.
				if ((tick >> 3 & 1) == 0) {
					offsetX = (int)(Math.sin(tick) * 2);
				}
			}
			if ((tick >> 4 & 1) == 0) {
				// The limb swings up to π/12 either side, faster with more fatigue.
				parts[1][stateIndex].angle = Math.sin(tick * (1 + fatigue)) * Math.PI / 12;
			}
			break;
		case 1:
			// The face bobs up to 4 px with the aim angle.
			bobOffset = (int)(Math.sin(Director.aimer.angle * 8) * 4);
			parts[1][stateIndex].angle = Math.sin(Director.aimer.angle * 2) * Math.PI / 512;
			break;
		default:
			break;
		}
		tick++;
	}
	
	@Override
	public void draw(Canvas canvas) {
		int _x = posX >> 8;
		int _y = posY >> 8;
		// Everything but the gauge follows the sway. Layers go back to front: shadow, limb, body,
		// face.
		int drawX = _x + offsetX;
		
		// 自身の影
		shadowFrame.drawFrame(canvas, bitmaps[0], drawX, _y, 1, null);
		
		// 背景の影
		Sprites.drawImage(canvas, bitmaps[0], drawX + 8*4, _y - 114*4, 896, 0, 32*4, 116*4, null);
		
		// 四肢
		parts[1][stateIndex].draw(canvas, drawX, _y);
		
		// ボディ
		bodyFrame.drawFrame(canvas, bitmaps[0], drawX, _y, 1, null);
		
		// フェイス
		currentFrame.drawFrame(canvas, bitmaps[0], drawX, _y + bobOffset, 1, null);
		
		// ゲージ
		Sprites.drawImage(canvas, bitmaps[0], _x - 40*4, _y - 12*4 + 4, 344, 976, 26*4, 12*4, null);
		
		// ハロー
		if (state ==  3) {
			// The halo shows in state 3 only and floats up to 4 px.
			Sprites.drawImage(canvas, bitmaps[0], drawX - 17*4, (int)(_y - 126*4 - Math.sin(tick >> 2)*4), 608, 688, 20*4, 40*4, null);
		}
	}
	
	/**
	 * _x and _y are fixed point. The image turns about its point (123, 129) and follows the
	 * skater's sway.
	 */
	public static void drawAim(Canvas canvas, int _x, int _y, double angle) {
		matrix.reset();
		matrix.postRotate((float)Math.toDegrees(angle), 123.0F, 129.0F);
		matrix.postTranslate((_x >> 8) - 123.0F + Director.skater.offsetX, (_y >> 8) - 129.0F);
		canvas.drawBitmap(bitmaps[5], matrix, null);
	}
}
