/*
 * Checks the list that the hub shows under its map when a marker is tapped. zoomedOut() opens the
 * hub in Car mode, waits for the listings to load and zooms out until listings merge into
 * clusters. The tests then tell cluster markers from single ones and tap them through Hub.tap.
 * They read the ListViewF01 list fragment's adapter, checking its row count, row text and the
 * detail screen a row opens. Subway markers share the map and are skipped each time.
 */
package kr.co.dorranix.lib.iss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.Marker;

import kr.co.dorranix.Hub;
import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.LibMainActivity_v02;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.sellelin.maps.android.utils.Person;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListViewF01Test {

	private static ListView list(LibMainActivity_v02 hub) {
		// The list lives in the ListViewF01 fragment hosted in the fl_list container.
		return ((ListViewF01) hub.getSupportFragmentManager().findFragmentById(R.id.fl_list)).getListView();
	}

	/** The Car app's hub, zoomed out so that several listings fall into one cluster. */
	private static LibMainActivity_v02 zoomedOut() throws Exception {
		TestServer.get();
		Intent i = new Intent(RuntimeEnvironment.getApplication(), LibMainActivity_v02.class);
		i.putExtra("from_which_app", "kr.co.dorranix.commonproj_01_Car");
		final LibMainActivity_v02 hub = Robolectric.buildActivity(LibMainActivity_v02.class, i).setup().get();
		// The footer text containing "개" is taken as the sign that the listings have loaded; the
		// wait lasts up to 10000 ms.
		assertTrue(Idle.until(() -> hub.footer_txt.getText().toString().contains("개"), 10000));
		// Zoom 10 keeps the current centre but zooms out, so nearby listings can merge into
		// clusters.
		hub.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(hub.mMap.getCameraPosition().target, 10));
		// Fewer than 8 non-subway markers shows that clustering has merged listings; the wait
		// lasts up to 10000 ms.
		assertTrue(Idle.until(() -> hub.mMap.getMarkers().size() - hub.subwayMarkers.size() < 8, 10000));
		return hub;
	}

	/** A cluster's marker lists its listings under the map; a row opens that listing's detail; a single listing lists itself. */
	@Test
	public void clusterTap_listsItsListings_rowOpensTheDetail() throws Exception {
		LibMainActivity_v02 hub = zoomedOut();
		// A titled marker is a cluster whose title is its listing count, and an untitled one is a
		// single listing; the loop keeps the last marker of each kind.
		Marker groupMarker = null, singleMarker = null;
		for (Marker m : hub.mMap.getMarkers()) {
			if (hub.subwayMarkers.containsKey(m)) continue;
			if (m.getTitle() != null) groupMarker = m;
			else singleMarker = m;
		}

		Hub.tap(hub, groupMarker);
		ListView lv = list(hub);
		// A cluster titled, say, "5" must put exactly 5 rows in the list.
		assertEquals(Integer.parseInt(groupMarker.getTitle()), lv.getAdapter().getCount());
		Person first = (Person) lv.getAdapter().getItem(0);
		// A null convertView makes the adapter build a new row from the first item's data.
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals(first.j_data.getString("ADSS"), ((TextView) row.findViewById(R.id.tv_1)).getText().toString());
		// The second line ends with the case number in brackets, followed by the court name that
		// libDefine.CourtName maps the Cc code to.
		assertTrue(((TextView) row.findViewById(R.id.tv_2)).getText().toString().endsWith("[" + first.j_data.getString("Rn") + "]"
				+ hub.MyCtx.libDefine.CourtName.get(first.j_data.getString("Cc"))));
		// The third line starts with the part of Rty_Cate before the first "/" and a space.
		assertTrue(((TextView) row.findViewById(R.id.tv_3)).getText().toString().startsWith(first.j_data.getString("Rty_Cate").split("/")[0] + " "));

		lv.performItemClick(row, 0, 0);
		// Clicking a row starts Mother_MultiFrgm with job_cate kyg_detail and a myobj whose title
		// holds the Cc, Sn and Rn query parameters.
		Intent detail = shadowOf(hub).getNextStartedActivity();
		assertEquals(Mother_MultiFrgm.class.getName(), detail.getComponent().getClassName());
		assertEquals("kyg_detail", detail.getStringExtra("job_cate"));
		VOComm v = (VOComm) detail.getSerializableExtra("myobj");
		assertTrue(v.voHM.get("title").contains("&Cc=" + first.j_data.getString("Cc") + "&Sn=" + first.j_data.getString("Sn") + "&Rn="));

		Hub.tap(hub, singleMarker);
		lv = list(hub);
		assertEquals(1, lv.getAdapter().getCount());
		// assertSame shows that the listed item holds the very LatLng object the single marker
		// uses.
		assertSame(singleMarker.getPosition(), ((Person) lv.getAdapter().getItem(0)).getPosition());
	}

	/** A valuation past two billion won is shown with its groups, like any other. */
	@Test
	public void bigAmount_isShownInTheRow() throws Exception {
		LibMainActivity_v02 hub = zoomedOut();
		Marker group = null;
		for (Marker m : hub.mMap.getMarkers()) if (!hub.subwayMarkers.containsKey(m) && m.getTitle() != null) group = m;
		Hub.tap(hub, group);
		ListView lv = list(hub);
		((Person) lv.getAdapter().getItem(0)).j_data.put("EVA", "3200000000").put("MIN", "2560000000");
		View row = lv.getAdapter().getView(0, null, lv);
		// Both amounts appear with comma groups, so values past the int range are shown in full.
		assertTrue(((TextView) row.findViewById(R.id.tv_3)).getText().toString().endsWith(" 3,200,000,000/2,560,000,000"));
	}
}
