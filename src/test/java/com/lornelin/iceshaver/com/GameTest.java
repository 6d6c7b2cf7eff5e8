/*
 * Plays the game as a user would, through Play's taps, frames and lifecycle calls, then checks the
 * current scene, saved preferences, sound state and pixels of Resources.frame, the 480x640 bitmap
 * drawn before any scaling. Button positions are kept as tap steps. Each test starts with
 * Play.launch, and tearDown destroys that activity.
 */
package com.lornelin.iceshaver.com;

import static com.lornelin.iceshaver.Play.frames;
import static com.lornelin.iceshaver.Play.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.ViewGroup;

import com.brirovia.adlibs.openxad.OpenXAdView;
import com.lornelin.iceshaver.IceShaverActivity;
import com.lornelin.iceshaver.Play;
import com.lornelin.iceshaver.R;
import com.lornelin.iceshaver.c.Director;
import com.lornelin.iceshaver.save.SaveData;
import com.lornelin.iceshaver.scene.GameScene;
import com.lornelin.iceshaver.scene.Scenes;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * What a player can do, through IceShaverActivity, its views and its own frame loop.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest{
	/**
	 * Game coordinates: START, BUTTON_1 and EXIT hit title buttons, whose colours sit at x 50 +
	 * i*104 on row 540, and SOUND hits the flag whose pixel is checked at (4, 636).
	 */
	static final String START = "tap 84 508", BUTTON_1 = "tap 188 508", EXIT = "tap 396 508", SOUND = "tap 24 616";
	/**
	 * Result screen buttons, all on row 552.
	 */
	static final String RETRY = "tap 60 552", RESULT_2 = "tap 300 552", TITLE = "tap 420 552";
	
	@After
	public void tearDown(){
		Play.controller.pause().stop().destroy();
	}
	
	static SharedPreferences saved(){
		// The preferences file the game saves to, read directly so tests see what was stored, not
		// what is cached in memory.
		return RuntimeEnvironment.getApplication().getSharedPreferences("game_club_iceshaver", Context.MODE_PRIVATE);
	}
	
	static int pixel(int x, int y){
		return Resources.frame.getPixel(x, y);
	}
	
	static boolean anyPixel(int colour, int left, int top, int right, int bottom){
		for (int x = left; x < right; x++){
			for (int y = top; y < bottom; y++){
				if (pixel(x, y) == colour) return true;
			}
		}
		return false;
	}
	
	static boolean musicPlaying(){
		return SoundPlayer.music != null && SoundPlayer.music.isPlaying();
	}
	
	/**
	 * Lets the round's 50 seconds pass at once, then runs the frames that show the result's
	 * buttons.
	 */
	static void endRound() throws Exception{
		// Only the system clock jumps here, not the looper, so the next frames see that the
		// round's time is up.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(50));
		frames(14);
	}
	
	/**
	 * Runs frames while the wait screen's background load goes on.
	 */
	static void untilTitle() throws Exception{
		// Sleeps up to 100 times 10 ms of real time, so the worker thread started for the wait
		// screen gets about a second to finish.
		for (int i = 0; i < 100 && Scene.current == Scenes.waitScene; i++){
			Thread.sleep(10);
			frames(1);
		}
		assertSame(Scenes.titleScene, Scene.current);
	}
	
	@Test
	public void launchShowsVersionThenLoadsAndGoesToTitle() throws Exception{
		// Stored before launch so the load can be seen picking it up into SaveData.values[1].
		saved().edit().putInt("score", 77).commit();
		Play.launch();
		assertSame(Scenes.splashScene, Scene.current);
		assertEquals("1.0", Resources.version);
		// Looks for white text in the bottom-left strip, from x 0 to 80 and y 620 to 640.
		assertTrue(anyPixel(0xFFFFFFFF, 0, 620, 80, 640));
		// Two frames take the splash to the title, by which point the sheet and the sound pool
		// exist.
		frames(2);
		assertSame(Scenes.titleScene, Scene.current);
		assertNotNull(Sprites.bitmaps[0]);
		assertNotNull(SoundPlayer.pool);
		assertEquals(77, SaveData.values[1]);
	}
	
	@Test
	public void titleShowsBackgroundButtonsAndPlaysMusic() throws Exception{
		Play.launch();
		// Four frames after launch the title is fully drawn.
		frames(4);
		assertEquals(0xFF203060, pixel(240, 300));
		assertTrue(anyPixel(0xFFFFFFFF, 200, 2, 280, 26));
		int[] buttonColours = {0xFF2E8B57, 0xFF4169E1, 0xFF6A5ACD, 0xFFB22222};
		for (int i = 0; i < 4; i++){
			assertEquals(buttonColours[i], pixel(50 + i * 104, 540));
		}
		// Green at (4, 636) marks sound on; grey marks it off, as the next test checks.
		assertEquals(0xFF32CD32, pixel(4, 636));
		assertTrue(musicPlaying());
	}
	
	@Test
	public void soundButtonFlipsSavesAndShowsTheFlag() throws Exception{
		Play.launch();
		steps("wait 4; " + SOUND);
		// The defaults differ from the expected values (1 here, 0 below), so a missing key cannot
		// pass the checks.
		assertEquals(0, saved().getInt("sound", 1));
		assertFalse(SoundPlayer.enabled);
		assertFalse(musicPlaying());
		assertEquals(0xFF606060, pixel(4, 636));
		steps(SOUND);
		assertEquals(1, saved().getInt("sound", 0));
		assertTrue(SoundPlayer.enabled);
		assertEquals(0xFF32CD32, pixel(4, 636));
	}
	
	@Test
	public void startFadesIntoARound() throws Exception{
		Play.launch();
		steps("wait 4; " + START);
		// The shave sound plays on the tap itself, while the title is still current during the
		// fade.
		assertTrue(shadowOf(SoundPlayer.pool).wasResourcePlayed(R.raw.shave));
		assertSame(Scenes.titleScene, Scene.current);
		frames(10);
		assertSame(Scenes.gameScene, Scene.current);
		frames(4);
		assertTrue(Director.skater.active && Director.aimer.active && Director.slider.active);
		assertEquals(1, Director.slider.state);
		assertTrue(musicPlaying());
		// Starting a round counts one play in SaveData.values[0].
		assertEquals(1, SaveData.values[0]);
	}
	
	@Test
	public void roundEndsAfterFiftySecondsAndSavesANewHighScore() throws Exception{
		Play.launch();
		steps("wait 4; " + START + "; wait 20; drag 400 152 398 170 392 190 380 210 365 225");
		int score = GameScene.score;
		assertTrue(score > 0);
		// 1480 frames of 33 ms is 48840 ms, just under the round's 50 seconds, so the round is
		// still in state 1.
		frames(1480);
		assertEquals(1, Scenes.gameScene.state[0]);
		// At most 40 more frames, about 1.3 s, to reach the result state 2.
		for (int i = 0; i < 40 && Scenes.gameScene.state[0] != 2; i++){
			frames(1);
		}
		assertEquals(2, Scenes.gameScene.state[0]);
		// The Retry button fades in: the frame before it is whole already shows it nearly whole.
		int[] fade = new int[14];
		for (int i = 0; i < fade.length; i++){
			frames(1);
			// Reads the green channel at (40, 584), which lies on the Retry button.
			fade[i] = pixel(40, 584) >> 8 & 0xFF;
		}
		int whole = 1;
		while (fade[whole] != fade[fade.length - 1]) whole++;
		// whole is the first frame whose value equals the final one; the jump into it must be
		// under 0x20, so the last step of the fade is small.
		assertTrue(fade[whole] - fade[whole - 1] < 0x20);
		assertFalse(musicPlaying());
		assertEquals(score, saved().getInt("score", 0));
		assertEquals(1, saved().getInt("playCount", 0));
		// Over 16 frames the pixel at (240, 324) must be yellow at some point and not yellow at
		// another, which shows it blinks.
		int[] blink = new int[16];
		for (int i = 0; i < 16; i++){
			frames(1);
			blink[i] = pixel(240, 324);
		}
		assertTrue(Arrays.stream(blink).anyMatch(colour -> colour == 0xFFFFE040));
		assertTrue(Arrays.stream(blink).anyMatch(colour -> colour != 0xFFFFE040));
	}
	
	@Test
	public void resultButtonsRetryWaitAndGoToTitle() throws Exception{
		Play.launch();
		// Fourteen frames after Start put the round in play before endRound skips its time.
		steps("wait 4; " + START + "; wait 14");
		endRound();
		steps(RETRY + "; wait 2");
		assertEquals(1, Scenes.gameScene.state[0]);
		// A retry counts a second play.
		assertEquals(2, SaveData.values[0]);
		endRound();
		steps(RESULT_2);
		assertSame(Scenes.waitScene, Scene.current);
		untilTitle();
		steps(START + "; wait 14");
		endRound();
		steps(TITLE);
		assertSame(Scenes.titleScene, Scene.current);
	}
	
	@Test
	public void waitScreenLoadsTheTitleInTheBackground() throws Exception{
		Play.launch();
		// The second title button leads to the wait screen, which stops the music and loads the
		// title image in the background.
		steps("wait 4; " + BUTTON_1 + "; wait 10");
		assertSame(Scenes.waitScene, Scene.current);
		assertFalse(musicPlaying());
		untilTitle();
		assertNotNull(Sprites.bitmaps[1]);
	}
	
	@Test
	public void exitFadesAndClosesTheActivity() throws Exception{
		IceShaverActivity activity = Play.launch();
		steps("wait 4; " + EXIT);
		// The exit fades first, so the activity only finishes about 10 frames later.
		assertFalse(activity.isFinishing());
		frames(10);
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void backLeavesTheRoundThenClosesTheActivity() throws Exception{
		IceShaverActivity activity = Play.launch();
		// Back during a round returns to the title; a second back there finishes the activity.
		steps("wait 4; " + START + "; wait 14; back");
		assertSame(Scenes.titleScene, Scene.current);
		assertFalse(activity.isFinishing());
		steps("wait 2; back");
		assertTrue(activity.isFinishing());
	}
	
	@Test
	public void pauseStopsFramesAndMusicAndTheRoundGoesOn() throws Exception{
		Play.launch();
		steps("wait 4; " + START + "; wait 14; pause");
		// frames[0] counts the round's frames, so it staying still proves no frame ran while
		// paused.
		int frame = Scenes.gameScene.frames[0];
		frames(30);
		assertEquals(frame, Scenes.gameScene.frames[0]);
		assertFalse(musicPlaying());
		steps("resume; wait 1");
		assertTrue(musicPlaying());
		assertTrue(Scenes.gameScene.frames[0] > frame);
	}
	
	@Test
	public void adBannerSitsInItsContainer(){
		IceShaverActivity activity = Play.launch();
		// The ad library's view is two levels down inside the layout's ad container.
		ViewGroup banner = (ViewGroup)((ViewGroup)activity.findViewById(R.id.openxad)).getChildAt(0);
		assertTrue(banner.getChildAt(0) instanceof OpenXAdView);
	}
	
	@Test
	public void savedDataSurvivesANewLaunch() throws Exception{
		Play.launch();
		steps("wait 4; " + START + "; wait 20; drag 400 152 398 170 392 190 380 210 365 225");
		int score = GameScene.score;
		endRound();
		steps(TITLE + "; wait 4; " + SOUND);
		// Filling the values with -1 ensures the checks after restart can only pass through a
		// reload from storage.
		Arrays.fill(SaveData.values, -1);
		steps("restart; wait 4");
		assertEquals(1, SaveData.values[0]);
		assertEquals(score, SaveData.values[1]);
		// values[2] holds the sound flag, left at 0 by the SOUND tap before the restart.
		assertEquals(0, SaveData.values[2]);
		assertFalse(SoundPlayer.enabled);
		assertFalse(musicPlaying());
	}
	
	@Test
	public void setStateClearsDeeperLevelsAndHitTestMisses(){
		Play.launch();
		Scene scene = Scenes.gameScene;
		scene.state[1] = 3;
		scene.frames[1] = 7;
		scene.frames[0] = 9;
		scene.setState(0, 2);
		assertEquals(2, scene.state[0]);
		assertEquals(0, scene.frames[0] + scene.state[1] + scene.frames[1]);
		scene.changeState(1, 5);
		assertEquals(2, scene.state[0]);
		Rect[] rects = {new Rect(0, 0, 10, 10), new Rect(5, 5, 20, 20)};
		// The rects overlap: (15, 15) lies only in the second, (7, 7) in both so the first wins,
		// and (-1, -1) in neither.
		assertEquals(1, Resources.hitTest(rects, 15, 15));
		assertEquals(0, Resources.hitTest(rects, 7, 7));
		assertEquals(-1, Resources.hitTest(rects, -1, -1));
	}
}
