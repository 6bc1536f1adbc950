/*
 * Hosts a swipeable set of pages under action-bar tabs, and the launch extra job_cate picks which
 * pages, how many, what their tabs say and which title the bar shows. The pager adapter builds
 * each page on demand, and the pager and the tabs keep each other in step through
 * mSelectedPageIndex. Jobs started with DoPrivate first check a stored login flag and, when
 * needed, detour through a login screen whose result resumes the saved job in DoJob. Button taps
 * arrive as string codes in onClick_goToPage, which either moves the pager, logs out, or opens
 * another screen, often a nested instance of this same class. Results from child screens come back
 * through onActivityResult, which can pass a result further up to this activity's own caller.
 */
package kr.co.dorranix.lib.main;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.etc.Subscribe;
import kr.co.dorranix.lib.iss.TabUtils;
import kr.co.dorranix.lib.network.RemotePostSearch;
import kr.co.dorranix.lib.work.F02;
import kr.co.dorranix.lib.work.F_More_01_Any;
import kr.co.dorranix.lib.work.F_WebViewinActivity;

public class Mother_MFrgm_Tp extends FragmentActivity implements ActionBar.TabListener {
	public  	ActionBar 				actionBar;
	AppSectionsPagerAdapter 			mAppSectionsPagerAdapter;
	ViewPager 							mViewPager;
	/**
	 * Dialog id handled by onCreateDialog; OkOnClickListener closes the activity only for this id.
	 */
	private static final int 			DIALOG_NETWORK 							= 11;
	/**
	 * Request code for the login screen; onActivityResult uses it to resume the job saved by
	 * DoPrivate_inner.
	 */
	public  int			 				LOGIN_FLAG 								= 99;
	public  int							ForChangeMemInfo						= 1004;
	public  int							Mother_OneWvFrgm_FLAG 					= 97;
	
	/**
	 * Request code used by DoCommonJob when it opens the search screen.
	 */
	public int							FromWebFrgm 							= 196;
	
	public Bundle    		  			bundle;
	public String    		  			JcTitle; 
	
	public  MyAppLib      		  		MyCtx;  	
	/**
	 * Id of the dialog built last, stored by onCreateDialog so the shared OK listener can tell
	 * which dialog it is answering.
	 */
	public  int 		  				DIALOG_WHICH 							= 0;

	public  String   		  			job_cate 								= "";
	public  String   		  			sub_jc 									= "";
	public  VOComm  					voRow;
	/**
	 * Index of the page now shown, kept by onPageSelected and read by the back-key handler and the
	 * last-page check.
	 */
	private int                    		mSelectedPageIndex 						= 0;
	
	/**
	 * Job code and title saved by DoPrivate_inner, so DoJob can still read them after the login
	 * screen returns.
	 */
	public  String   		  			JcToDo;
	
	/**
	 * Web page fragment that getItem built most recently; Call_Wv forwards its calls to this
	 * fragment.
	 */
	public F_WebViewinActivity     		Fg_Wv_01								= null;	
	public F_WebViewinActivity          Fg_Wv_SiSe_SiSe							= null;

	public	int							abc_current								= 0;	

    /**
     * Both are filled by DoPrivate_inner; a call through DoPrivate leaves them empty strings.
     */
    public String                       DP01; //extra param 1
    public String                       DP02; //extra param 2
    
