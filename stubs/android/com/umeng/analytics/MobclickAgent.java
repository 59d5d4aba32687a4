package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the analytics service's session tracker: the screens report their visible
 * lifetime here, and nothing is recorded or sent anywhere.
 */
public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
