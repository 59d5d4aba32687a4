/*
 * Opens every menu entry and checks that its screen comes up, and that back on the menu finishes
 * the menu together with a screen it opened.
 */
package com.syverio.wnbbx_android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.everyday.wnbbx_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

	@Test
	public void eachEntryOpensItsTool() {
		// entries and screens are paired by index, so both arrays must stay in the same order.
		int[] entries = { R.id.tianqi, R.id.jianfan, R.id.hangban, R.id.huoche, R.id.gongjiao, R.id.kuaidi,
				R.id.guishudi, R.id.huilv };
		Class<?>[] screens = { _tianqixiangqing.class, _fanti.class, _hangban.class, _huoche.class, _gongjiao.class,
				_kuaidi.class, _shoujiguishudi.class, _huilv.class };
		for (int i = 0; i < entries.length; i++) {
			Activity opened = follow(menu(entries[i]), screens[i].asSubclass(Activity.class));
			assertTrue(MainActivity.kongjianWidth > 0);
			awaitRequest();
			// After its request a screen counts if it is on show or already finishing.
			assertTrue(screens[i].getSimpleName(), opened.getWindow().getDecorView().isShown() || opened.isFinishing());
		}
	}

	@Test
	public void backOnTheMenuClosesEveryScreen() {
		// Built here rather than through menu so onKeyDown can be called on the MainActivity
		// itself.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.jianfan).performClick();
		Activity fanti = follow(main, _fanti.class);
		main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertTrue(main.isFinishing());
		assertTrue(fanti.isFinishing());
	}
}
