/*
 * Hosts a tabbed ViewPager screen whose pages, tab labels and page count are all chosen by one
 * job_cate string, read from the launching intent's extras or from saved state, with a shared
 * VOComm map (voRow) carrying parameters into the page fragments. onCreate sets up job_cate and
 * voRow, computes the title and start page, builds AppSectionsPagerAdapter and adds one ActionBar
 * tab per page, and the tab and page listeners keep the two in step. Child fragments call back
 * through Set_UI, With_Position and onDataPass, which open dialogs, start other activities or
 * update tab badges. Jobs that need a login are parked in JcToDo, DP01 and DP02 by DoPrivate_inner
 * and resumed by DoJob once Login returns. A search-condition fragment (Srch_F) slides over the
 * pager in a side container; while it is shown, back and home send its address fields to the
 * current page instead of closing.
 */
package kr.co.dorranix.lib.main;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.Country4CBox;
import kr.co.dorranix.lib.common.CustomDialogFragment;
import kr.co.dorranix.lib.common.ParcelOne;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Activity_Tp;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.etc.Subscribe;
import kr.co.dorranix.lib.iss.TabUtils;
import kr.co.dorranix.lib.network.RemotePostSearch;
import kr.co.dorranix.lib.work.F02;
import kr.co.dorranix.lib.work.F_Help_Discount;
import kr.co.dorranix.lib.work.F_More_01_Any;
import kr.co.dorranix.lib.work.F_Volley_Any;
import kr.co.dorranix.lib.work.F_WebViewinActivity;
import kr.co.dorranix.lib.work.Map_F;
import kr.co.dorranix.lib.work.Mother_SubMenu_F;

