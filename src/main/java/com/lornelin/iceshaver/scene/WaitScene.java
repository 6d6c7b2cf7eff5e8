/*
 * Starts a 5-step transition to black and stops sound on entry. Its first update asks Resources to
 * start loading, and later updates return to the title once Resources.loading is false. It draws
 * nothing itself, and it clears the transition on exit.
 */
package com.lornelin.iceshaver.scene;

import android.graphics.Canvas;

import com.lornelin.iceshaver.com.Resources;
import com.lornelin.iceshaver.com.Scene;
import com.lornelin.iceshaver.com.SoundPlayer;
import com.lornelin.iceshaver.c.Transition;

public class WaitScene extends Scene{
	
	@Override
	public boolean load(){
		return true;
	}
	
	@Override
	public void enter(){
		Transition.start(0, 0xFF000000, 5);
		SoundPlayer.stopAll();
	}
	
	@Override
	public void exit(){
		Transition.clear();
	}
	
	@Override
	public void update(){
		switch (state[0]){
		case 0:
			Resources.startLoading();
			setState(0, 1);
			break;
		case 1:
			if (!Resources.loading) switchTo(Scenes.titleScene);
			break;
		}
	}

	@Override
	public void draw(Canvas canvas){}
}
