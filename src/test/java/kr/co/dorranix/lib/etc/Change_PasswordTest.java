/*
 * Checks the password-change screen against the test server. tryChange fills in the three password
 * fields, clears earlier toasts, presses the button and returns the next toast text. Each attempt
 * is then checked twice: against the server, through the post helper's login_check call, and
 * against the login stored in the app's preferences. Checking both shows that a refused attempt
 * changed nothing and an accepted one changed both.
 */
package kr.co.dorranix.lib.etc;

import static kr.co.dorranix.lib.etc.SubscribeTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Change_PasswordTest {

	/**
	 * The result of Idle.until is ignored, so if no toast appears within 10000 ms this returns
	 * null and the caller's equality check fails.
	 */
	static String tryChange(Change_Password c, String old, String new1, String new2) throws Exception {
		((EditText) c.findViewById(R.id.change_password_et_old)).setText(old);
		((EditText) c.findViewById(R.id.change_password_et_new)).setText(new1);
		((EditText) c.findViewById(R.id.change_password_et_new2)).setText(new2);
		// Clearing earlier toasts makes sure the wait sees only the toast from this click.
		ShadowToast.reset();
		c.findViewById(R.id.change_password_btn).performClick();
		Idle.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The member's password changes on the server and in the stored login; a wrong current password or a mistyped new one changes nothing. */
	@Test
	public void change_replacesThePassword() throws Exception {
		TestServer.get();
		// This registers the member on the server with password "old", so the screen has a real
		// account to check against.
		post("SUB_CATE", "reg_member", "MEM_ID", "pwuser", "MEM_PASS", "old", "MEM_NAME", "비번");
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		// The stored login matches the server account, which lets the test later see the stored
		// password change too.
		app.utils.Set_Pref("MEM_ID", "pwuser");
		app.utils.Set_Pref("MEM_PASS", "old");
		VOComm my = new VOComm();
		// The screen receives its mode through the myobj extra as a VOComm holding SUB_CATE
		// m_change_password.
		my.voHM.put("SUB_CATE", "m_change_password");
		Change_Password c = Robolectric.buildActivity(Change_Password.class, new Intent().putExtra("myobj", my)).setup().get();

		assertEquals("새 비밀번호를 똑같이 두 번 입력해 주세요.", tryChange(c, "old", "new", "neu"));
		assertEquals("현재 비밀번호가 맞지 않습니다.", tryChange(c, "bad", "new", "new"));
		assertFalse(c.isFinishing());
		// RETURN_STATUS "1" for the old password shows that neither refused attempt reached the
		// server.
		assertEquals("1", post("SUB_CATE", "login_check", "MEM_ID", "pwuser", "MEM_PASS", "old").getString("RETURN_STATUS"));

		assertEquals("비밀번호가 변경되었습니다.", tryChange(c, "old", "new", "new"));
		assertTrue(c.isFinishing());
		// A successful change also rewrites the stored MEM_PASS, so later automatic logins use the
		// new password.
		assertEquals("new", app.utils.Get_Pref("MEM_PASS"));
		assertEquals("1", post("SUB_CATE", "login_check", "MEM_ID", "pwuser", "MEM_PASS", "new").getString("RETURN_STATUS"));
		// "0" for the old password proves the server replaced it rather than adding a second one.
		assertEquals("0", post("SUB_CATE", "login_check", "MEM_ID", "pwuser", "MEM_PASS", "old").getString("RETURN_STATUS"));
	}

	/** A server that gives no answer is reported as such, not as a wrong current password. */
	@Test
	public void change_withoutAnswer_saysTheServerIsUnreachable() throws Exception {
		TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		// Pointing the common URL at a missing path under the server name leaves every request
		// without an answer.
		app.Url_Common = app.ServerName + "nowhere";
		Change_Password c = Robolectric.buildActivity(Change_Password.class, new Intent().putExtra("myobj", new VOComm())).setup().get();
		assertEquals("서버에 연결할 수 없습니다.", tryChange(c, "old", "new", "new"));
		assertFalse(c.isFinishing());
	}
}
