/*
 * Holds the state the whole app shares and is reached through casts of getApplicationContext or
 * through getInstance. onCreate builds every server address from one host and port resource, then
 * creates utils before DB_H. The Volley queue and the image loader are created on first use and
 * shared by all callers. Background reports go through DoVolleyBG_json, which adds the member and
 * package to the body and posts without using the reply.
 */
package kr.co.dorranix.lib.main;

import java.util.Collection;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;
import com.google.maps.android.clustering.Cluster;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.DatabaseHandler;
import kr.co.dorranix.lib.common.LibDefine;
import kr.co.dorranix.lib.common.LibUtil;
import kr.co.dorranix.lib.common.VOComm;
import kr.sellelin.maps.android.utils.Person;

import org.json.JSONObject;

/**
 * The application: server addresses (from the settings in res/values/settings.xml), the Volley
 * queue, the local DB, preferences through utils, and the map's clicked cluster for ListViewF01.
 */
public class MyAppLib extends Application {

	public static final String TAG = "MyAppLib";
	/**
	 * Set in onCreate, so getInstance returns null only before the application has been created.
	 */
	private static MyAppLib mInstance;
	private static Tracker mTracker;

	public LibUtil utils;
	public DatabaseHandler DB_H;
	public LibDefine libDefine = new LibDefine();

	/**
	 * Written by the map's cluster click and read by the list that shows it.
	 */
	public Cluster<Person> cluster;
	public Collection<Person> Collection_Person;

	public String App_Name_in;
	public String BaseServerName_Core, BaseServerName, ServerName, Url_Common, URL_Mobile_Web;
	public String ServerName_Daum_Map, Url_Daum_Map;
	public String PIC_SERVER, PIC_PORT, PIC_BIG_SERVER, PIC_BIG_PORT, PIC_Gen_SERVER, PIC_Gen_PORT;
	public String FTP_SERVER, FTP_ID, FTP_PASSWORD;
	public int FTP_PORT;
	public String SVR_FILE_DIR_NAME = "rlty_gen_lf/pic";
	public String SVR_FILE_mem_pic_DIR_NAME = "mem_pic";
	public String SVR_FILE_biz_reg_DIR_NAME = "biz_reg";
	public String SVR_FILE_pub_dealer_DIR_NAME = "pub_dealer";

	private RequestQueue mRequestQueue;
	private ImageLoader mImageLoader;

	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;

		String host = getString(R.string.server_host);
		String port = String.valueOf(getResources().getInteger(R.integer.server_port));
		App_Name_in = getString(R.string.app_name);
		BaseServerName_Core = host + ":" + port;
		BaseServerName = "http://" + BaseServerName_Core;
		ServerName = BaseServerName + "/";
		Url_Common = ServerName + "workdir/mobile/m_index.php?MAIN_CATE=mobile";
		URL_Mobile_Web = Url_Common + "&SUB_CATE=mobile_web";
		ServerName_Daum_Map = ServerName;
		Url_Daum_Map = Url_Common;
		// The picture servers and the FTP server share the one host. The picture ports reuse the
		// web port, while FTP reads its own port resource.
		PIC_SERVER = PIC_BIG_SERVER = PIC_Gen_SERVER = host;
		PIC_PORT = PIC_BIG_PORT = PIC_Gen_PORT = port;
		FTP_SERVER = host;
		FTP_PORT = getResources().getInteger(R.integer.ftp_port);
		FTP_ID = getString(R.string.ftp_id);
		FTP_PASSWORD = getString(R.string.ftp_password);

