/*
 * Exercises the history kept around the case-number search: the local table read by read_02, the
 * drop-down that offers its rows, and the copy the server keeps for members. The first test
 * searches two numbers, types a fragment to get a suggestion, picks it and searches again,
 * checking that the row count stays at two and that the repeat moves to the front. The second,
 * logged in, seeds a row through insert02, waits for the stub server to store it, then taps it on
 * the history page.
 */
package kr.co.dorranix.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.work.F_More_01_Any;
import kr.co.dorranix.lib.work.F_Volley_Any;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AC_MainTest {

	/** On the auction search form a case-number search is kept once, newest first; typing offers it, a pick fills number and year, and 검색 lists that case. */
	@Test
	public void caseNumber_historyIsOfferedAndSearched() throws Exception {
		TestServer.get();
		MyAppLib app = (MyAppLib) org.robolectric.RuntimeEnvironment.getApplication();
		// job_cate chooses which forms the multi-fragment activity pages; a FragmentPagerAdapter
		// tags each page android:switcher:<pager id>:<position>, so position 0 finds the first
		// form.
		Mother_MultiFrgm forms = Robolectric.buildActivity(Mother_MultiFrgm.class, new Intent().putExtra("job_cate", "f_srch_form")).setup().get();
		F_More_01_Any form = (F_More_01_Any) forms.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		AutoCompleteTextView number = (AutoCompleteTextView) form.v_f.findViewById(R.id.ac_kyg_sa_num);
		Spinner year = (Spinner) form.v_f.findViewById(R.id.spinner_sa_year);
		// The suggestion later reads 2024-12345, so index 2 of this spinner is the year 2024.
		year.setSelection(2);
		number.setText("12345");
		form.v_f.findViewById(R.id.btn_sa_num).performClick();
		// The started search intent is taken off the shadow's queue so a later read gets the next
		// search's intent.
		shadowOf(forms).getNextStartedActivity();
		Thread.sleep(1000); // update_date keeps whole seconds
		number.setText("777");
		form.v_f.findViewById(R.id.btn_sa_num).performClick();
		shadowOf(forms).getNextStartedActivity();
		// Two different numbers give two history rows.
		assertEquals(2, app.DB_H.read_02("").length);
		// Another second gives the repeat search below a later timestamp than 777, so it sorts
		// first.
		Thread.sleep(1000);

		year.setSelection(0);
		number.setText("234");
		// Of the two stored numbers only 12345 contains 234, whatever year is selected, so one
		// suggestion is offered.
		assertEquals(1, number.getAdapter().getCount());
		View row = ((android.widget.ArrayAdapter<?>) number.getAdapter()).getView(0, null, (ViewGroup) number.getParent());
		assertEquals("2024-12345", ((TextView) row.findViewById(R.id.tv_ctn01)).getText().toString());
		// The click listener is called directly with the built row; picking fills the number field
		// and selects the row's year.
		number.getOnItemClickListener().onItemClick(null, row, 0, 0);
		assertEquals("12345", number.getText().toString());
		assertEquals("2024", year.getSelectedItem().toString());

		form.v_f.findViewById(R.id.btn_sa_num).performClick();
		Intent search = shadowOf(forms).getNextStartedActivity();
		JSONObject[] rows = app.DB_H.read_02("");
		// Searching 12345 again adds no third row; the count stays at two, with 12345 first.
		assertEquals(2, rows.length);
		assertEquals("touched again, so newest", "12345", rows[0].getString("ctn01"));
		// The recorded search intent is replayed into the result activity, whose list fragment
		// sits in root_rl and fills from the stub server.
		Mother_OneFrgm found = Robolectric.buildActivity(Mother_OneFrgm.class, search).setup().get();
		final F_Volley_Any list = (F_Volley_Any) found.getSupportFragmentManager().findFragmentById(R.id.root_rl);
		assertTrue(Idle.until(() -> list.adapter.getCount() > 0, 5000));
		assertEquals(1, list.adapter.getCount());
		assertEquals("20240130012345", ((JSONObject) list.adapter.getItem(0)).getString("Sn"));
	}

	/** A member's case-number search is also kept by the server: the history page lists it, and a tap searches it again. */
	@Test
	public void memberHistory_isListedAndSearchedAgain() throws Exception {
		final AppServer server = TestServer.get();
		MyAppLib app = (MyAppLib) org.robolectric.RuntimeEnvironment.getApplication();
		// The login preferences make insert02 also send the row to the server under this member
		// id.
		app.utils.Set_Pref("LOGIN_OK", "yes");
		app.utils.Set_Pref("MEM_ID", "history_member");
		// p01 and p02 tag the row as a case-number search; ctn01 holds the number and ctn02 the
		// year.
		app.DB_H.insert02(new JSONObject().put("p01", "kyg").put("p02", "sa_num_srch").put("ctn01", "4521").put("ctn02", "2023").put("ctn03", ""));
		// The upload is asynchronous, so the stored log_srch_sa_num records are polled until one
		// names this member.
		assertTrue(Idle.until(() -> server.stored("log_srch_sa_num").toString().contains("history_member"), 5000));

		Mother_MultiFrgm history = Robolectric.buildActivity(Mother_MultiFrgm.class, new Intent().putExtra("job_cate", "history_srch")).setup().get();
		// The server history is on the pager's second page, position 1.
		final F_Volley_Any list = (F_Volley_Any) history.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":1");
		assertTrue(Idle.until(() -> list.adapter.getCount() == 1, 5000));
		// Rows become children only after layout, so the list view gets a fixed 480 by 800 area.
		list.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.listView.layout(0, 0, 480, 800);
		// The entry is the second child while the adapter counts one item, so the list shows one
		// extra view ahead of it.
		View row = list.listView.getChildAt(1);
		assertEquals("2023 4521", ((TextView) row.findViewById(R.id.year)).getText() + " " + ((TextView) row.findViewById(R.id.serial)).getText());

		// The item position 1 counts that leading view as well.
		list.listView.performItemClick(row, 1, 0);
		VOComm search = (VOComm) shadowOf(history).getNextStartedActivity().getSerializableExtra("myobj");
		// The tap starts a search whose VOComm asks m_w_srch_sa_num for year 2023 and number 4521.
		assertEquals("m_w_srch_sa_num 2023 4521", search.voHM.get("from_wh") + " " + search.voHM.get("param01") + " " + search.voHM.get("param02"));
		// Searching from the history adds no local row.
		assertEquals(1, app.DB_H.read_02("").length);
	}
}
