/*
 * Test helpers that walk the app from its launcher into the hub and then act on the hub's views.
 * start builds the launcher, pumps the looper so it can queue its next activity, and builds the
 * hub from that recorded intent; download then runs the service the hub queued, on the test
 * thread. pick and labels find cells by their local_text view, and tap turns a map marker's
 * position into a touch on the map view.
 */
package kr.co.dorranix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.LibMainActivity_v02;
import kr.co.dorranix.lib.service.Service4BG;
import kr.co.dorranix.proj01.main.MainActivity01;

import org.robolectric.Robolectric;

/** Starts the hub as the launcher does, runs the download it starts, and taps grid cells by label. */
public class Hub {

	public static LibMainActivity_v02 start() throws Exception {
		TestServer.get();
		MainActivity01 launcher = Robolectric.buildActivity(MainActivity01.class).setup().get();
		// The condition never holds, so the looper is pumped for the full 100 ms and any start the
		// launcher posted has run before its intent is read.
		Idle.until(() -> false, 100);
		Intent toHub = shadowOf(launcher).getNextStartedActivity();
		return Robolectric.buildActivity(LibMainActivity_v02.class, toHub).setup().get();
	}

	/** Runs the service the hub started (it runs on its own thread in the app). */
	public static void download(LibMainActivity_v02 hub) {
		Intent i = shadowOf(hub).getNextStartedService();
		// Robolectric records a service start instead of running it; handleIntent runs the
		// IntentService's work once on the calling thread, so its results exist when download
		// returns.
		Robolectric.buildIntentService(Service4BG.class, i).handleIntent();
	}

	/** Taps the cell whose local_text reads label. */
	public static void pick(AdapterView<?> grid, String label) {
		// Cells exist only after layout, so the grid is laid out at a fixed 480 by 1600 first;
		// only cells within that area are children and can be found.
		grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 480, 1600);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View cell = grid.getChildAt(i);
			TextView t = (TextView) cell.findViewById(R.id.local_text);
			if (t != null && t.getText().toString().equals(label)) {
				// The adapter position comes from the grid rather than the child index, and the
				// click passes that position and its item id to the listener.
				int pos = grid.getPositionForView(cell);
				grid.performItemClick(cell, pos, grid.getItemIdAtPosition(pos));
				return;
			}
		}
		// Reached when no laid-out cell carries the label, including one that falls outside the
		// 1600 px area.
		throw new AssertionError("no cell " + label);
	}

	/** The labels of the grid's cells. */
	public static String labels(AdapterView<?> grid) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Unlike pick, this asks the adapter for a fresh view at every position, so items not
			// laid out are covered too; three items reading A, B and C give "A,B,C", and positions
			// without a local_text view are left out.
			View cell = grid.getAdapter().getView(i, null, grid);
			TextView t = cell == null ? null : (TextView) cell.findViewById(R.id.local_text);
			if (t != null) s.append(s.length() == 0 ? "" : ",").append(t.getText());
		}
		return s.toString();
	}

	/** A tap on the map where the marker is. */
	public static void tap(LibMainActivity_v02 hub, Marker m) {
		SupportMapFragment f = (SupportMapFragment) hub.getSupportFragmentManager().findFragmentById(R.id.map);
		// The map's projection converts the marker's latitude and longitude to pixels in the map
		// view, where the touch is sent.
		Point p = f.getMap().getProjection().toScreenLocation(m.getPosition());
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same time and place form a tap.
		f.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		f.getView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
		// Draining the looper runs any click handling the map posted before the caller checks the
		// result.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
