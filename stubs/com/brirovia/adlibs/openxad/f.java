// Stand-in for the ad library's set-up class: an ad service that is not rebuilt here.
// It registers nothing and fetches nothing.
package com.brirovia.adlibs.openxad;

import android.app.Activity;

public class f{
	public f(Activity activity){}

	public void a(String packageName, Activity activity, int id, boolean flag){}
}
