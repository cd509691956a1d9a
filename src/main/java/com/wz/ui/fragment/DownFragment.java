/*
 * Shows the shared DownloadManager's downloads in a grid, opens downloaded items as HTML pages and
 * offers an edit mode for deleting several items at once. onResume loads login entries from the
 * Dao and calls setData, which rebuilds allDataList with tab "1" items ahead of tab "0" items and
 * binds the inner adapter. The adapter's getView restarts any row whose state ranks below
 * FINISHED, passing that row's view holder as the download callback. Holder callbacks redraw the
 * row through refresh and unpack the archive once it has downloaded. The editItem flag is read by
 * the fragment, the adapter and the holders, and decides whether a tap opens an item or toggles
 * its check box.
 */
package com.wz.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pulltorefresh.PullToRefreshLayout;
import com.pulltorefresh.pullableview.PullableGridView;
import com.wz.R;
import com.wz.app.AppApplication;
import com.wz.base.JBaseFragment;
import com.wz.db.Dao;
import com.wz.download.DownloadManager;
import com.wz.download.DownloadService;
import com.wz.download.DownloadState;
import com.wz.download.DownloadViewHolder;
import com.wz.jump.JumpActivity;
import com.wz.model.DownFileModel;
import com.wz.model.LoginInfo;
import com.wz.utils.FileHelper;
import com.wz.utils.FileUtils;
import com.wz.utils.LogHelper;
import com.wz.utils.SharedPreferencesHelper;
import com.wz.utils.ToastUtil;
import com.wz.view.widgets.RoundProgressBar;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 下载列表
 */

public class DownFragment extends JBaseFragment implements View.OnClickListener{
	private Dao dao;
	/**
	 * Login entries from dao.getOutInfos(), reloaded in onResume; refresh looks up tab "1" items
	 * in it by name to show the red label with the entry's email.
	 */
	private List<LoginInfo.LoginData> infos;
	private PullableGridView down_gv_main;

	/**
	 * The DownloadManager's own list, read once in onCreateView; setData copies items out of it on
	 * every resume.
	 */
	private List<DownFileModel.DownInfo> downloadList;
	private String parentFilePath;
	private RelativeLayout head_view;
	private Context mContext;
	private TextView check_all_down;
	private TextView delete_down;
	private TextView tv_cancel;
	private TextView tv_edit;
	private DownloadManager mDownloadManager;
	private PullToRefreshLayout down_refresh_view;
	private String path;
	/**
	 * Paths of the .html files found in the tapped item's folder; it is cleared before each scan,
	 * so it only holds the latest item's pages.
	 */
	private ArrayList<String> mHtmlPath = new ArrayList<>();
	private List<Integer> selectedId;
	private int mHtmlNum = 0;
	/**
	 * True while in edit mode: taps toggle check boxes instead of opening items, and holders show
	 * the check box and disable fl_hide.
	 */
	private boolean editItem;

	private boolean checkAll = false;

	/**
	 * Checked items collected by the delete button before any of them is removed, so allDataList
	 * is not changed while it is being iterated.
	 */
	private ArrayList<DownFileModel.DownInfo> deleteList = new ArrayList<>();
	private ArrayList<DownFileModel.DownInfo> downLoadDataList = new ArrayList<>();
	private ArrayList<DownFileModel.DownInfo> offlineDataList = new ArrayList<>();
	private ArrayList<DownFileModel.DownInfo> userDataList = new ArrayList<>();
	/**
	 * The adapter's backing list; it is filled in place and never reassigned, so
	 * notifyDataSetChanged is enough to redraw the grid.
	 */
	private ArrayList<DownFileModel.DownInfo> allDataList = new ArrayList<>();
	private DownGridViewAdapter gridViewAdapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View  view = inflater.inflate(R.layout.fragment_down, container, false);
		mContext = getActivity();
		AppApplication.initImageLoader(mContext);
		dao = new Dao(mContext);
		mDownloadManager = DownloadService.getDownloadManager();
		downloadList = mDownloadManager.getDownloadList();
		String  filepath = FileUtils.getDownLoadDir();
		// With no downloads on record, the whole download directory is wiped so that no leftover
		// files appear to belong to an item.
		if(downloadList.size() == 0) {
			FileHelper.deleteDir(filepath);
		}
		selectedId = new ArrayList<>();

