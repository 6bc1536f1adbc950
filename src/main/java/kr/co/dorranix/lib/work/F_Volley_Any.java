/*
 * Shows a paged JSON list for one category string, targetCate, which picks the layout, the header
 * widgets and the from_where in the request URL. newInstance stores targetCate and a VOComm map in
 * the arguments, and onCreate reads them back when the fragment is recreated. onCreateView
 * inflates the layout and calls OnC_Init, which adds the header and footer, binds an adapter over
 * ArrayL_Json, builds the jsonMessage request body from the map and sends the first list request
 * plus a consultant-bar request. List responses append rows to ArrayL_Json and notify the adapter,
 * and EndlessScrollListener asks for the next page as the user nears the end. Clicks open other
 * activities with a VOComm in the "myobj" extra, and an order-by result clears the rows and
 * reloads from page 1.
 */
package kr.co.dorranix.lib.work;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.Country4CBox;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Activity_Tp;
import kr.co.dorranix.lib.lv.CLA_get_vw_consult_bar;
import kr.co.dorranix.lib.lv.CustomListAdapter;
import kr.co.dorranix.lib.lv.VolleyItemClickListener;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.main.Webview_One_Full;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the views it registers in OnC_Init; onClick sends views with a
 * tag to onClick_goToPage.
 */
public final class F_Volley_Any extends Fragment implements View.OnClickListener {
	private static final String TAG = F_Volley_Any.class.getSimpleName();
	
	/**
	 * Set in onCreate from the application context, so the application must be a MyAppLib.
	 */
	public MyAppLib MyCtx;
	/**
	 * Filled only by fromChild and read by the search-by-name click; it stays null until fromChild
	 * runs.
	 */
	public JSONObject m_jo;
	public CustomListAdapter adapter;
	public View view_f_main, header, footer;
	public ProgressDialog pDialog;
	public VOComm voRow_FLV;
	/**
	 * Request body built once in OnC_Init and reused by every list request, so keys put later
	 * (currentPage, ord_w_1) stay in it for all later pages.
	 */
	public JSONObject jsonMessage;
	/**
	 * Created on the first app_expert_bar response and read by the rl_expert click through get_m.
	 */
	public CLA_get_vw_consult_bar CLA_consult_bar;
	public String targetCate;
	
	/**
	 * Key under which mContent is kept in the saved state and read back in onCreate.
	 */
	private static final String KEY_CONTENT = "F_01_Main:Content";
	private static final String SCREEN_LABEL = "F_Volley_Any";
	private String mContent = "???";
	public ListView listView;
	/**
	 * Taken from the MyAppLib singleton when the fragment is constructed; DoVolleyNotList fetches
	 * it again if it is null.
	 */
	public ImageLoader imageLoader = MyAppLib.getInstance().getImageLoader();
	/**
	 * Rows shown by the adapter, which gets this same list in OnC_Init. List responses append to
	 * it, and onActivityResult clears it.
	 */
	public List<JSONObject> ArrayL_Json = new ArrayList<JSONObject>();
	
	/**
	 * Request code for the order-by screen; onClick_goToPage starts it with this code, and
	 * onActivityResult reacts only to this code.
	 */
	public int IV_ORDER_BY = 2300;
	 
	/**
	 * targetCate must be non-null, since equals is called on it here and later. A given voRow_in
	 * is kept as the same object, so these puts also land in the caller's map. SUB_CATE is always
	 * forced to mobile_json, and from_where/from_wh are set only for a non-empty targetCate.
	 * Both are also kept in the arguments, which onCreate reads back when the system recreates it.
	 */
	public static F_Volley_Any newInstance(String content, VOComm voRow_in) {
		F_Volley_Any fragment = new F_Volley_Any();
		fragment.targetCate = content;
		fragment.voRow_FLV = new VOComm();
		if (voRow_in != null) {
			fragment.voRow_FLV = voRow_in;
		}
		fragment.voRow_FLV.voHM.put("targetCate", fragment.targetCate);
		if (!fragment.targetCate.equals("")) {
			fragment.voRow_FLV.voHM.put("from_where", fragment.targetCate);
			fragment.voRow_FLV.voHM.put("from_wh", fragment.targetCate);
		}
		fragment.voRow_FLV.voHM.put("SUB_CATE", "mobile_json");
		Bundle args = new Bundle();
		args.putString("targetCate", fragment.targetCate);
		args.putSerializable("voRow_FLV", fragment.voRow_FLV);
		fragment.setArguments(args);
		return fragment;
	}
	/**
	 * Keeps the chosen row in m_jo and puts its p01 into the header search box. The header must
	 * already exist (header_footer). Any exception, such as a missing p01 key, is printed and
	 * ignored.
	 */
	public void fromChild(JSONObject m) {
		try {
			this.m_jo = m;
			EditText et_srch_by_name = (EditText) this.header.findViewById(R.id.et_srch_by_name);
			et_srch_by_name.setText(m.getString("p01"));
		} catch (Exception e) { e.printStackTrace();}
	}

