// Stand-in for the ad service's banner (the ad service is not rebuilt): a plain solid placeholder.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.rgb(255, 200, 0));
	}

	public void loadAd(AdRequest request) {
		// Only logs the request, unlike the ad SDK, which fetches an ad and shows it in this view.
		Log.i("AdView", "loadAd " + request);
	}

	public void destroy() {
		Log.i("AdView", "destroy");
	}
}
