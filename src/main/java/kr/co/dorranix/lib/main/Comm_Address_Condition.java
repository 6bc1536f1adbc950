/*
 * Lets the user pick search conditions: a region through cascading sido, sgg and umd grids, a
 * category or dangi, on/off filter buttons and price spinners, or, when j_cate is "m_w_car", a
 * vehicle category. Choices go to preferences through MyCtx.utils and show in button colours, and
 * the screen usually ends with setResult and finish on its launch intent. Fixed lists are parsed
 * at once by after_work, while sgg, umd, dangi and car-name lists come from DatabaseHandler or,
 * before the download flag is set, from a ThreadTask server query. onStart_init rebuilds
 * everything on each onStart in a fixed call order.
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
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
import kr.co.dorranix.lib.network.RemotePostSearch;
import kr.co.dorranix.lib.work.HeaderGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the item-selected listener of the four price spinners in onC_02; everything
 * else is driven by grid item listeners and by the public View-taking handlers below.
 */
public class Comm_Address_Condition extends Activity implements
		OnItemSelectedListener {

	/**
	 * Each adapter wraps one of the *_ARRAY lists below by reference, so clearing the adapter or
	 * the list empties both; adapters and lists are recreated on each onStart by onC_01_id or
	 * onStart_Car.
	 */
	public ImageAdapter adapterSIDO;
	public ImageAdapter adapterSGG;
	public ImageAdapter adapterUMD;
	public ImageAdapter adapterRltyCate;
	public ImageAdapter adapterDangi;
	public ImageAdapter adapterCarCate;
	public ImageAdapter adapterCarName;

	/**
	 * The on_* visibility methods show one of these grids at a time and set the rest INVISIBLE.
	 * The two car grids are HeaderGridView so the vehicle autocomplete can be added as a header.
	 */
	public GridView gv_sido = null;
	public GridView gv_sgg = null;
	public GridView gv_umd = null;
	public GridView gv_rltycate = null;
	public GridView gv_dangi = null;
	public HeaderGridView gv_car_cate = null;
	public HeaderGridView gv_car_name = null;

	/**
	 * Launch intent; getIntent() later returns this same object as the result intent, so extras
	 * put on it by on_umd_click_inner travel back to the caller. j_cate selects the mode:
	 * "m_w_car" builds the vehicle grids, "on_sido" to "on_dangi" pick the first grid shown, and
	 * "on_bar_etc" hides search_right_now. It must not be null, because it is compared with equals
	 * unguarded.
	 */
	public Intent data_intent;
	public String j_cate;
	/**
	 * Coordinates passed in by the caller; ThreadTask sends them with the dangi query only while
	 * Address_Bar_Touched is not "Y", that is, until a sido, sgg or umd click sets that flag.
	 */
	public String in_latitude;
	public String in_longitude;
	public RelativeLayout rl_srch_condition = null;

	/**
	 * Row lists for the grids; most rows are maps keyed CITY_STATE, CITY_COUNTY, VILLAGE, LAT and
	 * LNG (plus DANGI_NAME for dangi rows), and ImageAdapter chooses which key to display.
	 */
	public ArrayList<Map<String, String>> SIDO_ARRAY;
	public ArrayList<Map<String, String>> SGG_ARRAY;
	public ArrayList<Map<String, String>> UMD_ARRAY;
	public ArrayList<Map<String, String>> RltyCate_ARRAY;
	public ArrayList<Map<String, String>> Dangi_ARRAY;
	public ArrayList<Map<String, String>> Car_Cate_ARRAY;
	public ArrayList<Map<String, String>> Car_Name_ARRAY;

	LinearLayout ll_all_srch_inc;
	LinearLayout ll_sale_srch_inc;
	LinearLayout ll_sise_srch_inc;
	LinearLayout ll_ac;
	LinearLayout ll_rltycate;
	LinearLayout ll_rltycate_sise;
	LinearLayout ll_dangi_name;
	public LinearLayout ll_rlty_cate_inc;
	public LinearLayout ll_sa_num_srch_bar;
	public TextView bar_room_count;
	Button btn_selected_rlty_cate;
	public LinearLayout ll_amt_etc;
	public EditText editText_sa_serial;

	Spinner spinner_depost_amt_min;
	Spinner spinner_depost_amt_max;
	Spinner spinner_rent_amt_min;
	Spinner spinner_rent_amt_max;

	/**
	 * Display labels of the current region. The *_s strings are snapshots taken in after_work and
	 * after_work_db before rows are added; ImageAdapter reads tv_sido_s while drawing.
	 */
	public TextView tv_sido;
	public TextView tv_sgg;
	public TextView tv_umd;
	public String tv_sido_s;
	public String tv_sgg_s;
	public String tv_umd_s;
	public TextView tv_rltycate;
	public TextView tv_rltycate_sise;
	public TextView tv_dangi;
	public TextView search_right_now;
	/**
	 * Deposit and rent range bars, created once in onC_02 with range 0 to 9000 and added to
	 * placeholders; onC_03 restores their selected ends from saved preferences, so it must run
	 * after onC_02.
	 */
	public RangeSeekBar<Integer> rangeSeekBar01;
	public RangeSeekBar<Integer> rangeSeekBar02;

	/**
	 * Query parameters for list loads (SIDO, SGG, UMD, RLTYCATE, CarCate and so on); created fresh
	 * in onStart_init, filled by onC_01_init and the grid listeners, and read by after_work_db,
	 * after_work_db_car and, as a copy, by ThreadTask.
	 */
	public VOComm voRow;

	/**
	 * Default shared preferences, read directly only by onC_03; all other preference access goes
	 * through MyCtx.utils.
	 */
	public SharedPreferences sp;

	/**
	 * Local database, created only when DB_Download_10_Done is "Y"; Start_thread reads from it
	 * whenever that flag is neither empty nor "N", except for 실거래가 dangi lists.
	 */
	public DatabaseHandler databaseH;

	/**
	 * Held in a field so the grid click and close listeners created in Dialog_bldg_cate_etc can
	 * dismiss the dialog that is built after them.
	 */
	public Dialog dialog;

	/**
	 * Labels for the category dialog; index i is the text shown in ImageRCAdapter cell i and the
	 * value stored when cell i is clicked, so its 27 entries must stay in step with the 27 icons
	 * in mThumbIds.
	 */
	private String[] categoryContent = { "아파트", "주상복합", "오피스텔", "재건축",
			"아파트 분양권", "주상복합 분양권", "오피스텔 분양권", "재개발", "원룸", "단독", "다가구", "빌라", "연립",
			"사무실", "빌딩", "숙박", "콘도", "상가건물", "상가주택", "상가점포", "공장", "창고", "토지", "임야",
			"전원주택", "농가주택", "기타" };

	/**
	 * Autocomplete field: looked up inside car_header_vw in vehicle mode and in the main layout
	 * otherwise; wired in Autocomplete.
	 */
	public CustomAutoCompleteView myAutoComplete;
	public ArrayAdapter<MyObject> myAdapter;
	private CustomAutoCompleteTextChangedListener acTextWatcher;

	public String in_sido;
	public String in_sgg;
	public String in_umd;

	/**
	 * Application object whose utils field holds Get_Pref, Set_Pref and UTitle; the UTitle text
	 * selects most layout and routing branches and is appended to the window title.
	 */
	public MyAppLib MyCtx;
	/**
	 * hide_ab: when true, on_umd_click_inner returns the choice at once instead of opening the
	 * search-condition panel. hide_search_now: keeps search_right_now hidden in on_sgg and on_umd;
	 * forced true for 실거래가.
	 */
	public boolean hide_ab;
	public boolean hide_search_now;

	/**
	 * Header view inflated once from v3_ac_car and added to gv_car_cate; it holds the vehicle
	 * autocomplete field, and stays null when the download flag is not "Y".
	 */
	public View car_header_vw;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Each new instance clears the saved coordinates, autocomplete picks and dangi, and marks
		// the address bar untouched, so a previous session's location cannot leak in; views are
		// wired later by onStart_init, not here.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v3_address_condition);

		sp = PreferenceManager.getDefaultSharedPreferences(this);
		data_intent = this.getIntent();
		// These extras are cast to String, so callers must put them as String values; any other
		// CharSequence type would throw ClassCastException.
		j_cate = (String) data_intent.getCharSequenceExtra("j_cate");
		in_latitude = (String) data_intent.getCharSequenceExtra("latitude");
		in_longitude = (String) data_intent.getCharSequenceExtra("longitude");
		MyCtx = (MyAppLib) this.getApplicationContext();
		MyCtx.utils.Set_Pref("LAT", "");
		MyCtx.utils.Set_Pref("LNG", "");
		MyCtx.utils.Set_Pref("ac_p01", "");
		MyCtx.utils.Set_Pref("ac_latitude", "");
		MyCtx.utils.Set_Pref("ac_longitude", "");
		MyCtx.utils.Set_Pref("dangi", "");
		MyCtx.utils.Set_Pref("Address_Bar_Touched", "N");

		// The null check keeps one handler for the life of the instance; if the flag is not yet
		// "Y" here, databaseH stays null even if the flag changes later.
		if (MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("Y")
				&& databaseH == null) {
			databaseH = new DatabaseHandler(this);
		}
	}

	/**
	 * Records this class in AC_From_Class, then attaches a click handler, a fresh text watcher and
	 * an empty suggestion adapter to the field chosen for the current mode.
	 */
	public void Autocomplete() {
		try {

			MyCtx.utils.Set_Pref("AC_From_Class", "Comm_Address_Condition");
			if (j_cate.equals("m_w_car")) {
				myAutoComplete = (CustomAutoCompleteView) car_header_vw
						.findViewById(R.id.my_ac_car);
			} else {
				myAutoComplete = (CustomAutoCompleteView) findViewById(R.id.myautocomplete);
			}

			myAutoComplete
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent,
								View item_view, int pos, long id) {
							// Reads the picked suggestion from the row view by child position:
							// child 0 holds the visible label at index 1, child 1 holds eight
							// TextViews in the order d_cate, p01, p02, p03, latitude, longitude,
							// idx01, idx02. Reordering the row layout breaks these casts and
							// indices.
							RelativeLayout rl = (RelativeLayout) item_view;
							LinearLayout ll_01 = (LinearLayout) rl.getChildAt(0);
							TextView tv = (TextView) ll_01.getChildAt(1);
							myAutoComplete.setText(tv.getText().toString());
							LinearLayout ll_02 = (LinearLayout) rl.getChildAt(1);
							String ac_d_cate = ((TextView) ll_02.getChildAt(0)).getText().toString();
							String ac_p01 = ((TextView) ll_02.getChildAt(1)).getText().toString();
							String ac_p02 = ((TextView) ll_02.getChildAt(2)).getText().toString();
							String ac_p03 = ((TextView) ll_02.getChildAt(3)).getText().toString();
							String ac_latitude = ((TextView) ll_02.getChildAt(4)).getText().toString();
							String ac_longitude = ((TextView) ll_02.getChildAt(5)).getText().toString();
							String ac_idx01 = ((TextView) ll_02.getChildAt(6)).getText().toString();
							String ac_idx02 = ((TextView) ll_02.getChildAt(7)).getText().toString();
							// The picks are saved as ac_* preferences;
							// onClick_goToPage("on_btn_ac_this_place") refuses to return until
							// ac_p01 is non-empty, and onCreate clears it, so a suggestion must be
							// chosen in this session.
							MyCtx.utils.Set_Pref("ac_d_cate", ac_d_cate);
							MyCtx.utils.Set_Pref("ac_p01", ac_p01);
							MyCtx.utils.Set_Pref("ac_p02", ac_p02);
							MyCtx.utils.Set_Pref("ac_p03", ac_p03);
							MyCtx.utils.Set_Pref("ac_latitude", ac_latitude);
							MyCtx.utils.Set_Pref("ac_longitude", ac_longitude);
							MyCtx.utils.Set_Pref("ac_idx01", ac_idx01);
							MyCtx.utils.Set_Pref("ac_idx02", ac_idx02);

							// Hides the soft keyboard after a pick, using whichever view currently
							// has focus.
							View view = getCurrentFocus();
							if (view != null) {
								InputMethodManager imm = (InputMethodManager) getSystemService(
										Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
							}
						}
					});

			// onStart_init runs this on every onStart against the same field, so the old watcher
			// is removed first; otherwise each return to the screen would add another watcher to
			// the same view.
			if (acTextWatcher != null) {
				myAutoComplete.removeTextChangedListener(acTextWatcher);
			}
			acTextWatcher = new CustomAutoCompleteTextChangedListener(this);
			myAutoComplete.addTextChangedListener(acTextWatcher);

			// ObjectItemData has no value at first
			MyObject[] ObjectItemData = new MyObject[0];

			// set the custom ArrayAdapter between the ObjectItemData and the
			// textview it gets from the method "new
			// AutocompleteCustomArrayAdapter( ... )"
			myAdapter = new AutocompleteCustomArrayAdapter(this,
					R.layout.ac_list_view_row_item, ObjectItemData);
			myAutoComplete.setAdapter(myAdapter);

		} catch (NullPointerException ex) {
			// Failures, such as the field not existing in the current layout, are only printed;
			// the screen keeps working without autocomplete.
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows msg in the custom_toast_cjs layout as a long toast centred vertically; used for the
	 * input checks in onClick_goToPage and by on_bar_etc.
	 */
	public void Toast_Custom(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_toast_cjs,
				(ViewGroup) findViewById(R.id.custom_toast_layout));
		TextView text = (TextView) layout.findViewById(R.id.textToShow);
		text.setText(msg);

		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}

	/**
	 * Looks up the address-screen views and creates empty row lists with adapters wrapping them.
	 * Must run before onC_01_init and onC_02, which use these fields; because onStart_init calls
	 * it on each onStart, rows from a previous visit are dropped and reloaded by Grid_Work.
	 */
	public void onC_01_id() {
		gv_sido = (GridView) findViewById(R.id.gv_sido);
		gv_sgg = (GridView) findViewById(R.id.gv_sgg);
		gv_umd = (GridView) findViewById(R.id.gv_umd);
		gv_rltycate = (GridView) findViewById(R.id.gv_rltycate);
		gv_dangi = (GridView) findViewById(R.id.gv_dangi);

		rl_srch_condition = (RelativeLayout) findViewById(R.id.rl_srch_condition);

		ll_amt_etc = (LinearLayout) findViewById(R.id.ll_amt_etc);
		btn_selected_rlty_cate = (Button) findViewById(R.id.btn_selected_rlty_cate);

		ll_sa_num_srch_bar = (LinearLayout) findViewById(R.id.ll_sa_num_srch_bar);
		editText_sa_serial = (EditText) findViewById(R.id.editText_sa_serial);

		tv_sido = (TextView) findViewById(R.id.sido);
		tv_sgg = (TextView) findViewById(R.id.sgg);
		tv_umd = (TextView) findViewById(R.id.umd);

		tv_rltycate = (TextView) findViewById(R.id.rltycate);
		tv_rltycate_sise = (TextView) findViewById(R.id.rltycate_sise);
		tv_dangi = (TextView) findViewById(R.id.tv_dangi);
		bar_room_count = (TextView) findViewById(R.id.bar_room_count);
		search_right_now = (TextView) findViewById(R.id.search_right_now);

		ll_rltycate = (LinearLayout) findViewById(R.id.ll_rltycate);
		ll_rltycate_sise = (LinearLayout) findViewById(R.id.ll_rltycate_sise);
		ll_dangi_name = (LinearLayout) findViewById(R.id.ll_dangi_name);
		ll_sise_srch_inc = (LinearLayout) findViewById(R.id.ll_sise_srch_inc);
		ll_sale_srch_inc = (LinearLayout) findViewById(R.id.ll_sale_srch_inc);
		ll_all_srch_inc = (LinearLayout) findViewById(R.id.ll_all_srch_inc);
		ll_ac = (LinearLayout) findViewById(R.id.ll_ac);
		ll_rlty_cate_inc = (LinearLayout) findViewById(R.id.ll_rlty_cate_inc);

		// -------------- Array 생성
		SIDO_ARRAY = new ArrayList<Map<String, String>>();
		SGG_ARRAY = new ArrayList<Map<String, String>>();
		UMD_ARRAY = new ArrayList<Map<String, String>>();
		RltyCate_ARRAY = new ArrayList<Map<String, String>>();
		Dangi_ARRAY = new ArrayList<Map<String, String>>();

		// -------------- Adapter 생성후 Array와 연결
		adapterSIDO = new ImageAdapter(this, SIDO_ARRAY, "sido");
		// As with adapterSIDO, the third argument selects the row key ImageAdapter.getView shows:
		// CITY_COUNTY for sgg, VILLAGE for umd, CITY_STATE for rltycate and DANGI_NAME for dangi.
		adapterSGG = new ImageAdapter(this, SGG_ARRAY, "sgg");
		adapterUMD = new ImageAdapter(this, UMD_ARRAY, "umd");
		adapterRltyCate = new ImageAdapter(this, RltyCate_ARRAY, "rltycate");
		adapterDangi = new ImageAdapter(this, Dangi_ARRAY, "dangi");
	}

	/**
	 * Restores the region labels and toggle states, shows the filter sections that fit UTitle,
	 * seeds voRow with the starting region and shows the grid named by j_cate. Requires onC_01_id
	 * to have run and voRow to exist.
	 */
	public void onC_01_init() {

		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText_sa_serial.getWindowToken(), 0);

		// The autocomplete row stays visible only when DB_Download_10_Done holds something other
		// than empty or "N".
		if (MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("")
				|| MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("N")) {
			ll_ac.setVisibility(View.GONE);
		}

		String sido;
		String sgg;
		String umd;

		// When opened from RegRltyOne the starting region comes from the intent, which must then
		// carry sido, sgg and umd, since toString would fail if one is absent; otherwise it comes
		// from the SIDO, SGG and UMD preferences that the grid listeners write.
		if (data_intent.getCharSequenceExtra("from_wh") != null
				&& data_intent.getCharSequenceExtra("from_wh").toString()
						.equals("RegRltyOne")) {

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
		hide_ab = data_intent.getBooleanExtra("hide_ab", false);
		hide_search_now = data_intent.getBooleanExtra("hide_search_now", false);

		// A "Y" in from_onActivityResult is treated like the 경매 title: category row visible,
		// amount section hidden and case-number bar shown. The other titles each open their own
		// section; an unmatched title hides both the category row and the amount section.
		if (MyCtx.utils.UTitle().equals("경매")
				|| MyCtx.utils.Get_Pref("from_onActivityResult").equals("Y")) {
			ll_rltycate.setVisibility(View.VISIBLE);
			ll_amt_etc.setVisibility(View.GONE);
			ll_sa_num_srch_bar.setVisibility(View.VISIBLE);
		} else {
			if (MyCtx.utils.UTitle().equals("예정")) {
				ll_sa_num_srch_bar.setVisibility(View.VISIBLE);
			} else if (MyCtx.utils.UTitle().equals("실거래가")) {

				ll_sise_srch_inc.setVisibility(View.VISIBLE);
				ll_rltycate_sise.setVisibility(View.VISIBLE);
				ll_dangi_name.setVisibility(View.GONE);
			} else if (MyCtx.utils.UTitle().equals("매매")
					|| MyCtx.utils.UTitle().equals("전세")
					|| MyCtx.utils.UTitle().equals("월세")
					|| MyCtx.utils.UTitle().equals("전·월세")
					|| MyCtx.utils.UTitle().equals("매·전·월")) {

				ll_sale_srch_inc.setVisibility(View.VISIBLE);
				ll_rltycate.setVisibility(View.GONE);
			} else if (MyCtx.utils.UTitle().equals("매·경·예·공")) {
				ll_all_srch_inc.setVisibility(View.VISIBLE);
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

		// voRow starts as an address_look request for the restored region; the Grid_Work("on_sgg")
		// and ("on_umd") calls in onStart_init load their lists from these values.
		voRow.voHM.put("SUB_CATE", "address_look");
		voRow.voHM.put("SIDO", sido);
		voRow.voHM.put("SGG", sgg);
		voRow.voHM.put("UMD", umd);
		voRow.voHM.put("RLTYCATE", rltycate);

		// Shows the grid named by j_cate; any other value leaves the layout's default visibility.
		if (j_cate.equals("on_sido")) {
			on_sido(null);
		} else if (j_cate.equals("on_sgg")) {
			on_sgg(null);
		} else if (j_cate.equals("on_umd")) {
			on_umd(null);
		} else if (j_cate.equals("on_rltycate")) {
			on_rltycate(null);
		} else if (j_cate.equals("on_dangi")) {
			on_dangi(null);
		} else if (j_cate.equals("on_bar_etc")) {
			search_right_now.setVisibility(View.GONE);
		}

		// Set after the j_cate dispatch above, so it governs the later on_sgg and on_umd calls
		// made from the grid listeners.
		if (MyCtx.utils.UTitle().equals("실거래가")) {
			hide_search_now = true;
		}

		InitOnOff();

		// A saved category other than 기타 or empty is shown on the etc button in the selected
		// colours, with the category panel opened.
		if (!MyCtx.utils.Get_Pref("btn_selected_rlty_cate").equals("기타")
				&& !(MyCtx.utils.Get_Pref("btn_selected_rlty_cate").equals(""))) {
			btn_selected_rlty_cate.setText(MyCtx.utils
					.Get_Pref("btn_selected_rlty_cate"));
			btn_selected_rlty_cate
					.setBackgroundResource(R.drawable.rounded_corners_pink);
			btn_selected_rlty_cate.setTextColor(Color.parseColor("#eeeeee"));
			ll_rlty_cate_inc.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Keeps a toggle's preference and its look in step: false stores "N" with the white background
	 * and #333333 text, true stores "Y" with the pink background and #eeeeee text. Most toggle
	 * changes in this class go through here.
	 */
	public void OnOff_common(String SetName, Button btn_name, boolean T_F) {
		if (T_F == false) {
			MyCtx.utils.Set_Pref(SetName, "N");
			btn_name.setBackgroundResource(R.drawable.rounded_corners_white);
			btn_name.setTextColor(Color.parseColor("#333333"));
		} else {
			MyCtx.utils.Set_Pref(SetName, "Y");
			btn_name.setBackgroundResource(R.drawable.rounded_corners_pink);
			btn_name.setTextColor(Color.parseColor("#eeeeee"));
		}
	}

	/**
	 * Re-applies a saved state to the button with id btn_id. Only "N" and "Y" are acted on; any
	 * other stored value, such as an empty string for a key never set, leaves the button in its
	 * layout default and the preference unchanged.
	 */
	public void InitOnOff_Common(String SetName, int btn_id) {
		Button btn_name = (Button) findViewById(btn_id);

		if (MyCtx.utils.Get_Pref(SetName) != null
				&& MyCtx.utils.Get_Pref(SetName).equals("N")) {
			OnOff_common(SetName, btn_name, false);
		} else if (MyCtx.utils.Get_Pref(SetName).equals("Y")) {
			OnOff_common(SetName, btn_name, true);
		}
	}

	/**
	 * Flips a toggle and returns its new state: "N" or an empty value turns it on and returns
	 * true, any other value (normally "Y") turns it off and returns false. Example: a never-set
	 * key reads "", so the first click turns it on.
	 */
	public boolean OnClickOnOff_Toggle(String SetName, Button view) {
		boolean T_F;
		if (MyCtx.utils.Get_Pref(SetName) != null
				&& MyCtx.utils.Get_Pref(SetName).equals("N")) {
			OnOff_common(SetName, view, true);
			T_F = true;
		} else if (MyCtx.utils.Get_Pref(SetName).equals("")) {
			OnOff_common(SetName, view, true);
			T_F = true;
		} else {
			OnOff_common(SetName, view, false);
			T_F = false;
		}

		return T_F;
	}

	/**
	 * Restores the trade-type, room-count, sise and fc toggles at start; each key is paired with
	 * the button that displays it, and the same pairs recur in the click handlers below.
	 */
	public void InitOnOff() {
		InitOnOff_Common("SET_TRADE_TYPE_ALL", R.id.btn_trade_type_all);
		InitOnOff_Common("SET_SALE", R.id.btn_trade_type_sale);
		InitOnOff_Common("SET_JUNSE", R.id.btn_trade_type_junse);
		InitOnOff_Common("SET_WOLSE", R.id.btn_trade_type_wolse);

		InitOnOff_Common("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all);
		InitOnOff_Common("SET_ONE_ROOM", R.id.oneRoom);
		InitOnOff_Common("SET_TWO_ROOM", R.id.twoRoom);
		InitOnOff_Common("SET_THREE_ROOM", R.id.threeRoom);
		InitOnOff_Common("SET_CATE_ETC", R.id.btn_selected_rlty_cate);

		InitOnOff_Common("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all);
		InitOnOff_Common("SET_SISE_APT", R.id.btn_sise_apt);
		InitOnOff_Common("SET_SISE_BILLA", R.id.btn_sise_billa);

		InitOnOff_Common("SET_FC_ALL", R.id.btn_fc_all);
		InitOnOff_Common("SET_FC_SALE", R.id.btn_fc_sale);
		InitOnOff_Common("SET_FC_JUNSE", R.id.btn_fc_junse);
		InitOnOff_Common("SET_FC_WOLSE", R.id.btn_fc_wolse);
		InitOnOff_Common("SET_FC_KYG", R.id.btn_fc_kyg);
		InitOnOff_Common("SET_FC_PRE", R.id.btn_fc_pre);
		InitOnOff_Common("SET_FC_GNG", R.id.btn_fc_gng);

	}

	/**
	 * Finds the button by id on each call; the id must exist in the current content view, or
	 * OnOff_common receives null.
	 */
	public void OnOff_common_by_id(String SetName, int btn_id, boolean T_F) {
		Button btn_name;
		btn_name = (Button) findViewById(btn_id);

		OnOff_common(SetName, btn_name, T_F);
	}

	/**
	 * True when the stored value is neither "N" nor empty. Examples: "Y" gives true, while "N" and
	 * "" give false.
	 */
	public boolean isOnOff_by_SetName(String SetName) {
		boolean T_F;
		if (MyCtx.utils.Get_Pref(SetName) == null
				|| !MyCtx.utils.Get_Pref(SetName).equals("N")) {
			T_F = !MyCtx.utils.Get_Pref(SetName).equals("");
		} else {
			T_F = false;
		}

		return T_F;
	}

	/**
	 * Clears the room-category selection: the etc button goes back to 기타 and off, and all
	 * seventeen rc_gen buttons are turned off, each under a preference key equal to its id name.
	 */
	public void setRCfalse() {
		btn_selected_rlty_cate.setText("기타");
		MyCtx.utils.Set_Pref("btn_selected_rlty_cate", "기타");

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
	}

	/**
	 * Handles the room-count group. setRCfalse runs first, so every click clears any rc_gen choice
	 * and the etc label; only the rc_gen branch re-selects one. The block after the branches then
	 * settles the three room buttons against the all button.
	 */
	public void OCRC_Gen_OnOff(View v) {
		Button view = (Button) v;
		// 버튼 전체를 초기화
		setRCfalse();
		if (view.getId() == R.id.btn_room_count_all) {
			OnOff_common_by_id("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all,
					true);
			OnOff_common_by_id("SET_ONE_ROOM", R.id.oneRoom, false);
			OnOff_common_by_id("SET_TWO_ROOM", R.id.twoRoom, false);
			OnOff_common_by_id("SET_THREE_ROOM", R.id.threeRoom, false);
		} else if (view.getId() == R.id.oneRoom) {
			OnClickOnOff_Toggle("SET_ONE_ROOM", view);
		} else if (view.getId() == R.id.twoRoom) {
			OnClickOnOff_Toggle("SET_TWO_ROOM", view);
		} else if (view.getId() == R.id.threeRoom) {
			OnClickOnOff_Toggle("SET_THREE_ROOM", view);
		} else if (view.getId() == R.id.bc_etc) {
			ll_rlty_cate_inc.setVisibility(View.VISIBLE);
		} else if (view.getTag().toString().contains("rc_gen_")) {
			// Reached for any other button whose tag contains rc_gen_, so every button sent here
			// that matches no id above must have a tag. The clicked button is coloured as selected
			// directly, its rc_gen preference staying at the "N" setRCfalse stored; its text is
			// saved as SET_REG_RC and shown on the etc button, and the room buttons are cleared.
			OnOff_common_by_id("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all,
					false);
			OnOff_common_by_id("SET_ONE_ROOM", R.id.oneRoom, false);
			OnOff_common_by_id("SET_TWO_ROOM", R.id.twoRoom, false);
			OnOff_common_by_id("SET_THREE_ROOM", R.id.threeRoom, false);

			// RC 값이 설정된 놈을 ONN....
			view.setBackgroundResource(R.drawable.rounded_corners_pink);
			view.setTextColor(Color.parseColor("#eeeeee"));
			MyCtx.utils.Set_Pref("SET_REG_RC", view.getText().toString());
			btn_selected_rlty_cate.setText(view.getText().toString());
			MyCtx.utils.Set_Pref("btn_selected_rlty_cate", view.getText()
					.toString());
			OnOff_common_by_id("SET_CATE_ETC", R.id.btn_selected_rlty_cate,
					true);

		}

		// If all three room buttons are now on they collapse into the all button. Example: one and
		// two rooms on, click three: the toggle stores Y, all three read true, so
		// SET_ROOM_COUNT_ALL becomes Y and the three become N. If only some are on, the all button
		// is turned off.
		if (isOnOff_by_SetName("SET_ONE_ROOM")
				&& isOnOff_by_SetName("SET_TWO_ROOM")
				&& isOnOff_by_SetName("SET_THREE_ROOM")) {
			OnOff_common_by_id("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all,
					true);
			OnOff_common_by_id("SET_ONE_ROOM", R.id.oneRoom, false);
			OnOff_common_by_id("SET_TWO_ROOM", R.id.twoRoom, false);
			OnOff_common_by_id("SET_THREE_ROOM", R.id.threeRoom, false);
		} else if (isOnOff_by_SetName("SET_ONE_ROOM")
				|| isOnOff_by_SetName("SET_TWO_ROOM")
				|| isOnOff_by_SetName("SET_THREE_ROOM")) {
			OnOff_common_by_id("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all,
					false);
		}
	}

	/**
	 * Radio-style group: the clicked one of the three sise buttons is turned on and the other two
	 * off. The rltycate grid listener applies the same three states when a category is picked in
	 * 실거래가 mode.
	 */
	public void OnSiseOnOff(View v) {
		Button view = (Button) v;
		if (view.getId() == R.id.btn_sise_bldg_all) {
			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all,
					true);
			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, false);
			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, false);
		} else if (view.getId() == R.id.btn_sise_apt) {
			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all,
					false);
			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, true);
			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, false);
		} else if (view.getId() == R.id.btn_sise_billa) {
			OnOff_common_by_id("SET_SISE_BLDG_ALL", R.id.btn_sise_bldg_all,
					false);
			OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt, false);
			OnOff_common_by_id("SET_SISE_BILLA", R.id.btn_sise_billa, true);
		}

	}

	/**
	 * Trade-type group with an all button. Clicking all flips it and, when it ends up on, turns
	 * the three kinds off. Clicking a kind flips it; if it ends up on while the other two are on,
	 * the group collapses to all, otherwise all is turned off.
	 */
	public void OnClickOnOff(View v) {
		Button view = (Button) v;

		if (view.getId() == R.id.btn_trade_type_all) {
			if (OnClickOnOff_Toggle("SET_TRADE_TYPE_ALL", view)) {
				OnOff_common_by_id("SET_SALE", R.id.btn_trade_type_sale, false);
				OnOff_common_by_id("SET_JUNSE", R.id.btn_trade_type_junse,
						false);
				OnOff_common_by_id("SET_WOLSE", R.id.btn_trade_type_wolse,
						false);
			}
		} else if (view.getId() == R.id.btn_trade_type_sale) {
			// Example: SET_JUNSE and SET_WOLSE are "Y" and SET_SALE is "N"; clicking sale stores Y
			// and returns true, both checks pass, so all becomes Y and the three kinds N. If the
			// toggle returns false, && skips the other two checks.
			if (OnClickOnOff_Toggle("SET_SALE", view)
					&& isOnOff_by_SetName("SET_JUNSE")
					&& isOnOff_by_SetName("SET_WOLSE")) {
				OnOff_common_by_id("SET_TRADE_TYPE_ALL",
						R.id.btn_trade_type_all, true);
				OnOff_common_by_id("SET_SALE", R.id.btn_trade_type_sale,
						false);
				OnOff_common_by_id("SET_JUNSE", R.id.btn_trade_type_junse,
						false);
				OnOff_common_by_id("SET_WOLSE", R.id.btn_trade_type_wolse,
						false);
			} else {
				OnOff_common_by_id("SET_TRADE_TYPE_ALL",
						R.id.btn_trade_type_all, false);
			}
		} else if (view.getId() == R.id.btn_trade_type_junse) {
			if (OnClickOnOff_Toggle("SET_JUNSE", view)
					&& isOnOff_by_SetName("SET_SALE")
					&& isOnOff_by_SetName("SET_WOLSE")) {
				OnOff_common_by_id("SET_TRADE_TYPE_ALL",
						R.id.btn_trade_type_all, true);
				OnOff_common_by_id("SET_SALE", R.id.btn_trade_type_sale,
						false);
				OnOff_common_by_id("SET_JUNSE", R.id.btn_trade_type_junse,
						false);
				OnOff_common_by_id("SET_WOLSE", R.id.btn_trade_type_wolse,
						false);
			} else {
				OnOff_common_by_id("SET_TRADE_TYPE_ALL",
						R.id.btn_trade_type_all, false);
			}
		} else if (view.getId() == R.id.btn_trade_type_wolse) {
			if (OnClickOnOff_Toggle("SET_WOLSE", view)
					&& isOnOff_by_SetName("SET_SALE")
					&& isOnOff_by_SetName("SET_JUNSE")) {
				OnOff_common_by_id("SET_TRADE_TYPE_ALL",
						R.id.btn_trade_type_all, true);
				OnOff_common_by_id("SET_SALE", R.id.btn_trade_type_sale,
						false);
				OnOff_common_by_id("SET_JUNSE", R.id.btn_trade_type_junse,
						false);
				OnOff_common_by_id("SET_WOLSE", R.id.btn_trade_type_wolse,
						false);
			} else {
				OnOff_common_by_id("SET_TRADE_TYPE_ALL",
						R.id.btn_trade_type_all, false);
			}
		}
	}

	/**
	 * Turns the six fc kinds off; the fc all button is left to the caller.
	 */
	public void SetFcOff() {
		OnOff_common_by_id("SET_FC_SALE", R.id.btn_fc_sale, false);
		OnOff_common_by_id("SET_FC_JUNSE", R.id.btn_fc_junse, false);
		OnOff_common_by_id("SET_FC_WOLSE", R.id.btn_fc_wolse, false);
		OnOff_common_by_id("SET_FC_KYG", R.id.btn_fc_kyg, false);
		OnOff_common_by_id("SET_FC_PRE", R.id.btn_fc_pre, false);
		OnOff_common_by_id("SET_FC_GNG", R.id.btn_fc_gng, false);
	}

	/**
	 * Collapses to the all button when all six kinds are on; otherwise the all button is turned
	 * off, including when none of the kinds is on.
	 */
	public void OnFcCheck() {
		if (isOnOff_by_SetName("SET_FC_SALE")
				&& isOnOff_by_SetName("SET_FC_JUNSE")
				&& isOnOff_by_SetName("SET_FC_WOLSE")
				&& isOnOff_by_SetName("SET_FC_KYG")
				&& isOnOff_by_SetName("SET_FC_PRE")
				&& isOnOff_by_SetName("SET_FC_GNG")) {
			SetFcOff();
			OnOff_common_by_id("SET_FC_ALL", R.id.btn_fc_all, true);
		} else {
			OnOff_common_by_id("SET_FC_ALL", R.id.btn_fc_all, false);
		}
	}

	/**
	 * Clicking all flips it and clears the kinds only when it ends up on; turning all off leaves
	 * the kinds as they were. Clicking a kind flips it, and then OnFcCheck settles the all button.
	 */
	public void OnFcOnOff(View v) {
		Button view = (Button) v;

		if (view.getId() == R.id.btn_fc_all) {
			// 전체를 KILL
			if (OnClickOnOff_Toggle("SET_FC_ALL", view)) {
				SetFcOff();
			}
		} else {
			if (view.getId() == R.id.btn_fc_sale) {
				OnClickOnOff_Toggle("SET_FC_SALE", view);
			} else if (view.getId() == R.id.btn_fc_junse) {
				OnClickOnOff_Toggle("SET_FC_JUNSE", view);
			} else if (view.getId() == R.id.btn_fc_wolse) {
				OnClickOnOff_Toggle("SET_FC_WOLSE", view);
			} else if (view.getId() == R.id.btn_fc_kyg) {
				OnClickOnOff_Toggle("SET_FC_KYG", view);
			} else if (view.getId() == R.id.btn_fc_pre) {
				OnClickOnOff_Toggle("SET_FC_PRE", view);
			} else if (view.getId() == R.id.btn_fc_gng) {
				OnClickOnOff_Toggle("SET_FC_GNG", view);
			}
			OnFcCheck();
		}
	}

	/**
	 * Attaches adapters to the grids, builds the range bars once, and points the spinners at their
	 * saved values. The null check on rangeSeekBar01 keeps repeated onStart calls from adding
	 * another pair of bars to the placeholders.
	 */
	public void onC_02() {
		// - splinner, adapter 생성
		gv_sido.setAdapter(adapterSIDO);
		gv_sgg.setAdapter(adapterSGG);
		gv_umd.setAdapter(adapterUMD);
		gv_rltycate.setAdapter(adapterRltyCate);
		gv_dangi.setAdapter(adapterDangi);

		if (rangeSeekBar01 == null) {
			rangeSeekBar01 = new RangeSeekBar<Integer>(this);
			rangeSeekBar02 = new RangeSeekBar<Integer>(this);

			rangeSeekBar01.setRangeValues(0, 9000);
			rangeSeekBar02.setRangeValues(0, 9000);

			LinearLayout layout01 = (LinearLayout) findViewById(R.id.seekbar01_placeholder);
			layout01.addView(rangeSeekBar01);

			LinearLayout layout02 = (LinearLayout) findViewById(R.id.seekbar02_placeholder);
			layout02.addView(rangeSeekBar02);
		}

		spinner_depost_amt_min = (Spinner) findViewById(R.id.depost_amt_min);
		spinner_depost_amt_min.setOnItemSelectedListener(this);

		spinner_depost_amt_max = (Spinner) findViewById(R.id.depost_amt_max);
		spinner_depost_amt_max.setOnItemSelectedListener(this);

		spinner_rent_amt_min = (Spinner) findViewById(R.id.rent_amt_min);
		spinner_rent_amt_min.setOnItemSelectedListener(this);

		spinner_rent_amt_max = (Spinner) findViewById(R.id.rent_amt_max);
		spinner_rent_amt_max.setOnItemSelectedListener(this);

		// Restores spinner selections by matching the saved text; an unmatched or empty value
		// selects position 0.
		spinner_depost_amt_min.setSelection(getIndex(spinner_depost_amt_min,
				MyCtx.utils.Get_Pref("deposit_min")));
		spinner_depost_amt_max.setSelection(getIndex(spinner_depost_amt_max,
				MyCtx.utils.Get_Pref("deposit_max")));
		spinner_rent_amt_min.setSelection(getIndex(spinner_rent_amt_min,
				MyCtx.utils.Get_Pref("rent_min")));
		spinner_rent_amt_max.setSelection(getIndex(spinner_rent_amt_max,
				MyCtx.utils.Get_Pref("rent_max")));

		// Snapshot of the region labels as restored by onC_01_init.
		in_sido = tv_sido.getText().toString();
		in_sgg = tv_sgg.getText().toString();
		in_umd = tv_umd.getText().toString();
	}

	/**
	 * Linear, case-insensitive search on each item's toString; returns the first matching
	 * position, or 0 when nothing matches. Example: saved text "" with no empty item returns 0.
	 */
	private int getIndex(Spinner spinner, String myString) {
		int index = 0;

		for (int i = 0; i < spinner.getCount(); i++) {
			if (spinner.getItemAtPosition(i).toString()
					.equalsIgnoreCase(myString)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Restores the range bars from the saved amounts, read directly through sp; empty values are
	 * skipped. Each non-empty saved value must be decimal integer text for Integer.parseInt.
	 */
	public void onC_03() {
		if (sp.getString("deposit_min", "").compareTo("") != 0) {
			rangeSeekBar01.setSelectedMinValue(Integer.parseInt(sp.getString(
					"deposit_min", "")));
		}

		if (sp.getString("deposit_max", "").compareTo("") != 0) {
			rangeSeekBar01.setSelectedMaxValue(Integer.parseInt(sp.getString(
					"deposit_max", "")));
		}

		if (sp.getString("rent_min", "").compareTo("") != 0) {
			rangeSeekBar02.setSelectedMinValue(Integer.parseInt(sp.getString(
					"rent_min", "")));
		}

		if (sp.getString("rent_max", "").compareTo("") != 0) {
			rangeSeekBar02.setSelectedMaxValue(Integer.parseInt(sp.getString(
					"rent_max", "")));
		}
	}

	/**
	 * Selections are not acted on here; on_btn_Srch_Go reads the selected items when the search is
	 * submitted.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Vehicle listeners used when the database download is done. A category click saves CarCate,
	 * resets CarName to 전체 and empties the name grid; 전체 opens the list at once, and any other
	 * category loads its names through Grid_Work("on_car_name") and swaps the category grid for
	 * the name grid.
	 */
	public void onC_Listener_Car_DB() {
		gv_car_cate.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				String to_go = ((TextView) v.findViewById(R.id.local_text))
						.getText().toString();
				adapterCarName.clear();
				adapterCarName.notifyDataSetChanged();
				Car_Name_ARRAY.clear();
				MyCtx.utils.Set_Pref("CarCate", to_go);
				MyCtx.utils.Set_Pref("CarName", "전체");

				if (to_go.equals("전체")) {
					on_car_name_click_inner();
				} else {
					// after_work_db_car reads CarCate from voRow to choose which names to list.
					voRow.voHM.put("CarCate", to_go);
					Grid_Work("on_car_name");
					gv_car_cate.setVisibility(View.GONE);
					gv_car_name.setVisibility(View.VISIBLE);
				}
			}
		});

		gv_car_name.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				String to_go = ((TextView) v.findViewById(R.id.local_text))
						.getText().toString();
				// A name click stores CarName and opens the vehicle list; CarCate keeps the value
				// the category click stored.
				MyCtx.utils.Set_Pref("CarName", to_go);
				on_car_name_click_inner();
			}
		});
	}

	/**
	 * Starts Mother_ListView for a vehicle search with fixed extras; this screen is not finished,
	 * so the user comes back to it and onStart rebuilds it.
	 */
	public void on_car_name_click_inner() {
		Intent intent = new Intent(this, Mother_ListView.class);
		intent.putExtra("job_cate", j_cate);
		intent.putExtra("main_usage", "차량");
		intent.putExtra("search_tp", "ied_sch");
		intent.putExtra("sub_usage", "용도소분류");
		startActivity(intent);
	}

	/**
	 * Vehicle listener used without the downloaded database: the choice is saved under car_cate, a
	 * key separate from CarCate, and Mother_ListView starts at once. 전체 sends the fixed search
	 * extras with an empty rltyct_from_simple; any other category sends only rltyct_from_simple.
	 */
	public void onC_Listener_Car() {
		gv_car_cate.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				String to_go = ((TextView) v.findViewById(R.id.local_text))
						.getText().toString();
				MyCtx.utils.Set_Pref("car_cate", to_go);

				Intent intent = new Intent(Comm_Address_Condition.this,
						Mother_ListView.class);
				intent.putExtra("job_cate", j_cate);

				if (to_go.equals("전체")) {
					intent.putExtra("rltyct_from_simple", "");
					intent.putExtra("main_usage", "차량");
					intent.putExtra("search_tp", "ied_sch");
					intent.putExtra("sub_usage", "용도소분류");
				} else {
					intent.putExtra("rltyct_from_simple", to_go);
				}

				startActivity(intent);

			}
		});
	}

	/**
	 * Wires the address-screen grids. Each region click narrows the next level and resets the
	 * levels below it; 전국, 전체 and umd picks end the region choice in on_umd_click_inner, which
	 * decides whether to return or move on.
	 */
	public void onC_Listener() {
		gv_sido.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				String to_go = ((TextView) v.findViewById(R.id.local_text))
						.getText().toString();
				// A new sido invalidates the lower levels: the sgg list is emptied and the sgg and
				// umd labels and preferences go back to their placeholders. LAT and LNG come from
				// the row, and every row of the fixed sido list carries coordinates.
				adapterSGG.clear();
				adapterSGG.notifyDataSetChanged();
				tv_sido.setText(to_go);
				tv_sgg.setText("시군구");
				tv_umd.setText("읍면동");
				MyCtx.utils.Set_Pref("SIDO", to_go);
				MyCtx.utils.Set_Pref("SGG", "시군구");
				MyCtx.utils.Set_Pref("UMD", "읍면동");
				MyCtx.utils.Set_Pref("LAT",
						((Map<String, String>) parent
								.getItemAtPosition(position)).get("LAT")
								.toString());
				MyCtx.utils.Set_Pref("LNG",
						((Map<String, String>) parent
								.getItemAtPosition(position)).get("LNG")
								.toString());

				// Clearing UMD_ARRAY too keeps villages of the previous sido from showing before a
				// new sgg is chosen.
				SGG_ARRAY.clear();
				UMD_ARRAY.clear();

				// 전국 ends the choice here; any other sido loads and shows its sgg list and marks
				// the address bar touched, which stops ThreadTask from sending the caller's
				// coordinates.
				if (to_go.equals("전국")) {
					on_umd_click_inner(parent, position);
				} else {
					voRow.voHM.put("SIDO", to_go);
					Grid_Work("on_sgg");
					on_sgg(null);
					MyCtx.utils.Set_Pref("Address_Bar_Touched", "Y");
				}
			}
		});

		gv_sgg.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				String to_go = ((TextView) v.findViewById(R.id.local_text))
						.getText().toString();
				adapterUMD.clear();
				adapterUMD.notifyDataSetChanged();
				tv_sgg.setText(to_go);
				tv_umd.setText("읍면동");
				MyCtx.utils.Set_Pref("SGG", to_go);
				MyCtx.utils.Set_Pref("UMD", "읍면동");

				// Synthetic 전체 rows carry an empty LAT, so picking one keeps the sido's
				// coordinates; real rows with coordinates replace them.
				if (((Map<String, String>) parent
						.getItemAtPosition(position)).get("LAT").toString()
						.compareTo("") != 0) {
					MyCtx.utils.Set_Pref("LAT",
							((Map<String, String>) parent
									.getItemAtPosition(position)).get("LAT")
									.toString());
					MyCtx.utils.Set_Pref("LNG",
							((Map<String, String>) parent
									.getItemAtPosition(position)).get("LNG")
									.toString());
				}

				UMD_ARRAY.clear();
				// SGG is stored before branching so that Grid_Work("on_umd") queries the newly
				// chosen county.
				voRow.voHM.put("SGG", to_go);

				if (to_go.equals("전체")) {
					on_umd_click_inner(parent, position);
				} else {
					Grid_Work("on_umd");
					on_umd(null);
					MyCtx.utils.Set_Pref("Address_Bar_Touched", "Y");
				}
			}
		});

		// A village pick completes the region; on_umd_click_inner records it on the result intent
		// and routes onward.
		gv_umd.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				String to_go = ((TextView) v.findViewById(R.id.local_text))
						.getText().toString();
				tv_umd.setText(to_go);
				MyCtx.utils.Set_Pref("UMD", to_go);
				voRow.voHM.put("UMD", to_go);
				on_umd_click_inner(parent, position);
				MyCtx.utils.Set_Pref("Address_Bar_Touched", "Y");
			}
		});

		// In 실거래가 the pick goes to rltycate_sise, loads the dangi grid and syncs the three sise
		// buttons with it; in other modes it goes to rltycate and the screen returns its launch
		// intent as the result.
		gv_rltycate.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				String to_go = ((TextView) v.findViewById(R.id.local_text))
						.getText().toString();

				if (MyCtx.utils.UTitle().equals("실거래가")) {
					tv_rltycate_sise.setText(to_go);
					MyCtx.utils.Set_Pref("rltycate_sise", to_go);
				} else {
					tv_rltycate.setText(to_go);
					MyCtx.utils.Set_Pref("rltycate", to_go);
				}

				// on_umd_click_inner runs first so the region extras are on the intent; in 실거래가 it
				// also reloads and shows the category grid, and on_dangi below then replaces it
				// with the dangi grid.
				on_umd_click_inner(parent, position);
				Intent i = getIntent();

				if (MyCtx.utils.UTitle().equals("실거래가")) {
					adapterDangi.clear();
					// In 실거래가 the dangi list always goes through ThreadTask, so rows arrive later
					// and after_work notifies again; this notify only redraws the cleared grid.
					Grid_Work("on_dangi");
					on_dangi(null);
					adapterDangi.notifyDataSetChanged();
					if (to_go.equals("전체")) {
						OnOff_common_by_id("SET_SISE_BLDG_ALL",
								R.id.btn_sise_bldg_all, true);
						OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt,
								false);
						OnOff_common_by_id("SET_SISE_BILLA",
								R.id.btn_sise_billa, false);
					} else if (to_go.equals("아파트")) {
						OnOff_common_by_id("SET_SISE_BLDG_ALL",
								R.id.btn_sise_bldg_all, false);
						OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt,
								true);
						OnOff_common_by_id("SET_SISE_BILLA",
								R.id.btn_sise_billa, false);
					} else if (to_go.equals("다세대/빌라")) {
						OnOff_common_by_id("SET_SISE_BLDG_ALL",
								R.id.btn_sise_bldg_all, false);
						OnOff_common_by_id("SET_SISE_APT", R.id.btn_sise_apt,
								false);
						OnOff_common_by_id("SET_SISE_BILLA",
								R.id.btn_sise_billa, true);
					}
				} else {
					setResult(RESULT_OK, i);
					finish();
				}
			}
		});

		// A dangi pick stores its name, passes the row through on_umd_click_inner for its
		// coordinates and region extras, and then ends the screen with the launch intent as
		// result.
		gv_dangi.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				String to_go = ((TextView) v.findViewById(R.id.local_text))
						.getText().toString();
				tv_dangi.setText(to_go);
				MyCtx.utils.Set_Pref("dangi", to_go);
				on_umd_click_inner(parent, position);
				Intent i = getIntent();
				setResult(RESULT_OK, i);
				finish();
			}
		});

	}

	/**
	 * Common step after a region-ending pick. It puts the three labels on the launch intent,
	 * updates LAT and LNG when the row has a non-empty LAT, then routes: RegRltyOne returns at
	 * once; 경매, 실거래가 or from_onActivityResult "Y" move on to the category grid; otherwise hide_ab
	 * returns, 매매, 전·월세 and 매·전·월 open the search-condition panel, and any other title returns.
	 * The row at position must hold a LAT key.
	 */
	public void on_umd_click_inner(AdapterView parent, int position) {
		Intent i = getIntent();

		// getIntent returns the launch intent itself, so these extras accumulate on it and reach
		// the caller through any later setResult(RESULT_OK, i).
		i.putExtra("sido", tv_sido.getText());
		i.putExtra("sgg", tv_sgg.getText());
		i.putExtra("umd", tv_umd.getText());

		if (((Map<String, String>) parent
				.getItemAtPosition(position)).get("LAT").toString()
				.compareTo("") != 0) {
			MyCtx.utils.Set_Pref("LAT",
					((Map<String, String>) parent
							.getItemAtPosition(position)).get("LAT")
							.toString());
			MyCtx.utils.Set_Pref("LNG",
					((Map<String, String>) parent
							.getItemAtPosition(position)).get("LNG")
							.toString());
		}

		if (data_intent.getCharSequenceExtra("from_wh") != null
				&& data_intent.getCharSequenceExtra("from_wh").toString()
						.equals("RegRltyOne")) {
			setResult(RESULT_OK, i);
			finish();
		} else if (MyCtx.utils.UTitle().equals("실거래가000")) {
			adapterDangi.clear();
			Grid_Work("on_dangi");
			on_dangi(null);
			adapterDangi.notifyDataSetChanged();
		} else if (MyCtx.utils.UTitle().equals("경매")
				|| MyCtx.utils.UTitle().equals("실거래가")
				|| MyCtx.utils.Get_Pref("from_onActivityResult").equals("Y")) {
			adapterRltyCate.clear();
			Grid_Work("on_rltycate");
			on_rltycate(null);
			adapterRltyCate.notifyDataSetChanged();
		} else {
			if (hide_ab == true) {
				setResult(RESULT_OK, i);
				finish();
			} else {
				if (MyCtx.utils.UTitle().equals("매매")
						|| MyCtx.utils.UTitle().equals("전·월세")
						|| MyCtx.utils.UTitle().equals("매·전·월")) {
					on_srch_condition(null);
				} else {
					setResult(RESULT_OK, i);
					finish();
				}
			}
		}
	}

	/**
	 * Each visibility helper shows one grid or the search-condition panel and hides the rest with
	 * INVISIBLE, which keeps their layout space; this one always hides search_right_now.
	 */
	public void on_sido(View v) {
		gv_sido.setVisibility(View.VISIBLE);
		gv_sgg.setVisibility(View.INVISIBLE);
		gv_umd.setVisibility(View.INVISIBLE);
		gv_rltycate.setVisibility(View.INVISIBLE);
		gv_dangi.setVisibility(View.INVISIBLE);
		rl_srch_condition.setVisibility(View.INVISIBLE);
		search_right_now.setVisibility(View.GONE);
	}

	/**
	 * on_sgg and on_umd show search_right_now unless hide_search_now is set.
	 */
	public void on_sgg(View v) {
		gv_sido.setVisibility(View.INVISIBLE);
		gv_sgg.setVisibility(View.VISIBLE);
		gv_umd.setVisibility(View.INVISIBLE);
		gv_rltycate.setVisibility(View.INVISIBLE);
		gv_dangi.setVisibility(View.INVISIBLE);
		rl_srch_condition.setVisibility(View.INVISIBLE);

		if (hide_search_now == true) {
			search_right_now.setVisibility(View.GONE);
		} else {
			search_right_now.setVisibility(View.VISIBLE);
		}
	}

	public void on_umd(View v) {
		gv_sido.setVisibility(View.INVISIBLE);
		gv_sgg.setVisibility(View.INVISIBLE);
		gv_umd.setVisibility(View.VISIBLE);
		gv_rltycate.setVisibility(View.INVISIBLE);
		gv_dangi.setVisibility(View.INVISIBLE);
		rl_srch_condition.setVisibility(View.INVISIBLE);

		if (hide_search_now == true) {
			search_right_now.setVisibility(View.GONE);
		} else {
			search_right_now.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Leaves search_right_now as it was.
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
	 * Shows search_right_now regardless of hide_search_now.
	 */
	public void on_dangi(View v) {
		gv_sido.setVisibility(View.INVISIBLE);
		gv_sgg.setVisibility(View.INVISIBLE);
		gv_umd.setVisibility(View.INVISIBLE);
		gv_rltycate.setVisibility(View.INVISIBLE);
		gv_dangi.setVisibility(View.VISIBLE);
		rl_srch_condition.setVisibility(View.INVISIBLE);
		search_right_now.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the search-condition panel and hides search_right_now; gv_dangi keeps its current
	 * visibility.
	 */
	public void on_srch_condition(View v) {
		gv_sido.setVisibility(View.INVISIBLE);
		gv_sgg.setVisibility(View.INVISIBLE);
		gv_umd.setVisibility(View.INVISIBLE);
		gv_rltycate.setVisibility(View.INVISIBLE);
		rl_srch_condition.setVisibility(View.VISIBLE);
		search_right_now.setVisibility(View.GONE);
	}

	/**
	 * Resets the form to defaults: placeholder region labels, the all button on with the specific
	 * kinds off in the fc, trade-type and room groups, no room category, and every spinner at
	 * position 0. Only the labels change, not the region preferences, and amounts are saved only
	 * by on_btn_Srch_Go.
	 */
	public void ini_srch_condition(String jc) {
		tv_sido.setText("시도");
		tv_sgg.setText("시군구");
		tv_umd.setText("읍면동");

		// on_btn_ac_this_place keeps ac_latitude because it is about to return the autocomplete
		// location; every other caller discards it.
		if (!jc.equals("on_btn_ac_this_place")) {
			MyCtx.utils.Set_Pref("ac_latitude", "");
		}

		OnOff_common_by_id("SET_FC_ALL", R.id.btn_fc_all, true);
		OnOff_common_by_id("SET_FC_SALE", R.id.btn_fc_sale, false);
		OnOff_common_by_id("SET_FC_JUNSE", R.id.btn_fc_junse, false);
		OnOff_common_by_id("SET_FC_WOLSE", R.id.btn_fc_wolse, false);
		OnOff_common_by_id("SET_FC_KYG", R.id.btn_fc_kyg, false);
		OnOff_common_by_id("SET_FC_PRE", R.id.btn_fc_pre, false);
		OnOff_common_by_id("SET_FC_GNG", R.id.btn_fc_gng, false);

		OnOff_common_by_id("SET_TRADE_TYPE_ALL", R.id.btn_trade_type_all, true);
		OnOff_common_by_id("SET_SALE", R.id.btn_trade_type_sale, false);
		OnOff_common_by_id("SET_JUNSE", R.id.btn_trade_type_junse, false);
		OnOff_common_by_id("SET_WOLSE", R.id.btn_trade_type_wolse, false);

		setRCfalse();

		btn_selected_rlty_cate.setText("기타");
		OnOff_common_by_id("SET_ROOM_COUNT_ALL", R.id.btn_room_count_all, true);
		OnOff_common_by_id("SET_CATE_ETC", R.id.btn_selected_rlty_cate, false);
		OnOff_common_by_id("SET_ONE_ROOM", R.id.oneRoom, false);
		OnOff_common_by_id("SET_TWO_ROOM", R.id.twoRoom, false);
		OnOff_common_by_id("SET_THREE_ROOM", R.id.threeRoom, false);

		spinner_depost_amt_min.setSelection(0);
		spinner_depost_amt_max.setSelection(0);
		spinner_rent_amt_min.setSelection(0);
		spinner_rent_amt_max.setSelection(0);
	}

	/**
	 * Routes a click by the view's tag text, which must be set; the String overload holds the
	 * actions.
	 */
	public void onClick_goToPage(View v) {
		String jc = v.getTag().toString();
		onClick_goToPage(jc);
	}

	/**
	 * Actions: search submits; the rlty-cate button toggles its panel; ac_this_place returns the
	 * autocomplete location; ac_this_place_init clears it; init resets the form; cancel finishes;
	 * area click hides the case-number bar; m_w_srch_sa_num returns a case number. An unknown tag
	 * does nothing.
	 */
	public void onClick_goToPage(String jc) {

		if (jc.equals("btn_Srch_Go")) {
			on_btn_Srch_Go(jc);
		} else if (jc.equals("on_search_right_now")) {
			on_btn_Srch_Go(jc);
		} else if (jc.equals("on_rlty_cate_button")) {
			if (ll_rlty_cate_inc.isShown()) {
				ll_rlty_cate_inc.setVisibility(View.GONE);
			} else {
				ll_rlty_cate_inc.setVisibility(View.VISIBLE);
			}
		} else if (jc.equals("on_btn_ac_this_place")) {
			// ac_p01 is set only by picking a suggestion in Autocomplete; the reply is a new
			// Intent carrying only aty_cate, not the launch intent.
			if (MyCtx.utils.Get_Pref("ac_p01").equals("")) {
				Toast_Custom("위치를 선택해 주세요");
			} else {
				ini_srch_condition(jc);
				Intent data = new Intent();
				data.putExtra("aty_cate", "on_btn_ac_this_place");
				setResult(RESULT_OK, data);
				finish();
			}
		} else if (jc.equals("on_btn_ac_this_place_init")) {
			MyCtx.utils.Set_Pref("ac_latitude", "");
			MyCtx.utils.Set_Pref("ac_longitude", "");
			myAutoComplete.setText("");
		} else if (jc.equals("btn_init")) {
			ini_srch_condition(jc);
		} else if (jc.equals("btn_cancel")) {
			// Finishes without setResult, so the caller receives RESULT_CANCELED.
			finish();
		} else if (jc.equals("on_area_txt_click")) {
			if (ll_sa_num_srch_bar != null) {
				ll_sa_num_srch_bar.setVisibility(View.GONE);
			}
		} else if (jc.equals("m_w_srch_sa_num")) {
			Spinner spinner_sa_year = (Spinner) findViewById(R.id.spinner_sa_year);
			String year = spinner_sa_year.getSelectedItem().toString();
			String sa_serial = editText_sa_serial.getText().toString();

			// Case-number checks: empty shows one message, a single character another, and two or
			// more characters return the year and serial. Example: "7" is rejected, "12" is
			// returned with the selected year.
			if (sa_serial.equals("")) {
				Toast_Custom("사건번호를 입력해 주세요.");
			} else if (sa_serial.length() < 2) {
				Toast_Custom("사건번호 두자 이상 입력해 주세요.");
			} else {
				Intent data = new Intent();
				data.putExtra("aty_cate", "m_w_srch_sa_num");
				data.putExtra("year", year);
				data.putExtra("sa_serial", sa_serial);
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	/**
	 * Shows the clicked view's tag as a toast, then opens the search-condition panel.
	 */
	public void on_bar_etc(View v) {
		Toast_Custom(v.getTag().toString());
		on_srch_condition(null);
	}

	/**
	 * Saves the four spinner selections as text, which onC_02 and onC_03 read back next time, then
	 * returns the launch intent, with any region extras already on it, as RESULT_OK.
	 * String.valueOf turns an absent selection into "null".
	 */
	public void on_btn_Srch_Go(String jc) {
		MyCtx.utils.Set_Pref("deposit_min", String.valueOf(spinner_depost_amt_min
				.getSelectedItem()));
		MyCtx.utils.Set_Pref("deposit_max", String.valueOf(spinner_depost_amt_max
				.getSelectedItem()));
		MyCtx.utils.Set_Pref("rent_min", String.valueOf(spinner_rent_amt_min
				.getSelectedItem()));
		MyCtx.utils.Set_Pref("rent_max", String.valueOf(spinner_rent_amt_max
				.getSelectedItem()));

		Intent i = getIntent();
		setResult(RESULT_OK, i);
		finish();
	}

	/**
	 * Fills one grid. Vehicle categories, property categories and sidos are fixed JSON arrays
	 * built here and parsed at once by after_work; sgg, umd, dangi and car-name lists go to
	 * Start_thread. The parameter shadows the j_cate field. Every fixed row spells out all five
	 * keys because after_work reads each with getString, and a row without one would stop the
	 * parse there.
	 */
	public void Grid_Work(String j_cate) {
		String result = "";

		if (j_cate.equals("m_w_car")) {
			result = "[";
			result += "  {\"CITY_STATE\":\"전체\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"SUV\"         , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"대형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"중형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"준중형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"소형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"승합차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"스포츠카\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"화물차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"중장비\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"덤프트럭\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"차량기타\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += ", {\"CITY_STATE\":\"선박\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
			result += "]";
			after_work(j_cate, result);
		} else if (j_cate.equals("on_rltycate")) {
			result = "[";
			if (MyCtx.utils.UTitle().equals("실거래가")) {
				result += "  {\"CITY_STATE\":\"전체\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"아파트\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"다세대/빌라\" , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += "]";
			} else {
				result += "  {\"CITY_STATE\":\"전체\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"아파트\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"주택\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"연립\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"다세대\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"다가구\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"근린주택\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"오피스텔\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"농가주택\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"근린생활시설\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"근린상가\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"상가\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"점포\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"공장\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"아파트형공장\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"숙박시설\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"주유소\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"사무실\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"의료시설\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"아파트상가\"  , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"창고\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"목욕탕\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"대지\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"임야\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"전\"          , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"답\"          , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"과수원\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"잡종지\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"공장용지\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"도로\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"구거\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"유지\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"목장용지\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"축사\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"콘도\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"주차장\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"묘지\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"어업권\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"농사시설\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"종교시설\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"기타\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				// CITY_COUNTY "2" makes ImageAdapter draw this row with white text on grey.
				result += ", {\"CITY_STATE\":\"자동차\"      , \"CITY_COUNTY\":\"2\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"SUV\"         , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"대형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"중형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"준중형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"소형차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"승합차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"스포츠카\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"화물차\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"중장비\"      , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"덤프트럭\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"차량기타\"    , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += ", {\"CITY_STATE\":\"선박\"        , \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"\", \"LNG\":\"\"}";
				result += "]";
			}
			after_work(j_cate, result);
		} else if (j_cate.equals("on_sido")) {
			result = "[";
			// In 실거래가 the list starts at 서울 with no 전국 row; elsewhere 전국 comes first, and clicking
			// it ends the region choice at once.
			if (MyCtx.utils.UTitle().equals("실거래가")) {
				result += "  {\"CITY_STATE\":\"서울\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"37.5651\"     , \"LNG\":\"126.98955\"}";
			} else {
				result += "  {\"CITY_STATE\":\"전국\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.768871\"     , \"LNG\":\"127.931366\"}";
				result += ", {\"CITY_STATE\":\"서울\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"37.5651\"     , \"LNG\":\"126.98955\"}";
			}
			result += ", {\"CITY_STATE\":\"경기\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"37.5983211\"   , \"LNG\":\"127.1173206\"}";
			result += ", {\"CITY_STATE\":\"인천\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"37.46455\"     , \"LNG\":\"126.67435\"}";
			result += ", {\"CITY_STATE\":\"강원\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"37.8665202\"   , \"LNG\":\"128.2039048\"}";
			result += ", {\"CITY_STATE\":\"충북\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.5212735\"   , \"LNG\":\"126.7988864\"}";
			result += ", {\"CITY_STATE\":\"충남\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.5212735\"   , \"LNG\":\"126.7988864\"}";
			result += ", {\"CITY_STATE\":\"대전\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.3731\"      , \"LNG\":\"127.3888\"}";
			result += ", {\"CITY_STATE\":\"세종\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.5761443\"   , \"LNG\":\"127.2470759\"}";
			result += ", {\"CITY_STATE\":\"전북\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.7275835\"   , \"LNG\":\"126.9387574\"}";
			result += ", {\"CITY_STATE\":\"전남\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"34.7255375\"   , \"LNG\":\"126.8139992\"}";
			result += ", {\"CITY_STATE\":\"광주\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.1767\"      , \"LNG\":\"126.8438\"}";
			result += ", {\"CITY_STATE\":\"경북\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"36.3565811\"   , \"LNG\":\"128.6892794\"}";
			result += ", {\"CITY_STATE\":\"경남\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.2210614\"   , \"LNG\":\"128.3910462\"}";
			result += ", {\"CITY_STATE\":\"대구\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.87975\"     , \"LNG\":\"128.5667\"}";
			result += ", {\"CITY_STATE\":\"울산\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.56205\"     , \"LNG\":\"129.3515\"}";
			result += ", {\"CITY_STATE\":\"부산\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"35.16445\"     , \"LNG\":\"129.0718\"}";
			result += ", {\"CITY_STATE\":\"제주\", \"CITY_COUNTY\":\"\", \"VILLAGE\":\"\", \"LAT\":\"33.3354988\"   , \"LNG\":\"126.5690003\"}";
			result += "]";
			after_work(j_cate, result);
		} else {
			Start_thread(j_cate, voRow);
		}
	}

	/**
	 * Parses a JSON array of rows into the adapter named by j_cate and notifies it. For address
	 * lists outside 실거래가 a synthetic 전체 row with empty coordinates is added to sgg or umd first,
	 * so it heads the list. A parse error is logged and the rows added before it stay.
	 */
	public void after_work(String j_cate, String result) {
		try {
			// --------------------- 원본 자료 파싱 Start.
			// '전체' 항목을 맨 앞에 추가
			if (j_cate.compareTo("m_w_car") != 0) {
				// Label snapshots used by ImageAdapter while drawing.
				tv_sido_s = tv_sido.getText().toString();
				tv_sgg_s = tv_sgg.getText().toString();
				tv_umd_s = tv_umd.getText().toString();

				if (!MyCtx.utils.UTitle().equals("실거래가")) {
					if (j_cate.equals("on_sgg")) {
						Map<String, String> curGroupMap2 = new HashMap<String, String>();
						curGroupMap2.put("CITY_COUNTY", "전체");
						curGroupMap2.put("LAT", "");
						curGroupMap2.put("LNG", "");
						adapterSGG.addItem(curGroupMap2);
					} else if (j_cate.equals("on_umd")) {
						Map<String, String> curGroupMap2 = new HashMap<String, String>();
						curGroupMap2.put("VILLAGE", "전체");
						curGroupMap2.put("LAT", "");
						curGroupMap2.put("LNG", "");
						adapterUMD.addItem(curGroupMap2);
					}
				}
			}

			// Rows go through ImageAdapter.addItem, which skips a map equal in content to one
			// already present, so repeating a load without clearing adds no duplicate rows, the 전체
			// row included.
			JSONArray jArray = new JSONArray(result);

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject json_data = jArray.getJSONObject(i);
				Map<String, String> curGroupMap = new HashMap<String, String>();
				curGroupMap.put("CITY_STATE", json_data.getString("CITY_STATE"));
				curGroupMap.put("CITY_COUNTY",
						json_data.getString("CITY_COUNTY"));
				curGroupMap.put("VILLAGE", json_data.getString("VILLAGE"));
				curGroupMap.put("LAT", json_data.getString("LAT"));
				curGroupMap.put("LNG", json_data.getString("LNG"));
				// Only dangi rows carry DANGI_NAME, which the dangi adapter displays; a dangi
				// reply without it stops at the first row.
				if (j_cate.equals("on_dangi")) {
					curGroupMap.put("DANGI_NAME",
							json_data.getString("DANGI_NAME"));
				}

				if (j_cate.equals("on_sido")) { // add data to Array_list
					adapterSIDO.addItem(curGroupMap);
				} else if (j_cate.equals("on_sgg")) {
					adapterSGG.addItem(curGroupMap);
				} else if (j_cate.equals("on_umd")) { // add data to Array_list
					adapterUMD.addItem(curGroupMap);
				} else if (j_cate.equals("on_rltycate")) { // add data to
															// Array_list
					adapterRltyCate.addItem(curGroupMap);
				} else if (j_cate.equals("on_dangi")) { // add data to
														// Array_list
					adapterDangi.addItem(curGroupMap);
				} else if (j_cate.equals("m_w_car")) { // add data to Array_list
					adapterCarCate.addItem(curGroupMap);
				}

			}
			// --------------------- 원본 자료 파싱 end.

			if (j_cate.equals("on_sido")) {
				adapterSIDO.notifyDataSetChanged();
			} else if (j_cate.equals("on_sgg")) {
				adapterSGG.notifyDataSetChanged();
			} else if (j_cate.equals("on_umd")) {
				adapterUMD.notifyDataSetChanged();
			} else if (j_cate.equals("on_rltycate")) {
				adapterRltyCate.notifyDataSetChanged();
			} else if (j_cate.equals("on_dangi")) {
				adapterDangi.notifyDataSetChanged();
			} else if (j_cate.equals("m_w_car")) {
				adapterCarCate.notifyDataSetChanged();
			}
		} catch (JSONException e) {

			Log.e("fasdfds", "Error parsing data  --" + e.toString());

		} catch (Exception e) {

			Log.e("fadsfds", "-------------- " + e.toString());

		} // try
	}

	/**
	 * Returns the method name at index depth + 1 of the current thread's stack trace, used only as
	 * a log tag; which method that is depends on the frames the runtime places on top.
	 */
	public static String getMethodName(int depth) {
		final StackTraceElement[] ste = Thread.currentThread()
				.getStackTrace();
		return ste[depth + 1].getMethodName();
	}

	/**
	 * Loads vehicle names for the category in voRow from the local car table; each row keeps only
	 * CITY_STATE, which the car_name adapter displays. The read sits outside the try, so databaseH
	 * must exist and read errors reach the caller.
	 */
	public void after_work_db_car(String j_cate, VOComm voRow) {

		MyObject[] myObjs = databaseH.read_db_table("car", j_cate,
				voRow.voHM.get("CarCate"), voRow.voHM.get("CarName"));

		try {
			for (int i = 0; i < myObjs.length; i++) {
				Map<String, String> curGroupMap = new HashMap<String, String>();
				curGroupMap.put("CITY_STATE", myObjs[i].p01);

				if (j_cate.equals("on_car_name")) { // add data to Array_list
					adapterCarName.addItem(curGroupMap);
				}

			}

			if (j_cate.equals("on_car_name")) {
				adapterCarName.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Log.e(getMethodName(2), "-------------- " + e.toString());
		}

	}

	/**
	 * Local counterpart of after_work for address lists: reads the address table by SIDO and SGG
	 * from voRow on the main thread, puts 전체 first in sgg and umd lists outside 실거래가, and fills
	 * the matching adapter.
	 */
	public void after_work_db(String j_cate, VOComm voRow) {

		// A SGG of 세종시, the synthetic county added below, is queried as an empty SGG. Example:
		// sido 세종 lists 전체 and 세종시; picking 세종시 stores SGG 세종시, and this line rewrites it to "" in
		// the shared voRow, where it stays empty afterwards.
		if (voRow.voHM.get("SGG").equals("세종시")) {
			voRow.voHM.put("SGG", "");
		}

		MyObject[] myObjs = databaseH.read_db_table("address", j_cate,
				voRow.voHM.get("SIDO"), voRow.voHM.get("SGG"));

		try {
			tv_sido_s = tv_sido.getText().toString();
			tv_sgg_s = tv_sgg.getText().toString();
			tv_umd_s = tv_umd.getText().toString();

			if (!MyCtx.utils.UTitle().equals("실거래가")) {
				if (j_cate.equals("on_sgg")) {
					Map<String, String> curGroupMap2 = new HashMap<String, String>();
					curGroupMap2.put("CITY_COUNTY", "전체");
					curGroupMap2.put("LAT", "");
					curGroupMap2.put("LNG", "");
					adapterSGG.addItem(curGroupMap2);

					// When the sido label is 세종, a fixed 세종시 row with its own coordinates follows
					// 전체.
					if (tv_sido_s.equals("세종")) {
						Map<String, String> curGroupMapSJ = new HashMap<String, String>();
						curGroupMapSJ.put("CITY_COUNTY", "세종시");
						curGroupMapSJ.put("LAT", "36.5763381");
						curGroupMapSJ.put("LNG", "127.1069925");
						adapterSGG.addItem(curGroupMapSJ);
					}

				} else if (j_cate.equals("on_umd")) {
					Map<String, String> curGroupMap2 = new HashMap<String, String>();
					curGroupMap2.put("VILLAGE", "전체");
					curGroupMap2.put("LAT", "");
					curGroupMap2.put("LNG", "");
					adapterUMD.addItem(curGroupMap2);
				}
			}

			for (int i = 0; i < myObjs.length; i++) {
				Map<String, String> curGroupMap = new HashMap<String, String>();
				curGroupMap.put("CITY_STATE", myObjs[i].p01);
				curGroupMap.put("CITY_COUNTY", myObjs[i].p02);
				curGroupMap.put("VILLAGE", myObjs[i].p03);
				curGroupMap.put("LAT", myObjs[i].latitude);
				curGroupMap.put("LNG", myObjs[i].longitude);

				if (j_cate.equals("on_sido")) { // add data to Array_list
					adapterSIDO.addItem(curGroupMap);
				} else if (j_cate.equals("on_sgg")) {
					adapterSGG.addItem(curGroupMap);
				} else if (j_cate.equals("on_umd")) { // add data to Array_list
					adapterUMD.addItem(curGroupMap);
				} else if (j_cate.equals("on_rltycate")) { // add data to
															// Array_list
					adapterRltyCate.addItem(curGroupMap);
				} else if (j_cate.equals("m_w_car")) { // add data to Array_list
					adapterCarCate.addItem(curGroupMap);
				}

			}

			if (j_cate.equals("on_sido")) {
				adapterSIDO.notifyDataSetChanged();
			} else if (j_cate.equals("on_sgg")) {
				adapterSGG.notifyDataSetChanged();
			} else if (j_cate.equals("on_umd")) {
				adapterUMD.notifyDataSetChanged();
			} else if (j_cate.equals("on_rltycate")) {
				adapterRltyCate.notifyDataSetChanged();
			} else if (j_cate.equals("m_w_car")) {
				adapterCarCate.notifyDataSetChanged();
			}

		} catch (Exception e) {
			Log.e(getMethodName(2), "-------------- " + e.toString());
		}
	}

	/**
	 * Chooses the data source: remote through ThreadTask when the database download flag is empty
	 * or "N", and always for the dangi list in 실거래가; otherwise a synchronous local read, with car
	 * names going to after_work_db_car.
	 */
	public void Start_thread(String j_cate, VOComm voRow) {
		if (MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("")
				|| MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("N")
				|| (MyCtx.utils.UTitle().equals("실거래가") && j_cate
						.equals("on_dangi"))) {
			// The task gets a copy of voRow. doInBackground writes SUB_CATE, LOCAL and the
			// coordinates into that copy off the main thread. Rows arrive later
			// through onPostExecute, so a grid shown right after Grid_Work can still be empty.
			VOComm voRowCopy = new VOComm();
			voRowCopy.voHM.putAll(voRow.voHM);
			ThreadTask task = new ThreadTask(j_cate, voRowCopy);
			task.applicationContext = getApplicationContext();
			task.execute();
		} else {
			if (j_cate.equals("on_car_name")) {
				after_work_db_car(j_cate, voRow);
			} else {
				after_work_db(j_cate, voRow);
			}
		}
	}

	/**
	 * Opens a dialog grid of the 27 categories in categoryContent. A pick shows the label on the
	 * etc button, stores it, turns SET_CATE_ETC on and the room-count buttons off, then dismisses
	 * the dialog.
	 */
	private void Dialog_bldg_cate_etc() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_bldg_cate,
				(ViewGroup) findViewById(R.id.layout_root));

		GridView gv_bldg_cate = (GridView) layout.findViewById(R.id.gridview);
		gv_bldg_cate.setAdapter(new ImageRCAdapter(this));

		gv_bldg_cate.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {

				btn_selected_rlty_cate.setText(categoryContent[position]);
				MyCtx.utils.Set_Pref("btn_selected_rlty_cate",
						categoryContent[position]);
				OnOff_common_by_id("SET_CATE_ETC",
						R.id.btn_selected_rlty_cate, true);
				OnOff_common_by_id("SET_ROOM_COUNT_ALL",
						R.id.btn_room_count_all, false);
				OnOff_common_by_id("SET_ONE_ROOM", R.id.oneRoom, false);
				OnOff_common_by_id("SET_TWO_ROOM", R.id.twoRoom, false);
				OnOff_common_by_id("SET_THREE_ROOM", R.id.threeRoom, false);
				dialog.dismiss();
			}

		});

		ImageView close = (ImageView) layout.findViewById(R.id.close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(layout);

		dialog = builder.create();
		dialog.show();
	}

	/**
	 * Adapter for the category dialog. getItem and getItemId carry no data, so clicks use the
	 * position to index categoryContent.
	 */
	public class ImageRCAdapter extends BaseAdapter {
		private Integer[] mThumbIds = { R.drawable.car, R.drawable.car,
				R.drawable.car, R.drawable.car, R.drawable.car,
				R.drawable.car, R.drawable.car, R.drawable.car,
				R.drawable.car, R.drawable.car, R.drawable.car,
				R.drawable.car, R.drawable.car, R.drawable.car,
				R.drawable.car, R.drawable.car, R.drawable.car,
				R.drawable.car, R.drawable.car, R.drawable.car,
				R.drawable.car, R.drawable.car, R.drawable.car,
				R.drawable.car, R.drawable.car, R.drawable.car,
				R.drawable.car };
		private LayoutInflater mInflater;
		private Context mContext;

		public ImageRCAdapter(Context c) {
			mInflater = LayoutInflater.from(c);
			mContext = c;
		}

		public int getCount() {
			return mThumbIds.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		class ViewHolder {
			TextView title;
			ImageView icon;
		}

		/**
		 * Reuses convertView and its ViewHolder to avoid repeated findViewById; position indexes
		 * both categoryContent and mThumbIds, which have the same length.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.dialog_bldg_cate_each, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView
						.findViewById(R.id.categoryText);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.categoryimage);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.icon.setAdjustViewBounds(true);
			holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.icon.setPadding(8, 8, 8, 8);

			// 텍스트
			holder.title.setText(categoryContent[position]);
			// 아이콘
			holder.icon.setImageResource(mThumbIds[position]);

			return convertView;
		}
	}

	/**
	 * Menu opens the options menu; Back finishes without setResult, so the caller sees
	 * RESULT_CANCELED; other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keycode, KeyEvent e) {
		boolean rtn_tf = false;

		switch (keycode) {
		case KeyEvent.KEYCODE_MENU:
			openOptionsMenu();
			rtn_tf = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			rtn_tf = false;
			break;
		default:
			// If we did not handle it, let Android handle it
			rtn_tf = super.onKeyDown(keycode, e);
		}
		return rtn_tf;
	}

	/**
	 * Background server query for one list. onPostExecute runs on the main thread and hands the
	 * reply to after_work, so the reply must be a JSON array of rows with the keys after_work
	 * reads. applicationContext must be set before execute, as Start_thread does.
	 */
	public class ThreadTask extends AsyncTask<Void, Void, String> {
		int position_st;
		VOComm voRow;
		String j_cate;
		protected Context applicationContext;

		public ThreadTask(String j_cate_in, VOComm voRow_in) {
			voRow = voRow_in;
			j_cate = j_cate_in;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = "";
			RemotePostSearch remote_Get = new RemotePostSearch(
					applicationContext);
			// Request kind: on_sgg asks for counties; in 실거래가 any other list asks for dangi of
			// rltycate_sise; otherwise villages. The caller's coordinates are sent only while
			// Address_Bar_Touched is not "Y".
			if (j_cate.equals("on_sgg")) {
				voRow.voHM.put("SUB_CATE", "address_look");
				voRow.voHM.put("LOCAL", "sgg");
			} else if (MyCtx.utils.UTitle().equals("실거래가")) {
				voRow.voHM.put("SUB_CATE", "get_sise_dangi");
				voRow.voHM.put("LOCAL", "dangi");
				String rltycate_sise = MyCtx.utils.Get_Pref("rltycate_sise");
				voRow.voHM.put("dg_bldg_cate", rltycate_sise);
				if (!MyCtx.utils.Get_Pref("Address_Bar_Touched").equals("Y")) {
					voRow.voHM.put("latitude", in_latitude);
					voRow.voHM.put("longitude", in_longitude);
				} else {
					voRow.voHM.put("latitude", "");
					voRow.voHM.put("longitude", "");
				}

			} else {
				voRow.voHM.put("SUB_CATE", "address_look");
				voRow.voHM.put("LOCAL", "umd");
			}

			result = remote_Get.getServerData_func(voRow);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			after_work(j_cate, result);
		}
	}

	/**
	 * Vehicle-mode setup: hides the address bar and search button, builds the category and name
	 * grids, adds the autocomplete header once when the database is downloaded, loads the fixed
	 * categories, and picks the listener set that matches the download flag.
	 */
	public void onStart_Car() {
		findViewById(R.id.search_right_now).setVisibility(View.GONE);
		findViewById(R.id.rl_address_bar).setVisibility(View.GONE);

		gv_car_cate = (HeaderGridView) findViewById(R.id.gv_car_cate);
		gv_car_cate.setVisibility(View.VISIBLE);
		Car_Cate_ARRAY = new ArrayList<Map<String, String>>();
		adapterCarCate = new ImageAdapter(this, Car_Cate_ARRAY, "car_cate");

		gv_car_name = (HeaderGridView) findViewById(R.id.gv_car_name);
		Car_Name_ARRAY = new ArrayList<Map<String, String>>();
		adapterCarName = new ImageAdapter(this, Car_Name_ARRAY, "car_name");
		gv_car_name.setAdapter(adapterCarName);

		if (MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("Y")) {
			ImageView header = new ImageView(this);
			header.setImageResource(R.drawable.memo_on);
			// car_header_vw survives onStart, so the header is added only on the first call.
			// Without the download flag it stays null, and Autocomplete's lookup in it ends in
			// that method's NullPointerException handler.
			if (car_header_vw == null) {
				car_header_vw = ((LayoutInflater) this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.v3_ac_car, null);
				gv_car_cate.addHeaderView(car_header_vw);
			}
		}

		gv_car_cate.setAdapter(adapterCarCate);

		Grid_Work("m_w_car");

		if (MyCtx.utils.Get_Pref("DB_Download_10_Done").equals("Y")) {
			onC_Listener_Car_DB();
		} else {
			onC_Listener_Car();
		}
	}

	/**
	 * Runs on every onStart. from_onActivityResult stays only if it is "Y", which also forces the
	 * 경매 title; any other value is cleared. voRow is created before the setup calls because
	 * onC_01_init writes into it, and the address setup runs in order: views, initial state,
	 * adapters and spinners, range bars, listeners, then the five list loads.
	 */
	public void onStart_init() {
		if (MyCtx.utils.Get_Pref("from_onActivityResult").equals("Y")) {
			setTitle("검색 조건 설정 - 경매");
		} else {
			MyCtx.utils.Set_Pref("from_onActivityResult", "");
			setTitle("검색 조건 설정 - " + MyCtx.utils.UTitle());
		}

		voRow = new VOComm();

		if (j_cate.equals("m_w_car")) {
			onStart_Car();
		} else {
			onC_01_id();
			onC_01_init();
			onC_02();
			onC_03();
			onC_Listener();
			// The sido and rltycate lists fill at once; sgg, umd and dangi go through Start_thread
			// and may fill later.
			Grid_Work("on_sido");
			Grid_Work("on_sgg");
			Grid_Work("on_umd");
			Grid_Work("on_rltycate");
			Grid_Work("on_dangi");
		}

		Autocomplete();
	}

	/**
	 * Everything is rebuilt on each start, so returning from Mother_ListView or another screen
	 * re-reads preferences and reloads the lists.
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
	 * Grid adapter over a shared row list. It is an inner class, so getView can use the Activity's
	 * inflater and label snapshots; jcate decides which row key is displayed.
	 */
	public class ImageAdapter extends BaseAdapter {

		private ArrayList<Map<String, String>> pic_info_array;
		public ArrayList<String> mThumbIds = new ArrayList<String>();
		private String jcate;

		public ImageAdapter(Context context,
				ArrayList<Map<String, String>> pic_info_array, String j_ct) {

			mThumbIds.clear();
			this.pic_info_array = pic_info_array;
			jcate = j_ct;

		}

		/**
		 * Empties the shared row list, the same object held by the matching *_ARRAY field.
		 */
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
		 * Skips a row equal in content to one already in the list, since HashMap equality compares
		 * entries. Example: adding two maps with the same five values keeps only the first.
		 */
		public void addItem(Map<String, String> vehicle_g) {
			if (!pic_info_array.contains(vehicle_g))
				pic_info_array.add(vehicle_g);
			pic_info_array.indexOf(vehicle_g);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new v3_address_item view on every call, without reusing convertView.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			Map<String, String> group = getItem(position);
			LayoutInflater li = getLayoutInflater();
			View view = li.inflate(R.layout.v3_address_item, null);

			TextView tv = (TextView) view.findViewById(R.id.local_text);

			if (jcate.equals("sido")) {
				tv.setText(group.get("CITY_STATE"));
				group.get("CITY_STATE").equals(tv_sido_s);
			} else if (jcate.equals("sgg")) {
				tv.setText(group.get("CITY_COUNTY"));
			} else if (jcate.equals("umd")) {
				tv.setText(group.get("VILLAGE"));
			} else if (jcate.equals("rltycate")) {
				tv.setText(group.get("CITY_STATE"));

				// rltycate rows always carry CITY_COUNTY from after_work; a value of "2" gets
				// white text on grey.
				if (group.get("CITY_COUNTY").equals("2")) {
					tv.setTextColor(Color.parseColor("#ffffff"));
					tv.setBackgroundColor(Color.parseColor("#999999"));
				}

			} else if (jcate.equals("dangi")) {
				tv.setText(group.get("DANGI_NAME"));
			} else if (jcate.equals("car_cate")) {
				tv.setText(group.get("CITY_STATE"));
			} else if (jcate.equals("car_name")) {
				tv.setText(group.get("CITY_STATE"));
			}

			return view;
		}
	}
}
