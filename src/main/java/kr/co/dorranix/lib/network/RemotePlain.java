package kr.co.dorranix.lib.network;

import android.content.Context;
import android.util.Log;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * A plain GET of a whole URL; returns the reply text, or "" when the call fails.
 */
public class RemotePlain {

	public Context context;

	public RemotePlain(Context cont){
		this.context = cont;
	}

	public String getServerData_func(String url) {
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			return EntityUtils.toString(client.execute(new HttpGet(url)).getEntity(), "utf-8");
		} catch (Exception e) {
			Log.e("RemotePlain", "-------------- " + e.toString());
			return "";
		} finally {
			client.getConnectionManager().shutdown();
		}
	}
}
