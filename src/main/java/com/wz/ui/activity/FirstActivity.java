/*
 * The main screen after launch. It hosts three fragments (main, download, my) in a CustomViewPager
 * at indexes 0, 1 and 2, in the order they are added to mFragments. Swiping is disabled, so pages
 * change only through the three bottom buttons. The selected tab's icon is highlighted by first
 * resetting all three icons and then setting one. Login extras from the intent decide whether the
 * screen opens on page 2.
 */
package com.wz.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wz.R;
import com.wz.app.AppApplication;
import com.wz.ui.fragment.DownFragment;
import com.wz.ui.fragment.MainFragment;
import com.wz.ui.fragment.MyFragment;
import com.wz.utils.ToastUtil;
import com.wz.view.CustomViewPager;
import com.wz.view.LazyViewPager;

import java.util.ArrayList;

/**
 * 主要的activity（app启动后的界面）
 * 
 */
public class FirstActivity extends FragmentActivity implements View.OnClickListener {

	private Context mContext ;
	private FrameLayout fl_main, fl_down, fl_my;
	private ImageView iv_home, iv_down, iv_my;
	private CustomViewPager mPager;
	private MainFragment mainFragment;
	private MyFragment myFragment;
	private DownFragment downFragment;
	private HomeFrgPagerAdapter homeFrgPagerAdapter;
	private FragmentTransaction transaction;

	/**
	 * The order in which fragments are added here sets the page indexes used by onClick and
	 * setPageIndex.
	 */
	public ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
	/**
	 * Filled from the intent in initFragment. When user_id, user_name and user_pic are all
	 * present, onCreate opens page 2.
	 */
	private String loginUser_id ;
	private String loginName ;
	private String loginUser_pic ;
	private String out_account;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_first);
		mContext = this;
		// The image loader is set up before any view or fragment is created.
		AppApplication.initImageLoader(mContext);
		// initView must run before initViewPager, because setPageIndex uses the icon views.
		// initFragment must also run before it, because it builds the list for the adapter and
		// reads the login extras checked below.
		initView();
		initFragment();
		initViewPager();
		// Only the page changes here. The highlighted icon was set by setPageIndex(0) inside
		// initViewPager.
		if (loginUser_id !=null && loginName !=null && loginUser_pic != null) {
			mPager.setCurrentItem(2);
		}
	}

	private void initView() {
		fl_main = (FrameLayout) findViewById(R.id.fl_main);
		fl_down = (FrameLayout) findViewById(R.id.fl_down);
		fl_my = (FrameLayout) findViewById(R.id.fl_my);

		iv_home = (ImageView) findViewById(R.id.iv_home);
		iv_down = (ImageView) findViewById(R.id.iv_down);
		iv_my = (ImageView) findViewById(R.id.iv_my);

		fl_main.setOnClickListener(this);
		fl_down.setOnClickListener(this);
		fl_my.setOnClickListener(this);
	}

	private void initFragment() {
		mainFragment = new MainFragment();
		mFragments.add(mainFragment);
		downFragment = new DownFragment();
		mFragments.add(downFragment);

		loginUser_id = getIntent().getStringExtra("user_id");
		loginName = getIntent().getStringExtra("user_name");
		loginUser_pic = getIntent().getStringExtra("user_pic");
		out_account = getIntent().getStringExtra("out_account");

		myFragment = new MyFragment();
		mFragments.add(myFragment);

	}

	private void initViewPager() {
		mPager = (CustomViewPager) findViewById(R.id.homeVPager);
		// With paging off, users cannot swipe, so the bottom buttons are the only way to change
		// page.
		mPager.setPagingEnabled(false);
		// Keeps one page on each side alive, which for three pages means every page is next to the
		// shown one at some time.
		mPager.setOffscreenPageLimit(1);
		homeFrgPagerAdapter = new HomeFrgPagerAdapter(
				getSupportFragmentManager(), mFragments);
		mPager.setAdapter(homeFrgPagerAdapter);
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Highlights the home icon to match the starting page 0.
		setPageIndex(0);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.fl_main:

			// Each button resets all icons, moves the pager and then highlights its own icon,
			// which is the same effect as setPageIndex.
			initBottomButtonBg();
			mPager.setCurrentItem(0);
			iv_home.setBackgroundResource(R.drawable.home1);

			break;
		case R.id.fl_down:

			initBottomButtonBg();
			mPager.setCurrentItem(1);
			iv_down.setBackgroundResource(R.drawable.download1);

			break;
		case R.id.fl_my:

			initBottomButtonBg();
			mPager.setCurrentItem(2);
			iv_my.setBackgroundResource(R.drawable.mine1);

			break;
		}
	}

	/**
	 * An index outside 0–2 leaves all three icons unselected.
	 */
	private void setPageIndex(int index) {
		initBottomButtonBg();
		switch (index) {
		case 0:
			iv_home.setBackgroundResource(R.drawable.home1);
			break;
		case 1:
			iv_down.setBackgroundResource(R.drawable.download1);
			break;
		case 2:
			iv_my.setBackgroundResource(R.drawable.mine1);
			break;
		default:
			break;
		}
	}

	private void initBottomButtonBg() {
		iv_home.setBackgroundResource(R.drawable.home);
		iv_down.setBackgroundResource(R.drawable.download);
		iv_my.setBackgroundResource(R.drawable.mine);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 主页fragment的viewpager adapter 控制加载fragment
	 * 
	 */
	public class HomeFrgPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The two-argument constructor replaces this list with the caller's list, so the adapter
		 * shares mFragments. The one-argument constructor leaves it empty, which gives zero pages.
		 */
		private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

		public HomeFrgPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public HomeFrgPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragment) {
			super(fm);
			this.mFragments = fragment;
		}

		public ArrayList<Fragment> getmFragments() {
			return mFragments;
		}

		public void setmFragments(ArrayList<Fragment> mFragments) {
			this.mFragments = mFragments;
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// A null entry only shows a toast, and null is still returned to the pager.
			Fragment f = mFragments.get(position);
			if (f == null) {
				ToastUtil.showToast(mContext, "getItem = null");
			}
			return mFragments.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * super is not called, so fragments that leave the offscreen range stay attached rather
		 * than being removed.
		 */
		@Override
		public void destroyItem(android.view.ViewGroup container, int position,
				Object object) {
		}
	}

	public class MyOnPageChangeListener implements
			LazyViewPager.OnPageChangeListener {

		/**
		 * Keeps the bottom icons in step with the shown page. Positions above 2 leave the icons
		 * unchanged.
		 */
		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				setPageIndex(0);
				break;
			case 1:
				setPageIndex(1);
				break;
			case 2:
				setPageIndex(2);
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}
}
