package kr.co.dorranix.lib.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.main.RegRltyOne;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/** RegRltyOne asks a member to log in; a wrong password is refused, the right one stores the member and lets the form stay. */
	@Test
	public void login_storesTheMemberAndAnswersTheScreenThatAsked() throws Exception {
		TestServer.get();
		Intent start = new Intent().putExtra("job_cate", "reg_gen_rlty");
		RegRltyOne form = Robolectric.buildActivity(RegRltyOne.class, start).setup().get();
		Intent toLogin = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Login.class.getName(), toLogin.getComponent().getClassName());

		final Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.login_et_id)).setText("tester");
		((EditText) login.findViewById(R.id.login_et_pass)).setText("wrong");
		login.findViewById(R.id.login_btn).performClick();
		assertTrue(Idle.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
		assertEquals("아이디 또는 비밀번호가 맞지 않습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		MyAppLib app = (MyAppLib) login.getApplication();
		assertFalse(app.utils.Get_Pref("LOGIN_OK").equals("yes"));

		((EditText) login.findViewById(R.id.login_et_pass)).setText("test1234");
		login.findViewById(R.id.login_btn).performClick();
		assertTrue(Idle.until(login::isFinishing, 10000));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		Intent answer = shadowOf(login).getResultIntent();
		assertEquals("yes", ((VOComm) answer.getSerializableExtra("myobj")).voHM.get("LOGIN_OK"));
		assertEquals("yes", app.utils.Get_Pref("LOGIN_OK"));
		assertEquals("tester", app.utils.Get_Pref("MEM_ID"));
		assertEquals("김테스트", app.utils.Get_Pref("MEM_NAME"));
		assertEquals("2", app.utils.Get_Pref("MEM_LEVEL"));
		assertEquals("dorranix", app.utils.Get_Pref("MEM_CORP_ID"));
		assertEquals("N", app.utils.Get_Pref("RLTY_AGENT"));

		shadowOf(form).receiveResult(toLogin, Activity.RESULT_OK, answer);
		assertFalse(form.isFinishing());
	}
}
