/*
 * Seeds two accounts before each test, opens AccountManagementActivity through the mine tab's
 * my_manager, and checks its list, its buttons and swipe-to-delete. The last LoginData argument
 * marks the current account: MUYI is saved with "0" and shown as now_login, ZHANG with "1". The
 * touch, text and next helpers come from MainFragmentTest and MyFragmentTest. Each test builds on
 * the seeded rows, so the order of accounts in the list follows the order of these saves.
 */
package com.wz.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.wz.ui.fragment.MainFragmentTest.touch;
import static com.wz.ui.fragment.MyFragmentTest.mineTab;
import static com.wz.ui.fragment.MyFragmentTest.next;
import static com.wz.ui.fragment.MyFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.wz.R;
import com.wz.StubTest;
import com.wz.db.Dao;
import com.wz.jump.JumpParameter;
import com.wz.model.LoginInfo.LoginData;
import com.wz.view.CustomSwipeListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** AccountManagementActivity, opened by my_manager on the mine tab when logged in. */
public class AccountManagementActivityTest extends StubTest {
	static final String MUYI = "muyi@showroom.example", ZHANG = "zhangwei@showroom.example";
	Dao dao;

	@Before
	public void twoAccounts() {
		dao = new Dao(RuntimeEnvironment.getApplication());
		// Tab "0" makes this account current, which is why row 0 shows now_login and the avatar's
		// intent carries id "3" and marker "0".
		dao.saveInfos(new LoginData("3", "http://api.showroom.example/pic/u3.png", "木艺家居", MUYI, "0"));
		dao.saveInfos(new LoginData("8", "http://api.showroom.example/pic/u8.png", "张伟", ZHANG, "1"));
	}

	/** The list marks the current account; the avatar opens its own exhibition, add opens the login. */
	@Test
	public void listAvatarAndAdd() {
		AccountManagementActivity a = open(mineTab().get());
		CustomSwipeListView list = a.findViewById(R.id.lv_account);
		assertEquals(MUYI, text(list.getChildAt(0).findViewById(R.id.account_content)));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.now_login).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.now_login).getVisibility());

		a.findViewById(R.id.iv_exhibition).performClick();
		Intent own = shadowOf(a).getNextStartedActivity();
		assertEquals(ExhibitionActivity.class.getName(), own.getComponent().getClassName());
		assertEquals("3", own.getStringExtra(JumpParameter.ID));
		assertEquals("0", own.getStringExtra(JumpParameter.MARKER));

		a.findViewById(R.id.tv_add_account).performClick();
		next(a, LoginActivity.class);
		assertTrue(a.isFinishing());
	}

	/** A row tap makes it current, a swiped row's delete button removes it, quit logs the current one out. */
	@Test
	public void switchDeleteAndQuit() {
		AccountManagementActivity a = open(mineTab().get());
		CustomSwipeListView list = a.findViewById(R.id.lv_account);
		// A tap on row 1 swaps the tabs: the tapped account "8" becomes "0" and the former current
		// "3" becomes "1".
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("0", dao.getLoginUserData("8").getTab());
		assertEquals("1", dao.getLoginUserData("3").getTab());
		// Lets work posted by the switch run on the main looper before the rows are touched.
		shadowOf(getMainLooper()).idle();

		View row = list.getChildAt(0), delete = row.findViewById(R.id.holder);
		// y is the vertical middle of row 0, so every touch below lands on that row.
		float y = row.getTop() + row.getHeight() / 2f;
		// A leftward drag from x 300 to 100 in two moves reveals the row's delete view; the
		// asserts require the row to scroll by exactly that view's width.
		touch(list, MotionEvent.ACTION_DOWN, 300, y);
		touch(list, MotionEvent.ACTION_MOVE, 200, y);
		touch(list, MotionEvent.ACTION_MOVE, 100, y);
		touch(list, MotionEvent.ACTION_UP, 100, y);
		assertTrue(delete.getWidth() > 0);
		assertEquals(delete.getWidth(), row.getScrollX());
		delete.performClick();
		// Deleting row 0 (MUYI) leaves only ZHANG, both in the adapter and in the database.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(1, dao.getInfos().size());
		assertEquals(ZHANG, dao.getInfos().get(0).getEmail());

		// ZHANG, made current by the row tap, is the only account left, so quitting empties the
		// table.
		a.findViewById(R.id.btn_quit).performClick();
		assertTrue(dao.getInfos().isEmpty());
		assertTrue(a.isFinishing());
	}

	/**
	 * Idles the main looper after the start so work posted during creation has run before the
	 * tests read the list's children.
	 */
	private static AccountManagementActivity open(FirstActivity first) {
		first.findViewById(R.id.my_manager).performClick();
		AccountManagementActivity a = next(first, AccountManagementActivity.class);
		shadowOf(getMainLooper()).idle();
		return a;
	}
}
