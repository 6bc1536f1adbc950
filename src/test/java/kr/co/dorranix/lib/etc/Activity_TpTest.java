/*
 * Exercises the popup activity Activity_Tp both from the screens that open it and from intents
 * built by hand. Tests either let an opener start the popup and use answer to build it, click a
 * view by tag and feed the result back, or start the popup directly with a VOComm under myobj.
 * Checks cover which dialog layout is visible, which intent the popup starts, whether it finishes,
 * and what the stub server has stored afterwards. Several tests first set LOGIN_OK and MEM_ID in
 * preferences.
 */
package kr.co.dorranix.lib.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.network.RemotePostSearch;
import kr.co.dorranix.lib.work.F_More_01_Any;
import kr.co.dorranix.lib.work.F_Volley_Any;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_TpTest {

	/**
	 * Arguments alternate key and value into the VOComm map, so one("a", "1", "b", "2") puts a=1
	 * and b=2; an odd count throws on the missing value.
	 */
	static Mother_OneFrgm one(String... kv) {
		VOComm vo = new VOComm();
		for (int k = 0; k < kv.length; k += 2) vo.voHM.put(kv[k], kv[k + 1]);
		return Robolectric.buildActivity(Mother_OneFrgm.class,
				new Intent(RuntimeEnvironment.getApplication(), Mother_OneFrgm.class).putExtra("myobj", vo)).setup().get();
	}

	/** Answers the popup the activity opened for a result and hands its result back. */
	static Activity_Tp answer(Activity opener, String tag) {
		// Throws a NullPointerException on ask.intent if the opener started nothing for a result
		// since the last read.
		ShadowActivity.IntentForResult ask = shadowOf(opener).getNextStartedActivityForResult();
		Activity_Tp tp = Robolectric.buildActivity(Activity_Tp.class, ask.intent).setup().get();
		// The popup's controls are found by tag across the whole window, so the tag names the
		// choice made.
		tp.getWindow().getDecorView().findViewWithTag(tag).performClick();
		assertTrue(tp.isFinishing());
		// Delivers the popup's result code and data to the opener as the framework would, running
		// its result handling.
		shadowOf(opener).receiveResult(ask.intent, shadowOf(tp).getResultCode(), shadowOf(tp).getResultIntent());
		return tp;
	}

	/** The order popup re-sorts the member's auction interests; the floating buttons of a detail open its memo bar. */
	@Test
	public void choicePopups_returnTheChoiceToTheirScreen() throws Exception {
		TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		app.utils.Set_Pref("LOGIN_OK", "yes");
		app.utils.Set_Pref("MEM_ID", "tester");
		// Three cases are added to the member's interests with the request the app sends; each is
		// a query string split on & and then on =, so no value may contain either sign.
		for (String[] r : new String[][] { { "000210", "20240130012345" }, { "000215", "20230130004521" }, { "000251", "20240130003390" } }) {
			VOComm add = new VOComm();
			for (String kv : ("MAIN_CATE=mobile&SUB_CATE=mobile_json&from_where=m_w_recom_process&MEM_ID=tester&recom_kind=my_thing&recom_action_type=insert&Rn=1&Cc="
					+ r[0] + "&Sn=" + r[1]).split("&")) add.voHM.put(kv.split("=")[0], kv.split("=")[1]);
			new RemotePostSearch(app).getServerData_func(add);
		}
		Mother_MultiFrgm m = Robolectric.buildActivity(Mother_MultiFrgm.class,
				new Intent(app, Mother_MultiFrgm.class).putExtra("job_cate", "go_concern").putExtra("title", "관심")).setup().get();
		// The pager creates its first fragment asynchronously, so the test waits for its tag to
		// appear before casting.
		Idle.until(() -> m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0") != null, 2000);
		F_Volley_Any list = (F_Volley_Any) m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		assertTrue(Idle.until(() -> list.ArrayL_Json.size() > 2, 5000));
		list.view_f_main.findViewWithTag("iv_order_by").performClick();
		// The order icon opens the popup for a result; choosing orderby_kyg_02 hands the choice
		// back and the list reloads.
		Activity_Tp tp = answer(m, "orderby_kyg_02");
		assertEquals(View.VISIBLE, tp.findViewById(R.id.ll_dlg_order_by).getVisibility());
		// The list is refilled from the server, so it is waited for again before the order is
		// read.
		assertTrue(Idle.until(() -> list.ArrayL_Json.size() > 2, 5000));
		// Eva must not decrease from one row to the next; for 3, 5, 5 each pair passes.
		for (int k = 1; k < list.ArrayL_Json.size(); k++)
			assertTrue(list.ArrayL_Json.get(k - 1).getLong("Eva") <= list.ArrayL_Json.get(k).getLong("Eva"));

		// A detail built straight into the one-fragment activity with the extras its route reads.
		Mother_OneFrgm d = one("from_wh", "f_detail_kyg_basic", "app_or_web", "app_one_fragment", "Cc", "000210", "Sn", "20240130012345", "Rn", "1");
		F_More_01_Any detail = (F_More_01_Any) d.getSupportFragmentManager().findFragmentById(R.id.root_rl);
		detail.v_f.findViewWithTag("tv_float_btn").performClick();
		// The floating button opens the popup for a result; choosing do_float_memo returns to the
		// detail, which then shows its bottom bar titled 메모.
		answer(d, "do_float_memo");
		assertEquals(View.VISIBLE, detail.v_f.findViewById(R.id.ll_btm_bar).getVisibility());
		assertEquals("메모", ((TextView) detail.v_f.findViewById(R.id.tv_btm_title)).getText());
	}

	/** The contact popup calls, texts or mails the callee and logs the contact on the server; without a number it only says so. */
	@Test
	public void contact_callsTextsMailsAndLogs() throws Exception {
		AppServer server = TestServer.get();
		VOComm vo = new VOComm();
		vo.voHM.put("job_cate", "rl_reger_bar");
		vo.voHM.put("callee_name", "박중개");
		vo.voHM.put("callee_tel", "010-2222-3333");
		vo.voHM.put("callee_email", "agent@example.com");
		// job_cate is set both inside the VOComm and as a plain extra.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_Tp.class).putExtra("myobj", vo).putExtra("job_cate", "rl_reger_bar");
		// The stored count before the loop locates the three new records at before, before + 1 and
		// before + 2.
		int before = server.stored("bg_contact_hist").length();
		// Each row is the tag to click, the action expected and the data expected; the email
		// choice goes through a chooser, whose data is not checked.
		String[][] ways = { { "do_call", Intent.ACTION_CALL, "tel:010-2222-3333" }, { "do_sms", Intent.ACTION_SENDTO, "smsto:010-2222-3333" },
				{ "do_email", Intent.ACTION_CHOOSER, null } };
		for (String[] w : ways) {
			// A new popup is built for each choice because every choice finishes it.
			Activity_Tp tp = Robolectric.buildActivity(Activity_Tp.class, i).setup().get();
			assertEquals(View.VISIBLE, tp.findViewById(R.id.ll_dlg_conn).getVisibility());
			tp.getWindow().getDecorView().findViewWithTag(w[0]).performClick();
			Intent out = shadowOf(tp).getNextStartedActivity();
			assertEquals(w[1], out.getAction());
			if (w[2] != null) assertEquals(w[2], out.getDataString());
			assertTrue(tp.isFinishing());
		}
		// Each choice logs once, so three choices add three records.
		assertTrue(Idle.until(() -> server.stored("bg_contact_hist").length() == before + 3, 5000));
		JSONObject log = server.stored("bg_contact_hist").getJSONObject(before);
		// The first new record is the call: method tel with the callee's number, and its job_cate
		// is the tag clicked rather than the one sent in.
		assertEquals("tel 010-2222-3333 do_call", log.getString("method") + " " + log.getString("callee_tel") + " " + log.getString("job_cate"));

		// A number of a single space counts as none, and the call tap leaves the popup open;
		// putExtra also replaces myobj in the shared intent.
		vo.voHM.put("callee_tel", " ");
		Activity_Tp none = Robolectric.buildActivity(Activity_Tp.class, i.putExtra("myobj", vo)).setup().get();
		none.getWindow().getDecorView().findViewWithTag("do_call").performClick();
		assertFalse(none.isFinishing());
	}

	/** Offline, the gate shows the network error popup, whose button closes the gate. */
	@Test
	public void networkError_closesTheGate() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The active network is reported as disconnected Wi-Fi, so the gate finds no connection
		// when it starts.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		GatePage gate = Robolectric.buildActivity(GatePage.class).setup().get();
		// Setup of the gate opens the error popup for a result, and the on_finish button's result
		// makes the gate finish itself.
		Activity_Tp tp = answer(gate, "on_finish");
		assertEquals(View.VISIBLE, tp.findViewById(R.id.dialog_network_error).getVisibility());
		assertTrue(gate.isFinishing());
	}

	/** The rating popup lights the tapped stars and sends the rating with the way to the store. */
	@Test
	public void rating_sendsTheStarsAndOpensTheStore() throws Exception {
		AppServer server = TestServer.get();
		VOComm vo = new VOComm();
		// The job_cate value and the tags below share the spelling evaulate the popup matches.
		vo.voHM.put("job_cate", "evaulate_app");
		Activity_Tp tp = Robolectric.buildActivity(Activity_Tp.class,
				new Intent(RuntimeEnvironment.getApplication(), Activity_Tp.class).putExtra("myobj", vo)).setup().get();
		// Tapping the third star sets the text line that goes with three stars.
		tp.getWindow().getDecorView().findViewWithTag("iv_eva_star_03").performClick();
		assertEquals("더욱 열심히 하도록 하겠습니다.", ((TextView) tp.findViewById(R.id.tv_eva_text)).getText());
		tp.getWindow().getDecorView().findViewWithTag("go_evaulate_app").performClick();
		// The store is opened through a market details URI.
		assertTrue(shadowOf(tp).getNextStartedActivity().getDataString().startsWith("market://details?id="));
		// The rating is logged asynchronously; the stored record carries eva_rst Go and eva_star
		// 3, the stars tapped.
		assertTrue(Idle.until(() -> server.stored("evaluate_app").length() > 0, 5000));
		assertEquals("Go 3", server.stored("evaluate_app").getJSONObject(0).getString("eva_rst") + " "
				+ server.stored("evaluate_app").getJSONObject(0).getString("eva_star"));
	}

	/** A special condition tapped in an auction detail opens the help popup on that term. */
	@Test
	public void helpPopup_explainsTheTappedTerm() throws Exception {
		TestServer.get();
		// The test expects this case's first special condition to be the term 유치권.
		Mother_OneFrgm d = one("from_wh", "f_detail_kyg_basic", "app_or_web", "app_one_fragment", "Cc", "000215", "Sn", "20230130004521", "Rn", "1");
		F_More_01_Any detail = (F_More_01_Any) d.getSupportFragmentManager().findFragmentById(R.id.root_rl);
		ViewGroup terms = (ViewGroup) detail.v_f.findViewById(R.id.ll_inner_special_cdt);
		// Terms are added once the detail answer arrives, so the container is polled until it has
		// children.
		assertTrue(Idle.until(() -> terms.getChildCount() > 0, 5000));
		terms.getChildAt(0).performClick();
		// The term's click starts the popup with a plain start, so getNextStartedActivity picks it
		// up.
		Intent i = shadowOf(d).getNextStartedActivity();
		Activity_Tp tp = Robolectric.buildActivity(Activity_Tp.class, i).setup().get();
		assertEquals(View.VISIBLE, tp.findViewById(R.id.help_popup).getVisibility());
		assertEquals("유치권", ((TextView) tp.findViewById(R.id.tv_help_title)).getText());
		// tv_cancel finishes the popup.
		tp.getWindow().getDecorView().findViewWithTag("tv_cancel").performClick();
		assertTrue(tp.isFinishing());
	}
}
