package kr.co.dorranix.lib.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.example.autocompletetextviewcustomadapter.MyObject;

import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.network.RemotePostSearch;

import org.json.JSONArray;

/**
 * Background jobs. msg "get_data_put" gets the autocomplete rows (subway stations, schools,
 * addresses, cars: d_cate, p01..p03, latitude, longitude, idx01, idx02) from the server and puts
 * them into the local table ac_subway_school_address; then the download flag is "Y" under each name
 * its readers use: DB_Download_Done (LibMainSub03), DB_Download_01_Done (Auto_Completion_Only) and
 * DB_Download_10_Done (CarFragment, Srch_Condition_F, Comm_Address_Condition).
 */
public class Service4BG extends IntentService {

	public Service4BG() {
		super("Service4BG");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (!"get_data_put".equals(intent.getStringExtra("msg"))) return;
		MyAppLib MyCtx = (MyAppLib) getApplicationContext();
		VOComm voRow = new VOComm();
		voRow.voHM.put("MAIN_CATE", "mobile");
		voRow.voHM.put("SUB_CATE", "get_data_put");
		try {
			JSONArray jArray = new JSONArray(new RemotePostSearch(this).getServerData_func(voRow));
			// Row 0 is the header row, as in the server's other lists.
			for (int i = 1; i < jArray.length(); i++) {
				MyCtx.DB_H.create(new MyObject(jArray.getJSONObject(i)));
			}
			MyCtx.utils.Set_Pref("DB_Download_Done", "Y");
			MyCtx.utils.Set_Pref("DB_Download_01_Done", "Y");
			MyCtx.utils.Set_Pref("DB_Download_10_Done", "Y");
		} catch (Exception e) {
			Log.e("Service4BG", "get_data_put " + e.toString());
		}
	}
}
