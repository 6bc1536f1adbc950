/*
 * Tests the help pager screen. click finds the fragment of the current page and clicks a tagged
 * view in its layout. It then steps the main looper in 20 ms slices, up to 50 times (about 1 s),
 * computing the pager's scroll each time, until the screen finishes. This lets each page turn
 * settle before the next check. The test pages forward and back, expects the screen to finish
 * after reaching the last page, and expects skip to close it at once.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.work.F_More_01_Any;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Mother_MFrgm_TpTest {

	static void click(Mother_MFrgm_Tp tp, ViewPager pager, String tag) {
		// The fragment tag uses the pager's current item, so the click goes to the page on show.
		F_More_01_Any f = (F_More_01_Any) tp.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem());
		f.v_f.findViewWithTag(tag).performClick();
		for (int k = 0; k < 50 && !tp.isFinishing(); k++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			// computeScroll advances the pager's scroll so the current item settles within the
			// loop.
			pager.computeScroll();
		}
	}

	/** The agent help pages turn with next and back; the last one closes the help, as skip does at once. */
	@Test
	public void helpPages_turnAndCloseAtTheEnd() throws Exception {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Mother_MFrgm_Tp.class).putExtra("job_cate", "help_get_rlty");
		Mother_MFrgm_Tp tp = Robolectric.buildActivity(Mother_MFrgm_Tp.class, i).setup().get();
		ViewPager pager = (ViewPager) tp.findViewById(R.id.pager);
		// The help screen hides its action bar.
		assertFalse(tp.getActionBar().isShowing());
		// The help_get_rlty job has 4 pages, indexes 0 to 3.
		assertEquals(4, pager.getAdapter().getCount());
		click(tp, pager, "go_forw");
		click(tp, pager, "go_forw");
		assertEquals(2, pager.getCurrentItem());
		click(tp, pager, "go_prev");
		assertEquals(1, pager.getCurrentItem());
		assertFalse(tp.isFinishing());
		click(tp, pager, "go_forw");
		// Pages went 0, 1, 2, back to 1, then 2; this forward reaches index 3, the last, and the
		// screen must be finishing.
		click(tp, pager, "go_forw");
		assertTrue(tp.isFinishing());

		// A fresh screen from the same intent, so skip is tried from the first page.
		tp = Robolectric.buildActivity(Mother_MFrgm_Tp.class, i).setup().get();
		click(tp, (ViewPager) tp.findViewById(R.id.pager), "skip_page");
		assertTrue(tp.isFinishing());
	}
}
