/*
 * Shows one stop's name and splits its line_names on ";" into a tappable list. A tap stores the
 * line name in xianlu and runs xianluTask, which fetches the line query for the city in
 * _gongjiao.chengshiCESHI off the UI thread behind a progress dialog that cannot be cancelled.
 * Back on the UI thread it either alerts or picks the next screen by how many lines came back,
 * setting wd to 1 just before that screen starts.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.Http.GetData;
import com.syverio.wnbbx_android.gongjiao.Lines;
import com.syverio.wnbbx_android.gongjiao.Stat;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

/**
 * One stop (the "stats" extra, a Stats JSON holding it) and the lines through it. Tapping a line
 * looks it up and opens the line list, or the line itself when only one matches.
 */
public class _gongjiaozhandian2 extends Activity {
	/**
	 * Set to 1 before a line screen is opened from here, so that it reads what this screen hands
	 * it; the line screens clear it.
	 */
	public static int wd;
	/**
	 * Base of the line query; the click handler appends the encoded city, then the encoded line as
	 * q and alt=json.
	 */
	private String URL = "http://openapi.aibang.com/bus/lines?app_key=YOUR_APP_KEY&city=";
	private ProgressDialog dialog;
	/**
	 * Line name of the last tap, kept for onPostExecute, which hands it on when several lines
	 * match.
	 */
	private String xianlu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gongjiaozhandian2);
		ExitApplication.getInstance().addActivity(this);
		Stat stat = _gongjiao.ZhanDianparse(getIntent().getStringExtra("stats")).getStat().get(0);
		((TextView) findViewById(R.id.name)).setText(stat.getName());
		// Arrays.asList keeps the split order, so list row p is lines.get(p); a line_names of
		// "A;B" gives the rows A and B.
		final List<String> lines = Arrays.asList(stat.getLine_names().split(";"));
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.gongjiaoxianlu1, R.id.mingcheng, lines));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				xianlu = lines.get(position);
				// Both parts are URI-encoded because city and line names may hold non-ASCII text
				// or spaces.
				new xianluTask().execute(URL + Uri.encode(_gongjiao.chengshiCESHI) + "&q=" + Uri.encode(xianlu) + "&alt=json");
			}
		});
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

	public static Lines parse(String string) {
		return _gongjiaoxianlu.parse(string);
	}

	private void alert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(_gongjiaozhandian2.this);
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setPositiveButton("确定", null);
		builder.create().show();
	}

	class xianluTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return GetData.GetHttpData(params[0]);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(_gongjiaozhandian2.this);
			dialog.setMessage("正在加载");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			// A null body (no HTTP 200) and a body that is not a JSON object both get the busy
			// message.
			if (result == null || !JSON.isValidObject(result)) {
				alert("服务器繁忙，请重试");
			} else {
				JSONObject jsonObject = JSON.parseObject(result);
				if (jsonObject.getString("result_num").equals("0")) {
					alert("您查询的内容不存在");
				} else {
					String line = jsonObject.getString("lines");
					Intent intent;
					// More than one line opens _gongjiaoxianlu with the tapped line name and the
					// city; otherwise _gongjiaoxianlu2 gets the raw lines JSON, so a single match
					// skips the choice.
					if (parse(line).getLine().size() > 1) {
						intent = new Intent(_gongjiaozhandian2.this, _gongjiaoxianlu.class);
						intent.putExtra("xianlu", xianlu);
						intent.putExtra("city2", _gongjiao.chengshiCESHI);
					} else {
						intent = new Intent(_gongjiaozhandian2.this, _gongjiaoxianlu2.class);
						intent.putExtra("zhandian22xianlu2", line);
					}
					wd = 1;
					startActivity(intent);
				}
			}
			super.onPostExecute(result);
		}
	}
}