    /**
     * Request code for nested instances opened for the "a_More" job; onActivityResult checks it
     * before acting on "m_w_srch_by_reg_id".
     */
    public int							Mother_MultiWvFrgm_Tp_FLAG				= 189;
    public int							RegRltyOneCode 							= 197;
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.translate_left, R.anim.fade_out);
     
		// The application object must be a MyAppLib, or this cast throws; its utils and helpers
		// are used for preferences, network checks and messages.
		MyCtx         				= (MyAppLib)getApplicationContext();
		
		bundle        				= getIntent().getExtras();	
		    	    	
    	// Launches with no extras at all are treated as the main page.
    	if (bundle != null)
    		job_cate    			= bundle.getString("job_cate");
    	else                                                                                  
    		job_cate    			= "AppMainPage";
     
		// The data row passed under "myobj" is shared with child screens and pages; when the
		// caller passes none, a new row records only where the screen was opened from.
		voRow         				= (VOComm)getIntent().getSerializableExtra("myobj");
		
	    if (voRow == null){
	    	voRow = new VOComm();
	    	
			voRow.voHM.put("from_wh"	,job_cate); 	                	
	    }                                                               	      		    
               		
	    // The three help modes hide the action bar; the feature request has to come before
	    // setContentView, which Android requires for window features.
	    if (job_cate.equals("help_get_rlty")||
	    	job_cate.equals("help_get_rlty_4_get") ||
	    	job_cate.equals("help_subscribe_4_agent") ){
	    	
		    getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
			getActionBar().hide();
	    	
		}    	
		            
		setContentView(R.layout.mother_multi_frgm);
        
		actionBar = getActionBar();	
		actionBar.setDisplayHomeAsUpEnabled(true); // left upper Home Button
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
 		
	    // Only the main page and the auction detail set a title here; every other job keeps the
	    // default bar title.
	    if (job_cate.equals("AppMainPage")){
    	       actionBar.setTitle("부동산미래 - 메인");    	       
	    }else if (job_cate.equals("kyg_detail")){
    	       actionBar.setTitle("상세 - 경매");    	          	    	
	    }

	    // Looks up the platform's own action-bar title view by name, so tapping the title closes
	    // the screen; if no such view exists the step is skipped.
	    int actionBarTitle = this.getResources().getIdentifier("action_bar_title", "id", "android");
	    View actionBarTitleView = this.findViewById(actionBarTitle);
	    if (actionBarTitleView != null) {
	    actionBarTitleView.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View v) {
	    	  finish();
	      }
	    });
	    }

		// ViewPager and its adapters use support library fragments, so we must use
		// getSupportFragmentManager.
		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager(), bundle);
		 
		// Set up the ViewPager, attaching the adapter and setting up a listener for when the
		// user swipes between sections.
		
		mViewPager = (ViewPager) findViewById(R.id.pager);		
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		// With a limit of 6 and at most 5 pages, every page stays created once built instead of
		// being destroyed when it goes off screen.
		mViewPager.setOffscreenPageLimit(6);
		
		// The pager drives the tabs here, and the tabs drive the pager in onTabSelected; both
		// paths update mSelectedPageIndex through onPageSelected.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			
			boolean mPageEnd;
			boolean callHappened;

			@Override
			public void onPageSelected(int position) {
				actionBar.setSelectedNavigationItem(position);
				mSelectedPageIndex = position;
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
				  // Logs only once per listener, because callHappened is never reset after the
				  // first time the last-page flag and the current position match.
				  if(mPageEnd && (position == mSelectedPageIndex) && !callHappened ) {                             
                 	 Log.d(this.getClass().getName(),"Okay");
                	 mPageEnd = false;
                	 callHappened=true;
		          }else{
		        	  mPageEnd = false;
		          }
			}

	        // The check runs on every scroll-state change, so it finishes the activity whenever
	        // the selected index is the last one: 4 on the main page, 3 in the help modes whose
	        // last page is a transparent placeholder, and 2 otherwise.
	        @Override
	        public void onPageScrollStateChanged(int state) {
	            // leaving the last page closes the activity
	            if( mSelectedPageIndex == mAppSectionsPagerAdapter.getCount()-1 ){
	                mPageEnd = true;
	            	finish();
	            }
	        }
	    });
		
        // Adds one tab per page, in page order, so tab positions and page indexes match; each tab
        // gets a custom view from TabUtils built from the page count, the page title and job_cate.
        for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {               
                     actionBar.addTab(
                              actionBar.newTab()
                              .setCustomView( TabUtils.renderTabView(
                            		     this,
                            		     mAppSectionsPagerAdapter.getCount(),
                            		     mAppSectionsPagerAdapter.getPageTitle(i).toString(),           		     
                            		     R.drawable.tab_orange,
                            		     0, job_cate, i)
                            	)                              
                              .setTabListener(this)
                              );                              
        }
        
	}

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    /**
     * The custom tab view must contain a tab_text view, or the color change throws; subclasses add
     * their own handling through onTabselected_2.
     */
    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
            // When the tab is selected, switch to the
            // corresponding page in the ViewPager.
            mViewPager.setCurrentItem(tab.getPosition());                                                   
            
            TextView tabTextView = (TextView)tab.getCustomView().findViewById(R.id.tab_text);                                                       
            tabTextView.setTextColor(Color.parseColor("#00c767"));
            
            onTabselected_2(tab);
    }    

    // OverRide this
    public void onTabselected_2(ActionBar.Tab tab) {
		
	}

	/**
	 * Puts the tab text back to grey and lets subclasses react through onTabUnselected_2.
	 */
	@Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) { 	    	   
    	TextView tabTextView = (TextView)tab.getCustomView().findViewById(R.id.tab_text);                                                       
    	tabTextView.setTextColor(Color.parseColor("#666666"));
    	
    	onTabUnselected_2(tab);
    }

    
    // OverRide this
    public void onTabUnselected_2(ActionBar.Tab tab) {
		
	}
    
	/**
	 * Short toast placed at the vertical center.
	 */
	public void Toast_Custom(String msg) {
		Toast_Custom(msg, false, "center");
	}
    
    /**
     * LS picks a long or short duration; TCB accepts "top" or "bottom", both 250 pixels from that
     * edge, and any other value centers the toast vertically.
     */
    public void Toast_Custom(String msg, boolean LS, String TCB) {
	    LayoutInflater inflater = getLayoutInflater();
	    View layout1 = inflater.inflate(R.layout.custom_toast_cjs, (ViewGroup) findViewById(R.id.custom_toast_layout));
	    Drawable   icon = null;
	        
	    // If the app's own icon cannot be found, the error is logged and the toast still shows,
	    // without the icon.
	    try
	    {
			    icon = getPackageManager().getApplicationIcon(getApplicationContext().getPackageName());
			    
			    ImageView  iv_icon = (ImageView)layout1.findViewById(R.id.iv);	        
			    iv_icon.setImageDrawable(icon);
	    }
	    catch (PackageManager.NameNotFoundException e)
	    {    
		    Log.e("Toast_Custom()--", "Package name not found", e);
	    }
	    
	    
	    TextView text = (TextView) layout1.findViewById(R.id.textToShow);	    
		text.setText(msg);
	    
	    Toast toast = new Toast(getApplicationContext());	    
	    
	    if (TCB.equals("top")) {
	    	toast.setGravity(Gravity.TOP, 0, 250);
	    }else if (TCB.equals("bottom")){
	    	toast.setGravity(Gravity.BOTTOM, 0, 250);
	    }else{
	    	toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	    }
	    
	    if (LS == true){
	    	toast.setDuration(Toast.LENGTH_LONG);
	    }else{
	    	toast.setDuration(Toast.LENGTH_SHORT);
	    }
	    
	    toast.setView(layout1);
	    toast.show();
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives each page it adds, so a page can be found by
     * pager id and index; for example, index 2 gives "android:switcher:" + pager id + ":2".
     */
    private static String makeFragmentName(int viewId, int index) {	   
         return "android:switcher:" + viewId + ":" + index;
   }
    
	/**
	 * Closes the activity when its dialog button is pressed.
	 */
	private final class CancelOnClickListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			Mother_MFrgm_Tp.this.finish();
		}
	}

	/* Dialog 관련 Code */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Builds and shows the dialog itself and then returns the platform default for the id;
		// only DIALOG_NETWORK gets a message and an OK button, and it cannot be dismissed without
		// pressing OK.
		try{
			this.DIALOG_WHICH = id;

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			switch (id) {
				case DIALOG_NETWORK:
					builder.setMessage("Network 연결이 불안합니다. 확인 후 다시 이용해주세요");
					builder.setCancelable(false);
					builder.setPositiveButton("확인", new OkOnClickListener());
					break;
				default:
					break;
			}
			AlertDialog dialog = builder.create();
			dialog.show();
		}catch (Exception ee) {
			Log.e("onCreateDialog", "-------------- "+ee.toString() );
		}		
		return super.onCreateDialog(id);
	}	
	/**
	 * Acts on the id saved in DIALOG_WHICH, so any other id leaves the activity open.
	 */
	private final class OkOnClickListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			switch (DIALOG_WHICH) {
				case DIALOG_NETWORK:
					Mother_MFrgm_Tp.this.finish();		
					break;
			}
		}
	}
	
	/* Back key 입력 */
	public boolean onBackPressed_cjs() {
		// Always finishes the screen, and the false return value is not used by onKeyDown.
		finish();
		
		return false;
	}
	
    /**
     * Consumes the back key: a web page is asked first, and the screen closes only when that page
     * reports it did not handle the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		
        	Fragment       webview  =null;
        	
        	// Finds the current page by the tag FragmentPagerAdapter gave it; a page that has not
        	// been created yet returns null and falls through to closing the screen.
        	webview = getSupportFragmentManager()
        		.findFragmentByTag(makeFragmentName(mViewPager.getId(), mSelectedPageIndex)); 
        	if (webview instanceof F_WebViewinActivity) {
        		boolean  goback = ((F_WebViewinActivity)webview).onBackPressed();
        		if (goback == false) {
        			onBackPressed_cjs();
        		}
        		
       		} else {
       			onBackPressed_cjs();
       		}	        					        	

        	// Returns false even though the key was handled here, so the default back handling in
        	// super is never reached.
        	return false;
        }        
        else{
			return super.onKeyDown(keyCode, event);
       	} 
    }
    
    /**
     * The test menu appears only when the "TorR" preference is "test" or "t.k000"; the sub menu is
     * added on every screen except the "a_More" one, so that screen cannot open itself again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {    	
    	
    	if (MyCtx.utils.Get_Pref("TorR").compareTo("test") == 0 ||
    		MyCtx.utils.Get_Pref("TorR").compareTo("t.k000") == 0){
    		getMenuInflater().inflate(R.menu.main_menu_test, menu);
    	}     		
    	
    	if (job_cate.equals("a_More")) {
    		
    	}else{
       		getMenuInflater().inflate(R.menu.main_menu_sub, menu);
    	}
        
    	return true;
    }
    
    /**
     * The home button closes the screen; the "a_More" item goes through the login check in
     * DoPrivate before DoJob opens it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                    case android.R.id.home:
                            this.finish();
                            return true;
                    default:
                            if (item.getItemId() == R.id.a_More) {
                                    DoPrivate("a_More", "");
                                    return true;
                            }
                            return super.onOptionsItemSelected(item);
            }
    }
    
    /**
     * Hands the app recommendation off to the application helper.
     */
    public void DoRcomApp() {
        MyCtx.sendMsg2Kakao();
	}
    
    /**
     * Runs a job with no extra parameters; see DoPrivate_inner.
     */
    public void DoPrivate(String jc, String jt) {
        DoPrivate_inner(jc, jt, "", "");
	}
    
    /**
     * Stores the job in fields first, because when the login screen is needed DoJob only runs
     * later from onActivityResult and reads them from there.
     */
    public void DoPrivate_inner(String jc, String jt, String P01, String P02) {         
            JcToDo  = jc;
            JcTitle = jt;     
            DP01    = P01;
            DP02    = P02;
            
            // Only the exact stored value "yes" counts as logged in; anything else opens the login
            // screen.
            if (MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")){
                    DoJob();
            } else {        	
                    Intent 	intent_login4wvt = new Intent(this, Login.class);
                    startActivityForResult  (intent_login4wvt, LOGIN_FLAG);
            }
    }
    
    /**
     * Picks the action from the saved JcToDo; a code that matches none of the branches does
     * nothing.
     */
    public void DoJob(){
    	if (JcToDo.equals("a_More")){
         	Intent intent = new Intent(this, Mother_MFrgm_Tp.class);
			intent.putExtra("job_cate", "a_More");
						
			startActivityForResult(intent, Mother_MultiWvFrgm_Tp_FLAG);
    	}else if (JcToDo.equals("reg_gen_rlty") ||
    		JcToDo.equals("mod_gen_rlty") ){

    		   Intent 	intent_reg_gen_rlty = new Intent(this, RegRltyOne.class);
    		   intent_reg_gen_rlty.putExtra("job_cate", JcToDo);
    		   intent_reg_gen_rlty.putExtra("DP01", DP01);
    		   intent_reg_gen_rlty.putExtra("DP02", DP02);    		   
    		   
    		   startActivityForResult(intent_reg_gen_rlty, RegRltyOneCode);
      		   
        }else if (JcToDo.equals("login_f_sise_sise")) {        
             // The member-change screen receives this activity's shared data row, with the
             // category and the "is_sise" flag written into it first.
             Intent 	intent = new Intent(this, Subscribe.class);
             voRow.voHM.put("SUB_CATE" , "mod_member");
             voRow.voHM.put("is_sise"  , "Y");
               
             intent.putExtra("myobj", voRow);
                 
             startActivityForResult(intent, ForChangeMemInfo);                                           
                                                                                                       
        }else if (JcToDo.equals("m_w_alarm_reg")||                                
                JcToDo.equals("m_w_alarm_reg_one")) {                 
             // Writes the alarm fields into the shared row, then opens the single-page screen
             // without waiting for a result.
             Intent 	intent = new Intent(this, Mother_OneFrgm.class);
             voRow.voHM.put("CORP_ID" , "dorranix");
             
             voRow.voHM.put("from_wh" , JcToDo);
                    
             voRow.voHM.put("title"   , "알람 등록");
             voRow.voHM.put("param01" , DP01);
              voRow.voHM.put("param02" , DP02);
             
             intent.putExtra("myobj", voRow);
             startActivity(intent);
        }else if (JcToDo.equals("add_fvr_rlty")){
      	    Reg_Something(JcToDo);
        }else if (JcToDo.equals("m_w_today_auction")){
            OnCommon(JcToDo);
        }
    }
    
