/*
 * Robolectric tests that start Mother_OneFrgm from an intent carrying a VOComm under "myobj", then
 * check which page or fragment it shows and how it reacts. Each test first calls TestServer.get()
 * and then builds activities through start, which always waits before returning. The web page's
 * "AndroidFunction" script interface is called directly to drive links and requests from the page.
 * The activity each call starts is then launched in turn, or answered with a result through the
 * Robolectric shadow. Results are checked on the title, the loaded URL, preferences, window flags
 * and the fragment in R.id.root_rl.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.work.F_More_01_Any;
import kr.co.dorranix.lib.work.F_Volley_Any;
import kr.co.dorranix.lib.work.F_WebViewinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Mother_OneFrgmTest {

	/**
	 * Runs the activity through setup, then waits out the whole 300 limit of Idle.until, because
	 * the condition is always false, so work the page posts at start has run before the test reads
	 * it.
	 */
	static Mother_OneFrgm start(Intent i) throws Exception {
		Mother_OneFrgm m = Robolectric.buildActivity(Mother_OneFrgm.class, i).setup().get();
		Idle.until(() -> false, 300);
		return m;
	}

	/**
	 * Takes keys and values in alternating pairs, so kv must have even length or kv[k + 1] throws;
	 * one("from_wh", "m_w_today_auction") puts one entry into voHM.
	 */
	static Intent one(String... kv) {
		VOComm vo = new VOComm();
		for (int k = 0; k < kv.length; k += 2) vo.voHM.put(kv[k], kv[k + 1]);
		return new Intent(RuntimeEnvironment.getApplication(), Mother_OneFrgm.class).putExtra("myobj", vo);
	}

	/** A web page's link opens one page of the kind it names: an app detail, an app list or another web page. */
	@Test
	public void onePage_ofTheKindTheLinkNames() throws Exception {
		TestServer.get();
		Mother_OneFrgm web = start(one("from_wh", "m_w_srch_local", "title", "지역별"));
		// The object registered under "AndroidFunction" is the one the page's script calls, so
		// calling its methods here does what a link or button in the page would do.
		F_WebViewinActivity.JavaScriptInterface js = (F_WebViewinActivity.JavaScriptInterface) shadowOf(web.Fg_Wv_01.webView1)
				.getJavascriptInterface("AndroidFunction");
		assertEquals("지역별", web.getTitle());
		// The from_wh value reaches the page as the from_where query parameter, enclosed by "&" on
		// both sides.
		assertTrue(web.Fg_Wv_01.Url_each.contains("&from_where=m_w_srch_local&"));

		// The first argument names the kind of page; the query string's Sn must come back in the
		// detail fragment's voRow below.
		js.start_activity("kyg_detail", "Cc=000210&Sn=20240130012345&Rn=1", "", "");
		// The intent the web page started is launched as a second Mother_OneFrgm, so the same
		// routing code picks the detail fragment.
		Mother_OneFrgm detail = start(shadowOf(web).getNextStartedActivity());
		Fragment f = detail.getSupportFragmentManager().findFragmentById(R.id.root_rl);
		assertEquals("f_detail_kyg_basic", ((F_More_01_Any) f).targetCate);
		assertEquals("20240130012345", ((F_More_01_Any) f).voRow.voHM.get("Sn"));

		// With app_or_web set to "app", a native list fragment fills R.id.root_rl instead of a web
		// page.
		Mother_OneFrgm list = start(one("app_or_web", "app", "from_wh", "m_w_cmm_free", "title", "자유게시판"));
		assertTrue(list.getSupportFragmentManager().findFragmentById(R.id.root_rl) instanceof F_Volley_Any);
	}

	/** The popup hides the bar and remembers "never again"; today's auction stays upright and awake and submits to its page. */
	@Test
	public void specials_popupAndTodaysAuction() throws Exception {
		TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		Mother_OneFrgm pop = start(one("from_wh", "popup_main", "v_u", "v", "pop_up_name", "pop_2025_event"));
		assertFalse(pop.getActionBar().isShowing());
		assertTrue(pop.Fg_Wv_01.Url_each.contains("&pop_up_name=pop_2025_event"));
		assertEquals(View.VISIBLE, pop.findViewById(R.id.btnNeverAgain).getVisibility());
		pop.findViewById(R.id.btnNeverAgain).performClick();
		// The "never again" choice is stored as "Done" under the key given by pop_up_name, and the
		// popup closes itself.
		assertEquals("Done", app.utils.Get_Pref("pop_2025_event"));
		assertTrue(pop.isFinishing());

		Mother_OneFrgm today = start(one("from_wh", "m_w_today_auction"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, today.getRequestedOrientation());
		// FLAG_KEEP_SCREEN_ON is one bit of the flags word, so it is masked out and tested for
		// non-zero.
		assertTrue((today.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		today.btnSubmit.performClick();
		// The submit button calls the page's from_app function with the button's name and three
		// empty arguments.
		assertEquals("javascript:from_app('btnSubmit', '', '', '' )", shadowOf(today.Fg_Wv_01.webView1).getLastLoadedUrl());
	}

	/** A page asking for a picture gets the first picked file handed to its script. */
	@Test
	public void pickedImage_goesToThePage() throws Exception {
		TestServer.get();
		Mother_OneFrgm m = start(one("from_wh", "m_w_reg_pic"));
		((F_WebViewinActivity.JavaScriptInterface) shadowOf(m.Fg_Wv_01.webView1).getJavascriptInterface("AndroidFunction"))
				.start_activity("reg_pic", "", "", "");
		ShadowActivity.IntentForResult pick = shadowOf(m).getNextStartedActivityForResult();
		// 1007 is the request code the image pick is started with; a result is matched to it when
		// it comes back.
		assertEquals(1007, pick.requestCode);
		ArrayList<String> files = new ArrayList<String>();
		files.add("/sdcard/DCIM/a.jpg");
		files.add("/sdcard/DCIM/b.jpg");
		// Two paths come back under "f_url", but only the first, a.jpg, is passed to
		// load_rlty_img.
		shadowOf(m).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("f_url", files));
		assertEquals("javascript:load_rlty_img('/sdcard/DCIM/a.jpg')", shadowOf(m.Fg_Wv_01.webView1).getLastLoadedUrl());
	}

	/** Registering a listing while logged out asks for the login, then opens the listing form. */
	@Test
	public void registration_opensTheFormAfterTheLogin() throws Exception {
		TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		// Marking the user as logged out makes the registration request go through the login
		// screen first.
		app.utils.Set_Pref("LOGIN_OK", "no");
		Mother_OneFrgm m = start(one("from_wh", "m_w_srch_local"));
		((F_WebViewinActivity.JavaScriptInterface) shadowOf(m.Fg_Wv_01.webView1).getJavascriptInterface("AndroidFunction"))
				.start_activity("reg_gen_rlty", "", "", "");
		ShadowActivity.IntentForResult login = shadowOf(m).getNextStartedActivityForResult();
		assertEquals(Login.class.getName(), login.intent.getComponent().getClassName());
		VOComm ok = new VOComm();
		ok.voHM.put("LOGIN_OK", "yes");
		// The login screen's answer carries LOGIN_OK "yes" in a VOComm under "myobj"; only after
		// it does the listing form start.
		shadowOf(m).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("myobj", ok));
		assertEquals(RegRltyOne.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}

	/** Connected but without a fix yet, the position asked for is null, which the page reports as a GPS problem. */
	@Test
	public void latLngHere_withoutAFix_isNull() throws Exception {
		TestServer.get();
		Mother_OneFrgm m = start(one("from_wh", "m_w_srch_local"));
		assertTrue(m.getloc_cnned());
		// The activity reports a location connection, yet the position is null because no fix has
		// been delivered.
		assertNull(m.getLatLngHere());
	}
}
