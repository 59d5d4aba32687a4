package com.syverio.wnbbx_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.everyday.wnbbx_android.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

/**
 * Checks the flight search: dates set through the date dialogs, the outbound and return lists on
 * the result screen, and the alert for a route without flights. The cities are expected to start
 * as 上海 and 北京 unless typed over. The result screen is followed before the wait, since it makes
 * the request itself. Alerts carry the date, so only their start is compared.
 */
public class HangbanTest extends AppTest {

	/** Picks a date in the picker that the button opens. */
	static void pick(Activity hangban, int button, LocalDate date) {
		// The button opens a DatePickerDialog, which is taken as the latest dialog shown.
		click(hangban, button);
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so March, month 3, is passed as 2.
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	@Test
	public void outboundAndReturnFlightsOfTheDaysPicked() {
		Activity hangban = follow(menu(R.id.hangban), _hangban.class);
		// next() lands strictly after today, so the Monday lies ahead even when today is Monday,
		// and the Saturday five days on comes after it.
		LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
		LocalDate saturday = monday.plusDays(5);
		pick(hangban, R.id.riqi1, monday);
		pick(hangban, R.id.riqi2, saturday);
		// The date is shown as year-month-day without zero padding.
		assertEquals(monday.getYear() + "-" + monday.getMonthValue() + "-" + monday.getDayOfMonth(),
				text(hangban, R.id.chufariqi));
		click(hangban, R.id.chaxun);
		Activity info = follow(hangban, _hangbaninfo.class);
		awaitRequest();
		ListView flights = info.findViewById(R.id.listView1);
		assertEquals("上海——北京", text(info, R.id.name));
		assertEquals(View.VISIBLE, info.findViewById(R.id.dw).getVisibility());
		assertEquals("CA1858|MU5101|", rows(flights, R.id.AirlineCode));
		assertEquals("08:00——10:15|09:00——11:20|", rows(flights, R.id.time));

		// button2 shows the return flights, 北京 to 上海, and button1 the outbound ones again, each
		// after a new request.
		click(info, R.id.button2);
		awaitRequest();
		assertEquals("北京——上海", text(info, R.id.name));
		assertEquals("CA1831|MU5138|", rows(flights, R.id.AirlineCode));
		click(info, R.id.button1);
		awaitRequest();
		assertEquals("CA1858|MU5101|", rows(flights, R.id.AirlineCode));
	}

	@Test
	public void routeWithoutFlightsThatDaySaysSoAndCloses() {
		Activity hangban = follow(menu(R.id.hangban), _hangban.class);
		type(hangban, R.id.chufachengshi, "广州");
		pick(hangban, R.id.riqi1, LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.TUESDAY)));
		click(hangban, R.id.chaxun);
		Activity info = follow(hangban, _hangbaninfo.class);
		awaitRequest();
		// dw is expected gone here, where no second date was picked, and visible in the round trip
		// above.
		assertEquals(View.GONE, info.findViewById(R.id.dw).getVisibility());
		rows(info.findViewById(R.id.listView1), R.id.Company);
		assertTrue(alert(), alert().startsWith("没有广州到北京在"));
		ShadowAlert.confirm();
		assertTrue(info.isFinishing());
	}

	@Test
	public void cityWithASpaceIsAskedForWhole() {
		Activity hangban = follow(menu(R.id.hangban), _hangban.class);
		type(hangban, R.id.didachengshi, "北京 首都");
		click(hangban, R.id.chaxun);
		Activity info = follow(hangban, _hangbaninfo.class);
		awaitRequest();
		rows(info.findViewById(R.id.listView1), R.id.Company);
		// The space stays inside the city name in the message.
		assertTrue(alert(), alert().startsWith("没有上海到北京 首都在"));
	}
}
