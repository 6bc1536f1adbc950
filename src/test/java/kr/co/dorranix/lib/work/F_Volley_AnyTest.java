/*
 * Drives the search-result and interests lists end to end under Robolectric, against the shared
 * test server. `search` opens the search forms, taps a form's search button, builds the started
 * list screen and waits for rows. `concerns` logs a member in, marks three auctions through the
 * server, opens the interests page and waits for its three rows. `reorder` works the order popup
 * and hands its result back to the list's activity. The tests assert on server requests, bound row
 * views, recycled views, checkbox summaries and the intents started by taps.
 */
package kr.co.dorranix.lib.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Activity_Tp;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.network.RemotePostSearch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class F_Volley_AnyTest {

	/** Taps 검색 on page `page` of the search forms and opens the list it starts; waits for its rows. */
	private static F_Volley_Any search(int page) throws Exception {
		// Called for its side effect before any screen is built; the returned server is not needed
		// here.
		TestServer.get();
		Mother_MultiFrgm forms = Robolectric.buildActivity(Mother_MultiFrgm.class, new Intent().putExtra("job_cate", "f_srch_form")).setup().get();
		// "android:switcher:<pager id>:<position>" is the tag a FragmentPagerAdapter gives each
		// page fragment, so `page` selects the form by its pager position.
		F_More_01_Any form = (F_More_01_Any) forms.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
		form.v_f.findViewById(R.id.tv_view_rlty_list).performClick();
		// Robolectric records started activities instead of launching them, so the list screen is
		// built from the intent the click left behind.
		Mother_OneFrgm one = Robolectric.buildActivity(Mother_OneFrgm.class, shadowOf(forms).getNextStartedActivity()).setup().get();
		final F_Volley_Any list = (F_Volley_Any) one.getSupportFragmentManager().findFragmentById(R.id.root_rl);
		// Waits up to 5 s for the adapter to exist and hold at least one row; the rows arrive
		// asynchronously from the server.
		assertTrue(Idle.until(() -> list.adapter != null && list.adapter.getCount() > 0, 5000));
		layout(list.listView);
		return list;
	}

	/**
	 * A ListView creates child views only after measure and layout. At 480 by 4000 px, every row
	 * of the test data gets a child, so `getChildAt` can reach each of them.
	 */
	private static void layout(ListView lv) {
		lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 480, 4000);
	}

	/**
	 * Returns the `currentPage` values, in arrival order, of requests logged at index `from` or
	 * later whose `from_where` matches. Requests logged before `from` are skipped. For example,
	 * two page loads give ["1", "2"].
	 */
	private static List<String> pagesAsked(AppServer server, int from, String from_where) {
		List<String> l = new ArrayList<String>();
		for (Map<String, String> r : server.requests().subList(from, server.requests().size())) if (from_where.equals(r.get("from_where")) && r.containsKey("currentPage")) l.add(r.get("currentPage"));
		return l;
	}

	/** The auction form's 검색: the server's auction rows, asked page after page until one brings none, each bound as an auction row; a tap opens the auction. */
	@Test
	public void auctionSearch_listsPagesBindsRowsAndOpensTheAuction() throws Exception {
		final AppServer server = TestServer.get();
		// The request log's length before the search, so `pagesAsked` counts only this test's
		// requests.
		final int from = server.requests().size();
		final F_Volley_Any list = search(0);
		assertTrue(Idle.until(() -> pagesAsked(server, from, "app_d_search_list").size() == 2, 3000));
		// The condition never holds, so this idles a full 300 ms, giving a stray third page
		// request time to appear before the exact list is checked.
		Idle.until(() -> false, 300);
		assertEquals("[1, 2]", pagesAsked(server, from, "app_d_search_list").toString());

		ListView lv = list.listView;
		layout(lv);
		for (int i = 0; i < list.adapter.getCount(); i++) {
			JSONObject row = (JSONObject) list.adapter.getItem(i);
			assertEquals("경매", row.getString("Field_Cate"));
			// Child 0 sits ahead of the rows, so adapter row i is child i + 1.
			View v = lv.getChildAt(i + 1);
			assertEquals(row.getString("Address"), ((TextView) v.findViewById(R.id.tv_address)).getText().toString());
			assertEquals(row.getString("View_Sa_Num"), ((TextView) v.findViewById(R.id.tv_sn)).getText().toString());
		}
		// The ListView's count includes its extra views, so two more than the adapter's rows means
		// two views besides the rows.
		assertEquals(list.adapter.getCount() + 2, lv.getCount());

		JSONObject first = (JSONObject) list.adapter.getItem(0);
		// Position 1 is the first data row, because position 0 is the view ahead of it.
		lv.performItemClick(lv.getChildAt(1), 1, 0);
		Intent detail = shadowOf(list.getActivity()).getNextStartedActivity();
		assertEquals(Mother_OneFrgm.class.getName(), detail.getComponent().getClassName());
		VOComm voRow = (VOComm) detail.getSerializableExtra("myobj");
		assertEquals("f_detail_kyg_basic", voRow.voHM.get("from_wh"));
		assertEquals(first.getString("Sn"), voRow.voHM.get("Sn"));
	}

	/** The listing form's 검색 lists the listings for sale; a tap opens the listing's detail pages. */
	@Test
	public void listingSearch_opensTheListingDetail() throws Exception {
		F_Volley_Any list = search(3);
		JSONObject first = (JSONObject) list.adapter.getItem(0);
		assertEquals("매물", first.getString("Field_Cate"));
		list.listView.performItemClick(list.listView.getChildAt(1), 1, 0);
		Intent detail = shadowOf(list.getActivity()).getNextStartedActivity();
		assertEquals(Mother_MultiFrgm.class.getName(), detail.getComponent().getClassName());
		assertEquals("detail_gen", detail.getStringExtra("job_cate"));
		assertEquals(first.getString("Rlty_Gen_No"), ((VOComm) detail.getSerializableExtra("myobj")).voHM.get("Sn"));
	}

	/** The interests page of a member who marked three auctions, once its rows are in. */
	private static F_Volley_Any concerns(String member) throws Exception {
		// Called only for its side effect before the preferences are written.
		TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		app.utils.Set_Pref("LOGIN_OK", "yes");
		app.utils.Set_Pref("MEM_ID", member);
		// Each pair is a `Cc` and `Sn` value, posted as an `m_w_recom_process` request for the
		// member before the interests page is opened.
		for (String[] k : new String[][] { { "000211", "20240130007710" }, { "000210", "20240130012345" }, { "000215", "20230130004521" } }) {
			VOComm concern = new VOComm();
			concern.voHM.put("SUB_CATE", "mobile_json");
			concern.voHM.put("from_where", "m_w_recom_process");
			concern.voHM.put("MEM_ID", member);
			concern.voHM.put("Cc", k[0]);
			concern.voHM.put("Sn", k[1]);
			new RemotePostSearch(app).getServerData_func(concern);
		}
		Mother_MultiFrgm concerns = Robolectric.buildActivity(Mother_MultiFrgm.class, new Intent().putExtra("job_cate", "go_concern").putExtra("title", "관심")).setup().get();
		// The interests list is the pager's first page, at position 0.
		final F_Volley_Any list = (F_Volley_Any) concerns.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		assertTrue(Idle.until(() -> list.adapter.getCount() == 3, 5000));
		return list;
	}

	/** Picks orderby_kyg_02 in the interests page's order popup and hands the answer back. */
	private static void reorder(F_Volley_Any list) {
		Activity concerns = list.getActivity();
		list.view_f_main.findViewById(R.id.iv_order_by).performClick();
		Intent toPopup = shadowOf(concerns).getNextStartedActivity();
		Activity_Tp popup = Robolectric.buildActivity(Activity_Tp.class, toPopup).setup().get();
		popup.getWindow().getDecorView().findViewWithTag("orderby_kyg_02").performClick();
		// Robolectric does not pass a finished activity's result back, so the popup's result code
		// and intent are delivered to the interests activity by hand.
		shadowOf(concerns).receiveResult(toPopup, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
	}

	/** The interests page's order popup: the pick reloads page 1 in that order. */
	@Test
	public void orderPopup_reloadsInThePickedOrder() throws Exception {
		final F_Volley_Any list = concerns("order_member");

		reorder(list);
		// Waiting only for three rows could match the list from before the reload; the new first
		// row's `Sn` marks that the reordered page has arrived.
		assertTrue(Idle.until(() -> list.adapter.getCount() == 3 && ((JSONObject) list.adapter.getItem(0)).optString("Sn").equals("20240130007710"), 5000));
		// Starts at 0, so the first row only needs a non-negative `EVA`, and each later row must
		// be at least the one before it.
		long eva = 0;
		for (int i = 0; i < 3; i++) {
			assertTrue(((JSONObject) list.adapter.getItem(i)).getLong("EVA") >= eva);
			eva = ((JSONObject) list.adapter.getItem(i)).getLong("EVA");
		}
	}

	/** An auction row shown again for another auction shows that one's sale overlay and item number. */
	@Test
	public void auctionRowShownAgain_showsTheNewAuctionsSaleAndItemNumber() throws Exception {
		F_Volley_Any list = search(0);
		// -1 means no match yet. The loop keeps the last row with a sale cost as `sold`, and the
		// last row without one whose `Rn` is "1" as `open`.
		int sold = -1, open = -1;
		for (int i = 0; i < list.adapter.getCount(); i++) {
			JSONObject r = (JSONObject) list.adapter.getItem(i);
			if (!r.optString("Format_Kor_Cost").isEmpty()) sold = i;
			else if (r.optString("Rn").equals("1")) open = i;
		}
		// The view built for `open` is passed as convertView for `sold`, so the adapter must
		// rebind a recycled view, not a fresh one.
		View v = list.adapter.getView(sold, list.adapter.getView(open, null, list.listView), list.listView);
		assertEquals(View.VISIBLE, v.findViewById(R.id.tv_rn).getVisibility());
		// Recycled back the other way, the sold row's overlay must be hidden again.
		v = list.adapter.getView(open, v, list.listView);
		assertEquals(View.GONE, v.findViewById(R.id.rl_sold_transparent).getVisibility());
	}

	/**
	 * Checks the row at `position` and verifies the one-line summary of checked rows. For `Sn`
	 * "20240130007710", `substring(0, 4)` gives "2024" and `substring(8)` "007710", parsed to
	 * 7710, so the text must end "2024 타경 7710-1".
	 */
	private static void checked(F_Volley_Any list, int position) throws Exception {
		layout(list.listView);
		((CheckBox) list.listView.getChildAt(position + 1).findViewById(R.id.chk_4_rlty)).performClick();
		String sn = ((JSONObject) list.adapter.getItem(position)).getString("Sn");
		String shown = ((TextView) list.view_f_main.findViewById(R.id.tv_rltys_compared)).getText().toString();
		assertTrue(shown, shown.endsWith(sn.substring(0, 4) + " 타경 " + Long.parseLong(sn.substring(8)) + "-1") && !shown.contains("\n"));
	}

	/** A checked interest lists its own auction, also after the order popup reloads the list in another order. */
	@Test
	public void interestCheckbox_listsItsOwnAuctionAlsoAfterAReorder() throws Exception {
		final F_Volley_Any list = concerns("check_member");
		final String first = ((JSONObject) list.adapter.getItem(0)).getString("Sn");
		// Row 1's checkbox is clicked here, and the click on child 2 below hits the same checkbox
		// again, toggling it off before the reorder.
		checked(list, 1);
		((CheckBox) list.listView.getChildAt(2).findViewById(R.id.chk_4_rlty)).performClick();

		reorder(list);
		// The first row changing from the one seen before shows that the reordered page replaced
		// the old one.
		assertTrue(Idle.until(() -> list.adapter.getCount() == 3 && !((JSONObject) list.adapter.getItem(0)).optString("Sn").equals(first), 5000));
		// After the reload, checking row 0 must show that row's own auction, not one carried over
		// from the old order.
		checked(list, 0);
	}

	/** The interests page, recreated as after a rotation, lists the member's interests again. */
	@Test
	public void interestsPage_whenRecreated_listsTheInterestsAgain() throws Exception {
		// Run first so the member's three interests exist on the server; its list is not used.
		concerns("recreate_member");
		ActivityController<Mother_MultiFrgm> c = Robolectric.buildActivity(Mother_MultiFrgm.class, new Intent().putExtra("job_cate", "go_concern").putExtra("title", "관심")).setup();
		// `recreate` replaces the activity instance as a configuration change would, so the
		// fragment is looked up through `c.get()` afterwards.
		c.recreate();
		final F_Volley_Any list = (F_Volley_Any) c.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		assertTrue(Idle.until(() -> list.adapter != null && list.adapter.getCount() == 3, 5000));
	}
}
