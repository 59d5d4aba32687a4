/*
 * Checks the phone number lookup on one screen: a known number fills the result fields, while an
 * empty, short or unknown number each gets its own alert.
 */
package com.syverio.wnbbx_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.everyday.wnbbx_android.R;

import org.junit.Test;

public class ShoujiguishudiTest extends AppTest {

	/**
	 * Types, searches and waits, then returns the same screen so queries can be chained.
	 */
	static Activity ask(Activity screen, String phone) {
		type(screen, R.id.editText1, phone);
		click(screen, R.id.button2);
		awaitRequest();
		return screen;
	}

	@Test
	public void numberShowsWhereAndWhoseItIs() {
		Activity phone = ask(follow(menu(R.id.guishudi), _shoujiguishudi.class), "13912345678");
		assertTrue(phone.findViewById(R.id.jieguo).isShown());
		assertEquals("广东广州|020|中国移动|510000|移动动感地带卡", text(phone, R.id.diqu) + "|" + text(phone, R.id.quhao) + "|"
				+ text(phone, R.id.yunyingshang) + "|" + text(phone, R.id.youbian) + "|" + text(phone, R.id.kaleixing));
	}

	@Test
	public void emptyMalformedAndUnknownNumbersAreRefused() {
		Activity phone = ask(follow(menu(R.id.guishudi), _shoujiguishudi.class), "");
		assertEquals("请输入要查询的手机号码", alert());
		ask(phone, "1391234");
		assertEquals("手机号码格式错误", alert());
		ask(phone, "13000000000");
		assertEquals("查询不到结果", alert());
		// After the unknown number the result area is expected to be hidden.
		assertFalse(phone.findViewById(R.id.jieguo).isShown());
	}
}
