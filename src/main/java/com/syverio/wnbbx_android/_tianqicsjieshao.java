/*
 * Puts the text of the "jieshao" extra into one TextView and finishes on the back button; like the
 * other screens it registers with ExitApplication and reports resume and pause to MobclickAgent.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.everyday.wnbbx_android.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 城市介绍: the introduction of the weather city, passed in the "jieshao" extra.
 */
public class _tianqicsjieshao extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tianqicsjieshao);
		ExitApplication.getInstance().addActivity(this);
		((TextView) findViewById(R.id.textView1)).setText(getIntent().getStringExtra("jieshao"));
		// fanhui only finishes this screen, returning to whichever screen opened it.
		findViewById(R.id.fanhui).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
