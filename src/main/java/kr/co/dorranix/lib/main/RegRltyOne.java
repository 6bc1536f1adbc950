/*
 * Drives one Android screen where a signed-in member lists a property, posts a wanted listing, or
 * edits a stored listing, chosen by the job_cate extra. Toggle-button choices are not kept in
 * fields. OnOff_common writes them as "Y"/"N" through MyCtx.utils preferences, and FormDataCheck
 * and CRUD_rlty read those same keys back, so each button group and its keys must change together.
 * A submit runs FormDataCheck, then Image_Name to derive picture names and extensions, then
 * CRUD_rlty to post the form through StartThread_in, then ImageSubmit to upload new pictures
 * through StartThread_ftp. In edit mode ThreadTask fetches the stored listing and setFormInput
 * replays it onto the widgets, adding saved pictures to the grid as "!_!"-marked entries that the
 * picture code handles apart from new ones.
 */
package kr.co.dorranix.lib.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.model.LatLng;
import com.melbelia.multiphotoselect.MultiPhotoSelectActivity;

import info.androidhive.imageslider.Pic_Key;
import info.androidhive.imageslider.RegRltyOneAdapter;
import info.androidhive.imageslider.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.ExpandableHeightGridView;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.BasicMapRegPoint;
import kr.co.dorranix.lib.etc.Login;
import kr.co.dorranix.lib.etc.Subscribe;
import kr.co.dorranix.lib.network.FtpMainLF;
import kr.co.dorranix.lib.network.RemoteCRUDRF;
import kr.co.dorranix.lib.network.RemoteCRUDTalk;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the Play services client callbacks only so that mLocationClient can be built with
 * this activity as listener. The client is connected in onStart and disconnected in onStop, and
 * the position is read on demand through getLastLocation rather than inside the callbacks.
 */