		// DatabaseHandler reads utils while it opens the file.
		utils = new LibUtil(this);
		DB_H = new DatabaseHandler(this);
	}

	public static synchronized MyAppLib getInstance() {
		return mInstance;
	}

	public static synchronized Tracker getGaTracker() {
		// Created on first call, after onCreate has set mInstance.
		if (mTracker == null) mTracker = GoogleAnalytics.getInstance(mInstance).getTracker("UA-APP");
		return mTracker;
	}

	public RequestQueue getRequestQueue() {
		// Built from the application context, so the one queue outlives any activity that uses it.
		if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		return mRequestQueue;
	}

	public ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
				// The default sizeOf counts entries, so the cache holds at most 20 bitmaps
				// whatever their size.
				private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);
				public Bitmap getBitmap(String url) { return cache.get(url); }
				public void putBitmap(String url, Bitmap bitmap) { cache.put(url, bitmap); }
			});
		}
		return mImageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// A null or empty tag falls back to TAG, so every request carries a tag that Volley can
		// cancel by.
		req.setTag(tag == null || tag.equals("") ? TAG : tag);
		getRequestQueue().add(req);
	}

	/** 0 when a network is connected, 1 otherwise. */
	public int Check_3G(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// No active network, for example in flight mode, gives null and so 1.
		return (ni != null && ni.isConnected()) ? 0 : 1;
	}

	public void Show_Message(Context context, String msg) {
		new AlertDialog.Builder(context).setMessage(msg).setPositiveButton(android.R.string.ok, null).show();
	}

	public void showToast(String msg) {
		utils.Toast_cjs(this, msg);
	}

	public void Toast_cjs(Context context, String msg) {
		utils.Toast_cjs(context, msg);
	}

	public void openBrowser(String url, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** A common server page (terms, policies …) in the browser. */
	public void openBrowser_3(String page, String params, Context context) {
		openBrowser(Url_Common + "&SUB_CATE=mobile_web&from_where=" + page + "&" + params, context);
	}

	/** Recommends the app through the share sheet. */
	public void sendMsg2Kakao() {
		sendKakaoTalkLink_inner("", App_Name_in, "", "market://details?id=" + getPackageName());
	}

	public void sendKakaoTalkLink_inner(String img, String text, String label, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The text goes on its own line, with the label placed directly before the URL.
		// sendMsg2Kakao, for example, sends the app name, a newline, then the market link.
		intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + label + url);
		Intent chooser = Intent.createChooser(intent, App_Name_in);
		// NEW_TASK is needed because the application, not an activity, starts the chooser;
		// openBrowser adds it for the same case.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(chooser);
	}

	/** Keeps the member's answer to the rating request and reports it. */
	public void setEvaRst(String rst, String star) {
		// The answer is stored first, so it is kept even when DoVolleyBG_json sends nothing
		// because there is no network.
		utils.Set_Pref("EVA_RST", rst);
		try {
			JSONObject jo = new JSONObject();
			jo.put("eva_rst", rst);
			jo.put("eva_star", star);
			DoVolleyBG_json("evaluate_app", jo);
		} catch (Exception e) {
			Log.e(TAG, "setEvaRst " + e.toString());
		}
	}

	/** The logged-in member's background report to the server. */
	public void goBGJob() {
		DoVolleyBG_json("bg_job", new JSONObject());
	}

	public void DoVolleyBG_voCom(String from_where, VOComm voRow) {
		DoVolleyBG_json(from_where, new JSONObject(voRow.voHM));
	}

	/** Posts jo, with the member and the app, to the server's background log; the reply is ignored. */
	public void DoVolleyBG_json(String from_where, JSONObject jo) {
		// With no network nothing is sent and nothing is queued for later.
		if (Check_3G(this) != 0) return;
		try {
			// Works on a copy made through the JSON text, so the caller's jo is not changed.
			// MEM_ID and PackageName overwrite same-named keys from jo.
			JSONObject body = new JSONObject(jo.toString());
			body.put("MEM_ID", utils.Get_Pref("MEM_ID"));
			body.put("PackageName", getPackageName());
			String url = Url_Common + "&SUB_CATE=mobile_bg&from_where=" + from_where;
			addToRequestQueue(new JsonObjectRequest(Request.Method.POST, url, body,
					new Response.Listener<JSONObject>() {
						public void onResponse(JSONObject response) { }
					}, new Response.ErrorListener() {
						public void onErrorResponse(VolleyError error) {
							Log.e(TAG, "DoVolleyBG_json " + error.toString());
						}
					}), "bg");
		} catch (Exception e) {
			Log.e(TAG, "DoVolleyBG_json " + e.toString());
		}
	}
}
