/*
 * Shows bus routes between two addresses in a city, all three passed in as intent extras. onCreate
 * builds a query URL from the extras and starts the zhanzhan task. That task fetches the response
 * off the main thread through GetData. Back on the UI thread, it parses the "buses" field into
 * Buses via parse and gives the Bus list to zhanAdapter. The progress dialog lives in an activity
 * field: onPreExecute creates it and onPostExecute dismisses it.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.Http.GetData;
import com.syverio.wnbbx_android.gongjiao.Bus;
import com.syverio.wnbbx_android.gongjiao.Buses;
import com.syverio.wnbbx_android.gongjiao.Segment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class _gongjiaozhanzhan extends Activity {
	private ListView listView;
	private ProgressDialog dialog;
	private Button fanhui, zhuye, fanhui5;
	private TextView textView;
	/**
	 * Base query URL ending in "city=", so the encoded city is appended directly and every later
	 * parameter must begin with "&".
	 */
	private String URL = "http://openapi.aibang.com/bus/transfer?app_key=YOUR_APP_KEY&city=";

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Back calls finish and then still passes the event to super, which handles back as well.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gongjiaozhanzhan);
		ExitApplication.getInstance().addActivity(this);
		fanhui = (Button) findViewById(R.id.fanhui);
		zhuye = (Button) findViewById(R.id.zhuye);
		fanhui5 = (Button) findViewById(R.id.fanhui5);
		// Both back buttons start a new _gongjiao instead of finishing, so this screen stays on
		// the back stack underneath it.
		fanhui5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(_gongjiaozhanzhan.this,
						_gongjiao.class);
				startActivity(intent);
			}
		});
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(_gongjiaozhanzhan.this,
						_gongjiao.class);
				startActivity(intent);
			}
		});
		zhuye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(_gongjiaozhanzhan.this,
						MainActivity.class);
				startActivity(intent);
			}
		});
		textView = (TextView) findViewById(R.id.mingcheng);
		listView = (ListView) findViewById(R.id.listView1);
		System.out.println(URL);
		String qiString = getIntent().getStringExtra("qidian");
		String zhongString = getIntent().getStringExtra("zhongdian");
		String diqu = getIntent().getStringExtra("chengshi");
		// Title joins start and end with a dash; a missing extra appears as "null" through string
		// concatenation.
		textView.setText(qiString + "——" + zhongString);
		// The query is the base URL, then city, start and end as read from the intent and encoded,
		// with JSON output requested.
		new zhanzhan().execute(URL + Uri.encode(diqu) + "&start_addr=" + Uri.encode(qiString)
				+ "&end_addr=" + Uri.encode(zhongString) + "&alt=json");
	}

	// 返回服务器数据
	class zhanzhan extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			// params[0] is the full URL built in onCreate; a null result is handled in
			// onPostExecute.
			return GetData.GetHttpData(params[0]);
		}

		@Override
		protected void onPreExecute() {
			// Kept in the activity field so onPostExecute can dismiss it; setCancelable(false)
			// keeps it up until the response is handled.
			dialog = new ProgressDialog(_gongjiaozhanzhan.this);
			dialog.setMessage("正在加载");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(String result) {
			// A null response, or a result_num of "0" (no plan, and no buses list), shows a dialog
			// whose button closes this screen instead of filling the list.
			if (result != null && JSON.isValidObject(result) && !"0".equals(JSON.parseObject(result).getString("result_num"))) {
				// 返回buses信息
				String reString = JSON.parseObject(result).getString("buses");
				// The "buses" text is parsed a second time here, after the whole response was
				// already parsed for result_num.
				Buses buses = _gongjiaozhanzhan.parse(reString);
				System.out.println(buses);
				// 获取bus内容
				ArrayList<Bus> bus = buses.getBus();
				System.out.println(bus);
				// Each response gets a fresh adapter; getCount treats a null bus list as zero
				// rows.
				listView.setAdapter(new zhanAdapter(_gongjiaozhanzhan.this, bus));
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						_gongjiaozhanzhan.this);
				builder.setTitle("提示");
				builder.setMessage("您查询的内容不存在");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.create().show();
			}
			// Runs on both paths, so the progress dialog closes whether the list is filled or the
			// alert is shown.
			dialog.dismiss();
			super.onPostExecute(result);

		}

	}

	// buses解析
	public static Buses parse(String result) {
		// Round-trips through JSONObject: the text is parsed, serialized again, then bound to
		// Buses by field names.
		JSONObject object = JSON.parseObject(result);
		return JSON.parseObject(object.toJSONString(), Buses.class);
	}

	// 适配器
	class zhanAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		private ArrayList<Bus> arrayList;

		public zhanAdapter(Context context, ArrayList<Bus> arrayList) {
			this.context = context;
			this.arrayList = arrayList;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list yields zero rows, so getView is never asked for a position in it.
			return arrayList != null ? arrayList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return arrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// 判断v是否存在
			if (v == null) {
				// 获取listview子项布局
				v = inflater.inflate(R.layout.gongjiaozhanzhanitem, null);
			}
			TextView textView1 = (TextView) v.findViewById(R.id.mingcheng);
			TextView textView2 = (TextView) v.findViewById(R.id.textView1);
			TextView t111 = (TextView) v.findViewById(R.id.textView111);
			TextView t222 = (TextView) v.findViewById(R.id.textView222);
			TextView t333 = (TextView) v.findViewById(R.id.textView333);
			TextView t444 = (TextView) v.findViewById(R.id.textView444);
			ArrayList<Segment> segment = arrayList.get(position).getSegments()
					.getSegment();
			// More than one segment is shown as a transfer using only the first two. For example,
			// segments A, B, C give "A→B" and C is not shown. Stop lists have ';' turned into
			// arrows, so "x;y;z" becomes "(x→y→z)".
			if (arrayList.get(position).getSegments().getSegment().size() > 1) {
				t111.setVisibility(View.VISIBLE);
				t333.setVisibility(View.VISIBLE);
				t444.setVisibility(View.VISIBLE);
				// Rows are numbered from 1, so position 0 shows "方案1".
				textView1.setText("方案" + (position + 1) + "  换乘");
				textView2.setText(segment.get(0).getLine_name() + "→"
						+ segment.get(1).getLine_name());
				t111.setText(segment.get(0).getLine_name());
				t222.setText("("
						+ segment.get(0).getStats().replace(';', '→') + ")");
				t333.setText(segment.get(1).getLine_name());
				t444.setText("("
						+ segment.get(1).getStats().replace(';', '→') + ")");
			} else {
				t111.setVisibility(View.GONE);
				t333.setVisibility(View.GONE);
				t444.setVisibility(View.GONE);
				// Direct plan: only segment 0 is read, and t222 stays visible with its stops while
				// the second-segment views are hidden.
				textView1.setText("方案" + (position + 1) + "  直达");
				textView2.setText(segment.get(0).getLine_name());
				t222.setText("("
						+ segment.get(0).getStats().replace(';', '→') + ")");
			}

			return v;
		}

	}
}
