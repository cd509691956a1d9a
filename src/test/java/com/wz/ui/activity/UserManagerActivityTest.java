/*
 * Reaches UserManagerActivity through the mine tab's 设置 menu item and drives its four-row menu.
 * Rows 0, 1 and 3 swap the page shown in fl_all; row 2 starts OfflineAllianceActivity. The
 * add-account form posts its login to the server started by StubTest. The alliance page binds the
 * tasks of the shared DownloadManager, unpacks a finished zip and removes tasks together with
 * their folders. open and row are public static so OfflineAllianceActivityTest can reach the same
 * screen the same way.
 */
package com.wz.ui.activity;

import static android.os.Looper.getMainLooper;
import static com.wz.ui.fragment.MyFragmentTest.next;
import static com.wz.ui.fragment.MyFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.wz.R;
import com.wz.StubTest;
import com.wz.download.DownloadService;
import com.wz.jump.JumpParameter;
import com.wz.netwrok.http.APIConsts;
import com.wz.ui.fragment.MyFragmentTest;
import com.wz.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The settings screen UserManagerActivity. */
public class UserManagerActivityTest extends StubTest {
	/** The menu rows 0-3 show the account page, the alliance page, the on-site tour and the about page. */
	@Test
	public void menuRowsShowTheirPages() {
		UserManagerActivity a = open();
		ListView menu = a.findViewById(R.id.listview_my);
		String[] names = {"我的账号", "联盟账号管理", "现场导览", "关于我们"};
		for (int i = 0; i < 4; i++) {
			assertEquals(names[i], text(menu.getChildAt(i).findViewById(R.id.tv_menu_item)));
		}
		// ll_add_user is present only while row 0's page fills fl_all, so its presence tells which
		// page is shown.
		View all = a.findViewById(R.id.fl_all);
		assertNotNull(all.findViewById(R.id.ll_add_user));
		row(a, 3);
		assertNull(all.findViewById(R.id.ll_add_user));
		assertEquals("v2.0.0", text(all.findViewById(R.id.li_verson)));
		row(a, 1);
		assertNotNull(all.findViewById(R.id.down_view_lv));
		row(a, 0);
		assertNotNull(all.findViewById(R.id.ll_add_user));
		row(a, 2);
		assertEquals(OfflineAllianceActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/** The add-account form, filled from the "test" preferences, posts the https login and toasts the answer. */
	@Test
	public void addAccountToastsAnswer() throws Exception {
		UserManagerActivity a = open();
		// commit writes synchronously, so the values are in place before the form is opened and
		// filled from them.
		a.getSharedPreferences("test", Context.MODE_PRIVATE).edit()
				.putString("name", "muyi@showroom.example").putString("pwd", "654321").commit();
		View all = a.findViewById(R.id.fl_all);
		all.findViewById(R.id.ll_add_user).performClick();
		// Only the email is checked on screen; the first post uses the stored password 654321 and
		// must toast 密码错误.
		assertEquals("muyi@showroom.example", text(all.findViewById(R.id.add_email_edit)));
		all.findViewById(R.id.button1).performClick();
		await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) all.findViewById(R.id.add_pwd_edit)).setText("123456");
		all.findViewById(R.id.button1).performClick();
		await(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The alliance page lists the downloads, unpacks a finished one and opens its page. */
	@Test
	public void allianceAccountsListAndOpenDownloads() throws Exception {
		String name = "明亮灯饰";
		// Removes any folder and zip left by an earlier run. Reverse order of Files.walk puts
		// children before their parents, so each directory is already empty when it is deleted.
		File dir = new File(FileUtils.getUpZipDir(name)), zip = new File(dir.getPath() + ".zip");
		for (File f : new File[] {dir, zip}) {
			if (f.exists()) Files.walk(f.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		UserManagerActivity a = open();
		row(a, 1);
		ListView list = a.findViewById(R.id.down_view_lv);
		DownloadService.getDownloadManager().startDownload(APIConsts.DOWN_FILE + "2", name, zip.getPath(),
				"http://api.showroom.example/pic/2.png", 2, "2048", "1", true, false, null);
		// bind the row before the download reports back, as a shown list does
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		// getChildAt needs laid-out rows, which this screen has no window to provide on its own.
		layout(list);
		assertEquals(name, text(list.getChildAt(0).findViewById(R.id.tv_downname)));
		// The task counts as done only once the zip is unpacked into dir (index.html exists) and
		// the zip itself is gone.
		await(() -> new File(dir, "index.html").exists() && !zip.exists());
		// the finished row hides its controls; its view, recycled for an unfinished task, shows them again
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		layout(list);
		// Row 0, the finished task, hides its ll_downTransform controls.
		assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.ll_downTransform).getVisibility());
		// A second task that stays unfinished gives the adapter a position whose row must show its
		// controls.
		DownloadService.getDownloadManager().startDownload(APIConsts.DOWN_FILE + "99", "无此展商", dir.getPath() + "99.zip",
				"http://api.showroom.example/pic/2.png", 99, "2048", "1", true, false, null);
		// Passing row 0's view as convertView makes the adapter reuse it for position 1, so any
		// state the finished row left on that view would show here.
		View recycled = list.getAdapter().getView(1, list.getChildAt(0), list);
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.ll_downTransform).getVisibility());
		assertEquals(View.VISIBLE, recycled.findViewById(R.id.progressBar1).getVisibility());

		// Re-selecting row 1 rebuilds the page; a tap on the finished row then opens its unpacked
		// index.html by LOADNAME and LOADPATH.
		row(a, 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent page = shadowOf(a).getNextStartedActivity();
		assertEquals(ExhibitionActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(name, page.getStringExtra(JumpParameter.LOADNAME));
		assertTrue(page.getStringExtra(JumpParameter.LOADPATH).endsWith(name + "/index.html"));
	}

	/** A 3 GB task shows its size in G; removing it on the alliance page drops its row and its own unpacked folder. */
	@Test
	public void allianceRemoveDropsRowAndFolder() throws Exception {
		// The folder is made by hand with an index.html, so removing the task has a folder to
		// delete.
		File dir = new File(FileUtils.getUpZipDir("木艺家居"));
		dir.mkdirs();
		new File(dir, "index.html").createNewFile();
		UserManagerActivity a = open();
		row(a, 1);
		ListView list = a.findViewById(R.id.down_view_lv);
		// The size string 3221225472 is 3 × 1024³ bytes, which the row shows as "3G/3G".
		DownloadService.getDownloadManager().startDownload(APIConsts.DOWN_FILE + "99", "木艺家居", dir.getPath() + ".zip",
				"http://api.showroom.example/pic/3.png", 99, "3221225472", "1", true, false, null);
		((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
		layout(list);
		assertEquals("3G/3G", text(list.getChildAt(0).findViewById(R.id.iv_downsize)));
		// Removing the task must drop its row and delete the folder that getUpZipDir gives for its
		// name.
		list.getChildAt(0).findViewById(R.id.download_remove_btn).performClick();
		layout(list);
		assertEquals(0, list.getChildCount());
		assertFalse(dir.exists());
	}

	/**
	 * Measures and lays the list out at exactly 400 × 400 pixels, so the adapter creates the child
	 * views that getChildAt reads.
	 */
	private static void layout(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 400, 400);
	}

	/** UserManagerActivity as a user opens it: the mine tab's menu item 设置. */
	public static UserManagerActivity open() {
		// Clicking the menu item by id opens the screen without showing the menu.
		FirstActivity first = MyFragmentTest.mineTab().get();
		MyFragmentTest.menu(first).performIdentifierAction(R.id.my_home_page_set, 0);
		UserManagerActivity a = next(first, UserManagerActivity.class);
		shadowOf(getMainLooper()).idle();
		return a;
	}

	/** Taps row position of the menu. */
	public static void row(UserManagerActivity a, int position) {
		// Passes position both as the position and as the id, then idles the main looper so work
		// posted by the click has run before the caller checks the page.
		ListView menu = a.findViewById(R.id.listview_my);
		menu.performItemClick(menu.getChildAt(position), position, position);
		shadowOf(getMainLooper()).idle();
	}
}
