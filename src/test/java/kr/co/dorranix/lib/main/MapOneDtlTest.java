/*
 * Tests the single-point map screen. start builds it from an intent that carries lat and lng as
 * strings, a title and "fc". It checks the screen title and returns the map of the fragment placed
 * as the activity's content. With coordinates the map shows one titled marker and centres on it;
 * with empty strings it shows no marker and a toast.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapOneDtlTest {

	private static GoogleMap start(String lat, String lng) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MapOneDtl.class);
		i.putExtra("lat", lat);
		i.putExtra("lng", lng);
		i.putExtra("title", "래미안역삼");
		i.putExtra("fc", "1");
		MapOneDtl a = Robolectric.buildActivity(MapOneDtl.class, i).setup().get();
		assertEquals("래미안역삼", a.getTitle().toString());
		// The map fragment is found under android.R.id.content, so the screen uses it as its whole
		// content.
		return ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(android.R.id.content)).getMap();
	}

	/** The point of a detail page, with its title, in the middle of the map; no coordinates, no marker. */
	@Test
	public void start_showsThePointWithItsTitle() throws Exception {
		GoogleMap map = start("37.5012", "127.0391");
		Marker m = map.getMarkers().get(0);
		assertEquals("래미안역삼", m.getTitle());
		// LatLng's toString gives this "lat/lng: (a,b)" form, so one string compare checks both
		// coordinates.
		assertEquals("lat/lng: (37.5012,127.0391)", m.getPosition().toString());
		assertEquals("lat/lng: (37.5012,127.0391)", map.getCameraPosition().target.toString());

		// With empty coordinates the map must stay empty and the toast must appear.
		map = start("", "");
		assertTrue(map.getMarkers().isEmpty());
		assertEquals("좌표가 없습니다.", ShadowToast.getTextOfLatestToast());
	}
}