	/**
	 * Fragments are recreated by the system through this no-argument constructor, so targetCate is
	 * null in that case and onCreate reads the arguments.
	 */
	public F_Volley_Any() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null targetCate means newInstance did not set the fields, so both come back from the
		// arguments bundle.
		if (targetCate == null) {
			targetCate = getArguments().getString("targetCate");
			voRow_FLV = (VOComm) getArguments().getSerializable("voRow_FLV");
		}
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
		this.MyCtx = ((MyAppLib) getActivity().getApplicationContext());
		// Only sets the screen name; onResume sends the app-view hit with it.
		MyAppLib.getGaTracker().set("&cd", SCREEN_LABEL);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			// Only a_more_home uses f_more_01_home; every other category uses lv_volley_main. If
			// inflation fails, the error is only logged.
			if (targetCate.equals("a_more_home")) {
				this.view_f_main = inflater.inflate(R.layout.f_more_01_home, container, false);
			} else {
				this.view_f_main = inflater.inflate(R.layout.lv_volley_main, container, false);
			}
		} catch (Exception ee) {
			Log.e(TAG, "--------- onCreateView ----- " + ee.toString());
		}
		
		// OnC_Init looks up views in view_f_main, so it must run after inflation.
		OnC_Init();
		
		return this.view_f_main;
	}
	public void OnC_Init() {
		try {
			// With no VOComm nothing is wired and the bare layout is returned.
			if (this.voRow_FLV == null) {
				return;
			}
			
			// The loading dialog appears only when tab_position is the string "0". hidePDialog
			// closes it on a response, an error or onResume.
			if (this.voRow_FLV != null && this.voRow_FLV.voHM.get("tab_position") != null && this.voRow_FLV.voHM.get("tab_position").equals("0")) {
				showPDialog();
			}
			
			this.listView = ((ListView) this.view_f_main.findViewById(R.id.list));
	        // Header and footer are added before setAdapter, which older ListView versions
	        // require.
	        header_footer();
	        this.view_f_main.findViewById(R.id.ll_rltys_compared).setOnClickListener(this);
	        
	        // Categories containing m_w_cmm_, m_w_kldge_ or m_w_law_ drop the row dividers. Two
	        // exact categories wire extra buttons instead, and the order-by icon is made visible
	        // only for app_concern_kyg.
	        if (this.targetCate.contains("m_w_cmm_") || this.targetCate.contains("m_w_kldge_") || this.targetCate.contains("m_w_law_")) {
	        	this.listView.setDivider(null);
	        	this.listView.setDividerHeight(0);
	        } else if (this.targetCate.equals("f_hist_srch_sa_num")) {
	        	this.view_f_main.findViewById(R.id.btn_sa_num).setOnClickListener(this);
	        } else if (this.targetCate.equals("app_concern_kyg")) {
	        	this.view_f_main.findViewById(R.id.iv_order_by).setVisibility(View.VISIBLE);
	        	this.view_f_main.findViewById(R.id.iv_order_by).setOnClickListener(this);
	        }
	        
			// The adapter and the item click listener get the same voRow_FLV, and the adapter gets
			// ArrayL_Json, so later changes to either are seen by both.
			adapter = new CustomListAdapter(getActivity(), this.voRow_FLV, ArrayL_Json, this);
			this.listView.setAdapter(adapter);
			listView.setOnScrollListener(new EndlessScrollListener());
			this.listView.setOnItemClickListener(new VolleyItemClickListener(this, this.voRow_FLV, targetCate));
			
			jsonMessage = new JSONObject();
	        // Each non-null map entry is copied into the body. MEM_ID, CORP_ID and PackageName are
	        // put on every pass, so they are present only when at least one entry is non-null.
	        for (Map.Entry<String, String> entry : this.voRow_FLV.voHM.entrySet()) {
	        	if (entry.getValue() != null) {
	        		jsonMessage.put(entry.getKey(), entry.getValue());
	        		jsonMessage.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
	        		jsonMessage.put("CORP_ID", "dorranix");
	        		jsonMessage.put("PackageName", MyCtx.getPackageName());
	        	}
			  }
	        // A category containing f_expert_for is replaced by expert_for, which changes
	        // from_where in every later list URL. The box bounds collapse to one point: top and
	        // bottom both get Lat, and left and right both get Lng.
	        if (targetCate.contains("f_expert_for")) {
	        	targetCate = "expert_for";
	        	jsonMessage.put("expert_cate", "rlty_agent");
	        	
	        	jsonMessage.put("dview_sido", this.voRow_FLV.voHM.get("City_State_Short"));
	        	jsonMessage.put("dview_gugun", this.voRow_FLV.voHM.get("County"));
	        	jsonMessage.put("bottom", this.voRow_FLV.voHM.get("Lat"));
	        	jsonMessage.put("left", this.voRow_FLV.voHM.get("Lng"));
	        	jsonMessage.put("top", this.voRow_FLV.voHM.get("Lat"));
	        	jsonMessage.put("right", this.voRow_FLV.voHM.get("Lng"));
	        }
	        // btn_srch_by_name sends no list request at start. The consultant bar is requested for
	        // every category.
	        if (!targetCate.equals("btn_srch_by_name")) {
	        	DoVolleyListJob(1);
	        }
	        DoVolleyNotList("app_expert_bar", "consultant");
		} catch (Exception ee) {
			Log.e(TAG, "--------- OnC_Init ----- " + ee.toString());
		}
	}
	/**
	 * Posts the shared jsonMessage with currentPage as a string to Url_Common plus
	 * from_where=targetCate. Rows from each page are appended, so page 3 adds to the rows of pages
	 * 1 and 2.
	 */
	public void DoVolleyListJob(int currentPage) {
        String tag_json_obj = "json_obj_req";
        String Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_json&from_where=" + targetCate;
        try {
            // MEM_ID is read from preferences again on each call, so a login after OnC_Init is
            // picked up by the next page.
            jsonMessage.put("currentPage", String.valueOf(currentPage));
            
        	jsonMessage.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
    		jsonMessage.put("CORP_ID", "dorranix");
        } catch(Exception ee) {
        	Log.e(TAG, "--------- DoVolleyListJob ----- " + ee.toString());
        }
        
        
        // Volley delivers both callbacks on the main thread, so they can touch views and the
        // adapter directly.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, Url_each, jsonMessage, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	Log.d(TAG, response.toString());
            	hidePDialog();
            	try {
            		// TOTAL_CNT ( db의 건수 - 즉 total row ) 
            		if (response.getInt("TOTAL_CNT") < 1) {
            			// With no rows, the footer is shown and the adapter is notified before
            			// returning, so the list shows what ArrayL_Json now holds.
            			view_f_main.findViewById(R.id.ll_footer).setVisibility(View.VISIBLE);
            			adapter.notifyDataSetChanged();
	            		return;
            		}
            		JSONArray jArray = response.getJSONArray("DATA");
	            	// The loop starts at index 1, so DATA element 0 is never added; a DATA array
	            	// of 5 elements appends 4 rows (indices 1 to 4).
	            	for (int i = 1; i < jArray.length(); i++) {
	                	JSONObject obj = jArray.getJSONObject(i);
	                	ArrayL_Json.add(obj);
	            	}
            	} catch (JSONException e) {
            		// Parse errors are only logged; the adapter is still notified after the catch,
            		// so rows added before the error are shown.
            		Log.e("DoVolleyNotList", "DoVolleyListJob-----" + e.toString());
            	} catch (Exception e) {
            		Log.e("DoVolleyNotList", "DoVolleyListJob-----" + e.toString());
            	} 
            	// ListView Adapter 데이터 적용
            	adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // On failure the dialog is closed and the list is left as it was; no retry is
                // made.
                hidePDialog();
            }
        });
       
        // Adding request to request queue
        MyAppLib.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
 
    }
	/**
	 * Sends a separate request whose body holds only job_cate; the category and expert_cate go in
	 * the URL. Only app_expert_bar replies are drawn, using the first DATA element, into the
	 * header.
	 */
	public void DoVolleyNotList(String volley_n_l_cate_in, String expert_cate) {
		final String volley_n_l_cate = volley_n_l_cate_in;
        String tag_json_obj = "json_obj_req";
        String Url_each = MyCtx.Url_Common + "&SUB_CATE=mobile_json&from_where=" + volley_n_l_cate + "&expert_cate=" + expert_cate;
        JSONObject jsonMessage02 = new JSONObject();
        try {
        	jsonMessage02.put("job_cate", volley_n_l_cate); 
        } catch(Exception ee) {
        	Log.e(TAG, "--------- DoVolleyNotList ----- " + ee.toString());
        }
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Method.POST, Url_each, jsonMessage02, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            	Log.d(TAG, response.toString());
            	
            	try {
            	    // The value is not used, but a missing or non-numeric TOTAL_CNT throws here
            	    // and skips drawing the bar.
            	    response.getDouble("TOTAL_CNT");
            		JSONArray jArray = response.getJSONArray("DATA");
            		if (volley_n_l_cate.equals("app_expert_bar")) {
	                	JSONObject obj = jArray.getJSONObject(0);
	                	if (imageLoader == null) {
	                		imageLoader = MyAppLib.getInstance().getImageLoader();
	                	}
	      				if (CLA_consult_bar == null) {
		      				CLA_consult_bar = new CLA_get_vw_consult_bar();
		      			}
	      				// Renders into header, so header_footer must have run; OnC_Init calls it
	      				// before this request is sent.
	      				CLA_consult_bar.DoView(getActivity(), volley_n_l_cate, header, obj, imageLoader);
            		}
            	} catch (JSONException e) {
            		Log.e(TAG, "DoVolleyNotList-----" + e.toString());
            	} catch (Exception e) {
            		Log.e(TAG, "DoVolleyNotList-----" + e.toString());
            	} 
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                hidePDialog();
            }
        });
       
        // Adding request to request queue
        MyAppLib.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
	}
	// List header and footer
	public void header_footer() {
        // Both views are inflated without a parent; each OnC_Init run makes new ones, so the
        // header fields always point at the current list.
        header = getActivity().getLayoutInflater().inflate(R.layout.lv_header, null, false);
        footer = getActivity().getLayoutInflater().inflate(R.layout.lv_footer, null, false);
        
        // Add the views to the ListView
        this.listView.addHeaderView(header);
        this.listView.addFooterView(footer);
        
        // Both header targets share mClickListener4hf, which tells them apart by view id.
        this.header.findViewById(R.id.rl_expert).setOnClickListener(mClickListener4hf);
        this.header.findViewById(R.id.rl_write_inner).setOnClickListener(mClickListener4hf);

        // The write area and its tag are set only for these three prefixes; the rl_write_inner
        // click reads the tag back as BOARD_from_wh.
        if (this.targetCate.contains("m_w_cmm_") || this.targetCate.contains("m_sm_know_") || this.targetCate.contains("m_w_law_")) {
        	this.header.findViewById(R.id.ll_write).setVisibility(View.VISIBLE);
        	this.header.findViewById(R.id.rl_write_inner).setTag(R.string.tag01, this.targetCate);
        }
        // The law check comes first, so a category containing m_w_law_ never reaches the
        // exact-match branches below.
        if (this.targetCate.contains("m_w_law_")) {
        	this.header.findViewById(R.id.ll_write_title).setVisibility(View.VISIBLE);
        	TextView tv_write_title = (TextView) this.header.findViewById(R.id.tv_write_title);
        	tv_write_title.setText("파산/회생 · 명도 · 민사 · 부동산 · 상속 · 이혼/가사 · 기타");
        } else if (this.targetCate.equals("m_w_cmm_job_search")) {
        	this.header.findViewById(R.id.ll_write_title).setVisibility(View.VISIBLE);
        	TextView tv_write_title = (TextView) this.header.findViewById(R.id.tv_write_title);
        	tv_write_title.setText("구인/구직 : 누구나 원하시는 구인/구직 게시글을 올려주세요 - 여러분의 게시판입니다.");
        } else if (this.targetCate.equals("m_w_cmm_advertize")) {
        	this.header.findViewById(R.id.ll_write_title).setVisibility(View.VISIBLE);
        	TextView tv_write_title = (TextView) this.header.findViewById(R.id.tv_write_title);
        	tv_write_title.setText("광고 : 누구나 원하시는 광고 게시글을 올려주세요 - 여러분의 게시판입니다.");
        } else if (targetCate.equals("f_hist_srch_sa_num")) {
        	this.header.findViewById(R.id.ll_sa_num_srch_bar).setVisibility(View.VISIBLE);
        } else if (targetCate.equals("btn_srch_by_name")) {
        	// Clears the saved ac_p01, shows the name search row, hides the expert bar and hooks
        	// the search button. The text listener is built with the adapter field as it is at
        	// this moment.
        	MyCtx.utils.Set_Pref("ac_p01", "");
        	this.header.findViewById(R.id.ll_srch_by_name).setVisibility(View.VISIBLE);
        	this.header.findViewById(R.id.rl_expert).setVisibility(View.GONE);
        	this.header.findViewById(R.id.tv_srch_by_name).setOnClickListener(mClickListener4hf);
        	// The soft keyboard is forced visible only if the search box accepts focus.
        	if (view_f_main.findViewById(R.id.et_srch_by_name).requestFocus()) {
        		(getActivity()).getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        	}
        	((EditText) this.header.findViewById(R.id.et_srch_by_name)).addTextChangedListener(new EditTextChangedListener(this, adapter, ArrayL_Json));
        }
	}
	/**
	 * Tracks paging for DoVolleyListJob. It starts with loading true and page 1 already requested.
	 * Once totalItemCount (which also counts the header and footer) is above 3 and has grown past
	 * previousTotal, loading clears and currentPage moves up by one. A request is sent when the
	 * unseen rows are within visibleThreshold; for example, total 30, visible 8 and first 0 give
	 * 22 ≤ 0 + 25, so the next page is fetched.
	 */
	public class EndlessScrollListener implements AbsListView.OnScrollListener {
        /**
         * Number of unseen items left at which the next page is requested.
         */
        private int visibleThreshold = 25;
        private int currentPage = 1;
        /**
         * Item count seen when the last page arrived; a page counts as loaded only when
         * totalItemCount rises above it.
         */
        private int previousTotal = 0;
        /**
         * True while a page request is pending, which stops repeat requests for the same page as
         * scroll events keep coming.
         */
        private boolean loading = true;
 
        public EndlessScrollListener() {
        }
        /**
         * Lets the caller set how near the end the next request starts.
         */
        public EndlessScrollListener(int visibleThreshold) {
            this.visibleThreshold = visibleThreshold;
        }
 
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (loading && (totalItemCount > 3)) {
                if (totalItemCount > previousTotal) {
                    loading = false;
                    previousTotal = totalItemCount;
                    currentPage++;
                }
            }
            // After a failed request loading stays true and totalItemCount does not grow, so
            // scrolling alone does not request that page again.
            if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            	DoVolleyListJob(currentPage);
                loading = true;
            }
        }
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }
    };
	/**
	 * Routes header clicks by view id. Any exception, including a missing m_jo or consultant bar,
	 * is logged and the click does nothing further.
	 */
	private View.OnClickListener mClickListener4hf = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			try {
				if (v.getId() == R.id.rl_expert) {
					// from 22:00 on, open the consultation form instead of the consultant call
					if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 22) {
				    	Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);
				    	VOComm voRow = new VOComm();
				    	voRow.voHM.put("CORP_ID", "dorranix");
				    	voRow.voHM.put("from_wh", "m_w_cst_frm");
				    	intent.putExtra("myobj", voRow);
				    	startActivity(intent);
					} else {
						// Row from the consultant bar's last drawn data. If any AD_CORP key is
						// missing, the catch skips the remaining puts, and the activity starts
						// without the myobj and job_cate extras.
						JSONObject m = CLA_consult_bar.get_m();
					 
						Intent intent = new Intent(getActivity(), Activity_Tp.class);
						try {
							VOComm voRow = new VOComm();
							voRow.voHM.put("job_cate", "app_expert_bar");
							voRow.voHM.put("callee_corp_name", m.getString("AD_CORP_NAME"));
							voRow.voHM.put("callee_name", m.getString("AD_CORP_CST_NAME"));
							voRow.voHM.put("callee_tel", m.getString("AD_CORP_CST_TEL"));
							voRow.voHM.put("callee_email", m.getString("AD_CORP_CST_EMAIL"));
							intent.putExtra("myobj", voRow);
							intent.putExtra("job_cate", "app_expert_bar");
						} catch (JSONException e) { e.printStackTrace(); }
						startActivity(intent);
					}
				} else if (v.getId() == R.id.rl_write_inner) {
					// The tag is set in header_footer only for the write-enabled categories;
					// otherwise board_from_wh is null.
					String board_from_wh = (String) v.getTag(R.string.tag01);
                    VOComm voRow = new VOComm();
            		voRow.voHM.put("CORP_ID", "dorranix");
            		voRow.voHM.put("MAIN_CATE", "mobile");
                    voRow.voHM.put("SUB_CATE", "mobile_web"); 
                    voRow.voHM.put("from_wh", "write_popup");
                    voRow.voHM.put("BOARD_from_wh", board_from_wh);
                    // MEM_ID is sent only when LOGIN_OK is "yes"; otherwise it is an empty string.
                    // Name, phone and email are sent either way.
                    if (MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")) {
                    	voRow.voHM.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
                    } else {
                    	voRow.voHM.put("MEM_ID", "");
                    }
                    voRow.voHM.put("MEM_NAME", MyCtx.utils.Get_Pref("MEM_NAME"));
                    voRow.voHM.put("MEM_PHONE", MyCtx.utils.Get_Pref("MEM_PHONE"));
                    voRow.voHM.put("MEM_EMAIL", MyCtx.utils.Get_Pref("MEM_EMAIL"));
                    Intent intent_write = new Intent(getActivity(), Webview_One_Full.class);
            		intent_write.putExtra("job_cate", "wv_1_full");
            		// v2s turns the VOComm into query parameters added after
            		// from_where=m_w_brd_write.
            		intent_write.putExtra("url", MyCtx.URL_Mobile_Web + "&from_where=m_w_brd_write&" + MyCtx.utils.v2s(voRow));
            		startActivity(intent_write);
				} else if (v.getId() == R.id.tv_srch_by_name) {
					// 데이터 Pref로 관리하기
					MyCtx.utils.Set_Pref("ac_d_cate", m_jo.getString("d_cate"));
					// m_jo must have been set by fromChild; when it is null or a key is missing,
					// the exception is logged and nothing is saved or returned.
					MyCtx.utils.Set_Pref("ac_p01", m_jo.getString("p01"));
					MyCtx.utils.Set_Pref("ac_p02", m_jo.getString("p02"));
					MyCtx.utils.Set_Pref("ac_p03", m_jo.getString("p03"));
					MyCtx.utils.Set_Pref("ac_latitude", m_jo.getString("latitude"));
					MyCtx.utils.Set_Pref("ac_longitude", m_jo.getString("longitude"));
					MyCtx.utils.Set_Pref("ac_idx01", m_jo.getString("idx01"));
					MyCtx.utils.Set_Pref("ac_idx02", m_jo.getString("idx02"));
					// The caller receives RESULT_OK with aty_cate. finish only schedules the
					// close, so the history insert below still runs.
					Intent data = new Intent();
					data.putExtra("aty_cate", targetCate);
					getActivity().setResult(Activity.RESULT_OK, data);
					getActivity().finish();
					
	                // Search history row: p01 marks the kind, p02 is the chosen name, and ctn01 to
	                // ctn03 hold p02 and the coordinates.
	                JSONObject jObj = new JSONObject();
	                jObj.put("p01", "srch_by_name");
	                jObj.put("p02", m_jo.getString("p01"));
	                jObj.put("ctn01", m_jo.getString("p02"));
	                jObj.put("ctn02", m_jo.getString("latitude"));
	                jObj.put("ctn03", m_jo.getString("longitude"));
        			MyCtx.DB_H.insert02(jObj);
				} else {
					Toast.makeText(getActivity(), "hi~~ Footer Button~!!", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception ee) {
				Log.e(TAG, "--------- mClickListener4hf ----- " + ee.toString());
			}
		}
	};

	/**
	 * Clearing the field makes repeat calls do nothing, so responses, errors and onResume can all
	 * call it.
	 */
	private void hidePDialog() {
		if (pDialog != null) {
			pDialog.dismiss();
			pDialog = null;
		}
	}

	/**
	 * Each call makes a new dialog and overwrites the field; only the dialog in the field is
	 * closed by hidePDialog.
	 */
	private void showPDialog() {
		pDialog = new ProgressDialog(getActivity());
		pDialog.setMessage("Loading...");
		pDialog.show();
	}
	/**
	 * Loads a banner into R.id.adView; if the layout has no such view, the error is logged.
	 */
	public void ads_cjs() {
		try {
	      // Look up the AdView as a resource and load a request.
	      AdView mAdView = (AdView) this.view_f_main.findViewById(R.id.adView);
	      AdRequest adRequest = new AdRequest.Builder().build();
	      mAdView.loadAd(adRequest);
		} catch (Exception ee) {
			Log.e(TAG, "--------- ads_cjs ----- " + ee.toString());
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so view_f_main is already set.
		ads_cjs();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only mContent is saved; the list rows and page state are not kept in the bundle.
		outState.putString(KEY_CONTENT, mContent);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Sends an app view under the screen name last set, either in onCreate or by
		// onClick_goToPage.
		MyAppLib.getGaTracker().send(MapBuilder.createAppView().build());
		// Closes a dialog left open by checkButtonClick when the user comes back to this screen.
		hidePDialog();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// The chosen order comes back in the bt extra and is stored as ord_w_1 in the shared
			// body. The rows are cleared, then page 1 and the consultant bar are fetched again.
			if ((resultCode == Activity.RESULT_OK) && (requestCode == IV_ORDER_BY)) {
				this.ArrayL_Json.clear();
				jsonMessage.put("ord_w_1", data.getCharSequenceExtra("bt"));
				DoVolleyListJob(1);
				DoVolleyNotList("app_expert_bar", "consultant");
			}
		} catch (Exception ee) {
			Log.e(TAG, "--------- OnC_Init ----- " + ee.toString());
		}
	}
	/**
	 * Joins the selected Country4CBox rows, one per line, as FC-courtname, year, 타경, serial-RN.
	 * The year and serial come from the first two parts of SN_2_explode. The compare bar is shown
	 * with this text when at least one row is selected and hidden when none is.
	 */
	public void showSN() {
		StringBuffer responseText = new StringBuffer();
        ArrayList<Country4CBox> countryList = adapter.getConntryList();

        boolean b_i = true;
        int cl_cnt = 0;
        for (int i = 0; i < countryList.size(); i++) {
            Country4CBox country = countryList.get(i);
            if (country.isSelected()) {
        		cl_cnt++;
            	// b_i is true only for the first selected row, so line breaks go between entries
            	// and not before the first.
            	if (b_i) { b_i = false; } else { responseText.append("\n"); }
                String[] sned = MyCtx.utils.SN_2_explode(countryList.get(i).getSN());
                responseText.append(countryList.get(i).getFC() + "-" + MyCtx.utils.C_CC_2_CN(countryList.get(i).getCC()) + " " + sned[0] + " 타경 " + sned[1] + "-" + countryList.get(i).getRN());
            }
        }
        
        if (cl_cnt > 0) {
        	view_f_main.findViewById(R.id.ll_rltys_compared).setVisibility(View.VISIBLE);
            ((TextView) view_f_main.findViewById(R.id.tv_rltys_compared)).setText(responseText);
        } else {
        	view_f_main.findViewById(R.id.ll_rltys_compared).setVisibility(View.GONE);
        }
	}
	/**
	 * Opens Mother_MultiFrgm with the selected rows as a serializable extra, so each Country4CBox
	 * must serialize when the intent is delivered. The loading dialog stays up until onResume.
	 */
	public void checkButtonClick() {
        showPDialog();
        ArrayList<Country4CBox> countryList = adapter.getConntryList();
        ArrayList<Country4CBox> cl_selected = new ArrayList<Country4CBox>();

        for (int i = 0; i < countryList.size(); i++) {
            Country4CBox country = countryList.get(i);
            if (country.isSelected()) {
        		cl_selected.add(country);
            }
        }
        Intent intent = new Intent(getActivity(), Mother_MultiFrgm.class);
    	intent.putExtra("job_cate", "multi_detail");
		intent.putExtra("cl_selected", cl_selected);

    	VOComm voRow = new VOComm();
		voRow.voHM.put("CORP_ID", "dorranix");
		voRow.voHM.put("MAIN_CATE", "mobile");
		voRow.voHM.put("app_or_web", "app");
		voRow.voHM.put("from_wh", "multi_detail");
    	intent.putExtra("myobj", voRow);
    	
    	startActivity(intent);
	}
	/**
	 * Opens Mother_OneFrgm with a VOComm whose keys are filled from the arguments; app_3rd is
	 * stored as app_or_web.
	 */
	public void OnCommon_app(String from_wh, String param01, String param02, String title, String app_3rd) {
    	Intent intent = new Intent(getActivity(), Mother_OneFrgm.class);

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
	@Override
	public void onClick(View v) {
		// Views registered here without a tag only show a toast; the others route by their tag.
		if (v.getTag() == null) {
			Toast.makeText(getActivity(), "tag xxx", Toast.LENGTH_SHORT).show();
		} else {
			onClick_goToPage(v);
		}
	}
	public void onClick_goToPage(View v) {
		// The tag string serves as both the analytics screen name and the key that picks the
		// action below.
		String jc = v.getTag().toString(); 
		MyAppLib.getGaTracker().set("&cd", jc);
		MyAppLib.getGaTracker().send(MapBuilder.createAppView().build());
		if (v instanceof TextView) {
			((TextView) v).getText().toString();
		}
		// Takes the year from the spinner and the serial from the text box, opens the case search,
		// then saves a kyg/sa_num_srch history row. A failed save is only logged.
		if (jc.equals("m_w_srch_sa_num")) {
			Spinner spinner_sa_year = (Spinner) this.view_f_main.findViewById(R.id.spinner_sa_year);
			String year = spinner_sa_year.getSelectedItem().toString();
			String sa_serial = ((EditText) view_f_main.findViewById(R.id.ac_kyg_sa_num)).getText().toString();
			
			OnCommon_app(jc, year, sa_serial, "경매-사건번호검색", "app");
			
			try {
	            JSONObject jObj = new JSONObject();
				jObj.put("p01", "kyg");
				jObj.put("p02", "sa_num_srch");
				jObj.put("ctn01", sa_serial);
				jObj.put("ctn02", year);
				jObj.put("ctn03", "");
    			MyCtx.DB_H.insert02(jObj);
			} catch (Exception ee) {
				Log.e(TAG, "--------- F_More_01_Any - m_w_srch_sa_num ----- " + ee.toString());
			}
		} else if (jc.equals("iv_order_by")) {
			Intent intent = new Intent(getActivity(), Activity_Tp.class);
			VOComm voRow = new VOComm();
			voRow.voHM.put("job_cate", jc);
			intent.putExtra("myobj", voRow);
			intent.putExtra("job_cate", "app_expert_bar");
			// Started for a result with IV_ORDER_BY, so onActivityResult reloads the list in the
			// chosen order.
			startActivityForResult(intent, IV_ORDER_BY);
		} else if (jc.equals("iv_compare_rltys")) {
			// Opens the detail screen for the rows ticked in the adapter.
			checkButtonClick();
		}
	}
}
