/*
 * Takes a city name, rejects an empty one, and runs WeatherTask to fetch the forecast as XML off
 * the UI thread behind a progress dialog that cannot be cancelled. On the UI thread the answer is
 * checked by counting its string elements with parserStringArray; only an answer with at least 23
 * of them stores the city in MainActivity.CITY and passes the raw XML to _tianqixiangqing as
 * "res", after which this screen finishes.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.Http.GetData;
import com.umeng.analytics.MobclickAgent;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 选择城市: looks up the forecast of the city entered and shows it in _tianqixiangqing.
 */
public class _tianqi extends Activity {
	/**
	 * Query base; the city is URI-encoded and appended as the last parameter.
	 */
	private String path = "http://webservice.webxml.com.cn/WebServices/WeatherWebService.asmx/getWeatherbyCityName?theCityName=";
	private EditText chengshi;
	private ProgressDialog dialog;
	/**
	 * Trimmed city of the last search, kept so onPostExecute can store it once the answer passes
	 * the check.
	 */
	private String city;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tianqi);
		ExitApplication.getInstance().addActivity(this);
		chengshi = (EditText) findViewById(R.id.editText1);
		((Button) findViewById(R.id.fanhui)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((Button) findViewById(R.id.chaxun)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimming first means input of only spaces counts as empty and gets the prompt
				// instead of a request.
				city = chengshi.getText().toString().trim();
				if (city.equals("")) {
					alert("请输入城市名称");
				} else {
					new WeatherTask().execute(path + Uri.encode(city));
				}
			}
		});
	}

	private void alert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(_tianqi.this);
		builder.setTitle("提示");
		builder.setMessage(message);
		builder.setPositiveButton("确定", null);
		builder.create().show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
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

	/**
	 * The text of each string element of the XML, in document order. A malformed document gives
	 * the strings read before the fault.
	 */
	public static ArrayList<String> parserStringArray(InputStream inputStream) {
		ArrayList<String> list = new ArrayList<String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "UTF-8");
			// Walks every event up to END_DOCUMENT; only start tags named string are read, and
			// nextText consumes the text up to the matching end tag.
			for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
				if (type == XmlPullParser.START_TAG && parser.getName().equals("string")) {
					// nextText throws when a string element holds child tags, which ends the walk
					// through the catch below with the list as it stands.
					list.add(parser.nextText());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	class WeatherTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			return GetData.GetHttpData(params[0]);
		}

		@Override
		protected void onPreExecute() {
			dialog = new ProgressDialog(_tianqi.this);
			dialog.setMessage("正在加载");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String res) {
			dialog.dismiss();
			// null means the request got no HTTP 200 body, so the network message is shown.
			if (res == null) {
				alert("检查网络连接");
			} else if (parserStringArray(new ByteArrayInputStream(res.getBytes())).size() < 23) {
				// A city the service does not know gets a short array instead of a forecast.
				alert("查询不到该城市的天气");
			} else {
				// Only a city that passed the count check is stored; an unknown city leaves the
				// previous CITY in place.
				MainActivity.CITY = city;
				Intent intent = new Intent(_tianqi.this, _tianqixiangqing.class);
				intent.putExtra("res", res);
				startActivity(intent);
				// Finishing here means back from the forecast skips this search screen.
				finish();
			}
			super.onPostExecute(res);
		}
	}
}
