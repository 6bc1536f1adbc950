/*
 * Checks the address and condition picker as the listing form opens it. One case picks sido, then
 * sgg, then umd, with each grid loading from the server, and checks the three names that come
 * back. One case checks that in car mode, with the car table downloaded, picking a category binds
 * the car name grid. One case checks that the range rows still hold one seek bar each after the
 * activity is stopped and restarted. Grid picks and label reads go through the Hub test helpers.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import kr.co.dorranix.Hub;
import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Comm_Address_ConditionTest {

	/** Opened as the listing form opens it, the picker returns the sido, sgg and umd picked from the server's lists. */
	@Test
	public void pick_returnsTheAddressToTheCaller() throws Exception {
		TestServer.get();
		// The extras give the caller, the on_sido mode and the labels shown before anything is
		// picked, and they also set hide_ab and hide_search_now.
		Intent open = new Intent().putExtra("from_wh", "RegRltyOne").putExtra("j_cate", "on_sido")
				.putExtra("sido", "시도").putExtra("sgg", "시군구").putExtra("umd", "읍면동")
				.putExtra("hide_ab", true).putExtra("hide_search_now", true);
		final Comm_Address_Condition picker = Robolectric.buildActivity(Comm_Address_Condition.class, open).setup().get();

		Hub.pick(picker.gv_sido, "서울");
		// Each lower grid loads from the server after the pick above it, so the test waits up to
		// 5000 ms; each list starts with "전체".
		assertTrue(Idle.until(() -> Hub.labels(picker.gv_sgg).startsWith("전체,강남구,"), 5000));
		Hub.pick(picker.gv_sgg, "마포구");
		assertTrue(Idle.until(() -> Hub.labels(picker.gv_umd).equals("전체,서교동,망원동"), 5000));
		Hub.pick(picker.gv_umd, "망원동");

		// Picking the umd finishes the picker at once, with no separate confirm step.
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		Intent back = shadowOf(picker).getResultIntent();
		// The three names come back as CharSequence extras, under the same keys the caller used
		// for its labels.
		assertEquals("서울 마포구 망원동", back.getCharSequenceExtra("sido") + " " + back.getCharSequenceExtra("sgg") + " " + back.getCharSequenceExtra("umd"));
	}

	/** In car mode with the car table downloaded, the name grid a category pick brings up is bound to the car names adapter. */
	@Test
	public void carMode_whenACategoryIsPicked_bindsTheNameGrid() throws Exception {
		// The hub is started and its download run first, so the car table exists before the picker
		// opens in car mode.
		Hub.download(Hub.start());
		Intent open = new Intent().putExtra("from_wh", "RegRltyOne").putExtra("j_cate", "m_w_car")
				.putExtra("sido", "시도").putExtra("sgg", "시군구").putExtra("umd", "읍면동");
		Comm_Address_Condition picker = Robolectric.buildActivity(Comm_Address_Condition.class, open).setup().get();
		Hub.pick(picker.gv_car_cate, "화물차");
		assertEquals(View.VISIBLE, picker.gv_car_name.getVisibility());
		// assertSame shows the grid is bound to the picker's own car name adapter, not a copy.
		assertSame(picker.adapterCarName, picker.gv_car_name.getAdapter());
	}

	/** Leaving the picker and coming back keeps one seek bar in each range row. */
	@Test
	public void restart_keepsOneSeekBarEach() throws Exception {
		TestServer.get();
		Intent open = new Intent().putExtra("from_wh", "RegRltyOne").putExtra("j_cate", "on_sido")
				.putExtra("sido", "시도").putExtra("sgg", "시군구").putExtra("umd", "읍면동");
		ActivityController<Comm_Address_Condition> c = Robolectric.buildActivity(Comm_Address_Condition.class, open).setup();
		// The full pause, stop, restart, start, resume cycle runs the start code a second time on
		// the same activity.
		c.pause().stop().restart().start().resume();
		// Exactly one child in each placeholder shows that running the start code again did not
		// add a second seek bar.
		assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.seekbar01_placeholder)).getChildCount());
		assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.seekbar02_placeholder)).getChildCount());
	}
}
