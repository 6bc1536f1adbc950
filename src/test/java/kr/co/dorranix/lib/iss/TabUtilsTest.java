/*
 * Checks TabUtils' tab views. renderTabView builds the view, with the title, badge and image found
 * by id. updateTabBadge reaches the same badge through an ActionBar tab that holds that view as
 * its custom view, and shows counts up to 29, "30+" from 30 on, or nothing at 0. A second call
 * with the main-page argument shows that tab drawing a picture instead of text.
 */
package kr.co.dorranix.lib.iss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.dorranix.commonlibcjs02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabUtilsTest {

	/** A host's tab shows its title; a page's count shows as its badge, "+" from 30 on, and none at 0. */
	@Test
	public void badge_showsTheCount() throws Exception {
		// A plain Activity is enough to serve as both the context and the host of the action bar.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		View v = TabUtils.renderTabView(a, 4, "관심물건", R.drawable.tab_orange, 0, "kyg_detail", 1);
		TextView title = (TextView) v.findViewById(R.id.tab_text), badge = (TextView) v.findViewById(R.id.tab_badge);
		assertEquals("관심물건", title.getText().toString());
		assertEquals(View.GONE, badge.getVisibility());

		// The badge can only be found through the tab's custom view, so the view built above is
		// attached here.
		ActionBar.Tab tab = a.getActionBar().newTab().setCustomView(v);
		TabUtils.updateTabBadge(tab, 7);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("7", badge.getText().toString());
		// At 30 the badge reads "30+" rather than the number.
		TabUtils.updateTabBadge(tab, 30);
		assertEquals("30+", badge.getText().toString());
		TabUtils.updateTabBadge(tab, 0);
		assertEquals(View.GONE, badge.getVisibility());

		// The main page's tabs are pictures, one a position.
		v = TabUtils.renderTabView(a, 5, "설정", R.drawable.tab_orange, 2, "AppMainPage", 3);
		// This main-page tab draws the gear_off image, leaves its title text empty and shows "2"
		// in the badge.
		assertEquals(R.drawable.gear_off, shadowOf(((ImageView) v.findViewById(R.id.tab_img)).getDrawable()).getCreatedFromResId());
		assertEquals("", ((TextView) v.findViewById(R.id.tab_text)).getText().toString());
		assertEquals("2", ((TextView) v.findViewById(R.id.tab_badge)).getText().toString());
	}
}
