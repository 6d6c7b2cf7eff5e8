/*
 * Collects the view's touches between frames into three fixed arrays of 16, sorted by kind, with
 * each count marking how many slots are filled. Resources.clear runs after every update, recycling
 * the copies and resetting touchX and touchY.
 */
package com.lornelin.iceshaver.com;

import android.view.MotionEvent;

/**
 * One frame's touches in the game's 480x640 coordinates, newest last. touchX and touchY are the
 * newest down of the frame, else -1.
 */
public class TouchInput{
	public static MotionEvent[] downEvents = new MotionEvent[16];
	public static MotionEvent[] moveEvents = new MotionEvent[16];
	public static MotionEvent[] upEvents = new MotionEvent[16];
	public static int downCount, moveCount, upCount;
	public static int touchX = -1, touchY = -1;
	
	/**
	 * Takes a copy of the view's event, scaled from the view's size to the game's.
	 */
	static void add(MotionEvent event, int viewWidth, int viewHeight){
		// A copy is kept because the view's own event is not ours to hold; the copies are recycled
		// in clear or when push replaces one.
		MotionEvent e = MotionEvent.obtain(event);
		// Scales from view pixels to the 480x640 frame; for example, a 960x1280 view maps x 480 to
		// 240 and y 640 to 320.
		e.setLocation(event.getX() * 480 / viewWidth, event.getY() * 640 / viewHeight);
		switch (event.getActionMasked()){
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			downCount = push(downEvents, downCount, e);
			touchX = (int)e.getX();
			touchY = (int)e.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			moveCount = push(moveEvents, moveCount, e);
			break;
		// Every other action, such as up, pointer up or cancel, is treated as an up.
		default:
			upCount = push(upEvents, upCount, e);
			break;
		}
	}
	
	/**
	 * When the array is full the newest replaces the last, so the newest stays last.
	 */
	private static int push(MotionEvent[] events, int count, MotionEvent e){
		// For example, at count 16 the event in slot 15 is recycled, the new one is stored there,
		// and 16 is returned.
		if (count == events.length) events[--count].recycle();
		events[count] = e;
		return count + 1;
	}
	
	static void clear(){
		downCount = clear(downEvents, downCount);
		moveCount = clear(moveEvents, moveCount);
		upCount = clear(upEvents, upCount);
		touchX = touchY = -1;
	}
	
	private static int clear(MotionEvent[] events, int count){
		for (int i = 0; i < count; i++){
			events[i].recycle();
			events[i] = null;
		}
		return 0;
	}
}
