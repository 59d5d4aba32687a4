/*
 * Drives the conversion screen from the menu: typed text, the convert button and the awaited
 * answer, checked in both directions and for empty input. The ampersand case checks that text
 * escaped inside the XML answer comes back unchanged.
 */
package com.syverio.wnbbx_android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.everyday.wnbbx_android.R;

import org.junit.Test;

public class FantiTest extends AppTest {

	@Test
	public void convertsEitherWay() {
		Activity fanti = follow(menu(R.id.jianfan), _fanti.class);
		type(fanti, R.id.editText1, "简体字的转换");
		click(fanti, R.id.fanyi);
		awaitRequest();
		assertEquals("簡體字的轉換", text(fanti, R.id.jieguo));

		// button3 switches the direction; button2 at the third query switches it back.
		click(fanti, R.id.button3);
		type(fanti, R.id.editText1, "這是繁體字");
		click(fanti, R.id.fanyi);
		awaitRequest();
		assertEquals("这是繁体字", text(fanti, R.id.jieguo));

		click(fanti, R.id.button2);
		type(fanti, R.id.editText1, "汉语 & 简体字");
		click(fanti, R.id.fanyi);
		awaitRequest();
		assertEquals("漢語 & 簡體字", text(fanti, R.id.jieguo));
	}

	@Test
	public void emptyTextIsNotSent() {
		Activity fanti = follow(menu(R.id.jianfan), _fanti.class);
		click(fanti, R.id.fanyi);
		assertEquals("要转换的内容不能为空", alert());
	}
}
