/*
 * Lets the user switch between, delete and log out of stored accounts. Each stored LoginData row
 * carries a tab flag: "0" marks the current account (its avatar is shown, and its list row shows
 * now_login), while "1" marks the others. The account list comes from the "infos" intent extra and
 * is shared with AccountAdapter. Every switch, delete or quit rewrites the rows through Dao, and
 * deleting or quitting the current account promotes another one to "0" before the screen closes.
 */
package com.wz.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wz.R;
import com.wz.app.AppApplication;
import com.wz.base.JBaseActivity;
import com.wz.db.Dao;
import com.wz.jump.JumpActivity;
import com.wz.model.LoginInfo;
import com.wz.utils.LogHelper;
import com.wz.view.CustomSwipeListView;
import com.wz.view.SwipeItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 账号管理activity
 * 
 */
public class AccountManagementActivity extends JBaseActivity implements
		View.OnClickListener {

	private Context mContext;

	private ImageView iv_exhibition;
	private LinearLayout ll_back_account;
	private TextView tv_add_account;
	private CustomSwipeListView lv_account;
	private Button btn_quit;
	private TextView edit_tv;

	private AccountAdapter mAccountAdapter;

	/**
	 * The same list object is handed to the adapter, so changes made here appear after
	 * notifyDataSetChanged.
	 */
	private ArrayList<LoginInfo.LoginData> mLoginDatas;
	/**
	 * Rows read from the database at creation time, used only to find the current account's
	 * avatar.
	 */
	private List<LoginInfo.LoginData> infos;

	private Dao dao;

	private String user_pic;
	private String user_id;
	/**
	 * First taken from the extras, then replaced by the tapped account's email, so quitting
	 * deletes whichever account was selected last.
	 */
	private String email;
	private String name;

	private boolean isEdit = false;
	private int tab = 1;

	/**
	 * Rebuilt on each item tap: cleared first, then refilled with every row after its flag is
	 * rewritten.
	 */
	private ArrayList<LoginInfo.LoginData> loginDatas = new ArrayList<LoginInfo.LoginData>();
	/**
	 * Accounts flagged "1" that remain after a quit or a delete of the current account. The first
	 * of them becomes the new current account.
	 */
	private ArrayList<LoginInfo.LoginData> outLoginDatas = new ArrayList<LoginInfo.LoginData>();

	@Override
	public void initJabActionBar() {
		jabHideActionBar();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_management);
		mContext = this;

		dao = new Dao(mContext);
		// Read before initData, which scans these rows for the avatar to show.
		infos = dao.getInfos();

		Bundle bundle = getIntent().getExtras();
		// The "infos" extra must be an ArrayList of LoginData, because the unchecked cast is only
		// checked when elements are read.
		mLoginDatas = (ArrayList<LoginInfo.LoginData>) bundle
				.getSerializable("infos");
		user_id = bundle.getString("login_uesr_id");
		user_pic = bundle.getString("login_uesr_pic");
		email = bundle.getString("login_uesr_email");
		name = bundle.getString("login_uesr_name");

		initView();
		initData();
	}

	private void initView() {
		ll_back_account = (LinearLayout) findViewById(R.id.ll_back_account);
		ll_back_account.setOnClickListener(this);
		tv_add_account = (TextView) findViewById(R.id.tv_add_account);
		tv_add_account.setOnClickListener(this);
		btn_quit = (Button) findViewById(R.id.btn_quit);
		btn_quit.setOnClickListener(this);
		iv_exhibition = (ImageView) findViewById(R.id.iv_exhibition);
		lv_account = (CustomSwipeListView) findViewById(R.id.lv_account);
		iv_exhibition.setOnClickListener(this);
	}

	private void initData() {
		for (LoginInfo.LoginData info : infos) {
			if (info.getTab().equals("0")) {
				// 加载图片
				ImageLoader.getInstance().displayImage(info.getUser_z(),
						iv_exhibition, AppApplication.options);
			}
		}
		// The adapter is built once. A later call only refreshes it before it is attached again.
		if (mAccountAdapter == null) {
			mAccountAdapter = new AccountAdapter(this, mContext, mLoginDatas,
					user_pic);
		} else {
			mAccountAdapter.notifyDataSetChanged();
		}
		lv_account.setAdapter(mAccountAdapter);
		// Tapping a row makes it the current account. Every row is deleted and saved again, with
		// "0" when its user_id matches the tapped row and "1" otherwise. For example, tapping B in
		// A, B, C leaves A "1", B "0" and C "1".
		lv_account.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				loginDatas.clear();
				LoginInfo.LoginData loginData = mLoginDatas.get(position);
				// Recorded so that the quit button later removes this newly selected account.
				email = loginData.getEmail();
				for (int i = 0; i < mLoginDatas.size(); i++) {
					if (loginData.getUser_id().equals(
							mLoginDatas.get(i).getUser_id())) {
						dao.deleteLogin(mLoginDatas.get(i).getUser_id());
						mLoginDatas.get(i).setTab("0");
						dao.saveInfos(mLoginDatas.get(i));
					} else {
						dao.deleteLogin(mLoginDatas.get(i).getUser_id());
						mLoginDatas.get(i).setTab("1");
						dao.saveInfos(mLoginDatas.get(i));
					}
					loginDatas.add(mLoginDatas.get(i));
				}
				// The tapped row always ends with "0", so this loop shows its avatar.
				for (LoginInfo.LoginData info : loginDatas) {
					if (info.getTab().equals("0")) {
						// 加载图片
						ImageLoader.getInstance().displayImage(
								loginData.getUser_z(), iv_exhibition,
								AppApplication.options);
					}
				}
				
				LogHelper.d("tag", loginData.toString());
				
				// Refreshes the list so the now_login marker moves to the new current row.
				mAccountAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back_account:
			finish();
			break;
		case R.id.tv_add_account:
			// The login screen opens and this screen closes, so returning does not come back here.
			JumpActivity.startLoginActivity(this);
			finish();
			break;
		case R.id.iv_exhibition:

			// Opens the exhibition screen once for each row flagged "0", which is once when
			// exactly one account is current.
			for (LoginInfo.LoginData info : mLoginDatas) {
				if (info.getTab().equals("0")) {
					JumpActivity.startExhibitionActivity(this,
							info.getUser_id(), info.getName(),
							info.getUser_z(), "0");
				}
			}
			break;
		case R.id.btn_quit:
			// Cleared so accounts from an earlier pass are not counted twice.
			outLoginDatas.clear();
			dao.delete(this.email);

			List<LoginInfo.LoginData> infos = dao.getInfos();
			if (infos != null) {
				for (LoginInfo.LoginData info : infos) {
					if (info.getTab().equals("1")) {
						outLoginDatas.add(info);
					}
				}
				// Each pass deletes row i and saves it again, but only element 0 has its flag set
				// to "0". With [X, Y]: X is saved as "0", then Y is saved still flagged "1", so X
				// becomes the current account.
				for (int i = 0; i < outLoginDatas.size(); i++) {
					dao.delete(outLoginDatas.get(i).getEmail());
					LoginInfo.LoginData loginData = outLoginDatas.get(0);
					loginData.setTab("0");
					ImageLoader.getInstance().displayImage(loginData.getUser_z(),
							iv_exhibition, AppApplication.options);
					dao.saveInfos(outLoginDatas.get(i));
				}
				mAccountAdapter.setItemList(outLoginDatas);
				mAccountAdapter.notifyDataSetChanged();
				finish();
			} else {
				finish();
			}
			// finish() does not return early, so the database is closed in both branches.
			dao.closeDb();
			break;
		}
	}

	/**
	 * An inner class, so its delete handler uses the activity's dao, outLoginDatas, iv_exhibition
	 * and mAccountAdapter directly.
	 */
	public class AccountAdapter extends BaseAdapter {

		private List<LoginInfo.LoginData> itemDatas;
		private Activity mActivity;
		private Context mContext;
		private LayoutInflater mInflater;
		private boolean editMode;
		private String user_pic;
		/**
		 * The row that is currently swiped open. Opening a different row shrinks this one, so at
		 * most one row stays open.
		 */
		private SwipeItemView mLastSlideViewWithStatusOn;

		/**
		 * Replaces the list reference itself, so after this call the adapter no longer shares
		 * mLoginDatas.
		 */
		public void setItemList(ArrayList<LoginInfo.LoginData> inData) {

			this.itemDatas = inData;
			notifyDataSetChanged();
		}

		public AccountAdapter(Activity activity, Context context,
				List<LoginInfo.LoginData> items, String user_pic) {
			this.itemDatas = items;
			mActivity = activity;
			this.user_pic = user_pic;
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		public void setEditMode(boolean editMode) {
			this.editMode = editMode;
		}

		@Override
		public int getCount() {
			return itemDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return itemDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Final so the delete listener below can capture this row.
			final LoginInfo.LoginData loginData = itemDatas.get(position);

			// Recycled views are always SwipeItemView, because this method only ever returns that
			// type.
			SwipeItemView slideView = (SwipeItemView) convertView;
			ItemHolder holder;
			if (slideView == null) {
				View itemView = mInflater.inflate(R.layout.adapter_account,
						null);

				slideView = new SwipeItemView(mContext);
				slideView.setContentView(itemView);

				holder = new ItemHolder(slideView);
				slideView
						.setOnSlideListener(new SwipeItemView.OnSlideListener() {

							@Override
							public void onSlide(View view, int status) {

								if (mLastSlideViewWithStatusOn != null
										&& mLastSlideViewWithStatusOn != view) {
									mLastSlideViewWithStatusOn.shrink();
								}

								// status 2: the item has been slid open
								if (status == 2) {
									mLastSlideViewWithStatusOn = (SwipeItemView) view;
								}
							}
						});

				slideView.setTag(holder);
			} else {
				holder = (ItemHolder) slideView.getTag();
			}
			// Any row left open from an earlier swipe is shrunk whenever a row is bound.
			if (CustomSwipeListView.mFocusedItemView != null) {
				CustomSwipeListView.mFocusedItemView.shrink();
			}
			holder.account_content.setText(loginData.getEmail());

			// A new listener is set on every bind, so it captures this bind's position and row
			// rather than those of a recycled view.
			holder.deleteHolder.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Removes the row from the shown list first, then removes the stored record by
					// email.
					itemDatas.remove(position);
					dao.delete(loginData.getEmail());

					// If the deleted row was the current account, the next account flagged "1" is
					// promoted the same way as on quit, and the screen then closes. outLoginDatas
					// is not cleared here, so rows already collected stay in it.
					if (loginData.getTab().equals("0")) {

						List<LoginInfo.LoginData> infos = dao.getInfos();

						if (infos != null) {
							for (LoginInfo.LoginData info : infos) {
								if (info.getTab().equals("1")) {
									outLoginDatas.add(info);
								}
							}
							for (int i = 0; i < outLoginDatas.size(); i++) {

								dao.delete(outLoginDatas.get(i).getEmail());
								LoginInfo.LoginData loginData = outLoginDatas
										.get(0);
								loginData.setTab("0");
								ImageLoader.getInstance().displayImage(loginData.getUser_z(),
										iv_exhibition, AppApplication.options);
								dao.saveInfos(outLoginDatas.get(i));
							}
							mAccountAdapter.setItemList(outLoginDatas);
							finish();
						} else {
							finish();
						}
					}
					// With no accounts left, the screen closes.
					if (itemDatas.size() == 0) {
						finish();
					}
					mAccountAdapter.notifyDataSetChanged();
				}
			});

			// A flag other than "0" or "1" leaves the visibility that the recycled view already
			// had.
			if (loginData.getTab().equals("0")) {
				holder.now_login.setVisibility(View.VISIBLE);
			} else if (loginData.getTab().equals("1")) {
				holder.now_login.setVisibility(View.GONE);
			}

			return slideView;
		}

		/**
		 * Caches the row's child views, found inside the swipe wrapper, so they are looked up once
		 * per created view.
		 */
		private class ItemHolder {
			public TextView account_content;
			public ImageView now_login;
			public ViewGroup deleteHolder;

			ItemHolder(View view) {
				account_content = (TextView) view
						.findViewById(R.id.account_content);
				now_login = (ImageView) view.findViewById(R.id.now_login);
				deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
			}
		}
	}

}
