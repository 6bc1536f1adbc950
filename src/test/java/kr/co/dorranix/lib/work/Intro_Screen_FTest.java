/*
 * Checks the intro calculator's formatted amounts for a chosen slider step, and that its start
 * button moves on to the library's main screen and finishes the intro.
 */
package kr.co.dorranix.lib.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;

import kr.co.dorranix.Idle;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.LibMainActivity_v02;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Intro_Screen_FTest {

	/** The intro calculator gives the sale fee of the chosen price; its start button goes on to the map. */
	@Test
	public void intro_computesTheFeeAndStartsTheMap() throws Exception {
		Intro_Screen_F intro = Robolectric.buildActivity(Intro_Screen_F.class).setup().get();
		((SeekBar) intro.findViewById(R.id.seekBar01_Sale)).setProgress(3);
		assertEquals("60,097,000", ((TextView) intro.findViewById(R.id.ThumbText_Sale)).getText());
		assertEquals("300,485", ((TextView) intro.findViewById(R.id.TV_SaleGet)).getText());
		// The expected third figure is half the second, with the fraction dropped.
		assertEquals("150,242", ((TextView) intro.findViewById(R.id.TV_SalePut)).getText());

		// The start button is found by its view tag, not by an id.
		intro.getWindow().getDecorView().findViewWithTag("onTest").performClick();
		// Waits up to 2 s for the intro to finish before the started activity is read.
		Idle.until(intro::isFinishing, 2000);
		assertEquals(LibMainActivity_v02.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertTrue(intro.isFinishing());
	}
}
