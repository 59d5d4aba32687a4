/*
 * Shows one bus line's name, its info and its stops, and looks up a tapped stop online. When
 * _gongjiaozhandian2.wd is 1 the line comes as JSON in the "zhandian22xianlu2" extra and the flag
 * is reset to 0. Otherwise it comes as separate name, info and stats extras. The stats string is
 * split on ';' into stop names for zhandianAdapter. A tap runs zhandian against the stops endpoint
 * for the city in _gongjiao.chengshiCESHI and forwards the raw "stats" JSON to _gongjiaozhandian2
 * or _gongjiaozhandian, depending on how many stops match.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.Http.GetData;
import com.syverio.wnbbx_android.gongjiao.Stat;
import com.syverio.wnbbx_android.gongjiao.Stats;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

public class _gongjiaoxianlu2 extends Activity {
	/**
	 * Static flags set to 1 on stop taps and never set back to 0 within this class.
	 */
	public static int dw = 0;
	public static int xianlu22xianlu = 0, dww = 0;
	private TextView name, info;
	private ListView listView;
	private String stats;
	private String[] statsArr;
	private LinearLayout linearLayout1;
	/**
	 * Prefix ending in "city=", completed per tap with the encoded city, "&q=", the stop name and
	 * "&alt=json".
	 */
	private String URlzhandian="http://openapi.aibang.com/bus/stats?app_key=YOUR_APP_KEY&city=";
	/**
	 * Static, so it is shared by all instances. Each onPreExecute replaces it with a new dialog.
	 */
	private static ProgressDialog dialog;
	private Button fanhui;
	private Button fanhui5;
	private Button zhuye;
	public  boolean onKeyDown(int keyCode, KeyEvent event)   
	  {
	    if (keyCode == KeyEvent.KEYCODE_BACK)
	    {
	      this.finish();
	 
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gongjiaoxianlu2);
		ExitApplication.getInstance().addActivity(this);
		name = (TextView) findViewById(R.id.name);
		info = (TextView) findViewById(R.id.info);
		listView = (ListView) findViewById(R.id.listView1);
		fanhui5 = (Button) findViewById(R.id.fanhui5);
		fanhui = (Button) findViewById(R.id.fanhui);
		zhuye = (Button) findViewById(R.id.zhuye);
		linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
		// The params object is changed in place before the first layout pass, taking its width
		// from MainActivity.kongjianWidth.
		android.view.ViewGroup.LayoutParams lp1 = this.linearLayout1.getLayoutParams();
		lp1.width = MainActivity.kongjianWidth;
		// Opened from the stop screen: the line comes as JSON in the intent
		if (_gongjiaozhandian2.wd == 1) {

			// The extra is parsed three times and only the first line (index 0) is used. Its stats
			// "A;B;C" become rows A, B and C in a fixed-size list.
			final List<String> list = Arrays.asList(_gongjiaozhandian2.parse(getIntent().getStringExtra("zhandian22xianlu2")).getLine().get(0).getStats().split(";"));
			name.setText(_gongjiaozhandian2.parse(getIntent().getStringExtra("zhandian22xianlu2")).getLine().get(0).getName());
			info.setText("信息：" + _gongjiaozhandian2.parse(getIntent().getStringExtra("zhandian22xianlu2")).getLine().get(0).getInfo());
			listView.setAdapter(new zhandianAdapter(list,_gongjiaoxianlu2.this));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {

					// This path sets only dw. The intent path below also sets dww.
					dw = 1;
					new zhandian().execute(URlzhandian
							+ Uri.encode(_gongjiao.chengshiCESHI) + "&q="
							+ Uri.encode(list.get(position)) + "&alt=json");

				}
			});
			_gongjiaozhandian2.wd = 0;
		} else {
			name.setText(getIntent().getStringExtra("name"));
			info.setText("信息：" + getIntent().getStringExtra("info"));
			stats = getIntent().getStringExtra("stats");
			// A missing stats extra makes split throw a NullPointerException. Trailing empty parts
			// are dropped, so "A;B;;" gives two stops, A and B.
			statsArr = stats.split(";");
			final List<String> list = Arrays.asList(statsArr);

			listView.setAdapter(new zhandianAdapter(list,this));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					dw = 1;
					dww=1;
					new zhandian().execute(URlzhandian
							+ Uri.encode(_gongjiao.chengshiCESHI) + "&q="
							+ Uri.encode(list.get(position)) + "&alt=json");

				}
			});
		}
		fanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				_gongjiaoxianlu2.this.finish();
			}
		});
		fanhui5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				_gongjiaoxianlu2.this.finish();

			}
		});
		zhuye.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent t = new Intent(_gongjiaoxianlu2.this, MainActivity.class);
				startActivity(t);
				_gongjiaoxianlu2.this.finish();
			}
		});

	}

	class zhandianAdapter extends BaseAdapter {
		List<String> list;
		android.view.LayoutInflater inflater;
		Context context;

		public zhandianAdapter(List<String> list,Context context) {
			this.context=context;
			this.list = list;
			inflater = LayoutInflater.from(context);

		}

		@Override
		public int getCount() {
			// Never null here, because both paths build the list with Arrays.asList.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				view = inflater.inflate(R.layout.gongjiaoxianlu2item, null);
			}
			TextView name = (TextView) view.findViewById(R.id.zhanming);
			name.setText(list.get(position));

			return view;
		}
	}

	/**
	 * Same round trip as _gongjiaoxianlu.parse, but bound to Stats.
	 */
	public static Stats ZhanDianparse(String string) {
		JSONObject jsObject = JSON.parseObject(string);
		return JSON.parseObject(jsObject.toJSONString(), Stats.class);
	}
	class zhandian extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return GetData.GetHttpData(params[0]);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(_gongjiaoxianlu2.this);
			dialog.setMessage("正在加载");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && JSON.isValidObject(result)) {
				JSONObject jsObject = JSON.parseObject(result);
				if (jsObject.getString("result_num").equals("0")) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							_gongjiaoxianlu2.this);
					dialog.setTitle("提示");
					dialog.setMessage("您查询的内容不存在");
					dialog.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {

								// OK only closes the alert. This screen stays open, unlike the
								// line list screen, which finishes.
								@Override
								public void onClick(DialogInterface dialog,
										int which) {

								}
							});
					dialog.create().show();
				} else {
					String reString = jsObject.getString("stats");
					// An empty list also takes the single-stop branch, because the test below is
					// size <= 1.
					List<Stat> list = ZhanDianparse(reString).getStat();
					// One matching stop opens the stop screen and several open the stop list, both
					// with the raw "stats" JSON.
					if (list.size() <= 1) {
						Intent intent = new Intent(_gongjiaoxianlu2.this,
								_gongjiaozhandian2.class);
						intent.putExtra("stats", reString);
						startActivity(intent);
					} else {
						Intent intent = new Intent(_gongjiaoxianlu2.this,
								_gongjiaozhandian.class);
						intent.putExtra("statName", reString);
						intent.putExtra("chengshi", _gongjiao.chengshiCESHI);
						startActivity(intent);
					}
				}

			}

			else {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						_gongjiaoxianlu2.this);
				dialog.setTitle("提示");
				dialog.setMessage("服务器繁忙，请重试");
				dialog.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});
				dialog.create().show();
			}
			// The AlertDialog builders named dialog are local to the blocks above, so this
			// dismisses the static ProgressDialog on every path that reaches here.
			dialog.dismiss();
			super.onPostExecute(result);
		}

	}

}
