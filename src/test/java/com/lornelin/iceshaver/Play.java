/*
 * Drives the real activity under Robolectric with a paused main looper, so the game's own posted
 * loop only runs when frames advances the looper's clock. Steps are parsed from a string, and
 * touches go in through the decor view so they travel the activity's real view tree into the game
 * view. launch, steps, frames and touch are shared with the other tests, which leave realTime
 * false and so never sleep. controller is static, so each launch replaces the activity that later
 * steps act on.
 */
package com.lornelin.iceshaver;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game under Robolectric, the host here, and plays the steps given in the property
 * steps, separated by ';', in the game's 480x640 coordinates:
 * wait N, tap X Y, drag X1 Y1 X2 Y2 ..., back, pause, resume, restart, shot FILE.
 * mvn test -Dtest=Play -Dsteps="wait 60; shot title.png"
 * The tests use its steps too, without waiting in real time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play{
	static final int FRAME_INTERVAL = 33;
	public static ActivityController<IceShaverActivity> controller;
	static boolean realTime;
	
	@Test
	public void play() throws Exception{
		realTime = true;
		launch();
		steps(System.getProperty("steps", ""));
		controller.pause().stop().destroy();
	}
	
	public static IceShaverActivity launch(){
		// Gives every media source a 600000 ms duration, so MediaPlayer.create can prepare the
		// game's music under the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		controller = Robolectric.buildActivity(IceShaverActivity.class).setup();
		return controller.get();
	}
	
	public static void steps(String steps) throws Exception{
		for (String step : steps.split(";")){
			// A trailing ';' or an empty property yields a word of "", which the empty case skips.
			String[] words = step.trim().split("\\s+");
			switch (words[0]){
			case "wait":
				frames(Integer.parseInt(words[1]));
				break;
			case "tap":
				touch(MotionEvent.ACTION_DOWN, point(words, 1), point(words, 2));
				touch(MotionEvent.ACTION_UP, point(words, 1), point(words, 2));
				break;
			case "drag":
				// A drag sends a down at the first point, a move at each later pair, and an up at
				// the last pair; each touch runs one frame.
				touch(MotionEvent.ACTION_DOWN, point(words, 1), point(words, 2));
				for (int i = 3; i < words.length; i += 2){
					touch(MotionEvent.ACTION_MOVE, point(words, i), point(words, i + 1));
				}
				touch(MotionEvent.ACTION_UP, point(words, words.length - 2), point(words, words.length - 1));
				break;
			case "back":
				controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
				frames(1);
				break;
			case "pause":
				controller.pause();
				break;
			case "resume":
				controller.resume();
				break;
			// Static game state in the main code outlives the old activity, so a restart shows
			// what a fresh launch reloads.
			case "restart":
				controller.get().finish();
				controller.pause().stop().destroy();
				launch();
				break;
			case "shot":
				shot(words[1]);
				break;
			case "":
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
		}
	}
	
	/**
	 * Runs n frames of the game's own loop, in real time for the runner.
	 */
	public static void frames(int n) throws InterruptedException{
		for (int i = 0; i < n; i++){
			if (realTime) Thread.sleep(FRAME_INTERVAL);
			// Advancing the looper by one period runs the loop's one posted frame, which then
			// posts the next.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_INTERVAL));
		}
	}
	
	static float point(String[] words, int i){
		return Float.parseFloat(words[i]);
	}
	
	/**
	 * Sends one touch at (x, y) of the game's screen through the activity's views, then runs a
	 * frame.
	 */
	public static void touch(int action, float x, float y) throws InterruptedException{
		View content = controller.get().findViewById(android.R.id.content);
		int[] origin = new int[2];
		content.getLocationInWindow(origin);
		long now = SystemClock.uptimeMillis();
		// Game coordinates are scaled to the content view's size and shifted by its position in
		// the window; for example, x 240 in a 960 px wide content view at origin 0 becomes 480.
		MotionEvent event = MotionEvent.obtain(now, now, action,
			origin[0] + x * content.getWidth() / 480, origin[1] + y * content.getHeight() / 640, 0);
		controller.get().getWindow().getDecorView().dispatchTouchEvent(event);
		// The game view keeps its own copy of the event, so this one can be recycled right after
		// dispatch.
		event.recycle();
		frames(1);
	}
	
	static void shot(String file) throws IOException{
		View root = controller.get().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Draws the whole window, ad container included, not just the game's frame bitmap.
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(file)){
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
