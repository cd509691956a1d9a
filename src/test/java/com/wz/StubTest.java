package com.wz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.wz.download.DownloadManager;
import com.wz.download.DownloadService;
import com.wz.model.DownFileModel.DownInfo;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Base of the job tests: the back-end stand-in runs in this JVM, and the download list starts empty. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubTest {
	/** Each URI asked for in this test, with the thread that asked: HttpURLConnection asks the proxy selector. */
	public static final Map<URI, Thread> requests = new ConcurrentHashMap<>();
	/**
	 * The default selector from before the test, put back after it so the recording selector does
	 * not outlive the test.
	 */
	private ProxySelector system;

	@BeforeClass
	public static void startServer() throws Exception {
		// The stub.data system property must name the folder the stub server reads its answers
		// from.
		StubServer.start(new File(System.getProperty("stub.data")));
	}

	@Before
	public void emptyDownloads() throws Exception {
		DownloadManager manager = DownloadService.getDownloadManager();
		// Walks a copy, so removing entries cannot disturb the loop; each test starts with no
		// download tasks.
		for (DownInfo info : new ArrayList<>(manager.getDownloadList())) {
			manager.removeDownload(info);
		}
	}

	@Before
	public void recordRequests() {
		requests.clear();
		system = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				requests.put(uri, Thread.currentThread());
				// Requests still go straight to the stub server; this selector only records who
				// asked.
				return List.of(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	@After
	public void restoreProxies() {
		ProxySelector.setDefault(system);
	}

	/** Runs the main looper, where answers from the server arrive, until done holds (10 s at most). */
	public static void await(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 50 ms, which is the 10 s bound; the looper is idled before each
		// check so posted answers get handled.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		// Fails the test if done still does not hold when the time runs out.
		assertTrue(done.getAsBoolean());
	}
}
