package com.wz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.wz.R;
import com.wz.StubTest;
import com.wz.ui.fragment.MainFragmentTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** A tap on the home grid opens ExhibitionActivity, which titles the page and loads the exhibitor's url. */
public class ExhibitionPageTest extends StubTest {
	/** After its 600 ms delay the page shows the tapped exhibitor's name and loads its url. */
	@Test
	public void gridTapOpensExhibitionPage() throws Exception {
		FirstActivity home = MainFragmentTest.startHome();
		GridView grid = (GridView) home.findViewById(R.id.gv_fragment_main);
		// Grid position 1 is 明亮灯饰, id 2, so its url ends in /2.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent open = shadowOf(home).getNextStartedActivity();
		assertEquals(ExhibitionActivity.class.getName(), open.getComponent().getClassName());

		ExhibitionActivity page = Robolectric.buildActivity(ExhibitionActivity.class, open).setup().get();
		TextView title = (TextView) page.findViewById(R.id.tv_title);
		// the WebView waits outside the layout (a loading view stands in) until its page has loaded
		WebView web = ReflectionHelpers.getField(page, "show_netUrl");
		// Before loading, the layout holds a loading view instead of the WebView.
		assertNull(page.findViewById(R.id.webview));
		// Title and url are set only once the 600 ms delay has passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals("明亮灯饰", title.getText().toString());
		assertEquals("http://www.showroom.example/2", shadowOf(web).getLastLoadedUrl());
		// Progress 100 swaps the WebView into the layout in place of the loading view.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertSame(web, page.findViewById(R.id.webview));
	}
}
