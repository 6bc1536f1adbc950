/*
 * Sets up a single WebView with JavaScript, DOM storage and file access on and zoom off, then
 * loads a fixed test page with a POST request. The other fields are declared here but not used by
 * onCreate.
 */
package kr.co.dorranix.lib.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;

import org.apache.http.util.EncodingUtils;

public class Test_Activity extends Activity {
	final Context context = this;
	public VOComm voRow;
	public MyAppLib MyCtx;
  public TextView title_tx;
	public Intent data;
	public String usage1 = "";
	public String usage2 = "";
	public int LOADING = 98;
	public int LOGIN_FLAG = 99;
  public int Mother_OneWvFrgm_FLAG = 97;
	String reg_id = null;
	public String JcToDo = "";
  public static final int FILECHOOSER_RESULTCODE = 2888;
  public ValueCallback<Uri> mUploadMessage;
  public Uri mCapturedImageURI = null;

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
  public void onCreate(Bundle savedInstanceState) {
  	super.onCreate(savedInstanceState);
		setContentView(R.layout.test_wv_in_scroll);
    WebView webView1 = (WebView) findViewById(R.id.webView1);

		// Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
		// to a browser, and the WebChromeClient handles page UI callbacks such as JavaScript
		// dialogs.
		webView1.setWebViewClient(new WebViewClient());
		webView1.setWebChromeClient(new WebChromeClient());
		webView1.getSettings().setBuiltInZoomControls(false);
		webView1.getSettings().setSupportZoom(false);
		// Lets page scripts open new windows without a user gesture.
		webView1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView1.getSettings().setAllowFileAccess(true);
		webView1.getSettings().setDomStorageEnabled(true);
		webView1.getSettings().setJavaScriptEnabled(true);

		webView1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// LOAD_NORMAL uses the cache under normal HTTP cache rules.
		webView1.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);

		int sdkVersion = Build.VERSION.SDK_INT;

		String Url_each = "http://test-server.example:8901/workdir/mobile/test/test_m_daum_road_view_f.php";
		// postUrl makes the WebView send a POST with the given bytes as the body, not a GET.
		webView1.postUrl(Url_each, EncodingUtils.getBytes("", "BASE64"));
  }
}
