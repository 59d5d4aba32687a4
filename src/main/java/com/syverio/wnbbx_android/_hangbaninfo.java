/*
 * Shows the domestic flight timetable between two cities, fetched from a web service. onCreate
 * reads the cities and dates from the launching intent, builds a GET query and runs a hangban
 * task. That task shows a progress dialog, fetches the body with getData off the main thread, cuts
 * out the flights XML and hands the list parsed by AirlinesTime to an adapter. When a return date
 * is given, two tabs let the user reload the outbound leg or the swapped return leg. The progress
 * dialog field is shared between the task's start and end callbacks.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.hangban.AirlinesTime;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class _hangbaninfo extends Activity {
	private ListView listView;
	private TextView name;
	private ProgressDialog dialog;//进度条提示对话框
	private Button fanhui5;
	private Button fanhui;
	private Button zhuye5;
	private Button zhuye;
	private Button qucheng;
	private Button fancheng;
	private LinearLayout dw;
	private Button xian;
	//URL地址
	private String URL="http://webservice.webxml.com.cn/webservices/DomesticAirline.asmx/getDomesticAirlinesTime?startCity=";
	/**
	 * The query is built as URL, start city, s1, arrival city, s2, date, s3, and each city and
	 * date is encoded separately.
	 */
	private String s1="&lastCity=";
	private String s2="&theDate=";
	private String s3="&userID=";//参数userID 传空值

	@Override
	public void onResume() {//友盟统计须加的代码
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {//友盟统计须加的代码
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	// 点击返回按钮，关闭当前页面的代码
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes this screen, and the key event still goes on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		setContentView(R.layout.hangbaninfo);

		ExitApplication.getInstance().addActivity(this);//把当前Activity添加到集合里面

		fanhui=(Button) findViewById(R.id.fanhui);
		fanhui5=(Button) findViewById(R.id.fanhui5);
		zhuye=(Button) findViewById(R.id.zhuye);
		zhuye5=(Button) findViewById(R.id.zhuye5);
		qucheng=(Button)findViewById(R.id.button1);
		fancheng=(Button)findViewById(R.id.button2);

		listView=(ListView) findViewById(R.id.listView1);
		xian=(Button) findViewById(R.id.xian);
		xian.setWidth(MainActivity.kongjianWidth);

		name=(TextView) findViewById(R.id.name);
		dw=(LinearLayout) findViewById(R.id.dw);
		// lp is the row's own layout params object, so its width is changed in place rather than
		// replaced.
		ViewGroup.LayoutParams lp = dw.getLayoutParams();
		lp.width=MainActivity.kongjianWidth;

		final String startCity=getIntent().getStringExtra("startCity");
		final String lastCity=getIntent().getStringExtra("lastCity");

		final String startRiQi=getIntent().getStringExtra("startRiQi");
		final String lastRiQi=getIntent().getStringExtra("lastRiQi");

		// Without a return date the outbound/return tab row is hidden. Both branches load the
		// outbound leg first, so the tabs only matter when a return date exists.
		if(lastRiQi==null||lastRiQi.equals("")){
			dw.setVisibility(View.GONE);
			name.setText(startCity+"——"+lastCity);
			// Parameters are encoded into the query. s3 ends the URL, so userID is always sent
			// empty.
			new hangban().execute(URL+Uri.encode(startCity)+s1+Uri.encode(lastCity)+s2+Uri.encode(startRiQi)+s3);
		}else{
			dw.setVisibility(View.VISIBLE);
			name.setText(startCity+"——"+lastCity);
			new hangban().execute(URL+Uri.encode(startCity)+s1+Uri.encode(lastCity)+s2+Uri.encode(startRiQi)+s3);
		}

		fanhui.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		fanhui5.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		zhuye.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(_hangbaninfo.this, MainActivity.class);
				startActivity(intent);
			}
		});
		zhuye5.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(_hangbaninfo.this, MainActivity.class);
				startActivity(intent);
			}
		});
		qucheng.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Highlights the outbound tab, clears the return tab and reloads the outbound leg,
				// and every click starts a new task and request.
				qucheng.setBackgroundResource(R.drawable.qiehuankuang);
				qucheng.setTextColor(Color.WHITE);
				// Color.parseColor of a fully transparent colour gives 0, and
				// setBackgroundResource(0) removes the background.
				fancheng.setBackgroundResource(Color.parseColor("#00000000"));
				fancheng.setTextColor(Color.BLACK);
				name.setText(startCity+"——"+lastCity);
				new hangban().execute(URL+Uri.encode(startCity)+s1+Uri.encode(lastCity)+s2+Uri.encode(startRiQi)+s3);
			}
		});
		fancheng.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fancheng.setBackgroundResource(R.drawable.qiehuankuang);
				fancheng.setTextColor(Color.WHITE);
				qucheng.setBackgroundResource(Color.parseColor("#00000000"));
				qucheng.setTextColor(Color.BLACK);
				// The return leg swaps the cities and uses lastRiQi. For example, A to B on the
				// outbound tab becomes B to A here.
				name.setText(lastCity+"——"+startCity);
				new hangban().execute(URL+Uri.encode(lastCity)+s1+Uri.encode(startCity)+s2+Uri.encode(lastRiQi)+s3);
			}
		});


	}

	/**
	 * Blocking GET that returns the response body as a string only on HTTP 200. Any other status,
	 * or a protocol or I/O error, returns null, which onPostExecute shows as a failure. Each call
	 * builds its own client and shuts its connection manager down in finally, so no connections
	 * are reused between calls. It has to run off the main thread, as hangban does.
	 */
	public static String getData(final String url) {
		String result = null;  
		HttpClient client = new DefaultHttpClient();     
		HttpGet get = new HttpGet(url);  
		try {  
			HttpResponse response = client.execute(get);  
			//判断服务器是否完美响应   
			if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){  
				//得到服务器响应的实体对象   
				HttpEntity entity = response.getEntity();  
				result =  EntityUtils.toString(entity); 

			}  
		} catch (ClientProtocolException e) {  
			e.printStackTrace();  
		} catch (IOException e){
			e.printStackTrace();  
		} finally {  
			client.getConnectionManager().shutdown();  
		}  
		return result;
	}
	/**
	 * One task runs per request, and execute passes the full URL as params[0].
	 */
	class hangban extends AsyncTask<String, Void,String >{

		@Override
		protected String doInBackground(String... params) {

			return getData(params[0]);
		}  

		@Override
		protected void onPreExecute() {
			// The new dialog is stored in the activity field, and onPostExecute dismisses whatever
			// that field holds at that point.
			dialog = new ProgressDialog(_hangbaninfo.this);  
			dialog.setMessage("正在加载");
			//不可取消
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}


		@Override 
		protected void onPostExecute(String result) {  
			// A body without the flights element or the diffgram end is shown as a failure.
			if(result!=null&&result.contains("<Airlines ")&&result.contains("</diffgr:diffgram>")){
				//截取航班数据部分，并把前缀的冒号替换为下划线
				int index=result.indexOf("<Airlines ");
				// The search for the end tag starts at index+9. For example, with "<Airlines " at
				// 120 the end tag is searched for from 129, and the substring keeps everything
				// from 120 up to the start of the end tag, which is left out.
				int dex=result.indexOf("</diffgr:diffgram>", index+9);
				String s=result.substring(index, dex);
				// Only the "diffgr:" and "msdata:" prefixes lose their colon, reaching
				// AirlinesTime.parser as "diffgr_"; times such as 08:00 keep theirs.
				String ss=s.replaceAll("(diffgr|msdata):", "$1_");

				ArrayList<AirlinesTime>airlinesTimes=AirlinesTime.parser(ss);
				// A new adapter for each result replaces the previous list and starts with its
				// one-time message flag unset.
				listView.setAdapter(new adapter(_hangbaninfo.this, airlinesTimes)); 
				

			}else {
				AlertDialog.Builder builder = new AlertDialog.Builder(_hangbaninfo.this);
				builder.setTitle("提示");
				builder.setMessage("服务器繁忙，请稍后重试");
					  
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				});
				builder.create().show();
			}
			// Runs after both branches, so the progress dialog closes whether the list loaded or
			// the failure alert is shown.
			dialog.dismiss();
			super.onPostExecute(result);  
		} 
	}

	/**
	 * Binds each parsed AirlinesTime to a hangbaninfoitem row for one loaded result.
	 */
	class adapter extends BaseAdapter{
		private ArrayList<AirlinesTime> airlinesTimes;
		private LayoutInflater inflater;
		private boolean shown;//单条提示已弹出

		public  adapter(Context context, ArrayList<AirlinesTime> airlinesTimes) {
			this.airlinesTimes=airlinesTimes;
			this.inflater=LayoutInflater.from(context);  //在当前给定的上下文中检索一个LayoutInflater
		}

		@Override
		public int getCount() {

			// A null list counts as empty instead of throwing.
			return airlinesTimes!=null?airlinesTimes.size():0;
		}

		@Override
		public Object getItem(int position) {

			return airlinesTimes.get(position);  //获取与适配器器中的数据集指定位置关联的数据项
		}

		@Override
		public long getItemId(int position) {

			return position; //获取指定行位置的行ID。
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final AirlinesTime aTime=airlinesTimes.get(position);
			View view =convertView;
			// Rows are recycled, and a reused view keeps its old texts and visibility, so every
			// field is set again below.
			if(view==null){
				view=inflater.inflate(R.layout.hangbaninfoitem, null);
			}

			RelativeLayout r=(RelativeLayout)view.findViewById(R.id.dw);
			// Reset here because a recycled row may have been hidden by the single-entry case.
			r.setVisibility(View.VISIBLE);

			TextView AirlineCode=(TextView) view.findViewById(R.id.AirlineCode);
			TextView Week=(TextView) view.findViewById(R.id.Week);
			TextView StartDrome=(TextView) view.findViewById(R.id.StartDrome);
			TextView ArriveDrome=(TextView) view.findViewById(R.id.ArriveDrome);
			TextView time=(TextView) view.findViewById(R.id.time);
			TextView Mode=(TextView) view.findViewById(R.id.Mode);
			TextView AirlineStop=(TextView) view.findViewById(R.id.AirlineStop);

			TextView Company=(TextView) view.findViewById(R.id.Company);

			Company.setText(aTime.getCompany());
			AirlineCode.setText(aTime.getAirlineCode());
			Week.setText(aTime.getWeek());
			StartDrome.setText(aTime.getStartDrome());
			ArriveDrome.setText(aTime.getArriveDrome());
			time.setText(aTime.getStartTime()+"——"+aTime.getArriveTime());
			Mode.setText(aTime.getMode());
			AirlineStop.setText(aTime.getAirlineStop());


			// A list of at most one entry is treated as a message, not a flight. The row is
			// hidden, the company text is shown in a dialog once, however often the list asks
			// for the row, and OK closes this screen.
			if(airlinesTimes.size()<=1){
				r.setVisibility(View.GONE);
				if(shown){
					return view;
				}
				shown=true;

				AlertDialog.Builder builder = new AlertDialog.Builder(_hangbaninfo.this);
				builder.setTitle("提示");
				builder.setMessage(aTime.getCompany());
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				builder.create().show();

			}
			return view;
		}

	}
}
