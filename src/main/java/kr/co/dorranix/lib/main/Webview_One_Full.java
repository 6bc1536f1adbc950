/*
 * Opens a full-screen WebView on a URL passed in the intent, posting the member's stored
 * preferences as a form body. A loading overlay covers it until the page finishes or seven seconds
 * pass. Pages call back through AndroidFunction, where start_activity routes a job code to native
 * screens such as the picture viewer, maps, login and settings flows, but only while the current
 * page's host matches the launch URL's host. Login results return through onActivityResult, which
 * either calls the page's log_in_callback script or steps back. pageUrl is shared between the UI
 * thread and the bridge thread that runs JavascriptInterface methods.
 */
package kr.co.dorranix.lib.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import info.androidhive.imageslider.GridViewPic;

import java.util.Calendar;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Activity_Tp;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.etc.PlayGifView;
import kr.co.dorranix.lib.etc.YouTube_One_Full;
import kr.torrotro.map.vw4me.main.VW4Me_Main;

import org.apache.http.util.EncodingUtils;

public class Webview_One_Full extends Activity {

	private static final String TAG = Webview_One_Full.class.getSimpleName();
	/**
	 * Of these fields, only ll_viewGif is read in this class.
	 */
	static class ViewHolder{
		TextView nickname;
		ImageView mem_pic;
		String Html;
		LinearLayout ll_viewGif;
	}

