/*
 * Checks the forecast screen opened from the menu, the choice of another city, and the city
 * introduction. The first test reads every field of the default 北京 forecast; the others pick a
 * city on the choice screen, which stores it in MainActivity.CITY for the screens opened later.
 * Each forecast screen is waited on after it opens, as it makes its request then.
 */
package com.syverio.wnbbx_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.everyday.wnbbx_android.R;

import org.junit.Test;

import java.time.LocalDate;

public class WeatherTest extends AppTest {

	/**
	 * The resource id the view's background drawable was created from, for comparison with an
	 * R.drawable id.
	 */
	static int background(Activity screen, int id) {
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void menuDownloadsBeijingForTheThreeDays() {
		Activity weather = follow(menu(R.id.tianqi), _tianqixiangqing.class);
		awaitRequest();
		// dayAfter is two days on, the third day of the forecast.
		LocalDate today = LocalDate.now(), dayAfter = today.plusDays(2);
		assertEquals("北京", text(weather, R.id.city));
		// Dates are shown as month and day without zero padding.
		assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", text(weather, R.id.jintian));
		assertEquals(dayAfter.getMonthValue() + "月" + dayAfter.getDayOfMonth() + "日", text(weather, R.id.houtian));
		assertEquals("晴|多云转阴|小雪", text(weather, R.id.jintiantianqi) + "|" + text(weather, R.id.mingtiantianqi) + "|"
				+ text(weather, R.id.houtiantianqi));
		assertEquals("北风3-4级|微风|北风4-5级", text(weather, R.id.jintianfengxiang) + "|"
				+ text(weather, R.id.mingtianfengxiang) + "|" + text(weather, R.id.houtianfengxiang));
		assertEquals("-6℃/4℃|-4℃/2℃", text(weather, R.id.jintianwendu) + "|" + text(weather, R.id.houtianwendu));
		assertEquals(R.drawable.a_0, background(weather, R.id.jintiantubiao));
		assertEquals(R.drawable.a_1, background(weather, R.id.mingtiantubiao));
		assertEquals(R.drawable.a_14, background(weather, R.id.houtiantubiao));
		assertEquals(R.drawable.qing, background(weather, R.id.dw));
		assertEquals("3|北风3级|湿度：28%|紫外线强度：弱", text(weather, R.id.wendu) + "|" + text(weather, R.id.fengxiang) + "|"
				+ text(weather, R.id.shidu) + "|" + text(weather, R.id.ziwaixian));
		assertEquals("穿衣指数：寒冷，建议着棉衣", text(weather, R.id.chuanyizhishu));
		assertEquals("运动指数：较适宜，注意保暖", text(weather, R.id.yundongzhishu));
		assertEquals("洗车指数：适宜", text(weather, R.id.xichezhishu));
		assertEquals("紫外线指数：弱", text(weather, R.id.ziwaixianzhishu));
	}

	@Test
	public void anotherCityBecomesTheCityOfEveryScreen() {
		Activity weather = follow(menu(R.id.tianqi), _tianqixiangqing.class);
		awaitRequest();
		click(weather, R.id.button1);
		Activity choose = follow(weather, _tianqi.class);
		click(choose, R.id.chaxun);
		assertEquals("请输入城市名称", alert());
		type(choose, R.id.editText1, "火星");
		click(choose, R.id.chaxun);
		awaitRequest();
		assertEquals("查询不到该城市的天气", alert());
		// An unknown city keeps the choice screen open and leaves MainActivity.CITY unset;
		// resetChoices clears it before each test.
		assertFalse(choose.isFinishing());
		assertEquals(null, MainActivity.CITY);

		type(choose, R.id.editText1, "上海");
		click(choose, R.id.chaxun);
		awaitRequest();
		// A known city opens a new forecast screen and is stored in MainActivity.CITY.
		Activity shanghai = follow(choose, _tianqixiangqing.class);
		assertEquals("上海", MainActivity.CITY);
		assertEquals("上海", text(shanghai, R.id.city));
		assertEquals("小雨", text(shanghai, R.id.tianqi));
		assertEquals("湿度：71%|紫外线强度：最弱", text(shanghai, R.id.shidu) + "|" + text(shanghai, R.id.ziwaixian));
		assertEquals(R.drawable.yu, background(shanghai, R.id.dw));

		// Reopened from the menu, the forecast uses the stored city instead of 北京.
		Activity again = follow(menu(R.id.tianqi), _tianqixiangqing.class);
		awaitRequest();
		assertEquals("上海", text(again, R.id.city));
		assertEquals("9|湿度：71%|紫外线强度：最弱", text(again, R.id.wendu) + "|" + text(again, R.id.shidu) + "|"
				+ text(again, R.id.ziwaixian));
		// The train and bus screens take the same city as their default.
		assertEquals("上海", text(follow(menu(R.id.huoche), _huoche.class), R.id.chufazhan));
		assertEquals("上海", text(follow(menu(R.id.gongjiao), _gongjiao.class), R.id.chengshi));
	}

	@Test
	public void cityWithoutLiveConditionsShowsTheDaysHigh() {
		Activity weather = follow(menu(R.id.tianqi), _tianqixiangqing.class);
		awaitRequest();
		// Tapping the city name opens the city choice as well.
		weather.findViewById(R.id.city).performClick();
		Activity choose = follow(weather, _tianqi.class);
		type(choose, R.id.editText1, "广州");
		click(choose, R.id.chaxun);
		awaitRequest();
		Activity guangzhou = follow(choose, _tianqixiangqing.class);
		// 广州 has no live conditions, so the day's high fills wendu and the humidity is hidden.
		assertEquals("暂无实况", text(guangzhou, R.id.tianqi));
		assertEquals("22", text(guangzhou, R.id.wendu));
		assertFalse(guangzhou.findViewById(R.id.shidu).isShown());
	}

	@Test
	public void cityIntroductionOpensFromTheForecast() {
		Activity weather = follow(menu(R.id.tianqi), _tianqixiangqing.class);
		awaitRequest();
		// textView4 opens the introduction of the city on show.
		click(weather, R.id.textView4);
		Activity intro = follow(weather, _tianqicsjieshao.class);
		assertTrue(text(intro, R.id.textView1).startsWith("北京是中华人民共和国的首都"));
	}
}
