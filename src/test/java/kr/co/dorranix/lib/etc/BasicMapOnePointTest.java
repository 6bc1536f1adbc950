/*
 * Checks the single-point map screen under Robolectric. The start helper opens it from an intent
 * that carries the coordinates and a title as strings. The map helper takes the GoogleMap out of
 * the fragment with the map id. The tests then press the buttons, found by their view tags, and
 * read back the result code and intent the activity set. The helpers keep no state, so each start
 * gives a fresh activity.
 */
package kr.co.dorranix.lib.etc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import kr.co.dorranix.commonlibcjs02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BasicMapOnePointTest {

	/**
	 * Coordinates go in as strings, as the screen receives them, so a test can hand it text that
	 * is no number, such as an empty string.
	 */
	private static BasicMapOnePoint start(String lat, String lng) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BasicMapOnePoint.class);
		i.putExtra("lat", lat);
		i.putExtra("lng", lng);
		i.putExtra("title", "래미안역삼");
		// setup() takes the activity through create, start and resume, so the map fragment and its
		// markers exist before the assertions run.
		return Robolectric.buildActivity(BasicMapOnePoint.class, i).setup().get();
	}

	private static GoogleMap map(BasicMapOnePoint a) {
		return ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** The point with its title; OK and cancel both answer the caller with the centre the map was moved to. */
	@Test
	public void okAndCancel_answerWithTheMapCentre() throws Exception {
		BasicMapOnePoint a = start("37.5012", "127.0391");
		assertEquals("래미안역삼", a.getTitle().toString());
		GoogleMap map = map(a);
		assertEquals("물건위치", map.getMarkers().get(0).getTitle());
		assertEquals("lat/lng: (37.5012,127.0391)", map.getMarkers().get(0).getPosition().toString());
		assertEquals(13f, map.getCameraPosition().zoom, 0);

		// Moving the centre to 37.51/127.04 before pressing OK makes the answer differ from the
		// starting point 37.5012/127.0391, so the test can see that the answer is the moved centre
		// and not the input.
		map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(37.51, 127.04)));
		a.getWindow().getDecorView().findViewWithTag("button_ok").performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent r = shadowOf(a).getResultIntent();
		assertEquals("button_ok", r.getStringExtra("jc"));
		assertEquals("37.51", r.getStringExtra("lat"));
		assertEquals("127.04", r.getStringExtra("lng"));
		assertEquals(true, a.isFinishing());

		// A second activity is needed because the first one is already finishing; left unmoved,
		// its cancel answer carries the starting latitude 37.5012.
		a = start("37.5012", "127.0391");
		a.getWindow().getDecorView().findViewWithTag("button_cancel").performClick();
		assertEquals("button_cancel", shadowOf(a).getResultIntent().getStringExtra("jc"));
		assertEquals("37.5012", shadowOf(a).getResultIntent().getStringExtra("lat"));
	}

	/** A coordinate that is no number is told to the user. */
	@Test
	public void badCoordinate_isToldToTheUser() throws Exception {
		// An empty longitude is the bad input here; the activity still builds, and the problem
		// shows only as a toast.
		start("37.5012", "");
		assertEquals("좌표가 없습니다.", ShadowToast.getTextOfLatestToast());
	}
}
