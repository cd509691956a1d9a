package com.wz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.wz.R;
import com.wz.StubTest;
import com.wz.download.DownloadManager;
import com.wz.download.DownloadService;
import com.wz.download.DownloadState;
import com.wz.model.DownFileModel;
import com.wz.model.DownFileModel.DownInfo;
import com.wz.netwrok.HttpHelper;
import com.wz.ui.activity.ExhibitionActivity;
import com.wz.ui.activity.FirstActivity;
import com.wz.utils.FileHelper;
import com.wz.utils.FileUtils;
import com.wz.utils.GsonUtil;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The downloads tab (DownFragment, FirstActivity tab 1) shows DownloadManager's list. */
public class DownFragmentTest extends StubTest {
	/**
	 * The stub server's data folder comes from the stub.data system property. If it is unset, new
	 * File(null) throws while the class loads, and no test here runs.
	 */
	private static final File DATA = new File(System.getProperty("stub.data"));
	/**
	 * This is one manager shared through DownloadService, and start() reads the task it just added
	 * from the end of its list.
	 */
	private final DownloadManager manager = DownloadService.getDownloadManager();
	private FirstActivity activity;
	private GridView grid;

	/** The ring stops a running download and resumes it; the finished zip is unpacked; a tap opens its one html. */
	@Test
	public void ringStopsAndResumesThenTapOpensPage() throws Exception {
		DownInfo file = fileInfo("2");
		StubServer.start(DATA).stop();
		DownInfo info;
		View cell;
		// in place of the server, a socket that takes the request and never answers keeps the download running
		try (ServerSocket silent = new ServerSocket(80, 50, InetAddress.getByName("127.0.0.1"))) {
			// Starts only after the socket listens, so the request connects and then hangs instead
			// of failing.
			info = start(file);
			cell = showTab().getChildAt(0);
			assertEquals("明亮灯饰", ((TextView) cell.findViewById(R.id.tv_title_name)).getText().toString());
			assertEquals(View.VISIBLE, cell.findViewById(R.id.roundProgressBar).getVisibility());
			tapRing(cell);
			await(() -> info.getState() == DownloadState.STOPPED);
			assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_stop).getVisibility());
		} finally {
			// Restarted in finally so the resume below and later tests have the server even if an
			// assertion fails.
			StubServer.start(DATA);
		}
		// The resume comes after the server is back, so this time the download can finish.
		tapRing(cell);
		await(() -> info.getState() == DownloadState.FINISHED);
		// Here the tab was on screen while the download ran, and the zip is unpacked by the time
		// it finishes, with no tap. In the next test the tab is built after the finish, and it
		// takes a tap.
		String page = FileUtils.getUpZipDir("明亮灯饰") + "/index.html";
		assertTrue(new File(page).exists());
		// Once unpacked, the zip itself is gone.
		assertFalse(new File(info.getFileSavePath()).exists());
		assertEquals(View.GONE, cell.findViewById(R.id.roundProgressBar).getVisibility());

		grid.performItemClick(cell, 0, 0);
		assertEquals("file://" + page, loadedUrl(shadowOf(activity).getNextStartedActivity()));
	}

	/** A tap on a finished zip unpacks it; the next tap offers real/empty for exhibitor 1's two pages. */
	@Test
	public void tapUnpacksThenOffersRealOrEmpty() throws Exception {
		DownInfo info = start(fileInfo("1"));
		await(() -> info.getState() == DownloadState.FINISHED);
		View cell = showTab().getChildAt(0);
		grid.performItemClick(cell, 0, 0);
		String dir = FileUtils.getUpZipDir("华美家具");
		assertTrue(new File(dir, "2_empty.html").exists());
		assertFalse(new File(info.getFileSavePath()).exists());
		// The first tap only unpacks and starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		grid.performItemClick(cell, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Two pages, so ExhibitionActivity offers a choice instead of loading one.
		assertEquals(2, intent.getIntExtra("mHtmlNum", 0));
		ExhibitionActivity page = Robolectric.buildActivity(ExhibitionActivity.class, intent).setup().get();
		page.findViewById(R.id.real_btn).performClick();
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals("file://" + dir + "/1_real.html", shadowOf(web).getLastLoadedUrl());
	}

	/** Long press and tv_edit enter edit mode; cancel, select all, unselect one, delete task and folder; a tap opens the one left. */
	@Test
	public void editSelectsAndDeletes() throws Exception {
		DownInfo a = start(fileInfo("2")), b = start(fileInfo("3"));
		await(() -> a.getState() == DownloadState.FINISHED && b.getState() == DownloadState.FINISHED);
		showTab();
		grid.performItemClick(grid.getChildAt(0), 0, 0); // unpacks a
		grid.performItemClick(grid.getChildAt(1), 1, 1); // unpacks b
		File folder = new File(FileUtils.getUpZipDir("明亮灯饰"));
		assertTrue(folder.isDirectory());

		// A long press checks the pressed item and enters edit mode at once.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		assertTrue(a.isChecked);
		// In edit mode delete_down takes the place of tv_edit.
		assertVisible(R.id.delete_down, R.id.tv_edit);
		click(R.id.tv_cancel);
		assertFalse(a.isChecked);
		assertVisible(R.id.tv_edit, R.id.delete_down);

		click(R.id.tv_edit);
		click(R.id.check_down);
		assertTrue(a.isChecked && b.isChecked);
		// In edit mode a tap toggles the item's check instead of opening it.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertFalse(b.isChecked);
		click(R.id.delete_down);
		// Only a is removed: from the manager, from the grid, and with its unpacked folder.
		assertEquals(1, manager.getDownloadListCount());
		assertSame(b, manager.getDownloadInfo(0));
		assertEquals(1, grid.getAdapter().getCount());
		assertFalse(folder.exists());
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

		// This leaves edit mode, so the tap below opens b, now at position 0.
		click(R.id.tv_cancel);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals("file://" + FileUtils.getUpZipDir("木艺家居") + "/index.html", loadedUrl(shadowOf(activity).getNextStartedActivity()));
	}

	/** A 3 GB item shows its size in GB; a tap on an item whose archive is a plain file of its own name opens nothing. */
	@Test
	public void bigItemAndPlainFileOfItsName() throws Exception {
		DownInfo file = fileInfo("2");
		// 3221225472 = 3 × 1024³ bytes, so the size reads "3G/3G", which is downloaded over total.
		file.setFsize("3221225472");
		DownInfo info = start(file);
		await(() -> info.getState() == DownloadState.FINISHED);
		View cell = showTab().getChildAt(0);
		assertEquals("3G/3G", ((TextView) cell.findViewById(R.id.tv_title_size)).getText().toString());
		File plain = new File(FileUtils.getUpZipDir("明亮灯饰"));
		// The zip is moved to the folder's path, so a plain file stands where the unpacked folder
		// is looked for.
		assertTrue(new File(info.getFileSavePath()).renameTo(plain));
		grid.performItemClick(cell, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		// Removed so the plain file does not stay in the folder's place for later tests.
		assertTrue(plain.delete());
	}

	/** File info of alliance exhibitor id from the public getFileInfo URL, as ExhibitionActivity asks. */
	private static DownInfo fileInfo(String id) {
		String json = HttpHelper.onHttpPost("http://api.showroom.example/index.php/AppOfflineAlliance/getFileInfo",
				Arrays.asList(new BasicNameValuePair("user_id", id)));
		return GsonUtil.json2Bean(json, DownFileModel.class).data;
	}

	/** Starts the download the way ExhibitionActivity does for marker "1", with no old folder. */
	private DownInfo start(DownInfo file) throws Exception {
		String name = file.getFile_name();
		// Clears any folder left by an earlier test, so unpacking starts from nothing.
		FileHelper.deleteDir(FileUtils.getUpZipDir(name));
		// The zip is saved beside the folder it unpacks to, at the folder path plus ".zip".
		manager.startDownload(file.getFile(), name, FileUtils.getUpZipDir(name) + ".zip", file.getPic(), file.getUid(),
				file.getFsize(), "0", true, false, null);
		return manager.getDownloadInfo(manager.getDownloadListCount() - 1);
	}

	private GridView showTab() {
		// A fresh activity each time. The grid field is set only here, so a test calls showTab
		// before it uses grid.
		activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		activity.findViewById(R.id.fl_down).performClick();
		// Runs the tab switch and layout, so the grid has its cells.
		shadowOf(Looper.getMainLooper()).idle();
		grid = (GridView) activity.findViewById(R.id.down_gv_main);
		return grid;
	}

	private static void tapRing(View cell) throws InterruptedException {
		Thread.sleep(300); // xUtils' @Event drops a click within 300 ms of the last one
		cell.findViewById(R.id.roundProgressBar).performClick();
	}

	private String loadedUrl(Intent intent) {
		ExhibitionActivity page = Robolectric.buildActivity(ExhibitionActivity.class, intent).setup().get();
		// Read by reflection, so renaming the field show_netUrl breaks this helper.
		return shadowOf((WebView) ReflectionHelpers.getField(page, "show_netUrl")).getLastLoadedUrl();
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
		// Lets work posted by the click run before the test checks the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertVisible(int shown, int hidden) {
		assertEquals(View.VISIBLE, activity.findViewById(shown).getVisibility());
		assertEquals(View.GONE, activity.findViewById(hidden).getVisibility());
	}
}
