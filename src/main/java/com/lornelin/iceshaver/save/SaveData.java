/*
 * Keeps the play count, high score and sound flag as ints in a private SharedPreferences file,
 * using parallel keys, values and defaults arrays that share one index. setActivity must run
 * before load or save; load falls back to each default, and save writes all values with a blocking
 * commit.
 */
package com.lornelin.iceshaver.save;

import android.app.Activity;
import android.content.SharedPreferences;

public class SaveData{
	static Activity activity;
	
	//Key
	public static String[] keys = new String[]{
		"playCount",	//プレイ回数
		"score",		//ハイスコア
		"sound",		//サウンド設定
	};
	
	//Values
	public static int[] values = new int[keys.length];
	
	//Default Values
	public static int[] defaults = new int[]{
		0,
		0,
		1,
	};
	
	public static void setActivity(Activity activity){
		SaveData.activity = activity;
	}
	
	public static void load(){
		SharedPreferences prefs = activity.getSharedPreferences("game_club_iceshaver", Activity.MODE_PRIVATE);
		for(int index = 0; index < keys.length; index++){
			values[index] = prefs.getInt(keys[index], defaults[index]);
		}
	}
	
	public static void save(){
		SharedPreferences prefs = activity.getSharedPreferences("game_club_iceshaver", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		for(int index = 0; index < keys.length; index++){
			editor.putInt(keys[index], values[index]);
		}
		editor.commit();
	}

}
