/*
 * Hosts a WebView in a fragment that loads a server page picked by targetCate and sends the user's
 * saved login and profile preferences as the POST body. The fragment is made by newInstance and
 * then given setVoRow and set_Sole. onCreateView sets up the WebView, shows a loading overlay and
 * calls get_web_page either at once or after a short delay, depending on the tab. The page talks
 * back through the AndroidFunction bridge and through console messages. These become activity
 * launches or calls on the host's FromChild interface, and the host drives the page through
 * activated_by_parent_inner and Call_from_Parent. The voRow map, targetCate, Url_Session and
 * webView1 are shared, and are read and replaced across these paths.
 */
package kr.co.dorranix.lib.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import info.androidhive.imageslider.GridViewPic;

import java.util.HashMap;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.ParcelOne;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.BasicMapWithCurrentPosition;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.etc.PlayGifView;
import kr.co.dorranix.lib.etc.Subscribe;
import kr.co.dorranix.lib.main.MapOneDtl;
import kr.co.dorranix.lib.main.Mother_ListView;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.main.RegRltyOne;
import kr.co.dorranix.lib.main.Webview_One_Full;
import kr.co.dorranix.lib.network.RemotePlain;
import kr.torrotro.map.vw4me.main.VW4Me_Main;

import org.apache.http.util.EncodingUtils;

public class F_WebViewinActivity extends Fragment {

	public String Url_all;
	/**
	 * Target URL last built by get_web_page or activated_by_parent_inner, and used as the POST
	 * target.
	 */
	public String Url_each = "";
	/**
	 * Host activity, cast in onAttach; bridge calls and console messages are all forwarded through
	 * it.
	 */
	FromChild mCallback;
	/**
	 * Page selector set by newInstance or set_job_cate and restored in onCreate. onCreateView and
	 * get_web_page compare it against fixed names with equals, so it must be non-null before the
	 * view is created.
	 */
	public String targetCate;
	public View view_main;
	/**
	 * Application object cast in onCreate; it supplies the preference reader, the server base URLs
	 * and the helpers used to build every URL.
	 */
	public MyAppLib MyCtx;
	ImageView title1, title2, title3;
	/**
	 * Assigned only from webView1 inside onBackPressed.
	 */
	public WebView webView = null;
	public WebView webView1 = null;
	/**
	 * Made at construction, so posts run on the constructing thread's looper; bridge methods use
	 * it to reach the WebView from the JavaScript bridge thread.
	 */
	final Handler myHandler = new Handler(); 
	/**
	 * Parameter map for the current page. get_web_page reads its keys, and several launch methods
	 * replace or add to it before handing it to another activity, so later loads see those
	 * changes.
	 */
	public VOComm voRow;
	public int isYou = 1;
	public ViewHolder holder;
	/**
	 * Form body of URL-encoded session fields, rebuilt by get_web_page and also posted by the
	 * form_submit path.
	 */
	public String Url_Session = "";
	/**
	 * Filled through set_cc, set_sn and set_rn; only the m_w_memo page puts these three into its
	 * URL.
	 */
	public String rlty_CC = "";
	public String rlty_SN = "";
	public String rlty_RN = "";
	/**
	 * Job name saved by DoPrivate while the user is sent to log in; DoJob replays it.
	 */
	public String JcToDo = "";

	public int LOADING = 98;
	/**
	 * Request code for the Login activity started in DoPrivate.
	 */
	public int LOGIN_FLAG = 99;
	public int Mother_MultiWvFrgm_FLAG = 189;
	/**
	 * Pager index parsed in setVoRow. onCreateView uses it to decide whether loading starts at
	 * once or after a delay, and With_Position passes it back to the host.
	 */
	public int tab_position = 0;
	/**
	 * When true, m_w_2_bun_ pages skip the abc_current check and follow the tab-0 rule instead.
	 */
	public boolean b_sole_or_n = false;

	private AdView adView;

	/**
	 * Receives ThreadTask results and draws them through handle_result; the background threads in
	 * this class also post their UI work here.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// A message with no "result" entry gives null here, and null is then passed on to
			// handle_result.
			String result = msg.getData().getString("result");
			handle_result(result);
		}
	};

	/**
	 * Sets only targetCate. setVoRow must be called before the view is created, because
	 * onCreateView reads voRow and tab_position.
	 */
	public static F_WebViewinActivity newInstance(String content) {

		F_WebViewinActivity fragment = new F_WebViewinActivity();
		fragment.targetCate = content;
		return fragment;
	}

	public void setVoRow(VOComm vo) {
		this.voRow = vo;

		try {
			// A non-numeric tab_position is caught below and leaves the earlier value in place (0
			// by default).
			if(vo.voHM.get("tab_position") != null) {
				tab_position = Integer.parseInt(vo.voHM.get("tab_position"));
			}
		} catch(Exception e) {
			Log.i("",MyCtx.utils.Get_Pref("webview_text_size") + "is not a number" );
		}
	}
	public void set_Sole(boolean b) {
		b_sole_or_n = b;
	}

