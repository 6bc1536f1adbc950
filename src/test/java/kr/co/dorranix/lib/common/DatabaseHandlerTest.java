package kr.co.dorranix.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import kr.co.dorranix.Idle;
import kr.co.dorranix.TestServer;
import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	private static JSONObject search(String serial) throws Exception {
		return new JSONObject().put("p01", "kyg").put("p02", "sa_num_srch").put("ctn01", serial).put("ctn02", "2014");
	}

	/** A case-number search is kept once, touched again on repeat, and sent to the server for a member. */
	@Test
	public void insert02_keepsTheHistoryAndSendsItForAMember() throws Exception {
		AppServer server = TestServer.get();
		MyAppLib app = (MyAppLib) RuntimeEnvironment.getApplication();
		DatabaseHandler db = app.DB_H;

		assertTrue(db.insert02(search("1234")));
		Thread.sleep(5);
		assertTrue(db.insert02(search("9999")));
		Thread.sleep(5);
		assertFalse(db.insert02(search("1234")));
		JSONObject[] rows = db.read_02("");
		assertEquals(2, rows.length);
		assertEquals("touched again, so newest", "1234", rows[0].getString("ctn01"));
		Idle.until(() -> false, 300);
		int before = server.stored("log_srch_sa_num").length();

		app.utils.Set_Pref("MEM_ID", "tester");
		assertTrue(db.insert02(search("5678")));
		assertTrue(Idle.until(() -> server.stored("log_srch_sa_num").length() == before + 1, 5000));
		JSONObject sent = server.stored("log_srch_sa_num").getJSONObject(before);
		assertEquals("5678", sent.getString("ctn01"));
		assertEquals("tester", sent.getString("MEM_ID"));
	}
}
