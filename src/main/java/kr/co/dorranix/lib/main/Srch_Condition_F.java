/*
 * Builds a search-condition screen in a support Fragment: the user drills through region grids
 * (sido, sgg, umd), a property-category grid and a complex (dangi) grid, or through car category
 * and name grids when j_cate is "m_w_car", and toggles trade-type, room-count and category
 * buttons. Choices are written to preferences through MyCtx.utils, copied into voRow.voHM as query
 * keys, and handed to the host Activity through OnDataPass by call_parent_OAR. Grid_Work fills a
 * grid from hard-coded JSON, from the local DatabaseHandler when "DB_Download_10_Done" is "Y", or
 * from a server through the ThreadTask AsyncTask; after_work and after_work_db turn the rows into
 * adapter maps. onStart calls onStart_init on every start, and that method must look up views and
 * build adapters (onC_01_id) before it restores state, binds adapters and attaches listeners. The
 * on_sido, on_sgg, on_umd, on_rltycate, on_dangi and on_srch_condition methods each show one grid
 * or the condition panel and hide the rest.
 */
package kr.co.dorranix.lib.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.autocompletetextviewcustomadapter.AutocompleteCustomArrayAdapter;
import com.example.autocompletetextviewcustomadapter.CustomAutoCompleteTextChangedListener;
import com.example.autocompletetextviewcustomadapter.CustomAutoCompleteView;
import com.example.autocompletetextviewcustomadapter.MyObject;
import com.yahoo.mobile.client.android.util.RangeSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.DatabaseHandler;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.PlayGifView;
import kr.co.dorranix.lib.network.RemotePostSearch;
import kr.co.dorranix.lib.work.HeaderGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every button and text view wired in onCreateView; onClick tells
 * them apart by the string in each view's tag, not by view id. It is also registered as the
 * selection listener of the eight range spinners.
 */
