/*
 * Exercises the web page fragment's JavaScript bridge, URL building and link routing. Each test
 * hosts the fragment in a multi-page activity built from a `job_cate` intent, then takes the pager
 * fragment with `page`. It reaches the bridge object the fragment registered under
 * "AndroidFunction" with `js`. Assertions read the intents recorded on the host activity and the
 * URL and session strings the fragment built from the stored login preferences.
 */
package kr.co.dorranix.lib.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import info.androidhive.imageslider.GridViewPic;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.BasicMapWithCurrentPosition;
import kr.co.dorranix.lib.main.MapOneDtl;
import kr.co.dorranix.lib.main.Mother_ListView;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.main.Webview_One_Full;
import kr.torrotro.map.vw4me.main.VW4Me_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class F_WebViewinActivityTest {

	static F_WebViewinActivity page(Mother_MultiFrgm m, int i) throws Exception {
		// Waits up to 2 s for the pager to attach the page, then returns whatever is attached,
		// which may still be null.
		Idle.until(() -> m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i) != null, 2000);
		return (F_WebViewinActivity) m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
	}

	static Mother_MultiFrgm host(Intent i) {
		return Robolectric.buildActivity(Mother_MultiFrgm.class, i).setup().get();
	}

	static F_WebViewinActivity.JavaScriptInterface js(F_WebViewinActivity w) {
		// The object the fragment added to its WebView under the name "AndroidFunction", fetched
		// from the WebView's shadow so its methods can be called as a page script would.
		return (F_WebViewinActivity.JavaScriptInterface) shadowOf(w.webView1).getJavascriptInterface("AndroidFunction");
	}

	/** A page's start_activity opens the screen it names, with the values the page gave. */
	@Test
	public void startActivity_opensTheNamedScreen() throws Exception {
		TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		Mother_MultiFrgm m = host(new Intent(app, Mother_MultiFrgm.class).putExtra("job_cate", "comm_part"));
		F_WebViewinActivity w = page(m, 0);
		// Each row holds the four `start_activity` arguments, then the expected screen class, the
		// extra to read and its expected value. A null class marks a route that dials instead of
		// opening a screen.
		String[][] routes = {
				{ "pre_detail", "/workdir/mobile/m_index.php?Sn=P1", "", "", Webview_One_Full.class.getName(), "url", app.BaseServerName + "/workdir/mobile/m_index.php?Sn=P1&from_where=m_w_detail_from_web" },
				{ "google_map", "래미안역삼!_!아파트", "37.5012", "127.0391", MapOneDtl.class.getName(), "fc", "아파트" },
				{ "google_map_navi", "래미안역삼", "37.5012", "127.0391", BasicMapWithCurrentPosition.class.getName(), "lat", "37.5012" },
				{ "vw_3d", "래미안역삼", "37.5012", "127.0391", VW4Me_Main.class.getName(), "lng", "127.0391" },
				{ "detail_pic", "000210", "20240130012345", "1", GridViewPic.class.getName(), "rlty_SN", "20240130012345" },
				{ "on_btn_ac_this_car", "SUV", "", "", Mother_ListView.class.getName(), "rltyct_from_simple", "SUV" },
				{ "phone_call", "02-555-1234", "", "", null, null, "tel:02-555-1234" } };
		for (String[] r : routes) {
			js(w).start_activity(r[0], r[1], r[2], r[3]);
			Intent i = shadowOf(m).getNextStartedActivity();
			if (r[4] == null) {
				assertEquals(Intent.ACTION_DIAL, i.getAction());
				assertEquals(r[6], i.getDataString());
			} else {
				// The route name is the assertion message, so a failure names the route that
				// broke.
				assertEquals(r[0], r[4], i.getComponent().getClassName());
				assertEquals(r[0], r[6], i.getStringExtra(r[5]));
			}
		}

		// The third argument is a query string; its `court_name` pair turns up as a key of the
		// search object passed on.
		js(w).start_activity("do_saved_condition", "", "court_name=서울중앙&rlty_status_kyg=신건", "");
		VOComm vo = (VOComm) shadowOf(m).getNextStartedActivity().getSerializableExtra("myobj");
		assertEquals("app_d_search_list", vo.voHM.get("from_wh"));
		assertEquals("서울중앙", vo.voHM.get("court_name"));

		js(w).start_activity("m_w_srch_court", "법원별", "p1", "p2");
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(Mother_OneFrgm.class.getName(), i.getComponent().getClassName());
		assertEquals("m_w_srch_court", ((VOComm) i.getSerializableExtra("myobj")).voHM.get("from_wh"));
	}

	/** A detail link opens the tabbed detail, titled from the link, whose pages post the clicked URL with the member's session. */
	@Test
	public void detailPages_postTheClickedUrlWithTheSession() throws Exception {
		TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		app.utils.Set_Pref("LOGIN_OK", "no");
		Mother_MultiFrgm list = host(new Intent(app, Mother_MultiFrgm.class).putExtra("job_cate", "search_part"));
		F_WebViewinActivity w = page(list, 0);
		// With no member stored, the session string begins with an empty `MEM_ID` and
		// "LOGIN_OK=no".
		assertTrue(w.Url_Session, w.Url_Session.startsWith("MEM_ID=&LOGIN_OK=no&"));

		app.utils.Set_Pref("LOGIN_OK", "yes");
		app.utils.Set_Pref("MEM_ID", "tester");
		app.utils.Set_Pref("MEM_NAME", "김테스트");
		String click = "workdir/mobile/m_index.php?MAIN_CATE=mobile&SUB_CATE=mobile_web&SIDO=서울&GUGUN=강남구&Dangi_Name=래미안";
		js(w).start_activity("rp_one_detail", click, "37.5012", "127.0391");
		Mother_MultiFrgm detail = host(shadowOf(list).getNextStartedActivity());
		assertEquals("서울 강남구 - 래미안", detail.getActionBar().getTitle());
		assertEquals(6, detail.getActionBar().getTabCount());
		// `k` takes only 0 and 5, so the first and the last of the six tabs are checked.
		for (int k = 0; k < 6; k += 5) {
			F_WebViewinActivity p = page(detail, k);
			// A tab's URL is filled in after it attaches, so this waits up to 2 s for it to be
			// non-empty.
			Idle.until(() -> p.Url_each.length() > 0, 2000);
			// Each tab posts the clicked path on the server, plus its own `targetCate` as
			// `from_where`.
			assertTrue(p.Url_each, p.Url_each.startsWith(app.ServerName + click + "&from_where=" + p.targetCate + "&"));
			assertTrue(p.Url_Session, p.Url_Session.startsWith("MEM_ID=tester&LOGIN_OK=yes&"));
			// The Korean member name appears percent-encoded in the session string.
			assertTrue(p.Url_Session, p.Url_Session.contains("&MEM_NAME=" + Uri.encode("김테스트") + "&"));
		}
		assertEquals("rp_1_dtl_dg_info", page(detail, 5).targetCate);
	}

	/** A link to another site opens in the browser; a link on the app's server stays in the page. */
	@Test
	public void links_toOtherSitesOpenInTheBrowser() throws Exception {
		TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		Mother_MultiFrgm m = host(new Intent(app, Mother_MultiFrgm.class).putExtra("job_cate", "comm_part"));
		F_WebViewinActivity w = page(m, 0);
		WebViewClient client = shadowOf(w.webView1).getWebViewClient();
		// `false` leaves the WebView to load a server page itself. `true` means the client took
		// the link, here by starting a browser view intent.
		assertFalse(client.shouldOverrideUrlLoading(w.webView1, app.ServerName + "workdir/mobile/m_index.php"));
		assertTrue(client.shouldOverrideUrlLoading(w.webView1, "https://www.example.org/news"));
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("https://www.example.org/news", i.getDataString());
	}
}