/**
 * Copies the job fields into local finals so the background thread sends the values from the
 * moment of the call, even if a later DoPrivate call overwrites the fields.
 */
public void Reg_Something(String jc_in) {
         
         final String  jc =jc_in;
         
         final String  s = JcTitle;
         final String  jcToDo = JcToDo;
         final String  dp01 = DP01;
         final String  dp02 = DP02;
         
         try{
                 // Sends the request only when Check_3G returns 0; any other value shows a message
                 // asking the user to connect.
                 if (MyCtx.Check_3G(this) == 0){
                         new Thread(new Runnable() 
                         {
                             @Override
                             public void run() {
                                 try{
	                                 VOComm voRow_06 = new VOComm();                                
	                                 voRow_06.voHM.put("MAIN_CATE"   , "mobile");
	                                 voRow_06.voHM.put("SUB_CATE"    , jc);
	                                 voRow_06.voHM.put("from_wh"  , jcToDo);
	
	                                 voRow_06.voHM.put("param01"  , dp01);
	                                 voRow_06.voHM.put("param02"  , dp02);
	
	                                 // The server call runs off the main thread, its result is not
	                                 // read here, and any failure inside the thread is only
	                                 // logged.
	                                 RemotePostSearch remote_Get = new RemotePostSearch(Mother_MFrgm_Tp.this);
	                                 remote_Get.getServerData_func(voRow_06);
                                 }catch (Exception e){                                         
                                        e.getLocalizedMessage();        
                                        Log.e("log_tag", "-------------- "+e.toString() );
                                 }                                         
                             }
                         }).start();
                 } else {
                        MyCtx.Show_Message(this, "Network (3G, 4G, LTE 또는 Wifi) 연결해주세요");                                   
                 }
         }catch( Exception e){
        	 Log.e("getView", "-------------- "+e.toString() );
         }
}

