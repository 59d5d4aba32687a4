package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the ad network's banner view: an empty view that loads and shows nothing, so the
 * screens that place a banner run without the ad service.
 */
public class AdView extends View {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	public void destroy() {
	}
}
