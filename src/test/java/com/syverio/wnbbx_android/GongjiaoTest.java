/*
 * Exercises the bus screens end to end: transfer plans between two stops, line search, stop
 * search, and how each result screen opens the next. Answers come from BusService, which matches
 * lines and stops by substring and lists direct lines before one-change plans. Each query starts a
 * fresh screen from the search screen, so follow is called on whichever screen made the last
 * click, and earlier result screens stay usable. A failed search shows an alert, and where it had
 * opened a screen, confirming the alert is expected to finish that screen.
 */
package com.syverio.wnbbx_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.everyday.wnbbx_android.R;

import org.junit.Test;

public class GongjiaoTest extends AppTest {

	/**
	 * Opens the bus screen on the given tab and fills in the city that the line and stop searches
	 * need.
	 */
	static Activity bus(int tab) {
		Activity gongjiao = follow(menu(R.id.gongjiao), _gongjiao.class);
		click(gongjiao, tab);
		type(gongjiao, R.id.chengshi, "北京");
		return gongjiao;
	}

	static ListView list(Activity screen, int id) {
		return screen.findViewById(id);
	}

	@Test
	public void transferListsDirectLinesThenOneChange() {
		Activity gongjiao = follow(menu(R.id.gongjiao), _gongjiao.class);
		type(gongjiao, R.id.qidian, "北京站");
		type(gongjiao, R.id.zhongdian, "西单");
		click(gongjiao, R.id.chaxun);
		// The city is checked first, so its alert comes before the one for the empty end stop
		// below.
		assertEquals("请输入城市", alert());
		type(gongjiao, R.id.chengshi, "北京");
		type(gongjiao, R.id.zhongdian, "");
		click(gongjiao, R.id.chaxun);
		assertEquals("请输入完整的查询信息", alert());

		type(gongjiao, R.id.zhongdian, "西单");
		click(gongjiao, R.id.chaxun);
		// The plans screen makes the request once it opens, so follow comes before the wait here.
		Activity plans = follow(gongjiao, _gongjiaozhanzhan.class);
		awaitRequest();
		ListView list = list(plans, R.id.listView1);
		assertEquals("方案1  直达|", rows(list, R.id.mingcheng));
		assertEquals("1路|", rows(list, R.id.textView1));
		assertEquals("(北京站→东单→天安门东→西单)|", rows(list, R.id.textView222));

		type(gongjiao, R.id.zhongdian, "积水潭");
		click(gongjiao, R.id.chaxun);
		plans = follow(gongjiao, _gongjiaozhanzhan.class);
		awaitRequest();
		list = list(plans, R.id.listView1);
		// With 积水潭 as the end, no line serves both stops, so BusService joins 1路 and 11路 at the
		// first stop along 1路 from which both legs exist; textView444 holds the second leg.
		assertEquals("方案1  换乘|", rows(list, R.id.mingcheng));
		assertEquals("1路→11路|", rows(list, R.id.textView1));
		assertEquals("(西单→西四→平安里→新街口→积水潭)|", rows(list, R.id.textView444));

		type(gongjiao, R.id.zhongdian, "颐和园 东门");
		click(gongjiao, R.id.chaxun);
		plans = follow(gongjiao, _gongjiaozhanzhan.class);
		awaitRequest();
		// No plan is found for this end stop, and confirming the alert is expected to finish the
		// plans screen that opened.
		assertEquals("您查询的内容不存在", alert());
		ShadowAlert.confirm();
		assertTrue(plans.isFinishing());
	}

