package kr.co.dorranix.lib.main;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebSettings.TextSize;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.LocationClient;

import java.util.HashMap;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.CustomDialogFragment;
import kr.co.dorranix.lib.common.ParcelOne;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.iss.TabUtils;
import kr.co.dorranix.lib.work.F_Volley_Any;
import kr.co.dorranix.lib.work.F_WebViewinActivity;

public class Mother_ListView extends FragmentActivity  implements ActionBar.TabListener, 
																F_WebViewinActivity.FromChild,
																CustomDialogFavorite.OnCDSaveListener,
																Srch_Condition_F.OnDataPass
{
	

    /**
     * Called by the search-condition panel when the user confirms a search. It returns null to the
     * caller.
     */
    @Override
    public Intent onDataPass(Intent data) {
        Log.d("LOG", "hello " + data);
        // Sends the panel's data down the same path as an activity result under ADDRESS_Condition
        // with RESULT_OK, so both ways of finishing a search share one handler.
        onActivityResult(ADDRESS_Condition, Activity.RESULT_OK, data);
        return null;
    }

	/**
	 * Set in onCreate from the application context. Its utils object is the source of every
	 * preference read in this class through Get_Pref.
	 */
	public MyAppLib MyCtx;

	/**
	 * Read from the Bundle in onCreate. It selects the navigation mode, the title, the page count,
	 * the page titles and the kind of fragment built for each page.
	 */
	public String job_cate;
	
	/**
	 * Stored by DoPrivate together with JcTitle and read by DoJob, possibly only after the Login
	 * screen has returned, so it must survive the round trip to that activity.
	 */
	public String JcToDo;
	public String JcTitle;

	/**
	 * Shared filter row. It is restored from saved state or taken from the intent extra "myobj",
	 * rebuilt by from_Address_Condition_2, replaced by the login result, and sent to
	 * Mother_OneFrgm by OnCommon.
	 */
	public VOComm voRow_onc;
	
	public void EventToOuter(String vo_tp, String content) {};
	
	/**
	 * Category name read from the preference "fc_name". If that read throws, onCreate falls back
	 * to "경매". Later string comparisons on it assume it is not null.
	 */
	public String sp_fc;
	
	public LocationClient mLocationClient;
	
	@Override
	public void set_pager()
	{};
	
	/**
	 * Handles requests coming from a child fragment. The first argument selects the action and the
	 * second carries its payload.
	 */
	@Override
	public void Set_UI(String aty_cate, String parm01, String parm02) 
	{
		if (parm01.equals("rlty_cate"))
		{
			
		}

		// All three call kinds open the favourite dialog. The dialog gets this activity as
		// listener, the action kind, the payload and the current category preference.
		if (aty_cate.equals("phone_call")||aty_cate.equals("call_to_upso")||aty_cate.equals("call_to_me"))
		{
			CustomDialogFavorite fragment = new CustomDialogFavorite();
			fragment.mListener = this;
			fragment.jab_cate =aty_cate;
			fragment.info = parm01;
			fragment.fc = MyCtx.utils.Get_Pref("fc_name");
			// Uses the framework fragment manager, not the support manager that the pager and the
			// search panel use.
			fragment.show(getFragmentManager(),"");
						
		}
		else if (aty_cate.compareTo("do_saved_favorite") == 0)
		{

			// Returns the chosen payload and the action name to whichever activity started this
			// one. It is the same shape that onActivityResult forwards when a child screen reports
			// "do_saved_favorite".
			Intent data = new Intent();
			data.putExtra("parm01", parm01);
			data.putExtra("aty_cate", aty_cate);
			
			// The result is set before finishing, so the caller receives it in its own
			// onActivityResult.
			setResult(Activity.RESULT_OK, data);
			
			finish_in_multi();
			
		}
		else if (aty_cate.equals("reg_gen_rlty"))
		{
			// Registering an item needs a signed-in user, so it goes through DoPrivate rather than
			// starting RegRltyOne directly.
			DoPrivate(aty_cate, "물건 등록");
		}
		
	}

	/**
	 * Accepts a request from any thread and runs With_Position_Thread_inner on the thread that
	 * owns handler. The background thread does nothing except post the work back there.
	 */
	@Override
	public void With_Position(final String aty_cate_in, final String parm01_in, final String parm02_in, final String parm03_in
			,final int tab_position_in)
	{
		// The Runnable copies the final parameters into its own fields when it is constructed, and
		// the posted inner Runnable reads them later on the handler's thread.
		Thread thread_bg = new Thread(new Runnable(){
			public void run() {
				try
				{
				
					handler.post(new Runnable()
					{
						public void run() 
						{
							With_Position_Thread_inner(aty_cate, parm01, parm02, parm03, tab_position);
						}
					});
				}
				catch (Exception e)
				{
					// If posting fails, the failure is only logged and the request is dropped.
					Log.e("With_Position", "------ handler.post ------ "+e.toString());
				}
			}

			private String aty_cate = aty_cate_in ;
			private String parm01 = parm01_in;
			private String parm02 = parm02_in;
			private String parm03 = parm03_in;
			private int tab_position = tab_position_in;
			
		});
		thread_bg.start();
	}
	
	/**
	 * Created without an explicit Looper while the activity is being constructed, so it posts to
	 * the thread that created the activity.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Cleared to false when mHandler receives a message with what == 0. No other message value
	 * changes it.
	 */
	Boolean mFlag = false;
	
	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 0)
			{
				mFlag = false;
			}
		}
	};
	
	/**
	 * Runs on the handler's thread. Only the "badge_num" request is acted on: the badge number in
	 * parm02 is parsed as an int and drawn on the tab at tab_position. Parsing throws
	 * NumberFormatException for non-numeric text.
	 */
	public void With_Position_Thread_inner(String aty_cate, String parm01, String parm02, String parm03,
			int tab_position)
	{
		if (parm01.equals("badge_num"))
		{
			ActionBar t_bar = getActionBar();
		    ActionBar.Tab tab = t_bar.getTabAt(tab_position);
			
			TabUtils.updateTabBadge(tab, Integer.parseInt(parm02));
		}
	};
	
	

	@Override
	public void setOnCDSaveListener(String arg) 
	{
		
	}
	
	/**
	 * True when the category is one of the five trade categories tested in onCreate. The adapter
	 * then switches its page titles and SW_* flags to the trade layout, where positions 0, 1 and 2
	 * are sale, jeonse and monthly rent.
	 */
	public boolean jc_gen = false;

	@Override
	public boolean getloc_cnned() {
		return true;
	}

	/**
	 * Builds a query-string fragment from the location client's last known fix. For latitude 37.5
	 * and longitude 127.0 it returns "&gg_latitude=37.5&gg_longitude=127.0".
	 */
	@Override
	public String getLatLngHere() 
	{
		Location currentLocation = mLocationClient.getLastLocation();
		
		String latlng = "";
		
		latlng = "&gg_latitude="+ Double.toString(currentLocation.getLatitude());
		latlng = latlng + "&gg_longitude="+ Double.toString(currentLocation.getLongitude());
		
		return latlng;
	}

	/**
	 * Offers text-size choices for the web page. Button index 0 only dismisses the dialog, and any
	 * other index is passed to do_set as the size direction.
	 */
	@Override
	public void pop_dialog_setting()
	{

		CustomDialogFragment  cdf = CustomDialogFragment.getInstance();
		cdf.setContext(this);
		cdf.setIconImageResource(android.R.drawable.btn_star);
		cdf.setMessageText("글자 크기 조절");
		cdf.setButtonTextResource(android.R.string.ok);
		cdf.setOnClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				if (which == 0)
				{
					dialog.dismiss();
				}
				else
				{
					do_set(which);
				}
			}
		});

		// The dialog is shown only when no fragment with its tag is attached yet, so a second call
		// while it is open does not stack another copy.
		Fragment dialog = getSupportFragmentManager().findFragmentByTag(
		CustomDialogFragment.TAG);
		if (dialog == null) {
			cdf.show(getSupportFragmentManager(), CustomDialogFragment.TAG);
		}

		
	}
	
	/**
	 * Applies a text size to the web view of Fg_Wv_01, which holds the fragment the adapter built
	 * most recently, not necessarily the page on screen.
	 */
	public void do_set(int direction)
	{
		WebView wv1 = null;
		
		wv1 = Fg_Wv_01.get_wv1();
		
      	WebSettings webSettings = wv1.getSettings();
		// 1 maps to NORMAL, 2 to SMALLER and 3 to LARGER. Any other value leaves the text size
		// unchanged but is still stored below.
		if (direction == 2)
		{
			webSettings.setTextSize(TextSize.SMALLER);
		}
		else if (direction == 1)
		{
			webSettings.setTextSize(TextSize.NORMAL);
		}
		else if (direction == 3)
		{
			webSettings.setTextSize(TextSize.LARGER);
		}
		
		
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// commit() writes synchronously, so the stored size is on disk before the method returns.
		sp.edit().putInt("web_font_size", direction).commit();
		
	}
	
	
	/**
	 * Launch parameters, shared by reference with the adapter. Values written into it after the
	 * adapter is built, such as the "" defaults in onCreate, are therefore visible to getItem,
	 * getCount and getPageTitle.
	 */
	public Bundle bundle;
    @Override
    public void onSaveInstanceState(Bundle outState) 
    {
    	// call superclass to save any view hierarchy
    	super.onSaveInstanceState(outState);
     
    	// The key carries a trailing space, and onCreate reads it back with exactly the same
    	// spelling. Both must change together.
    	outState.putBundle("bundle ", bundle);
       
    	// The filter map travels through saved state inside a ParcelOne. If voRow_onc is null, the
    	// parcel is saved with whatever map ParcelOne starts with.
    	ParcelOne p = new ParcelOne();
    	
    	if (voRow_onc != null) p.map = (HashMap) voRow_onc.voHM;
    	
    	outState.putParcelable("p_test", p);
     
    }
    

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		
		super.onCreate(savedInstanceState);
		// Sets the enter transition before the layout is inflated.
		overridePendingTransition(R.anim.translate_left, R.anim.fade_out);
		setContentView(R.layout.mother_multi_frgm);

		MyCtx = (MyAppLib)getApplicationContext();
	    
    	// After a restart the Bundle and filter row come from saved state. On a fresh start they
    	// come from the launching intent.
    	if (savedInstanceState != null)
    	{
    		bundle =savedInstanceState.getBundle("bundle ");
    		
    		ParcelOne p = savedInstanceState.getParcelable("p_test");
    		
    		// The restored map is placed in a new VOComm, so voRow_onc is never null after a
    		// restore.
    		voRow_onc = new VOComm();
    		voRow_onc.voHM = p.map;
    				
    	}
    	else
    	{
			bundle = this.getIntent().getExtras();
    		
			Intent data =  this.getIntent();
			voRow_onc = new VOComm();
			
			// getSerializableExtra returns null when "myobj" is absent, leaving voRow_onc null
			// until from_Address_Condition_2 or the login result sets it.
			voRow_onc = (VOComm)data.getSerializableExtra("myobj");
    		
    	}
		
		// The Bundle must hold "job_cate", because nearly every branch below and in the adapter
		// calls equals on it.
		job_cate = bundle.getString("job_cate");
		
		String title = bundle.getString("title");
		
		// Create the adapter that will return a fragment for each section of the app.
		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager(), bundle);
		
		// Set up the action bar.
		actionBar = getActionBar();
		
	    // The three car job kinds show a single page, so they use standard navigation without
	    // tabs. Every other job uses tabs.
	    if (job_cate.equals("m_w_car")||job_cate.equals("m_w_car_cate")||job_cate.equals("on_btn_ac_this_car"))
		{
	    	actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		}
	    else
	    {
	    	actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	    }
		

	    actionBar.setDisplayHomeAsUpEnabled(true);
	    
		SharedPreferences sp_temp = null;

		// If reading the category preference throws, preference "fc" is reset to 0 and the
		// category falls back to "경매".
		try
		{
			sp_fc = MyCtx.utils.Get_Pref("fc_name");
		}
		catch(Exception e)
		{
			sp_temp = PreferenceManager.getDefaultSharedPreferences(this);
			sp_temp.edit().putInt("fc", 0).commit();
			sp_fc = "경매";
		}
		
		if (sp_fc.equals("매매"))
		{
			 jc_gen = true;
		}
		else if (sp_fc.equals("전세"))
		{
			 jc_gen = true;
		}
		else if (sp_fc.equals("월세"))
		{
			 jc_gen = true;
		}
		else if (sp_fc.equals("전·월세"))
		{
			 jc_gen = true;
		}
		else if (sp_fc.equals("매·전·월"))
		{
			 jc_gen = true;
		}
		
		// Missing values become "" so that the compareTo calls here and in the adapter do not meet
		// null.
		if (bundle.getString("rltyct_from_simple") == null)
		{
			bundle.putString("rltyct_from_simple", "");
		}
		

		// When a usage category was chosen by button, the simple category is cleared or kept
		// depending on the current category, and the result changes both the title and the page
		// count.
		if (bundle.getString("btn_selected_rlty_cate") == null)
		{
			bundle.putString("btn_selected_rlty_cate", "");
		}
		else
		{
			// "실거래가" keeps the simple category unchanged.
			if (sp_fc.equals("실거래가"))
			{
			}
			else if (sp_fc.equals("매·경·예·공000"))
			{

				if ((MyCtx.utils.Get_Pref("SET_FC_BUN").equals("Y"))||(MyCtx.utils.Get_Pref("SET_FC_EXPERT").equals("Y")))
				{
					bundle.putString("rltyct_from_simple", "");
				}
				
			}
			else
			{
				
				// The simple category is kept only for "경매" or a car job. For every other category
				// it is cleared, which gives the full tab set in getCount.
				if ((sp_fc.compareTo("경매") == 0) ||  (job_cate.compareTo("m_w_car") == 0) ||
						(job_cate.compareTo("m_w_car_cate") == 0) || (job_cate.compareTo("on_btn_ac_this_car") == 0))
				{
				}
				else
				{
					bundle.putString("rltyct_from_simple", "");		
				}
			}
		}
		
		// An explicit title from the Bundle wins. Otherwise the title is chosen by job kind, and a
		// job kind not listed leaves it empty.
		String t_h = "";
		if (title != null)
		{
			t_h = title;
		}
		else if (job_cate.equals("app_map_4_bound"))
		{
			t_h = "목록보기";
		}
		else if  (job_cate.equals("m_w_around_point"))
	    {
	    	// When "ac_d_cate" is "sc", the title comes from preference "ac_p01". Otherwise it is
	    	// the Bundle's "name" with "역" appended.
	    	if (MyCtx.utils.Get_Pref("ac_d_cate").equals("sc"))
	    	{
	    		t_h = MyCtx.utils.Get_Pref("ac_p01");
	    	}
	    	else
	    	{
	    		t_h = bundle.getString("name")+"역";
	    	}
	    	
	    	if (MyCtx.utils.UTitle().equals("실거래가"))
	    	{
	    		t_h = t_h +" - 실거래가";
	    	}
	    }
	    else if (job_cate.equals("m_w_car") ||job_cate.equals("m_w_car_cate")||job_cate.equals("on_btn_ac_this_car"))
	    	{
	    		t_h = "자동차";
	    	}
		else if (job_cate.equals("m_w_concern"))
	    {
			t_h = "관심물건";
	    }
		else if  (job_cate.equals("m_w_recent"))
	    {
			t_h = "최근 본 물건";
	    }
	    else if (job_cate.equals("sise_list_address"))
	    {
	    	t_h = "실거래가" +" - "+bundle.getString("umd");
	    }	    

		// A non-empty simple category is appended to the title. For a title "자동차" and simple
		// category "X", the bar shows "자동차 - X".
		if (bundle.getString("rltyct_from_simple").compareTo("") != 0)
		{
			actionBar.setTitle(t_h +" - "+bundle.getString("rltyct_from_simple"));
		}
		else
		{
			actionBar.setTitle(t_h);
		}

	    
	    actionBar.setDisplayHomeAsUpEnabled(false);
	    
	    actionBar.setDisplayHomeAsUpEnabled(true);
	    
	    // Tapping the action bar title closes this screen.
	    int actionBarTitleId = getResources().getIdentifier("action_bar_title", "id", "android");
	    
	    // The title view is looked up by its framework resource name and gets a listener only if
	    // such a view exists.
	    if (findViewById(actionBarTitleId) != null)
	    findViewById(actionBarTitleId).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				finish_in_multi();
				
			}
		});


		// Set up the ViewPager, attaching the adapter and setting up a listener that keeps track
		// of which page is currently selected.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		// The offscreen limit equals the page count, so every page's fragment is built and kept
		// while the adapter is attached. getItem therefore runs for each position, and Fg_Wv_01
		// ends up holding the last one built.
		mViewPager.setOffscreenPageLimit(mAppSectionsPagerAdapter.getCount());
		
		// Keeps the tab selection in step with swipes and records the current page, which
		// onKeyDown uses to reach that page's fragment.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// When swiping between different app sections, select the corresponding tab.
				// We can also use ActionBar.Tab#select() to do this if we have a reference to the
				// Tab.
				actionBar.setSelectedNavigationItem(position);
				
				// Only this listener updates the index, so it starts at 0 until a page change is
				// reported.
				mSelectedPageIndex = position;
				
			}
		});
	

		
		// For each of the sections in the app, add a tab to the action bar.
		for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
			// Create a tab with a custom view titled by the adapter.
			// Also specify this Activity object, which implements the TabListener interface, as the
			// listener for when this tab is selected.
			actionBar.addTab(
			        actionBar.newTab().setCustomView(TabUtils.renderTabView(this, mAppSectionsPagerAdapter.getCount(),
			                mAppSectionsPagerAdapter.getPageTitle(i).toString(), R.drawable.tab_orange, 0))
			                .setTabListener(this));
			
		}
		
		// Select the starting page for the current category.
		if (sp_fc.equals("경매"))
		{
			// The starting page follows the category: auction-type and sale categories open at 0,
			// jeonse-type at 1, monthly-type at 2. Categories with no branch here stay on page 0.
			mViewPager.setCurrentItem(0);;
		}
		else if (sp_fc.equals("예정"))
		{
			mViewPager.setCurrentItem(1);;
		}
		else if (sp_fc.equals("공매"))
		{
			mViewPager.setCurrentItem(2);;
		}
		else if (sp_fc.equals("매매"))
		{
			mViewPager.setCurrentItem(0);;
		}
		else if (sp_fc.equals("전세"))
		{
			mViewPager.setCurrentItem(1);;
		}
		else if (sp_fc.equals("월세"))
		{
			mViewPager.setCurrentItem(2);;
		}
		else if (sp_fc.equals("전·월세"))
		{
			mViewPager.setCurrentItem(2);;
		}
		else if (sp_fc.equals("매·전·월"))
		{
			// For the combined trade category the first preference set to "Y", in the order all,
			// sale, jeonse, monthly, picks the page. With none set, the pager stays where it is.
			if (MyCtx.utils.Get_Pref("SET_TRADE_TYPE_ALL").equals("Y"))
			{
				mViewPager.setCurrentItem(0);;
			}
			else if (MyCtx.utils.Get_Pref("SET_SALE").equals("Y"))
			{
				mViewPager.setCurrentItem(0);;
			}
			else if (MyCtx.utils.Get_Pref("SET_JUNSE").equals("Y"))
			{
				mViewPager.setCurrentItem(1);;
			}
			else if (MyCtx.utils.Get_Pref("SET_WOLSE").equals("Y"))
			{
				mViewPager.setCurrentItem(2);;
			}
		}
		
	}
	
    @Override
    public void onTabReselected(Tab tab, FragmentTransaction fragmentTransaction) {
    }
    
    
	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction fragmentTransaction)
	{
		((TextView)tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(Color.parseColor("#666666"));
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction fragmentTransaction)
	{
		// When the given tab is selected, switch to the corresponding page in
		// the ViewPager.
		mViewPager.setCurrentItem(tab.getPosition());
		
		((TextView)tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(Color.parseColor("#00c767"));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu1)
	{
		// Test builds, identified by preference "TorR", get the test menu added before the regular
		// menu. The regular menu is added in every case.
		if (MyCtx.utils.Get_Pref("TorR").compareTo("test") == 0 || MyCtx.utils.Get_Pref("TorR").compareTo("t.k000") == 0)
		{
			getMenuInflater().inflate(R.menu.main_menu_test, menu1);
		}
		
		getMenuInflater().inflate(R.menu.main_menu, menu1);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The up button, the search item and the more item are consumed here. Any other item goes
		// to the superclass.
		if (item.getItemId() == android.R.id.home)
		{
			finish_in_multi();
			return true;
		}
		else if (item.getItemId() == R.id.a_Srch)
		{
			// Opens the sliding search panel rather than a new screen.
			onClick_goToPage("on_bar_etc");
			return true;
		}
		else if (item.getItemId() == R.id.a_More)
		{
			// Goes through the login check first, then DoJob opens the site map screen.
			DoPrivate("a_More", "");
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}

	// Since this is an object collection, use a FragmentStatePagerAdapter,
	// and NOT a FragmentPagerAdapter.
	public class AppSectionsPagerAdapter extends FragmentStatePagerAdapter
	{
		/**
		 * The activity's Bundle, passed in by reference, so later writes to it are visible here.
		 */
		Bundle bundle;
		
		public AppSectionsPagerAdapter(FragmentManager fm, Bundle bundle)
		{
			super(fm);
			this.bundle = bundle;
		}

		/**
		 * Filter map rebuilt by init_01 on every getItem call. The fragment for each page receives
		 * this object itself, not a copy.
		 */
		VOComm voRow_in_adapter ;
		
		/**
		 * Builds a new filter map from the Bundle. Absent doubles become "0.0" because getDouble
		 * defaults to 0, and absent strings are stored as null.
		 */
		public void init_01()
		{
			voRow_in_adapter = new VOComm();
			voRow_in_adapter.voHM.put("MAIN_CATE", "mobile");
			voRow_in_adapter.voHM.put("SUB_CATE", bundle.getString("job_cate"));
			voRow_in_adapter.voHM.put("job_cate", bundle.getString("job_cate"));
			
			voRow_in_adapter.voHM.put("rltyct_from_simple", bundle.getString("rltyct_from_simple"));
			voRow_in_adapter.voHM.put("btn_selected_rlty_cate", bundle.getString("btn_selected_rlty_cate"));

			// The three optional keys are added only when present, so fragments see them missing
			// rather than null.
			if (bundle.getString("main_usage") != null)
			{
				voRow_in_adapter.voHM.put("main_usage", bundle.getString("main_usage"));
			}

			if (bundle.getString("search_tp") != null)
			{
				voRow_in_adapter.voHM.put("search_tp", bundle.getString("search_tp"));
			}
			
			if (bundle.getString("sub_usage") != null)
			{
				voRow_in_adapter.voHM.put("sub_usage", bundle.getString("sub_usage"));
			}
			
			voRow_in_adapter.voHM.put("left",String.valueOf(bundle.getDouble("left")));
			voRow_in_adapter.voHM.put("bottom",String.valueOf(bundle.getDouble("bottom")));
			
			voRow_in_adapter.voHM.put("right",String.valueOf(bundle.getDouble("right")));
			voRow_in_adapter.voHM.put("top",String.valueOf(bundle.getDouble("top")));
			
			voRow_in_adapter.voHM.put("lat",String.valueOf(bundle.getDouble("lat")));
			voRow_in_adapter.voHM.put("lng",String.valueOf(bundle.getDouble("lng")));
			
			voRow_in_adapter.voHM.put("sido", bundle.getString("sido"));
			voRow_in_adapter.voHM.put("sgg",bundle.getString("sgg"));
			voRow_in_adapter.voHM.put("umd",bundle.getString("umd"));

			// After a search, the stored row from the panel overrides the Bundle. Its button
			// category applies only when non-empty, while the four price bounds are copied even
			// when absent or empty.
			if (JustReturnedFromSrchOption == true)
			{
				if (!vR_f_o.voHM.get("btn_selected_rlty_cate").equals(""))
				{
					voRow_in_adapter.voHM.put("btn_selected_rlty_cate", vR_f_o.voHM.get("btn_selected_rlty_cate"));
				}
				
				voRow_in_adapter.voHM.put("deposit_min",vR_f_o.voHM.get("deposit_min"));
				voRow_in_adapter.voHM.put("deposit_max",vR_f_o.voHM.get("deposit_max"));
				voRow_in_adapter.voHM.put("rent_min",vR_f_o.voHM.get("rent_min"));
				voRow_in_adapter.voHM.put("rent_max",vR_f_o.voHM.get("rent_max"));
			}
				
		}
		
		/**
		 * Set by from_Address_Condition_2. init_01 reads from it only btn_selected_rlty_cate and
		 * the deposit and rent bounds.
		 */
		VOComm vR_f_o;
		
		public void setVOCommInAdaper(VOComm vR_f_o)
		{
			this.vR_f_o= vR_f_o;
		}
		
		/**
		 * Puts "0" under nine category flags so the fragment sees them as off. Get_Fg_2 then
		 * switches on the one flag for its page.
		 */
		public void initVR(VOComm voRow_VR)
		{
			voRow_VR.voHM.put("SET_FC_KYG", "0");
			voRow_VR.voHM.put("SET_FC_PRE", "0");
			voRow_VR.voHM.put("SET_FC_GNG", "0");
			voRow_VR.voHM.put("SET_FC_BUN", "0");
			voRow_VR.voHM.put("SET_FC_SALE", "0");
			voRow_VR.voHM.put("SET_FC_JUNSE", "0");
			voRow_VR.voHM.put("SET_FC_WOLSE", "0");
			voRow_VR.voHM.put("SET_FC_SISE_APT", "0");
			voRow_VR.voHM.put("SET_FC_SISE_BILLA", "0");
		}

		/**
		 * Shortcut for Get_Fg_2 with kind 1, which always builds a web-view fragment.
		 */
		public Fragment Get_Fg(String fc_name, int position)
		{
			return Get_Fg_2(fc_name, position, 1);
		}
		
		/**
		 * Builds one page from the current filter map with one category flag set to "1" and the
		 * page index recorded. For example, ("SET_FC_PRE", 1, 2) gives a Volley fragment whose map
		 * has SET_FC_PRE "1", the other reset flags "0" and tab_position "1".
		 */
		public Fragment Get_Fg_2(String fc_name, int position, int fg_tp)
		{
			VOComm voRow_each = new VOComm();
			
			// The new VOComm is replaced by the adapter's map itself, so the flags written below
			// land in voRow_in_adapter.
			voRow_each = voRow_in_adapter;
			
			initVR(voRow_each);
			
			voRow_each.voHM.put(fc_name, "1");
			
			voRow_each.voHM.put("tab_position", Integer.toString(position));
			
			Fragment fragment;

			// Kind 2 builds the Volley list fragment for bounded map searches. Any other kind
			// builds a web-view fragment and stores it in Fg_Wv_01.
			if (fg_tp == 2)
			{
				fragment = F_Volley_Any.newInstance("app_map_4_bound", voRow_each);
			}
			else
			{
				Fg_Wv_01 = F_WebViewinActivity.newInstance(bundle.getString("job_cate"));
				Fg_Wv_01.setVoRow(voRow_each);
				fragment = Fg_Wv_01;
			}

			return fragment;
		}
		
		/**
		 * The branch order here must match getCount and getPageTitle. Concern and recent lists
		 * come first, then "매·경·예·공", then "실거래가", and finally the auction or trade layout, which
		 * also covers car jobs.
		 */
		@Override
		public Fragment getItem(int position)
		{
			// Starts every page from a freshly built map, so flags written for one page do not
			// carry over to the next.
			init_01();
			boolean is_car = (job_cate.equals("m_w_car"))||(job_cate.equals("m_w_car_cate"))||(job_cate.equals("on_btn_ac_this_car"));
			
		    Fragment fragment ;

			// Concern and recent lists use web-view fragments whose "from_wh" and fragment name
			// add a suffix per position: _kyg, _pre, _gng and _gen for positions 0 to 3. getCount
			// gives these jobs four pages.
			if ((job_cate.equals("m_w_concern")) || (job_cate.equals("m_w_recent")))
			{
				
				VOComm voRow_kyg = new VOComm();
				
				voRow_kyg = voRow_in_adapter;
				
				voRow_kyg.voHM.put("tab_position", Integer.toString(position));
				
				int p_order = 0;
				if (position == p_order)
				{
					voRow_kyg.voHM.put("from_wh", job_cate + "_kyg");
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate + "_kyg");
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}
				else if (position == p_order+1)
				{
					voRow_kyg.voHM.put("from_wh", job_cate+ "_pre");
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate+ "_pre");
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}
				else if (position == p_order+2)
				{
					voRow_kyg.voHM.put("from_wh", job_cate + "_gng");
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate + "_gng");
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}
				else if (position == p_order+3)
				{
					voRow_kyg.voHM.put("from_wh", job_cate + "_gen");
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate + "_gen");
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}
				
				else if (position == p_order+4) 
				{
					voRow_kyg.voHM.put("from_wh", job_cate);
									
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate);
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}				
				else if (position == 10000)
				{
					//launchpad
					fragment = new LaunchpadSectionFragment();
				} 
				else
				{
					fragment = new DummySectionFragment();
					Bundle args = new Bundle();
					args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
					fragment.setArguments(args);
				}
			}
			else if (!is_car && sp_fc.equals("매·경·예·공"))
			{
				
				// With "SET_FC_ALL" set to "Y" or unset, the fixed order is KYG, PRE, GNG, SJW,
				// SJW_4_GET, BUN and EXPERT for positions 0 to 6, matching the seven pages
				// getCount reports.
				if ((MyCtx.utils.Get_Pref("SET_FC_ALL").equals("Y"))||(MyCtx.utils.Get_Pref("SET_FC_ALL").equals("")))
				{
					

					int p_order = 0;
					if (position == p_order)
					{
						fragment = Get_Fg_2("SET_FC_KYG", position,2);
					}
					else if (position == p_order+1)
					{
						fragment = Get_Fg_2("SET_FC_PRE",position,2);
					}
					else if (position == p_order+2)
					{
						fragment = Get_Fg_2("SET_FC_GNG",position,2);
					}
					else if (position == p_order+3)
					{
						fragment = Get_Fg_2("SET_FC_SJW",position,2);
					}
					else if (position == p_order+4)
					{
						fragment = Get_Fg_2("SET_FC_SJW_4_GET",position,2);
						
					}
					else if (position == p_order+5)
					{
						
						fragment = Get_Fg_2("SET_FC_BUN",position,2);
						
					}
					else if (position == p_order+6)
					{
						fragment = Get_Fg_2("SET_FC_EXPERT",position,2);
					}
					else if (position == p_order+7)
					{
						fragment = Get_Fg_2("SET_FC_WOLSE",position,2);
					}
					else
					{
						fragment = new DummySectionFragment();
						Bundle args = new Bundle();
						args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
						fragment.setArguments(args);
					}
				}
				else
				{
					// Only the selected categories get a tab, in this order.
					int p_order = 0;
					if (MyCtx.utils.Get_Pref("SET_FC_KYG").equals("Y"))
					{
						if (position == p_order)
						{
							return Get_Fg_2("SET_FC_KYG", position, 2);
						}
						p_order++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_PRE").equals("Y"))
					{
						if (position == p_order)
						{
							return Get_Fg_2("SET_FC_PRE", position, 2);
						}
						p_order++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_GNG").equals("Y"))
					{
						if (position == p_order)
						{
							return Get_Fg_2("SET_FC_GNG", position, 2);
						}
						p_order++;
					}
					
					// A sale category takes two consecutive tabs, the sale list and then the
					// SJW_4_GET list. getCount adds 2 for it and getPageTitle names the two tabs
					// in the same order.
					if (MyCtx.utils.Get_Pref("SET_FC_SALE").equals("Y"))
					{
						if (position == p_order)
						{
							return Get_Fg_2("SET_FC_SALE", position, 2);
						}
						p_order++;
						
						if (position == p_order)
						{
							return Get_Fg_2("SET_FC_SJW_4_GET", position, 2);
						}
						p_order++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_JUNSE").equals("Y"))
					{
						if (position == p_order)
						{
							return Get_Fg_2("SET_FC_JUNSE", position, 2);
						}
						p_order++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_WOLSE").equals("Y"))
					{
						if (position == p_order)
						{
							return Get_Fg_2("SET_FC_WOLSE", position, 2);
						}
						p_order++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_BUN").equals("Y"))
					{
						if (position == p_order)
						{
							return Get_Fg_2("SET_FC_BUN", position, 2);
						}
						p_order++;
					}
					
					// The broker page, keyed by SET_FC_EXPERT, always comes after the enabled
					// categories.
					if (position == p_order)
					{
						fragment = Get_Fg_2("SET_FC_EXPERT",position,2);
					}
					else
					{
						fragment = new DummySectionFragment();
						Bundle args = new Bundle();
						args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
						fragment.setArguments(args);
					}
				}
			}
			else if (!is_car && sp_fc.equals("실거래가"))
			{
				// With a simple category chosen there are two pages. Page 0 shows the first
				// enabled of APT, BILLA, OTEL and BRGT, falling back to EXPERT, and page 1 is
				// EXPERT.
				if (bundle.getString("rltyct_from_simple").compareTo("") != 0)
				{
					int p_order = 0;
					if (position == p_order)
					{
						if (MyCtx.utils.Get_Pref("SET_SISE_APT").equals("Y"))
						{
							fragment = Get_Fg_2("SET_SISE_APT",position,2);
						}
						else if (MyCtx.utils.Get_Pref("SET_SISE_BILLA").equals("Y"))
						{
							fragment = Get_Fg_2("SET_SISE_BILLA",position,2);
						}
						else if (MyCtx.utils.Get_Pref("SET_SISE_OTEL").equals("Y"))
						{
							fragment = Get_Fg_2("SET_SISE_OTEL",position,2);
						}
						else if (MyCtx.utils.Get_Pref("SET_SISE_BRGT").equals("Y"))
						{
							fragment = Get_Fg_2("SET_SISE_BRGT",position,2);
						}
						else
						{
							fragment = Get_Fg_2("SET_FC_EXPERT",position,2);
						}
					}
					else if (position == p_order+1)
					{
						fragment = Get_Fg_2("SET_FC_EXPERT",position,2);
					}
					else
					{
						fragment = new DummySectionFragment();
						Bundle args = new Bundle();
						args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
						fragment.setArguments(args);
					}
				}
				else
				{
					// Without a simple category, five fixed pages: APT, BILLA, OTEL, BRGT and
					// EXPERT.
					int p_order = 0;
					if (position == p_order)
					{
						fragment = Get_Fg_2("SET_SISE_APT", position, 2);
					}
					else if (position == p_order+1)
					{
						fragment = Get_Fg_2("SET_SISE_BILLA",position,2);
					}
					else if (position == p_order+2)
					{
						fragment = Get_Fg_2("SET_SISE_OTEL",position,2);
					}
					else if (position == p_order+3)
					{
						fragment = Get_Fg_2("SET_SISE_BRGT",position,2);
					}
					else if (position == p_order+4)
					{
						fragment = Get_Fg_2("SET_FC_EXPERT",position,2);
					}
					else
					{
						fragment = new DummySectionFragment();
						Bundle args = new Bundle();
						args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
						fragment.setArguments(args);
					}
				}
			}
			else if (!is_car && sp_fc.equals("실거래가"))
			{
				VOComm voRow_kyg = new VOComm();
				
				voRow_kyg = voRow_in_adapter;
				
				voRow_kyg.voHM.put("tab_position", Integer.toString(position));
				
				voRow_kyg.voHM.put("SW_KYUNG_ING", "0");
				voRow_kyg.voHM.put("SW_PRE", "0");
				voRow_kyg.voHM.put("SW_GONG", "0");
				voRow_kyg.voHM.put("SW_SALE", jc_gen ?  "1":"0");
				voRow_kyg.voHM.put("SW_JUN", "0");
				voRow_kyg.voHM.put("SW_WOL", "0");
				
				Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate);
				
				int p_order = 0;
				if (position == p_order)
				{
					voRow_kyg.voHM.put("SET_SISE_APT", "1");					
					
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}
				else if (position == p_order+1)
				{
					voRow_kyg.voHM.put("SET_SISE_BILLA", "1");					
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate);
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}
				else if (position == p_order+2)
				{
					voRow_kyg.voHM.put("SET_SISE_OTEL", "1");					
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate);
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}
				else if (position == p_order+3)
				{
					voRow_kyg.voHM.put("SET_SISE_BRGT", "1");					
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate);
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}
				else if (position == p_order+4)
				{
					voRow_kyg.voHM.put("SET_FC_EXPERT", "1");					
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate);
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}

				else
				{
					fragment = new DummySectionFragment();
					Bundle args = new Bundle();
					args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
					fragment.setArguments(args);
				}
			}
			else
			{
				
				// Auction or trade layout, also used by car jobs. Each of the four positions sets
				// the SW_* switches its web page reads, and jc_gen flips each position from the
				// auction meaning to the trade meaning.
				VOComm voRow_kyg = new VOComm();
				
				voRow_kyg = voRow_in_adapter;
				
				voRow_kyg.voHM.put("tab_position", Integer.toString(position));
				
				int p_order = 0;
				if (position == p_order)
				{
					// Page 0 shows ongoing auctions, except for the car-this job and trade
					// categories. Sale is switched on when jc_gen is true.
					if (job_cate.equals("on_btn_ac_this_car") || jc_gen)
					{
						voRow_kyg.voHM.put("SW_KYUNG_ING", "0");	
					}
					else
					{
						voRow_kyg.voHM.put("SW_KYUNG_ING", "1");	
					}
					voRow_kyg.voHM.put("SW_PRE", "0");
					voRow_kyg.voHM.put("SW_GONG", "0");
					voRow_kyg.voHM.put("SW_SALE",  jc_gen ? "1":"0");
					voRow_kyg.voHM.put("SW_JUN", "0");
					voRow_kyg.voHM.put("SW_WOL", "0");

					// Non-car jobs in "실거래가" are handled by the branch above, so this check
					// matters only for car jobs.
					if (sp_fc.equals("실거래가"))
					{	
						voRow_kyg.voHM.put("SET_SISE_APT", "1");	
					}
					
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate);
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}
				else if (position == p_order+1)
				{
					// Page 1 shows pre-auction items for auction categories and jeonse for trade
					// categories.
					voRow_kyg.voHM.put("SW_KYUNG_ING", "0");
					if (job_cate.equals("on_btn_ac_this_car") || jc_gen)
					{
						voRow_kyg.voHM.put("SW_PRE", "0");
					}
					else
					{
						voRow_kyg.voHM.put("SW_PRE", jc_gen?"0":"1");
					}
					voRow_kyg.voHM.put("SW_GONG", "0");
					voRow_kyg.voHM.put("SW_SALE", "0");
					voRow_kyg.voHM.put("SW_JUN", jc_gen?"1":"0");
					voRow_kyg.voHM.put("SW_WOL", "0");
	
					
					if (sp_fc.equals("실거래가"))
					{	
						voRow_kyg.voHM.put("SET_SISE_BILLA", "1");	
					}
					
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate);
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}
				else if (position == p_order+2)
				{
					// Page 2 shows public sales for auction categories and monthly rents for trade
					// categories.
					voRow_kyg.voHM.put("SW_KYUNG_ING", "0");
					voRow_kyg.voHM.put("SW_PRE", "0");
					voRow_kyg.voHM.put("SW_GONG", jc_gen?"0":"1");
					voRow_kyg.voHM.put("SW_SALE", "0");
					voRow_kyg.voHM.put("SW_JUN", "0");
					voRow_kyg.voHM.put("SW_WOL", jc_gen?"1":"0");
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate);
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}				
				else if (position == p_order+3)
				{
					// Page 3 shows ongoing auctions for trade categories and the SJW list for the
					// others.
					voRow_kyg.voHM.put("SW_KYUNG_ING", jc_gen?"1":"0");
					voRow_kyg.voHM.put("SW_PRE", "0");
					voRow_kyg.voHM.put("SW_GONG", "0");
					voRow_kyg.voHM.put("SET_FC_SJW", jc_gen?"0":"1");
					voRow_kyg.voHM.put("SW_SALE", "0");
					voRow_kyg.voHM.put("SW_JUN", "0");
					voRow_kyg.voHM.put("SW_WOL", "0");
					
					Fg_Wv_01 = F_WebViewinActivity.newInstance(job_cate);
					Fg_Wv_01.setVoRow(voRow_kyg);
					fragment = Fg_Wv_01;
				}				
				else if (position == 10000)
				{
					//launchpad
					fragment = new LaunchpadSectionFragment();
				} 
				else
				{
					fragment = new DummySectionFragment();
					Bundle args = new Bundle();
					args.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
					fragment.setArguments(args);
				}
			}
			
			
			return fragment;
		}

		@Override
		public int getCount() 
		{
			
			int count_now =0;
			
			// Car jobs have one page and concern or recent lists have four. "실거래가" has 2 or 5
			// pages depending on the simple category.
			if ((job_cate.equals("m_w_car"))||(job_cate.equals("m_w_car_cate"))||(job_cate.equals("on_btn_ac_this_car")))
	    	{
				count_now = 1;
	    	}
			else if ((job_cate.equals("m_w_concern")) || (job_cate.equals("m_w_recent")))
    		{
    			count_now = 4;
    		}
			else if (sp_fc.equals("실거래가"))
			{
				if (bundle.getString("rltyct_from_simple").compareTo("") != 0)
				{
					count_now = 2;
				}
				else
				{
					count_now = 5;
				}
			}
			else if (sp_fc.equals("매·경·예·공"))
			{
				// Starts from 0 and counts the enabled categories, with sale counted twice for its
				// two tabs, or uses 6 when all are selected.
				count_now = 0;
				
				if ((MyCtx.utils.Get_Pref("SET_FC_ALL").equals("Y"))||(MyCtx.utils.Get_Pref("SET_FC_ALL").equals("")))
				{
					count_now = 6;
				}
				else
				{
					
					if (MyCtx.utils.Get_Pref("SET_FC_SALE").equals("Y"))
					{
						count_now++;
						count_now++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_JUNSE").equals("Y"))
					{
						count_now++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_WOLSE").equals("Y"))
					{
						count_now++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_BUN").equals("Y"))
					{
						count_now++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_KYG").equals("Y"))
					{
						count_now++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_PRE").equals("Y"))
					{
						count_now++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_GNG").equals("Y"))
					{
						count_now++;
					}
					
				}
				
				// one more tab for the broker list
				count_now ++;
				
			}
			else
			{
				// Other categories get four pages. The exception is "경매" with a simple category
				// chosen, which gets only one.
				if (!sp_fc.equals("경매") || bundle.getString("rltyct_from_simple").compareTo("") == 0)
				{
					count_now = 4;
				}
				else
				{
					count_now = 1;
				}
			}
			
			return count_now;
			
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			
			String sec_name = "";
			
			// Each branch names the tabs in the same order getItem builds them, so a tab label
			// always matches the page under it.
			if ((job_cate.equals("m_w_car"))||(job_cate.equals("m_w_car_cate"))||(job_cate.equals("on_btn_ac_this_car")))
	    	{
				sec_name = "자동차";
				
				// Car jobs append the simple category. For example "자동차 - X" when the simple
				// category is "X".
				if (bundle.getString("rltyct_from_simple").compareTo("") != 0)
				{
					sec_name = sec_name + " - "+bundle.getString("rltyct_from_simple");
				}
	    	}
			else if ((job_cate.equals("m_w_concern")) || (job_cate.equals("m_w_recent")))
    		{
    			int p_order = 0;
    			if (position == p_order)
    			{
    				sec_name = "경매";
    			}
    			else if (position == p_order+1)
    			{
    				sec_name = "예정";
    			}
    			else if (position == p_order+2)
    			{
    				sec_name = "공매";
    			}
    			else if (position == p_order+3)
    			{
    				sec_name = "매물";
    			}
    		}
			else if (sp_fc.equals("실거래가"))
			{
				if (bundle.getString("rltyct_from_simple").compareTo("") != 0)
				{
					int p_order = 0;
					if (position == p_order)
					{
						sec_name = bundle.getString("rltyct_from_simple");
					}
					else if (position == p_order+1)
					{
						sec_name = "중개사";
					}
				}
				else
				{
					int p_order = 0;
					if (position == p_order)
					{
						sec_name = "아파트";
					}
					else if (position == p_order+1)
					{
						sec_name = "다세대/빌라";
					}
					else if (position == p_order+2)
					{
						sec_name = "오피스텔";
					}
					else if (position == p_order+3)
					{
						sec_name = "분양/입주권";
					}
					else if (position == p_order+4)
					{
						sec_name = "중개사";
					}

				}
			}
			else if (sp_fc.equals("매·경·예·공"))
			{
				
				if ((MyCtx.utils.Get_Pref("SET_FC_ALL").equals("Y"))||(MyCtx.utils.Get_Pref("SET_FC_ALL").equals("")))
				{
					int p_order = 0;
					if (position == p_order)
					{
						sec_name = "경매";
					}
					else if (position == p_order+1)
					{
						sec_name = "예정";
					}
					else if (position == p_order+2)
					{
						sec_name = "공매";
					}
					else if (position == p_order+3)
					{
						sec_name = "팝니다";
					}
					else if (position == p_order+4)
					{
						sec_name = "구합니다";
					}
					else if (position == p_order+5)
					{
						sec_name = "분양";
					}
					else if (position == p_order+6)
					{
						sec_name = "중개사";
					}
					else
					{
						// Positions past the broker tab fall back to "경매".
						sec_name = "경매";
					}
				}
				else
				{
					// Titles follow the same order as the tabs built in getItem().
					int p_order = 0;
					if (MyCtx.utils.Get_Pref("SET_FC_KYG").equals("Y"))
					{
						if (position == p_order)
						{
							sec_name = "경매";
						}
						p_order++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_PRE").equals("Y"))
					{
						if (position == p_order)
						{
							sec_name = "예정";
						}
						p_order++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_GNG").equals("Y"))
					{
						if (position == p_order)
						{
							sec_name = "공매";
						}
						p_order++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_SALE").equals("Y"))
					{
						if (position == p_order)
						{
							sec_name = "팝니다";
						}
						p_order++;
						
						if (position == p_order)
						{
							sec_name = "구합니다";
						}
						p_order++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_JUNSE").equals("Y"))
					{
						if (position == p_order)
						{
							sec_name = "전세";
						}
						p_order++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_WOLSE").equals("Y"))
					{
						if (position == p_order)
						{
							sec_name = "월세";
						}
						p_order++;
					}
					
					if (MyCtx.utils.Get_Pref("SET_FC_BUN").equals("Y"))
					{
						if (position == p_order)
						{
							sec_name = "분양";
						}
						p_order++;
					}
					
					if (position == p_order)
					{
						sec_name = "중개사";
					}
				}
			}
			else if (jc_gen)
			{
				int p_order = 0;
				if (position == p_order)
				{
					sec_name = "매매";
				}
				else if (position == p_order+1)
				{
					sec_name = "전세";
				}
				else if (position == p_order+2)
				{
					sec_name = "월세";
				}
				else
				{
					sec_name = "경매";
				}
			}
			else
			{
				int p_order = 0;
				if (position == p_order)
				{
					sec_name = "경매";
				}
				else if (position == p_order+1)
				{
					sec_name = "예정";
				}
				else if (position == p_order+2)
				{
					sec_name = "공매";
				}
				else if (position == p_order+3)
				{
					sec_name = "매물";
				}
				else
				{
					// Positions past 3 are labelled "기타". getCount never reports more than four
					// pages for this layout.
					sec_name = "기타"; 
				}
			}
            return sec_name;
		}
	}

	/**
	 * A fragment that shows the launchpad layout.
	 */
	public static class LaunchpadSectionFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_section_launchpad, container, false);

			return rootView;
		}
	}

	/**
	 * A dummy fragment representing a section of the app, but that simply displays dummy text.
	 */
	public static class DummySectionFragment extends Fragment {

		public static final String ARG_SECTION_NUMBER = "section_number";

		public DummySectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// Shows the section number that getItem put in the arguments, which is position + 1.
			// Position 7 shows 8.
			View rootView = inflater.inflate(R.layout.fragment_section_dummy, container, false);
			Bundle args = getArguments();
			((TextView) rootView.findViewById(android.R.id.text1)).setText(
					getString(R.string.dummy_section_text, args.getInt(ARG_SECTION_NUMBER)));
			return rootView;
		}
	}

	
	AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	
	ViewPager mViewPager;
	
	public ActionBar actionBar;
	
	/**
	 * Copies the trade switches and room-count settings into voRow_onc. Price bounds are copied
	 * only when set, leaving the key untouched otherwise.
	 */
	public void show_sale_jun_wol(String fc_name)
	{
		voRow_onc.voHM.put("SW_SALE", MyCtx.utils.Get_Pref("SW_SALE"));
		voRow_onc.voHM.put("SW_JUN", MyCtx.utils.Get_Pref("SW_JUN"));
		voRow_onc.voHM.put("SW_WOL", MyCtx.utils.Get_Pref("SW_WOL"));
		
		voRow_onc.voHM.put("oneRoom", MyCtx.utils.Get_Pref("SET_ONE_ROOM"));
		voRow_onc.voHM.put("twoRoom", MyCtx.utils.Get_Pref("SET_TWO_ROOM"));
		voRow_onc.voHM.put("threeRoom", MyCtx.utils.Get_Pref("SET_THREE_ROOM"));
		
		
		if (!MyCtx.utils.Get_Pref("deposit_min").equals("전체") && !MyCtx.utils.Get_Pref("deposit_min").equals(""))
		{
			// Commas are removed and "0000" is appended, scaling the stored amount by 10,000 as
			// text. "1,500" becomes "15000000".
			voRow_onc.voHM.put("deposit_min", MyCtx.utils.Get_Pref("deposit_min").replaceAll(",", "")+"0000");
		}
		
		
		if (!MyCtx.utils.Get_Pref("deposit_max").equals("전체") && !MyCtx.utils.Get_Pref("deposit_max").equals(""))
		{
			voRow_onc.voHM.put("deposit_max", MyCtx.utils.Get_Pref("deposit_max").replaceAll(",", "")+"0000");
		}
		
		if (!MyCtx.utils.Get_Pref("rent_min").equals("전체") && !MyCtx.utils.Get_Pref("rent_min").equals(""))
		{
			voRow_onc.voHM.put("rent_min", MyCtx.utils.Get_Pref("rent_min").replaceAll(",", "")+"0000");
		}
		
		if (!MyCtx.utils.Get_Pref("rent_max").equals("전체") && !MyCtx.utils.Get_Pref("rent_max").equals(""))
		{
			voRow_onc.voHM.put("rent_max", MyCtx.utils.Get_Pref("rent_max").replaceAll(",", "")+"0000");
		}
		
	}

	/**
	 * Fills a search row with room counts, usage category and price bounds. Unlike
	 * show_sale_jun_wol, it writes an empty string for bounds that are unset or "전체".
	 */
	public void srch_condition_get_4_sjw(VOComm voRow)
	{
		
		voRow.voHM.put("SET_ROOM_COUNT_ALL", MyCtx.utils.Get_Pref("SET_ROOM_COUNT_ALL"));
		voRow.voHM.put("oneRoom", MyCtx.utils.Get_Pref("SET_ONE_ROOM"));
		voRow.voHM.put("twoRoom", MyCtx.utils.Get_Pref("SET_TWO_ROOM"));
		voRow.voHM.put("threeRoom", MyCtx.utils.Get_Pref("SET_THREE_ROOM"));
		
		// "기타" and "용도전체" both mean no usage filter and are stored as "".
		if (
				MyCtx.utils.Get_Pref("btn_selected_rlty_cate").equals("기타") 
				 	|| 
					(MyCtx.utils.Get_Pref("btn_selected_rlty_cate").equals("용도전체"))
			)
		{
			voRow.voHM.put("btn_selected_rlty_cate", "");
		}
		else 
		{
			voRow.voHM.put("btn_selected_rlty_cate", MyCtx.utils.Get_Pref("btn_selected_rlty_cate"));
		}
		
		// Commas are stripped before the "전체" and empty checks. "3,000" becomes "30000000" below.
		String deposit_min = MyCtx.utils.Get_Pref("deposit_min").replaceAll(",", "");
		String deposit_max = MyCtx.utils.Get_Pref("deposit_max").replaceAll(",", "");
		String rent_min = MyCtx.utils.Get_Pref("rent_min").replaceAll(",", "");
		String rent_max = MyCtx.utils.Get_Pref("rent_max").replaceAll(",", "");
		
		if (deposit_min.equals("전체") || deposit_min.equals(""))
		{
			voRow.voHM.put("deposit_min", "");
		}
		else
		{
			voRow.voHM.put("deposit_min", deposit_min+"0000");
		}
		
		if (deposit_max.equals("전체") || deposit_max.equals(""))
		{
			voRow.voHM.put("deposit_max", "");
		}
		else
		{
			voRow.voHM.put("deposit_max", deposit_max+"0000");
		}
		
		if (rent_min.equals("전체") || rent_min.equals("")) 
		{
			voRow.voHM.put("rent_min", "");
		}
		else
		{
			voRow.voHM.put("rent_min", rent_min+"0000");
		}
		
		if (rent_max.equals("전체") || rent_max.equals("")) 
		{
			voRow.voHM.put("rent_max", "");
		}
		else
		{
			voRow.voHM.put("rent_max", rent_max+"0000");  
		}
		
	}
	
	public void srch_condition_get_4_skpg(VOComm voRow)
	{
		voRow.voHM.put("SET_FC_ALL", MyCtx.utils.Get_Pref("SET_FC_ALL"));
		voRow.voHM.put("SET_FC_SALE", MyCtx.utils.Get_Pref("SET_FC_SALE"));
		voRow.voHM.put("SET_FC_JUNSE", MyCtx.utils.Get_Pref("SET_FC_JUNSE"));
		voRow.voHM.put("SET_FC_WOLSE", MyCtx.utils.Get_Pref("SET_FC_WOLSE"));		
		voRow.voHM.put("SET_FC_KYG", MyCtx.utils.Get_Pref("SET_FC_KYG"));
		voRow.voHM.put("SET_FC_PRE", MyCtx.utils.Get_Pref("SET_FC_PRE"));
		voRow.voHM.put("SET_FC_GNG", MyCtx.utils.Get_Pref("SET_FC_GNG"));
		voRow.voHM.put("SET_FC_BUN", MyCtx.utils.Get_Pref("SET_FC_BUN"));
	}
	
	/**
	 * Rebuilds voRow_onc from the search preferences and hands it to the adapter. It does not
	 * re-attach the adapter itself; onActivityResult does that afterwards.
	 */
	public void from_Address_Condition_2(int requestCode, int resultCode, Intent data)
	{
		if (voRow_onc == null)
		{
			voRow_onc = new VOComm();
		}

		// Only "매·경·예·공" fills the search fields, and show_sale_jun_wol runs second, so its values
		// win for the keys both write.
		if (MyCtx.utils.UTitle().compareTo("매·경·예·공") == 0)
		{
			srch_condition_get_4_sjw(voRow_onc);
			show_sale_jun_wol(MyCtx.utils.UTitle());
		}
		else if (MyCtx.utils.UTitle().equals("실거래가"))
		{
		}
		
		voRow_onc.voHM.put("MAIN_CATE", "mobile");
		voRow_onc.voHM.put("SUB_CATE", "map_4_bound");
		
		// A real usage category is kept as the simple category unless the title is "실거래가". The
		// generic choices "용도", "전체" and "용도전체" clear it.
		if (
				(!MyCtx.utils.Get_Pref("rltycate").equals("용도"))
				    &&
				(!MyCtx.utils.Get_Pref("rltycate").equals("전체"))
				    	&&
				(!MyCtx.utils.Get_Pref("rltycate").equals("용도전체"))
				
		)
		{
			if (!MyCtx.utils.UTitle().equals("실거래가"))
			{
				voRow_onc.voHM.put("rltyct_from_simple", MyCtx.utils.Get_Pref("rltycate"));
				
				// When the stored usage category is empty, the button-chosen category is used
				// instead.
				if (voRow_onc.voHM.get("rltyct_from_simple").equals(""))
				{
					voRow_onc.voHM.put("btn_selected_rlty_cate", MyCtx.utils.Get_Pref("btn_selected_rlty_cate"));
				}
			}
		}
		else
		{
			voRow_onc.voHM.put("rltyct_from_simple", "");
		}
		
		mAppSectionsPagerAdapter.setVOCommInAdaper(voRow_onc);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		String jc = "";
		// Only successful results are handled. Any other result code leaves the screen as it is.
		if (resultCode == Activity.RESULT_OK)
		{
			if (data.getCharSequenceExtra("aty_cate") != null)
			{
				jc = data.getCharSequenceExtra("aty_cate").toString();
			
				// A favourite chosen in a child screen is passed on to this activity's caller, and
				// this screen closes.
				if (jc.equals("do_saved_favorite"))
				{
					Intent i = new Intent();
					i.putExtra("parm01", data.getCharSequenceExtra("parm01").toString());
					i.putExtra("aty_cate", jc);
					setResult(Activity.RESULT_OK, i);
					
					finish_in_multi();
					
					
					return;
				}
				else if ((requestCode == Mother_MultiWvFrgm_FLAG )&&( jc.equals("m_w_srch_by_reg_id") ) )
				{
					onClick_goToPage(jc);
					return;
				}

			}

				
			// The order here matters. from_Address_Condition_2 hands the new filter row to the
			// adapter, then the flag makes init_01() apply it, and resetting the adapter makes
			// every page be rebuilt through getItem(). A failure while building the row is
			// logged, and the pages are left as they are.
			if (requestCode == ADDRESS_Condition)
			{
				
				// The search panel is hidden before the pages are rebuilt.
				Anim_01("on_bar_etc","hidden");
				
				b_srch_f_isShown = false;
				
				try
				{

					from_Address_Condition_2(requestCode, resultCode, data);
					
				}
				catch (Exception ee)
				{
					Log.e("log_tag", "--------- from_Address_Condition_2 ----- " + ee.toString());
					return;
				}
				
				JustReturnedFromSrchOption = true;
				
				mViewPager.setAdapter(mAppSectionsPagerAdapter);
				
			}
			else if (requestCode == LOGIN_FLAG)
			{
                // The login screen's row replaces the current filter row, so later OnCommon calls
                // send that row.
                voRow_onc = (VOComm)data.getSerializableExtra("myobj");

               		// On success the pending action stored by DoPrivate runs. Otherwise the screen
               		// closes.
               		if (voRow_onc.voHM.get("LOGIN_OK").compareToIgnoreCase("yes") == 0)
               		{
               			DoJob();
               		}
               		else
               		{
               			finish_in_multi();
               		}
            	
			}


		}
	}
	
	/**
	 * Only "on_bar_etc" names the search panel. "show" slides it in and switches to standard
	 * navigation when the animation starts. "hidden" brings the pager back and restores tabs except
	 * on car lists, and the titles change when the animation ends.
	 */
	public void Anim_01(String vw, String s_h_in)
	{
		
		// Final copy so the animation listener can read the requested state after this method
		// returns.
		final String s_h = s_h_in; 
		final View t_v; 
		
		
		if (vw.equals("on_bar_etc"))
		{
			t_v = findViewById(R.id.ll_srch_f_01);
		}
		else
		{
			t_v = null;
		}
		
		Animation localAnimation;
		
		// "show" slides in with translate_left. Any other state uses translate_right.
		if (s_h_in.equals("show"))
		{
			localAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
		}
		else
		{
			localAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
		}
        
        
        localAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) 
			{
				if (s_h.equals("hidden"))
				{
					(findViewById(R.id.pager)).bringToFront();
					Mother_ListView.this.getActionBar().setTitle("목록보기");
				}
				else if (s_h.equals("show"))
	            {
					Mother_ListView.this.getActionBar().setTitle("검색 조건");
	            }
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}

			@Override
			public void onAnimationStart(Animation animation) 
			{
		        // Raising the panel and dropping tabs at the start keeps the tab bar from showing
		        // over the panel while it slides in.
		        if (s_h.equals("show"))
				{
		            t_v.bringToFront();
		        	Mother_ListView.this.getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
				}
				else if (s_h.equals("hidden") && !(job_cate.equals("m_w_car")||job_cate.equals("m_w_car_cate")||job_cate.equals("on_btn_ac_this_car")))
	            {
					Mother_ListView.this.actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
	            }
		        
			}
        	
        });
        
        t_v.startAnimation(localAnimation);   
	}
	
	/**
	 * Created on the first search and kept. Later searches reuse it with a new job kind and reset
	 * fields.
	 */
	public Srch_Condition_F Srch_F = null;
	
	/**
	 * Set true in onActivityResult after a search and never cleared here, so after the first
	 * search every page that is rebuilt applies the stored search row.
	 */
	public boolean JustReturnedFromSrchOption = false;
	
	/**
	 * Last web-view fragment built by the adapter, used by do_set to change text size.
	 */
	F_WebViewinActivity Fg_Wv_01 = null;
	
	/**
	 * Slides the search panel in. The first call adds the panel fragment into the ll_srch_f_01
	 * container, and later calls only reset it.
	 */
	public void go_Srch_Condtion(String f_wh)
	{

        Anim_01("on_bar_etc","show");
        
        b_srch_f_isShown = true;
        
        if (Srch_F == null)
        {
        	Srch_F = Srch_Condition_F.newInstance(f_wh, "list_view_mother");
        	
    		FragmentManager fm = getSupportFragmentManager();

    		android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
    		ft.add(R.id.ll_srch_f_01, Srch_F);
    		ft.commit();
    		
        }
        else
        {
        	Srch_F.set_job_cate(f_wh);
          	Srch_F.onC_01_init_et();
        }

	}
	
	/**
	 * True while the search panel is shown. The back key hides the panel before it closes the
	 * screen.
	 */
	public boolean b_srch_f_isShown = false;
	
	/**
	 * Back handling when the current page does not consume it: hide the panel if it is open,
	 * otherwise close the screen. It returns false in both cases.
	 */
	public boolean onBackPressed_cjs()
    {
        if (b_srch_f_isShown)
        {
        	Anim_01("on_bar_etc","hidden");
        	
        	b_srch_f_isShown = false;
        }
        else
        {
			finish_in_multi();
        }
	    
		return false;
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Key code 4 is KeyEvent.KEYCODE_BACK.
		if (keyCode == 4)
		{
		    
	   		// Gets the fragment for the page last reported by onPageSelected, so its web view can
	   		// go back in history first.
	   		Fragment webview = (Fragment) mAppSectionsPagerAdapter
	                .instantiateItem(mViewPager, mSelectedPageIndex);
	      		                
	      	if (webview instanceof F_WebViewinActivity )
	      	{
	      		boolean goback = ((F_WebViewinActivity)webview).onBackPressed();
	      			      		
        		// Only when the web view cannot go back does the activity hide the panel or close.
        		if (goback == false)
        		{
        			onBackPressed_cjs();
        		}
	      	}
	      	else
	      	{
	      			onBackPressed_cjs();
	      	}
	        
	        // The back key is never passed to the superclass here.
	        return false;
		}
		
	    return super.onKeyDown(keyCode, event);
		
	}//End onKeyDown()
	
    private int mSelectedPageIndex = 0;

    /**
     * Every exit in this class goes through this method, which refreshes the pager before
     * finishing.
     */
    public void finish_in_multi()
    {
  		mAppSectionsPagerAdapter.notifyDataSetChanged();
    	
    	Mother_ListView.this.finish();
    }
    
    /**
     * Opens Mother_OneFrgm with a new row carrying the target, two parameters, a title and the
     * app-or-web choice. The shared voRow_onc is not used.
     */
    public void OnCommon_app(String from_wh, String param01, String param02, String title, String app_3rd)
    {
    	
    	Intent intent = new Intent(this, Mother_OneFrgm.class);
    	
    	VOComm voRow = new VOComm();
		voRow.voHM.put("app_or_web", app_3rd);
		voRow.voHM.put("CORP_ID", "dorranix");
		voRow.voHM.put("from_wh", from_wh);
		voRow.voHM.put("param01", param01);
		voRow.voHM.put("param02", param02);
		voRow.voHM.put("title", title);
		
	    intent.putExtra("myobj", voRow);
	    
	    startActivity(intent);
	    
    }
    
    /**
     * Request code for the Login screen. It must differ from the other request codes, which
     * onActivityResult uses to tell results apart.
     */
    public int LOGIN_FLAG = 99;
    

    /**
     * Stores the pending action first so DoJob can run it now, or later from onActivityResult once
     * login succeeds.
     */
    public void DoPrivate(String jc, String jt)
    {

		JcToDo = jc;
		JcTitle = jt;
			
		// The preference "LOGIN_OK" equal to "yes" counts as signed in.
		if (MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes"))
		{
			DoJob();
		}
		else
		{
			Intent intent_login = new Intent(this, Login.class);
	        
	        startActivityForResult(intent_login, LOGIN_FLAG);
			
		}

    }
    
    /**
     * Runs the action stored by DoPrivate. Actions other than "a_More" and "reg_gen_rlty" do
     * nothing.
     */
    public void DoJob()
    {

		if (JcToDo.equals("a_More"))
		{
			OnCommon_app("a_more_site_map", "", "", "MyZone","app_one_fragment");
		}
		else if (JcToDo.equals("reg_gen_rlty"))
	    {
			Intent intent_login = new Intent(this, RegRltyOne.class);
			startActivityForResult(intent_login, RegRltyOneCode);
			
	    }
		
	    
    }
    
    /**
     * Request code for RegRltyOne. onActivityResult has no branch for it, so only the aty_cate
     * checks there apply to its result.
     */
    public int RegRltyOneCode  = 197;
    
    
	public int ADDRESS_Condition = 98; 
	public int Mother_MultiWvFrgm_FLAG = 189;
	
	/**
	 * Entry point for views whose tag names the target. A missing tag or any other failure is
	 * logged and shown as a short toast.
	 */
	public void onClick_goToPage(View v)
	{
		try
		{
			String jc = v.getTag().toString();
			String title = "";

			onClick_goToPage(jc, title);
		}
		catch (Exception e)
		{
			Log.e("onClick_goToPage(View v)--", "something wrong", e);
			Toast.makeText(this, "onClick_goToPage() is something wrong." ,Toast.LENGTH_SHORT).show();
		}
	}

	public void onClick_goToPage(String jc)
	{
		onClick_goToPage(jc, "");
		
	}
	
	/**
	 * "on_bar_etc" opens the search panel. A registration-number search returns to the caller, and
	 * every other target opens Mother_OneFrgm with the shared row. The title argument is not read.
	 */
	public void onClick_goToPage(String jc, String title)
	{
		if (jc.equals("on_bar_etc"))
		{
			go_Srch_Condtion("on_bar_etc");
		}
		else if ((jc.equals("m_w_srch_by_reg_id")))
		{
			// Returns this activity's own launch intent, with aty_cate added, as the result.
			Intent i = getIntent();
			
			i.putExtra("aty_cate", jc);
			setResult(Activity.RESULT_OK, i);
			
			finish_in_multi();		
		}
		else
		{
		
			OnCommon(jc);
		}

	}
	
	/**
	 * Writes the target into the shared voRow_onc before sending it, so the target stays in that
	 * row for later sends.
	 */
	public void OnCommon(String from_wh)
    {
    	
    	Intent intent = new Intent(this, Mother_OneFrgm.class);
	
		voRow_onc.voHM.put("CORP_ID", "dorranix");
		voRow_onc.voHM.put("from_wh", from_wh);
		
	    intent.putExtra("myobj", voRow_onc);
	    
	    startActivity(intent);
    }
    

}
