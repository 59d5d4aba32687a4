/*
 * A currency-conversion screen that fetches a list of exchange rates over HTTP in a background
 * task and shows a progress dialog until the reply arrives. The reply's JSON is split into Data
 * records by the regex-based parse method, and each record's rate is read as the RMB value of 100
 * foreign units. Only after a successful fetch are listeners attached to the two currency wheels
 * and the amount field. The fields qianhuilv and houhuilv hold the source and target rates that
 * all three listeners share, and every conversion is amount × qianhuilv / houhuilv.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.everyday.wnbbx_android.R;
import com.syverio.dw.weiget.TosAdapterView;
import com.syverio.dw.weiget.WheelView;
import com.syverio.wnbbx_android.Http.GetData;
import com.syverio.wnbbx_android.huilv.Data;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class _huilv extends Activity
{
	private Button fanhui;
	private ImageView imageView1;
	private LinearLayout ceshi,shang;
	private EditText jine1, jine2;
	// 广告
	private AdView adView;
	/**
	 * Rates of the source (qianhuilv) and target (houhuilv) currencies on the same per-100 RMB
	 * scale, so RMB itself is 100; their ratio turns a source amount into the target currency.
	 */
	private double qianhuilv, houhuilv;
	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);  
	}
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this); 
	}

	private TextView gengxinshijian, shishihuilv;
	private WheelView guojia1, guojia2;
	/**
	 * Source-wheel labels; position N here must match img1[N] and case N in the guojia1 switch in
	 * onPostExecute.
	 */
	String[] mData1 = { "美元", "人民币", "欧元", "港币", "英镑", "瑞士法郎", "新加坡元",
			"瑞典克朗", "丹麦克朗", "挪威克朗", "日元", "加拿大元", "澳大利亚元", "澳门元", "菲律宾比索",
			"泰国铢", "新西兰元", "韩国元" };
	/**
	 * Target-wheel labels: the source list rotated by one, with US dollar moved from first to
	 * last, so position N matches img2[N] and case N in the guojia2 switch.
	 */
	String[] mData2 = { "人民币", "欧元", "港币", "英镑", "瑞士法郎", "新加坡元",
			"瑞典克朗", "丹麦克朗", "挪威克朗", "日元", "加拿大元", "澳大利亚元", "澳门元", "菲律宾比索",
			"泰国铢", "新西兰元", "韩国元", "美元" };
	/**
	 * Flag images parallel to mData1; their length must equal mData1's, or getView reads past the
	 * end.
	 */
	int[] img1 = new int[] { R.drawable.meiyuan, R.drawable.renming,
			R.drawable.ouyuan, R.drawable.gangbi, R.drawable.yingbang,
			R.drawable.ruishi, R.drawable.xinjiapo, R.drawable.ruidian,
			R.drawable.danmai, R.drawable.nuowei, R.drawable.riyuan,
			R.drawable.jianada, R.drawable.aidly, R.drawable.aomen,
			R.drawable.feilvbing, R.drawable.taiguo, R.drawable.xinxilan,
			R.drawable.hanguo };
	int[] img2 = new int[] { R.drawable.renming, R.drawable.ouyuan,
			R.drawable.gangbi, R.drawable.yingbang, R.drawable.ruishi,
			R.drawable.xinjiapo, R.drawable.ruidian, R.drawable.danmai,
			R.drawable.nuowei, R.drawable.riyuan, R.drawable.jianada,
			R.drawable.aidly, R.drawable.aomen, R.drawable.feilvbing,
			R.drawable.taiguo, R.drawable.xinxilan, R.drawable.hanguo,
			R.drawable.meiyuan};
	View mDecorView = null;
	private Button fanhui1;
	private LinearLayout linearLayout3;
	private ProgressDialog dialog;
	private ArrayList<Data> dt;
	private ImageView image1,image2;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{  
		// On Back, finish the screen, then still pass the key to the superclass.
		if(keyCode==KeyEvent.KEYCODE_BACK)
        {  
            System.out.println(flag);
            new huilv().cancel(true);
            this.finish();
        }
	    return super.onKeyDown(keyCode, event); 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.huilv);
		ExitApplication.getInstance().addActivity(this);
		gengxinshijian=(TextView) findViewById(R.id.gengxinshijian);
		 shishihuilv=(TextView) findViewById(R.id.shishihuilv);
		 linearLayout3=(LinearLayout) findViewById(R.id.linearLayout3);
		 // Both containers are set to the width MainActivity.kongjianWidth; the LayoutParams
		 // object is changed in place without calling setLayoutParams again.
		 ViewGroup.LayoutParams lp=linearLayout3.getLayoutParams();
		 lp.width=MainActivity.kongjianWidth;
		 shang=(LinearLayout) findViewById(R.id.shang);
		 ViewGroup.LayoutParams lp1=shang.getLayoutParams();
		 lp1.width=MainActivity.kongjianWidth;
		jine1 = (EditText) findViewById(R.id.duihuan1);
		jine2 = (EditText) findViewById(R.id.duihuan2);
		fanhui1=(Button) findViewById(R.id.fanhui1);
		fanhui = (Button) findViewById(R.id.fanhui);
		// Default amount of 1, so the first converted value shown is one US dollar in RMB.
		jine1.setText("1");
		imageView1=(ImageView) findViewById(R.id.imageView1);
		image1=(ImageView) findViewById(R.id.bizhong1);
		image2=(ImageView) findViewById(R.id.bizhong2);
		// ad
		ceshi = (LinearLayout) findViewById(R.id.ceshi);
		adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
		ceshi.addView(adView);
		adView.loadAd(new AdRequest());
		

		fanhui.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				_huilv.this.finish();
			}
		});
		fanhui1.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				_huilv.this.finish();
			}
		});
		guojia1 = (WheelView) findViewById(R.id.guojia1);
		guojia2 = (WheelView) findViewById(R.id.guojia2);
		// Cyclic scrolling lets either wheel wrap from its last currency back to its first.
		guojia1.setScrollCycle(true);
		 guojia2.setScrollCycle(true);
		guojia1.setAdapter(new MyAdapter1());
		guojia2.setAdapter(new MyAdapter2());
		mDecorView=getWindow().getDecorView();
		// Starts the rate download; the wheels show currencies at once but nothing converts until
		// onPostExecute attaches the listeners.
		new huilv().execute(URL);
		System.out.println(guojia1.getSelectedItemPosition());
		System.out.println(guojia2.getSelectedItemPosition());
	}

	/**
	 * Adapter for the source wheel: it takes its count from mData1 and draws rows from mData1 and
	 * img1 by position; getItem and getItemId carry no data.
	 */
	class MyAdapter1 extends BaseAdapter
	{
		int mHeight = 50;

		public MyAdapter1()
		{
			// The 50-pixel row height is converted once through Utils.pixelToDp when the adapter
			// is built.
			mHeight = (int) Utils.pixelToDp(_huilv.this, mHeight);
		}

		public int getCount()
		{
			return mData1 != null ? mData1.length : 0;
		}

		public Object getItem(int position)
		{
			return null;
		}

		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			// Reuses a recycled row when the wheel passes one in, and inflates huilvitem only when
			// none is given.
			if (view == null)
			{
				view = LayoutInflater.from(_huilv.this).inflate(
						R.layout.huilvitem, null);
			}

			TextView guojiamingcheng = (TextView) view
					.findViewById(R.id.textView1);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.imageView1);

			guojiamingcheng.setText(mData1[position]);
			imageView.setImageResource(img1[position]);

			return view;
		}
	}

	/**
	 * Same as MyAdapter1 but reads mData2 and img2, so the target wheel starts on RMB.
	 */
	class MyAdapter2 extends BaseAdapter
	{
		int mHeight = 50;

		public MyAdapter2()
		{
			mHeight = (int) Utils.pixelToDp(_huilv.this, mHeight);
		}

		public int getCount()
		{
			return mData2 != null ? mData2.length : 0;
		}

		public Object getItem(int position)
		{
			return null;
		}

		public long getItemId(int position)
		{
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			if (view == null)
			{
				view = LayoutInflater.from(_huilv.this).inflate(
						R.layout.huilvitem, null);
			}

			TextView guojiamingcheng = (TextView) view
					.findViewById(R.id.textView1);
			ImageView imageView = (ImageView) view
					.findViewById(R.id.imageView1);

			guojiamingcheng.setText(mData2[position]);
			imageView.setImageResource(img2[position]);

			return view;
		}
	}

	/**
	 * Rate-service endpoint passed to the download task as params[0].
	 */
	private String URL = "http://web.juhe.cn:8080/finance/exchange/rmbquot?key=YOUR_JUHE_APP_KEY";

	/**
	 * Background download of the rate list: it shows a progress dialog, fetches on a worker
	 * thread, then on the UI thread parses the reply and wires up the conversion controls or shows
	 * an error dialog.
	 */
	public class huilv extends AsyncTask<String, Void, String>
	{
		@Override
		protected String doInBackground(String... params)
		{
			// Sets flag on the worker thread before the blocking fetch; the Back handler prints
			// it.
			flag=true;
			return GetData.GetHttpData(params[0]);
		}

		@Override
		protected void onPreExecute()
		{
			// A non-cancelable dialog blocks the screen until onPostExecute dismisses it, whatever
			// the outcome.
			dialog = new ProgressDialog(_huilv.this);
			dialog.setMessage("正在更新数据");
			dialog.setCancelable(false);
			dialog.show();
			super.onPreExecute();
		}
		@Override
		protected void onPostExecute(String result)
		{
			// A null or non-JSON reply goes to the network-error dialog; valid JSON is routed by
			// its resultcode.
			if (result != null && JSON.isValidObject(result))
			{
				JSONObject jsonObject = JSON.parseObject(result);
				// getIntValue gives 0 if resultcode is missing, and 0 matches no case, so only the
				// progress dialog is dismissed.
				int resultcode = jsonObject.getIntValue("resultcode");
				switch(resultcode){
				case 200:
				   String reString = jsonObject.getString("result");
				   // parse returns the records in the order they appear in the text; the fixed
				   // indexes below depend on that order.
				   dt=parse(reString);
	              for(Data data:dt)
	              {
	            	  System.out.println(data.getName());
	              }
	             
                  // Record 10 is taken as the US dollar, which is also source position 0, so the
                  // first display matches the default wheel positions.
                  String date=dt.get(10).getDate();
                  String time=dt.get(10).getTime();
                  qianhuilv=Double.parseDouble(dt.get(10).getBankConversionPri());
                  // Target rate starts at 100, the RMB value, matching the target wheel's default
                  // position 0.
                  houhuilv=100;
                  System.out.println(dt.get(10).getBankConversionPri());
                  String huilv1=dt.get(10).getBankConversionPri();
                  double rate=Double.parseDouble(huilv1);
                  BigDecimal beichushu=new BigDecimal(rate);
                  System.out.println(rate);
                  BigDecimal chushu=new BigDecimal(100);
                  // Rounds to four significant digits: a rate of 620.47 becomes 6.205 after
                  // dividing by 100; new BigDecimal(rate) keeps the double's exact binary value
                  // before rounding.
                  BigDecimal jiegu=beichushu.divide(chushu, new MathContext(4));
                  shishihuilv.setText("1美元="+jiegu+"人民币");
                  // Puts in jine2 the RMB value of the default amount of 1 dollar, without reading
                  // jine1.
                  jine2.setText(String.valueOf(jiegu));
                  gengxinshijian.setText("更新于："+date+"  "+time);
                 
                  // Rates read once from fixed record indexes; the list must hold at least 17
                  // records, or get throws IndexOutOfBoundsException. The final locals are
                  // captured by the listeners below.
                  final double yingbang=Double.parseDouble(dt.get(0).getBankConversionPri());
                  final double gangbi=Double.parseDouble(dt.get(9).getBankConversionPri());
                  final double meiyuan=Double.parseDouble(dt.get(10).getBankConversionPri());
                  final double ruishi=Double.parseDouble(dt.get(11).getBankConversionPri());
                  final double xinjiapo=Double.parseDouble(dt.get(12).getBankConversionPri());
                  final double ruidian=Double.parseDouble(dt.get(13).getBankConversionPri());
                  final double danmai=Double.parseDouble(dt.get(14).getBankConversionPri());
                  final double nuowei=Double.parseDouble(dt.get(15).getBankConversionPri());
                  final double riyuan=Double.parseDouble(dt.get(16).getBankConversionPri());
                  final double jianada=Double.parseDouble(dt.get(1).getBankConversionPri());
                  final double aodaliya=Double.parseDouble(dt.get(2).getBankConversionPri());
                  final double ouyuan=Double.parseDouble(dt.get(3).getBankConversionPri());
                  final double aomen=Double.parseDouble(dt.get(4).getBankConversionPri());
                  final double feilvbin=Double.parseDouble(dt.get(5).getBankConversionPri());
                  final double taiguo=Double.parseDouble(dt.get(6).getBankConversionPri());
                  final double xinxilan=Double.parseDouble(dt.get(7).getBankConversionPri());
                  final double hanguo=Double.parseDouble(dt.get(8).getBankConversionPri());
                 // Source-wheel listener: it maps the wheel position to a rate, updates the flags
                 // and the one-unit rate label, then converts the current amount again.
                 guojia1.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener()
				{
				
					public void onItemSelected(TosAdapterView<?> parent, View view,
							int position, long id)
					{
					     
					// Case N must match mData1[N]; position 1 is RMB, fixed at 100 because rates
					// are per 100 units in RMB.
					switch(position){
					case 0:	qianhuilv=meiyuan;break;
					case 1:	qianhuilv=100;break;
					case 2:	qianhuilv=ouyuan;break;
					case 3:	qianhuilv=gangbi;break;
					case 4:	qianhuilv=yingbang;break;
					case 5:	qianhuilv=ruishi;break;
					case 6:	qianhuilv=xinjiapo;break;
					case 7:	qianhuilv=ruidian;break;
					case 8:	qianhuilv=danmai;break;
					case 9:	qianhuilv=nuowei;break;
					case 10: qianhuilv=riyuan;break;
					case 11: qianhuilv=jianada;break;
					case 12: qianhuilv=aodaliya;break;
					case 13: qianhuilv=aomen;break;
					case 14: qianhuilv=feilvbin;break;
					case 15: qianhuilv=taiguo;break;
					case 16: qianhuilv=xinxilan;break;
					case 17: qianhuilv=hanguo;break;
					}
					
						imageView1.setImageResource(img1[position]);
						image1.setImageResource(img1[position]);
						DecimalFormat df=new DecimalFormat("0.0000");
						// Label shows one unit of the source currency in RMB: with qianhuilv 620
						// it reads 6.2000.
						shishihuilv.setText("1"+mData1[position]+"="+df.format(qianhuilv/100)+"人民币");
						System.out.println(guojia1.getSelectedItemPosition());
						 System.out.println(position);
						System.out.println(mData1[position]);
						System.out.println(qianhuilv);
						// An empty amount clears the result and shows no alert.
						if(jine1.getText().toString()==null||jine1.getText().toString().equals("")){
							jine2.setText("");
						}
						else{
							int count=0;
							String s=jine1.getText().toString().trim();
							int j=s.indexOf('.');
							for(int i=0;i<s.length();i++){
							if(s.charAt(i)=='.'){
								count++;
							}
							}
							// An amount with two or more dots, or one starting with a dot, shows
							// an alert and leaves jine2 unchanged.
							if(count>1||j==0||j==s.length()){
								AlertDialog.Builder builder = new AlertDialog.Builder(_huilv.this);//建立对话框
							        builder.setTitle("提示");//设置标题
							        builder.setMessage("您输入的金额不正确");//设置提示信息
							        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							            public void onClick(DialogInterface dialog, int which) {//当用户点击确认之后的操作,隐藏提示框即可
							            }
							        });
							        builder.create().show();
							}
							else{
							// Worked case: source USD at 620, target RMB at 100, amount 2 gives
							// 620/100×2 = 12.4, shown as 12.4000.
							jine2.setText(df.format(qianhuilv/houhuilv*Double.parseDouble(jine1.getText().toString().trim())));}
						}
					}
				
					public void onNothingSelected(TosAdapterView<?> parent)
					{
					}
				});
				 // Target-wheel listener; it mirrors the source one but sets houhuilv and changes
				 // only image2, leaving the rate label as it was.
				 guojia2.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener()
					{

						public void onItemSelected(TosAdapterView<?> parent, View view,
								int position, long id)
						{
						
							// Case N must match mData2[N]; position 0 is RMB at 100 and position
							// 17 is the US dollar.
							switch(position){
							case 0:	houhuilv=100;break;
							case 1:	houhuilv=ouyuan;break;
							case 2:	houhuilv=gangbi;break;
							case 3:	houhuilv=yingbang;break;
							case 4:	houhuilv=ruishi;break;
							case 5:	houhuilv=xinjiapo;break;
							case 6:	houhuilv=ruidian;break;
							case 7:	houhuilv=danmai;break;
							case 8:	houhuilv=nuowei;break;
							case 9:	houhuilv=riyuan;break;
							case 10: houhuilv=jianada;break;
							case 11: houhuilv=aodaliya;break;
							case 12: houhuilv=aomen;break;
							case 13: houhuilv=feilvbin;break;
							case 14: houhuilv=taiguo;break;
							case 15: houhuilv=xinxilan;break;
							case 16: houhuilv=hanguo;break;
							case 17: houhuilv=meiyuan;break;
							}
							
					         image2.setImageResource(img2[position]);
							DecimalFormat df=new DecimalFormat("0.0000");
							System.out.println(guojia2.getSelectedItemPosition());
							 System.out.println(position);
							System.out.println(mData2[position]);
							System.out.println(houhuilv);
							if(jine1.getText().toString()==null||jine1.getText().toString().equals("")){
								jine2.setText("");
							}
							else{
								int count=0;
								String s=jine1.getText().toString().trim();
								int j=s.indexOf('.');
								for(int i=0;i<s.length();i++){
								if(s.charAt(i)=='.'){
									count++;
								}
								}
								if(count>1||j==0||j==s.length()){
									AlertDialog.Builder builder = new AlertDialog.Builder(_huilv.this);//建立对话框
								        builder.setTitle("提示");//设置标题
								        builder.setMessage("您输入的金额不正确");//设置提示信息
								        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
								            public void onClick(DialogInterface dialog, int which) {//当用户点击确认之后的操作,隐藏提示框即可
								            }
								        });
								        builder.create().show();
								}
								else{
									
								jine2.setText(df.format(qianhuilv/houhuilv*Double.parseDouble(jine1.getText().toString().trim())));}
							}
						}
					
						public void onNothingSelected(TosAdapterView<?> parent)
						{
						}
						
						
					});
               
                 
                  // Converts again on every edit of the amount, with the current qianhuilv and
                  // houhuilv set by the wheels.
                  jine1.addTextChangedListener(new TextWatcher()
                  {
                      @Override
                       public void onTextChanged(CharSequence s, int start, int before, int count)
                      {
                      	// Clearing the field clears the result; otherwise the same dot checks as
                      	// the wheel listeners run before converting.
                      	if(jine1.getText().toString().equals("")||jine1.getText().toString()==null){
                      		jine2.setText("");
                      	}else{
                      	{
                      		int count1=0;
                      		String s2=jine1.getText().toString().trim();
							int j=s2.indexOf('.');
							for(int i=0;i<s2.length();i++){
							if(s2.charAt(i)=='.'){
								count1++;
							}
							}
							// An alert opens on each keystroke that leaves the text invalid, such
							// as typing a second dot.
							if(count1>1||j==0||j==s2.length()){
								AlertDialog.Builder builder = new AlertDialog.Builder(_huilv.this);//建立对话框
							        builder.setTitle("提示");//设置标题
							        builder.setMessage("您输入的金额不正确");//设置提示信息
							        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							            public void onClick(DialogInterface dialog, int which) {//当用户点击确认之后的操作,隐藏提示框即可
							            }
							        });
							        builder.create().show();
							}
							else{
							DecimalFormat df=new DecimalFormat("0.0000");
                      		jine2.setText(df.format(qianhuilv/houhuilv*Double.parseDouble(jine1.getText().toString().trim())));}
                      }}
                      }

                      @Override
                      public void beforeTextChanged(CharSequence s, int start,
                              int count, int after)
                      {

                      }

                      @Override
                      public void afterTextChanged(Editable s)
                      {

                      }
                  });
              
                 
                 
				
					break;
				// Codes 201 and 404 both report that no result was found, and 101 reports that the
				// server is busy; none of these attach listeners, so the wheels and amount field
				// never convert.
				case 201:
					AlertDialog.Builder builder1 = new AlertDialog.Builder(_huilv.this);
				    builder1.setTitle("提示");
				    builder1.setMessage(" 查询不到结果");
				    builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				       public void onClick(DialogInterface dialog, int which) {
				        }
				    });
				    builder1.create().show();
					break;
					
				case 404:
					AlertDialog.Builder builder11 = new AlertDialog.Builder(_huilv.this);
				    builder11.setTitle("提示");
				    builder11.setMessage(" 查询不到结果");
				    builder11.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				       public void onClick(DialogInterface dialog, int which) {
				        }
				    });
				    builder11.create().show();
					break;
				case 101:
					AlertDialog.Builder builder111 = new AlertDialog.Builder(_huilv.this);
					builder111.setTitle("提示");
					builder111.setMessage(" 服务器繁忙，请稍后重试");
					builder111.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				       public void onClick(DialogInterface dialog, int which) {
				        }
				    });
					builder111.create().show();
					break;
				
				}
				
			}
			else
			{
				// Shown for a null reply or one that is not a JSON object.
				new AlertDialog.Builder(_huilv.this).setTitle("提示")
													.setMessage("网络连接错误，请重试")
													.setPositiveButton("确定", null)
													.show();
			}
			// Dismissed after every branch, so the blocking progress dialog never stays open.
			dialog.dismiss();
			super.onPostExecute(result);
		}

		

	}
	
	@Override
	protected void onDestroy()
	{
		// Releases the banner ad before the activity is destroyed.
		if (adView != null)
		{
			adView.destroy();
		}
		
		super.onDestroy();
	}
	/**
	 * Matches each key such as "data12": { with at most two spaces before the brace; the match
	 * ends on the opening brace of that record's object.
	 */
	private static Pattern moneyPattern = Pattern.compile("\"data[0-9]+\": {0,2}\\{");
	/**
	 * Splits the result text into Data records by finding each dataN key instead of parsing the
	 * whole object. At least one key must match, or matcher.end() throws IllegalStateException.
	 */
	public static ArrayList<Data> parse(String json)
	{
		Matcher matcher = moneyPattern.matcher(json);
		ArrayList<Data> items = new ArrayList<Data>();
		
		// 定位第一个数据对象的起始位置
		matcher.find();
		
		// Minus one steps back so the slice starts on the object's opening brace.
		int start = matcher.end() - 1;
		while (matcher.find())
		{
			// Slice runs up to one character before the next key, dropping the comma between
			// objects.
			String re_json = json.substring(start, matcher.start() - 1);
			JSONObject jsonObject = JSON.parseObject(re_json);
			Data item = JSON.parseObject(jsonObject.toJSONString(), Data.class);
			items.add(item);
			start = matcher.end() - 1;
		}
		// The last object runs to the end of the text minus two characters, so exactly two closing
		// characters must follow it.
		String re_json = json.substring(start, json.length() - 2);
		JSONObject jsonObject = JSON.parseObject(re_json);
		Data item = JSON.parseObject(jsonObject.toJSONString(), Data.class);
		items.add(item);
		return items;
	}
	/**
	 * Set by the download task on its worker thread and printed when Back is pressed.
	 */
	private boolean flag;
}
