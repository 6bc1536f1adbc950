/*
 * Checks the map screen that shows a target point beside the device's own position. The tests feed
 * it location fixes through the shadow LocationManager and compass readings through a shadow
 * rotation-vector sensor. They then read the markers and polylines straight off the GoogleMap
 * taken from the map fragment. Helpers build time-stamped fixes, count polylines by colour and
 * check that two points are both on screen. Some of the drawing comes from posted main-thread
 * work, so the tests idle the main looper or poll with Idle.until before asserting.
 */
package kr.co.dorranix.lib.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Polyline;

import java.time.Duration;
import java.util.List;

import kr.co.dorranix.Idle;
import kr.co.dorranix.commonlibcjs02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * A fixed screen size and density keep the visible region, and so the bounds that bothInView
 * checks, the same on every run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BasicMapWithCurrentPositionTest {

	/**
	 * Wall-clock and elapsed-realtime stamps are filled in so the fix counts as a complete,
	 * current Location rather than one missing its times.
	 */
	private static Location fix(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return l;
	}

	/**
	 * The match is on the full 32-bit ARGB value, so alpha counts: 0x66ff0000 matches only that
	 * translucent red, not an opaque red line.
	 */
	private static int lines(GoogleMap map, int color) {
		int n = 0;
		for (Polyline p : map.getPolylines()) if (p.getColor() == color) n++;
		return n;
	}

	/**
	 * Both points must fall in the camera's visible bounds after the screen has fitted its view.
	 */
	private static void bothInView(GoogleMap map, LatLng a, LatLng b) {
		LatLngBounds v = map.getProjection().getVisibleRegion().latLngBounds;
		assertTrue(v.contains(a) && v.contains(b));
	}

	/** Started for a listing (F_WebViewinActivity's google_map_navi): me and the target, my trail as I move, the compass turning the map. */
	@Test
	public void navigation_targetMyTrailAndBearing() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// This last known fix at 37.4979/127.0276 is the "me" position the screen shows first.
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(37.4979, 127.0276));
		SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
		// The rotation-vector sensor has to be registered before the activity starts, or the
		// screen finds no sensor to listen to.
		shadowOf(sm).addSensor(rotation);

		Intent i = new Intent(app, BasicMapWithCurrentPosition.class);
		i.putExtra("lat", "37.5012");
		i.putExtra("lng", "127.0391");
		i.putExtra("title", "래미안역삼");
		BasicMapWithCurrentPosition a = Robolectric.buildActivity(BasicMapWithCurrentPosition.class, i).setup().get();
		final GoogleMap map = ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		LatLng target = new LatLng(37.5012, 127.0391), me = new LatLng(37.4979, 127.0276);
		// The device marker appears only after posted work runs, so the test polls for up to 3000
		// ms until both markers exist.
		assertTrue(Idle.until(() -> map.getMarkers().size() == 2, 3000));
		assertEquals("물건위치", map.getMarkers().get(0).getTitle());
		assertEquals("내위치", map.getMarkers().get(1).getTitle());
		// The start draws exactly one opaque green line (0xFF00FF00).
		assertEquals(1, lines(map, 0xFF00FF00));
		bothInView(map, me, target);

		// The two moves are 21 seconds of main-looper time apart, and the delayed work queued
		// between them runs before the second fix arrives.
		shadowOf(lm).simulateLocation(fix(37.4990, 127.0300));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
		shadowOf(lm).simulateLocation(fix(37.5000, 127.0330));
		shadowOf(Looper.getMainLooper()).idle();
		// Markers after the first two carry numbers as titles, and the fourth marker is titled
		// "2".
		assertEquals("2", map.getMarkers().get(3).getTitle());
		assertEquals(2, lines(map, 0x66ff0000));
		assertEquals(1, lines(map, 0x660000ff));
		List<Polyline> all = map.getPolylines();
		// The first trail segment starts at the initial fix, and the next one starts where it
		// ended, so the trail is one unbroken path.
		assertEquals(me.toString(), all.get(1).getPoints().get(0).toString());
		assertEquals(all.get(1).getPoints().get(1).toString(), all.get(2).getPoints().get(0).toString());
		// last_pl runs from the target to the newest fix; LatLng prints 127.0330 as 127.033.
		assertEquals(target.toString(), a.last_pl.getPoints().get(0).toString());
		assertEquals("lat/lng: (37.5,127.033)", a.last_pl.getPoints().get(1).toString());
		bothInView(map, new LatLng(37.5000, 127.0330), target);

		// The phone turned a quarter right (a rotation of 90 degrees about the z axis, seen from above).
		float s = (float) Math.sin(Math.PI / 4);
		// The vector parts are sin(45°) times the axis plus cos(45°), both about 0.7071, which
		// makes a 90° turn; the negative z part makes it clockwise seen from above.
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(rotation, new float[] { 0, 0, -s, s }).build());
		// The camera bearing may get there gradually, so the test accepts anything within 15° of
		// 90 and waits up to 1000 ms.
		assertTrue(Idle.until(() -> Math.abs(map.getCameraPosition().bearing - 90) < 15, 1000));
	}

	/** Opened with no fix known yet: the first fix draws no track, and the screen stays. */
	@Test
	public void firstFixAfterOpening_drawsNoTrack() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent i = new Intent(app, BasicMapWithCurrentPosition.class);
		i.putExtra("lat", "37.5012");
		i.putExtra("lng", "127.0391");
		BasicMapWithCurrentPosition a = Robolectric.buildActivity(BasicMapWithCurrentPosition.class, i).setup().get();
		// Setup's posted work is drained first, so the fix below is the first one the screen
		// handles.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix(37.4990, 127.0300));
		shadowOf(Looper.getMainLooper()).idle();
		GoogleMap map = ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
		// Only the target marker and no polyline exist, since a trail needs an earlier fix to
		// start from.
		assertEquals(1, map.getMarkers().size());
		assertEquals(0, map.getPolylines().size());
	}

	/** Opened with no target ("lat" missing): the screen opens with no item marker. */
	@Test
	public void noTarget_opensWithoutMarker() throws Exception {
		// The intent has no extras at all, so neither target coordinate nor title reaches the
		// screen.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), BasicMapWithCurrentPosition.class);
		BasicMapWithCurrentPosition a = Robolectric.buildActivity(BasicMapWithCurrentPosition.class, i).setup().get();
		assertEquals(0, ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMap().getMarkers().size());
	}
}
