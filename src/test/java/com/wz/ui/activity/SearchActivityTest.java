/*
 * Opens SearchActivity from the home screen's right_search button. Each search sets et_search and
 * fires the search editor action. Results are read from the grid with MainFragmentTest.names. The
 * order of searches matters: the first empty search runs before any results exist, and the second
 * follows a match, so it must keep the last results. A tap on the single match must start
 * ExhibitionActivity with that exhibitor's extras.
 */
package com.wz.ui.activity;

import static com.wz.ui.fragment.MainFragmentTest.names;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.wz.R;
import com.wz.StubTest;
import com.wz.ui.fragment.MainFragmentTest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The button right_search opens SearchActivity, which filters the home list by name and opens a result. */
public class SearchActivityTest extends StubTest {
	/** Matches, an empty search (no-match text at first, else the last results), no match, tap on a result. */
	@Test
	public void searchFiltersAndOpensExhibition() throws Exception {
		FirstActivity home = MainFragmentTest.startHome();
		home.findViewById(R.id.right_search).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
		GridView grid = (GridView) search.findViewById(R.id.search_gv_main);
		View none = search.findViewById(R.id.search_layout);
		TextView message = (TextView) search.findViewById(R.id.tv_seachtext);

		// With no earlier results, an empty search shows the no-match layout.
		search(search, "");
		assertEquals(View.VISIBLE, none.getVisibility());
		assertTrue(message.getText().toString().contains("没有搜到"));

		search(search, "家");
		assertEquals(View.GONE, none.getVisibility());
		assertEquals(Arrays.asList("华美家具", "木艺家居"), names(grid));
		// An empty search after "家" keeps both earlier results instead of clearing the grid.
		search(search, "");
		assertEquals(Arrays.asList("华美家具", "木艺家居"), names(grid));

		search(search, "木艺");
		assertEquals(Arrays.asList("木艺家居"), names(grid));
		// The tapped result's intent carries the exhibitor id as netUrl, its name and picture, and
		// marker "1".
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent exhibition = shadowOf(search).getNextStartedActivity();
		assertEquals(ExhibitionActivity.class.getName(), exhibition.getComponent().getClassName());
		assertEquals("3", exhibition.getStringExtra("netUrl"));
		assertEquals("木艺家居", exhibition.getStringExtra("name"));
		assertEquals("http://api.showroom.example/pic/3.png", exhibition.getStringExtra("pic"));
		assertEquals("1", exhibition.getStringExtra("marker"));

		// A name with no match shows the no-match layout, hides search_refresh_view and puts the
		// searched text into the message.
		search(search, "宜家");
		assertEquals(View.VISIBLE, none.getVisibility());
		assertEquals(View.GONE, search.findViewById(R.id.search_refresh_view).getVisibility());
		assertTrue(message.getText().toString().contains("没有搜到") && message.getText().toString().contains("宜家"));
	}

	/**
	 * onEditorAction with IME_ACTION_SEARCH plays the part of the keyboard's search key, which
	 * triggers the search.
	 */
	private static void search(SearchActivity activity, String text) {
		EditText field = (EditText) activity.findViewById(R.id.et_search);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}
}