		initView(view);
		LogHelper.d("tag--","--onCreateView");
		return view;
	}

	private void initView(View view) {
		down_refresh_view = (PullToRefreshLayout) view.findViewById(R.id.down_refresh_view);
		down_gv_main = (PullableGridView) view.findViewById(R.id.down_gv_main);
		head_view = (RelativeLayout) view.findViewById(R.id.head_view);
		delete_down = (TextView) view.findViewById(R.id.delete_down);
		check_all_down = (TextView) view.findViewById(R.id.check_down);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_edit = (TextView) view.findViewById(R.id.tv_edit);
		head_view.setVisibility(View.GONE);
		delete_down.setOnClickListener(this);
		check_all_down.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		tv_edit.setOnClickListener(this);
	}

	@Override
	public void onStart() {
		super.onStart();
		LogHelper.d("tag--","---onStart");
	}

	/**
	 * Partitions downloadList by tab: "1" goes to userDataList and "0" to offlineDataList, and
	 * items with any other tab are dropped. The two lists are then joined, user items first. For
	 * example, tabs [0,1,0,1] come out as the two "1" items followed by the two "0" items.
	 */
	private void setData() {

		if(downloadList != null) {

			userDataList.clear();
			offlineDataList.clear();
			downLoadDataList.clear();
			for (DownFileModel.DownInfo downInfo : downloadList
					) {

				if(downInfo.getTab().equals("1")){
					userDataList.add(downInfo);
				}else if(downInfo.getTab().equals("0")){
					offlineDataList.add(downInfo);
				}
			}
			if(userDataList != null && offlineDataList != null) {
				for (DownFileModel.DownInfo userDataInfo : userDataList
						) {
					downLoadDataList.add(userDataInfo);
				}
				for (DownFileModel.DownInfo offlineDataInfo : offlineDataList
						) {
					downLoadDataList.add(offlineDataInfo);
				}
			}

			// allDataList is refilled rather than replaced because the adapter keeps a reference
			// to this exact list.
			allDataList.clear();
			for (DownFileModel.DownInfo downInfo : downLoadDataList
					) {
				allDataList.add(downInfo);
			}
		}
		// The adapter is created on the first call only; later calls just notify it, which rebinds
		// every visible row and so runs refresh for each.
		if(gridViewAdapter == null){
			gridViewAdapter = new DownGridViewAdapter(getActivity(),mContext,allDataList);
			down_gv_main.setAdapter(gridViewAdapter);
		}else{
			gridViewAdapter.notifyDataSetChanged();
		}

		// Both item listeners are set again on each setData call; each new one replaces the old.
		down_gv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DownFileModel.DownInfo item = allDataList.get(position);
				// Outside edit mode, each entry in the download directory is matched against the
				// tapped item: a "<name>.zip" is unpacked, and a folder with the item's name is
				// opened.
				if(!editItem){
					File[] downloadFiles = FileUtils.getDownloadFiles();
					if(downloadFiles != null) {
						for (File file : downloadFiles) {

							// A matching "<name>.zip" is unpacked into its folder and the archive
							// is removed. When unpacking fails, a toast says so and the archive
							// is kept.
							if (file.getName().equals(item.getFile_name() + ".zip")) {
								// The name is split on dots and only the first part is kept, so
								// "a.b.zip" unpacks into the directory for "a".
								String[] split = file.getName().split("\\.");
								LogHelper.d("tag...0.", split.toString());
								String name = split[0];
								String upZipDir = FileUtils.getUpZipDir(name);
								try {
									FileUtils.upZipFile(file, upZipDir);
								} catch (Exception e) {
									e.printStackTrace();
									ToastUtil.showToast(mContext, "解压失败");
									continue;
								}
								if (file.exists()) {
									file.delete();
								}
							} else {
								// This looks the item up in downLoadDataList, which has the same
								// order as allDataList because setData copies one into the other.
								DownFileModel.DownInfo downloadInfo = downLoadDataList.get(position);

								if (downloadInfo.getFile_name().equals(file.getName())) {
									File[] mListFiles = file.listFiles();
									// listFiles returns null when the entry is a plain file, not a
									// directory: there is nothing to open.
									if (mListFiles == null) continue;
									// sorted, so the real page (1_...) comes before the empty one (2_...)
									Arrays.sort(mListFiles);
									mHtmlPath.clear();
									mHtmlNum = 0;
									for (File mFile : mListFiles) {
										if (mFile.getName() != null && mFile.getName().contains(".html")) {
											path = mFile.getPath();
											mHtmlNum += 1;
											mHtmlPath.add(path);
										}
									}
									// A folder with exactly one .html file opens that single path;
									// otherwise the whole sorted path list is passed along with
									// its count, including a count of zero.
									if (mHtmlNum == 1 && mHtmlPath.size() == 1) {
										JumpActivity.startExhibitionActivity(getActivity(), file.getName(), path);
									} else {
										JumpActivity.startExhibitionActivity(getActivity(), file.getName(), mHtmlPath, mHtmlNum);
									}
								}
							}
						}
					}
				}else{

					// In edit mode a tap only flips the item's checked flag and mirrors it on this
					// row's check box; deleting waits for the delete button.
					item.isChecked = !item.isChecked;
					CheckBox cb_check = (CheckBox) view.findViewById(R.id.cb_select);
					cb_check.setChecked(item.isChecked);
				}

				gridViewAdapter.notifyDataSetChanged();
			}

		});

		// A long press turns on edit mode, pre-checks the pressed item and swaps the header from
		// the edit button to cancel, select-all and delete. Returning true consumes the press so
		// that no click follows.
		down_gv_main.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				editItem = true;
				gridViewAdapter.setEditMode(editItem);
				DownFileModel.DownInfo item = allDataList.get(position);
				item.isChecked = true;
				CheckBox cb_check = (CheckBox) view.findViewById(R.id.cb_select);
				cb_check.setChecked(item.isChecked);
				tv_edit.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.VISIBLE);
				check_all_down.setVisibility(View.VISIBLE);
				delete_down.setVisibility(View.VISIBLE);
				gridViewAdapter.notifyDataSetChanged();
				return true;
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// infos must be loaded before setData, because the adapter's refresh reads it to decide on
		// the red label.
		infos = dao.getOutInfos();
		LogHelper.d("tag---","--onResume");
		setData();
		// setData has already created or notified the adapter, so gridViewAdapter is non-null
		// here.
		gridViewAdapter.notifyDataSetChanged();
		}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen resets edit mode and the header buttons. Checked flags on items are
		// not cleared here, so they show again on the next edit.
		editItem = false;
		gridViewAdapter.setEditMode(editItem);
		tv_edit.setVisibility(View.VISIBLE);

		tv_cancel.setVisibility(View.GONE);
		check_all_down.setVisibility(View.GONE);
		delete_down.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.delete_down:
				deleteList.clear();
				for (DownFileModel.DownInfo mDownLoadInfo : allDataList) {
					if (mDownLoadInfo.isChecked) {
						deleteList.add(mDownLoadInfo);
					}
				}

				// For each checked item the DownloadManager entry is removed first; if that throws
				// DbException, the item stays in both lists and its folder is kept. A toast is
				// shown for each folder that is deleted.
				for (DownFileModel.DownInfo itemDown : deleteList) {
					try {
						mDownloadManager.removeDownload(itemDown);
						allDataList.remove(itemDown);
						downLoadDataList.remove(itemDown);
						File[] files = FileUtils.getDownloadFiles();
						if(files != null) {
							for (File file : files) {
								// Only an entry whose name equals the item's file name exactly is
								// deleted, for example the unpacked folder, not a "<name>.zip"
								// archive.
								if (file.getName().equals(itemDown.getFile_name())) {
									if (FileHelper.deleteDir(file.getPath())) {

										ToastUtil.showToast(mContext, "删除成功");
									}

								}
							}
						}
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
				gridViewAdapter.notifyDataSetChanged();
				break;
			case R.id.check_down:

				editItem = true;
				gridViewAdapter.setEditMode(editItem);
				// Select-all also turns on edit mode and checks every item, but leaves the header
				// buttons as they are.
				for (DownFileModel.DownInfo downLoadInfo : allDataList) {

					downLoadInfo.isChecked = true;

				}
				gridViewAdapter.notifyDataSetChanged();
				break;
			case R.id.tv_cancel:
				editItem = false;
				gridViewAdapter.setEditMode(editItem);
				// Cancel clears every checked flag as well as leaving edit mode, so a later edit
				// starts with nothing selected.
				for (DownFileModel.DownInfo downLoadInfo : allDataList) {

					downLoadInfo.isChecked = false;

				}
				tv_edit.setVisibility(View.VISIBLE);

				tv_cancel.setVisibility(View.GONE);
				check_all_down.setVisibility(View.GONE);
				delete_down.setVisibility(View.GONE);
				gridViewAdapter.notifyDataSetChanged();
				break;

			case R.id.tv_edit:
				editItem = true;
				gridViewAdapter.setEditMode(editItem);
				tv_edit.setVisibility(View.GONE);
				tv_cancel.setVisibility(View.VISIBLE);
				check_all_down.setVisibility(View.VISIBLE);
				delete_down.setVisibility(View.VISIBLE);
				gridViewAdapter.notifyDataSetChanged();

				break;
		}
	}

	/**
	 * Unpacks every .zip in the download directory into the folder named by the part of its name
	 * before the first dot, then deletes the archive, even when unpacking threw.
	 */
	private void initUpZip() {

		File[] downloadFiles = FileUtils.getDownloadFiles();
		for (File file : downloadFiles) {
			if (file.getName() != null && file.getName().contains(".zip")) {
				String[] split = file.getName().split("\\.");
				LogHelper.d("tag", split.toString());
				String name = split[0];
				String upZipDir = FileUtils.getUpZipDir(name);
				try {
					FileUtils.upZipFile(file, upZipDir);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}

	/**
	 * Opens the item at position, found by an exact name match in downloadFiles, using the same
	 * one-page versus many-pages choice as the item click.
	 */
	private void startExhibition(int position,File[] downloadFiles) {
		for (File file : downloadFiles) {
			DownFileModel.DownInfo downloadInfo = downLoadDataList.get(position);

			if (downloadInfo.getFile_name().equals(file.getName())) {
				File[] mListFiles = file.listFiles();
				mHtmlPath.clear();
				mHtmlNum = 0;
				for (File mFile : mListFiles) {
					if(mFile.getName() != null && mFile.getName().contains(".html")){
						path = mFile.getPath();
						mHtmlNum = mHtmlNum + 1;
						mHtmlPath.add(path);
					}
				}
				if(mHtmlNum == 1 && mHtmlPath.size() == 1) {
					JumpActivity.startExhibitionActivity(getActivity(), file.getName(), path);
				}else{
					JumpActivity.startExhibitionActivity(getActivity(), file.getName(), mHtmlPath, mHtmlNum);
				}
			}
		}
	}

	/**
	 * Binds DownInfo items to grid cells through DownloadItemViewHolder. It shares the fragment's
	 * download manager, edit flag and login entries.
	 */
	public  class  DownGridViewAdapter extends BaseAdapter {

		private Activity mActivity;
		private Context mContext;
		private  List<DownFileModel.DownInfo> mItemsList;
        private SharedPreferencesHelper sp = new SharedPreferencesHelper();
		private String upZipDir;
		private boolean editMode;

		public DownGridViewAdapter(Activity activity, Context mContext, List<DownFileModel.DownInfo> downloadList) {
			this.mActivity = activity;
			this.mContext = mContext;
			this.mItemsList = downloadList;
		}

		public void setEditMode(boolean editMode) {
			this.editMode = editMode;
		}

		/**
		 * Replaces the backing list and redraws; the fragment keeps passing allDataList through
		 * the constructor instead.
		 */
		public void setItemList(ArrayList<DownFileModel.DownInfo> inData) {
			this.mItemsList = inData;
			notifyDataSetChanged();

		}

		@Override
		public int getCount() {
			return mItemsList.size();
		}

		@Override
		public Object getItem(int i) {
			return mItemsList.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		/**
		 * A new cell inflates the layout, and its holder's constructor runs refresh. A recycled
		 * cell rebinds its holder to the new item through update, which also runs refresh.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			DownFileModel.DownInfo downloadInfo = mItemsList.get(position);
			 DownloadItemViewHolder holder;

			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.down_gridview_item, null);
				holder = new DownloadItemViewHolder(convertView, downloadInfo);
				convertView.setTag(holder);
				holder.refresh();
			} else {
				holder = (DownloadItemViewHolder) convertView.getTag();
				holder.update(downloadInfo);

			}


				// Every bind of an unfinished item (state value below FINISHED's) hands it back to
				// the manager with this holder as the callback, so progress events go to whichever
				// holder showed the item last.
				DownloadState state = downloadInfo.getState();
				if (state.value() < DownloadState.FINISHED.value()) {
					try {
						mDownloadManager.startDownload(
								downloadInfo.getFile(),
								downloadInfo.getFile_name(),
								downloadInfo.getFileSavePath(),
								downloadInfo.getPic(),
								downloadInfo.getUid(),
								downloadInfo.getFsize(),
								downloadInfo.getTab(),
								downloadInfo.isAutoResume(),
								downloadInfo.isAutoRename(),
								holder
						);
					} catch (DbException ex) {
						ToastUtil.showToast(mContext, "添加下载失败");
					}
				}

			return convertView;
		}

		/**
		 * A row's view holder and download callback: xUtils injects the annotated views, and each
		 * state callback redraws the row through refresh.
		 */
		public class DownloadItemViewHolder extends DownloadViewHolder {
			@ViewInject(R.id.tv_title_size)
			private TextView tv_title_size;
			/**
			 * Bytes received so far, set by onLoading. refresh reads it only to choose between the
			 * MB and GB display.
			 */
			private long currentsize;
			@ViewInject(R.id.tv_title_name)
			private TextView tv_title_name;
			@ViewInject(R.id.tv_downstart)
			private Button tv_downstart;
			@ViewInject(R.id.iv_down_gridview)
			private ImageView iv_downicon;
			@ViewInject(R.id.iv_stop)
			private ImageView iv_stop;
			@ViewInject(R.id.iv_upzip)
			private ImageView iv_upzip;
			private long size;
			private long csize;
			private float fs;
			private float cs;
			private float g;
			private float cg;

			private String format;
			@ViewInject(R.id.roundProgressBar)
			private RoundProgressBar progressBar;
			private float currentsize2;
			@ViewInject(R.id.fl_hide)
			private RelativeLayout fl_hide;
			@ViewInject(R.id.fl_userdown_red)
			private FrameLayout fl_userdown_red;
			@ViewInject(R.id.tv_userdown_file)
			private TextView tv_userdown_file;
			private String autoFileOrFilesSize;
			@ViewInject(R.id.cb_select)
			private CheckBox cb_select;

			public DownloadItemViewHolder(View view, DownFileModel.DownInfo downloadInfo) {
				super(view,downloadInfo);
				refresh();
			}

			/**
			 * Tapping the progress ring pauses a waiting or running download and resumes a stopped
			 * or failed one. On a finished one it unpacks the file named exactly like the item and
			 * deletes the saved file.
			 */
			@Event(R.id.roundProgressBar)
			private void toggleEvent(View view) {
				DownloadState state = downloadInfo.getState();
				switch (state) {
					case WAITING:
					case STARTED:
						mDownloadManager.stopDownload(downloadInfo);
						progressBar.setVisibility(View.VISIBLE);
						iv_stop.setVisibility(View.VISIBLE);
						break;
					case ERROR:
					case STOPPED:
						try {
							mDownloadManager.startDownload(
									downloadInfo.getFile(),
									downloadInfo.getFile_name(),
									downloadInfo.getFileSavePath(),
									downloadInfo.getPic(),
									downloadInfo.getUid(),
									downloadInfo.getFsize(),
									downloadInfo.getTab(),
									downloadInfo.isAutoResume(),
									downloadInfo.isAutoRename(),
									DownloadItemViewHolder.this
							);
						} catch (DbException ex) {
							ToastUtil.showToast(mContext, "添加下载失败");
						}
						break;
					case FINISHED:
						ToastUtil.showToast(mContext,"已经下载完成");
						// The archive is found by a file name equal to the item's name. The saved
						// file is deleted once it is unpacked; a failure shows a toast and keeps it.
						upZipDir = FileUtils.getUpZipDir(downloadInfo.getFile_name());
						File[] files = FileUtils.getDownloadFiles();
						for (File file : files) {

							if (file.getName().equals(downloadInfo.getFile_name())) {
								try {
									FileUtils.upZipFile(file,upZipDir);
								} catch (Exception e) {
									e.printStackTrace();
									ToastUtil.showToast(mContext, "解压失败");
									// Returning here skips the deletion below, so a file that
									// failed to unpack stays on disk.
									return;
								}

							}
						}
						File f = new File(downloadInfo.getFileSavePath());
						if (f.exists()) {
							f.delete();
						}
						tv_downstart.setVisibility(View.GONE);
						iv_upzip.setVisibility(View.GONE);
						iv_stop.setVisibility(View.GONE);
						progressBar.setVisibility(View.GONE);
						fl_hide.setVisibility(View.GONE);
						break;
					default:
						break;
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

			/**
			 * No redraw of this row alone: notifying the whole adapter rebinds every visible row,
			 * and each one runs refresh.
			 */
			@Override
			public void onLoading(long total, long current) {
				currentsize = current;
				gridViewAdapter.notifyDataSetChanged();
				LogHelper.d("tag",String.valueOf(currentsize));
			}

			/**
			 * refresh runs first so the row shows its finished state; the downloaded file is then
			 * unpacked into the item's unzip directory and deleted, and on failure a toast is
			 * shown and it is kept.
			 */
			@Override
			public void onSuccess(File result) {
				refresh();
				fl_hide.setVisibility(View.GONE);
				upZipDir = FileUtils.getUpZipDir(downloadInfo.getFile_name());
				try {
					FileUtils.upZipFile(result,upZipDir);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showToast(mContext, "解压失败");
					return;
				}
				File f = new File(downloadInfo.getFileSavePath());
				if (f.exists()) {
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
			 * Sizes use integer division in MB, done before the float conversion. For example,
			 * fsize "52428800" gives size 52428800, fs = 50.0 and g ≈ 0.049, so format is "0.05".
			 * A non-numeric fsize throws NumberFormatException.
			 */
			public void refresh() {
				File[] files = FileUtils.getDownloadFiles();

				String fsize = downloadInfo.getFsize();

				 size = Long.parseLong(fsize);
				 csize = currentsize;
				 fs =  size / 1024/1024;
				g = fs / 1024f;
				 cs = csize /1024 /1024;
				cg = cs / 1024f;
				DecimalFormat num = new DecimalFormat("#.##");
				format = num.format(g);

				// Below 1 GB (fs under 1024 MB), the size reads "<current>/<total>M"; otherwise
				// the total is shown as the two-decimal GB text in format. In both cases the
				// current size comes from a matching ".tmp" file in the download directory.
				if(fs / 1024f < 1 && cs / 1024f < 1){
					if (files != null) {
						for (File file : files) {
							String filename = file.getName();
							if (filename.contains(downloadInfo.getFile_name())) {
								if(filename.contains(".tmp")) {
									String filePath = file.getPath();
									autoFileOrFilesSize = FileUtils.getAutoFileOrFilesSize(filePath);

									tv_title_size.setText(autoFileOrFilesSize + "/" + (int) fs + "M");
									// The last character of the size text is dropped and the rest
									// parsed as a float, so a text that is not numeric once one
									// character is dropped throws NumberFormatException.
									String newStr = autoFileOrFilesSize.substring(0, autoFileOrFilesSize.length() - 1);

									// For example, a size text of "12.5M" with fs 50 gives 100 *
									// 12.5 / 50 = 25, so the ring shows 25 percent. The GB branch
									// below also divides by fs in MB.
									float pro = 100 * Float.valueOf(newStr) / fs;
									progressBar.setProgress((int)pro);
								}
							}
						}
					}
				}else {
					if (files != null) {
						for (File file : files) {
							String filename = file.getName();
							if (filename.contains(downloadInfo.getFile_name())) {
								if (filename.contains(".tmp")) {
									String filePath = file.getPath();
									autoFileOrFilesSize = FileUtils.getAutoFileOrFilesSize(filePath);

									tv_title_size.setText(autoFileOrFilesSize + "/" + format + "G");
									String newStr = autoFileOrFilesSize.substring(0, autoFileOrFilesSize.length() - 1);


									currentsize2 = Float.valueOf(newStr);
									float pro = 100 * currentsize2 / fs;
									progressBar.setProgress((int) pro);

								}
							}
						}
					}
				}

				tv_title_name.setText(downloadInfo.getFile_name());
				ImageLoader.getInstance().displayImage(downloadInfo.getPic(), iv_downicon, AppApplication.options);
				iv_downicon.setTag(downloadInfo.getPic());

				// Only tab "1" items can show the red label; it is hidden first and shown again if
				// any login entry's name equals the item's file name, with the last match's email
				// winning.
				if(infos != null && downloadInfo.getTab().equals("1")) {
					fl_userdown_red.setVisibility(View.GONE);
					for (LoginInfo.LoginData data : infos) {
						if(data.getName().equals(downloadInfo.getFile_name())){
							fl_userdown_red.setVisibility(View.VISIBLE);
							tv_userdown_file.setText(data.getEmail());
						}
					}
				}else{
					fl_userdown_red.setVisibility(View.GONE);
				}
				tv_downstart.setVisibility(View.VISIBLE);
				tv_downstart.setText(x.app().getString(R.string.stop));

				// Disabling fl_hide in edit mode keeps the overlay from handling touches, so the
				// tap goes to the grid item.
				if(editItem){
					fl_hide.setEnabled(false);
				}else{
					fl_hide.setEnabled(true);
				}
				cb_select.setVisibility(editItem ? View.VISIBLE : View.GONE);
				cb_select.setChecked(downloadInfo.isChecked);
				// The listener is replaced on every refresh because recycled holders serve
				// different items. It writes the check box state into the item's isChecked.
				cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if(isChecked){
							downloadInfo.isChecked = true;
						}else{
							downloadInfo.isChecked = false;
						}
					}
				});

				DownloadState state = downloadInfo.getState();
				switch (state) {

					case WAITING:
					case STARTED:
						fl_hide.setVisibility(View.VISIBLE);
						iv_stop.setVisibility(View.GONE);
						progressBar.setVisibility(View.VISIBLE);
						tv_downstart.setText(x.app().getString(R.string.stop));
						break;
					case ERROR:
					case STOPPED:
						// A stopped or failed item whose size text already reads "<fs>M/<fs>M",
						// the full-size text the FINISHED case writes below 1 GB, gets no overlay.
						if(tv_title_size.getText().toString().equals(((int) fs)+ "M/" + (int)fs +"M")){
							fl_hide.setVisibility(View.GONE);
						}else {
							fl_hide.setVisibility(View.VISIBLE);
							iv_stop.setVisibility(View.VISIBLE);
							progressBar.setVisibility(View.VISIBLE);
							tv_downstart.setText(x.app().getString(R.string.start));
						}
						break;
					case FINISHED:
						tv_downstart.setVisibility(View.GONE);
						iv_upzip.setVisibility(View.GONE);
						iv_stop.setVisibility(View.GONE);
						progressBar.setVisibility(View.GONE);
						fl_hide.setVisibility(View.GONE);
						// Same threshold as above: under 1024 MB the full size is shown as whole
						// MB on both sides, otherwise as the GB text on both sides.
						if(fs / 1024f <1){
							tv_title_size.setText( (int)fs+ "M/" + (int)fs +"M");
						}else {
							tv_title_size.setText(format + "G/" + format + "G");
						}
						break;
					// Any other state shows the start label and the stop icon without changing the
					// overlay or the ring.
					default:
						tv_downstart.setText(x.app().getString(R.string.start));
						iv_stop.setVisibility(View.VISIBLE);
						break;
				}

			}


		}
	}


}
