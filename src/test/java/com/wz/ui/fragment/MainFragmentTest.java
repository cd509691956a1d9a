package com.wz.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.pulltorefresh.PullToRefreshLayout;
import com.wz.R;
import com.wz.StubTest;
import com.wz.model.ContentListModel;
import com.wz.ui.activity.FirstActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home grid loads, caches and refreshes the alliance list, and the category popup filters it. */
public class MainFragmentTest extends StubTest {
	/**
	 * The list's JSON is cached in the wz_data preferences under this URL as key.
	 */
	static final String URL = "http://api.alliance.example/AppOfflineAlliance1/getAllianceList";
	static final List<String> ALL = Arrays.asList("华美家具", "明亮灯饰", "木艺家居");
	/**
	 * One exhibitor the server never sends, so seeing it proves the cache was shown.
	 */
	static final String STALE = "{\"status\":1,\"info\":\"ok\",\"data\":{\"cate\":[],\"list\":[{\"id\":\"9\",\"name\":\"旧展商\",\"cate_id\":\"1\"}]}}";

	/** A first start shows and caches the server's list with pictures; a pull re-fetches a stale cache. */
	@Test
	public void firstStartLoadsAndPullRefetches() throws Exception {
		FirstActivity activity = startHome();
		GridView grid = (GridView) activity.findViewById(R.id.gv_fragment_main);
		SharedPreferences cache = prefs();
		assertTrue(cache.getString(URL, "").contains("明亮灯饰"));
		ImageView pic = (ImageView) grid.getChildAt(0).findViewById(R.id.iv_gridview);
		// the cell shows the bitmap ImageLoader decoded from the server's picture
		await(() -> pic.getDrawable() instanceof BitmapDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(
				"http://api.showroom.example/pic/1.png", ImageLoader.getInstance().getMemoryCache())
				.contains(((BitmapDrawable) pic.getDrawable()).getBitmap()));

		cache.edit().putString(URL, STALE).commit();
		PullToRefreshLayout pull = (PullToRefreshLayout) activity.findViewById(R.id.pull_refresh);
		// This is a 200 dp drag. The stub layout halves it to a 100 dp pull, which is over its 60
		// dp threshold, so the release refreshes.
		float y = 10, x = pull.getWidth() / 2f, dy = 200 * activity.getResources().getDisplayMetrics().density;
		touch(pull, MotionEvent.ACTION_DOWN, x, y);
		// The first move is taken by onInterceptTouchEvent and never reaches onTouchEvent. The
		// second one sizes the header, so both are needed.
		touch(pull, MotionEvent.ACTION_MOVE, x, y + dy);
		touch(pull, MotionEvent.ACTION_MOVE, x, y + dy);
		touch(pull, MotionEvent.ACTION_UP, x, y + dy);
		// Right after the release the grid still shows the cache, before the answer comes.
		assertEquals("旧展商", ((ContentListModel) grid.getAdapter().getItem(0)).getName());
		// The answer then replaces both the cache and the grid.
		await(() -> !cache.getString(URL, "").equals(STALE) && names(grid).equals(ALL));
	}

	/** A start with a cached list shows it at once, and the server's answer then replaces it. */
	@Test
	public void cachedListShownUntilAnswer() throws Exception {
		SharedPreferences cache = prefs();
		cache.edit().putString(URL, STALE).commit();
		ActivityController<FirstActivity> start = Robolectric.buildActivity(FirstActivity.class);
		List<String> before = new ArrayList<>();
		// the answer overwrites the cache just before it is parsed: record what the grid holds then
		SharedPreferences.OnSharedPreferenceChangeListener answer = (p, key) -> {
			GridView grid = (GridView) start.get().findViewById(R.id.gv_fragment_main);
			for (int i = 0; i < grid.getAdapter().getCount(); i++) {
				before.add(((ContentListModel) grid.getAdapter().getItem(i)).getName());
			}
		};
		// Registered before setup, so the first write of the answer is seen.
		cache.registerOnSharedPreferenceChangeListener(answer);
		GridView grid = (GridView) start.setup().get().findViewById(R.id.gv_fragment_main);
		await(() -> names(grid).equals(ALL));
		// Exactly one entry, the stale one: the grid held only the cached list when the answer
		// came.
		assertEquals(Arrays.asList("旧展商"), before);
		cache.unregisterOnSharedPreferenceChangeListener(answer);
	}

	/** The popup lists all categories; a row filters the grid (and its taps), row 0 shows all again. */
	@Test
	public void categoryPopupFiltersGrid() throws Exception {
		FirstActivity activity = startHome();
		GridView grid = (GridView) activity.findViewById(R.id.gv_fragment_main);
		TextView title = (TextView) activity.findViewById(R.id.title);
		activity.findViewById(R.id.left_pop).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView rows = (ListView) popup.getContentView().findViewById(R.id.lv_list);
		// Lets the popup's rows be laid out before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("所有分类", "家具", "灯饰"), texts(rows, R.id.tv_item_name));

		// Row 2 is 灯饰. Row 0 is 所有分类, meaning all.
		rows.performItemClick(null, 2, 2);
		assertEquals(Arrays.asList("明亮灯饰"), names(grid));
		assertEquals("灯饰", title.getText().toString());
		assertTrue(!popup.isShowing());
		// Taps follow the filtered list, so position 0 is now exhibitor "2".
		grid.performItemClick(null, 0, 0);
		assertEquals("2", shadowOf(activity).getNextStartedActivity().getStringExtra("netUrl"));

		activity.findViewById(R.id.left_pop).performClick();
		assertTrue(popup.isShowing());
		rows.performItemClick(null, 1, 1);
		assertEquals(Arrays.asList("华美家具", "木艺家居"), names(grid));
		rows.performItemClick(null, 0, 0);
		assertEquals(ALL, names(grid));
		// Row 0 also puts the title back to 离线联盟.
		assertEquals("离线联盟", title.getText().toString());
	}

	/** Starts FirstActivity with nothing cached and waits until the home grid shows the server's list. */
	public static FirstActivity startHome() throws InterruptedException {
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.gv_fragment_main);
		await(() -> names(grid).equals(ALL));
		return activity;
	}

	/** The names the grid's cells show, after a layout pass. */
	public static List<String> names(GridView grid) {
		// Runs pending layout, so the cells match the adapter.
		shadowOf(Looper.getMainLooper()).idle();
		return texts(grid, R.id.tv_title_name);
	}

	static List<String> texts(android.view.ViewGroup list, int id) {
		List<String> out = new ArrayList<>();
		// Reads only the cells that are laid out, so every name must fit on screen.
		for (int i = 0; i < list.getChildCount(); i++) {
			out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
		}
		return out;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("wz_data", Context.MODE_PRIVATE);
	}

	public static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}
}
