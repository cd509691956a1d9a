/*
 * Resolves the launch intent for package com.wz, starts FirstActivity from it, and taps the bottom
 * buttons in turn. After each tap it checks the pager's page and the tab icons. The selected tab's
 * icon uses the drawable with suffix 1; the home icon goes back to the plain one once another tab
 * is chosen.
 */
package com.wz.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.wz.R;
import com.wz.StubTest;
import com.wz.view.CustomViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens FirstActivity on the home tab; the bottom buttons switch page and icon. */
public class FirstActivityTest extends StubTest {
	@Test
	public void launcherOpensHomeAndTabsSwitch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.wz");
		assertEquals(FirstActivity.class.getName(), launch.getComponent().getClassName());
		FirstActivity activity = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
		CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.homeVPager);
		// Page indices are 0 home, 1 download and 2 mine, reached by fl_down and fl_my.
		assertEquals(0, pager.getCurrentItem());
		assertIcon(activity, R.id.iv_home, R.drawable.home1);

		activity.findViewById(R.id.fl_down).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertIcon(activity, R.id.iv_down, R.drawable.download1);
		assertIcon(activity, R.id.iv_home, R.drawable.home);

		activity.findViewById(R.id.fl_my).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertIcon(activity, R.id.iv_my, R.drawable.mine1);
	}

	/**
	 * Compares the resource id that Robolectric's shadow recorded for the background drawable, so
	 * the check is by id, not by pixels.
	 */
	private static void assertIcon(FirstActivity activity, int view, int drawable) {
		ImageView icon = (ImageView) activity.findViewById(view);
		assertEquals(drawable, shadowOf(icon.getBackground()).getCreatedFromResId());
	}
}
