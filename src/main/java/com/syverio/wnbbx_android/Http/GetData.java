package com.syverio.wnbbx_android.Http;

import com.syverio.wnbbx_android._hangbaninfo;

/**
 * The screens' one HTTP client: the body on HTTP 200, else null. Blocking, so it runs off the UI
 * thread.
 */
public class GetData {

	public static String GetHttpData(String url) {
		return _hangbaninfo.getData(url);
	}
}
