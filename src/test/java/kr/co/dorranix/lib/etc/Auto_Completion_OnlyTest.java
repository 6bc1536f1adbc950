/*
 * Checks the autocomplete screen against rows the hub downloads, so each test first runs Hub.start
 * and Hub.download to fill the local data. The j_cate extra sets the mode: with
 * on_btn_ac_this_place a pick returns to the caller and is saved in preferences, while with
 * m_w_car the screen stays open after setup.
 */
package kr.co.dorranix.lib.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.dorranix.Hub;
import kr.co.dorranix.commonlibcjs02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Auto_Completion_OnlyTest {

	/** After the hub's download, the search screen offers the downloaded rows; a pick returns and keeps the place. */
	@Test
	public void pick_returnsTheDownloadedRow() throws Exception {
		Hub.download(Hub.start());
		Auto_Completion_Only search = Robolectric.buildActivity(Auto_Completion_Only.class,
				new Intent().putExtra("j_cate", "on_btn_ac_this_place")).setup().get();
		search.myAutoComplete.setText("포터");
		// Of the downloaded rows only one contains 포터.
		assertEquals(1, search.myAdapter.getCount());
		View row = search.myAdapter.getView(0, null, (ViewGroup) search.myAutoComplete.getParent());
		assertEquals("포터2 - 화물차 - 현대", ((TextView) row.findViewById(R.id.tv_01)).getText().toString());

		// The listener is called directly with the row at position 0; the screen finishes, its
		// result echoes j_cate as aty_cate, and the row's name and latitude are kept in
		// preferences under ac_p03 and ac_latitude.
		search.myAutoComplete.getOnItemClickListener().onItemClick(null, row, 0, 0);
		assertTrue(search.isFinishing());
		assertEquals("on_btn_ac_this_place", shadowOf(search).getResultIntent().getStringExtra("aty_cate"));
		assertEquals("포터2", search.MyCtx.utils.Get_Pref("ac_p03"));
		assertEquals("37.5441", search.MyCtx.utils.Get_Pref("ac_latitude"));
	}

	/** Opened for a car, the screen stays and its car field offers the downloaded rows. */
	@Test
	public void carSearch_whenOpenedForACar_offersTheRows() throws Exception {
		Hub.download(Hub.start());
		Auto_Completion_Only search = Robolectric.buildActivity(Auto_Completion_Only.class,
				new Intent().putExtra("j_cate", "m_w_car")).setup().get();
		// In car mode the screen is still open after setup, and typing offers the same single row.
		assertFalse(search.isFinishing());
		search.myAutoComplete.setText("포터");
		assertEquals(1, search.myAdapter.getCount());
	}
}
