/*
 * Tests the VW4Me map screen, which is opened by an intent with lat, lng and title extras. open()
 * starts the local map hosts, builds the activity and waits until its VW4Me_Gate dialog closes,
 * which these tests treat as the map having loaded. press() clicks a view found by its tag a given
 * number of times. The tests then read the camera from Vworld3DAPI.getInstance() to check the
 * first view, the step of each button, the limits, and what happens to a coordinate that is
 * missing or not a number.
 */
package kr.torrotro.map.vw4me.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.torrotro.map.api.VMCamera;
import kr.torrotro.map.api.Vworld3DAPI;
import kr.torrotro.map.vw4me.dialog.VW4Me_Gate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VW4Me_MainTest {

	/**
	 * Fails the test unless the newest dialog after setup is the gate, so no other dialog may be
	 * shown after it during setup.
	 */
	private static VW4Me_Main open(String lat, String lng) throws Exception {
		TestServer.withMapHosts();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VW4Me_Main.class)
				.putExtra("lat", lat).putExtra("lng", lng).putExtra("title", "서울 강남구 역삼동 823");
		final VW4Me_Main main = Robolectric.buildActivity(VW4Me_Main.class, intent).setup().get();
		final Dialog gate = ShadowDialog.getLatestDialog();
		assertTrue(gate instanceof VW4Me_Gate);
		assertTrue(Idle.until(() -> !gate.isShowing(), 10000));
		return main;
	}

	private static void press(VW4Me_Main main, String tag, int times) {
		// The view is looked up by tag on every click; a tag missing from the window gives null
		// and so a NullPointerException.
		for (int i = 0; i < times; i++) main.getWindow().getDecorView().findViewWithTag(tag).performClick();
	}

	/** Opened from a listing: the gate shows until the map has loaded, the camera then looks at the place; the buttons tilt, turn and zoom. */
	@Test
	public void open_looksAtThePlace_andTheButtonsSteerTheCamera() throws Exception {
		VW4Me_Main main = open("37.4979", "127.0276");
		// The title extra becomes the activity's title.
		assertEquals("서울 강남구 역삼동 823", main.getTitle());
		assertNotNull(main.layerList);
		VMCamera camera = Vworld3DAPI.getInstance().camera();
		assertEquals(127.0276, camera.getCameraLookat().getLongitude(), 1e-4);
		assertEquals(37.4979, camera.getCameraLookat().getLatitude(), 1e-4);
		// The first view is 350 away from the place, tilted 45.
		assertEquals(350, camera.getDistance(), 0.01);
		assertEquals(45, camera.getTilt(), 0.01);

		// Each step moves by a fixed amount: tilt 45→50→40 (5 a press), heading 0→5→-5 (5 a
		// press), and distance 350→300→400 (50 a press), with plus bringing the camera closer.
		press(main, "map_arrow_up", 1);
		assertEquals(50, camera.getTilt(), 0.01);
		press(main, "map_arrow_down", 2);
		assertEquals(40, camera.getTilt(), 0.01);
		press(main, "map_arrow_left", 1);
		assertEquals(5, camera.getHeading(), 0.01);
		press(main, "map_arrow_right", 2);
		assertEquals(-5, camera.getHeading(), 0.01);
		press(main, "map_plus", 1);
		assertEquals(300, camera.getDistance(), 0.01);
		press(main, "map_minus", 2);
		assertEquals(400, camera.getDistance(), 0.01);
	}

	/** The buttons stop at the camera's limits: tilt at most 88 and at least 12, distance at least 30 above the ground. */
	@Test
	public void buttons_stopAtTheCameraLimits() throws Exception {
		VW4Me_Main main = open("37.5", "127.0");
		VMCamera camera = Vworld3DAPI.getInstance().camera();
		// At 5 a press, ten presses from 45 would give 95, so the tilt stops at 88; twenty down
		// presses (100) stop at 12.
		press(main, "map_arrow_up", 10);
		assertEquals(88, camera.getTilt(), 0.01);
		press(main, "map_arrow_down", 20);
		assertEquals(12, camera.getTilt(), 0.01);
		// Eight plus presses at 50 each would take 350 to -50, so the distance stops at 30.
		press(main, "map_plus", 8);
		assertEquals(30, camera.getDistance(), 0.01);
	}

	/** Without "lat" no map is built; with a coordinate that is no number, the screen says it has no coordinates. */
	@Test
	public void open_withoutAUsableCoordinate() throws Exception {
		Intent none = new Intent(RuntimeEnvironment.getApplication(), VW4Me_Main.class);
		VW4Me_Main main = Robolectric.buildActivity(VW4Me_Main.class, none).setup().get();
		// Without a "lat" extra the layout with map_view is never set and no toast is shown.
		assertNull(main.findViewById(R.id.map_view));
		assertNull(ShadowToast.getLatestToast());

		// lng is present but empty, so it is no number, and the screen shows the no-coordinates
		// toast.
		Intent bad = new Intent(RuntimeEnvironment.getApplication(), VW4Me_Main.class).putExtra("lat", "37.5").putExtra("lng", "");
		Robolectric.buildActivity(VW4Me_Main.class, bad).setup();
		assertEquals("좌표가 없습니다.", ShadowToast.getTextOfLatestToast());
		// getLatestDialog may be null here, and instanceof then gives false, so this also holds
		// when no dialog was shown at all.
		assertFalse(ShadowDialog.getLatestDialog() instanceof VW4Me_Gate);
	}
}
