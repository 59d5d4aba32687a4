/*
 * Checks train search by number and by station pair, the lists each returns, and the swap of the
 * two stations. Result screens are followed before the wait, since each makes its request once
 * opened. An unknown train number shows an alert, and confirming it is expected to finish its
 * screen. Tapping a train in the station list opens its stop list.
 */
package com.syverio.wnbbx_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.everyday.wnbbx_android.R;

import org.junit.Test;

public class HuocheTest extends AppTest {

	@Test
	public void trainNumberListsItsStops() {
		Activity huoche = follow(menu(R.id.huoche), _huoche.class);
		// With no number typed, the search is refused with an alert before any screen opens.
		click(huoche, R.id.chaxun);
		assertEquals("请输入要查询的车次", alert());
		type(huoche, R.id.editText1, "G1");
		click(huoche, R.id.chaxun);
		Activity checi = follow(huoche, _huochecheci.class);
		awaitRequest();
		assertEquals("G1(北京南-上海虹桥)", text(checi, R.id.checi));
		ListView stops = checi.findViewById(R.id.listView1);
		assertEquals("北京南|济南西|南京南|上海虹桥|", rows(stops, R.id.zhandian));
		assertEquals("0min|2min|2min|0min|", rows(stops, R.id.tingliushijian));
		assertEquals("0|406|1023|1318|", rows(stops, R.id.licheng));

		type(huoche, R.id.editText1, "Z99");
		click(huoche, R.id.chaxun);
		Activity unknown = follow(huoche, _huochecheci.class);
		awaitRequest();
		assertEquals("查询不到结果", alert());
		ShadowAlert.confirm();
		assertTrue(unknown.isFinishing());
	}

	@Test
	public void stationToStationListsTheTrainsOfTheType() {
		Activity huoche = follow(menu(R.id.huoche), _huoche.class);
		// zhanzhan switches to the station-to-station form, where both stations are required, as
		// the next alert shows.
		click(huoche, R.id.zhanzhan);
		type(huoche, R.id.chufazhan, "北京南");
		click(huoche, R.id.chaxun);
		assertEquals("请输入完整的查询信息", alert());
		type(huoche, R.id.zhongdianzhan, "济南西");
		click(huoche, R.id.chaxun);
		Activity zhanzhan = follow(huoche, _huochezhanzhan.class);
		awaitRequest();
		assertEquals("北京南——济南西", text(zhanzhan, R.id.zhanzhan));
		ListView trains = zhanzhan.findViewById(R.id.listView1);
		assertEquals("G1|G103|", rows(trains, R.id.checimingcheng));
		assertEquals("09:00|06:20|", rows(trains, R.id.facheshijian));
		assertEquals("10:22|08:03|", rows(trains, R.id.daodashijian));
		assertEquals("406km|406km|", rows(trains, R.id.licheng));
		// Row 1 is G103, the second train listed.
		tapRow(trains, 1);
		Activity checi = follow(zhanzhan, _huochecheci.class);
		awaitRequest();
		assertEquals("G103(北京南-上海虹桥)", text(checi, R.id.checi));
	}

	@Test
	public void swapButtonSwapsTheStations() {
		Activity huoche = follow(menu(R.id.huoche), _huoche.class);
		click(huoche, R.id.zhanzhan);
		type(huoche, R.id.chufazhan, "北京南");
		type(huoche, R.id.zhongdianzhan, "上海虹桥");
		click(huoche, R.id.qiehuan);
		assertEquals("上海虹桥|北京南", text(huoche, R.id.chufazhan) + "|" + text(huoche, R.id.zhongdianzhan));
	}
}
