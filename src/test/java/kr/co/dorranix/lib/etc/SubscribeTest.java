/*
 * Checks member registration and member-data changes against the test server. post() sends any
 * key/value request straight to the server, and the password and login tests use it too. open()
 * starts the subscribe screen and fills in its fields. After each action the tests read the
 * server's record through login_check, and one case sends the screen's result back to the listing
 * form that started it.
 */
package kr.co.dorranix.lib.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.main.RegRltyOne;
import kr.co.dorranix.lib.network.RemotePostSearch;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {

	/**
	 * kv is read in pairs, key then value; ("SUB_CATE","login_check","MEM_ID","x") puts two
	 * entries, and an odd count throws ArrayIndexOutOfBoundsException on the missing value.
	 */
	public static JSONObject post(String... kv) throws Exception {
		VOComm v = new VOComm();
		for (int i = 0; i < kv.length; i += 2) v.voHM.put(kv[i], kv[i + 1]);
		// The request goes through the app's own RemotePostSearch, and the server's reply text is
		// parsed as a JSON object.
		return new JSONObject(new RemotePostSearch(RuntimeEnvironment.getApplication()).getServerData_func(v));
	}

	/**
	 * A null id or password leaves those fields as the screen filled them, which the change case
	 * needs because its id comes from the stored login.
	 */
	static Subscribe open(Intent start, String id, String pass, String name, String phone) {
		Subscribe s = Robolectric.buildActivity(Subscribe.class, start).setup().get();
		if (id != null) ((EditText) s.findViewById(R.id.subscribe_et_id)).setText(id);
		if (pass != null) ((EditText) s.findViewById(R.id.subscribe_et_pass)).setText(pass);
		((EditText) s.findViewById(R.id.subscribe_et_name)).setText(name);
		((EditText) s.findViewById(R.id.subscribe_et_phone)).setText(phone);
		return s;
	}

	/** A new member registers and can then log in; a taken id is refused. */
	@Test
	public void register_storesTheMember_andRefusesATakenId() throws Exception {
		TestServer.get();
		VOComm my = new VOComm();
		my.voHM.put("SUB_CATE", "reg_member");
		my.voHM.put("SUB_CATE_NAME", "회원가입");
		Intent start = new Intent().putExtra("myobj", my);
		final Subscribe s = open(start, "newbie", "pw1", "새회원", "010-2222-3333");
		s.findViewById(R.id.subscribe_btn).performClick();
		// Registering finishes the screen with RESULT_OK, which the test waits up to 10000 ms for.
		assertTrue(Idle.until(s::isFinishing, 10000));
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
		JSONObject in = post("SUB_CATE", "login_check", "MEM_ID", "newbie", "MEM_PASS", "pw1");
		assertEquals("1", in.getString("RETURN_STATUS"));
		// In the login_check reply, the member record sits at index 1 of the DATA array.
		assertEquals("새회원", in.getJSONArray("DATA").getJSONObject(1).getString("MEM_NAME"));

		// The same start intent is reused with the taken id, a new password and an empty phone.
		final Subscribe again = open(start, "newbie", "pw2", "다른회원", "");
		ShadowToast.reset();
		again.findViewById(R.id.subscribe_btn).performClick();
		assertTrue(Idle.until(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
		assertEquals("이미 있는 아이디입니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
		// Password pw2 is refused, so the failed registration left the first member's record as it
		// was.
		assertEquals("0", post("SUB_CATE", "login_check", "MEM_ID", "newbie", "MEM_PASS", "pw2").getString("RETURN_STATUS"));
	}

	/** From the listing form a member changes his data and becomes an agency: the form then offers the fee. */
	@Test
	public void change_fromTheListingForm_answersIsAgency() throws Exception {
		TestServer.get();
		// The member is registered on the server and stored as logged in, so the listing form
		// treats the user as logged in.
		post("SUB_CATE", "reg_member", "MEM_ID", "agent1", "MEM_PASS", "pw", "MEM_NAME", "중개인");
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		app.utils.Set_Pref("MEM_ID", "agent1");
		app.utils.Set_Pref("MEM_PASS", "pw");
		app.utils.Set_Pref("MEM_NAME", "중개인");
		app.utils.Set_Pref("LOGIN_OK", "yes");
		RegRltyOne form = Robolectric.buildActivity(RegRltyOne.class, new Intent().putExtra("job_cate", "reg_gen_rlty")).setup().get();
		// The form's change-member-info button is found by its tag and starts the subscribe screen
		// for a result.
		form.getWindow().getDecorView().findViewWithTag("btn_change_mem_info").performClick();
		Intent toSubscribe = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Subscribe.class.getName(), toSubscribe.getComponent().getClassName());

		// Null id and password keep what the screen filled in, and the next assertion checks that
		// the id came from the stored login.
		final Subscribe s = open(toSubscribe, null, null, "중개인", "010-7777-8888");
		assertEquals("agent1", ((EditText) s.findViewById(R.id.subscribe_et_id)).getText().toString());
		((CheckBox) s.findViewById(R.id.subscribe_chk_agency)).setChecked(true);
		s.findViewById(R.id.subscribe_btn).performClick();
		assertTrue(Idle.until(s::isFinishing, 10000));
		// Reading the record back shows that the agency flag "Y" and the new phone reached the
		// server.
		JSONObject m = post("SUB_CATE", "login_check", "MEM_ID", "agent1", "MEM_PASS", "pw").getJSONArray("DATA").getJSONObject(1);
		assertEquals("Y", m.getString("RLTY_AGENT"));
		assertEquals("010-7777-8888", m.getString("MEM_PHONE"));

		// The subscribe screen's own result code and intent are passed to the form, as the
		// framework would do.
		shadowOf(form).receiveResult(toSubscribe, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
		assertEquals("Y", app.utils.Get_Pref("RLTY_AGENT"));
		// Becoming an agency sets both RLTY_AGENT and SET_REG_FEE_YES to "Y" and hides the
		// tv_fee_yn view.
		assertEquals("Y", app.utils.Get_Pref("SET_REG_FEE_YES"));
		assertEquals(View.GONE, form.findViewById(R.id.tv_fee_yn).getVisibility());
	}
}
