/*
 * Tests the multi-tab host, which picks its tabs and pages from the job_cate extra and an optional
 * VOComm row under "myobj". page fetches a pager page by its adapter tag and tab reads a tab's
 * label. start builds the host and waits for its first page, and bridge gets a page's JavaScript
 * interface as the page script reaches it. Tests cover the hub's part buttons, the opening tab
 * chosen by a menu, and web callbacks that open dialogs or return a favourite. Others cover jobs
 * held until login, the address side panel, saved and restored state, the last GPS fix, and calls
 * from host to page script.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import java.util.ArrayList;
import java.util.Calendar;

import kr.co.dorranix.lib.common.Country4CBox;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Activity_Tp;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.work.F_More_01_Any;
import kr.co.dorranix.lib.work.F_WebViewinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class Mother_MultiFrgmTest {

	/**
	 * Returns null until the pager has created page i.
	 */
	static Fragment page(Mother_MultiFrgm m, int i) {
		return m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
	}

	static String tab(Mother_MultiFrgm m, int i) {
		return ((TextView) m.getActionBar().getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString();
	}

	/** Each part button of the hub opens one tab whose web page asks the server for its own part. */
	@Test
	public void hubParts_openTheirWebPage() throws Exception {
		// Called for its set-up of the stub server; the returned server is not used here.
		TestServer.get();
		LibMainActivity_v02 hub = Robolectric.buildActivity(LibMainActivity_v02.class).setup().get();
		// Pairs of the hub tag to click and the page cate expected. The first three parts share
		// the same search form cate.
		String[][] parts = { { "search_part", "detail_search_form" }, { "subway_part", "detail_search_form" },
				{ "here_part", "detail_search_form" }, { "more_part", "m_w_more" },
				{ "comm_part", "m_w_comm" } };
		for (String[] p : parts) {
			hub.getWindow().getDecorView().findViewWithTag(p[0]).performClick();
			Intent i = shadowOf(hub).getNextStartedActivity();
			assertEquals(Mother_MultiFrgm.class.getName(), i.getComponent().getClassName());
			Mother_MultiFrgm m = Robolectric.buildActivity(Mother_MultiFrgm.class, i).setup().get();
			Idle.until(() -> page(m, 0) != null, 2000);
			assertEquals(1, m.getActionBar().getTabCount());
			F_WebViewinActivity w = (F_WebViewinActivity) page(m, 0);
			assertEquals(p[1], w.targetCate);
			// The URL must start with the common URL, mobile_web, and from_where set to the cate,
			// with further parameters after the trailing "&".
			assertTrue(w.Url_each, w.Url_each.startsWith(((MyAppLib) m.getApplication()).Url_Common
					+ "&SUB_CATE=mobile_web&from_where=" + p[1] + "&"));
		}
	}

	static Mother_MultiFrgm start(Intent i) throws Exception {
		Mother_MultiFrgm m = Robolectric.buildActivity(Mother_MultiFrgm.class, i).setup().get();
		// Returns after 2 s even if the page is still missing; callers then fail on the null page.
		Idle.until(() -> page(m, 0) != null, 2000);
		return m;
	}

	static F_WebViewinActivity.JavaScriptInterface bridge(F_WebViewinActivity w) {
		return (F_WebViewinActivity.JavaScriptInterface) shadowOf(w.webView1).getJavascriptInterface("AndroidFunction");
	}

	/** The sale-menu home lists 분양권 among five tabs and opens its host on that tab. */
	@Test
	public void startTab_isThePageTheMenuButtonNamed() throws Exception {
		TestServer.get();
		VOComm vo = new VOComm();
		// sub_jc names which menu page the host should open on.
		vo.voHM.put("sub_jc", "more_btn_bun");
		Mother_MultiFrgm menu = start(new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class)
				.putExtra("job_cate", "more_btn").putExtra("myobj", vo));
		// The host moves to the named tab after setup, so the test waits for index 1.
		Idle.until(() -> menu.mViewPager.getCurrentItem() == 1, 2000);
		assertEquals("분양", tab(menu, 1));
		F_More_01_Any home = (F_More_01_Any) page(menu, 1);
		assertEquals("more_btn_bun", home.targetCate);

		// This button in the menu page starts a second host, which is then built from that intent.
		home.v_f.findViewWithTag("m_w_2_bun_right").performClick();
		Mother_MultiFrgm bun = start(shadowOf(menu).getNextStartedActivity());
		// The second host has five tabs and must open on index 4.
		Idle.until(() -> bun.mViewPager.getCurrentItem() == 4, 2000);
		assertEquals(5, bun.getActionBar().getTabCount());
		assertEquals(4, bun.mViewPager.getCurrentItem());
		assertEquals("분양권", tab(bun, 4));
		assertEquals("m_w_2_bun_right", ((F_WebViewinActivity) page(bun, 4)).targetCate);
	}

	/** A web page's calls reach the host: phone numbers open the contact dialog, a favourite closes the screen with it. */
	@Test
	public void webCallbacks_openTheDialogsAndReturnTheFavourite() throws Exception {
		TestServer.get();
		Mother_MultiFrgm m = start(new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class).putExtra("job_cate", "myzone_part"));
		F_WebViewinActivity.JavaScriptInterface js = bridge((F_WebViewinActivity) page(m, 0));

		// call_to_upso must show the contact dialog, found under the empty tag as in the dialog
		// tests.
		js.start_activity("call_to_upso", "", "G20250001!_!010-2222-3333!_!박중개!_!agent@example.com", "");
		Idle.until(() -> false, 100);
		assertTrue(m.getFragmentManager().findFragmentByTag("") instanceof CustomDialogFavorite);

		// The hour is read before the call because contact_other depends on the time of day. From
		// 8 through 21 it starts Activity_Tp with the callee's number; at other hours it starts a
		// form with from_wh m_w_cst_frm.
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		js.start_activity("contact_other", "", "callee_name=박중개&callee_tel=010-2222-3333", "");
		Intent i = shadowOf(m).getNextStartedActivity();
		if (hour > 7 && hour < 22) {
			assertEquals(Activity_Tp.class.getName(), i.getComponent().getClassName());
			assertEquals("010-2222-3333", ((VOComm) i.getSerializableExtra("myobj")).voHM.get("callee_tel"));
		} else {
			assertEquals("m_w_cst_frm", ((VOComm) i.getSerializableExtra("myobj")).voHM.get("from_wh"));
		}

		// Saving a favourite must finish the host with RESULT_OK and return the query string in
		// parm01.
		js.start_activity("do_saved_favorite", "", "SIDO=서울&SGG=강남구", "");
		assertTrue(m.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
		assertEquals("SIDO=서울&SGG=강남구", shadowOf(m).getResultIntent().getStringExtra("parm01"));
	}

	/** Private jobs wait for the login and then run: the alarm page, the listing form, the favourite sent to the server. */
	@Test
	public void privateJobs_runAfterTheLogin() throws Exception {
		AppServer server = TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		// Logged out, so the first private job must ask for the login.
		app.utils.Set_Pref("LOGIN_OK", "no");
		Mother_MultiFrgm m = start(new Intent(app, Mother_MultiFrgm.class).putExtra("job_cate", "search_part"));
		F_WebViewinActivity.JavaScriptInterface js = bridge((F_WebViewinActivity) page(m, 0));

		// The job is held while Login is started for a result.
		js.get_from_web_to_parent("m_w_alarm_reg", "000210", "20240130012345");
		ShadowActivity.IntentForResult login = shadowOf(m).getNextStartedActivityForResult();
		assertEquals(Login.class.getName(), login.intent.getComponent().getClassName());
		VOComm ok = new VOComm();
		ok.voHM.put("LOGIN_OK", "yes");
		// A result whose myobj has LOGIN_OK "yes" lets the held job run, which starts the alarm
		// page with the job name and the third argument as param02.
		shadowOf(m).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("myobj", ok));
		VOComm alarm = (VOComm) shadowOf(m).getNextStartedActivity().getSerializableExtra("myobj");
		assertEquals("m_w_alarm_reg", alarm.voHM.get("from_wh"));
		assertEquals("20240130012345", alarm.voHM.get("param02"));

		// Logged in now, so the listing form starts at once.
		app.utils.Set_Pref("LOGIN_OK", "yes");
		app.utils.Set_Pref("MEM_ID", "tester");
		js.start_activity("mod_gen_rlty", "", "G20250001", "put");
		ShadowActivity.IntentForResult reg = shadowOf(m).getNextStartedActivityForResult();
		assertEquals(RegRltyOne.class.getName(), reg.intent.getComponent().getClassName());
		assertEquals("G20250001", reg.intent.getStringExtra("DP01"));
		// The request code must be the host's RegRltyOneCode field.
		assertEquals(m.RegRltyOneCode, reg.requestCode);

		// The favourite is sent to the server in the background, so the test waits up to 5 s for
		// it to be stored.
		js.get_from_web_to_parent("add_fvr_rlty", "000210", "20240130012345");
		assertTrue(Idle.until(() -> server.stored("add_fvr_rlty").length() > 0, 5000));
		assertEquals("20240130012345", server.stored("add_fvr_rlty").getJSONObject(0).getString("param02"));
	}

	/**
	 * Builds each item's view from the adapter rather than reading the on-screen children, and
	 * clicks the first whose label matches. If no item matches, it throws an AssertionError naming
	 * the text.
	 */
	static void pick(GridView g, String text) {
		for (int k = 0; k < g.getAdapter().getCount(); k++) {
			View v = g.getAdapter().getView(k, null, g);
			if (((TextView) v.findViewById(R.id.local_text)).getText().toString().equals(text)) {
				// The row id passed is the position itself.
				g.performItemClick(v, k, k);
				return;
			}
		}
		throw new AssertionError(text + " not in the grid");
	}

	/** The search form's address opens the side panel; the village picked there fills the form. */
	@Test
	public void sidePanel_fillsTheSearchFormsAddress() throws Exception {
		TestServer.get();
		Mother_MultiFrgm m = start(new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class).putExtra("job_cate", "f_srch_form"));
		F_More_01_Any form = (F_More_01_Any) page(m, 0);
		// The f_srch_form job shows a form page whose cate is f_srch_kyg.
		assertEquals("f_srch_kyg", form.targetCate);
		// The side panel and its view are created after setup, so the test waits up to 2 s for
		// both.
		Idle.until(() -> m.Srch_F != null && m.Srch_F.getView() != null, 2000);
		// Clicking the form's sido field must show the panel.
		form.v_f.findViewById(R.id.sido).performClick();
		assertTrue(m.b_srch_f_isShown);
		View panel = m.Srch_F.getView();
		pick((GridView) panel.findViewById(R.id.gv_sido), "서울");
		GridView sgg = (GridView) panel.findViewById(R.id.gv_sgg), umd = (GridView) panel.findViewById(R.id.gv_umd);
		// Each level's grid fills only after the server answers, so the test waits up to 5 s
		// before picking from it.
		assertTrue(Idle.until(() -> sgg.getAdapter().getCount() > 0, 5000));
		pick(sgg, "강남구");
		assertTrue(Idle.until(() -> umd.getAdapter().getCount() > 0, 5000));
		pick(umd, "역삼동");
		Idle.until(() -> false, 300);
		// The picked province, district and village fill the form's three fields, and the panel
		// closes.
		assertEquals("서울 강남구 역삼동", form.tv_sido.getText() + " " + form.tv_sgg.getText() + " " + form.tv_umd.getText());
		assertTrue(!m.b_srch_f_isShown);
	}

	/** Re-created by the system, the host comes back on its job and row: they travel parcelled (ParcelOne). */
	@Test
	public void savedState_bringsBackTheJobAndRow() throws Exception {
		TestServer.get();
		VOComm voRow = new VOComm();
		voRow.voHM.put("from_wh", "m_w_alarm");
		voRow.voHM.put("Cc", "000210");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class)
				.putExtra("job_cate", "m_w_alarm").putExtra("myobj", voRow);
		ActivityController<Mother_MultiFrgm> c = Robolectric.buildActivity(Mother_MultiFrgm.class, i).setup();
		Bundle saved = new Bundle();
		// Saves state as the system would before destroying the activity.
		c.saveInstanceState(saved);
		Parcel p = Parcel.obtain();
		// The Parcel round trip makes the job and row survive real parcelling, not just sit in the
		// Bundle as objects.
		saved.writeToParcel(p, 0);
		p.setDataPosition(0);
		Bundle restored = p.readBundle(Mother_MultiFrgm.class.getClassLoader());

		// Built without an intent, so the job and row can come only from the restored bundle.
		Mother_MultiFrgm again = Robolectric.buildActivity(Mother_MultiFrgm.class).setup(restored).get();
		assertEquals("m_w_alarm", again.job_cate);
		assertEquals("000210", again.voRow.voHM.get("Cc"));
		// The m_w_alarm job has three tabs.
		assertEquals(3, again.getActionBar().getTabCount());
	}

	/** Re-created by the system, the multi-detail host keeps a tab for each chosen case. */
	@Test
	public void savedState_keepsTheChosenCases() throws Exception {
		TestServer.get();
		ArrayList<Country4CBox> chosen = new ArrayList<Country4CBox>();
		chosen.add(new Country4CBox("경매", "000210", "20240130012345", "1", true));
		chosen.add(new Country4CBox("경매", "000212", "20230130018877", "2", true));
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class)
				.putExtra("job_cate", "multi_detail").putExtra("cl_selected", chosen);
		Bundle saved = new Bundle();
		// The state is saved from the first instance.
		Robolectric.buildActivity(Mother_MultiFrgm.class, i).setup().saveInstanceState(saved);

		// Same intent plus saved state: there must still be exactly one tab per chosen case, 2
		// here.
		Mother_MultiFrgm again = Robolectric.buildActivity(Mother_MultiFrgm.class, i).setup(saved).get();
		assertEquals(2, again.getActionBar().getTabCount());
		// The label is expected on two lines, the second being the case number's trailing digits.
		assertEquals("서울남부 '23\n18877", tab(again, 1));
	}

	/** The main screen's "here" page gets the phone's last GPS fix from its host. */
	@Test
	public void latLngHere_isTheLastGpsFix() throws Exception {
		TestServer.get();
		// The last GPS fix is set before the host starts, so the host can read it during setup.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(37.5665);
		fix.setLongitude(126.978);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		// Without job_cate, the host's third page is the here page.
		Mother_MultiFrgm m = start(new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class));
		assertEquals("m_w_here", ((F_WebViewinActivity) page(m, 2)).targetCate);
		assertTrue(m.getloc_cnned());
		// getLatLngHere formats the fix as the two gg_ parameters, each led by "&".
		assertEquals("&gg_latitude=37.5665&gg_longitude=126.978", m.getLatLngHere());
	}

	/** The host's calls to its web page reach the page's script. */
	@Test
	public void callWv_reachesThePage() throws Exception {
		TestServer.get();
		Mother_MultiFrgm m = start(new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class).putExtra("job_cate", "search_part"));
		// Call_Wv must load a javascript: URL calling from_app with its four arguments quoted in
		// order.
		m.Call_Wv("btnTop", "", "", "");
		assertEquals("javascript:from_app('btnTop', '', '', '' )",
				shadowOf(((F_WebViewinActivity) page(m, 0)).webView1).getLastLoadedUrl());
	}
}
