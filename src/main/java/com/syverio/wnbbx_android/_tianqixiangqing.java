/*
 * Shows a three-day weather screen: today's live conditions, each day's date, weather, wind,
 * temperature and icon, and several index texts. The data comes one of two ways, chosen by the
 * static MainActivity.dw flag. When the flag is set, WeatherTask fetches a city's forecast over
 * HTTP. Otherwise the launching intent supplies an already fetched response string in its "res"
 * extra. Both paths turn the response into a string list through _tianqi.parserStringArray and
 * fill the views from fixed list positions with duplicated steps, so both copies must change
 * together. The network path blocks the screen with a progress dialog while loading and, on a null
 * response, shows an alert that closes the screen.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.Http.GetData;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 天气
 */
public class _tianqixiangqing extends Activity{

	/**
	 * fanhui and fanhui1 only finish this screen; button1 and the city label open _tianqi and
	 * close this screen.
	 */
	private Button fanhui;
	private Button fanhui1;
	private Button button1;
	private TextView city;
	private TextView shidu;
	private TextView fengxiang;
	private TextView ziwaixian;
	private TextView jintian;
	private TextView mingtian;
	private TextView houtian;
	/**
	 * dw's background is swapped to match today's weather text. dw1 starts GONE; the intent path
	 * shows it at once, and the network path shows it only after a successful parse.
	 */
	private RelativeLayout dw;
	private RelativeLayout dw1;
	/**
	 * Buttons used only as icon holders: their background becomes drawable a_N for the day's
	 * weather code N, from 0 to 31.
	 */
	private Button jintiantubiao;
	private Button mingtiantubiao;
	private Button houtiantubiao;
	private TextView jintiantianqi;
	private TextView mingtiantianqi;
	private TextView houtiantianqi;
	private TextView jintianfengxiang;
	private TextView mingtianfengxiang;
	private TextView houtianfengxiang;
	private TextView jintianwendu;
	private TextView mingtianwendu;
	private TextView houtianwendu;
	private TextView wendu;
	private TextView tianqi;
	private TextView chuanyizhishu;
	private TextView yundongzhishu;
	private TextView xichezhishu;
	private TextView ziwaixianzhishu;
	/**
	 * Request URL prefix ending in the theCityName query parameter; the city name is appended to
	 * it before the task runs.
	 */
	private String path="http://webservice.webxml.com.cn/WebServices/WeatherWebService.asmx/getWeatherbyCityName?theCityName=";
	private TextView jieshao;
	/**
	 * Loading dialog shared by WeatherTask: onPreExecute creates and shows it, and onPostExecute
	 * dismisses it after either outcome.
	 */
	private ProgressDialog dialog;
	