public class RegRltyOne extends Activity implements
		GooglePlayServicesClient.ConnectionCallbacks,
		GooglePlayServicesClient.OnConnectionFailedListener {
	
	private static final String TAG = RegRltyOne.class.getSimpleName();
	private static final String SCREEN_LABEL = "RegRltyOne";
	
	//for alert
	public Dialog dialog;
	//for result
	public Intent data;
	/**
	 * Extras of the launching intent. onCreate reads job_cate from them and, in edit mode, the
	 * listing number and put/get flag under DP01 and DP02.
	 */
	public Bundle bundle;
	/**
	 * Replaced by the Login result in onActivityResult and by onClick_goToPage and DoCommonJob
	 * before they start other screens. CRUD_rlty and ImageSubmit build their own local VOComm and
	 * never touch this one.
	 */
	public VOComm voRow;
	EditText et_age;
	EditText reg_et_job;
	EditText reg_et_hobby;
	
	/**
	 * Application object cast in onCreate; its utils preferences act as the shared store for
	 * toggle states, login state, member data and the form text CRUD_rlty saves.
	 */
	public MyAppLib MyCtx;
	public RadioGroup rg_trade_tp;
	public TextView tv_sido;
	public TextView tv_sgg;
	public TextView tv_umd;
	public EditText address_jibun;
	public EditText reg_et_deposit;
	public EditText reg_et_rent;
	public EditText reg_et_title;
	public EditText reg_et_rlty_desc;
	public EditText reg_et_reger_2_agent;
	public EditText reg_et_reger_2_admin;
	public EditText reg_et_reger_2_self;
	
	/**
	 * The gosiwon and share-house boxes are kept mutually exclusive by the listeners set in
	 * get_view_id, and CRUD_rlty derives house_type from whichever one is checked.
	 */
	CheckBox chk_gosi_ChkBx;
	CheckBox chk_share_ChkBx;
	CheckBox chk_option_ChkBx;
	
	public LinearLayout ll_share_inc;
	public LinearLayout ll_gosi_inc;
	public LinearLayout ll_bldg_cate_inc;
	public LinearLayout ll_option_inc;
	public LinearLayout ll_mn_option;
	
	public LinearLayout ll_rlty_cate_inc;
	//for management cost
	EditText reg_et_mgnt_EditText;	
	/**
	 * Bound to the same view as reg_et_mgnt_EditText in get_view_id; the focus listener goes
	 * through the other reference and CRUD_rlty reads this one.
	 */
	EditText reg_et_mgnt;
	CheckBox chk_internet_mn;
	CheckBox chk_cabletv_mn;
	CheckBox chk_clean_mn;
	CheckBox chk_water_mn;
	CheckBox chk_gas_mn;
	CheckBox chk_elec_mn;
	EditText reg_et_floor;
	EditText reg_et_room_size_p;
	EditText reg_et_room_size_m;
	EditText reg_et_room_size_s_p;
	EditText reg_et_room_size_s_m;
	
	Button b_boy;
	Button b_girl;
	Spinner sp_age;
	CheckBox chk_smoke_me;
	CheckBox chk_pet_me;
	
	Button sex_none;
	Button sex_boy;
	Button sex_girl;
	Button age_none;
	
	Button share_none;
	Button share_room;
	Button share_house;
	Button share_p_none;
	Button share_p_short;
	Button share_p_long;
	
	CheckBox chk_meal;
	Button sex_divide;
	Button girl_only;
	Button sex_ok;
	
	CheckBox chk_aircon_wall;
	CheckBox chk_aircon_stand;
	CheckBox chk_aircon_roof;
	CheckBox chk_built_in;
	CheckBox chk_meal_table;
	CheckBox chk_bed;
	CheckBox chk_desk;
	CheckBox chk_sofa;
	CheckBox chk_dress;
	CheckBox chk_shoes;
	CheckBox chk_refri;
	CheckBox chk_washer;
	CheckBox chk_drier;
	CheckBox chk_washer_dish;
	CheckBox chk_gas_oven;
	CheckBox chk_gas_lens;
	CheckBox chk_sink;
	CheckBox chk_shower;
	CheckBox chk_elec_lens;
	CheckBox chk_bath;
	CheckBox chk_bide;
	CheckBox chk_security;
	CheckBox chk_video_phone;
	CheckBox chk_interphone;
	CheckBox chk_card_key;
	CheckBox chk_cctv;
	CheckBox chk_elec_door_lock;
	CheckBox chk_elevator;
	CheckBox chk_fire_warner;
	CheckBox chk_parking;
	
	TextView tv_deposit;
	public LinearLayout ll_rent;
	EditText reg_et_move_date;
	EditText reg_et_reger_phone;
	EditText reg_et_reger_phone_2;
	
	Button btn_trade_fee_no;
	Button btn_trade_fee_yes;
	LinearLayout ll_fee_dcnt;
	EditText reg_et_fee_dcnt;
	
	/**
	 * Time and date parts set by Image_Name; yyyyMMdd is also sent by StartThread_ftp as nowdates
	 * and, in edit mode, replaced by ImageSubmit with the prefix of the saved picture name.
	 */
	public String HHmmss;
	public String yyyyMMdd;
	private Utils utils;
	/**
	 * Grid contents. New pictures are held as device paths, saved ones as "name!_!slot!_!ext", and
	 * one empty entry stays last; the long-click handler and every size-1 loop leave that final
	 * entry alone.
	 */
	public ArrayList<String> imagePaths = new ArrayList<String>();
	/**
	 * Upload file names built by ImageSubmit, one per new picture, at the same index as that
	 * picture in imagePaths once the saved entries are removed.
	 */
	public ArrayList<String> imagePaths02 = new ArrayList<String>();
	/**
	 * "|"-separated picture extensions that Image_Name builds and CRUD_rlty sends as
	 * file_ext_data; the leading "|" gives an empty first slot, which setFormInput skips when it
	 * reads the list back.
	 */
	public String extension_A;
	public int pic_cnt;
	public String pic_fname;
	
	/**
	 * Base picture name of a listing being edited; Image_Name and ImageSubmit reuse it so new
	 * pictures keep numbering under the stored name.
	 */
	public String pic_fname_org = "";
	/**
	 * Picture count from the stored listing, zero for a new one. Every read of pic_saved_ext_a
	 * first checks this is above zero, because only setFormInput assigns that array.
	 */
	public int pic_cnt_org_i = 0;
	/**
	 * Saved picture extensions by slot, split from pic_ext. Slot 0 is the empty piece before the
	 * first "|". The long-click handler overwrites a slot with "del" to mark that picture removed.
	 */
	public String[] pic_saved_ext_a;
	
	/**
	 * Request codes that onActivityResult uses to tell results apart; each startActivityForResult
	 * call must pass the code its branch there checks.
	 */
	public int ADDRESS_ACT = 98;
	public int LOGIN_FLAG = 199;	
	
	public int IMG_PICK = 1001;	
	public int IMGS_PICK = 1002;
	public int Got_Location = 1003;
	public int ForChangeMemInfo = 1004;
	
	/**
	 * Stay empty until the map screen returns "button_ok" under Got_Location. FormDataCheck
	 * rejects a non-wanted listing while latitude is still empty.
	 */
	public String latitude = "";
	public String longitude = "";
	/**
	 * Written by StartThread_in from RETURN_STATUS. It starts at -1, so a reply that cannot be
	 * parsed leaves -1 and leads to the error toast.
	 */
	public double total = -1;
	private ExpandableHeightGridView gv_pic;
	private RegRltyOneAdapter adapter;
	/**
	 * Set by InitilizeGridLayout before the grid adapter is built in onCreate, since the adapter
	 * takes it as its cell width.
	 */
	private int columnWidth;
	/**
	 * Mode switch read from the intent: "m_w_reg_rlty_4_get" for a wanted listing, "mod_gen_rlty"
	 * for an edit, anything else for a new listing. onCreate turns null into "" so the many equals
	 * checks stay valid.
	 */
	public String job_cate = "";
	String rlty_cc;
	String rlty_sn;	
	/**
	 * Listing number and put/get flag for edit mode; both stay empty for new listings, and
	 * CRUD_rlty still sends rlty_no.
	 */
	public String rlty_no = "";
	public String for_put_get ="";
	public LocationClient mLocationClient;
	public Pic_Key pk;
	
    /**
     * Created on the thread that constructs the activity, so the Runnables setFormInput posts here
     * change views on the UI thread.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
        }
    };
    
	/**
	 * Category labels for ImageRCAdapter, 27 entries. getView indexes this array and mThumbIds by
	 * the same position, so both must keep the same length.
	 */
	private String[] categoryContent = { 
			"아파트", "주상복합", "오피스텔",		
            "재건축", "아파트 분양권", "주상복합 분양권",
            "오피스텔 분양권", "재개발",  "원룸", "단독", "다가구", "빌라", "연립",
            "사무실", "빌딩", "숙박", "콘도",  "상가건물",
            "상가주택",  "상가점포", "공장", "창고",  "토지", "임야", "전원주택", "농가주택", "기타" };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the enter and exit animations for this screen; it is called before setContentView.
		overridePendingTransition(R.anim.translate_left, R.anim.fade_out);
		setContentView(R.layout.reg_rlty_one);			
		getActionBar().setDisplayHomeAsUpEnabled(true);
		// May be null when the activity is started without extras. The next getString then throws,
		// and the catch below takes over.
		bundle = this.getIntent().getExtras();		
		
		// A null bundle or a missing job_cate makes a call here throw. The catch shows the
		// new-listing title and replaces a null job_cate with "", so later equals calls cannot
		// fail.
		try {		
			job_cate = bundle.getString("job_cate");
			if (job_cate.equals("m_w_reg_rlty_4_get")){ //구해요
				setTitle("물건 구해요");
			}
			else if (job_cate.equals("mod_gen_rlty")){
				setTitle("물건 등록 수정");
				rlty_no = bundle.getString("DP01");
				for_put_get = bundle.getString("DP02");
			}
			else {
				setTitle("물건 내놓기");
			}
		} catch (Exception e) {
			setTitle("물건 내놓기");
			if (job_cate == null) job_cate = "";
			Log.e("handler", "-------------- " + e.toString());
		}		
		
		gv_pic = (ExpandableHeightGridView) findViewById(R.id.grid_view);	
		gv_pic.setExpanded(true);
       
		MyCtx = (MyAppLib) getApplicationContext();
		voRow = new VOComm();
		utils = new Utils(RegRltyOne.this);
		// Unless LOGIN_OK is "yes", Login opens for a result while this form keeps building.
		// onActivityResult closes the screen if that login is cancelled or does not report "yes".
		if (!MyCtx.utils.Get_Pref("LOGIN_OK").equals("yes")) {
			Intent intent_login = new Intent(RegRltyOne.this, Login.class);
			startActivityForResult(intent_login, LOGIN_FLAG);
		}
		
		// Initilizing Grid View
        InitilizeGridLayout();	
        
        findViewById(R.id.iv_current_location).setVisibility(View.VISIBLE);
		// Must run before reg_init, which writes to the widgets bound here. Both must run before
		// any click handler or FormDataCheck reads those fields.
		get_view_id();
		data = getIntent();
		// Listing keys passed as CharSequence extras and cast to String; they go only into the
		// picker key built next.
		rlty_cc = (String) data.getCharSequenceExtra("rlty_CC");
		rlty_sn = (String) data.getCharSequenceExtra("rlty_SN");
		// The key object gets the listing keys and a count of 1, and is handed, with the tapped
		// position, to each picker launch below.
		pk = new Pic_Key();
		pk.Cc = rlty_cc;
		pk.Sn = rlty_sn;
		pk.cnt = 1;
		// Seeds the empty entry that stays last in the grid list. The removal guard, Image_Name,
		// ImageSubmit and FormDataCheck's picture count all allow for this one extra element.
		imagePaths.add("");
		adapter = new RegRltyOneAdapter(this, imagePaths, columnWidth);
		gv_pic.setAdapter(adapter);	
		
		// Any cell, the empty trailing one included, opens the multi-photo picker for a result
		// under IMGS_PICK, and the chosen paths come back through onActivityResult.
		gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView parent, View v, int position, long id
	        ) {
				Intent i = new Intent(RegRltyOne.this, MultiPhotoSelectActivity.class);
				i.putExtra("position", position);
				i.putExtra("pk",pk);
				startActivityForResult(i, IMGS_PICK);
	        }
	    });
		
		// Does nothing when only the empty entry exists or the last cell is pressed. Otherwise it
		// removes the picture and returns true, so no normal click follows.
		gv_pic.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
	        @Override
	        public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
	                int position, long arg3) {
	            // Removing item
	        	if (imagePaths.size() > 1 && imagePaths.size() != position + 1){
	        		if (pic_cnt_org_i > 0 && pic_saved_ext_a.length > 0){	        		
	        			// A saved picture such as "NAME!_!2!_!png" splits into "NAME", "2" and
	        			// "png". Slot 2 of pic_saved_ext_a becomes "del", and Image_Name later
	        			// joins that marker into the extensions it sends.
	        			if (imagePaths.get(position).contains("!_!")){
	        				String[] parts = imagePaths.get(position).split("!_!");
	        				pic_saved_ext_a[Integer.valueOf(parts[1]).intValue()]="del";
	            		}
	        		}        		
	        		imagePaths.remove(position);
	        		adapter.notifyDataSetChanged();
	        		Toast.makeText(RegRltyOne.this,"사진이 삭제 되었습니다.", Toast.LENGTH_SHORT).show();
	        	}
	        	return true;
	        }
	    });
		
		// Clears every field and writes "N" into the trade-type and room-type keys, so choices
		// left in the preferences by an earlier session cannot satisfy FormDataCheck.
		reg_init();

		// No category text is chosen yet, and brokerage defaults to "none". These writes come
		// after get_view_id, so they replace the fee value it set from RLTY_AGENT.
		MyCtx.utils.Set_Pref("SET_REG_RC", "");
		MyCtx.utils.Set_Pref("SET_REG_FEE_NO", "Y");
		MyCtx.utils.Set_Pref("SET_REG_FEE_YES", "N");
		
		// A wanted listing hides the address, fee and picture sections. An edit hides the reset
		// button and starts the fetch that refills the form.
		if (job_cate.equals("m_w_reg_rlty_4_get")){ //구해요
			rlty_4_get();
		}
		else if (job_cate.equals("mod_gen_rlty")){
			findViewById(R.id.btn_reg_init).setVisibility(View.GONE);
			Start_thread_4_mod();
		}
		// Built last, with this activity as both callback listeners; onStart, which follows
		// onCreate, connects it.
		mLocationClient = new LocationClient(this, this, this);
	}

	/**
	 * Starts the fetch of the listing being edited; only onCreate calls it, and only in edit mode.
	 */
	public void Start_thread_4_mod() {
		ThreadTask task = new ThreadTask();
		task.activity = this;
		task.execute();			
	}
	
	/**
	 * Fetches one stored listing on a background thread and hands its DATA object to setFormInput.
	 * The activity reference is set by Start_thread_4_mod before execute.
	 */
	public class ThreadTask extends AsyncTask<Void, Void, Double>{
		
		protected Context applicationContext;
		public VOComm voRow;
		public Context activity;
		public double total = -1;
		@Override
		protected void onPreExecute() {
		} 
		
		@Override
		protected Double doInBackground(Void... params) {
			JSONObject json_data2;
			JSONObject json_data0;
			String rstatus = "";
			try {
				
				// Request for the stored listing, keyed by rlty_no and for_put_get from the
				// intent.
				voRow = new VOComm();
				voRow.voHM.put("MAIN_CATE","mobile");
				voRow.voHM.put("SUB_CATE","mod_gen_rlty");
				voRow.voHM.put("rlty_no", rlty_no);
				voRow.voHM.put("for_put_get", for_put_get);
				
				RemoteCRUDTalk remotecrud;
				remotecrud = new RemoteCRUDTalk(activity);
				String result = remotecrud.getServerData_func(voRow);
				json_data0 = new JSONObject(result);
				rstatus = json_data0.getString("RETURN_STATUS");
				
				// RETURN_STATUS is compared as text, so only a status of exactly "1" leads to the
				// form being refilled.
				if (rstatus.compareToIgnoreCase("1") == 0) { // rlty_ok
					json_data2 = json_data0.getJSONObject("DATA");
					// Runs on the worker thread; setFormInput then starts its own thread and posts
					// the widget updates to handler, so no view is touched here.
					setFormInput(json_data2);
				}
				else {
					voRow.voHM.put("LOGIN_OK", "no");
					Message msg = handler.obtainMessage();
					msg.what = 1234;
					msg.arg1 = 2;
					msg.obj = voRow;
					handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				// A bad reply or a network failure is only logged; the form keeps the blank state
				// reg_init gave it.
				Log.e("doInBackground", "Error parsing data " + e.toString());
			} catch (Exception e) {
				Log.e("doInBackground", "-------------- " + e.toString());
			}
			return total;
		}

		@Override
		protected void onPostExecute(Double total) {
		}
		
		
	}

	public void run() {
		int count = 0;
		while (true) {
			if (count == 1) {
				break;
			}
			count++;
			handler.sendEmptyMessage(1);
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

    // Strips at most four trailing '0' characters.
    public static String rtrim(String source) {
		 // Stops after four zeros or at the first other character. "1500000" becomes "150", "120"
		 // becomes "12", and "" stays "" because the loop never starts. A value of only zeros,
		 // such as "0000", becomes "".
		 int i = source.length()-1; 
		 int tmp = 1;
		 while (i >= 0 && tmp < 5) { 
			 char ch = source.charAt(i); //원본의뒤부터 첫글자부터 판단 
			 if (ch != '0'){ 
				 break; 
			 } 
			 i--; //판단을 하면 Count(i)를 하나씩내린다 
			 tmp++; 
		} 		
        return source.substring(0,i+1);
    }
    
    /**
     * Replays a stored listing onto the form. Each JSON key sets one widget or one toggle key,
     * mirroring what CRUD_rlty sends.
     */
    public void setFormInput(JSONObject json_data2_in) {
		final JSONObject jo = json_data2_in;
		// A short-lived thread whose only job is to post a Runnable to handler, so all view writes
		// below happen on the UI thread.
		new Thread(new Runnable() {
			public void run() {
				try {
					handler.post(new Runnable() {
						public void run() {

							// getString throws for any missing key. The catch then ends the replay
							// at that widget, so fields further down keep their reset state.
							try {
								// Both flags "Y" select the combined radio button. Otherwise the
								// single flag that is "Y" selects its button, and with neither the
								// group stays unchecked, which FormDataCheck rejects.
								if (jo.getString("for_by_agent").equals("Y") && jo.getString("for_by_direct").equals("Y")){
									((RadioButton) findViewById(R.id.rb_trade_both)).setChecked(true);
								}
								else if (jo.getString("for_by_agent").equals("Y")){
									((RadioButton) findViewById(R.id.rb_trade_by_agent)).setChecked(true);
								}
								else if (jo.getString("for_by_direct").equals("Y")){
									((RadioButton) findViewById(R.id.rb_trade_direct)).setChecked(true);
								}									
								((TextView) findViewById(R.id.sido)).setText(jo.getString("city_state_short"));
								((TextView) findViewById(R.id.sgg)).setText(jo.getString("county"));
								((TextView) findViewById(R.id.umd)).setText(jo.getString("umd_wo"));
								((EditText) findViewById(R.id.address_jibun)).setText(jo.getString("detail_address"));;
								
								// Only the button and its preference key are set here; the deposit
								// label and rent row keep the state reg_init and the layout left
								// them in.
								if (jo.getString("trade_type").equals("매매")){						
									OnOff_common("SET_REG_SALE", (Button) findViewById(R.id.btn_trade_type_sale), true);
								}
								else if (jo.getString("trade_type").equals("전세")){
									OnOff_common("SET_REG_JUNSE", (Button) findViewById(R.id.btn_trade_type_junse), true);
								}
								else if (jo.getString("trade_type").equals("월세")){
									OnOff_common("SET_REG_WOLSE", (Button) findViewById(R.id.btn_trade_type_wolse), true);
								}
								
								// Room types set their own SET_REG_ keys, and every other category
								// sets a key named after its rc_gen_ button. An unknown category
								// text selects no button but still reaches SET_REG_RC below.
								if (jo.getString("gen_realty_cate").equals("원룸(오픈형)")){
									OnOff_common("SET_REG_ONE_ROOM_01", (Button) findViewById(R.id.oneRoom01), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("원룸(분리형)")){
									OnOff_common("SET_REG_ONE_ROOM_02", (Button) findViewById(R.id.oneRoom02), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("원룸(복층형)")){
									OnOff_common("SET_REG_ONE_ROOM_03", (Button) findViewById(R.id.oneRoom03), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("투룸")){
									OnOff_common("SET_REG_TWO_ROOM", (Button) findViewById(R.id.twoRoom), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("쓰리룸")){
									OnOff_common("SET_REG_THREE_ROOM", (Button) findViewById(R.id.threeRoom), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("아파트")){		
									OnOff_common("rc_gen_11", (Button) findViewById(R.id.rc_gen_11), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("주상복합")){		
									OnOff_common("rc_gen_12", (Button) findViewById(R.id.rc_gen_12), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("오피스텔")){		
									OnOff_common("rc_gen_13", (Button) findViewById(R.id.rc_gen_13), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("주택")){		
									OnOff_common("rc_gen_14", (Button) findViewById(R.id.rc_gen_14), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("빌라")){		
									OnOff_common("rc_gen_15", (Button) findViewById(R.id.rc_gen_15), true);	
								}
				
								else if (jo.getString("gen_realty_cate").equals("재건축")){		
									OnOff_common("rc_gen_21", (Button) findViewById(R.id.rc_gen_21), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("재개발")){		
									OnOff_common("rc_gen_22", (Button) findViewById(R.id.rc_gen_22), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("분양권")){		
									OnOff_common("rc_gen_23", (Button) findViewById(R.id.rc_gen_23), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("상가")){		
									OnOff_common("rc_gen_24", (Button) findViewById(R.id.rc_gen_24), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("빌딩/건물")){		
									OnOff_common("rc_gen_25", (Button) findViewById(R.id.rc_gen_25), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("사무실")){		
									OnOff_common("rc_gen_31", (Button) findViewById(R.id.rc_gen_31), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("토지")){		
									OnOff_common("rc_gen_32", (Button) findViewById(R.id.rc_gen_32), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("공장")){		
									OnOff_common("rc_gen_33", (Button) findViewById(R.id.rc_gen_33), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("창고")){		
									OnOff_common("rc_gen_34", (Button) findViewById(R.id.rc_gen_34), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("펜션")){		
									OnOff_common("rc_gen_35", (Button) findViewById(R.id.rc_gen_35), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("기타")){		
									OnOff_common("rc_gen_41", (Button) findViewById(R.id.rc_gen_41), true);	
								}
								else if (jo.getString("gen_realty_cate").equals("차량")){		
									OnOff_common("rc_gen_43", (Button) findViewById(R.id.rc_gen_43), true);	
								}									
								
								String gen_cate = jo.getString("gen_realty_cate");
								// Mirrors OCRC_Gen_OnOff: a category that is not a room type is
								// remembered as text in SET_REG_RC, which CRUD_rlty sends back as
								// gen_realty_cate in place of the room type.
								if (!gen_cate.startsWith("원룸") && !gen_cate.equals("투룸") && !gen_cate.equals("쓰리룸")) MyCtx.utils.Set_Pref("SET_REG_RC", gen_cate);
								
								// A sale keeps its amount in sale_amt and other trade types keep
								// it in deposit, and either one fills the same field. A stored "0"
								// leaves the field blank, and other values pass through rtrim.
								if (jo.getString("trade_type").equals("매매")){
									if (!jo.getString("sale_amt").equals("0")){
										((EditText) findViewById(R.id.reg_et_deposit)).setText(rtrim(jo.getString("sale_amt")));
									}
								}
								else {
									if (!jo.getString("deposit").equals("0")){
										((EditText) findViewById(R.id.reg_et_deposit)).setText(rtrim(jo.getString("deposit")));
									}
								}
								if (!jo.getString("rent_amt").equals("0")){	
									((EditText) findViewById(R.id.reg_et_rent)).setText(rtrim(jo.getString("rent_amt")));
								}
								
								if (!jo.getString("maintenance_cost").equals("0")){										
									((EditText) findViewById(R.id.reg_et_mgnt)).setText(rtrim(jo.getString("maintenance_cost")));
								}
								
/*				1	인터넷
				2	유선TV
				3	청소비
				4	수도세
				5	도시가스
				6	전기세*/
								String[] mgnt_item = jo.getString("maintenance_item").split(",");
								for (int i=0; i<mgnt_item.length; i++){
									if (mgnt_item[i].equals("인터넷")) ((CheckBox)findViewById(R.id.chk_internet_mn)).setChecked(true);
									else if (mgnt_item[i].equals("유선TV")) ((CheckBox)findViewById(R.id.chk_cabletv_mn)).setChecked(true);
									else if (mgnt_item[i].equals("청소비")) ((CheckBox)findViewById(R.id.chk_clean_mn)).setChecked(true);
									else if (mgnt_item[i].equals("수도세")) ((CheckBox)findViewById(R.id.chk_water_mn)).setChecked(true);
									else if (mgnt_item[i].equals("도시가스")) ((CheckBox)findViewById(R.id.chk_gas_mn)).setChecked(true);
									else if (mgnt_item[i].equals("전기세")) ((CheckBox)findViewById(R.id.chk_elec_mn)).setChecked(true);
								}
								
								((EditText) findViewById(R.id.reg_et_floor)).setText(jo.getString("floor_1"));								
				
								((EditText) findViewById(R.id.reg_et_room_size_p)).setText(jo.getString("reg_et_room_size_p"));
								((EditText) findViewById(R.id.reg_et_room_size_s_p)).setText(jo.getString("reg_et_room_size_s_p"));
								((EditText) findViewById(R.id.reg_et_room_size_m)).setText(jo.getString("exclusive_area"));
								((EditText) findViewById(R.id.reg_et_room_size_s_m)).setText(jo.getString("provision_area"));
								
								
								// Share house or gosiwon
          
								if (jo.getString("house_type").equals("share_house")){
									chk_gosi_ChkBx.setChecked(false);
									ll_share_inc.setVisibility(View.VISIBLE);
									ll_gosi_inc.setVisibility(View.GONE);
									chk_share_ChkBx.setChecked(true);
									if (jo.getString("share_h_my_sex").equals("남")){
										OnOff_common("SET_REG_B_BOY", (Button) findViewById(R.id.b_boy), true);
									}
									else if (jo.getString("share_h_my_sex").equals("여")){
										OnOff_common("SET_REG_B_GIRL", (Button) findViewById(R.id.b_girl), true);
									}
									
									((EditText) findViewById(R.id.et_age)).setText(
											rtrim(jo.getString("share_h_my_age")));
									
									String[] sh_o_item = jo.getString("share_h_my_option").split(",");
									for (int i=0; i<sh_o_item.length; i++){
										if (sh_o_item[i].equals("흡연")) ((CheckBox)findViewById(R.id.chk_smoke_me)).setChecked(true);
										else if (sh_o_item[i].equals("애완")) ((CheckBox)findViewById(R.id.chk_pet_me)).setChecked(true);
									}									
									
									((EditText) findViewById(R.id.reg_et_job)).setText(rtrim(jo.getString("share_h_my_job")));
									((EditText) findViewById(R.id.reg_et_hobby)).setText(rtrim(jo.getString("share_h_my_hobby")));
									if (jo.getString("share_h_rm_sex").equals("남")){
										OnOff_common("SET_REG_SEX_BOY", (Button) findViewById(R.id.sex_boy), true);
									}
									else if (jo.getString("share_h_rm_sex").equals("여")){
										OnOff_common("SET_REG_SEX_GIRL", (Button) findViewById(R.id.sex_girl), true);
									}
									else if (jo.getString("share_h_rm_sex").equals("무관")){
										OnOff_common("SET_REG_SEX_NONE", (Button) findViewById(R.id.sex_none), true);
									}
									
	                // Finds the stored age text in the age_range resource array; the spinner keeps
	                // its default when the text is missing there and indexOfString returns -1.
	                int i_rm_age = indexOfString(jo.getString("share_h_rm_age"), 
	                		getResources().getStringArray(R.array.age_range));
	                if (i_rm_age != -1){
	                	sp_age.setSelection(i_rm_age);
	                }
	                
									if (jo.getString("share_h_rm_cate").equals("룸메이트")){								
										OnOff_common("SET_REG_SHARE_ROOM", (Button) findViewById(R.id.share_room), true);
									}
									else if (jo.getString("share_h_rm_cate").equals("하우스메이트")){								
										OnOff_common("SET_REG_SHARE_HOUSE", (Button) findViewById(R.id.share_house), true);
									}
									else if (jo.getString("share_h_rm_cate").equals("무관")){								
										OnOff_common("SET_REG_SHARE_NONE", (Button) findViewById(R.id.share_none), true);
									}									

									if (jo.getString("share_p").equals("무관")){			
										OnOff_common("SET_REG_SHARE_P_NONE", (Button) findViewById(R.id.share_p_none), true);
									}
									else if (jo.getString("share_p").equals("단기(월)")){					
										OnOff_common("SET_REG_SHARE_P_SHORT", (Button) findViewById(R.id.share_p_short), true);
									}
									else if (jo.getString("share_p").equals("장기")){					
										OnOff_common("SET_REG_SHARE_P_LONG", (Button) findViewById(R.id.share_p_long), true);
									}
								} // if (jo.getString("house_type").equals("share_house")){
								else if (jo.getString("house_type").equals("gosiwon")){
									chk_share_ChkBx.setChecked(false);
									
									ll_gosi_inc.setVisibility(View.VISIBLE);
									ll_share_inc.setVisibility(View.GONE);
									
									chk_gosi_ChkBx.setChecked(true);
									if (jo.getString("chk_meal").equals("Y"))
										((CheckBox)findViewById(R.id.chk_meal)).setChecked(true);
									if (jo.getString("share_m_w").equals("남녀층분리")){
										OnOff_common("SET_REG_SHARE_M_W_DIVIDE", (Button) findViewById(R.id.sex_divide), true);
									}
									else if (jo.getString("share_m_w").equals("여성전용")){
										OnOff_common("SET_REG_SHARE_M_W_GIRL_ONLY", (Button) findViewById(R.id.girl_only), true);
									}
									else if (jo.getString("share_m_w").equals("성별무관")){
										OnOff_common("SET_REG_SHARE_M_W_SEX_OK", (Button) findViewById(R.id.sex_ok), true);
									}								
								} // else if (jo.getString("house_type").equals("gosiwon")){
								
								// The option panel is shown whenever a listing loads, whether or
								// not any option box below is ticked.
								ll_option_inc.setVisibility(View.VISIBLE);	
								if (jo.getString("chk_aircon_wall").equals("Y"))
									((CheckBox)findViewById(R.id.chk_aircon_wall)).setChecked(true);
								if (jo.getString("chk_aircon_stand").equals("Y"))
									((CheckBox)findViewById(R.id.chk_aircon_stand)).setChecked(true);
								if (jo.getString("chk_aircon_roof").equals("Y"))
									((CheckBox)findViewById(R.id.chk_aircon_roof)).setChecked(true);
								if (jo.getString("chk_built_in").equals("Y"))
									((CheckBox)findViewById(R.id.chk_built_in)).setChecked(true);
								if (jo.getString("chk_meal_table").equals("Y"))
									((CheckBox)findViewById(R.id.chk_meal_table)).setChecked(true);																
									if (jo.getString("chk_bed").equals("Y"))			((CheckBox)findViewById(R.id.chk_bed)).setChecked(true);	
									if (jo.getString("chk_desk").equals("Y"))			((CheckBox)findViewById(R.id.chk_desk)).setChecked(true);	
									if (jo.getString("chk_sofa").equals("Y"))			((CheckBox)findViewById(R.id.chk_sofa)).setChecked(true);	
									if (jo.getString("chk_dress").equals("Y"))			((CheckBox)findViewById(R.id.chk_dress)).setChecked(true);
									if (jo.getString("chk_shoes").equals("Y"))			((CheckBox)findViewById(R.id.chk_shoes)).setChecked(true);	
									if (jo.getString("chk_refri").equals("Y"))			((CheckBox)findViewById(R.id.chk_refri)).setChecked(true);	
									if (jo.getString("chk_washer").equals("Y"))		((CheckBox)findViewById(R.id.chk_washer)).setChecked(true);	
									if (jo.getString("chk_drier").equals("Y"))			((CheckBox)findViewById(R.id.chk_drier)).setChecked(true);	
									if (jo.getString("chk_washer_dish").equals("Y"))	((CheckBox)findViewById(R.id.chk_washer_dish)).setChecked(true);	
									if (jo.getString("chk_gas_oven").equals("Y"))		((CheckBox)findViewById(R.id.chk_gas_oven)).setChecked(true);	
									if (jo.getString("chk_gas_lens").equals("Y"))		((CheckBox)findViewById(R.id.chk_gas_lens)).setChecked(true);	
									if (jo.getString("chk_sink").equals("Y"))			((CheckBox)findViewById(R.id.chk_sink)).setChecked(true);	
									if (jo.getString("chk_shower").equals("Y"))			((CheckBox)findViewById(R.id.chk_shower)).setChecked(true);	
									if (jo.getString("chk_elec_lens").equals("Y"))		((CheckBox)findViewById(R.id.chk_elec_lens)).setChecked(true);	
									if (jo.getString("chk_bath").equals("Y"))			((CheckBox)findViewById(R.id.chk_bath)).setChecked(true);	
									if (jo.getString("chk_bide").equals("Y"))			((CheckBox)findViewById(R.id.chk_bide)).setChecked(true);	
									if (jo.getString("chk_security").equals("Y"))		((CheckBox)findViewById(R.id.chk_security)).setChecked(true);	
									if (jo.getString("chk_video_phone").equals("Y"))	((CheckBox)findViewById(R.id.chk_video_phone)).setChecked(true);	
									if (jo.getString("chk_interphone").equals("Y"))		((CheckBox)findViewById(R.id.chk_interphone)).setChecked(true);	
									if (jo.getString("chk_card_key").equals("Y"))		((CheckBox)findViewById(R.id.chk_card_key)).setChecked(true);	
									if (jo.getString("chk_cctv").equals("Y"))				((CheckBox)findViewById(R.id.chk_cctv)).setChecked(true);	
									if (jo.getString("chk_elec_door_lock").equals("Y"))((CheckBox)findViewById(R.id.chk_elec_door_lock)).setChecked(true);	
									if (jo.getString("chk_elevator").equals("Y"))		((CheckBox)findViewById(R.id.chk_elevator)).setChecked(true);
									if (jo.getString("chk_fire_warner").equals("Y"))	((CheckBox)findViewById(R.id.chk_fire_warner)).setChecked(true);	
									if (jo.getString("chk_parking").equals("Y"))		((CheckBox)findViewById(R.id.chk_parking)).setChecked(true);	
								// Brokerage "있음" shows the discount row, fills the discount rate
								// and selects Yes over No. Any other value selects only No.
								if  (jo.getString("brokerage").equals("있음")){
									findViewById(R.id.ll_fee_dcnt).setVisibility(View.VISIBLE);
									OnOff_common("SET_REG_FEE_YES", (Button) findViewById(R.id.btn_trade_fee_yes), true);
									((EditText) findViewById(R.id.reg_et_fee_dcnt)).setText(rtrim(jo.getString("dc_by_fee")));
									OnOff_common("SET_REG_FEE_NO", (Button) findViewById(R.id.btn_trade_fee_no), false);
								}
								else {
									OnOff_common("SET_REG_FEE_NO", (Button) findViewById(R.id.btn_trade_fee_no), true);
								}
								
								((EditText) findViewById(R.id.reg_et_move_date)).setText(rtrim(jo.getString("move_in_date")));								
								((EditText) findViewById(R.id.reg_et_title)).setText(rtrim(jo.getString("rlty_title")));
								((EditText) findViewById(R.id.reg_et_rlty_desc)).setText(rtrim(jo.getString("rlty_feature")));
								((EditText) findViewById(R.id.reg_et_reger_2_agent)).setText(rtrim(jo.getString("reg_et_reger_2_agent")));
								((EditText) findViewById(R.id.reg_et_reger_2_admin)).setText(rtrim(jo.getString("reger_2_admin")));
								((EditText) findViewById(R.id.reg_et_reger_2_self)).setText(rtrim(jo.getString("writer_memo")));
								((EditText) findViewById(R.id.reg_et_reger_phone)).setText(rtrim(jo.getString("register_phone")));
								// Integer.valueOf throws on text that is not a number. The general
								// catch below logs it, and the saved pictures are then not loaded.
								pic_cnt_org_i = Integer.valueOf(jo.getString("pic_cnt"));
								if (pic_cnt_org_i > 0){

									pic_fname_org = jo.getString("pic_fname");
		                // The pipe must be escaped because split takes a regular expression.
		                // "|jpg|png" gives "", "jpg", "png", so the loop starts at slot 1. An
		                // empty slot is read as "jpg", and a slot already marked "del" is skipped.
		                pic_saved_ext_a = jo.getString("pic_ext").split("\\|");									
		                for (int i=1;i<pic_saved_ext_a.length;i++){		
		                	if (pic_saved_ext_a[i].equals("")){
		                		pic_saved_ext_a[i] = "jpg";
		                	}
		                	else if (pic_saved_ext_a[i].equals("del")){
		                		continue;
		                	}
		                	// Each saved picture is inserted at the adapter's last position, ahead
		                	// of the trailing empty entry, and keeps its slot number for the
		                	// long-click removal.
		                	imagePaths.add(adapter.getCount() - 1, jo.getString("pic_fname") + "!_!" + i + "!_!" + pic_saved_ext_a[i]);
		                }
		                adapter.notifyDataSetChanged();
								}	
							} catch (JSONException e) {
								Log.e("doInBackground", "Error parsing data " + e.toString());
							} catch (Exception e) {
								Log.e("With_Position", "------ handler.post ------ " + e.toString());
							}
						}
					});
				} catch (Exception e) {
					Log.e("setFormInput", "------ handler.post ------ " + e.toString());
				}
			}
		}).start();

	}		
    
    /**
     * Linear search returning the first index whose entry equals searchString, or -1 when none
     * does; a null searchString throws on the first comparison.
     */
    public int indexOfString(String searchString, String[] domain) {
        int domainIndex;
        for (domainIndex = 0; domainIndex < domain.length; domainIndex++) {
            if (searchString.equals(domain[domainIndex])) {
                return domainIndex;
            }
        }
        return -1;
    }
	
	/**
	 * Grid adapter for the category dialog. Each cell shows categoryContent and mThumbIds at its
	 * position, and its count comes from mThumbIds.
	 */
	public class ImageRCAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		private Context mContext;
		
		public ImageRCAdapter(Context c){
			mInflater = LayoutInflater.from(c);			
			mContext = c;
		}
		
		class ViewHolder {
			TextView title;
			ImageView icon;
		}
		
		@Override
		public int getCount() {
			return mThumbIds.length;
		}

		@Override
		public Object getItem(int arg0) {
			return null;
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and caches the child views only for a new cell; a recycled cell reuses the
			// ViewHolder stored in its tag.
			if (convertView == null){
		    convertView = mInflater.inflate(R.layout.dialog_bldg_cate_each, null);			
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.categoryText);
				holder.icon = (ImageView) convertView.findViewById(R.id.categoryimage); 
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.icon.setAdjustViewBounds(true);
			holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.icon.setPadding(8, 8, 8, 8);
			holder.title.setText(categoryContent[position]);
			holder.icon.setImageResource(mThumbIds[position]);	
			return convertView;
		}
		
		private Integer[] mThumbIds = {
				R.drawable.car,R.drawable.car,R.drawable.car,
				R.drawable.car,R.drawable.car,R.drawable.car,
				R.drawable.car,R.drawable.car,R.drawable.car,
				R.drawable.car,R.drawable.car,R.drawable.car,
				R.drawable.car,R.drawable.car,R.drawable.car,
				R.drawable.car,R.drawable.car,R.drawable.car,
				R.drawable.car,R.drawable.car,R.drawable.car,
				R.drawable.car,R.drawable.car,R.drawable.car,
				R.drawable.car,R.drawable.car,R.drawable.car				
		};
	}
	
	/**
	 * Hides the address detail, map button, fee row and picture section in wanted mode.
	 * FormDataCheck and onClick_goToPage in turn skip the coordinate and picture checks for this
	 * mode.
	 */
	public void rlty_4_get(){
		findViewById(R.id.tv_jibun).setVisibility(View.GONE);
		findViewById(R.id.address_jibun).setVisibility(View.GONE);
		findViewById(R.id.btn_set_rlry_location).setVisibility(View.GONE);
		
		findViewById(R.id.ll_trade_fee).setVisibility(View.GONE);
		findViewById(R.id.ll_pic).setVisibility(View.GONE);			
	}
	
	/**
	 * Binds the widget fields and attaches their listeners; it must run before reg_init and before
	 * any handler that reads these fields.
	 */
	public void get_view_id(){
		rg_trade_tp =  (RadioGroup) findViewById(R.id.rg_trade_tp);
		
		tv_sido = (TextView) findViewById(R.id.sido);
		tv_sgg = (TextView) findViewById(R.id.sgg);
		tv_umd = (TextView) findViewById(R.id.umd);
		address_jibun = (EditText) findViewById(R.id.address_jibun);
		reg_et_deposit = (EditText) findViewById(R.id.reg_et_deposit);
		reg_et_rent = (EditText) findViewById(R.id.reg_et_rent);
		reg_et_title = (EditText) findViewById(R.id.reg_et_title);
		reg_et_rlty_desc = (EditText) findViewById(R.id.reg_et_rlty_desc);
		reg_et_reger_2_agent = (EditText) findViewById(R.id.reg_et_reger_2_agent);
		reg_et_reger_2_admin = (EditText) findViewById(R.id.reg_et_reger_2_admin);
		reg_et_reger_2_self = (EditText) findViewById(R.id.reg_et_reger_2_self);
			
		ll_share_inc = (LinearLayout) findViewById(R.id.ll_share_inc);
		ll_gosi_inc = (LinearLayout) findViewById(R.id.ll_gosi_inc);		
		ll_option_inc = (LinearLayout) findViewById(R.id.ll_option_inc);
		ll_mn_option = (LinearLayout) findViewById(R.id.ll_mn_option);
		
		ll_rlty_cate_inc = (LinearLayout) findViewById(R.id.ll_rlty_cate_inc);
		ll_bldg_cate_inc = (LinearLayout) findViewById(R.id.ll_bldg_cate_inc);
		
		chk_share_ChkBx = (CheckBox) findViewById(R.id.chk_share);
		chk_gosi_ChkBx = (CheckBox) findViewById(R.id.chk_gosi);
		chk_option_ChkBx = (CheckBox) findViewById(R.id.chk_option);
		
		reg_et_mgnt_EditText = (EditText) findViewById(R.id.reg_et_mgnt);	
		reg_et_mgnt = (EditText) findViewById(R.id.reg_et_mgnt);
		chk_internet_mn = (CheckBox) findViewById(R.id.chk_internet_mn);
		chk_cabletv_mn = (CheckBox) findViewById(R.id.chk_cabletv_mn);
		chk_clean_mn = (CheckBox) findViewById(R.id.chk_clean_mn);
		chk_water_mn = (CheckBox) findViewById(R.id.chk_water_mn);
		chk_gas_mn = (CheckBox) findViewById(R.id.chk_gas_mn);
		chk_elec_mn = (CheckBox) findViewById(R.id.chk_elec_mn);
		reg_et_floor = (EditText) findViewById(R.id.reg_et_floor);
		reg_et_room_size_p = (EditText) findViewById(R.id.reg_et_room_size_p);
		reg_et_room_size_m = (EditText) findViewById(R.id.reg_et_room_size_m);
		reg_et_room_size_s_p = (EditText) findViewById(R.id.reg_et_room_size_s_p);
		reg_et_room_size_s_m = (EditText) findViewById(R.id.reg_et_room_size_s_m);
		
		b_boy = (Button) findViewById(R.id.b_boy);
		b_girl = (Button) findViewById(R.id.b_girl);
		et_age = (EditText) findViewById(R.id.et_age);
		chk_smoke_me = (CheckBox) findViewById(R.id.chk_smoke_me);
		chk_pet_me = (CheckBox) findViewById(R.id.chk_pet_me);
		reg_et_job = (EditText) findViewById(R.id.reg_et_job);
		reg_et_hobby = (EditText) findViewById(R.id.reg_et_hobby);
		
		sex_none = (Button) findViewById(R.id.sex_none);
		sex_boy = (Button) findViewById(R.id.sex_boy);
		sex_girl = (Button) findViewById(R.id.sex_girl);
		age_none = (Button) findViewById(R.id.age_none);
 		sp_age = (Spinner) findViewById(R.id.sp_age);		
		
		share_none = (Button) findViewById(R.id.share_none);
		share_room = (Button) findViewById(R.id.share_room);
		share_house = (Button) findViewById(R.id.share_house);
		share_p_none = (Button) findViewById(R.id.share_p_none);
		share_p_short = (Button) findViewById(R.id.share_p_short);
		share_p_long = (Button) findViewById(R.id.share_p_long);
		
		chk_meal = (CheckBox) findViewById(R.id.chk_meal);
		sex_divide = (Button) findViewById(R.id.sex_divide);
		girl_only = (Button) findViewById(R.id.girl_only);
		sex_ok = (Button) findViewById(R.id.sex_ok);
		
		chk_aircon_wall = (CheckBox) findViewById(R.id.chk_aircon_wall);
		chk_aircon_stand = (CheckBox) findViewById(R.id.chk_aircon_stand);
		chk_aircon_roof = (CheckBox) findViewById(R.id.chk_aircon_roof);
		chk_built_in = (CheckBox) findViewById(R.id.chk_built_in);
		chk_meal_table = (CheckBox) findViewById(R.id.chk_meal_table);
		chk_bed = (CheckBox) findViewById(R.id.chk_bed);
		chk_desk = (CheckBox) findViewById(R.id.chk_desk);
		chk_sofa = (CheckBox) findViewById(R.id.chk_sofa);
		chk_dress = (CheckBox) findViewById(R.id.chk_dress);
		chk_shoes = (CheckBox) findViewById(R.id.chk_shoes);
		chk_refri = (CheckBox) findViewById(R.id.chk_refri);
		chk_washer = (CheckBox) findViewById(R.id.chk_washer);
		chk_drier = (CheckBox) findViewById(R.id.chk_drier);
		chk_washer_dish = (CheckBox) findViewById(R.id.chk_washer_dish);
		chk_gas_oven = (CheckBox) findViewById(R.id.chk_gas_oven);
		chk_gas_lens = (CheckBox) findViewById(R.id.chk_gas_lens);
		chk_sink = (CheckBox) findViewById(R.id.chk_sink);
		chk_shower = (CheckBox) findViewById(R.id.chk_shower);
		chk_elec_lens = (CheckBox) findViewById(R.id.chk_elec_lens);
		chk_bath = (CheckBox) findViewById(R.id.chk_bath);
		chk_bide = (CheckBox) findViewById(R.id.chk_bide);
		chk_security = (CheckBox) findViewById(R.id.chk_security);
		chk_video_phone = (CheckBox) findViewById(R.id.chk_video_phone);
		chk_interphone = (CheckBox) findViewById(R.id.chk_interphone);
		chk_card_key = (CheckBox) findViewById(R.id.chk_card_key);
		chk_cctv = (CheckBox) findViewById(R.id.chk_cctv);
		chk_elec_door_lock = (CheckBox) findViewById(R.id.chk_elec_door_lock);
		chk_elevator = (CheckBox) findViewById(R.id.chk_elevator);
		chk_fire_warner = (CheckBox) findViewById(R.id.chk_fire_warner);
		chk_parking = (CheckBox) findViewById(R.id.chk_parking);
		tv_deposit = (TextView) findViewById(R.id.tv_deposit);
		ll_rent = (LinearLayout) findViewById(R.id.ll_rent);
		reg_et_move_date = (EditText) findViewById(R.id.reg_et_move_date);
		
		btn_trade_fee_no = (Button) findViewById(R.id.btn_trade_fee_no);
		btn_trade_fee_yes = (Button) findViewById(R.id.btn_trade_fee_yes);
		ll_fee_dcnt = ((LinearLayout) findViewById(R.id.ll_fee_dcnt));
		reg_et_fee_dcnt = ((EditText) findViewById(R.id.reg_et_fee_dcnt));
		
		// Checking one of the share and gosiwon boxes clears the other and swaps their panels.
		// Clearing it only hides its own panel, so at most one panel is ever open.
		chk_share_ChkBx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
				if (isChecked) {
					chk_gosi_ChkBx.setChecked(false);
					ll_share_inc.setVisibility(View.VISIBLE);
					ll_gosi_inc.setVisibility(View.GONE);		
				}
				else {
					ll_share_inc.setVisibility(View.GONE);
				}
			}
		});
		
		chk_gosi_ChkBx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
				if (isChecked) {
					chk_share_ChkBx.setChecked(false);
					ll_gosi_inc.setVisibility(View.VISIBLE);
					ll_share_inc.setVisibility(View.GONE);		
				}
				else {
					ll_gosi_inc.setVisibility(View.GONE);
				}
			}
		});
		
		// The option box only shows or hides the option panel; the option checkboxes keep their
		// values either way.
		chk_option_ChkBx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {  
				if (isChecked) {
					ll_option_inc.setVisibility(View.VISIBLE);	
				}
				else {
					ll_option_inc.setVisibility(View.GONE);
				}
			}
		});
		
		// The maintenance item panel opens on first focus of the fee field and is not hidden again
		// when focus leaves.
		reg_et_mgnt_EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
          if (hasFocus) {
          	ll_mn_option.setVisibility(View.VISIBLE);	
          }
      }
	  });
		
		// Both branches paint the fee-no button as selected; only the stored SET_REG_FEE_NO value
		// differs between agents and other members.
		if (MyCtx.utils.Get_Pref("RLTY_AGENT").equals("Y")){
			MyCtx.utils.Set_Pref("SET_REG_FEE_NO", "N");
			btn_trade_fee_no.setBackgroundResource(R.drawable.rounded_corners_green);
			btn_trade_fee_no.setTextColor(0xffeeeeee);
		}
		else { // Agent가 아닐경우
			MyCtx.utils.Set_Pref("SET_REG_FEE_NO", "Y");
			btn_trade_fee_no.setBackgroundResource(R.drawable.rounded_corners_green);
			btn_trade_fee_no.setTextColor(0xffeeeeee);
		}
		
		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_trade_tp);		
		// Choosing agent-only trading hides the brokerage fee row, and any other choice shows it
		// again.
		radioGroup.setOnCheckedChangeListener(
			new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					RadioButton rb = (RadioButton) findViewById(checkedId);
					if (rb.getId() == R.id.rb_trade_by_agent){						
						findViewById(R.id.ll_trade_fee).setVisibility(View.GONE);
					}
					else 
						findViewById(R.id.ll_trade_fee).setVisibility(View.VISIBLE);
				}
			}
		);	
		
	}
	
	public void ini_inputs(){
		
		if (MyCtx.utils.Get_Pref("SET_REG_SALE").equals("Y")){				
			OnOff_common("SET_REG_SALE", (Button) findViewById(R.id.btn_trade_type_sale), true);
			tv_deposit.setText("매매가");
			ll_rent.setVisibility(View.GONE);
		}
		else if (MyCtx.utils.Get_Pref("SET_REG_JUNSE").equals("Y")){
			OnOff_common("SET_REG_JUNSE", (Button) findViewById(R.id.btn_trade_type_junse), true);
			tv_deposit.setText("보증금");
			ll_rent.setVisibility(View.VISIBLE);
		}
		else if (MyCtx.utils.Get_Pref("SET_REG_WOLSE").equals("Y")){
			OnOff_common("SET_REG_WOLSE", (Button) findViewById(R.id.btn_trade_type_wolse), true);
			tv_deposit.setText("보증금");
			ll_rent.setVisibility(View.VISIBLE);
		}
		
		if (MyCtx.utils.Get_Pref("SET_REG_ONE_ROOM_01").equals("Y")){		
			OnOff_common("SET_REG_ONE_ROOM", (Button) findViewById(R.id.oneRoom01), true);
		}
		else if (MyCtx.utils.Get_Pref("SET_REG_ONE_ROOM_02").equals("Y")){
			OnOff_common("SET_REG_ONE_ROOM_02", (Button) findViewById(R.id.oneRoom02), true);	
		}
		else if (MyCtx.utils.Get_Pref("SET_REG_ONE_ROOM_03").equals("Y")){		
			OnOff_common("SET_REG_ONE_ROOM_03", (Button) findViewById(R.id.oneRoom03), true);	
		}
		else if (MyCtx.utils.Get_Pref("SET_REG_TWO_ROOM").equals("Y")){
			OnOff_common("SET_REG_TWO_ROOM", (Button) findViewById(R.id.twoRoom), true);	
		}
		else if (MyCtx.utils.Get_Pref("SET_REG_THREE_ROOM").equals("Y")){
			OnOff_common("SET_REG_THREE_ROOM", (Button) findViewById(R.id.threeRoom), true);	
		}
		else if (MyCtx.utils.Get_Pref("SET_REG_ETC").equals("Y")){
			OnOff_common("SET_REG_ETC", (Button) findViewById(R.id.bc_etc), true);	
		}
		
		tv_sido.setText(MyCtx.utils.Get_Pref("SIDO"));
		tv_sgg.setText(MyCtx.utils.Get_Pref("SGG"));
		tv_umd.setText(MyCtx.utils.Get_Pref("UMD"));
		reg_et_deposit.setText(MyCtx.utils.Get_Pref("reg_et_deposit"));			
		reg_et_rent.setText(MyCtx.utils.Get_Pref("reg_et_rent"));
		reg_et_title.setText(MyCtx.utils.Get_Pref("reg_et_title"));
		reg_et_rlty_desc.setText(MyCtx.utils.Get_Pref("reg_et_rlty_desc"));
		reg_et_reger_2_agent.setText(MyCtx.utils.Get_Pref("reg_et_reger_2_agent"));
		reg_et_reger_2_admin.setText(MyCtx.utils.Get_Pref("reg_et_reger_2_admin"));
		reg_et_reger_2_self.setText(MyCtx.utils.Get_Pref("reg_et_reger_2_self"));
	}
	
	private void Dialog_bldg_cate_etc() {
		LayoutInflater inflater = (LayoutInflater) getSystemService( LAYOUT_INFLATER_SERVICE );
		View layout1 = inflater.inflate(R.layout.dialog_bldg_cate, (ViewGroup) findViewById(R.id.layout_root));	

		GridView gv_bldg_cate = (GridView) layout1.findViewById(R.id.gridview);
		gv_bldg_cate.setAdapter(new ImageRCAdapter(this));
        
		gv_bldg_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				Toast.makeText(v.getContext(), "Position is " + position , 3000).show();
				((Button) findViewById(R.id.bc_etc)).setText(categoryContent[position]);
				dialog.dismiss();
				InitOnOff_room_cnt();
				OnOff_common("SET_REG_ETC", (Button) findViewById(R.id.bc_etc), true);
			}
				
			
		});    

		ImageView close = (ImageView) layout1.findViewById(R.id.close);
		close.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
	    });	    
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout1);
		dialog = builder.create();		  
		dialog.show();	
	}
	
	
	// Toast 띄우기
	public void Toast_Custom(String msg){
		LayoutInflater inflater = getLayoutInflater();
    View layout = inflater.inflate(R.layout.custom_toast_cjs,
                                   (ViewGroup) findViewById(R.id.custom_toast_layout));

    // If the package cannot be found, the failure is logged and the toast still shows without an
    // icon.
    try {
			Drawable icon = this.getPackageManager().getApplicationIcon(
					getApplicationContext().getPackageName());
			ImageView iv_icon = (ImageView) layout.findViewById(R.id.iv);
			iv_icon.setImageDrawable(icon);
		} catch (PackageManager.NameNotFoundException e) {
				Log.e("Toast_Custom()--", "Package name not found", e);
		}
        
    TextView text = (TextView) layout.findViewById(R.id.textToShow);
    text.setText(msg);

    Toast toast = new Toast(getApplicationContext());
    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(layout);
    toast.show();		
	}
	
	
  /**
   * Single place where a toggle is turned on or off. It stores "Y" or "N" under SetName and paints
   * the button green or white, so the stored state and the button stay in step.
   */
  public void OnOff_common(String SetName, Button btn_name, boolean T_F){
		if (T_F == false){
			MyCtx.utils.Set_Pref(SetName, "N");
			btn_name.setBackgroundResource(R.drawable.rounded_corners_white);
			btn_name.setTextColor(0xff333333);
		}
	else{
			MyCtx.utils.Set_Pref(SetName, "Y");
			btn_name.setBackgroundResource(R.drawable.rounded_corners_green);
			btn_name.setTextColor(0xffeeeeee);
		}
	}
	
	/**
	 * Clears the three trade-type toggles so the caller can then turn on exactly one.
	 */
	public void InitOnOff_sjw(){
		OnOff_common("SET_REG_SALE", (Button) findViewById(R.id.btn_trade_type_sale), false);
		OnOff_common("SET_REG_JUNSE", (Button) findViewById(R.id.btn_trade_type_junse), false);
		OnOff_common("SET_REG_WOLSE", (Button) findViewById(R.id.btn_trade_type_wolse), false);
	}

	public void InitOnOff_bc(){
		OnOff_common("SET_REG_BILLA", (Button) findViewById(R.id.btn_bc_billa), false);
		OnOff_common("SET_REG_APT", (Button) findViewById(R.id.btn_bc_apt), false);
		OnOff_common("SET_REG_HOUSE", (Button) findViewById(R.id.btn_bc_house), false);
	}	
	
	/**
	 * Clears every room-type and category button and key before OCRC_Gen_OnOff selects one, so
	 * only one choice stays lit across both groups.
	 */
	public void InitOnOff_room_cnt(){
		OnOff_common("SET_REG_ONE_ROOM_01", (Button) findViewById(R.id.oneRoom01), false);

		OnOff_common("SET_REG_ONE_ROOM_02", (Button) findViewById(R.id.oneRoom02), false);
		OnOff_common("SET_REG_ONE_ROOM_03", (Button) findViewById(R.id.oneRoom03), false);
		OnOff_common("SET_REG_TWO_ROOM", (Button) findViewById(R.id.twoRoom), false);
		OnOff_common("SET_REG_THREE_ROOM", (Button) findViewById(R.id.threeRoom), false);
		
		OnOff_common("rc_gen_11", (Button) findViewById(R.id.rc_gen_11), false);
		OnOff_common("rc_gen_12", (Button) findViewById(R.id.rc_gen_12), false);
		OnOff_common("rc_gen_13", (Button) findViewById(R.id.rc_gen_13), false);
		OnOff_common("rc_gen_14", (Button) findViewById(R.id.rc_gen_14), false);
		OnOff_common("rc_gen_15", (Button) findViewById(R.id.rc_gen_15), false);

		OnOff_common("rc_gen_21", (Button) findViewById(R.id.rc_gen_21), false);
		OnOff_common("rc_gen_22", (Button) findViewById(R.id.rc_gen_22), false);
		OnOff_common("rc_gen_23", (Button) findViewById(R.id.rc_gen_23), false);
		OnOff_common("rc_gen_24", (Button) findViewById(R.id.rc_gen_24), false);
		OnOff_common("rc_gen_25", (Button) findViewById(R.id.rc_gen_25), false);

		OnOff_common("rc_gen_31", (Button) findViewById(R.id.rc_gen_31), false);
		OnOff_common("rc_gen_32", (Button) findViewById(R.id.rc_gen_32), false);
		OnOff_common("rc_gen_33", (Button) findViewById(R.id.rc_gen_33), false);
		OnOff_common("rc_gen_34", (Button) findViewById(R.id.rc_gen_34), false);
		OnOff_common("rc_gen_35", (Button) findViewById(R.id.rc_gen_35), false);

		OnOff_common("rc_gen_41", (Button) findViewById(R.id.rc_gen_41), false);
		OnOff_common("rc_gen_43", (Button) findViewById(R.id.rc_gen_43), false);
	}	
	
	/**
	 * Handles a press on any room-type or category button. SET_REG_RC is emptied first, so a
	 * room-type press leaves it blank and CRUD_rlty falls back to the room type.
	 */
	public void OCRC_Gen_OnOff(View v){
		Button btn_name = (Button) v;
		
		InitOnOff_room_cnt();
		MyCtx.utils.Set_Pref("SET_REG_RC", "");
		
		if (btn_name.getId() == R.id.oneRoom01){
			ll_bldg_cate_inc.setVisibility(View.VISIBLE);
			OnOff_common("SET_REG_ONE_ROOM_01", btn_name, true);	
		}
		else if (btn_name.getId() == R.id.oneRoom02){
			ll_bldg_cate_inc.setVisibility(View.VISIBLE);
			OnOff_common("SET_REG_ONE_ROOM_02", btn_name, true);	
		}
		else if (btn_name.getId() == R.id.oneRoom03){
			ll_bldg_cate_inc.setVisibility(View.VISIBLE);
			OnOff_common("SET_REG_ONE_ROOM_03", btn_name, true);	
		}
		else if (btn_name.getId() == R.id.twoRoom){
			ll_bldg_cate_inc.setVisibility(View.VISIBLE);
			OnOff_common("SET_REG_TWO_ROOM", btn_name, true);	
		}
		else if (btn_name.getId() == R.id.threeRoom){
			ll_bldg_cate_inc.setVisibility(View.VISIBLE);
			OnOff_common("SET_REG_THREE_ROOM", btn_name, true);	
		}
		else if (btn_name.getId() == R.id.bc_etc){
			ll_rlty_cate_inc.setVisibility(View.VISIBLE);
			ll_bldg_cate_inc.setVisibility(View.GONE);
		}
		else {			
			// Category buttons are recognised by a tag containing "rc_gen_". Their text, not a Y/N
			// key, records the choice, and FormDataCheck accepts any non-empty SET_REG_RC.
			if (btn_name.getTag().toString().contains("rc_gen_")){
				//SET_REG_RC
				ll_bldg_cate_inc.setVisibility(View.GONE);
				btn_name.setBackgroundResource(R.drawable.rounded_corners_green);
				btn_name.setTextColor(0xffeeeeee);
				MyCtx.utils.Set_Pref("SET_REG_RC", btn_name.getText().toString());
			}
		}
	}	
	
	/**
	 * One handler shared by many buttons. Each independent if-chain below serves one group, turns
	 * the pressed button on and the rest of that group off, and ignores presses from other groups.
	 */
	public void OnClickOnOff(View v) {

		Button btn_name = (Button) v;
		// A sale relabels the amount field and hides the rent row; lump-sum and monthly leases
		// show it again.
		if (btn_name.getId() == R.id.btn_trade_type_sale){
			tv_deposit.setText("매매가");
			ll_rent.setVisibility(View.GONE);					
			InitOnOff_sjw();
			OnOff_common("SET_REG_SALE", btn_name, true);
		}
		else if (btn_name.getId() == R.id.btn_trade_type_junse){
			tv_deposit.setText("보증금");
			ll_rent.setVisibility(View.VISIBLE);					
			InitOnOff_sjw();
			OnOff_common("SET_REG_JUNSE", btn_name, true);
		}
		else if (btn_name.getId() == R.id.btn_trade_type_wolse){
			tv_deposit.setText("보증금");
			ll_rent.setVisibility(View.VISIBLE);						
			InitOnOff_sjw();
			OnOff_common("SET_REG_WOLSE", btn_name, true);
		}
		
		if (btn_name.getId() == R.id.btn_bc_billa){
			InitOnOff_bc();
			OnOff_common("SET_REG_BILLA", btn_name, true);
		}
		else if (btn_name.getId() == R.id.btn_bc_apt){
			InitOnOff_bc();
			OnOff_common("SET_REG_APT", btn_name, true);
		}
		else if (btn_name.getId() == R.id.btn_bc_house){
			InitOnOff_bc();
			OnOff_common("SET_REG_HOUSE", btn_name, true);
		}
		
		if (btn_name.getId() == R.id.b_boy){						
			OnOff_common("SET_REG_B_BOY", btn_name, true);
			OnOff_common("SET_REG_B_GIRL", (Button) findViewById(R.id.b_girl), false);
		}
		else if (btn_name.getId() == R.id.b_girl){
			OnOff_common("SET_REG_B_BOY", (Button) findViewById(R.id.b_boy), false);
			OnOff_common("SET_REG_B_GIRL", btn_name, true);
		}
		
		//해당 쉐어 하우스
		if (btn_name.getId() == R.id.sex_none){						
			OnOff_common("SET_REG_SEX_NONE", (Button) findViewById(R.id.sex_none), true);
			OnOff_common("SET_REG_SEX_BOY", (Button) findViewById(R.id.sex_boy), false);
			OnOff_common("SET_REG_SEX_GIRL", (Button) findViewById(R.id.sex_girl), false);
		}
		else if (btn_name.getId() == R.id.sex_boy){
			OnOff_common("SET_REG_SEX_NONE", (Button) findViewById(R.id.sex_none), false);
			OnOff_common("SET_REG_SEX_BOY", (Button) findViewById(R.id.sex_boy), true);
			OnOff_common("SET_REG_SEX_GIRL", (Button) findViewById(R.id.sex_girl), false);
		}
		else if (btn_name.getId() == R.id.sex_girl){
			OnOff_common("SET_REG_SEX_NONE", (Button) findViewById(R.id.sex_none), false);
			OnOff_common("SET_REG_SEX_BOY", (Button) findViewById(R.id.sex_boy), false);
			OnOff_common("SET_REG_SEX_GIRL", (Button) findViewById(R.id.sex_girl), true);
		}
		
		// Unlike the other groups, the no-preference age button toggles on each press, reading its
		// current state back from the preference.
		if (btn_name.getId() == R.id.age_none){
			if (MyCtx.utils.Get_Pref("SET_REG_AGE_NONE").equals("Y"))	{
				OnOff_common("SET_REG_AGE_NONE", (Button) findViewById(R.id.age_none), false);
			}
			else {
				OnOff_common("SET_REG_AGE_NONE", (Button) findViewById(R.id.age_none), true);
			}
		}
		
		//쉐어의 형태
		if (btn_name.getId() == R.id.share_none){						
			OnOff_common("SET_REG_SHARE_NONE", (Button) findViewById(R.id.share_none), true);
			OnOff_common("SET_REG_SHARE_ROOM", (Button) findViewById(R.id.share_room), false);
			OnOff_common("SET_REG_SHARE_HOUSE", (Button) findViewById(R.id.share_house), false);
		}
		else if (btn_name.getId() == R.id.share_room){
			OnOff_common("SET_REG_SHARE_NONE", (Button) findViewById(R.id.share_none), false);
			OnOff_common("SET_REG_SHARE_ROOM", (Button) findViewById(R.id.share_room), true);
			OnOff_common("SET_REG_SHARE_HOUSE", (Button) findViewById(R.id.share_house), false);
		}
		else if (btn_name.getId() == R.id.share_house){
			OnOff_common("SET_REG_SHARE_NONE", (Button) findViewById(R.id.share_none), false);
			OnOff_common("SET_REG_SHARE_ROOM", (Button) findViewById(R.id.share_room), false);
			OnOff_common("SET_REG_SHARE_HOUSE", (Button) findViewById(R.id.share_house), true);
		}
		//쉐어기간
		if (btn_name.getId() == R.id.share_p_none){						
			OnOff_common("SET_REG_SHARE_P_NONE", (Button) findViewById(R.id.share_p_none), true);
			OnOff_common("SET_REG_SHARE_P_SHORT", (Button) findViewById(R.id.share_p_short), false);
			OnOff_common("SET_REG_SHARE_P_LONG", (Button) findViewById(R.id.share_p_long), false);
		}
		else if (btn_name.getId() == R.id.share_p_short){
			OnOff_common("SET_REG_SHARE_P_NONE", (Button) findViewById(R.id.share_p_none), false);
			OnOff_common("SET_REG_SHARE_P_SHORT", (Button) findViewById(R.id.share_p_short), true);
			OnOff_common("SET_REG_SHARE_P_LONG", (Button) findViewById(R.id.share_p_long), false);
		}
		else if (btn_name.getId() == R.id.share_p_long){
			OnOff_common("SET_REG_SHARE_P_NONE", (Button) findViewById(R.id.share_p_none), false);
			OnOff_common("SET_REG_SHARE_P_SHORT", (Button) findViewById(R.id.share_p_short), false);
			OnOff_common("SET_REG_SHARE_P_LONG", (Button) findViewById(R.id.share_p_long), true);
		}
		//남녀층분리
		if (btn_name.getId() == R.id.sex_divide){						
			OnOff_common("SET_REG_SHARE_M_W_DIVIDE", (Button) findViewById(R.id.sex_divide), true);
			OnOff_common("SET_REG_SHARE_M_W_GIRL_ONLY", (Button) findViewById(R.id.girl_only), false);
			OnOff_common("SET_REG_SHARE_M_W_SEX_OK", (Button) findViewById(R.id.sex_ok), false);
		}
		else if (btn_name.getId() == R.id.girl_only){
			OnOff_common("SET_REG_SHARE_M_W_DIVIDE", (Button) findViewById(R.id.sex_divide), false);
			OnOff_common("SET_REG_SHARE_M_W_GIRL_ONLY", (Button) findViewById(R.id.girl_only), true);
			OnOff_common("SET_REG_SHARE_M_W_SEX_OK", (Button) findViewById(R.id.sex_ok), false);
		}
		else if (btn_name.getId() == R.id.sex_ok){
			OnOff_common("SET_REG_SHARE_M_W_DIVIDE", (Button) findViewById(R.id.sex_divide), false);
			OnOff_common("SET_REG_SHARE_M_W_GIRL_ONLY", (Button) findViewById(R.id.girl_only), false);
			OnOff_common("SET_REG_SHARE_M_W_SEX_OK", (Button) findViewById(R.id.sex_ok), true);
		}	
		
		//중개보수		
		if (btn_name.getId() == R.id.btn_trade_fee_yes){	
			if (!MyCtx.utils.Get_Pref("RLTY_AGENT").equals("Y")) {					
				findViewById(R.id.tv_fee_yn).setVisibility(View.VISIBLE);
			}
			else {
				findViewById(R.id.ll_fee_dcnt).setVisibility(View.VISIBLE);
				OnOff_common("SET_REG_FEE_YES", (Button) findViewById(R.id.btn_trade_fee_yes), true);
				OnOff_common("SET_REG_FEE_NO", (Button) findViewById(R.id.btn_trade_fee_no), false);
			}
		}
		else if (btn_name.getId() == R.id.btn_trade_fee_no){
			findViewById(R.id.tv_fee_yn).setVisibility(View.GONE);
			findViewById(R.id.ll_fee_dcnt).setVisibility(View.GONE);
			OnOff_common("SET_REG_FEE_YES", (Button) findViewById(R.id.btn_trade_fee_yes), false);
			OnOff_common("SET_REG_FEE_NO", (Button) findViewById(R.id.btn_trade_fee_no), true);
		}
	}
	
	/**
	 * Each address label opens the same chooser, differing only in which level it passes as
	 * j_cate.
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

	/**
	 * Reads the last known position and, when one exists, starts reverse geocoding to fill the
	 * address labels; a null position has already produced a toast.
	 */
	public void on_bar_etc(View v) {		
		Toast.makeText(RegRltyOne.this, v.getTag().toString(),
				Toast.LENGTH_SHORT).show();
		
		LatLng aaa_current = onMyLocationButtonClick();
		if (aaa_current == null){
			// current position 값을 가져오지 못할경우
		} 
		else {
			ConvertPointToLocation_by_GG(aaa_current);
		}

	}


	/**
	 * Passes the current labels so the chooser can start from them. The chosen values come back
	 * under ADDRESS_ACT and replace the three labels.
	 */
	public void on_address_common(String j_cate) {
		Intent intent = new Intent(RegRltyOne.this, Comm_Address_Condition.class);	
		intent.putExtra("from_wh", "RegRltyOne");
		intent.putExtra("j_cate", j_cate);
		intent.putExtra("sido", tv_sido.getText());
		intent.putExtra("sgg", tv_sgg.getText());
		intent.putExtra("umd", tv_umd.getText());
		
		intent.putExtra("hide_ab", true);
		intent.putExtra("hide_search_now", true);
		startActivityForResult(intent, ADDRESS_ACT);
	}

	/**
	 * Resets the form to blank. The placeholder label texts written here are the same ones
	 * FormDataCheck, btn_set_rlty_location and _handler compare against or restore.
	 */
	public void reg_init(){

		tv_sido.setText("시도");
		tv_sgg.setText("시군구");
		tv_umd.setText("읍면동");
		address_jibun.setText("");

		MyCtx.utils.Set_Pref("SET_REG_SALE", "N");
		MyCtx.utils.Set_Pref("SET_REG_JUNSE", "N");
		MyCtx.utils.Set_Pref("SET_REG_WOLSE", "N");	

		MyCtx.utils.Set_Pref("SET_REG_ONE_ROOM_01", "N");
		MyCtx.utils.Set_Pref("SET_REG_ONE_ROOM_02", "N");	
		MyCtx.utils.Set_Pref("SET_REG_ONE_ROOM_03", "N");	
		MyCtx.utils.Set_Pref("SET_REG_TWO_ROOM", "N");	
		MyCtx.utils.Set_Pref("SET_REG_THREE_ROOM", "N");
		// SET_REG_ETC is reset to "" rather than "N"; either way its "Y" test fails.
		MyCtx.utils.Set_Pref("SET_REG_ETC", "");
		
		reg_et_deposit.setText("");			
		reg_et_rent.setText("");
		reg_et_title.setText("");
		reg_et_rlty_desc.setText("");
		reg_et_reger_2_agent.setText("");
		reg_et_reger_2_admin.setText("");
		reg_et_reger_2_self.setText("");		
		chk_share_ChkBx.setChecked(false);
		chk_gosi_ChkBx.setChecked(false);
		chk_option_ChkBx.setChecked(false);		
		reg_et_mgnt_EditText.setText("");	
		reg_et_mgnt.setText("");
		chk_internet_mn.setChecked(false);
		chk_cabletv_mn.setChecked(false);
		chk_clean_mn.setChecked(false);
		chk_water_mn.setChecked(false);
		chk_gas_mn.setChecked(false);
		chk_elec_mn.setChecked(false);
		reg_et_floor.setText("");
		reg_et_room_size_p.setText("");
		reg_et_room_size_m.setText("");
		reg_et_room_size_s_p.setText("");
		reg_et_room_size_s_m.setText("");
		
		OnOff_common("SET_REG_B_GIRL", (Button) findViewById(R.id.b_girl), false);
		OnOff_common("SET_REG_B_BOY", (Button) findViewById(R.id.b_boy), false);
		OnOff_common("SET_REG_SEX_NONE", (Button) findViewById(R.id.sex_none), false);
		OnOff_common("SET_REG_SEX_BOY", (Button) findViewById(R.id.sex_boy), false);
		OnOff_common("SET_REG_SEX_GIRL", (Button) findViewById(R.id.sex_girl), false);
		OnOff_common("SET_REG_AGE_NONE", (Button) findViewById(R.id.age_none), false);
		OnOff_common("SET_REG_SHARE_NONE", (Button) findViewById(R.id.share_none), false);
		OnOff_common("SET_REG_SHARE_ROOM", (Button) findViewById(R.id.share_room), false);
		OnOff_common("SET_REG_SHARE_HOUSE", (Button) findViewById(R.id.share_house), false);
		OnOff_common("SET_REG_SHARE_P_NONE", (Button) findViewById(R.id.share_p_none), false);
		OnOff_common("SET_REG_SHARE_P_SHORT", (Button) findViewById(R.id.share_p_short), false);
		OnOff_common("SET_REG_SHARE_P_LONG", (Button) findViewById(R.id.share_p_long), false);
		
		
		et_age.setText("");
		chk_smoke_me.setChecked(false);
		chk_pet_me.setChecked(false);
		reg_et_job.setText("");
		reg_et_hobby.setText("");
		chk_meal.setChecked(false);
		OnOff_common("SET_REG_SHARE_M_W_DIVIDE", (Button) findViewById(R.id.sex_divide), false);
		OnOff_common("SET_REG_SHARE_M_W_GIRL_ONLY", (Button) findViewById(R.id.girl_only), false);
		OnOff_common("SET_REG_SHARE_M_W_SEX_OK", (Button) findViewById(R.id.sex_ok), false);
		chk_aircon_wall.setChecked(false);
		chk_aircon_stand.setChecked(false);
		chk_aircon_roof.setChecked(false);
		chk_built_in.setChecked(false);
		chk_meal_table.setChecked(false);
		chk_bed.setChecked(false);
		chk_desk.setChecked(false);
		chk_sofa.setChecked(false);
		chk_dress.setChecked(false);
		chk_shoes.setChecked(false);
		chk_refri.setChecked(false);
		chk_washer.setChecked(false);
		chk_drier.setChecked(false);
		chk_washer_dish.setChecked(false);
		chk_gas_oven.setChecked(false);
		chk_gas_lens.setChecked(false);
		chk_sink.setChecked(false);
		chk_shower.setChecked(false);
		chk_elec_lens.setChecked(false);
		chk_bath.setChecked(false);
		chk_bide.setChecked(false);
		chk_security.setChecked(false);
		chk_video_phone.setChecked(false);
		chk_interphone.setChecked(false);
		chk_card_key.setChecked(false);
		chk_cctv.setChecked(false);
		chk_elec_door_lock.setChecked(false);
		chk_elevator.setChecked(false);
		chk_fire_warner.setChecked(false);
		chk_parking.setChecked(false);
		
		reg_et_move_date.setText("");
		
		// The phone fields are bound here, not in get_view_id, so reg_init must have run before
		// FormDataCheck or CRUD_rlty read them.
		reg_et_reger_phone = (EditText) findViewById(R.id.reg_et_reger_phone);
		reg_et_reger_phone_2 = (EditText) findViewById(R.id.reg_et_reger_phone_2);
		
		// Prefills the saved member phone and falls back to the number reported by MyCtx.utils
		// when none is stored.
		if (MyCtx.utils.Get_Pref("MEM_PHONE").equals("")){
			reg_et_reger_phone.setText(MyCtx.utils.get_phone_number());
		} else {
			reg_et_reger_phone.setText(MyCtx.utils.Get_Pref("MEM_PHONE"));
		}
	}

	/**
	 * Reverse-geocodes one point on a background thread, because Geocoder blocks, and sends the
	 * result to _handler in a Bundle tagged "point_2_localname_gg".
	 */
	public void ConvertPointToLocation_by_GG(LatLng pt) {
		final LatLng point = pt;
		new Thread(new Runnable() {
			public void run() {
				Message msg = Message.obtain();
				Bundle b = new Bundle();
				b.putInt("what", -2);
				b.putString("thread_jc", "point_2_localname_gg");
				try {
					Geocoder geoCoder = new Geocoder(getBaseContext(), Locale
							.getDefault());
					List<Address> addresses = geoCoder.getFromLocation(
							point.latitude, point.longitude, 1);
					// With no match ADDR is never put. The handler's lookup of it then returns
					// null, the equals call throws, and its catch logs the error while the labels
					// stay as they were.
					if (addresses.size() > 0) {
						Address address = addresses.get(0);

						b.putString("SIDO",
								address.getAdminArea());
						b.putString("SGG",
								address.getLocality());
						b.putString("UMD",
								address.getThoroughfare());
						b.putString("ADDR", "O");
					}
				} catch (Exception e) {
					Log.e("ConvertPointToLocation_by_GG",
							"-------------- " + e.toString());
					// Any geocoder failure sends "X", and the handler then restores the three
					// placeholder labels.
					b.putString("ADDR", "X");
				}

				msg.setData(b);
				_handler.sendMessage(msg);
			}
		}).start();
	}

	/**
	 * Runs on the UI thread and applies geocoder results to the address labels. Only messages
	 * tagged "point_2_localname_gg" are handled, and the province name passes through
	 * MyCtx.utils.Cjs_City_2_Short first.
	 */
	public Handler _handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			try {
				if (msg.getData().getString("thread_jc").equals(
						"point_2_localname_gg")) {
					if (msg.getData().getString("ADDR").equals("X")) {
						tv_sido.setText(
								"시도");
						tv_sgg.setText(
								"시군구");
						tv_umd.setText(
								"읍면동");
					} else {

						String SIDO = MyCtx.utils.Cjs_City_2_Short(msg
								.getData().getString("SIDO"));

						tv_sido.setText(SIDO);
						tv_sgg.setText(
								msg.getData().getString("SGG"));
						tv_umd.setText(
								msg.getData().getString("UMD"));
					}
				}
			} catch (Exception e) {
				Log.e("handler", "-------------- " + e.toString());
			}
		}
	};

	/**
	 * Returns the last known position, or null when the client has none or throws, for example
	 * before it is connected. The null case also shows a toast.
	 */
	public LatLng onMyLocationButtonClick() {
		Location currentLocation = null;

		try {
			currentLocation = mLocationClient.getLastLocation();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (currentLocation == null) {
			// No location was obtained.
			Toast.makeText(this, "GPS에 문제가 있습니다.",
					Toast.LENGTH_SHORT).show();
			return null;
		} else {
			LatLng lng = new LatLng(currentLocation.getLatitude(),
					currentLocation.getLongitude());
			return lng;
		}

	}

	/**
	 * Posts the built form on a background thread and, for the three register or edit categories,
	 * reports the status and closes the screen with the result.
	 */
	public class StartThread_in extends AsyncTask<Void, Void, Double> {
		protected Context applicationContext;
		public VOComm voRow;
		private ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			// CRUD_rlty sets applicationContext to the activity itself, which the progress dialog
			// needs as its window context.
			dialog = ProgressDialog.show(applicationContext,
					"잠시만 기다려주세요...", "자료를 전송하는 중입니다", true);
		}

		@Override
		protected Double doInBackground(Void... params) {
			RemoteCRUDTalk remotecrud;
			remotecrud = new RemoteCRUDTalk(applicationContext);
			String result = remotecrud.getServerData_func(voRow);
			JSONObject json_data0;
			try {
				json_data0 = new JSONObject(result);
				// Stores the status in the activity's total field, not a task field. A failed
				// parse therefore leaves the -1 start value or an earlier status.
				total = json_data0.getDouble("RETURN_STATUS");
			} catch (JSONException e) {
				Log.e("log_tag", "Error parsing data " + e.toString());
			} catch (Exception e) {
				Log.e("log_tag", "-------------- " + e.toString());
			}
			return total;
		}

		@Override
		protected void onPostExecute(Double total) {
			dialog.cancel();
			// Status 1 is success, with a longer message asking the user to stay online for
			// non-wanted listings, since the photo upload runs separately. Status 2 means it
			// already exists, and anything else is an error.
			if (voRow.voHM.get("SUB_CATE").equals("reg_rlty_one")
					|| voRow.voHM.get("SUB_CATE").equals("reg_rlty_4_get") || voRow.voHM.get("SUB_CATE").equals("mod_gen_rlty_4_reg")) {
				if (total == 1) {
					if (job_cate.equals("m_w_reg_rlty_4_get")) {
						MyCtx.showToast("정상적으로 처리되었습니다...\n감사합니다.");
					} else {
						MyCtx.showToast("정상적으로 처리되었습니다...\n사진이 정상적으로 upload되었다는 메시지가 나올때 까지는 \n네트워크를 닫지 말아주세요...\n감사합니다.");
					}
				} else if (total == 2) {
					MyCtx.showToast("이미 존재합니다...");
				} else {
					MyCtx.showToast("처리중 문제가 발생하였습니다...");
				}

				// Reuses the launching intent as the result and adds the request object, mode and
				// status text; finish then returns to the caller.
				data.putExtra("myobj", voRow);
				data.putExtra("job_cate", job_cate);
				data.putExtra("total", total + "");
				setResult(RESULT_OK, data);
				finish();
			}

		}
	}
	
	/**
	 * Uploads the new pictures over FTP, then registers each uploaded file name with the server
	 * and averages the returned statuses.
	 */
	public class StartThread_ftp extends AsyncTask<Void, Void, Double> {
		protected Context applicationContext;
		public VOComm voRow;
		public ArrayList<VOComm> imagePaths03;
		public ArrayList<String> imagePaths;
		public ArrayList<String> imagePaths02;
		public FtpMainLF ftp_main;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Double doInBackground(Void... params) {
			RemoteCRUDRF remotecrud;
			JSONObject json_data0;
			Double total_return = 0.0;
			remotecrud = new RemoteCRUDRF(applicationContext);
			ftp_main = new FtpMainLF(applicationContext);
			// Transfers all files first; the loop below only reports the names to the server
			// afterward.
			ftp_main.ftpUpload(imagePaths03, imagePaths, imagePaths02);

			voRow = new VOComm();
			voRow.voHM.put("SUB_CATE", "file_handling");

			voRow.voHM.put("JOB_MEDIA_ID", "");
			voRow.voHM.put("PIC_CATE", "");
			voRow.voHM.put("Gen_Pic", "1");
			voRow.voHM.put("nowdates", yyyyMMdd);
			voRow.voHM.put("mem_id", MyCtx.utils.Get_Pref("MEM_ID"));
			int size = imagePaths.size();
			// size-1 skips the trailing empty entry, so one request goes out for each new picture,
			// named by imagePaths02 at the same index.
			for (int i = 0; i < size - 1; i++) {
				try {
					voRow.voHM.put("file_name_in",
							imagePaths02.get(i));
					String result = remotecrud.getServerData_func(voRow);
					json_data0 = new JSONObject(result);
					total_return += json_data0.getDouble("RETURN_STATUS");
				} catch (JSONException e) {
					Log.e("log_tag", "Error parsing data " + e.toString());
					// Any failure ends the loop, but the sum is still divided by the full count.
					// With three pictures where the third fails after two replies of 1, the
					// average is 2/3 and gives the generic upload-error toast.
					break;
				} catch (Exception e) {
					Log.e("log_tag", "-------------- " + e.toString());
					break;
				}
			}
			// With no new pictures, size-1 is zero and 0.0/0 gives NaN, which matches none of the
			// status tests in onPostExecute.
			total_return = total_return / (size - 1);
			return total_return;
		}

		@Override
		protected void onPostExecute(Double total) {
			if (voRow.voHM.get("SUB_CATE").equalsIgnoreCase("increase_recomm")) {
				MyCtx.showToast("해당글을 추천하였습니다.");
			} else {
				// An average of exactly 1 means every file succeeded, 2 that all already existed,
				// and 0 that all failed; a mix falls through to the generic upload-error toast.
				if (total == 1){
					Toast_Custom("사진이 정상적으로 upload 되었습니다.");
				}
				else if (total == 2){
					Toast_Custom("이미 존재합니다.");
				}
				else if (total == 0){
					Toast_Custom("처리중 문제가 발생하였습니다..");
				}
				else if (total == 99){
					
				} 
				else {
					Toast_Custom("사진 upload중 문제가 발생하였습니다.");
				}
			}
		}
	}
	/**
	 * Asks the parent to bring the view into sight; a view with no parent makes the call throw,
	 * and the error is only logged.
	 */
	public void FoucusView(View v) {
		try{
			v.getParent().requestChildFocus(v, v);
		}
		catch (Exception e) {
			Log.e(TAG, "FoucusView.-------------- " + e.toString());
    }
	}
	
	/**
	 * Returns true when the form is incomplete, so callers negate it. Checks run in order, and
	 * only the first failure gets a toast and a scroll to its section.
	 */
	public boolean FormDataCheck(){
		boolean ret = false;
		
		int rg_trade_tp_Id = rg_trade_tp.getCheckedRadioButtonId();
		if (	rg_trade_tp_Id != R.id.rb_trade_by_agent 
				&& rg_trade_tp_Id != R.id.rb_trade_both
				&& rg_trade_tp_Id != R.id.rb_trade_direct ){				
			Toast_Custom("중개의뢰, 직거래를 선택해 주세요");
			FoucusView(findViewById(R.id.rg_trade_tp));
			ret = true;
		}
		else if (!job_cate.equals("m_w_reg_rlty_4_get") && latitude.equals("")){
			Toast_Custom("좌표가 입력되지 않았습니다. 위치를 지정해 주세요");
			FoucusView(findViewById(R.id.tv_address));
			ret = true;
		}
		else if (job_cate.equals("m_w_reg_rlty_4_get") && tv_umd.getText().equals("읍면동")){
			Toast_Custom("지역이 입력되지 않았습니다. 지역을 지정해 주세요");
			FoucusView(findViewById(R.id.tv_address));
			ret = true;
		}
		else if (!MyCtx.utils.Get_Pref("SET_REG_SALE").equals("Y") && 
				!MyCtx.utils.Get_Pref("SET_REG_JUNSE").equals("Y") &&
				!MyCtx.utils.Get_Pref("SET_REG_WOLSE").equals("Y")
				){
			Toast_Custom("거래종류를 선택해 주세요");
			FoucusView(findViewById(R.id.v_trade_type));
			ret = true;
		}
		else if (!MyCtx.utils.Get_Pref("SET_REG_ONE_ROOM_01").equals("Y") && 
				!MyCtx.utils.Get_Pref("SET_REG_ONE_ROOM_02").equals("Y") &&
				!MyCtx.utils.Get_Pref("SET_REG_ONE_ROOM_03").equals("Y") && 
				!MyCtx.utils.Get_Pref("SET_REG_TWO_ROOM").equals("Y") &&
				!MyCtx.utils.Get_Pref("SET_REG_THREE_ROOM").equals("Y") && 
				MyCtx.utils.Get_Pref("SET_REG_RC").equals("")
				){
			Toast_Custom("물건종류를 선택해 주세요");
			FoucusView(findViewById(R.id.v_rlty_cate));
			ret = true;
		}
		else if (reg_et_deposit.getText().toString().equals("") && reg_et_rent.getText().toString().equals("")){
			Toast_Custom("보증금(매매가) 또는 월세를 입력해 주세요");
			FoucusView(findViewById(R.id.v_amt));
			if(reg_et_deposit.requestFocus()) {
	      InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
	      imm.showSoftInput(reg_et_deposit, InputMethodManager.SHOW_IMPLICIT);		
			}
			ret = true;
		}
		else if (	rg_trade_tp_Id != R.id.rb_trade_by_agent 
				&& !job_cate.equals("m_w_reg_rlty_4_get")
				&& MyCtx.utils.Get_Pref("RLTY_AGENT").equals("Y")
				&& MyCtx.utils.Get_Pref("SET_REG_FEE_YES").equals("Y")
				&& reg_et_fee_dcnt.getText().toString().equals("")
				){				
			Toast_Custom("중개보수 할인률을 입력해 주세요");
			FoucusView(reg_et_fee_dcnt);
			if (reg_et_fee_dcnt.requestFocus()) {
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.showSoftInput(reg_et_fee_dcnt, InputMethodManager.SHOW_IMPLICIT);		
			}
			ret = true;
		}
		else if (	reg_et_reger_phone.getText().toString().equals("")
				){				
			Toast_Custom("전화번호를 입력해 주세요");
			FoucusView(findViewById(R.id.reg_et_reger_phone));
			if (reg_et_reger_phone.requestFocus()) {
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.showSoftInput(reg_et_reger_phone, InputMethodManager.SHOW_IMPLICIT);		
			}
			ret = true;
		}		
		else if (	reg_et_rlty_desc.getText().toString().equals("") 
		){				
			Toast_Custom("상세설명을 입력해 주세요");
			FoucusView(findViewById(R.id.reg_et_rlty_desc));
			if (reg_et_rlty_desc.requestFocus()) {
					InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
					imm.showSoftInput(reg_et_rlty_desc, InputMethodManager.SHOW_IMPLICIT);		
			}
			ret = true;
		}
		else if (	!job_cate.equals("m_w_reg_rlty_4_get")
				&& imagePaths.size() < 4 
		){				
			Toast_Custom("사진이 3장 이상이여 합니다.");
			FoucusView(findViewById(R.id.tv_pic));
			ret = true;
		}
		else if (!((CheckBox) findViewById(R.id.c_info_agree)).isChecked()){
			Toast_Custom("정보 제공 여부에 Check해 주세요");
			ret = true;
		}				
		
		return ret;
	}
	
	/**
	 * Must run before CRUD_rlty, which sends the pic_fname, extension_A and pic_cnt set here. A
	 * new listing gets a name from the current date and time, and an edit keeps the stored name.
	 */
	public void Image_Name(){
		
		SimpleDateFormat yyyyMMdd_f = new SimpleDateFormat("yyyyMMdd");
		yyyyMMdd = yyyyMMdd_f.format(new Date());
		SimpleDateFormat HHmmss_f = new SimpleDateFormat("HHmmss");
		HHmmss = HHmmss_f.format(new Date());	
		pic_fname = yyyyMMdd + "_" + HHmmss;
		
		if (pic_cnt_org_i > 0 && pic_saved_ext_a.length > 0){
			pic_fname = pic_fname_org;
		}
		
		String extension = "";
		extension_A = "";
		int size = imagePaths.size();
		pic_cnt = pic_cnt_org_i;	
		
		// In edit mode the saved slots come first: "", "jpg", "png" join to "|jpg|png". Entries
		// marked "del" stay in the string, so the server sees which slots were removed.
		if (pic_cnt_org_i > 0 && pic_saved_ext_a.length > 0){
			extension_A = StringUtils.join(pic_saved_ext_a,"|");
		}
		
		for (int i = 0; i < size - 1; i++) {
			String object = imagePaths.get(i).toString();
			int dot = object.lastIndexOf('.');
			// A path with no dot keeps the extension of the picture before it, or "" for the
			// first.
			if (dot > 0) {
				extension = object.substring(dot + 1);
			}
			// pictures already on the server are marked with "!_!"
			if (!object.contains("!_!")){
				extension_A += "|" + extension;
				pic_cnt++;
			}
		}
		
	}

	/**
	 * Collects upload names for the new pictures and starts StartThread_ftp. It returns 0 once the
	 * upload has started, and -1 after showing a message when there is no connection.
	 */
	public int ImageSubmit() {	
		if (MyCtx.Check_3G(RegRltyOne.this) == 0){ /* connected to Internet */
			
			String mem_id = reg_et_title.getText().toString();
			String extension = "";
			ArrayList<VOComm> imagePaths03;
			imagePaths03 = new ArrayList<VOComm>();
			int size = imagePaths.size();
			pic_cnt = pic_cnt_org_i;			
			
			VOComm voRow;
			voRow = new VOComm();			
			voRow.voHM.put("SUB_CATE", "reg_rlty_one");
			voRow.voHM.put("MEM_ID", mem_id);
			voRow.voHM.put("HHmmss", HHmmss);
			
			// In edit mode the date part sent with the upload is the prefix of the stored name
			// before its first underscore.
			if (pic_cnt_org_i > 0 && pic_saved_ext_a.length > 0){
				voRow.voHM.put("pic_fname", pic_fname_org);
				String [] parts = pic_fname_org.split("_");
				yyyyMMdd = parts[0];
			}
			else {
				voRow.voHM.put("pic_fname", pic_fname);
			}
			voRow.voHM.put("yyyyMMdd", yyyyMMdd);			
			
			voRow.voHM.put("PIC_CATE", "");			
			voRow.voHM.put("Gen_Pic", "1");
			
			// Saved entries are removed from imagePaths in place. Stepping i and size back keeps
			// the next element from being skipped, and the list StartThread_ftp receives ends up
			// with only new pictures plus the empty last entry.
			for (int i = 0; i < size - 1; i++) {
				String object = imagePaths.get(i).toString();
				if (object.contains("!_!")){
					imagePaths.remove(i);
					i--;
					size--;
				}
				else {
					pic_cnt++;
					int dot = object.lastIndexOf('.');
					if (dot > 0) {
						extension = object.substring(dot + 1);
					}
					String fn;			
					// New pictures continue numbering after the saved slots. With saved slots "",
					// "jpg", "png" (length 3) the first new picture gets number 3, while a fresh
					// listing starts at 1.
					if (pic_cnt_org_i > 0 && pic_saved_ext_a.length > 0){
						fn = pic_fname_org + "_" + MyCtx.utils.Get_Pref("MEM_ID")
								+ "_" + (i + 1 + pic_saved_ext_a.length - 1) + "." + extension;	
					}
					else {
						fn = pic_fname + "_" + MyCtx.utils.Get_Pref("MEM_ID")
								+ "_" + (i + 1) + "." + extension;
					}
					imagePaths02.add(i, fn);
					// Adds the same request object once per new picture, so the FTP helper gets
					// one element for each file.
					imagePaths03.add(voRow);
				}	
			}
			
			StartThread_ftp task = new StartThread_ftp();
			task.applicationContext = RegRltyOne.this;
			task.imagePaths03 = imagePaths03;
			task.imagePaths = imagePaths;
			task.imagePaths02 = imagePaths02;		
			task.execute();
			
			return 0;
		} else { /* not connected to Internet */
			MyCtx.Show_Message(RegRltyOne.this,"Network (3G, 4G, LTE 또는 Wifi) 연결해주세요");
			return -1;
		}
	}	
	
	/**
	 * Dispatches by request code. Apart from the login check, a result that is not RESULT_OK is
	 * ignored.
	 */
	@Override
	protected void onActivityResult( final int requestCode, int resultCode,	final Intent data) {		

		if (resultCode == Activity.RESULT_OK)	{	
			if ( requestCode == IMG_PICK) {		
			}
			else if (requestCode == IMGS_PICK) {
				// Picked paths are inserted at the adapter's last position, keeping the empty
				// entry at the end, and the view scrolls to the bottom.
				ArrayList<String> urls =(ArrayList<String>) data.getSerializableExtra("f_url");
				
		    imagePaths.addAll(adapter.getCount() - 1, urls);
		    adapter.notifyDataSetChanged();
		    
		    FoucusView(findViewById(R.id.v_end));
      	if (adapter.getCount() > 3){
      		Toast_Custom("사진이 3장 이상입니다.");
      	}
			}
			else if (requestCode == ForChangeMemInfo) {
				// Returning as an agent switches brokerage to Yes at once and hides the notice
				// shown to members who are not agents.
				if (data.getCharSequenceExtra("is_agency").toString().equals("Y")){
					MyCtx.utils.Set_Pref("RLTY_AGENT", "Y");	
					findViewById(R.id.tv_fee_yn).setVisibility(View.GONE);
					OnOff_common("SET_REG_FEE_YES", (Button) findViewById(R.id.btn_trade_fee_yes), true);
					OnOff_common("SET_REG_FEE_NO", (Button) findViewById(R.id.btn_trade_fee_no), false);
				}
			}
			else if (requestCode == ADDRESS_ACT) {
				// Fills the three labels from the address chooser, then moves focus and the
				// keyboard to the lot-number field.
				tv_sido.setText(data.getCharSequenceExtra("sido"));
				tv_sgg.setText(data.getCharSequenceExtra("sgg"));
				tv_umd.setText(data.getCharSequenceExtra("umd"));
				
				FoucusView(findViewById(R.id.address_jibun));
				if(address_jibun.requestFocus()) {
		      InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		      imm.showSoftInput(address_jibun, InputMethodManager.SHOW_IMPLICIT);		
				}				
			}
			else if (requestCode == Got_Location) {
				if (data.getCharSequenceExtra("jc").toString().equals("button_ok")){
					latitude = (String) data.getCharSequenceExtra("lat");
					longitude = (String) data.getCharSequenceExtra("lng");
				}
			}
			else if (requestCode == LOGIN_FLAG) {
				// Closes the screen unless the returned object reports a successful login.
				voRow = (VOComm) data.getSerializableExtra("myobj");
				if (!voRow.voHM.get("LOGIN_OK").equals("yes")) finish();
			} 
		} 
		else { // Any other result code
			// Leaving the login screen any other way also closes this form, so it is never used
			// without login.
			if (requestCode == LOGIN_FLAG )
				finish();
		}
	} 

	public void on_usage_rlty_reg(View v) {
		String params = "page_sub_nm=" + "물건등록을 위한 사항";
		MyCtx.openBrowser_3("m_common_rlty_reg", params, this);
	}
	
	public void on_usage1(View v) {
		String params = "page_sub_nm=" + "이용약관";
		MyCtx.openBrowser_3("m_common_usage_contract", params, this);
	}

	public void on_usage2(View v) {
		String params = "page_sub_nm=" + "개인정보보호정책";
		MyCtx.openBrowser_3("m_common_protect_policy", params, this);
	}

	public void on_usage3(View v) {
		String params = "page_sub_nm=" + "위치기반서비스 이용약관";
		MyCtx.openBrowser_3("m_common_location_useage", params, this);
	}
	
	/**
	 * Every clickable view with a tag routes here, and the tag picks the action. Unknown tags just
	 * echo in a toast, and three tags do nothing.
	 */
	public void onClick_goToPage(View v) {
		String jc = v.getTag().toString();		
		if (jc.equals("m_w_srch_opt_list") || jc.equals("m_w_memo") || jc.equals("m_w_concern")){
			return;
		}
		else if (jc.equals("btn_cancel")){
			finish();
		}
		else if (jc.equals("btn_change_mem_info")){		
			Intent intent = new Intent(RegRltyOne.this, Subscribe.class);			
			voRow.voHM.put("SUB_CATE", "mod_member");	
			intent.putExtra("myobj", voRow);
			startActivityForResult(intent, ForChangeMemInfo); // requestcode ==	ForChangeMemInfo
		}
		else if (jc.equals("btn_reg_help")){
			DoCommonJob("m_w_manual", "", "", "설명서");
		} 	
		else if (jc.equals("btn_reg_init")){
			reg_init();
		} 
		else if (jc.equals("btn_reg_pic")){	
			Image_Name();
			ImageSubmit();
		} 
		else if (jc.equals("btn_reg_rlty_one") || jc.equals("btn_reg_rlty_temp") ){
			// a temporary save skips the form check
			if (jc.equals("btn_reg_rlty_temp") || !FormDataCheck()){
				if (job_cate.equals("m_w_reg_rlty_4_get")) {
					CRUD_rlty(jc);
				}
				else {
					// Image_Name must come before CRUD_rlty so the request carries the picture
					// fields. ImageSubmit follows and uploads the new pictures in parallel with
					// the form post, while a wanted listing sends only the form.
					Image_Name();
					CRUD_rlty(jc);
					ImageSubmit();
				}					
			}
		} 
		else if (jc.equals("rlty_admin")) {
			Intent intent = new Intent(RegRltyOne.this,	Mother_MultiFrgm.class);
			intent.putExtra("job_cate", jc);
			voRow = new VOComm();
			voRow.voHM.put("from_wh", jc);
			voRow.voHM.put("title", "매물 관리");
			intent.putExtra("myobj", voRow);
			startActivityForResult(intent, 1);
		} 
		else if (jc.equals("btn_commision_discount")) {
			Intent intent = new Intent(RegRltyOne.this,	Mother_MultiFrgm.class);
			intent.putExtra("job_cate", jc);
			voRow = new VOComm();
			voRow.voHM.put("from_wh", jc);
			voRow.voHM.put("title", "중개보수 할인 설명");
			intent.putExtra("myobj", voRow);
			startActivityForResult(intent, 1);
		}
		else if (jc.equals("btn_service_of_agent")) {
			Intent intent = new Intent(RegRltyOne.this, Mother_MFrgm_Tp.class); 
			intent.putExtra("job_cate", "help_get_rlty"); 
			startActivity(intent);			
		}
		else if (jc.equals("on_current_location_click")) {
			// Uses the last known position directly; nothing happens when the client is missing or
			// has no position.
			if (mLocationClient != null) {
				Location currentLocation = mLocationClient.getLastLocation();
				if (currentLocation != null) {
					LatLng aaa_current = new LatLng(currentLocation.getLatitude(),
							currentLocation.getLongitude());
					ConvertPointToLocation_by_GG(aaa_current);
	
					FoucusView(findViewById(R.id.address_jibun));
					if(address_jibun.requestFocus()) {
			      InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
			      // Forces the soft keyboard open for the lot-number field after the address is
			      // filled.
			      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);		
					}			
				}									
			}		
		}
		else if (jc.equals("btn_set_rlty_location")) {
			// All three labels must differ from their placeholders, and the second and third from
			// the other excluded value, and a lot number must be typed before the map opens with
			// the joined address.
			if (tv_sido.getText().toString().compareTo("시도") != 0
    	&& tv_sgg.getText().toString().compareTo("시군구") != 0 && tv_sgg.getText().toString().compareTo("전체") != 0
    	&& tv_umd.getText().toString().compareTo("읍면동") != 0 && tv_umd.getText().toString().compareTo("전체") != 0
    	&& address_jibun.getText().toString().compareTo("") != 0 ){
				String address = tv_sido.getText() + " " + tv_sgg.getText() + " " + tv_umd.getText() + " " + address_jibun.getText(); 
	
				
				Intent intent = new Intent(RegRltyOne.this, BasicMapRegPoint.class);
				intent.putExtra("address", address);
				startActivityForResult(intent, Got_Location);				
			}	
			else {
				Toast_Custom("지역 및 지번을 입력해 주세요");
			}
		}
		else {
			Toast.makeText(RegRltyOne.this, jc, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Opens the shared single-fragment screen with a request object built from the given values
	 * plus fixed corp and category entries; no result is expected.
	 */
	public void DoCommonJob(String jc, String param01, String param02,
			String title) {
		Intent intent = new Intent(RegRltyOne.this, Mother_OneFrgm.class);
		voRow = new VOComm();			
		voRow.voHM.put("CORP_ID", "corpexample");
		voRow.voHM.put("SUB_CATE", "kyg_search"); // sub_category
		voRow.voHM.put("SUB_CATE_NAME", "경매 검색"); // SUB_CATE_NAME
		voRow.voHM.put("from_wh", jc);
		voRow.voHM.put("param01", param01);
		voRow.voHM.put("param02", param02);
		voRow.voHM.put("title", title);		
		intent.putExtra("myobj", voRow);
		startActivity(intent);				
	}	

	
	/**
	 * Builds the register or edit request from the widgets and the toggle keys, saves many values
	 * back into preferences, and hands the request to StartThread_in.
	 */
	public void CRUD_rlty(String jc){	
		VOComm voRow;
		voRow = new VOComm();
		
		if (job_cate.equals("m_w_reg_rlty_4_get")){ //구해요			
			voRow.voHM.put("SUB_CATE", "reg_rlty_4_get");
			voRow.voHM.put("for_put_get", "get");
		} 
		else if (job_cate.equals("mod_gen_rlty")) {
			voRow.voHM.put("SUB_CATE", "mod_gen_rlty_4_reg");
			voRow.voHM.put("for_put_get", for_put_get);
		}
		else {
			voRow.voHM.put("SUB_CATE", "reg_rlty_one");
			voRow.voHM.put("for_put_get", "put");
										
		}
		
		voRow.voHM.put("corp_id", MyCtx.utils.Get_Pref("CORP_ID"));
		voRow.voHM.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
		voRow.voHM.put("rlty_no", rlty_no);// 수정일 경우에만 넘어옴
		
		// A temporary save differs only in this status value; the other fields are gathered the
		// same way.
		if (jc.equals("btn_reg_rlty_temp")) voRow.voHM.put("grlty_status", "임시");// 임시일 경우에 임시임
		else voRow.voHM.put("grlty_status", "등록");

		// An unchecked radio group leaves for_by_who absent, which only the temporary path can
		// reach because FormDataCheck demands a choice.
		int rg_trade_tp_Id = rg_trade_tp.getCheckedRadioButtonId();
		if (rg_trade_tp_Id == R.id.rb_trade_by_agent) voRow.voHM.put("for_by_who", "agent"); //중개의뢰 
		else if (rg_trade_tp_Id == R.id.rb_trade_both) voRow.voHM.put("for_by_who", "both");
		else if (rg_trade_tp_Id == R.id.rb_trade_direct) voRow.voHM.put("for_by_who", "direct");		
		
		voRow.voHM.put("latitude", latitude);
		voRow.voHM.put("longitude", longitude);
		voRow.voHM.put("sido", tv_sido.getText().toString());
		voRow.voHM.put("gugun", tv_sgg.getText().toString());
		voRow.voHM.put("dong", tv_umd.getText().toString());
		voRow.voHM.put("detail_address", address_jibun.getText().toString());
		
		String trade_type = "";
		if (MyCtx.utils.Get_Pref("SET_REG_SALE").equals("Y")) trade_type = "매매";
		else if (MyCtx.utils.Get_Pref("SET_REG_JUNSE").equals("Y")) trade_type = "전세";
		else if (MyCtx.utils.Get_Pref("SET_REG_WOLSE").equals("Y")) trade_type = "월세";
		voRow.voHM.put("trade_type_c", trade_type);

		String room_cate= "";
		if (MyCtx.utils.Get_Pref("SET_REG_ONE_ROOM_01").equals("Y")) room_cate = "원룸(오픈형)";
		else if (MyCtx.utils.Get_Pref("SET_REG_ONE_ROOM_02").equals("Y")) room_cate = "원룸(분리형)";
		else if (MyCtx.utils.Get_Pref("SET_REG_ONE_ROOM_03").equals("Y")) room_cate = "원룸(복층형)";
		else if (MyCtx.utils.Get_Pref("SET_REG_TWO_ROOM").equals("Y")) room_cate = "투룸";
		else if (MyCtx.utils.Get_Pref("SET_REG_THREE_ROOM").equals("Y")) room_cate = "쓰리룸";
		
		
		// A stored category text takes priority over the room type; both stay empty only on the
		// temporary path.
		if (MyCtx.utils.Get_Pref("SET_REG_RC").equals(""))
			voRow.voHM.put("gen_realty_cate", room_cate);
		else {
			voRow.voHM.put("gen_realty_cate", MyCtx.utils.Get_Pref("SET_REG_RC"));
		}
		
		String bldg_cate = "";
		if (MyCtx.utils.Get_Pref("SET_REG_BILLA").equals("Y")) bldg_cate = "다세대건물";
		else if (MyCtx.utils.Get_Pref("SET_REG_APT").equals("Y")) bldg_cate = "아파트";
		else if (MyCtx.utils.Get_Pref("SET_REG_HOUSE").equals("Y")) bldg_cate = "주택";
		voRow.voHM.put("bldg_cate_c", bldg_cate);
		
		voRow.voHM.put("reg_et_mgnt", reg_et_mgnt.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_mgnt", reg_et_mgnt.getText().toString());
		voRow.voHM.put("chk_internet_mn", chk_internet_mn.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_internet_mn", chk_internet_mn.isChecked() ? "Y" : "N");
    voRow.voHM.put("chk_cabletv_mn", chk_cabletv_mn.isChecked() ? "Y" : "N");
    MyCtx.utils.Set_Pref("chk_cabletv_mn", chk_cabletv_mn.isChecked() ? "Y" : "N");
    voRow.voHM.put("chk_clean_mn", chk_clean_mn.isChecked() ? "Y" : "N");
    MyCtx.utils.Set_Pref("chk_clean_mn", chk_clean_mn.isChecked() ? "Y" : "N");
    voRow.voHM.put("chk_water_mn", chk_water_mn.isChecked() ? "Y" : "N");
    MyCtx.utils.Set_Pref("chk_water_mn", chk_water_mn.isChecked() ? "Y" : "N");
    voRow.voHM.put("chk_gas_mn", chk_gas_mn.isChecked() ? "Y" : "N");
    MyCtx.utils.Set_Pref("chk_gas_mn", chk_gas_mn.isChecked() ? "Y" : "N");
    voRow.voHM.put("chk_elec_mn", chk_elec_mn.isChecked() ? "Y" : "N");
    MyCtx.utils.Set_Pref("chk_elec_mn", chk_elec_mn.isChecked() ? "Y" : "N");
    
		voRow.voHM.put("reg_et_floor", reg_et_floor.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_floor", reg_et_floor.getText().toString());
		
		voRow.voHM.put("reg_et_room_size_p", reg_et_room_size_p.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_room_size_p", reg_et_room_size_p.getText().toString());
		voRow.voHM.put("reg_et_room_size_m", reg_et_room_size_m.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_room_size_m", reg_et_room_size_m.getText().toString());
		voRow.voHM.put("reg_et_room_size_s_p", reg_et_room_size_s_p.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_room_size_s_p", reg_et_room_size_s_p.getText().toString());
		voRow.voHM.put("reg_et_room_size_s_m", reg_et_room_size_s_m.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_room_size_s_m", reg_et_room_size_s_m.getText().toString());
		
		// house_type is set only when one of the two boxes is checked; the listeners keep them
		// exclusive, so at most one of the two puts runs.
		if (chk_share_ChkBx.isChecked()) voRow.voHM.put("house_type", "share_house");
		String sex_me = "";
		if (MyCtx.utils.Get_Pref("SET_REG_B_BOY").equals("Y")) sex_me = "남";
		else if (MyCtx.utils.Get_Pref("SET_REG_B_GIRL").equals("Y")) sex_me = "여";
		voRow.voHM.put("sex_me", sex_me);
		voRow.voHM.put("et_age", et_age.getText().toString());
		MyCtx.utils.Set_Pref("et_age", et_age.getText().toString());
    voRow.voHM.put("chk_smoke_me", chk_smoke_me.isChecked() ? "Y" : "N");
    MyCtx.utils.Set_Pref("chk_smoke_me", chk_smoke_me.isChecked() ? "Y" : "N");
    voRow.voHM.put("chk_pet_me", chk_pet_me.isChecked() ? "Y" : "N");
    MyCtx.utils.Set_Pref("chk_pet_me", chk_pet_me.isChecked() ? "Y" : "N");
		voRow.voHM.put("reg_et_job", reg_et_job.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_job", reg_et_job.getText().toString());
		voRow.voHM.put("reg_et_hobby", reg_et_hobby.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_hobby", reg_et_hobby.getText().toString());
		
		String sex_other = "";
		if (MyCtx.utils.Get_Pref("SET_REG_SEX_NONE").equals("Y")) sex_other = "무관";
		else if (MyCtx.utils.Get_Pref("SET_REG_SEX_BOY").equals("Y")) sex_other = "남";
		else if (MyCtx.utils.Get_Pref("SET_REG_SEX_GIRL").equals("Y")) sex_other = "여";
		
		voRow.voHM.put("sex_other", sex_other);
		
		String age = "";
		// With no age preference the spinner value is neither sent as sp_age nor saved, and "무관"
		// goes out as the room-mate age.
		if (MyCtx.utils.Get_Pref("SET_REG_AGE_NONE").equals("Y")) age = "무관";
		else {
			MyCtx.utils.Set_Pref("sp_age",String.valueOf(sp_age.getSelectedItem()));
			voRow.voHM.put("sp_age", String.valueOf(sp_age.getSelectedItem()));
			age = String.valueOf(sp_age.getSelectedItem());
		}
		voRow.voHM.put("share_h_rm_age", age);
		String share_cate = "";
		if (MyCtx.utils.Get_Pref("SET_REG_SHARE_NONE").equals("Y")) share_cate = "무관";
		else if (MyCtx.utils.Get_Pref("SET_REG_SHARE_ROOM").equals("Y")) share_cate = "룸메이트";
		else if (MyCtx.utils.Get_Pref("SET_REG_SHARE_HOUSE").equals("Y")) share_cate = "하우스메이트";
		voRow.voHM.put("share_h_rm_cate", share_cate);
		String share_p = "";
		if (MyCtx.utils.Get_Pref("SET_REG_SHARE_P_NONE").equals("Y")) share_p = "무관";
		else if (MyCtx.utils.Get_Pref("SET_REG_SHARE_P_SHORT").equals("Y")) share_p = "단기(월)";
		else if (MyCtx.utils.Get_Pref("SET_REG_SHARE_P_LONG").equals("Y")) share_p = "장기";
		voRow.voHM.put("share_h_rm_period", share_p);
		
		if (chk_gosi_ChkBx.isChecked()) voRow.voHM.put("house_type", "gosiwon");
		voRow.voHM.put("chk_meal", chk_meal.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_meal", chk_meal.isChecked() ? "Y" : "N");
		
		String share_m_w = "";
		if (MyCtx.utils.Get_Pref("SET_REG_SHARE_M_W_DIVIDE").equals("Y")) share_m_w = "남녀층분리";
		else if (MyCtx.utils.Get_Pref("SET_REG_SHARE_M_W_GIRL_ONLY").equals("Y")) share_m_w = "여성전용";
		else if (MyCtx.utils.Get_Pref("SET_REG_SHARE_M_W_SEX_OK").equals("Y")) share_m_w = "성별무관";
		voRow.voHM.put("share_m_w", share_m_w);


		voRow.voHM.put("chk_aircon_wall", chk_aircon_wall.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_aircon_wall", chk_aircon_wall.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_aircon_stand", chk_aircon_stand.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_aircon_stand", chk_aircon_stand.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_aircon_roof", chk_aircon_roof.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_aircon_roof", chk_aircon_roof.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_built_in", chk_built_in.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_built_in", chk_built_in.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_meal_table", chk_meal_table.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_meal_table", chk_meal_table.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_bed", chk_bed.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_bed", chk_bed.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_desk", chk_desk.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_desk", chk_desk.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_sofa", chk_sofa.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_sofa", chk_sofa.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_dress", chk_dress.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_dress", chk_dress.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_shoes", chk_shoes.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_shoes", chk_shoes.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_refri", chk_refri.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_refri", chk_refri.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_washer", chk_washer.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_washer", chk_washer.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_drier", chk_drier.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_drier", chk_drier.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_washer_dish", chk_washer_dish.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_washer_dish", chk_washer_dish.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_gas_oven", chk_gas_oven.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_gas_oven", chk_gas_oven.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_gas_lens", chk_gas_lens.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_gas_lens", chk_gas_lens.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_sink", chk_sink.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_sink", chk_sink.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_shower", chk_shower.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_shower", chk_shower.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_elec_lens", chk_elec_lens.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_elec_lens", chk_elec_lens.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_bath", chk_bath.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_bath", chk_bath.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_bide", chk_bide.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_bide", chk_bide.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_security", chk_security.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_security", chk_security.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_video_phone", chk_video_phone.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_video_phone", chk_video_phone.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_interphone", chk_interphone.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_interphone", chk_interphone.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_card_key", chk_card_key.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_card_key", chk_card_key.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_cctv", chk_cctv.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_cctv", chk_cctv.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_elec_door_lock", chk_elec_door_lock.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_elec_door_lock", chk_elec_door_lock.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_elevator", chk_elevator.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_elevator", chk_elevator.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_fire_warner", chk_fire_warner.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_fire_warner", chk_fire_warner.isChecked() ? "Y" : "N");
		voRow.voHM.put("chk_parking", chk_parking.isChecked() ? "Y" : "N");
		MyCtx.utils.Set_Pref("chk_parking", chk_parking.isChecked() ? "Y" : "N");
		
		
		// The amount field goes out as sale_amt for a sale and as deposit otherwise, the same
		// split setFormInput reads back.
		if (MyCtx.utils.Get_Pref("SET_REG_SALE").equals("Y"))
			voRow.voHM.put("sale_amt", reg_et_deposit.getText().toString());
		else voRow.voHM.put("deposit", reg_et_deposit.getText().toString());		
		voRow.voHM.put("rent_amt", reg_et_rent.getText().toString());		
		MyCtx.utils.Set_Pref("reg_et_deposit", reg_et_deposit.getText().toString());		
		MyCtx.utils.Set_Pref("reg_et_rent", reg_et_rent.getText().toString());
		
		String trade_fee = "";
		// Brokerage text comes from the fee keys. Yes wins over No, and neither set sends an empty
		// value.
		if (MyCtx.utils.Get_Pref("SET_REG_FEE_YES").equals("Y")) trade_fee = "있음";
		else if (MyCtx.utils.Get_Pref("SET_REG_FEE_NO").equals("Y")) trade_fee = "없음";
		voRow.voHM.put("brokerage", trade_fee);
		
		voRow.voHM.put("reg_et_fee_dcnt", reg_et_fee_dcnt.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_fee_dcnt", reg_et_fee_dcnt.getText().toString());
		
		voRow.voHM.put("move_in_date", reg_et_move_date.getText().toString());
		voRow.voHM.put("reg_et_title", reg_et_title.getText().toString());
		voRow.voHM.put("rlty_explanation", reg_et_rlty_desc.getText().toString());
		voRow.voHM.put("reg_et_reger_2_agent", reg_et_reger_2_agent.getText().toString());
		voRow.voHM.put("reger_2_admin", reg_et_reger_2_admin.getText().toString());
		voRow.voHM.put("writer_memo", reg_et_reger_2_self.getText().toString());
		voRow.voHM.put("reg_et_reger_phone", reg_et_reger_phone.getText().toString());
		voRow.voHM.put("reg_et_reger_phone_2", reg_et_reger_phone_2.getText().toString());
		
		MyCtx.utils.Set_Pref("reg_et_title", reg_et_title.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_rlty_desc", reg_et_rlty_desc.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_reger_2_agent", reg_et_reger_2_agent.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_reger_2_admin", reg_et_reger_2_admin.getText().toString());
		MyCtx.utils.Set_Pref("reg_et_reger_2_self", reg_et_reger_2_self.getText().toString());	
		MyCtx.utils.Set_Pref("reg_et_reger_phone", reg_et_reger_phone.getText().toString());
		
		// These three values come from the latest Image_Name call; without one, the fields are
		// still unset.
		voRow.voHM.put("file_ext_data", extension_A);
		voRow.voHM.put("pic_file_name", pic_fname);
		voRow.voHM.put("pic_file_cnt", String.valueOf(pic_cnt));
		if (((CheckBox) findViewById(R.id.c_info_agree)).isChecked())
			voRow.voHM.put("c_info_agree", "Y");
		else
			voRow.voHM.put("c_info_agree", "N");
		
		StartThread_in task = new StartThread_in();
		task.applicationContext = RegRltyOne.this;
		task.voRow = voRow;		
		task.execute();
	}	
	
    private void InitilizeGridLayout() {
		// With 8dp padding at density 2 (16px) and a 720px screen, each column is (720 - 4*16)/3,
		// which truncates to 218px.
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				8, getResources().getDisplayMetrics());
		// three columns with padding on both sides and between them
		columnWidth = (int) ((utils.getScreenWidth() - ((3 + 1) * padding)) / 3);
 
        gv_pic.setNumColumns(3);
        gv_pic.setColumnWidth(columnWidth);
        // Fixed column width with no stretching, so the cells stay at the computed size and the
        // padding fills the gaps.
        gv_pic.setStretchMode(GridView.NO_STRETCH);
        gv_pic.setPadding((int) padding, (int) padding, (int) padding,
                (int) padding);
        gv_pic.setHorizontalSpacing((int) padding);
        gv_pic.setVerticalSpacing((int) padding);
    }	
    
	/**
	 * Click event for ActionBar icons
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The Up button brings the main activity to the front with FLAG_ACTIVITY_CLEAR_TOP,
		// removing activities above it.
		switch (menuItem.getItemId()) {
		case android.R.id.home:			
			Intent homeIntent = new Intent(this, LibMainActivity_v02.class);
			homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(homeIntent);
			break;
		default:
			break;
		}

		return super.onOptionsItemSelected(menuItem);
	}	
	
	@Override
	public void onStart(){
		super.onStart();
		// Connection completes later, so location calls before then find no position and fall back
		// to their null handling.
		mLocationClient.connect();
	}	

	@Override
	public void onStop(){	
		// Disconnecting the client invalidates it.
		mLocationClient.disconnect();		
		// The client is disconnected before super.onStop and reconnected in the next onStart.
		super.onStop();
	}

	@Override
	public void onConnected(Bundle dataBundle) {
	}

	@Override
	public void onDisconnected() {
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}
	
}
