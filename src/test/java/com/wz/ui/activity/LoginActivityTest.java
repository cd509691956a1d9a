/*
 * Drives LoginActivity's email and password fields against the server started by StubTest. A good
 * login goes out as an https request, which StubTest's proxy selector records. It then stores the
 * account as current in the Dao while demoting the one that was current. It also keeps the entered
 * email and password in the "test" preferences and opens FirstActivity on the mine tab. Failed
 * attempts only toast, leaving the activity open and the database empty.
 */
package com.wz.ui.activity;

import static com.wz.ui.fragment.MyFragmentTest.mineTab;
import static com.wz.ui.fragment.MyFragmentTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.wz.R;
import com.wz.StubTest;
import com.wz.db.Dao;
import com.wz.model.LoginInfo.LoginData;
import com.wz.view.CustomViewPager;

import java.net.URI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Logging in with LoginActivity. */
public class LoginActivityTest extends StubTest {
	static final String MUYI = "muyi@showroom.example";

	/** The buttons iv_login and my_manager open the login; a login stores the account as current and opens the mine tab. */
	@Test
	public void loginStoresCurrentAccount() throws Exception {
		// Both iv_login and my_manager must start LoginActivity; only the second started activity
		// is kept and used.
		FirstActivity first = mineTab().get();
		first.findViewById(R.id.my_manager).performClick();
		next(first, LoginActivity.class);
		first.findViewById(R.id.iv_login).performClick();
		LoginActivity login = next(first, LoginActivity.class);
		Dao dao = new Dao(login);
		// An account "8" is seeded as current (tab "0") so the test can see the login demote it to
		// "1".
		dao.saveInfos(new LoginData("8", "http://api.showroom.example/pic/u8.png", "张伟", "zhangwei@showroom.example", "0"));

		submit(login, MUYI, "123456");
		await(login::isFinishing);
		// The key is the exact URI the proxy selector received, so scheme, host and path must all
		// match.
		assertTrue(requests.containsKey(URI.create("https://api.fairhub.example/AppFileDownload/login")));
		assertEquals("1", dao.getLoginUserData("8").getTab());
		// The logged-in account is read back by id "3" and must be current, with tab "0", under
		// the name 木艺家居.
		LoginData me = dao.getLoginUserData("3");
		assertEquals("0", me.getTab());
		assertEquals("木艺家居", me.getName());
		assertEquals(MUYI, dao.getOutInfos().get(0).getEmail());
		SharedPreferences prefs = login.getSharedPreferences("test", Context.MODE_PRIVATE);
		assertEquals(MUYI, prefs.getString("name", null));
		assertEquals("123456", prefs.getString("pwd", null));
		FirstActivity mine = next(login, FirstActivity.class);
		assertEquals(2, ((CustomViewPager) mine.findViewById(R.id.homeVPager)).getCurrentItem());
	}

	/** An empty field, a wrong password or an unknown email only shows a toast. */
	@Test
	public void failedLoginsToast() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Each row is email, password and expected toast. The first two fail on the empty-field
		// check, the last two on the server's answer, so each is awaited rather than asserted at
		// once.
		String[][] tries = {{"", "123456", "邮箱或密码不能为空"}, {MUYI, "", "邮箱或密码不能为空"},
				{MUYI, "654321", "密码错误"}, {"nobody@showroom.example", "123456", "该邮箱尚未注册"}};
		for (String[] t : tries) {
			// Clearing toasts keeps an earlier toast with the same text from satisfying the next
			// await.
			ShadowToast.reset();
			submit(login, t[0], t[1]);
			await(() -> t[2].equals(ShadowToast.getTextOfLatestToast()));
		}
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(new Dao(login).getInfos().isEmpty());
	}

	/**
	 * Fills both fields and taps tv_login. The result arrives later, so callers wait for it with
	 * await.
	 */
	private static void submit(LoginActivity login, String email, String pwd) {
		((EditText) login.findViewById(R.id.et_email)).setText(email);
		((EditText) login.findViewById(R.id.et_pwd)).setText(pwd);
		login.findViewById(R.id.tv_login).performClick();
	}
}
