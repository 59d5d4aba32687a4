package com.syverio.wnbbx_android;

import android.content.Context;

public class Utils {

	/**
	 * Converts a length in pixels to density-independent pixels on this screen.
	 */
	public static float pixelToDp(Context context, float px) {
		return px / context.getResources().getDisplayMetrics().density;
	}
}
