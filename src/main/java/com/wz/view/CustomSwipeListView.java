package com.wz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A list of SwipeItemView rows: the row under the finger gets the touch events, and while it is
 * dragged sideways the list neither scrolls nor clicks.
 */
public class CustomSwipeListView extends ListView {
	/** The row touched last. */
	public static SwipeItemView mFocusedItemView;

	public CustomSwipeListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View child = getChildAt(pointToPosition((int) ev.getX(), (int) ev.getY()) - getFirstVisiblePosition());
			mFocusedItemView = child instanceof SwipeItemView ? (SwipeItemView) child : null;
		}
		if (mFocusedItemView != null && mFocusedItemView.onListTouch(ev)) {
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.onTouchEvent(ev);
	}
}
