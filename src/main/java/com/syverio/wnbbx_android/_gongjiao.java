/*
 * Runs bus queries in three modes chosen by tabs: a transfer between two places, a line lookup and
 * a stop lookup. onClick keeps the mode in the static state field. When chaxun is clicked, it
 * validates the city and the inputs for that mode. Transfer queries go straight to
 * _gongjiaozhanzhan with the inputs as extras. Line and stop queries instead run an AsyncTask that
 * fetches JSON through GetData.GetHttpData, checks result_num on the main thread and then opens
 * _gongjiaoxianlu, _gongjiaozhandian or _gongjiaozhandian2 with the raw JSON string as an extra.
 * Both tasks share the dialog field for their spinner, and the public static fields state, state1,
 * chengshiCESHI and dw are written here.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.Http.GetData;
import com.syverio.wnbbx_android.gongjiao.Stat;
import com.syverio.wnbbx_android.gongjiao.Stats;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class _gongjiao extends Activity implements View.OnClickListener {
	private Button fanhui, huancheng, xianlu, zhandian, qiehuan, chaxun;
	private EditText qidian, zhongidian, xianluchaxun, zhandianchaxun, chengshi;
	/**
	 * Current query mode: 1 is transfer, 2 is line and 3 is stop. Because it is static it outlives
	 * each instance, so onCreate resets it.
	 */
	public static int state;
	/**
	 * Both base URLs end with city=. The caller appends the encoded city, then &q= with the
	 * encoded query, then &alt=json.
	 */
	private String URlzhandian = "http://openapi.aibang.com/bus/stats?app_key=YOUR_AIBANG_APP_KEY&city=";
	private String URLxianlu = "http://openapi.aibang.com/bus/lines?app_key=YOUR_AIBANG_APP_KEY&city=";

	private ProgressDialog dialog;
	private Button fanhui1, linearLayout2, chaxun1;
	/**
	 * xianluString, zhandianString and chengString are fields because the task callbacks read them
	 * after the click handler has returned.
	 */
	String xianluString;
	String zhandianString;
	String chengString;
	/**
	 * Set only in the stop-tab branch of onClick; the other tabs never change it.
	 */
	public static int state1;
	public static String chengshiCESHI;
	/**
	 * Set to true just before a stop query starts; nothing in this class resets it to false.
	 */
	public static boolean dw;
	/**
	 * A null context is ignored instead of causing a failure.
	 */
	public static void launch(Context context){
		if(context!=null){
			Intent intent=new Intent(context, _gongjiao.class);
			context.startActivity(intent);
		}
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
	private AdView adView;
	private LinearLayout ceshi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gongjiao);
		ExitApplication.getInstance().addActivity(_gongjiao.this);
		/**
		 * Banner ad
		 */
		ceshi=(LinearLayout) findViewById(R.id.ceshi);
		// The banner is built in code, added to the ceshi container and starts loading at once;
		// onDestroy releases it.
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		ceshi.addView(adView);
		adView.loadAd(new AdRequest());
		fanhui1 = (Button) findViewById(R.id.fanhui1);
		linearLayout2 = (Button) findViewById(R.id.linearLayout2);
		linearLayout2.setWidth(MainActivity.kongjianWidth);
		chaxun1 = (Button) findViewById(R.id.chaxun1);
		chaxun1.setWidth(MainActivity.kongjianWidth);

		// The static mode is reset to transfer here, because a previous instance may have left it
		// at 2 or 3.
		state = 1;
		// init registers a listener on fanhui1, so fanhui1 must be looked up before this call.
		init();

	}
	@Override
	protected void onDestroy() {
		// The ad view is destroyed before super.onDestroy so that it does not outlive the
		// activity.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	/**
	 * Finds the buttons and inputs, wires the listeners and sets the widths.
	 */
	void init() {
		fanhui = (Button) findViewById(R.id.fanhui);
		huancheng = (Button) findViewById(R.id.huancheng);
		xianlu = (Button) findViewById(R.id.xianlu);
		zhandian = (Button) findViewById(R.id.zhandian);
		qiehuan = (Button) findViewById(R.id.qiehuan);
		chaxun = (Button) findViewById(R.id.chaxun);

		// All seven buttons share this activity's onClick, which dispatches on the view id.
		fanhui1.setOnClickListener(this);
		fanhui.setOnClickListener(this);
		huancheng.setOnClickListener(this);
		xianlu.setOnClickListener(this);
		zhandian.setOnClickListener(this);
		qiehuan.setOnClickListener(this);
		chaxun.setOnClickListener(this);

		chengshi = (EditText) findViewById(R.id.chengshi);
		// The city field is prefilled from the static MainActivity.CITY.
		chengshi.setText(MainActivity.CITY);
		qidian = (EditText) findViewById(R.id.qidian);
		// Origin and destination split the width left after dip2px(this, 40); for example, 700 px
		// with an 80 px margin gives (700 - 80) / 2 = 310 px each.
		qidian.setWidth((MainActivity.kongjianWidth - MainActivity.dip2px(
				_gongjiao.this, 40)) / 2);
		zhongidian = (EditText) findViewById(R.id.zhongdian);
		zhongidian.setWidth((MainActivity.kongjianWidth - MainActivity.dip2px(
				_gongjiao.this, 40)) / 2);
		xianluchaxun = (EditText) findViewById(R.id.xianluchaxun);
		xianluchaxun.setWidth(MainActivity.kongjianWidth);
		zhandianchaxun = (EditText) findViewById(R.id.zhandianchaxun);
		zhandianchaxun.setWidth(MainActivity.kongjianWidth);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both back buttons start MainActivity and then finish, whereas the hardware back key in
		// onKeyDown only finishes.
		case R.id.fanhui1:  
			Intent intent12 = new Intent(_gongjiao.this, MainActivity.class);
			startActivity(intent12);
			finish();
			break;
		case R.id.fanhui:// back
			Intent intent = new Intent(_gongjiao.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.huancheng:// bus transfer
			// clean resets all three tabs first, so only the tab just tapped ends up highlighted;
			// each tab branch then shows only its own inputs.
			clean();
			huancheng.setTextColor(Color.WHITE);
			huancheng.setBackgroundResource(R.drawable.qiegong);
			qidian.setVisibility(View.VISIBLE);
			qiehuan.setVisibility(View.VISIBLE);
			zhongidian.setVisibility(View.VISIBLE);
			zhandianchaxun.setVisibility(View.GONE);
			xianluchaxun.setVisibility(View.GONE);
			state = 1;
			break;
		case R.id.xianlu:// bus line
			clean();
			xianlu.setBackgroundResource(R.drawable.qiegong);
			xianlu.setTextColor(Color.WHITE);
			qidian.setVisibility(View.GONE);
			qiehuan.setVisibility(View.GONE);
			zhongidian.setVisibility(View.GONE);
			zhandianchaxun.setVisibility(View.GONE);
			xianluchaxun.setVisibility(View.VISIBLE);
			state = 2;
			break;
		case R.id.zhandian:// bus stop
			clean();
			zhandian.setTextColor(Color.WHITE);
			qidian.setVisibility(View.GONE);
			qiehuan.setVisibility(View.GONE);
			zhongidian.setVisibility(View.GONE);
			xianluchaxun.setVisibility(View.GONE);
			zhandianchaxun.setVisibility(View.VISIBLE);
			zhandian.setBackgroundResource(R.drawable.qiegong);
			state = 3;
			// Only this tab sets state1, alongside state.
			state1 = 3;
			break;

		case R.id.qiehuan:
			// Origin and destination are swapped through a copy of the origin text taken before it
			// is overwritten.
			String qi = qidian.getText().toString();
			qidian.setText(zhongidian.getText());
			zhongidian.setText(qi);
			break;
		case R.id.chaxun:
			System.out.println(state);
			// chengshiCESHI is set from the city field on every query, before validation, even
			// when the query is then rejected.
			chengshiCESHI = chengshi.getText().toString().trim();
			switch (state) {
			case 1: // transfer route query
				String qidiam = qidian.getText().toString().trim();
				String zhongdiam = zhongidian.getText().toString().trim();
				String chengs = chengshi.getText().toString().trim();
				// The city is checked before the other inputs, so an empty city shows only the
				// city alert, whatever else is missing.
				if (chengs == null
						|| chengs.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							_gongjiao.this);
					builder.setTitle("\u63d0\u793a");
					builder.setMessage("\u8bf7\u8f93\u5165\u57ce\u5e02");
					builder.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									

								}
							});
					builder.create().show();
				} else if(qidiam == null || qidiam.equals("")
					|| zhongdiam.equals("") || zhongdiam == null){
					AlertDialog.Builder builder = new AlertDialog.Builder(
							_gongjiao.this);
					builder.setTitle("\u63d0\u793a");
					builder.setMessage("\u8bf7\u8f93\u5165\u5b8c\u6574\u7684\u67e5\u8be2\u4fe1\u606f");
					builder.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									

								}
							});
					builder.create().show();
				} else {
					// Transfer queries make no request here; they pass the three trimmed strings
					// to _gongjiaozhanzhan.
					Intent intentqidian = new Intent(_gongjiao.this,
							_gongjiaozhanzhan.class);
					intentqidian.putExtra("qidian", qidiam);
					intentqidian.putExtra("zhongdian", zhongdiam);
					intentqidian.putExtra("chengshi", chengs);
					startActivity(intentqidian);
				}

				break;
			case 2: // bus line
				xianluString = xianluchaxun.getText().toString().trim();
				String chengshiString = chengshi.getText().toString().trim();
				if (chengshiString == null || chengshiString.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							_gongjiao.this);
					builder.setTitle("\u63d0\u793a");
					builder.setMessage("\u8bf7\u8f93\u5165\u57ce\u5e02");
					builder.setPositiveButton("\u786e\u5b9a",new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									

								}
							});
					builder.create().show();
				} else if (xianluString == null || xianluString.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							_gongjiao.this);
					builder.setTitle("\u63d0\u793a");
					builder.setMessage("\u8bf7\u8f93\u5165\u8981\u67e5\u8be2\u7684\u7ebf\u8def");
					builder.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
								}
							});
					builder.create().show();
				} else {
					// Look the line up in the background; the line list opens when it finds any
					new xianluTask().execute(URLxianlu + Uri.encode(chengshiCESHI) + "&q="
							+ Uri.encode(xianluString) + "&alt=json");
				}
				break;
			case 3: // bus stop
				zhandianString = zhandianchaxun.getText().toString().trim();
				chengString = chengshi.getText().toString().trim();
				if (chengString == null || chengString.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							_gongjiao.this);
					builder.setTitle("\u63d0\u793a");
					builder.setMessage("\u8bf7\u8f93\u5165\u57ce\u5e02");
					builder.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
								}
							});
					builder.create().show();
				} else if (zhandianString == null || zhandianString.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							_gongjiao.this);
					builder.setTitle("\u63d0\u793a");
					builder.setMessage("\u8bf7\u8f93\u5165\u8981\u67e5\u8be2\u7684\u7ad9\u70b9");
					builder.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
								}
							});
					builder.create().show();
				} else {
					// dw is set only once both checks have passed, right before the stop request
					// starts.
					dw = true;
					// The stop name and city are encoded into the query string as entered, after
					// trimming.
					new zhandian().execute(URlzhandian + Uri.encode(chengString) + "&q="
							+ Uri.encode(zhandianString) + "&alt=json");

				}

				break;
			default:
				break;
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/******************************************************************************************************
	 * Looks up bus stops in the background and opens the matching screen.
	 */
	class zhandian extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			return GetData.GetHttpData(arg0[0]);
		}

		@Override
		protected void onPreExecute() {
			// Each run writes a new dialog into the shared field; the matching onPostExecute
			// dismisses it.
			dialog = new ProgressDialog(_gongjiao.this);
			dialog.setMessage("\u6b63\u5728\u52a0\u8f7d");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or non-JSON result shows the busy, retry-later message instead of parsing.
			if (result != null && JSON.isValidObject(result)) {
				JSONObject jsonObject = JSON.parseObject(result);
				// result_num is read as a string, and "0" means no match: an alert is shown and no
				// screen opens.
				String result_num = jsonObject.getString("result_num");
				if (result_num.equals("0")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							_gongjiao.this);
					builder.setTitle("\u63d0\u793a");
					builder.setMessage("\u60a8\u67e5\u8be2\u7684\u5185\u5bb9\u4e0d\u5b58\u5728");
					builder.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									

								}
							});
					builder.create().show();

				} else {

					// The stats value stays a raw JSON string. It is parsed only to count the
					// stops, and the string itself is passed to the next screen.
					String statName = jsonObject.getString("stats");
					Stats stats = ZhanDianparse(statName);
					List<Stat> stat = stats.getStat();
					int size = stat.size();
					// More than one stop opens the list screen; one stop, or none, opens
					// _gongjiaozhandian2 with the stop name and city. For example, size 3 goes to
					// _gongjiaozhandian and size 1 to _gongjiaozhandian2.
					if (size > 1) {
						Intent zhandian = new Intent(_gongjiao.this,
								_gongjiaozhandian.class);
						zhandian.putExtra("statName", statName);
						zhandian.putExtra("chengshi", chengString);

						startActivity(zhandian);

					} else {
						Intent zhandian2 = new Intent(_gongjiao.this,
								_gongjiaozhandian2.class);
						zhandian2.putExtra("stats", statName);
						zhandian2.putExtra("zhandianString", zhandianString);
						zhandian2.putExtra("chengString", chengString);
						System.out.println(statName);
						startActivity(zhandian2);

					}

				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						_gongjiao.this);
				builder.setTitle("\u63d0\u793a");
				builder.setMessage("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
				builder.setPositiveButton("\u786e\u5b9a",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
							}
						});
				builder.create().show();
			}

			// Dismissed after every branch, including the no-match and failure alerts.
			dialog.dismiss();
			super.onPostExecute(result);
		}
	}

	/**
	 * The string is parsed into a JSONObject, written back out as JSON and then bound to Stats,
	 * which supplies the stop list counted in the stop task.
	 */
	public static Stats ZhanDianparse(String result) {
		JSONObject jsonObject = JSON.parseObject(result);
		return JSON
				.parseObject(jsonObject.toJSONString(), Stats.class);

	}

	/******************************************************************************************************
	 * Looks up bus lines in the background and opens the line list when several match.
	 */
	class xianluTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			return GetData.GetHttpData(arg0[0]);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(_gongjiao.this);
			dialog.setMessage("\u6b63\u5728\u52a0\u8f7d");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// A null or non-JSON response shows the busy message instead of being parsed, the same
			// as in the stop task.
			if (result != null && JSON.isValidObject(result)) {
				JSONObject jsonObject = JSON.parseObject(result);
				String result_num = jsonObject.getString("result_num");
				if (result_num.equals("0")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							_gongjiao.this);
					builder.setTitle("\u63d0\u793a");
					builder.setMessage("\u60a8\u67e5\u8be2\u7684\u5185\u5bb9\u4e0d\u5b58\u5728");
					builder.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									
								}
							});
					builder.create().show();

				} else {
					// The lines string is counted through _gongjiaoxianlu.parse. The list screen
					// opens only when it holds at least one entry; an empty list just closes the
					// spinner with no message.
					String line = jsonObject.getString("lines");
					int size = _gongjiaoxianlu.parse(line).getLine().size();

					if (size > 0) {
						Intent gongjiao2xianlu = new Intent(_gongjiao.this,
								_gongjiaoxianlu.class);
						gongjiao2xianlu.putExtra("gongjiao2xianlu", line);
						// xianluString is the field set in onClick, so it holds the line text of
						// the query that started this task.
						gongjiao2xianlu.putExtra("_xianlu", xianluString);
						startActivity(gongjiao2xianlu);

					}
				}
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						_gongjiao.this);
				builder.setTitle("\u63d0\u793a");
				builder.setMessage("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
				builder.setPositiveButton("\u786e\u5b9a",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								
							}
						});
				builder.create().show();
			}

			// Dismissed on every path, so the spinner never stays on screen after a response.
			dialog.dismiss();
			super.onPostExecute(result);
		}
	}

	/**
	 * Resets all three tabs to black text on a transparent background; the calling branch then
	 * restyles the chosen tab.
	 */
	void clean() {
		huancheng.setTextColor(Color.BLACK);
		xianlu.setTextColor(Color.BLACK);
		zhandian.setTextColor(Color.BLACK);

		huancheng.setBackgroundColor(Color.TRANSPARENT);
		xianlu.setBackgroundColor(Color.TRANSPARENT);
		zhandian.setBackgroundColor(Color.TRANSPARENT);

	}
}
