/*
 * Each test launches the game, taps Start and waits until the slider reports state 2, then either
 * plays through Play's touches or calls the actors' methods directly to pin the rules that
 * scoring, charging, fatigue, particles and fades follow.
 */
package com.lornelin.iceshaver.c;

import static com.lornelin.iceshaver.Play.frames;
import static com.lornelin.iceshaver.Play.steps;
import static com.lornelin.iceshaver.Play.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.lornelin.iceshaver.Play;
import com.lornelin.iceshaver.scene.GameScene;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * A round's actors: play through the activity's touches, then the rules that play rests on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundTest{
	/**
	 * Read when JUnit builds the test object, before startRound launches the game, so it holds
	 * whatever Director.slider was at that moment.
	 */
	Slider slider = Director.slider;
	
	@Before
	public void startRound() throws Exception{
		Play.launch();
		// Four frames reach the title, (84, 508) is the Start button, and twenty frames cover the
		// fade into the round.
		steps("wait 4; tap 84 508; wait 20");
		assertEquals(2, slider.state);
	}
	
	@After
	public void tearDown(){
		Play.controller.pause().stop().destroy();
	}
	
	/**
	 * Touches the aim line and turns it forward by step degrees a move, around the aimer.
	 */
	static void swing(int moves, int step) throws Exception{
		// (400, 152) is 100 px right of (300, 152), the centre the moves circle around.
		touch(MotionEvent.ACTION_DOWN, 400, 152);
		for (int i = 1; i <= moves; i++){
			double angle = Math.toRadians(i * step);
			// Screen y grows downward, so rising angles turn clockwise; for example, step 20 and i
			// 1 give about (394.0, 186.2), and i 4 gives about (317.4, 250.5).
			touch(MotionEvent.ACTION_MOVE, (float)(300 + 100 * Math.cos(angle)), (float)(152 + 100 * Math.sin(angle)));
		}
	}
	
	static int activeParticles(){
		return (int)Arrays.stream(Director.particleSystem.particles).filter(p -> p.active).count();
	}
	
	@Test
	public void shavingChargesAndReleasingScoresThenTheNextSliderComes() throws Exception{
		// The slider's surface is checked for this colour before any shaving.
		assertEquals(0xFFB0C4DE, Slider.canvasBitmap.getPixel(88, 80));
		swing(4, 20);
		assertTrue(activeParticles() > 0);
		assertTrue(Director.skater.energy < StageConfig.startEnergy);
		assertTrue(slider.charge > 0);
		touch(MotionEvent.ACTION_UP, 300, 252);
		// Here the score is charge*10 plus charge/100.
		assertEquals(slider.charge * 10 + slider.charge / 100, GameScene.score);
		assertEquals(2, Director.skater.state);
		// The asserts pin a timeline after the release: slider state 3 after 12 frames, skater
		// back to 0 after 4 more, and a new slider in state 1 with no charge after 3 more.
		frames(12);
		assertEquals(3, slider.state);
		frames(4);
		assertEquals(0, Director.skater.state);
		frames(3);
		assertEquals(1, slider.state);
		assertEquals(0, slider.charge);
		frames(30);
		assertEquals(0, activeParticles());
	}
	
	@Test
	public void tappingTheReadySliderFlipsItAndItTakesNoCharge() throws Exception{
		steps("tap 348 560; wait 12");
		assertEquals(2, slider.state);
		assertEquals(180, (int)slider.angle);
		swing(4, 20);
		assertEquals(0, slider.charge);
		assertEquals(3, Director.skater.state);
	}
	
	@Test
	public void overchargingNineTimesCrashesWithoutScore() throws Exception{
		// 66 moves of 20 degrees make 1320 degrees, over three and a half turns around the centre.
		swing(66, 20);
		assertTrue(slider.cancelled);
		assertEquals(7, slider.state);
		// The crash vibrates for 300 ms.
		assertEquals(300, shadowOf((Vibrator)Play.controller.get().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(0, GameScene.score);
	}
	
	@Test
	public void releaseGivesReactionAndScoreOncePerLaunch(){
		slider.charge = 9000;
		slider.release();
		// Charge 9000 gives 9000*12 + 90 = 108090, along with skater frame 8.
		assertEquals(9000 * 12 + 90, GameScene.score);
		assertEquals(8, Director.skater.frameIndex);
		// A second release adds nothing, and after launch a cancelled release adds nothing either
		// and leaves skater frame 6.
		slider.release();
		assertEquals(9000 * 12 + 90, GameScene.score);
		slider.launch(0, 0, 1f, 0);
		slider.charge = 9700;
		slider.cancelled = true;
		slider.release();
		assertEquals(9000 * 12 + 90, GameScene.score);
		assertEquals(6, Director.skater.frameIndex);
	}
	
	@Test
	public void chargeCountsTensOnlyWhenReadyAndCrashesOnTheNinthOverflow(){
		// From zero, a charge of 9 adds nothing, and 25 then brings charge to 100.
		assertTrue(slider.charge(9));
		assertEquals(0, slider.charge);
		assertTrue(slider.charge(25));
		assertEquals(100, slider.charge);
		slider.charge = Slider.maxCharge;
		// At maxCharge, eight overflows return true and leave state 2; the ninth returns false and
		// sets state 6, and later calls stay false.
		for (int i = 0; i < 8; i++){
			assertTrue(slider.charge(10));
		}
		assertEquals(2, slider.state);
		assertFalse(slider.charge(10));
		assertEquals(6, slider.state);
		assertFalse(slider.charge(10));
	}
	
	@Test
	public void fatigueRisesAsEnergyFalls(){
		Skater skater = Director.skater;
		assertEquals(0, skater.computeFatigue());
		skater.energy = StageConfig.startEnergy / 2;
		assertEquals(1, skater.computeFatigue());
		// Damage as large as the full start energy leaves energy at 1, not 0, and fatigue 2.
		skater.onDamage(StageConfig.startEnergy);
		assertEquals(1, skater.energy);
		assertEquals(2, skater.computeFatigue());
	}
	
	@Test
	public void particlesBehindAHoleMoveAndDie(){
		Particle[] particles = Director.particleSystem.particles;
		for (int i = 0; i < 3; i++){
			ParticleSystem.spawnParticle(0, 0, 0, 0, 1000, 5);
		}
		// Slot 0 is switched off by hand, so slots 1 and 2 sit behind a gap when the system
		// updates.
		particles[0].active = false;
		Director.particleSystem.update();
		Director.particleSystem.update();
		assertEquals(2, particles[2].state);
		// Eight updates in all are enough for both remaining particles to go inactive.
		for (int i = 0; i < 6; i++){
			Director.particleSystem.update();
		}
		assertFalse(particles[1].active || particles[2].active);
	}
	
	@Test
	public void transitionFadesInStepsThenDrawsNothing(){
		Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Transition.start(0, 0xFF000000, 2);
		Transition.step();
		assertFalse(Transition.finished());
		Transition.draw(canvas);
		// One step of two gives alpha 1*255/2 = 127.
		assertEquals(127, bitmap.getPixel(0, 0) >>> 24);
		Transition.step();
		assertTrue(Transition.finished());
		// The erase shows that a finished fade draws nothing at all.
		bitmap.eraseColor(0);
		Transition.draw(canvas);
		assertEquals(0, bitmap.getPixel(0, 0));
		Transition.start(0, 0xFF000000, 2);
		Transition.clear();
		assertTrue(Transition.finished());
	}
}
