/*
 * Drives the picture grid screen under Robolectric against the stub server and checks what it
 * loads and where a tap leads. Each test builds the grid activity through start with the extras a
 * detail page sends, then pumps the main looper through Idle.until until the expected number of
 * cells hold decoded bitmaps. A tap on a cell is followed into the pager activity it starts, whose
 * counter, current page and zoomable image are then checked. The paths helper reads the server's
 * request log from a remembered index, so a test can tell which files were asked for after that
 * point.
 */
package info.androidhive.imageslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ortiz.touch.ExtendedViewPager;
import com.ortiz.touch.TouchImageView;
import com.ortiz.touch.ViewPagerPic;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;

/**
 * TestServer keeps one server in a static field and starts it only on the first call, so the tests
 * share it and its request log.
 */
@RunWith(RobolectricTestRunner.class)
public class GridViewPicTest {

	/** Started as the detail pages start it (Webview_One_Full's detail_pic route). */
	private static GridViewPic start(String cc, String sn, String rn) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GridViewPic.class);
		// for_what chooses the detail_pic route, and the three rlty extras name the item whose
		// pictures are loaded.
		i.putExtra("for_what", "detail_pic");
		i.putExtra("rlty_CC", cc);
		i.putExtra("rlty_SN", sn);
		i.putExtra("rlty_RN", rn);
		// setup drives the activity through create, start and resume, so its loading is already
		// under way when the instance is returned.
		return Robolectric.buildActivity(GridViewPic.class, i).setup().get();
	}

	/**
	 * True only when the group has exactly n children and each is an ImageView holding a decoded
	 * bitmap; with n of 3 and the second cell still empty, the loop returns false there and
	 * Idle.until keeps pumping.
	 */
	private static boolean allShown(android.view.ViewGroup g, int n) {
		if (g.getChildCount() != n) return false;
		for (int k = 0; k < n; k++) if (!loaded((ImageView) g.getChildAt(k))) return false;
		return true;
	}

	/**
	 * A null drawable or any drawable that is not a BitmapDrawable fails the instanceof check, so
	 * only a finished bitmap counts.
	 */
	private static boolean loaded(ImageView v) {
		return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap() != null;
	}

	/** The paths asked for since request number from that hold part (pictures already in memory are not asked for again). */
	private static List<String> paths(AppServer server, int from, String part) {
		List<String> l = new ArrayList<String>();
		// from indexes the server's request log, so subList keeps only requests made after the
		// caller noted the size; with from 10 and 12 logged requests, only entries 10 and 11 are
		// matched on their _path substring.
		for (Map<String, String> r : server.requests().subList(from, server.requests().size())) if (r.get("_path").contains(part)) l.add(r.get("_path"));
		return l;
	}

	/** A court case: the server's count of its pictures, their thumbnails; a tap opens the zoom pager there. */
	@Test
	public void courtCase_gridOfThumbnails_tapOpensThePager() throws Exception {
		TestServer.get();
		GridViewPic grid = start("000210", "20240130012345", "1");
		final GridView g = (GridView) grid.findViewById(R.id.grid_view);
		// Thumbnails arrive asynchronously, so the looper is pumped for up to ten seconds until
		// all three cells show bitmaps.
		assertTrue(Idle.until(() -> allShown(g, 3), 10000));
		assertEquals(3, g.getAdapter().getCount());

		// Position 1 is the second picture, so the pager should open on index 1 with the counter
		// reading 2 / 3, index plus one over the total.
		g.performItemClick(g.getChildAt(1), 1, 1);
		// Robolectric does not launch the next activity; the started intent is read from the
		// shadow and the pager is built from it by hand.
		Intent next = shadowOf(grid).getNextStartedActivity();
		assertEquals(ViewPagerPic.class.getName(), next.getComponent().getClassName());
		ViewPagerPic pager = Robolectric.buildActivity(ViewPagerPic.class, next).setup().get();
		TextView cnt = (TextView) pager.findViewById(R.id.img_cnt);
		assertEquals("2 / 3", cnt.getText().toString());
		final ExtendedViewPager vp = (ExtendedViewPager) pager.findViewById(R.id.view_pager);
		assertEquals(1, vp.getCurrentItem());
		// The page loads its picture asynchronously too, so the test waits until shown finds a
		// loaded, measured child.
		assertTrue(Idle.until(() -> shown(vp) != null, 10000));

		// Pinch out: the picture zooms and pans before the pager turns the page.
		TouchImageView img = shown(vp);
		// At its initial fit the image cannot scroll right, so a horizontal drag would go to the
		// pager rather than the picture.
		assertTrue(!img.canScrollHorizontally(1));
		int w = img.getWidth(), h = img.getHeight();
		// Two pointers start 40 px apart around the centre; the second goes down with its index
		// shifted into the action bits, which is how MotionEvent says which pointer changed.
		touch(img, MotionEvent.ACTION_DOWN, w / 2f - 20, w / 2f + 20, h / 2f, 1);
		touch(img, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), w / 2f - 20, w / 2f + 20, h / 2f, 2);
		// Each of five moves spreads the pointers another 20 px per side, so they end 240 px
		// apart, a pinch-out that enlarges the image.
		for (int s = 1; s <= 5; s++) touch(img, MotionEvent.ACTION_MOVE, w / 2f - 20 - 20 * s, w / 2f + 20 + 20 * s, h / 2f, 2);
		// Once zoomed, the image can pan both ways and so claims horizontal drags ahead of the
		// pager.
		assertTrue(img.canScrollHorizontally(1) && img.canScrollHorizontally(-1));

		// Setting the page directly, not by swipe, still updates the counter, which follows the
		// selected page.
		vp.setCurrentItem(2);
		assertEquals("3 / 3", cnt.getText().toString());
	}

	/**
	 * Returns the child whose left edge equals the pager's scroll offset and that has a loaded
	 * bitmap and a width, or null while none qualifies; with 480 px pages on index 1, scrollX is
	 * 480 and the second page matches. Each child is cast to TouchImageView.
	 */
	private static TouchImageView shown(ExtendedViewPager vp) {
		for (int k = 0; k < vp.getChildCount(); k++) {
			TouchImageView v = (TouchImageView) vp.getChildAt(k);
			if (v.getLeft() == vp.getScrollX() && loaded(v) && v.getWidth() > 0) return v;
		}
		return null;
	}

	/**
	 * Builds one event with n pointers, ids 0 to n-1, pointer 0 at x0 and every other pointer at
	 * x1, all at height y; down time and event time are both zero, and the event is dispatched
	 * straight to the view.
	 */
	private static void touch(android.view.View v, int action, float x0, float x1, float y, int n) {
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int k = 0; k < n; k++) {
			pp[k] = new MotionEvent.PointerProperties();
			pp[k].id = k;
			pc[k] = new MotionEvent.PointerCoords();
			pc[k].x = k == 0 ? x0 : x1;
			pc[k].y = y;
		}
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** A registered listing: slots come from the extras, a "del" slot is skipped, the kept slot keeps its number. */
	@Test
	public void genListing_skipsDeletedSlots_noPicturesNoGrid() throws Exception {
		AppServer server = TestServer.get();
		// The log size before this activity starts marks where its own requests begin.
		int from = server.requests().size();
		// The serial extra "|del|jpg" carries the slot list, from which the test expects a single
		// cell.
		GridViewPic grid = start("20250301_101500_tester", "|del|jpg", "gen");
		final GridView g = (GridView) grid.findViewById(R.id.grid_view);
		assertTrue(Idle.until(() -> allShown(g, 1), 10000));
		// No request path contains the _1. file name, so that slot's picture is never fetched.
		assertEquals(0, paths(server, from, "20250301_101500_tester_1.").size());

		// Position 0 of a one-cell grid opens a pager whose counter reads 1 / 1.
		g.performItemClick(g.getChildAt(0), 0, 0);
		ViewPagerPic pager = Robolectric.buildActivity(ViewPagerPic.class, shadowOf(grid).getNextStartedActivity()).setup().get();
		assertEquals("1 / 1", ((TextView) pager.findViewById(R.id.img_cnt)).getText().toString());
		final ExtendedViewPager vp = (ExtendedViewPager) pager.findViewById(R.id.view_pager);
		assertTrue(Idle.until(() -> shown(vp) != null, 10000));

		// A case without pictures: the server says 0 and no grid is made.
		final int asked = server.requests().size();
		GridViewPic none = start("000215", "20230130004521", "1");
		// Waits for the count request to reach the server, then pumps a full 300 ms with a
		// condition that never holds so the answer can land before the adapter is read.
		assertTrue(Idle.until(() -> paths(server, asked, "m_index.php").size() > 0, 5000));
		Idle.until(() -> false, 300);
		// With a count of 0 no adapter is set, so getAdapter stays null.
		assertNull(((GridView) none.findViewById(R.id.grid_view)).getAdapter());
	}
}
