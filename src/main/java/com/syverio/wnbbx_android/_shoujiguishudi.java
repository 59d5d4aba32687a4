/*
 * Looks up a mobile phone number through a web JSON API and shows the returned details on this
 * screen. The query button checks that the trimmed input is non-empty, then passes the request URL
 * to the phoneAddress task. That task fetches the body off the main thread, and its post-execute
 * step branches on the JSON resultcode. Code 200 is bound to a PhoneInfo through parseData and
 * copied into the five result views, while the other codes raise a toast or dialog. The shared
 * progress dialog is opened before each request and closed after each response.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.Http.GetData;
import com.syverio.wnbbx_android.shoujiguishudi.PhoneInfo;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

public class _shoujiguishudi extends Activity {
	private EditText editText;
	private Button button22;
	private TextView diqu;
	private TextView quhao;
	private TextView yunyingshang;
	private TextView youbian;
	private TextView kaleixing;
	private RelativeLayout jieguo;
	private Button fanhui;
	private Button fanhui1;
	private Button chaxun;
	private AdView adView;
	private LinearLayout ceshi;
	/**
	 * Set to 1 and then reset to 0 inside the same 200 branch, so it holds 0 between lookups.
	 */
	private int jieguostate;
	/**
	 * Held on the activity because phoneAddress creates it in onPreExecute and dismisses it in
	 * onPostExecute.
	 */
	private ProgressDialog dialog;
	private String URl="http://apis.juhe.cn/mobile/get?phone=";
	private String KEY="&key=YOUR_API_KEY";
	
	/**
	 * A null context starts nothing; otherwise a new instance of this screen is launched.
	 */
	public static void launch(Context context){
		if (context != null) {
			Intent intent = new Intent(context, _shoujiguishudi.class);
			context.startActivity(intent);
		}
	}
	/**
	 * Paired with the onPause call below so the analytics agent sees a matching session for this
	 * screen.
	 */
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
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shoujiguishudi);
		ExitApplication.getInstance().addActivity(this);
		fanhui1 = (Button) findViewById(R.id.fanhui1);
		button22 = (Button) findViewById(R.id.button22);
		button22.setWidth(MainActivity.kongjianWidth);
		System.out.println("-----kongjian"+MainActivity.kongjianWidth);
		ceshi = (LinearLayout) findViewById(R.id.ceshi);
		// The banner is created in code and placed into the ceshi container; onDestroy releases
		// it.
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID"); 
		ceshi.addView(adView);  
		adView.loadAd(new AdRequest());
		jieguo = (RelativeLayout) findViewById(R.id.jieguo);
		editText = (EditText) findViewById(R.id.editText1);
		editText.setWidth(MainActivity.kongjianWidth);
		diqu = (TextView) findViewById(R.id.diqu);
		quhao = (TextView) findViewById(R.id.quhao);
		yunyingshang = (TextView) findViewById(R.id.yunyingshang);
		youbian = (TextView) findViewById(R.id.youbian);
		kaleixing = (TextView) findViewById(R.id.kaleixing);
		fanhui = (Button) findViewById(R.id.fanhui);
		chaxun = (Button) findViewById(R.id.button2);
		chaxun.setWidth(MainActivity.kongjianWidth);
		// Both back buttons open MainActivity and finish this screen, so it leaves the back stack.
		fanhui.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(_shoujiguishudi.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		fanhui1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(_shoujiguishudi.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
		chaxun.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The keyboard is hidden before any dialog or progress spinner appears.
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				String phoneString = editText.getText().toString().trim();
				// Because of trim, input of only spaces counts as empty and shows a prompt without
				// sending a request.
				if (phoneString == null || phoneString.equals("")) {
					Builder builder = new Builder(_shoujiguishudi.this);
					builder.setTitle("提示");
					builder.setMessage("请输入要查询的手机号码");
					builder.setPositiveButton("确定",
							new AlertDialog.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder.create().show();
				} else {
					// Hides results from the previous lookup; only a 200 response makes the panel
					// visible again.
					jieguo.setVisibility(View.GONE);
					// The trimmed, encoded input sits between the query prefix and the key parameter;
					// input "123" requests URl + "123" + KEY.
					new phoneAddress().execute(URl+Uri.encode(phoneString)+KEY);
				}
			}
		});
	}
	protected void onDestroy() {
			  if (adView != null)
			   adView.destroy();
			  super.onDestroy();
		}
	class phoneAddress extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			// Runs off the main thread; params[0] is the complete URL, and the returned body,
			// possibly null, is handed to onPostExecute.
			return GetData.GetHttpData(params[0]);
		}
		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(_shoujiguishudi.this);
			dialog.setMessage("正在加载");
			// Not cancelable, so the user waits for the response; every branch below reaches the
			// dismiss call.
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(String result) {
			// A null body from GetData, or one that is not JSON, is treated as a network failure.
			if (result != null && JSON.isValidObject(result)) {
				int resultcode = JSON.parseObject(result).getIntValue(
						"resultcode");
				// Any other code matches no case, so nothing is shown apart from the closed
				// spinner. For example, a body without resultcode reads as 0 through getIntValue
				// and falls through silently.
				switch (resultcode) {
				case 200:
					jieguostate = 1;
					if (jieguostate == 1) {
						jieguo.setVisibility(View.VISIBLE);
						jieguostate = 0;
					}
					String reString = JSON.parseObject(result)
							.getString("result");
					PhoneInfo phoneInfo = parseData(reString);
					// Province and city are joined with no separator, so "A" and "B" display as
					// "AB".
					diqu.setText(phoneInfo.getProvince()+phoneInfo.getCity());
					quhao.setText(phoneInfo.getAreacode());
					yunyingshang.setText(phoneInfo.getCompany());
					youbian.setText(phoneInfo.getZip());
					kaleixing.setText(phoneInfo.getCard());
					break;
				case 201:
					Toast.makeText(_shoujiguishudi.this, "请填写手机号码", Toast.LENGTH_SHORT).show();
					break;
				case 202:
					Builder builder1 = new Builder(_shoujiguishudi.this);
					builder1.setTitle("提示");
					builder1.setMessage("手机号码格式错误");
					builder1.setPositiveButton("确定",
							new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
								}
							});
					builder1.create().show();
					break;
				case 203:
					Builder builder2 = new Builder(_shoujiguishudi.this);
					builder2.setTitle("提示");
					builder2.setMessage("查询不到结果");
					builder2.setPositiveButton("确定",
							new AlertDialog.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					builder2.create().show();
					break;
				}
			} else {
				Builder builder = new Builder(_shoujiguishudi.this);
				builder.setTitle("提示");
				builder.setMessage("网络连接错误，请稍后重试");
				builder.setPositiveButton("确定",
						new AlertDialog.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						});
				builder.create().show();
			}
			// Runs after every branch, including the network-error one, so the spinner never stays
			// on screen.
			dialog.dismiss();
			super.onPostExecute(result);
		}
	}
	/**
	 * Parses the result object's JSON, serializes it again, and binds it to PhoneInfo by matching
	 * field names. The input must be a JSON object string.
	 */
	public static PhoneInfo parseData(String result) {
		JSONObject object = JSON.parseObject(result);
		return JSON.parseObject(object.toJSONString(), PhoneInfo.class);
	}
}
