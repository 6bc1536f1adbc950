package kr.co.dorranix.lib.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import kr.co.dorranix.lib.main.MyAppLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/** Auto-login, location use and the web text size are kept where and how the app reads them. */
	@Test
	public void settings_areStoredForTheirReaders() throws Exception {
		SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		MyAppLib app = (MyAppLib) s.getApplication();
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(s);
		ListView list = s.getListView();
		shadowOf(list).performItemClick(0);
		assertTrue(sp.getBoolean("SET_AUTO", false));
		shadowOf(list).performItemClick(1);
		assertEquals("N", app.utils.Get_Pref("SET_LOCATION"));
		shadowOf(list).performItemClick(2);
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(d).clickOnItem(2);
		// the list dialog closes itself on a runnable posted to its window, which does not run here
		d.dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, sp.getInt("web_font_size", 1));
	}
}
