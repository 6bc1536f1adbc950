/*
 * Tests that the v3 main screen loads the app's common URL with the fixed mobile_v3 and mainwv_v3
 * parameters, and that the page bridge's showToast shows its text as a toast.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import kr.co.dorranix.commonlibcjs02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainWv_V3Test {

	/** The v3 main page comes from the server's script; the page's showToast shows its text. */
	@Test
	public void start_loadsTheMainPage_andToastsForIt() throws Exception {
		MainWv_V3 a = Robolectric.buildActivity(MainWv_V3.class).setup().get();
		WebView w = (WebView) a.findViewById(R.id.webView1);
		// The URL must match exactly, so any extra or reordered parameter fails the test.
		assertEquals(a.MyCtx.Url_Common + "&SUB_CATE=mobile_v3&from_where=mainwv_v3", shadowOf(w).getLastLoadedUrl());
		((MainWv_V3.WebAppInterface) shadowOf(w).getJavascriptInterface("AndroidFunction")).showToast("저장되었습니다");
		assertEquals("저장되었습니다", ShadowToast.getTextOfLatestToast());
	}
}
