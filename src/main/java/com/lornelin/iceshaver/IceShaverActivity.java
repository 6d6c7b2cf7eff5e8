/*
 * Hosts the game in one activity. onCreate relaxes the thread policy, keeps the screen on,
 * inflates the main layout, initializes Resources with this activity and adds an ad view to the
 * layout's openxad container. Resume and pause are relayed to Resources and then Scene, destroy
 * goes to Resources, and back presses go to Scene.backPressed rather than the framework.
 */
package com.lornelin.iceshaver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lornelin.iceshaver.com.Resources;
import com.lornelin.iceshaver.com.Scene;
import com.brirovia.adlibs.openxad.OpenXAdView;
import com.brirovia.adlibs.openxad.f;

public class IceShaverActivity extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState){
		//ＳｔｒｉｃｔＭｏｄｅ解除
		StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(threadPolicy);
		
		super.onCreate(savedInstanceState);
		
		//スリープ状態無効化
		Window window = getWindow();
		window.setFlags(
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
			WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
		);
		// Must come before the openxad container lookup below, which finds that view in this
		// layout.
		setContentView(R.layout.main);
		
		//Resources初期化
		Resources.init(this);
		
		f lib = new f(this);
		lib.a(getPackageName(), this, 51, false);
		
		//広告表示
		final LinearLayout ll = new LinearLayout(this);
		// The ad view is wrapped in its own LinearLayout before it goes into the container from
		// the inflated layout.
		ll.addView(new OpenXAdView(this, null));
		((ViewGroup)this.findViewById(R.id.openxad)).addView(ll);

	}

	@Override
	public void onStart(){
		super.onStart();
	}
	
	@Override
	public void onStop(){
		super.onStop();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// Resources resumes before Scene; onPause mirrors this order after super has run.
		Resources.resume();
		Scene.resume();
	}
	
	@Override
	public void onPause(){
		super.onPause();
		Resources.pause();
		Scene.pause();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		Resources.destroy();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only key-down is intercepted, so one press calls backPressed once; that event is
		// consumed, and every other key goes to the framework.
		if (event.getAction() == KeyEvent.ACTION_DOWN){
			switch (event.getKeyCode()){
				case KeyEvent.KEYCODE_BACK:
					Scene.backPressed();
					return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}
}
