/*
 * Wraps one DownInfo with a status and an info string. DownInfo is a download record mapped by
 * xUtils annotations to a download table. It combines stored columns (file metadata, progress,
 * state, resume and rename flags) with object-only fields such as the HTTP handler and a selection
 * flag. Records are identified by uid both in the table and in equals.
 */
package com.wz.model;

import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.http.HttpHandler;
import com.wz.download.DownloadState;

import java.io.File;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

public class DownFileModel {
	public int status;
	public String info;
	public DownInfo data;

	public DownFileModel(int status, String info, DownInfo data) {
		super();
		this.status = status;
		this.info = info;
		this.data = data;
	}

	public DownFileModel() {
		super();
	}

	/**
	 * The onCreated statement adds a unique index on file_name and fileSavePath, so the table
	 * cannot hold two rows with the same name and save path pair.
	 */
	@Table(name = "download", onCreated = "CREATE UNIQUE INDEX index_name ON download(file_name,fileSavePath)")
	public static class DownInfo {
		@Column(name = "id")
		private int id;
		/**
		 * Marked isId, so uid, not the id field, is the table's key column; equals also compares
		 * only uid.
		 */
		@Column(name = "uid", isId = true)
		private int uid;
		@Column(name = "udid")
		private String udid;

		@Column(name = "file")
		private String file;
		@Column(name = "fsize")
		private String fsize;
		@Column(name = "f_md5")
		private String f_md5;
		@Column(name = "begin_time")
		private String begin_time;
		@Column(name = "tab")
		private String tab;
		@Column(name = "file_name")
		private String file_name;
		@Column(name = "fileSavePath")
		private String fileSavePath;
		@Column(name = "pic")
		private String pic;

		@Column(name = "progress")
		private long progress;
		/**
		 * New records start as STOPPED. The ten-argument constructor replaces this with its state
		 * argument, which may be null.
		 */
		@Column(name = "state")
		private DownloadState state = DownloadState.STOPPED;// 下载状态标记
		@Transient
		private HttpHandler<File> handler;
		public boolean isChecked; // 非存储数据
		private HttpHandler.State handlerState;
		@Column(name = "autoResume")
		private boolean autoResume;
		@Column(name = "autoRename")
		private boolean autoRename;
		
		public DownInfo() {
			super();
		}

		/**
		 * Sets only the given fields, with pic_url stored in pic. tab, fileSavePath, progress,
		 * autoResume and autoRename keep their defaults of null, 0 and false.
		 */
		public DownInfo(int id, String udid, int uid, String file,
				String fsize, String f_md5, String begin_time,
				DownloadState state, String file_name, String pic_url) {
			super();
			this.udid = udid;
			this.uid = uid;
			this.file = file;

			this.fsize = fsize;
			this.f_md5 = f_md5;
			this.begin_time = begin_time;
			this.id = id;
			this.state = state;
			this.file_name = file_name;
			this.pic = pic_url;
		}

		public String getTab() {
			return tab;
		}

		public void setTab(String tab) {
			this.tab = tab;
		}

		public String getFileSavePath() {
			return fileSavePath;
		}

		public void setFileSavePath(String fileSavePath) {
			this.fileSavePath = fileSavePath;
		}

		
		
		public long getProgress() {
			return progress;
		}

		public HttpHandler<File> getHandler() {
			return handler;
		}

		public void setHandler(HttpHandler<File> handler) {
			this.handler = handler;
		}

		public HttpHandler.State getHandlerState() {
			return handlerState;
		}

		public void setHandlerState(HttpHandler.State handlerState) {
			this.handlerState = handlerState;
		}

		public boolean isAutoResume() {
			return autoResume;
		}

		public void setAutoResume(boolean autoResume) {
			this.autoResume = autoResume;
		}

		public boolean isAutoRename() {
			return autoRename;
		}

		public void setAutoRename(boolean autoRename) {
			this.autoRename = autoRename;
		}

		public void setProgress(long progress) {
			this.progress = progress;
		}

		public String getPic() {
			return pic;
		}

		public void setPic(String pic) {
			this.pic = pic;
		}

		public DownloadState getState() {
			return state;
		}

		public String getFile_name() {
			return file_name;
		}

		public void setFile_name(String file_name) {
			this.file_name = file_name;
		}

		public void setState(DownloadState state) {
			this.state = state;
		}

		

		public String getUdid() {
			return udid;
		}

		public void setUdid(String udid) {
			this.udid = udid;
		}

		public int getUid() {
			return uid;
		}

		public void setUid(int uid) {
			this.uid = uid;
		}

		public String getFile() {
			return file;
		}

		public void setFile(String file) {
			this.file = file;
		}

		

		public String getFsize() {
			return fsize;
		}

		public void setFsize(String fsize) {
			this.fsize = fsize;
		}

		public String getF_md5() {
			return f_md5;
		}

		public void setF_md5(String f_md5) {
			this.f_md5 = f_md5;
		}

		public String getBegin_time() {
			return begin_time;
		}

		public void setBegin_time(String begin_time) {
			this.begin_time = begin_time;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		/**
		 * Two records are equal when their uid values match; every other field, including file
		 * name and progress, is ignored.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (!(o instanceof DownInfo))
				return false;
			DownInfo that = (DownInfo) o;
			return uid == that.uid;
		}

		@Override
		public int hashCode() {
			// Computed from uid alone, so any two records that equals treats as the same get the
			// same value.
			return uid ^ (uid >>> 32);
		}

	}
}
