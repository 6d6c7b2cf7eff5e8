// Stand-in for the ad library's banner view: an ad service that is not rebuilt here.
// It shows no ad and fetches nothing; it only takes its place in the layout.
package com.brirovia.adlibs.openxad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class OpenXAdView extends View{
	public OpenXAdView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
}
