/*
 * Looks up one train number and shows its route as a header line plus a list of stations. onCreate
 * reads the "checi" extra, builds the query URL and starts the checi AsyncTask. That task fetches
 * the response off the UI thread through GetData.GetHttpData while a non-cancelable progress
 * dialog is shown. onPostExecute reads "resultcode": on 200 it fills the header and binds
 * checiadapter, and on 201, 202 or an invalid body it shows an alert that finishes the activity.
 * The dialog field is shared by the task's callbacks, so onPreExecute must create it before
 * onPostExecute dismisses it.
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
import com.syverio.wnbbx_android.huoche.Checi;
import com.syverio.wnbbx_android.huoche.Station_list;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class _huochecheci extends Activity implements View.OnClickListener{
	private String URL="http://apis.juhe.cn/train/s?name=";
	private Button fanhui;
	private Button zhuye;
	/**
	 * Starts with "&" because it is appended straight after the encoded train number to continue
	 * the query string.
	 */
	private String KEY="&key=YOUR_JUHE_API_KEY";
	private String checi_;
	private ProgressDialog dialog;
	private TextView checi_2;
	private ListView listView;
	private Button fanhui5;
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the MobclickAgent.onPause call below so the agent sees each time this screen
		// is shown and hidden.
		MobclickAgent.onResume(this);
		}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)


	{


	// Back closes this screen without starting _huoche, unlike the fanhui buttons.
	if(keyCode==KeyEvent.KEYCODE_BACK)


	{


	finish();


	}


	return super.onKeyDown(keyCode, event);


	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题
		setContentView(R.layout.huochecheci);
		ExitApplication.getInstance().addActivity(this);
		fanhui=(Button) findViewById(R.id.fanhui);
		zhuye=(Button) findViewById(R.id.zhuye);
		fanhui5=(Button) findViewById(R.id.fanhui5);
		fanhui5.setOnClickListener(this);
		fanhui.setOnClickListener(this);
		zhuye.setOnClickListener(this);
		checi_2=(TextView) findViewById(R.id.checi);
		listView=(ListView) findViewById(R.id.listView1);
		Intent intent=getIntent();
		// The train number is encoded into the query; if the extra is absent, Java
		// concatenation sends the text "null".
		checi_=intent.getStringExtra("checi");
		// Logs the unencoded URL, so it can differ from the request when the train number holds
		// characters that Uri.encode escapes.
		System.out.println("-----"+URL+checi_+KEY);
		new checi().execute(new String[]{URL+Uri.encode(checi_)+KEY});
	}

	@Override
	public void onClick(View v) {
		// fanhui and fanhui5 both lead to _huoche; every case also finishes this activity so it is
		// not left on the back stack.
		switch (v.getId()) {
		case R.id.fanhui:
			Intent intent=new Intent(_huochecheci.this,_huoche.class);
			startActivity(intent);
			finish();
			break;
		case R.id.fanhui5:
			Intent intent5=new Intent(_huochecheci.this,_huoche.class);
			startActivity(intent5);
			finish();
			break;
		case R.id.zhuye:
			Intent intent2=new Intent(_huochecheci.this,MainActivity.class);
			startActivity(intent2);
			finish();
			break;
		default:
			break;
		}
	}
	class checi extends AsyncTask<String, Void, String>
	{

		@Override
		protected String doInBackground(String... params) {
			// A null return reaches onPostExecute and is shown as the server-busy alert.
			return GetData.GetHttpData(params[0]);
		}
		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(_huochecheci.this);
			dialog.setMessage("正在加载");
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(String result) {
			dialog.dismiss();
			// Null or non-object text is rejected before parseObject, which would otherwise fail
			// on it.
			if (result!=null&&JSON.isValidObject(result)) {
				com.alibaba.fastjson.JSONObject jsonObject=JSON.parseObject(result);
				// getIntValue gives 0 when "resultcode" is absent, which falls to the default
				// case.
				int resultcode=jsonObject.getIntValue("resultcode");
				switch (resultcode) {
				case 200:
					// Only the "result" member is kept; parse turns it into a Checi.
					String reString=JSON.parseObject(result).getString("result");
					// Example: name K1 from A to B gives "K1(A-B)".
					checi_2.setText(parse(reString).getTrain_info().getName()+"("+parse(reString).getTrain_info().getStart()+"-"+parse(reString).getTrain_info().getEnd()+")");
					System.out.println("-----"+result);
					System.out.println("-----"+reString);
					System.out.println("-----"+parse(reString).getStation_list());
					listView.setAdapter(new checiadapter(_huochecheci.this, parse(reString).getStation_list()));
					break;
				// 201 and 202 show the same "no result" alert, and its button finishes the
				// activity.
				case 201:
					AlertDialog.Builder builder=new AlertDialog.Builder(_huochecheci.this);
					builder.setTitle("提示");
					builder.setMessage("查询不到结果");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
					builder.create().show();
					break;
				case 202:
					AlertDialog.Builder builder2=new AlertDialog.Builder(_huochecheci.this);
					builder2.setTitle("提示");
					builder2.setMessage("查询不到结果");
					builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
					builder2.create().show();
					break;
				// Other codes leave the header and list empty with no message.
				default:
					break;
				}
			}else {
				AlertDialog.Builder builder=new AlertDialog.Builder(_huochecheci.this);
				builder.setTitle("提示");
				builder.setMessage("服务器繁忙，请稍后重试");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.create().show();
			}
			super.onPostExecute(result);
		}
	}
	class checiadapter extends BaseAdapter
	{
		private ArrayList<Station_list> arrayList;
		private Context context;
		private LayoutInflater layoutInflater;
		public checiadapter(Context context, ArrayList<Station_list> arrayList) {
			super();
			this.context = context;
			this.arrayList = arrayList;
			layoutInflater=LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			// A null station list yields zero rows instead of failing.
			return arrayList!=null?arrayList.size():0;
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
			View v=convertView;
			// Inflates only when no recycled row is given; otherwise the old row's views are
			// overwritten.
			if (v==null) {
				v=layoutInflater.inflate(R.layout.huochecheciitem, null);
			}
			TextView zhandian=(TextView) v.findViewById(R.id.zhandian);
			TextView facheshijian=(TextView) v.findViewById(R.id.facheshijian);
			TextView licheng=(TextView) v.findViewById(R.id.licheng);
			TextView daodashijian=(TextView) v.findViewById(R.id.daodashijian);
			TextView tingliushijian=(TextView) v.findViewById(R.id.tingliushijian);
			zhandian.setText(arrayList.get(position).getStation_name());
			facheshijian.setText(arrayList.get(position).getLeave_time());
			licheng.setText(arrayList.get(position).getMileage());
			daodashijian.setText(arrayList.get(position).getArrived_time());
			// The stay value gets a "min" suffix, e.g. 5 becomes "5min".
			tingliushijian.setText(arrayList.get(position).getStay()+"min");
			return v;
		}
	}
	/**
	 * Parses the text, re-serializes it and binds it to Checi; the input must be a JSON object
	 * string.
	 */
	public static Checi parse(String result) {
		JSONObject jsonObject=JSON.parseObject(result);
		return JSON.parseObject(jsonObject.toJSONString(), Checi.class);
	}
}
