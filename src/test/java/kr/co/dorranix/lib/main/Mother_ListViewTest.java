/*
 * Tests the tabbed list screen opened from the hub. open clicks a tagged hub view and builds the
 * activity from the intent the hub started. tabs joins the tab labels with commas. The area list
 * is checked for four tabs and its page URL parameters. Picking a village in its side panel must
 * rebuild the pages and save the address. The concern list is checked for each page's cate, and
 * back on a page with history must leave the screen open.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import kr.co.dorranix.Hub;
import kr.co.dorranix.Idle;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.work.F_WebViewinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Mother_ListViewTest {

	/**
	 * Needs the click to start an activity; if it doesn't, getNextStartedActivity returns null and
	 * building the list fails.
	 */
	private static Mother_ListView open(LibMainActivity_v02 hub, String tag) {
		hub.getWindow().getDecorView().findViewWithTag(tag).performClick();
		Intent toList = shadowOf(hub).getNextStartedActivity();
		return Robolectric.buildActivity(Mother_ListView.class, toList).setup().get();
	}

	private static String tabs(ActionBar bar) {
		// Builds a string such as "경매,예정,공매,매물" from each tab's custom view label.
		String s = "";
		for (int i = 0; i < bar.getTabCount(); i++)
			s += (i == 0 ? "" : ",") + ((TextView) bar.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText();
		return s;
	}

	/** The hub's 목록 lists its area in one page a kind; the panel's new address rebuilds the pages. */
	@Test
	public void areaList_tabsAndRebuildAfterThePanel() throws Exception {
		LibMainActivity_v02 hub = Hub.start();
		final Mother_ListView list = open(hub, "app_map_4_bound");
		assertEquals("목록보기", list.getActionBar().getTitle());
		assertEquals("경매,예정,공매,매물", tabs(list.getActionBar()));
		// Kept so the test can later tell that the rebuild replaced the fragment held in Fg_Wv_01.
		final F_WebViewinActivity last = list.Fg_Wv_01;
		// The page's URL is set in the background, so the test waits up to 2 s for it.
		assertTrue(Idle.until(() -> !last.Url_each.isEmpty(), 2000));
		assertTrue(last.Url_each, last.Url_each.contains("from_where=app_map_4_bound&"));
		// The area list's page URL is expected to carry these two parameters with these values.
		assertTrue(last.Url_each, last.Url_each.contains("&SW_KYUNG_ING=0&") && last.Url_each.contains("&SET_FC_SJW=1&"));

		// Opens the side panel as the bar's button would.
		list.onClick_goToPage("on_bar_etc");
		Idle.until(() -> false, 200);
		assertTrue(list.b_srch_f_isShown);
		// Each pick makes the next grid load from the server, so the test waits up to 5 s for the
		// expected label before picking it.
		Hub.pick(list.Srch_F.gv_sido, "서울");
		assertTrue(Idle.until(() -> Hub.labels(list.Srch_F.gv_sgg).contains("송파구"), 5000));
		Hub.pick(list.Srch_F.gv_sgg, "송파구");
		assertTrue(Idle.until(() -> Hub.labels(list.Srch_F.gv_umd).contains("잠실동"), 5000));
		Hub.pick(list.Srch_F.gv_umd, "잠실동");

		// Picking the village must close the panel and set the flag for returning from it.
		assertTrue(!list.b_srch_f_isShown && list.JustReturnedFromSrchOption);
		Idle.until(() -> false, 200);
		// After the rebuild, Fg_Wv_01 must hold a different fragment object.
		assertNotSame(last, list.Fg_Wv_01);
		// The picked address is saved in the SIDO, SGG and UMD preferences.
		assertEquals("서울 송파구 잠실동", hub.MyCtx.utils.Get_Pref("SIDO") + " " + hub.MyCtx.utils.Get_Pref("SGG") + " " + hub.MyCtx.utils.Get_Pref("UMD"));
	}

	/** 관심 lists the member's interests of each kind, each page its own from_where. */
	@Test
	public void concernList_pagesPerKind() throws Exception {
		final Mother_ListView list = open(Hub.start(), "m_w_concern");
		assertEquals("관심물건", list.getActionBar().getTitle());
		assertEquals("경매,예정,공매,매물", tabs(list.getActionBar()));
		// The first page of the concern list uses the m_w_concern_gen cate, which also appears as
		// from_where in its URL.
		assertEquals("m_w_concern_gen", list.Fg_Wv_01.targetCate);
		assertTrue(Idle.until(() -> list.Fg_Wv_01.Url_each.contains("from_where=m_w_concern_gen&"), 2000));
	}

	/** Back on a list page with history goes back in the page; the screen stays open. */
	@Test
	public void back_goesBackInThePage() throws Exception {
		final Mother_ListView list = open(Hub.start(), "app_map_4_bound");
		Idle.until(() -> false, 300);
		// All four pages must be created before their web views are reached.
		assertEquals(4, list.mViewPager.getChildCount());
		for (int i = 0; i < 4; i++) {
			WebView page = (WebView) list.mViewPager.getChildAt(i).findViewById(R.id.webView1);
			// Two history entries on every page, so back has somewhere to go whichever page is
			// current.
			shadowOf(page).pushEntryToHistory("about:blank");
			shadowOf(page).pushEntryToHistory("about:blank#next");
		}
		// Sends back straight to onKeyDown; the screen must go back in the page and not finish.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(list.isFinishing());
	}
}
