/*
 * Shows one WebView page built from the application's common URL plus fixed query parameters, and
 * keeps link navigation inside the view. Pages can raise short toasts through the object
 * registered as AndroidFunction. The back key walks the page history before leaving the activity.
 */
package kr.co.dorranix.lib.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import kr.co.dorranix.commonlibcjs02.R;

public class MainWv_V3 extends Activity {

	
	public MyAppLib MyCtx;
	private WebView webView;


	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_main_wv_v3);
		// The cast requires the manifest's application class to be MyAppLib, which supplies
		// Url_Common below.
		MyCtx = (MyAppLib)getApplicationContext();

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebViewClient(new MyWebViewClient());

		// 웹뷰에서 자바스크립트실행가능
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setJavaScriptEnabled(true);

		// 웹뷰에 자바스크립트 인터페이스 연결        
		webView.addJavascriptInterface(new WebAppInterface(this), "AndroidFunction");

		// The client and interface are attached before this load, so the first page already sees
		// AndroidFunction.
		webView.loadUrl(MyCtx.Url_Common+ "&SUB_CATE=mobile_v3&from_where=mainwv_v3");
	}
	
	
	 //자바스크립트에서 접근하도록 클래스 생성
	 public class WebAppInterface {
		 Context mContext;

		 WebAppInterface(Context c) {
			 mContext = c;
		 }

		 @JavascriptInterface
		 public void showToast(String toast) {
			 Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
		 }
		 
		 

	 }

	 private class MyWebViewClient extends WebViewClient {
		 @Override
		 public boolean shouldOverrideUrlLoading(WebView view, String url) {
			 // Returning false lets the WebView load every URL itself rather than handing it to
			 // another app.
			 return false;		
		 }
	 }


	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 if( (keyCode==KeyEvent.KEYCODE_BACK) && webView.canGoBack() ) {
			 webView.goBack();
			 return true;
		 }
		 return super.onKeyDown(keyCode, event);
	 }
}
