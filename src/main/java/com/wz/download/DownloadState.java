package com.wz.download;

/**
 * 下载状态; the unfinished states number below FINISHED. value() is the number kept in the
 * "state" column.
 */
public enum DownloadState {
	WAITING(0), STARTED(1), FINISHED(2), STOPPED(3), ERROR(4);

	private final int value;

	DownloadState(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	public static DownloadState valueOf(int value) {
		return values()[value];
	}
}
