/*
 * Hosts an account screen whose left-hand menu switches the fl_all frame between three pages
 * inflated once: account login, downloaded files and an about/update page. One menu entry opens
 * the offline tour activity instead of switching pages. Each switch clears fl_all before adding
 * the chosen page, and sub-pages opened from a page are stacked on top of it until the next
 * switch. Login posts the typed credentials on a worker thread and reports the server's info text
 * through a Handler bound to the main thread. The downloads page maps a tapped row to a folder in
 * the download directory and opens its HTML pages in the exhibition screen.
 */
package com.wz.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.wz.R;
import com.wz.base.JBaseActivity;
import com.wz.db.Dao;
import com.wz.download.DownloadManager;
import com.wz.download.DownloadService;
import com.wz.jump.JumpActivity;
import com.wz.model.Bean;
import com.wz.model.ContentListModel;
import com.wz.model.DownFileModel;
import com.wz.model.EditionUpdateModel;
import com.wz.model.UserFlieDownModel;
import com.wz.netwrok.XHttpHelper;
import com.wz.netwrok.http.HttpUtilsPost;
import com.wz.netwrok.http.XHttpRequestDefaultCallBack;
import com.wz.ui.adapter.AllianAccountAdapter;
import com.wz.ui.adapter.MyAccountListAdapter;
import com.wz.ui.fragment.MyAccountFragment;
import com.wz.ui.fragment.OfflineAccountFragment;
import com.wz.ui.fragment.OfflineLookFragment;
import com.wz.utils.EUtil;
import com.wz.utils.FileUtils;
import com.wz.utils.GsonUtil;
import com.wz.utils.LogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class UserManagerActivity extends JBaseActivity implements View.OnClickListener {

    private LinearLayout update_linlayout;
	private Context mContext;
	private LinearLayout gong_linlayout, ping_linlayout, user_linlayout;
	private SharedPreferences preferences;
	private EditionUpdateModel editionUpdate;
	/**
	 * name and pwd carry the form input into logBackThread; status and info carry the reply back
	 * to handler.
	 */
	private String name, pwd, status, info, add_email, add_pwd;
	private TextView li_verson;
	private EditionUpdateModel.UpdateData mUpdateData;
	private FrameLayout fl_all;
	private Bean bean;
	private List<ContentListModel> allianceInfos;
	private List<UserFlieDownModel.DownUserFileInfo> userDownInfos;
	/**
	 * This list is handed to MyAccountListAdapter as its data and is filled in initFragment.
	 */
	public ArrayList<Fragment> mFragments = new ArrayList<>();
	private Button button1;
	private ListView li_list;
	private int currentPosition = 0;
	private Dao dao;
	private AllianAccountAdapter allianAccountAdapter;
	private View mMyAccount, mAllianceAccount, mOfflineLook;
	private DownloadManager downloadManager;
	private File file;
	private ListView down_view_lv;
	private EditText add_email_edit, add_pwd_edit;
	private ArrayList<String> list = new ArrayList<String>();
	private String Status;
	private RelativeLayout add_user_layout;
	private ListView add_list;
	private OfflineAccountFragment offlineAccountFragment;
	private OfflineLookFragment lookFragment;
	private String Info,version_num,app_cate,url="http://api.showroom.example/AppVersionInfo/getAppUpdateStatus";
	private MyAccountFragment accountFragment;
    private ListView listview_my;
    private int mHtmlNum = 0; // 同步HTML文件的个数
    private ArrayList<String> mHtmlPath = new ArrayList<String>();// 同步HTML文件的路径

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		dao = new Dao(mContext);
		setContentView(R.layout.user_manager_activity);
		// The download manager is read before the adapter below is built; down_view_lv is still
		// null here, and setAllianceAccount gives it this adapter.
		downloadManager = DownloadService.getDownloadManager();
		userDownInfos = dao.getUserDownInfos();
		// mFragments must be filled before setData runs, because the menu adapter is built from
		// this list.
		initFragment();
		// initView finds listview_my and fl_all and already adds the account page to fl_all, so
		// that page shows first. setData relies on both views.
		initView();
		allianAccountAdapter = new AllianAccountAdapter(UserManagerActivity.this, downloadManager, down_view_lv, mContext);
		setData();
	}

	private void initView() {
        listview_my= (ListView) findViewById(R.id.listview_my);
		fl_all = (FrameLayout) findViewById(R.id.fl_all);
        LinearLayout ll_my_back = (LinearLayout) findViewById(R.id.ll_my_back);
        ll_my_back.setOnClickListener(this);

		// The pages are inflated without a parent and reused. Each menu switch detaches them and
		// adds one back, so state such as visibility carries over between switches.
		mMyAccount = LayoutInflater.from(mContext).inflate(R.layout.my_account, null);
		mAllianceAccount = LayoutInflater.from(mContext).inflate(R.layout.alliance_account, null);
		mOfflineLook = LayoutInflater.from(mContext).inflate(R.layout.offline_look, null);
		setMyAccount(mMyAccount);
	}

	private void initFragment(){
		accountFragment = new MyAccountFragment();
		mFragments.add(accountFragment);
		offlineAccountFragment = new OfflineAccountFragment();
		mFragments.add(offlineAccountFragment);
		lookFragment = new OfflineLookFragment();
		mFragments.add(lookFragment);
	}

	private void setData() {
        MyAccountListAdapter myAccountListAdapter = new MyAccountListAdapter(this,mFragments);
        listview_my.setAdapter(myAccountListAdapter);
        // Row 0 is checked to match the account page that initView already placed in the frame.
        listview_my.setItemChecked(0, true);
        listview_my.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position picks the page: 0 is account, 1 is downloads, 2 starts the offline
                // activity without touching fl_all, and 3 is the about page.
                switch (position) {
                    case 0:
                        // The frame is cleared first because addView throws if the page still has
                        // a parent. removeAllViews detaches every child, including stacked
                        // sub-pages.
                        fl_all.removeAllViews();
                        setMyAccount(mMyAccount);
                        // Visibility is reset because the add-user flow hides this page with GONE.
                        mMyAccount.setVisibility(View.VISIBLE);
                        break;

                    case 1:
                        fl_all.removeAllViews();
                        setAllianceAccount(mAllianceAccount);
                        break;
                    case 2:
                        //现场导览
                        JumpActivity.startOfflineActivity(UserManagerActivity.this);
                        break;
                    case 3:
                        //关于我们

                        fl_all.removeAllViews();
                            // The about page's views are looked up and its listeners set again on
                            // every visit, replacing the previous listeners.
                            fl_all.addView(mOfflineLook);
                            mOfflineLook.setVisibility(View.VISIBLE);
                            update_linlayout = (LinearLayout) mOfflineLook.findViewById(R.id.update_linlayout);
                            li_verson = (TextView) mOfflineLook.findViewById(R.id.li_verson);
                            li_verson.setText("v" + EUtil.getVersionName(mContext));
                            update_linlayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The loading dialog is closed in the update callback.
                                    // forceUpdate starts the check and the listener receives its
                                    // result.
                                    showLoadingDialog();
                                    UmengUpdateAgent.setUpdateOnlyWifi(false);// 目前我们默认在任何网络情况下都进行更新
                                    UmengUpdateAgent.setUpdateAutoPopup(false); // 设置为手动弹出

                                    // 设置umeng更新回调
                                    UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                                        @Override
                                        public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                                            dismissLoadingDialog();
                                            // Any status other than the three handled here only
                                            // closes the dialog, with no message.
                                            switch (updateStatus) {
                                                case 0: // 有更新
                                                    UmengUpdateAgent.showUpdateDialog(UserManagerActivity.this, updateInfo);
                                                    break;
                                                case 1: // 无更新
                                                    showToast("您当前使用的已经是最新版本");
                                                    break;
                                                case 3:
                                                    showToast("请求超时，请重试");
                                                    break;
                                            }
                                        }
                                    });
                                    UmengUpdateAgent.forceUpdate(UserManagerActivity.this);
                                }
                            });
                            gong_linlayout = (LinearLayout) mOfflineLook.findViewById(R.id.gong_linlayout);
                            gong_linlayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // INVISIBLE keeps the about page in the frame beneath the
                                    // function view. Tapping the function view's image hides it
                                    // and shows the about page again, but that view stays in
                                    // fl_all until the next menu switch.
                                    mOfflineLook.setVisibility(View.INVISIBLE);
                                    final View functionView = LayoutInflater.from(mContext).inflate(R.layout.gongneng_item, null);
                                    ImageView gongneng_img = (ImageView) functionView.findViewById(R.id.gongneng_img);
                                    gongneng_img.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            functionView.setVisibility(View.GONE);
                                            mOfflineLook.setVisibility(View.VISIBLE);

                                        }
                                    });
                                    functionView.setVisibility(View.VISIBLE);
                                    fl_all.addView(functionView);
                                }
                            });
                            user_linlayout = (LinearLayout) mOfflineLook.findViewById(R.id.user_linlayout);
                            user_linlayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the layout is inflated here and no listeners are
                                    // attached to it. It stays on top in fl_all until the next
                                    // menu switch clears the frame.
                                    mOfflineLook.setVisibility(View.INVISIBLE);
                                    View feedbackView = LayoutInflater.from(mContext).inflate(R.layout.activity_user_feedbac, null);
                                    feedbackView.setVisibility(View.VISIBLE);
                                    fl_all.addView(feedbackView);
                                }
                            });
                        break;
                    default:
                        break;
                }

            }
        });

	}
    /**
     * Wires the add-user entry on the given page and then adds mMyAccount to fl_all. The parameter
     * is used for lookups and hiding, while the add always uses mMyAccount, which both callers
     * pass.
     */
    private void setMyAccount(View mAccount) {
		add_list = (ListView) mAccount.findViewById(R.id.add_list);
		LinearLayout ll_add_user = (LinearLayout) mAccount.findViewById(R.id.ll_add_user);
		ll_add_user.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// GONE takes the account page out of layout while the add-user form sits on top.
				// The form's close image reverses this.
				mAccount.setVisibility(View.GONE);
				final View addUserView = LayoutInflater.from(mContext).inflate(R.layout.add_user, null);
				ImageView add_userimg = (ImageView) addUserView.findViewById(R.id.add_userimg);
				add_userimg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mMyAccount.setVisibility(View.VISIBLE);
						addUserView.setVisibility(View.GONE);
					}
				});
				add_email_edit = (EditText) addUserView.findViewById(R.id.add_email_edit);
				add_pwd_edit = (EditText) addUserView.findViewById(R.id.add_pwd_edit);
				// The form is prefilled from the "test" preferences file, and an absent key gives
				// empty text.
				preferences = UserManagerActivity.this.getSharedPreferences("test", MODE_PRIVATE);
				if (preferences != null) {
					name = preferences.getString("name", "");
					pwd = preferences.getString("pwd", "");
					add_email_edit.setText(name);
					add_pwd_edit.setText(pwd);
				}
				button1 = (Button) addUserView.findViewById(R.id.button1);
				button1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The fields are read on the main thread before the worker starts, because
						// logBackThread posts name and pwd.
						name = add_email_edit.getText().toString();
						pwd = add_pwd_edit.getText().toString();
						logBackThread();
					}
				});
				addUserView.setVisibility(View.VISIBLE);
				// Each tap inflates a fresh form and adds it above the account page.
				fl_all.addView(addUserView);
			}
		});
		fl_all.addView(mMyAccount);
	}

	/**
	 * Binds the downloads list to the adapter built in onCreate and adds the page to fl_all. A row
	 * click looks for the folder in the download directory whose name equals the file name the
	 * download manager holds at that row's position.
	 */
	private void setAllianceAccount(View mAllianceAccount) {
		down_view_lv = (ListView) mAllianceAccount.findViewById(R.id.down_view_lv);
		down_view_lv.setAdapter(allianAccountAdapter);
		file = new File(FileUtils.getDownLoadDir());
		// The file list is taken once when the page is built; downloads that finish later are not
		// seen until it is rebuilt.
		final File[] listFiles = file.listFiles();
		down_view_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private String path;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				for (File file2 : listFiles) {
					// The lookup uses only position, so each pass of the loop compares the same
					// download entry against the next folder.
					final DownFileModel.DownInfo downloadInfo = downloadManager.getDownloadInfo(position);
					if (downloadInfo.getFile_name().equals(file2.getName())) {
						File[] mListFiles = file2.listFiles();
						// Sorting fixes the page order, for example a.html before b.html, so
						// mHtmlPath lists pages in name order.
						Arrays.sort(mListFiles);
						// Both fields are reset for each matching folder, so the count and list
						// never carry over from an earlier click.
						mHtmlPath.clear();
						mHtmlNum = 0;
						for (File mFile : mListFiles) {
							// Any name containing ".html" counts as a page; other files are
							// skipped.
							if (mFile.getName() != null && mFile.getName().contains(".html")) {
								path = mFile.getPath();
								mHtmlNum++;
								mHtmlPath.add(path);
							}
						}
						// With one page, path holds that single match and the page opens directly.
						// With zero or several pages, the multi-page overload gets the list and
						// the count; a folder holding index.html and p2.html gives mHtmlNum 2.
						if (mHtmlNum == 1 && mHtmlPath.size() == 1) {
							JumpActivity.startExhibitionActivity(UserManagerActivity.this, file2.getName(), path);
						} else {

							JumpActivity.startExhibitionActivity(UserManagerActivity.this, file2.getName(), mHtmlPath, mHtmlNum);
						}
					}
				}
			}
		});
		fl_all.addView(mAllianceAccount);
	}

	/**
	 * The Handler is created while the activity is constructed on the main thread, so the toast
	 * runs there even though logBackThread sends from a worker.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Message 291 shows info: the server's text for status "1" and "0", or "请求网络失败".
			if (msg.what == 291) {
				Toast.makeText(UserManagerActivity.this, info, Toast.LENGTH_SHORT).show();
			}
		}
	};

	Handler handler1 = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 273) {
				Toast.makeText(mContext, Info, Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Runs the login POST off the main thread, so name and pwd must already be set. The reply
	 * fills status and info, then message 291 makes handler show info.
	 */
	protected void logBackThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String response = HttpUtilsPost.httpClientPost("https://api.showroom.example/AppFileDownload/login", name, pwd, UserManagerActivity.this);
				JSONObject jsonObject;
				try {
					// A null or non-JSON response shows "请求网络失败".
					jsonObject = new JSONObject(response);
					status = jsonObject.optString("status");
					info = jsonObject.optString("info");
					// Both known statuses lead to the same toast. Any other status sends nothing,
					// so no message appears.
					if (status.equals("1")) {
						handler.sendEmptyMessage(291);
					} else if (status.equals("0")) {
						handler.sendEmptyMessage(291);
					}
				} catch (Exception e) {
					e.printStackTrace();
					info = "请求网络失败";
					handler.sendEmptyMessage(291);
				}
			};
		}).start();
	}

	/**
	 * Posts the fixed app_cate and version_num values through XHttpHelper and only logs the raw
	 * reply text. Failures are left to the default callback's handling.
	 */
	private void updateBackThread() {
		RequestParams params=new RequestParams();
		params.addBodyParameter("app_cate","3");
		params.addBodyParameter("version_num","2.0.0");
		new XHttpHelper("http://api.showroom.example/AppVersionInfo/getAppUpdateStatus", params, false, new XHttpRequestDefaultCallBack(){
			@Override
			public void onSuccess(ResponseInfo<String> stringResponseInfo) {
				super.onSuccess(stringResponseInfo);
				LogHelper.d("tag",stringResponseInfo.result);
			}
			@Override
			public void onFailure(HttpException e, String message) {
				super.onFailure(e, message);
			}
		});
	}

	/**
	 * Maps a version-check JSON reply onto EditionUpdateModel and keeps its data part in
	 * mUpdateData.
	 */
	private void parseData(String result) {
		editionUpdate = GsonUtil.json2Bean(result, EditionUpdateModel.class);
		mUpdateData = editionUpdate.data;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_my_back:
			finish();
			break;
		}
	}

	/**
	 * The action bar is hidden because the layout supplies its own back area, ll_my_back, which
	 * finishes the activity.
	 */
	@Override
	public void initJabActionBar() {
		jabHideActionBar();
	}

}
