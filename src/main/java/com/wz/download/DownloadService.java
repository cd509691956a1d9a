package com.wz.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Holds the one DownloadManager; getDownloadManager works without the service being started.
 */
public class DownloadService extends Service {
	private static DownloadManager downloadManager;

	public static DownloadManager getDownloadManager() {
		if (downloadManager == null) {
			downloadManager = new DownloadManager();
		}
		return downloadManager;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
