/*
 * Builds one reusable fragment whose layout, click wiring and startup requests are all chosen by
 * the targetCate string given to newInstance: menu homes, search forms, item detail pages, help
 * pages and a write form. onCreateView inflates the layout and binds views to this fragment, and
 * OnC_Init starts the category's server requests. onClick routes each tap by the view's tag string
 * rather than its id, either toggling a filter chip in place or handing off to onClick_goToPage.
 * Server calls go through Volley to MyCtx.Url_Common, with replies landing in DoVolleyBG4result,
 * DoVolleyNotList and after_BG, while new screens receive the shared VOComm voRow as the "myobj"
 * extra. Actions that need a login keep their tag in JcToDo and resume through DoJob once the
 * Login screen returns, and the fields voRow, jObj, J4Rst and v_f carry state between all of these
 * steps.
 */
package kr.co.dorranix.lib.work;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import info.androidhive.imageslider.GridViewPic;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Map;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.AC_Main;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.dv.Detail_kyg_Volley;
import kr.co.dorranix.lib.dv.Detail_sjw_Volley;
import kr.co.dorranix.lib.etc.Activity_Tp;
import kr.co.dorranix.lib.etc.Change_Password;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.etc.SettingsActivity;
import kr.co.dorranix.lib.etc.Subscribe;
import kr.co.dorranix.lib.etc.Write_Main;
import kr.co.dorranix.lib.lv.CLA_get_vw_consult_bar;
import kr.co.dorranix.lib.main.Comm_Address_Condition;
import kr.co.dorranix.lib.main.MapOneDtl;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.main.RegRltyOne;
import kr.co.dorranix.lib.main.Webview_One_Full;
import kr.co.dorranix.lib.service.Service4BG;
import kr.torrotro.map.vw4me.main.VW4Me_Main;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so views bound with setOnClickListener(this) in
 * onCreateView and the OnC_Init_* methods report to onClick below; the separate mClickListener4hf
 * serves the consultant bar.
 */
public final class F_More_01_Any extends Fragment implements View.OnClickListener {

	private static final String TAG = F_More_01_Any.class.getSimpleName();
	private static final String KEY_CONTENT = "F_01_Main:Content";
	private static final String SCREEN_LABEL = "F_More_01_Any";
	
	/**
	 * Created on the first app_expert_bar reply in DoVolleyNotList and read by mClickListener4hf,
	 * so it stays null until that reply has arrived.
	 */
	public CLA_get_vw_consult_bar CLA_obj;
    Button silent, normal;
    /**
     * Written by the worker thread in on_create_thread and read by
     * check_server_before_start_after_2 after the handler post; it holds the raw server text, or
     * "X" when the fetch failed, and is null before the first fetch.
     */
    String res;
    /**
     * Fetched lazily by DoSilentVibration; mPhoneIsSilent mirrors the ringer mode read at that
     * first call and is then flipped by each toggle instead of being read from the device again.
     */
    private AudioManager mAudioManager;
    private boolean mPhoneIsSilent;
	
	/**
	 * Category string that selects layout, bindings and behaviour throughout this class; set by
	 * newInstance and read back from the arguments in onCreate. Checks mix equals and contains, so
	 * any value containing "f_srch_" is treated as a search form by OnC_Init.
	 */
	public String targetCate = "";
	public MyAppLib MyCtx;
	/**
	 * Element at index 1 of the DATA array of the latest DoVolleyBG4result reply. Detail actions
	 * such as tv_one_map, tv_real_price, rl_reger_bar and the tv_mb_* links read it, so they
	 * depend on the detail reply having arrived; before that, their lookups throw inside their try
	 * blocks and are logged.
	 */
	public JSONObject J4Rst;
	/**
	 * Root view inflated in onCreateView; each findViewById here goes through it, so a method that
	 * looks up a view expects the layout containing that view to be the one inflated.
	 */
	public View v_f;
	/**
	 * Row of key/value data passed as the "myobj" extra. It starts as the object given to
	 * newInstance, several navigation paths replace it with a fresh VOComm, and the detail reply
	 * copies its fields into it through json2v.
	 */
	public VOComm voRow;
	/**
	 * Row that DoJob reads. DoPrivate points it at voRow before running or deferring the job, and
	 * some DoJob branches swap in a new VOComm for the screen they open.
	 */
	public VOComm voRow_private = new VOComm();
	/**
	 * Tag of the pending action. It survives the Login round trip so onActivityResult can call
	 * DoJob for it, and tv_float_cmd reads it to decide whether the bottom bar saves a memo or
	 * sends a share.
	 */
	public String JcToDo = "";
	
	public TextView tv_year_from, tv_month_from, tv_day_from, tv_year_to, tv_month_to, tv_day_to;
	public TextView tv_sido, tv_sgg, tv_umd;
	/**
	 * Request codes given to startActivityForResult and to the date pickers' setTargetFragment;
	 * onActivityResult tells results apart by comparing requestCode with these fields, so two of
	 * them must not share a value.
	 */
	public int Mother_OneWvFrgm_FLAG = 3097;
	public int ADDRESS_ACT = 3098;
	public int ADDRESS_Condition = 98;
	public int LOGIN_FLAG = 3099;
	public int Mother_MultiWvFrgm_FLAG = 30189;
	public int RegRltyOneCode = 30197;
	public int DATE_DIALOG_ID = 30201;
	public int GET_DATE_REQUEST_From = 30202;
	public int GET_DATE_REQUEST_To = 30203;
	public int REG_CONCERN = 30204;
	public int ForFloatBtn = 30205;
	
	/**
	 * Request body that DoVolleyBG4result posts. It is rebuilt only in OnC_Init for detail pages
	 * and in the search-save path; other actions add their keys on top, so a later request also
	 * carries the detail row and any keys earlier actions left behind.
	 */
	public JSONObject jObj = new JSONObject();
	/**
	 * Taken from the application singleton when the fragment is constructed, and fetched again in
	 * DoVolleyNotList if it is null by then.
	 */
	public ImageLoader imageLoader;
	
