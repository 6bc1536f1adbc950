/*
 * Runs the sample activity under Robolectric against the local server that TestServer.withMapHosts
 * returns. It picks each of the four menu entries in turn and checks that only the matching
 * sub-panel is shown and named in the action bar subtitle. Then it waits for the layer list and
 * for the API access the server recorded.
 */
package kr.torrotro.map.openapi.sampleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.torrotro.map.api.VMLayerItem;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The menu switches the panel shown; once loaded, the layers are those of the layer-tree server; the access is counted. */
	@Test
	public void menu_switchesPanels_andTheLayersComeFromTheServer() throws Exception {
		// The returned server keeps every request it was sent, and the access check at the end
		// reads them from it.
		AppServer server = TestServer.withMapHosts();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		String[] titles = { "지도조작", "레이어", "카메라 이동", "콘텐츠" };
		for (int pick = 0; pick < 4; pick++) {
			// On the first pass this is the dialog shown by setup; on later passes it is the one
			// reopened by the btn_menu click at the end of the previous pass.
			Dialog menu = ShadowDialog.getLatestDialog();
			assertTrue(menu.isShowing());
			shadowOf((ListView) menu.findViewById(R.id.lv_menu)).performItemClick(pick);
			assertFalse(menu.isShowing());
			// Child pick of layout_sub_menu must be the only VISIBLE one, so the panels' order
			// must follow the menu's order and the titles array.
			for (int i = 0; i < 4; i++)
				assertEquals(i == pick ? View.VISIBLE : View.GONE, main.layout_sub_menu.getChildAt(i).getVisibility());
			assertEquals(titles[pick], main.getActionBar().getSubtitle());
			main.findViewById(R.id.btn_menu).performClick();
			// The btn_menu click clears the subtitle and must show the menu again, or the next
			// pass fails on isShowing.
			assertEquals("", main.getActionBar().getSubtitle());
		}

		// The layer list fills later, so this polls until it is set or the limit passes.
		assertTrue(Idle.until(() -> main.layerList != null, 10000));
		List<String> names = new ArrayList<String>();
		for (VMLayerItem layer : main.layerList) names.add(layer.getName());
		// Both the names and their order must match exactly.
		assertEquals(List.of("건물", "명칭", "경계"), names);

		// AppServer stores each /mo/mo_apiConStt_i001.do request under "api_access"; this waits
		// until at least one has arrived.
		assertTrue(Idle.until(() -> server.stored("api_access").length() > 0, 10000));
		JSONArray access = server.stored("api_access");
		// Only the newest stored access is checked, so older entries with another key do not
		// matter.
		assertEquals("YOUR-SERVICE-KEY", access.getJSONObject(access.length() - 1).getString("apiKey"));
	}
}
