/*
 * Hosts one content fragment, chosen from a request map (voRow.voHM) that comes from the launching
 * intent's "myobj" extra or is rebuilt from saved state. The fragment is a native Volley fragment,
 * the F_More_01_Any fragment or the web view fragment. It also answers callbacks from the web view
 * fragment, the favorite dialog, the search-condition fragment and the Play Services location
 * client. Jobs that need a login record their name in JcToDo, start the Login activity for result,
 * and resume in onActivityResult. An address panel (Srch_F) slides over the content, and while it
 * is shown the back key delivers the picked address instead of leaving.
 */
package kr.co.dorranix.lib.main;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.CustomDialogFragment;
import kr.co.dorranix.lib.common.ParcelOne;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.iss.TabUtils;
import kr.co.dorranix.lib.work.F_More_01_Any;
import kr.co.dorranix.lib.work.F_Volley_Any;
import kr.co.dorranix.lib.work.F_WebViewinActivity;

public class Mother_OneFrgm extends FragmentActivity 
implements F_WebViewinActivity.FromChild, CustomDialogFavorite.OnCDSaveListener ,
										GooglePlayServicesClient.ConnectionCallbacks,
										GooglePlayServicesClient.OnConnectionFailedListener,
										Srch_Condition_F.OnDataPass {
	
	/**
	 * ADDRESS_Condition is handed straight to the more fragment's onActivityResult, not to
	 * startActivityForResult. LOGIN_FLAG tags the Login result and RegRltyOneCode tags the
	 * registration screen.
	 */
	public int ADDRESS_Condition  = 98;
	public int LOGIN_FLAG = 99;
	public int RegRltyOneCode = 197;
	public int Mother_MultiWvFrgm_FLAG = 189;
	
    public ActionBar actionBar;
    public Button btnSubmit;
    
	/**
	 * The request map steers fragment choice, title and back handling. onCreate calls equals on
	 * "from_wh" without a null check, so that key must be present.
	 */
	public VOComm voRow;
	/**
	 * Holds the launching intent's extras, or the copy restored in onCreate. onCreate reads
	 * "title" from it, so it must be non-null.
	 */
	public Bundle bundle ;//used in saveinstancestate
	
	 
	/**
	 * Name of the job waiting on login; onActivityResult reads it to decide what to resume.
	 */
	public String WhatToDo  = ""; 
	public String JcToDo  = "";		// current job cate
	public String JcTitle ;
	public MyAppLib MyCtx ;
    
    // set to true once the location client is connected
    public boolean loc_cnned = false;	
	public LocationClient mLocationClient;	
	
    private AdView adView;
    
	public F_WebViewinActivity Fg_Wv_01;
	public F_More_01_Any f_More_01_Any; 
	
	
	/**
	 * Called by Srch_Condition_F and switched on the "f_c" extra. "get_address" forwards the
	 * picked address to the more fragment as an ADDRESS_Condition result with page 0, then slides
	 * the panel out. "get_current_page_number" returns the activity intent with page 0. Anything
	 * else returns null, and an exception such as a missing "f_c" is logged and also yields null.
	 */
	@Override
	public Intent onDataPass(Intent data) {
	    try{
	        if((data.getCharSequenceExtra("f_c").equals("get_address"))){
	            // f_More_01_Any is assigned only in the app_one_fragment mode; in other modes this
	            // call throws and the catch below logs it.
	            f_More_01_Any.onActivityResult(ADDRESS_Condition, RESULT_OK, data.putExtra("current_page_number",0));
	        	Anim_01("on_bar_etc","hidden");
	    		b_srch_f_isShown = false ;
	        }else if((data.getCharSequenceExtra("f_c").equals("get_current_page_number"))){		        
	            Intent i = getIntent();
	        	i.putExtra("current_page_number", 0 );
	            return i ;
	        }
	        
	    }catch(Exception e){
	        Log.e("onDataPass", e.toString() );
	    }
	    return null ;
	}
	
	/**
	 * Created on the UI thread, so runnables posted to it run there; on_create_thread relies on
	 * this.
	 */
	private Handler handler = new Handler() ;
	Boolean mFlag = false ;
	/**
	 * Clears mFlag when a message with what 0 arrives.
	 */
	Handler mHandler = new Handler(){
	    @Override
	    public void handleMessage(Message msg) {
	        if(msg.what  == 0)
	            mFlag = false ;
	    };
	};
	
	/**
	 * True while the address panel is slid in; the back key and get_address_send read it.
	 */
	public boolean b_srch_f_isShown = false ;
	public Srch_Condition_F Srch_F = null ;
		
	
	@Override
	public void EventToOuter(String tt, String ctn) {
	}

	@Override
	public void set_pager() {
	}	
	
	/**
	 * Two separate chains run in turn. The first sets button visibility ("gone"/"visible" in
	 * parm02 win over a "rlty_cate" title) or returns a saved favorite. The second handles calls,
	 * registration, unsubscribe and login. Example: ("x", "rlty_cate", "Apt") sets the title to
	 * "Apt".
	 */
	@Override
	public void Set_UI(String aty_cate , String parm01 , String parm02) {
		if ( parm02.equals("gone") )
			btnSubmit.setVisibility(View.GONE);
		else if ( parm02.equals("visible") )
			btnSubmit.setVisibility(View.VISIBLE);
		else if ( parm01.equals("rlty_cate") )
			setTitle(parm02);
		else if ( aty_cate.equals("do_saved_favorite") ){
			Intent data = new Intent();
			data.putExtra("parm01", parm01);
			data.putExtra("aty_cate", aty_cate);
			setResult(RESULT_OK, data);
			finish();			
		}
		// Call categories open the favorite dialog, which reports back through
		// setOnCDSaveListener; the "fc_name" preference goes in as fc.
		if ( aty_cate.equals("phone_call") || aty_cate.equals("call_to_upso") || aty_cate.equals("call_to_me") ){
			CustomDialogFavorite favoriteDialog = new CustomDialogFavorite();
			favoriteDialog.mListener = this;
			favoriteDialog.jab_cate = aty_cate ;
			favoriteDialog.info = parm01 ;
			favoriteDialog.fc = MyCtx.utils.Get_Pref("fc_name") ;
			favoriteDialog.show(getFragmentManager(), "");			
		}
		else if ( aty_cate.equals("call_to_upso") ){
			Intent data = new Intent();
			data.putExtra("parm01", parm01);
			data.putExtra("aty_cate", aty_cate);	
			setResult(RESULT_OK, data);	
			finish();	
		}			
		else if ( aty_cate.equals("reg_gen_rlty") )
			DoPrivate(aty_cate , "물건 등록");
		else if (aty_cate.equals("unsub")){
			// Unsubscribing clears every stored member field and marks the user logged out before
			// returning the result.
			MyCtx.utils.Set_Pref("MEM_ID", "");
			MyCtx.utils.Set_Pref("LOGIN_OK", "no");
			MyCtx.utils.Set_Pref("MEM_NAME", ""); 
			MyCtx.utils.Set_Pref("MEM_EMAIL", "");
			MyCtx.utils.Set_Pref("MEM_PHONE", "");
			Intent data = new Intent();
			data.putExtra("parm01", parm01);
			data.putExtra("aty_cate", aty_cate);
			setResult(RESULT_OK, data);				
			finish();
		}else if (aty_cate.equals("login_f_wv")){
			// Set before starting Login so that onActivityResult can follow up with
			// Call_Wv("srch_opt_ok", MEM_ID).
			JcToDo = aty_cate ;
			Intent intent_login = new Intent(this, Login.class);
			startActivityForResult(intent_login,	LOGIN_FLAG); 
		}
	}
	
	@Override
	public void With_Position(String aty_cate , String parm01 , String parm02, String parm03, int tab_position ) {
		try{
			// For "badge_num", parm02 is the count as text; a non-numeric value or a bad tab index
			// is caught and logged.
			if(parm01.equals("badge_num"))
		        TabUtils.updateTabBadge(getActionBar().getTabAt(tab_position), Integer.parseInt(parm02));
		}catch(Exception e){
			Log.e("With_Position-Mother_OneWvFrgm",e.toString());
		}		
	}
	
	@Override
	public void setOnCDSaveListener(String arg) {
	}	
	public boolean getloc_cnned(){
		return loc_cnned ;
	}
	
	/**
	 * getLastLocation needs a connected client, so check getloc_cnned() first. Example result:
	 * "&gg_latitude=37.5&gg_longitude=127.0"; null while there is no fix yet.
	 */
	public String getLatLngHere(){
		Location currentLocation;
		currentLocation = mLocationClient.getLastLocation();
		if (currentLocation == null) return null;
		String latlng = "&gg_latitude="+Double.toString(currentLocation.getLatitude())+"&gg_longitude="+Double.toString(currentLocation.getLongitude());
		return latlng ;
	}
	
	
	@Override
	public void pop_dialog_setting(){
		CustomDialogFragment cdf = CustomDialogFragment.getInstance();
		cdf.setContext(this);
		cdf.setIconImageResource(android.R.drawable.btn_star);
		cdf.setMessageText("글자 크기 조절");
		cdf.setButtonTextResource(android.R.string.ok);
		cdf.setOnClickListener(new DialogInterface.OnClickListener(){
			@Override public void onClick(DialogInterface dlg, int which) {
				if( which ==  0) 
					dlg.dismiss();
				else
					do_set(which);
			}
		});
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(CustomDialogFragment.TAG);
		if (fragment == null)cdf.show(getSupportFragmentManager(), CustomDialogFragment.TAG);
	}	
	
	/**
	 * 1 = normal, 2 = smaller, 3 = larger; other values leave the text size unchanged but are
	 * still stored under "web_font_size". It needs Fg_Wv_01, which exists only in web mode.
	 */
	public void do_set(int direction){
		WebSettings webSettings = Fg_Wv_01.get_wv1().getSettings();

        if( direction == 2 )
	        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
	    else if( direction == 1 )
	        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
	    else if( direction == 3 )
	        webSettings.setTextSize(WebSettings.TextSize.LARGER);

        // commit() writes the setting synchronously.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        sp.edit().putInt("web_font_size", direction).commit();

	}

	
	@Override
	public void onConnected(Bundle dataBundle) {
		// getLatLngHere callers check this flag, since getLastLocation needs a connected client.
		loc_cnned = true ;
	}
	
	@Override
	public void onDisconnected() {
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key includes a trailing space; onCreate reads it with the same spelling.
		outState.putBundle("bundle ", bundle);
		// The request map is copied into a ParcelOne under "p_test", and onCreate rebuilds voRow
		// from it. voHM must really be a HashMap or the cast fails.
		ParcelOne p = new ParcelOne();
		if(voRow != null)
			p.map = (HashMap<String, String>) voRow.voHM;
		outState.putParcelable("p_test", p);
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyCtx = (MyAppLib)getApplicationContext();
		
		if(savedInstanceState != null){
			bundle = savedInstanceState.getBundle("bundle ");	
			ParcelOne p = (ParcelOne) savedInstanceState.getParcelable("p_test");
			// The restored path builds a fresh VOComm around the saved map instead of reusing the
			// serialized object.
			voRow = new VOComm();
			voRow.voHM = p.map;			
	    }else{
			bundle = getIntent().getExtras();
			voRow = (VOComm) getIntent().getSerializableExtra("myobj");
	    }
		
		// Title priority: the bundle's "title", then mk_title's fallbacks.
		String title = bundle.getString("title");
		if(title != null)
			setTitle(title);
		else
			mk_title();
		// Runs before the layout is set, so the enter animation applies to this screen's
		// appearance.
		overridePendingTransition(R.anim.translate_left ,  R.anim.fade_out );		 
		setContentView(R.layout.mother_one_frgm);
	    actionBar = getActionBar();        
	    actionBar.setDisplayHomeAsUpEnabled (true);        
	    
		// The activity itself serves as both connection callback and failure listener; connect()
		// happens in onStart.
		mLocationClient = new LocationClient(this, this, this);
		btnSubmit = (Button)findViewById(R.id.btnSubmit);
        
        // "m_w_today_auction" locks portrait, keeps the screen on and shows the submit button.
        // "popup_main" hides the action bar and shows the popup bar, picking which never-again
        // button to show from "v_u".
        if( voRow.voHM.get("from_wh").equals("m_w_today_auction") ){
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	        btnSubmit.setVisibility(View.VISIBLE);
        }else if( voRow.voHM.get("from_wh").equals("m_w_srch_sa_num")){
        	
        }else if( voRow.voHM.get("from_wh").equals("popup_main") ){
	        actionBar.hide();
	        findViewById(R.id.pop_ll).setVisibility(View.VISIBLE);
	        if( voRow.voHM.get("v_u").equals("uv") )
	        	findViewById(R.id.btnNeverAgain_Right).setVisibility(View.GONE);
	        else{
	        	findViewById(R.id.btnNeverAgain).setVisibility(View.VISIBLE);
	        }
        }
        
        // "app" adds F_Volley_Any. "app_one_fragment" adds F_More_01_Any and keeps it in
        // f_More_01_Any. Any other value, including a missing one, adds the web view fragment kept
        // in Fg_Wv_01. Only one of the two fields gets set, and Call_Wv, do_set and onKeyDown
        // depend on which.
        if( voRow.voHM.get("app_or_web") != null && voRow.voHM.get("app_or_web").equals("app") ){
        	FragmentTransaction ft = getSupportFragmentManager().beginTransaction(); 
        	ft.add ( R.id.root_rl , F_Volley_Any.newInstance( voRow.voHM.get("from_wh") , voRow  ));
        	ft.commit(); 
        }
        else if( voRow.voHM.get("app_or_web") != null && voRow.voHM.get("app_or_web").equals("app_one_fragment") ){
        	FragmentTransaction ft = getSupportFragmentManager().beginTransaction(); 
        	f_More_01_Any =  F_More_01_Any.newInstance( voRow.voHM.get("from_wh") , voRow  ) ;
        	ft.add ( R.id.root_rl , f_More_01_Any);
        	ft.commit();         	
        }else{
	        Fg_Wv_01 = F_WebViewinActivity.newInstance(voRow.voHM.get("from_wh"));    
	        Fg_Wv_01.setVoRow(voRow);
	        Fg_Wv_01.set_Sole(true);
	        FragmentTransaction ft = getSupportFragmentManager().beginTransaction(); 
	        ft.add ( R.id.root_rl , Fg_Wv_01);
	        ft.commit();        		
        }    	
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        
    	// tapping the action bar title closes this screen
    	int titleId = getResources().getIdentifier("action_bar_title", "id", "android");
    	View titleView = findViewById(titleId);
    	if (titleView != null)
    	titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	finish();
            }
        });       
	}//==========oncreate============
	
	/**
	 * Priority: the intent's "buttonText", then the map's "title", then a fixed title per from_wh.
	 * An unlisted from_wh keeps the default activity title.
	 */
	public void mk_title(){
        if(getIntent().getCharSequenceExtra("buttonText") != null){
            String buttonText = getIntent().getCharSequenceExtra("buttonText").toString();
            setTitle(buttonText);
        }
        else if( voRow.voHM.get("title") != null ){
      	  setTitle(voRow.voHM.get("title"));
        }        
        else if( voRow.voHM.get("from_wh").equals("detail_search_form") )
            setTitle("경매 - 종합검색");
        else if( voRow.voHM.get("from_wh").equals("m_sm_pre_srch") )
        	setTitle("예정 - 종합검색");
        else if( voRow.voHM.get("from_wh").equals("m_sm_gng_srch") )
        	setTitle("공매 - 종합검색");
        else if( voRow.voHM.get("from_wh").equals("m_srch_npl") )
        	setTitle("자산회사 NPL (경매)");
        else if( voRow.voHM.get("from_wh").equals("m_sm_npl_pre") )
        	setTitle("자산회사 NPL (예정)");
        else if( voRow.voHM.get("from_wh").equals("m_sm_npl_gen") )
        	setTitle("NPL (경매)");
        else if( voRow.voHM.get("from_wh").equals("m_sm_npl_gen_pre") )
        	setTitle("NPL (예정)");
        else if( voRow.voHM.get("from_wh").equals("m_w_srch_local") )
        	setTitle("지역별");
        else if( voRow.voHM.get("from_wh").equals("m_w_subway") )
        	setTitle("역세권");
        else if( voRow.voHM.get("from_wh").equals("m_w_srch_cal") )
        	setTitle("일정별");        
        else if( voRow.voHM.get("from_wh").equals("m_w_srch_court") )
        	setTitle("법원별");
        else if( voRow.voHM.get("from_wh").equals("m_w_srch_interest") )
        	setTitle("인기");
        else if( voRow.voHM.get("from_wh").equals("m_w_srch_recom") )
        	setTitle("추천");
        else if( voRow.voHM.get("from_wh").equals("m_w_today_auction") )
        	setTitle("오늘경매 결과입력");
	}
	
	/**
	 * The background thread only posts to the UI handler, so the fragment transaction runs on the
	 * main thread. It adds Srch_F once, like go_Srch_Condtion, but does not slide the panel in.
	 */
	public void on_create_thread(){
	    new Thread(new Runnable(){                         
            public void run(){
                try{
              		 handler.post(new Runnable(){
               			 @Override
               			 public void run() {
               				if( Srch_F == null){
               					Srch_F = Srch_Condition_F.newInstance("on_bar_etc", "only_4_address") ;
               			        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
               			        ft.add( R.id.ll_srch_f_01  , Srch_F) ;
               			        ft.commit();
               				}
               			 }
               		 });    	                    		                    		
                }catch(Exception e){
                	Log.e("With_Position" ,  "------ handler.post ------ " + e.toString());
                }
            }
        }).start();    				
	}	
	
	
	
	/**
	 * Slides the panel out, copies the three picked names from Srch_F into the activity intent as
	 * a "get_address" request, and routes it through onDataPass.
	 */
	public void get_address_send(){
		Anim_01("on_bar_etc","hidden");
		b_srch_f_isShown = false ;
		Intent i = getIntent();
		i.putExtra("f_c", "get_address");
		i.putExtra("sido",Srch_F.tv_sido_s);
		i.putExtra("sgg",Srch_F.tv_sgg_s);
		i.putExtra("umd",Srch_F.tv_umd_s);
		onDataPass(i);	
	}
	
	/**
	 * With the panel shown, back delivers the address and stays. Otherwise it returns the activity
	 * intent with aty_cate = from_wh and finishes. It always returns false.
	 */
	public boolean onBackPressed_cjs() {
		if(b_srch_f_isShown) {
			get_address_send();
		}
		else{
			Intent data = getIntent();
			data.putExtra("aty_cate", voRow.voHM.get("from_wh"));
			setResult(RESULT_OK, data);
			finish();
		}		
		
		return false;
	}
	
	
	@Override
	public boolean onKeyDown (int keyCode, KeyEvent e) {
		if (keyCode == KeyEvent.KEYCODE_BACK ){
			if(Fg_Wv_01 instanceof F_WebViewinActivity ){
				boolean goback = Fg_Wv_01.onBackPressed();
				if(!goback)
				onBackPressed_cjs();
			}
			else if(voRow.voHM.get("from_wh").equals("f_detail_kyg_basic")){
				// For this page the activity finishes only when the more fragment's handler
				// returns true.
				if(f_More_01_Any.onBackPressed_cjs())
					finish();				
			}
			else{
				onBackPressed_cjs();
			}
			return false;
		}
		else{
			return super.onKeyDown(keyCode, e);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Connects on every start, paired with disconnect in onStop; onConnected then sets
		// loc_cnned.
		mLocationClient.connect();
	}	
	
	@Override
	public void onStop() {
		// Disconnecting the client invalidates it.
		mLocationClient.disconnect();
		super.onStop();
	}	
	
    @Override
    public void onResume() {
        super.onResume();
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
	
	/**
	 * Only "on_bar_etc" resolves a view, so any other vw leaves t_v null and startAnimation
	 * throws. "show" slides in with translate_left and lifts the panel at start. Anything else
	 * slides with translate_right and lifts root_rl at the end, putting the content back on top.
	 */
	public void Anim_01(String vw , final String s_h){
		View t_v_in = null ;
		
		if ( vw.equals("on_bar_etc") )
			t_v_in = findViewById(R.id.ll_srch_f_01);

		
		final View t_v = t_v_in ;
		Animation localAnimation ;

		if( s_h.equals("show")){
			localAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
		}
		else{
			localAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
		}
		  
		
		localAnimation.setAnimationListener(new Animation.AnimationListener()
		{
			public void onAnimationEnd(Animation animation){
				if( s_h.equals("hidden")){
					findViewById(R.id.root_rl).bringToFront();
				}
				else if( s_h.equals("show")){
				}
			}
			public void onAnimationRepeat(Animation animation){
				
			}
			public void onAnimationStart(Animation animation){
				if( s_h.equals("show")){
					t_v.bringToFront();
				}
				else if( s_h.equals("hidden")){
				}
				
			}
		});
		t_v.startAnimation(localAnimation);
	}
	
	/**
	 * These handlers take a single View, the signature layout onClick attributes use, and all
	 * funnel into on_address_common.
	 */
	public void on_sido(View v) {
		on_address_common("on_sido");
	}
	public void on_sgg(View v) {
		on_address_common("on_sgg");
	}
	public void on_umd(View v) {
		on_address_common("on_umd");
	}
	public void on_rltycate(View v) {
		on_address_common("on_rltycate");
	}
	public void on_dangi(View v) {
		on_address_common("on_dangi");
	}
	public void on_bar_etc(View v) {
		on_address_common("on_bar_etc");
	}	

	
	/**
	 * Opens or reuses the panel first so Srch_F exists, then forwards to the matching picker; an
	 * unknown j_cate only shows the panel.
	 */
	public void on_address_common(String j_cate){
		go_Srch_Condtion() ;
		if( j_cate.equals("on_sido") )
			Srch_F.on_sido(null);
		else if( j_cate.equals("on_sgg") )
			Srch_F.on_sgg(null);
		else if( j_cate.equals("on_umd") )
			Srch_F.on_umd(null);
		else if ( j_cate.equals("on_rltycate") )
			Srch_F.on_rltycate(null);
		else if ( j_cate.equals("on_dangi") )
			Srch_F.on_dangi(null);
		else if ( j_cate.equals("on_bar_etc") )
			Srch_F.on_bar_etc(null);
	}
	
	
	/**
	 * Creates the panel fragment on first use only; later calls reset its job category and inputs
	 * instead of adding another.
	 */
	public void go_Srch_Condtion(){
		Anim_01("on_bar_etc","show");
		b_srch_f_isShown = true ;
		if( Srch_F == null){
			Srch_F = Srch_Condition_F.newInstance("on_bar_etc", "only_4_address") ;
	        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
	        ft.add( R.id.ll_srch_f_01  , Srch_F) ;
	        ft.commit();
		}else{
			Srch_F.set_job_cate("on_bar_etc");
			Srch_F.onC_01_init_et();
		}
	}
	
	@Override		 
	public boolean onCreateOptionsMenu(Menu menu1) {
		    // The test menu appears when the "TorR" preference is "test" or "t.k000". The sub menu
		    // is skipped when from_wh is missing or is "a_more_site_map".
		    if ( MyCtx.utils.Get_Pref("TorR").equals("test") || MyCtx.utils.Get_Pref("TorR").equals("t.k000"))
				getMenuInflater().inflate(R.menu.main_menu_test, menu1);
		    
		    if( voRow.voHM.get("from_wh") != null &&  !voRow.voHM.get("from_wh").equals("a_more_site_map")  )
		    	getMenuInflater().inflate(R.menu.main_menu_sub, menu1);
		    
	        return true;
	}	

	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data) ;
		if( resultCode == RESULT_OK ){
			if( JcToDo.equals("do_saved_favorite") ){
				Intent i = new Intent();
				i.putExtra("parm01", data.getCharSequenceExtra("parm01").toString());
				i.putExtra("aty_cate", JcToDo);
				setResult(RESULT_OK, i);
				finish();
			}
			else if ( requestCode == LOGIN_FLAG ){
				// voRow is replaced by the map Login returns, so later from_wh reads use that map;
				// its "LOGIN_OK" decides whether the pending job resumes.
				voRow = (VOComm) data.getSerializableExtra("myobj"); //복귀 
				if(voRow.voHM.get("LOGIN_OK").equals("yes")){
			    	if(JcToDo.equals("login_f_wv")){
			    		Call_Wv("srch_opt_ok", MyCtx.utils.Get_Pref("MEM_ID"), "", "");
			    	}else if(JcToDo.equals("login_f_sise_sise")){
			    		Call_Wv(JcToDo, "", "", "");
			    	}	
			    	else if(JcToDo.equals("a_More") || JcToDo.equals("reg_gen_rlty")){
			    		DoJob();
			    	}				
				}
			}
			else if(requestCode == 3021){
	            // Resolves the picked image's file path through the media DATA column, or falls
	            // back to the URI's own path when the query gives no cursor.
	            Uri pickedUri = data.getData();
	            String[] imgData = {MediaStore.Images.ImageColumns.DATA};

	            Cursor imgCursor = managedQuery(pickedUri, imgData, null,
	                    null, null);
	            String imgPath = "";
	            if (imgCursor != null) {
	                int index = imgCursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
	                imgCursor.moveToFirst();

	                imgPath=imgCursor.getString(index);
	            } else {
	                imgPath=pickedUri.getPath();
	            }
			}
			else if(requestCode == 1007){
					// Receives the selected paths and sends only the first to the web page via a
					// JS call; an empty list throws at get(0).
					ArrayList<String> imagesPathList = (ArrayList<String>) data.getSerializableExtra("f_url");
					Toast.makeText(this, "Total photos selected: "+ imagesPathList.size()
                            + "Selected Items: " + imagesPathList.toString(), Toast.LENGTH_LONG).show() ;
				    
	                Fg_Wv_01.activated_by_parent_inner("call_js", "load_rlty_img",  imagesPathList.get(0), "");
			}	
		}		
	}	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean isEventHandled;
		switch (item.getItemId()) {
		   case android.R.id.home:
			   finish();
			   isEventHandled = true;
			   break;
		   default:
			    if (item.getItemId() == R.id.a_More){
			    	DoPrivate("a_More" , "");
			    	isEventHandled = true;
			    }
			    else{
			    	isEventHandled = super.onOptionsItemSelected(item);
			    }
			    break;	   
		}
		return isEventHandled;
	}
	
	/**
	 * Launches a new instance of this activity with a fresh map. Example: DoJob passes
	 * ("a_more_site_map", "", "", "MyZone", "app_one_fragment"), which opens the more fragment
	 * titled MyZone.
	 */
	public void OnCommon_app(String from_wh , String param01 , String param02 , String title , String app_3rd){
        Intent intent = new Intent(this ,Mother_OneFrgm.class);
    	VOComm voRow = new VOComm();

		voRow.voHM.put("app_or_web", app_3rd);		
		voRow.voHM.put("CORP_ID", "dorranix");
    	voRow.voHM.put("from_wh", from_wh );
    	voRow.voHM.put("param01", param01 );
    	voRow.voHM.put("param02", param02 );
    	voRow.voHM.put("title", title);
    	intent.putExtra("myobj", voRow);
        startActivity(intent);		
	}
	
	/**
	 * Records the job first, so that if Login is needed, onActivityResult can run DoJob afterward.
	 */
	public void DoPrivate(String jc , String jt){
		JcToDo = jc ;
		JcTitle = jt ;
        if ( MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes") ){
    		DoJob();
        } else {
    		Intent intent_login = new Intent(this, Login.class);
			startActivityForResult(intent_login,	LOGIN_FLAG);
        }
	}
	
	/**
	 * Runs the recorded job: "a_More" opens the site map screen, and "reg_gen_rlty" starts
	 * RegRltyOne for result; any other name does nothing.
	 */
	public void DoJob(){ 
		if(JcToDo.equals("a_More"))
			OnCommon_app("a_more_site_map","","","MyZone","app_one_fragment");
		else if(JcToDo.equals("reg_gen_rlty")){
			Intent intent_login = new Intent(this, RegRltyOne.class);
			startActivityForResult(intent_login,	RegRltyOneCode); 
	    }				
	}
	
	public void onClick_goToPage(View v){
		// Switches on the clicked view's tag, which must be set or toString throws. Tags not
		// listed open a new screen with the tag as from_wh.
		String jc = v.getTag().toString();
		if ( jc.equals("btnSubmit") || jc.equals("btnTop")) 
			Call_Wv(jc, "", "", "");
		else if (jc.equals("btnPopUpClose"))
			finish();
		else if (jc.equals("btnNeverAgain")){
			// Marks the popup named by "pop_up_name" as "Done" in preferences.
			MyCtx.utils.Set_Pref(voRow.voHM.get("pop_up_name") , "Done");
			finish();
		}else if (jc.equals("btn_log_out")){
            // Logging out turns off auto-login and clears the stored member fields before closing.
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            sp.edit().putBoolean("SET_AUTO", false).commit();
			MyCtx.utils.Set_Pref("LOGIN_OK", "no");
			MyCtx.utils.Set_Pref("MEM_NAME", ""); 
			MyCtx.utils.Set_Pref("MEM_EMAIL", "");
			MyCtx.utils.Set_Pref("MEM_PHONE", "");
			MyCtx.showToast("로그아웃 되셨습니다.");
            finish();
		}
		else
			OnCommon(jc);
	}
	
	public void Call_Wv(String jc , String param01,String param02,String param03){		
        // Needs the web view fragment, which exists only when onCreate chose web mode.
        Fg_Wv_01.Call_from_Parent(jc , param01 , param02 , param03);
	}
	
	/**
	 * Unlike OnCommon_app, it edits this screen's own voRow. Its other keys (params, title) carry
	 * into the new screen, and this screen's from_wh changes too.
	 */
	public void OnCommon(String from_wh){
        Intent intent = new Intent(this ,Mother_OneFrgm.class);
		voRow.voHM.put("app_or_web", "");		
		voRow.voHM.put("CORP_ID", "dorranix");
    	voRow.voHM.put("from_wh", from_wh );
    	intent.putExtra("myobj", voRow);
        startActivity(intent);		
	}
	
}//==========class==========