	public Bundle bundle;
	public MyAppLib MyCtx;
	public ViewHolder holder;
	private WebView webView;
	public String job_cate="";
	public String url="";
	/**
	 * Request codes for the login screen: 98 comes from DoPrivate and 99 from sendLogin.
	 * onActivityResult treats them differently when login is cancelled.
	 */
	public  int LOGIN_FLAG_Private = 98;
	public  int LOGIN_FLAG = 99;
	/**
	 * Job code saved by DoPrivate and read by DoJob.
	 */
	public String JcToDo="";
	private Handler handler = new Handler();
	/**
	 * Last URL the WebView started loading; isOwnPage compares it with url before a bridge call
	 * acts.
	 */
	private volatile String pageUrl = "";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.translate_left, R.anim.fade_out);
		setContentView(R.layout.webview_one_full);
		MyCtx = (MyAppLib)getApplicationContext();
		bundle=getIntent().getExtras();
		// Without extras, the activity falls back to a placeholder page. With extras, a missing
		// key leaves job_cate or url null.
		if(bundle != null) {
			job_cate=bundle.getString("job_cate");
			url=bundle.getString("url");
		}else {
			job_cate="none";
			url="http://webapp.example";
		}

		holder = new ViewHolder();
		webView = null;
		holder.Html=null;		

		PlayGifView pGif = (PlayGifView) findViewById(R.id.viewGif);
		pGif.setImageResource(R.drawable.indicator);
		holder.ll_viewGif = (LinearLayout) findViewById(R.id.ll_viewGif);		
		holder.ll_viewGif.setVisibility(View.VISIBLE);
		// The overlay is shown before any load starts and raised above the WebView.
		holder.ll_viewGif.bringToFront();

		webView=(WebView)findViewById(R.id.webView1); 

		webView.setWebViewClient(new MyWebViewClient());
		webView.setWebChromeClient(new MyWebChromeClient()); 
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setJavaScriptEnabled(true);
		// 웹뷰에 자바스크립트 인터페이스 연결        
		webView.addJavascriptInterface(new WebAppInterface(this), "AndroidFunction");

		// Must run after the WebView and its clients are set up, because it posts straight into
		// webView. The timer then caps how long the overlay stays up.
		do_work_to_do();
		Max_Timer_Thread();
		
		// The background job starts only when the stored LOGIN_OK preference is exactly "yes".
		if(MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")){
			MyCtx.goBGJob();
		}
	}

	//최대 처리 시간 지났을때 (Timer개념) - 7초
	public void Max_Timer_Thread(){
        // A plain thread does the sleep so the UI thread is not blocked, and the view change is
        // posted back through handler because views may only be touched on the main thread. The
        // overlay is hidden after 7000 ms even if the page is still loading; if onPageFinished
        // already hid it, this has no further effect.
        new Thread(new Runnable() {            
			public void run() {
                try{
                    Thread.sleep(7000);
                    handler.post(new Runnable() {
                        public void run() {
                        	holder.ll_viewGif.setVisibility(View.GONE);
                        }
                    });
                }catch(Throwable ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
	}	
	/**
	 * Builds a form body from stored preferences, passing each value through Uri.encode, then
	 * posts it to url. For example, a MEM_ID of "a b" becomes "MEM_ID=a%20b". When the member is
	 * not logged in, MEM_ID is sent empty but the other fields are still sent.
	 */
	public void do_work_to_do(){
		String Url_Session="";
		if(MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")){
			Url_Session="MEM_ID="+Uri.encode(MyCtx.utils.Get_Pref("MEM_ID"));
		}else{
			Url_Session="MEM_ID=";
		}
		Url_Session+="&LOGIN_OK="+Uri.encode(MyCtx.utils.Get_Pref("LOGIN_OK"));
		Url_Session+="&LEVEL="+Uri.encode(MyCtx.utils.Get_Pref("LEVEL"));
		Url_Session+="&MEM_LEVEL="+Uri.encode(MyCtx.utils.Get_Pref("MEM_LEVEL"));
		Url_Session+="&MEM_NAME="+Uri.encode(MyCtx.utils.Get_Pref("MEM_NAME"));
		Url_Session+="&MEM_NICK="+Uri.encode(MyCtx.utils.Get_Pref("MEM_NICK"));
		Url_Session+="&MEM_EMAIL="+Uri.encode(MyCtx.utils.Get_Pref("MEM_EMAIL"));
		Url_Session+="&CORP_ID="+Uri.encode(MyCtx.utils.Get_Pref("MEM_CORP_ID"));
		Url_Session+="&SITE_NAME="+Uri.encode(MyCtx.utils.Get_Pref("SITE_NAME"));
		Url_Session+="&SITE_CORP_URL="+Uri.encode(MyCtx.utils.Get_Pref("SITE_CORP_URL"));
		Url_Session+="&MEM_SUBSCRIPTION="+Uri.encode(MyCtx.utils.Get_Pref("SUBSCRIPTION"));		
		Url_Session+="&MEM_SUBSCRIPTION_PERIOD="+Uri.encode(MyCtx.utils.Get_Pref("SUBSCRIPTION_PERIOD"));
		Url_Session+="&APP_REVIEW_DATE="+Uri.encode(MyCtx.utils.Get_Pref("APP_REVIEW_DATE"));
		Url_Session+="&KAKAO_RECOM_DATE="+Uri.encode(MyCtx.utils.Get_Pref("KAKAO_RECOM_DATE"));
		Url_Session+="&MEM_PHONE_FROM_DEVICE="+Uri.encode(MyCtx.utils.get_phone_number());
		// An empty SMART_DEVICE_ID preference falls back to the same device phone number sent just
		// above.
		if(MyCtx.utils.Get_Pref("SMART_DEVICE_ID").equals(""))
			Url_Session+="&SMART_DEVICE_ID="+Uri.encode(MyCtx.utils.get_phone_number());
		else
			Url_Session+="&SMART_DEVICE_ID="+Uri.encode(MyCtx.utils.Get_Pref("SMART_DEVICE_ID"));
		Url_Session+="&APP_SOFTWARE_VERSION="+Uri.encode(MyCtx.utils.Get_Pref("APP_SOFTWARE_VERSION"));

		//URL주소와 함께 포스트 방식으로 패러미터를 전달한다.		
		// The member's values go to the app's own server only; a page on another site gets an empty post.
		if(!Uri.parse(MyCtx.BaseServerName).getHost().equals(Uri.parse(url).getHost())) Url_Session="";
		// Recorded before the post so that isOwnPage holds for bridge calls made before
		// onPageStarted updates it.
		pageUrl = url;
		webView.postUrl(url, EncodingUtils.getBytes(Url_Session, "UTF-8"));	
	}


	private boolean isOwnPage(){
		String h = Uri.parse(url == null ? "" : url).getHost();
		return h != null && h.equals(Uri.parse(pageUrl == null ? "" : pageUrl).getHost());
	}

	public void sendLogin(){
		Intent intent_login = new Intent(this, Login.class);
		startActivityForResult(intent_login, LOGIN_FLAG);
	}

	/**
	 * Opens the store listing for this app's own package through a market: URI, then records the
	 * visit with setEvaRst.
	 */
	public void go_play_store(){
		final String PACKAGE_NAME = getApplicationContext().getPackageName();
		// 구글 플레이 스토어 App 의 Package Name(패키지 이름) 
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + PACKAGE_NAME));
		startActivity(intent);

		MyCtx.setEvaRst("Go", "0");
	}


	/**
	 * Runs the job at once when the member is logged in. Otherwise it opens login with request
	 * code 98 and keeps jc in JcToDo.
	 */
	public void DoPrivate(String jc){
		JcToDo=jc;
		if(MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")){
			DoJob(); //로그인 된 상태
		}else{
			Intent intent_login = new Intent(this, Login.class);
			startActivityForResult(intent_login, LOGIN_FLAG_Private);
		}		
	}

	/**
	 * Only the two job codes below do anything, and any other JcToDo is ignored. Exceptions from
	 * either job are logged, not rethrown.
	 */
	public void DoJob(){
		try {
			if(JcToDo.equals("recom_by_kakao")){
				MyCtx.sendMsg2Kakao();
			}else if(JcToDo.equals("review_on_google_playstore")){
				go_play_store();
			}
		} catch (Exception e) {
			Log.e(TAG, "DoJob-------------- " + e.toString());			
		}
	}


	/**
	 * Adds a fixed CORP_ID and the stored MEM_ID to the row, then passes it as the serializable
	 * myobj extra to Mother_OneFrgm.
	 */
	public void OnCommon_app(VOComm voRow){
		Intent intent = new Intent(this, Mother_OneFrgm.class);
		voRow.voHM.put("CORP_ID","dorranix");
		voRow.voHM.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
		intent.putExtra("myobj",voRow);
		startActivity(intent);
	}

	/**
	 * Tags the row with fixed routing values, then hands it to OnCommon_app.
	 */
	public void go_kyg_2(VOComm voRow){
		voRow.voHM.put("from_wh","f_detail_kyg_basic");
		voRow.voHM.put("SW_KYUNG_ING","1");//계속
		voRow.voHM.put("app_or_web", "app_one_fragment");

		OnCommon_app(voRow);
	}

	/**
	 * Dispatches a job code sent by the page through two separate chains. The first handles
	 * detail_pic and log_in_popup unless jc is mute. The second handles the rest, so a code
	 * matched in the first chain passes through the second without effect. An unknown code does
	 * nothing.
	 */
	public void start_activity_outer(String jc, String text, String param01, String param02){
		if(!jc.equals("mute"))
		{
			if(jc.equals("detail_pic")){
				// 사진 자세히 보기
				Intent intent_memo = new Intent(this,GridViewPic.class);
				intent_memo.putExtra("for_what","detail_pic");
				intent_memo.putExtra("rlty_CC",text);
				intent_memo.putExtra("rlty_SN",param01);
				intent_memo.putExtra("rlty_RN",param02);
				startActivity(intent_memo);			
			}else
				if(jc.equals("log_in_popup")){
					// 회원 로그인 요청
					sendLogin();
				}
		}
		// These three codes need a logged-in member, so they go through DoPrivate.
		if(jc.equals("환경설정") || jc.equals("review_on_google_playstore") || jc.equals("recom_by_kakao")){
			// 환경설정 호출
			DoPrivate(jc);
		}else 
			if(jc.equals("YouTube_One_Full")){
				//YouTube_One_Full
				Intent intent_youtube = new Intent(this, YouTube_One_Full.class);
				intent_youtube.putExtra("yt_id", param01);
				startActivity(intent_youtube);			    
			}
			else
				if(jc.equals("rp_one_detail")){
					Intent intent_02 = new Intent(this, Webview_One_Full.class);
					intent_02.putExtra("job_cate", "m_w_detail_sise");
					// text is a path appended to BaseServerName, and it opens a new instance of
					// this same activity.
					intent_02.putExtra("url", MyCtx.BaseServerName+text);
					startActivity(intent_02);			    
				}else
					if(jc.equals("kyg_detail")){
						go_kyg_2(MyCtx.utils.param2v(text, new VOComm()));
					}else 
						if(jc.equals("wv_1_full")){
							Intent intent_memo = new Intent(this, Webview_One_Full.class);	
							intent_memo.putExtra("job_cate", "wv_1_full");
							// text selects the URL prefix: the map prefix, no prefix at all
							// (param01 is then a full URL), or Url_Common.
							if(text.equals("daum_road_view_r")){
								intent_memo.putExtra("url", MyCtx.Url_Daum_Map+param01);
							}else if(text.equals("wo_http")){
								intent_memo.putExtra("url", param01);
							}else{
								intent_memo.putExtra("url", MyCtx.Url_Common+param01);
							}
							startActivity(intent_memo);			    
						}else{
							if(jc.equals("google_map")){				
								String fc="";
								// text may carry a title and fc joined by !_!; for example,
								// Tower!_!A7 gives the title Tower and fc A7. When text is empty
								// or has no separator, fc stays empty and text is used whole.
								if(!text.equals("")){
									String[] t_1= text.split("!_!");
									if(t_1.length > 1){
										text=t_1[0];
										fc=t_1[1];	
									}
								}

								Intent intent = new Intent(this,MapOneDtl.class);	
								intent.putExtra("lat",param01);
								intent.putExtra("lng",param02);									
								intent.putExtra("title",text);
								intent.putExtra("fc",fc);
								// Request code 1 has no branch in onActivityResult, so its result
								// is ignored.
								startActivityForResult(intent, 1);
							}else														
								if(jc.equals("vw_3d")){
									Intent intent = new Intent(this,VW4Me_Main.class);	
									intent.putExtra("lat",param01);
									intent.putExtra("lng",param02);									
									intent.putExtra("title",text);									
									startActivity(intent);
								}else
									if(jc.equals("go_back")){
										do_on_main_thread();
									}else
										if(jc.equals("contact_other")) // 8시~21시에만 익스퍼트 도움 기능 사용
										{
											// Passes for hours 8 through 21 inclusive, so 21:59
											// passes and 22:00 does not. Outside that window, a
											// contact form opens instead.
											if(Calendar.getInstance().get(Calendar.HOUR_OF_DAY)<22 && Calendar.getInstance().get(Calendar.HOUR_OF_DAY)>7)	
											{
												Intent intent = new Intent(this,Activity_Tp.class);

												try{
													VOComm voRow = new VOComm();
													voRow.voHM.put("job_cate","app_expert_bar");

													// param01 is parsed into the row. If parsing fails,
													// the error is logged and the intent still starts,
													// but without the myobj and job_cate extras.
													MyCtx.utils.param2v(param01, voRow);

													intent.putExtra("myobj",voRow);
													intent.putExtra("job_cate","app_expert_bar");
												} catch (Exception e) {
													Log.e(TAG,  "onClick-------------- " + e.toString());
												}

												startActivity(intent);
											}
											else 
											{
												Intent intent = new Intent(this, Mother_OneFrgm.class);
												VOComm voRow = new VOComm();
												voRow.voHM.put("CORP_ID", "dorranix");				
												voRow.voHM.put("from_wh", "m_w_cst_frm");

												intent.putExtra("myobj",voRow);
												startActivity(intent);
											}
										}
		}
	} 
	/**
	 * The extra thread only posts to handler, which belongs to the main thread, so goBack or
	 * finish always runs there. This also lets the bridge thread and onActivityResult share one
	 * call.
	 */
	public void do_on_main_thread(){
		new Thread(new Runnable() {            
			public void run() {
				try{

					handler.post(new Runnable() {
						public void run() {
							// view쪽은 main thread 에서 처리
							if(webView.canGoBack()){
								webView.goBack();
							}else{			
								finish();
							}	
						}
					});
				}catch(Exception ex) {
					Log.e(TAG, "------ handler.post ------ " + ex.toString());			
				}
			}
		}).start();
	}

	public class WebAppInterface {
		Context mContext;

		WebAppInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void showToast(String toast) {
			Toast.makeText(mContext, toast, Toast.LENGTH_LONG).show();
		}	

		@JavascriptInterface
		public void popup_pdf(String Url_each){
			// Bridge calls are dropped once the WebView has moved to a host other than the launch
			// URL's.
			if(!isOwnPage()) return;
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url_each));
			startActivity(browserIntent);
		}		

		@JavascriptInterface
		public void start_activity(String jc, String text, String param01, String param02){
			// Same host check as popup_pdf, done before any native screen is started.
			if(!isOwnPage()) return;
			start_activity_outer(jc,text,param01,param02);	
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try{
			// On success for either login request code, the returned myobj decides. A LOGIN_OK of
			// yes, in any letter case, calls the page's log_in_callback with the stored member id;
			// anything else steps back. A cancelled 99 request also steps back, while a cancelled
			// 98 leaves the page unchanged. A missing myobj throws, and the exception is only
			// logged.
			if(resultCode == RESULT_OK){	
				if(requestCode == LOGIN_FLAG || requestCode == LOGIN_FLAG_Private){
					VOComm voRow = (VOComm)data.getSerializableExtra("myobj");					
					if(voRow.voHM.get("LOGIN_OK").compareToIgnoreCase("yes")==0){//로그인 OK
						String script="javascript:log_in_callback('Y','" + MyCtx.utils.Get_Pref("MEM_ID")+"')";
						webView.loadUrl(script);	
					}else{
						do_on_main_thread();	
					}
				}
			}else{
				if(requestCode==LOGIN_FLAG){		
					do_on_main_thread();	
				}
			}	
		}catch(Exception ex){
			Log.e(TAG, "------ onActivityResult------ " + ex.toString());			
		}
	}


	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false keeps every navigation inside this WebView.
			return false;		
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each new load updates pageUrl, which isOwnPage compares, and shows the overlay
			// again.
			pageUrl = url;
			holder.ll_viewGif.setVisibility(View.VISIBLE);
			holder.ll_viewGif.bringToFront();			
		};

		public void onPageFinished(WebView view, String url) {
			holder.ll_viewGif.setVisibility(View.GONE);		
		}

		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// The bundled error page replaces the content only when Check_3G returns non-zero.
			if(MyCtx.Check_3G(Webview_One_Full.this)!=0 )// URL 로드 에러인경우 에러 페이지를 보여줌
			{
				view.loadDataWithBaseURL(null, MyCtx.utils.readTextFromResource(R.raw.cjs_url_error), "text/html", "UTF-8", null);	
			}
		}	
	}

	public void onClick_goToPage(View v){
		// Only views whose tag contains test_text run the page's asdf function, with a toast
		// before and after the script call.
		if(v.getTag().toString().contains("test_text")){		

			String script="javascript:asdf()";
			Toast.makeText(Webview_One_Full.this,"before", Toast.LENGTH_SHORT).show();

			webView.loadUrl(script);	

			Toast.makeText(Webview_One_Full.this,"after", Toast.LENGTH_SHORT).show();
		}
	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			// Returning true stops the WebView's default console handling after the message is
			// logged.
			Log.d("LogTag", consoleMessage.message());

			return true;
		} 

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result)
		{
			try
			{
				// A non-cancelable native dialog replaces the WebView's alert, and the page stays
				// blocked until OK confirms the result. If the dialog cannot be shown, the result
				// is cancelled so the page is not left waiting.
				new AlertDialog.Builder(Webview_One_Full.this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) 
					{
						result.confirm();
					}
				})
				.setCancelable(false)
				.create()
				.show();        	
			}
			catch (Exception e2) {
				result.cancel();
				String text_size = MyCtx.utils.Get_Pref("webview_text_size");
				Log.i("",text_size+ "is not a number");
			}			


			// Returning true tells the WebView that the alert was handled here.
			return true;
		};

	}
}
