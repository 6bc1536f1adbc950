/*
 * Checks the login screen from the two screens that open it. In the first case the listing form
 * asks for a login, a wrong password is refused and the right one stores the member's profile. The
 * answer is then passed back to the form. In the second case the hub opens Login, Login opens the
 * subscribe screen, and the newly registered member logs in. The tests move between activities by
 * taking each next started intent from a shadow and building the next activity from it.
 */
package kr.co.dorranix.lib.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import kr.co.dorranix.Hub;
import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.LibMainActivity_v02;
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
		// The job_cate extra reg_gen_rlty makes the listing form start Login for a result while
		// nobody is logged in.
		Intent start = new Intent().putExtra("job_cate", "reg_gen_rlty");
		RegRltyOne form = Robolectric.buildActivity(RegRltyOne.class, start).setup().get();
		Intent toLogin = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Login.class.getName(), toLogin.getComponent().getClassName());

		// Login is built from the intent the form sent, so it sees the same extras the real launch
		// would carry.
		final Login login = Robolectric.buildActivity(Login.class, toLogin).setup().get();
		((EditText) login.findViewById(R.id.login_et_id)).setText("tester");
		((EditText) login.findViewById(R.id.login_et_pass)).setText("wrong");
		login.findViewById(R.id.login_btn).performClick();
		// The server answer comes back asynchronously, so the test waits up to 10000 ms for a
		// toast.
		assertTrue(Idle.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
		assertEquals("아이디 또는 비밀번호가 맞지 않습니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		MyAppLib app = (MyAppLib) login.getApplication();
		// Calling equals on the result relies on Get_Pref returning a non-null value for LOGIN_OK.
		assertFalse(app.utils.Get_Pref("LOGIN_OK").equals("yes"));

		((EditText) login.findViewById(R.id.login_et_pass)).setText("test1234");
		login.findViewById(R.id.login_btn).performClick();
		assertTrue(Idle.until(login::isFinishing, 10000));
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		Intent answer = shadowOf(login).getResultIntent();
		// The result intent carries a VOComm under myobj whose LOGIN_OK is "yes", which is what
		// the calling screen reads.
		assertEquals("yes", ((VOComm) answer.getSerializableExtra("myobj")).voHM.get("LOGIN_OK"));
		assertEquals("yes", app.utils.Get_Pref("LOGIN_OK"));
		// A successful login stores the member's id, name, level, corporation id and agent flag
		// from the server's reply.
		assertEquals("tester", app.utils.Get_Pref("MEM_ID"));
		assertEquals("김테스트", app.utils.Get_Pref("MEM_NAME"));
		assertEquals("2", app.utils.Get_Pref("MEM_LEVEL"));
		assertEquals("dorranix", app.utils.Get_Pref("MEM_CORP_ID"));
		assertEquals("N", app.utils.Get_Pref("RLTY_AGENT"));

		// Passing Login's answer back shows that the form keeps running once the member has logged
		// in.
		shadowOf(form).receiveResult(toLogin, Activity.RESULT_OK, answer);
		assertFalse(form.isFinishing());
	}

	/** Login, opened by the hub's MY, offers 회원가입: the new member is stored and then logs in there. */
	@Test
	public void subscribe_registersAMemberWhoThenLogsIn() throws Exception {
		LibMainActivity_v02 hub = Hub.start();
		// The hub's MY area is found by its view tag and starts Login without asking for a result.
		hub.getWindow().getDecorView().findViewWithTag("myzone_part").performClick();
		final Login login = Robolectric.buildActivity(Login.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		login.findViewById(R.id.login_btn_subscribe).performClick();
		// The subscribe screen is opened from the intent Login started, and open() fills in id,
		// password, name and phone.
		final Subscribe s = SubscribeTest.open(shadowOf(login).getNextStartedActivity(), "member17", "pw17", "신입회원", "010-1717-1717");
		assertEquals("회원가입", s.getTitle());
		s.findViewById(R.id.subscribe_btn).performClick();
		// Registering finishes the subscribe screen, and Login is still there to log the new
		// member in.
		assertTrue(Idle.until(s::isFinishing, 10000));
		((EditText) login.findViewById(R.id.login_et_id)).setText("member17");
		((EditText) login.findViewById(R.id.login_et_pass)).setText("pw17");
		login.findViewById(R.id.login_btn).performClick();
		assertTrue(Idle.until(login::isFinishing, 10000));
		// The stored name is the one given at registration, which shows that the login read it
		// back from the server.
		assertEquals("신입회원", ((MyAppLib) login.getApplication()).utils.Get_Pref("MEM_NAME"));
	}
}
