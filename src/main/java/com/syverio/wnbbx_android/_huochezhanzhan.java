/*
 * Lists the trains between two stations and lets the user open one train's route. onCreate reads
 * the "chufazhan" and "zhongdianzhan" extras, shows them in the header and starts the zhanzhan
 * AsyncTask. That task fetches the response off the UI thread while a non-cancelable progress
 * dialog is shown. On resultcode 200, onPostExecute binds zhanzhanAdapter and adds a row click
 * listener that opens _huochecheci with the tapped train's number. Codes 201, 202 and 101 and an
 * invalid body each get their own message, and the dialog is dismissed after whichever branch
 * runs.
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
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.Http.GetData;
import com.syverio.wnbbx_android.huoche.Data;
import com.syverio.wnbbx_android.huoche.Zhanzhan;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class _huochezhanzhan extends Activity implements View.OnClickListener{
	/**
	 * Ends with "start=", so the encoded start station must be appended directly after it.
	 */
	private String URL="http://apis.juhe.cn/train/s2s?start=";
	private Button fanhui;
	private Button zhuye;
	/**
	 * Sends a fixed traintype value of g with every query, along with the key parameter.
	 */
	private String KEY="&traintype=g&key=YOUR_JUHE_API_KEY";
	private TextView textView;
	/**
	 * Created in onPreExecute and dismissed at the end of onPostExecute, both on the UI thread.
	 */
	private ProgressDialog dialog;
	private ListView listView;
	private Button fanhui5;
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
		setContentView(R.layout.huochezhanzhan);
		ExitApplication.getInstance().addActivity(this);
		textView=(TextView) findViewById(R.id.zhanzhan);
		listView=(ListView) findViewById(R.id.listView1);
		fanhui=(Button) findViewById(R.id.fanhui);
		zhuye=(Button) findViewById(R.id.zhuye);
		fanhui5=(Button) findViewById(R.id.fanhui5);
		fanhui5.setOnClickListener(this);
		fanhui.setOnClickListener(this);
		zhuye.setOnClickListener(this);
		//获取出发站
		Intent intent=getIntent();
		String chufazhan=intent.getStringExtra("chufazhan");
		String zhongdianzhan=intent.getStringExtra("zhongdianzhan");
		// A missing extra shows as "null" here, e.g. "null——B".
		textView.setText(chufazhan+"——"+zhongdianzhan);
		// Station names go into the query encoded; a missing extra is sent as "null".
		new zhanzhan().execute(new String[]{URL+Uri.encode(chufazhan)+"&end="+Uri.encode(zhongdianzhan)+KEY});
	}

	@Override
	public void onClick(View v) {
		// fanhui and fanhui5 both return to _huoche; each case finishes this activity.
		switch (v.getId()) {
		case R.id.fanhui:
			Intent intent1=new Intent(_huochezhanzhan.this,_huoche.class);
			startActivity(intent1);
			finish();
			break;
		case R.id.fanhui5:
			Intent intent2=new Intent(_huochezhanzhan.this,_huoche.class);
			startActivity(intent2);
			finish();
			break;
		case R.id.zhuye:
			Intent intent=new Intent(_huochezhanzhan.this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}
	}
	class zhanzhan extends AsyncTask<String, Void, String>
	{
		@Override
		protected String doInBackground(String... params) {
			// A null return is shown as the network-error alert.
			return GetData.GetHttpData(params[0]);
		}

		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(_huochezhanzhan.this);
			dialog.setMessage("正在加载");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(String result) {
			// Null or non-object text goes to the network-error alert, whose button finishes the
			// activity.
			if (result!=null&&JSON.isValidObject(result)) {
				com.alibaba.fastjson.JSONObject jsonObject=JSON.parseObject(result);
				// getIntValue gives 0 when "resultcode" is absent, which falls to the default case
				// with no message.
				int resultcode=jsonObject.getIntValue("resultcode");
				switch (resultcode) {
				case 200:
					// Declared final so the click listener can capture it; the listener re-parses
					// it on each tap.
					final String reString=JSON.parseObject(result).getString("result");
					listView.setAdapter(new zhanzhanAdapter(_huochezhanzhan.this, parse(reString).getData()));
					listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// arg2 is the tapped position, and the same text is parsed, so the
							// index matches the adapter row: tapping the third row (arg2 = 2)
							// reads the third Data entry.
							String checi=parse(reString).getData().get(arg2).getTrainOpp();
							Intent intent=new Intent(_huochezhanzhan.this,_huochecheci.class);
							// _huochecheci reads this "checi" extra in onCreate to build its own
							// query.
							intent.putExtra("checi", checi);
							startActivity(intent);
						}
					});
					break;
				case 201:
					// Only a toast; the screen stays open with an empty list.
					Toast.makeText(_huochezhanzhan.this, "出发站或终止站不能为空", Toast.LENGTH_SHORT).show();
					break;
				case 202:
					AlertDialog.Builder builder1=new AlertDialog.Builder(_huochezhanzhan.this);
					builder1.setTitle("提示");
					builder1.setMessage("查询不到结果");
					builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					});
					builder1.create().show();
					break;
				// This alert's button does nothing beyond closing the alert, so the activity stays
				// open, unlike the 202 case.
				case 101:
					AlertDialog.Builder builder2=new AlertDialog.Builder(_huochezhanzhan.this);
					builder2.setTitle("提示");
					builder2.setMessage("服务器繁忙，请稍候重试");
					builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder2.create().show();
					break;
				default:
					break;
				}
			}else {
				AlertDialog.Builder builder=new AlertDialog.Builder(_huochezhanzhan.this);
				builder.setTitle("提示");
				builder.setMessage("网络连接错误，请重试");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.create().show();
			}
			// Runs after every branch, so the progress dialog closes whatever the outcome, after
			// any alert has been shown.
			dialog.dismiss();
			super.onPostExecute(result);
		}
	}
	class zhanzhanAdapter extends BaseAdapter
	{
		private ArrayList<Data> arrayList;
		private Context context;
		private LayoutInflater inflater;
		public zhanzhanAdapter(Context context, ArrayList<Data> arrayList) {
			super();
			this.context = context;
			this.arrayList = arrayList;
			inflater=LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list yields zero rows instead of failing.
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
			// Inflates only when no recycled row is given; otherwise every field of the old row is
			// overwritten.
			if (v==null) {
				v=inflater.inflate(R.layout.huochezhanzhanitem, null);
			}
			TextView checimingchengTextView=(TextView) v.findViewById(R.id.checimingcheng);
			TextView facheshijianTextView=(TextView) v.findViewById(R.id.facheshijian);
			TextView daodashijianTextView=(TextView) v.findViewById(R.id.daodashijian);
			TextView liecheleixingTextView=(TextView) v.findViewById(R.id.liecheleixing);
			TextView lichengTextView=(TextView) v.findViewById(R.id.licheng);
			TextView chufazhanTextView=(TextView) v.findViewById(R.id.chufazhan);
			TextView zhongdianzhanTextView=(TextView) v.findViewById(R.id.zhongdianzhan);
			checimingchengTextView.setText(arrayList.get(position).getTrainOpp());
			facheshijianTextView.setText(arrayList.get(position).getLeave_time());
			daodashijianTextView.setText(arrayList.get(position).getArrived_time());
			liecheleixingTextView.setText(arrayList.get(position).getTrain_typename());
			// Mileage gets a "km" suffix, e.g. 1318 becomes "1318km".
			lichengTextView.setText(arrayList.get(position).getMileage()+"km");
			chufazhanTextView.setText(arrayList.get(position).getStart_staion());
			zhongdianzhanTextView.setText(arrayList.get(position).getEnd_station());
			return v;
		}
	}
	/**
	 * Parses the text, re-serializes it and binds it to Zhanzhan; the input must be a JSON object
	 * string.
	 */
	public static Zhanzhan parse(String result) {
		JSONObject jsonObject=JSON.parseObject(result);
		return JSON.parseObject(jsonObject.toJSONString(), Zhanzhan.class);
	}
}
