package kr.co.dorranix.lib.etc;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;

import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.network.RemotePostSearch;

/**
 * GatePage's background login with the stored id and password. Runs only when auto-login
 * (default preference SET_AUTO) is on; afterwards, whatever the outcome, it sends the broadcast
 * "kr.co.dorranix.lib.etc.Login" that GatePage waits for.
 */
public class LibMainSub05 {
	public Activity parent;
	public VOComm voRow;
	public MyAppLib MyCtx;

	public LibMainSub05(Activity parent_in, VOComm voRow_in) {
		parent = parent_in;
		voRow = voRow_in;
		MyCtx = (MyAppLib) parent.getApplicationContext();
	}

	public void Start_thread(String from) {
		Log.d("LibMainSub05", "Start_thread " + from);
		if (!voRow.voHM.containsKey("MAIN_CATE")) voRow.voHM.put("MAIN_CATE", "mobile");
		new ThreadTask05().execute();
	}

	public class ThreadTask05 extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... args) {
			if (PreferenceManager.getDefaultSharedPreferences(MyCtx).getBoolean("SET_AUTO", false)) {
				String result = new RemotePostSearch(MyCtx).getServerData_func(voRow);
				Login.Save_Member(MyCtx, result, voRow.voHM.get("MEM_PASS"));
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void v) {
			Intent intent = new Intent("kr.co.dorranix.lib.etc.Login");
			intent.setPackage(parent.getPackageName());
			parent.sendBroadcast(intent);
		}
	}
}
