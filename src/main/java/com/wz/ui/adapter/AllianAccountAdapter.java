/*
 * Shows the download tasks held by a DownloadManager, one row per task, and drives each task from
 * its row. getView binds a DownloadItemViewHolder to the task at that position and asks the
 * manager to start any task whose state value is below FINISHED. The holder is passed as the
 * callback, so the manager's progress calls refresh that row. The row's button stops waiting or
 * started tasks and restarts stopped or failed ones. Remove drops the task, redraws the list and
 * deletes its unzip directory. On success the archive is unpacked and then deleted.
 */
package com.wz.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wz.R;
import com.wz.app.AppApplication;
import com.wz.download.DownloadManager;
import com.wz.download.DownloadState;
import com.wz.download.DownloadViewHolder;
import com.wz.model.DownFileModel;
import com.wz.utils.FileHelper;
import com.wz.utils.FileUtils;
import com.wz.utils.ToastUtil;

import java.io.File;
import java.text.DecimalFormat;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 下载管理
 */
public class AllianAccountAdapter extends BaseAdapter {

	private Activity mActivity;
	private DownloadManager mDownloadManager;
	private Context mContext;
	private ListView downloadListView;
	/**
	 * Written by each holder's onSuccess. It is one field on the adapter, shared by all rows.
	 */
	private String upZipDir;

	public AllianAccountAdapter(Activity context,
			DownloadManager downloadManager, ListView down_view_lv, Context mCon) {
		this.mActivity = context;
		this.mDownloadManager = downloadManager;
		this.downloadListView = down_view_lv;
		this.mContext = mCon;
	}

	@Override
	public int getCount() {
		// A null manager gives an empty list. getItem and getView use the manager without this
		// check.
		return mDownloadManager == null ? 0 : mDownloadManager
				.getDownloadListCount();
	}

