/*
 * Turns the stop query JSON into a tappable list: _gongjiao.ZhanDianparse gives the Stat objects,
 * their names feed an ArrayAdapter, and a tap serialises the chosen Stat with fastjson so
 * _gongjiaozhandian2 can read it back through the same ZhanDianparse call. The screen registers
 * with ExitApplication so the menu's back key closes it, and it reports resume and pause to
 * MobclickAgent.
 */
package com.syverio.wnbbx_android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.everyday.wnbbx_android.R;
import com.syverio.wnbbx_android.gongjiao.Stat;
import com.syverio.wnbbx_android.gongjiao.Stats;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the stops found by a stop query (the "statName" extra, a Stats JSON); tapping one opens
 * _gongjiaozhandian2 with that stop alone.
 */
public class _gongjiaozhandian extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gongjiaozhandian);
		ExitApplication.getInstance().addActivity(this);
		// Final so the click listener below can index the same list; names is built in the same
		// order, so row p shows stats.get(p).getName().
		final List<Stat> stats = _gongjiao.ZhanDianparse(getIntent().getStringExtra("statName")).getStat();
		List<String> names = new ArrayList<String>();
		for (Stat stat : stats) {
			names.add(stat.getName());
		}
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.gongjiaoxianlu1, R.id.mingcheng, names));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Stats one = new Stats();
				// Wrapping the one stop in a new Stats keeps the shape _gongjiaozhandian2 expects,
				// since it reads getStat().get(0).
				one.setStat(Collections.singletonList(stats.get(position)));
				Intent intent = new Intent(_gongjiaozhandian.this, _gongjiaozhandian2.class);
				intent.putExtra("stats", JSON.toJSONString(one));
				startActivity(intent);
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
}
