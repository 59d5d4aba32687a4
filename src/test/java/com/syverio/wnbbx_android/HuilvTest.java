package com.syverio.wnbbx_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.everyday.wnbbx_android.R;

import org.junit.Test;

import java.time.LocalDate;

/**
 * Checks the exchange screen: the rate loaded on opening, then how turning either currency wheel
 * or typing an amount recomputes the result and changes the currency images. The wheels are moved
 * with touch events, so their own scrolling code picks the item. Each check reads the text or the
 * drawable's resource id straight off the views.
 */
public class HuilvTest extends AppTest {

	/** Drags the wheel by the given number of items, up for more, down for fewer, as a finger does. */
	static void turn(Activity huilv, int wheelId, int items) {
		// dy is one first-child height per item, negative to drag upward; for 2 items of 40 px it
		// is -80, moved through -20, -40, -60 and -80 over 40 ms before the finger lifts at 50 ms.
		ViewGroup wheel = huilv.findViewById(wheelId);
		float dy = -items * wheel.getChildAt(0).getHeight(), x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
		idle();
	}

	static int image(Activity huilv, int id) {
		// The resource id the image's drawable was created from, so it can be compared with an
		// R.drawable id.
		return shadowOf(((ImageView) huilv.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void wheelsAndAmountRecomputeTheExchange() {
		Activity huilv = follow(menu(R.id.huilv), _huilv.class);
		awaitRequest();
		assertEquals("1美元=7.1人民币", text(huilv, R.id.shishihuilv));
		assertEquals("7.1", text(huilv, R.id.duihuan2));
		// The update time begins with today's date in ISO form.
		assertTrue(text(huilv, R.id.gengxinshijian).startsWith("更新于：" + LocalDate.now()));

		// Two items up from the first row selects position 2.
		turn(huilv, R.id.guojia1, 2);
		assertEquals(2, ((com.syverio.dw.weiget.WheelView) huilv.findViewById(R.id.guojia1)).getSelectedItemPosition());
		assertEquals("1欧元=7.8260人民币", text(huilv, R.id.shishihuilv));
		assertEquals("7.8260", text(huilv, R.id.duihuan2));
		assertEquals(R.drawable.ouyuan, image(huilv, R.id.bizhong1));
		assertEquals(R.drawable.ouyuan, image(huilv, R.id.imageView1));

		turn(huilv, R.id.guojia2, 3);
		assertEquals("0.8576", text(huilv, R.id.duihuan2));
		assertEquals(R.drawable.yingbang, image(huilv, R.id.bizhong2));
		turn(huilv, R.id.guojia2, -4);
		assertEquals("1.1023", text(huilv, R.id.duihuan2));
		assertEquals(R.drawable.meiyuan, image(huilv, R.id.bizhong2));

		type(huilv, R.id.duihuan1, "2");
		assertEquals("2.2045", text(huilv, R.id.duihuan2));
		// An amount that doesn't parse brings an alert, and the wheels are expected to stay on
		// show.
		type(huilv, R.id.duihuan1, "1.2.3");
		assertEquals("您输入的金额不正确", alert());
		assertEquals(View.VISIBLE, huilv.findViewById(R.id.guojia1).getVisibility());
	}
}