	@Test
	public void lineOpensItsStopsAndAStopItsLines() {
		Activity gongjiao = bus(R.id.xianlu);
		click(gongjiao, R.id.chaxun);
		assertEquals("请输入要查询的线路", alert());
		type(gongjiao, R.id.xianluchaxun, "11");
		click(gongjiao, R.id.chaxun);
		// The wait comes before follow: the line list is opened from the search screen once its
		// answer is in.
		awaitRequest();
		Activity lines = follow(gongjiao, _gongjiaoxianlu.class);
		assertEquals("11路|", rows(list(lines, R.id.xianlulistview), R.id.mingcheng));

		type(gongjiao, R.id.xianluchaxun, "1");
		click(gongjiao, R.id.chaxun);
		awaitRequest();
		lines = follow(gongjiao, _gongjiaoxianlu.class);
		// "1" is contained in both line names, so both are listed, in the data's order.
		assertEquals("1路|11路|", rows(list(lines, R.id.xianlulistview), R.id.mingcheng));

		type(gongjiao, R.id.xianluchaxun, "1 路");
		click(gongjiao, R.id.chaxun);
		awaitRequest();
		// This search opens no screen, so lines still holds the list from the query "1", whose row
		// 0 is 1路.
		assertEquals("您查询的内容不存在", alert());
		tapRow(list(lines, R.id.xianlulistview), 0);
		Activity line = follow(lines, _gongjiaoxianlu2.class);
		assertEquals("1路", text(line, R.id.name));
		assertEquals("信息：北京站-公主坟 5:00-23:00 票价2元", text(line, R.id.info));
		ListView stops = list(line, R.id.listView1);
		assertEquals("北京站|东单|天安门东|西单|复兴门|公主坟|", rows(stops, R.id.zhanming));

		// Row 5 is 公主坟; a name matching a single stop opens the single-stop screen directly.
		tapRow(stops, 5);
		awaitRequest();
		Activity stop = follow(line, _gongjiaozhandian2.class);
		assertEquals("公主坟", text(stop, R.id.name));

		// 北京站 is contained in both 北京站 and 北京站东, so the tap opens the list of matching stops
		// instead.
		tapRow(stops, 0);
		awaitRequest();
		Activity found = follow(line, _gongjiaozhandian.class);
		assertEquals("北京站|北京站东|", rows(list(found, R.id.listView1), R.id.mingcheng));
	}

	@Test
	public void stopOpensItsLinesAndALineItsStops() {
		Activity gongjiao = bus(R.id.zhandian);
		type(gongjiao, R.id.zhandianchaxun, "北京站");
		click(gongjiao, R.id.chaxun);
		awaitRequest();
		Activity found = follow(gongjiao, _gongjiaozhandian.class);
		tapRow(list(found, R.id.listView1), 1);
		Activity stop = follow(found, _gongjiaozhandian2.class);
		assertEquals("北京站东", text(stop, R.id.name));
		assertEquals("52路|", rows(list(stop, R.id.listView1), R.id.mingcheng));
		tapRow(list(stop, R.id.listView1), 0);
		awaitRequest();
		Activity line = follow(stop, _gongjiaoxianlu2.class);
		assertEquals("52路", text(line, R.id.name));
		assertEquals("北京站东|东单|天安门西|西单|木樨地|", rows(list(line, R.id.listView1), R.id.zhanming));

		type(gongjiao, R.id.zhandianchaxun, "东单");
		click(gongjiao, R.id.chaxun);
		awaitRequest();
		stop = follow(gongjiao, _gongjiaozhandian2.class);
		assertEquals("1路|52路|特2路|", rows(list(stop, R.id.listView1), R.id.mingcheng));
		// Row 0 is 1路, also contained in 11路, so a list of two lines opens; the second wait is for
		// the request that the list screen makes.
		tapRow(list(stop, R.id.listView1), 0);
		awaitRequest();
		Activity lines = follow(stop, _gongjiaoxianlu.class);
		awaitRequest();
		assertEquals("1路|11路|", rows(list(lines, R.id.xianlulistview), R.id.mingcheng));

		type(gongjiao, R.id.zhandianchaxun, "颐和园");
		click(gongjiao, R.id.chaxun);
		awaitRequest();
		assertEquals("您查询的内容不存在", alert());
	}

	@Test
	public void swapButtonSwapsStartAndEnd() {
		Activity gongjiao = follow(menu(R.id.gongjiao), _gongjiao.class);
		type(gongjiao, R.id.qidian, "东单");
		type(gongjiao, R.id.zhongdian, "西单");
		click(gongjiao, R.id.qiehuan);
		assertEquals("西单|东单", text(gongjiao, R.id.qidian) + "|" + text(gongjiao, R.id.zhongdian));
	}
}