public class Mother_MultiFrgm extends FragmentActivity implements ActionBar.TabListener,
		F_WebViewinActivity.FromChild,
		CustomDialogFavorite.OnCDSaveListener,
		Srch_Condition_F.OnDataPass,
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {

	/**
	 * Id passed to showDialog by Set_UI and handled by onCreateDialog; OkOnClickListener compares
	 * DIALOG_WHICH against the literal 11, which equals this value, so changing one without the
	 * other stops the OK button from closing the screen.
	 */
	private static final int DIALOG_NETWORK = 11;
	/**
	 * Created once in onCreate and reused: onActivityResult reattaches this same adapter for
	 * RegRltyOneCode, and finish_in_multi calls notifyDataSetChanged on it, so it must exist
	 * before either runs.
	 */
	AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	private static final String TAG = Mother_MultiFrgm.class.getSimpleName();
	public ActionBar actionBar;
	public Bundle bundle;

	/**
	 * The application object, cast in onCreate; its utils supply the preferences (LOGIN_OK,
	 * RLTY_AGENT, fc_name, TorR) that decide tab counts, menus and login gating.
	 */
	public MyAppLib MyCtx;
	/**
	 * Shared parameter map for this screen. It arrives as the myobj extra or from saved state,
	 * getItem writes keys such as tab_position and click_url into it, and DoJob, OnCommon,
	 * DoCommonJob, onClick_goToPage and the LOGIN_FLAG result write into it or replace it, so
	 * fragments built later see those changes.
	 */
	public VOComm voRow;
	/**
	 * JcToDo, JcTitle, DP01 and DP02 hold a pending job while the user is sent to Login:
	 * DoPrivate_inner fills them and DoJob reads them, either at once or from onActivityResult
	 * after a successful login.
	 */
	public String JcTitle, JcToDo, Pn_St, DP01, DP02;
	/**
	 * Only loaded when job_cate is multi_detail; getCount returns its size, and getPageTitle and
	 * Get_FG_More index it by page position, so every position below the count needs an entry.
	 */
	public ArrayList<Country4CBox> cl_selected;
	ViewPager mViewPager;
	/**
	 * Request codes for startActivityForResult. onActivityResult acts on LOGIN_FLAG,
	 * RegRltyOneCode and Mother_MultiWvFrgm_FLAG; ADDRESS_Condition is not sent to any activity
	 * but passed as the request code when onDataPass hands an address straight to a page fragment.
	 */
	public int ForChangeMemInfo = 1004;
	public int Mother_OneWvFrgm_FLAG = 97;
	public int ADDRESS_Condition = 98;
	public int LOGIN_FLAG = 99;
	public int FromWebFrgm = 196;
	/**
	 * Id of the dialog most recently built by onCreateDialog, read by OkOnClickListener.
	 */
	public int DIALOG_WHICH = 0;
	/**
	 * Built on the thread that constructs the activity, which is the main thread, so Runnables
	 * posted from the background threads in With_Position and on_create_thread run on the UI
	 * thread.
	 */
	private Handler handler = new Handler();
	public LocationClient mLocationClient;

	public String job_cate = "";
	public String sub_jc = "";
	/**
	 * Index of the visible pager page, updated only in onPageSelected. onDataPass and onKeyDown
	 * combine it with the pager id through makeFragmentName to find the live fragment for that
	 * page.
	 */
	private int mSelectedPageIndex = 0;

	/**
	 * Points at the web fragment most recently built by getItem or Get_Fg_2, which need not be the
	 * one on screen; do_set and Call_Wv act on whatever it holds.
	 */
	public F_WebViewinActivity Fg_Wv_01 = null;
	public F_WebViewinActivity Fg_Wv_SiSe_SiSe = null;

	/**
	 * Start page index set by onC_Tab_Selected_First; onCreate moves the pager there when it is
	 * above 0, and getItem stores it in voRow for some job_cate values.
	 */
	public int abc_current = 0;
	public int Mother_MultiWvFrgm_FLAG = 189;
	public int RegRltyOneCode = 197;
	/**
	 * True while the search-condition panel is shown. go_Srch_Condtion sets it; get_address_send
	 * and the get_address branch of onDataPass clear it. Back and home send the address when it is
	 * true and close the screen otherwise.
	 */
	public boolean b_srch_f_isShown = false;
	/**
	 * Added once into R.id.ll_srch_f_01 by whichever of on_create_thread or go_Srch_Condtion runs
	 * first; both test for null so a second copy is not added.
	 */
	public Srch_Condition_F Srch_F = null;

	/**
	 * 서브메뉴에서 값을 받았을떄
	 */

	@Override
	public Intent onDataPass(Intent data) {
		// Both branches require an "f_c" extra. For "get_address" the fragment on the current page
		// must be an F_More_01_Any. It receives the address as an ADDRESS_Condition result with
		// RESULT_OK.
		if (data.getCharSequenceExtra("f_c").equals("get_address")) {
			// 주소검색 버튼 눌렀을 경우
			String ff = makeFragmentName(mViewPager.getId(), mSelectedPageIndex);
			// The tag from makeFragmentName matches the tag FragmentPagerAdapter gives the page at
			// mSelectedPageIndex, so this finds the fragment currently shown. The cast throws
			// ClassCastException if that page holds another fragment type.
			F_More_01_Any more = (F_More_01_Any) getSupportFragmentManager().findFragmentByTag(ff);
			data.putExtra("current_page_number", mSelectedPageIndex);
			more.onActivityResult(ADDRESS_Condition, RESULT_OK, data);
			// Once the page has the address, the panel slides out and the flag is cleared, so the
			// next back press closes the screen instead of resending the address.
			Anim_01("on_bar_etc", "hidden");
			b_srch_f_isShown = false;
		} else if (data.getCharSequenceExtra("f_c").equals("get_current_page_number")) {
			// 현재 페이지 인덱스 값 보내기
			Intent i = getIntent();
			// getIntent returns this activity's own launching intent, so the extra is written onto
			// it and stays there for later getIntent callers.
			i.putExtra("current_page_number", mSelectedPageIndex);
			return i;
		}
		// Reached after get_address and for any f_c value that matches neither branch.
		return null;
	}

	@Override
	public void set_pager() {
	}

	@Override
	public void Set_UI(String aty_cate, String parm01, String parm02) {
		// Dispatch on aty_cate; values matching no branch do nothing. The three call categories
		// open a CustomDialogFavorite that reports back through this activity as its listener,
		// with parm01 as its info and the fc_name preference as its fc.
		if (aty_cate.equals("phone_call") ||
				aty_cate.equals("call_to_upso") ||
				aty_cate.equals("call_to_me")) {
			CustomDialogFavorite fragment1 = new CustomDialogFavorite();
			fragment1.mListener = this;
			fragment1.jab_cate = aty_cate;
			fragment1.info = parm01;
			fragment1.fc = MyCtx.utils.Get_Pref("fc_name");
			// Shown with the platform FragmentManager from getFragmentManager, not the support one
			// used for pager pages, and with an empty tag.
			fragment1.show(getFragmentManager(), "");
		} else if (aty_cate.equals("contact_other")) {
			// 8시 ~ 21시 사이에는 전문가 연결, 그 외에는 상담 접수 화면
			if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 22 &&
					Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 7) {
				// Reached when HOUR_OF_DAY is above 7 and below 22, that is 8 through 21: at 21:59
				// the hour is 21 and this branch runs, at 22:00 the other one does.
				// Calendar.getInstance is read once per bound.
				Intent intent = new Intent(this, Activity_Tp.class);
				try {
					// A local VOComm that shadows the voRow field, so the shared map is untouched.
					// If param2v throws, the error is only logged and the activity still starts
					// with whatever extras were set before the failure.
					VOComm voRow = new VOComm();
					voRow.voHM.put("job_cate", "app_expert_bar");
					MyCtx.utils.param2v(parm01, voRow);
					intent.putExtra("myobj", voRow);
					intent.putExtra("job_cate", "app_expert_bar");
				} catch (Exception e) {
					Log.e(TAG, "Set_UI-------------- " + e.toString());
				}
				startActivity(intent);
			} else {
				// Outside those hours Mother_OneFrgm opens with a fresh map whose from_wh selects
				// its screen.
				Intent intent = new Intent(this, Mother_OneFrgm.class);
				VOComm voRow = new VOComm();
				voRow.voHM.put("CORP_ID", "dorranix");
				voRow.voHM.put("from_wh", "m_w_cst_frm");
				intent.putExtra("myobj", voRow);
				startActivity(intent);
			}
		} else if (aty_cate.compareTo("do_saved_favorite") == 0) {
			// Hands parm01 and aty_cate back to the activity that started this one, then closes;
			// onActivityResult forwards the same shape when a child returns do_saved_favorite, so
			// the result can travel up more than one level.
			Intent data = new Intent();
			data.putExtra("parm01", parm01);
			data.putExtra("aty_cate", aty_cate);
			setResult(RESULT_OK, data);
			finish_in_multi();
		} else if (aty_cate.equals("login_f_wv")) {
			// Goes to Login without checking LOGIN_OK. JcToDo is set, but DoJob has no branch for
			// this value, so a successful login runs no further job here.
			JcToDo = aty_cate;
			Intent intent_login = new Intent(this, Login.class);
			startActivityForResult(intent_login, LOGIN_FLAG);
		} else if (aty_cate.equals("login_f_sise_sise")) {
			// DoPrivate runs DoJob at once when LOGIN_OK is yes, otherwise after Login returns.
			DoPrivate(aty_cate, "시세 중개업소 가입");
		} else if (aty_cate.equals("m_w_alarm_reg") ||
				aty_cate.equals("m_w_alarm_reg_one") ||
				aty_cate.equals("add_fvr_rlty")) {
			// parm01 and parm02 become DP01 and DP02, which DoJob copies into voRow as param01 and
			// param02 or hands to Reg_Something.
			DoPrivate_inner(aty_cate, "", parm01, parm02);
		} else if (aty_cate.equals("reg_gen_rlty") ||
				aty_cate.equals("mod_gen_rlty")) {
			DoPrivate_inner(aty_cate, "", parm01, parm02);
		} else if (aty_cate.equals("showDialog") && parm01.equals("DIALOG_NETWORK")) {
			// parm01 must also be the text DIALOG_NETWORK; showDialog leads to onCreateDialog with
			// id 11.
			showDialog(DIALOG_NETWORK);
		}
	}

	@Override
	public void With_Position(String aty_cate_in, String parm01_in, String parm02_in, String parm03_in, int tab_position_in) {
		// Final copies let the anonymous Runnables below capture the arguments.
		final int tab_position = tab_position_in;
		final String aty_cate = aty_cate_in;
		final String parm01 = parm01_in;
		final String parm02 = parm02_in;
		final String parm03 = parm03_in;

		// The new thread only posts back to handler, so With_Position_Thread_inner always runs
		// later on the UI thread, after this call has returned.
		new Thread(new Runnable() {
			public void run() {
				try {
					handler.post(new Runnable() {
						public void run() {
							With_Position_Thread_inner(aty_cate, parm01,
									parm02, parm03, tab_position);
						}
					});
				} catch (Exception e) {
					Log.e("With_Position", "------ handler.post ------ " + e.toString());
				}
			}
		}).start();
	}

	public void With_Position_Thread_inner(String aty_cate,
			String parm01, String parm02, String parm03, int tab_position) {
		// Only the badge_num command is handled; aty_cate and parm03 are ignored here. parm02 must
		// be a decimal integer or Integer.parseInt throws NumberFormatException, and tab_position
		// must be a valid tab index.
		if (parm01.equals("badge_num")) {
			ActionBar.Tab tab1 = getActionBar().getTabAt(tab_position);
			TabUtils.updateTabBadge(tab1, Integer.parseInt(parm02));
		}
	}

	@Override
	public void setOnCDSaveListener(String arg) {
	}

	@Override
	public void EventToOuter(String tt, String ctn) {
	}

	/**  글자 크기 조절 Popup 띄우기 */
	@Override
	public void pop_dialog_setting() {
			// getInstance hands out the CustomDialogFragment that the listener below is attached
			// to; a click with which 0 dismisses and any other value goes to do_set.
			CustomDialogFragment cdf = CustomDialogFragment.getInstance();
			cdf.setContext(this);
			cdf.setIconImageResource(android.R.drawable.btn_star);
			cdf.setMessageText("글자 크기 조절");
			cdf.setButtonTextResource(android.R.string.ok);
			cdf.setOnClickListener(new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						dialog.dismiss();

					} else {
						do_set(which);
					}
				}
			});
			// Shows the dialog only when no fragment with its tag is already attached, so repeated
			// calls do not stack copies.
			Fragment prev = getSupportFragmentManager().findFragmentByTag(CustomDialogFragment.TAG);
			if (prev == null) {
				cdf.show(getSupportFragmentManager(), CustomDialogFragment.TAG);
			}
	}

	/**
	 * Maps direction 1, 2 and 3 to NORMAL, SMALLER and LARGER text on Fg_Wv_01's WebView; any
	 * other value leaves the size alone but is still saved. Fg_Wv_01 must be non-null when this
	 * runs.
	 */
	public void do_set(int direction) {
		WebSettings webSettings = Fg_Wv_01.get_wv1().getSettings();
		if (direction == 2) {
			webSettings.setTextSize(WebSettings.TextSize.SMALLER);
		} else if (direction == 1) {
			webSettings.setTextSize(WebSettings.TextSize.NORMAL);
		} else if (direction == 3) {
			webSettings.setTextSize(WebSettings.TextSize.LARGER);
		}

		// The chosen direction is stored under web_font_size in the default SharedPreferences;
		// commit writes synchronously.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		sp.edit().putInt("web_font_size", direction).commit();
	}

	@Override
	public boolean getloc_cnned() {
		// Reports the LocationClient connection state; getLatLngHere needs it to be true.
		return mLocationClient.isConnected();
	}

	@Override
	public String getLatLngHere() {
		// 현재 위치 받기
		Location currentLocation = mLocationClient.getLastLocation();
		// Returns a query fragment that starts with "&", e.g. lat 37.5665 and lng 126.978 give
		// "&gg_latitude=37.5665&gg_longitude=126.978". mLocationClient must be connected; null
		// while there is no fix yet.
		if (currentLocation == null) return null;
		String latlng = "&gg_latitude=" + Double.toString(currentLocation.getLatitude()) 
				+ "&gg_longitude=" + Double.toString(currentLocation.getLongitude());
		return latlng;
	}

	@Override
	public void onStart() {
		// Connects on each start; onStop disconnects before super.onStop, pairing the two so the
		// client is connected only while the activity is started.
		super.onStart();
		mLocationClient.connect();
	}

	@Override
	public void onStop() {
		mLocationClient.disconnect();
		super.onStop();
	}

	/**
	 * Connection callbacks are left empty; callers poll getloc_cnned instead of being notified.
	 */
	@Override
	public void onConnected(Bundle dataBundle) {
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
		// The key carries a trailing space and must match exactly the one read in onCreate.
		outState.putBundle("bundle ", bundle);
		// voRow's map is carried in a ParcelOne under p_test. The cast needs voHM to be a HashMap
		// at run time; when voRow is null the ParcelOne is written with whatever map it starts
		// with.
		ParcelOne p = new ParcelOne();
		if (voRow != null) {
			p.map = (HashMap<String, String>) voRow.voHM;
		}
		outState.putParcelable("p_test", p);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.translate_left, R.anim.fade_out);
		MyCtx = (MyAppLib) getApplicationContext();

		// On re-creation the saved bundle and map are used rather than the intent extras; in both
		// branches a missing bundle means the AppMainPage screen.
		if (savedInstanceState != null) {
			bundle = savedInstanceState.getBundle("bundle ");
			if (bundle != null)
				job_cate = bundle.getString("job_cate");
			else
				job_cate = "AppMainPage";

			ParcelOne p = savedInstanceState.getParcelable("p_test");
			voRow = new VOComm();
			// voRow is rebuilt around the map saved by onSaveInstanceState; p is null if that key
			// was not saved, which makes this line throw.
			voRow.voHM = p.map;

			// cl_selected is not kept in the saved state; it is read again from the launching
			// intent, which the system still supplies on re-creation.
			if (job_cate.equals("multi_detail"))
				cl_selected = (ArrayList<Country4CBox>) getIntent().getSerializableExtra("cl_selected");
		} else {
			// Fresh start: the intent extras act as the bundle, and the myobj extra supplies
			// voRow.
			bundle = getIntent().getExtras();
			if (bundle != null)
				job_cate = bundle.getString("job_cate");
			else
				job_cate = "AppMainPage";

			voRow = (VOComm) getIntent().getSerializableExtra("myobj");

			// 그래도 null 일 경우
			if (voRow == null) {
				// Without a myobj extra a new map is made whose from_wh is the job_cate.
				voRow = new VOComm();
				voRow.voHM.put("from_wh", job_cate);
			}

			if (job_cate.equals("multi_detail"))
				cl_selected = (ArrayList<Country4CBox>) getIntent().getSerializableExtra("cl_selected");
		}
		// The layout must be set before the findViewById calls below for the pager, the title view
		// and the search container.
		setContentView(R.layout.mother_multi_frgm);
		// This activity serves as both connection callback and failure listener; the client is
		// connected later, in onStart.
		mLocationClient = new LocationClient(this, this, this);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		actionBar = getActionBar();
		/**디스플레이 homeasup*/
		actionBar.setDisplayHomeAsUpEnabled(true);
		/**탭추가! 디폴트로 바꾸기*/
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// A "title" extra is shown unless onC_Title makes a title of its own for this job_cate
		// (the detail jobs parse it from the extra or from voRow).
		String title = bundle != null ? bundle.getString("title") : null;
		if(title != null)
			setTitle(title);
		// onC_Title must run before onC_Tab_Selected_First: for more_btn it reads sub_jc from
		// voRow, and onC_Tab_Selected_First picks the start page from sub_jc.
		onC_Title();

		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Looks up the platform's own action bar title view by resource name; getIdentifier
		// returns 0 when the name is not found, so findViewById may give null, hence the check.
		// Tapping the title closes the screen through finish_in_multi.
		int abTitleId = getResources().getIdentifier("action_bar_title", "id", "android");
		View abTitleView = findViewById(abTitleId);
		if (abTitleView != null)
		abTitleView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish_in_multi();
				}
			}
		);

		// onC_Tab_Selected_First may rewrite job_cate (a_More_4_MZ_setting becomes a_More,
		// go_alarm becomes m_w_alarm, detail_search_form becomes f_srch_form). It runs before the
		// adapter is built, so getCount, getItem and getPageTitle see the new value while the
		// title above used the old one.
		onC_Tab_Selected_First();
		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager(), bundle);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		// Only job_cate f_srch_form000 keeps just one page either side alive; every other screen
		// sets the limit to the page count, so no page is destroyed once built and each fragment
		// keeps its state while the user swipes.
		if(job_cate.equals("f_srch_form000")){
			mViewPager.setOffscreenPageLimit(1);
		}else{
			mViewPager.setOffscreenPageLimit(mAppSectionsPagerAdapter.getCount());

		}

		// setCurrentItem is posted so it runs after onCreate returns and the pager has its
		// adapter; 0 is skipped because the pager already starts there.
		if (abc_current > 0) {
			mViewPager.post(new Runnable() {
				@Override
				public void run() {
					mViewPager.setCurrentItem(abc_current);
				}
			});
		}
	
		// Keeps the ActionBar tab in step with swipes and records the page index. Selecting the
		// tab calls onTabSelected, which asks the pager for the page already shown, so the round
		// trip ends there.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// When swiping between different app sections, select the corresponding tab.
				actionBar.setSelectedNavigationItem(position);
				mSelectedPageIndex = position;
			}
		});
		//tab바 추가!
		for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
			// One tab per adapter page, labelled with getPageTitle and drawn by
			// TabUtils.renderTabView; the tab callbacks expect that custom view to hold
			// R.id.tab_text and, for AppMainPage and a_More, R.id.tab_img. The first tab added
			// becomes selected, which fires onTabSelected.
			actionBar.addTab(actionBar.newTab()
					.setCustomView(TabUtils.renderTabView(this, mAppSectionsPagerAdapter.getCount(),
							mAppSectionsPagerAdapter.getPageTitle(i).toString(), R.drawable.tab_orange, 0,
							job_cate,
							i))
					.setTabListener(this));
		}
		on_create_thread();
	}

	public void on_create_thread(){
		new Thread(new Runnable() {
			public void run() {
				try {
					handler.post(new Runnable() {
						public void run() {
							// Runs on the UI thread through handler. Srch_F is added only if
							// neither this nor go_Srch_Condtion has created it; the transaction
							// commit is asynchronous, so the fragment's views exist only after it
							// executes.
							String vn = getResources().getResourceName(R.id.sido);
							if (vn != null && Srch_F == null) {//vn != null 로딩이 완료되었다는 뜻
								Srch_F = Srch_Condition_F.newInstance("on_bar_etc", "only_4_address");
								FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
								ft.add(R.id.ll_srch_f_01, Srch_F);
								ft.commit();
							}
						}
					});
				} catch (Exception e) {
					Log.e("With_Position", "------ handler.post ------ " + e.toString());
				}
			}
		}).start();
	}

	// 즉시 다른 화면을 보여주도록  구현
	public void onC_Tab_Selected_First() {
		// For main_wv the start page comes from the numeric title in voRow, with values above 1
		// reduced by one: title 3 gives page 2, title 2 gives page 1, and title 1 also stays at
		// page 1. A non-numeric or missing title makes Integer.parseInt throw.
		if (job_cate.equals("main_wv")) {
			abc_current = Integer.parseInt(voRow.voHM.get("title"));
			if (abc_current > 1) {
				abc_current = abc_current - 1;
			}
		} else if (job_cate.contains("m_w_2_bun_")) {
			// Each m_w_2_bun_ variant maps to the page that shows it, 0 through 4; a variant not
			// listed keeps page 0. getItem later stores abc_current + 1 in voRow for these
			// screens.
			if (job_cate.equals("m_w_2_bun_today") ||
					job_cate.equals("m_w_2_bun_cal")) {
				abc_current = 0;
			} else if (job_cate.equals("m_w_2_bun_pre") ||
					job_cate.equals("m_w_2_bun_recent") ||
					job_cate.equals("m_w_2_bun_cal_rv")) {
				abc_current = 1;
			} else if (job_cate.equals("m_w_2_bun_over") ||
					job_cate.equals("m_w_2_bun_cal_sel_pub")) {
				abc_current = 2;
			} else if (job_cate.equals("m_w_2_bun_notice") ||
					job_cate.equals("m_w_2_bun_cal_sel_con")) {
				abc_current = 3;
			} else if (job_cate.equals("m_w_2_bun_right")) {
				abc_current = 4;
			}
		} else if (job_cate.equals("more_btn")) {
			// Uses sub_jc, which onC_Title read from voRow just before; any other value keeps page
			// 0.
			if (sub_jc.equals("more_btn_kyg")) {
				abc_current = 0;
			} else if (sub_jc.equals("more_btn_bun")) {
				abc_current = 1;
			} else if (sub_jc.equals("more_btn_rp")) {
				abc_current = 2;
			} else if (sub_jc.equals("more_btn_comm_know")) {
				abc_current = 3;
			}
		} else if (job_cate.equals("law_counsel_mt") ||
				job_cate.equals("m_w_law_cst_main")) {
			// Both law screens start on page 3, and m_w_law_cst_main is renamed so the adapter
			// builds the law_counsel_mt pages.
			if (job_cate.equals("m_w_law_cst_main")) {
				abc_current = 3;
				job_cate = "law_counsel_mt";
			} else {
				abc_current = 3;
			}
		} else if (job_cate.equals("a_More_4_MZ_setting")) {
			// These entry points reuse another screen's pages: job_cate is replaced before the
			// adapter reads it, and only the start page differs.
			job_cate = "a_More";
			abc_current = 3;
		} else if (job_cate.equals("go_concern000")) {
			job_cate = "a_More";
			abc_current = 1;
		} else if (job_cate.equals("go_alarm")) {
			job_cate = "m_w_alarm";
			abc_current = 2;
		} else if (job_cate.equals("rlty_admin_4_get")) {
			abc_current = 1;
		} else if (job_cate.equals("detail_search_form") ||
				job_cate.equals("f_srch_form")) {
			// detail_search_form is folded into f_srch_form. The start page then depends on the
			// running app's package name: the listed packages give 0, 3, 4 or 5 and any other
			// gives 0; f_srch_form has seven pages, so all of these are in range.
			job_cate = "f_srch_form";
			Pn_St = getApplicationContext().getPackageName();
            if (Pn_St.equals("kr.co.dorranix.commonproj_01_LF")) {
                abc_current = 0;
            } else if (Pn_St.equals("kr.co.dorranix.commonproj_01_Car")) {
                abc_current = 0;
            } else if (Pn_St.equals("kr.co.dorranix.simple")) {
                abc_current = 0;
            } else if (Pn_St.equals("kr.co.dorranix.commonproj_01_Law")) {
                abc_current = 0;
            } else if (Pn_St.equals("kr.co.dorranix.commonproj_05_RealPrice")) {
                abc_current = 4;
            } else if (Pn_St.equals("kr.co.dorranix.commonproj_06_BunYang")) {
                abc_current = 5;
            } else if (Pn_St.equals("kr.co.dorranix.commonproj_07_Sale")) {
                abc_current = 0;
            } else if (Pn_St.equals("kr.co.dorranix.commonproj_09_ZnB")) {
                abc_current = 3;
            } else {
                abc_current = 0;
            }
        }
    }

    public void onC_Title(){
        // Runs after any title extra was applied, so a match here replaces it; unmatched values
        // keep the extra or the default title. The contains check for m_w_2_bun_cal comes before
        // the broader m_w_2_bun_ test, which would otherwise catch the calendar screens too.
        if (job_cate.equals("AppMainPage")) {
            actionBar.setTitle("Sample App - 메인");
        } else if (job_cate.equals("kyg_detail")) {
            // Joins four voRow fields into the title; a missing key shows as the text null.
            String tt = "( " + voRow.voHM.get("Rty_Cate") + " ) " +
                    voRow.voHM.get("Court_Name") + " " +
                    voRow.voHM.get("View_Sa_Num_Han") + "-" +
                    voRow.voHM.get("Rn");
            actionBar.setTitle(tt);
        } else if (job_cate.equals("pre_detail")) {
            actionBar.setTitle("상세 - 예정");
        } else if (job_cate.equals("m_w_myz_vain_rlty")) {
            actionBar.setTitle("허위매물");
        } else if (job_cate.equals("rlty_admin") ||
                job_cate.equals("rlty_admin_4_get")) {
            actionBar.setTitle("매물 관리");
        } else if (job_cate.equals("m_w_myz_rlty_by_me")) {
            actionBar.setTitle("내가 올린 물건보기");
        } else if (job_cate.equals("a_More")) {
            actionBar.setTitle("a_More");
        } else if (job_cate.contains("m_w_2_bun_cal")) {
            actionBar.setTitle("분양일정");
        } else if (job_cate.contains("m_w_2_bun_")) {
            actionBar.setTitle("분양");
        } else if (job_cate.equals("m_w_alarm")) {
            actionBar.setTitle("알림");
        } else if (job_cate.equals("more_btn")) {
            actionBar.setTitle("메뉴");
            // sub_jc is needed by onC_Tab_Selected_First, which runs after this method.
            sub_jc = voRow.voHM.get("sub_jc");
        } else if (job_cate.equals("btn_commision_discount")) {
            actionBar.setTitle("중개보수 할인 설명");
        } else if (job_cate.equals("law_counsel_mt") ||
                job_cate.equals("m_w_law_cst_main")) {
            actionBar.setTitle("무료법률상담");
        } else if (job_cate.equals("detail_bunyang")) {
            actionBar.setTitle("상세 - 분양");
        } else if (job_cate.equals("search_form_all")) {
            actionBar.setTitle("종합검색");
        } else if (job_cate.equals("history_srch")) {
            actionBar.setTitle("History Srch");
        } else if (job_cate.equals("write_popup")) {
            actionBar.setTitle("등록");
        } else if (job_cate.equals("rp_one_detail") ||
                job_cate.equals("sise_detail")) {
            // voRow's title is parsed as a query string: split on & and then on =, keeping only
            // pieces that have a value. For SIDO=A&GUGUN=B&Dangi_Name=C the title becomes A B - C;
            // without GUGUN it is just C; without Dangi_Name a fixed title is used.
            String[] pairs = voRow.voHM.get("title").split("&");
            Map<String, String> map = new HashMap<String, String>();
            for (int i = 0; i < pairs.length; i++) {
                String[] pair = pairs[i].split("=");
                if (pair.length > 1)
                    map.put(pair[0], pair[1]);
            }

            if (map.get("Dangi_Name") != null) {
                String b_tt = "";
                if (map.get("GUGUN") != null) {
                    b_tt = map.get("SIDO") + " " + map.get("GUGUN") + " - ";
                }
                b_tt = b_tt + map.get("Dangi_Name");

                actionBar.setTitle(b_tt);
            } else {
                actionBar.setTitle("실거래가 - 상세");
            }
        } else if (job_cate.equals("gen_detail")) {
            // 매매.전세.월세 - 상세
            try {
                // gen_detail reads its query string from the bundle's title extra rather than
                // voRow. for_put_get equal to get picks one title, any other value another, and a
                // missing key a third; any failure is only logged and the title is left as it was.
                String[] pairs = bundle.getString("title").split("&");
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < pairs.length; i++) {
                    String[] pair = pairs[i].split("=");
                    if (pair.length > 1)
                        map.put(pair[0], pair[1]);
                }
                if (map.get("for_put_get") != null) {
                    if (map.get("for_put_get").equals("get"))
                        actionBar.setTitle("상세 - 구합니다 - 매매.전세.월세");
                    else
                        actionBar.setTitle("상세 - 팝니다 - 매매.전세.월세");
                } else {
                    actionBar.setTitle("상세 - 매매.전세.월세");
                }

            } catch (Exception ee) {
                Log.e("onCreateDialog", "-------------- " + ee.toString());
            }
            // gen_detail has a single page, so the tab strip is switched off with standard
            // navigation mode.
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        }
    }

    @Override
	public void onTabUnselected(ActionBar.Tab tab,
			android.app.FragmentTransaction fragmentTransaction) {
		// The tab losing selection gets a grey label; onTabSelected turns the new one green.
		TextView tab_text = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
		tab_text.setTextColor(Color.parseColor("#666666"));
		onTabUnselected_2(tab);
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab,android.app.FragmentTransaction fragmentTransaction) {
		// When the given tab is selected, switch to the corresponding page in the ViewPager.
		mViewPager.setCurrentItem(tab.getPosition());
		// The setCurrentItem above fires onPageSelected when the page changes, which selects this
		// tab again; since it is already selected, the empty onTabReselected ends the loop.
		TextView tab_text = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
		tab_text.setTextColor(Color.parseColor("#00c767"));
		onTabselected_2(tab);
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, android.app.FragmentTransaction fragmentTransaction) {
	}

	/**
	 * Only the AppMainPage and a_More screens change the title and tab icon here. order_f++
	 * compares the current counter and then increments it, so the branches match positions 0, 1,
	 * 2, 3 and 4 in order and anything higher lands in the final else.
	 */
	public void onTabselected_2(ActionBar.Tab tab){
		String ab_tt= "";

		if(job_cate.equals("AppMainPage") ||
				job_cate.equals("a_More")){
			int order_f = 0;
			ImageView tab_img = (ImageView) tab.getCustomView().findViewById(R.id.tab_img);
			if(tab.getPosition() == order_f++) {
				ab_tt = "메뉴";
				tab_img.setImageResource(R.drawable.tab_5_on);
			}else if(tab.getPosition() == order_f++) {
				ab_tt = "관심";
				tab_img.setImageResource(R.drawable.tab_2_on);
			}else if(tab.getPosition() == order_f++) {
				ab_tt = "즐겨찾기";
				tab_img.setImageResource(R.drawable.tab_3_on);
			}else if(tab.getPosition() == order_f++) {
				ab_tt = "설정";
				tab_img.setImageResource(R.drawable.gear_on);
				// On the fourth tab, users whose RLTY_AGENT preference equals Y000 get an extra
				// phrase appended to the title.
				if(MyCtx.utils.Get_Pref("RLTY_AGENT").equals("Y000")){
					ab_tt = ab_tt + " - 공인중개사님! 성공을 기원합니다.";
				}
			}else if(tab.getPosition() == order_f++) {
				ab_tt = "사이트 맵";
				tab_img.setImageResource(R.drawable.tab_5_on);
			}else {
				ab_tt = "기타\n등등등";
				tab_img.setImageResource(R.drawable.tab_1_on);
			}
			actionBar.setTitle(ab_tt);
		}
	}

	/**
	 * Mirror of onTabselected_2 for the tab losing selection: the same position test puts back the
	 * off-state icon and sets that tab's label as the title.
	 */
	public void onTabUnselected_2(ActionBar.Tab tab){
		if(job_cate.equals("AppMainPage") ||
				job_cate.equals("a_More")){
			int order_f = 0;
			ImageView tab_img = (ImageView) tab.getCustomView().findViewById(R.id.tab_img);
			if(tab.getPosition() == order_f++) {
				actionBar.setTitle("메뉴");
				tab_img.setImageResource(R.drawable.tab_5);
			}else if(tab.getPosition() == order_f++) {
				actionBar.setTitle("관심");
				tab_img.setImageResource(R.drawable.tab_2);
			}else if(tab.getPosition() == order_f++) {
				actionBar.setTitle("즐겨찾기");
				tab_img.setImageResource(R.drawable.tab_3);
			}else if(tab.getPosition() == order_f++) {
				actionBar.setTitle("설정");
				tab_img.setImageResource(R.drawable.gear_off);
			}else if(tab.getPosition() == order_f++) {
				actionBar.setTitle("사이트 맵");
				tab_img.setImageResource(R.drawable.tab_5);
			}else {
				actionBar.setTitle("기타\n등등등");
				tab_img.setImageResource(R.drawable.tab_1);
			}
		}
	}

	/**
	 * 데이터 deep copy 하는 메소드
	 * @param object deep copy할 데이터
	 * @return 복사된 객체, 실패 시 null
	 * */
	public static Object deepClone(Object object) {
		// Copies by serializing into a byte array and reading it back, so the object and
		// everything it references must be Serializable. On any failure the stack trace is printed
		// and null is returned.
		try {
			java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
			java.io.ObjectOutputStream oos = new java.io.ObjectOutputStream(baos);
			oos.writeObject(object);
			java.io.ByteArrayInputStream bais = new java.io.ByteArrayInputStream(baos.toByteArray());
			java.io.ObjectInputStream ois = new java.io.ObjectInputStream(bais);
			return ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	//커스텀 토스트 사용법

	public void Toast_Custom(String msg){
		// Short toast, centered vertically.
		Toast_Custom(msg, false, "center");
	}

	public void Toast_Custom(String msg, boolean LS, String TCB){
		LayoutInflater inflater = getLayoutInflater();
		View layout1 = inflater.inflate(R.layout.custom_toast_cjs,(ViewGroup) findViewById(R.id.custom_toast_layout));
	
		try {
			// The app's own launcher icon is placed in the toast; if the package lookup fails the
			// error is logged and the image keeps its layout default.
			Drawable icon = getPackageManager().getApplicationIcon(getApplicationContext().getPackageName());
			ImageView iv_icon = (ImageView) layout1.findViewById(R.id.iv);
			iv_icon.setImageDrawable(icon);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("Toast_Custom()--", "Package name not found", e);
		}
		TextView text = (TextView) layout1.findViewById(R.id.textToShow);
		text.setText(msg);
		Toast toast = new Toast(getApplicationContext());
		// TCB top or bottom offsets the toast 250 pixels from that edge; any other value centers
		// it vertically with no offset. LS true gives LENGTH_LONG, false LENGTH_SHORT.
		if(TCB.equals("top")){
			toast.setGravity(Gravity.TOP, 0, 250);
		}else if(TCB.equals("bottom")){
			toast.setGravity(Gravity.BOTTOM, 0, 250);
		}else{
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		}
		if(LS){
			toast.setDuration(Toast.LENGTH_LONG);
		}else{
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.setView(layout1);
		toast.show();
	}

	/**
	 * A {@link android.support.v4.app.FragmentPagerAdapter} that returns a
	 * fragment corresponding to one of the sections/tabs/pages.
	 */
	public class AppSectionsPagerAdapter extends FragmentPagerAdapter {
		/**
		 * The activity's bundle, kept for m_w_map_4_bound, whose first page reads its job_cate and
		 * four bound values from it.
		 */
		Bundle bundle;
		public AppSectionsPagerAdapter(FragmentManager fm, Bundle bundle) {
			super(fm);
			this.bundle = bundle;
		}
		
		/**
		 * For multi_detail each page gets a fresh map built from its cl_selected entry (CC, SN,
		 * RN). Otherwise the shared voRow object itself, not a copy, is passed after its
		 * tab_position is set to this page.
		 */
		public Fragment Get_FG_More(String fc_name, int position){
			VOComm voRow_each = new VOComm();
			if(job_cate.equals("multi_detail")){
				voRow_each.voHM.put("SW_KYUNG_ING", "1");
				voRow_each.voHM.put("Cc", cl_selected.get(position).getCC());
				voRow_each.voHM.put("Sn", cl_selected.get(position).getSN());
				voRow_each.voHM.put("Rn", cl_selected.get(position).getRN());
			}else{
				voRow_each = voRow;
				voRow_each.voHM.put("tab_position", Integer.toString(position));
			}
			
			Fragment fg;
			fg = F_More_01_Any.newInstance(fc_name, voRow_each);
			return fg;
		}
		
		public Fragment Get_Fg_2(String jc, int position, int fg_tp){
			// Each page gets its own deep copy of voRow, so the tab_position and targetCate
			// written here do not leak into other pages. fg_tp 2 selects F_Volley_Any; any other
			// value builds a web fragment, which also becomes Fg_Wv_01.
			VOComm voRow_each = (VOComm) deepClone(voRow);
			voRow_each.voHM.put("tab_position", Integer.toString(position));
			voRow_each.voHM.put("targetCate", jc);
			
			Fragment fg;
			if(fg_tp == 2){
				fg = F_Volley_Any.newInstance(jc, voRow_each);
			}else{
				Fg_Wv_01 = F_WebViewinActivity.newInstance(jc);
				Fg_Wv_01.setVoRow(voRow_each);
				fg = Fg_Wv_01;
			}
			return fg;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fg = null;
			// Positions 0 to 14 are handled by the job_cate branches; any other position gets an
			// F02. Branches that return build their own fragment, while branches that only assign
			// Fg_Wv_01 fall through to the shared code after the chain, which attaches a copy of
			// voRow.
			if (position >= 0 && position <= 14) {
				int order_f=0;
				// tab_position is written into the shared voRow before branching, so the copy
				// attached after the chain and any Get_FG_More page see this position.
				voRow.voHM.put("tab_position", Integer.toString(position));
				if (job_cate.equals("AppMainPage")) {
					// order_f++ compares then increments, so each else-if in a chain stands for
					// the next position: 0, 1, 2 and so on.
					if (position == order_f++) {
						return F02.newInstance("fasdfasd");
					}else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_subway");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_here");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_concern");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_srch_opt_list");
					}else{
						return F02.newInstance("fasdfasd");
					}
				} else if (job_cate.equals("a_More")) {
					if (position == order_f++) {
						return F_More_01_Any.newInstance("a_more_site_map");
					} else if (position == order_f++) {
						return Get_Fg_2("app_concern", position, 2);
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_srch_opt_list");
					} else if (position == order_f++) {
						//myZone
						return F_More_01_Any.newInstance("a_more_setting");
					} else if (position == order_f++) {
						return F_More_01_Any.newInstance("a_more_home");
					}else{
						return F02.newInstance("fasdfasd");
					}

				} else if (job_cate.equals("more_btn")) {
					if (position == order_f++) {
						return F_More_01_Any.newInstance("more_btn_kyg");
					} else if (position == order_f++) {
						return F_More_01_Any.newInstance("more_btn_bun");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("rp_srch_form");
					} else if (position == order_f++) {
						return F_More_01_Any.newInstance("more_btn_comm_know");
					} else{
						return F02.newInstance("fasdfasd");
					}
				} else if (job_cate.equals("search_part")
						|| job_cate.equals("subway_part")
						|| job_cate.equals("here_part")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("detail_search_form");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_subway");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_here");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_concern");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_srch_opt_list");
					}

				} else if (job_cate.equals("myzone_part")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_concern");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_cal");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_recent");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_srch_opt_list");
					}

				} else if (job_cate.equals("more_part")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_more");
					}

				} else if (job_cate.equals("comm_part")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_comm");
					}

				} else if (job_cate.equals("multi_detail")){
					return Get_FG_More("f_detail_kyg_basic", position);
					
				} else if (job_cate.equals("kyg_detail")) {
					// SW_KYUNG_ING is set on the shared map for every kyg_detail page before the
					// branch, so it reaches each copy taken after the chain.
					voRow.voHM.put("SW_KYUNG_ING", "1");
					if (position == order_f++) {
						// The first page is a web detail unless app_or_web is exactly app, in
						// which case the native detail from Get_FG_More is used.
						if(voRow.voHM.get("app_or_web") == null || !voRow.voHM.get("app_or_web").equals("app")){
							Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_detail_from_web");
						}else{
							return Get_FG_More("f_detail_kyg_basic", position);							
						}
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_detail_analysis");
						// click_url is filled from title before the fall-through, so the voRow
						// copy taken after the chain carries it into this page's fragment.
						voRow.voHM.put("click_url", voRow.voHM.get("title"));
						
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_detail_sise");
						voRow.voHM.put("click_url", voRow.voHM.get("title"));

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_detail_more");
						voRow.voHM.put("click_url", voRow.voHM.get("title"));

					} else if (position == order_f++) {
						Map_F f = Map_F.newInstance("f_map");
						f.setVoRow(voRow);
						return f;

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_cal");

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_srch_opt_list");
					}
				} else if (job_cate.equals("pre_detail")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_detail_from_web");
						voRow.voHM.put("click_url", voRow.voHM.get("title"));
						voRow.voHM.put("SW_PRE", "1");

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_detail_sise");
						voRow.voHM.put("click_url", voRow.voHM.get("title"));
					}
				} else if (job_cate.equals("detail_gen")){
					if (position == order_f++) {
						return Get_FG_More("f_detail_gen_basic", position);
					}
					else if (position == order_f++) {
						//전문가 컨설팅
						voRow.voHM.put("SET_FC_EXPERT", "Y");						
						return Get_Fg_2("f_expert_for", position, 2);
					}else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_detail_sise");
						voRow.voHM.put("click_url", voRow.voHM.get("title"));
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_detail_more");
						voRow.voHM.put("click_url", voRow.voHM.get("title"));

					} else if (position == order_f++) {
						Map_F f = Map_F.newInstance("f_map");
						f.setVoRow(voRow);
						return f;

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_cal");

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_srch_opt_list");
					}
				} else if (job_cate.equals("sise_detail000")) {
					voRow.voHM.put("SW_SISE", "1");
						if (position == order_f++) {
							Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_sise_rp");
						} else if (position == order_f++) {
							Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_sise_rlty");
						} else if (position == order_f++) {
							Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_sise_dangi");
						}
						else if (position == order_f++) {
							// More 4 sise_detail
							return Mother_SubMenu_F.newInstance("fasdfasd");
						}
						else if (position == order_f++) {
							Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_test_test");
						}else{
							return F02.newInstance("fasdfasd");
						}
						// Runs after the chain for every web page of this screen and before voRow
						// is copied into the fragment; branches that return never reach it.
						voRow.voHM.put("click_url", voRow.voHM.get("title"));

				} else if (job_cate.equals("rp_one_detail") ||
						job_cate.equals("sise_detail")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("rp_1_dtl_th_gf");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("rp_1_dtl_th_dt");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("rp_1_dtl_ne_gf");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("rp_1_dtl_ne_dt");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("rp_1_dtl_rlty");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("rp_1_dtl_dg_info");
					}else{
						return F02.newInstance("fasdfasd");
					}
					voRow.voHM.put("click_url", voRow.voHM.get("title"));

				}else if (job_cate.equals("detail_bunyang")) {
					voRow.voHM.put("SW_BUN", "1");
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_bun_info");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_bun_area");
					}else{
						return F02.newInstance("fasdfasd");
					}
					voRow.voHM.put("click_url", voRow.voHM.get("title"));
				} else if (job_cate.contains("m_w_2_bun_cal")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_2_bun_cal_all");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_2_bun_cal_rv");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_2_bun_cal_sel_pub");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_2_bun_cal_sel_con");
					}else{
						return F02.newInstance("fasdfasd");
					}
					voRow.voHM.put("click_url", voRow.voHM.get("title"));
				}else if (job_cate.contains("m_w_2_bun_")) {
					// These pages get abc_current stored one-based: m_w_2_bun_over gives
					// abc_current 2 and the stored value 3. main_wv, law_counsel_mt,
					// search_form_all and f_srch_form store it as is.
					voRow.voHM.put("abc_current", Integer.toString(abc_current + 1));
					if (position == order_f++) {
						return Get_Fg_2("m_w_2_bun_today", position, 2);
					}
					else if (position == order_f++) {
						return Get_Fg_2("m_w_2_bun_pre", position, 2);
					}
					else if (position == order_f++) {
						return Get_Fg_2("m_w_2_bun_over", position, 2);
					}
					else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_2_bun_notice");
					}
					else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_2_bun_right");
					}else{
						return F02.newInstance("fasdfasd");
					}
					voRow.voHM.put("click_url", voRow.voHM.get("title"));
				} else if (job_cate.equals("gen_detail")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_detail_from_web");
						voRow.voHM.put("click_url", voRow.voHM.get("title"));
					} else if (position == order_f++) {
						Fg_Wv_01 =
								F_WebViewinActivity.newInstance("m_w_detail_sise");
						voRow.voHM.put("click_url", voRow.voHM.get("title"));
					}
				} else if (job_cate.equals("m_w_myz_vain_rlty")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_vain_rlty_to_me");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_vain_rlty_from_me");
					} 
				} else if (job_cate.equals("m_w_myz_rlty_by_me")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_pubed_rlty_of_me");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_temp_rlty_of_me");
					}else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_rejected_rlty_of_me");
					}
				} else if (job_cate.equals("rlty_admin") ||
						job_cate.equals("rlty_admin_4_get")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_pubed_rlty_of_me");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_pubed_rlty_of_me_4_get");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_temp_rlty_of_me");
					}else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_etc_rlty_of_me");
					}else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_agency_requested");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_rejected_rlty_of_me");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_vain_rlty");
					}
				} else if (job_cate.equals("m_w_map_4_bound")) {
					// Page 0 uses the bundle's own job_cate as both fragment key and SUB_CATE and
					// copies left, bottom, right and top from the bundle; Bundle.getDouble gives
					// 0.0 for a missing key. getCount gives this screen one page.
					if (position == 0) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance(bundle.getString("job_cate"));
						voRow.voHM.put("MAIN_CATE", "mobile");
						voRow.voHM.put("SUB_CATE", bundle.getString("job_cate"));
						voRow.voHM.put("left", String.valueOf(bundle.getDouble("left")));
						voRow.voHM.put("bottom", String.valueOf(bundle.getDouble("bottom")));
						voRow.voHM.put("right", String.valueOf(bundle.getDouble("right")));
						voRow.voHM.put("top", String.valueOf(bundle.getDouble("top")));
					} else {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_future_intro");
					}
				} else if (job_cate.equals("main_wv")) {
					voRow.voHM.put("abc_current", Integer.toString(abc_current));
					if (position == order_f++) {
						//알림
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_m_wv_notice");

					} else if (position == order_f++) {
						//최근 올라온 물건
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_m_wv_rct_reg");

					} else if (position == order_f++) {
						//상담
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_m_wv_consult");
					}
				} else if (job_cate.equals("m_w_alarm")) {
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_alarm_cal");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_alarm_list");
					} else if (position == order_f++) {
						return Get_Fg_2("alarm_msg_list", position, 2);
					}
				} else if (job_cate.equals("btn_commision_discount")){
					if (position == order_f++) {
						return F_Help_Discount.newInstance("a_more_site_map");
					} else if (position == order_f++) {
						return F_More_01_Any.newInstance("a_more_site_map");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_alarm_rv");
					}
				}else if (job_cate.equals("help_get_rlty")){
					if (position == order_f++) {
						return F_More_01_Any.newInstance("help_by_agent_1");
					} else if (position == order_f++) {
						return F_More_01_Any.newInstance("help_by_agent_2");
					} else if (position == order_f++) {
						return F_More_01_Any.newInstance("help_by_agent_3");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_alarm_rv");
					}else{
						return F_More_01_Any.newInstance("f_transparent");
					}
				} else if (job_cate.equals("law_counsel_mt")) {
					voRow.voHM.put("abc_current", Integer.toString(abc_current));					
						if (position == order_f++) {
							return Get_Fg_2("m_w_law_lawyer", position, 1);

						} else if (position == order_f++) {
							
							return Get_Fg_2("m_w_cmm_law_expert", position, 2);

						} else if (position == order_f++) {
							Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_law_panre");
						
						} else if (position == order_f++) {
							return Get_Fg_2("m_w_law_cst_main", position, 2);
						}else{
							return F_More_01_Any.newInstance("f_transparent");
						}
				} else if (job_cate.equals("search_form_all")) {
					voRow.voHM.put("abc_current", Integer.toString(abc_current));
					//fragment 아닌 대표 웹뷰들
					if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("detail_search_form");

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_sm_pre_srch");

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_sm_gng_srch");

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("d_srch_form_gen_put");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("d_srch_form_gen_get");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("rp_srch_form");
	
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_2_bun_home");
				
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("d_srch_form_expert");
					} else{
						return F_More_01_Any.newInstance("f_transparent");
					}

				}else if (job_cate.equals("f_srch_form")) {
					voRow.voHM.put("abc_current", Integer.toString(abc_current));
					//fragment 버전 대표 웹뷰들
					if (position == order_f++) {
						return F_More_01_Any.newInstance("f_srch_kyg");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_sm_pre_srch");

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_sm_gng_srch");

					} else if (position == order_f++) {
						return F_More_01_Any.newInstance("f_srch_put");
					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("rp_srch_form");

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_2_bun_home");

					} else if (position == order_f++) {
						Fg_Wv_01 = F_WebViewinActivity.newInstance("d_srch_form_expert");
					} else if (position == order_f++) {
						return F_More_01_Any.newInstance("f_srch_pre");
					} else if (position == order_f++) {
						return F_More_01_Any.newInstance("f_srch_gng");
					} else if (position == order_f++) {
						return F_More_01_Any.newInstance("f_srch_put");
					}  else if (position == order_f++) {
						return F_More_01_Any.newInstance("f_srch_put");
					}else if (position == order_f++) {
						return F_More_01_Any.newInstance("f_srch_rp");
					}else if (position == order_f++) {
						return F_More_01_Any.newInstance("f_srch_bun");
					}else if (position == order_f++) {
						return F_More_01_Any.newInstance("f_srch_expert");
					} else{
						return F_More_01_Any.newInstance("f_transparent");
					}

				}else if (job_cate.equals("history_srch")) {
					if (position == order_f++) {
						return Get_Fg_2("f_hist_rlty_viewed", position, 2);
					} else if (position == order_f++) {
						return Get_Fg_2("f_hist_srch_sa_num", position, 2);
					} else if (position == order_f++) {
						return F_More_01_Any.newInstance("f_srch_kyg");
					} else {
						return F_More_01_Any.newInstance("f_transparent");
					}

				}else if (job_cate.equals("write_popup")) {
					if (position == order_f++) {
						return Get_FG_More("write_just", position);
					} else if (position == order_f++) {
						return Get_Fg_2("writen_list", position, 2);
					} else {
						return F_More_01_Any.newInstance("f_transparent");
					}
				}else if (job_cate.equals("go_concern")) {
					if (position == order_f++) {
						return Get_Fg_2("app_concern_kyg", position, 2);
					}
					else if (position == order_f++) {
						return Get_Fg_2("app_concern_pre", position, 2);
					}
					else if (position == order_f++) {
						return Get_Fg_2("app_concern_gng", position, 2);
					}
					else if (position == order_f++) {
						return Get_Fg_2("app_concern_sjw", position, 2);
					}
					else if (position == order_f++) {
						return Get_Fg_2("app_concern_rp", position, 2);
					}
					else if (position == order_f++) {
						return Get_Fg_2("app_concern_bun", position, 2);
					}else{
						return F02.newInstance("fasdfasd");
					}
				
				}else {
					return F02.newInstance("fasdfasd");
				}

				// Fg_Wv_01 is null only if no web fragment has been built yet in this activity; a
				// placeholder web page is used then.
				if(Fg_Wv_01 == null){
					Fg_Wv_01 = F_WebViewinActivity.newInstance("m_w_future_intro");
				}
				
				// Every web fragment built through this path receives its own copy of voRow,
				// together with the tab_position written for its own position.
				Fg_Wv_01.setVoRow((VOComm) deepClone(voRow));
				fg = Fg_Wv_01;
				
			} else {
				fg = F02.newInstance("fasdfasd");
			}
			return fg;
		}

		@Override
		public int getCount() {
			// The starting value 5 is overwritten by every branch; unmatched job_cate values get
			// 1. Each count must agree with the positions getItem and getPageTitle handle.
			int cnt = 5;
			if (job_cate.equals("AppMainPage")) {
				cnt = 5;
			}else if(job_cate.equals("more_btn")) {
				cnt = 4;
			}else if(job_cate.equals("a_More") ||
					job_cate.equals("a_More_4_MZ_setting")) {
				// Without LOGIN_OK equal to yes, the a_More screens show one page, position 0, the
				// site map.
				if (MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")) {
					cnt = 4;
				}else{
					cnt = 1;
				}
			} else if(job_cate.equals("multi_detail")) {
				// One page per selected entry; an empty list gives no pages.
				cnt = cl_selected.size();
				
			}else if (job_cate.equals("kyg_detail")) {
				cnt = 4;

			} else if (job_cate.equals("detail_gen")) {
				cnt = 2;

			} else if (job_cate.equals("pre_detail")) {
				cnt = 2;

			} else if (job_cate.equals("sise_detail000")) {
				cnt = 3;
			} else if (job_cate.equals("rp_one_detail") || 
					job_cate.equals("sise_detail")) {
				cnt = 6;

			} else if (job_cate.equals("detail_bunyang")) {
				cnt = 2;

			} else if (job_cate.contains("m_w_2_bun_cal")) {
				cnt = 4;

			}else if (job_cate.contains("m_w_2_bun_")) {
				cnt = 5;

			}else if (job_cate.equals("gen_detail")) {
				cnt = 1;

			}else if (job_cate.equals("m_w_myz_vain_rlty")) {
				cnt = 2;

			} else if (job_cate.equals("rlty_admin") ||
					job_cate.equals("rlty_admin_4_get")) {
				// The fifth page, position 4, is shown only when RLTY_AGENT is Y; other users see
				// positions 0 to 3.
				if(MyCtx.utils.Get_Pref("RLTY_AGENT").equals("Y")){
					cnt = 5;
				}else{
					cnt = 4;
				}

			} else if (job_cate.equals("m_w_myz_rlty_by_me")) {
				cnt = 3;
			}else if (job_cate.equals("main_wv")) {
				cnt = 3;
			}else if (job_cate.equals("m_w_alarm") ||
					job_cate.equals("go_alarm")) {
				cnt = 3;
			}else if (job_cate.equals("btn_commision_discount")) {
				cnt = 3;
			}else if (job_cate.equals("help_get_rlty")) {
				cnt = 5;
			}else if (job_cate.equals("law_counsel_mt")) {
				cnt = 4;
			}else if (job_cate.equals("search_form_all")) {
				cnt = 8;
			}else if (job_cate.equals("f_srch_form")) {
				cnt = 7;
			}else if (job_cate.equals("history_srch")) {
				cnt = 2;
			}else if (job_cate.equals("write_popup")) {
				cnt = 2;
			}else if (job_cate.equals("go_concern")) {
				cnt = 6;
			}else{
				cnt = 1;
			}

			return cnt;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Branches without a final else leave the label empty for positions past their list.
			String sec_name = "";
			int order_f=0;
			if (job_cate.equals("AppMainPage") ||
					job_cate.equals("a_More")) {
				if (position == order_f++) {
					sec_name = "메뉴";
				}else if (position == order_f++) {
					sec_name = "관심\n최근";
				}else if (position == order_f++) {
					sec_name = "즐겨찾기";
				}else if (position == order_f++) {
					sec_name = "MyZone";
				}else if (position == order_f++) {
					sec_name = "사이트 맵";
				} else {
					sec_name = "기타\n등등";
				}
			} else if (job_cate.equals("more_btn")) {
				if (position == order_f++) {
					sec_name = "경매";
				}else if (position == order_f++) {
					sec_name = "분양";
				}else if (position == order_f++) {
					sec_name = "실거래가";
				}
				else if (position == order_f++) {
					sec_name = "커뮤니티\n지식";
				} else {
					sec_name = "기타";
				}
			}else if (job_cate.equals("multi_detail")) {
				// multi_detail labels come from the page's cl_selected entry: C_CC_2_CN of its CC,
				// a space, element 2 of SN_2_explode of its SN, a newline, then element 1; that
				// array needs at least three elements.
				String[] sned = MyCtx.utils.SN_2_explode(cl_selected.get(position).getSN());

				sec_name =
						MyCtx.utils.C_CC_2_CN(cl_selected.get(position).getCC()) 
						+ " " 
						+ sned[2]
						+ "\n" 
						+ sned[1];

			} else if (job_cate.equals("kyg_detail")) {
				if (position == order_f++) {
					sec_name = "상세";
				}else if (position == order_f++) {
					if (job_cate.equals("pre_detail") ||
							job_cate.equals("gen_detail")) {
						sec_name = "실거래가";
					}else{
						sec_name = "분석";
					}
				}else if (position == order_f++) {
					sec_name = "실거래가";
				}else if (position == order_f++) {
					sec_name = "More";
				}else if (position == order_f++) {
					sec_name = "공매";
				} else {
					sec_name = "기타";
				}

			}else if (job_cate.equals("detail_gen")) {
				if (position == order_f++) {
					sec_name = "상세";
				}else if (position == order_f++) {
					sec_name = "중개사";
				}
				else if (position == order_f++) {
					sec_name = "실거래가";
				}else if (position == order_f++) {
					sec_name = "More";
				}else if (position == order_f++) {
					sec_name = "공매";
				} else {
					sec_name = "기타";
				}

			}else if (job_cate.equals("sise_detail000")) {
				if (position == order_f++) {
					sec_name = "실거래가";
				} else if (position == order_f++) {
					sec_name = "매물";
				} else if (position == order_f++) {
					sec_name = "단지정보";
				}
				else if (position == order_f++) {
					//기타사용 More
					sec_name = "More";
				}
				else if (position == order_f++) {
					sec_name = "test";
				}else {
					sec_name = "기타";
				}

			} else if (job_cate.equals("rp_one_detail") ||
					job_cate.equals("sise_detail")) {
				if (position == order_f++) {
					sec_name = "그래프";
				} else if (position == order_f++) {
					sec_name = "실거래가";
				} else if (position == order_f++) {
					sec_name = "인근\n그래프";
				} else if (position == order_f++) {
					sec_name = "인근\n실거래가";
				} else if (position == order_f++) {
					sec_name = "매물";
				} else if (position == order_f++) {
					sec_name = "단지정보";
				} else {
					sec_name = "기타";
				}

			} else if (job_cate.equals("detail_bunyang")) {
				if (position == order_f++) {
					sec_name = "기본정보";
				} else if (position == order_f++) {
					sec_name = "면적정보";
				} else {
					sec_name = "기타";
				}

			} else if (job_cate.contains("m_w_2_bun_cal")) {
				if (position == order_f++) {
					sec_name = "전체";
				} else if (position == order_f++) {
					sec_name = "청약접수";
				} else if (position == order_f++) {
					sec_name = "당첨자발표";
				} else if (position == order_f++) {
					sec_name = "계약";
				} else {
					sec_name = "기타";
				}

			}else if (job_cate.contains("m_w_2_bun_")) {
				if (position == order_f++) {
					sec_name = "오늘청약";
				} else if (position == order_f++) {
					sec_name = "청약임박";
				} else if (position == order_f++) {
					sec_name = "미분양";
				} else if (position == order_f++) {
					sec_name = "공고";
				} else if (position == order_f++) {
					sec_name = "분양권";
				} else {
					sec_name = "기타";
				}

			}else if (job_cate.equals("m_w_myz_vain_rlty")) {
				if (position == order_f++) {
					sec_name = "신고받은";
				} else if (position == order_f++) {
					sec_name = "신고한";
				} 
			} else if (job_cate.equals("m_w_myz_rlty_by_me")) {
				if (position == order_f++) {
					sec_name = "광고중";
				} else if (position == order_f++) {
					sec_name = "임시\n저장";
				} else if (position == order_f++) {
					sec_name = "검수\n반려";
				}
			} else if (job_cate.equals("rlty_admin") ||
					job_cate.equals("rlty_admin_4_get")) {
				if (position == order_f++) {
					sec_name = "내놓기";
				} else if (position == order_f++) {
					sec_name = "구하기";
				} else if (position == order_f++) {
					sec_name = "임시\n저장";
				} else if (position == order_f++) {
					sec_name = "기타";
				}else if (position == order_f++) {
					sec_name = "중개의뢰";
				} 
				
			}else if (job_cate.equals("main_wv")) {
				if (position == order_f++) {
					sec_name = "알림";
				} else if (position == order_f++) {
					sec_name = "최근물건";
				} else if (position == order_f++) {
					sec_name = "상담";
				}
			}  else if (job_cate.equals("m_w_alarm")) {
				if (position == order_f++) {
					sec_name = "달력";
				} else if (position == order_f++) {
					sec_name = "등록\n리스트";
				} else if (position == order_f++) {
					sec_name = "받은쪽지";
				} 
			}else if (job_cate.equals("btn_commision_discount")) {
				if (position == order_f++) {
					sec_name = "물건 내놓기\n50% 할인";
				} else if (position == order_f++) {
					sec_name = "물건 구해요\n0원";
				} else if (position == order_f++) {
					sec_name = "중개 장점";
				} 
			}else if (job_cate.equals("help_get_rlty")) {
				if (position == order_f++) {
					sec_name = "물건 내놓기\n50% 할인";
				} else if (position == order_f++) {
					sec_name = "물건 구해요\n0원";
				} else if (position == order_f++) {
					sec_name = "중개 장점";
				} else{
					sec_name = "기타";
				}
			}else if (job_cate.equals("law_counsel_mt")) {
				if (position == order_f++) {
					sec_name = "변호사\n소개";
				} else if (position == order_f++) {
					sec_name = "전문가\n칼럼";
				} else if (position == order_f++) {
					sec_name = "판례 검색";
				} else if (position == order_f++) {
					sec_name = "무료\n법률상담";
				}else{
					sec_name = "기타";
				}
			}else if (job_cate.equals("search_form_all")) {
				if (position == order_f++) {
					sec_name = "경매";
				} else if (position == order_f++) {
					sec_name = "예정";
				} else if (position == order_f++) {
					sec_name = "공매";
				} else if (position == order_f++) {
					sec_name = "매물";
				} else if (position == order_f++) {
					sec_name = "실거래가";
				} else if (position == order_f++) {
					sec_name = "분양";
				} else if (position == order_f++) {
					sec_name = "중개사";
				} else{
					sec_name = "기타";
				}
			}else if (job_cate.equals("f_srch_form")) {
				if (position == order_f++) {
					sec_name = "경매";
				} else if (position == order_f++) {
					sec_name = "예정";
				} else if (position == order_f++) {
					sec_name = "공매";
				} else if (position == order_f++) {
					sec_name = "매물";
				} else if (position == order_f++) {
					sec_name = "실거래가";
				} else if (position == order_f++) {
					sec_name = "분양";
				} else if (position == order_f++) {
					sec_name = "중개사";
				} else{
					sec_name = "기타";
				}
			}else if (job_cate.equals("history_srch")) {
				if (position == order_f++) {
					sec_name = "최근 본 물건";
				} else if (position == order_f++) {
					sec_name = "경매 사건검색";
				} else if (position == order_f++) {
					sec_name = "통화 등등";
				} else{
					sec_name = "기타";
				}
			}else if (job_cate.equals("write_popup")) {
				if (position == order_f++) {
					sec_name = "등록";
				} else if (position == order_f++) {
					sec_name = "쓴글";
				} else if (position == order_f++) {
					sec_name = "통화 등등";
				} else{
					sec_name = "기타";
				}
			}else if (job_cate.equals("go_concern")) {
				if (position == order_f++) {
					sec_name = "경매";
				} else if (position == order_f++) {
					sec_name = "예정";
				} else if (position == order_f++) {
					sec_name = "공매";
				} else if (position == order_f++) {
					sec_name = "매물";
				} else if (position == order_f++) {
					sec_name = "실거래가";
				} else if (position == order_f++) {
					sec_name = "분양";
				} else if (position == order_f++) {
					sec_name = "중개사";
				} else{
					sec_name = "기타";
				}
			}else {
				// Fallback for every job_cate not listed above, including pre_detail and
				// gen_detail, for which position 1 takes the first of the two labels in the inner
				// check.
				if (position == order_f++) {
					sec_name = "상세";
				}else if (position == order_f++) {
					if (job_cate.equals("pre_detail") ||
							job_cate.equals("gen_detail")) {
						sec_name = "실거래가";
					}else{
						sec_name = "분석";
					}
				}else if (position == order_f++) {
					sec_name = "실거래가";
				}else if (position == order_f++) {
					sec_name = "More";
				}else if (position == order_f++) {
					sec_name = "공매";
				} else {
					sec_name = "기타";
				}
			}
			return sec_name;
		}
	}

	/**
	 * A fragment that launches other parts of the demo application.
	 */
	public static class LaunchpadSectionFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflates fragment_section_launchpad and adds no behaviour of its own.
			View rootView = inflater.inflate(R.layout.fragment_section_launchpad, container, false);
			return rootView;
		}

	}

	/**
	 * A dummy fragment representing a section of the app, but that simply
	 * displays dummy text.
	 */
	public static class DummySectionFragment extends Fragment {

		/**
		 * The fragment argument representing the section number for a fragment.
		 */
		public static final String ARG_SECTION_NUMBER = "section_number";

		/**
		 * A public no-argument constructor lets the framework re-create the fragment after a
		 * configuration change or process restart.
		 */
		public DummySectionFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Create a new TextView and set its text to the fragment's section
			// number argument value.
			View rootView = inflater.inflate(R.layout.fragment_section_dummy, container, false);
			// Expects arguments carrying ARG_SECTION_NUMBER; without arguments getArguments
			// returns null and args.getInt throws.
			Bundle args = getArguments();
			((TextView) rootView.findViewById(android.R.id.text1)).setText(getString(
					R.string.dummy_section_text, args.getInt(ARG_SECTION_NUMBER)));
			return rootView;
		}
	}

	/**
	 * 
	 * @Title CancelOnClickListener
	 * @Description Dialog에서 버튼을 클릭하였을때 현재 액티비티 종료
	 */
	private final class CancelOnClickListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			// Any button closes the screen through finish_in_multi.
			finish_in_multi();
		}
	}
	
	public void finish_in_multi(){
		// Close path shared by back, home, the title tap, the network dialog and result
		// forwarding; it refreshes the adapter, then finishes.
		mAppSectionsPagerAdapter.notifyDataSetChanged();
		
		finish();
	}

	/**
	 * 
	 * @Title OkOnClickListener
	 * @Description Dialog에서 확인버튼을 클릭하였을때 현재 액티비티 종료
	 */
	private final class OkOnClickListener implements DialogInterface.OnClickListener {
		public void onClick(DialogInterface dialog, int which) {
			
			// Only closes the screen when the last dialog built was id 11, the network dialog; for
			// other ids the button just lets the dialog close.
			if (DIALOG_WHICH == 11)
				finish_in_multi();
			
		}
	}

	/**
	 * 
	 * @Title onCreateDialog
	 * @Description 경고창을 표시.
	 * @param id
	 *            경고창 별 고유번호
	 * @return super
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		AlertDialog dialog = null;
		try {
			// Records the id before building so OkOnClickListener can tell which dialog it belongs
			// to.
			DIALOG_WHICH = id;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			switch (id) {
			// Network Dialog Section
			case DIALOG_NETWORK://11:
				builder.setMessage("Network 연결이 불안합니다. 확인 후 다시 이용해주세요");
				builder.setCancelable(false);
				builder.setPositiveButton("확인", new OkOnClickListener());
				break;

			// Any other id still gets a dialog built and shown, with no message or buttons.
			default:
				break;
			}
			dialog = builder.create();
			dialog.show();

		} catch (Exception ee) {
			Log.e("onCreateDialog", "-------------- " + ee.toString());
		}
		// The dialog is shown here directly; the base implementation's result is returned, which
		// for Activity is null, so the Activity does not manage this dialog.
		return super.onCreateDialog(id);
	}

	public void get_address_send(){
		// Hides the panel and clears the flag, then sends sido, sgg and umd from Srch_F through
		// onDataPass with f_c get_address, which hands them to the F_More_01_Any on the current
		// page. The extras are put on this activity's own intent, so they stay on it afterwards.
		Anim_01("on_bar_etc", "hidden");
		b_srch_f_isShown = false;
		Intent i = getIntent();
		i.putExtra("f_c", "get_address");
		i.putExtra("sido", Srch_F.tv_sido_s);
		i.putExtra("sgg", Srch_F.tv_sgg_s);
		i.putExtra("umd", Srch_F.tv_umd_s);
		onDataPass(i);
	}

	public boolean onBackPressed_cjs(){
			// While the search panel is open, back returns the address instead of closing. Always
			// returns false.
			if(b_srch_f_isShown){
				get_address_send();
			}else{
				finish_in_multi();
			}

		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean rst = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finds the current page's fragment by the tag FragmentPagerAdapter assigned it.
			String mPageName = makeFragmentName(mViewPager.getId(), mSelectedPageIndex);
			Fragment webview = getSupportFragmentManager().findFragmentByTag(mPageName);

			// A web page handles back first; only when its onBackPressed returns false does the
			// activity-level handling run. super.onKeyDown is never called for the back key, so
			// the default back behaviour is bypassed, and false is returned in every back case.
			if (webview instanceof F_WebViewinActivity) {
				boolean goback = false;
				goback = ((F_WebViewinActivity) webview).onBackPressed();
				if(!goback){
					rst = onBackPressed_cjs();
				}

			} else {
				rst = onBackPressed_cjs();
				return false;
			}
		} else {
			// Keys other than back get the default handling.
			rst = super.onKeyDown(keyCode, event);
		}
		return rst;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The test menu is added when the TorR preference is test or t.k000; the sub menu is added
		// on every screen except a_More. Both can be present together.
		if(MyCtx.utils.Get_Pref("TorR").compareTo("test") == 0 ||
				MyCtx.utils.Get_Pref("TorR").compareTo("t.k000") == 0) {
			getMenuInflater().inflate(R.menu.main_menu_test, menu);
		}
		if(!job_cate.equals("a_More")) {
			getMenuInflater().inflate(R.menu.main_menu_sub, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rbool = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			// Home acts like back: it returns the address while the search panel is shown and
			// closes the screen otherwise.
			if(b_srch_f_isShown){
				get_address_send();
			}else {
				finish_in_multi();
			}
			break;

			default:
				// The a_More item goes through DoPrivate, so it is login-gated and DoJob then
				// opens Mother_OneFrgm on the site map.
				if(item.getItemId() == R.id.a_More){
					DoPrivate("a_More", "");
				}else{
					rbool = super.onOptionsItemSelected(item);
				}
				break;
		}
		return rbool;
	}

	public void DoRcomApp(){
		MyCtx.sendMsg2Kakao();
	}

	/**
	 * 검색 조건 뷰를 보이거나 숨기는 애니메이션
	 * @param vw 대상 뷰 구분
	 * @param s_h_in hidden:off, show:on
	 */

	public void Anim_01(String vw, String s_h_in){
		final String s_h = s_h_in;
		// Only vw on_bar_etc resolves a view, the search container ll_srch_f_01; any other value
		// leaves t_v null and startAnimation throws.
		View t_v_in = null;
		if(vw.equals("on_bar_etc")){
			t_v_in = findViewById(R.id.ll_srch_f_01);
		}
		final View t_v = t_v_in;

		Animation localAnimation;
		
		// show slides in with translate_left; any other s_h value slides out with translate_right.
		if(s_h.equals("show")){
			localAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_left);
		}else{
			localAnimation = AnimationUtils.loadAnimation(this, R.anim.translate_right);
		}

		localAnimation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation paramAnonymous2Animation){
				// At the start of showing, the panel is raised above the pager and tabs are turned
				// off; at the start of hiding, tabs come back. At the end, hiding raises the pager
				// again and both directions set a fixed title. Other s_h values animate but change
				// nothing else.
				if(s_h.equals("show")){
					t_v.bringToFront();
					getActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
				}else if(s_h.equals("hidden")) {
					actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
				}
			}
			public void onAnimationRepeat(Animation paramAnonymous2Animation){}

			public void onAnimationEnd(Animation paramAnonymous2Animation){
					if(s_h.equals("hidden")) {
					findViewById(R.id.pager).bringToFront();
					getActionBar().setTitle("목록보기");
				}else if(s_h.equals("show")) {
					getActionBar().setTitle("검색 조건");
				}
			}
		});
		t_v.startAnimation(localAnimation);
	}

	public void on_sido(View v) {
		// The on_* methods take a View so they can serve as click handlers; the View is not read,
		// and each passes its own name to on_address_common.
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
	
	public void on_address_common(String j_cate){		
		try {
			// go_Srch_Condtion opens the panel and makes sure Srch_F exists before the matching
			// Srch_F method is called with a null View. Any exception is logged and not rethrown.
			go_Srch_Condtion();
			if(j_cate.equals("on_sido")){
				Srch_F.on_sido(null);
			}else if(j_cate.equals("on_sgg")){
				Srch_F.on_sgg(null);
			}else if(j_cate.equals("on_umd")){
				Srch_F.on_umd(null);
			}else if(j_cate.equals("on_rltycate")){
				Srch_F.on_rltycate(null);
			}else if(j_cate.equals("on_dangi")){
				Srch_F.on_dangi(null);
			}else if(j_cate.equals("on_bar_etc")){
				Srch_F.on_bar_etc(null);
			}
		} catch (Exception e) {
			Log.e("log_tag", "-------------- " + e.toString());
		}
	}
	
	public void go_Srch_Condtion(){
		Anim_01("on_bar_etc", "show");
		b_srch_f_isShown = true;

		// First use adds the fragment into the panel container; later uses reset the existing
		// instance with set_job_cate and onC_01_init_et.
		if(Srch_F == null){
			Srch_F = Srch_Condition_F.newInstance("on_bar_etc", "only_4_address");
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(R.id.ll_srch_f_01, Srch_F);
			ft.commit();			
		}else{
			Srch_F.set_job_cate("on_bar_etc");
			Srch_F.onC_01_init_et();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent i;
		String aty_cate;

		// Only RESULT_OK results are acted on; any other result code leaves the screen as it is.
		if(resultCode == RESULT_OK) {
			if (data.getCharSequenceExtra("aty_cate") != null) {
				aty_cate = data.getCharSequenceExtra("aty_cate").toString();
				// A saved favorite is passed on to this activity's own caller and the screen
				// closes; parm01 must be present in data.
				if (aty_cate.equals("do_saved_favorite")) {
					i = new Intent();
					i.putExtra("parm01", data.getCharSequenceExtra("parm01").toString());
					i.putExtra("aty_cate", aty_cate);
					setResult(RESULT_OK, i);
					finish_in_multi();
					return;
				} else if (requestCode == Mother_MultiWvFrgm_FLAG) {
					if (aty_cate.equals("m_w_srch_by_reg_id")) {
						onClick_goToPage(aty_cate);
						return;
					}
				}
			}
			// After Login the returned myobj replaces voRow, the shared map the adapter and later
			// jobs use. LOGIN_OK equal to yes, ignoring case, resumes the job parked by
			// DoPrivate_inner; anything else closes the screen.
			if (requestCode == LOGIN_FLAG) {
				//로그인 창에서 온 경우
				voRow = (VOComm) data.getSerializableExtra("myobj");
				if (voRow.voHM.get("LOGIN_OK").compareToIgnoreCase("yes") == 0) {
					//compareToIgnoreCase 0일 경우 둘이 같다는 뜻
					DoJob();
				} else {
					finish_in_multi();
				}
			} else if (requestCode == RegRltyOneCode) {
				// After RegRltyOne returns, the same adapter is reattached and the first tab
				// selected, sending the user back to page 0.
				mViewPager.setAdapter(mAppSectionsPagerAdapter);
				actionBar.setSelectedNavigationItem(0);
			}
		}
	}
	
	public void DoPrivate(String jc, String jt){
		DoPrivate_inner(jc,jt, "", "");
	}
	

	public void DoPrivate_inner(String jc, String jt, String P01, String P02){
		// The pending job is stored before the login check so DoJob can read it now or after the
		// Login round trip in onActivityResult.
		JcToDo = jc;
		JcTitle = jt;
		DP01 = P01;
		DP02 = P02;
		
		// Login state is the LOGIN_OK preference; any value other than yes sends the user to Login
		// with LOGIN_FLAG.
		if (MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")) {
			DoJob();
		} else {
			Intent intent_login = new Intent(this, Login.class);
			startActivityForResult(intent_login, LOGIN_FLAG); 
		}
	}
	
	public void DoJob(){
		// Each branch keys on JcToDo; values without a branch do nothing.
		if (JcToDo.equals("a_More")) {
			OnCommon_app("a_more_site_map", "", "", "MyZone", "app_one_fragment");
		} else if (JcToDo.equals("reg_gen_rlty") ||
				JcToDo.equals("mod_gen_rlty")) {
			// Listing edits open RegRltyOne for a result with DP01 and DP02, so the pager is reset
			// when it returns with RESULT_OK.
			Intent intent = new Intent(this, RegRltyOne.class);
			intent.putExtra("job_cate", JcToDo);
			intent.putExtra("DP01", DP01);
			intent.putExtra("DP02", DP02);
			
			startActivityForResult(intent, RegRltyOneCode);
		} else if (JcToDo.contains("m_w_reg_rlty") ||
				JcToDo.contains("m_w_reg_rlty_4_get")) {
			// contains matches any job name with m_w_reg_rlty in it, which already covers the
			// _4_get names; these open RegRltyOne without waiting for a result.
			Intent intent = new Intent(this, RegRltyOne.class);
			intent.putExtra("job_cate", JcToDo);
			startActivity(intent);
		} else if (JcToDo.equals("login_f_sise_sise")) {
			// Subscribe is opened with the shared voRow after two keys are written into it, so
			// those keys stay in voRow afterwards.
			Intent intent = new Intent(this, Subscribe.class);
			voRow.voHM.put("SUB_CATE", "mod_member"); 
			voRow.voHM.put("is_sise", "Y"); 
			intent.putExtra("myobj", voRow);
			startActivityForResult(intent, ForChangeMemInfo);
		}else if (JcToDo.equals("m_w_alarm_reg") ||
				JcToDo.equals("m_w_alarm_reg_one")) {
			Intent intent = new Intent(this, Mother_OneFrgm.class);

			// Alarm registration writes its keys into the shared voRow and passes it to
			// Mother_OneFrgm.
			voRow.voHM.put("CORP_ID", "dorranix");
			voRow.voHM.put("from_wh", JcToDo);
			voRow.voHM.put("title", "알람 등록");
			voRow.voHM.put("param01", DP01);
			voRow.voHM.put("param02", DP02);
			intent.putExtra("myobj", voRow);
			startActivity(intent);
		} else if (JcToDo.equals("add_fvr_rlty")) {
			Reg_Something(JcToDo);
		} else if (JcToDo.equals("m_w_today_auction")) {
			OnCommon(JcToDo);
		}

	}
	
	public void Reg_Something(String jc_in){
		final String jc = jc_in;
		String s = JcTitle;
		final String dp01 = DP01;
		final String dp02 = DP02;
		
		try {
			// The server call runs on a new thread only when MyCtx.Check_3G returns 0; otherwise a
			// message asks the user to connect a network.
			if (MyCtx.Check_3G(Mother_MultiFrgm.this) == 0) {
				new Thread(new Runnable() {
					public void run() {
						try {
							VOComm voRow_06 = new VOComm();
							voRow_06.voHM.put("MAIN_CATE", "mobile");
							voRow_06.voHM.put("SUB_CATE", jc);
							// jc, dp01 and dp02 are captured as finals when the thread is created;
							// JcToDo is read from the field when the thread runs.
							voRow_06.voHM.put("from_wh", JcToDo);
							voRow_06.voHM.put("param01", dp01);
							voRow_06.voHM.put("param02", dp02);
							RemotePostSearch remote_Get = new RemotePostSearch(Mother_MultiFrgm.this);
							remote_Get.getServerData_func(voRow_06);

						} catch (Exception e) {
							e.getLocalizedMessage();
							Log.e("log_tag", "-------------- " + e.toString());
						}
					}
				}).start();
			} else {
				MyCtx.Show_Message(this, "Network (3G, 4G, LTE 또는 Wifi) 연결해주세요");
			}
		} catch (Exception e) {
			Log.e("getView", "-------------- " + e.toString());
		}
	}

	public void on_usage_rlty_reg(View v) {
		// Each on_usage method opens a fixed page key with a page_sub_nm parameter through
		// MyCtx.openBrowser_3.
		String params = "page_sub_nm=물건등록을 위한 사항";

		MyCtx.openBrowser_3("m_common_rlty_reg", params, Mother_MultiFrgm.this);
	}
	
	public void on_usage1(View v) {
		String params = "page_sub_nm=이용약관";

		MyCtx.openBrowser_3("m_common_usage_contract", params, Mother_MultiFrgm.this);
	}
	public void on_usage2(View v) {
		String params = "page_sub_nm=개인정보보호정책";

		MyCtx.openBrowser_3("m_common_protect_policy", params, Mother_MultiFrgm.this);
	}
	public void on_usage3(View v) {
		String params = "page_sub_nm=위치기반서비스 이용약관";

		MyCtx.openBrowser_3("m_common_location_useage", params, Mother_MultiFrgm.this);
	}


	public void DoCommonJob(String jc, String param01, String param02, String title){
		Intent intent = new Intent(this, Mother_OneFrgm.class);

		// Replaces the shared voRow with a new map for the search request, so later jobs in this
		// activity see these keys rather than the old ones.
		voRow = new VOComm();
		voRow.voHM.put("CORP_ID", "dorranix");
		voRow.voHM.put("SUB_CATE", "kyg_search");
		voRow.voHM.put("SUB_CATE_NAME", "경매 검색");
		voRow.voHM.put("from_wh", jc);
		voRow.voHM.put("param01", param01);
		voRow.voHM.put("param02", param02);
		voRow.voHM.put("title", title);
		intent.putExtra("myobj", voRow);
		startActivityForResult(intent,FromWebFrgm);
	}

	/**
	 * 뷰의 tag 값에 해당하는 화면으로 전환하는 메소드
	 * 
	 * @param v
	 *            View 객체
	 */
	public void onClick_goToPage(View v) {
		try {
			// The clicked view's tag is the job name; a missing tag throws inside the try, which
			// is logged and reported with a short toast.
			String jc = v.getTag().toString();
			String title = "";
			onClick_goToPage(jc, title);
		} catch (Exception e) {
			Log.e("onClick_goToPage(View v)--", "something wrong", e);
			Toast.makeText(this, "onClick_goToPage() is something wrong.", Toast.LENGTH_SHORT).show();
		}
	}

	public void onClick_goToPage(String jc){
		onClick_goToPage(jc, "");
	}

	public void onClick_goToPage(String jc, String title){
		if(jc.equals("srch_by_map")){
			// Dispatch on the job name; names matching no branch go to OnCommon at the end.
			Intent intent = new Intent(this, LibMainActivity_v02.class);
			startActivity(intent);
		}else if (jc.equals("m_w_today_auction") ||
				jc.contains("m_w_reg_rlty") ||
				jc.contains("m_w_reg_rlty_4_get")) {
			// Login-gated jobs; contains also matches longer names that include m_w_reg_rlty.
			DoPrivate(jc, "");
		}else if(jc.equals("m_w_myz_vain_rlty")){
			// Opens another instance of this activity for the given screen, with a fresh map that
			// also replaces this activity's voRow.
			Intent intent = new Intent(this, Mother_MultiFrgm.class);
			intent.putExtra("job_cate", jc);
			voRow = new VOComm();
			voRow.voHM.put("from_wh", jc);
			voRow.voHM.put("title", "허위매물");
			intent.putExtra("myobj", voRow);
			startActivityForResult(intent,1);
		}else if(jc.equals("rlty_admin") ||
				jc.equals("rlty_admin_4_get")){
			Intent intent = new Intent(this, Mother_MultiFrgm.class);
			intent.putExtra("job_cate", jc);
			voRow = new VOComm();
			voRow.voHM.put("from_wh", jc);
			voRow.voHM.put("title", "매물 관리");
			intent.putExtra("myobj", voRow);
			startActivityForResult(intent,1);
		} else if(jc.equals("m_w_srch_by_reg_id_f_bg")){
			// Sends the job name back to this activity's caller on its own launching intent and
			// closes.
			Intent i = getIntent();
			i.putExtra("aty_cate", jc);
			setResult(RESULT_OK, i);
			finish_in_multi();
		} else if(jc.equals("m_w_srch_sa_num")){
			// Reads the case year and serial from views in the current layout; both must exist in
			// it or findViewById returns null.
			Spinner spinner_sa_year = (Spinner) findViewById(R.id.spinner_sa_year);
			String year = spinner_sa_year.getSelectedItem().toString();
			EditText editText_sa_serial = (EditText) findViewById(R.id.editText_sa_serial);
			String sa_serial = editText_sa_serial.getText().toString();
			DoCommonJob(jc, year, sa_serial, "경매-사건번호검색");
		}else if(jc.equals("btn_log_out")){
			// Logout turns off SET_AUTO, sets LOGIN_OK to no and blanks the stored member fields,
			// so DoPrivate_inner sends the next gated job to Login.
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			sp.edit().putBoolean("SET_AUTO", false).commit();
			MyCtx.utils.Set_Pref("LOGIN_OK", "no");
			MyCtx.utils.Set_Pref("MEM_NAME", "");
			MyCtx.utils.Set_Pref("MEM_EMAIL", "");
			MyCtx.utils.Set_Pref("MEM_PHONE", "");

			// 로그아웃 시 쿠키도 지워줌
			CookieSyncManager.createInstance(this);
			// CookieSyncManager.createInstance is called first because older platform versions
			// need it before CookieManager is used; all WebView cookies are then removed.
			CookieManager cookieManager = CookieManager.getInstance();  
			cookieManager.removeAllCookie(); 
		
			Toast_Custom("로그아웃 되셨습니다.");
			finish_in_multi();	
		} else if (jc.equals("on_sido") || jc.equals("on_sgg") || jc.equals("on_umd")) {
			on_address_common(jc);
		} else if (jc.equals("m_recom_app")) {
			DoRcomApp();
		} else {
			OnCommon(jc);
		}
	}

	
	public void OnCommon_app(String from_wh, String param01, String param02, String title, String app_3rd) {
		Intent intent = new Intent(this, Mother_OneFrgm.class);
		// This overload builds a new local map and leaves the voRow field untouched.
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


	public void OnCommon_app(String from_wh) {
		Intent intent = new Intent(this, Mother_OneFrgm.class);

		// Unlike the five-argument overload, this one and OnCommon write into the shared voRow
		// before sending it, so app_or_web, CORP_ID and from_wh stay changed in this activity.
		voRow.voHM.put("app_or_web", "app");
		voRow.voHM.put("CORP_ID", "dorranix");
		voRow.voHM.put("from_wh", from_wh);

		intent.putExtra("myobj", voRow);

		startActivity(intent);
	}
	
	public void OnCommon(String from_wh) {
		Intent intent = new Intent(this, Mother_OneFrgm.class);

		// app_or_web is set to an empty string, where OnCommon_app sets app.
		voRow.voHM.put("app_or_web", "");
		voRow.voHM.put("CORP_ID", "dorranix");
		voRow.voHM.put("from_wh", from_wh);

		intent.putExtra("myobj", voRow);

		startActivity(intent);
	}

	private static String makeFragmentName(int viewId, int index) {
		// Rebuilds the tag FragmentPagerAdapter gives each page, android:switcher:<pager
		// id>:<position>; for a pager with id 100, page 2 is android:switcher:100:2. It only finds
		// pages built by that adapter on this pager.
		return "android:switcher:" + viewId + ":" + index;
	}

	public void Call_Wv(String jc, String param01, String param02, String param03){
		// Forwards to Fg_Wv_01, the web fragment built most recently, which need not be the page
		// on screen.
		Fg_Wv_01.Call_from_Parent(jc, param01, param02, param03);
	}

}
