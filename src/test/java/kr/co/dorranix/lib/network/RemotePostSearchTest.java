package kr.co.dorranix.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import kr.co.dorranix.TestServer;
import kr.co.dorranix.lib.common.VOComm;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemotePostSearchTest {

	private static JSONArray listings(double left, double bottom, double right, double top) {
		VOComm voRow = new VOComm();
		voRow.voHM.put("MAIN_CATE", "mobile");
		voRow.voHM.put("SUB_CATE", "map_4_bound");
		voRow.voHM.put("left_bound", "" + left);
		voRow.voHM.put("bottom_bound", "" + bottom);
		voRow.voHM.put("right_bound", "" + right);
		voRow.voHM.put("top_bound", "" + top);
		try {
			JSONObject reply = new JSONObject(new RemotePostSearch(RuntimeEnvironment.getApplication()).getServerData_func(voRow));
			JSONArray data = reply.getJSONArray("DATA");
			assertEquals(reply.getInt("TOTAL_CNT"), data.length() - 1);
			return data;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The listings the server finds for given bounds lie inside them; a smaller box holds fewer. */
	@Test
	public void getServerData_func_returnsTheListingsInsideTheBounds() throws Exception {
		TestServer.get();
		JSONArray seoul = listings(126.8, 37.4, 127.2, 37.7);
		JSONArray gangnam = listings(127.0, 37.48, 127.07, 37.53);
		assertTrue(seoul.length() > gangnam.length());
		assertTrue(gangnam.length() > 1);
		for (int i = 1; i < gangnam.length(); i++) {
			double lat = gangnam.getJSONObject(i).getDouble("Lat"), lng = gangnam.getJSONObject(i).getDouble("Lng");
			assertTrue(lat >= 37.48 && lat <= 37.53 && lng >= 127.0 && lng <= 127.07);
		}
		assertEquals(1, listings(120.0, 30.0, 120.1, 30.1).length());
	}
}
