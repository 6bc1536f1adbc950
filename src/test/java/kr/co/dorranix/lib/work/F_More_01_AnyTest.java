package kr.co.dorranix.lib.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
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
import kr.co.dorranix.lib.main.MapOneDtl;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.torrotro.map.vw4me.main.VW4Me_Main;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class F_More_01_AnyTest {

	static MyAppLib login() {
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		app.utils.Set_Pref("LOGIN_OK", "yes");
		app.utils.Set_Pref("MEM_ID", "tester");
		return app;
	}

	/** The auction detail opened from a link: as the web page's kyg_detail route builds it. */
	static F_More_01_Any kygDetail(String cc, String sn, String rn) throws Exception {
		VOComm vo = new VOComm();
		vo.voHM.put("Cc", cc);
		vo.voHM.put("Sn", sn);
		vo.voHM.put("Rn", rn);
		vo.voHM.put("from_wh", "f_detail_kyg_basic");
		vo.voHM.put("SW_KYUNG_ING", "1");
		vo.voHM.put("app_or_web", "app_one_fragment");
		Mother_OneFrgm m = Robolectric.buildActivity(Mother_OneFrgm.class,
				new Intent(RuntimeEnvironment.getApplication(), Mother_OneFrgm.class).putExtra("myobj", vo)).setup().get();
		F_More_01_Any f = (F_More_01_Any) m.getSupportFragmentManager().findFragmentById(R.id.root_rl);
		assertTrue(Idle.until(() -> f.J4Rst != null, 5000));
		return f;
	}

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
		assertTrue(((ViewGroup) f.v_f.findViewById(R.id.ll_list_kyg_d)).getChildCount() > 0);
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
		assertEquals("daum_road_view_r", ((VOComm) i.getSerializableExtra("myobj")).voHM.get("from_wh"));
	}

	static void click(F_More_01_Any f, String tag) {
		f.v_f.findViewWithTag(tag).performClick();
	}

	/** Alarm, memo, predicted price and interest go to the server and come back when the detail is opened again. */
	@Test
	public void detailActions_areStoredAndReadBack() throws Exception {
		AppServer server = TestServer.get();
		login();
		F_More_01_Any f = kygDetail("000211", "20240130007710", "1");
		assertEquals("관심 등록", text(f, R.id.tv_reg_concern));

		((CheckBox) f.v_f.findViewById(R.id.chk_alarm_pub)).setChecked(true);
		click(f, "reg_alarm");
		click(f, "tv_memo_btn");
		assertEquals("메모", text(f, R.id.tv_btm_title));
		((EditText) f.v_f.findViewById(R.id.et_float)).setText("현장 확인 필요");
		click(f, "tv_float_cmd");
		((EditText) f.v_f.findViewById(R.id.ev_predict_amt)).setText("900000000");
		click(f, "tv_predict_amt");
		assertTrue(Idle.until(() -> server.stored("tv_predict_amt").length() > 0, 5000));

		click(f, "reg_concern");
		ShadowActivity.IntentForResult ask = shadowOf(f.getActivity()).getNextStartedActivityForResult();
		Mother_MultiFrgm popup = Robolectric.buildActivity(Mother_MultiFrgm.class, ask.intent).setup().get();
		Idle.until(() -> popup.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0") != null, 2000);
		F_More_01_Any write = (F_More_01_Any) popup.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		((EditText) write.v_f.findViewById(R.id.write_main_et_content)).setText("역세권");
		write.v_f.findViewById(R.id.write_main_btn).performClick();
		assertTrue(Idle.until(popup::isFinishing, 5000));
		shadowOf(f.getActivity()).receiveResult(ask.intent, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
		assertEquals("관심 삭제", text(f, R.id.tv_reg_concern));

		F_More_01_Any again = kygDetail("000211", "20240130007710", "1");
		assertTrue(((CheckBox) again.v_f.findViewById(R.id.chk_alarm_pub)).isChecked());
		assertEquals(View.VISIBLE, again.v_f.findViewById(R.id.iv_alarm_on).getVisibility());
		assertEquals("현장 확인 필요", ((TextView) ((ViewGroup) again.v_f.findViewById(R.id.ll_memo_list)).getChildAt(0)
				.findViewById(R.id.tv_memo_content)).getText().toString());
		assertEquals("900000000", text(again, R.id.tv_predict_bf_amt));
		assertEquals("관심 삭제", text(again, R.id.tv_reg_concern));

		click(again, "reg_concern");
		assertTrue(Idle.until(() -> text(again, R.id.tv_reg_concern).equals("관심 등록"), 5000));
		assertEquals("관심 등록", text(kygDetail("000211", "20240130007710", "1"), R.id.tv_reg_concern));
	}

	static void choose(Spinner sp, String item) {
		for (int k = 0; k < sp.getCount(); k++) if (sp.getItemAtPosition(k).toString().equals(item)) sp.setSelection(k);
		assertEquals(item, sp.getSelectedItem().toString());
	}

	static String toast() {
		Toast t = ShadowToast.getLatestToast();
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
		click(f, "rc_kyg_b_01");
		click(f, "rc_kyg_01");
		choose((Spinner) f.v_f.findViewById(R.id.court_name), "서울동부");
		choose((Spinner) f.v_f.findViewById(R.id.rlty_status_kyg), "진행");
		click(f, "get_date_to");
		Idle.until(() -> m.getSupportFragmentManager().findFragmentByTag("DatePicker") != null, 1000);
		DatePickerDialog date = (DatePickerDialog) ((DialogFragment) m.getSupportFragmentManager().findFragmentByTag("DatePicker")).getDialog();
		date.updateDate(2030, 11, 31);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
		assertEquals(1, list.ArrayL_Json.size());
		assertEquals("20240130007710", list.ArrayL_Json.get(0).getString("Sn"));
		list.listView.performItemClick(null, list.listView.getHeaderViewsCount(), 0);
		VOComm detail = (VOComm) shadowOf(result).getNextStartedActivity().getSerializableExtra("myobj");
		assertEquals("f_detail_kyg_basic", detail.voHM.get("from_wh"));
		assertEquals("20240130007710", detail.voHM.get("Sn"));

		((CheckBox) f.v_f.findViewById(R.id.chk_srch_save)).setChecked(true);
		((EditText) f.v_f.findViewById(R.id.et_srch_condition_name)).setText("동부 진행");
		click(f, "tv_srch_save");
		assertTrue(Idle.until(() -> toast().equals("성공적으로 저장되었습니다."), 5000));
		JSONObject saved = server.stored("tv_srch_save").getJSONObject(server.stored("tv_srch_save").length() - 1);
		assertEquals("서울동부", saved.getString("court_name"));
		click(f, "tv_srch_save");
		assertTrue(Idle.until(() -> toast().equals("같은 이름으로 이미 존재합니다."), 5000));
	}
}