/**
 * Only RESULT_OK results are handled; a cancelled or failed child screen changes nothing.
 */
@Override
protected void onActivityResult( int requestCode2, int resultCode2, Intent data ){        
            super.onActivityResult(requestCode2, resultCode2, data);

            if( resultCode2 == RESULT_OK ){
	            	// A child can send back an "aty_cate" code; "do_saved_favorite" is passed up
	            	// unchanged to this screen's own caller with parm01, so it climbs through
	            	// every nested instance until one does not finish.
	            	if (data.getCharSequenceExtra("aty_cate") != null) {
	                String aty_cate = data.getCharSequenceExtra("aty_cate").toString();
	                
	         	   if (aty_cate.equals("do_saved_favorite")) {        	   
	            	   Intent i = new Intent();
	            	   i.putExtra("parm01", data.getCharSequenceExtra("parm01").toString());
	            	   i.putExtra("aty_cate", aty_cate);
	            	   
	            	   setResult(RESULT_OK, i);
	         		   finish();
	
	         		   return;
	         	   }else if (requestCode2 == Mother_MultiWvFrgm_Tp_FLAG) {
	         		   if (aty_cate.equals("m_w_srch_by_reg_id")) {        	   
		   	           	   onClick_goToPage(aty_cate);
		
		   	           	   return;
	         			   
	         		   }
	         	   }
            	}
            	
                 // The login screen sends back a data row that replaces this screen's voRow; a
                 // "yes" login (any letter case) runs the job saved earlier, and anything else
                 // closes the screen.
                 if (requestCode2 == LOGIN_FLAG){
                    voRow = (VOComm)data.getSerializableExtra("myobj");			

                    Map<String, String> voHM4Login=voRow.voHM;
                    if ( (voHM4Login.get("LOGIN_OK").compareToIgnoreCase("yes") == 0)){
                           DoJob();
                    }else{
                           finish();
                    }
                 } else if (requestCode2 == RegRltyOneCode){
                	 // After the property registration screen returns, the adapter is attached
                	 // again and the first tab is selected.
                	 mViewPager.setAdapter(mAppSectionsPagerAdapter);
                	 actionBar.setSelectedNavigationItem(0);
                 }
            }
    }


  /**
   * A {@link FragmentPagerAdapter} that returns a fragment corresponding to one of the primary
   * sections of the app.
   */
  public class AppSectionsPagerAdapter extends FragmentPagerAdapter {
	    /**
	     * Launch extras handed over when the adapter is made; the page choice itself reads the
	     * outer job_cate.
	     */
	    Bundle bundle;

	  public AppSectionsPagerAdapter(FragmentManager fm, Bundle bundle2) {
	    super(fm);
	    this.bundle = bundle2;
	  }
	
	  /**
	   * Chooses each page from job_cate and the index; indexes outside 0 to 14, and any job_cate
	   * without its own branch, get the plain F02 page.
	   */
	  @Override
	  public Fragment getItem(int i) {
	    Fragment fragment;
	    
	    if(i >= 0 && i <= 14) {
		    int order_f                 =0;
		    
		    // The index is written into the shared data row before building, so a web page handed
		    // this row sees its own tab position at that moment.
		    voRow.voHM.put("tab_position", Integer.toString(i));
		    
		    // Main page: index 0 is F02 and indexes 1 to 4 are web pages each named by a code;
		    // higher indexes return F02 early and skip the row hand-off.
		    if (job_cate.equals("AppMainPage")){	                                             	                                                    
				        if( i == order_f ){ //0
                        fragment = F02.newInstance("fasdfasd");                   
                    }else {
                        if( i == ++order_f ) { //1
	    	    		    Fg_Wv_01 = F_WebViewinActivity.newInstance(
	    	    		    	"m_w_subway");                                                                                                                             
                        }else if( i == ++order_f ) { //2                                   
	    	    		    Fg_Wv_01 = F_WebViewinActivity.newInstance(
	    	    		    	"m_w_here");                                                                                                 
                        } else if( i == ++order_f){  //3                                                                    
	    	    		    Fg_Wv_01 = F_WebViewinActivity.newInstance(
	    	    			    	"m_w_concern");                                                                               
                        }  else if( i == ++order_f){ //4
	    		    	Fg_Wv_01 = F_WebViewinActivity.newInstance(
	    		    			"m_w_srch_opt_list");
                        } else { 
                          return F02.newInstance("fasdfasd");
                        }		    

                        // Fallback web page used only if a branch above left no web page in the
                        // field.
                        if (Fg_Wv_01 == null) {
                        	Fg_Wv_01 = F_WebViewinActivity.newInstance(
                                    "m_w_future_intro");                                                         	
                        }
                        
                        // Passes the same shared data row object that the tab_position above was
                        // written into.
                        Fg_Wv_01.setVoRow(voRow);
                                    
                        fragment = Fg_Wv_01;
                    }

            }else if (job_cate.equals("help_get_rlty")){
	            // Each help mode has three content pages and then a transparent placeholder at
	            // index 3; swiping onto it hits the last-page check and closes the screen.
	            switch(i){
	                case 0:
	                	fragment =  F_More_01_Any.newInstance("help_by_agent_1");
	                	break;
	                case 1:
	                	fragment =  F_More_01_Any.newInstance("help_by_agent_2");
	                	break;
	                case 2:
	                	fragment =  F_More_01_Any.newInstance("help_by_agent_4");
	                	break;
	                case 3:
	                	fragment =  F_More_01_Any.newInstance("f_transparent");
	                	break;
	                default :
	                	fragment =  F_More_01_Any.newInstance("f_transparent");
	            }
            }else if (job_cate.equals("help_get_rlty_4_get")){
                switch(i){
                    case 0:
                    	fragment =  F_More_01_Any.newInstance("help_by_agent_4_get_1");
                    	break;
                    case 1:
                    	fragment =  F_More_01_Any.newInstance("help_by_agent_4_get_2");
                    	break;
                    case 2:
                    	fragment =  F_More_01_Any.newInstance("help_by_agent_4_get_4");
                    	break;
                    case 3:
                    	fragment =  F_More_01_Any.newInstance("f_transparent");
                    	break;
                    default :
                    	fragment =  F_More_01_Any.newInstance("f_transparent");
                }		    
            } else if (job_cate.equals("help_subscribe_4_agent")){
                switch(i){
	                	case 0:
	                    	fragment =  F_More_01_Any.newInstance("help_subs_agent_1");
	                    	break;
	                    case 1:
	                    	fragment =  F_More_01_Any.newInstance("help_subs_agent_2");
	                    	break;
	                    case 2:
	                    	fragment =  F_More_01_Any.newInstance("help_subs_agent_3");
	                    	break;
	                    case 3:
	                    	fragment =  F_More_01_Any.newInstance("f_transparent");
	                    	break;
	                    default :
	                    	fragment =  F_More_01_Any.newInstance("f_transparent");
		        }		    

	        }else{
                // Other jobs, such as "a_More" or a detail view, show F02 on every page.
                fragment = F02.newInstance("fasdfasd");
            }                                                   		                                                                                                                                                            
	      		    	
	    } else{  
	        // Index outside 0 to 14.
	        fragment = F02.newInstance("fasdfasd");	                                                             
	    }
	    
	    return fragment;
	  }
	
	  /**
	   * Page count: 5 on the main page, 4 in the three help modes, and 3 for every other job,
	   * "a_More" included.
	   */
	  @Override
	  public int getCount() {
		    int msi01 = 3;
		    
		    if (job_cate.equals("AppMainPage")){
		     msi01 = 5;
		    }else if (job_cate.equals("help_get_rlty") ||
		    		job_cate.equals("help_get_rlty_4_get") ||
		    		job_cate.equals("help_subscribe_4_agent")){
		    	msi01 = 4;		   	    		
		    }else if (job_cate.equals("a_More")){
		     msi01 = 3;
		    }else {
		     msi01 = 3;
		    }  
		
		    return msi01;
	  }
	
	  /**
	   * Titles count positions with a counter that goes up once per test, so each else-if matches
	   * the next index.
	   */
	  @Override
	  public CharSequence getPageTitle(int position) {
		    CharSequence sec_name;
		    
		    int order_f= 0;
		    
		    // Main page and "a_More" share one title list; index 4 is used only on the main page,
		    // since "a_More" has 3 pages.
		    if (job_cate.equals("AppMainPage") || job_cate.equals("a_More")){
		    	                                                                        				    	
		    	    if( position == order_f )  {
		    	     sec_name = "사이트맵";
		    	    } else if( position == ++order_f)  {
		    	     sec_name = "관심\n최근";
		    	    } else if( position == ++order_f) {
		    	     sec_name = "즐겨찾기";
		    	    } else if(position == ++order_f){
		    	     sec_name = "MyZone";                                                                 		    	                                                                     
		    	    } else if(position == ++order_f){
		    	     sec_name = "사이트 맵";                                                                 		    	                                                                     
		    	    }else{                                                                                                                                                                                                                                                                              
		    	     sec_name = "기타\n등등";                                                                                	                                                     
		    	    }          		    	
		    	                                                                    		       
		    }else if (job_cate.equals("help_get_rlty") ||
		    		job_cate.equals("help_get_rlty_4_get") ){
		    	                                                                        				    	
	    	    
		    	// Only index 0 gets its own title in these two help modes;
		    	// "help_subscribe_4_agent" is not listed here and takes the detail titles below.
		    	if( position == order_f )  {
		    	     sec_name = "물건 내놓기\n50% 할인";		    
		    	}else{
		    		sec_name = "기타";    		    		
		    	}		    
		    	
		    }else{
		    	// Detail-style titles; the second title depends on whether job_cate is
		    	// "pre_detail" or "gen_detail".
		    	if( position == order_f ) {
			    	 sec_name = "상세";
			    }else if( position == ++order_f ) {
			    	if (job_cate.equals("pre_detail") || job_cate.equals("gen_detail") ){
			    		sec_name = "실거래가";
			    	}else{
			    		sec_name = "분석";
			    	}
			    }else if( position == ++order_f ){
			    	 sec_name = "실거래가";
			    } else if(position == ++order_f) {
			     sec_name = "More";
			    } else if(position == ++order_f) {
			     sec_name = "공매";
			    } else {
			     sec_name = "기타";                                                                                                                                                    
			    }
		      		  
	  }
	
	    return sec_name;
  }
  
 }

  /**
   * A dummy fragment representing a section of the app, but that simply displays dummy text.
   */
  public static class DummySectionFragment extends Fragment {
    /**
     * The fragment expects its arguments to hold an int under this key; Bundle.getInt gives 0 when
     * the key is missing.
     */
    public static final String ARG_SECTION_NUMBER = "section_number";
    public DummySectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
      // Inflate the layout; this will be the fragment in the app,
      // which displays a TextView.
      View rootView = inflater.inflate(
          R.layout.fragment_section_dummy, container, false);
      Bundle args = getArguments();
      ((TextView) rootView.findViewById(android.R.id.text1)).setText(
          getString(R.string.dummy_section_text, args.getInt(ARG_SECTION_NUMBER)));
      return rootView;
    }
  }

  /**
   * A launchpad fragment representing a section of the app.
   */
  public static class LaunchpadSectionFragment extends Fragment {

    /**
     * Launchpad fragment with no arguments that only inflates its layout.
     */
    public LaunchpadSectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
      View rootView = inflater.inflate(
          R.layout.fragment_section_launchpad, container, false);
      return rootView;
    }
  }

