/*
 * Lets the user start a train search either by train number or from one station to another. The
 * state field is switched by two tab buttons and decides which input is shown and what the query
 * button does. State 1 checks the train-number field and opens _huochecheci; state 2 checks both
 * station fields and opens _huochezhanzhan with them as extras. Every button goes through one
 * onClick switch on the view id, and a banner ad is added at creation and destroyed with the
 * screen.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.everyday.wnbbx_android.R;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

public class _huoche extends Activity implements View.OnClickListener{
	private Button chaxun;
	private Button fanhui;
	private Button zhanzhan;
	private Button checi;
	private Button qiehuan;
	private int state=1;//1 车次查询 2 站站查询
	private EditText chufazhan;
	private EditText zhongdianzhan;
	private Button linearLayout1;
	private Button chaxun1;
	private LinearLayout zhanzhanchaxun;
	private String chufazhanString;
	private String zhongdianzhanString;
	private EditText editText;
	private Button fanhui5;
	private AdView adView;
	private LinearLayout ceshi;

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
	//点击返回按钮，关闭当前页面的代码
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); //去除标题栏
		setContentView(R.layout.huoche);
		ExitApplication.getInstance().addActivity(this);//把当前Activity添加到集合里面
		linearLayout1=(Button) findViewById(R.id.linearLayout1);
		linearLayout1.setWidth(MainActivity.kongjianWidth);
		chaxun1=(Button) findViewById(R.id.chaxun1);
		fanhui5=(Button) findViewById(R.id.fanhui5);
		chaxun1.setWidth(MainActivity.kongjianWidth);
		//默认当前查询类型为车次
		state=1;
		zhanzhanchaxun=(LinearLayout) findViewById(R.id.zhanzhanchaxun);

		editText=(EditText)findViewById(R.id.editText1);
		editText.setWidth(MainActivity.kongjianWidth);

		chufazhan=(EditText) findViewById(R.id.chufazhan);
		// Each station field gets half of the shared width minus 40dp converted by dip2px. For
		// example, 680 with a converted 80 gives (680-80)/2 = 300 each.
		chufazhan.setWidth((MainActivity.kongjianWidth-MainActivity.dip2px(_huoche.this, 40))/2);
		// The departure station starts filled with MainActivity.CITY.
		chufazhan.setText(MainActivity.CITY);

		zhongdianzhan=(EditText) findViewById(R.id.zhongdianzhan);
		zhongdianzhan.setWidth((MainActivity.kongjianWidth-MainActivity.dip2px(_huoche.this, 40))/2);

		fanhui=(Button) findViewById(R.id.fanhui);
		chaxun=(Button) findViewById(R.id.chaxun);
		zhanzhan=(Button) findViewById(R.id.zhanzhan);
		checi=(Button) findViewById(R.id.checi);
		qiehuan=(Button) findViewById(R.id.qiehuan);

		// All six buttons share this activity as their listener and are told apart by id in
		// onClick.
		qiehuan.setOnClickListener(this);
		fanhui.setOnClickListener(this);
		chaxun.setOnClickListener(this);
		zhanzhan.setOnClickListener(this);
		checi.setOnClickListener(this);
		fanhui5.setOnClickListener(this);

		ceshi=(LinearLayout) findViewById(R.id.ceshi);
		// Create the adView
		 adView =new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// Add the adView to it
		ceshi.addView(adView);
		// Initiate a generic request to load it with an ad
		 adView .loadAd(new AdRequest());


	}
	/**
	 * Releases the banner view when the screen is destroyed.
	 */
	@Override  
	protected void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fanhui:
			// Both on-screen back buttons open MainActivity and then close this screen, while the
			// hardware back key only finishes.
			Intent intent5=new Intent(_huoche.this, MainActivity.class);
			startActivity(intent5);
			finish();
			break;
		case R.id.fanhui5:
			Intent intent15=new Intent(_huoche.this, MainActivity.class);
			startActivity(intent15);
			finish();
			break;
		case R.id.chaxun:
			if(state==1){
				// Blank or whitespace-only input shows an alert, and no search screen is started.
				String checi=editText.getText().toString().trim();
				if(checi==null||checi.equals("")){
				AlertDialog.Builder builder = new AlertDialog.Builder(_huoche.this);
				builder.setTitle("提示");
				builder.setMessage("请输入要查询的车次");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.create().show();
				}else{
				Intent intent=new Intent(_huoche.this, _huochecheci.class);
				intent.putExtra("checi", checi);
				startActivity(intent);
				}
			}else if(state==2){
				chufazhanString=chufazhan.getText().toString().trim();
				zhongdianzhanString=zhongdianzhan.getText().toString().trim();
				// Both stations must be non-empty after trimming before the station-to-station
				// screen opens.
				if (chufazhanString==null||zhongdianzhanString==null||chufazhanString.equals("")||zhongdianzhanString.equals("")) {
					AlertDialog.Builder builder = new AlertDialog.Builder(_huoche.this);
					builder.setTitle("提示");
					builder.setMessage("请输入完整的查询信息");
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.create().show();
				}else {

					Intent intent=new Intent(_huoche.this, _huochezhanzhan.class);
					intent.putExtra("chufazhan", chufazhanString);
					intent.putExtra("zhongdianzhan", zhongdianzhanString);
					startActivity(intent);
				}
			}
			break;
		case R.id.qiehuan:
			// The departure text is copied to a String first, because the next line overwrites
			// that field.
			String chufa=chufazhan.getText().toString();
			chufazhan.setText(zhongdianzhan.getText());
			zhongdianzhan.setText(chufa);
			break;
		case R.id.zhanzhan://切换成站站查询
			state=2;
			// click() first resets both tabs to white text on a transparent background. The chosen
			// tab then gets the highlight and the other gets black text.
			click();
			zhanzhan.setBackgroundResource(R.drawable.qiehuankuang);
			checi.setTextColor(Color.BLACK);
			editText.setVisibility(View.GONE);
			zhanzhanchaxun.setVisibility(View.VISIBLE);
			break;
		case R.id.checi://切换成车次查询
			state=1;
			click();
			checi.setBackgroundResource(R.drawable.qiehuankuang);
			zhanzhan.setTextColor(Color.BLACK);
			editText.setVisibility(View.VISIBLE);
			zhanzhanchaxun.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
	/**
	 * Clears the styling of both tabs, so callers must apply the selected style after calling it
	 * or it is wiped.
	 */
	public void click(){
		zhanzhan.setTextColor(Color.WHITE);
		checi.setTextColor(Color.WHITE);
		zhanzhan.setBackgroundColor(Color.TRANSPARENT);
		checi.setBackgroundColor(Color.TRANSPARENT);
	}
}
