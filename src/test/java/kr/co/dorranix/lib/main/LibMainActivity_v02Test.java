/*
 * Tests the map hub, starting from the launcher. It checks the listing markers loaded for the
 * bounds the hub sent, and the list screen opened for the moved map's area. It also checks that
 * the next start brings back the saved camera position. Further tests cover a subway station tap
 * and the MY button's login-then-menu path. The expected total is not fixed in the test: the hub's
 * own bounds request is replayed through RemotePostSearch, and the markers must add up to that
 * total. Hub.start and Hub.tap are shared helpers, and the stub server keeps each request as a
 * string map.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;
import java.util.Map;

import kr.co.dorranix.Hub;
import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.network.RemotePostSearch;
import kr.co.dorranix.lib.work.F_WebViewinActivity;
import kr.co.dorranix.lib.work.Mother_SubMenu;
import kr.co.dorranix.proj01.main.MainActivity01;
import kr.sellelin.maps.android.utils.SubwayItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class LibMainActivity_v02Test {

	/** The launcher opens the hub; the hub shows the listings the server found in its bounds; 목록 lists the moved map's area; the next start shows it again. */
	@Test
	public void start_showsTheListingsOfTheVisibleArea() throws Exception {
		AppServer server = TestServer.get();
		MainActivity01 launcher = Robolectric.buildActivity(MainActivity01.class).setup().get();
		// Lets the launcher post the start of the hub.
		Idle.until(() -> false, 100);
		Intent toHub = shadowOf(launcher).getNextStartedActivity();
		assertEquals(LibMainActivity_v02.class.getName(), toHub.getComponent().getClassName());

		final LibMainActivity_v02 hub = Robolectric.buildActivity(LibMainActivity_v02.class, toHub).setup().get();
		// The footer gets "개" only once a count is shown, so this waits for the first listing load
		// to finish.
		assertTrue(Idle.until(() -> hub.footer_txt.getText().toString().contains("개"), 10000));

		// Keeps the last map_4_bound request, which holds the most recent bounds the hub asked
		// for. If there is none, sent stays null and parsing below throws.
		Map<String, String> sent = null;
		for (Map<String, String> r : server.requests())
			if ("map_4_bound".equals(r.get("SUB_CATE"))) sent = r;
		// The southwest corner comes from bottom and left, the northeast from top and right.
		LatLngBounds b = new LatLngBounds(
				new LatLng(Double.parseDouble(sent.get("bottom_bound")), Double.parseDouble(sent.get("left_bound"))),
				new LatLng(Double.parseDouble(sent.get("top_bound")), Double.parseDouble(sent.get("right_bound"))));
		// The camera target must lie inside the bounds the hub sent.
		assertTrue(b.contains(hub.mMap.getCameraPosition().target));
		VOComm again = new VOComm();
		again.voHM = new HashMap<String, String>(sent);
		// Sends the same fields again through the hub's own network client to get TOTAL_CNT
		// straight from the server.
		int total = new JSONObject(new RemotePostSearch(hub).getServerData_func(again)).getInt("TOTAL_CNT");

		int shown = 0;
		// Subway markers are skipped. An untitled marker counts as one listing; a titled one
		// counts as its title's number. For example, untitled, "3" and untitled add up to 5.
		for (Marker m : hub.mMap.getMarkers()) {
			if (hub.subwayMarkers.containsKey(m)) continue;
			assertTrue(b.contains(m.getPosition()));
			shown += m.getTitle() == null ? 1 : Integer.parseInt(m.getTitle());
		}
		assertTrue(total > 0);
		assertEquals(total, shown);
		// The footer shows the same total in the form " ( N 개 )".
		assertEquals(" ( " + total + " 개 )", hub.footer_txt.getText().toString());

		hub.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(37.50, 127.03), 14));
		// The hub stores the new zoom as "14.0" once it has handled the move, so this waits for
		// that before reading the region.
		Idle.until(() -> hub.MyCtx.utils.Get_Pref("zoom_last").equals("14.0"), 5000);
		// The list must use the bounds of the visible region after the move, not the earlier
		// request's bounds.
		b = hub.mMap.getProjection().getVisibleRegion().latLngBounds;
		View list = hub.getWindow().getDecorView().findViewWithTag("app_map_4_bound");
		list.performClick();
		Intent toList = shadowOf(hub).getNextStartedActivity();
		assertEquals(Mother_ListView.class.getName(), toList.getComponent().getClassName());
		assertEquals("app_map_4_bound", toList.getStringExtra("job_cate"));
		// Doubles are compared with a 1e-9 tolerance.
		assertEquals(b.southwest.longitude, toList.getDoubleExtra("left", 0), 1e-9);
		assertEquals(b.northeast.latitude, toList.getDoubleExtra("top", 0), 1e-9);
		final F_WebViewinActivity page = Robolectric.buildActivity(Mother_ListView.class, toList).setup().get().Fg_Wv_01;
		// The list page's URL is expected to carry the four bounds in this order, each followed by
		// "&".
		final String area = "&left_bound=" + b.southwest.longitude + "&bottom_bound=" + b.southwest.latitude
				+ "&right_bound=" + b.northeast.longitude + "&top_bound=" + b.northeast.latitude + "&";
		// The page's URL is set in the background, so the test waits up to 2 s for it to contain
		// the area.
		assertTrue(Idle.until(() -> page.Url_each.contains(area), 2000));

		// A fresh start must restore the camera as it was moved above: target 37.5,127.03 and zoom
		// 14.0.
		CameraPosition left = Hub.start().mMap.getCameraPosition();
		assertEquals("37.5,127.03,14.0", left.target.latitude + "," + left.target.longitude + "," + left.zoom);
	}

	/** A station's marker opens the list around that station. */
	@Test
	public void stationTap_opensTheListAroundIt() throws Exception {
		final LibMainActivity_v02 hub = Hub.start();
		// Station markers load in the background, so the test waits up to 10 s for at least one.
		assertTrue(Idle.until(() -> !hub.subwayMarkers.isEmpty(), 10000));
		Marker gangnam = null;
		// Looks up the marker for the station by the item's name. The marker's title adds the
		// station suffix, as the next check expects.
		for (Map.Entry<Marker, SubwayItem> e : hub.subwayMarkers.entrySet())
			if (e.getValue().name.equals("강남")) gangnam = e.getKey();
		assertEquals("강남역", gangnam.getTitle());
		// The tap is expected to start the list activity around the station.
		Hub.tap(hub, gangnam);
		Intent toList = shadowOf(hub).getNextStartedActivity();
		assertEquals(Mother_ListView.class.getName(), toList.getComponent().getClassName());
		assertEquals("m_w_around_point", toList.getStringExtra("job_cate"));
		assertEquals("강남", toList.getStringExtra("name"));
		// The list's lat and lng extras must equal the marker's position.
		assertEquals(gangnam.getPosition().latitude, toList.getDoubleExtra("lat", 0), 1e-9);
		assertEquals(gangnam.getPosition().longitude, toList.getDoubleExtra("lng", 0), 1e-9);
	}

	/** MY, logged out, asks for the login, then opens the member's menu, whose 로그아웃 logs the member out. */
	@Test
	public void my_logsInThenOpensTheMembersMenu() throws Exception {
		LibMainActivity_v02 hub = Hub.start();
		// While logged out, the hub must start Login for a result instead of the menu.
		hub.getWindow().getDecorView().findViewWithTag("myzone_part").performClick();
		Intent toLogin = shadowOf(hub).getNextStartedActivityForResult().intent;
		assertEquals(Login.class.getName(), toLogin.getComponent().getClassName());
		final Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.login_et_id)).setText("tester");
		((EditText) login.findViewById(R.id.login_et_pass)).setText("test1234");
		login.findViewById(R.id.login_btn).performClick();
		// Login answers only after the server replies, so the test waits up to 10 s for it to
		// finish.
		assertTrue(Idle.until(login::isFinishing, 10000));
		// Passes Login's result code and intent back to the hub, which then opens the member's
		// menu.
		shadowOf(hub).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
		Mother_SubMenu my = Robolectric.buildActivity(Mother_SubMenu.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		assertTrue(my.getActionBar().getTitle().toString().startsWith("마이존"));
		// Log out must set LOGIN_OK to "no", clear MEM_NAME and close the menu screen.
		my.getWindow().getDecorView().findViewWithTag("btn_log_out").performClick();
		assertEquals("no", hub.MyCtx.utils.Get_Pref("LOGIN_OK"));
		assertEquals("", hub.MyCtx.utils.Get_Pref("MEM_NAME"));
		assertTrue(my.isFinishing());
	}
}
