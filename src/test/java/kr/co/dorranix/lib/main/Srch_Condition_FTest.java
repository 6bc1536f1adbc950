/*
 * Robolectric tests of the Srch_Condition_F search panel, whose province, county and village grids
 * fill one after another. The panel is tested in three hosts: the LibMainActivity_v02 hub started
 * through Hub, the car mode, and a Mother_MultiFrgm search form. Grids are read through Hub.labels
 * and clicked through Hub.pick. The stub server's request log is counted to show when grids come
 * from the downloaded local table instead of the server.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.Map;

import kr.co.dorranix.Hub;
import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.work.F_More_01_Any;
import kr.co.dorranix.lib.work.F_Volley_Any;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class Srch_Condition_FTest {

	/**
	 * Counts the "address_look" requests the server has logged so far.
	 */
	private static int addressLooks(AppServer server) {
		int n = 0;
		for (Map<String, String> r : server.requests()) if ("address_look".equals(r.get("SUB_CATE"))) n++;
		return n;
	}

	/** The hub's panel: sido → the server's counties of it → its villages; the pick is stored and moves the map there. */
	@Test
	public void addressPick_reachesTheHub() throws Exception {
		AppServer server = TestServer.get();
		final LibMainActivity_v02 hub = Hub.start();
		// Tapping tv_rltycate opens the panel; the short wait lets it lay out before its grids are
		// used.
		hub.findViewById(R.id.tv_rltycate).performClick();
		Idle.until(() -> false, 200);
		final Srch_Condition_F panel = hub.Srch_F;
		assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_srch_f_01).getVisibility());

		Hub.pick(panel.gv_sido, "경기");
		assertTrue(Idle.until(() -> Hub.labels(panel.gv_sgg).length() > 0, 5000));
		// For 경기 the server has a single county here, so the comma-joined labels are just "성남시
		// 분당구".
		assertEquals("성남시 분당구", Hub.labels(panel.gv_sgg));
		// Picking a second province refills the county grid with that province's counties.
		Hub.pick(panel.gv_sido, "서울");
		assertTrue(Idle.until(() -> Hub.labels(panel.gv_sgg).startsWith("강남구,"), 5000));
		Hub.pick(panel.gv_sgg, "강남구");
		assertTrue(Idle.until(() -> Hub.labels(panel.gv_umd).equals("역삼동,대치동"), 5000));
		Hub.pick(panel.gv_umd, "역삼동");

		// The village pick closes the panel, stores the three parts in preferences and moves the
		// map camera to 37.5012, 127.0391.
		assertEquals(View.GONE, hub.findViewById(R.id.ll_srch_f_01).getVisibility());
		assertEquals("서울 강남구 역삼동", hub.MyCtx.utils.Get_Pref("SIDO") + " " + hub.MyCtx.utils.Get_Pref("SGG") + " " + hub.MyCtx.utils.Get_Pref("UMD"));
		assertTrue(Idle.until(() -> Math.abs(hub.mMap.getCameraPosition().target.latitude - 37.5012) < 1e-6, 5000));
		assertEquals(127.0391, hub.mMap.getCameraPosition().target.longitude, 1e-6);
	}

	/** With the table downloaded, the next start's stations and the panel's counties and villages come from it, with no server call. */
	@Test
	public void downloaded_gridsComeFromTheLocalTable() throws Exception {
		AppServer server = TestServer.get();
		// Downloads the tables in one hub, then starts another so that loading comes from the
		// local table.
		Hub.download(Hub.start());
		int before = server.requests().size();
		LibMainActivity_v02 hub = Hub.start();
		// All 12 stations are shown, and no "m_get_subway" request was logged after the restart.
		assertEquals(12, hub.subwayMarkers.size());
		for (Map<String, String> r : server.requests().subList(before, server.requests().size())) assertTrue(!"m_get_subway".equals(r.get("SUB_CATE")));
		hub.findViewById(R.id.tv_rltycate).performClick();
		Idle.until(() -> false, 200);
		int asked = addressLooks(server);

		Hub.pick(hub.Srch_F.gv_sido, "서울");
		// Local grids fill at once without waiting, start with "전체", and list the villages as 대치동
		// then 역삼동, which is not the server's order.
		assertTrue(Hub.labels(hub.Srch_F.gv_sgg).startsWith("전체,강남구,"));
		Hub.pick(hub.Srch_F.gv_sgg, "강남구");
		assertEquals("전체,대치동,역삼동", Hub.labels(hub.Srch_F.gv_umd));
		assertEquals(asked, addressLooks(server));
	}

	/** In car mode with the car table downloaded, the name grid a category pick brings up is bound to the car names adapter. */
	@Test
	public void carMode_whenACategoryIsPicked_bindsTheNameGrid() throws Exception {
		Hub.download(Hub.start());
		LibMainActivity_v02 hub = Hub.start();
		Srch_Condition_F panel = Srch_Condition_F.newInstance("m_w_car", "");
		// executePendingTransactions attaches the panel at once, so its grids exist before the
		// pick.
		hub.getSupportFragmentManager().beginTransaction().add(R.id.ll_srch_f_01, panel).commit();
		hub.getSupportFragmentManager().executePendingTransactions();
		Hub.pick(panel.gv_car_cate, "화물차");
		assertSame(panel.adapterCarName, panel.gv_car_name.getAdapter());
	}

	/** On a search form the host's panel puts the picked address into the form, and the form's search lists that address only. */
	@Test
	public void hostPanel_addressReachesTheSearchForm() throws Exception {
		TestServer.get();
		final Mother_MultiFrgm forms = Robolectric.buildActivity(Mother_MultiFrgm.class, new Intent().putExtra("job_cate", "f_srch_form")).setup().get();
		assertTrue(Idle.until(() -> forms.Srch_F != null && forms.Srch_F.gv_sido != null, 2000));
		// "android:switcher:<pager id>:0" is the tag FragmentPagerAdapter gives its first page.
		F_More_01_Any form = (F_More_01_Any) forms.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		form.v_f.findViewById(R.id.sido).performClick();
		// Tapping sido in the form shows the host's panel instead of starting a separate picker.
		assertTrue(forms.b_srch_f_isShown);
		Hub.pick(forms.Srch_F.gv_sido, "서울");
		assertTrue(Idle.until(() -> Hub.labels(forms.Srch_F.gv_sgg).contains("마포구"), 5000));
		Hub.pick(forms.Srch_F.gv_sgg, "마포구");
		assertTrue(Idle.until(() -> Hub.labels(forms.Srch_F.gv_umd).contains("서교동"), 5000));
		Hub.pick(forms.Srch_F.gv_umd, "서교동");
		assertEquals("서울 마포구 서교동", form.tv_sido.getText() + " " + form.tv_sgg.getText() + " " + form.tv_umd.getText());

		form.v_f.findViewById(R.id.tv_view_rlty_list).performClick();
		// The search button starts a Mother_OneFrgm whose list fragment is checked for the one
		// listing at that address.
		Mother_OneFrgm one = Robolectric.buildActivity(Mother_OneFrgm.class, shadowOf(forms).getNextStartedActivity()).setup().get();
		final F_Volley_Any list = (F_Volley_Any) one.getSupportFragmentManager().findFragmentById(R.id.root_rl);
		assertTrue(Idle.until(() -> list.adapter.getCount() > 0, 5000));
		assertEquals(1, list.adapter.getCount());
		assertEquals("서울 마포구 서교동 355-12 해오름빌라 301호", ((JSONObject) list.adapter.getItem(0)).getString("Address"));
	}
}
