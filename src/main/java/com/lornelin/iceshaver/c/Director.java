/*
 * Owns the four shared actors and runs them each frame. registerAll builds the list, startGame
 * resets every actor, updateAll sorts by depth and then updates the active actors, and drawAll
 * draws them in that order.
 */
package com.lornelin.iceshaver.c;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;

public class Director {
	public static Skater skater = new Skater();
	public static Aimer aimer = new Aimer();
	public static Slider slider = new Slider();
	public static ParticleSystem particleSystem = new ParticleSystem();
	public static ArrayList<Actor> actors = new ArrayList<Actor>();
	
	public static void registerAll() {
		actors.clear();
		actors.add(skater);
		actors.add(aimer);
		actors.add(slider);
		actors.add(particleSystem);
	}
	
	public static void startGame() {
		deactivateAll();
		slider.prepare();
		skater.reset();
		aimer.stop();
		aimer.start();
		particleSystem.initPool();
	}
	
	public static void deactivateAll() {
		for (int i = 0 ; i < actors.size() ; i++) {
			actors.get(i).active = false;
		}
	}
	
	public static void updateAll() {
		// Sorting here also fixes the order that drawAll uses, highest depth first.
		Collections.sort(actors, Actor.DEPTH_ORDER);
		for (Actor a : actors) {
			if (a.active) {
				a.update();
			}
		}
	}
	
	public static void drawAll(Canvas canvas) {
		for (Actor a : actors) {
			if (a.active) {
				a.draw(canvas);
			}
		}
	}
	
	/**
	 * Returns the first inactive entry, or null when all are active; every element must be
	 * non-null.
	 */
	public static Actor findInactive(Actor[] list) {
		for (Actor a : list) {
			if (!a.active) {
				return a;
			}
		}
		return null;
	}
}
