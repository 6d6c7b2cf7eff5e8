/*
 * Plays short sounds from a SoundPool, looked up by the game's own ids, and looped music through
 * one MediaPlayer at a time; enabled gates both, so nothing new starts while sound is off.
 */
package com.lornelin.iceshaver.com;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundPlayer{
	public static boolean enabled;
	
	static SoundPool pool;
	static int[] soundIds;
	static MediaPlayer music;
	
	/**
	 * The pool and id table must exist before the loader's load calls register; count sets both
	 * the pool's stream limit and the table's size.
	 */
	public static void loadAll(Loadable loader, int count){
		pool = new SoundPool(count, AudioManager.STREAM_MUSIC, 0);
		soundIds = new int[count];
		loader.load();
	}
	
	public static void register(int id, int rawId){
		soundIds[id] = pool.load(Resources.activity, rawId, 1);
	}
	
	public static void play(int id){
		// Plays at full left and right volume, priority 0, no loop, normal rate.
		if (enabled) pool.play(soundIds[id], 1, 1, 0, 0, 1);
	}
	
	/**
	 * Loops the music, replacing what plays now.
	 */
	public static void playMusic(int rawId){
		if (!enabled) return;
		stopMusic();
		music = MediaPlayer.create(Resources.activity, rawId);
		music.setLooping(true);
		music.start();
	}
	
	public static void stopAll(){
		stopMusic();
		// Sound effects are paused, not released; destroy releases the pool afterwards.
		if (pool != null) pool.autoPause();
	}
	
	static void stopMusic(){
		if (music != null){
			music.stop();
			music.release();
			music = null;
		}
	}
}
