package info.androidhive.imageslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivityTest {

	/** The viewer opened with the viewers' extras on a case with cnt pictures, at position. */
	private static FullScreenViewActivity open(int cnt, int position) throws Exception {
		TestServer.get();
		Pic_Key pk = new Pic_Key();
		pk.Cc = "000210";
		pk.Sn = "20240130012345";
		pk.jc = "m_w_one_picinfo";
		pk.cnt = cnt;
		Intent i = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity.class);
		i.putExtra("position", position);
		i.putExtra("pk", pk);
		return Robolectric.buildActivity(FullScreenViewActivity.class, i).setup().get();
	}

	/** Opens at a picture with the viewers' extras; the arrows turn the pages and hide at the ends. */
	@Test
	public void arrows_turnThePages_andHideAtTheEnds() throws Exception {
		FullScreenViewActivity a = open(3, 0);
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		View left = a.findViewById(R.id.btnArrowLeft), right = a.findViewById(R.id.btnArrowRight);
		assertEquals(View.INVISIBLE, left.getVisibility());

		right.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, left.getVisibility());
		assertEquals(View.VISIBLE, right.getVisibility());
		right.performClick();
		right.performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.INVISIBLE, right.getVisibility());
		left.performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(View.VISIBLE, right.getVisibility());

		// The page shown has its picture from the server (which has none past a case's count).
		final ViewPager vp = pager;
		assertTrue(Idle.until(() -> {
			for (int k = 0; k < vp.getChildCount(); k++) {
				ImageView v = (ImageView) vp.getChildAt(k);
				if (v.getLeft() == vp.getScrollX() && v.getDrawable() instanceof BitmapDrawable
						&& ((BitmapDrawable) v.getDrawable()).getBitmap() != null) return true;
			}
			return false;
		}, 5000));
	}

	/** Two pictures opened at the last: the right arrow hides; back and forth, the other arrow comes back. */
	@Test
	public void arrows_comeBack_atTheEnds() throws Exception {
		FullScreenViewActivity a = open(2, 1);
		View left = a.findViewById(R.id.btnArrowLeft), right = a.findViewById(R.id.btnArrowRight);
		assertEquals(View.INVISIBLE, right.getVisibility());

		left.performClick();
		assertEquals(View.VISIBLE, right.getVisibility());
		right.performClick();
		assertEquals(View.VISIBLE, left.getVisibility());
		assertEquals(View.INVISIBLE, right.getVisibility());
	}
}
