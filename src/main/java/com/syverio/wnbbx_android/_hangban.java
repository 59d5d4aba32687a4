/*
 * Collects a flight search of departure and arrival cities plus two dates, then hands them to
 * _hangbaninfo. onCreate sets three layouts and the date and search fields to
 * MainActivity.kongjianWidth, prefills the departure city from MainActivity.CITY, and adds a
 * banner ad that onDestroy releases. The two date buttons open dialogs 1 and 2. onCreateDialog
 * builds a date picker for each, and each picker's listener writes into its own field. The search
 * button reads the four fields, fills in default cities and starts the result screen with them as
 * extras.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.everyday.wnbbx_android.R;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;

public class _hangban extends Activity {
	private Button riqi1, riqi2, fanhui, fanhui1, chaxun;
	private String startCity, lastCity, startRiQi, lastRiQi;
	private EditText chufachengshi, didachengshi, chufariqi, fanchengriqi;
	private LinearLayout ceshi;
	private AdView adView;
	private LinearLayout linearLayout1, dw1, dw2;

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.hangban);
		ExitApplication.getInstance().addActivity(this);
		linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		dw1 = (LinearLayout) findViewById(R.id.dw1);
		dw2 = (LinearLayout) findViewById(R.id.dw2);
		ViewGroup.LayoutParams layoutParams = linearLayout1
				.getLayoutParams();
		ViewGroup.LayoutParams layoutParams2 = dw1.getLayoutParams();
		ViewGroup.LayoutParams layoutParams3 = dw2.getLayoutParams();
		// Widths are changed on each layout's existing LayoutParams; all three take the shared
		// MainActivity.kongjianWidth.
		layoutParams.width = MainActivity.kongjianWidth;
		layoutParams2.width = MainActivity.kongjianWidth;
		layoutParams3.width = MainActivity.kongjianWidth;

		riqi1 = (Button) findViewById(R.id.riqi1);
		riqi2 = (Button) findViewById(R.id.riqi2);
		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui1 = (Button) findViewById(R.id.fanhui1);
		chaxun = (Button) findViewById(R.id.chaxun);
		chufachengshi = (EditText) findViewById(R.id.chufachengshi);
		chufachengshi.setText(MainActivity.CITY);
		didachengshi = (EditText) findViewById(R.id.didachengshi);
		chufariqi = (EditText) findViewById(R.id.chufariqi);
		fanchengriqi = (EditText) findViewById(R.id.fanchengriqi);
		chufariqi.setWidth(MainActivity.kongjianWidth);
		fanchengriqi.setWidth(MainActivity.kongjianWidth);
		chaxun.setWidth(MainActivity.kongjianWidth);
		ceshi = (LinearLayout) findViewById(R.id.ceshi);
		// Banner is created in code and added to ceshi; onDestroy destroys it.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		ceshi.addView(adView);
		adView.loadAd(new AdRequest());
		riqi1.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// showDialog routes to onCreateDialog with this id, and the activity reuses the
				// dialog it built, so the picker starts at the date when it was first opened.
				showDialog(1);
			}
		});
		riqi2.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				showDialog(2);
			}
		});
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		fanhui1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		chaxun.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startCity = chufachengshi.getText().toString().trim();
				lastCity = didachengshi.getText().toString().trim();
				startRiQi = chufariqi.getText().toString().trim();
				lastRiQi = fanchengriqi.getText().toString().trim();
				// Only an empty field triggers a default, since trim never yields null: empty
				// departure becomes 上海 and empty arrival becomes 北京, while the return date is
				// passed even if empty.
				if (startCity == null || startCity.equals("")) {
					startCity = "上海";
				}
				if (lastCity == null || lastCity.equals("")) {
					lastCity = "北京";
				}
				if (startRiQi == null) {
					startRiQi = "";
				}
				Intent intent = new Intent(_hangban.this, _hangbaninfo.class);
				intent.putExtra("startCity", startCity);
				intent.putExtra("lastCity", lastCity);
				intent.putExtra("startRiQi", startRiQi);
				intent.putExtra("lastRiQi", lastRiQi);
				startActivity(intent);
			}
		});
	}

	// 时间监听
	DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

		// 日期选定后，更新chufariqi的内容
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// The picker's month is zero-based, hence +1, and there is no zero padding: month
			// index 2 with day 5 gives "-3-5".
			chufariqi.setText(new StringBuilder().append(year).append("-")
					.append((monthOfYear + 1)).append("-").append(dayOfMonth));
		}
	};

	// 时间监听
	DatePickerDialog.OnDateSetListener onDateSetListener2 = new DatePickerDialog.OnDateSetListener() {

		// 日期选定后，更新fanchengriqi的内容
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			fanchengriqi.setText(new StringBuilder().append(year).append("-")
					.append((monthOfYear + 1)).append("-").append(dayOfMonth));
		}
	};

	// 日期选择方法
	@SuppressWarnings("deprecation")
	protected Dialog onCreateDialog(int id) {
		// Id 1 feeds the departure-date field and id 2 the return-date field; any other id falls
		// through to super.
		switch (id) {
		case 1:
			final Calendar calendar = Calendar.getInstance();
			int year = calendar.get(Calendar.YEAR);
			int m = calendar.get(Calendar.MONTH);
			// Calendar.DATE is the day of the month, matching what DatePickerDialog expects.
			int day = calendar.get(Calendar.DATE);
			return new DatePickerDialog(this, onDateSetListener, year, m, day);
		case 2:
			final Calendar calendar2 = Calendar.getInstance();
			int year2 = calendar2.get(Calendar.YEAR);
			int m2 = calendar2.get(Calendar.MONTH);
			int day2 = calendar2.get(Calendar.DATE);
			return new DatePickerDialog(this, onDateSetListener2, year2, m2,
					day2);
		}
		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		// 在退出时删除banner
		if (adView != null) {
			adView.destroy();
		}
		// The banner is destroyed before super.onDestroy so it is released while the activity
		// still exists.
		super.onDestroy();
	}
}
