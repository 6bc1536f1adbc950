/*
 * Robolectric tests of the full-screen web page activity. Each test starts it with job_cate
 * "wv_1_full" and a url. The PostingWebView shadow records what the page posted. Tests call the
 * "AndroidFunction" JavaScript bridge directly and read the intent it starts. Session values are
 * written with Set_Pref before the activity is built, because the assertions expect them in the
 * very first post. Server-side effects are read from the shared stub server by comparing the
 * length of its stored(name) arrays before and after.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import info.androidhive.imageslider.GridViewPic;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.etc.YouTube_One_Full;
import kr.torrotro.map.vw4me.main.VW4Me_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Webview_One_FullTest.PostingWebView.class)
public class Webview_One_FullTest {

	/** Robolectric's WebView drops postUrl; this one keeps what was posted. */
	@Implements(WebView.class)
	public static class PostingWebView extends ShadowWebView {
		/**
		 * Last URL and body given to postUrl; both stay null until the page posts, so reading them
		 * also shows that a post happened.
		 */
		String postedUrl, postedBody;

		@Implementation
		protected void postUrl(String url, byte[] body) {
			postedUrl = url;
			// Decoded as UTF-8 so that tests can compare the body with Uri.encode output as plain
			// text.
			postedBody = new String(body, StandardCharsets.UTF_8);
		}
	}

	/**
	 * The application under Robolectric, cast to the app class that holds the utils preferences
	 * and the Url_Common base URL.
	 */
	private static MyAppLib app() {
		return (MyAppLib) RuntimeEnvironment.getApplication();
	}

	/**
	 * setup() runs create, start and resume, so the initial postUrl has already happened when the
	 * activity is returned.
	 */
	private static Webview_One_Full start(String url) {
		Intent i = new Intent(app(), Webview_One_Full.class);
		i.putExtra("job_cate", "wv_1_full");
		i.putExtra("url", url);
		return Robolectric.buildActivity(Webview_One_Full.class, i).setup().get();
	}

	private static WebView web(Activity a) {
		return (WebView) a.findViewById(R.id.webView1);
	}

	private static Webview_One_Full.WebAppInterface bridge(Activity a) {
		// The bridge is looked up by the name the page uses; the cast fails if something else is
		// registered under that name.
		return (Webview_One_Full.WebAppInterface) shadowOf(web(a)).getJavascriptInterface("AndroidFunction");
	}

	/** A member's page gets the session posted with its URL, and the member's background report goes out. */
	@Test
	public void start_postsTheSession() throws Exception {
		final AppServer server = TestServer.get();
		// Length noted first, so the entry at index before is the first one this start adds.
		final int before = server.stored("bg_job").length();
		app().utils.Set_Pref("LOGIN_OK", "yes");
		app().utils.Set_Pref("MEM_ID", "tester");
		app().utils.Set_Pref("MEM_NAME", "김테스트");
		String url = app().Url_Common + "&SUB_CATE=mobile_web&from_where=m_w_notice";
		PostingWebView w = (PostingWebView) shadowOf(web(start(url)));
		assertEquals(url, w.postedUrl);
		// The body must open with MEM_ID and then LOGIN_OK, in that order.
		assertTrue(w.postedBody.startsWith("MEM_ID=tester&LOGIN_OK=yes&"));
		// The Korean name must appear percent-encoded. The & on both sides shows it is a middle
		// field, neither first nor last.
		assertTrue(w.postedBody.contains("&MEM_NAME=" + Uri.encode("김테스트") + "&"));
		// The background report is sent asynchronously, so the count is polled for up to 5000 ms.
		assertTrue(Idle.until(() -> server.stored("bg_job").length() > before, 5000));
		assertEquals("tester", server.stored("bg_job").getJSONObject(before).getString("MEM_ID"));
	}

	/** A page on another site that the bridge's wv_1_full opens gets none of the member's values. */
	@Test
	public void otherSite_getsNoSession() throws Exception {
		app().utils.Set_Pref("LOGIN_OK", "yes");
		app().utils.Set_Pref("MEM_ID", "tester");
		Webview_One_Full a = start("http://127.0.0.1:18080/");
		// With "wo_http" the third argument is used as a full URL, not as a suffix of Url_Common;
		// the started intent is then built into a second page.
		bridge(a).start_activity("wv_1_full", "wo_http", "http://other.example/page", "");
		Intent i = shadowOf(a).getNextStartedActivity();
		PostingWebView w = (PostingWebView) shadowOf(web(Robolectric.buildActivity(Webview_One_Full.class, i).setup().get()));
		assertEquals("http://other.example/page", w.postedUrl);
		// Empty rather than null: the other site is still posted to, but with no session fields.
		assertEquals("", w.postedBody);
	}

	/** The page's start_activity opens the screen each job names, with its extras. */
	@Test
	public void start_activity_opensTheNamedScreens() throws Exception {
		Webview_One_Full a = start("http://127.0.0.1:18080/");
		Webview_One_Full.WebAppInterface js = bridge(a);

		// detail_pic passes the listing serial under rlty_SN as a CharSequence extra.
		js.start_activity("detail_pic", "000210", "20240130012345", "1");
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(GridViewPic.class.getName(), i.getComponent().getClassName());
		assertEquals("20240130012345", i.getCharSequenceExtra("rlty_SN"));

		// The first argument carries the title and the fc value joined by "!_!", as the asserted
		// extras show. This job is started for a result, so it is read from the for-result queue.
		js.start_activity("google_map", "래미안역삼!_!1", "37.5012", "127.0391");
		i = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MapOneDtl.class.getName(), i.getComponent().getClassName());
		assertEquals("래미안역삼", i.getStringExtra("title"));
		assertEquals("1", i.getStringExtra("fc"));
		assertEquals("127.0391", i.getStringExtra("lng"));

		js.start_activity("YouTube_One_Full", "", "abc123", "");
		i = shadowOf(a).getNextStartedActivity();
		YouTube_One_Full yt = Robolectric.buildActivity(YouTube_One_Full.class, i).setup().get();
		// YouTube_One_Full puts its WebView as the first child of the content root; the id
		// "abc123" becomes an embed URL.
		WebView ytView = (WebView) ((ViewGroup) yt.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://www.youtube.com/embed/abc123", shadowOf(ytView).getLastLoadedUrl());

		// A url argument that starts with & is appended to Url_Common.
		js.start_activity("wv_1_full", "", "&SUB_CATE=mobile_web&from_where=m_w_help", "");
		i = shadowOf(a).getNextStartedActivity();
		assertEquals(Webview_One_Full.class.getName(), i.getComponent().getClassName());
		assertEquals(app().Url_Common + "&SUB_CATE=mobile_web&from_where=m_w_help", i.getStringExtra("url"));

		js.start_activity("vw_3d", "래미안역삼", "37.5012", "127.0391");
		i = shadowOf(a).getNextStartedActivity();
		assertEquals(VW4Me_Main.class.getName(), i.getComponent().getClassName());
		assertEquals("37.5012", i.getStringExtra("lat"));

		// go_back finishes the page; polling allows for the finish being posted.
		js.start_activity("go_back", "", "", "");
		assertTrue(Idle.until(a::isFinishing, 3000));
	}

	/** A member-only job asks for a login; the member back from it is handed to the page's callback; a cancelled login closes the page. */
	@Test
	public void login_callsThePageBack_orCloses() throws Exception {
		final AppServer server = TestServer.get();
		Webview_One_Full a = start("http://127.0.0.1:18080/");
		// With no login preferences set, this member-only job starts Login instead of doing its
		// work.
		bridge(a).start_activity("review_on_google_playstore", "", "", "");
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(Login.class.getName(), login.getComponent().getClassName());

		// Preferences are set as a successful login would leave them, before the result is
		// delivered.
		app().utils.Set_Pref("LOGIN_OK", "yes");
		app().utils.Set_Pref("MEM_ID", "tester");
		VOComm ok = new VOComm();
		ok.voHM.put("LOGIN_OK", "yes");
		// The login result carries a VOComm under "myobj" with LOGIN_OK "yes"; the page answers by
		// loading a javascript: callback with 'Y' and the member id.
		shadowOf(a).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("myobj", ok));
		assertEquals("javascript:log_in_callback('Y','tester')", shadowOf(web(a)).getLastLoadedUrl());

		// Logged in now, the same job opens the store page for this package, records an
		// evaluate_app entry and stores EVA_RST "Go".
		final int rated = server.stored("evaluate_app").length();
		bridge(a).start_activity("review_on_google_playstore", "", "", "");
		assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
		assertTrue(Idle.until(() -> server.stored("evaluate_app").length() > rated, 5000));
		assertEquals("Go", app().utils.Get_Pref("EVA_RST"));

		bridge(a).start_activity("log_in_popup", "", "", "");
		// A cancelled login with null data closes the page.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertTrue(Idle.until(a::isFinishing, 3000));
	}

	/** A load error with no network shows the app's own error page; with a network the page is left as it is. */
	@Test
	public void loadError_offline_showsTheErrorPage() throws Exception {
		Webview_One_Full a = start("http://127.0.0.1:18080/");
		WebView w = web(a);
		// -2 equals WebViewClient.ERROR_HOST_LOOKUP. With Robolectric's default active network, no
		// error page is loaded.
		shadowOf(w).getWebViewClient().onReceivedError(w, -2, "host lookup", "http://127.0.0.1:18080/");
		assertNull(shadowOf(w).getLastLoadDataWithBaseURL());

		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network simulates being offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(w).getWebViewClient().onReceivedError(w, -2, "host lookup", "http://127.0.0.1:18080/");
		// Offline, the raw cjs_url_error resource is loaded as text/html data.
		assertEquals(app().utils.readTextFromResource(R.raw.cjs_url_error), shadowOf(w).getLastLoadDataWithBaseURL().data);
		assertEquals("text/html", shadowOf(w).getLastLoadDataWithBaseURL().mimeType);
	}

	/** A session value holding a sign that a form body gives a meaning to reaches the server as it was. */
	@Test
	public void start_postsTheSessionValuesFormEncoded() throws Exception {
		// A + in a form body decodes as a space, so the value must be percent-encoded to come back
		// unchanged.
		app().utils.Set_Pref("MEM_EMAIL", "kim+home@example.com");
		PostingWebView w = (PostingWebView) shadowOf(web(start("http://127.0.0.1:18080/")));
		String sent = null;
		// substring(10) drops the ten characters of "MEM_EMAIL="; URLDecoder reads the rest the
		// way a form parser would.
		for (String kv : w.postedBody.split("&")) if (kv.startsWith("MEM_EMAIL=")) sent = URLDecoder.decode(kv.substring(10), "UTF-8");
		assertEquals("kim+home@example.com", sent);
	}
}
