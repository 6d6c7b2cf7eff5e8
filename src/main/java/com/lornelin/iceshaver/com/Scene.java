/*
 * Runs one scene at a time through the static current field. switchTo exits the old scene, then
 * loads the new one, zeroes its state at level 0 (which also clears level 1), enters it, and only
 * then makes it current. Scenes track progress in two levels of state and frame counters.
 */
package com.lornelin.iceshaver.com;

import android.graphics.Canvas;

/**
 * state and frames are kept by level; a deeper level belongs to the state of the one above it.
 */
public abstract class Scene implements Loadable{
	static Scene current;
	
	public int[] state = new int[2];
	public int[] frames = new int[2];
	
	public abstract void enter();
	public abstract void exit();
	public abstract void update();
	public abstract void draw(Canvas canvas);
	
	public void back(){}
	
	/**
	 * Restarts the level's frames and clears every deeper level.
	 */
	public void setState(int level, int value){
		// For example, setState(0, 2) zeroes frames[0], state[1] and frames[1], then sets state[0]
		// to 2.
		for (int i = level; i < state.length; i++){
			state[i] = 0;
			frames[i] = 0;
		}
		state[level] = value;
	}
	
	/**
	 * Unlike setState, this keeps the level's frame count and every deeper level.
	 */
	public void changeState(int level, int value){
		state[level] = value;
	}
	
	public static void switchTo(Scene next){
		if (current != null) current.exit();
		next.load();
		next.setState(0, 0);
		next.enter();
		current = next;
	}
	
	public static void backPressed(){
		current.back();
	}
	
	/**
	 * The frame loop is stopped by Resources.pause; here the scene's music pauses.
	 */
	public static void pause(){
		if (SoundPlayer.music != null) SoundPlayer.music.pause();
	}
	
	public static void resume(){
		if (SoundPlayer.music != null && SoundPlayer.enabled) SoundPlayer.music.start();
	}
}
