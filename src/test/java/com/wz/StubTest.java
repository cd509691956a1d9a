package com.wz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wz.download.DownloadManager;
import com.wz.download.DownloadService;
import com.wz.model.DownFileModel.DownInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Base of the job tests: the back-end stand-in runs in this JVM, and the download list starts empty. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start(new File(System.getProperty("stub.data")));
	}

	@Before
	public void emptyDownloads() throws Exception {
		DownloadManager manager = DownloadService.getDownloadManager();
		for (DownInfo info : new ArrayList<>(manager.getDownloadList())) {
			manager.removeDownload(info);
		}
	}

	/** Runs the main looper, where answers from the server arrive, until done holds (10 s at most). */
	public static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		assertTrue(done.getAsBoolean());
	}
}
