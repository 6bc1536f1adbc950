/*
 * Opens the sub menus from a web page fragment's click handler and checks where each of their
 * entries leads. `page` hosts the "more_part" pages and returns the first fragment. `menu` clicks
 * a tagged view through `onClick_intent` and builds the sub menu that was started. `open` taps a
 * tagged entry and condenses the started intent into one string, so each expectation is a single
 * comparison. Login and member preferences are set before the menus are built, because the menus
 * read them.
 */
package kr.co.dorranix.lib.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.Button;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.MyAppLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Mother_SubMenuTest {

	/** A web page of the hub, whose onClick_intent opens the sub menus. */
	static F_WebViewinActivity page() throws Exception {
		Mother_MultiFrgm m = Robolectric.buildActivity(Mother_MultiFrgm.class,
				new Intent(RuntimeEnvironment.getApplication(), Mother_MultiFrgm.class).putExtra("job_cate", "more_part")).setup().get();
		// A condition that never holds, so this idles 300 ms for the pager to attach its first
		// page.
		Idle.until(() -> false, 300);
		return (F_WebViewinActivity) m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
	}

	static Mother_SubMenu menu(F_WebViewinActivity w, String which) {
		// A bare view carrying only the tag is enough to drive `onClick_intent`, which chooses its
		// action from the tag.
		View v = new View(w.getActivity());
		v.setTag(which);
		w.onClick_intent(v);
		Intent i = shadowOf(w.getActivity()).getNextStartedActivity();
		assertEquals(Mother_SubMenu.class.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(Mother_SubMenu.class, i).setup().get();
	}

	/**
	 * Builds "ClassName SUB_CATE from_wh buttonText" from the started intent, dropping the
	 * package. Parts are omitted when the intent has no `myobj` or no `buttonText`, and an absent
	 * key prints as "null", as in "Mother_OneFrgm null m_w_myz_consult 나의 상담".
	 */
	static String open(Activity a, String tag) {
		a.getWindow().getDecorView().findViewWithTag(tag).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		VOComm vo = (VOComm) i.getSerializableExtra("myobj");
		return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + (vo == null ? "" : " " + vo.voHM.get("SUB_CATE") + " " + vo.voHM.get("from_wh"))
				+ (i.getStringExtra("buttonText") == null ? "" : " " + i.getStringExtra("buttonText"));
	}

	/** My zone waits for the login, then opens the member pages and switches the bell. */
	@Test
	public void myZone_memberPagesAndBell() throws Exception {
		TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		app.utils.Set_Pref("LOGIN_OK", "no");
		F_WebViewinActivity w = page();
		View v = new View(w.getActivity());
		v.setTag("myzone");
		// While logged out, the my-zone click starts the login screen, not the sub menu.
		w.onClick_intent(v);
		assertEquals(Login.class.getName(), shadowOf(w.getActivity()).getNextStartedActivity().getComponent().getClassName());

		app.utils.Set_Pref("LOGIN_OK", "yes");
		app.utils.Set_Pref("MEM_NAME", "김테스트");
		Mother_SubMenu my = menu(w, "myzone");
		assertTrue(my.getActionBar().getTitle().toString().startsWith("마이존"));
		assertEquals("SettingsActivity", open(my, "btnSetting"));
		assertEquals("Subscribe mod_member myzone", open(my, "btn_change_mem_info"));
		assertEquals("Change_Password m_change_password myzone", open(my, "m_change_password"));
		assertEquals("Mother_MultiFrgm null m_w_myz_rlty_by_me", open(my, "m_w_myz_rlty_by_me"));
		assertEquals("Mother_OneFrgm null m_w_myz_consult 나의 상담", open(my, "m_w_myz_consult"));

		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Starts from normal mode. The two clicks below move the ringer to silent, then to
		// vibrate.
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		Button bell = (Button) my.findViewById(R.id.btn_bell_sound);
		bell.performClick();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
		bell.performClick();
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
	}

	/** The more menu shows its extra rows by member, recommends the app and opens the memo; the community menu opens its boards, passing a favourite back up. */
	@Test
	public void moreAndCommunity_openTheirPages() throws Exception {
		TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		app.utils.Set_Pref("LOGIN_OK", "yes");
		app.utils.Set_Pref("MEM_LEVEL", "8");
		app.utils.Set_Pref("MEM_CORP_ID", "dorranix");
		F_WebViewinActivity w = page();
		Mother_SubMenu more = menu(w, "more");
		assertEquals(View.GONE, more.findViewById(R.id.more_plus).getVisibility());
		assertEquals(View.VISIBLE, more.findViewById(R.id.more_admin).getVisibility());
		more.getWindow().getDecorView().findViewWithTag("m_recom_app").performClick();
		// The recommend action is started through the application, so its chooser intent is
		// recorded on the application's shadow.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
		assertEquals("Mother_OneFrgm kyg_search m_w_memo", open(more, "m_w_memo"));

		Mother_SubMenu cmm = menu(w, "community");
		assertEquals("커뮤니티", cmm.getActionBar().getTitle());
		cmm.getWindow().getDecorView().findViewWithTag("m_w_cmm_notice").performClick();
		// The board is started for a result, so it is read from the for-result queue.
		Intent board = shadowOf(cmm).getNextStartedActivityForResult().intent;
		assertEquals("공지사항", board.getStringExtra("buttonText"));
		// A saved-favourite result makes the community menu finish and pass `parm01` on as its own
		// result.
		shadowOf(cmm).receiveResult(board, Activity.RESULT_OK, new Intent().putExtra("aty_cate", "do_saved_favorite").putExtra("parm01", "SIDO=서울"));
		assertTrue(cmm.isFinishing());
		assertEquals("SIDO=서울", shadowOf(cmm).getResultIntent().getStringExtra("parm01"));
	}

	/** After a logout the more menu hides the admin row, though the member's level is still stored. */
	@Test
	public void more_hidesTheAdminRowAfterALogout() throws Exception {
		TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		app.utils.Set_Pref("MEM_LEVEL", "8");
		app.utils.Set_Pref("MEM_CORP_ID", "dorranix");
		app.utils.Set_Pref("LOGIN_OK", "no");
		// Only `LOGIN_OK` differs from the previous test's setup, and it alone hides the admin
		// row.
		assertEquals(View.GONE, menu(page(), "more").findViewById(R.id.more_admin).getVisibility());
	}
}