	/**
	 * Switches an existing fragment to another page. It steps back to the first history entry and
	 * clears the history, so Back cannot return to pages of the old category, then loads the new
	 * targetCate.
	 */
	public void set_job_cate(String jc) {

		WebBackForwardList currentList = webView1.copyBackForwardList();
		int currentIndex = currentList.getCurrentIndex();
		// For example, at history index 3 this moves by -3 and reaches entry 0.
		webView1.goBackOrForward(-currentIndex);
		webView1.clearHistory();

		targetCate = jc;

		get_web_page();

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		ParcelOne p = new ParcelOne();
		// The cast requires voRow and its voHM to be a non-null HashMap; the map is stored under
		// "p_test" together with targetCate.
		p.map = (HashMap<String,String>) voRow.voHM;
		savedInstanceState.putParcelable("p_test", p);
		savedInstanceState.putString("targetCate", targetCate);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MyCtx = (MyAppLib)getActivity().getApplicationContext();

		// On recreation the map and targetCate come back from the saved bundle. A fresh instance
		// relies on newInstance and setVoRow instead.
		if (savedInstanceState != null) {    
			ParcelOne p = savedInstanceState.getParcelable("p_test");
			targetCate = savedInstanceState.getString("targetCate");

			this.voRow = new VOComm();
			this.voRow.voHM = p.map;
		}

		holder = new ViewHolder();

		// Cleared here; onCreateView assigns the real WebView, so the methods that use webView1
		// must not run before the view exists.
		webView1  = null;
		holder.Html = null;


	}


	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, 
			ViewGroup container, Bundle savedInstanceState) {
		PlayGifView pGif;

		view_main = inflater.inflate(R.layout.webview_in_activity, container, false);

		webView1 = (WebView)view_main.findViewById(R.id.webView1);
		webView1.setWebViewClient(new MyWebViewClient());
		webView1.setWebChromeClient(new MyWebChromeClient());

		webView1.getSettings().setBuiltInZoomControls(false);
		webView1.getSettings().setSupportZoom(false);    
		// JavaScript, DOM storage and file access are enabled because pages call the
		// AndroidFunction bridge and open windows from script.
		webView1.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView1.getSettings().setAllowFileAccess(true);
		webView1.getSettings().setDomStorageEnabled(true);
		webView1.getSettings().setJavaScriptEnabled(true);
		webView1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		//로드뷰 외의 화면은 cache를 사용하지 않는다.
		if(   targetCate.equals("daum_road_view_r") 
				|| targetCate.equals("daum_road_view_f") ) {
			// Only the two road-view pages may use the cache; every other page is fetched fresh
			// each time.
			webView1.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webView1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}

		int currentapiVersion = android.os.Build.VERSION.SDK_INT;

		if( targetCate.equals("m_w_test_js_graph")  ) {
			// The graph page is drawn with a software layer.
			webView1.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		webView1.getSettings().setJavaScriptEnabled(true);
		// Exposes the bridge to page script under the name AndroidFunction; JavaScript is enabled
		// above so the page can call it.
		webView1.addJavascriptInterface(new JavaScriptInterface(this), "AndroidFunction");

		// m_v3_srch_form 이면 검색 버튼을 활성화 시킨다.
		if( targetCate.equals("m_v3_srch_form") ) {
			// Only the m_v3_srch_form page shows the native search button, and it is brought above
			// the WebView.
			Button b01 = (Button)view_main.findViewById(R.id.button0100);
			b01.setVisibility(View.VISIBLE);
			b01.bringToFront();
		}else if( targetCate.equals("m_w_today_auction") ) {
		}

		//gif animation
		pGif = (PlayGifView)view_main.findViewById(R.id.viewGif);
		pGif.setImageResource(R.drawable.indicator);
		// The overlay stays visible until onPageFinished or Max_Timer_Thread hides it.
		holder.ll_viewGif = (LinearLayout)view_main.findViewById(R.id.ll_viewGif);
		holder.ll_viewGif.setVisibility(View.VISIBLE); 
		holder.ll_viewGif.bringToFront();

		webView1.requestFocus(View.FOCUS_DOWN);
		// Taking focus on touch down and up lets page inputs take key input; returning false
		// leaves the event for the WebView to handle.
		webView1.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_UP:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			}
		});

		// Starts the 7-second fallback that hides the overlay even if no page finishes.
		Max_Timer_Thread();
		try {

			//main_wv 이거나 분양의 append 화면이면 abc_current-1 과 tab_position이 같을 때만 바로 화면을 만든다.
			if( targetCate.equals("main_wv")
					|| ( targetCate.contains("m_w_2_bun_") && b_sole_or_n == false && !targetCate.contains("m_w_2_bun_cal_") ) )   { 
				// Example: abc_current "3" gives 2, so the fragment at tab 2 loads at once and the
				// others wait 200 ms. A missing or non-numeric abc_current makes parseInt throw,
				// and the catch below then skips both the load and setWvTextSize.
				int abc_current = Integer.parseInt(  voRow.voHM.get("abc_current")) - 1 ;
				if(abc_current == tab_position) {
					get_web_page();
				}else {
					on_create_thread(tab_position );
				}
			} else {
				// Outside that group, tab 0 and the a_More and rp_srch_form pages load at once;
				// other tabs are delayed.
				if(tab_position == 0	|| targetCate.equals("a_More")	|| targetCate.equals("rp_srch_form") ) {
					get_web_page();
				} else{
					on_create_thread(tab_position );
				}
			}
			
			setWvTextSize();
			

		} catch(Exception e) {
			Log.e("onCreateView", "------ below Max_Timer_Thread ------ " + e.toString());
		}

		return view_main;
	}

	/**
	 * Waits 200 ms on a new thread, then posts get_web_page to handler so the WebView is touched
	 * only on that handler's thread.
	 */
	public void on_create_thread(final int tab_position_in) {
		new Thread(new Runnable() 
		{
			public void run() 
			{
				try {
					java.lang.Thread.sleep(200);
				} catch (Throwable t) {
					t.printStackTrace();
				}

				try {
					handler.post(new Runnable() {
						public void run() 
						{
							get_web_page();
						}
					});
				} catch (Exception e) {
					Log.e("With_Position", "------ handler.post ------ " + e.toString());
				}
			}
		}).start();
	}

	/**
	 * Hides the loading overlay after 7 seconds from a background thread through handler. If the
	 * page has already finished, the overlay is already gone and nothing changes.
	 */
	public void Max_Timer_Thread() {
		new Thread(new Runnable() {
			public void run() {
				try { 
					java.lang.Thread.sleep(7000);
					handler.post(new Runnable() {
						public void run() {
							holder.ll_viewGif.setVisibility(View.GONE); 
						}
					});
				} catch (Throwable t) {
					t.printStackTrace();
				}

			}
		}).start();
	}

	/**
	 * Builds the session body and the filter string, then picks a base URL and parameters for
	 * targetCate. It POSTs the body to that URL, except for m_w_here, which only waits for a
	 * location and loads nothing.
	 */
	public void get_web_page() {
		// A logged-out user sends an empty MEM_ID, but the other profile fields are still
		// included.
		if(MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")) {
		Url_Session = "MEM_ID=" + Uri.encode(MyCtx.utils.Get_Pref("MEM_ID"));
		} else {
		Url_Session = "MEM_ID=" ;		
		}
		// Each value goes through Uri.encode because the string is sent as a URL-encoded form
		// body.
		Url_Session = Url_Session + "&LOGIN_OK=" + Uri.encode(MyCtx.utils.Get_Pref("LOGIN_OK"));
		Url_Session = Url_Session + "&LEVEL=" + Uri.encode(MyCtx.utils.Get_Pref("LEVEL"));
		Url_Session = Url_Session + "&MEM_LEVEL=" + Uri.encode(MyCtx.utils.Get_Pref("MEM_LEVEL"));
		Url_Session = Url_Session + "&MEM_NAME=" + Uri.encode(MyCtx.utils.Get_Pref("MEM_NAME"));
		Url_Session = Url_Session + "&MEM_NICK=" + Uri.encode(MyCtx.utils.Get_Pref("MEM_NICK"));
		Url_Session = Url_Session + "&MEM_EMAIL=" + Uri.encode(MyCtx.utils.Get_Pref("MEM_EMAIL"));
		Url_Session = Url_Session + "&CORP_ID=" + Uri.encode(MyCtx.utils.Get_Pref("MEM_CORP_ID")); // 기업 id 는 CORP_ID로 1개 맞춤
		Url_Session = Url_Session + "&SITE_NAME=" + Uri.encode(MyCtx.utils.Get_Pref("SITE_NAME")); 
		Url_Session = Url_Session + "&SITE_CORP_URL=" + Uri.encode(MyCtx.utils.Get_Pref("SITE_CORP_URL"));
		Url_Session = Url_Session + "&MEM_SUBSCRIPTION=" + Uri.encode(MyCtx.utils.Get_Pref("SUBSCRIPTION"));
		Url_Session = Url_Session + "&MEM_SUBSCRIPTION_PERIOD=" + Uri.encode(MyCtx.utils.Get_Pref("SUBSCRIPTION_PERIOD"));
		Url_Session = Url_Session + "&MEM_PHONE_FROM_DEVICE=" + Uri.encode(MyCtx.utils.get_phone_number());
		//device의 고유한 값을 알아내서 집어 넣는다.
		if(MyCtx.utils.Get_Pref("SMART_DEVICE_ID").equals("")) {			
			Url_Session = Url_Session + "&SMART_DEVICE_ID=" + Uri.encode(MyCtx.utils.get_phone_number());//핸폰번호 넣기 
		}else {
			Url_Session = Url_Session + "&SMART_DEVICE_ID=" + Uri.encode(MyCtx.utils.Get_Pref("SMART_DEVICE_ID"));
		}
		Url_Session = Url_Session + "&APP_SOFTWARE_VERSION=" + Uri.encode(MyCtx.utils.Get_Pref("APP_SOFTWARE_VERSION"));
		

		// Filter flags from voRow are appended to every URL without encoding; a key missing from
		// the map is joined as the text "null".
		String url_fc = "";
		url_fc = url_fc + "&SW_KYUNG_ING=" +  voRow.voHM.get("SW_KYUNG_ING");
		url_fc = url_fc + "&SW_PRE=" +  voRow.voHM.get("SW_PRE");
		url_fc = url_fc + "&SW_GONG=" +  voRow.voHM.get("SW_GONG");
		url_fc = url_fc + "&SW_SALE=" +  voRow.voHM.get("SW_SALE");
		url_fc = url_fc + "&SW_JUN=" +  voRow.voHM.get("SW_JUN");
		url_fc = url_fc + "&SW_WOL=" +  voRow.voHM.get("SW_WOL");
		url_fc = url_fc + "&SW_BUN=" +  voRow.voHM.get("SW_BUN");
		url_fc = url_fc + "&SET_SISE_APT=" +  voRow.voHM.get("SET_SISE_APT");
		url_fc = url_fc + "&SET_SISE_BILLA=" +  voRow.voHM.get("SET_SISE_BILLA");
		url_fc = url_fc + "&SET_SISE_OTEL=" +  voRow.voHM.get("SET_SISE_OTEL");
		url_fc = url_fc + "&SET_SISE_BRGT=" +  voRow.voHM.get("SET_SISE_BRGT");
		url_fc = url_fc + "&SET_FC_KYG=" +  voRow.voHM.get("SET_FC_KYG");
		url_fc = url_fc + "&SET_FC_PRE=" +  voRow.voHM.get("SET_FC_PRE");
		url_fc = url_fc + "&SET_FC_GNG=" +  voRow.voHM.get("SET_FC_GNG");
		url_fc = url_fc + "&SET_FC_SALE=" +  voRow.voHM.get("SET_FC_SALE");
		url_fc = url_fc + "&SET_FC_JUNSE=" +  voRow.voHM.get("SET_FC_JUNSE");
		url_fc = url_fc + "&SET_FC_WOLSE=" +  voRow.voHM.get("SET_FC_WOLSE");
		url_fc = url_fc + "&SET_FC_SJW=" +  voRow.voHM.get("SET_FC_SJW");
		url_fc = url_fc + "&SET_FC_SJW_4_GET=" +  voRow.voHM.get("SET_FC_SJW_4_GET");
		url_fc = url_fc + "&SET_FC_BUN=" +  voRow.voHM.get("SET_FC_BUN");
		url_fc = url_fc + "&SET_FC_EXPERT=" +  voRow.voHM.get("SET_FC_EXPERT");
		
    
		if(targetCate.equals("m_w_here") ) {

			new Thread(new Runnable() {
				public void run() {
					try {
						// Polls the host every 3 seconds until it reports a location connection,
						// then reads the current position once.
						while(!mCallback.getloc_cnned() ) {
							Thread.sleep(3000);
						}
						String LatLngHere = mCallback.getLatLngHere();

						if(LatLngHere == null) {
							MyCtx.Toast_cjs(getActivity(),"GPS에 문제가 있습니다. 다시 시도해 주세요");
						}

					} catch(Exception e) {
						e.getLocalizedMessage();
						Log.e("log_tag", "-------------- "+e.toString());
					}
				}
			}).start();
			// This path returns without loading, so the URL and session body built above are not
			// used here.
			return;

		} else if(targetCate.equals("m_w_detail")) {
			// Branches are tried in order, so the exact-name tests run before the broad contains
			// tests further down. For example, m_w_sise_graph is caught by the next list,
			// m_w_sise_rv_apt by the road-view branch, and m_w_sise_xyz by the later ServerName
			// branch.
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + targetCate ;
			Url_each = Url_each + "&FIELD_CATE=" + voRow.voHM.get("Field_Cate") + "&Cc=" + voRow.voHM.get("Cc") + "&Sn=" + voRow.voHM.get("Sn") + "&Rn=" +voRow.voHM.get("Rn") ;


		} else  if(   targetCate.equals("m_w_detail_from_web")
				|| targetCate.equals("m_w_detail_analysis") 
				|| targetCate.equals("m_w_detail_sise") 
				|| targetCate.equals("m_w_detail_more") 
				|| targetCate.equals("m_w_sise_graph") 
				|| targetCate.equals("m_w_sise_sale") 
				|| targetCate.equals("m_w_sise_junse") 
				|| targetCate.equals("m_w_sise_wolse") 
				) {
			// These pages take a server-relative click_url from voRow and add only from_where.
			Url_each = MyCtx.ServerName + voRow.voHM.get("click_url") + "&from_where=" +targetCate ;

		}  else  if(   targetCate.equals("m_w_memo") ) {
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + targetCate ;
			Url_each = Url_each + "&Cc=" + rlty_CC + "&Sn=" + rlty_SN + "&Rn=" + rlty_RN;

			// This page sends a fixed FIELD_CATE value, together with the CC/SN/RN values stored
			// through the setters.
			Url_each = Url_each + "&FIELD_CATE=" + "경매" ;
			//m간편연결관련 된 것은 flag를 1로 해서 눈에 안보이게 하는 js function을 넣을 수 있는 flag
			Url_each = Url_each + "&Mobile_Rlty_Related_Flag=" + "1" ;


		}  else  if(   targetCate.equals("m_w_srch_sa_num") ||  targetCate.equals("m_w_srch_by_sa_num")  ) {
			// Both search names load the same search-list page, with year and number taken from
			// param01 and param02.
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + "m_w_d_search_list" ;
			Url_each = Url_each + "&s_year=" + voRow.voHM.get("param01") + "&s_sa_num=" + voRow.voHM.get("param02")  ;

		} else if(targetCate.equals("m_w_srch_by_reg_id")  ) {
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + targetCate ;
			Url_each = Url_each + "&param01=" + voRow.voHM.get("param01") + "&param02=" + voRow.voHM.get("param02")  ;

		} else if(targetCate.equals("m_w_map_4_bound")  || targetCate.equals("m_w_around_point") || targetCate.equals("app_map_4_bound") ) {
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + targetCate ;

			// Map bounds and centre come from the left, bottom, right, top, lat and lng keys.
			Url_each = Url_each + "&left_bound=" +  voRow.voHM.get("left") 
					+ "&bottom_bound=" +  voRow.voHM.get("bottom") 
					+ "&right_bound=" +  voRow.voHM.get("right") 
					+ "&top_bound=" +  voRow.voHM.get("top") +
					"&gg_latitude=" +  voRow.voHM.get("lat") 
					+   "&gg_longitude=" +  voRow.voHM.get("lng") 
					+   "&rltyct_from_simple=" +  voRow.voHM.get("rltyct_from_simple")
					;

			if(targetCate.equals("m_w_map_4_bound") ) {
				// A category is sent only when a specific one is chosen; the catch-all values and
				// the empty value leave the parameter out.
				if( MyCtx.utils.Get_Pref("btn_selected_rlty_cate").equals("기타") 
						||  MyCtx.utils.Get_Pref("btn_selected_rlty_cate").equals("") 
						|| MyCtx.utils.Get_Pref("btn_selected_rlty_cate").equals("용도전체")
						) 
				{
				}else {
					Url_each = Url_each + "&btn_selected_rlty_cate=" + MyCtx.utils.Get_Pref("btn_selected_rlty_cate");
				}	

				Url_each = Url_each + "&SET_ROOM_COUNT_ALL=" + MyCtx.utils.Get_Pref("SET_ROOM_COUNT_ALL") 
						+ "&oneRoom=" + MyCtx.utils.Get_Pref("SET_ONE_ROOM") 
						+ "&twoRoom=" + MyCtx.utils.Get_Pref("SET_TWO_ROOM") 
						+ "&threeRoom=" + MyCtx.utils.Get_Pref("SET_THREE_ROOM") ;

				//보증금 최대치, 쉼표는 지운다.
				if(MyCtx.utils.Get_Pref("deposit_max").equals("전체")) 
				{ 
				} else { 
					// Commas are stripped so the server gets a plain number, for example "1,000"
					// becomes "1000"; the "전체" value leaves the bound out.
					Url_each = Url_each + "&deposit_max=" + MyCtx.utils.Get_Pref("deposit_max").replaceAll(",", "");
				}	

				//보증금 최솟값
				if(MyCtx.utils.Get_Pref("deposit_min").equals("전체")) 
				{ 
				} else { 
					Url_each = Url_each + "&deposit_min=" + String.valueOf(MyCtx.utils.Get_Pref("deposit_min")).replaceAll(",", "");
				}	

				if(MyCtx.utils.Get_Pref("rent_max").equals("전체")) 
				{ 
				} else { 
					Url_each = Url_each + "&rent_max=" + String.valueOf(MyCtx.utils.Get_Pref("rent_max")).replaceAll(",", "");
				}	

				if(MyCtx.utils.Get_Pref("rent_min").equals("전체")) 
				{ 
				} else { 
					Url_each = Url_each + "&rent_min=" + String.valueOf(MyCtx.utils.Get_Pref("rent_min")).replaceAll(",", "");
				}	
			}

		} else if(targetCate.equals("popup_main") ) {
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + "popup_main" ;
			Url_each = Url_each + "&pop_up_name=" + voRow.voHM.get("pop_up_name") ;

		} else if(targetCate.equals("m_w_car_cate") || targetCate.equals("on_btn_ac_this_car") ) {
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + targetCate 
					+ "&rltyct_from_simple=" + voRow.voHM.get("rltyct_from_simple");

		} else  if(   targetCate.equals("m_w_car")  ) {// 간편 연결 중 '차량'
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + "m_w_d_search_list" 
					+ "&rltyct42=" + voRow.voHM.get("rltyct_from_simple")
					+ "&main_usage=" + voRow.voHM.get("main_usage")
					+ "&search_tp=" + voRow.voHM.get("search_tp")
					+ "&sub_usage=" + voRow.voHM.get("sub_usage");

		} else if(   targetCate.equals("daum_road_view_r") || targetCate.equals("daum_road_view_f")  ) {
			// Road-view pages use the map server base with the coordinates taken from param01 and
			// param02.
			Url_each = MyCtx.Url_Daum_Map + "&SUB_CATE=mobile_web" + "&from_where=" + targetCate 
					+ "&latitude=" + voRow.voHM.get("param01")
					+ "&longitude=" + voRow.voHM.get("param02") ;
			

		} else if(   targetCate.equals("sise_list_address")   ) {// 지번보기 
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + targetCate 
					+ "&sido=" + voRow.voHM.get("sido")
					+ "&sgg=" + voRow.voHM.get("sgg")
					+ "&umd=" + voRow.voHM.get("umd");
			
		} else if(   targetCate.contains("m_w_sise_rv")   ) {// 아파트 로드뷰 나 오피스텔 로드뷰  등. daum map을 contain
			
			
			Url_each = MyCtx.ServerName_Daum_Map + voRow.voHM.get("click_url") + "&from_where=" + targetCate;
			

		} else  if( targetCate.contains("rp_1_dtl_")   
				|| targetCate.contains("m_w_sise_")  
				|| targetCate.equals("m_w_bun_info")
				|| targetCate.equals("m_w_bun_area")
				) {// 분양 관련 세부사항 들을 보여주기
			Url_each = MyCtx.ServerName + voRow.voHM.get("click_url") + "&from_where=" + targetCate;

		} else  if(   targetCate.contains("_sise")   
				&& !(targetCate.contains("m_w_sise_rv"))  ) {//rv가 아닌 경우만 sise를 쓴다. 			
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + targetCate ;

			Url_each = Url_each + "&lat=" + voRow.voHM.get("lat") + "&lng=" + voRow.voHM.get("lng") ;

		}else  if(    targetCate.equals("m_w_alarm_reg")   
				|| targetCate.equals("m_w_alarm_reg_one")    
				) {
			// Alarm pages use the map server base and always carry param01 and param02.
			Url_each = MyCtx.Url_Daum_Map + "&SUB_CATE=mobile_web" + "&from_where=" + targetCate ;

			if(   targetCate.equals("m_w_alarm_reg") 
					|| targetCate.equals("m_w_alarm_reg_one")   
					) {
				Url_each = Url_each + "&param01=" + voRow.voHM.get("param01") + "&param02=" + voRow.voHM.get("param02") ;
			}					

		} else {
			// Any other name loads the common page with its m_search_type.
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + targetCate +"&m_search_type=" + voRow.voHM.get("m_search_type");
		}

		Url_each = Url_each + url_fc + "&SUB_SETTING=" + 0;

		// The filter flags travel in the URL query and the session fields travel in the POST body.
		webView1.postUrl(Url_each, EncodingUtils.getBytes(Url_Session, "UTF-8")); 
	
	}
	
	/**
	 * Opens the detail page full-screen in Webview_One_Full; only text is used, as a path appended
	 * to BaseServerName.
	 */
	public void WvOnly_Kyg(String aty_cate, String text, String parm01,	String parm02) {
		try {
			Intent intent = new Intent(getActivity(), Webview_One_Full.class);
			String onclick_url_core = MyCtx.BaseServerName + text + "&from_where=m_w_detail_from_web";
			intent.putExtra("url", onclick_url_core);
			getActivity().startActivity(intent);

		}catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Adds a fixed CORP_ID and the stored MEM_ID to the given map, then opens Mother_OneFrgm with
	 * it.
	 */
	public void OnCommon_app(VOComm vo) {
		
		
		Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);
		vo.voHM.put("CORP_ID", "examplecorp");
		vo.voHM.put("MEM_ID",MyCtx.utils.Get_Pref("MEM_ID"));

		
		
		intent.putExtra("myobj", vo);
		startActivity(intent);
		
	}
	
	/**
	 * Marks the map as an app-side auction detail with SW_KYUNG_ING set to "1", then opens it
	 * through OnCommon_app.
	 */
	public void 	go_kyg_2 (VOComm vo) {
	
		vo.voHM.put("from_wh", "f_detail_kyg_basic");
		vo.voHM.put("SW_KYUNG_ING", "1");
		vo.voHM.put("app_or_web", "app_one_fragment");
		OnCommon_app(vo);
	}
	
	/**
	 * Dispatches a page request by aty_cate. Some names start activities, some are handed to the
	 * host's Set_UI, and anything unmatched opens Mother_OneFrgm with a fresh map. It is reached
	 * from the bridge's start_activity, so it runs on the bridge thread.
	 */
	public void start_activity_outer(String aty_cate, String text, String parm01, String parm02) {
		
		
		if(   aty_cate.equals("mute") 
				) {

			AudioManager audioManager = (AudioManager) MyCtx.getSystemService(Context.AUDIO_SERVICE);
			// Switches the device ringer to silent and shows a centred toast.
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

			Toast toast = Toast.makeText(getActivity(), "무음 모드가 설정되었습니다.", Toast.LENGTH_LONG);
			toast.setGravity(android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.CENTER_VERTICAL, 0, 0);
			toast.show();

		} else 
			if(   aty_cate.equals("kyg_detail") 
			) {

		// Parses the query-style text into a new map before opening the auction detail.
		go_kyg_2( MyCtx.utils.param2v(text, new VOComm()));

		} else		

		if(   aty_cate.equals("pre_detail") 
				) {
			WvOnly_Kyg(  aty_cate,  text,  parm01,	 parm02);

		} else	
		if(   aty_cate.equals("pre_detail") 
				|| aty_cate.equals("sise_detail") 
				|| aty_cate.equals("gen_detail") 
				|| aty_cate.equals("detail_bunyang") 
				|| aty_cate.equals("rp_one_detail") 
				) {
			
			Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class);
			intent.putExtra("job_cate", aty_cate);
			intent.putExtra("title", text);

			// Replaces this fragment's voRow, so a later get_web_page reads this new map.
			voRow = new VOComm();
			voRow.voHM.put("from_wh", aty_cate);
			voRow.voHM.put("title", text);
			voRow.voHM.put("lat", parm01);
			voRow.voHM.put("lng", parm02);
			intent.putExtra("myobj", voRow); 

			startActivityForResult(intent, Mother_MultiWvFrgm_FLAG );

		}else 		
		if(   aty_cate.equals("phone_call") 
				) {

			if(!parm01.equals("")) {
				// Any non-empty parm01 splits into at least one part, so it goes to the host's
				// Set_UI; the dial screen opens only when parm01 is empty.
				String[] a_1 = parm01.split("!_!"); // 아파트 회사 숨김전화
				if(a_1.length > 0) {
					mCallback.Set_UI(aty_cate, parm01, parm02);
					return;
				}
			}

			String url = "tel:"+ text;
			Intent intent = new Intent("android.intent.action.DIAL",
					Uri.parse(url));
			startActivityForResult(intent, 1);

		}else if(   aty_cate.equals("dialog_setting") 
				) {
			mCallback.pop_dialog_setting();
			return;


		}else if(   aty_cate.equals("reg_gen_rlty") 
				|| aty_cate.equals("mod_gen_rlty")  
				) {
			mCallback.Set_UI(aty_cate, parm01, parm02);
			return;
		}
		else 		
		if(   aty_cate.equals("google_map") 
		)  {
			String fc= "";

			if(!text.equals("")) {
				// Example: "Name!_!X" gives the title "Name" and fc "X"; text without the
				// separator keeps its full value and fc stays empty.
				String[] t_1 = text.split("!_!");
				if(t_1.length > 1) {
					text = t_1[0];
					fc = t_1[1];
				}
			}

			Intent intent = new Intent(getActivity(), MapOneDtl.class);
			intent.putExtra("lat", parm01); 
			intent.putExtra("lng", parm02); 
			intent.putExtra("title", text); 
			intent.putExtra("fc", fc); 
			startActivityForResult(intent, 1);

		} else if(   aty_cate.equals("google_map_navi") 
			)  {
			Intent intent = new Intent(getActivity(), BasicMapWithCurrentPosition.class);
			intent.putExtra("lat", parm01); 
			intent.putExtra("lng", parm02); 
			intent.putExtra("title", text); 
			startActivityForResult(intent, 1);

		} else 		
		if(   aty_cate.equals("vw_3d") 
				) {
			Intent intent = new Intent(getActivity(), VW4Me_Main.class);
			intent.putExtra("lat", parm01); 
			intent.putExtra("lng", parm02); 
			intent.putExtra("title", text); 
			startActivity(intent);
		} 
		else 		
		if(   aty_cate.equals("reg_pic") 
				) {
			Intent intent = new Intent(getActivity(), RegRltyOne.class);
			// Started through the activity, so request code 1007 comes back to the activity's
			// result handler, not this fragment's.
			getActivity().startActivityForResult(intent, 1007);
		}
		else 		
		if(   aty_cate.equals("detail_pic") 
				) {
			Intent intent_memo = new Intent(getActivity(), GridViewPic.class);
			intent_memo.putExtra("for_what", "detail_pic");
			intent_memo.putExtra("rlty_CC", text);
			intent_memo.putExtra("rlty_SN", parm01);
			intent_memo.putExtra("rlty_RN", parm02);

			startActivity(intent_memo);
		}
		else	if(   aty_cate.equals("do_saved_favorite") 
				) {//from 관심경매
			mCallback.Set_UI(aty_cate, parm01, parm02);
		}
		else	if(   aty_cate.equals("call_to_upso") 
				) {
			mCallback.Set_UI(aty_cate, parm01, parm02);

		}
		else	if(   aty_cate.equals("call_to_me") 
				) {

			mCallback.Set_UI(aty_cate, parm01, parm02);
		}
		else	if(   aty_cate.equals("contact_other") 
				) {
			mCallback.Set_UI(aty_cate, parm01, parm02);

		} else if(   aty_cate.equals("on_btn_ac_this_car") 
				) {

			Intent intent = new Intent(getActivity(), Mother_ListView.class);
			intent.putExtra("job_cate", aty_cate);
			intent.putExtra("rltyct_from_simple", text);

			startActivity(intent);

		}else if(   aty_cate.equals("do_saved_condition") 
				) {//from 관심검색


			Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);
			voRow = new VOComm();
			intent.putExtra("job_cate", "app_d_search_list");

			// Fills the new map from parm01's query string, then forces the comprehensive-search
			// settings on top.
			voRow = MyCtx.utils.param2v(parm01, voRow);
			voRow.voHM.put("from_wh", "app_d_search_list");
			voRow.voHM.put("m_search_type", "1");
			voRow.voHM.put("title", "종합검색 - 경매");

			intent.putExtra("myobj", voRow);
			startActivity(intent);

		}
		else 		{

			// Fallback for unmatched names: the page name goes in from_wh and the texts go in
			// param01, param02 and title.
			Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);

			voRow = new VOComm();
			voRow.voHM.put("CORP_ID", "examplecorp");
			voRow.voHM.put("from_wh", aty_cate);
			voRow.voHM.put("param01", parm01);
			voRow.voHM.put("param02", parm02);
			voRow.voHM.put("title", text);

			intent.putExtra("myobj", voRow);
			startActivity(intent);
		}



	}

	
	/**
	 * The constructor does not keep its context, so acxt is assigned here before execute.
	 */
	public void Start_thread(Context el, String url) {
		ThreadTask task = new ThreadTask(el, url);
		task.acxt = getActivity(); 
		task.execute();
	}    

	/**
	 * Keeps the HTML in holder and renders it with BaseServerName as the base, so relative links
	 * and assets resolve against that server.
	 */
	protected void handle_result(String result) {
		String mimeType = "text/html";
		String encoding = "utf-8";

		holder.Html = result;

		webView1.loadDataWithBaseURL(MyCtx.BaseServerName, result, mimeType, encoding, null);    	

	}

	/**
	 * The loop runs exactly once: it sends one empty message to handler and then sleeps 2 seconds
	 * on the calling thread.
	 */
	public void run()
	{
		int x=0;
		while(x!=1)
		{
			x++;

			handler.sendEmptyMessage(1);
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}        

	/**
	 * For the host's Back handling. It returns true when the WebView stepped back in its history,
	 * and false when there is no history or no view.
	 */
	public boolean onBackPressed()  {
		boolean ret_val = false;
		webView = webView1;
		if(webView != null)
		{
			if (webView.canGoBack() == true)
			{
				webView.goBack();
				ret_val = true;            	   
			}
		}
		return ret_val;
	} 

	@Override
	public void onResume() {
		super.onResume();
		// adView is set only by ads_cjs; until then these lifecycle calls do nothing.
		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	///////////////////////////////////////////////////////// webRelated below/////////////////////////////////////////////////////////////////////////////////

	public class JavaScriptInterface {
		/**
		 * Owning activity, taken at construction; Toasts shown from the bridge use it.
		 */
		Context mContext;

		JavaScriptInterface(Context c) {
			mContext = c;

		}

		JavaScriptInterface(F_WebViewinActivity c) {
			mContext = c.getActivity();
		}

		/**
		 * Bridge methods are called from page script as AndroidFunction.name(...) and run on the
		 * WebView's bridge thread, not the UI thread.
		 */
		@JavascriptInterface
		public void showToast(String webMessage) {
			myHandler.post(new Runnable() {
				public void run() {

				}
			});
			Toast toast = Toast.makeText(mContext, webMessage, Toast.LENGTH_SHORT);
			toast.setGravity(android.view.Gravity.CENTER_VERTICAL|android.view.Gravity.CENTER, 0, 0);		
			toast.show();  
		}
		@JavascriptInterface
		public void set_env() {
			Intent intent = new Intent(getActivity(), Subscribe.class);
			// Adds SUB_CATE=mod_member to the shared voRow before opening the subscription screen.
			voRow.voHM.put("SUB_CATE", "mod_member");
			intent.putExtra("myobj", voRow);
			startActivityForResult(intent, 1);
		}
		@JavascriptInterface
		public void popup_pdf(String Url_each) {
			pop_up_sys_browser( Url_each);
		} 

		@JavascriptInterface
		public void goto_forward() {
			// Goes through myHandler because WebView navigation must run on the thread that owns
			// the view.
			myHandler.post(new Runnable() {
				public void run() {
					if(webView1.canGoForward()) 
						webView1.goForward();
				}
			});
		}   
		@JavascriptInterface
		public void goto_before() {
			// Closes the whole host activity, not just the page.
			getActivity().finish();
		}   
		@JavascriptInterface
		public void goto_home() {
			// Sends the user to the home screen without finishing this activity.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent. CATEGORY_HOME);
			intent.setFlags(Intent. FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}  
		@JavascriptInterface
		public void open_browser(String Url_each) {
			MyCtx.openBrowser(Url_each, getActivity());
		} 


		/**
		 * Set_UI and the listed login, favourite and alarm names go to the host's Set_UI with both
		 * parameters. Any other name moves the pager and is sent as an outer event, and parm02 is
		 * dropped.
		 */
		@JavascriptInterface
		public void get_from_web_to_parent(String aty_cate, String parm01, String parm02)
		{//내부 html에서 w2a를 호출하면 얘가 받는다.

			if(   aty_cate.equals("Set_UI")
					) {

				mCallback.Set_UI(aty_cate, parm01, parm02);

			} else if(aty_cate.equals("unsub")
					|| aty_cate.equals("login_f_wv") || aty_cate.equals("login_f_sise_sise")
					|| aty_cate.equals("add_fvr_rlty")           				 
					|| aty_cate.equals("m_w_alarm_reg")
					|| aty_cate.equals("m_w_alarm_reg_one"))

			{
				//얘들은 만약 호출했을 때 webview_in_activity에서 호출 시켜서 아래 parameter대로 보낸다.
				mCallback.Set_UI(aty_cate, parm01, parm02);
			}else{
				mCallback.set_pager();
				mCallback.EventToOuter(aty_cate, parm01);	
			}
		}

		@JavascriptInterface
		public void Get_f_Web_2_Parent(String aty_cate, String parm01, String parm02, String parm03){
			// Only With_Position is acted on; it is forwarded with this fragment's tab_position so
			// the host knows which tab sent it.
			if(aty_cate.equals("With_Position") ){
				//위치 표시에 따른 마커 설정 html
				mCallback.With_Position(aty_cate, parm01, parm02, parm03, tab_position);
			}
		}

		@JavascriptInterface
		public void start_activity(String aty_cate, String text, String parm01, String parm02)
		{
			start_activity_outer(  aty_cate,   text,   parm01,   parm02) ;
		}
	}


	final class MyWebChromeClient extends WebChromeClient {

		/**
		 * Every console line the page logs is also sent to the host as a form_submit event
		 * carrying the message text; returning true marks the message as handled.
		 */
		@Override
		public boolean onConsoleMessage(ConsoleMessage cm) {
			Log.d("LogTag", cm.message());
			mCallback.set_pager();
			mCallback.EventToOuter("form_submit", cm.message());
			return true;	
		}

		/**
		 * Replaces WebView's alert with a non-cancelable native dialog whose OK button confirms
		 * the JsResult; returning true stops the default alert.
		 */
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				final JsResult result)  {
			try {
				new AlertDialog.Builder(getActivity())
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						result.confirm();
					}
				})
				.setCancelable(false)
				.create()
				.show();
			} catch(Exception e) {
				Log.i("",MyCtx.utils.Get_Pref("webview_text_size") + "is not a number" );
			}
			return true;
		};
	}


	public class MyWebViewClient  extends WebViewClient {

		/**
		 * Video links open in an external player, and URLs outside the app's servers open in the
		 * system browser. Only own-server pages stay in this WebView, because super returns false
		 * for them.
		 */
		@Override
		public boolean shouldOverrideUrlLoading (WebView view, String url) {
			boolean bln_1 = false;
			if (url.endsWith(".mp4")) {
				//동영상은 외부 플레이어로 연다.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), "video/*");
				view.getContext().startActivity(intent);
				bln_1 = true;
			} else if (!isOwnServer(url)) {
				//자체 서버 외의 페이지는 외부 브라우저로 연다.
				try {
					pop_up_sys_browser(url);
				} catch (ActivityNotFoundException e) {
					Log.e("shouldOverrideUrlLoading", e.toString());
				}
				bln_1 = true;
			} else {
				bln_1 = super.shouldOverrideUrlLoading(view, url);
			}

			return bln_1;


		}

		/**
		 * Compares the URL host with the hosts of the three configured servers. A URL such as
		 * "tel:123" has a null host, gives false, and goes to the system browser intent.
		 */
		private boolean isOwnServer(String url) {
			String host = Uri.parse(url).getHost();
			return host != null && (host.equals(Uri.parse(MyCtx.BaseServerName).getHost())
					|| host.equals(Uri.parse(MyCtx.ServerName).getHost())
					|| host.equals(Uri.parse(MyCtx.ServerName_Daum_Map).getHost()));
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Each navigation shows the overlay again; onPageFinished hides it.
			holder.ll_viewGif.setVisibility(View.VISIBLE); 
			holder.ll_viewGif.bringToFront();

		}


		@Override
		public void onPageFinished(WebView view, String url) {
			holder.ll_viewGif.setVisibility(View.GONE); 
		}


		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			// Shows the bundled error page in place of the failed page.
			String ee_html = MyCtx.utils.readTextFromResource(R.raw.cjs_url_error);
			view.loadData(ee_html, "text/html", "utf-8" );
		}


	}

	/**
	 * Fetches a page in the background with RemotePlain and sends the text to handler, which
	 * renders it on handler's thread.
	 */
	public class ThreadTask extends AsyncTask<Void, Void, Double> {

		String url;
		protected Context acxt;

		public ThreadTask(Context context, String url_in) {
			url = url_in;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Double doInBackground(Void... arg0) {
			RemotePlain remote_Get = new RemotePlain(acxt);
			String result = remote_Get.getServerData_func(url);

			Message m = new Message();
			Bundle b = new Bundle();
			b.putString("result", result);

			m.setData(b);

			//결과를 handler로 넘겨 화면에 그린다.
			handler.sendMessage(m);

			return 0.0;
		}

		@Override
		protected void onPostExecute(Double total) {
		}

	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// The host must implement FromChild; any other activity fails here with a
			// ClassCastException that names the required interface.
			mCallback = (FromChild) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement FromChild");
		}
	}


	/**
	 * Contract the host activity provides. Bridge events, console messages, position updates and
	 * location polling all go through these methods.
	 */
	public interface FromChild {  
		public void EventToOuter(String str1, String str2);

		public void With_Position(String str1, String str2, String str3, String str4, int i);

		public void Set_UI(String str1, String str2, String str3);

		public void pop_dialog_setting();

		public void set_pager();

		public boolean getloc_cnned();
		public String getLatLngHere();//실시간 위치 값 뽑아 내기.

	}  

	/**
	 * Entry point for triggers from the host, such as its search button, when there are no extra
	 * parameters.
	 */
	public void activated_by_parent(String tt, String ctn) {//onsearchbutton 등 부모에서 trigger하기 위함
		activated_by_parent_inner(tt, ctn, "","");
	}	

	public void activated_by_parent_inner(String tt, String ctn, String parm01, String parm02) {//onsearchbutton 등 부모에서 trigger하기 위함

		if(tt.equals("form_submit")) {

			// Example: ctn "a=1&b=2" gives ...&m_search_type=1&a=1&b=2. The URL is loaded by GET
			// and then posted again with the session body.
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_web" + "&from_where=" + targetCate +"&m_search_type=" + "1" ;
			Url_each = Url_each + "&" + ctn;
			webView1.loadUrl(Url_each);
			webView1.postUrl(Url_each, EncodingUtils.getBytes(Url_Session, "UTF-8"));

		} else if(tt.equals("OnSearchButton_form_submit")) {//부모에서 OnSearchButton 누를 경우 form 제출을 trigger한다.
			// Asks the page's get_form_param script function to collect its form fields.
			webView1.loadUrl("javascript:get_form_param()");

		}  else if(tt.equals("call_js")) {//js call하기

			if(ctn.equals("load_rlty_img")) {
				// parm01 is placed inside single quotes as the argument to the page's
				// load_rlty_img function.
				webView1.loadUrl("javascript:load_rlty_img('"+parm01+"')");
			}

		}  


	}

	/**
	 * Needs view_main, so it may only be called after onCreateView; the lifecycle methods above
	 * manage the ad after this call.
	 */
	public void ads_cjs() {
		adView = (AdView)  view_main.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}


	public void Call_from_Parent(String jc, String param01, String param02, String param03 ) {
		// Example: ("x","1","2","3") runs javascript:from_app('x', '1', '2', '3' ) in the page.
		webView1.loadUrl("javascript:from_app('" + jc + "', '"  + param01 + "', '"   +param02 + "', '"   +param03 + "' )");
	}    

	public void setWvTextSize()
	{
		try
		{
			WebSettings ws = webView1.getSettings();	

			SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());
			// Reads web_font_size from the default preferences, with 1 as the default: 1 is
			// normal, 2 smaller and 3 larger. Any other value leaves the current size unchanged.
			int num = settings.getInt("web_font_size", 1);	

			if(num == 1) {
				ws.setTextSize(WebSettings.TextSize.NORMAL);
			}	else if(num == 2) {
				ws.setTextSize(WebSettings.TextSize.SMALLER);
			}	else if(num == 3) {
				ws.setTextSize(WebSettings.TextSize.LARGER);
			}

		} catch(NumberFormatException nfe) {
			Log.i("",MyCtx.utils.Get_Pref("webview_text_size") + "is not a number" );
		}
	}      

	public void pdf_view(final String Url_each) {
		// Hands the URL to a PDF viewer app, and shows a toast if none is installed.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(Url_each), "application/pdf");

		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		try
		{
			startActivity(intent);
		}
		catch(ActivityNotFoundException e)
		{
			Toast.makeText(getActivity(), "No Application available to view pdf", Toast.LENGTH_LONG).show();
		}
	}  

	/**
	 * No catch here; callers such as shouldOverrideUrlLoading handle a missing browser.
	 */
	public void pop_up_sys_browser(String Url_each) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
				Uri.parse(Url_each));

		startActivity(browserIntent);
	}

	public WebView get_wv1() {
		return webView1;
	}

	public void set_cc(String cc) {
		this.rlty_CC = cc;
	}
	public void set_sn(String sn) {
		this.rlty_SN = sn;
	}
	public void set_rn(String rn) {
		this.rlty_RN = rn;
	}

	/**
	 * Dispatches on the tapped view's tag. Login-gated jobs go through DoPrivate, and the rest go
	 * straight to DoCommonJob.
	 */
	public void onClick_goToPage(View v) {
		String jc = v.getTag().toString();

		if(    jc.equals("m_w_srch_opt_list")
				|| jc.equals("m_w_memo")
				|| jc.equals("m_w_concern")) {
			DoPrivate(jc);
		} else if(jc.equals("m_w_here")  ) {
			DoPrivate(jc);
		} else {
			DoCommonJob(v.getTag().toString());
		}
	}
	/**
	 * Adds the auction-search fields to the shared voRow and opens it in Mother_OneFrgm.
	 */
	public void DoCommonJob (String jc) {
		Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);

		voRow.voHM.put("CORP_ID", "examplecorp");
		voRow.voHM.put("SUB_CATE", "kyg_search");
		voRow.voHM.put("SUB_CATE_NAME", "경매 검색");
		voRow.voHM.put("from_wh", jc);

		intent.putExtra("myobj", voRow);
		startActivityForResult(intent, 1);

	}

	public void onClick_intent(View v) {
		if(v.getTag().toString().equals("myzone")) {
			DoPrivate("myzone");
		} else {
			Do_intent(v.getTag().toString());
		}
	}

	/**
	 * Opens the submenu screen with the shared voRow, whose from_wh is set to the job.
	 */
	public void Do_intent (String jc) {
		Intent intent = new Intent(getActivity(), Mother_SubMenu.class);

		voRow.voHM.put("from_wh", jc);
		intent.putExtra("myobj", voRow);
		startActivityForResult(intent, 1);
	}

	/**
	 * The here-page is blocked with a toast when the location setting is off; every other job
	 * passes through.
	 */
	public void DoLocationJob(String jc) {
		if(jc.equals("m_w_here")) {
			if(MyCtx.utils.Get_Pref("SET_LOCATION").equals("N")) {
				MyCtx.Toast_cjs(getActivity(),"'위치정보 사용 여부'에 사용 안함을 선택하셨습니다. \n환경설정에서 변경해 주세요");
				return;
			}
		}
		DoCommonJob(jc);
	}

	/**
	 * A logged-in user gets the job run at once. Otherwise the job is saved in JcToDo, the Login
	 * screen opens with LOGIN_FLAG, and DoJob replays the saved job later.
	 */
	public void DoPrivate(String jc) {
		if(MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")) {

			if(   jc.equals("m_w_here")
					) {
				DoLocationJob("m_w_here");
			} else if(jc.equals("myzone")) {
				Do_intent("myzone");
			} else {
				DoCommonJob (jc);
			}

		} else {				
			JcToDo = jc;
			Intent intent_login = new Intent(getActivity(), Login.class);
			startActivityForResult(intent_login, LOGIN_FLAG);
		}
	}

	/**
	 * Runs the job that DoPrivate saved, using the same routing as DoPrivate without the login
	 * check.
	 */
	public void DoJob() {
		if(JcToDo.equals("myzone")) {
			Do_intent("myzone");
		} else if(JcToDo.equals("m_w_here")) {
			DoLocationJob("m_w_here");
		} else {

			DoCommonJob(JcToDo);
		}
	}

	/**
	 * Per-fragment view state: Html keeps the last HTML drawn by handle_result, and ll_viewGif is
	 * the loading overlay that the page callbacks and the timer show and hide.
	 */
	static class ViewHolder {
		String Html;
		LinearLayout ll_viewGif;
		ImageView mem_pic;
		TextView nickname;
		WebView webView1;
	}
}
