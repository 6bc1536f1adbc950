package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import kr.co.dorranix.Idle;
import kr.co.dorranix.commonlibcjs02.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IAB_MainActivityTest {

	/** A member's buy button opens the login-check dialog, which only closes: nothing is bought or granted. */
	@Test
	public void buy_opensTheLoginCheckAndGrantsNothing() throws Exception {
		((MyAppLib) RuntimeEnvironment.getApplication()).utils.Set_Pref("MEM_ID", "tester");
		IAB_MainActivity a = Robolectric.buildActivity(IAB_MainActivity.class).setup().get();
		assertFalse(a.isFinishing());

		a.getWindow().getDecorView().findViewWithTag("dorranix_sku_01").performClick();
		Idle.until(() -> ShadowDialog.getLatestDialog() != null, 1000);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.btn_cancel).performClick();
		Idle.until(() -> !d.isShowing(), 1000);
		assertFalse(d.isShowing());

		assertEquals(View.INVISIBLE, a.findViewById(R.id.main_passport_image).getVisibility());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/** Without a member the screen asks to log in and closes. */
	@Test
	public void noMember_asksToLogInAndCloses() {
		IAB_MainActivity a = Robolectric.buildActivity(IAB_MainActivity.class).setup().get();
		assertEquals("로그인 해 주세요. 감사합니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}
}
