/*
 * Owns the activity, the game view and a 480x640 bitmap that every scene draws into. init builds
 * these and switches to the splash scene, but frames run only once resume posts the loop. Each
 * frame the loop updates the current scene, drops the touches that update saw, draws the scene
 * into the bitmap and invalidates the view, whose onDraw then scales the bitmap to fill itself.
 * The activity's lifecycle is expected to call resume, pause and destroy, which start, stop and
 * tear down this loop.
 */
package com.lornelin.iceshaver.com;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lornelin.iceshaver.R;
import com.lornelin.iceshaver.save.SaveData;
import com.lornelin.iceshaver.scene.Scenes;

/**
 * Holds the activity and runs the frame loop on the main thread: each frame updates the current
 * scene, clears the frame's touches and draws the scene into a 480x640 frame that the game view
 * shows scaled to its size.
 */
public class Resources{
	public static Activity activity;
	public static String version;
	public static volatile boolean loading;
	
	static final int FRAME_INTERVAL = 33;
	static Handler handler;
	static View view;
	static Bitmap frame;
	static Canvas frameCanvas;
	static Rect viewRect = new Rect();
	
	/**
	 * Everything here runs on the main thread, as do the view's touch callbacks, so touches
	 * gathered between frames cannot change while a frame is running.
	 */
	static Runnable loop = new Runnable(){
		@Override
		public void run(){
			// The next frame is posted before this one's work, so the 33 ms period (about 30
			// frames a second) is measured from the start of each frame.
			handler.postDelayed(this, FRAME_INTERVAL);
			Scene.current.update();
			// Clearing here, between update and draw, means each touch is seen by exactly one
			// update.
			TouchInput.clear();
			Scene.current.draw(frameCanvas);
			view.invalidate();
		}
	};
	
	public static void init(Activity _activity){
		activity = _activity;
		SaveData.setActivity(activity);
		try{
			version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e){
			version = "";
		}
		// The loop is posted to the main looper, so scenes and the view are only ever touched from
		// that thread.
		handler = new Handler(Looper.getMainLooper());
		frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
		frameCanvas = new Canvas(frame);
		view = new View(activity){
			@Override
			protected void onDraw(Canvas canvas){
				// The bitmap is stretched to the view's full size without keeping its aspect
				// ratio; TouchInput.add applies the inverse scaling to touches.
				viewRect.set(0, 0, getWidth(), getHeight());
				canvas.drawBitmap(frame, null, viewRect, null);
			}
			
			@Override
			public boolean onTouchEvent(MotionEvent event){
				TouchInput.add(event, getWidth(), getHeight());
				return true;
			}
		};
		// Behind the ad container, which stays on top of the game.
		((ViewGroup)activity.findViewById(android.R.id.content)).addView(view, 0,
			new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// The scene switch comes last, so the view, bitmap and handler already exist when the
		// splash scene's load and enter run.
		Scene.switchTo(Scenes.splashScene);
	}
	
	public static void resume(){
		// Removing the loop first ensures that a resume following another resume still leaves only
		// one loop posted.
		handler.removeCallbacks(loop);
		handler.post(loop);
	}
	
	public static void pause(){
		handler.removeCallbacks(loop);
	}
	
	public static void destroy(){
		pause();
		SoundPlayer.stopAll();
		if (SoundPlayer.pool != null){
			SoundPlayer.pool.release();
			SoundPlayer.pool = null;
		}
		// Released slots are set back to null, so a later Sprites.load decodes them again.
		for (int i = 0; i < Sprites.bitmaps.length; i++){
			Sprites.release(i);
		}
	}
	
	/**
	 * Gives the index of the first rect that holds the point, else -1.
	 */
	public static int hitTest(Rect[] rects, int x, int y){
		for (int i = 0; i < rects.length; i++){
			if (rects[i].contains(x, y)) return i;
		}
		return -1;
	}
	
	public static Bitmap loadBitmap(int drawableId){
		return Sprites.decode(activity.getResources(), drawableId);
	}
	
	public static void vibrate(int ms){
		((Vibrator)activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(ms);
	}
	
	/**
	 * Loads the title's image in the background; loading is true until it is done.
	 */
	public static void startLoading(){
		// loading is volatile, so the main thread sees the worker clear it. Sprites.load skips the
		// decode when slot 1 is already filled.
		loading = true;
		new Thread(new Runnable(){
			@Override
			public void run(){
				Sprites.load(activity, 1, R.drawable.title);
				loading = false;
			}
		}).start();
	}
}
