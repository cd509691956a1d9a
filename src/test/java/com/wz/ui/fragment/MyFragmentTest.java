package com.wz.ui.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.wz.R;
import com.wz.StubTest;
import com.wz.db.Dao;
import com.wz.model.LoginInfo.LoginData;
import com.wz.ui.activity.AboutWeActivity;
import com.wz.ui.activity.FirstActivity;
import com.wz.ui.activity.UserFeedbackActivity;
import com.wz.ui.activity.UserManagerActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The mine tab (MyFragment) of FirstActivity. */
public class MyFragmentTest extends StubTest {
	/** The tab shows "not logged in" until the login table has a current account (tab "0"), and the version. */
	@Test
	public void showsLoginStateAndVersion() {
		ActivityController<FirstActivity> first = mineTab();
		FirstActivity a = first.get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_nologin_state).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ll_login_state).getVisibility());
		assertEquals("v2.0.0", text(a.findViewById(R.id.tv_version)));

		Dao dao = new Dao(a);
		// Of two saved accounts, the one whose last field is "0" is shown, not the one saved
		// first.
		dao.saveInfos(new LoginData("8", "http://api.showroom.example/pic/u8.png", "张伟", "zhangwei@showroom.example", "1"));
		dao.saveInfos(new LoginData("3", "http://api.showroom.example/pic/u3.png", "木艺家居", "muyi@showroom.example", "0"));
		// The tab reads the login table again on resume.
		first.pause().resume();
		assertEquals(View.GONE, a.findViewById(R.id.ll_nologin_state).getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_login_state).getVisibility());
		assertEquals("木艺家居", text(a.findViewById(R.id.user_name)));
	}

	/** The row version_update answers a newer version with a dialog, the same one and a server down with toasts. */
	@Test
	public void updateCheckAnswers() throws Exception {
		View update = mineTab().get().findViewById(R.id.version_update);
		// The stub server reports 9.9.9, newer than the installed version, so the agent answers
		// status 0 and a dialog shows.
		StubServer.setLatestVersion("9.9.9");
		try {
			update.performClick();
			// Only AlertDialogs are counted, so other shown dialogs do not satisfy the wait.
			await(() -> ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count() == 1);
		} finally {
			// Reset in finally, so the next check gets the installed version back and reports no
			// update.
			StubServer.setLatestVersion(null);
		}
		assertEquals("发现新版本 9.9.9", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		update.performClick();
		await(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("您当前使用的已经是最新版本", ShadowToast.getTextOfLatestToast());

		// The toast count starts again from zero, so the next await waits for the new toast.
		ShadowToast.reset();
		File data = new File(System.getProperty("stub.data"));
		// With the server stopped the request fails, the agent answers status 3, and the app shows
		// the timeout toast.
		StubServer.start(data).stop();
		try {
			update.performClick();
			await(() -> ShadowToast.shownToastCount() == 1);
		} finally {
			// Restarted in finally so later tests still have the server.
			StubServer.start(data);
		}
		assertEquals("请求超时，请重试", ShadowToast.getTextOfLatestToast());
	}

	/** The rows user_feedback and about_we open their pages, whose back row finishes them. */
	@Test
	public void feedbackAndAboutPages() {
		FirstActivity a = mineTab().get();
		a.findViewById(R.id.user_feedback).performClick();
		Activity feedback = next(a, UserFeedbackActivity.class);
		assertEquals("用户反馈", text(feedback.findViewById(R.id.title)));
		feedback.findViewById(R.id.back_ll).performClick();
		assertTrue(feedback.isFinishing());

		a.findViewById(R.id.about_we).performClick();
		Activity about = next(a, AboutWeActivity.class);
		assertEquals("关于我们", text(about.findViewById(R.id.title)));
		about.findViewById(R.id.back_ll).performClick();
		assertTrue(about.isFinishing());
	}

	/** The menu key offers nothing on the home tab and 设置 on the mine tab, which opens the settings screen. */
	@Test
	public void menuKeyOnMineTabOpensSettings() {
		FirstActivity a = Robolectric.buildActivity(FirstActivity.class).setup().get();
		// On the home tab the options menu is built but empty.
		assertEquals(0, menu(a).size());
		a.findViewById(R.id.fl_my).performClick();
		shadowOf(getMainLooper()).idle();
		Menu menu = menu(a);
		assertEquals(1, menu.size());
		assertEquals("设置", menu.getItem(0).getTitle().toString());
		// True means the item was handled.
		assertTrue(menu.performIdentifierAction(R.id.my_home_page_set, 0));
		next(a, UserManagerActivity.class);
	}

	/** Presses the menu key on a and returns the options menu it built. */
	public static Menu menu(Activity a) {
		View decor = a.getWindow().getDecorView();
		// A full press, down then up, as a real key sends it.
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		shadowOf(getMainLooper()).idle();
		return shadowOf(a).getOptionsMenu();
	}

	/** FirstActivity switched to the mine tab by its fl_my button. */
	public static ActivityController<FirstActivity> mineTab() {
		ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class).setup();
		first.get().findViewById(R.id.fl_my).performClick();
		shadowOf(getMainLooper()).idle();
		return first;
	}

	/** Builds the activity that from started last, checking its class. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Checks the class before building it, so a wrong target fails here with both names.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static String text(View view) {
		return ((TextView) view).getText().toString();
	}
}