/**
 * Page index offset from the current one; from page 2, an offset of -1 gives 1, and ViewPager
 * clamps results outside the page range to the first or last page.
 */
private int getItem(int i) {
    return mViewPager.getCurrentItem() + i;
}

/**
 * Replaces the shared row with a new one, so earlier fields are dropped, and opens the auction
 * search screen with the two search values and a title.
 */
public void DoCommonJob(String jc, String param01, String param02, String title) {
	 Intent 	intent = new Intent(this, Mother_OneFrgm.class);
	 voRow = new VOComm();
	 
	 voRow.voHM.put("CORP_ID"      , "dorranix");
	 
	 voRow.voHM.put("SUB_CATE"      , "kyg_search");
	 voRow.voHM.put("SUB_CATE_NAME" , "경매 검색");
	 
	 voRow.voHM.put("from_wh"       , jc);
	 voRow.voHM.put("param01"       , param01);
	 voRow.voHM.put("param02"       , param02);

	 voRow.voHM.put("title"     , title);
	 
	 intent.putExtra("myobj", voRow);
	 startActivityForResult(intent, FromWebFrgm);
}

/**
 * The view's tag is the job code; a view without a tag throws in toString, and the error is logged
 * and shown as a toast.
 */
public  void     onClick_goToPage(View v){
	  try {
		  String jc    = v.getTag().toString();

	      String title = "";
	      
	      onClick_goToPage(jc, title);

      } catch (Exception e) {
    	  Log.e("onClick_goToPage(View v)--", "something wrong" , e);
    	  Toast.makeText(this, "onClick_goToPage() is something wrong." , Toast.LENGTH_SHORT).show();
      }
	  
  }
  
  public  void     onClick_goToPage(String jc){
	  onClick_goToPage(jc, "");
  }
  
  /**
   * Dispatches on the job code; any code that matches no branch goes to OnCommon, and the title
   * argument is not read in any branch.
   */
  public  void     onClick_goToPage(String jc, String title){
      
	   if (jc.equals("srch_by_map")) {
		   	Intent 	intent = new Intent(this, LibMainActivity_v02.class);
		    
		    startActivity(intent);
	   	}else if (jc.equals("m_w_today_auction")) {
		   DoPrivate(jc, "");
		    
	   }else if (jc.equals("go_prev")) {		 			    	      
		    // Moves one page back with animation; on page 0 the clamp keeps the pager where it is.
		    mViewPager.setCurrentItem(getItem(-1), true);
	        
       }else if (jc.equals("go_forw")) {		    
		    mViewPager.setCurrentItem(getItem(+1), true);			    
       }else if (jc.equals("m_w_myz_vain_rlty")) {		 
       	// Opens another instance of this screen for the given job, with a new data row that
       	// replaces this screen's own.
       	Intent intent = new Intent(this, Mother_MFrgm_Tp.class);
		intent.putExtra("job_cate", jc);
					
 		voRow = new VOComm();
		voRow.voHM.put("from_wh"	,jc);		
		voRow.voHM.put("title"		,"허위매물");

		intent.putExtra("myobj", voRow);	 		
 		
	    startActivityForResult(intent, 1);
       }else if (jc.equals("rlty_admin")){      	   	 
      	   	Intent intent = new Intent(this, Mother_MFrgm_Tp.class);
			intent.putExtra("job_cate", jc);
						
	 		voRow = new VOComm();
			voRow.voHM.put("from_wh"	,jc);                  		
			voRow.voHM.put("title"		,"매물 관리");
			
			
			intent.putExtra("myobj", voRow);
			
		    startActivityForResult(intent, 1);	   
		    
       }else if (jc.equals("m_w_srch_by_reg_id_f_bg")) {		   	

            // Sends this screen's own launch intent back to the caller with the code under
            // "aty_cate", then closes.
            Intent i = getIntent();
		    i.putExtra("aty_cate", jc);
		    
		    setResult(RESULT_OK, i);
            finish();
            
       }else if (jc.equals("m_w_srch_sa_num")) {
    	       // Reads the year spinner and the serial field from the views now on screen; both
    	       // must exist in the current page or the lookup fails.
    	       Spinner  spinner_sa_year  = (Spinner) findViewById(R.id.spinner_sa_year)  ;
    	       String   year             = spinner_sa_year.getSelectedItem().toString() ;
    	                                                                       
    	       EditText editText_sa_serial = (EditText) findViewById(R.id.editText_sa_serial);
    	       String serial               = editText_sa_serial.getText().toString(); 
    	    
    	       DoCommonJob(jc, year, serial, "경매-사건번호검색");
       }else if (jc.equals("btn_log_out")) {
    	   
  			// Logging out turns off auto-login, resets the login flag to "no", blanks the stored
  			// member details, removes all web cookies and closes the screen.
  			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
  			
  			sp.edit().putBoolean("SET_AUTO" , false).commit();
  			
  			// auto_login 초기화.
  			MyCtx.utils.Set_Pref  ("LOGIN_OK"	, "no");
  			
  			MyCtx.utils.Set_Pref  ("MEM_NAME"	, "");
  			MyCtx.utils.Set_Pref  ("MEM_EMAIL"	, "");
  			MyCtx.utils.Set_Pref  ("MEM_PHONE"	, "");
  			
  			CookieSyncManager.createInstance(this);
  			
  			CookieManager cookieManager=CookieManager.getInstance();
  			cookieManager.removeAllCookie();
  			
  			Toast_Custom("로그아웃 되셨습니다.");
  			
  			finish();		    	      
	       
	   }else if (jc.equals("m_recom_app")){
  	    DoRcomApp();
	   }else if (jc.equals("skip_page")){  	    
       	finish();
	   }else{
		   OnCommon(jc);
	   } 
  }
  
  /**
   * Reuses the existing shared data row, so fields set earlier, such as titles or params, travel
   * along with the new from_wh value.
   */
  public void OnCommon(String from_wh) {
		 Intent 	intent = new Intent(this, Mother_OneFrgm.class);
		 voRow.voHM.put("CORP_ID"      , "dorranix");
		 
		 voRow.voHM.put("from_wh"       , from_wh);                                                                                                   		 
		 
		 intent.putExtra("myobj", voRow);
		 
		 startActivity(intent);
  }

  /**
   * Forwards a job code and three values to whichever web page Fg_Wv_01 holds at the moment.
   */
  public	void                    Call_Wv(String jc, String param01, String param02, String param03) {	
	      // Fg_Wv_01 is set only by getItem's main-page web pages, so the help modes have none.
	      Fg_Wv_01.Call_from_Parent(jc, param01, param02, param03);
  }    
}
