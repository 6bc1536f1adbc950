/*
 * Tests the contact dialog that a web page opens on the host screen through the page's JavaScript
 * bridge. open builds the host once, finds the bridge of its first pager page, calls
 * start_activity with a job and a "!_!"-separated record, and returns the dialog shown under the
 * empty tag. Each test then reads the dialog's text views, clicks its buttons, and checks the next
 * intent the host started. For auctions it also checks the contact log the stub server stored.
 * host and js are static and shared, so each test first sets host to null to make open build a new
 * one.
 */
package kr.co.dorranix.lib.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.work.F_WebViewinActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogFavoriteTest {

	/**
	 * Shared host screen; when it is null or finishing, open builds a new one.
	 */
	static Mother_MultiFrgm host;
	/**
	 * Bridge of the host's first web page, replaced whenever host is rebuilt.
	 */
	static F_WebViewinActivity.JavaScriptInterface js;

	/** Opens the contact dialog the way a web page's phone link does. */
	static Dialog open(String jc, String info) throws Exception {
		// Within one test the same host is reused, so a second open lands on the same activity and
		// its queue of started intents.
		if (host == null || host.isFinishing()) {
			host = Robolectric.buildActivity(Mother_MultiFrgm.class,
					new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class).putExtra("job_cate", "myzone_part")).setup().get();
			// The condition never holds, so only the timeout matters: it lets the pager and its
			// web page finish setting up.
			Idle.until(() -> false, 300);
			// "android:switcher:<pager id>:0" is the tag the pager adapter gives its first page
			// fragment.
			F_WebViewinActivity w = (F_WebViewinActivity) host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
			// The object registered on the page's web view as "AndroidFunction" is the one the
			// page script would call.
			js = (F_WebViewinActivity.JavaScriptInterface) shadowOf(w.webView1).getJavascriptInterface("AndroidFunction");
		}
		// Passes the job and record as a page would, leaving the other two arguments empty.
		js.start_activity(jc, "", info, "");
		Idle.until(() -> false, 100);
		// The dialog fragment is looked up in the platform fragment manager, not the support one,
		// under the empty tag.
		return ((CustomDialogFavorite) host.getFragmentManager().findFragmentByTag("")).getDialog();
	}

	/**
	 * Reads the text of the dialog's text view with the given id.
	 */
	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** An auction's contact dialog names the case; calling or texting the office starts the call or message and logs the contact. */
	@Test
	public void auctionContact_callsOrTextsAndLogs() throws Exception {
		AppServer server = TestServer.get();
		host = null;
		// Fields are split by "!_!", and the assertions below read them in order. The first field
		// gives the case line, the second is the number that is called and texted, and the third
		// is the name in the closing sentence.
		String info = "1-경매-서울중앙-20240130012345-1!_!02-555-1234!_!역삼공인!_!agent@example.com";
		Dialog d = open("phone_call", info);
		// Passing the text as the message shows the whole info text when the check fails.
		assertTrue(text(d, R.id.btn_info), text(d, R.id.btn_info).startsWith("[ 사건번호 ] \r\n서울중앙 2024 타경 12345 [1]"));
		assertTrue(text(d, R.id.btn_info).endsWith("역삼공인님에게 연락합니다."));
		// Counting first lets the later check cover only the two entries this test adds.
		int before = server.stored("bg_contact_hist").length();
		d.findViewById(R.id.ll_call).performClick();
		Intent call = shadowOf(host).getNextStartedActivity();
		// A call is an ACTION_CALL intent with a tel URI built from the record's second field.
		assertEquals(Intent.ACTION_CALL + " tel:02-555-1234", call.getAction() + " " + call.getDataString());

		// Because host is not finished, this open reuses it and shows a fresh dialog for the text
		// button.
		open("phone_call", info).findViewById(R.id.btn_sms).performClick();
		Intent sms = shadowOf(host).getNextStartedActivity();
		assertEquals("smsto:02-555-1234", sms.getDataString());
		assertTrue(sms.getStringExtra("sms_body").contains("2024 타경 12345"));
		// The call and the text each add one log entry, sent in the background, so the test waits
		// up to 5 s for two new ones.
		assertTrue(Idle.until(() -> server.stored("bg_contact_hist").length() == before + 2, 5000));
		// Index before is the first new entry, the call. Its info must be the record exactly as
		// passed.
		JSONObject log = server.stored("bg_contact_hist").getJSONObject(before);
		assertEquals("phone_call tel " + info, log.getString("jc") + " " + log.getString("method") + " " + log.getString("info"));
	}

	/** A record of a kind without a case (an office) still opens its dialog; "call me" leaves the member's number to text. */
	@Test
	public void otherRecords_openTheirDialogs() throws Exception {
		TestServer.get();
		host = null;
		((MyAppLib) RuntimeEnvironment.getApplication()).utils.Set_Pref("MEM_ID", "tester");
		// A record of kind "3" has no case, so only the closing sentence is checked.
		Dialog d = open("phone_call", "3!_!02-555-1234!_!역삼공인!_!agent@example.com");
		assertTrue(text(d, R.id.btn_info).endsWith("역삼공인님에게 연락합니다."));
		// Cancel closes this dialog before the next open on the same host.
		d.findViewById(R.id.btn_cancel).performClick();

		// For call_to_me, the record's second field is put in the editable number field.
		d = open("call_to_me", "G20250001!_!010-2222-3333!_!박중개!_!NA");
		assertEquals("연락처를 남겨주시면 박중개님이 확인후에 연락을 드립니다.", text(d, R.id.tv_reger_info));
		assertEquals("010-2222-3333", text(d, R.id.editText1));
		// Submit texts whatever number the field holds.
		d.findViewById(R.id.btn_submit).performClick();
		assertEquals("smsto:010-2222-3333", shadowOf(host).getNextStartedActivity().getDataString());
	}

	/** In "call me", a number edited in the field is the one the message goes to. */
	@Test
	public void callToMe_whenTheNumberIsEdited_textsTheEditedNumber() throws Exception {
		TestServer.get();
		host = null;
		Dialog d = open("call_to_me", "G20250001!_!010-2222-3333!_!박중개!_!NA");
		((EditText) d.findViewById(R.id.editText1)).setText("010-7777-8888");
		d.findViewById(R.id.btn_submit).performClick();
		Intent sms = shadowOf(host).getNextStartedActivity();
		// ACTION_SENDTO with smsto of the edited text shows that the field, not the record, gives
		// the number.
		assertEquals(Intent.ACTION_SENDTO + " smsto:010-7777-8888", sms.getAction() + " " + sms.getDataString());
	}

	/** An auction record whose number has no dash still opens its contact dialog. */
	@Test
	public void recordWithoutDash_opensItsDialog() throws Exception {
		TestServer.get();
		host = null;
		// The first field is only the kind, with no dashes and no case parts, yet the dialog still
		// opens and the call still uses the second field.
		Dialog d = open("phone_call", "1!_!02-555-1234!_!역삼공인!_!agent@example.com");
		assertTrue(text(d, R.id.btn_info).endsWith("역삼공인님에게 연락합니다."));
		d.findViewById(R.id.ll_call).performClick();
		assertEquals("tel:02-555-1234", shadowOf(host).getNextStartedActivity().getDataString());
	}
}
