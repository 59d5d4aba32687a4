/*
 * Converts Chinese text between its two scripts through a remote web service and shows the
 * converted text. The two toggle buttons set the state field to 1 or 2, and the fanyi button reads
 * the trimmed input, picks the matching endpoint from state and starts the inner fanti AsyncTask
 * with the encoded text. That task fetches the response on a worker thread through
 * GetData.GetHttpData. Back on the main thread it parses the response with
 * _tianqi.parserStringArray and writes the first entry into jieguo, or shows an alert when the
 * response is null. The dialog field is shared: onPreExecute creates it and onPostExecute
 * dismisses it.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.Http.GetData;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class _fanti extends Activity {
	private Button fanhui, fanyi, qingkong, xian, jianzhuanfan, fanzhuanjian,fanhui1;
	private EditText yuanwen, jieguo;
	/**
	 * Both base URLs end with sText=, so the caller must append the encoded text directly.
	 * jian2fan is reassigned in the fanyi handler, so its current value depends on the last
	 * conversion run.
	 */
	private String fan2jian = "http://webservice.webxml.com.cn/WebServices/TraditionalSimplifiedWebService.asmx/toSimplifiedChinese?sText=";
	private String jian2fan="http://webservice.webxml.com.cn/WebServices/TraditionalSimplifiedWebService.asmx/toTraditionalChinese?sText=";
	private ProgressDialog dialog;
	/**
	 * Direction read when fanyi is clicked: 1 picks the toTraditionalChinese endpoint, 2 the
	 * toSimplifiedChinese one; onCreate starts it at 1.
	 */
	private int state;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fanti);
		ExitApplication.getInstance().addActivity(_fanti.this);
		state = 1;
		fanhui1 = (Button) findViewById(R.id.fanhui1);
		yuanwen = (EditText) findViewById(R.id.editText1);
		// setWidth takes pixels, so these widths come from the static MainActivity.kongjianWidth
		// and not from the layout.
		yuanwen.setWidth(MainActivity.kongjianWidth);
		jieguo = (EditText) findViewById(R.id.jieguo);
		jieguo.setWidth(MainActivity.kongjianWidth);
		fanhui = (Button) findViewById(R.id.fanhui);
		fanyi = (Button) findViewById(R.id.fanyi);
		xian = (Button) findViewById(R.id.button1);
		xian.setWidth(MainActivity.kongjianWidth);
		jianzhuanfan = (Button) findViewById(R.id.button2);
		fanzhuanjian = (Button) findViewById(R.id.button3);
		jianzhuanfan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the state and the button look change here; the endpoint itself is chosen
				// later, when fanyi is clicked.
				state=1;
				jianzhuanfan.setBackgroundResource(R.drawable.qiehuankuang);
				fanzhuanjian
						.setBackgroundResource(Color.parseColor("#00000000"));
				jianzhuanfan.setTextColor(Color.WHITE);
				fanzhuanjian.setTextColor(Color.BLACK);
			}
		});
		fanzhuanjian.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				state=2;
				fanzhuanjian.setBackgroundResource(R.drawable.qiehuankuang);
				jianzhuanfan
						.setBackgroundResource(Color.parseColor("#00000000"));
				fanzhuanjian.setTextColor(Color.WHITE);
				jianzhuanfan.setTextColor(Color.BLACK);
			}
		});
		// Both fanyi and qingkong get half of the width left after subtracting dip2px(this, 20);
		// for example, 700 px with a 40 px result gives (700 - 40) / 2 = 330 px each.
		fanyi.setWidth((MainActivity.kongjianWidth - MainActivity.dip2px(
				_fanti.this, 20)) / 2);
		qingkong = (Button) findViewById(R.id.qingkong);
		qingkong.setWidth((MainActivity.kongjianWidth - MainActivity.dip2px(
				_fanti.this, 20)) / 2);
		/**
		 * Back buttons close this screen
		 */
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
		fanyi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Input that is empty after trimming only shows an alert, and no request is
				// started.
				String jianyi = yuanwen.getText().toString().trim();
				if (yuanwen.getText().toString().trim() == null
						|| yuanwen.getText().toString().trim().equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							_fanti.this);
					builder.setTitle("\u63d0\u793a");
					builder.setMessage("\u8981\u8f6c\u6362\u7684\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a");
					builder.setPositiveButton("\u786e\u5b9a",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					builder.create().show();
				} else {
					// The old result is cleared first, so a failed request leaves jieguo blank
					// instead of showing stale text.
					jieguo.setText("");
					if(state==1){
						// This reassignment is needed because state 2 overwrites jian2fan with
						// fan2jian. Without it, switching back to state 1 would keep using the
						// toSimplifiedChinese endpoint.
						jian2fan="http://webservice.webxml.com.cn/WebServices/TraditionalSimplifiedWebService.asmx/toTraditionalChinese?sText=";
					}else if(state==2){
						jian2fan=fan2jian;
					}
					// The trimmed input is encoded into the query string, right after sText=.
					new fanti().execute(jian2fan + Uri.encode(jianyi));
				}
			}
		});
		qingkong.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				yuanwen.setText("");
				jieguo.setText("");
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity explicitly, and the event is still passed on to super
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume(); 
		// The analytics agent is called in onResume and in onPause so that each visible period is
		// paired.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Loads the converted text in the background.
	 */
	class fanti extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... arg0) {
			// Runs on a worker thread. Its return value goes to onPostExecute on the main thread,
			// where a null result takes the alert branch.
			return GetData.GetHttpData(arg0[0]);
		}

		@Override
		protected void onPreExecute() {
			// Each run stores a new dialog in the shared field, and onPostExecute dismisses
			// whatever the field holds when it runs.
			dialog = new ProgressDialog(_fanti.this);
			dialog.setMessage("\u6b63\u5728\u52a0\u8f7d");
			// Not cancelable, so the user cannot close the spinner while the request is still
			// running.
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null) {
				// The response is turned back into bytes with the platform default charset and
				// handed to _tianqi.parserStringArray; only the first parsed entry is shown.
				InputStream is = new ByteArrayInputStream(result.getBytes());
				ArrayList<String> name = _tianqi.parserStringArray(is);

				jieguo.setText(name.get(0));
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						_fanti.this);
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
			// Dismissed on both branches, after any alert has been shown.
			dialog.dismiss();
			super.onPostExecute(result);
		}

	}

}
