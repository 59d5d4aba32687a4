package com.syverio.wnbbx_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stub.StubServer;

/**
 * What the job tests share: the service stand-ins, the menu as the start, and a person's taps.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startServices() {
		StubServer.start();
	}

	@Before
	public void resetChoices() {
		MainActivity.CITY = null;
		MainActivity.dw = false;
		_gongjiaozhandian2.wd = 0;
	}

	/** Starts the app at its menu and taps the entry with the given id. */
	static Activity menu(int entry) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(entry).performClick();
		return main;
	}

	/** The screen that from has just opened, started with its intent; it must be of the given class. */
	static <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen opened from " + from.getClass().getSimpleName(), intent);
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits until every request behind a progress dialog has come back and been handled. */
	static void awaitRequest() {
		for (int i = 0; i < 500; i++) {
			idle();
			boolean loading = false;
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				loading |= dialog instanceof ProgressDialog && dialog.isShowing();
			}
			if (!loading) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		fail("the request did not come back");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	/** Taps the field, as a person does before typing, and types the text. */
	static void type(Activity screen, int id, String text) {
		TextView field = screen.findViewById(id);
		idle();
		field.requestFocus();
		shadowOf(screen).setCurrentFocus(field);
		field.setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static String alert() {
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		return dialog == null ? null : dialog.getMessage().toString();
	}

	/** The alert on show. */
	static class ShadowAlert {
		/** Taps the alert's 确定. */
		static void confirm() {
			ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
			idle();
		}
	}

	/** The text of the given view in each row of a list. */
	static String rows(ListView list, int id) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText()).append('|');
		}
		return rows.toString();
	}

	static void tapRow(ListView list, int position) {
		list.performItemClick(null, position, position);
		idle();
	}
}
