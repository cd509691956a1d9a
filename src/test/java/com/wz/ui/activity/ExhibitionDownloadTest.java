package com.wz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J6, J7: the download button of ExhibitionActivity fetches the file info and downloads the zip. */
public class ExhibitionDownloadTest extends StubTest {
	/** J6: alliance download (marker "1", public info); with its folder present, "查看文件" opens its html. */
	@Test
	public void allianceDownloadThenViewFolder() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		JumpActivity.startExhibitionActivity(host, "2", "明亮灯饰", "http://api.showroom.example/pic/2.png", "1");
		ExhibitionActivity activity = open(shadowOf(host).getNextStartedActivity(), "明亮灯饰");
		DownInfo info = download(activity, "http://api.showroom.example/index.php/AppOfflineAlliance/downFileByUid/2", "0");

		String dir = FileUtils.getUpZipDir("明亮灯饰");
		FileUtils.upZipFile(new File(info.getFileSavePath()), dir);
		activity.findViewById(R.id.down_rl).performClick();
		assertEquals("查看文件", confirm("查看"));
		assertEquals("file://" + dir + "/index.html", shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** J7: own download from the mine tab's look_ex (marker "0", private info, UserFlieDownModel). */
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
		assertEquals("0", intent.getStringExtra("marker"));
		download(open(intent, "木艺家居"), "http://api.showroom.example/AppFileDownload/downFile/3", "1");
	}

	/** Starts the screen, lets its page load (title, url, progress 100) with no old folder or zip of name. */
	private static ExhibitionActivity open(Intent intent, String name) {
		FileHelper.deleteDir(FileUtils.getUpZipDir(name));
		FileHelper.deleteDir(FileUtils.getUpZipDir(name) + ".zip");
		ExhibitionActivity activity = Robolectric.buildActivity(ExhibitionActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		WebView web = ReflectionHelpers.getField(activity, "show_netUrl"); // off screen until loaded
		assertEquals(name, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("http://www.showroom.example/" + intent.getStringExtra("netUrl"), shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		return activity;
	}

	/** Taps download, confirms, and waits for the zip from url, listed with tab. */
	private static DownInfo download(ExhibitionActivity activity, String url, String tab) throws Exception {
		activity.findViewById(R.id.down_rl).performClick();
		confirm("下载");
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		DownInfo info = DownloadService.getDownloadManager().getDownloadInfo(0);
		assertEquals(url, info.getFile());
		assertEquals(tab, info.getTab());
		await(() -> info.getState() == DownloadState.FINISHED);
		File zip = new File(info.getFileSavePath());
		assertEquals(FileUtils.getUpZipDir(info.getFile_name()) + ".zip", zip.getPath());
		assertEquals(Long.parseLong(info.getFsize()), zip.length());
		return info;
	}

	/** Checks the MessageDialogDown's title, taps its okTv and returns that button's text. */
	private static String confirm(String title) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(title, ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
		TextView ok = (TextView) dialog.findViewById(R.id.okTv);
		ok.performClick();
		assertFalse(dialog.isShowing());
		return ok.getText().toString();
	}
}
