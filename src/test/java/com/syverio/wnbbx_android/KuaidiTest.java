/*
 * Checks the waybill search, whose results fill a list on the same screen, so one ListView is read
 * after every query. The carrier picked decides the answer: the same number under another carrier
 * finds nothing and leaves the list empty.
 */
package com.syverio.wnbbx_android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import com.everyday.wnbbx_android.R;

import org.junit.Test;

public class KuaidiTest extends AppTest {

	@Test
	public void waybillListsItsTrackingOfTheCarrierPicked() {
		Activity kuaidi = follow(menu(R.id.kuaidi), _kuaidi.class);
		ListView list = kuaidi.findViewById(R.id.listView1);
		type(kuaidi, R.id.yundanhao, "SF1001234567");
		click(kuaidi, R.id.chaxun);
		awaitRequest();
		assertEquals("2026-12-14 18:20:00|2026-12-15 02:10:00|2026-12-16 09:30:00|", rows(list, R.id.shijian));
		assertEquals("顺丰速运 已收取快件|快件已发车|快件已签收，感谢使用顺丰|", rows(list, R.id.miaoshu));
		assertEquals("北京市朝阳区|北京顺义集散中心|上海市静安区|", rows(list, R.id.quyu));

		// zhongtong picks another carrier before the next number is typed.
		click(kuaidi, R.id.zhongtong);
		type(kuaidi, R.id.yundanhao, "ZT7755001122");
		click(kuaidi, R.id.chaxun);
		awaitRequest();
		assertEquals("杭州滨江 的 小王 已揽收|快件已到达 南京中转部|", rows(list, R.id.miaoshu));
	}

	@Test
	public void unknownOrEmptyWaybillIsRefused() {
		Activity kuaidi = follow(menu(R.id.kuaidi), _kuaidi.class);
		type(kuaidi, R.id.yundanhao, "");
		click(kuaidi, R.id.chaxun);
		assertEquals("请输入要查询的运单号", alert());
		click(kuaidi, R.id.shentong);
		type(kuaidi, R.id.yundanhao, "SF1001234567");
		click(kuaidi, R.id.chaxun);
		awaitRequest();
		assertEquals("查询无结果,请填写正确的订单号", alert());
		assertEquals(0, ((ListView) kuaidi.findViewById(R.id.listView1)).getAdapter().getCount());
	}
}
