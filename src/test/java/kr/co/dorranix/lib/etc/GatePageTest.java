/*
 * Checks the gate screen that opens the app. member() stores a logged-in member and the auto-login
 * setting. passGate() opens the gate, waits for it to finish and returns the activity it launched.
 * Together they show what the gate does to the stored login with auto-login on and off. A last
 * case with the network missing checks that a popup is shown instead.
 */
package kr.co.dorranix.lib.etc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.LibMainActivity_v02;
import kr.co.dorranix.lib.main.MyAppLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GatePageTest {

	/**
	 * The member data goes through utils.Set_Pref, but the auto-login flag goes to the default
	 * SharedPreferences; commit() writes it at once, before the gate reads it.
	 */
	static MyAppLib member(boolean auto) {
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		app.utils.Set_Pref("MEM_ID", "tester");
		app.utils.Set_Pref("MEM_PASS", "test1234");
		app.utils.Set_Pref("LOGIN_OK", "yes");
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SET_AUTO", auto).commit();
		return app;
	}

	static Intent passGate() throws Exception {
		final GatePage gate = Robolectric.buildActivity(GatePage.class).setup().get();
		// The gate may log in over the network first, so the test allows up to 10000 ms for it to
		// finish.
		assertTrue(Idle.until(gate::isFinishing, 10000));
		return shadowOf(gate).getNextStartedActivity();
	}

	/** With auto-login on, the gate logs the stored member in in the background, then opens the hub. */
	@Test
	public void gate_logsInInTheBackground_thenOpensTheHub() throws Exception {
		TestServer.get();
		MyAppLib app = member(true);
		// Blanking the stored name means the expected name can only come from the server's login
		// reply.
		app.utils.Set_Pref("MEM_NAME", "");
		assertEquals(LibMainActivity_v02.class.getName(), passGate().getComponent().getClassName());
		assertEquals("yes", app.utils.Get_Pref("LOGIN_OK"));
		assertEquals("김테스트", app.utils.Get_Pref("MEM_NAME"));
	}

	/** Without auto-login the hub opens with nobody logged in; offline the gate shows the network-error popup. */
	@Test
	public void gate_withoutAutoLoginOrNetwork() throws Exception {
		TestServer.get();
		MyAppLib app = member(false);
		assertEquals(LibMainActivity_v02.class.getName(), passGate().getComponent().getClassName());
		// The member was stored with LOGIN_OK "yes", so "no" here shows that the gate logs the
		// member out when auto-login is off.
		assertEquals("no", app.utils.Get_Pref("LOGIN_OK"));

		// A null active network makes the device look offline to the gate.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		GatePage gate = Robolectric.buildActivity(GatePage.class).setup().get();
		// The popup is started for a result; building Activity_Tp from that exact intent shows
		// which dialog the gate asked for.
		Intent popup = shadowOf(gate).getNextStartedActivityForResult().intent;
		assertEquals(Activity_Tp.class.getName(), popup.getComponent().getClassName());
		Activity_Tp tp = Robolectric.buildActivity(Activity_Tp.class, popup).setup().get();
		assertEquals(View.VISIBLE, tp.findViewById(R.id.dialog_network_error).getVisibility());
	}
}
