/*
 * Opens the brokerage-fee help in Mother_MultiFrgm with job_cate btn_commision_discount. The
 * page-0 fragment is found by the FragmentPagerAdapter tag, and its seek bars are moved. Each step
 * reads the full fee and the halved fee shown for the chosen amounts.
 */
package kr.co.dorranix.lib.work;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import kr.co.dorranix.Idle;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class F_Help_DiscountTest {

	/**
	 * Joins the texts of two views as "full / half"; get is the full fee and put the discounted
	 * one.
	 */
	static String fees(android.view.View v, int get, int put) {
		return ((TextView) v.findViewById(get)).getText() + " / " + ((TextView) v.findViewById(put)).getText();
	}

	/** The fee page of the listing form's help: moving the bars gives the full and the halved fee by the law's bands and caps. */
	@Test
	public void feePage_computesTheFeeOfTheChosenAmounts() throws Exception {
		VOComm vo = new VOComm();
		vo.voHM.put("from_wh", "btn_commision_discount");
		vo.voHM.put("title", "중개보수 할인 설명");
		Mother_MultiFrgm m = Robolectric.buildActivity(Mother_MultiFrgm.class, new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class)
				.putExtra("job_cate", "btn_commision_discount").putExtra("myobj", vo)).setup().get();
		// FragmentPagerAdapter tags page 0 as "android:switcher:<pager id>:0". The fragment is
		// added after setup, so the lookup is polled.
		String tag = "android:switcher:" + R.id.pager + ":0";
		Idle.until(() -> m.getSupportFragmentManager().findFragmentByTag(tag) != null, 2000);
		android.view.View v = ((F_Help_Discount) m.getSupportFragmentManager().findFragmentByTag(tag)).view_f_main;

		((SeekBar) v.findViewById(R.id.seekBar01_Sale)).setProgress(2);
		// Progress 2 gives 40,098,000. 40,098,000 × 0.006 = 240,588, and half of that is 120,294.
		assertEquals("40,098,000", ((TextView) v.findViewById(R.id.ThumbText_Sale)).getText());
		assertEquals("240,588 / 120,294", fees(v, R.id.TV_SaleGet, R.id.TV_SalePut));
		((SeekBar) v.findViewById(R.id.seekBar01_Sale)).setProgress(8);
		// At progress 8 the fee shown is 800,000, and the half is 400,000.
		assertEquals("800,000 / 400,000", fees(v, R.id.TV_SaleGet, R.id.TV_SalePut));
		((SeekBar) v.findViewById(R.id.seekBar01_Sale)).setProgress(50);
		// The half is always the full fee divided by 2: 9,000,450 / 2 = 4,500,225.
		assertEquals("9,000,450 / 4,500,225", fees(v, R.id.TV_SaleGet, R.id.TV_SalePut));

		((SeekBar) v.findViewById(R.id.seekBar02_Deposit)).setProgress(100);
		((SeekBar) v.findViewById(R.id.seekBar03_Rent)).setProgress(10);
		// The deposit fee depends on both the deposit bar and the rent bar.
		assertEquals("350,000 / 175,000", fees(v, R.id.TV_DepositGet, R.id.TV_DepositPut));
		((SeekBar) v.findViewById(R.id.seekBar03_Rent)).setProgress(0);
		// Only the rent bar changed here, yet the fee drops from 350,000 to 120,000, so rent takes
		// part in the deposit fee.
		assertEquals("120,000 / 60,000", fees(v, R.id.TV_DepositGet, R.id.TV_DepositPut));
	}
}
