/*
 * Activity that lets the user choose one of eight carriers, type a tracking number and query a
 * remote HTTP service, then lists the returned tracking entries. Pressing a carrier button stores
 * its code in com_2 and highlights that button. Pressing the query button checks the input, clears
 * the list and starts the kuaidi AsyncTask. The task fetches the response through GetData on a
 * worker thread while a progress dialog is shown. It then reads resultcode and either fills
 * listView through Myadapter or shows an alert; the progress dialog is held in the shared dialog
 * field.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.Http.GetData;
import com.syverio.wnbbx_android.kuaidi.ListItem;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class _kuaidi extends Activity implements View.OnClickListener {
	/**
	 * fanhui and fanhui5 both return to MainActivity, the eight carrier buttons set com_2, and
	 * chaxun starts the query; chaxun1 is only resized and gets no listener.
	 */
	private Button fanhui,chaxun,chaxun1,shunfeng,shentong,yuantong,yunda,tiantian,ems,zhongtong,huitong,fanhui5;
	private EditText yundanhao;
	/**
	 * onClick builds the request by appending com_2, then "&no=" and the encoded tracking number
	 * to this base.
	 */
	private String URL="http://v.juhe.cn/exp/index?key=YOUR_JUHE_API_KEY&com=";
	/**
	 * Carrier code sent as the com parameter; it starts as "sf" in onCreate and each carrier
	 * button replaces it.
	 */
	String com_2;
	private ListView listView;
	/**
	 * Shared by the task's onPreExecute and onPostExecute; each query replaces it with a new
	 * dialog.
	 */
	private ProgressDialog dialog;
	
	
	/**
	 * onResume and onPause forward to MobclickAgent so the analytics library sees this screen's
	 * lifecycle.
	 */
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
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back finishes the activity, and the key event is still passed on to the superclass
	        // afterwards.
	        if (keyCode == KeyEvent.KEYCODE_BACK) 
	        {
	        	finish();
	        }
	        return super.onKeyDown(keyCode, event);
	    }
	 	
	 	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kuaidi);
		ExitApplication.getInstance().addActivity(this);  
		
		listView=(ListView) findViewById(R.id.listView1);
		yundanhao=(EditText) findViewById(R.id.yundanhao);
		// The input field and chaxun1 take their width from MainActivity.kongjianWidth.
		yundanhao.setWidth(MainActivity.kongjianWidth);
		fanhui=(Button) findViewById(R.id.fanhui);
		chaxun=(Button) findViewById(R.id.chaxun);
		
		shunfeng=(Button) findViewById(R.id.shunfeng);
		shentong=(Button) findViewById(R.id.shentong);
		yuantong=(Button) findViewById(R.id.yuantong);
		yunda=(Button) findViewById(R.id.yunda);
		tiantian=(Button) findViewById(R.id.tiantian);
		ems=(Button) findViewById(R.id.EMS);
		zhongtong=(Button) findViewById(R.id.zhongtong);
		huitong=(Button) findViewById(R.id.huitong);
		
		chaxun1=(Button) findViewById(R.id.chaxun1);
		chaxun1.setWidth(MainActivity.kongjianWidth);
		fanhui5=(Button) findViewById(R.id.fanhui5);
		fanhui5.setOnClickListener(this);
		
		fanhui.setOnClickListener(this);
		chaxun.setOnClickListener(this);
		shunfeng.setOnClickListener(this);
		shentong.setOnClickListener(this);
		yuantong.setOnClickListener(this);
		yunda.setOnClickListener(this);
		tiantian.setOnClickListener(this);
		ems.setOnClickListener(this);
		zhongtong.setOnClickListener(this);
		huitong.setOnClickListener(this);
		
		// Default carrier code, used when the user queries without pressing a carrier button
		// first.
		com_2="sf";
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			Intent intent=new Intent(_kuaidi.this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.fanhui5:
			Intent intent5=new Intent(_kuaidi.this, MainActivity.class);
			startActivity(intent5);
			finish();
			break;	
		case R.id.chaxun:
			
			// Hides the soft keyboard before the query so the results list is not covered.
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			
			// The number is trimmed, so input made only of spaces counts as empty and shows an
			// alert whose single button just closes it.
			String no=yundanhao.getText().toString().trim();
			System.out.println("com="+com_2+"&no="+no);
			if (no==null||no.equals("")) {
				AlertDialog.Builder builder=new AlertDialog.Builder(_kuaidi.this);
				builder.setTitle("提示");
				builder.setMessage("请输入要查询的运单号");
				builder.setPositiveButton("确定", new OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {

						
					}
				});
				builder.create().show();
				
			}else {
			// Setting an empty adapter first clears the previous results, so they are not left on
			// screen while the new request runs.
			listView.setAdapter(new Myadapter(_kuaidi.this, new ArrayList<ListItem>()));
			// For example, com_2 "sto" and number "AB 12" give URL + "sto&no=AB%2012"; Uri.encode
			// escapes the space.
			new kuaidi().execute(URL+com_2+"&no="+Uri.encode(no));
			}
			break;
		case R.id.shunfeng:
			 // clean() resets all eight carrier buttons to black before the chosen one turns pink
			 // (#FE56A1), so at most one looks selected.
			 clean();
			 shunfeng.setTextColor(Color.parseColor("#FE56A1"));
			 com_2="sf";
			break;
		case R.id.shentong:
			 clean();
			 shentong.setTextColor(Color.parseColor("#FE56A1"));
			 com_2="sto";
			break;
		case R.id.yuantong:
			 clean();
			 yuantong.setTextColor(Color.parseColor("#FE56A1"));
			 com_2="yt";
			break;
		case R.id.yunda:
			 clean();
			 yunda.setTextColor(Color.parseColor("#FE56A1"));
			 com_2="yd";
			break;
		case R.id.tiantian:
			 clean();
			 tiantian.setTextColor(Color.parseColor("#FE56A1"));
			 com_2="tt";
			break;
		case R.id.EMS:
			 clean();
			 ems.setTextColor(Color.parseColor("#FE56A1"));
			 com_2="ems";
			break;
		case R.id.zhongtong:
			 clean();
			 zhongtong.setTextColor(Color.parseColor("#FE56A1"));
			 com_2="zt";
			 break;
		case R.id.huitong:
			 clean();
			 huitong.setTextColor(Color.parseColor("#FE56A1"));
			 com_2="ht";
			break;
		default:
			break;
		}
	}
	public void clean() {
		shunfeng.setTextColor(Color.BLACK);
		shentong.setTextColor(Color.BLACK);
		yunda.setTextColor(Color.BLACK);
		yuantong.setTextColor(Color.BLACK);
		huitong.setTextColor(Color.BLACK);
		ems.setTextColor(Color.BLACK);
		tiantian.setTextColor(Color.BLACK);
		zhongtong.setTextColor(Color.BLACK);
	}
	
	/**
	 * Binds each ListItem to a kuaidiitem row, showing its datetime, remark and zone.
	 */
	class Myadapter extends BaseAdapter{
		private Context context;
		private LayoutInflater inflater;
		private ArrayList<ListItem> listItems;
		
		
		
		public Myadapter(Context context, ArrayList<ListItem> listItems) {
			this.context = context;
			this.listItems = listItems;
			inflater=LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// A null list is reported as zero rows instead of failing.
			return listItems!=null?listItems.size() :0;
		}

		@Override
		public Object getItem(int position) {
			return listItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=convertView;
			// A recycled convertView is reused and a row is inflated only when none is given; the
			// three TextViews are looked up again on every call.
			if (view==null) {
				view=inflater.inflate(R.layout.kuaidiitem, null);
			}
			TextView riqi=(TextView) view.findViewById(R.id.shijian);
			TextView neirong=(TextView) view.findViewById(R.id.miaoshu);
			TextView diqu=(TextView) view.findViewById(R.id.quyu);
			
			riqi.setText(listItems.get(position).getDatetime());
			neirong.setText(listItems.get(position).getRemark());
			diqu.setText(listItems.get(position).getZone());
			
			return view;
			
			
		}
		
	}
	/**
	 * doInBackground runs on a worker thread, while onPreExecute and onPostExecute run on the UI
	 * thread, which is why only they touch views.
	 */
	class kuaidi extends AsyncTask<String, Void, String>{

		@Override
		protected String doInBackground(String... params) {
			// Returns the response body from GetData; onPostExecute treats null or non-JSON as a
			// server error.
			return GetData.GetHttpData(params[0]);
		}

		@Override
		protected void onPreExecute() {
			dialog=new ProgressDialog(_kuaidi.this);
			dialog.setMessage("正在加载");
			// The dialog cannot be cancelled, so the user cannot start another query until the
			// response has been handled.
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result) {
			
			// When GetData returns null or a body that is not JSON, a server-busy message is shown
			// instead of trying to parse.
			if (result!=null&&JSON.isValidObject(result)) {
				// getIntValue returns 0 when resultcode is missing, and 0 falls to the default
				// case, which shows no alert.
				int resultcode=JSON.parseObject(result).getIntValue("resultcode");
				
				switch (resultcode) {
				case 200:
					// The "result" member is read back as a JSON string and handed to parse to
					// build the typed Result.
					String reString=JSON.parseObject(result).getString("result");
					
					
					// An empty list leads to the no-result alert; otherwise a new adapter replaces
					// the empty one set in onClick.
					if (parse(reString).getList().size()<1) {
						AlertDialog.Builder builder=new AlertDialog.Builder(_kuaidi.this);
						builder.setTitle("提示");
						builder.setMessage("查询无结果,请填写正确的订单号");
						builder.setPositiveButton("确定", new OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								
								
							}
						});
						builder.create().show();
						
					}else{
						listView.setAdapter(new Myadapter(_kuaidi.this, parse(reString).getList()));
					}
					
					break;
					
				// Codes 201, 202, 204 and 205 all show the same no-result alert, while any code
				// not listed shows nothing.
				case 201:
					AlertDialog.Builder builder=new AlertDialog.Builder(_kuaidi.this);
					builder.setTitle("提示");
					builder.setMessage("查询无结果,请填写正确的订单号");
					builder.setPositiveButton("确定", new OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							
						}
					});
					builder.create().show();
					
					break;
				case 202:
					AlertDialog.Builder builder2=new AlertDialog.Builder(_kuaidi.this);
					builder2.setTitle("提示");
					builder2.setMessage("查询无结果,请填写正确的订单号");
					builder2.setPositiveButton("确定", new OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							
						}
					});
					builder2.create().show();
					
					break;
			
					
				case 204:
					AlertDialog.Builder builder4=new AlertDialog.Builder(_kuaidi.this);
					builder4.setTitle("提示");
					builder4.setMessage("查询无结果,请填写正确的订单号");
					builder4.setPositiveButton("确定", new OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					builder4.create().show();
					break;
					
				case 205:
					AlertDialog.Builder builder5=new AlertDialog.Builder(_kuaidi.this);
					builder5.setTitle("提示");
					builder5.setMessage("查询无结果,请填写正确的订单号");
					builder5.setPositiveButton("确定", new OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							
						}
					});
					builder5.create().show();
					break;
				default:
					break;
				}
			}else{
				
				// Reached when result is null or not a JSON object, for example when the network
				// request failed.
				AlertDialog.Builder builder5=new AlertDialog.Builder(_kuaidi.this);
				builder5.setTitle("提示");
				builder5.setMessage("服务器繁忙，请稍后重试");
				builder5.setPositiveButton("确定", new OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						
					}
				});
				builder5.create().show();
			}
			// Runs after every branch, so the progress dialog closes whatever the outcome.
			dialog.dismiss();
			super.onPostExecute(result);
		}
		
		
		
	}
	/**
	 * Parses the string into a JSONObject, writes it back out as JSON and binds it to
	 * kuaidi.Result with fastjson, whose getList supplies the ListItem rows.
	 */
	public static com.syverio.wnbbx_android.kuaidi.Result parse(String result){
		JSONObject object=JSON.parseObject(result);
		
		return JSON.parseObject(object.toJSONString(),com.syverio.wnbbx_android.kuaidi.Result.class);
		
	}
	
}
