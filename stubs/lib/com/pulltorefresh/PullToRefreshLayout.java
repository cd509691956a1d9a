// Stand-in for the pull-to-refresh library's PullToRefreshLayout: a header TextView above the grid, pulled down to refresh.
package com.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pulltorefresh.pullableview.PullableGridView;
import com.wz.R;

/**
 * Only a plain header TextView is shown, with no load-more footer below the content, unlike the
 * library.
 */
public class PullToRefreshLayout extends LinearLayout {
	public static final int SUCCEED = 0, FAIL = 1;

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		/**
		 * This stub has no pull-up gesture, so onLoadMore is never called; the library calls it
		 * when the content is pulled up at its bottom.
		 */
		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private final TextView header;
	private final int slop, threshold;
	private OnRefreshListener listener;
	private float downY;
	private boolean refreshing;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		slop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setVisibility(GONE);
		addView(header, LayoutParams.MATCH_PARENT, 0);
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		listener = refreshListener;
	}

	public void refreshFinish(int result) {
		header.setText(result == SUCCEED ? R.string.refresh_succeed : R.string.refresh_fail);
		postDelayed(() -> {
			refreshing = false;
			show(0, 0);
		}, 500);
	}

	private void show(int text, int height) {
		if (text != 0) header.setText(text);
		header.getLayoutParams().height = height;
		header.setVisibility(height > 0 ? VISIBLE : GONE);
		header.requestLayout();
	}

	private boolean atTop() {
		View content = getChildAt(getChildCount() - 1);
		return !(content instanceof PullableGridView) || ((PullableGridView) content).canPullDown();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
		return event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && event.getY() - downY > slop && atTop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pulled = (int) (event.getY() - downY) / 2;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!refreshing && atTop()) show(pulled > threshold ? R.string.release_to_refresh : R.string.pull_to_refresh, Math.max(pulled, 0));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (refreshing) break;
			if (header.getVisibility() == VISIBLE && header.getLayoutParams().height > threshold) {
				refreshing = true;
				show(R.string.refreshing, threshold);
				if (listener != null) listener.onRefresh(this);
			} else {
				show(0, 0);
			}
		}
		return true;
	}
}