	/**
	 * Listener attached only to the consultant bar rl_expert, which OnC_Init wires after asking
	 * for the bar's data.
	 */
	private View.OnClickListener mClickListener4hf = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.rl_expert) {
				// the consultant is called directly only between 08:00 and 21:59
				if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 22
						&& Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > 7) {
					// During hours 8 to 21 the Activity_Tp call screen opens with the consultant's
					// details from CLA_obj. Example: at 21:40 the hour is 21 and this branch runs,
					// while at 22:05 the hour is 22 and the else branch opens the contact form.
					Intent intent = new Intent(getActivity(), Activity_Tp.class);
					// If the bar's reply has not arrived yet, CLA_obj is null, the exception is
					// logged and the call screen still opens, without the myobj extra.
					try {
						JSONObject m = CLA_obj.get_m();
						VOComm voRow = new VOComm();
						voRow.voHM.put("job_cate", "app_expert_bar");
						voRow.voHM.put("callee_corp_name", m.getString("AD_CORP_NAME"));
						voRow.voHM.put("callee_name", m.getString("AD_CORP_CST_NAME"));
						voRow.voHM.put("callee_tel", m.getString("AD_CORP_CST_TEL"));
						voRow.voHM.put("callee_email", m.getString("AD_CORP_CST_EMAIL"));
						intent.putExtra("myobj", voRow);
						intent.putExtra("job_cate", "app_expert_bar");
					} catch (Exception e) {
						Log.e(TAG, "onClick-------------- " + e.toString());
					}
					startActivity(intent);
				} else {
					// Outside calling hours a fresh row with from_wh m_w_cst_frm opens
					// Mother_OneFrgm instead of the call screen.
					Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);
					VOComm voRow = new VOComm();
					voRow.voHM.put("CORP_ID", "dorranix");
					voRow.voHM.put("from_wh", "m_w_cst_frm");
					intent.putExtra("myobj", voRow);
					startActivity(intent);
				}
			} else {
				// Reached by any other view given this listener; in the wiring shown, rl_expert is
				// the only view that receives it.
				Toast.makeText(getActivity(), "hi~~ Footer Button~!!", Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	/**
	 * A null voRow_each leaves an empty VOComm, so voRow is never null when voHM is first read. A
	 * non-null one is kept by reference, so later puts here also show in the caller's object.
	 * Both are also kept in the arguments, which onCreate reads back when the system recreates it.
	 */
	public static F_More_01_Any newInstance(String content, VOComm voRow_each) {
		F_More_01_Any fragment = new F_More_01_Any();
		fragment.targetCate = content;
		fragment.voRow = new VOComm();
		if (voRow_each != null) {
			fragment.voRow = voRow_each;
		}
		Bundle args = new Bundle();
		args.putString("targetCate", fragment.targetCate);
		args.putSerializable("voRow", fragment.voRow);
		fragment.setArguments(args);

		return fragment;
	}
	
	/**
	 * Passes a null row, which newInstance turns into an empty VOComm.
	 */
	public static F_More_01_Any newInstance(String content) {
		return newInstance(content, null);
	}
	/**
	 * The framework also uses this constructor when it recreates the fragment, so the image loader
	 * is fetched even when newInstance is bypassed.
	 */
	public F_More_01_Any() {
		imageLoader = MyAppLib.getInstance().getImageLoader();
		
	}
	
	/**
	 * Saved and restored under KEY_CONTENT; "???" remains when no saved state holds the key.
	 */
	private String mContent = "???";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		

		super.onCreate(savedInstanceState);
		// A null voRow means the fields set by newInstance are gone, as after the system recreates
		// the fragment, so both values are read back from the arguments. A fragment made by
		// newInstance keeps its live voRow reference instead of the stored copy.
		if (voRow == null) {
			targetCate = getArguments().getString("targetCate");
			voRow = (VOComm) getArguments().getSerializable("voRow");
		}
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}

		// The cast requires the application class to be MyAppLib; the rest of the class uses MyCtx
		// for prefs, URLs, the local DB and background jobs.
		MyCtx = (MyAppLib) getActivity().getApplicationContext();
		// Set screen name.
		MyAppLib.getGaTracker().set("&cd", SCREEN_LABEL);
		
	}

	/**
	 * Inflates the layout for targetCate, wires that category's views to onClick, then runs
	 * OnC_Init and returns v_f.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		try {
		// Several categories share one layout: f_srch_kyg, f_srch_pre and f_srch_gng all use
		// f_srch_kyg, help_by_agent_4_get_1 reuses f_help_by_agent_1 and help_by_agent_4_get_4
		// reuses f_help_by_agent_4. Any unmatched category falls back to f_null.
		if (targetCate.equals("f_detail_kyg_basic")) v_f = inflater.inflate(R.layout.f_detail_kyg_basic, container, false);
		else if (targetCate.equals("f_detail_gen_basic")) v_f = inflater.inflate(R.layout.f_detail_gen_basic, container, false);
		else if (targetCate.equals("a_more_home")) v_f = inflater.inflate(R.layout.f_more_01_home,	container, false);
		else if (targetCate.equals("a_more_myzone")) v_f = inflater.inflate(R.layout.v6_m_myzone, container, false);
		else if (targetCate.equals("a_more_setting")) v_f = inflater.inflate(R.layout.f_setting, container, false);
		else if (targetCate.equals("a_more_site_map")) v_f = inflater.inflate(R.layout.f_sitemap_myzone, container, false);
		else if (targetCate.equals("more_btn_kyg")) v_f = inflater.inflate(R.layout.f_home_kyg, container, false);
		else if (targetCate.equals("more_btn_bun")) v_f = inflater.inflate(R.layout.f_home_bun, container, false);
		else if (targetCate.equals("more_btn_rp")) v_f = inflater.inflate(R.layout.f_home_rp, container, false);
		else if (targetCate.equals("more_btn_comm_know")) v_f = inflater.inflate(R.layout.f_home_comm_know, container, false);
		
		else if (targetCate.equals("help_by_agent_1")) v_f = inflater.inflate(R.layout.f_help_by_agent_1, container, false);
		else if (targetCate.equals("help_by_agent_2")) v_f = inflater.inflate(R.layout.f_help_by_agent_2, container, false);
		else if (targetCate.equals("help_by_agent_3")) v_f = inflater.inflate(R.layout.f_help_by_agent_3, container, false);
		else if (targetCate.equals("help_by_agent_4")) v_f = inflater.inflate(R.layout.f_help_by_agent_4, container, false);
		else if (targetCate.equals("help_by_agent_4_get_1")) v_f = inflater.inflate(R.layout.f_help_by_agent_1, container, false);
		else if (targetCate.equals("help_by_agent_4_get_2")) v_f = inflater.inflate(R.layout.f_help_by_agent_4_get_2, container, false);
		else if (targetCate.equals("help_by_agent_4_get_3")) v_f = inflater.inflate(R.layout.f_help_by_agent_4_get_3, container, false);
		else if (targetCate.equals("help_by_agent_4_get_4")) v_f = inflater.inflate(R.layout.f_help_by_agent_4, container, false);

		else if (targetCate.equals("help_subs_agent_1")) v_f = inflater.inflate(R.layout.f_help_subs_agent_1, container, false);
		else if (targetCate.equals("help_subs_agent_2")) v_f = inflater.inflate(R.layout.f_help_subs_agent_2, container, false);
		else if (targetCate.equals("help_subs_agent_3")) v_f = inflater.inflate(R.layout.f_help_subs_agent_3, container, false);
		else if (targetCate.equals("f_transparent")) v_f = inflater.inflate(R.layout.f_transparent, container, false);

		else if (targetCate.equals("f_srch_kyg")
				|| targetCate.equals("f_srch_pre")
				|| targetCate.equals("f_srch_gng")) v_f = inflater.inflate(R.layout.f_srch_kyg, container, false);
		else if (targetCate.equals("f_srch_put")) v_f = inflater.inflate(R.layout.f_srch_sjw, container, false);
		else if (targetCate.equals("f_srch_rp")) v_f = inflater.inflate(R.layout.f_srch_rp, container, false);
		else if (targetCate.equals("f_srch_bun")) v_f = inflater.inflate(R.layout.f_srch_bun, container, false);
		else if (targetCate.equals("f_srch_expert")) v_f = inflater.inflate(R.layout.f_srch_expert, container, false);

		
		else if (targetCate.equals("write_just")) v_f = inflater.inflate(R.layout.f_write_any, container, false);
		
		else v_f = inflater.inflate(R.layout.f_null, container, false);
		
		
		
		// a_more_setting binds nothing, each other category binds only the views listed in its
		// branch, and categories without a branch bind none here. Because onClick routes by tag, a
		// bound view without a tag only produces the "tag xxx" toast.
		if (!targetCate.equals("a_more_setting")) {
			if (targetCate.equals("a_more_myzone")) {
				// 나의 업권홈( 설정 등등 )
				v_f.findViewById(R.id.btnSetting).setOnClickListener(this);
				v_f.findViewById(R.id.btn_mem_modify).setOnClickListener(this);
				v_f.findViewById(R.id.btn_pw_modify).setOnClickListener(this);
				v_f.findViewById(R.id.btn_null_rlty).setOnClickListener(this);
				v_f.findViewById(R.id.btn_my_rlty).setOnClickListener(this);
				v_f.findViewById(R.id.btn_my_consult).setOnClickListener(this);
				v_f.findViewById(R.id.btn_mem_out).setOnClickListener(this);
				v_f.findViewById(R.id.btn_recent).setOnClickListener(this);
			} else if (targetCate.equals("a_more_site_map")) {
				// 사이트 맵
				v_f.findViewById(R.id.m_w_alarm).setOnClickListener(this);

				v_f.findViewById(R.id.history_srch).setOnClickListener(this);
				v_f.findViewById(R.id.ll_concern).setOnClickListener(this);
				v_f.findViewById(R.id.ll_favorite).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_recent_call).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_reg_rlty).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_reg_rlty_4_get).setOnClickListener(this);
				v_f.findViewById(R.id.rlty_admin).setOnClickListener(this);
				
				v_f.findViewById(R.id.ll_review_on_google_playstore).setOnClickListener(this);
				v_f.findViewById(R.id.ll_recom_by_kakao).setOnClickListener(this);

				v_f.findViewById(R.id.btnSetting).setOnClickListener(this);
				v_f.findViewById(R.id.btn_change_mem_info).setOnClickListener(this);
				v_f.findViewById(R.id.m_change_password).setOnClickListener(this);

				// 기타 - 알람시간 선정 !
				v_f.findViewById(R.id.set_alarm_time).setOnClickListener(this);
			} else if (targetCate.equals("more_btn_comm_know")) {
				v_f.findViewById(R.id.m_sm_comm_all).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_notice).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_how).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_info).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_news).setOnClickListener(this);
				
				v_f.findViewById(R.id.m_sm_comm_job_search).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_advertize).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_expert).setOnClickListener(this);

				v_f.findViewById(R.id.m_sm_comm_free).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_today_news).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_whatever).setOnClickListener(this);

				v_f.findViewById(R.id.m_sm_comm_cowork).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_qna).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_after).setOnClickListener(this);
				
				v_f.findViewById(R.id.m_sm_comm_media).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_error).setOnClickListener(this);
				v_f.findViewById(R.id.m_sm_comm_manual).setOnClickListener(this);
				
				v_f.findViewById(R.id.m_sm_comm_consult).setOnClickListener(this);
			} else if (targetCate.equals("more_btn_kyg")) {
				v_f.findViewById(R.id.m_sm_kyg_srch).setOnClickListener(this);
				v_f.findViewById(R.id.btn_sa_num).setOnClickListener(this);
				v_f.findViewById(R.id.ll_kyg_concern_cnt).setOnClickListener(this);
				v_f.findViewById(R.id.ll_kyg_map).setOnClickListener(this);
				
				// ll_kyg_new_cnt, ll_kyg_bf_cnt and ll_kyg_by_cnt are the tiles that
				// onClick_goToPage sends to on_btn_Srch_or_Save for a status-filtered list; their
				// numbers come from the status_cnt_kyg request made in OnC_Init.
				v_f.findViewById(R.id.ll_kyg_new_cnt).setOnClickListener(this);
				v_f.findViewById(R.id.ll_kyg_bf_cnt).setOnClickListener(this);
				v_f.findViewById(R.id.ll_kyg_by_cnt).setOnClickListener(this);
			} else if (targetCate.equals("more_btn_bun")) {
				// Tags starting with m_w_2_bun_ reach the bun branch of onClick_goToPage, where
				// rate and home open Mother_OneFrgm and the rest open Mother_MultiFrgm.
				v_f.findViewById(R.id.m_w_2_bun_today).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_2_bun_recent).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_2_bun_cal).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_2_bun_cal_rv).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_2_bun_cal_sel_pub).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_2_bun_cal_sel_con).setOnClickListener(this);
				
				v_f.findViewById(R.id.ll_bun_concern_cnt).setOnClickListener(this);
				v_f.findViewById(R.id.ll_bun_map).setOnClickListener(this);
				
				v_f.findViewById(R.id.m_w_2_bun_notice).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_2_bun_rate).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_2_bun_home).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_2_bun_over).setOnClickListener(this);
				v_f.findViewById(R.id.m_w_2_bun_right).setOnClickListener(this);
			} else if (targetCate.equals("more_btn_rp")) {
				// Each rp_* tag maps to a fixed title in onClick_goToPage and opens through
				// OnCommon_2.
				v_f.findViewById(R.id.rp_srch_form).setOnClickListener(this);
				v_f.findViewById(R.id.rp_max_min_rank).setOnClickListener(this);
				v_f.findViewById(R.id.rp_trade_gf).setOnClickListener(this);
				v_f.findViewById(R.id.rp_amt_gf).setOnClickListener(this);
				v_f.findViewById(R.id.rp_recent).setOnClickListener(this);
				v_f.findViewById(R.id.rp_favorite).setOnClickListener(this);
			} else if (targetCate.equals("f_detail_kyg_basic")) {
				// The detail page binds picture, concern, memo, alarm, map, share and document
				// links; the login-bound ones go through DoPrivate, while the tv_mb_* links read
				// J4Rst to build web view URLs.
				v_f.findViewById(R.id.pic_kyg_big).setOnClickListener(this);
				v_f.findViewById(R.id.tv_real_price).setOnClickListener(this);
				v_f.findViewById(R.id.ll_reg_concern).setOnClickListener(this);
				v_f.findViewById(R.id.iv_concern_on).setOnClickListener(this);
				v_f.findViewById(R.id.iv_concern_off).setOnClickListener(this);
				
				v_f.findViewById(R.id.iv_memo_on).setOnClickListener(this);
				v_f.findViewById(R.id.iv_memo_off).setOnClickListener(this);
				
				
				
				v_f.findViewById(R.id.tv_reg_alarm).setOnClickListener(this);
				v_f.findViewById(R.id.iv_alarm_on).setOnClickListener(this);
				v_f.findViewById(R.id.iv_alarm_off).setOnClickListener(this);
				
				v_f.findViewById(R.id.tv_one_map).setOnClickListener(this);
				v_f.findViewById(R.id.tv_3d).setOnClickListener(this);
				v_f.findViewById(R.id.tv_roadview).setOnClickListener(this);
				v_f.findViewById(R.id.tv_predict_amt).setOnClickListener(this);
				v_f.findViewById(R.id.tv_float_btn).setOnClickListener(this);
				v_f.findViewById(R.id.tv_float_cmd).setOnClickListener(this);
				
				v_f.findViewById(R.id.m_recom_app).setOnClickListener(this);
				v_f.findViewById(R.id.m_recom_rlty_app).setOnClickListener(this);
				
				
				v_f.findViewById(R.id.tv_mb_basic).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_recv).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_send).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_sale_dtl).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_occupy).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_rlty_display).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_around_going).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_around_sold).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_bigdata).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_landplan).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_gam_pdf).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_rlty_inted).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_bldg_info).setOnClickListener(this);
				v_f.findViewById(R.id.tv_mb_allotment).setOnClickListener(this);
			} else if (targetCate.equals("f_detail_gen_basic")) {
				// rl_reger_bar opens the call screen with the registrant's contact fields taken
				// from J4Rst.
				v_f.findViewById(R.id.rl_reger_bar).setOnClickListener(this);
				
				v_f.findViewById(R.id.tv_real_price).setOnClickListener(this);
				v_f.findViewById(R.id.tv_one_map).setOnClickListener(this);
				v_f.findViewById(R.id.tv_roadview).setOnClickListener(this);
				v_f.findViewById(R.id.tv_3d).setOnClickListener(this);
				v_f.findViewById(R.id.ll_reg_concern).setOnClickListener(this);				
			} else if (targetCate.equals("f_srch_kyg")
					|| targetCate.equals("f_srch_pre")) {
				// These row wrappers open their spinner by performClick in onClick_goToPage.
				// f_srch_gng shares this layout but is not listed in the condition, so its
				// wrappers get no listener from this block.
				v_f.findViewById(R.id.ll_eva_min).setOnClickListener(this);
				v_f.findViewById(R.id.ll_eva_max).setOnClickListener(this);
				v_f.findViewById(R.id.ll_min_min).setOnClickListener(this);
				v_f.findViewById(R.id.ll_min_max).setOnClickListener(this);
				v_f.findViewById(R.id.ll_void_min).setOnClickListener(this);
				v_f.findViewById(R.id.ll_void_max).setOnClickListener(this);
				v_f.findViewById(R.id.ll_court_name).setOnClickListener(this);
				v_f.findViewById(R.id.ll_rlty_status_kyg).setOnClickListener(this);
				v_f.findViewById(R.id.ll_order_by_kyg).setOnClickListener(this);
				
			} else if (targetCate.equals("f_srch_put")) {
				// The put form's deposit and rent wrappers open their spinners the same way.
				v_f.findViewById(R.id.ll_deposit_min).setOnClickListener(this);
				v_f.findViewById(R.id.ll_deposit_max).setOnClickListener(this);
				v_f.findViewById(R.id.ll_rent_min).setOnClickListener(this);
				v_f.findViewById(R.id.ll_rent_max).setOnClickListener(this);
				
			}
		}
		} catch ( Exception ee ) {
			// A failure here, such as a view id absent from the inflated layout, is logged and
			// skips the remaining bindings, but OnC_Init still runs.
			Log.e(TAG, "--------- onCreateView ----- " + ee.toString() );
		}
		
		
		// OnC_Init runs before the view is returned, so everything it looks up must already exist
		// in v_f.
		OnC_Init();
		return v_f;
		
	}
	
	
	/**
	 * Starts the category's work once v_f exists: search forms get bindings and defaults, detail
	 * pages fetch the item and the consultant bar, the write form goes to Write_Main, the kyg and
	 * bun homes fetch status counts, and background jobs start for logged-in members.
	 */
	public void OnC_Init() {

		// contains("f_srch_") sends every search category, including f_srch_rp, f_srch_bun and
		// f_srch_expert, through OnC_Init_srch.
		if ( targetCate.contains("f_srch_") ) OnC_Init_srch();
		else if ( targetCate.contains("f_detail_kyg_basic")
				|| targetCate.contains("f_detail_gen_basic")) {
			// jObj is rebuilt from the non-null entries of voRow, so the detail request carries
			// whatever keys the opener put in the row; entries with null values are left out.
			jObj = new JSONObject();
			try {
				for (Map.Entry<String, String> entry : voRow.voHM.entrySet()) {
					if( entry.getValue() != null ) {
						jObj.put(entry.getKey(), entry.getValue());
					}
				}
				// These three keys are added after the row copy, so they replace any same-named
				// keys that came from voRow.
				jObj.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
				jObj.put("CORP_ID", "dorranix");
				jObj.put("PackageName", MyCtx.getPackageName());
			} catch (Exception ee) {
				Log.e(TAG, "--------- onCreateView ----- " + ee.toString() );
			}
				// The request must follow the copy, since DoVolleyBG4result posts this same jObj;
				// its reply fills the detail views and sets J4Rst.
				DoVolleyBG4result(targetCate);
				
				// Only the kyg detail page asks for the consultant bar and attaches
				// mClickListener4hf to rl_expert.
				if ( !targetCate.equals("f_detail_gen_basic")) {
					DoVolleyNotList("app_expert_bar", "consultant");
					v_f.findViewById(R.id.rl_expert).setOnClickListener(mClickListener4hf);
				}
			
		} else if ( targetCate.contains("write_just") ) {
			// Write_Main receives this fragment, v_f, targetCate and voRow for the write form.
			new Write_Main(this, v_f, targetCate, voRow);
		}
		
		
		// The kyg and bun homes fetch their status counts; the reply fills the count TextViews in
		// DoVolleyNotList.
		if (targetCate.contains("more_btn_kyg")) {
			DoVolleyNotList("status_cnt_kyg", "");
		} else if (targetCate.contains("more_btn_bun")) {
			DoVolleyNotList("status_cnt_bun", "");
		}
		
		
		
		// AC_Main.DoWork runs on the kyg home and on the kyg and pre search forms, but not on
		// f_srch_gng.
		if (targetCate.contains("more_btn_kyg") || targetCate.equals("f_srch_kyg") || targetCate.equals("f_srch_pre")) {
			AC_Main acm = new AC_Main(getActivity());
			acm.DoWork(v_f);
		} else if ( targetCate.equals("f_detail_kyg_basic") || targetCate.equals("f_detail_gen_basic") ) {
			((ScrollView)v_f.findViewById(R.id.sv_ctn)).smoothScrollTo(0, 0);
			((ScrollView)v_f.findViewById(R.id.sv_ctn)).fullScroll(ScrollView.FOCUS_UP);
		}
		
		// background jobs run only for a logged-in member
		if (MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")) {
			// This runs on each OnC_Init for a logged-in member, so every new view of this
			// fragment calls goBGJob again.
			MyCtx.goBGJob();
		}
		
		
		
	}
	
	/**
	 * Starts Service4BG with an intent whose msg extra is get_data_put; a failure such as a
	 * detached fragment making getActivity null is logged.
	 */
	public void Do_BG_Get_Put() {
		try {
			Intent msgIntent = new Intent(getActivity(), Service4BG.class);
			msgIntent.putExtra("msg", "get_data_put");
			getActivity().startService(msgIntent);
		} catch ( Exception e ) {
			Log.e(TAG, "Do_BG_Get_Put-------------- " + e.toString());
		}
	}
	
	
	/**
	 * Looks up the address labels and binds the buttons shared by all search forms before
	 * branching; tv_sido, tv_sgg and tv_umd must be set here before on_btn_init or the address
	 * results in onActivityResult write to them.
	 */
	public void OnC_Init_srch() {
		
		tv_sido = (TextView) v_f.findViewById(R.id.sido);
		tv_sgg = (TextView) v_f.findViewById(R.id.sgg);
		tv_umd = (TextView) v_f.findViewById(R.id.umd);
		
		v_f.findViewById(R.id.tv_view_rlty_list).setOnClickListener(this);
		v_f.findViewById(R.id.tv_init).setOnClickListener(this);
		v_f.findViewById(R.id.tv_srch_save).setOnClickListener(this);
		
		
		if (targetCate.equals("f_srch_kyg")
				|| targetCate.equals("f_srch_pre")
				|| targetCate.equals("f_srch_gng")) {
			OnC_Init_kyg();
			
		} else if (targetCate.equals("f_srch_put")) {
			OnC_Init_sjw();
			
		} else if (targetCate.equals("f_srch_rp")) {
			OnC_Init_rp();
		} else if (targetCate.equals("f_srch_bun")) {
			OnC_Init_bun();
		} else if (targetCate.equals("f_srch_expert")) {
			OnC_Init_expert();
		}
		
	}
	public void OnC_Init_expert() {
		
	}
	
	public void OnC_Init_bun() {
		
	}
	
	public void OnC_Init_rp() {
		
	}
	
	/**
	 * Binds the room and rc_gen_ chips of the put form; onClick sends their tags to OCRC_OnOff
	 * because they contain rc_gen_ or Room.
	 */
	public void OnC_Init_sjw() {
		v_f.findViewById(R.id.oneRoom01).setOnClickListener(this);
		v_f.findViewById(R.id.oneRoom02).setOnClickListener(this);
		v_f.findViewById(R.id.oneRoom03).setOnClickListener(this);
		v_f.findViewById(R.id.twoRoom).setOnClickListener(this);
		v_f.findViewById(R.id.threeRoom).setOnClickListener(this);
		
		v_f.findViewById(R.id.rc_gen_11).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_12).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_13).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_14).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_15).setOnClickListener(this);
		
		v_f.findViewById(R.id.rc_gen_21).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_22).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_23).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_24).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_25).setOnClickListener(this);
		
		v_f.findViewById(R.id.rc_gen_31).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_32).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_33).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_34).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_35).setOnClickListener(this);
		
		v_f.findViewById(R.id.rc_gen_43).setOnClickListener(this);
		v_f.findViewById(R.id.rc_gen_41).setOnClickListener(this);
		
		
		v_f.findViewById(R.id.srch_reg_num).setOnClickListener(this);
		
	}
	/**
	 * Adapts the shared kyg search layout to the category, binds the date rows, chips and group
	 * headers, and fills the default date range.
	 */
	public void OnC_Init_kyg() {
		v_f.findViewById(R.id.btn_sa_num).setOnClickListener(this);
		
		// f_srch_pre relabels the date row and hides the status spinner; f_srch_gng hides the
		// case-number bar and court spinner and shows its own management-number row instead.
		if ( targetCate.equals("f_srch_pre") ) {
			((TextView) v_f.findViewById(R.id.tv_date)).setText("공고일");
			v_f.findViewById(R.id.rlty_status_kyg).setVisibility(View.GONE);
		} else if ( targetCate.equals("f_srch_gng") ) {
			v_f.findViewById(R.id.ll_sa_num_srch_bar).setVisibility(View.GONE);
			v_f.findViewById(R.id.court_name).setVisibility(View.GONE);
			v_f.findViewById(R.id.rl_gng_mgnt_num).setVisibility(View.VISIBLE);
			
		}
		
		// The date rows open SelectDateFragment through the get_date_from and get_date_to branches
		// of onClick_goToPage.
		v_f.findViewById(R.id.ll_get_date_from).setOnClickListener(this);
		v_f.findViewById(R.id.ll_get_date_to).setOnClickListener(this);

		// The six date TextViews must be found before setDateOnView, which writes to them.
		tv_year_from = (TextView) v_f.findViewById(R.id.tv_year_from);
		tv_month_from = (TextView) v_f.findViewById(R.id.tv_month_from);
		tv_day_from = (TextView) v_f.findViewById(R.id.tv_day_from);
		
		tv_year_to = (TextView) v_f.findViewById(R.id.tv_year_to);
		tv_month_to = (TextView) v_f.findViewById(R.id.tv_month_to);
		tv_day_to = (TextView) v_f.findViewById(R.id.tv_day_to);
		
		// The two on/off headers show or hide the rc and sc chip panels in onClick_goToPage.
		v_f.findViewById(R.id.tv_rc_on_off).setOnClickListener(this);
		v_f.findViewById(R.id.tv_sc_on_off).setOnClickListener(this);
		
		setDateOnView();
		
		// Group headers rc_kyg_b_01 to rc_kyg_b_05; because their tags contain rc_kyg_b_, toggling
		// one cascades to its whole group through rc_kyg_b_all.
		v_f.findViewById(R.id.rc_kyg_b_01).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_b_02).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_b_03).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_b_04).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_b_05).setOnClickListener(this);

		v_f.findViewById(R.id.rc_kyg_01).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_02).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_03).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_04).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_05).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_06).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_07).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_08).setOnClickListener(this);
		
		v_f.findViewById(R.id.rc_kyg_11).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_12).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_13).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_14).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_15).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_16).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_17).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_18).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_19).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_20).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_21).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_22).setOnClickListener(this);
		
		v_f.findViewById(R.id.rc_kyg_31).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_32).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_33).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_34).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_35).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_36).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_37).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_38).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_39).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_40).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_41).setOnClickListener(this);
		
		v_f.findViewById(R.id.rc_kyg_51).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_52).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_53).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_54).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_55).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_56).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_57).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_58).setOnClickListener(this);
		
		v_f.findViewById(R.id.rc_kyg_71).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_72).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_73).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_74).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_75).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_76).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_77).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_78).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_79).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_80).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_81).setOnClickListener(this);
		v_f.findViewById(R.id.rc_kyg_82).setOnClickListener(this);
		
		
		// The sc chips are toggled one at a time by tapping, or together by sc_kyg_b_all, which
		// on_btn_init_kyg uses to clear them.
		v_f.findViewById(R.id.sc_kyg_01).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_02).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_03).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_04).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_05).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_06).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_07).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_08).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_09).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_10).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_11).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_12).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_13).setOnClickListener(this);
		v_f.findViewById(R.id.sc_kyg_14).setOnClickListener(this);
		
	}
	
	/**
	 * Sets all fourteen sc chips to on_off; no header button is touched.
	 */
	public void sc_kyg_b_all(boolean on_off) {
		OCRC_OnOff(R.id.sc_kyg_01, on_off);
		OCRC_OnOff(R.id.sc_kyg_02, on_off);
		OCRC_OnOff(R.id.sc_kyg_03, on_off);
		OCRC_OnOff(R.id.sc_kyg_04, on_off);
		OCRC_OnOff(R.id.sc_kyg_05, on_off);
		OCRC_OnOff(R.id.sc_kyg_06, on_off);
		OCRC_OnOff(R.id.sc_kyg_07, on_off);
		OCRC_OnOff(R.id.sc_kyg_08, on_off);
		OCRC_OnOff(R.id.sc_kyg_09, on_off);
		OCRC_OnOff(R.id.sc_kyg_10, on_off);
		OCRC_OnOff(R.id.sc_kyg_11, on_off);
		OCRC_OnOff(R.id.sc_kyg_12, on_off);
		OCRC_OnOff(R.id.sc_kyg_13, on_off);
		OCRC_OnOff(R.id.sc_kyg_14, on_off);
	}
	
	/**
	 * Maps a header tag to its chips: rc_kyg_b_01 covers 01 to 08, _02 covers 11 to 22, _03 covers
	 * 31 to 41, _04 covers 51 to 58 and _05 covers 71 to 82. An unknown tag changes nothing.
	 * Example: rc_kyg_b_all("rc_kyg_b_04", true) turns the eight chips 51 to 58 green with white
	 * text.
	 */
	public void rc_kyg_b_all(String jc, boolean on_off) {
		if ( jc.equals("rc_kyg_b_01") ) {
			OCRC_OnOff(R.id.rc_kyg_01, on_off);
			OCRC_OnOff(R.id.rc_kyg_02, on_off);
			OCRC_OnOff(R.id.rc_kyg_03, on_off);
			OCRC_OnOff(R.id.rc_kyg_04, on_off);
			OCRC_OnOff(R.id.rc_kyg_05, on_off);
			OCRC_OnOff(R.id.rc_kyg_06, on_off);
			OCRC_OnOff(R.id.rc_kyg_07, on_off);
			OCRC_OnOff(R.id.rc_kyg_08, on_off);
		} else if ( jc.equals("rc_kyg_b_02") ) {
			OCRC_OnOff(R.id.rc_kyg_11, on_off);
			OCRC_OnOff(R.id.rc_kyg_12, on_off);
			OCRC_OnOff(R.id.rc_kyg_13, on_off);
			OCRC_OnOff(R.id.rc_kyg_14, on_off);
			OCRC_OnOff(R.id.rc_kyg_15, on_off);
			OCRC_OnOff(R.id.rc_kyg_16, on_off);
			OCRC_OnOff(R.id.rc_kyg_17, on_off);
			OCRC_OnOff(R.id.rc_kyg_18, on_off);
			OCRC_OnOff(R.id.rc_kyg_19, on_off);
			OCRC_OnOff(R.id.rc_kyg_20, on_off);
			OCRC_OnOff(R.id.rc_kyg_21, on_off);
			OCRC_OnOff(R.id.rc_kyg_22, on_off);
		} else if ( jc.equals("rc_kyg_b_03") ) {
			OCRC_OnOff(R.id.rc_kyg_31, on_off);
			OCRC_OnOff(R.id.rc_kyg_32, on_off);
			OCRC_OnOff(R.id.rc_kyg_33, on_off);
			OCRC_OnOff(R.id.rc_kyg_34, on_off);
			OCRC_OnOff(R.id.rc_kyg_35, on_off);
			OCRC_OnOff(R.id.rc_kyg_36, on_off);
			OCRC_OnOff(R.id.rc_kyg_37, on_off);
			OCRC_OnOff(R.id.rc_kyg_38, on_off);
			OCRC_OnOff(R.id.rc_kyg_39, on_off);
			OCRC_OnOff(R.id.rc_kyg_40, on_off);
			OCRC_OnOff(R.id.rc_kyg_41, on_off);
		} else if ( jc.equals("rc_kyg_b_04") ) {
			OCRC_OnOff(R.id.rc_kyg_51, on_off);
			OCRC_OnOff(R.id.rc_kyg_52, on_off);
			OCRC_OnOff(R.id.rc_kyg_53, on_off);
			OCRC_OnOff(R.id.rc_kyg_54, on_off);
			OCRC_OnOff(R.id.rc_kyg_55, on_off);
			OCRC_OnOff(R.id.rc_kyg_56, on_off);
			OCRC_OnOff(R.id.rc_kyg_57, on_off);
			OCRC_OnOff(R.id.rc_kyg_58, on_off);
		} else if ( jc.equals("rc_kyg_b_05") ) {
			OCRC_OnOff(R.id.rc_kyg_71, on_off);
			OCRC_OnOff(R.id.rc_kyg_72, on_off);
			OCRC_OnOff(R.id.rc_kyg_73, on_off);
			OCRC_OnOff(R.id.rc_kyg_74, on_off);
			OCRC_OnOff(R.id.rc_kyg_75, on_off);
			OCRC_OnOff(R.id.rc_kyg_76, on_off);
			OCRC_OnOff(R.id.rc_kyg_77, on_off);
			OCRC_OnOff(R.id.rc_kyg_78, on_off);
			OCRC_OnOff(R.id.rc_kyg_79, on_off);
			OCRC_OnOff(R.id.rc_kyg_80, on_off);
			OCRC_OnOff(R.id.rc_kyg_81, on_off);
			OCRC_OnOff(R.id.rc_kyg_82, on_off);
		}
		
	}

	/**
	 * Resets the kyg search form: chips and headers off, sc chips off, the year spinner and the
	 * filter spinners back to their first item, area fields empty, address labels back to their
	 * placeholders, and the dates back to today through today plus 60 days.
	 */
	public void on_btn_init_kyg() {
		
		// Chips are cleared before their headers; either order ends with everything off, since
		// OCRC_OnOff(int, boolean) sets state directly without cascading.
		rc_kyg_b_all("rc_kyg_b_01", false);
		rc_kyg_b_all("rc_kyg_b_02", false);
		rc_kyg_b_all("rc_kyg_b_03", false);
		rc_kyg_b_all("rc_kyg_b_04", false);
		rc_kyg_b_all("rc_kyg_b_05", false);
		
		OCRC_OnOff(R.id.rc_kyg_b_01, false);
		OCRC_OnOff(R.id.rc_kyg_b_02, false);
		OCRC_OnOff(R.id.rc_kyg_b_03, false);
		OCRC_OnOff(R.id.rc_kyg_b_04, false);
		OCRC_OnOff(R.id.rc_kyg_b_05, false);
		
		
		
		sc_kyg_b_all(false);
		
		((Spinner) v_f.findViewById(R.id.spinner_sa_year)).setSelection(0);
		
		tv_sido.setText("시도");
		tv_sgg.setText("시군구");
		tv_umd.setText("읍면동");
		
		
		

		((Spinner) v_f.findViewById(R.id.eva_min)).setSelection(0);
		((Spinner) v_f.findViewById(R.id.eva_max)).setSelection(0);
		((Spinner) v_f.findViewById(R.id.min_min)).setSelection(0);
		((Spinner) v_f.findViewById(R.id.min_max)).setSelection(0);
		((EditText) v_f.findViewById(R.id.bldg_area_from)).setText("");
		((EditText) v_f.findViewById(R.id.bldg_area_to)).setText("");
		((EditText) v_f.findViewById(R.id.land_area_from)).setText("");
		((EditText) v_f.findViewById(R.id.land_area_to)).setText("");
		// setDateOnView restores the default range, so a reset discards any dates picked before.
		setDateOnView();
		((Spinner) v_f.findViewById(R.id.void_min)).setSelection(0);
		((Spinner) v_f.findViewById(R.id.void_max)).setSelection(0);
		((Spinner) v_f.findViewById(R.id.court_name)).setSelection(0);
		((Spinner) v_f.findViewById(R.id.rlty_status_kyg)).setSelection(0);
		((Spinner) v_f.findViewById(R.id.order_by_kyg)).setSelection(0);
	}

	/**
	 * Resets the put form; the trade-type radio returns to the all option, which on_Srch_put_get
	 * sends as an empty trade_type.
	 */
	public void on_btn_init_sjw() {
		tv_sido.setText("시도");
		tv_sgg.setText("시군구");
		tv_umd.setText("읍면동");
		
		OCRC_OnOff(R.id.oneRoom01, false);
		OCRC_OnOff(R.id.oneRoom02, false);
		OCRC_OnOff(R.id.oneRoom03, false);
		OCRC_OnOff(R.id.twoRoom, false);
		OCRC_OnOff(R.id.threeRoom, false);
		
		OCRC_OnOff(R.id.rc_gen_11, false);
		OCRC_OnOff(R.id.rc_gen_12, false);
		OCRC_OnOff(R.id.rc_gen_13, false);
		OCRC_OnOff(R.id.rc_gen_14, false);
		OCRC_OnOff(R.id.rc_gen_15, false);
		
		OCRC_OnOff(R.id.rc_gen_21, false);
		OCRC_OnOff(R.id.rc_gen_22, false);
		OCRC_OnOff(R.id.rc_gen_23, false);
		OCRC_OnOff(R.id.rc_gen_24, false);
		OCRC_OnOff(R.id.rc_gen_25, false);
		
		OCRC_OnOff(R.id.rc_gen_31, false);
		OCRC_OnOff(R.id.rc_gen_32, false);
		OCRC_OnOff(R.id.rc_gen_33, false);
		OCRC_OnOff(R.id.rc_gen_34, false);
		OCRC_OnOff(R.id.rc_gen_35, false);
		
		OCRC_OnOff(R.id.rc_gen_43, false);
		OCRC_OnOff(R.id.rc_gen_41, false);
		
		((RadioButton) v_f.findViewById(R.id.rb_trade_type_all)).setChecked(true);
		
		((Spinner) v_f.findViewById(R.id.deposit_min)).setSelection(0);
		((Spinner) v_f.findViewById(R.id.deposit_max)).setSelection(0);
		((Spinner) v_f.findViewById(R.id.rent_min)).setSelection(0);
		((Spinner) v_f.findViewById(R.id.rent_max)).setSelection(0);
		((EditText) v_f.findViewById(R.id.et_bldg_area_min)).setText("");
		((EditText) v_f.findViewById(R.id.et_bldg_area_max)).setText("");
		
		
		
	}
	
	/**
	 * Reset dispatch for the btn_init tag: kyg, pre and gng share one reset, put has its own, and
	 * rp, bun and expert call their OnC_Init_* methods.
	 */
	public void on_btn_init() {
		if ( targetCate.equals("f_srch_kyg")
				|| targetCate.equals("f_srch_pre")
				|| targetCate.equals("f_srch_gng")) {
			on_btn_init_kyg();
		} else if (targetCate.equals("f_srch_put")) {
			on_btn_init_sjw();
		} else if (targetCate.equals("f_srch_rp")) {
			OnC_Init_rp();
		} else if (targetCate.equals("f_srch_bun")) {
			OnC_Init_bun();
		} else if (targetCate.equals("f_srch_expert")) {
			OnC_Init_expert();
		}
	}
	
	/**
	 * Toggles a chip by its text colour, which is its state: on_Srch_kyg and on_Srch_put_get later
	 * count white text as selected. Text that is neither #333333 nor #606060 counts as on and
	 * switches to the border style with #606060 text; #333333 or #606060 counts as off and
	 * switches to green with white text.
	 */
	public void OCRC_OnOff(View v) {
		Button view = (Button) v;
		// Example: a chip laid out with #333333 text is off, so the first tap makes it green with
		// white text and the next tap gives it the border and #606060 text.
		if ( view.getCurrentTextColor() != Color.parseColor("#333333") 
				&& view.getCurrentTextColor() != Color.parseColor("#606060") ) {
			view.setBackgroundResource(R.drawable.rounded_corners_green_border);
			view.setTextColor(Color.parseColor("#606060"));
			// Headers cascade: tapping rc_kyg_b_03 while it is on turns it off and switches chips
			// 31 to 41 off with it.
			if ( v.getTag().toString().contains("rc_kyg_b_") ) {
				rc_kyg_b_all(v.getTag().toString(), false);
			}
		} else {
			view.setBackgroundResource(R.drawable.rounded_corners_green_00c767);
			view.setTextColor(Color.parseColor("#ffffff"));
			if ( v.getTag().toString().contains("rc_kyg_b_") ) {
				rc_kyg_b_all(v.getTag().toString(), true);
			}
		}
	}
	/**
	 * Sets a chip's style directly, with no cascade; the view must be a TextView, which a Button
	 * is.
	 */
	public void OCRC_OnOff(int id, boolean on_off) {
		if ( on_off ) {
			(v_f.findViewById(id)).setBackgroundResource(R.drawable.rounded_corners_green_00c767);
			((TextView)(v_f.findViewById(id))).setTextColor(Color.parseColor("#ffffff"));
		} else {
			(v_f.findViewById(id)).setBackgroundResource(R.drawable.rounded_corners_green_border);
			((TextView)(v_f.findViewById(id))).setTextColor(Color.parseColor("#606060"));
		}
	}
	
	
	/**
	 * Opens the address picker seeded with the current sido, sgg and umd labels; the picked values
	 * return under ADDRESS_ACT and overwrite the three labels in onActivityResult.
	 */
	public void on_address_common_org(String j_cate) {

		Intent intent = new Intent(getActivity(), Comm_Address_Condition.class);
 
		 intent.putExtra("from_wh", "F_Srch");
		 intent.putExtra("j_cate", j_cate );
		 intent.putExtra("sido", tv_sido.getText() );
		 intent.putExtra("sgg", tv_sgg.getText() );
		 intent.putExtra("umd", tv_umd.getText() );
		 intent.putExtra("hide_ab", true );
		 intent.putExtra("hide_search_now", true );
		 
		 startActivityForResult(intent, ADDRESS_ACT );
		
	}
	
	
	/**
	 * Fills the from date with today and the to date with today plus 60 days; Calendar.MONTH
	 * counts from 0, hence the +1. Example: day 15 of a 31-day month followed by a 30-day month
	 * gives a to date on day 14 two months later.
	 */
	public void setDateOnView() {

		final Calendar c_from = Calendar.getInstance();
		tv_year_from.setText(String.valueOf(c_from.get(Calendar.YEAR)));
		tv_month_from.setText(String.valueOf(c_from.get(Calendar.MONTH) + 1));
		tv_day_from.setText(String.valueOf(c_from.get(Calendar.DAY_OF_MONTH)));
		
		final Calendar c_to = Calendar.getInstance();
		// add on DAY_OF_YEAR carries over month and year boundaries, so near year end the to year
		// is one more than the from year.
		c_to.add(Calendar.DAY_OF_YEAR, 60);
		
		tv_year_to.setText(String.valueOf(c_to.get(Calendar.YEAR)));
		tv_month_to.setText(String.valueOf(c_to.get(Calendar.MONTH) + 1));
		tv_day_to.setText(String.valueOf(c_to.get(Calendar.DAY_OF_MONTH)));
	}
	
	
	
	/**
	 * Fetches the server message on a new thread, then posts check_server_before_start_after_2 to
	 * handler so the views change on the thread that owns handler rather than on the worker.
	 */
	public void on_create_thread() {
		
		new Thread( new Runnable() {

			public void run() {
				
				try {
					// A Throwable from the fetch is logged and res keeps its previous value; the
					// UI step is posted either way.
					res = get_msg_from_server();
				} catch (final Throwable ex) {
					Log.e(TAG, "on_create_thread-------------- " + ex.toString());
				}

				// update the views on the handler's thread
				try {
					// handler was made with the no-argument Handler constructor while this
					// fragment was being constructed, so it runs the Runnable on that thread's
					// Looper.
					handler.post(new Runnable() {
						public void run() {
							check_server_before_start_after_2();
						}
					});

				} catch (Exception e) {
					Log.e(TAG, "With_Position------ handler.post ------ " + e.toString());
				}

			}
		}).start();
	}
	
	
	/**
	 * Splits res on "!__!" and, when the first part is not "NA", splits that part on "/" into
	 * today's and recent values. Example: "12/34!__!x" sets tv_bun_today to 12 and tv_bun_recent
	 * to 34. A first part without "/" sets only tv_bun_today before the index error is caught and
	 * logged, and a null res is logged the same way.
	 */
	public void check_server_before_start_after_2() {

		try {
			String[] msg_each_2 = res.split("!__!");

			if (msg_each_2[0].compareTo("NA") != 0) {
				String[] msg_each_2_0 = msg_each_2[0].split("/");
				
				((TextView) v_f.findViewById(R.id.tv_bun_today)).setText(msg_each_2_0[0]);
				((TextView) v_f.findViewById(R.id.tv_bun_recent)).setText(msg_each_2_0[1]);
			}

		} catch (Exception e) {
			Log.e(TAG, "With_PositionError in check_server_before_start_after_2" + e.toString());
		}
		
	}	
	
	

	protected void handle_result(String result) {

		

	}
	
	/**
	 * Sends this package name and version name to the server's message script and returns the
	 * whole body as one string, or "X" on any exception.
	 */
	public String get_msg_from_server() {
		String latestVersion = "X";
		try {
			PackageInfo pInfo;
			pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
			String version = pInfo.versionName;

			String url = MyCtx.ServerName + "workdir/mobile/";

			url += "second_msg_to_client.php";
			// Both query values are URL-encoded: the package name explicitly as UTF-8, the version
			// name with the single-argument encoder.
			url += "?package_name="
					+ URLEncoder.encode(getActivity().getApplicationContext().getPackageName(), "UTF-8")
					+ "&versionName=" + URLEncoder.encode(version);

			HttpClient client = new DefaultHttpClient();
			HttpGet request = new HttpGet(url);
			HttpResponse response = client.execute(request);

			// Get the response
			InputStream in = response.getEntity().getContent();
			
			// readLine drops line breaks, so a body of "a" and "b" on two lines comes back as
			// "ab".
			StringBuilder str = new StringBuilder();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in));
				String line = null;
				while ((line = reader.readLine()) != null) {
					str.append(line);
				}
			} finally {
				// The stream is closed and the client's connection manager shut down even when
				// reading throws.
				in.close();
				client.getConnectionManager().shutdown();
			}
			latestVersion = str.toString();
			
			return latestVersion;
		} catch (Exception e) {
			Log.e(TAG, "get_msg_from_serverError in http connection " + e.toString());
			// Callers get "X" instead of an exception, which check_server_before_start_after_2
			// treats like any other non-NA reply.
			return "X";
		}

	}
	
	
	/**
	 * Only mContent goes into the saved state; targetCate and voRow come back from the arguments
	 * in onCreate.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}
	
	/**
	 * Loads a banner into adView and adView02; both share one try, so a layout without adView also
	 * skips the second banner and only logs the error.
	 */
	public void ads_cjs() {
    	try {
    		// Google ads
    		
          AdView mAdView = (AdView) v_f.findViewById(R.id.adView);
          AdRequest adRequest = new AdRequest.Builder()
          .build();

          
          mAdView.loadAd(adRequest);
    		
          AdView mAdView02 = (AdView) v_f.findViewById(R.id.adView02);
          AdRequest adRequest02 = new AdRequest.Builder()
          .build();
          
          mAdView02.loadAd(adRequest02);
          
          
	      } catch ( Exception ee ) {
	    	  Log.e(TAG, "--------- ads_cjs ----- " + ee.toString() );	  
	      }
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Detail pages ask the parent of v_top to focus it, which brings the top of the scroll
		// view into sight.
		if (targetCate.equals("f_detail_kyg_basic") || targetCate.equals("f_detail_gen_basic") ) {
			// scrollView의 focus를 잡기 위해서..
			FoucusView(v_f.findViewById(R.id.v_top));
			
		}

		// ads_cjs runs for every category and relies on its own catch when a layout has no ad
		// views.
		ads_cjs();
		
	}
	
	  @Override
	    public void onStart() {
	        super.onStart();
	    }

	   /**
	    * Closes any progress dialog that onClick_goToPage showed before opening another screen, so
	    * it is gone when the user returns, then sends an Analytics screen view under the name set
	    * last: SCREEN_LABEL from onCreate or the tag of the last tapped view.
	    */
	   @Override
	    public void onResume() {
	        super.onResume();
	        hidePDialog();
	        // Google Analytics
	        MyAppLib.getGaTracker().send(MapBuilder.createAppView().build());
	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	    }

	    @Override
	    public void onStop() {
	        super.onStop();
	    }

	    
	    /**
	     * Set by showPDialog and cleared by hidePDialog; null means no dialog is held.
	     */
	    public ProgressDialog pDialog;
	    /**
	     * Does nothing when pDialog is null, so onResume and the Volley error path can call it
	     * without checking first.
	     */
	    private void hidePDialog() {
	        if (pDialog != null) {
	            pDialog.dismiss();
	            pDialog = null;
	        }
	    }
	    
	    /**
	     * Creates a new ProgressDialog on each call and stores it in pDialog, replacing any
	     * earlier reference.
	     */
	    public void showPDialog() {
	    	pDialog = new ProgressDialog(getActivity());
	        pDialog.setMessage("Loading...");
	        pDialog.show();
	    }
	    
	    
	    /**
	     * Messages sent here hand their "result" string to handle_result; the Runnable posted in
	     * on_create_thread runs on this same handler's thread.
	     */
	    @SuppressLint("HandlerLeak")
		private Handler handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				handle_result(msg.getData().getString("result"));
			}
		};
	    
	    /**
	     * Records whether the ringer is silent; any other mode, vibrate or normal, counts as not
	     * silent.
	     */
	    private void checkIfPhoneIsSilent() {
	        // Get the phone mode
	        int ringermode = mAudioManager.getRingerMode();
	 
	        // Check to see if the phone mode is silent
	        if (ringermode == AudioManager.RINGER_MODE_SILENT) {
	            mPhoneIsSilent = true;
	        } else {
	            mPhoneIsSilent = false;
	        }
	    }
	    
	    private void toggleUi(){
	    }
	    
	    /**
	     * Toggles between silent and vibrate. The AudioManager and the first reading happen on the
	     * first call; after that the cached flag decides. Example: a phone in normal mode reads as
	     * not silent, so the first tap sets silent and relabels btn_bell_sound, and the next sets
	     * vibrate. The layout must contain btn_bell_sound.
	     */
	    public void DoSilentVibration() {
	    	Button toggleButton = (Button) v_f.findViewById(R.id.btn_bell_sound);
	    	if (mAudioManager == null) {
	    		mAudioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
	    		checkIfPhoneIsSilent();
	    	}
	    	
	    	if (mPhoneIsSilent) {
	            mAudioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
	            mPhoneIsSilent = false;
	            toggleButton.setText("Activate Silent Mode");
	            Toast.makeText(getActivity().getBaseContext(), "Vibration Mode Activated",Toast.LENGTH_LONG).show();
	        } else {
	            mAudioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
	            mPhoneIsSilent = true;
	            toggleButton.setText("Activate Vibration Mode");
	            Toast.makeText(getActivity().getBaseContext(), "Silent Mode Activated",Toast.LENGTH_LONG).show();
	        }
	        toggleUi();
	    }
	    
	 // Custom Toast
	 	public void Toast_Custom(String msg) {
			// Builds a toast from custom_toast_cjs with the app icon and msg; when the icon lookup
			// fails it is logged and the toast still shows without it.
			LayoutInflater inflater = getActivity().getLayoutInflater();
			View layout1 = inflater.inflate(R.layout.custom_toast_cjs, (ViewGroup) v_f.findViewById(R.id.custom_toast_layout));
			try {
				Drawable icon = getActivity().getPackageManager().getApplicationIcon(getActivity().getApplicationContext().getPackageName());
				ImageView iv_icon = (ImageView) layout1.findViewById(R.id.iv);
				iv_icon.setImageDrawable(icon);
			} catch (PackageManager.NameNotFoundException e) {
				Log.e(TAG, "Toast_Custom()--Package name not found", e);
			}
			TextView text = (TextView) layout1.findViewById(R.id.textToShow);
			text.setText(msg);

			// The toast uses the application context and is centred vertically.
			Toast toast = new Toast(getActivity().getApplicationContext());
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setView(layout1);
			toast.show();
		}
	    
		/**
		 * Writes SUB_CATE into voRow itself rather than into a copy, so screens opened later with
		 * voRow still carry it.
		 */
		public void Change_Password() {
			Intent intent = new Intent(getActivity(), Change_Password.class );
			voRow.voHM.put("SUB_CATE", "m_change_password");
			intent.putExtra("myobj", voRow );
			startActivity(intent);			
		}
		// 회원 정보 수정
		public void Change_Mem_Info() {
			// Opens Subscribe in member-edit mode by setting SUB_CATE to mod_member on voRow.
			Intent intent = new Intent(getActivity(), Subscribe.class );
			voRow.voHM.put("SUB_CATE", "mod_member");
			intent.putExtra("myobj", voRow );
			startActivity(intent);
		}
		
		/**
		 * Asking the parent to focus the child makes an enclosing ScrollView scroll it into sight;
		 * this is used to show the top of detail pages and the bottom of a search form.
		 */
		public void FoucusView(View v) {
			v.getParent().requestChildFocus(v, v);
		}
		
