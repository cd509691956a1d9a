package com.wz.download;

import android.view.View;

import com.wz.model.DownFileModel.DownInfo;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * A row or cell showing one download. The constructor injects the subclass's @ViewInject fields
 * and @Event methods from view; DownloadManager calls the callbacks below.
 */
public abstract class DownloadViewHolder {
	protected DownInfo downloadInfo;

	public DownloadViewHolder(View view, DownInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
		x.view().inject(this, view);
	}

	public void update(DownInfo downloadInfo) {
		this.downloadInfo = downloadInfo;
	}

	public abstract void onWaiting();

	public abstract void onStarted();

	public abstract void onLoading(long total, long current);

	public abstract void onSuccess(File result);

	public abstract void onError(Throwable ex, boolean isOnCallback);

	public abstract void onCancelled(Callback.CancelledException cex);
}