	/**
	 * Binds every view, wires the navigation clicks, then takes one of two data paths chosen by
	 * MainActivity.dw. Views are looked up before either path because both write into them right
	 * away.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tianqixiangqing);
		ExitApplication.getInstance().addActivity(this);

		dw=(RelativeLayout)findViewById(R.id.dw);
		dw1=(RelativeLayout)findViewById(R.id.dw1);
		// Kept hidden so a failed network load never reveals empty detail views; each data path
		// sets it visible at its own point.
		dw1.setVisibility(View.GONE);
		fanhui=(Button)findViewById(R.id.fanhui);
		fanhui1=(Button)findViewById(R.id.fanhui1);
		jintiantubiao=(Button)findViewById(R.id.jintiantubiao);
		mingtiantubiao=(Button)findViewById(R.id.mingtiantubiao);
		houtiantubiao=(Button)findViewById(R.id.houtiantubiao);
		button1=(Button)findViewById(R.id.button1);
		jieshao=(TextView)findViewById(R.id.textView4);
		city=(TextView)findViewById(R.id.city);
		wendu=(TextView)findViewById(R.id.wendu);
		tianqi=(TextView)findViewById(R.id.tianqi);
		shidu=(TextView)findViewById(R.id.shidu);
		fengxiang=(TextView)findViewById(R.id.fengxiang);
		ziwaixian=(TextView)findViewById(R.id.ziwaixian);
		chuanyizhishu=(TextView)findViewById(R.id.chuanyizhishu);
		yundongzhishu=(TextView)findViewById(R.id.yundongzhishu);
		xichezhishu=(TextView)findViewById(R.id.xichezhishu);
		ziwaixianzhishu=(TextView)findViewById(R.id.ziwaixianzhishu);
		jintian=(TextView)findViewById(R.id.jintian);
		mingtian=(TextView)findViewById(R.id.mingitan);
		houtian=(TextView)findViewById(R.id.houtian);
		jintiantianqi=(TextView)findViewById(R.id.jintiantianqi);
		mingtiantianqi=(TextView)findViewById(R.id.mingtiantianqi);
		houtiantianqi=(TextView)findViewById(R.id.houtiantianqi);
		jintianfengxiang=(TextView)findViewById(R.id.jintianfengxiang);
		mingtianfengxiang=(TextView)findViewById(R.id.mingtianfengxiang);
		houtianfengxiang=(TextView)findViewById(R.id.houtianfengxiang);
		jintianwendu=(TextView)findViewById(R.id.jintianwendu);
		mingtianwendu=(TextView)findViewById(R.id.mingtianwendu);
		houtianwendu=(TextView)findViewById(R.id.houtianwendu);
		// Both back buttons just end the activity, returning to whatever screen is below it on the
		// back stack.
		fanhui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		fanhui1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Calling finish after starting _tianqi removes this screen from the back stack, so
		// leaving _tianqi does not come back here.
		button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(_tianqixiangqing.this,_tianqi.class);
				startActivity(intent);
				finish();
			}
		});

		// The city label behaves exactly like button1.
		city.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(_tianqixiangqing.this,_tianqi.class);
				startActivity(intent);
				finish();
			}
		});

		// MainActivity.dw is read once here: true means fetch over the network, false means the
		// forecast text was passed in the intent.
		if(MainActivity.dw){
			// 通过 Task来加载天气预报
			
			if(MainActivity.CITY!=null&&!MainActivity.CITY.equals("")){
				// A null or empty MainActivity.CITY falls back to 北京. A present name goes through
				// Uri.encode, which percent-encodes its non-ASCII characters as UTF-8 bytes for
				// the query string.
				city.setText(MainActivity.CITY);
				// The label shows the requested name for now; onPostExecute later overwrites it
				// with entry 1 of the response.
				new WeatherTask().execute(path+Uri.encode(MainActivity.CITY));
			}else{
				city.setText("北京");
				new WeatherTask().execute(path+"北京");
			}
			// Cleared right after the task starts, so a later creation of this screen takes the
			// intent path unless the flag is set to true again.
			MainActivity.dw=false;
		}else{
             // The data is already in hand on this path, so the content is shown at once.
             dw1.setVisibility(View.VISIBLE);
             // The caller must put the response under "res". getStringExtra returns null when the
             // extra is absent, and res.getBytes below would then throw.
             String res = this.getIntent().getStringExtra("res");
             
             //获取后的结果装换成字节输入流
             InputStream inputStream = new ByteArrayInputStream(res.getBytes());
             // res.getBytes() uses the platform default charset. Everything below reads the parsed
             // list only by fixed index, so the list needs at least 21 entries here and 23 once
             // jieshao is tapped.
             final ArrayList<String> list = _tianqi.parserStringArray(inputStream);
             
             // The final list is captured, so the click handler reads entry 22 at tap time without
             // parsing again.
             jieshao.setOnClickListener(new OnClickListener() {
    			
     			@Override
     			public void onClick(View v) {
     				// Passes the trimmed entry 22 to _tianqicsjieshao as the "jieshao" extra.
     				Intent intent=new Intent(_tianqixiangqing.this,_tianqicsjieshao.class);
     				intent.putExtra("jieshao", (list.get(22)).trim());
     				startActivity(intent);
     			}
     		});
         
        	//今天天气被合成了一行,用a标识,;则用c标识
     		 //String天气实况：气温：24℃；风向风力：微风；相对湿度：33%；紫外线强度：弱；空气质量：良
             String tqzk=list.get(10);//天气状况
             // Order matters: the air-quality phrase, whatever its value (暂无, 良, ...), becomes "d"
             // before every remaining "；" becomes "c". Otherwise its semicolons would turn into
             // c's and no "d" would exist.
             // For example, "今日天气实况：气温：24℃；风向/风力：微风；湿度：33%；空气质量：暂无；紫外线强度：弱" turns into
             // "a24b微风c湿度：33%d紫外线强度：弱".
             String tqzk1 = tqzk.replaceAll("今日天气实况：气温：", "a");
             // The whole literal "℃；风向/风力：" must match. Without it no "b" appears, and the later
             // wendu cut substring(1, -1) throws StringIndexOutOfBoundsException.
             String tqzk2=tqzk1.replaceAll("℃；风向/风力：", "b");
             String tqzk3=tqzk2.replaceAll("；空气质量：[^；]*；", "d");
             // Only semicolons that survive the d step become c. The first of them, just before
             // the humidity text, is the one every later indexOf("c") finds.
             String tqzk4 = tqzk3.replaceAll("；", "c");
             // Entries 8, 15 and 20 hold each day's icon code before a ".", so an entry "12.x"
             // gives "12". An entry with no "." makes indexOf return -1, and substring then
             // throws.
             String dt=(list.get(8).substring(0, list.get(8).indexOf("."))).trim();//今天天气代码
             String mdt=(list.get(15).substring(0,list.get(15).indexOf("."))).trim();//明天天气代码
             String hdt=(list.get(20).substring(0,list.get(20).indexOf("."))).trim();//后天天气代码
             // Codes "0" to "31" pick drawables a_0 to a_31. Any other string, such as "32" or "",
             // matches no branch and leaves the layout's background on the icon.
             if(dt.equals("0")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_0);
   		     }else if(dt.equals("1")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_1);
   		     }else if(dt.equals("2")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_2);
   		     }else if(dt.equals("3")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_3);
   		     }else if(dt.equals("4")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_4);
   		     }else if(dt.equals("5")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_5);
   		     }else if(dt.equals("6")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_6);
   		     }else if(dt.equals("7")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_7);
   		     }else if(dt.equals("8")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_8);
   		     }else if(dt.equals("9")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_9);
   		     }else if(dt.equals("10")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_10);
   		     }else if(dt.equals("11")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_11);
   		     }else if(dt.equals("12")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_12);
   		     }else if(dt.equals("13")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_13);
   		     }else if(dt.equals("14")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_14);
   		     }else if(dt.equals("15")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_15);
   		     }else if(dt.equals("16")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_16);
   		     }else if(dt.equals("17")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_17);
   		     }else if(dt.equals("18")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_18);
   		     }else if(dt.equals("19")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_19);
   		     }else if(dt.equals("20")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_20);
   		     }else if(dt.equals("21")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_21);
   		     }else if(dt.equals("22")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_22);
   		     }else if(dt.equals("23")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_23);
   		     }else if(dt.equals("24")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_24);
   		     }else if(dt.equals("25")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_25);
   		     }else if(dt.equals("26")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_26);
   		     }else if(dt.equals("27")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_27);
   		     }else if(dt.equals("28")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_28);
   		     }else if(dt.equals("29")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_29);
   		     }else if(dt.equals("30")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_30);
   		     }else if(dt.equals("31")){
   		    	 jintiantubiao.setBackgroundResource(R.drawable.a_31);
   		     }
             //明天图标
             if(mdt.equals("0")){
        		   // Same 0 to 31 mapping for tomorrow's code, taken from entry 15.
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_0);		   		    	      
        	   }else if(mdt.equals("1")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_1);
        	   }else if(mdt.equals("2")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_2);
        	   }else if(mdt.equals("3")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_3);
        	   }else if(mdt.equals("4")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_4);
        	   }else if(mdt.equals("5")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_5);
        	   }else if(mdt.equals("6")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_6);
        	   }else if(mdt.equals("7")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_7);
        	   }else if(mdt.equals("8")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_8);
        	   }else if(mdt.equals("9")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_9);
        	   }else if(mdt.equals("10")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_10);
        	   }else if(mdt.equals("11")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_11);
        	   }else if(mdt.equals("12")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_12);
        	   }else if(mdt.equals("13")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_13);
        	   }else if(mdt.equals("14")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_14);
        	   }else if(mdt.equals("15")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_15);
        	   }else if(mdt.equals("16")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_16);
        	   }else if(mdt.equals("17")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_17);
        	   }else if(mdt.equals("18")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_18);
        	   }else if(mdt.equals("19")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_19);
        	   }else if(mdt.equals("20")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_20);
        	   }else if(mdt.equals("21")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_21);
        	   }else if(mdt.equals("22")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_22);
        	   }else if(mdt.equals("23")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_23);
        	   }else if(mdt.equals("24")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_24);
        	   }else if(mdt.equals("25")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_25);
        	   }else if(mdt.equals("26")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_26);
        	   }else if(mdt.equals("27")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_27);
        	   }else if(mdt.equals("28")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_28);
        	   }else if(mdt.equals("29")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_29);
        	   }else if(mdt.equals("30")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_30);
        	   }else if(mdt.equals("31")){
        		   mingtiantubiao.setBackgroundResource(R.drawable.a_31);
        	   }
             //后天图标
             if(hdt.equals("0")){
        		   // Same 0 to 31 mapping for the day after tomorrow, taken from entry 20.
        		   houtiantubiao.setBackgroundResource(R.drawable.a_0);		   		    	      
        	   }else if(hdt.equals("1")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_1);
        	   }else if(hdt.equals("2")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_2);
        	   }else if(hdt.equals("3")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_3);
        	   }else if(hdt.equals("4")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_4);
        	   }else if(hdt.equals("5")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_5);
        	   }else if(hdt.equals("6")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_6);
        	   }else if(hdt.equals("7")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_7);
        	   }else if(hdt.equals("8")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_8);
        	   }else if(hdt.equals("9")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_9);
        	   }else if(hdt.equals("10")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_10);
        	   }else if(hdt.equals("11")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_11);
        	   }else if(hdt.equals("12")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_12);
        	   }else if(hdt.equals("13")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_13);
        	   }else if(hdt.equals("14")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_14);
        	   }else if(hdt.equals("15")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_15);
        	   }else if(hdt.equals("16")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_16);
        	   }else if(hdt.equals("17")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_17);
        	   }else if(hdt.equals("18")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_18);
        	   }else if(hdt.equals("19")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_19);
        	   }else if(hdt.equals("20")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_20);
        	   }else if(hdt.equals("21")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_21);
        	   }else if(hdt.equals("22")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_22);
        	   }else if(hdt.equals("23")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_23);
        	   }else if(hdt.equals("24")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_24);
        	   }else if(hdt.equals("25")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_25);
        	   }else if(hdt.equals("26")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_26);
        	   }else if(hdt.equals("27")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_27);
        	   }else if(hdt.equals("28")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_28);
        	   }else if(hdt.equals("29")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_29);
        	   }else if(hdt.equals("30")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_30);
        	   }else if(hdt.equals("31")){
        		   houtiantubiao.setBackgroundResource(R.drawable.a_31);
        	   }
                                           
       
             // Debug print of entry 9 up to and including its first ".". With no ".", indexOf
             // gives -1, the end index becomes 0, and an empty string is printed instead of
             // throwing.
             System.out.println("11111+"+(list.get(9).substring(0,list.get(9).indexOf(".")+1)));
            
                                                    
             // The phrase 今日天气实况：暂无实况 in entry 10 means there is no live observation. The live
             // rows are then hidden, and the temperature falls back to entry 5.
             if(tqzk.indexOf("今日天气实况：暂无实况")!=-1){
        	     tianqi.setText("暂无实况");
        	     // Strips every ℃ and keeps the text after the first "/", so "18℃/25℃" becomes
        	     // "18/25" and then "25". With no "/", indexOf is -1, the start becomes 0, and the
        	     // whole stripped string is shown.
        	     String wd=list.get(5).replaceAll("℃", "");
        	     wendu.setText((wd.substring(wd.indexOf("/")+1).trim()));
        	     shidu.setVisibility(View.GONE);
                 fengxiang.setVisibility(View.GONE);
                 ziwaixian.setVisibility(View.GONE);
                 // With no live observation the background is always qing, whatever the forecast
                 // text says.
                 dw.setBackgroundResource(R.drawable.qing);
        	                    
             }else{
                 // The live-observation rows are shown in this branch and hidden in the other.
                 shidu.setVisibility(View.VISIBLE);
                 fengxiang.setVisibility(View.VISIBLE);
                 ziwaixian.setVisibility(View.VISIBLE);
                 // The weather text is entry 6 after its first "日", so "6月1日 晴转多云" gives "晴转多云".
                 // With no "日" the start index becomes 0 and the whole entry is used.
                 tianqi.setText(list.get(6).substring(list.get(6).indexOf("日")+1).trim());
                 // The first keyword found, checked in the order 阴, 晴, 雨, 雪, 雷, decides the
                 // background, so "阴转小雨" picks yin, not yu. Text with none of them keeps the
                 // previous background.
                 if((list.get(6).substring(list.get(6).indexOf("日")+1)).indexOf("阴")!=-1){
	            	   dw.setBackgroundResource(R.drawable.yin);
	               }else if((list.get(6).substring(list.get(6).indexOf("日")+1)).indexOf("晴")!=-1){
	            	   dw.setBackgroundResource(R.drawable.qing);
	               }else if((list.get(6).substring(list.get(6).indexOf("日")+1)).indexOf("雨")!=-1){
	            	   dw.setBackgroundResource(R.drawable.yu);
	               }else if((list.get(6).substring(list.get(6).indexOf("日")+1)).indexOf("雪")!=-1){
	            	   dw.setBackgroundResource(R.drawable.xue);
	               }else if((list.get(6).substring(list.get(6).indexOf("日")+1)).indexOf("雷")!=-1){
	            	   dw.setBackgroundResource(R.drawable.lei);
	               }
		         // Cuts the marked string "a24b微风c湿度：33%d紫外线强度：弱" into wind "微风", humidity
		         // "湿度：33%", ultraviolet text "紫外线强度：弱" and temperature "24". Each cut uses the
		         // first occurrence of its marker.
		         fengxiang.setText((tqzk4.substring(tqzk4.indexOf("b")+1,tqzk4.indexOf("c"))).trim());
		         shidu.setText(tqzk4.substring(tqzk4.indexOf("c")+1,tqzk4.indexOf("d")).trim());
		         ziwaixian.setText(tqzk4.substring(tqzk4.indexOf("d")+1).trim());
		         // Starts at index 1 to skip the leading "a" marker.
		         wendu.setText(tqzk4.substring(1,tqzk4.indexOf("b")).trim());
	        	              	
             } 
             
       
	         // The city label comes from entry 1 of the response, replacing any name shown before.
	         city.setText(list.get(1));	    
	         // The date is entry 6 up to and including the first "日", such as "6月1日", and the next
	         // line takes the rest. The two parts split the entry at the same point, and with no
	         // "日" the date is empty.
	         jintian.setText((list.get(6).substring(0,list.get(6).indexOf("日")+1)).trim());
	         jintiantianqi.setText((list.get(6).substring(list.get(6).indexOf("日")+1)).trim());
	         // Each day's wind keeps only the text before the first "转", so "北风转南风" shows "北风".
	         // Entries without "转" are shown whole.
	         if(list.get(7).indexOf("转")!=-1){
	        	 jintianfengxiang.setText((list.get(7).substring(0,list.get(7).indexOf("转"))).trim());
	         }else{
		         jintianfengxiang.setText((list.get(7)).trim());
		     }
	         // Entries 5, 12 and 17 hold the three days' temperature text, shown as given apart
	         // from trimming.
	         jintianwendu.setText(list.get(5).trim());
	         // Tomorrow reads entries 12 to 15 and the day after reads entries 17 to 20, in the
	         // same way as today's entries 5 to 8.
	         mingtian.setText((list.get(13).substring(0,list.get(13).indexOf("日")+1)).trim());
	         mingtiantianqi.setText((list.get(13).substring(list.get(13).indexOf("日")+1)).trim());
	         if(list.get(14).indexOf("转")!=-1){
	        	 mingtianfengxiang.setText((list.get(14).substring(0,list.get(14).indexOf("转"))).trim());
	         }else{
	        	 mingtianfengxiang.setText((list.get(14)).trim());
	         }
	         mingtianwendu.setText(list.get(12).trim());
	         houtian.setText(list.get(18).substring(0,list.get(18).indexOf("日")+1).trim());
	         houtiantianqi.setText(list.get(18).substring(list.get(18).indexOf("日")+1).trim());
	         if(list.get(19).indexOf("转")!=-1){
	        	 houtianfengxiang.setText((list.get(19).substring(0,list.get(19).indexOf("转"))).trim());
	         }else{
	        	 houtianfengxiang.setText((list.get(19)).trim());
	         }
	         
	         houtianwendu.setText(list.get(17).trim());
	         // Entry 11 is one text whose parts are separated by "。". Pieces 0, 2, 3 and 9 feed
	         // chuanyizhishu, yundongzhishu, xichezhishu and ziwaixianzhishu.
	         String zs=list.get(11);//今日天气指数

	         // Only the ASCII ":" becomes "_"; the full-width "：" is left untouched. split drops
	         // trailing empty strings, so the text must give at least ten pieces or zhishu[9]
	         // throws; "a。b。c" gives only three.
	         String[] zhishu=zs.replaceAll(":", "_").split("。");
	         // Debug print of the first index piece to standard output.
	         System.out.println(zhishu[0]);
	         chuanyizhishu.setText(((zhishu[0]).trim()));
	         yundongzhishu.setText(((zhishu[2]).trim()));
	         xichezhishu.setText(((zhishu[3]).trim()));
	         ziwaixianzhishu.setText(((zhishu[9]).trim()));
        }
    
   
}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes explicitly. The event still goes to super, so Activity's default handling
		// and return value apply.
		if (keyCode == KeyEvent.KEYCODE_BACK) {// 按下的如果是BACK
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	

	
	@Override
	public void onResume() {
		super.onResume();
		// Reports this screen's resume to the Umeng analytics library, paired with the
		// MobclickAgent.onPause call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the analytics span opened in onResume for this screen.
		MobclickAgent.onPause(this);
	}	
	//通过AsyncTask加载天气预报
			class WeatherTask extends AsyncTask<String,Void,String>{

				/**
				 * Runs off the main thread. params[0] is the full URL built in onCreate, and the
				 * result, possibly null, goes to onPostExecute on the main thread.
				 */
				@Override
				protected String doInBackground(String... params) {
					//获取指定城市的天气
					return GetData.GetHttpData(params[0]);
				}
				/**
				 * Runs on the main thread before the request. setCancelable(false) keeps Back from
				 * closing the dialog, so the screen stays blocked until onPostExecute dismisses
				 * it.
				 */
				@Override
				protected void onPreExecute() {
					dialog=new ProgressDialog(_tianqixiangqing.this);
					dialog.setMessage("正在加载");
					dialog.setCancelable(false);
					dialog.show();
					super.onPreExecute();
				}
				