	@Override
	public Object getItem(int position) {
		return mDownloadManager.getDownloadInfo(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownFileModel.DownInfo downloadInfo = mDownloadManager.getDownloadInfo(position);
		DownloadItemViewHolder holder = null;
		if (convertView == null) {
             LayoutInflater system_inflater = (LayoutInflater) mActivity
					 .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
             convertView = system_inflater.inflate(R.layout.down_progressbar, null);
			// The holder's constructor already calls refresh, so the refresh on the next lines
			// runs a second time for new rows.
			holder = new DownloadItemViewHolder(convertView, downloadInfo,position);
			convertView.setTag(holder);
			holder.refresh();
		} else {
			holder = (DownloadItemViewHolder) convertView.getTag();
			// A recycled holder is rebound to the task now at this position before it is used as a
			// callback.
			holder.update(downloadInfo);
		}

		// This runs on every bind, not only once per task, and passes the current holder so
		// callbacks reach the row now showing the task.
		if (downloadInfo.getState().value() < DownloadState.FINISHED.value()) {
			// 启动下载
			try {
				mDownloadManager.startDownload(downloadInfo.getFile(),
						downloadInfo.getFile_name(),
						downloadInfo.getFileSavePath(), downloadInfo.getPic(),
						downloadInfo.getUid(), downloadInfo.getFsize(),
						downloadInfo.getTab(), downloadInfo.isAutoResume(),
						downloadInfo.isAutoRename(), holder);
			} catch (DbException e) {
				// A failed start only shows a toast. The row is still returned and drawn.
				ToastUtil.showToast(mContext, "添加下载失败");
			}
		}
		return convertView;
	}

	public class DownloadItemViewHolder extends DownloadViewHolder {
		@ViewInject(R.id.progressBar1)
		ProgressBar progressBar;
		@ViewInject(R.id.ll_downTransform)
		LinearLayout ll_downTransform;
		@ViewInject(R.id.tv_downname)
		TextView tv_downname;
		@ViewInject(R.id.iv_downsize)
		TextView iv_downsize;
		@ViewInject(R.id.tv_Transform)
		Button tv_Transform;
		@ViewInject(R.id.iv_downicon)
		ImageView iv_downicon;

		public DownloadItemViewHolder(View view, DownFileModel.DownInfo downloadInfo,int position) {
			super(view, downloadInfo);
			refresh();
		}

		@Event(R.id.tv_Transform)
		private void toggleEvent(View view) {
			// The state is read at tap time, so the button acts on the task's current state even
			// if the label has not been refreshed.
			DownloadState state = downloadInfo.getState();
			switch (state) {
			case WAITING:
			case STARTED:
				mDownloadManager.stopDownload(downloadInfo);
				break;
			case FINISHED:
				ToastUtil.showToast(mContext, "已经下载完成");
				break;
			case STOPPED:
			case ERROR:
				try {
					mDownloadManager.startDownload(downloadInfo.getFile(),
							downloadInfo.getFile_name(),
							downloadInfo.getFileSavePath(), downloadInfo.getPic(),
							downloadInfo.getUid(), downloadInfo.getFsize(),
							downloadInfo.getTab(), downloadInfo.isAutoResume(),
							downloadInfo.isAutoRename(), this);
				} catch (DbException e) {
					ToastUtil.showToast(mContext, "添加下载失败");
				}
				break;
			default:
				break;
			}
		}

		@Event(R.id.download_remove_btn)
		private void removeEvent(View view) {
			try {
				mDownloadManager.removeDownload(downloadInfo);
				// The list is redrawn before the unzip directory is deleted. The directory is not
				// deleted if removeDownload throws.
				notifyDataSetChanged();
				FileHelper.deleteDir(FileUtils.getUpZipDir(downloadInfo.getFile_name()));//删除解压文件夹
				
			} catch (DbException e) {
				ToastUtil.showToast(mContext, "移除任务失败");
			}
		}

		@Override
		public void update(DownFileModel.DownInfo downloadInfo) {
			super.update(downloadInfo);
			refresh();
		}

		@Override
		public void onWaiting() {
			refresh();
		}

		@Override
		public void onStarted() {
			refresh();
		}

		@Override
		public void onLoading(long total, long current) {
			refresh();
		}

		@Override
		public void onSuccess(File result) {
			refresh();

			// The archive is unpacked into a directory derived from the file name. When unpacking
			// fails, a toast says so and the archive is kept.
			upZipDir = FileUtils.getUpZipDir(downloadInfo.getFile_name());
			try {
				FileUtils.upZipFile(result, upZipDir);
			} catch (Exception e) {

				e.printStackTrace();
				ToastUtil.showToast(mContext, "解压失败");
				return;
			}

			// The saved archive is removed once it is unpacked.
			File f = new File(downloadInfo.getFileSavePath());
			if (f.exists()) {// 删除压缩包
				f.delete();
			}

		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			refresh();
		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {
			refresh();
		}

		/**
		 * Example for the size text: 1610612736 bytes gives 1610612736 / 1048576 = 1536 by integer
		 * division, then fGB = 1.5 and "1.5G/1.5G". 524288000 bytes gives 500, which is below
		 * 1024, so the text is "500M/500M". Sizes under 1048576 bytes show "0M/0M".
		 */
		public void refresh() {

			tv_downname.setText(downloadInfo.getFile_name());
			String fsize = downloadInfo.getFsize();
			// fsize must be a decimal byte count. Anything else makes parseLong throw, and the row
			// is not drawn.
			long fsizeInt = Long.parseLong(fsize);
			float fMB = fsizeInt / (1024 * 1024);
			float fGB = fMB / 1024;
			DecimalFormat decimalFormat = new DecimalFormat("#.##");
			String fGBString = decimalFormat.format(fGB);
			// This test is the same as fGB < 1.
			if (fMB / 1024 < 1) {
				iv_downsize.setText((int) fMB + "M/" + (int) fMB + "M");
			} else {
				iv_downsize.setText(fGBString + "G/" + fGBString + "G");
			}
			// The progress is cast to int before it is set on the bar.
			progressBar.setProgress((int) downloadInfo.getProgress());
			ImageLoader.getInstance().displayImage(downloadInfo.getPic(),
					iv_downicon, AppApplication.options);
			// The controls and the progress bar are reset visible, and the button labelled "stop",
			// on each refresh before the state switch, so recycled rows do not keep old ones.
			ll_downTransform.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			tv_Transform.setVisibility(View.VISIBLE);
			tv_Transform.setText(x.app().getString(R.string.stop));
			DownloadState state = downloadInfo.getState();
			switch (state) {
			case WAITING:
			case STARTED:
				tv_Transform.setText(x.app().getString(R.string.stop));
				break;
			case FINISHED:
				// Finished rows hide the controls and the progress bar.
				ll_downTransform.setVisibility(View.INVISIBLE);
				progressBar.setVisibility(View.INVISIBLE);
				break;
			case STOPPED:
			case ERROR:
				tv_Transform.setText(x.app().getString(R.string.start));
				break;
			// Any other state is shown as startable.
			default:
				tv_Transform.setText(x.app().getString(R.string.start));
				break;
			}
		}
	}

}
