/*
 * Tests the in-app purchase screen end to end. buy sets a member, clicks the product view tagged
 * with the SKU, and confirms in the dialog. It then runs the started purchase activity itself and
 * hands that activity's result back to the screen. IabHelper.store is a static inventory. Filled
 * by a test it makes the purchase answer paid; left null, the purchase comes back cancelled. The
 * @After method clears it so no purchase carries over into another test. The checks cover the
 * toast, the passport image's visibility and the report stored by the stub server.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.meltanix.tutorial.simpleinappbillingv3.ui.PurchasePassportActivity;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class IAB_MainActivityTest {

	/**
	 * Clears the static inventory after every test, so a purchase added in one test can't make a
	 * later one paid.
	 */
	@After
	public void unpaid() {
		IabHelper.store = null;
	}

	/** Buy opens the member's confirmation; 구매 runs the purchase at the store and its answer comes back as 2012. */
	private static IAB_MainActivity buy(int expectedResult) throws Exception {
		((MyAppLib) RuntimeEnvironment.getApplication()).utils.Set_Pref("MEM_ID", "tester");
		// MEM_ID is set first because without a member the screen closes at once, as the last test
		// shows.
		IAB_MainActivity a = Robolectric.buildActivity(IAB_MainActivity.class).setup().get();
		a.getWindow().getDecorView().findViewWithTag("dorranix_sku_01").performClick();
		// The confirmation dialog may appear after setup, so the test waits up to 1 s before
		// clicking its submit button.
		Idle.until(() -> ShadowDialog.getLatestDialog() != null, 1000);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_submit).performClick();

		// The one purchase start is read from both Robolectric queues: the intent from the started
		// list and the request code from the for-result list.
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(2012, shadowOf(a).getNextStartedActivityForResult().requestCode);
		assertEquals("dorranix_sku_01", started.getStringExtra("sku"));
		// Runs the purchase activity on the very intent the screen started. The activity finishes
		// itself once the store answers.
		PurchasePassportActivity p = Robolectric.buildActivity(PurchasePassportActivity.class, started).setup().get();
		assertTrue(Idle.until(p::isFinishing, 5000));
		assertEquals(expectedResult, shadowOf(p).getResultCode());
		// Returns the purchase result to the screen as the platform would, with no data intent.
		shadowOf(a).receiveResult(started, shadowOf(p).getResultCode(), null);
		return a;
	}

	/** The store answers unpaid: the failed purchase is reported to the member and nothing is granted. */
	@Test
	public void buy_unpaid_reportsTheFailureAndGrantsNothing() throws Exception {
		IAB_MainActivity a = buy(Activity.RESULT_CANCELED);
		// When the result is RESULT_CANCELED, the screen shows this toast.
		assertEquals("Failed to purchase passport", ShadowToast.getTextOfLatestToast());
		// The passport image stays INVISIBLE when nothing was bought.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.main_passport_image).getVisibility());
	}

	/** Paid (set by the test alone): the passport shows and the purchase is reported to the server. */
	@Test
	public void buy_paid_grantsThePassportAndReportsIt() throws Exception {
		AppServer server = TestServer.get();
		// Counting first lets the final check expect exactly one new report.
		int before = server.stored("mobile_iab").length();
		IabHelper.store = new Inventory();
		// The purchase JSON carries a productId equal to the clicked SKU and a token; the
		// signature is left empty.
		IabHelper.store.addPurchase(new Purchase("{\"productId\":\"dorranix_sku_01\",\"purchaseToken\":\"t1\"}", ""));
		IAB_MainActivity a = buy(Activity.RESULT_OK);
		assertEquals(View.VISIBLE, a.findViewById(R.id.main_passport_image).getVisibility());
		// The report reaches the server in the background, so the test waits up to 5 s for one
		// more stored entry.
		assertTrue(Idle.until(() -> server.stored("mobile_iab").length() == before + 1, 5000));
	}

	/** Without a member the screen asks to log in and closes. */
	@Test
	public void noMember_asksToLogInAndCloses() {
		// No MEM_ID is set here, so setup alone is enough to trigger the toast and finish.
		IAB_MainActivity a = Robolectric.buildActivity(IAB_MainActivity.class).setup().get();
		assertEquals("로그인 해 주세요. 감사합니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}
}