				/**
				 * A non-null response repeats the intent path's parsing and filling, then reveals
				 * dw1. A null response counts as a failed connection and shows an alert instead.
				 */
				@Override
				protected void onPostExecute(String res) {
					//判断网络连接失败情况
					
					if(res!=null){
						
						//获取后的结果装换成字节输入流
			            InputStream inputStream = new ByteArrayInputStream(res.getBytes());
			            
			            //调用解析天气预报的工具类
			            final ArrayList<String> list = _tianqi.parserStringArray(inputStream);
			            
			            // On this path the listener is attached only after a successful response,
			            // so before that, tapping jieshao does nothing from this class.
			            jieshao.setOnClickListener(new OnClickListener() {
			    			
			    			@Override
			    			public void onClick(View v) {
			    				Intent intent=new Intent(_tianqixiangqing.this,_tianqicsjieshao.class);
			    				intent.putExtra("jieshao", (list.get(22)).trim());
			    				startActivity(intent);
			    			}
			    		});
			            
			        	//今天天气被合成了一行,用a标识,;则用c标识
			     		 //String天气实况：气温：24℃；风向风力：微风；相对湿度：33%；紫外线强度：弱；空气质量：良
			             String tqzk=list.get(10);//天气状况
			             // Same marker rewrite as in onCreate: a, b, then d for the whole
			             // air-quality phrase, then c for the remaining semicolons. The last two
			             // steps must stay in this order here too.
			             String tqzk1 = tqzk.replaceAll("今日天气实况：气温：", "a");
			             String tqzk2=tqzk1.replaceAll("℃；风向/风力：", "b");
			             String tqzk3=tqzk2.replaceAll("；空气质量：[^；]*；", "d");
			             String tqzk4 = tqzk3.replaceAll("；", "c");
			             
			             // Same icon-code cut from entries 8, 15 and 20; each must contain a "."
			             // or substring throws.
			             String dt=(list.get(8).substring(0, list.get(8).indexOf("."))).trim();//今天天气代码
			             String mdt=(list.get(15).substring(0,list.get(15).indexOf("."))).trim();//明天天气代码
			             String hdt=(list.get(20).substring(0,list.get(20).indexOf("."))).trim();//后天天气代码
			            
			               // Debug prints of the three icon codes to standard output.
			               System.out.println("11111+"+dt);
			               System.out.println("111112+"+mdt);
			               System.out.println("111113+"+hdt);
			             //今日图标
			             if(dt.equals("0")){
			    		    	 // Same 0 to 31 icon mapping for today's code as in onCreate.
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_0);
			    		     }else if(dt.equals("1")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_1);
			    		     }else if(dt.equals("2")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_2);
			    		     }else if(dt.equals("3")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_3);
			    		     }else if(dt.equals("4")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_4);
			    		     }else if(dt.equals("5")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_5);
			    		     }else if(dt.equals("6")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_6);
			    		     }else if(dt.equals("7")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_7);
			    		     }else if(dt.equals("8")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_8);
			    		     }else if(dt.equals("9")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_9);
			    		     }else if(dt.equals("10")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_10);
			    		     }else if(dt.equals("11")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_11);
			    		     }else if(dt.equals("12")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_12);
			    		     }else if(dt.equals("13")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_13);
			    		     }else if(dt.equals("14")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_14);
			    		     }else if(dt.equals("15")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_15);
			    		     }else if(dt.equals("16")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_16);
			    		     }else if(dt.equals("17")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_17);
			    		     }else if(dt.equals("18")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_18);
			    		     }else if(dt.equals("19")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_19);
			    		     }else if(dt.equals("20")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_20);
			    		     }else if(dt.equals("21")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_21);
			    		     }else if(dt.equals("22")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_22);
			    		     }else if(dt.equals("23")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_23);
			    		     }else if(dt.equals("24")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_24);
			    		     }else if(dt.equals("25")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_25);
			    		     }else if(dt.equals("26")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_26);
			    		     }else if(dt.equals("27")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_27);
			    		     }else if(dt.equals("28")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_28);
			    		     }else if(dt.equals("29")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_29);
			    		     }else if(dt.equals("30")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_30);
			    		     }else if(dt.equals("31")){
			    		    	 jintiantubiao.setBackgroundResource(R.drawable.a_31);
			    		     }
			             //明天图标
			             if(mdt.equals("0")){
				    		   // Same 0 to 31 mapping for tomorrow's code from entry 15.
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_0);		   		    	      
				    	   }else if(mdt.equals("1")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_1);
				    	   }else if(mdt.equals("2")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_2);
				    	   }else if(mdt.equals("3")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_3);
				    	   }else if(mdt.equals("4")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_4);
				    	   }else if(mdt.equals("5")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_5);
				    	   }else if(mdt.equals("6")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_6);
				    	   }else if(mdt.equals("7")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_7);
				    	   }else if(mdt.equals("8")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_8);
				    	   }else if(mdt.equals("9")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_9);
				    	   }else if(mdt.equals("10")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_10);
				    	   }else if(mdt.equals("11")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_11);
				    	   }else if(mdt.equals("12")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_12);
				    	   }else if(mdt.equals("13")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_13);
				    	   }else if(mdt.equals("14")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_14);
				    	   }else if(mdt.equals("15")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_15);
				    	   }else if(mdt.equals("16")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_16);
				    	   }else if(mdt.equals("17")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_17);
				    	   }else if(mdt.equals("18")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_18);
				    	   }else if(mdt.equals("19")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_19);
				    	   }else if(mdt.equals("20")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_20);
				    	   }else if(mdt.equals("21")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_21);
				    	   }else if(mdt.equals("22")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_22);
				    	   }else if(mdt.equals("23")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_23);
				    	   }else if(mdt.equals("24")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_24);
				    	   }else if(mdt.equals("25")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_25);
				    	   }else if(mdt.equals("26")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_26);
				    	   }else if(mdt.equals("27")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_27);
				    	   }else if(mdt.equals("28")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_28);
				    	   }else if(mdt.equals("29")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_29);
				    	   }else if(mdt.equals("30")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_30);
				    	   }else if(mdt.equals("31")){
				    		   mingtiantubiao.setBackgroundResource(R.drawable.a_31);
				    	   }
			             //后天图标
			             if(hdt.equals("0")){
				    		   // Same 0 to 31 mapping for the day after tomorrow's code from entry
				    		   // 20.
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_0);		   		    	      
				    	   }else if(hdt.equals("1")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_1);
				    	   }else if(hdt.equals("2")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_2);
				    	   }else if(hdt.equals("3")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_3);
				    	   }else if(hdt.equals("4")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_4);
				    	   }else if(hdt.equals("5")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_5);
				    	   }else if(hdt.equals("6")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_6);
				    	   }else if(hdt.equals("7")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_7);
				    	   }else if(hdt.equals("8")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_8);
				    	   }else if(hdt.equals("9")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_9);
				    	   }else if(hdt.equals("10")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_10);
				    	   }else if(hdt.equals("11")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_11);
				    	   }else if(hdt.equals("12")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_12);
				    	   }else if(hdt.equals("13")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_13);
				    	   }else if(hdt.equals("14")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_14);
				    	   }else if(hdt.equals("15")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_15);
				    	   }else if(hdt.equals("16")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_16);
				    	   }else if(hdt.equals("17")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_17);
				    	   }else if(hdt.equals("18")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_18);
				    	   }else if(hdt.equals("19")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_19);
				    	   }else if(hdt.equals("20")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_20);
				    	   }else if(hdt.equals("21")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_21);
				    	   }else if(hdt.equals("22")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_22);
				    	   }else if(hdt.equals("23")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_23);
				    	   }else if(hdt.equals("24")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_24);
				    	   }else if(hdt.equals("25")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_25);
				    	   }else if(hdt.equals("26")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_26);
				    	   }else if(hdt.equals("27")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_27);
				    	   }else if(hdt.equals("28")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_28);
				    	   }else if(hdt.equals("29")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_29);
				    	   }else if(hdt.equals("30")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_30);
				    	   }else if(hdt.equals("31")){
				    		   houtiantubiao.setBackgroundResource(R.drawable.a_31);
				    	   }
			             
			             
			                 // Same no-observation check on entry 10 as in onCreate, with the
			                 // temperature again taken after the "/" of entry 5.
			                 if(tqzk.indexOf("今日天气实况：暂无实况")!=-1){
				        	     tianqi.setText("暂无实况");
				        	     String wd=list.get(5).replaceAll("℃", "");
				        	     wendu.setText((wd.substring(wd.indexOf("/")+1).trim()));
				        	     // The background is forced to qing; the forecast keywords are
				        	     // checked only in the else branch.
				        	     dw.setBackgroundResource(R.drawable.qing);
				        	     shidu.setVisibility(View.GONE);
					             fengxiang.setVisibility(View.GONE);
					             ziwaixian.setVisibility(View.GONE);
					           				        	  
					       }else{
				        	     shidu.setVisibility(View.VISIBLE);
					             fengxiang.setVisibility(View.VISIBLE);
					             ziwaixian.setVisibility(View.VISIBLE);
				    	         tianqi.setText(list.get(6).substring(list.get(6).indexOf("日")+1).trim());
				    	         if((list.get(6).substring(list.get(6).indexOf("日")+1)).indexOf("阴")!=-1){
				    	    	       dw.setBackgroundResource(R.drawable.yin);
				    	         }else if((list.get(6).substring(list.get(6).indexOf("日")+1)).indexOf("晴")!=-1){
				    	    	   dw.setBackgroundResource(R.drawable.qing);
				    	         }else if((list.get(6).substring(list.get(6).indexOf("日")+1)).indexOf("雨")!=-1){
				    	    	   dw.setBackgroundResource(R.drawable.yu);
				    	         }else if((list.get(6).substring(list.get(6).indexOf("日")+1)).indexOf("雪")!=-1){
				    	    	   dw.setBackgroundResource(R.drawable.xue);
				    	         }else if((list.get(6).substring(list.get(6).indexOf("日")+1)).indexOf("雷")!=-1){
				    	    	   dw.setBackgroundResource(R.drawable.lei);
				    	         }
					             // Uses the same first-occurrence marker cuts as in onCreate, so
					             // the markers in tqzk4 must appear in the order a, b, c, d.
					             fengxiang.setText((tqzk4.substring(tqzk4.indexOf("b")+1,tqzk4.indexOf("c"))).trim());
					             shidu.setText(tqzk4.substring(tqzk4.indexOf("c")+1,tqzk4.indexOf("d")).trim());
					             ziwaixian.setText(tqzk4.substring(tqzk4.indexOf("d")+1).trim());
					             wendu.setText(tqzk4.substring(1,tqzk4.indexOf("b")).trim());
				             	              	
			                
			             } 
			             
				   
				        
			        	                        
				         // Replaces the name set from MainActivity.CITY or the fallback with entry
				         // 1 of the response.
				         city.setText(list.get(1));	    
				         jintian.setText((list.get(6).substring(0,list.get(6).indexOf("日")+1)).trim());
				         jintiantianqi.setText((list.get(6).substring(list.get(6).indexOf("日")+1)).trim());
				         if(list.get(7).indexOf("转")!=-1){
				        	 jintianfengxiang.setText((list.get(7).substring(0,list.get(7).indexOf("转"))).trim());
				         }else{
				        	 jintianfengxiang.setText((list.get(7)).trim());
				         }
				         
				         jintianwendu.setText(list.get(5).trim());
				         mingtian.setText((list.get(13).substring(0,list.get(13).indexOf("日")+1)).trim());
				         mingtiantianqi.setText((list.get(13).substring(list.get(13).indexOf("日")+1)).trim());
				         if(list.get(14).indexOf("转")!=-1){
				        	 mingtianfengxiang.setText((list.get(14).substring(0,list.get(14).indexOf("转"))).trim());
				         }else{
				        	 mingtianfengxiang.setText((list.get(14)).trim());
				         }
				        
				         mingtianwendu.setText(list.get(12).trim());
				         houtian.setText(list.get(18).substring(0,list.get(18).indexOf("日")+1).trim());
				         houtiantianqi.setText(list.get(18).substring(list.get(18).indexOf("日")+1).trim());
				         if(list.get(19).indexOf("转")!=-1){
				        	 houtianfengxiang.setText((list.get(19).substring(0,list.get(19).indexOf("转"))).trim());
				         }else{
				        	 houtianfengxiang.setText((list.get(19)).trim());
				         }
				         
				         houtianwendu.setText(list.get(17).trim());
				         // Pieces 0, 2, 3 and 9 of entry 11 are used; fewer than ten pieces after
				         // the split throws here as well.
				         String zs=list.get(11);//今日天气指数
			
				         String[] zhishu=zs.replaceAll(":", "_").split("。");
				         System.out.println(zhishu[0]);
				         chuanyizhishu.setText(((zhishu[0]).trim()));
				         yundongzhishu.setText(((zhishu[2]).trim()));
				         xichezhishu.setText(((zhishu[3]).trim()));
				         ziwaixianzhishu.setText(((zhishu[9]).trim()));         
				         // Shown last, only after every view has been filled from the response.
				         dw1.setVisibility(View.VISIBLE);
					                
						}else {
							 // Reached only when the task's result is null; the alert asks the
							 // user to check the network.
							 AlertDialog.Builder builder = new AlertDialog.Builder(_tianqixiangqing.this);
								builder.setTitle("提示");
								builder.setMessage("检查网络连接");
								
								builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										 // Confirming closes this screen, since it has no data to
										 // show.
										 finish();
										
									}
								});
							 
								builder.create().show();
								
						}
						// Dismissed after both branches, so the dialog created in onPreExecute
						// does not outlive a completed task.
						dialog.dismiss();
						super.onPostExecute(res);
				}
				
			}
}