/**
 * Copies the put or rp form into voRow. Chips are written as "Y" only when their text is white;
 * unselected chips add no key, so a caller passing a fresh row sends no stale flags.
 */
public void on_Srch_put_get(VOComm voRow) {
		
		voRow.voHM.put("sido", tv_sido.getText().toString());
		voRow.voHM.put("sgg", tv_sgg.getText().toString());
		voRow.voHM.put("umd", tv_umd.getText().toString());
		
		if ( ((Button)v_f.findViewById(R.id.oneRoom01)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("oneRoom01", "Y");
		if ( ((Button)v_f.findViewById(R.id.oneRoom02)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("oneRoom02", "Y");
		if ( ((Button)v_f.findViewById(R.id.oneRoom03)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("oneRoom03", "Y");
		if ( ((Button)v_f.findViewById(R.id.twoRoom)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("twoRoom", "Y");
		if ( ((Button)v_f.findViewById(R.id.threeRoom)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("threeRoom", "Y");
			
		if ( ((Button)v_f.findViewById(R.id.rc_gen_11)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_11", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_12)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_12", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_13)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_13", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_14)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_14", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_15)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_15", "Y");
			
		if ( ((Button)v_f.findViewById(R.id.rc_gen_21)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_21", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_22)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_22", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_23)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_23", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_24)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_24", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_25)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_25", "Y");
			
		if ( ((Button)v_f.findViewById(R.id.rc_gen_31)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_31", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_32)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_32", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_33)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_33", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_34)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_34", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_gen_35)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_35", "Y");
		
		if ( ((Button)v_f.findViewById(R.id.rc_gen_43)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_43", "Y");
		
		if ( ((Button)v_f.findViewById(R.id.rc_gen_41)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_gen_41", "Y");
		
		// Each radio group writes its key only for a recognised checked button;
		// getCheckedRadioButtonId returns -1 when none is checked, and then the key is left out.
		int rg_by_agent_direct = ( (RadioGroup) (v_f.findViewById(R.id.rg_by_agent_direct)) ).getCheckedRadioButtonId();
		if (rg_by_agent_direct == R.id.rb_by_agent)	voRow.voHM.put("for_by_who", "agent");
		else if (rg_by_agent_direct == R.id.rb_both) voRow.voHM.put("for_by_who", "both");
		else if (rg_by_agent_direct == R.id.rb_direct) voRow.voHM.put("for_by_who", "direct");
		
		int rg_sjw_put_get = ( (RadioGroup) (v_f.findViewById(R.id.rg_sjw_put_get)) ).getCheckedRadioButtonId();
		if (rg_sjw_put_get == R.id.rb_sjw_put) voRow.voHM.put("rg_sjw_put_get", "put");
		else if (rg_sjw_put_get == R.id.rb_sjw_get)	voRow.voHM.put("rg_sjw_put_get", "get");
		
		
		// The all option sends an empty trade_type; the other three send their Korean labels.
		int rg_trade_type = ( (RadioGroup) (v_f.findViewById(R.id.rg_trade_type)) ).getCheckedRadioButtonId();
		if (rg_trade_type == R.id.rb_trade_type_all) voRow.voHM.put("trade_type", "");
		else if (rg_trade_type == R.id.rb_trade_type_sale) voRow.voHM.put("trade_type", "매매");
		else if (rg_trade_type == R.id.rb_trade_type_junse) voRow.voHM.put("trade_type", "전세");
		else if (rg_trade_type == R.id.rb_trade_type_wolse) voRow.voHM.put("trade_type", "월세");
		
		
		// String.valueOf turns a spinner with no selected item into the text "null" instead of
		// leaving the key out.
		voRow.voHM.put("deposit_min", String.valueOf(((Spinner) v_f.findViewById(R.id.deposit_min)).getSelectedItem()));
		voRow.voHM.put("deposit_max", String.valueOf(((Spinner) v_f.findViewById(R.id.deposit_max)).getSelectedItem()));
		voRow.voHM.put("rent_min", String.valueOf(((Spinner) v_f.findViewById(R.id.rent_min)).getSelectedItem()));
		voRow.voHM.put("rent_max", String.valueOf(((Spinner) v_f.findViewById(R.id.rent_max)).getSelectedItem()));
		// Area fields are sent as typed, including an empty string.
		voRow.voHM.put("et_bldg_area_min", ((EditText)v_f.findViewById(R.id.et_bldg_area_min)).getText().toString());
		voRow.voHM.put("et_bldg_area_max", ((EditText)v_f.findViewById(R.id.et_bldg_area_max)).getText().toString());
		voRow.voHM.put("et_land_area_max", ((EditText)v_f.findViewById(R.id.et_land_area_max)).getText().toString());
		
	}

	/**
	 * Copies the kyg, pre and gng form into voRow by the same rules: spinners as text, the six
	 * date parts as displayed, and each rc or sc chip as "Y" only when its text is white.
	 */
	public void on_Srch_kyg(VOComm voRow) {
		
		voRow.voHM.put("sido", tv_sido.getText().toString());
		voRow.voHM.put("sgg", tv_sgg.getText().toString());
		voRow.voHM.put("umd", tv_umd.getText().toString());
		
		voRow.voHM.put("eva_min", String.valueOf(((Spinner) v_f.findViewById(R.id.eva_min)).getSelectedItem()));
		voRow.voHM.put("eva_max", String.valueOf(((Spinner) v_f.findViewById(R.id.eva_max)).getSelectedItem()));
		voRow.voHM.put("min_min", String.valueOf(((Spinner) v_f.findViewById(R.id.min_min)).getSelectedItem()));
		voRow.voHM.put("min_max", String.valueOf(((Spinner) v_f.findViewById(R.id.min_max)).getSelectedItem()));
		voRow.voHM.put("bldg_area_from", ((EditText)v_f.findViewById(R.id.bldg_area_from)).getText().toString());
		voRow.voHM.put("bldg_area_to", ((EditText)v_f.findViewById(R.id.bldg_area_to)).getText().toString());
		voRow.voHM.put("land_area_from", ((EditText)v_f.findViewById(R.id.land_area_from)).getText().toString());
		voRow.voHM.put("land_area_to", ((EditText)v_f.findViewById(R.id.land_area_to)).getText().toString());
		
		// Dates are sent as the displayed parts, with the month already 1-based from setDateOnView
		// or the picker.
		voRow.voHM.put("tv_year_from", tv_year_from.getText().toString());
		voRow.voHM.put("tv_month_from", tv_month_from.getText().toString());
		voRow.voHM.put("tv_day_from", tv_day_from.getText().toString());
		voRow.voHM.put("tv_year_to", tv_year_to.getText().toString());
		voRow.voHM.put("tv_month_to", tv_month_to.getText().toString());
		voRow.voHM.put("tv_day_to", tv_day_to.getText().toString());
		
		voRow.voHM.put("void_min", String.valueOf(((Spinner) v_f.findViewById(R.id.void_min)).getSelectedItem()));
		voRow.voHM.put("void_max", String.valueOf(((Spinner) v_f.findViewById(R.id.void_max)).getSelectedItem()));
		
		voRow.voHM.put("court_name", String.valueOf(((Spinner) v_f.findViewById(R.id.court_name)).getSelectedItem()));
		voRow.voHM.put("rlty_status_kyg", String.valueOf(((Spinner) v_f.findViewById(R.id.rlty_status_kyg)).getSelectedItem()));
		voRow.voHM.put("order_by_kyg", String.valueOf(((Spinner) v_f.findViewById(R.id.order_by_kyg)).getSelectedItem()));
		
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_01)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_01", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_02)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_02", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_03)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_03", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_04)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_04", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_05)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_05", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_06)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_06", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_07)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_07", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_08)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_08", "Y");
		
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_11)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_11", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_12)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_12", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_13)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_13", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_14)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_14", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_15)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_15", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_16)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_16", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_17)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_17", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_18)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_18", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_19)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_19", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_20)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_20", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_21)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_21", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_22)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_22", "Y");
		
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_31)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_31", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_32)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_32", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_33)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_33", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_34)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_34", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_35)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_35", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_36)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_36", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_37)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_37", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_38)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_38", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_39)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_39", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_40)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_40", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_41)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_41", "Y");
		
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_51)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_51", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_52)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_52", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_53)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_53", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_54)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_54", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_55)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_55", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_56)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_56", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_57)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_57", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_58)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_58", "Y");
		
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_71)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_71", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_72)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_72", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_73)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_73", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_74)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_74", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_75)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_75", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_76)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_76", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_77)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_77", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_78)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_78", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_79)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_79", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_80)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_80", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_81)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_81", "Y");
		if ( ((Button)v_f.findViewById(R.id.rc_kyg_82)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("rc_kyg_82", "Y");
		
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_01)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_01", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_02)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_02", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_03)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_03", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_04)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_04", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_05)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_05", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_06)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_06", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_07)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_07", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_08)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_08", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_09)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_09", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_10)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_10", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_11)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_11", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_12)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_12", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_13)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_13", "Y");
		if ( ((Button)v_f.findViewById(R.id.sc_kyg_14)).getCurrentTextColor() == Color.parseColor("#ffffff") ) voRow.voHM.put("sc_kyg_14", "Y");
	}
	
	
	/**
	 * Builds a search row from the form and either opens the result list or, for tv_srch_save,
	 * posts the row so the server stores it under a name.
	 */
	public void on_btn_Srch_or_Save(String jc) {
		Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);
		// voRow is replaced with a fresh VOComm, so after any search or save the fragment no
		// longer holds the row it was created with.
		voRow = new VOComm();
		
			if ( jc.equals("tv_srch_save") ) {
				// With LOGIN_OK set to no, the Login screen opens under LOGIN_FLAG and the save
				// stops here; a successful login calls DoJob, which repeats the action in JcToDo.
				if(MyCtx.utils.Get_Pref("LOGIN_OK").equals("no")) {
					Intent intent_login = new Intent(getActivity(), Login.class );
					startActivityForResult(intent_login, LOGIN_FLAG);
					return;
				} else {
					voRow.voHM.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID") );
					voRow.voHM.put("CORP_ID", "dorranix" );
					voRow.voHM.put("from_wh", "tv_srch_save");
					
					// A save needs the save checkbox ticked and a non-empty name; otherwise a
					// toast asks for the name, the name field gets focus and the keyboard, the
					// view scrolls to v_srch_cd_bottom and nothing is sent.
					if ( ((CheckBox)(v_f.findViewById(R.id.chk_srch_save))).isChecked() && !((EditText)(v_f.findViewById(R.id.et_srch_condition_name))).getText().toString().equals("") ) {
						voRow.voHM.put("et_srch_condition_name", ((EditText)(v_f.findViewById(R.id.et_srch_condition_name))).getText().toString() );
					} else {
						Toast_Custom("검색조건명을 입력해 주세요.");
						if(v_f.findViewById(R.id.et_srch_condition_name).requestFocus()){
							InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
						            Context.INPUT_METHOD_SERVICE);
						    imm.showSoftInput( v_f.findViewById(R.id.et_srch_condition_name) , InputMethodManager.SHOW_IMPLICIT);
						}
						
						FoucusView( v_f.findViewById(R.id.v_srch_cd_bottom) );
						return;
					}
				}
			} else {
				intent.putExtra("job_cate" , "app_d_search_list" );
				voRow.voHM.put("from_wh", "app_d_search_list");
			}
			
			// app_or_web is app for both the save and the plain search.
			voRow.voHM.put("app_or_web", "app");
			
			// Status tiles override the form: ll_kyg_new_cnt asks for one status, ll_kyg_bf_cnt
			// for two and ll_kyg_by_cnt for five, numbered appt_status1 up to appt_status5. The
			// title set here is the same for all three tiles.
			if ( jc.equals("ll_kyg_new_cnt") || jc.equals("ll_kyg_bf_cnt") || jc.equals("ll_kyg_by_cnt") ) {
				// 종합 - 경매물건 - 신건
				voRow.voHM.put("m_search_type", "1");
				voRow.voHM.put("title", "종합검색 - 경매 - 신건");
				
				if ( jc.equals("ll_kyg_new_cnt") ) {
					voRow.voHM.put("appt_status1", "신건");
				} else if ( jc.equals("ll_kyg_bf_cnt") ) {
					voRow.voHM.put("appt_status1", "진행");
					voRow.voHM.put("appt_status2", "재진행");
				} else if ( jc.equals("ll_kyg_by_cnt") ) {
					voRow.voHM.put("appt_status1", "변경");
					voRow.voHM.put("appt_status2", "불허");
					voRow.voHM.put("appt_status3", "미납");
					voRow.voHM.put("appt_status4", "유찰");
					voRow.voHM.put("appt_status5", "연기");
				}
				
			} else if (targetCate.equals("f_srch_kyg")) {
				// Search type 1 is used for kyg, 2 for both pre and gng, 4 for put and 6 for rp;
				// kyg, pre and gng all read their form with on_Srch_kyg.
				voRow.voHM.put("m_search_type", "1");
				voRow.voHM.put("title", "종합검색 - 경매");
				on_Srch_kyg(voRow);
			} else if (targetCate.equals("f_srch_pre")) {
				voRow.voHM.put("m_search_type", "2");
				voRow.voHM.put("title", "종합검색 - 예정");
				on_Srch_kyg(voRow);
			} else if (targetCate.equals("f_srch_gng")) {
				voRow.voHM.put("m_search_type", "2");
				voRow.voHM.put("title", "종합검색 - 공매");
				on_Srch_kyg(voRow);
			} else if (targetCate.equals("f_srch_put")) {
				voRow.voHM.put("m_search_type", "4");
				on_Srch_put_get(voRow);
				
				// rg_sjw_put_get is absent when neither radio button is checked, and the null
				// check then picks the second title.
				if ( voRow.voHM.get("rg_sjw_put_get") != null 
					&& voRow.voHM.get("rg_sjw_put_get").equals("get") ) {
					voRow.voHM.put("title", "종합검색 - 구해요");
				} else {
					voRow.voHM.put("title", "종합검색 - 팔아요");
				}
				
			} else if (targetCate.equals("f_srch_rp")) {
				voRow.voHM.put("m_search_type", "6");
				voRow.voHM.put("title", "종합검색 - 실거래가");
				// rp searches read their form with on_Srch_put_get, the same reader as put.
				on_Srch_put_get(voRow);
			}
			
			
			
			
			if ( jc.equals("tv_srch_save") ) {
				// For a save, a fresh jObj gets the row's non-null entries and DoVolleyBG4result
				// posts it with job_cate tv_srch_save; after_BG shows the reply's RETURN_STATUS.
				jObj = new JSONObject();
				try {
					for (Map.Entry<String, String> entry : voRow.voHM.entrySet()) {
						if( entry.getValue() != null ) {
							jObj.put(entry.getKey(), entry.getValue());
						}
					}
				} catch (Exception ee) {
					Log.e(TAG, "--------- onCreateView ----- " + ee.toString() );
				}
				
				DoVolleyBG4result(jc);
				
			} else {
				// A plain search opens Mother_OneFrgm with the row and job_cate app_d_search_list.
				intent.putExtra("myobj", voRow);
				startActivity(intent);
			}

		
	}
	
	
	/**
	 * Posts a small JSON request for side data: the consultant bar or the home status counts. The
	 * reply fills views directly, and a failure only hides the progress dialog.
	 */
	public void DoVolleyNotList( String volley_n_l_cate_in, String expert_cate ) {
		// tag used to cancel the request
		final String volley_n_l_cate = volley_n_l_cate_in;
	    String tag_json_obj = "json_obj_req";
	    String Url_each;
	    
		// Every status_cnt_ kind uses the same from_where, status_cnt; the kind travels as
		// job_cate in the body, so status_cnt_kyg and status_cnt_bun share one URL.
		if ( volley_n_l_cate.contains("status_cnt_") ) {
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_json&from_where=" + "status_cnt";
		} else {
			Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_json&from_where=" + volley_n_l_cate + "&expert_cate=" + expert_cate;
		}
	    
	    // This local jObj hides the field, so these requests leave the detail body in the field
	    // untouched.
	    JSONObject jObj = new JSONObject();
	    
	    try {
	    	
	    	jObj.put("job_cate",volley_n_l_cate);
	    	jObj.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
			jObj.put("CORP_ID", "dorranix");
			jObj.put("PackageName", MyCtx.getPackageName());
			// Cc and Rty_Cate come from voRow; a missing key yields null, and JSONObject.put with
			// a null value stores no key.
			jObj.put("Cc", voRow.voHM.get("Cc"));
			jObj.put("rlty_ct", voRow.voHM.get("Rty_Cate"));
	    	
	    } catch ( Exception ee ) {
		      Log.e(TAG, "--------- F_ListView_Any - DoVolleyNotList ----- " + ee.toString() );	  
	    }
	    
	 // Request a json response from the provided URL.
	    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST,
	    		Url_each, jObj, (new Response.Listener<JSONObject>() {
	                @Override
	                public void onResponse(JSONObject response) {
	        	Log.d(TAG, response.toString());
	        	
	        	try {
	    	        // The reply must carry TOTAL_CNT and DATA; a missing key throws, is only
	    	        // logged, and leaves the views unchanged.
	    	        double total_cnt = response.getDouble("TOTAL_CNT");
	    	        JSONArray jArray = response.getJSONArray("DATA");
	    	        // The consultant bar reads DATA[0], while both status count kinds read
	    	        // DATA[1].
	    	        if ( volley_n_l_cate.equals("app_expert_bar") ) {
    	        		final JSONObject obj = jArray.getJSONObject(0);
    	        		
    	        		if ( imageLoader == null ) {
    	    				imageLoader = MyAppLib.getInstance().getImageLoader();
    	        		}
			    	
    	        		// CLA_obj is created once and reused; DoView renders the bar into
    	        		// rl_expert, and mClickListener4hf later reads the bar's data back through
    	        		// CLA_obj.get_m().
    	        		if ( CLA_obj == null ) CLA_obj = new CLA_get_vw_consult_bar();
    	        		
    	        		CLA_obj.DoView(getActivity(), volley_n_l_cate, v_f.findViewById(R.id.rl_expert), obj, imageLoader);
	    	        } else if ( volley_n_l_cate.equals("status_cnt_kyg") ) {
    	        		final JSONObject obj = jArray.getJSONObject(1);
    	        		((TextView) v_f.findViewById(R.id.tv_kyg_new_cnt)).setText(obj.getString("CNT_KYG_NEW"));
		    	        ((TextView) v_f.findViewById(R.id.tv_kyg_bf_cnt)).setText(obj.getString("CNT_KYG_IMMINENT"));
		    	        ((TextView) v_f.findViewById(R.id.tv_kyg_by_cnt)).setText(obj.getString("CNT_KYG_WAIT"));
		    	        ((TextView) v_f.findViewById(R.id.tv_kyg_concern_cnt)).setText(obj.getString("CNT_KYG_CONCERN"));
    	        		
	    	        } else if ( volley_n_l_cate.equals("status_cnt_bun") ) {
    	        		final JSONObject obj = jArray.getJSONObject(1);
    	        		((TextView) v_f.findViewById(R.id.tv_bun_today)).setText(obj.getString("CNT_BUN_TODAY"));
		    	        ((TextView) v_f.findViewById(R.id.tv_bun_recent)).setText(obj.getString("CNT_BUN_PRE"));
		    	        ((TextView) v_f.findViewById(R.id.tv_bun_concern_cnt)).setText(obj.getString("CNT_BUN_CONCERN"));
	    	        }
	    	        
	        	} catch (Exception e) {
    				Log.e(TAG, "DoVolleyNotList--" + e.toString());
    			}
	    	}
	    		}), new Response.ErrorListener() {
	                @Override
	                public void onErrorResponse(VolleyError error) {
	                        VolleyLog.d(TAG, "Error: " + error.getMessage());
	                        // On error the progress dialog is hidden if one is showing, and the
	                        // views keep their layout defaults.
	                        hidePDialog();
	                }
	    		});

		// Adding request to request queue
		MyAppLib.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
	}

	
	/**
	 * Turns a server status into a toast: 1 means success, 0 failure, 2 a name that already
	 * exists, and any other value a generic error. For m_w_recom_process the messages and the
	 * concern button depend on MyThing_On, where "1" means the item is currently registered.
	 */
	public void after_BG(String v_cate, int rst) {
		try {
			if ( v_cate.equals("tv_srch_save") ) {
				if ( rst == 1 ) {
					Toast_Custom("성공적으로 저장되었습니다.");
				} else if ( rst == 0 ) {
					Toast_Custom("저장을 실패하였습니다.");
				} else if ( rst == 2 ) {
					Toast_Custom("같은 이름으로 이미 존재합니다.");
				} else {
					Toast_Custom("저장중 문제가 발생하였습니다.");
				}
			} else if ( v_cate.equals("m_w_recom_process")) {
				
				// Example: with MyThing_On "1" and rst 1 the item was removed, so MyThing_On is
				// cleared, the label returns to the register text and iv_concern_off is shown;
				// with MyThing_On empty and rst 1 the reverse happens and MyThing_On becomes "1".
				if ( voRow.voHM.get("MyThing_On") != null
						&& voRow.voHM.get("MyThing_On").equals("1") ) {
					if ( rst == 1 ) {
						Toast_Custom("성공적으로 삭제되었습니다.");
						voRow.voHM.put("MyThing_On", "");
						((TextView)v_f.findViewById(R.id.tv_reg_concern)).setText("관심 등록");
						
						v_f.findViewById(R.id.iv_concern_on).setVisibility(View.GONE);
						v_f.findViewById(R.id.iv_concern_off).setVisibility(View.VISIBLE);
						
					} else if ( rst == 0 ) {
						Toast_Custom("삭제를 실패하였습니다.");
					} else if ( rst == 2 ) {
						Toast_Custom("같은 이름으로 이미 존재합니다.");
					} else {
						Toast_Custom("삭제중 문제가 발생하였습니다.");
					}
				} else {
					if ( rst == 1 ) {
						Toast_Custom("성공적으로 저장되었습니다.");
						voRow.voHM.put("MyThing_On", "1");
						((TextView)v_f.findViewById(R.id.tv_reg_concern)).setText("관심 삭제");
						v_f.findViewById(R.id.iv_concern_on).setVisibility(View.VISIBLE);
						v_f.findViewById(R.id.iv_concern_off).setVisibility(View.GONE);
					} else if ( rst == 0 ) {
						Toast_Custom("저장을 실패하였습니다.");
					} else if ( rst == 2 ) {
						Toast_Custom("같은 이름으로 이미 존재합니다.");
					} else {
						Toast_Custom("저장중 문제가 발생하였습니다.");
					}
				}
			} else {
				// Every other kind that reaches here, such as alarm_action, tv_predict_amt or
				// write_just replies, uses the save messages.
				if ( rst == 1 ) {
					Toast_Custom("성공적으로 저장되었습니다.");
				} else if ( rst == 0 ) {
					Toast_Custom("저장을 실패하였습니다.");
				} else if ( rst == 2 ) {
					Toast_Custom("같은 이름으로 이미 존재합니다.");
				} else {
					Toast_Custom("저장중 문제가 발생하였습니다.");
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "after_BG--" + e.toString());
		}
	}
	
	/**
	 * Stores today's date and two server flags in prefs in that order, so a reply without
	 * APP_REVIEW_OPEN still leaves Date_Got_Setting updated before the exception is logged.
	 */
	public void set_live_setting(JSONObject J4Rst) {
		try {
			MyCtx.utils.Set_Pref("Date_Got_Setting", MyCtx.utils.getDateNowYMD() );
			MyCtx.utils.Set_Pref("APP_REVIEW_OPEN", J4Rst.getString("APP_REVIEW_OPEN") );
			MyCtx.utils.Set_Pref("Bg_YN", J4Rst.getString("Bg_YN") );
			
		} catch (Exception e) {
			Log.e(TAG, "DoVolleyBG4result--" + e.toString());
		}
	}
	
	/**
	 * Posts the field jObj, plus job_cate, MEM_ID, CORP_ID and PackageName, to Url_Common with
	 * from_where set to v_cate, then routes the reply by v_cate.
	 */
	public void DoVolleyBG4result( String v_cate_in ) {
		// tag used to cancel the request
		final String v_cate = v_cate_in;
	    String tag_json_obj = "json_obj_req";
	    String Url_each;
	    
	    Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_json&from_where=" + v_cate;
	    
	    // These keys go into the shared jObj itself, so they stay for the next request, where
	    // job_cate is overwritten.
	    try {
	    	jObj.put("job_cate",v_cate);
	    	jObj.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
			jObj.put("CORP_ID", "dorranix");
			jObj.put("PackageName", MyCtx.getPackageName());
	    } catch ( Exception ee ) {
		      Log.e(TAG, "--------- DoVolleyBG4result ----- " + ee.toString() );	  
	    }
	    
	 // Request a json response from the provided URL.
	    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST,
	    		Url_each, jObj, (new Response.Listener<JSONObject>() {
	                @Override
	                public void onResponse(JSONObject response) {
	        	Log.d(TAG, response.toString());
	        	
	        	try{
	    	        // Every reply must hold RETURN_STATUS and a DATA array with at least two
	    	        // elements; otherwise the exception is logged and neither the views nor
	    	        // after_BG run.
	    	        int rst = response.getInt("RETURN_STATUS");
	    	        JSONArray jArray = response.getJSONArray("DATA");

	    	        // J4Rst is replaced on every successful reply, saves and settings included, so
	    	        // after such a reply it no longer holds the detail item.
	    	        J4Rst = jArray.getJSONObject(1);
	    	        // Detail replies are drawn by Detail_kyg_Volley or Detail_sjw_Volley, copied
	    	        // into voRow with json2v so actions that read voRow see the loaded fields, and
	    	        // reported through app_reg_viewed.
	    	        if ( v_cate.equals("f_detail_kyg_basic") ) {
	    	        	Detail_kyg_Volley After_BG_Volley = new Detail_kyg_Volley(getActivity());
	    	        	After_BG_Volley.Do_Work(v_f, J4Rst);
	    	        	
	    	        	// 최근 조회 분석용
	    	        	MyCtx.utils.json2v( J4Rst, voRow );
	    	        	MyCtx.DoVolleyBG_json("app_reg_viewed", J4Rst );
	    	        	
	    	        } else if ( v_cate.equals("f_detail_gen_basic") ) {
	    	        	Detail_sjw_Volley After_BG_Volley = new Detail_sjw_Volley(getActivity());
	    	        	// The gen detail adds job_cate to J4Rst before drawing it; the kyg branch
	    	        	// does not.
	    	        	J4Rst.put("job_cate", v_cate);
	    	        	After_BG_Volley.Do_Work(v_f, J4Rst);
	    	        	
	    	        	// 최근 조회 분석용
	    	        	MyCtx.utils.json2v( J4Rst, voRow );
	    	        	MyCtx.DoVolleyBG_json("app_reg_viewed", J4Rst );
	    	        	
	    	        } else if ( v_cate.equals("m_w_recom_process") ) {
	    	        	after_BG(v_cate, rst);
	    	        	
	    	        } else if ( v_cate.equals("get_setting_alive") ) {
	    	        	// The settings reply goes into prefs and nothing is shown.
	    	        	set_live_setting( J4Rst );
	    	        } else {
	    	        	after_BG(v_cate, rst);
	    	        }
	    	        
	        	} catch (Exception e) {
    				Log.e(TAG, "DoVolleyBG4result--" + e.toString());
    			}
	    	}
	    		}), new Response.ErrorListener() {
	                @Override
	                public void onErrorResponse(VolleyError error) {
	                        VolleyLog.d(TAG, "Error: " + error.getMessage());
	                }
	    		});

		// Adding request to request queue
		MyAppLib.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
	}
	
	
	
	/**
	 * Handles results from screens this fragment opened. The RESULT_OK branches are matched by
	 * request code; the two date requests are handled after that block for any result code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==Activity.RESULT_OK){
			// Both address codes copy the three returned labels into the search form;
			// ADDRESS_Condition also reads current_page_number with a default of 3.
			if (requestCode == ADDRESS_ACT) {
				tv_sido.setText( data.getCharSequenceExtra("sido") );
				tv_sgg.setText( data.getCharSequenceExtra("sgg") );
				tv_umd.setText( data.getCharSequenceExtra("umd") );
					}
			else if (requestCode == ADDRESS_Condition) {
				tv_sido.setText( data.getCharSequenceExtra("sido") );
				tv_sgg.setText( data.getCharSequenceExtra("sgg") );
				tv_umd.setText( data.getCharSequenceExtra("umd") );
				int current_page_number =	data.getIntExtra("current_page_number", 3 );
					}
			else if (requestCode == LOGIN_FLAG) {
				VOComm voLogin = (VOComm) data.getSerializableExtra("myobj");
				
				// The login screen returns its own VOComm; voRow keeps the detail row. "yes" is
				// compared without regard to case.
				if ( voLogin.voHM.get("LOGIN_OK").compareToIgnoreCase("yes") == 0 ) {
					// A successful login resumes the pending action kept in JcToDo.
					DoJob();
				}
			} else if (requestCode == REG_CONCERN) {
				// rst defaults to 3 when absent, which after_BG reports as the generic error.
				after_BG("m_w_recom_process", data.getIntExtra("rst", 3) );
				
			} else if ( requestCode == ForFloatBtn ) {
				// The float menu returns its choice as jc: the memo choice becomes tv_memo_btn and
				// the share choice keeps its tag, and DoJob opens the bottom bar for either one.
				final String jc_f_a = data.getCharSequenceExtra("jc").toString();
				if ( jc_f_a.equals("do_float_memo") ) {
					JcToDo = "tv_memo_btn";
					DoJob();
				} else if ( jc_f_a.equals("do_float_recom_rlty_kakao") ) {
					JcToDo = "do_float_recom_rlty_kakao";
					DoJob();
				}
			}
		} else if (requestCode == 0) {
			// A non-OK result with request code 0 shows a RESULT_CANCELED toast.
			Toast_Custom("RESULT_CANCELED");
		}

		
		// Date results are read whatever the result code, so data must not be null here; a missing
		// extra shows as the text "null".
		if (requestCode == GET_DATE_REQUEST_From) {
			tv_year_from.setText( String.valueOf(data.getStringExtra("year")) );
			tv_month_from.setText( String.valueOf(data.getStringExtra("month")) );
			tv_day_from.setText( String.valueOf(data.getStringExtra("day")) );
		} else if (requestCode == GET_DATE_REQUEST_To) {
			tv_year_to.setText( String.valueOf(data.getStringExtra("year")) );
			tv_month_to.setText( String.valueOf(data.getStringExtra("month")) );
			tv_day_to.setText( String.valueOf(data.getStringExtra("day")) );
		}
	}
	
	
	
	
	// closes the bottom input bar first; returns true when the back press may go on
	public boolean onBackPressed_cjs() {
		boolean go_back = false;
		
		// isShown is true only when the bar and its ancestors are visible, so the back press is
		// consumed only while the bar is on screen; the layout must contain ll_btm_bar and
		// et_float.
		if ( v_f.findViewById(R.id.ll_btm_bar).isShown() ) {
			 InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			 imm.hideSoftInputFromWindow(v_f.findViewById(R.id.et_float).getWindowToken(), 0);
			 v_f.findViewById(R.id.ll_btm_bar).setVisibility(View.GONE);
		} else {
			go_back = true;
		}
		return go_back;
	}

	/**
	 * Opens the store listing for this package through an ACTION_VIEW intent, then records the
	 * step with MyCtx.setEvaRst.
	 */
	public void go_play_store() {
		
		String PACKAGE_NAME = getActivity().getApplicationContext().getPackageName();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id="+PACKAGE_NAME));
		startActivity(intent);
		
		MyCtx.setEvaRst("Go", "0");
	}
	
	/**
	 * App recommendation is handed entirely to MyCtx.
	 */
	public void DoRcomApp() {
		MyCtx.sendMsg2Kakao();
	}
	
	
	/**
	 * Url_Common is prefixed here, so callers pass only the query part, starting with "&".
	 */
	public void go_Webview_One_Full(String jc, String url) {
		Intent intent = new Intent(getActivity(), Webview_One_Full.class);
		intent.putExtra("job_cate", jc
				);
		url = MyCtx.Url_Common + url;
		intent.putExtra("url", url);
		startActivity(intent);
	}
	
	/**
	 * Adds the memo text and BOARD_from_wh just_memo to the shared jObj, which on a detail page
	 * already holds the item's row from OnC_Init, and posts it as write_just; after_BG shows the
	 * result.
	 */
	public void CRUD_write() {
		try {
			jObj.put("et_content", ((EditText)v_f.findViewById(R.id.et_float)).getText().toString() );
			jObj.put("BOARD_from_wh", "just_memo" );
		} catch(Exception e) {
			Log.e(TAG, "DoVolleyNotList--" + e.toString());
		}
		
		DoVolleyBG4result("write_just");
	}
	
	
	// 서버를 타야하는 작업 & Login 이 필요한 작업.
	public void DoPrivate(String jc) {
		
		// JcToDo is set before the login check so the LOGIN_FLAG result can run the same action.
		JcToDo = jc;
		// voRow_private refers to the same object as voRow, not a copy.
		voRow_private = voRow;
		if(MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")) {
			DoJob();
		} else {
			Intent intent_login = new Intent(getActivity(), Login.class );
			startActivityForResult(intent_login, LOGIN_FLAG);
		}
	}
	
	/**
	 * Runs the action named by JcToDo; DoPrivate calls it for logged-in members, onActivityResult
	 * after a successful login or a float menu choice. Tags without a branch fall through to
	 * DoCommonJob.
	 */
	public void DoJob() {
		
		try {
		// Server actions below write into the shared jObj and post it with DoVolleyBG4result;
		// screen actions open an activity with voRow_private or a fresh row.
		if ( JcToDo.equals("환경설정") ) {
			Intent intent = new Intent(getActivity(), Subscribe.class );
			voRow_private.voHM.put("SUB_CATE", "mod_member");
			intent.putExtra("myobj", voRow_private );
			startActivity(intent);
		} else if ( JcToDo.equals("m_w_reg_rlty")
				|| JcToDo.equals("m_w_reg_rlty_4_get") ) {
			// Both registration tags open RegRltyOne with the tag as job_cate, under
			// RegRltyOneCode.
			Intent intent = new Intent(getActivity(), RegRltyOne.class );
			intent.putExtra("job_cate", JcToDo );
			startActivityForResult(intent, RegRltyOneCode);
		} else if ( JcToDo.equals("rlty_admin") ) {
			Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class );
			
			intent.putExtra("job_cate" , JcToDo );
			// rlty_admin and m_w_alarm replace voRow_private with a new row, so the detail row is
			// not sent to those screens.
			voRow_private = new VOComm();
			voRow_private.voHM.put("from_wh", JcToDo );
			voRow_private.voHM.put("title", "매물 관리");
			
			intent.putExtra("myobj", voRow_private );
			startActivity(intent);
			
		} else if ( JcToDo.equals("go_concern") ) {
			Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class );
			
			intent.putExtra("job_cate" , JcToDo );
			intent.putExtra("title", "관심");
			startActivity(intent);
			
		} else if ( JcToDo.equals("m_w_alarm") ) {
			Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class );
			
			intent.putExtra("job_cate" , JcToDo );
			voRow_private = new VOComm();
			voRow_private.voHM.put("from_wh", JcToDo );
			voRow_private.voHM.put("title", "알람( Alarm )");
			
			intent.putExtra("myobj", voRow_private );
			startActivityForResult(intent, 1);
		} else if ( JcToDo.equals("tv_srch_save") ) {
			// The save is resumed here after login; on_btn_Srch_or_Save checks the login again
			// itself.
			on_btn_Srch_or_Save(JcToDo);
		} else if ( JcToDo.equals("reg_concern") 
				&& voRow_private.voHM.get("MyThing_On") != null
				&& voRow_private.voHM.get("MyThing_On").equals("1") ) {
			// Reached for reg_concern when MyThing_On is "1": the removal is posted directly with
			// the item keys and a field category picked by targetCate, and the reply reaches
			// after_BG as m_w_recom_process.
			jObj.put("CC", voRow_private.voHM.get("Cc"));
			jObj.put("SN", voRow_private.voHM.get("Sn"));
			jObj.put("RN", voRow_private.voHM.get("Rn"));
			
			if ( targetCate.equals("f_detail_kyg_basic") ) {
				jObj.put("recom_field_cate", "경매");
			} else if ( targetCate.equals("f_detail_gen_basic") ) {
				jObj.put("recom_field_cate", "매물");
			}
			jObj.put("recom_kind", "my_thing");

			if ( voRow_private.voHM.get("MyThing_On").equals("1") ) {
				jObj.put("recom_action_type", "delete");
			} else {
				jObj.put("recom_action_type", "insert");
			}
			DoVolleyBG4result("m_w_recom_process");
		} else if ( JcToDo.equals("reg_concern") ) {
			// Otherwise registration goes through a write popup in Mother_MultiFrgm, which
			// receives the member's prefs and the item keys; its result returns under REG_CONCERN
			// with an rst extra.
			Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class );
			intent.putExtra("job_cate" , "write_popup" );
			VOComm voR_concern = new VOComm();
			voR_concern.voHM.put("CORP_ID", "dorranix" );
			voR_concern.voHM.put("MAIN_CATE", "mobile" );
			voR_concern.voHM.put("SUB_CATE", "mobile_json" );
			voR_concern.voHM.put("from_wh", JcToDo);
			voR_concern.voHM.put("BOARD_from_wh", JcToDo);
			
			voR_concern.voHM.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
			voR_concern.voHM.put("MEM_NAME", MyCtx.utils.Get_Pref("MEM_NAME"));
			voR_concern.voHM.put("MEM_PHONE", MyCtx.utils.Get_Pref("MEM_PHONE"));
			voR_concern.voHM.put("MEM_EMAIL", MyCtx.utils.Get_Pref("MEM_EMAIL"));
			
			if ( targetCate.equals("f_detail_kyg_basic") ) {
				voR_concern.voHM.put("recom_field_cate", "경매");
			} else if ( targetCate.equals("f_detail_gen_basic") ) {
				voR_concern.voHM.put("recom_field_cate", "매물");
			}
			voR_concern.voHM.put("recom_kind", "my_thing");

			if ( voRow_private.voHM.get("MyThing_On") != null
					&& voRow_private.voHM.get("MyThing_On").equals("1") ) {
				voR_concern.voHM.put("recom_action_type", "delete");
			} else {
				voR_concern.voHM.put("recom_action_type", "insert");
			}
			voR_concern.voHM.put("Cc", voRow_private.voHM.get("Cc"));
			voR_concern.voHM.put("Sn", voRow_private.voHM.get("Sn"));
			voR_concern.voHM.put("Rn", voRow_private.voHM.get("Rn"));

			
			intent.putExtra("myobj", voR_concern );
			startActivityForResult(intent, REG_CONCERN);
			
		} else if ( JcToDo.equals("reg_alarm") ) {
			try {
				// reg_alarm sends the item keys, ACT_TP reg and the four alarm checkboxes as Y or
				// N; a missing checkbox view throws, is logged, and nothing is sent.
				jObj.put("CC", voRow_private.voHM.get("Cc"));
				jObj.put("SN", voRow_private.voHM.get("Sn"));
				jObj.put("RN", voRow_private.voHM.get("Rn"));
				jObj.put("ACT_TP", "reg");
				
				if ( targetCate.equals("f_detail_kyg_basic") ) {
					jObj.put("FIELD_CATE", "경매");
				} else if ( targetCate.equals("f_detail_gen_basic") ) {
					jObj.put("FIELD_CATE", "매물");
				}
				
				jObj.put("chk_alarm_pub", ((CheckBox)v_f.findViewById(R.id.chk_alarm_pub)).isChecked() ? "Y" : "N" );
				jObj.put("chk_alarm_change", ((CheckBox)v_f.findViewById(R.id.chk_alarm_change)).isChecked() ? "Y" : "N" );
				jObj.put("chk_alarm_appoined_b_1", ((CheckBox)v_f.findViewById(R.id.chk_alarm_appoined_b_1)).isChecked() ? "Y" : "N" );
				jObj.put("chk_alarm_appoined_b_3", ((CheckBox)v_f.findViewById(R.id.chk_alarm_appoined_b_3)).isChecked() ? "Y" : "N" );
				
				DoVolleyBG4result("alarm_action");
	        	
	        } catch (Exception e) {
				Log.e(TAG, "reg_alarm-------------- "  + e.toString());
			}
		} else if ( JcToDo.equals("tv_predict_amt") ) {
			try {
				jObj.put("CC", voRow_private.voHM.get("Cc"));
				jObj.put("SN", voRow_private.voHM.get("Sn"));
				jObj.put("RN", voRow_private.voHM.get("Rn"));
				jObj.put("FIELD_CATE", "경매");
				
				// An empty predicted amount only shows a toast; otherwise it is sent with the item
				// keys.
				String pa = ((EditText)v_f.findViewById(R.id.ev_predict_amt)).getText().toString();
				if ( pa.equals("") ) {
					Toast_Custom("예상 낙찰가를 입력해 주세요");
				} else {
					jObj.put("tv_predict_amt", pa );
					DoVolleyBG4result("tv_predict_amt");
				}
	        	
	        } catch (Exception e) {
				Log.e(TAG, "tv_predict_amt-------------- "  + e.toString());
			}
		} else if ( JcToDo.equals("history_srch") ) {
			Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class );
			intent.putExtra("job_cate" , JcToDo );
			startActivity(intent);
		} else if ( JcToDo.equals("tv_memo_btn") 
				|| JcToDo.equals("do_float_recom_rlty_kakao") || JcToDo.equals("m_recom_rlty_app") ) {
			// The memo and share actions use one bottom bar: it is shown if hidden, et_float gets
			// focus and the keyboard is forced open, and the title and command labels are set for
			// the action.
			if ( !v_f.findViewById(R.id.ll_btm_bar).isShown() ) {
				 v_f.findViewById(R.id.ll_btm_bar).setVisibility(View.VISIBLE);
				 
				 if(v_f.findViewById(R.id.et_float).requestFocus()){
					 InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
					            Context.INPUT_METHOD_SERVICE);
					 imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
				 }
			}
			
			// tv_float_cmd later reads JcToDo to decide whether to save the memo or send the
			// share.
			if ( JcToDo.equals("tv_memo_btn") ) {
				((TextView)v_f.findViewById(R.id.tv_btm_title)).setText("메모");
				((TextView)v_f.findViewById(R.id.tv_float_cmd)).setText("저장");
			} else if ( JcToDo.equals("do_float_recom_rlty_kakao") || JcToDo.equals("m_recom_rlty_app") ) {
				((TextView)v_f.findViewById(R.id.tv_btm_title)).setText("전달 문구");
				((TextView)v_f.findViewById(R.id.tv_float_cmd)).setText("공유");
			}
			
		} else if ( JcToDo.equals("tv_float_btn") ) {
			// tv_float_btn opens the choice screen under ForFloatBtn and closes the bottom bar and
			// keyboard while that screen is open.
			Intent intent = new Intent(getActivity(), Activity_Tp.class);
			VOComm voR_concern = new VOComm();
			voR_concern.voHM.put("job_cate", JcToDo);
			intent.putExtra("myobj", voR_concern);
			intent.putExtra("job_cate", JcToDo );
			startActivityForResult(intent, ForFloatBtn);
			
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v_f.findViewById(R.id.et_float).getWindowToken(), 0);
			v_f.findViewById(R.id.ll_btm_bar).setVisibility(View.GONE);
			
		} else if ( JcToDo.equals("m_recom_app") || JcToDo.equals("recom_by_kakao") ) {
			DoRcomApp();
		} else if ( JcToDo.equals("review_on_google_playstore") ) {
			go_play_store();
			
		} else {
			// Any other tag, including m_w_memo and reg_memo_on_this, opens Mother_OneFrgm through
			// DoCommonJob.
			DoCommonJob(JcToDo);
		}
		
		
		
		} catch (Exception e) {
			// JSONException from jObj.put and failed view lookups in any branch end here and are
			// logged.
			Log.e(TAG, "DoJob-------------- "  + e.toString());
		}
		
		
		
	}
	
	
	/**
	 * Writes search defaults and from_wh into voRow itself, so they stay in the row for later
	 * screens, then opens Mother_OneFrgm under Mother_OneWvFrgm_FLAG.
	 */
	public void DoCommonJob(String jc) {
		Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);

		voRow.voHM.put("CORP_ID", "dorranix" );
	    voRow.voHM.put("SUB_CATE", "kyg_search" );
	    voRow.voHM.put("SUB_CATE_NAME", "경매 검색" );
	    voRow.voHM.put("from_wh", jc);
	    
		intent.putExtra("myobj", voRow );
        startActivityForResult(intent, Mother_OneWvFrgm_FLAG );
	}
	
	// Do_intent- Mother_SubMenu
	public void Do_intent ( String jc ) {
		// Opens Mother_SubMenu with voRow tagged by from_wh, under request code 1.
		Intent intent = new Intent(getActivity(), Mother_SubMenu.class);
		voRow.voHM.put("from_wh", jc);
		intent.putExtra("myobj", voRow );
		
        startActivityForResult(intent, 1);
	}
	
	/**
	 * Default route for tags without a branch in onClick_goToPage: opens Mother_OneFrgm with
	 * voRow, from_wh set to the tag and the view's button text as buttonText.
	 */
	public void OnCommon(View v, String from_wh) {

		voRow.voHM.put("CORP_ID", "dorranix" );
	    voRow.voHM.put("from_wh", from_wh );
	    voRow.voHM.put("app_or_web", "" );
		
	    
	    String buttonText = "";
	    // The cast fails for views that are not Buttons, such as plain TextViews and layouts; the
	    // catch then picks a fixed label by id, and an unlisted id leaves buttonText empty.
	    try {
	    	Button b = (Button)v;
	    	buttonText = b.getText().toString();
	    }
	    catch ( Exception ee ) {
	    	Log.e(TAG, "--------- onCreateView ----- " + ee.toString() );
	    	
	    	if ( v.getId() == R.id.m_sm_comm_expert ) buttonText = "전문가 칼럼";
			else if ( v.getId() == R.id.m_sm_comm_whatever ) buttonText = "무엇이든 말씀하세요";
			else if ( v.getId() == R.id.m_w_recent_call ) buttonText = "최근 연락";
			else if ( v.getId() == R.id.m_sm_know_jargon ) buttonText = "경매용어";
			else if ( v.getId() == R.id.m_w_myz_unsubscribe ) buttonText = "회원탈퇴";
			else if ( v.getId() == R.id.set_alarm_time ) buttonText = "알림 시간 선택(알림 소리 듣지 않고 싶은 시간 설정)";
			else if ( v.getId() == R.id.ll_favorite ) buttonText = "즐겨찾기";
			
	    	
	    }
	    
	    

		Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);
		intent.putExtra("buttonText", buttonText );
        intent.putExtra("myobj", voRow );
        startActivityForResult(intent, Mother_OneWvFrgm_FLAG );
	}

	
	/**
	 * Like OnCommon, but the label comes from the caller and app_or_web keeps whatever value voRow
	 * already had.
	 */
	public void OnCommon_2( String textv, String from_wh) {

		voRow.voHM.put("CORP_ID", "dorranix" );
	    voRow.voHM.put("from_wh", from_wh );

		Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);
		intent.putExtra("buttonText", textv );
        intent.putExtra("myobj", voRow );
        
        startActivityForResult(intent, Mother_OneWvFrgm_FLAG );
	}
	
	
	/**
	 * Shorthand with empty params and title and app_or_web set to app.
	 */
	public void OnCommon_app(String from_wh ) {
		OnCommon_app(from_wh, "", "", "", "app");
	}
	
	public void OnCommon_app(String from_wh, String param01, String param02, String title, String app_3rd ) {
		Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);
		
		// Starts from a new row, so nothing of the current voRow is sent, and voRow holds this new
		// row afterwards.
		voRow = new VOComm();
		voRow.voHM.put("app_or_web", app_3rd );
		voRow.voHM.put("CORP_ID", "dorranix" );
	    voRow.voHM.put("from_wh", from_wh);
		voRow.voHM.put("param01", param01 );
		voRow.voHM.put("param02", param02 );
		voRow.voHM.put("title", title );
		intent.putExtra("myobj", voRow );
		
		startActivity(intent);
	}
	
	/**
	 * Routes by tag: a null tag shows a debug toast, tags containing rc_kyg_, sc_kyg_, rc_gen_ or
	 * Room toggle in place, and every other tag goes to onClick_goToPage.
	 */
	@Override
	public void onClick(View v) {
		
		
		
		
		// Example: a view tagged rc_kyg_b_02 contains rc_kyg_, so it toggles and cascades to its
		// group; one tagged twoRoom matches Room and toggles alone.
		if ( v.getTag() == null ) {
			Toast_Custom("tag xxx");
		} else if ( v.getTag().toString().contains("rc_kyg_")
				|| v.getTag().toString().contains("sc_kyg_")
				|| v.getTag().toString().contains("rc_gen_")
				|| v.getTag().toString().contains("Room")
				) {
			OCRC_OnOff(v);
		} else {
			onClick_goToPage( v );
		}
		
	}
	
	
	/**
	 * Large dispatch on the tag string in which branch order matters, since several tests use
	 * contains. For example, m_w_cmm_wish is handled by the m_w_cmm_ prefix branch, which gives it
	 * a fixed title when the view has no text.
	 */
	public void onClick_goToPage( View v ) {
		String jc = v.getTag().toString();
		
		
		try {
		

			// Tags listed here act in place (toggles, pickers, spinners, the bottom bar), so they
			// skip the progress dialog; every other tag shows it, and onResume closes it on
			// return.
			if (!jc.equals("srch_by_map000") 
					&& !jc.equals("tv_float_btn") 
					&& !jc.equals("m_recom_rlty_app") 
					&& !jc.equals("tv_memo_btn") 
					&& !jc.equals("go_2_alarm") 
					&& !jc.equals("reg_alarm") 
					&& !jc.equals("tv_predict_amt") 
					&& !jc.equals("tv_rc_on_off") 
					&& !jc.equals("tv_sc_on_off") && !jc.equals("reg_concern")
					&& !jc.equals("btn_init") && !jc.equals("tv_float_cmd") && !jc.equals("m_bell_sound")
					&& !jc.equals("on_sido") && !jc.equals("on_sgg") && !jc.equals("on_umd")
					&& !jc.equals("get_date_from") && !jc.equals("get_date_to")
					&& !jc.equals("ll_eva_min") && !jc.equals("ll_eva_max")
					&& !jc.equals("ll_min_min") && !jc.equals("ll_min_max")
					&& !jc.equals("ll_void_min") && !jc.equals("ll_void_max")
					&& !jc.equals("ll_court_name") && !jc.equals("ll_rlty_status_kyg")
					&& !jc.equals("ll_order_by_kyg")
					&& !jc.equals("ll_deposit_min") && !jc.equals("ll_deposit_max")
					&& !jc.equals("ll_rent_min") && !jc.equals("ll_rent_max")) {

				showPDialog();
			}

			// The tapped tag becomes the Analytics screen name, and a screen view is sent before
			// the action runs.
			MyAppLib.getGaTracker().set("&cd", jc);
			// Send AppView Google Analytics
			MyAppLib.getGaTracker().send(MapBuilder.createAppView().build());

			String tt = "";
			// tt is the view's text for any TextView, Buttons included; other views leave it
			// empty.
			if (v instanceof TextView) {
				tt = ((TextView) v).getText().toString();
			}

			// These actions need a login and go through DoPrivate, which records the tag in
			// JcToDo; go_concern matches by contains, the rest by equals.
			if (jc.equals("환경설정")
					|| jc.equals("m_w_reg_rlty")
					|| jc.equals("m_w_reg_rlty_4_get") 
					|| jc.equals("rlty_admin")
					|| jc.equals("m_w_alarm")
					|| jc.equals("tv_srch_save")
					|| jc.equals("reg_concern")
					|| jc.contains("go_concern")
					|| jc.equals("reg_alarm") 
					|| jc.equals("history_srch")
					|| jc.equals("tv_predict_amt")
					|| jc.equals("m_w_memo")
					|| jc.equals("reg_memo_on_this") 
					|| jc.equals("tv_float_btn")
					|| jc.equals("tv_memo_btn") 
					|| jc.equals("m_recom_rlty_app")
					|| jc.equals("review_on_google_playstore")
					|| jc.equals("recom_by_kakao") 
					|| jc.equals("m_recom_app")) {
				DoPrivate(jc);
			} else if ( jc.contains("go_2_alarm") ) {
				// Scrolls to the creditor section without leaving the page.
				FoucusView(v_f.findViewById(R.id.tv_creditor));
			} else if ( jc.contains("m_w_2_bun_")) {
				// Rate and home open Mother_OneFrgm with a title; the other m_w_2_bun_ tags open
				// Mother_MultiFrgm with only from_wh in a fresh row.
				if ( jc.equals("m_w_2_bun_rate") 
						|| jc.equals("m_w_2_bun_home")) {
					
					Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);
					intent.putExtra("job_cate" , jc );

					voRow = new VOComm();
					voRow.voHM.put("from_wh", jc);
					if ( jc.equals("m_w_2_bun_rate") ) voRow.voHM.put("title", "청약접수 경쟁률");
					else if ( jc.equals("m_w_2_bun_home") ) voRow.voHM.put("title", "분양검색");
					
					intent.putExtra("myobj", voRow );
					startActivity(intent);
					
				} else {
					Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class);
					intent.putExtra("job_cate" , jc );

					voRow = new VOComm();
					voRow.voHM.put("from_wh", jc);
					intent.putExtra("myobj", voRow );
					startActivity(intent);
				}
			} else if (jc.equals("btnSetting")) {
				Intent SettingActivity = new Intent(getActivity(), SettingsActivity.class);
				startActivity(SettingActivity);
				
			} else if (jc.equals("go_login")) {
				Intent intent_login = new Intent(getActivity(), Login.class );
				startActivityForResult(intent_login, LOGIN_FLAG);
				
			} else if (jc.equals("go_subscribe")) {
				// Sign-up is refused with a toast while logged in.
				if(MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes"))
					Toast_Custom("로그아웃 후 회원가입해주세요.");
				else {
					Intent intent = new Intent(getActivity(), Subscribe.class );
					
					// Sign-up writes its keys into the current voRow rather than a fresh one.
					voRow.voHM.put("SUB_CATE", "reg_member");
					voRow.voHM.put("SUB_CATE_NAME", "회원가입");
					intent.putExtra("myobj", voRow );
					
					startActivity(intent);
				}
			} else if (jc.equals("btn_change_mem_info")) {
				Change_Mem_Info( );
				
			} else if (jc.equals("m_change_password")) {
				Change_Password( );
				
			} else if (jc.equals("m_bell_sound")) {

				// m_bell_sound flips the ringer between silent and vibrate through
				// DoSilentVibration.
				DoSilentVibration();
				
			} else if ( jc.equals("m_w_myz_rlty_by_me") ) {
				Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class);
				intent.putExtra("job_cate" , jc );

				voRow = new VOComm();
				voRow.voHM.put("from_wh", jc);
				voRow.voHM.put("title", "내가 올린 물건보기");
				intent.putExtra("myobj", voRow );
				startActivityForResult(intent, 1);
			} else if ( jc.equals("m_w_myz_vain_rlty") ) {
				Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class);
				intent.putExtra("job_cate" , jc );

				voRow = new VOComm();
				voRow.voHM.put("from_wh", jc);
				voRow.voHM.put("title", "허위매물");
				intent.putExtra("myobj", voRow );
				startActivityForResult(intent, 1);
			} else if (jc.contains("m_w_cmm_") || jc.contains("m_w_kldge_")) {
				// m_w_cmm_main opens the all view; other m_w_cmm_ and m_w_kldge_ tags open through
				// OnCommon_app with the view's text as title, falling back to fixed titles for
				// m_w_cmm_wish and m_w_cmm_expert when the view has none.
				if (jc.equals("m_w_cmm_main")) {
					OnCommon_2("전체보기", jc );
				} else {
					if (tt.equals("")) {
						if (jc.equals("m_w_cmm_wish"))
							tt = "무엇이든 말씀하세요";
						else if (jc.equals("m_w_cmm_expert"))
							tt = "전문가 칼럼";
					}
					OnCommon_app(jc, "", "", tt, "app");
				}
			} else if ( jc.equals("m_w_cmm_wish") ) {
				OnCommon_2("무엇이든 말씀하세요", jc);
				
			} else if ( jc.equals("m_w_manual") ) {
				OnCommon_2("도움말", jc);
				
			} else if ( jc.equals("rp_srch_form") ) {
				OnCommon_2("실거래가 - 검색", jc );
			} else if ( jc.equals("rp_max_min_rank") ) {
				OnCommon_2("실거래가 - 최고/최저가 순위", jc );
			} else if ( jc.equals("rp_trade_gf") ) {
				OnCommon_2("실거래가 - 거래량 그래프", jc );
			} else if ( jc.equals("rp_amt_gf") ) {
				OnCommon_2("실거래가 - 평균가 그래프", jc );
			} else if ( jc.equals("rp_recent") ) {
				OnCommon_2("실거래가 - 최근 실거래가", jc );
			} else if ( jc.equals("rp_favorite") ) {
				OnCommon_2("실거래가 - 최고 인기 실거래가", jc );
			} else if ( jc.equals("m_w_m_wv_notice") 
					|| jc.equals("m_w_m_wv_rct_reg")
					|| jc.equals("m_w_m_wv_consult") ) {
				// The three main_wv tags differ only in the title "1", "2" or "3", sent both as an
				// extra and in the row.
				Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class );
				intent.putExtra("job_cate" , "main_wv" );
				String abctt = "";
				if ( jc.equals("m_w_m_wv_notice") ) abctt = "1";
				else if ( jc.equals("m_w_m_wv_rct_reg") ) abctt = "2";
				else if ( jc.equals("m_w_m_wv_consult") ) abctt = "3";
				intent.putExtra("title", abctt );
				voRow = new VOComm();
				voRow.voHM.put("from_wh", "main_wv");
				voRow.voHM.put("title", abctt);
				intent.putExtra("myobj", voRow );
				
				startActivityForResult(intent, Mother_MultiWvFrgm_FLAG );
			} else if ( jc.equals("get_date_from") ) {
				// The picker gets the current from date parts and the request code;
				// setTargetFragment ties it to this fragment, and onActivityResult fills the from
				// fields when that code comes back.
				DialogFragment newFragment = new SelectDateFragment(tv_year_from.getText().toString(),
						tv_month_from.getText().toString(),
						tv_day_from.getText().toString(), GET_DATE_REQUEST_From );
				 newFragment.setTargetFragment(this, GET_DATE_REQUEST_From);
				 newFragment.show(getFragmentManager(), "DatePicker");
			} else if ( jc.equals("get_date_to") ) {
				// Same for the to date, whose result fills the to fields.
				DialogFragment newFragment = new SelectDateFragment(tv_year_to.getText().toString(),
						tv_month_to.getText().toString(),
						tv_day_to.getText().toString(), GET_DATE_REQUEST_To );
				 newFragment.setTargetFragment(this, GET_DATE_REQUEST_To);
				 newFragment.show(getFragmentManager(), "DatePicker");
			} else if ( jc.equals("on_sido") || jc.equals("on_sgg") || jc.equals("on_umd") ) {
				// the address fields take no action here
			} else if ( jc.equals("btn_Srch_Go") ) {
				// btn_Srch_Go and the three status tiles all end in on_btn_Srch_or_Save, which
				// tells them apart by jc.
				on_btn_Srch_or_Save(jc);
			} else if ( jc.equals("ll_kyg_new_cnt") || jc.equals("ll_kyg_bf_cnt") || jc.equals("ll_kyg_by_cnt") ) {
				on_btn_Srch_or_Save(jc);
			} else if ( jc.equals("btn_init") ) {
				on_btn_init();
			} else if ( jc.equals("detail_search_form") ) {
				Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class);
				intent.putExtra("job_cate" , "f_srch_form" );
				startActivity(intent);
			} else if ( jc.equals("m_w_srch_sa_num") ) {
				
				// The case-number search sends the selected year and typed serial as param01 and
				// param02 through OnCommon_app, then records the search in the local DB.
				final String year = ((Spinner) v_f.findViewById(R.id.spinner_sa_year)).getSelectedItem().toString();
				final String sa_serial = ((EditText)v_f.findViewById(R.id.ac_kyg_sa_num)).getText().toString();
				
				OnCommon_app( jc, year, sa_serial, "경매-사건번호검색", "app");
				
				// The local jObj here hides the field, so recording the search leaves the request
				// body unchanged.
				try {
					JSONObject jObj = new JSONObject();
					jObj.put("p01", "kyg");
					jObj.put("p02", "sa_num_srch");
					jObj.put("ctn01", sa_serial);
					jObj.put("ctn02", year);
					jObj.put("ctn03", "");
					MyCtx.DB_H.insert02(jObj);
				} catch (Exception ee) {
		    		Log.e(TAG, "--------- F_More_01_Any - m_w_srch_sa_num ----- " + ee.toString() );	  
		    	}
			} else if (jc.equals("pic_kyg_big")) {
				// GridViewPic
				Intent intent_memo = new Intent(getActivity(), GridViewPic.class );
				// The picture grid gets the item's Cc, Sn and Rn from voRow, which json2v filled
				// from the detail reply.
				intent_memo.putExtra("for_what", "detail_pic" );
				intent_memo.putExtra("rlty_CC", voRow.voHM.get("Cc") );
				intent_memo.putExtra("rlty_SN", voRow.voHM.get("Sn") );
				intent_memo.putExtra("rlty_RN", voRow.voHM.get("Rn") );
				
				startActivity(intent_memo);
			} else if (jc.equals("tv_3d")) {
				// tv_3d and tv_roadview read latitude, longitude and address from voRow, while
				// tv_one_map reads the same fields from J4Rst; both come from the detail reply.
				Intent intent = new Intent(getActivity(), VW4Me_Main.class);
				intent.putExtra("lat", voRow.voHM.get("latitude") );
				intent.putExtra("lng", voRow.voHM.get("longitude") );
				intent.putExtra("title", voRow.voHM.get("address") );
				startActivity(intent);
                
			} else if (jc.equals("tv_roadview")) {
				Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);
				VOComm voRow_rv = new VOComm();
				
				
				voRow_rv.voHM.put("CORP_ID", "dorranix" );
				// Road view opens with a new row, so voRow is left unchanged.
				voRow_rv.voHM.put("from_wh", "daum_road_view_r" );
				voRow_rv.voHM.put("param01", voRow.voHM.get("latitude") );
				voRow_rv.voHM.put("param02", voRow.voHM.get("longitude") );
				voRow_rv.voHM.put("title", voRow.voHM.get("address") );
				
				intent.putExtra("myobj", voRow_rv );
                startActivity(intent);
			} else if (jc.equals("rl_reger_bar")) {
				// The registrant's name fills both callee name fields; a missing J4Rst field is
				// logged and the call screen opens without extras.
				Intent intent = new Intent(getActivity(), Activity_Tp.class);
				try {
					
					// This local voRow hides the field, so the shared row is not changed.
					VOComm voRow = new VOComm();
					voRow.voHM.put("job_cate", jc);
					voRow.voHM.put("callee_corp_name", J4Rst.getString("register_name"));
					voRow.voHM.put("callee_name", J4Rst.getString("register_name"));
					voRow.voHM.put("callee_tel", J4Rst.getString("register_phone"));
					voRow.voHM.put("callee_email", J4Rst.getString("register_email"));
					
					intent.putExtra("myobj", voRow );
					intent.putExtra("job_cate", jc );
					
					
				} catch (Exception e) {
					Log.e(TAG, "rl_reger_bar-------------- " + e.toString());
				}
                startActivity(intent);
                
			} else if (jc.equals("tv_real_price")) {
				try {

					// The real-price query starts with a fixed SUB_CATE and from_where, then gets
					// address and item fields from J4Rst, each passed through Uri.encode; kyg adds
					// amounts and area, gen adds a fixed rate and trade type.
					String url_rp = "&SUB_CATE=mobile_web&from_where=m_w_detail_sise";
					
					if ( targetCate.equals("f_detail_kyg_basic000") ) {
						url_rp = "&SUB_CATE=mobile_web&SW_KYUNG_ING=1&Cc=" + J4Rst.getString("court_code") 
							+"&Sn=" + J4Rst.getString("sa_num") + "&Rn=" + J4Rst.getString("realty_num")
							+ "&from_where=m_w_detail_sise";
						
						go_Webview_One_Full("m_w_detail_sise", url_rp);
					} else {
						// Categories other than the two detail pages send only the base query.
						if ( targetCate.equals("f_detail_kyg_basic") ) {
							url_rp += "&rp_sido=" + Uri.encode(J4Rst.getString("addr_1_short")) 
								+ "&rp_sgg=" + Uri.encode(J4Rst.getString("addr_2"))
								+ "&rp_umd=" + Uri.encode(J4Rst.getString("addr_3_wo"))
								+ "&rp_bon=" + Uri.encode(J4Rst.getString("bonbun"))
								+ "&rp_bu=" + Uri.encode(J4Rst.getString("bubun"))
								
								+ "&rp_rlty_ct=" + Uri.encode(J4Rst.getString("realty_cate"))
								+ "&rp_eva_amt=" + Uri.encode(J4Rst.getString("eva_amt"))
								+ "&rp_min_amt=" + Uri.encode(J4Rst.getString("min_amt"))
								+ "&rp_cost=" + Uri.encode(J4Rst.getString("cost"))
								+ "&rp_bldg_area=" + Uri.encode(J4Rst.getString("bldg_area"))
								;
						} else if ( targetCate.equals("f_detail_gen_basic") ) {
							
							url_rp += "&rp_sido=" + Uri.encode(J4Rst.getString("city_state_short"));
							url_rp += "&rp_sgg=" + Uri.encode(J4Rst.getString("county"));
							url_rp += "&rp_umd=" + Uri.encode(J4Rst.getString("umd_wo"));
							url_rp += "&rp_bon=" + Uri.encode(J4Rst.getString("bonbun"));
							url_rp += "&rp_bu=" + Uri.encode(J4Rst.getString("bubun"));
							
							url_rp += "&rp_JunWol_Input=0.08";
							url_rp += "&rp_trade_tp=trade_tp_sale_junse";
							
							url_rp += "&rp_rlty_ct=" + Uri.encode(J4Rst.getString("gen_realty_cate"));
						}
						
						go_Webview_One_Full("m_w_detail_sise", url_rp);
					}
					
				} catch (Exception e) {
					Log.e(TAG, "tv_real_price-------------- " + e.toString());
				}
			} else if (jc.equals("srch_by_map")) {
				// Returns RESULT_OK to whoever started the host activity, reusing its own intent
				// with aty_cate set to srch_by_map, and finishes that activity.
				Intent intent = getActivity().getIntent();
		         intent.putExtra("aty_cate" , "srch_by_map" );
		         getActivity().setResult(Activity.RESULT_OK, intent);
		         getActivity().finish();

			} else if (jc.equals("tv_one_map")) {
				try {
					Intent intent = new Intent(getActivity(), MapOneDtl.class);
					intent.putExtra("lat", J4Rst.getString("latitude") );
					intent.putExtra("lng", J4Rst.getString("longitude") );
					intent.putExtra("title", J4Rst.getString("address") );
					intent.putExtra("fc", "google_map" );
					startActivity(intent);
				} catch (Exception e) {
					Log.e(TAG, "tv_one_map-------------- " + e.toString());
				}
			} else if (jc.equals("tv_rc_on_off")) {
				// The panel's visibility follows the header's colour before the toggle: white text
				// shows ll_rc_kyg_outer, any other colour hides it, and OCRC_OnOff then flips the
				// header.
				if ( ((Button)v_f.findViewById(R.id.tv_rc_on_off)).getCurrentTextColor() == Color.parseColor("#ffffff") ) {
					v_f.findViewById(R.id.ll_rc_kyg_outer).setVisibility(View.VISIBLE);
				} else {
					v_f.findViewById(R.id.ll_rc_kyg_outer).setVisibility(View.GONE);
				}
				OCRC_OnOff(v_f.findViewById(R.id.tv_rc_on_off));
				
			} else if (jc.equals("tv_sc_on_off")) {
				// The sc header follows the same rule for ll_sc_kyg_outer, toggling the tapped
				// view itself.
				if ( ((Button)v_f.findViewById(R.id.tv_sc_on_off)).getCurrentTextColor() == Color.parseColor("#ffffff") ) {
					v_f.findViewById(R.id.ll_sc_kyg_outer).setVisibility(View.VISIBLE);
				} else {
					v_f.findViewById(R.id.ll_sc_kyg_outer).setVisibility(View.GONE);
				}
				OCRC_OnOff(v);
			} else if ( jc.equals("tv_float_cmd") ) {
				// The bottom bar's command acts on JcToDo: a memo is posted by CRUD_write, and a
				// share sends the item's summary and link.
				if ( JcToDo.equals("tv_memo_btn") ) {
					CRUD_write();
				} else if ( JcToDo.equals("do_float_recom_rlty_kakao") || JcToDo.equals("m_recom_rlty_app") ) {
					try {
						// The share text is built from voRow fields that json2v copied from the
						// detail reply; a missing field appears as "null" in the text.
						final String img_url = voRow.voHM.get("pic_1");
						String text_desc = "[예시앱 물건 추천]\n";
						
						text_desc += "사건번호 : " + voRow.voHM.get("cn") + " " + voRow.voHM.get("sa_num00") + "\n";
						text_desc += "주소 : " + voRow.voHM.get("address_jibun") + "\n";
						text_desc += "감정가 : " + voRow.voHM.get("number_format_eva_amt") + "\n";
						text_desc += "최저가 : " + voRow.voHM.get("number_format_min_amt") 
								+ "(" + voRow.voHM.get("min_amt_p") + "%)" + "\n";
						
						// The user's note is appended only when et_float is not empty.
						if ( !((EditText)v_f.findViewById(R.id.et_float)).getText().toString().equals("") ) {
							text_desc += "\n" + ((EditText)v_f.findViewById(R.id.et_float)).getText().toString() + "\n";
						}
						
						String text_web = "물건 상세 보기 ->> \n";
						// The detail link carries the item's court_code, sa_num and realty_num
						// under the names Cc, Sn and Rn.
						String text_web_link = MyCtx.ServerName + "workdir/mobile/m_index.php?MAIN_CATE=mobile&SUB_CATE=mobile_web&SW_KYUNG_ING=1";
						text_web_link += "&Ver=ver03&from_where=m_w_detail&f_3=kakao_recom";
						text_web_link += "&SITE_CORP_URL=" + MyCtx.BaseServerName_Core;
						
						text_web_link += "&Cc=" + voRow.voHM.get("court_code");
						text_web_link += "&Sn=" + voRow.voHM.get("sa_num");
						text_web_link += "&Rn=" + voRow.voHM.get("realty_num");
						
						MyCtx.sendKakaoTalkLink_inner(img_url, text_desc, text_web, text_web_link);
						
						// The note is also stored in voRow and reported through DoVolleyBG_voCom
						// after the share.
						voRow.voHM.put("kakao_rlty_recom_text", ((EditText)v_f.findViewById(R.id.et_float)).getText().toString());
						MyCtx.DoVolleyBG_voCom( "kakao_rlty_recom", voRow );
						
					} catch (Exception e) {
						Log.e(TAG, "something wrong", e);
					}
					
				}
				
				
				// The keyboard is hidden for whichever view has focus and the bar is closed,
				// whatever JcToDo holds.
				View view = getActivity().getCurrentFocus();
				if ( view != null ) {
					InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
				
				
				
				v_f.findViewById(R.id.ll_btm_bar).setVisibility(View.GONE);

				
				
			
			} else if (jc.equals("ll_eva_min")) {
				((Spinner) v_f.findViewById(R.id.eva_min)).performClick();
			} else if (jc.equals("ll_eva_max")) {
				((Spinner) v_f.findViewById(R.id.eva_max)).performClick();
			} else if (jc.equals("ll_min_min")) {
				((Spinner) v_f.findViewById(R.id.min_min)).performClick();
			} else if (jc.equals("ll_min_max")) {
				((Spinner) v_f.findViewById(R.id.min_max)).performClick();
			} else if (jc.equals("ll_void_min")) {
				((Spinner) v_f.findViewById(R.id.void_min)).performClick();
			} else if (jc.equals("ll_void_max")) {
				((Spinner) v_f.findViewById(R.id.void_max)).performClick();
			} else if (jc.equals("ll_court_name")) {
				((Spinner) v_f.findViewById(R.id.court_name)).performClick();
			} else if (jc.equals("ll_rlty_status_kyg")) {
				((Spinner) v_f.findViewById(R.id.rlty_status_kyg)).performClick();
			} else if (jc.equals("ll_order_by_kyg")) {
				((Spinner) v_f.findViewById(R.id.order_by_kyg)).performClick();
			} else if (jc.equals("ll_deposit_min")) {
				((Spinner) v_f.findViewById(R.id.deposit_min)).performClick();
			} else if (jc.equals("ll_deposit_max")) {
				((Spinner) v_f.findViewById(R.id.deposit_max)).performClick();
			} else if (jc.equals("ll_rent_min")) {
				((Spinner) v_f.findViewById(R.id.rent_min)).performClick();
			} else if (jc.equals("ll_rent_max")) {
				((Spinner) v_f.findViewById(R.id.rent_max)).performClick();
			} else if ( jc.equals("tv_mb_basic")
					|| jc.equals("tv_mb_recv")
					|| jc.equals("tv_mb_send")
					|| jc.equals("tv_mb_sale_dtl")
					|| jc.equals("tv_mb_occupy")
					|| jc.equals("tv_mb_rlty_display")
					|| jc.equals("tv_around_going")
					|| jc.equals("tv_around_sold")
					|| jc.equals("tv_mb_bigdata")
					|| jc.equals("tv_mb_landplan")
					|| jc.equals("tv_mb_gam_pdf")
					|| jc.equals("tv_mb_rlty_inted")
					|| jc.equals("tv_mb_bldg_info") 
					|| jc.equals("tv_mb_allotment")
			) {
				// Document links open in Webview_One_Full; tv_mb_allotment uses the Cc/Sn/Rn
				// analysis page, the rest use the popup page with address parts, and an
				// image_start label picks the section to show.
				String url = "";
				
				if ( jc.equals("tv_mb_allotment") ) {
					url = "&SUB_CATE=mobile_web&Cc=" + J4Rst.getString("court_code") 
							+"&Sn=" + J4Rst.getString("sa_num") + "&Rn=" + J4Rst.getString("realty_num")
							+ "&from_where=m_w_detail_analysis";
				} else {
					url = "&SUB_CATE=mobile_web&court_code=" + J4Rst.getString("court_code") 
							+"&sa_num=" + J4Rst.getString("sa_num") + "&realty_num=" + J4Rst.getString("realty_num")
							+ "&sido=" + J4Rst.getString("addr_1_short") 
							+ "&gugun=" + J4Rst.getString("addr_2")
							+ "&dong=" + J4Rst.getString("addr_3_wo")
							+ "&from_where=m_w_detail_popup";
				}
				
				if ( jc.equals("tv_mb_basic") ) {
					url += "&image_start=기본내역";
				} else if ( jc.equals("tv_mb_recv") ) {
					url += "&image_start=문건접수";
				} else if ( jc.equals("tv_mb_send") ) {
					url += "&image_start=송달처리";
				} else if ( jc.equals("tv_mb_sale_dtl") ) {
					url += "&image_start=매각물건";
				} else if ( jc.equals("tv_mb_occupy") ) {
					url += "&image_start=점유관계";
				} else if ( jc.equals("tv_mb_rlty_display") ) {
					url += "&image_start=부동산표시";
				} else if ( jc.equals("tv_around_going") ) {
					url += "&image_start=인근진행";
				} else if ( jc.equals("tv_around_sold") ) {
					url += "&image_start=인근매각";
				} else if ( jc.equals("tv_mb_landplan") ) {
					url += "&image_start=토지이용계획";
				} else if ( jc.equals("tv_mb_gam_pdf") ) {
					// The PDF opens in a browser and the method returns before any web view
					// starts.
					MyCtx.openBrowser( J4Rst.getString("pdf_1"), getActivity().getBaseContext() );
					return;
				} else if ( jc.equals("tv_mb_rlty_inted") ) {
					url += "&image_start=부동산통합열람";
				} else if ( jc.equals("tv_mb_bldg_info") ) {
					url += "&image_start=건물참고정보";
				} else if ( jc.equals("tv_mb_bigdata") ) {
					// The big-data link appends its chart parameters after the popup ones.
					url += "&SUB_CATE=mobile_web&from_where=chart4concern&cc=" + J4Rst.getString("court_code") 
							+"&sn=" + J4Rst.getString("sa_num");
				}
				
				go_Webview_One_Full("", url);
				
			
			} else {
				// Tags with no branch open through OnCommon with the tag as from_wh.
				OnCommon(v, jc);
			}

		} catch ( Exception ee ) {
	    	// Exceptions from any branch, such as a missing J4Rst field, are caught and logged
	    	// here.
	    	Log.e(TAG, "--------- F_More_01_Any - m_w_srch_sa_num ----- " + ee.toString() );
		}
		
	}
	
}
