/*
 * Robolectric tests of F_More_01_Any, one fragment class whose targetCate and VOComm select among
 * many routes. The routes covered are the auction detail, the auction search form, the menu pages,
 * the site map and the listing detail. Hosts are built from intents carrying job_cate or a "myobj"
 * VOComm. The fragment's server reply lands in J4Rst asynchronously, so tests poll it with
 * Idle.until. Buttons are found by view tag, and started intents are read from the shadow
 * activity. Server writes are checked through the stub server's stored(name) arrays, and later
 * reopenings show what was read back.
 */
package kr.co.dorranix.lib.work;

import static kr.co.dorranix.lib.etc.SubscribeTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import info.androidhive.imageslider.GridViewPic;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.iss.Iss_Home_Fragment;
import kr.co.dorranix.lib.main.MapOneDtl;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.network.RemotePostSearch;
import kr.torrotro.map.vw4me.main.VW4Me_Main;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class F_More_01_AnyTest {

	/**
	 * Only writes the login preferences, with no server call; returns the app so callers can use
	 * its utils and URLs.
	 */
	static MyAppLib login() {
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		app.utils.Set_Pref("LOGIN_OK", "yes");
		app.utils.Set_Pref("MEM_ID", "tester");
		return app;
	}

	/** The auction detail opened from a link: as the web page's kyg_detail route builds it. */
	static F_More_01_Any kygDetail(String cc, String sn, String rn) throws Exception {
		// The VOComm uses the same keys the web route uses; Cc, Sn and Rn are passed through as
		// given.
		VOComm vo = new VOComm();
		vo.voHM.put("Cc", cc);
		vo.voHM.put("Sn", sn);
		vo.voHM.put("Rn", rn);
		vo.voHM.put("from_wh", "f_detail_kyg_basic");
		vo.voHM.put("SW_KYUNG_ING", "1");
		vo.voHM.put("app_or_web", "app_one_fragment");
		Mother_OneFrgm m = Robolectric.buildActivity(Mother_OneFrgm.class,
				new Intent(RuntimeEnvironment.getApplication(), Mother_OneFrgm.class).putExtra("myobj", vo)).setup().get();
		// Mother_OneFrgm hosts the fragment in R.id.root_rl. The helper fails unless J4Rst, the
		// server record, arrives within 5 s.
		F_More_01_Any f = (F_More_01_Any) m.getSupportFragmentManager().findFragmentById(R.id.root_rl);
		assertTrue(Idle.until(() -> f.J4Rst != null, 5000));
		return f;
	}

	/**
	 * Reads a TextView from the fragment's root view v_f.
	 */
	static String text(F_More_01_Any f, int id) {
		return ((TextView) f.v_f.findViewById(id)).getText().toString();
	}

	/** The auction detail shows the server's record of the listing; its buttons open the pictures, 3D, map and road view. */
	@Test
	public void kygDetail_showsTheListingAndOpensItsViews() throws Exception {
		AppServer server = TestServer.get();
		login();
		F_More_01_Any f = kygDetail("000210", "20240130012345", "1");
		assertEquals("2024타경12345", text(f, R.id.tv_sn));
		assertEquals("1,250,000,000원", text(f, R.id.tv_eva_amt));
		// Rows must have been inflated into the auction list container.
		assertTrue(((ViewGroup) f.v_f.findViewById(R.id.ll_list_kyg_d)).getChildCount() > 0);
		// Opening the detail records an app_reg_viewed entry asynchronously.
		assertTrue(Idle.until(() -> server.stored("app_reg_viewed").length() > 0, 5000));

		f.v_f.findViewWithTag("pic_kyg_big").performClick();
		Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(GridViewPic.class.getName(), i.getComponent().getClassName());
		assertEquals("20240130012345", i.getStringExtra("rlty_SN"));
		f.v_f.findViewWithTag("tv_3d").performClick();
		i = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(VW4Me_Main.class.getName(), i.getComponent().getClassName());
		assertEquals("37.5012", i.getStringExtra("lat"));
		f.v_f.findViewWithTag("tv_one_map").performClick();
		i = shadowOf(f.getActivity()).getNextStartedActivity();
		assertEquals(MapOneDtl.class.getName(), i.getComponent().getClassName());
		assertEquals("127.0391", i.getStringExtra("lng"));
		f.v_f.findViewWithTag("tv_roadview").performClick();
		i = shadowOf(f.getActivity()).getNextStartedActivity();
		// The road-view intent is built into its own page, and its URL is checked for the record's
		// coordinates.
		Mother_OneFrgm road = Robolectric.buildActivity(Mother_OneFrgm.class, i).setup().get();
		assertTrue(road.Fg_Wv_01.Url_each.startsWith(road.MyCtx.Url_Daum_Map + "&SUB_CATE=mobile_web&from_where=daum_road_view_r&latitude=37.5012&longitude=127.0391&"));
		// Both URLs are collected first and asserted together, so a failure message shows both.
		click(f, "tv_real_price");
		String price = shadowOf(f.getActivity()).getNextStartedActivity().getStringExtra("url");
		click(f, "tv_mb_basic");
		String doc = shadowOf(f.getActivity()).getNextStartedActivity().getStringExtra("url");
		// The price URL percent-encodes the Korean address parts, while the document URL carries
		// them unencoded; rp_cost is sent empty.
		assertTrue(price + " " + doc, price.contains("&rp_sido=" + Uri.encode("서울") + "&rp_sgg=" + Uri.encode("강남구") + "&rp_umd=" + Uri.encode("역삼동") + "&rp_bon=123&rp_bu=4&rp_rlty_ct=" + Uri.encode("아파트") + "&rp_eva_amt=1250000000&rp_min_amt=1250000000&rp_cost=&rp_bldg_area=84.97")
				&& doc.contains("&sa_num=20240130012345&realty_num=1&sido=서울&gugun=강남구&dong=역삼동&"));

		// m_recom_rlty_app turns the bottom input bar into share mode, labelled 공유.
		click(f, "m_recom_rlty_app");
		assertEquals("공유", text(f, R.id.tv_float_cmd));
		((EditText) f.v_f.findViewById(R.id.et_float)).setText("같이 보세요");
		click(f, "tv_float_cmd");
		// The chooser is started from the application context, so it is read from the
		// application's shadow, not the activity's.
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		String body = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(body, body.contains("2024타경12345") && body.contains("같이 보세요") && body.contains("&Sn=20240130012345"));
		// Sharing also records a kakao_rlty_recom entry on the server.
		assertTrue(Idle.until(() -> server.stored("kakao_rlty_recom").length() > 0, 5000));
	}

	/**
	 * Clicks the view with the given tag; a missing tag throws a NullPointerException.
	 */
	static void click(F_More_01_Any f, String tag) {
		f.v_f.findViewWithTag(tag).performClick();
	}

	/** Alarm, memo, predicted price and interest go to the server and come back when the detail is opened again. */
	@Test
	public void detailActions_areStoredAndReadBack() throws Exception {
		AppServer server = TestServer.get();
		login();
		F_More_01_Any f = kygDetail("000211", "20240130007710", "1");
		// A listing not yet registered as an interest shows 관심 등록.
		assertEquals("관심 등록", text(f, R.id.tv_reg_concern));

		((CheckBox) f.v_f.findViewById(R.id.chk_alarm_pub)).setChecked(true);
		click(f, "reg_alarm");
		click(f, "tv_memo_btn");
		assertEquals("메모", text(f, R.id.tv_btm_title));
		((EditText) f.v_f.findViewById(R.id.et_float)).setText("현장 확인 필요");
		click(f, "tv_float_cmd");
		((EditText) f.v_f.findViewById(R.id.ev_predict_amt)).setText("900000000");
		click(f, "tv_predict_amt");
		// Only the last request is polled. The reopened detail below checks that the alarm and
		// memo were stored too.
		assertTrue(Idle.until(() -> server.stored("tv_predict_amt").length() > 0, 5000));

		click(f, "reg_concern");
		// 관심 is registered through a popup started for a result. Robolectric does not route
		// results between separately built activities, so the test builds the popup and feeds its
		// result back by hand.
		ShadowActivity.IntentForResult ask = shadowOf(f.getActivity()).getNextStartedActivityForResult();
		Mother_MultiFrgm popup = Robolectric.buildActivity(Mother_MultiFrgm.class, ask.intent).setup().get();
		Idle.until(() -> popup.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0") != null, 2000);
		F_More_01_Any write = (F_More_01_Any) popup.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		((EditText) write.v_f.findViewById(R.id.write_main_et_content)).setText("역세권");
		write.v_f.findViewById(R.id.write_main_btn).performClick();
		assertTrue(Idle.until(popup::isFinishing, 5000));
		shadowOf(f.getActivity()).receiveResult(ask.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		assertEquals("관심 삭제", text(f, R.id.tv_reg_concern));

		// A new host reloads the listing, so every value seen below comes back from the server.
		F_More_01_Any again = kygDetail("000211", "20240130007710", "1");
		assertTrue(((CheckBox) again.v_f.findViewById(R.id.chk_alarm_pub)).isChecked());
		assertEquals(View.VISIBLE, again.v_f.findViewById(R.id.iv_alarm_on).getVisibility());
		assertEquals("현장 확인 필요", ((TextView) ((ViewGroup) again.v_f.findViewById(R.id.ll_memo_list)).getChildAt(0)
				.findViewById(R.id.tv_memo_content)).getText().toString());
		assertEquals("900000000", text(again, R.id.tv_predict_bf_amt));
		assertEquals("관심 삭제", text(again, R.id.tv_reg_concern));

		// Clicking 관심 again, now registered, deletes it with no popup. The third opening confirms
		// the deletion was stored.
		click(again, "reg_concern");
		assertTrue(Idle.until(() -> text(again, R.id.tv_reg_concern).equals("관심 등록"), 5000));
		assertEquals("관심 등록", text(kygDetail("000211", "20240130007710", "1"), R.id.tv_reg_concern));
	}

	/** Logged out, 알람 등록 waits for the login; the 관심 with a note that follows is stored for the same listing. */
	@Test
	public void afterALogin_theNextActionKeepsItsListing() throws Exception {
		TestServer.get();
		// login() is not called here, so reg_alarm starts Login for a result instead of storing
		// the alarm.
		F_More_01_Any f = kygDetail("000212", "20230130018877", "2");
		click(f, "reg_alarm");
		Intent toLogin = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
		final Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.login_et_id)).setText("tester");
		((EditText) login.findViewById(R.id.login_et_pass)).setText("test1234");
		login.findViewById(R.id.login_btn).performClick();
		// Login talks to the stub server, so up to 10 s is allowed for it to finish.
		assertTrue(Idle.until(login::isFinishing, 10000));
		// Handing the login result back lets the fragment go on with the same listing.
		shadowOf(f.getActivity()).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

		click(f, "reg_concern");
		Intent ask = shadowOf(f.getActivity()).getNextStartedActivityForResult().intent;
		Mother_MultiFrgm popup = Robolectric.buildActivity(Mother_MultiFrgm.class, ask).setup().get();
		F_More_01_Any write = page(popup, 0);
		((EditText) write.v_f.findViewById(R.id.write_main_et_content)).setText("역세권");
		write.v_f.findViewById(R.id.write_main_btn).performClick();
		assertTrue(Idle.until(popup::isFinishing, 5000));
		// A fresh open of 000212 shows the interest, so it was stored under this listing's keys.
		assertEquals("관심 삭제", text(kygDetail("000212", "20230130018877", "2"), R.id.tv_reg_concern));
	}

	static void choose(Spinner sp, String item) {
		// Selects the last item whose text matches; if none matches, the assertion fails on the
		// unchanged selection.
		for (int k = 0; k < sp.getCount(); k++) if (sp.getItemAtPosition(k).toString().equals(item)) sp.setSelection(k);
		assertEquals(item, sp.getSelectedItem().toString());
	}

	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		// Returns "" when no toast has been shown. Otherwise it reads the textToShow view of the
		// toast's custom layout.
		return t == null ? "" : ((TextView) t.getView().findViewById(R.id.textToShow)).getText().toString();
	}

	/** The auction search form's chips, choices and dates make the search; its result list leads to the detail; the search can be saved once by name. */
	@Test
	public void kygSearch_listsTheMatchesAndSavesTheSearch() throws Exception {
		AppServer server = TestServer.get();
		login();
		Mother_MultiFrgm m = Robolectric.buildActivity(Mother_MultiFrgm.class,
				new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class).putExtra("job_cate", "f_srch_form")).setup().get();
		Idle.until(() -> m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0") != null, 2000);
		F_More_01_Any f = (F_More_01_Any) m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		// After these two chip clicks, the search carries rc_kyg_02 = "Y" and no rc_kyg_01, as
		// asserted below.
		click(f, "rc_kyg_b_01");
		click(f, "rc_kyg_01");
		choose((Spinner) f.v_f.findViewById(R.id.court_name), "서울동부");
		choose((Spinner) f.v_f.findViewById(R.id.rlty_status_kyg), "진행");
		click(f, "get_date_to");
		Idle.until(() -> m.getSupportFragmentManager().findFragmentByTag("DatePicker") != null, 1000);
		DatePickerDialog date = (DatePickerDialog) ((DialogFragment) m.getSupportFragmentManager().findFragmentByTag("DatePicker")).getDialog();
		// DatePicker months are zero-based, so 11 is December and is shown as 12.
		date.updateDate(2030, 11, 31);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// A condition that is never true just waits 100 ms, letting posted work update the date
		// fields.
		Idle.until(() -> false, 100);
		assertEquals("2030 12 31", text(f, R.id.tv_year_to) + " " + text(f, R.id.tv_month_to) + " " + text(f, R.id.tv_day_to));

		click(f, "btn_Srch_Go");
		Intent i = shadowOf(m).getNextStartedActivity();
		VOComm vo = (VOComm) i.getSerializableExtra("myobj");
		assertEquals("Y", vo.voHM.get("rc_kyg_02"));
		assertEquals(null, vo.voHM.get("rc_kyg_01"));
		assertEquals("2030", vo.voHM.get("tv_year_to"));
		Mother_OneFrgm result = Robolectric.buildActivity(Mother_OneFrgm.class, i).setup().get();
		F_Volley_Any list = (F_Volley_Any) result.getSupportFragmentManager().findFragmentById(R.id.root_rl);
		assertTrue(Idle.until(() -> list.ArrayL_Json.size() > 0, 5000));
		// The stub server returns exactly one match for these choices.
		assertEquals(1, list.ArrayL_Json.size());
		assertEquals("20240130007710", list.ArrayL_Json.get(0).getString("Sn"));
		// Header rows are counted in list positions, so this clicks the first data row.
		list.listView.performItemClick(null, list.listView.getHeaderViewsCount(), 0);
		VOComm detail = (VOComm) shadowOf(result).getNextStartedActivity().getSerializableExtra("myobj");
		assertEquals("f_detail_kyg_basic", detail.voHM.get("from_wh"));
		assertEquals("20240130007710", detail.voHM.get("Sn"));

		((CheckBox) f.v_f.findViewById(R.id.chk_srch_save)).setChecked(true);
		((EditText) f.v_f.findViewById(R.id.et_srch_condition_name)).setText("동부 진행");
		click(f, "tv_srch_save");
		assertTrue(Idle.until(() -> toast().equals("성공적으로 저장되었습니다."), 5000));
		// The last stored entry is the newest save.
		JSONObject saved = server.stored("tv_srch_save").getJSONObject(server.stored("tv_srch_save").length() - 1);
		assertEquals("서울동부", saved.getString("court_name"));
		// Saving again under the same name is refused with a toast.
		click(f, "tv_srch_save");
		assertTrue(Idle.until(() -> toast().equals("같은 이름으로 이미 존재합니다."), 5000));
	}

	/**
	 * Finds a pager page by its FragmentPagerAdapter tag, polling up to 2 s since pages are added
	 * after setup.
	 */
	static F_More_01_Any page(Mother_MultiFrgm m, int i) throws Exception {
		String tag = "android:switcher:" + R.id.pager + ":" + i;
		Idle.until(() -> m.getSupportFragmentManager().findFragmentByTag(tag) != null, 2000);
		return (F_More_01_Any) m.getSupportFragmentManager().findFragmentByTag(tag);
	}

	static String opened(F_More_01_Any f, String tag) {
		click(f, tag);
		Intent i = shadowOf(f.getActivity()).getNextStartedActivity();
		VOComm vo = (VOComm) i.getSerializableExtra("myobj");
		String jc = i.getStringExtra("job_cate");
		// The regex removes everything up to the last dot of the class name. The job name comes
		// from job_cate if present, else from myobj's from_wh, else nothing, e.g.
		// "Mother_MultiFrgm f_srch_form".
		return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + (jc != null ? " " + jc : vo != null ? " " + vo.voHM.get("from_wh") : "");
	}

	/** The auction and sale menu pages show the server's counts; their buttons open the search form, the lists and the interests. */
	@Test
	public void menuPages_showTheCountsAndOpenTheirScreens() throws Exception {
		TestServer.get();
		MyAppLib app = login();
		VOComm ask = new VOComm();
		ask.voHM.put("MAIN_CATE", "mobile");
		ask.voHM.put("SUB_CATE", "mobile_json");
		ask.voHM.put("from_where", "status_cnt");
		ask.voHM.put("MEM_ID", "tester");
		// The counts are fetched through the same client the app uses; DATA[1] is the object the
		// pages are compared against.
		JSONObject cnt = new JSONObject(new RemotePostSearch(app).getServerData_func(ask)).getJSONArray("DATA").getJSONObject(1);
		VOComm vo = new VOComm();
		vo.voHM.put("sub_jc", "more_btn_kyg");
		Mother_MultiFrgm m = Robolectric.buildActivity(Mother_MultiFrgm.class,
				new Intent(app, Mother_MultiFrgm.class).putExtra("job_cate", "more_btn").putExtra("myobj", vo)).setup().get();
		F_More_01_Any kyg = page(m, 0), bun = page(m, 1);
		// CNT_KYG_NEW must also be nonzero, so a page still showing its default 0 cannot pass.
		assertTrue(Idle.until(() -> text(kyg, R.id.tv_kyg_new_cnt).equals(cnt.optString("CNT_KYG_NEW")) && !cnt.optString("CNT_KYG_NEW").equals("0"), 5000));
		assertEquals(cnt.getString("CNT_KYG_WAIT"), text(kyg, R.id.tv_kyg_by_cnt));
		assertTrue(Idle.until(() -> text(bun, R.id.tv_bun_today).equals(cnt.optString("CNT_BUN_TODAY")), 5000));
		assertEquals(cnt.getString("CNT_BUN_PRE"), text(bun, R.id.tv_bun_recent));

		click(kyg, "ll_kyg_new_cnt");
		// The new-case count opens the search list with appt_status1 신건.
		VOComm search = (VOComm) shadowOf(m).getNextStartedActivity().getSerializableExtra("myobj");
		assertEquals("app_d_search_list 신건", search.voHM.get("from_wh") + " " + search.voHM.get("appt_status1"));
		assertEquals("Mother_MultiFrgm f_srch_form", opened(kyg, "detail_search_form"));
		assertEquals("Mother_MultiFrgm go_concern", opened(kyg, "go_concern"));
		assertEquals("Mother_MultiFrgm m_w_2_bun_cal_rv", opened(bun, "m_w_2_bun_cal_rv"));
		assertEquals("Mother_OneFrgm m_w_2_bun_home", opened(bun, "m_w_2_bun_home"));
	}

	/** The member's site map, opened from the menu, leads to the alarms, history, listing form and member pages. */
	@Test
	public void siteMap_opensTheMembersPages() throws Exception {
		TestServer.get();
		MyAppLib app = login();
		Mother_MultiFrgm host = Robolectric.buildActivity(Mother_MultiFrgm.class,
				new Intent(app, Mother_MultiFrgm.class).putExtra("job_cate", "comm_part")).setup().get();
		// The a_More menu item opens the site map in a Mother_OneFrgm.
		shadowOf(host).clickMenuItem(R.id.a_More);
		Mother_OneFrgm one = Robolectric.buildActivity(Mother_OneFrgm.class, shadowOf(host).getNextStartedActivity()).setup().get();
		F_More_01_Any map = (F_More_01_Any) one.getSupportFragmentManager().findFragmentById(R.id.root_rl);
		assertEquals("a_more_site_map", map.targetCate);
		String[][] routes = { { "m_w_alarm", "Mother_MultiFrgm m_w_alarm" }, { "history_srch", "Mother_MultiFrgm history_srch" },
				{ "m_w_reg_rlty", "RegRltyOne m_w_reg_rlty" }, { "btnSetting", "SettingsActivity" },
				{ "btn_change_mem_info", "Subscribe mod_member" }, { "m_change_password", "Change_Password m_change_password" },
				{ "m_w_recent_call", "Mother_OneFrgm m_w_recent_call" } };
		for (String[] r : routes) {
			String got = opened(map, r[0]);
			// For the two member routes, the job part of the result is replaced by the SUB_CATE in
			// map.voRow.
			if (r[0].startsWith("btn_change") || r[0].startsWith("m_change")) got = got.replaceAll(" .*", "") + " " + map.voRow.voHM.get("SUB_CATE");
			assertEquals(r[1], got);
		}
	}

	/** A listing's detail shows its record, its pictures in the slide show and its map; the registrant's bar opens the contact popup. */
	@Test
	public void genDetail_showsTheListingWithItsPictures() throws Exception {
		TestServer.get();
		MyAppLib app = login();
		VOComm vo = new VOComm();
		vo.voHM.put("Field_Cate", "매물");
		vo.voHM.put("Rlty_Gen_No", "G20250001");
		vo.voHM.put("Sn", "G20250001");
		vo.voHM.put("for_put_get", "put");
		vo.voHM.put("title", "사건번호-G20250001");
		Mother_MultiFrgm m = Robolectric.buildActivity(Mother_MultiFrgm.class,
				new Intent(app, Mother_MultiFrgm.class).putExtra("job_cate", "detail_gen").putExtra("myobj", vo)).setup().get();
		F_More_01_Any f = page(m, 0);
		assertEquals("f_detail_gen_basic", f.targetCate);
		assertTrue(Idle.until(() -> f.J4Rst != null, 5000));
		assertEquals(f.J4Rst.getString("rlty_title"), text(f, R.id.tv_rlty_title));
		// for_put_get "put" is shown as 팝니다.
		assertEquals("팝니다", text(f, R.id.tv_put_get));
		Iss_Home_Fragment pics = (Iss_Home_Fragment) m.getSupportFragmentManager().findFragmentByTag("home_fragment");
		View slides = pics.getView();
		while (!(slides instanceof ViewPager)) slides = ((ViewGroup) slides).getChildAt(0);
		assertEquals(2, ((ViewPager) slides).getAdapter().getCount());
		// The map WebView loads the naver_map route with the listing's latitude.
		assertTrue(shadowOf((WebView) f.v_f.findViewById(R.id.mywebview)).getLastLoadedUrl().contains("from_where=naver_map&lat="));
		click(f, "tv_real_price");
		assertTrue(shadowOf(m).getNextStartedActivity().getStringExtra("url").contains("&rp_sido=" + Uri.encode("서울") + "&rp_sgg=" + Uri.encode("용산구") + "&rp_umd=" + Uri.encode("이촌동") + "&rp_bon=301&rp_bu=1&"));

		click(f, "rl_reger_bar");
		VOComm callee = (VOComm) shadowOf(m).getNextStartedActivity().getSerializableExtra("myobj");
		// The registrant bar passes the record's phone and an email to the contact popup as callee
		// fields.
		assertEquals(f.J4Rst.getString("register_phone"), callee.voHM.get("callee_tel"));
		assertEquals("tester@example.com", callee.voHM.get("callee_email"));
	}

	/** A listing's detail recreated as after a rotation: no crash, its restored slide show holds the listing's pictures again, and the page shows the listing again. */
	@Test
	public void genDetail_whenRecreated_restoresItsSlideShow() throws Exception {
		TestServer.get();
		MyAppLib app = login();
		VOComm vo = new VOComm();
		vo.voHM.put("Field_Cate", "매물");
		vo.voHM.put("Rlty_Gen_No", "G20250001");
		vo.voHM.put("Sn", "G20250001");
		vo.voHM.put("for_put_get", "put");
		ActivityController<Mother_MultiFrgm> c = Robolectric.buildActivity(Mother_MultiFrgm.class,
				new Intent(app, Mother_MultiFrgm.class).putExtra("job_cate", "detail_gen").putExtra("myobj", vo)).setup();
		F_More_01_Any f = page(c.get(), 0);
		assertTrue(Idle.until(() -> f.J4Rst != null, 5000));
		// recreate() destroys and rebuilds the activity. Fragments are looked up again from
		// c.get(), because the earlier references belong to the destroyed instance.
		c.recreate();
		Iss_Home_Fragment pics = (Iss_Home_Fragment) c.get().getSupportFragmentManager().findFragmentByTag("home_fragment");
		View slides = pics.getView();
		while (!(slides instanceof ViewPager)) slides = ((ViewGroup) slides).getChildAt(0);
		assertEquals(2, ((ViewPager) slides).getAdapter().getCount());
		F_More_01_Any g = page(c.get(), 0);
		assertTrue(Idle.until(() -> g.J4Rst != null, 5000));
		assertEquals(g.J4Rst.getString("rlty_title"), text(g, R.id.tv_rlty_title));
		ViewGroup frame = (ViewGroup) g.v_f.findViewById(R.id.content_sjw_frame);
		// The content frame must have children and be on screen, not just exist.
		assertTrue(frame.getChildCount() > 0 && frame.isShown());
	}

	/** A listing kept as a gosiwon shows its gosiwon section in the detail. */
	@Test
	public void genDetail_whenGosiwon_showsTheGosiwonSection() throws Exception {
		TestServer.get();
		MyAppLib app = login();
		// SubscribeTest.post sends key/value pairs to the stub server. It registers a member, then
		// a listing with house_type gosiwon, and returns its rlty_no.
		post("SUB_CATE", "reg_member", "MEM_ID", "gosi", "MEM_PASS", "pw");
		String sn = post("SUB_CATE", "reg_rlty_one", "MEM_ID", "gosi", "for_put_get", "put", "for_by_who", "direct", "sido", "서울", "gugun", "관악구",
			"dong", "신림동", "detail_address", "5-5", "trade_type_c", "월세", "gen_realty_cate", "원룸(오픈형)", "house_type", "gosiwon", "rent_amt", "40",
			"reg_et_title", "신림 고시원", "reg_et_reger_phone", "010-5555-6666").getString("rlty_no");
		VOComm vo = new VOComm();
		vo.voHM.put("Field_Cate", "매물");
		vo.voHM.put("Rlty_Gen_No", sn);
		vo.voHM.put("Sn", sn);
		vo.voHM.put("for_put_get", "put");
		Mother_MultiFrgm m = Robolectric.buildActivity(Mother_MultiFrgm.class,
				new Intent(app, Mother_MultiFrgm.class).putExtra("job_cate", "detail_gen").putExtra("myobj", vo)).setup().get();
		F_More_01_Any f = page(m, 0);
		assertTrue(Idle.until(() -> f.J4Rst != null, 5000));
		assertEquals("신림 고시원", text(f, R.id.tv_rlty_title));
		// The gosiwon section is shown only for this house type.
		assertEquals(View.VISIBLE, f.v_f.findViewById(R.id.ll_gosiwon).getVisibility());
	}

	/** Resetting the search form and opening its choices stay on the form, with no loading dialog left over it. */
	@Test
	public void kygSearch_formActionsLeaveNoLoadingDialog() throws Exception {
		TestServer.get();
		login();
		Mother_MultiFrgm m = Robolectric.buildActivity(Mother_MultiFrgm.class,
				new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class).putExtra("job_cate", "f_srch_form")).setup().get();
		F_More_01_Any f = page(m, 0);
		click(f, "btn_init");
		click(f, "ll_court_name");
		// After the reset and the court picker, no loading dialog remains on the fragment.
		assertNull(f.pDialog);
	}
}
