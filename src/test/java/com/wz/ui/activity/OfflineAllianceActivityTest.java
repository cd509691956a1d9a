/*
 * Seeds one kept alliance entry and reaches OfflineAllianceActivity through
 * UserManagerActivityTest's row 2. It waits until the grid shows three entries, which the Dao must
 * hold as well, with the seeded entry still first. A tap on position 2 must start
 * ExhibitionActivity with that entry's id, its name and marker "1".
 */
package com.wz.ui.activity;

import static com.wz.ui.fragment.MyFragmentTest.next;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.wz.R;
import com.wz.StubTest;
import com.wz.db.Dao;
import com.wz.jump.JumpParameter;
import com.wz.model.ContentListModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The on-site tour OfflineAllianceActivity. */
public class OfflineAllianceActivityTest extends StubTest {
	/** Settings row 2 shows the kept entries, stores the new ones of the list, and a tap opens the exhibition (marker "1"). */
	@Test
	public void keptEntriesRefreshAndOpen() throws Exception {
		Dao dao = new Dao(RuntimeEnvironment.getApplication());
		dao.saveAllianceInfos(new ContentListModel("3", "木艺家居", "http://api.showroom.example/pic/3.png", "1"));
		UserManagerActivity settings = UserManagerActivityTest.open();
		UserManagerActivityTest.row(settings, 2);
		OfflineAllianceActivity a = next(settings, OfflineAllianceActivity.class);
		GridView grid = a.findViewById(R.id.gv_main);
		// The list arrives from the server off the main thread, so the count is awaited rather
		// than read at once.
		await(() -> grid.getAdapter().getCount() == 3);
		assertEquals(3, dao.getAllianceInfos().size());
		assertEquals("木艺家居", dao.getAllianceInfos().get(0).getName());

		// Position 2 is 明亮灯饰, id "2"; the seeded 木艺家居 stays at position 0.
		grid.performItemClick(null, 2, 2);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(ExhibitionActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("2", open.getStringExtra(JumpParameter.ID));
		assertEquals("明亮灯饰", open.getStringExtra(JumpParameter.NAME));
		assertEquals("1", open.getStringExtra(JumpParameter.MARKER));
	}
}