public class Srch_Condition_F extends Fragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

	private static final String TAG = Srch_Condition_F.class.getSimpleName();
	/**
	 * Application object cast in onCreate; its utils member is the preference store that most
	 * state in this class goes through (Get_Pref/Set_Pref), so selections survive between starts
	 * and are visible to other screens that read the same keys.
	 */
	public MyAppLib MyCtx;
	public View view_main;	
	/**
	 * Read only in onC_01_init when j_cate is "RegRltyOne", where its "sido", "sgg" and "umd"
	 * char-sequence extras supply the region; it must be assigned before that call, otherwise
	 * getCharSequenceExtra is invoked on null.
	 */
	public Intent data_intent;
	public TextView tv_sido;
 	public TextView tv_sgg;
	public TextView tv_umd;
	public TextView search_right_now;
	/**
	 * Created once in onC_02 with a range of 0 to 9000 and added to the two placeholder layouts;
	 * onC_03 then moves their thumbs to values read from the default SharedPreferences.
	 */
	public RangeSeekBar<Integer> rangeSeekBar01, rangeSeekBar02;
	public DatabaseHandler  databaseH;
	/**
	 * Twenty-seven category labels; ImageRCAdapter's mThumbIds also has twenty-seven entries, so a
	 * grid position in the category dialog indexes both arrays, and Dialog_bldg_cate_etc uses
	 * categoryContent[position] as the chosen label.
	 */
	private String[] categoryContent = {  
	        "아파트", "주상복합", "오피스텔", "재건축",
	        "아파트 분양권", "주상복합 분양권", "오피스텔 분양권", "재개발",
	        "원룸", "단독", "다가구","빌라",
	        "연립", "사무실", "빌딩", "숙박",
	        "콘도", "상가건물", "상가주택", "상가점포",
	        "공장", "창고", "토지", "임야",
	        "전원주택", "농가주택", "기타",
	    };
 	LinearLayout ll_dangi_name, ll_all_srch_inc, ll_sale_srch_inc, ll_ac;
	LinearLayout ll_rltycate_sise;
 	public LinearLayout ll_rlty_cate_inc;
 	LinearLayout ll_sise_srch_inc;
	public LinearLayout ll_viewGif, ll_amt_etc;
	LinearLayout ll_rltycate;
 	Spinner spinner_depost_amt_min, spinner_depost_amt_max;
 	Spinner spinner_rent_amt_min, spinner_rent_amt_max;
    Spinner build_year_min, build_year_max, family_cnt_min, family_cnt_max;
	/**
	 * Snapshots of the three region labels taken at the end of onC_02, after onC_01_init has
	 * filled the text views.
	 */
	public String in_sido;
	public String in_sgg;
	public String in_umd;
	/**
	 * Set by set_init_param; ThreadTask sends them with a complex (dangi) query only while
	 * "Address_Bar_Touched" is not "Y", so a region picked by hand overrides the starting
	 * position.
	 */
	public String in_latitude, in_longitude;	
	/**
	 * hide_search_now keeps search_right_now GONE whenever on_sgg, on_umd or on_dangi run; it is
	 * set when f_w_class is "only_4_address". When hide_ab is true, on_umd_click_inner returns
	 * before opening the condition panel or reporting to the host.
	 */
	public boolean hide_search_now = false, hide_ab = false;
	public GridView gv_sido = null;
	public GridView  gv_sgg = null;
	public GridView gv_umd = null;
	public GridView gv_rltycate = null;
	public GridView gv_dangi = null;
	/**
	 * Backing lists for the grids; each ImageAdapter keeps a reference to the same list it was
	 * built with, so clearing the adapter and clearing the list act on one object.
	 */
	public ArrayList<Map<String, String>> SIDO_ARRAY;
	public ArrayList<Map<String, String>> SGG_ARRAY;
	public ArrayList<Map<String, String>> UMD_ARRAY;
	public ArrayList<Map<String, String>> RltyCate_ARRAY;
	public ArrayList<Map<String, String>> Dangi_ARRAY;
	
	public ArrayList<Map<String, String>> Car_Cate_ARRAY, Car_Name_ARRAY;
	public View car_header_vw;
	/**
	 * The host Activity, cast in onAttach; every result of this screen reaches the host through
	 * its onDataPass method.
	 */
	OnDataPass dataPasser;
	public CustomAutoCompleteView myAutoComplete;
	public ArrayAdapter<MyObject> myAdapter;
	private CustomAutoCompleteTextChangedListener acTextWatcher;
	/**
	 * Built in onC_01_id (region, category and complex grids) or onStart_Car (car grids);
	 * after_work and after_work_db add rows to them by the j_cate string of the request.
	 */
	public ImageAdapter adapterSIDO, adapterSGG, adapterUMD, adapterRltyCate, adapterDangi;
	public ImageAdapter adapterCarCate, adapterCarName;
	public HeaderGridView gv_car_cate = null, gv_car_name = null;

	/**
	 * Created afresh in every onStart_init; voHM carries the query keys (SIDO, SGG, UMD, RLTYCATE,
	 * CarCate, SUB_CATE) from the click handlers to Grid_Work, Start_thread and the database
	 * reads.
	 */
	public VOComm voRow;
	public RelativeLayout rl_srch_condition = null;
	Button btn_selected_rlty_cate;
	public EditText editText_sa_serial;
	public TextView tv_rltycate_sise,  tv_rltycate, bar_room_count, tv_dangi;
	/**
	 * Copies of the region labels taken each time after_work or after_work_db runs; after_work_db
	 * compares tv_sido_s with "세종" to decide whether to add a synthetic "세종시" row.
	 */
	public String tv_sido_s, tv_sgg_s, tv_umd_s;
	/**
	 * j_cate selects the mode: "m_w_car" shows car grids, "RegRltyOne" takes the region from
	 * data_intent, and "on_sido", "on_sgg", "on_umd", "on_rltycate", "on_dangi" or "on_bar_etc"
	 * decide what onC_01_init opens first. f_w_class "list_view_mother" or "only_4_address" hides
	 * parts of the layout and changes which lists are loaded.
	 */
	public String j_cate = "", f_w_class = "";
	/**
	 * Held in a field so the grid and close-button listeners inside Dialog_bldg_cate_etc can
	 * dismiss the dialog they belong to.
	 */
	public Dialog dialog;	
	/**
	 * Default SharedPreferences of the activity; onC_03 reads the deposit and rent bounds from it
	 * directly rather than through MyCtx.utils.
	 */
	public SharedPreferences sp;
	/**
	 * Contract the host Activity must implement; on_umd_click_inner sends an intent with "f_c" set
	 * to "get_current_page_number" and reads "current_page_number" from the returned intent, while
	 * call_parent_OAR sends "f_c" set to "get_address".
	 */
	public interface OnDataPass {
	    public Intent onDataPass(Intent intent);		    
	}
	
	/**
	 * The cast throws ClassCastException if the activity does not implement OnDataPass, so the
	 * fragment can only be attached to such hosts.
	 */
	@Override
    public void onAttach(Activity activity) {  
        super.onAttach(activity);  
        dataPasser = (OnDataPass)activity;
    } 
	/**
	 * Both values are stored in plain fields rather than an arguments Bundle, so a fragment the
	 * framework re-creates with its no-argument constructor starts with j_cate and f_w_class at
	 * their "" defaults.
	 */
	public static Srch_Condition_F newInstance(String content, String f_w_class) {
		Srch_Condition_F fragment = new Srch_Condition_F();
		fragment.j_cate = content;
		fragment.f_w_class = f_w_class;
		return fragment;
	}
    /**
     * Takes effect on the next onStart_init, which reads j_cate to choose between car mode and
     * region mode.
     */
    public void set_job_cate(String j_cate) {
    	this.j_cate = j_cate;
	}	   
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application class must be MyAppLib; every later Get_Pref/Set_Pref call goes through
		// this reference.
		MyCtx = (MyAppLib)getActivity().getApplicationContext();
		sp = PreferenceManager.getDefaultSharedPreferences(getActivity());

		// Clears coordinates, the autocomplete pick, the chosen complex and the address-bar flag
		// so a search started from this screen does not reuse values from an earlier visit;
		// onC_01_init_et repeats the same reset on each start.
		MyCtx.utils.Set_Pref("LAT","");
		MyCtx.utils.Set_Pref("LNG","");
		MyCtx.utils.Set_Pref("ac_p01","");//ac:auto complete
		MyCtx.utils.Set_Pref("ac_latitude","");
		MyCtx.utils.Set_Pref("ac_longitude","");
		MyCtx.utils.Set_Pref("dangi","");
		MyCtx.utils.Set_Pref("Address_Bar_Touched","N");


		// The local database is opened only after the download flag reads "Y"; after_work_db and
		// after_work_db_car use databaseH, and Start_thread sends work there instead of to
		// ThreadTask only when the flag is neither "" nor "N".
		if( MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("Y") && databaseH == null)
	    	 databaseH  = new DatabaseHandler(getActivity());
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view_main = inflater.inflate(R.layout.v3_address_condition, container, false);
		// Both embedding classes lose the title and the two button rows; "list_view_mother"
		// additionally hides the footer, the address bar and the autocomplete row below.
		if (f_w_class.equals("list_view_mother") || f_w_class.equals("only_4_address")) {
			view_main.findViewById(R.id.ll_fc_title).setVisibility(View.GONE);
			view_main.findViewById(R.id.ll_fc_btn_01).setVisibility(View.GONE);
			view_main.findViewById(R.id.ll_fc_btn_02).setVisibility(View.GONE);
		}
		
		if (f_w_class.equals("list_view_mother")) {
			view_main.findViewById(R.id.footer_txt).setVisibility(View.GONE);
			view_main.findViewById(R.id.rl_address_bar).setVisibility(View.GONE);
			view_main.findViewById(R.id.ll_ac).setVisibility(View.GONE);
		}		
		// Loading indicator; Grid_Work shows its container ll_viewGif and brings it to the front,
		// and each loader hides it when done.
		PlayGifView pGif = (PlayGifView)view_main.findViewById(R.id.viewGif);
        pGif.setImageResource(R.drawable.indicator);
        
		((Button)view_main.findViewById(R.id.btn_fc_all)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_fc_sale)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_fc_junse)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_fc_wolse)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_fc_kyg)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_fc_pre)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_fc_gng)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_fc_bun)).setOnClickListener(this);
 
		
		((TextView)view_main.findViewById(R.id.sido)).setOnClickListener(this);
		((TextView)view_main.findViewById(R.id.sgg)).setOnClickListener(this);		
		((TextView)view_main.findViewById(R.id.umd)).setOnClickListener(this);
		// In "only_4_address" mode the search button is hidden and hide_search_now is set, so
		// later grid switches keep it hidden instead of showing it again.
		if (f_w_class.equals("only_4_address")) {
			view_main.findViewById(R.id.search_right_now).setVisibility(View.GONE);
			hide_search_now = true;
		}else{
			((TextView)view_main.findViewById(R.id.search_right_now)).setOnClickListener(this);	

		}
			
		((ImageView)view_main.findViewById(R.id.img_sido)).setOnClickListener(this);
		((ImageView)view_main.findViewById(R.id.img_sgg)).setOnClickListener(this);		
		((ImageView)view_main.findViewById(R.id.img_umd)).setOnClickListener(this);
		
		((Button)view_main.findViewById(R.id.btn_ac)).setOnClickListener(this);
		
		((LinearLayout)view_main.findViewById(R.id.ll_rltycate)).setOnClickListener(this);
		((LinearLayout)view_main.findViewById(R.id.ll_rltycate_sise)).setOnClickListener(this);
		((LinearLayout)view_main.findViewById(R.id.ll_dangi_name)).setOnClickListener(this);
	    ((LinearLayout)view_main.findViewById(R.id.ll_amt_etc)).setOnClickListener(this);
		 
	    
		((Button)view_main.findViewById(R.id.btn_selected_rlty_cate)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_room_count_all)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.oneRoom)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.twoRoom)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.threeRoom)).setOnClickListener(this);
 		
		((Button)view_main.findViewById(R.id.rc_gen_11)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.rc_gen_12)).setOnClickListener(this);	
		((Button)view_main.findViewById(R.id.rc_gen_13)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.rc_gen_14)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.rc_gen_15)).setOnClickListener(this);	
		((Button)view_main.findViewById(R.id.rc_gen_21)).setOnClickListener(this);	
		((Button)view_main.findViewById(R.id.rc_gen_22)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.rc_gen_23)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.rc_gen_24)).setOnClickListener(this);	
		((Button)view_main.findViewById(R.id.rc_gen_25)).setOnClickListener(this);	
		((Button)view_main.findViewById(R.id.rc_gen_31)).setOnClickListener(this);	
		((Button)view_main.findViewById(R.id.rc_gen_32)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.rc_gen_33)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.rc_gen_34)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.rc_gen_35)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.rc_gen_41)).setOnClickListener(this);	
		((Button)view_main.findViewById(R.id.rc_gen_42)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.rc_gen_43)).setOnClickListener(this); 		
		
		((Button)view_main.findViewById(R.id.btn_sise_bldg_all)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_sise_apt)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_sise_billa)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_sise_otel)).setOnClickListener(this);
		((Button)view_main.findViewById(R.id.btn_sise_brgt)).setOnClickListener(this);
		
		
		((Button)view_main.findViewById(R.id.btn_sa_num)).setOnClickListener(this);

		
		
		((TextView)view_main.findViewById(R.id.tv_init)).setOnClickListener(this);		
		((TextView)view_main.findViewById(R.id.tv_view_rlty_list)).setOnClickListener(this);

		
		// Autocomplete depends on the downloaded database, so the row is hidden unless the
		// download flag is exactly "Y".
		if( ! MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("Y") )
			view_main.findViewById(R.id.ll_ac).setVisibility(View.GONE);
		
		
		return view_main;

	}

	/**
	 * Stores the job category and the starting coordinates; ThreadTask uses the coordinates for
	 * complex queries until the user touches the address bar.
	 */
	public void set_init_param(String j_cate, String in_latitude, String in_longitude) {
		this.j_cate = j_cate;
		this.in_latitude = in_latitude;
		this.in_longitude = in_longitude;
	}

	/**
	 * Car mode: hides the region controls, shows the category grid and prepares an empty name
	 * grid; the autocomplete header is inflated only while car_header_vw is null, so repeated
	 * starts do not add a second header, and it is added before setAdapter is called on
	 * gv_car_cate.
	 */
	public void onStart_Car(){
		view_main.findViewById(R.id.search_right_now).setVisibility(View.GONE);
		view_main.findViewById(R.id.rl_address_bar).setVisibility(View.GONE);
		
		gv_car_cate = (HeaderGridView)view_main.findViewById(R.id.gv_car_cate);
		gv_car_cate.setVisibility(View.VISIBLE);

        Car_Cate_ARRAY  =  new ArrayList<Map<String, String>>();		
		adapterCarCate = new ImageAdapter(getActivity(), Car_Cate_ARRAY, "car_cate");
		
		gv_car_name = (HeaderGridView)view_main.findViewById(R.id.gv_car_name);
        Car_Name_ARRAY  =  new ArrayList<Map<String, String>>();		
		adapterCarName = new ImageAdapter(getActivity(), Car_Name_ARRAY, "car_name");
		gv_car_name.setAdapter(adapterCarName);

	    if( MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("Y")) {
			ImageView header = new ImageView(getActivity());
			header.setImageResource(R.drawable.memo_on);
			if ( car_header_vw == null ) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                car_header_vw = inflater.inflate(R.layout.v3_ac_car, null);					
				gv_car_cate.addHeaderView(car_header_vw);
			}		    	
	    }
		
		gv_car_cate.setAdapter(adapterCarCate);
		// Fills the category grid from the hard-coded car list; with the database present, taps
		// drill into a name grid (onC_Listener_Car_DB), otherwise they open the list screen
		// directly (onC_Listener_Car).
		Grid_Work("m_w_car");
	    if( MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("Y")) {
	    	onC_Listener_Car_DB();
	    }else
	    	onC_Listener_Car(); 
		
	}

	/**
	 * Runs on every onStart. Region mode calls onC_01_id first because the later steps use the
	 * views and adapters it creates; onC_02 must precede onC_03 because it creates the range bars
	 * onC_03 moves; Autocomplete runs last so the car header exists in car mode. Any exception is
	 * printed and the remaining steps are skipped.
	 */
	public void onStart_init(){
		try {
		    ll_viewGif = (LinearLayout)view_main.findViewById(R.id.ll_viewGif);
			// When "from_onActivityResult" is "Y" the title is fixed to the auction wording;
			// otherwise the flag is cleared and the title uses the current UTitle value.
			if( MyCtx.utils.Get_Pref("from_onActivityResult").equals("Y") )
				getActivity().setTitle("검색 조건 설정 - 경매");
			else {
				MyCtx.utils.Set_Pref("from_onActivityResult","");
				getActivity().setTitle("검색 조건 설정 - " + MyCtx.utils.UTitle()); 
			}
		    voRow = new VOComm();

			// A null j_cate is treated as region mode rather than failing on equals.
			if( j_cate == null ) j_cate = "";
		    if( j_cate.equals("m_w_car")) { 
		    	onStart_Car();		
			}else {
			 	onC_01_id();
				onC_01_init_et();	
				onC_02();
				onC_03();
		    	onC_Listener();
			}
		    Autocomplete();
		}catch(Exception e) { 
			e.printStackTrace();
       	}
		return;
	}
	
	/**
	 * Start-of-screen reset for region mode: clears location and autocomplete prefs, restores the
	 * eight trade-type buttons from their stored "Y"/"N", fills labels and voRow through
	 * onC_01_init, then empties all five grids and reloads them. The sgg, umd and complex reloads
	 * go through Start_thread using the SIDO/SGG/UMD keys onC_01_init has just placed in voRow.
	 */
	public void onC_01_init_et() {

		
		
		MyCtx.utils.Set_Pref("LAT","");
		MyCtx.utils.Set_Pref("LNG","");
		MyCtx.utils.Set_Pref("ac_p01","");//ac:auto complete
		MyCtx.utils.Set_Pref("ac_latitude","");
		MyCtx.utils.Set_Pref("ac_longitude","");
		MyCtx.utils.Set_Pref("dangi","");
		MyCtx.utils.Set_Pref("Address_Bar_Touched","N");
		
		InitOnOff_Common("SET_FC_ALL", R.id.btn_fc_all);

		InitOnOff_Common("SET_FC_SALE", R.id.btn_fc_sale);
		InitOnOff_Common("SET_FC_JUNSE", R.id.btn_fc_junse);
		InitOnOff_Common("SET_FC_WOLSE", R.id.btn_fc_wolse);

		InitOnOff_Common("SET_FC_KYG", R.id.btn_fc_kyg);
		InitOnOff_Common("SET_FC_PRE", R.id.btn_fc_pre);
		InitOnOff_Common("SET_FC_GNG", R.id.btn_fc_gng);
		
		InitOnOff_Common("SET_FC_BUN", R.id.btn_fc_bun);
		
		onC_01_init(false);		
		
		// These visibility settings run after onC_01_init, so for the same layouts they take
		// precedence over what onC_01_init chose from UTitle.
		if(MyCtx.utils.UTitle().equals("실거래가")) {
			ll_rltycate.setVisibility(View.GONE);
			ll_rltycate_sise.setVisibility(View.VISIBLE);
			ll_dangi_name.setVisibility(View.GONE);
			ll_amt_etc.setVisibility(View.GONE);
			ll_sise_srch_inc.setVisibility(View.VISIBLE);
		}
		else {
			ll_rltycate.setVisibility(View.GONE);			
			ll_rltycate_sise.setVisibility(View.GONE);
			ll_dangi_name.setVisibility(View.GONE);
			ll_amt_etc.setVisibility(View.GONE);
			ll_sise_srch_inc.setVisibility(View.INVISIBLE);		
		}	
				
		if( j_cate.equals("m_w_car") ){
			adapterCarCate.clear();
			adapterCarName.clear();
		}else {
			adapterSIDO.clear();
			adapterSGG.clear();
			adapterUMD.clear();
			adapterRltyCate.clear();
			adapterDangi.clear();			
		}
		
		// Sido and category lists come from hard-coded JSON; sgg, umd and complex lists are
		// fetched from the local database or the server depending on the download flag and mode.
		Grid_Work("on_sido");
		Grid_Work("on_sgg");
		Grid_Work("on_umd");
		Grid_Work("on_rltycate");
		Grid_Work("on_dangi");
	}

	/**
	 * Restores one region selection and its screen state. f_or_not true also restores every toggle
	 * button through InitOnOff; onC_01_init_et passes false and restores only the trade-type
	 * buttons itself.
	 */
	public void onC_01_init(boolean f_or_not) {
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// editText_sa_serial must already be looked up (onC_01_id), since its window token is used
		// to hide the keyboard.
		imm.hideSoftInputFromWindow(editText_sa_serial.getWindowToken(), 0);

		if( MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("") || MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("N") )
			ll_ac.setVisibility(View.GONE);

		String sido, sgg, umd;
		// "RegRltyOne" takes the region from the data_intent extras; every other mode uses the
		// "SIDO", "SGG" and "UMD" preferences.
		if( j_cate.equals("RegRltyOne") ) {
			sido = data_intent.getCharSequenceExtra("sido").toString();
			sgg = data_intent.getCharSequenceExtra("sgg").toString();
			umd = data_intent.getCharSequenceExtra("umd").toString();
		} else {
			sido = MyCtx.utils.Get_Pref("SIDO");
			sgg = MyCtx.utils.Get_Pref("SGG");
			umd = MyCtx.utils.Get_Pref("UMD");
		}
		String rltycate = MyCtx.utils.Get_Pref("rltycate");
		String rltycate_sise = MyCtx.utils.Get_Pref("rltycate_sise");
		MyCtx.utils.Get_Pref("dangi");

		// "경매" shows the category row, "예정" leaves every section as it is, the five trade titles
		// show the sale conditions, "실거래가" shows the price sections and hides the others,
		// "매·경·예·공" shows the sale and all-type sections, and any other title hides the category
		// row and extra amount row.
		if( MyCtx.utils.UTitle().equals("경매") ) {
			ll_rltycate.setVisibility(View.VISIBLE);
			ll_amt_etc.setVisibility(View.GONE);
		} else if( !MyCtx.utils.UTitle().equals("예정") ) {
			if( MyCtx.utils.UTitle().equals("매매") ||
					MyCtx.utils.UTitle().equals("전세") ||
					MyCtx.utils.UTitle().equals("월세") ||
					MyCtx.utils.UTitle().equals("전·월세") ||
					MyCtx.utils.UTitle().equals("매·전·월") ) {
				ll_sale_srch_inc.setVisibility(View.VISIBLE);
				ll_rltycate.setVisibility(View.GONE);
			} else if( MyCtx.utils.UTitle().equals("실거래가") ) {
				ll_sise_srch_inc.setVisibility(View.VISIBLE);
				ll_rltycate_sise.setVisibility(View.VISIBLE);
				ll_dangi_name.setVisibility(View.GONE);
				ll_all_srch_inc.setVisibility(View.GONE);
				ll_sale_srch_inc.setVisibility(View.GONE);
			} else if( MyCtx.utils.UTitle().equals("매·경·예·공") ) {
				ll_all_srch_inc.setVisibility(View.VISIBLE);
				ll_sise_srch_inc.setVisibility(View.GONE);
				ll_sale_srch_inc.setVisibility(View.VISIBLE);
			} else {
				ll_rltycate.setVisibility(View.GONE);
				ll_amt_etc.setVisibility(View.GONE);
			}
		}

		tv_sido.setText(sido);
		tv_sgg.setText(sgg);
		tv_umd.setText(umd);
		tv_rltycate.setText(rltycate);
		tv_rltycate_sise.setText(rltycate_sise);
		tv_dangi.setText("");
		bar_room_count.setText(MyCtx.utils.Get_Pref("rltycate"));

		// Seeds the query keys so the sgg and umd reloads requested right after this call look up
		// the stored region.
		voRow.voHM.put("SUB_CATE", "address_look");
		voRow.voHM.put("SIDO", sido);
		voRow.voHM.put("SGG", sgg);
		voRow.voHM.put("UMD", umd);
		voRow.voHM.put("RLTYCATE", rltycate);

		// Opens the grid named by j_cate; "on_bar_etc" only hides the search button, and any other
		// value leaves the grids as they are.
		if( j_cate.equals("on_sido") )
			on_sido(null);
		else if( j_cate.equals("on_sgg") )
			on_sgg(null);
		else if( j_cate.equals("on_umd") )
			on_umd(null);
		else if( j_cate.equals("on_rltycate") )
			on_rltycate(null);
		else if( j_cate.equals("on_dangi") )
			on_dangi(null);
		else if( j_cate.equals("on_bar_etc") )
			search_right_now.setVisibility(View.GONE);

		if (f_w_class.equals("only_4_address"))
			hide_search_now = true;

		if( f_or_not )
			InitOnOff();

		// A stored category other than "기타" or empty is shown on the category button in the
		// highlighted style and its panel is expanded, so the previous choice stays visible.
		if( !MyCtx.utils.Get_Pref("btn_selected_rlty_cate").equals("기타") && !MyCtx.utils.Get_Pref("btn_selected_rlty_cate").equals("") ) {
			btn_selected_rlty_cate.setText( MyCtx.utils.Get_Pref("btn_selected_rlty_cate") );
			btn_selected_rlty_cate.setBackgroundResource(R.drawable.rounded_corners_pink);
			btn_selected_rlty_cate.setTextColor(0xFFEEEEEE);
			ll_rlty_cate_inc.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Must run before any other setup step: it looks up the views and creates new lists and
	 * adapters on each call, so rows from an earlier start are dropped; onC_02 later binds these
	 * adapters to their grids.
	 */
	public void onC_01_id() {
		gv_sido = (GridView)view_main.findViewById( R.id.gv_sido);
		gv_sgg = (GridView)view_main.findViewById( R.id.gv_sgg);
		gv_umd = (GridView)view_main.findViewById( R.id.gv_umd);
		gv_rltycate = (GridView)view_main.findViewById( R.id.gv_rltycate);
		gv_dangi = (GridView)view_main.findViewById( R.id.gv_dangi);		
		rl_srch_condition = (RelativeLayout)view_main.findViewById( R.id.rl_srch_condition);
		ll_amt_etc = (LinearLayout)view_main.findViewById( R.id.ll_amt_etc);
		btn_selected_rlty_cate = (Button)view_main.findViewById( R.id.btn_selected_rlty_cate);
		editText_sa_serial = (EditText)view_main.findViewById( R.id.editText_sa_serial);
		
		tv_sido = (TextView)view_main.findViewById( R.id.sido);
		tv_sgg = (TextView)view_main.findViewById( R.id.sgg);
		tv_umd = (TextView)view_main.findViewById( R.id.umd);		
		tv_rltycate = (TextView)view_main.findViewById( R.id.rltycate);
		tv_rltycate_sise = (TextView)view_main.findViewById( R.id.rltycate_sise);		
		tv_dangi = (TextView)view_main.findViewById( R.id.tv_dangi);
		bar_room_count = (TextView)view_main.findViewById( R.id.bar_room_count);
		search_right_now = (TextView)view_main.findViewById( R.id.search_right_now);
		
		ll_rltycate = (LinearLayout)view_main.findViewById( R.id.ll_rltycate);
		ll_rltycate_sise = (LinearLayout)view_main.findViewById( R.id.ll_rltycate_sise);
		ll_dangi_name = (LinearLayout)view_main.findViewById( R.id.ll_dangi_name);
		ll_sise_srch_inc = (LinearLayout)view_main.findViewById( R.id.ll_sise_srch_inc);
		ll_sale_srch_inc = (LinearLayout)view_main.findViewById( R.id.ll_sale_srch_inc);
		ll_all_srch_inc = (LinearLayout)view_main.findViewById( R.id.ll_all_srch_inc);
		ll_ac = (LinearLayout)view_main.findViewById( R.id.ll_ac);
		ll_rlty_cate_inc = (LinearLayout)view_main.findViewById( R.id.ll_rlty_cate_inc);
		
		SIDO_ARRAY  =  new ArrayList<Map<String, String>>();
		SGG_ARRAY  =  new ArrayList<Map<String, String>>();
		UMD_ARRAY  =  new ArrayList<Map<String, String>>();
		RltyCate_ARRAY  =  new ArrayList<Map<String, String>>();
		Dangi_ARRAY  =  new ArrayList<Map<String, String>>();
	
		adapterSIDO = new ImageAdapter(getActivity(), SIDO_ARRAY, "sido");
		adapterSGG = new ImageAdapter(getActivity(), SGG_ARRAY, "sgg");
		adapterUMD = new ImageAdapter(getActivity(), UMD_ARRAY, "umd");
		adapterRltyCate = new ImageAdapter(getActivity(), RltyCate_ARRAY, "rltycate");
		adapterDangi = new ImageAdapter(getActivity(), Dangi_ARRAY, "dangi");		
	}
	 
	
	/**
	 * Binds the five region adapters, creates the range bars once (the null check keeps repeated
	 * starts from adding another bar to the placeholders), wires the eight spinners to this
	 * fragment and selects the items whose text matches the stored preferences.
	 */
	public void onC_02() {
		gv_sido.setAdapter(adapterSIDO);
		gv_sgg.setAdapter(adapterSGG);
		gv_umd.setAdapter(adapterUMD);
		gv_rltycate.setAdapter(adapterRltyCate);
		gv_dangi.setAdapter(adapterDangi);
		// 보증금액과 월세금액 슬라이드 바 추가부분.
		// Create a new RangeSeekBar.
		if (rangeSeekBar01 == null) {
			rangeSeekBar01 = new RangeSeekBar<Integer>(getActivity());
			rangeSeekBar02 = new RangeSeekBar<Integer>(getActivity());

			// Set the range
			rangeSeekBar01.setRangeValues(0, 9000);
			rangeSeekBar02.setRangeValues(0, 9000);

			// Add to layout
			LinearLayout layout01 = (LinearLayout) view_main.findViewById(R.id.seekbar01_placeholder);
			layout01.addView(rangeSeekBar01);

			LinearLayout layout02 = (LinearLayout) view_main.findViewById(R.id.seekbar02_placeholder);
			layout02.addView(rangeSeekBar02);
		}
		
		
		////////////////////////////////// spinner 설정///////////////////////////////////////////////////
		
		spinner_depost_amt_min = (Spinner) view_main.findViewById(R.id.depost_amt_min); 
		spinner_depost_amt_min.setOnItemSelectedListener(this);
		
		spinner_depost_amt_max = (Spinner) view_main.findViewById(R.id.depost_amt_max); 
		spinner_depost_amt_max.setOnItemSelectedListener(this);
		 
		spinner_rent_amt_min = (Spinner) view_main.findViewById(R.id.rent_amt_min); 
		spinner_rent_amt_min.setOnItemSelectedListener(this);
		spinner_rent_amt_max = (Spinner) view_main.findViewById(R.id.rent_amt_max); 
		spinner_rent_amt_max.setOnItemSelectedListener(this);
		
		build_year_min = (Spinner) view_main.findViewById(R.id.build_year_min); 
		build_year_min.setOnItemSelectedListener(this);	
		build_year_max = (Spinner) view_main.findViewById(R.id.build_year_max); 
		build_year_max.setOnItemSelectedListener(this);		
		
		family_cnt_min = (Spinner) view_main.findViewById(R.id.family_cnt_min); 
		family_cnt_min.setOnItemSelectedListener(this);
		 family_cnt_max = (Spinner) view_main.findViewById(R.id.family_cnt_max); 
		family_cnt_max.setOnItemSelectedListener(this);		
		
		// Example: if "deposit_min" is stored as "5000" and the spinner's third item reads "5000",
		// getIndex returns 2 and that item is selected; an empty preference matches nothing and
		// selects item 0.
		spinner_depost_amt_min.setSelection( getIndex( spinner_depost_amt_min, MyCtx.utils.Get_Pref("deposit_min") )  ) ;
		spinner_depost_amt_max.setSelection( getIndex( spinner_depost_amt_max, MyCtx.utils.Get_Pref("deposit_max") )  ) ;
		spinner_rent_amt_min.setSelection( getIndex( spinner_rent_amt_min, MyCtx.utils.Get_Pref("rent_min") )  ) ;
		spinner_rent_amt_max.setSelection( getIndex( spinner_rent_amt_max, MyCtx.utils.Get_Pref("rent_max") )  ) ;
		build_year_min.setSelection( getIndex( build_year_min, MyCtx.utils.Get_Pref("build_year_min") )  ) ;
		build_year_max.setSelection( getIndex( build_year_max, MyCtx.utils.Get_Pref("build_year_max") )  ) ;
		family_cnt_min.setSelection( getIndex( family_cnt_min, MyCtx.utils.Get_Pref("family_cnt_min") )  ) ;	
		family_cnt_max.setSelection( getIndex( family_cnt_max, MyCtx.utils.Get_Pref("family_cnt_max") )  ) ;
		
		 in_sido = tv_sido.getText().toString();
		 in_sgg = tv_sgg.getText().toString(); 
		 in_umd = tv_umd.getText().toString();
	}

    /**
     * Linear, case-insensitive search over the spinner items' toString values; returns the first
     * match, or 0 when nothing matches, so the spinner falls back to its first item.
     */
    private int getIndex(Spinner spinner, String myString){

	 int index = 0;

	 for (int i=0;i<spinner.getCount();i++){
	  if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
	   index = i;
	   break;
	  }
	 }
	 return index;
	}

	/**
	 * Only non-empty values are applied. A non-numeric stored value makes Integer.parseInt throw
	 * NumberFormatException, which onStart_init catches, skipping onC_Listener and Autocomplete
	 * for that start.
	 */
	public void onC_03() {
		if(sp.getString("deposit_min", "").compareTo("") != 0)
			rangeSeekBar01.setSelectedMinValue( Integer.parseInt(sp.getString("deposit_min", "")) );
		if(sp.getString("deposit_max", "").compareTo("") != 0)
			rangeSeekBar01.setSelectedMaxValue( Integer.parseInt(sp.getString("deposit_max", "")) );
		if(sp.getString("rent_min", "").compareTo("") != 0)
			rangeSeekBar02.setSelectedMinValue( Integer.parseInt(sp.getString("rent_min", "")) );
		if(sp.getString("rent_max", "").compareTo("") != 0)
			rangeSeekBar02.setSelectedMaxValue( Integer.parseInt(sp.getString("rent_max", "")) );
		
		 
	}
	/**
	 * Database-backed car flow. A category tap clears the name list, stores "CarCate" and resets
	 * "CarName" to "전체"; "전체" opens the list screen at once, any other category is put in voRow
	 * and Grid_Work("on_car_name") loads names through Start_thread and after_work_db_car, then
	 * the name grid replaces the category grid.
	 */
	public void onC_Listener_Car_DB() {
		   
		gv_car_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override 
		    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                // The label is read from the row view's local_text TextView that
                // ImageAdapter.getView inflates, not from the adapter data.
                String to_go = ((TextView)v.findViewById(R.id.local_text)).getText().toString();

                // 이전 데이터 삭제 
                adapterCarName.clear();
                adapterCarName.notifyDataSetChanged();
                Car_Name_ARRAY.clear();
                MyCtx.utils.Set_Pref("CarCate", to_go);
                MyCtx.utils.Set_Pref("CarName", "전체");
                
                if (to_go.equals("전체")){
                	on_car_name_click_inner();
                	return;
                }
                voRow.voHM.put("CarCate", to_go); 
             
                Grid_Work("on_car_name");

                gv_car_cate.setVisibility(View.GONE); 
 			   
             
                gv_car_name.setVisibility(View.VISIBLE);
                 
		    }
		});

		// A name tap records "CarName" and opens the list screen; the category and name reach that
		// screen through preferences, not intent extras.
		gv_car_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		    @Override
		    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                String to_go = ((TextView)v.findViewById(R.id.local_text)).getText().toString();

                MyCtx.utils.Set_Pref("CarName", to_go);
                 
    			on_car_name_click_inner();

			}
		});  
	}	
	/**
	 * Launches Mother_ListView with the current job category and fixed vehicle usage extras; the
	 * chosen category and name are left in the "CarCate"/"CarName" preferences.
	 */
	public void on_car_name_click_inner(){ 
		Intent intent = new Intent(getActivity(), Mother_ListView.class);
		intent.putExtra("job_cate", j_cate );
		intent.putExtra("main_usage","차량");
		intent.putExtra("search_tp","ied_sch");
		intent.putExtra("sub_usage","용도소분류");
 		startActivity(intent);		
	}	
		
	/**
	 * Flow used without the local database: the category is saved under "car_cate" and the list
	 * screen opens at once. "전체" sends the general vehicle extras with an empty
	 * "rltyct_from_simple"; any other category is sent as "rltyct_from_simple".
	 */
	public void onC_Listener_Car() {
		   
	gv_car_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override 
	    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
             String to_go = ((TextView)v.findViewById(R.id.local_text)).getText().toString();

             MyCtx.utils.Set_Pref("car_cate", to_go);
             Intent intent = new Intent(getActivity(), Mother_ListView.class);
     		 intent.putExtra("job_cate", j_cate );

             if (to_go.equals("전체")){
     			intent.putExtra("rltyct_from_simple",""); 
         		intent.putExtra("main_usage","차량");
         		intent.putExtra("search_tp","ied_sch");
         		intent.putExtra("sub_usage","용도소분류");
         		 
 			}
 			else {
    			intent.putExtra("rltyct_from_simple",to_go);
 			}				    
             
        	startActivity(intent);
 		}
	    });
	}	
	
	/**
	 * Wires the region drill-down: sido loads sgg, sgg loads umd, and umd, category and complex
	 * taps finish through on_umd_click_inner, which reports to the host or opens the next grid.
	 */
	public void onC_Listener() {
	   
	/**
	 * And this AdapterView.OnItemClickListener
	 */
	gv_sido.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
               // A new sido resets the sgg and umd labels and preferences to their placeholder
               // texts and clears both lower lists. "전국" reports the choice directly; any other
               // sido is put in voRow, its sgg list is requested and shown, and
               // "Address_Bar_Touched" becomes "Y".
               String to_go_v = ((TextView)v.findViewById(R.id.local_text)).getText().toString();
               
               adapterSGG.clear();
               adapterSGG.notifyDataSetChanged();
               tv_sido.setText(to_go_v);
               tv_sgg.setText("시군구");
               tv_umd.setText("읍면동");
               MyCtx.utils.Set_Pref("SIDO", to_go_v); 
               MyCtx.utils.Set_Pref("SGG", "시군구");
               MyCtx.utils.Set_Pref("UMD", "읍면동");
      			// Every sido row built from the hard-coded JSON carries LAT and LNG, so these
      			// coordinates are stored on every sido tap.
      			MyCtx.utils.Set_Pref("LAT", ((Map<String, String>) parent.getItemAtPosition(position)).get("LAT").toString()); 
      			MyCtx.utils.Set_Pref("LNG", ((Map<String, String>) parent.getItemAtPosition(position)).get("LNG").toString());                        
              SGG_ARRAY.clear();
              UMD_ARRAY.clear();

  			if (to_go_v.equals("전국")){ 
                on_umd_click_inner( parent,  position);
			}		
 			else{ 
 				voRow.voHM.put("SIDO", to_go_v); 
 				Grid_Work("on_sgg");
				on_sgg(null);
				MyCtx.utils.Set_Pref("Address_Bar_Touched","Y");
			}				    

	    }
	    });
	  
	// A new sgg resets umd and clears its list. Coordinates are stored only when the row's LAT is
	// non-empty: the "전체" row added by after_work has LAT "", so picking it keeps the sido's
	// coordinates. "전체" reports at once; any other sgg loads and shows the umd grid.
	gv_sgg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
               String to_go = ((TextView)v.findViewById(R.id.local_text)).getText().toString();
               adapterUMD.clear();
               adapterUMD.notifyDataSetChanged();
               
             tv_sgg.setText(to_go);
             		// 읍면동 텍스트 값을 읍면동으로 변경 해야해.
               tv_umd.setText("읍면동");

             MyCtx.utils.Set_Pref("SGG", to_go);
             MyCtx.utils.Set_Pref("UMD", "읍면동");
             if( ((Map<String, String>) parent.getItemAtPosition(position)).get("LAT").toString().compareTo("") != 0 )
             {
            		MyCtx.utils.Set_Pref("LAT", ((Map<String, String>) parent.getItemAtPosition(position)).get("LAT").toString());
           		MyCtx.utils.Set_Pref("LNG", ((Map<String, String>) parent.getItemAtPosition(position)).get("LNG").toString());                        
           		
             }
             UMD_ARRAY.clear();
			voRow.voHM.put("SGG", to_go); 
			if (to_go.equals("전체")) 
                on_umd_click_inner( parent,  position);
			 else { 
  				Grid_Work("on_umd");
                on_umd(null);
                MyCtx.utils.Set_Pref("Address_Bar_Touched","Y");
			}				    
	    }
	  
	    });
	// The umd level is the last region level, so the choice is stored in the label, the preference
	// and voRow, then handed to on_umd_click_inner.
	gv_umd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    @Override
	    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
             String to_go = ((TextView)v.findViewById(R.id.local_text)).getText().toString();
      		tv_umd.setText(to_go);
    		MyCtx.utils.Set_Pref("UMD", to_go);
			voRow.voHM.put("UMD", to_go);
             on_umd_click_inner( parent,  position);
             MyCtx.utils.Set_Pref("Address_Bar_Touched","Y");
				    
	    }
	  
	    });

	// In price mode ("실거래가") or "only_4_address" the pick is stored as "rltycate_sise", the
	// complex list is reloaded and shown, and the five price-type buttons are set so only the one
	// matching the label is on. Other modes store it as "rltycate". on_umd_click_inner runs first
	// and, in price mode, shows the category grid again; the later on_dangi call is what leaves
	// the complex grid visible.
	gv_rltycate.setOnItemClickListener(new AdapterView.OnItemClickListener() { 
        @Override
	public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
             String to_go = ((TextView)v.findViewById(R.id.local_text)).getText().toString();
             if(MyCtx.utils.UTitle().equals("실거래가") || f_w_class.equals("only_4_address") ) {
                 tv_rltycate_sise.setText(to_go); 
                 MyCtx.utils.Set_Pref("rltycate_sise",to_go);
			}else {
                 tv_rltycate.setText(to_go);
                 MyCtx.utils.Set_Pref("rltycate",to_go);
   			}

              on_umd_click_inner( parent,  position);
              Intent i = getActivity().getIntent();
              
             if(MyCtx.utils.UTitle().equals("실거래가") || f_w_class.equals("only_4_address")){ 
	              	adapterDangi.clear();
	  				Grid_Work("on_dangi");
	                on_dangi(null);
	                adapterDangi.notifyDataSetChanged();
	                // The compared labels are exactly the five entries of the price-mode category
	                // list in Grid_Work, so each tap lands in one branch.
	                if (to_go.equals("전체")) {	                	
		    			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all, true);
		    			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, false);
		    			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, false);
		    			OnOff_common_by_id("SET_SISE_OTEL", R.id.btn_sise_otel, false);
		    			OnOff_common_by_id("SET_SISE_BRGT", R.id.btn_sise_brgt, false);

						
					}else if (to_go.equals("아파트")){
		    			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all, false);
		    			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, true);
		    			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, false);
		    			OnOff_common_by_id("SET_SISE_OTEL", R.id.btn_sise_otel, false);
		    			OnOff_common_by_id("SET_SISE_BRGT", R.id.btn_sise_brgt, false);
					}else if(to_go.equals("다세대/빌라")){
		    			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all, false);
		    			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, false);
		    			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, true);
		    			OnOff_common_by_id("SET_SISE_OTEL", R.id.btn_sise_otel, false);
		    			OnOff_common_by_id("SET_SISE_BRGT", R.id.btn_sise_brgt, false);
					}else if(to_go.equals("오피스텔")){
		    			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all, false);
		    			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, false);
		    			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, false);
		    			OnOff_common_by_id("SET_SISE_OTEL", R.id.btn_sise_otel, true);
		    			OnOff_common_by_id("SET_SISE_BRGT", R.id.btn_sise_brgt, false);
					}else if(to_go.equals("분양/입주권")){
		    			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all, false);
		    			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, false);
		    			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, false);
		    			OnOff_common_by_id("SET_SISE_OTEL", R.id.btn_sise_otel, false);
		    			OnOff_common_by_id("SET_SISE_BRGT", R.id.btn_sise_brgt, true);
					}

   			 }
	    }
        }); 
	
    // The placeholder row added by after_work for an empty complex list only shows a toast. A real
    // row stores the name and building category taken from the dInfo tag set in
    // ImageAdapter.getView, goes through on_umd_click_inner, then sends the activity's intent
    // again with the complex name, code and coordinates, so the host can receive that intent more
    // than once for one tap.
    gv_dangi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
         String to_go = ((TextView)v.findViewById(R.id.local_text)).getText().toString();
         // The placeholder map holds only DANGI_NAME, so it has to stop here; on_umd_click_inner
         // reads LAT from the row and would call toString on a missing value.
         if( to_go.equals("단지가 없습니다") ) {
			Toast.makeText(v.getContext(), "단지가 없습니다", 3000).show();
		}else {
            tv_dangi.setText(to_go);
           	MyCtx.utils.Set_Pref("dangi", to_go );


           	dInfo  DInfo = (dInfo)v.getTag();
           	MyCtx.utils.Set_Pref("dangi_bldg_cate", DInfo.d_bldg_cate); 
           	
            on_umd_click_inner( parent,  position);
            MyCtx.utils.Set_Pref("Address_Bar_Touched","Y");
            final Intent i = getActivity().getIntent(); 
           	i.putExtra("d_bldg_cate", DInfo.d_bldg_cate);
           	i.putExtra("DANGI_NAME", DInfo.DANGI_NAME);
           	i.putExtra("dg_cd", DInfo.dg_cd); 
            i.putExtra("lat", DInfo.lat);
            i.putExtra("lng", DInfo.lng);
   			call_parent_OAR(Activity.RESULT_OK, i);
			
		}				    
    }   
    });
    
    
}
	
	/**
	 * Writes the current region labels into the activity's own launch intent, which is changed in
	 * place and shared by every caller. In "only_4_address" mode the host is asked for its page
	 * number and, unless it answers with "current_page_number" 5, the intent is reported and the
	 * method ends; a missing extra reads as 3. The row at position must be a map with a LAT key.
	 */
	public void on_umd_click_inner(AdapterView<?> parent, int position) {
        final Intent i = getActivity().getIntent(); 
         i.putExtra("sido", tv_sido.getText());
         i.putExtra("sgg", tv_sgg.getText());
         i.putExtra("umd", tv_umd.getText());
         
         if (f_w_class.equals("only_4_address")){
	         i.putExtra("f_c", "get_current_page_number");
	        final Intent ri = dataPasser.onDataPass(i);
	        if(ri == null || ri.getIntExtra("current_page_number", 3) != 5) {
	        	call_parent_OAR( Activity.RESULT_OK, i);
	        	return;
	        }
         }
         
  		String lat_s =  ((Map<String, String>) parent.getItemAtPosition(position)).get("LAT").toString();
		if(  lat_s.compareTo("") != 0 )
         {
        		MyCtx.utils.Set_Pref("LAT", lat_s);
       		MyCtx.utils.Set_Pref("LNG", ((Map<String, String>) parent.getItemAtPosition(position)).get("LNG").toString());                        
         }
		// Mode choice: the category grid is reloaded and shown for auction, price mode, a return
		// from another activity or "only_4_address"; trade titles open the condition panel; other
		// titles report straight to the host unless hide_ab is set.
		if (MyCtx.utils.UTitle().equals("실거래가000")){
				adapterDangi.clear();
 				Grid_Work("on_dangi");
               on_dangi(null);
               adapterDangi.notifyDataSetChanged();
           
              
		}else if (MyCtx.utils.UTitle().equals("경매")  || 
                MyCtx.utils.UTitle().equals("실거래가")   || MyCtx.utils.Get_Pref("from_onActivityResult").equals("Y")	 
                || f_w_class.equals("only_4_address")
                ){
				adapterRltyCate.clear();
				Grid_Work("on_rltycate");
               on_rltycate(null);
               adapterRltyCate.notifyDataSetChanged();
        	
		} 
		else{
 			if (hide_ab == true)
			        return;
			if ( MyCtx.utils.UTitle().equals("매매") || 
	                 MyCtx.utils.UTitle().equals("전·월세")  || 
	                MyCtx.utils.UTitle().equals("매·전·월") 	||                  
	                 MyCtx.utils.UTitle().equals("매·경·예·공") )
				on_srch_condition(null);
		 	else
		        call_parent_OAR( Activity.RESULT_OK, i);

		}

	}
	
	/**
	 * Sets up the address autocomplete, inside the car header in car mode or in the main layout
	 * otherwise. If the car header was never inflated (download flag not "Y"), the lookup throws
	 * NullPointerException, which is caught and printed, and no autocomplete is wired.
	 */
	public void Autocomplete(){
	    try {
	    	MyCtx.utils.Set_Pref("AC_From_Class","Srch_Condition_F");
	    	if ( j_cate.equals("m_w_car") )
				myAutoComplete = (CustomAutoCompleteView) car_header_vw.findViewById(R.id.my_ac_car);
	    	else
	    		myAutoComplete = (CustomAutoCompleteView) view_main.findViewById(R.id.myautocomplete);
	    	
			//on item selected click listener
			myAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			    @Override
			    public void onItemClick(AdapterView<?> parent, View rowView, int pos,  long id) {
			    		// Reads the selected row by child position: child 0 holds the shown text
			    		// at index 1, child 1 holds eight hidden TextViews in the order category,
			    		// p01, p02, p03, latitude, longitude, idx01, idx02. The row layout must
			    		// keep this structure, or the casts and indexes no longer match.
			    		RelativeLayout rl = (RelativeLayout)rowView;
 			    		LinearLayout ll_01  = (LinearLayout) rl.getChildAt(0);
			    		TextView tv = (TextView)ll_01.getChildAt(1);
			    		myAutoComplete.setText( tv.getText().toString());//실제 반영되는 부분이네.
			    		
 			    			LinearLayout ll_02  = (LinearLayout) rl.getChildAt(1);
							final String ac_d_cate = ((TextView)ll_02.getChildAt(0)).getText().toString();
							final String ac_p01 = ((TextView)ll_02.getChildAt(1)).getText().toString();
							final String ac_p02 = ((TextView)ll_02.getChildAt(2)).getText().toString();
							final String ac_p03 = ((TextView)ll_02.getChildAt(3)).getText().toString();
	
							final String ac_latitude = ((TextView)ll_02.getChildAt(4)).getText().toString();
							final String ac_longitude = ((TextView)ll_02.getChildAt(5)).getText().toString();
							final String ac_idx01 = ((TextView)ll_02.getChildAt(6)).getText().toString();
							final String ac_idx02 = ((TextView)ll_02.getChildAt(7)).getText().toString();
	 						
							// The eight values are stored under "ac_" keys; on_btn_ac_this_place
							// later requires "ac_p01" to be non-empty before it reports a place.
							MyCtx.utils.Set_Pref("ac_d_cate",ac_d_cate);
							MyCtx.utils.Set_Pref("ac_p01",ac_p01);
							MyCtx.utils.Set_Pref("ac_p02",ac_p02);
							MyCtx.utils.Set_Pref("ac_p03",ac_p03);
							
							MyCtx.utils.Set_Pref("ac_latitude",ac_latitude);
							MyCtx.utils.Set_Pref("ac_longitude",ac_longitude);
							MyCtx.utils.Set_Pref("ac_idx01",ac_idx01);
							MyCtx.utils.Set_Pref("ac_idx02",ac_idx02);
			    			// 여기서 키보드 숨기자 .
			    			View view = getActivity().getCurrentFocus();
			    			if (view != null) {
			    			    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			    			    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			    			}
		 			}
			});

			//add the listener so it will tries to suggest while the user types
			if (acTextWatcher != null) myAutoComplete.removeTextChangedListener(acTextWatcher);
			acTextWatcher = new CustomAutoCompleteTextChangedListener(getActivity());
			myAutoComplete.addTextChangedListener(acTextWatcher);

			// The adapter starts with an empty item array; suggestions appear only once something
			// replaces or fills it.
			MyObject []  ObjectItemData = new MyObject[0];
			myAdapter = new AutocompleteCustomArrayAdapter(getActivity(), R.layout.ac_list_view_row_item, ObjectItemData );
			myAutoComplete.setAdapter(myAdapter);
			
		}catch(NullPointerException  e) { 
			e.printStackTrace();
        }
		catch(Exception e) { 
			e.printStackTrace();
        }
		
	}

    /**
     * Shows the loading indicator, then fills one grid. "m_w_car", "on_rltycate" and "on_sido" use
     * hard-coded JSON passed to after_work on the same thread; every other value ("on_sgg",
     * "on_umd", "on_dangi", "on_car_name") goes to Start_thread with the fragment's voRow. The
     * parameter shadows the j_cate field.
     */
    public void Grid_Work(String j_cate){    	 
    	
    	ll_viewGif.setVisibility(View.VISIBLE);
    	ll_viewGif.bringToFront();

 		if( j_cate.equals("m_w_car")) {

			// Thirteen car categories with "전체" first; LAT and LNG are empty because car rows are
			// not located on a map.
			String  result = "" +
 				" [" +  
				"  {\"CITY_STATE\":\"전체\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				", {\"CITY_STATE\":\"SUV\"         , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				", {\"CITY_STATE\":\"대형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				", {\"CITY_STATE\":\"중형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				", {\"CITY_STATE\":\"준중형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				", {\"CITY_STATE\":\"소형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				", {\"CITY_STATE\":\"승합차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +

				", {\"CITY_STATE\":\"스포츠카\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				", {\"CITY_STATE\":\"화물차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				", {\"CITY_STATE\":\"중장비\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				", {\"CITY_STATE\":\"덤프트럭\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				", {\"CITY_STATE\":\"차량기타\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				", {\"CITY_STATE\":\"선박\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
				"]";
 				after_work(j_cate, result);
			
		}else  if( j_cate.equals("on_rltycate")) {

			String  result =""; 
			
			// Price mode and "only_4_address" get the five-entry list whose labels the category
			// click handler compares against. Other modes get the long list, in which a "자동차" row
			// with CITY_COUNTY "2" precedes the vehicle types; ImageAdapter draws rows with
			// CITY_COUNTY "2" with white text on grey.
			if( MyCtx.utils.UTitle().equals("실거래가") || f_w_class.equals("only_4_address") )
				result +=" [" + 
	        			  "  {\"CITY_STATE\":\"전체\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\", \"bldg_cate\":\"\"}" +
	        			", {\"CITY_STATE\":\"아파트\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\", \"bldg_cate\":\"\"}" +
	        			", {\"CITY_STATE\":\"다세대/빌라\" , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\", \"bldg_cate\":\"\"}" +
	        			", {\"CITY_STATE\":\"오피스텔\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\", \"bldg_cate\":\"\"}" +
	        			", {\"CITY_STATE\":\"분양/입주권\" , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\", \"bldg_cate\":\"\"}" +
						" ]";
			else
				result +=" [" + 
	        			  "  {\"CITY_STATE\":\"전체\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"아파트\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"주택\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +	        			
	        			", {\"CITY_STATE\":\"연립\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"다세대\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"다가구\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +	        			
	        			", {\"CITY_STATE\":\"근린주택\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"오피스텔\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"농가주택\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"근린생활시설\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"근린상가\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"상가\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"점포\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"공장\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +  
	        			", {\"CITY_STATE\":\"아파트형공장\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"숙박시설\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"주유소\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"사무실\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"의료시설\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"아파트상가\"  , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +  
	        			", {\"CITY_STATE\":\"창고\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"목욕탕\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"대지\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +	        			
	        			", {\"CITY_STATE\":\"임야\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" + 	 
	        			", {\"CITY_STATE\":\"전\"          , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" + 
	        			", {\"CITY_STATE\":\"답\"          , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" + 
	        			", {\"CITY_STATE\":\"과수원\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +   
	        			", {\"CITY_STATE\":\"잡종지\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +  
	        			", {\"CITY_STATE\":\"공장용지\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" + 	        			
	        			", {\"CITY_STATE\":\"도로\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"구거\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" + 
	        			", {\"CITY_STATE\":\"유지\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +  
	        			", {\"CITY_STATE\":\"목장용지\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" + 
	        			", {\"CITY_STATE\":\"축사\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" + 	        			 
	        			", {\"CITY_STATE\":\"콘도\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +  
	        			", {\"CITY_STATE\":\"주차장\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"묘지\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" + 
	        			", {\"CITY_STATE\":\"어업권\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" + 
	        			", {\"CITY_STATE\":\"농사시설\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
	        			", {\"CITY_STATE\":\"종교시설\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +   	        			
	        			", {\"CITY_STATE\":\"기타\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +	        			 

					", {\"CITY_STATE\":\"자동차\"      , \"CITY_COUNTY\":\"2\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" + 
                      ", {\"CITY_STATE\":\"SUV\"         , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
                      ", {\"CITY_STATE\":\"대형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
                      ", {\"CITY_STATE\":\"중형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
                      ", {\"CITY_STATE\":\"준중형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
                      ", {\"CITY_STATE\":\"소형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
                      ", {\"CITY_STATE\":\"승합차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
                      ", {\"CITY_STATE\":\"스포츠카\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
                      ", {\"CITY_STATE\":\"화물차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
                      ", {\"CITY_STATE\":\"중장비\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
                      ", {\"CITY_STATE\":\"덤프트럭\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
                      ", {\"CITY_STATE\":\"차량기타\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
                      ", {\"CITY_STATE\":\"선박\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}" +
					"]";
 			 
 				after_work(j_cate, result);
			
		}
		else if( j_cate.equals("on_sido")) {

			// Price mode starts the list at "서울" without the nationwide "전국" row. The sixteen
			// further rows appended below each begin with ", ", so the string stays valid JSON
			// only because one of the two branches has already written a first entry.
			String  result = " [" ;
			
			if( MyCtx.utils.UTitle().equals("실거래가") ) 
  				result +=" " + 
  				 " {\"CITY_STATE\":\"서울\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"37.5651\"     , \"LNG\":\"126.98955\", \"bldg_cate\":\"\"}"  
 ;
			else
			  result +=" " + 
  				" {\"CITY_STATE\":\"전국\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.768871\"     , \"LNG\":\"127.931366\", \"bldg_cate\":\"\"}" +  
  				", {\"CITY_STATE\":\"서울\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"37.5651\"     , \"LNG\":\"126.98955\", \"bldg_cate\":\"\"}" +
  				""; 
			result +=" " + 
  				", {\"CITY_STATE\":\"경기\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"37.5983211\"   , \"LNG\":\"127.1173206\"   , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"인천\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"37.46455\"     , \"LNG\":\"126.67435\" , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"강원\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"37.8665202\"   , \"LNG\":\"128.2039048\"   , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"충북\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.5212735\"   , \"LNG\":\"126.7988864\"   , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"충남\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.5212735\"   , \"LNG\":\"126.7988864\"   , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"대전\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.3731\"      , \"LNG\":\"127.3888\"  , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"세종\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.5761443\"   , \"LNG\":\"127.2470759\"   , \"bldg_cate\":\"\"    }" +
 				", {\"CITY_STATE\":\"전북\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.7275835\"   , \"LNG\":\"126.9387574\"   , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"전남\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"34.7255375\"   , \"LNG\":\"126.8139992\"   , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"광주\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.1767\"      , \"LNG\":\"126.8438\"  , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"경북\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.3565811\"   , \"LNG\":\"128.6892794\"   , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"경남\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.2210614\"   , \"LNG\":\"128.3910462\"   , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"대구\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.87975\"     , \"LNG\":\"128.5667\"  , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"울산\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.56205\"     , \"LNG\":\"129.3515\"  , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"부산\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.16445\"     , \"LNG\":\"129.0718\"  , \"bldg_cate\":\"\"    }" +
				", {\"CITY_STATE\":\"제주\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"33.3354988\"   , \"LNG\":\"126.5690003\"   , \"bldg_cate\":\"\"    }" + 
				"]";  
				   
			after_work(j_cate, result);

		}
		else
		{
			// Remote or database work; Start_thread decides which, and only the ThreadTask path
			// copies voRow before using it.
			Start_thread( j_cate,  voRow );		
		}	
		
	}
	 
	
    /**
     * Turns a JSON array string into row maps for the adapter named by j_cate. Outside price mode
     * and "only_4_address", the sgg and umd lists first get a "전체" row with empty coordinates.
     * addItem skips maps equal to one already present, so a row repeated in the result appears
     * once.
     */
    public void after_work(String j_cate, String result){
    	try {  
        	if( j_cate.compareTo("m_w_car") != 0 ){
       		   tv_sido_s = tv_sido.getText().toString();
       		   tv_sgg_s = tv_sgg.getText().toString(); 
       		   tv_umd_s = tv_umd.getText().toString(); 
        		
       		   if(MyCtx.utils.UTitle().equals("실거래가") || f_w_class.equals("only_4_address") )
   			   	{
        		}else {
                    if( j_cate.equals("on_sgg")){
                    	Map<String, String> curGroupMap2 = new HashMap<String, String>();
                    	curGroupMap2.put("CITY_COUNTY", "전체");
                    	curGroupMap2.put("LAT", "");
                    	curGroupMap2.put("LNG", "");
                    	adapterSGG.addItem(curGroupMap2);
                    	
                    }else  if( j_cate.equals("on_umd")){
                    	Map<String, String> curGroupMap2 = new HashMap<String, String>();
                    	curGroupMap2.put("VILLAGE", "전체");
                    	curGroupMap2.put("LAT", "");
                    	curGroupMap2.put("LNG", "");
                    	adapterUMD.addItem(curGroupMap2);
                    	
                    }   
        		}
        	}
            // A result containing the substring " null" is treated as having no rows: nothing is
            // parsed, but the matching adapter is still notified and the indicator hidden. A null
            // result throws on contains and is logged by the generic catch.
            if( ! result.contains(" null") ){
            	JSONArray jArray = new JSONArray(result);
                for (int i = 0; i < jArray.length(); i++) {                                	
                    JSONObject json_data = jArray.getJSONObject(i);
                    Map<String, String> curGroupMap = new HashMap<String, String>();
                	// getString throws JSONException when a key is missing; the catch logs it,
                	// rows added before the failing object stay in the list, and
                	// notifyDataSetChanged for this call is skipped.
                	curGroupMap.put("CITY_STATE", json_data.getString("CITY_STATE"));
                	curGroupMap.put("CITY_COUNTY", json_data.getString("CITY_COUNTY"));
                	curGroupMap.put("VILLAGE", json_data.getString("VILLAGE"));
                	curGroupMap.put("LAT", json_data.getString("LAT"));
                	curGroupMap.put("LNG", json_data.getString("LNG"));
                	
                    // Complex rows must also carry DANGI_NAME, bldg_cate and dg_cd; ImageAdapter
                    // copies them into the dInfo tag that the complex click handler reads.
                    if( j_cate.equals("on_dangi")){
                   	curGroupMap.put("DANGI_NAME", json_data.getString("DANGI_NAME"));
                   	curGroupMap.put("bldg_cate", json_data.getString("bldg_cate"));
                   	curGroupMap.put("dg_cd", json_data.getString("dg_cd"));
                   }                
                	
                	if( j_cate.equals("on_sido")){
                    	adapterSIDO.addItem(curGroupMap);
                    }else  if( j_cate.equals("on_sgg")){
                    	adapterSGG.addItem(curGroupMap);
                    }else  if( j_cate.equals("on_umd")){
                    	adapterUMD.addItem(curGroupMap);
                    }else  if( j_cate.equals("on_rltycate")){
                    	adapterRltyCate.addItem(curGroupMap);
                    }else  if( j_cate.equals("on_dangi")){
                    	adapterDangi.addItem(curGroupMap); 

                    }else  if( j_cate.equals("m_w_car")){
                    	adapterCarCate.addItem(curGroupMap);
                     }			
			}
        } 
      	if( j_cate.equals("on_sido")){
        	adapterSIDO.notifyDataSetChanged();
        }else  if( j_cate.equals("on_sgg")){
         	adapterSGG.notifyDataSetChanged();
        }else  if( j_cate.equals("on_umd")){
        	adapterUMD.notifyDataSetChanged();
        }else  if( j_cate.equals("on_rltycate")){
        	adapterRltyCate.notifyDataSetChanged();
        }else  if( j_cate.equals("on_dangi")){
        	// An empty complex list gets a single "단지가 없습니다" placeholder row, which the complex
        	// click handler recognises by its text.
        	if( adapterDangi.getCount() < 1 )
        	{ 
           	 Map<String, String> curGroupMap = new HashMap<String, String>();
             curGroupMap.put("DANGI_NAME", "단지가 없습니다");
             adapterDangi.addItem(curGroupMap);
        	} 
        	adapterDangi.notifyDataSetChanged();
        	
        }else  if( j_cate.equals("m_w_car")){
        	adapterCarCate.notifyDataSetChanged(); 
         }		        
        }catch (JSONException e) {
 	        Log.e(TAG, "after_workError parsing data  --" + e.toString());
        }catch(Exception e) { 
           Log.e(TAG, "after_work-------------- " +  e.toString());
   }   	 
    	// Outside the try, so the indicator is hidden whether parsing succeeds or fails.
    	ll_viewGif.setVisibility(View.INVISIBLE);
 	
	} 
    
    /**
     * ThreadTask gets a copy of the fragment's voRow and adds its keys to that copy.
     */
    public void Start_thread( String j_cate, VOComm voRow ){
 
    	// The server path is taken when the database has not been downloaded ("" or "N"), and also
    	// for complex queries in price mode or "only_4_address" even after download. Otherwise the
    	// local database is read synchronously on the calling thread: car names through
    	// after_work_db_car, everything else through after_work_db.
    	if( MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("") || MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("N") ||
 			( (MyCtx.utils.UTitle().equals("실거래가") || f_w_class.equals("only_4_address") )  && j_cate.equals("on_dangi")    ) ) {
			VOComm voRowCopy = new VOComm();
			voRowCopy.voHM.putAll(voRow.voHM);
			ThreadTask task = new ThreadTask( j_cate,voRowCopy );
	    	// Must be set before execute, because doInBackground builds its RemotePostSearch from
	    	// this context.
	    	task.applicationContext = getActivity().getApplicationContext();
		
			task.execute();

    	} else  {

 
    		if( j_cate.equals("on_car_name")) 
				after_work_db_car(j_cate,voRow);
 			else 
				after_work_db(j_cate,voRow);
 		}
			
    	
    }

    /**
     * Reads the car table for the CarCate and CarName in voRow and shows each result's p01 as a
     * name. A null array fails the length check inside the try; the error is logged with the
     * caller's name and the indicator is still hidden.
     */
    public void after_work_db_car(String j_cate, VOComm voRow) {
    	 
		MyObject []  myObjs = databaseH.read_db_table("car", j_cate, voRow.voHM.get("CarCate"), voRow.voHM.get("CarName") );
		
		try {  
 		    for( int i = 0; i < myObjs.length; i++ ){
                Map<String, String> curGroupMap = new HashMap<String, String>();

    		    curGroupMap.put("CITY_STATE", myObjs[i].p01);
 
    		    if( j_cate.equals("on_car_name")){
                	adapterCarName.addItem(curGroupMap);
                } 
			}
    		   
               if( j_cate.equals("on_car_name")){
           		adapterCarName.notifyDataSetChanged();
               }
    	  }catch(Exception e) { 
			  Log.e(TAG, getMethodName(2) +"-------------- " +  e.toString());
 		} 		
		ll_viewGif.setVisibility(View.INVISIBLE);		
 }


    /**
     * Local-database counterpart of after_work for region lists. It changes the voRow it is given:
     * an SGG of "세종시" is replaced by "" before the query. A missing SGG key throws
     * NullPointerException on equals, which is logged, and no rows are added.
     */
    public void after_work_db(String j_cate, VOComm voRow) {
 		
    	try {   
    		if( voRow.voHM.get("SGG").equals("세종시") )
    			voRow.voHM.put("SGG", "");
            		
    			// 지역 정보에 관한 쿼리.
   		MyObject []  myObjs = databaseH.read_db_table("address", j_cate, voRow.voHM.get("SIDO"), voRow.voHM.get("SGG")  );
   		
     	   tv_sido_s = tv_sido.getText().toString();
     	   tv_sgg_s = tv_sgg.getText().toString(); 
     	   tv_umd_s = tv_umd.getText().toString(); 
     	   
  		   // Unlike after_work, only price mode skips the "전체" rows here; "only_4_address" still
  		   // gets them.
  		   if(MyCtx.utils.UTitle().equals("실거래가") ) {
    		}else {    			  
    			 
  		    if( j_cate.equals("on_sgg")){
  				
            	Map<String, String> curGroupMap2 = new HashMap<String, String>();
            	curGroupMap2.put("CITY_COUNTY", "전체");
            	curGroupMap2.put("LAT", "");
            	curGroupMap2.put("LNG", "");
            	adapterSGG.addItem(curGroupMap2);

  		      // When the sido label is "세종", a synthetic "세종시" row with fixed coordinates follows
  		      // "전체". Tapping it puts "세종시" into voRow's SGG, and the next umd query through this
  		      // method then runs with SGG "" because of the replacement above.
  		      if( tv_sido_s.equals("세종") ){
              	curGroupMap2 = new HashMap<String, String>();
              	curGroupMap2.put("CITY_COUNTY", "세종시");
              	curGroupMap2.put("LAT", "36.5763381");
              	curGroupMap2.put("LNG", "127.1069925");
              	adapterSGG.addItem(curGroupMap2);
  		      }
              	
            }else  if( j_cate.equals("on_umd")){
              	Map<String, String> curGroupMap2 = new HashMap<String, String>();
              	curGroupMap2.put("VILLAGE", "전체");
              	curGroupMap2.put("LAT", "");
              	curGroupMap2.put("LNG", "");
              	adapterUMD.addItem(curGroupMap2);
              	
              } 
    		}
            // A null array leaves only the "전체" rows added above; the adapter is still notified.
            if( myObjs != null ){
    		    for( int i = 0; i < myObjs.length; i++ ){
                    Map<String, String> curGroupMap = new HashMap<String, String>();

        		    curGroupMap.put("CITY_STATE", myObjs[i].p01);
        		    curGroupMap.put("CITY_COUNTY", myObjs[i].p02);
        		    curGroupMap.put("VILLAGE", myObjs[i].p03);
        		    
                	curGroupMap.put("LAT", myObjs[i].latitude);				    
                    curGroupMap.put("LNG", myObjs[i].longitude);
					
                    if( j_cate.equals("on_sido")){
                    	adapterSIDO.addItem(curGroupMap);
                    }else  if( j_cate.equals("on_sgg")){
                    	adapterSGG.addItem(curGroupMap);
                    }else  if( j_cate.equals("on_umd")){
                    	adapterUMD.addItem(curGroupMap);
                    }else  if( j_cate.equals("on_rltycate")){
                    	adapterRltyCate.addItem(curGroupMap);
                    }else  if( j_cate.equals("m_w_car")){
                    	adapterCarCate.addItem(curGroupMap);
                     }			    
                } 
        	} 
            if( j_cate.equals("on_sido")){
            	adapterSIDO.notifyDataSetChanged();
            }else  if( j_cate.equals("on_sgg")){
             	adapterSGG.notifyDataSetChanged();
            }else  if( j_cate.equals("on_umd")){
            	adapterUMD.notifyDataSetChanged();
            }else  if( j_cate.equals("on_rltycate")){
            	adapterRltyCate.notifyDataSetChanged();
            }else  if( j_cate.equals("m_w_car")){
            	adapterCarCate.notifyDataSetChanged();
             }		
          }catch(Exception e) { 
			  Log.e(TAG, getMethodName(2) +"-------------- " +  e.toString());
 		} 		
		ll_viewGif.setVisibility(View.INVISIBLE);		
    }
      
       
	 
	/**
	 * Shows a dialog with a grid of the twenty-seven categories. A tap writes the label to the
	 * category button and its preference, switches the category button on and all four room-count
	 * buttons off, then dismisses the dialog; the close icon only dismisses.
	 */
	private void Dialog_bldg_cate_etc() {

        Context mContext = getActivity();
		LayoutInflater inflater =  (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout1 = inflater.inflate(R.layout.dialog_bldg_cate,
				         (ViewGroup)view_main.findViewById(R.id.layout_root));
		
		GridView gv_bldg_cate = (GridView)layout1.findViewById( R.id.gridview);
		gv_bldg_cate.setAdapter(new ImageRCAdapter( getActivity() ));

		gv_bldg_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	    @Override
        	    public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
            
			         // position indexes categoryContent directly; it stays in range because
			         // ImageRCAdapter reports exactly as many items as that array holds.
			         btn_selected_rlty_cate.setText( categoryContent[position] );
	                MyCtx.utils.Set_Pref("btn_selected_rlty_cate",  categoryContent[position] );
					OnOff_common_by_id("SET_CATE_ETC", R.id.btn_selected_rlty_cate, true);
	             	OnOff_common_by_id("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all, false);
	    			OnOff_common_by_id("SET_ONE_ROOM", R.id.oneRoom, false);
	    			OnOff_common_by_id("SET_TWO_ROOM", R.id.twoRoom, false);
	    			OnOff_common_by_id("SET_THREE_ROOM", R.id.threeRoom, false);
			         dialog.dismiss();

			   	}
			});
		 
		ImageView close = (ImageView)layout1.findViewById( R.id.close);
    	close.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v){
				dialog.dismiss();
 		    }
		    });
	    	
	    	   	
		AlertDialog.Builder builder = new AlertDialog.Builder( mContext );
		builder.setView(layout1); 
		dialog =  builder.create();
		dialog.show();
		       
	}  	
	
 	 
	/**
	 * onStart_init runs on every start, so returning to this fragment rebuilds adapters, resets
	 * location prefs and reloads all lists.
	 */
	@Override
	public void onStart() {
		super.onStart();
	 	onStart_init();
	
	}
 
 
	@Override
	public void onResume() {
		super.onResume();
		 
	}

	@Override
	public void onPause() {
		super.onPause();
  	}
	
    /**
     * Reads the current thread's stack trace and returns the method name at index depth + 1; which
     * method that is depends on how many frames the runtime places above the caller. A stack
     * shorter than depth + 2 throws ArrayIndexOutOfBoundsException.
     */
    public static String getMethodName(int depth)
    {
      StackTraceElement[] ste = Thread.currentThread().getStackTrace();
      return ste[depth+1].getMethodName();
    }

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	/**
	 * Grid adapter over a list of string maps; jcate picks which key a row shows: CITY_STATE for
	 * sido, categories and cars, CITY_COUNTY for sgg, VILLAGE for umd, DANGI_NAME for complexes.
	 */
	public class ImageAdapter extends BaseAdapter {
		 
		public ArrayList<String>mThumbIds = new ArrayList<String>();
		private ArrayList<Map<String, String>> pic_info_array;
		private String jcate;

		/**
		 * The list passed in is kept by reference, not copied, so the fragment's *_ARRAY field and
		 * this adapter always see the same rows.
		 */
		public ImageAdapter(Context context, ArrayList<Map<String, String>> pic_info_array, String j_ct ) {
		    mThumbIds.clear();
		    this.pic_info_array = pic_info_array;
		     
		    this.jcate = j_ct;
        	}
		    
	    public void clear() {
	               pic_info_array.clear();
	    }
		    
		public int getCount() {
			return pic_info_array.size();
		}

		public Map<String, String> getItem(int position) {
				return pic_info_array.get(position);
		}
	
		/**
		 * Uses List.contains, which compares maps by content, so a map with the same keys and
		 * values as an existing row is not added again.
		 */
		public void addItem(Map<String, String> vehicle_g) {
	    	    if (pic_info_array.contains(vehicle_g) == false)
	    	         pic_info_array.add(vehicle_g); 
	     	    pic_info_array.indexOf(vehicle_g);   
	    }
	 			
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A new row view is inflated for every call; convertView is not reused. The local_text
		 * TextView is what the grid click handlers read to learn the tapped label.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
 			final Map<String, String> group = getItem(position);

			  LayoutInflater li = getActivity().getLayoutInflater();
 		      View view = li.inflate(R.layout.v3_address_item, null);
		      TextView tv = (TextView)view.findViewById(R.id.local_text);
 		       
		      if (jcate.equals("sido")) {
		              tv.setText(group.get("CITY_STATE"));
		              group.get("CITY_STATE").equals(tv_sido_s);

		      }else if (jcate.equals("sgg")) 
		              tv.setText(group.get("CITY_COUNTY"));
		      else   if (jcate.equals("umd"))
		              tv.setText(group.get("VILLAGE"));
		      else   if (jcate.equals("rltycate")) { 		    	  
		              tv.setText(group.get("CITY_STATE"));
  		              // Rows from the hard-coded category JSON always carry CITY_COUNTY, so equals
  		              // is called on a real string here.
  		              if( group.get("CITY_COUNTY").equals("2")) {
		            	  String rlty_cate="#ffffff"; // 디폴트 글자 색상
			              tv.setTextColor(Color.parseColor(rlty_cate));
		            	  rlty_cate = "#999999";
			              tv.setBackgroundColor(Color.parseColor(rlty_cate));
		 		          
		              }
		      }else   if (jcate.equals("dangi")) {
	              tv.setText(group.get("DANGI_NAME"));
                 // The complex details ride on the row view as its tag so the click handler can
                 // read code, category and coordinates without looking up the adapter list.
                 dInfo  DInfo = new dInfo();
                 DInfo.d_bldg_cate = group.get("bldg_cate");
                 DInfo.DANGI_NAME = group.get("DANGI_NAME");
                 DInfo.dg_cd = group.get("dg_cd");                 
                 DInfo.lat = group.get("LAT");
                 DInfo.lng = group.get("LNG"); 
				  view.setTag( DInfo );
                 	      }
		      else   if (jcate.equals("car_cate")) {
	              tv.setText(group.get("CITY_STATE"));
  		          }
		      else   if (jcate.equals("car_name")) {
	              tv.setText(group.get("CITY_STATE"));
  		          }
 		      
			return view;
		}
	}

	/**
	 * Resets the visible conditions: region labels back to placeholders, trade type to "all",
	 * category and room-count buttons off, and all eight spinners to their first item. ac_latitude
	 * is kept when the caller is "on_btn_ac_this_place", because that search reports the
	 * autocomplete location.
	 */
	public void ini_srch_condition(String jc){
		tv_sido.setText("시도");
    	tv_sgg.setText("시군구");		
    	tv_umd.setText("읍면동");

    	if( !jc.equals("on_btn_ac_this_place")) {
        	MyCtx.utils.Set_Pref("ac_latitude","");			
    	}

		//전체 버튼 부킹.
    	OnOff_common_by_id("SET_FC_ALL", R.id.btn_fc_all, true);
    	OnOff_common_by_id("SET_FC_SALE", R.id.btn_fc_sale, false);
    	OnOff_common_by_id("SET_FC_JUNSE", R.id.btn_fc_junse, false);
    	OnOff_common_by_id("SET_FC_WOLSE", R.id.btn_fc_wolse, false);
    	OnOff_common_by_id("SET_FC_KYG", R.id.btn_fc_kyg, false);
    	OnOff_common_by_id("SET_FC_PRE", R.id.btn_fc_pre, false);
    	OnOff_common_by_id("SET_FC_GNG", R.id.btn_fc_gng, false);
    	OnOff_common_by_id("SET_FC_BUN", R.id.btn_fc_bun, false);

    	setRCfalse(); // 기타 버튼 클릭 한걸로 초기화.
    	btn_selected_rlty_cate.setText("기타");    	

		OnOff_common_by_id("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all, false);
		OnOff_common_by_id("SET_CATE_ETC", R.id.btn_selected_rlty_cate, false);
		OnOff_common_by_id("SET_ONE_ROOM", R.id.oneRoom, false);
		OnOff_common_by_id("SET_TWO_ROOM", R.id.twoRoom, false);
		OnOff_common_by_id("SET_THREE_ROOM", R.id.threeRoom, false);
		
		spinner_depost_amt_min.setSelection(0);
		spinner_depost_amt_max.setSelection(0);
		spinner_rent_amt_min.setSelection(0);
		spinner_rent_amt_max.setSelection(0);
		build_year_min.setSelection(0);
		build_year_max.setSelection(0);
		family_cnt_min.setSelection(0);
		family_cnt_max.setSelection(0);
		
 	}
    
	/**
	 * Shows msg in the custom toast layout, centred vertically, for the long duration.
	 */
	public void Toast_Custom(String msg){
		 final LayoutInflater inflater = getActivity().getLayoutInflater();
  		View layout1 = inflater.inflate(R.layout.custom_toast_cjs, 
  				(ViewGroup)view_main.findViewById(R.id.custom_toast_layout));
  		
 		TextView text = (TextView)layout1.findViewById(R.id.textToShow);
 		text.setText( msg );
 		  	 	
	    Toast toast = new Toast(   getActivity().getApplicationContext() );
	    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	    toast.setDuration(Toast.LENGTH_LONG);
	    toast.setView(layout1);
	    toast.show();
	}
	
	/**
	 * Adapter for the category dialog; the ViewHolder stored as the row's tag lets a recycled row
	 * skip its findViewById lookups.
	 */
	public class ImageRCAdapter extends BaseAdapter {

	    private Integer[] mThumbIds = {
	            R.drawable.car, R.drawable.car, R.drawable.car, R.drawable.car,
	            R.drawable.car, R.drawable.car, R.drawable.car, R.drawable.car,
	            R.drawable.car, R.drawable.car, R.drawable.car, R.drawable.car,
	            R.drawable.car, R.drawable.car, R.drawable.car, R.drawable.car,
	            R.drawable.car, R.drawable.car, R.drawable.car, R.drawable.car,	
	            R.drawable.car, R.drawable.car, R.drawable.car, R.drawable.car,	
	            R.drawable.car, R.drawable.car, R.drawable.car
	    	};

	    private LayoutInflater mInflater;

	    private Context mContext;

	    public ImageRCAdapter(Context c) {
	        mInflater = LayoutInflater.from(c);
	        mContext = c;
	    }

	    @Override
	    public int getCount() {
	        return mThumbIds.length;
	    }

	    @Override
	    public Object getItem(int position) {
	        return null;
	    }

	    @Override
	    public long getItemId(int position) {
	        return 0;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;

	        // Inflate the view since it does not exist
	        if (convertView == null) {
	        	convertView = mInflater.inflate(R.layout.dialog_bldg_cate_each, null);

	            // Create and save a ViewHolder
	            holder = new ViewHolder();
	            holder.title = (TextView) convertView.findViewById(R.id.categoryText);
	            holder.icon = (ImageView) convertView.findViewById(R.id.categoryimage);

	            convertView.setTag(holder);
	        } else {
	            // Get the ViewHolder back to get fast access to the TextView
	            // and the ImageView
	            holder = (ViewHolder) convertView.getTag();
	        }

	        // Bind the data efficiently with the holder
	        holder.icon.setAdjustViewBounds(true);

	        holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
	        holder.icon.setPadding(8, 8, 8, 8);
	        holder.title.setText( categoryContent[position] );
	        holder.icon.setImageResource(mThumbIds[position]);

	        return convertView;
	    }

	    class ViewHolder {
	        TextView title;
	        ImageView icon;
	    }

	}
	    
    /**
     * Every report to the host goes through here: "f_c" is overwritten with "get_address",
     * replacing any earlier value such as the "get_current_page_number" request made in
     * on_umd_click_inner.
     */
    public void call_parent_OAR( int result, Intent data){
    	data.putExtra("f_c","get_address");
    	final Intent ru  = dataPasser.onDataPass(data);
    }
    /**
     * Opens the condition panel and hides the loading indicator.
     */
    public void on_bar_etc(View v) {
		on_srch_condition(null);
		ll_viewGif.setVisibility(View.INVISIBLE);
		
    }
    
    /**
     * Saves the eight spinner selections as strings for onC_02 to restore through getIndex, then
     * reports the activity's intent to the host. A spinner with no selection stores the text
     * "null" from String.valueOf, which later falls back to item 0 unless an item reads "null".
     */
    public void on_btn_Srch_Go(String jc){

   		MyCtx.utils.Set_Pref("deposit_min", String.valueOf(spinner_depost_amt_min.getSelectedItem()) );
  		MyCtx.utils.Set_Pref("deposit_max", String.valueOf(spinner_depost_amt_max.getSelectedItem()) );
   		MyCtx.utils.Set_Pref("rent_min", String.valueOf(spinner_rent_amt_min.getSelectedItem()) );
  		MyCtx.utils.Set_Pref("rent_max", String.valueOf(spinner_rent_amt_max.getSelectedItem()) );
   		MyCtx.utils.Set_Pref("build_year_min", String.valueOf(build_year_min.getSelectedItem()) );
  		MyCtx.utils.Set_Pref("build_year_max", String.valueOf(build_year_max.getSelectedItem()) );
   		MyCtx.utils.Set_Pref("family_cnt_min", String.valueOf(family_cnt_min.getSelectedItem()) );
  		MyCtx.utils.Set_Pref("family_cnt_max", String.valueOf(family_cnt_max.getSelectedItem()) );
    	
        final Intent i = getActivity().getIntent();
    	call_parent_OAR( Activity.RESULT_OK, i);
           
   		
   		
    }
    /**
     * The view's tag must be non-null; onClick checks that before calling here.
     */
    public void onClick_goToPage(View v) {
 		String jc = v.getTag().toString();
		onClick_goToPage(jc);
    }
	/**
	 * Dispatches on the tag string: grid names open that grid, "btn_Srch_Go" and
	 * "on_search_right_now" both save and report, "on_rlty_cate_button" toggles the category
	 * panel, "btn_init" resets the conditions, and "btn_cancel" and "on_area_txt_click" do
	 * nothing. An unknown tag is ignored.
	 */
	public void onClick_goToPage(String jc) {



		if( jc.equals("on_sido")){
    		on_sido(null);
    	}else if( jc.equals("on_sgg")){
    		on_sgg(null);
        }else if( jc.equals("on_umd")){
        	on_umd(null);
        }else if( jc.equals("on_rltycate")){
        	on_rltycate(null);
        }else if( jc.equals("btn_Srch_Go")){
             on_btn_Srch_Go(jc);
			
  		}else if( jc.equals("on_search_right_now")){
          
    		on_btn_Srch_Go(jc);
             
    	}else if( jc.equals("on_rlty_cate_button")){
			// isShown is false when any ancestor is hidden, so with a hidden parent this branch
			// makes the panel VISIBLE.
			if(ll_rlty_cate_inc.isShown())
				ll_rlty_cate_inc.setVisibility(View.GONE);
			else
				ll_rlty_cate_inc.setVisibility(View.VISIBLE);
			
		}else   if( jc.equals("on_btn_ac_this_place")) {

			// A place search needs an autocomplete pick: an empty "ac_p01" shows a prompt;
			// otherwise the conditions are reset and a new intent with aty_cate
			// "on_btn_ac_this_place" is reported.
			if( MyCtx.utils.Get_Pref("ac_p01").equals(""))
				Toast_Custom("위치를 선택해 주세요");
			else {
				ini_srch_condition( jc );				
				final Intent data = new Intent();   
				data.putExtra("aty_cate","on_btn_ac_this_place");  		   	       
				call_parent_OAR( Activity.RESULT_OK, data);
			} 			
		}else   if( jc.equals("on_btn_ac_this_place_init")) {
        	MyCtx.utils.Set_Pref("ac_latitude","");	
        	MyCtx.utils.Set_Pref("ac_longitude","");	
        	myAutoComplete.setText("");
		}else   if( jc.equals("btn_init")) {
			ini_srch_condition( jc ) ;

		}else  if( jc.equals("btn_cancel") || jc.equals("on_area_txt_click") ) {
		} else   if( jc.equals("m_w_srch_sa_num") ) {
 			// The year spinner is looked up in the activity's hierarchy, not in view_main.
 			final Spinner spinner_sa_year  = (Spinner) getActivity().findViewById(R.id.spinner_sa_year); 
			 final String year = spinner_sa_year.getSelectedItem().toString();

 			final String sa_serial = editText_sa_serial.getText().toString();  
		  
	   		// The case serial must have at least two characters: "" and "7" each get their own
	   		// prompt, while "12" is sent with the selected year.
	   		if( sa_serial.equals("") ) 
		   		 Toast_Custom("사건번호를 입력해 주세요.");
		   	else if( sa_serial.length() < 2  )  
		  		 Toast_Custom("사건번호 두자 이상 입력해 주세요.");
	   		else {
				final Intent data = new Intent();   
				data.putExtra("aty_cate","m_w_srch_sa_num");  		   	       
				data.putExtra("year",year);  		   	   
				data.putExtra("sa_serial",sa_serial);  		   	 
				call_parent_OAR( Activity.RESULT_OK, data);
 				
			}  
		}	
	}
	   
    /**
     * Order matters because tags are matched by substring: "btn_fc_" is tested before the
     * room-count and category tags and before "btn_sise_", and anything left goes to
     * onClick_goToPage. A view without a tag shows a toast instead.
     */
    @Override
	public void onClick(View v) {
 
    	if ( v.getTag() == null ) {
        	Toast_Custom("tag xxx - 없음");
    	} else if( v.getTag().toString().contains("btn_fc_")) {
    		//word class button select on off

		 	OnFcOnOff(v);
			
	    }else if( v.getTag().toString().contains("rc_gen_") || 
 	    		  v.getTag().toString().contains("Room") 	||
	    		  v.getTag().toString().equals("btn_room_count_all")
	    		)	{

			OCRC_Gen_OnOff(v);
    	} else if( v.getTag().toString().contains("btn_sise_")) {

    		OnSiseOnOff( v);

	    } else {
        	onClick_goToPage(v);
    	} 
    	
	}
    
	/**
	 * One button's on/off state: "Y" with the pink style and light text, or "N" with the green
	 * border and dark text, saved under SetName so isOnOff_by_SetName and InitOnOff_Common can
	 * read it back.
	 */
	public void OnOff_common(String SetName, Button btn_name, boolean T_F) {
		
		if( T_F == false ) {
		 		MyCtx.utils.Set_Pref(SetName, "N");
				btn_name.setBackgroundResource(R.drawable.rounded_corners_green_border);
				btn_name.setTextColor(0xFF333333);
		} else { 
				MyCtx.utils.Set_Pref(SetName, "Y");
 				btn_name.setBackgroundResource(R.drawable.rounded_corners_pink);
		 		btn_name.setTextColor(0xFFEEEEEE); 
		}			

	}
	
	/**
	 * Applies the stored state only when it is exactly "N" or "Y"; an empty or other value leaves
	 * the button in its layout style and writes nothing.
	 */
	public void InitOnOff_Common(String SetName, int btn_id) {
		Button btn_name = (Button)view_main.findViewById( btn_id );
		
		if( MyCtx.utils.Get_Pref(SetName) != null &&  MyCtx.utils.Get_Pref(SetName).equals("N")  ){
			OnOff_common(SetName, btn_name, false);
		}
   		else if( MyCtx.utils.Get_Pref(SetName).equals("Y")  )
		   		OnOff_common(SetName, btn_name, true);
	}
	
	 
	/**
	 * "N" or "" turns the button on and returns true; any other stored value, in practice "Y",
	 * turns it off and returns false. Example: first tap with nothing stored gives "Y" and true,
	 * the second tap gives "N" and false.
	 */
	public boolean OnClickOnOff_Toggle(String SetName, Button view) {
			 
		if ( MyCtx.utils.Get_Pref(SetName) != null  &&  MyCtx.utils.Get_Pref(SetName).equals("N")  ){
				OnOff_common(SetName, view, true);
				return true;
		}
		else if( MyCtx.utils.Get_Pref(SetName).equals("") ) {
			OnOff_common(SetName, view, true);

			return true;
		} else {
			OnOff_common(SetName, view, false);
 			return false;
		}
	}

	/**
	 * Restores the room-count, category, price-type and trade-type buttons from their stored
	 * "Y"/"N" values; onC_01_init calls it when its argument is true.
	 */
	public void InitOnOff() {
 		InitOnOff_Common("SET_TRADE_TYPE_ALL", R.id.btn_trade_type_all);
		
		InitOnOff_Common("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all);
		InitOnOff_Common("SET_ONE_ROOM", R.id.oneRoom);
		InitOnOff_Common("SET_TWO_ROOM", R.id.twoRoom);
		InitOnOff_Common("SET_THREE_ROOM", R.id.threeRoom);
		
		InitOnOff_Common("SET_CATE_ETC", R.id.btn_selected_rlty_cate);
		
		
		InitOnOff_Common("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all);
		InitOnOff_Common("SET_SISE_APT", R.id.btn_sise_apt);
		InitOnOff_Common("SET_SISE_BILLA", R.id.btn_sise_billa);
		InitOnOff_Common("SET_SISE_OTEL", R.id.btn_sise_otel);
		InitOnOff_Common("SET_SISE_BRGT", R.id.btn_sise_brgt);

	  		
		InitOnOff_Common("SET_FC_ALL", R.id.btn_fc_all);

		InitOnOff_Common("SET_FC_SALE", R.id.btn_fc_sale);
		InitOnOff_Common("SET_FC_JUNSE", R.id.btn_fc_junse);
		InitOnOff_Common("SET_FC_WOLSE", R.id.btn_fc_wolse);

		InitOnOff_Common("SET_FC_KYG", R.id.btn_fc_kyg);
		InitOnOff_Common("SET_FC_PRE", R.id.btn_fc_pre);
		InitOnOff_Common("SET_FC_GNG", R.id.btn_fc_gng);
		
		InitOnOff_Common("SET_FC_BUN", R.id.btn_fc_bun);

 
		
	}
	
	public void OnOff_common_by_id(String SetName, int btn_id, boolean T_F) {
		Button btn_name = (Button)view_main.findViewById( btn_id );
		OnOff_common(SetName, btn_name, T_F);
	}	

	/**
	 * "N" and "" both count as off; any other value counts as on.
	 */
	public boolean isOnOff_by_SetName(String SetName) {
	   if( (MyCtx.utils.Get_Pref(SetName) != null   && MyCtx.utils.Get_Pref(SetName).equals("N"))   || (MyCtx.utils.Get_Pref(SetName).equals("")) ) 
			return false;
	   else
		   return true;
	}
	
	/**
	 * Returns the category button to "기타" and turns off all eighteen rc_gen_ buttons; each
	 * button's preference key is the same text as its id name.
	 */
	public void setRCfalse() {
		btn_selected_rlty_cate.setText( "기타" );
        MyCtx.utils.Set_Pref("btn_selected_rlty_cate",  "기타" );		
		 OnOff_common_by_id("SET_CATE_ETC", R.id.btn_selected_rlty_cate, false);
		
        OnOff_common_by_id("rc_gen_11", R.id.rc_gen_11, false);
		OnOff_common_by_id("rc_gen_12", R.id.rc_gen_12, false);
		OnOff_common_by_id("rc_gen_13", R.id.rc_gen_13, false);
		
        OnOff_common_by_id("rc_gen_14", R.id.rc_gen_14, false);
		OnOff_common_by_id("rc_gen_15", R.id.rc_gen_15, false);
		OnOff_common_by_id("rc_gen_21", R.id.rc_gen_21, false);
		
        OnOff_common_by_id("rc_gen_22", R.id.rc_gen_22, false);
		OnOff_common_by_id("rc_gen_23", R.id.rc_gen_23, false);
		OnOff_common_by_id("rc_gen_24", R.id.rc_gen_24, false);
 		
        OnOff_common_by_id("rc_gen_25", R.id.rc_gen_25, false);
		OnOff_common_by_id("rc_gen_31", R.id.rc_gen_31, false);
		OnOff_common_by_id("rc_gen_32", R.id.rc_gen_32, false);
		
        OnOff_common_by_id("rc_gen_33", R.id.rc_gen_33, false);
		OnOff_common_by_id("rc_gen_34", R.id.rc_gen_34, false);
		OnOff_common_by_id("rc_gen_35", R.id.rc_gen_35, false);
		
        OnOff_common_by_id("rc_gen_41", R.id.rc_gen_41, false);
		OnOff_common_by_id("rc_gen_42", R.id.rc_gen_42, false);
		OnOff_common_by_id("rc_gen_43", R.id.rc_gen_43, false);
	}
	
	/**
	 * Room counts and categories exclude each other: setRCfalse clears the category buttons first.
	 * A room button toggles, "all" turns the three room buttons off, and an rc_gen_ button clears
	 * the rooms and becomes the selected category. Only its style is set here; its own rc_gen_
	 * preference stays "N" from setRCfalse, and the choice is recorded in "SET_REG_RC" and
	 * "btn_selected_rlty_cate".
	 */
	public void OCRC_Gen_OnOff( View v) {
 		Button view = (Button)v;
		setRCfalse();

	   if( view.getId() == R.id.btn_room_count_all ) {
		    OnOff_common_by_id("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all, true);
			OnOff_common_by_id("SET_ONE_ROOM", R.id.oneRoom, false);
			OnOff_common_by_id("SET_TWO_ROOM", R.id.twoRoom, false);
			OnOff_common_by_id("SET_THREE_ROOM", R.id.threeRoom, false);
	   }else if( view.getId() == R.id.oneRoom  ) {
   		   OnClickOnOff_Toggle("SET_ONE_ROOM",   view ) ;
	   }else if( view.getId() == R.id.twoRoom  ) {
   		   OnClickOnOff_Toggle("SET_TWO_ROOM",    view) ;
	   } else if( view.getId() == R.id.threeRoom  ) {
   		   OnClickOnOff_Toggle("SET_THREE_ROOM",    view) ;
       } 
       else if( view.getId() == R.id.bc_etc  ) { 
   		   ll_rlty_cate_inc.setVisibility(View.VISIBLE);
       }
       else if( view.getTag().toString().contains("rc_gen_")  ) {
    	   OnOff_common_by_id("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all, false);
				OnOff_common_by_id("SET_ONE_ROOM", R.id.oneRoom, false);
				OnOff_common_by_id("SET_TWO_ROOM", R.id.twoRoom, false);
				OnOff_common_by_id("SET_THREE_ROOM", R.id.threeRoom, false);
   		   view.setBackgroundResource(R.drawable.rounded_corners_pink);
 		   view.setTextColor(0xFFEEEEEE);
	       MyCtx.utils.Set_Pref("SET_REG_RC", view.getText().toString() );
	       		btn_selected_rlty_cate.setText( view.getText().toString() );
           MyCtx.utils.Set_Pref("btn_selected_rlty_cate",  view.getText().toString());
 			OnOff_common_by_id("SET_CATE_ETC", R.id.btn_selected_rlty_cate, true);

        }
        
       // Three rooms on collapse into "all": with one and two already on, tapping three turns
       // "all" on and the three room buttons off. If any single room is on, "all" is switched off;
       // if none is on, "all" keeps its state.
       if( (isOnOff_by_SetName("SET_ONE_ROOM")   && isOnOff_by_SetName("SET_TWO_ROOM")  && isOnOff_by_SetName("SET_THREE_ROOM")) ) {
    	    		OnOff_common_by_id("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all, true);
 				OnOff_common_by_id("SET_ONE_ROOM", R.id.oneRoom, false);
				OnOff_common_by_id("SET_TWO_ROOM", R.id.twoRoom, false);
				OnOff_common_by_id("SET_THREE_ROOM", R.id.threeRoom, false);
  		} else  if( (isOnOff_by_SetName("SET_ONE_ROOM")   || isOnOff_by_SetName("SET_TWO_ROOM")  || isOnOff_by_SetName("SET_THREE_ROOM")) ) {
 			OnOff_common_by_id("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all, false);
		} 
      }
	
	
	/**
	 * The five price-type buttons behave as a radio group: the tapped one is switched on and the
	 * other four off, the same pattern the category click handler applies in price mode.
	 */
	public void OnSiseOnOff( View v) {
 		Button view = (Button)v;

 	   if( view.getId() == R.id.btn_sise_bldg_all  ) {
 			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all, true);
 			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, false);
			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, false);
			OnOff_common_by_id("SET_SISE_OTEL", R.id.btn_sise_otel, false);
			OnOff_common_by_id("SET_SISE_BRGT", R.id.btn_sise_brgt, false);

 	   }
 	   else if( view.getId() == R.id.btn_sise_apt  ) {
   			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all, false);
    			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, true);
   			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, false);
   			OnOff_common_by_id("SET_SISE_OTEL", R.id.btn_sise_otel, false);
   			OnOff_common_by_id("SET_SISE_BRGT", R.id.btn_sise_brgt, false);

 	   }
 	   else if( view.getId() == R.id.btn_sise_billa  ) {
   			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all, false);
   			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, false);
    			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, true);
   			OnOff_common_by_id("SET_SISE_OTEL", R.id.btn_sise_otel, false);
   			OnOff_common_by_id("SET_SISE_BRGT", R.id.btn_sise_brgt, false);

 	   }
 	   else if( view.getId() == R.id.btn_sise_otel  ) {
   			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all, false);
   			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, false);
   			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, false);
    			OnOff_common_by_id("SET_SISE_OTEL", R.id.btn_sise_otel, true);
   			OnOff_common_by_id("SET_SISE_BRGT", R.id.btn_sise_brgt, false);

 	   }
 	   else if( view.getId() == R.id.btn_sise_brgt  ) {
   			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all, false);
   			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, false);
   			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, false);
   			OnOff_common_by_id("SET_SISE_OTEL", R.id.btn_sise_otel, false);
    			OnOff_common_by_id("SET_SISE_BRGT", R.id.btn_sise_brgt, true);

	     }
 	   
     }
	
	/**
	 * Turns off the seven individual trade-type buttons; the "all" button is left as it is.
	 */
	public void SetFcOff() {
		OnOff_common_by_id("SET_FC_SALE", R.id.btn_fc_sale, false);
		OnOff_common_by_id("SET_FC_JUNSE", R.id.btn_fc_junse, false);
		OnOff_common_by_id("SET_FC_WOLSE", R.id.btn_fc_wolse, false);

		OnOff_common_by_id("SET_FC_KYG", R.id.btn_fc_kyg, false);
		OnOff_common_by_id("SET_FC_PRE", R.id.btn_fc_pre, false);
		OnOff_common_by_id("SET_FC_GNG", R.id.btn_fc_gng, false);
		
		OnOff_common_by_id("SET_FC_BUN", R.id.btn_fc_bun, false);
	}
	
  	/**
  	 * When all seven individual trade types are on, they are switched off and "all" is switched
  	 * on. Otherwise "all" is switched off, including the case where none is on, which leaves no
  	 * trade-type button highlighted.
  	 */
  	public void OnFcCheck() {
 			if((isOnOff_by_SetName("SET_FC_SALE")   && 
				isOnOff_by_SetName("SET_FC_JUNSE")  && 
				isOnOff_by_SetName("SET_FC_WOLSE")  &&
				isOnOff_by_SetName("SET_FC_KYG")  && 
				isOnOff_by_SetName("SET_FC_PRE")  && 
				isOnOff_by_SetName("SET_FC_GNG")  &&
				isOnOff_by_SetName("SET_FC_BUN")
				) ) {
				SetFcOff();

    			OnOff_common_by_id("SET_FC_ALL", R.id.btn_fc_all, true);
   		} else
 			OnOff_common_by_id("SET_FC_ALL", R.id.btn_fc_all, false);
	}
	
	/**
	 * The "all" button toggles; when that turns it on, the individual buttons are switched off. An
	 * individual button toggles and OnFcCheck then decides the state of "all".
	 */
	public void OnFcOnOff( View v){
		
 
		Button view = (Button)v;
 	 
    	if ( view.getId() == R.id.btn_fc_all ) {
   		    boolean res = OnClickOnOff_Toggle("SET_FC_ALL", view);
 		    if(res)
			    SetFcOff();

    	} else {

        	if ( view.getId() == R.id.btn_fc_sale ) {
        		OnClickOnOff_Toggle("SET_FC_SALE", view);
     		} else if ( view.getId() == R.id.btn_fc_junse ) { 
         		OnClickOnOff_Toggle("SET_FC_JUNSE", view);
     		} else if ( view.getId() == R.id.btn_fc_wolse ) { 
         		OnClickOnOff_Toggle("SET_FC_WOLSE", view);
     			
     		} else if ( view.getId() == R.id.btn_fc_kyg ) { 
         		OnClickOnOff_Toggle("SET_FC_KYG", view);
     			
     		} else if ( view.getId() == R.id.btn_fc_pre ) { 
         		OnClickOnOff_Toggle("SET_FC_PRE", view);
     		} else if ( view.getId() == R.id.btn_fc_gng ) { 
         		OnClickOnOff_Toggle("SET_FC_GNG", view);
     
     		} else if ( view.getId() == R.id.btn_fc_bun ) { 
         		OnClickOnOff_Toggle("SET_FC_BUN", view);
     		}

	    	OnFcCheck();
 	
    	}
		
	}
	 
	
	/**
	 * Runs one server query off the main thread and hands the reply string to after_work on the
	 * main thread. The voRow it holds is the copy made in Start_thread, so the keys added in
	 * doInBackground stay out of the fragment's voRow.
	 */
	public  class ThreadTask extends AsyncTask<Void, Void, String > {
	 	 
		protected Context applicationContext;
		int position_st;
		VOComm voRow;
		String j_cate;
 
		public ThreadTask(String j_cate_in, VOComm voRow_in )
		{ 
	    	this.voRow = voRow_in;
 	    	this.j_cate = j_cate_in;
	    	
 			 
		}
		 
		@Override
		protected void onPreExecute() {
 
	    
		}
	    
		@Override
		protected String doInBackground(Void... params) {
	    	
	    	// The query is chosen by j_cate and mode; MyCtx, f_w_class and
	    	// in_latitude/in_longitude are read from the enclosing fragment while this runs in the
	    	// background.
	    	RemotePostSearch remote_Get = new RemotePostSearch( applicationContext );

	    	if ( j_cate.equals("on_sgg") ) {
	    		// These keys are written into the task's copy of voRow, made in Start_thread.
	    		voRow.voHM.put("SUB_CATE", "address_look");
	    		voRow.voHM.put("LOCAL", "sgg"); 
	         }else if ( j_cate.equals("on_umd") ) {
		    		voRow.voHM.put("SUB_CATE", "address_look");
		    		voRow.voHM.put("LOCAL", "umd"); 
	    	}else if ( MyCtx.utils.UTitle().equals("실거래가") || f_w_class.equals("only_4_address")  ) {
	     		 
	    		voRow.voHM.put("SUB_CATE", "get_sise_dangi");
	    		voRow.voHM.put("LOCAL", "dangi"); 
	    		voRow.voHM.put("dg_bldg_cate", MyCtx.utils.Get_Pref("rltycate_sise"));
	    		
	     		if( ! MyCtx.utils.Get_Pref("Address_Bar_Touched").equals("Y") ) {

	        		voRow.voHM.put("latitude", in_latitude);
	        		voRow.voHM.put("longitude", in_longitude);
					
				} else {
 		    		voRow.voHM.put("latitude", "");
		    		voRow.voHM.put("longitude", ""); 
				}

	    	}else {
	    		voRow.voHM.put("SUB_CATE", "address_look");
	    		voRow.voHM.put("LOCAL", "umd");
	    	}

    		
    	 	// The raw reply string goes to after_work unchanged; parsing, the " null" check and
    	 	// error logging all happen there.
    	 	String result = remote_Get.getServerData_func( voRow );
	    	return result;
		}
	    
		@Override
		protected void onPostExecute(String result) {
	
 				after_work( j_cate, result);
			}
	}

    /**
     * Per-row holder for one complex, set as the row view's tag in ImageAdapter.getView and read
     * back in the complex click handler.
     */
    class dInfo{

        public String d_bldg_cate;
        public String DANGI_NAME;
        public String dg_cd; 
        public String lat;
        public String lng;    	   
         
    }
    
    
    /**
     * Shows the sido grid and hides the others, the condition panel and the search button. Views
     * not yet looked up make this throw; the exception is logged rather than propagated.
     */
    public void on_sido(View v) {
        try {
			gv_sido.setVisibility(View.VISIBLE);
	        gv_sgg.setVisibility(View.INVISIBLE);
	        gv_umd.setVisibility(View.INVISIBLE);
	        gv_rltycate.setVisibility(View.INVISIBLE); 
	        gv_dangi.setVisibility(View.INVISIBLE);
	        rl_srch_condition.setVisibility(View.INVISIBLE);
	        search_right_now.setVisibility(View.GONE);
	       }catch( Exception e ) {
	          Log.e(TAG,"on_sido" +  e.toString() );                       
	       }
 	}
    
   /**
    * Shows the sgg grid; the search button follows hide_search_now. INVISIBLE keeps the other
    * grids' space in the layout, while GONE removes the button's space.
    */
   public void on_sgg(View v) {

	   gv_sido.setVisibility(View.INVISIBLE);
       gv_sgg.setVisibility(View.VISIBLE);
       gv_umd.setVisibility(View.INVISIBLE);
       gv_rltycate.setVisibility(View.INVISIBLE); 
       gv_dangi.setVisibility(View.INVISIBLE);
       rl_srch_condition.setVisibility(View.INVISIBLE);
	   if ( hide_search_now)
			search_right_now.setVisibility(View.GONE);
		else
		   search_right_now.setVisibility(View.VISIBLE);
 
    }
   
   /**
    * Shows the umd grid; like on_sgg, the search button is shown unless hide_search_now is set.
    */
   public void on_umd(View v) {

	   gv_sido.setVisibility(View.INVISIBLE);
       gv_sgg.setVisibility(View.INVISIBLE);
       gv_umd.setVisibility(View.VISIBLE);
       gv_rltycate.setVisibility(View.INVISIBLE); 
       gv_dangi.setVisibility(View.INVISIBLE);
       rl_srch_condition.setVisibility(View.INVISIBLE);
       
 	   if ( hide_search_now)
			search_right_now.setVisibility(View.GONE);
		else
		   search_right_now.setVisibility(View.VISIBLE);
   }
   
   /**
    * Shows the category grid; the search button keeps whatever visibility it had before.
    */
   public void on_rltycate(View v) {
	   gv_sido.setVisibility(View.INVISIBLE);
       gv_sgg.setVisibility(View.INVISIBLE);
       gv_umd.setVisibility(View.INVISIBLE);
       gv_rltycate.setVisibility(View.VISIBLE);
       rl_srch_condition.setVisibility(View.INVISIBLE);
       gv_dangi.setVisibility(View.INVISIBLE);
 
    }

   /**
    * Shows the complex grid; the search button is shown unless hide_search_now is set.
    */
   public void on_dangi(View v) {
	   gv_sido.setVisibility(View.INVISIBLE);
       gv_sgg.setVisibility(View.INVISIBLE);
       gv_umd.setVisibility(View.INVISIBLE);
       gv_rltycate.setVisibility(View.INVISIBLE);
       gv_dangi.setVisibility(View.VISIBLE);
       rl_srch_condition.setVisibility(View.INVISIBLE);
       

	   if ( hide_search_now)
		   search_right_now.setVisibility(View.GONE);
		else
		   search_right_now.setVisibility(View.VISIBLE);
   }
	   
   /**
    * Shows the condition panel over hidden grids; the search button is hidden here, whatever
    * hide_search_now holds.
    */
   public void on_srch_condition(View v) {
       gv_sido.setVisibility(View.INVISIBLE);
       gv_sgg.setVisibility(View.INVISIBLE);
       gv_umd.setVisibility(View.INVISIBLE);
       gv_rltycate.setVisibility(View.INVISIBLE);
	   rl_srch_condition.setVisibility(View.VISIBLE);
	   search_right_now.setVisibility(View.GONE);
    }
}
