/*
 * Checks that download tasks outlive the DownloadManager instance. One task is started against the
 * server started by StubTest and waited on until FINISHED. A freshly built manager must then list
 * it with the same save path and state. After the task is removed, a further fresh manager must
 * list nothing.
 */
package com.wz.download;

import static org.junit.Assert.assertEquals;

import com.wz.StubTest;
import com.wz.model.DownFileModel.DownInfo;
import com.wz.utils.FileUtils;

import org.junit.Test;

/** The download list outlives the manager: a new one reads the tasks back from the database. */
public class DownloadManagerTest extends StubTest {
	@Test
	public void newManagerReadsTasksBack() throws Exception {
		DownloadManager manager = DownloadService.getDownloadManager();
		String path = FileUtils.getUpZipDir("明亮灯饰") + ".zip";
		manager.startDownload("http://api.showroom.example/AppOfflineAlliance/downFileByUid/2", "明亮灯饰", path,
				"http://api.showroom.example/pic/2.png", 2, "0", "0", true, false, null);
		// Index 0 is this task, since StubTest's @Before empties the download list before each
		// test.
		DownInfo info = manager.getDownloadInfo(0);
		await(() -> info.getState() == DownloadState.FINISHED);

		DownloadManager restarted = new DownloadManager();
		assertEquals(1, restarted.getDownloadListCount());
		assertEquals(path, restarted.getDownloadInfo(0).getFileSavePath());
		assertEquals(DownloadState.FINISHED, restarted.getDownloadInfo(0).getState());

		manager.removeDownload(info);
		assertEquals(0, new DownloadManager().getDownloadListCount());
	}
}
