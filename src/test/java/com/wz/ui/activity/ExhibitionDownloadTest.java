package com.wz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.wz.R;
import com.wz.StubTest;
import com.wz.db.Dao;
import com.wz.download.DownloadService;
import com.wz.download.DownloadState;
import com.wz.jump.JumpActivity;
import com.wz.model.DownFileModel.DownInfo;
import com.wz.model.LoginInfo.LoginData;
import com.wz.utils.FileHelper;
import com.wz.utils.FileUtils;

import java.io.File;
import java.net.URI;
import java.time.Duration;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

/** The download button of ExhibitionActivity fetches the file info and downloads the zip. */
public class ExhibitionDownloadTest extends StubTest {
	@After
	public void restartServer() throws Exception {
		// fileInfoRequestFailedAddsNoTask stops the stub server, so it is started again for the
		// next test.
		startServer();
	}

	/** Alliance download (marker "1", public info); with its folder present, "查看文件" opens its html. */
	@Test
	public void allianceDownloadThenViewFolder() throws Exception {
		ExhibitionActivity activity = open("2", "明亮灯饰", "1");
		// Alliance files come from the index.php path and are listed with tab "0".
		DownInfo info = download(activity, "http://api.showroom.example/index.php/AppOfflineAlliance/downFileByUid/2", "0");

		String dir = FileUtils.getUpZipDir("明亮灯饰");
		// Unpacking makes the folder present, which turns the dialog from 下载 into 查看.
		FileUtils.upZipFile(new File(info.getFileSavePath()), dir);
		activity.findViewById(R.id.down_rl).performClick();
		assertEquals("查看文件", confirm("查看"));
		assertEquals("file://" + dir + "/index.html", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** Own download from the mine tab's look_ex (marker "0", private info, UserFlieDownModel). */
	@Test
	public void ownDownloadFromMineTab() throws Exception {
		LoginData me = new LoginData("3", "http://api.showroom.example/pic/u3.png", "木艺家居", "muyi@showroom.example", "0");
		Dao dao = new Dao(RuntimeEnvironment.getApplication());
		dao.saveInfos(me);
		dao.saveOutInfos(me);
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		first.findViewById(R.id.fl_my).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		first.findViewById(R.id.look_ex).performClick();
		Intent intent = shadowOf(first).getNextStartedActivity();
		// look_ex opens the logged-in account's own exhibition with marker "0".
		assertEquals("0", intent.getStringExtra("marker"));
		download(open(intent, "木艺家居"), "http://api.showroom.example/AppFileDownload/downFile/3", "1");
	}

	/** 查看文件 of a two-page package offers the choice with both markers; 真展会 opens the 1_ page, whatever the folder's order. */
	@Test
	public void viewTwoPagePackageOffersRealOrEmpty() throws Exception {
		// Both markers must make the same choice of page.
		for (String marker : new String[] {"1", "0"}) {
			ExhibitionActivity activity = open("1", "华美家具", marker);
			File real = twoPages(FileUtils.getUpZipDir("华美家具"));
			activity.findViewById(R.id.down_rl).performClick();
			assertEquals("查看文件", confirm("查看"));
			activity.findViewById(R.id.real_btn).performClick();
			assertEquals("file://" + real, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
		}
	}

	/** A file-info answer without data adds no task: an exhibitor without pages (marker "1"), an account without a file (marker "0", the server's text shows). */
	@Test
	public void fileInfoWithoutDataAddsNoTask() throws Exception {
		open("9", "无名展商", "1").findViewById(R.id.down_rl).performClick();
		confirmDownload();
		// Marker "1" with no data adds nothing and shows no toast.
		assertEquals(0, ShadowToast.shownToastCount());
		open("8", "张伟", "0").findViewById(R.id.down_rl).performClick();
		confirmDownload();
		assertEquals("该用户没有可下载的文件", ShadowToast.getTextOfLatestToast());
		assertEquals(0, DownloadService.getDownloadManager().getDownloadListCount());
	}

	/** With the server down a download adds nothing: "网络异常" for an own package (marker "0"), and an alliance page does not reuse its earlier answer. */
	@Test
	public void fileInfoRequestFailedAddsNoTask() throws Exception {
		ExhibitionActivity alliance = open("2", "明亮灯饰", "1");
		download(alliance, "http://api.showroom.example/index.php/AppOfflineAlliance/downFileByUid/2", "0");
		ExhibitionActivity own = open("3", "木艺家居", "0");
		// Takes the stub server down for the rest of this test; restartServer brings it back.
		StubServer.start(new File(System.getProperty("stub.data"))).stop();
		// An alliance page with the server down shows no toast, so the count must not change.
		int toasts = ShadowToast.shownToastCount();
		alliance.findViewById(R.id.down_rl).performClick();
		confirmDownload();
		assertEquals(toasts, ShadowToast.shownToastCount());
		own.findViewById(R.id.down_rl).performClick();
		confirmDownload();
		assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
		// Only the task added before the server went down stays listed.
		assertEquals(1, DownloadService.getDownloadManager().getDownloadListCount());
	}

	/** Folder dir with a real page 1_k.html and an empty one 2_k.html, made until the folder lists the empty one first; returns the real one. */
	private static File twoPages(String dir) throws Exception {
		// Up to 20 tries, alternating which page is made first.
		for (int k = 0; k < 20; k++) {
			FileHelper.deleteDir(dir);
			File real = new File(dir, "1_" + k + ".html"), empty = new File(dir, "2_" + k + ".html");
			real.getParentFile().mkdirs();
			(k % 2 == 0 ? empty : real).createNewFile(); // some file systems list in the order made, some in the reverse
			(k % 2 == 0 ? real : empty).createNewFile();
			// Folder listing order depends on the file system; stopping once the empty page comes
			// first proves 真展会 picks by the 1_ prefix, not by position.
			if (new File(dir).list()[0].startsWith("2_")) return real;
		}
		throw new AssertionError("the folder always lists the real page first");
	}

	/** ExhibitionActivity for exhibitor id as the home grid starts it with marker, its page loaded. */
	private static ExhibitionActivity open(String id, String name, String marker) {
		// A bare host activity, so the intent checked is exactly the one startExhibitionActivity
		// builds.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		JumpActivity.startExhibitionActivity(host, id, name, "http://api.showroom.example/pic/" + id + ".png", marker);
		return open(shadowOf(host).getNextStartedActivity(), name);
	}

	/** Starts the screen, lets its page load (title, url, progress 100) with no old folder or zip of name. */
	private static ExhibitionActivity open(Intent intent, String name) {
		// No leftover folder or zip, so the button offers a download rather than a view.
		FileHelper.deleteDir(FileUtils.getUpZipDir(name));
		FileHelper.deleteDir(FileUtils.getUpZipDir(name) + ".zip");
		ExhibitionActivity activity = Robolectric.buildActivity(ExhibitionActivity.class, intent).setup().get();
		// The page is titled and loaded only after its 600 ms delay.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		WebView web = ReflectionHelpers.getField(activity, "show_netUrl"); // off screen until loaded
		assertEquals(name, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("http://www.showroom.example/" + intent.getStringExtra("netUrl"), shadowOf(web).getLastLoadedUrl());
		// Progress 100 counts as loaded and puts the WebView into the layout.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		return activity;
	}

	/** Taps download, confirms, and waits for the zip from url, listed with tab. */
	private static DownInfo download(ExhibitionActivity activity, String url, String tab) throws Exception {
		activity.findViewById(R.id.down_rl).performClick();
		confirmDownload();
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		// Index 0 is the new task, as setup emptied the list.
		DownInfo info = DownloadService.getDownloadManager().getDownloadInfo(0);
		assertEquals(url, info.getFile());
		assertEquals(tab, info.getTab());
		await(() -> info.getState() == DownloadState.FINISHED);
		File zip = new File(info.getFileSavePath());
		assertEquals(FileUtils.getUpZipDir(info.getFile_name()) + ".zip", zip.getPath());
		// The saved zip must be exactly as long as the fsize from the file info.
		assertEquals(Long.parseLong(info.getFsize()), zip.length());
		return info;
	}

	/** Confirms the download dialog; the file info is asked over HTTPS off the main thread, and the main looper takes its answer. */
	private static void confirmDownload() throws Exception {
		// Clearing first keeps an earlier getFileInfo from matching.
		requests.clear();
		confirm("下载");
		await(() -> fileInfo() != null);
		Map.Entry<URI, Thread> info = fileInfo();
		assertNotSame(Thread.currentThread(), info.getValue());
		assertEquals("https", info.getKey().getScheme());
		// Waits up to 10 s for the worker thread to end, so its answer is already posted when the
		// main looper is idled.
		info.getValue().join(10000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The getFileInfo request among the requests, or null. */
	private static Map.Entry<URI, Thread> fileInfo() {
		return requests.entrySet().stream().filter(e -> e.getKey().getPath().endsWith("/getFileInfo")).findFirst().orElse(null);
	}

	/** Checks the MessageDialogDown's title, taps its okTv and returns that button's text. */
	private static String confirm(String title) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(title, ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
		TextView ok = (TextView) dialog.findViewById(R.id.okTv);
		ok.performClick();
		// Confirming must close the dialog.
		assertFalse(dialog.isShowing());
		return ok.getText().toString();
	}
}
