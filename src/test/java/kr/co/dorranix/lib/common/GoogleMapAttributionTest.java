/*
 * Checks that the attribution activity's text view holds exactly the licence string
 * GooglePlayServicesUtil returns for that activity, read after setup has run its whole start-up.
 */
package kr.co.dorranix.lib.common;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

import kr.co.dorranix.commonlibcjs02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleMapAttributionTest {

	/** The attribution screen shows the licence text Play services gives. */
	@Test
	public void open_showsTheLicenceText() {
		GoogleMapAttribution a = Robolectric.buildActivity(GoogleMapAttribution.class).setup().get();
		assertEquals(GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(a),
				((TextView) a.findViewById(R.id.txt_attribution)).getText().toString());
	}
}
