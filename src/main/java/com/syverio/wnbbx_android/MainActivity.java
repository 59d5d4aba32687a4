package com.syverio.wnbbx_android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.everyday.wnbbx_android.R;
import com.umeng.analytics.MobclickAgent;

/**
 * The start: a menu that opens the eight tools.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	/**
	 * Width of a full-width field: the screen width less the page margins (10dp each side).
	 */
	public static int kongjianWidth;
	/**
	 * The weather city that the user chose; null until one is chosen.
	 */
	public static String CITY;
	/**
	 * Set before _tianqixiangqing is opened to make it download the forecast itself.
	 */
	public static boolean dw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		ExitApplication.getInstance().addActivity(this);
		kongjianWidth = getResources().getDisplayMetrics().widthPixels - dip2px(this, 20);
		int[] ids = { R.id.tianqi, R.id.jianfan, R.id.hangban, R.id.huoche, R.id.gongjiao, R.id.kuaidi,
				R.id.guishudi, R.id.huilv };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tianqi:
			dw = true;
			startActivity(new Intent(this, _tianqixiangqing.class));
			break;
		case R.id.jianfan:
			startActivity(new Intent(this, _fanti.class));
			break;
		case R.id.hangban:
			startActivity(new Intent(this, _hangban.class));
			break;
		case R.id.huoche:
			startActivity(new Intent(this, _huoche.class));
			break;
		case R.id.gongjiao:
			_gongjiao.launch(this);
			break;
		case R.id.kuaidi:
			startActivity(new Intent(this, _kuaidi.class));
			break;
		case R.id.guishudi:
			_shoujiguishudi.launch(this);
			break;
		case R.id.huilv:
			startActivity(new Intent(this, _huilv.class));
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Leaving the menu closes every screen that is still open.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ExitApplication.getInstance().exit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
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

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
