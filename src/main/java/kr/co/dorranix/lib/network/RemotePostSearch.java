package kr.co.dorranix.lib.network;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Posts voRow.voHM as form parameters to the server script and returns the reply text, or ""
 * when the call fails. Runs on the caller's thread: callers call it off the UI thread.
 */
public class RemotePostSearch {

	public Context context;

	public RemotePostSearch(Context cont){
		this.context = cont;
	}

	public String getServerData_func(VOComm voRow) {
		MyAppLib MyCtx = (MyAppLib) context.getApplicationContext();
		HttpClient httpclient = new DefaultHttpClient();
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			for (Map.Entry<String, String> e : voRow.voHM.entrySet()) {
				nameValuePairs.add(new BasicNameValuePair(e.getKey(), e.getValue()));
			}
			HttpPost httppost = new HttpPost(MyCtx.Url_Common);
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
			return EntityUtils.toString(httpclient.execute(httppost).getEntity(), "utf-8");
		} catch (Exception e) {
			Log.e("RemotePostSearch", "-------------- " + e.toString());
			return "";
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
	}
}
