/*
 * Shows a list of bus lines, taken either from JSON passed in the intent or fetched over HTTP for
 * a city and a line query. The shared static flag _gongjiaozhandian2.wd picks the path: when it is
 * 1, onCreate starts xianluTask and resets the flag to 0; otherwise it parses the
 * "gongjiao2xianlu" extra at once. In both paths the JSON goes through parse into a Lines object,
 * whose list feeds xianluAdapter. Tapping a row opens _gongjiaoxianlu2 with that line's name,
 * info, stats and the city in _gongjiao.chengshiCESHI. The back buttons reopen _gongjiao and the
 * home button opens MainActivity, each finishing this screen.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.Http.GetData;
import com.syverio.wnbbx_android.gongjiao.Line;
import com.syverio.wnbbx_android.gongjiao.Lines;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class _gongjiaoxianlu extends Activity {

	/**
	 * Prefix ending in "city=": the city, "&q=" with the line query, and "&alt=json" are appended.
	 * For example, city "A" and line "1" give ...city=A&q=1&alt=json.
	 */
	private String URL = "http://openapi.aibang.com/bus/lines?app_key=YOUR_APP_KEY&city=";
	private ListView xianluListView;
	private Button fanhui;
	private Button fanhui5;
	private Button zhuye;
	private ProgressDialog dialog;

	/**
	 * A null context starts nothing. The intent carries no extras.
	 */
	public static void launch(Context context) { 
		if (context != null) {
			Intent intent = new Intent(context,
					_gongjiaoxianlu.class);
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

	@Override
	protected void onDestroy() {
		// A query still running loses its screen: the loading dialog closes with it.
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * finish is called first, and the key still goes on to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			this.finish();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gongjiaoxianlu);
		ExitApplication.getInstance().addActivity(this);
		xianluListView = (ListView) findViewById(R.id.xianlulistview);
		fanhui5 = (Button) findViewById(R.id.fanhui5);
		fanhui = (Button) findViewById(R.id.fanhui);
		zhuye = (Button) findViewById(R.id.zhuye);
		String xianlu;
		xianlu = getIntent().getStringExtra("xianlu");
		// The logged URL uses _gongjiao.chengshiCESHI unencoded, while the request below uses the
		// encoded "city2" extra, so the two can differ.
		System.out.println(URL + _gongjiao.chengshiCESHI + "&q=" + xianlu
				+ "&alt=json");
		// Opened from the stop screen: the lines are fetched online
		if (_gongjiaozhandian2.wd == 1) {
			System.out.println("=1");
			new xianluTask().execute(URL
					+ Uri.encode(getIntent().getStringExtra("city2")) + "&q=" + Uri.encode(xianlu)
					+ "&alt=json");
			// Reset once the task has started, so the next opening takes the intent path unless
			// the flag is set to 1 again.
			_gongjiaozhandian2.wd = 0;
		} else {
			// Final so the click listener can parse the same string again on each tap.
			final String s = getIntent().getStringExtra("gongjiao2xianlu");
			xianluListView.setAdapter(new xianluAdapter(
					_gongjiaoxianlu.this, parse(s).getLine()));
			xianluListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// Each tap parses s three times. The same string gives the same list
							// order, so position picks the row the adapter shows.
							String info = parse(s).getLine().get(position)
									.getInfo();
							String stats = parse(s).getLine().get(position)
									.getStats();
							String name = parse(s).getLine().get(position)
									.getName();
							Intent intent = new Intent(_gongjiaoxianlu.this,
									_gongjiaoxianlu2.class);
							intent.putExtra("name", name);
							intent.putExtra("info", info);
							intent.putExtra("stats", stats);
							// The city sent on is the static _gongjiao.chengshiCESHI on both
							// paths, not the "city2" extra.
							intent.putExtra("city", _gongjiao.chengshiCESHI);
							startActivity(intent);
						}
					});
		}
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent f = new Intent(_gongjiaoxianlu.this, _gongjiao.class);
				_gongjiaoxianlu.this.startActivity(f);
				_gongjiaoxianlu.this.finish();
			}
		});
		fanhui5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent f = new Intent(_gongjiaoxianlu.this, _gongjiao.class);
				_gongjiaoxianlu.this.startActivity(f);
				_gongjiaoxianlu.this.finish();
			}
		});
		zhuye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent t = new Intent(_gongjiaoxianlu.this, MainActivity.class);
				startActivity(t);
				_gongjiaoxianlu.this.finish();
			}
		});

	}

	/**
	 * Parses to a generic JSONObject, writes it back to a JSON string, then binds that string to
	 * Lines.
	 */
	public static Lines parse(String string) {
		JSONObject jsonObject = JSON.parseObject(string);
		return JSON.parseObject(jsonObject.toJSONString(), Lines.class);
	}

	class xianluAdapter extends BaseAdapter {

		private Context context;
		private List<Line> lines;
		private android.view.LayoutInflater inflater;

		public xianluAdapter(Context context, List<Line> lines) {
			this.context = context;
			this.lines = lines;
			inflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			// A null list shows as an empty list instead of throwing.
			return this.lines != null ? this.lines.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return this.lines.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) {
				// A row layout is inflated only when there is no recycled view. A recycled row
				// just gets its name text replaced.
				v = inflater.inflate(R.layout.gongjiaoxianlu1, null);
			}
			TextView xianlumingcheng = (TextView) v.findViewById(R.id.mingcheng);
			xianlumingcheng.setText(lines.get(position).getName());
			return v;
		}

	}

	/**
	 * Runs with one URL. doInBackground fetches off the main thread and passes the body, or null,
	 * to onPostExecute.
	 */
	class xianluTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return GetData.GetHttpData(params[0]);
		}

		@Override
		protected void onPreExecute() {
			// Kept in a field so onPostExecute can dismiss it. Being modal and
			// non-cancelable, it blocks taps until the result arrives.
			dialog = new ProgressDialog(_gongjiaoxianlu.this);
			dialog.setMessage("正在加载");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			// A screen closed while loading has nothing left to show the result on.
			if (isDestroyed()) {
				return;
			}
			// A null body or one that is not a JSON object falls to the busy alert below.
			if (result != null && JSON.isValidObject(result)) {
				JSONObject jsObject = JSON.parseObject(result);
				// A result_num of "0" means no match: the alert is shown and OK closes this screen.
				if (jsObject.getString("result_num").equals("0")) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							_gongjiaoxianlu.this);
					dialog.setTitle("提示");
					dialog.setMessage("您查询的内容不存在");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									_gongjiaoxianlu.this.finish();
								}
							});
					dialog.create().show();
				} else {
					// "lines" holds nested JSON of the shape parse expects. It is final so the
					// listener can parse it again on each tap.
					final String reString = jsObject.getString("lines");
					xianluListView.setAdapter(new xianluAdapter(
							_gongjiaoxianlu.this, parse(reString).getLine()));
					xianluListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							String info = parse(reString).getLine().get(position)
									.getInfo();
							String stats = parse(reString).getLine().get(position)
									.getStats();
							String name = parse(reString).getLine().get(position)
									.getName();
							Intent intent = new Intent(_gongjiaoxianlu.this,
									_gongjiaoxianlu2.class);
							intent.putExtra("name", name);
							intent.putExtra("info", info);
							intent.putExtra("stats", stats);
							intent.putExtra("city", _gongjiao.chengshiCESHI);
							startActivity(intent);
						}
					});
				}
			} else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						_gongjiaoxianlu.this);
				dialog.setTitle("提示");
				dialog.setMessage("服务器繁忙，请重试");
				dialog.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								_gongjiaoxianlu.this.finish();
							}
						});
				dialog.create().show();
			}
			// This is the progress dialog field. The AlertDialog builders named dialog are local
			// to the blocks above. It is dismissed on every path that reaches here.
			dialog.dismiss();
			super.onPostExecute(result);
		}
	}
}
