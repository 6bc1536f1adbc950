package kr.co.dorranix.lib.etc;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.autocompletetextviewcustomadapter.AutocompleteCustomArrayAdapter;
import com.example.autocompletetextviewcustomadapter.CustomAutoCompleteTextChangedListener;
import com.example.autocompletetextviewcustomadapter.CustomAutoCompleteView;
import com.example.autocompletetextviewcustomadapter.MyObject;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.DatabaseHandler;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.MyAppLib;

/**
 * Search screen for picking one auto-complete suggestion. The pick goes back to the caller through
 * preferences, not through the result intent.
 */
public class Auto_Completion_Only extends
Activity {

	
	public String j_cate;
	public LinearLayout ll_rlty_cate_inc;
	
	public SharedPreferences sp;
	public VOComm voRow;
	
	Button btn_selected_rlty_cate;
	
	LinearLayout ll_all_srch_inc;
	LinearLayout ll_sale_srch_inc;
	LinearLayout ll_rltycate;
	LinearLayout ll_rltycate_sise;
	LinearLayout ll_sise_srch_inc;
	 
		
	LinearLayout ll_ac;
	
	public ActionBar actionBar;
	public ProgressBar pbar;
	public View car_header_vw;
			
	LinearLayout ll_dangi_name;
	
	
	/*
	 *  Auto Completion
	 */
	public CustomAutoCompleteView myAutoComplete;
	// adapter for auto-complete
	public ArrayAdapter<MyObject> myAdapter;
	// text-changed listener currently attached to myAutoComplete
	private CustomAutoCompleteTextChangedListener acTextWatcher;
	
	
	public String in_latitude;
	public String in_longitude;	
	
	public MyAppLib MyCtx;
	
	// DB를 사용하기위해 필요함
	public DatabaseHandler databaseH;	
	
	public Intent data_intent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/*
		 페이지 전환 애니메이션변경
		 			
		 overridePendingTransition(기존화면 사라질때 나타날 애니메이션, 나타나는 액티비티가 보여질 애니메이션);
		*/
		overridePendingTransition(R.anim.translate_left,R.anim.fade_out);
		
		setContentView(R.layout.auto_completion_only);
				
		/*
		 *  이 액티비티를 호출한 인텐트를 받자..
		 */
		data_intent = getIntent();
		
		
		// j_cate is read as a CharSequence extra. If it is missing, the equals call in
		// Autocomplete throws, that exception is caught there, and no listeners or adapter get
		// attached.
		j_cate = (String) data_intent.getCharSequenceExtra("j_cate");
		if ("m_w_car".equals(j_cate)) {
			ViewGroup root = (ViewGroup) findViewById(R.id.myautocomplete).getParent();
			car_header_vw = getLayoutInflater().inflate(R.layout.v3_ac_car, root, false);
			root.addView(car_header_vw, 0);
			findViewById(R.id.myautocomplete).setVisibility(View.GONE);
		}
				
		// DB를 사용하기위해 필요함
		MyCtx = (MyAppLib) getApplicationContext();
		// DB 파일 다운로드 완료 여부 확인
		if(MyCtx.utils.Get_Pref("DB_Download_01_Done").equals("Y")) {
			// DB를 사용하기위해 필요함
			if (databaseH == null) {
				databaseH = new DatabaseHandler(this);
			}
		}
		
		
		
		/*
		 Action Bar Setting - API 11 이후 함수(호환성확보)
		 */
		actionBar = getActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);	
		/// title 설정하기

		actionBar.setTitle("지하철, 역, 학교명 검색 ");
		actionBar.setDisplayHomeAsUpEnabled(false);
		// 아이콘(액션버튼) 좌측에 액션바 백버튼 활성 시키기...
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		
	}
	

	/**
	 * Runs on every onStart, so each time the screen becomes visible the adapter is replaced with
	 * an empty one and the listeners are attached again.
	 */
	public void Autocomplete() {
		try {

			
			// Written on every onStart, before any view lookup.
			MyCtx.utils.Set_Pref("AC_From_Class", "Auto_Completion_Only");			
			
			// For "m_w_car" the view sits inside car_header_vw, which onCreate inflates into the
			// screen's layout.
			if (j_cate.equals("m_w_car")){
				/*
				 * 매물정보-> 자동차 입력 폼에서 호출 된 경우
				 * 
				 * 자동차 건물 종류 입력 폼에 레이아웃이 별개로 다른 레이아웃으로 추가 되었기 때문에,
				 * 해당 헤더 뷰에서 Auto Completion view 를 찾는다.
				 */
				myAutoComplete = (CustomAutoCompleteView)car_header_vw.findViewById(R.id.my_ac_car);		
							
			}else{
				
				/*
				 * 모든물건 키워드검색 시 자동검색 
				 * 자동차 외 기타 매물 및 기물 입력 폼에서 자동완성 기능을 호출했을경우, 현 Activity 에 정의된 XML 콤포넌트를 리턴한다.
				 */
				/*
				 *  일반적인 Auto Completion view 인정 방법
				 */
				myAutoComplete = (CustomAutoCompleteView)findViewById(R.id.myautocomplete);				
			}			
						
			myAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View arg1, int pos,long id) {
				
					// 선택된 행의 이름을 입력창에 표시하고, 숨겨진 값들을 환경설정에 저장한다.
					RelativeLayout rl = (RelativeLayout) arg1;
					LinearLayout ll_01 = (LinearLayout) rl.getChildAt(0);
					TextView tv_name = (TextView)ll_01.getChildAt(1);
					myAutoComplete.setText(tv_name.getText().toString());
					
					LinearLayout ll_02 = (LinearLayout) rl.getChildAt(1);
					
					TextView tv_d_cate = (TextView) ll_02.getChildAt(0);
					TextView tv_p01 = (TextView) ll_02.getChildAt(1);
					TextView tv_p02 = (TextView) ll_02.getChildAt(2);
					TextView tv_p03 = (TextView) ll_02.getChildAt(3);
					TextView tv_latitude = (TextView) ll_02.getChildAt(4);
					TextView tv_longitude = (TextView) ll_02.getChildAt(5);
					TextView tv_idx01 = (TextView) ll_02.getChildAt(6);
					TextView tv_idx02 = (TextView) ll_02.getChildAt(7);
					
					String ac_d_cate, ac_p01, ac_p02, ac_p03, ac_latitude, ac_longitude, ac_idx01, ac_idx02;					
					
					ac_d_cate = tv_d_cate.getText().toString();
					ac_p01 = tv_p01.getText().toString();
					ac_p02 = tv_p02.getText().toString();
					ac_p03 = tv_p03.getText().toString();
					ac_latitude = tv_latitude.getText().toString();
					ac_longitude = tv_longitude.getText().toString();
					ac_idx01 = tv_idx01.getText().toString();
					ac_idx02 = tv_idx02.getText().toString();
					
					// Stored before finish so the calling screen can read them from preferences
					// once the result arrives.
					MyCtx.utils.Set_Pref("ac_d_cate", ac_d_cate);
					MyCtx.utils.Set_Pref("ac_p01", ac_p01);
					MyCtx.utils.Set_Pref("ac_p02", ac_p02);
					MyCtx.utils.Set_Pref("ac_p03", ac_p03);
					MyCtx.utils.Set_Pref("ac_latitude", ac_latitude);
					MyCtx.utils.Set_Pref("ac_longitude", ac_longitude);
					MyCtx.utils.Set_Pref("ac_idx01", ac_idx01);
					MyCtx.utils.Set_Pref("ac_idx02", ac_idx02);
					
					
						Intent data = new Intent();
					
					    // Only the category goes back in the intent.
					    data.putExtra("aty_cate", j_cate);
						setResult(RESULT_OK, data);
						finish();
					
				}
			});
			
			if (acTextWatcher != null) myAutoComplete.removeTextChangedListener(acTextWatcher);
			acTextWatcher = new CustomAutoCompleteTextChangedListener(this);
			myAutoComplete.addTextChangedListener(acTextWatcher);
						
			// create a new ArrayAdapter
			MyObject[] ObjectItemData = new MyObject[0];
			// The adapter starts with zero items. Rows appear only after something fills it; the
			// text-changed listener above is given this activity.
			myAdapter = new AutocompleteCustomArrayAdapter(this, R.layout.ac_list_view_row_item, ObjectItemData);
			
			// set the adapter
			myAutoComplete.setAdapter(myAdapter);
		} catch (NullPointerException e) {
			e.printStackTrace();
			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
			finish();
            return true;
			default:
		            return super.onOptionsItemSelected(item);
		}
	}
		
	public void Toast_Custom(String msg){
		/* 커스텀 토스트 표시 */
		// Get the layout inflater
		LayoutInflater inflater = getLayoutInflater();

		// Inflate the layout and get root View
		View layout1 = inflater.inflate(R.layout.custom_toast_cjs,
				(ViewGroup) findViewById(R.id.custom_toast_layout));
		
		// Get the text view from the layout and set message
		TextView text = (TextView) layout1.findViewById(R.id.textToShow);
		text.setText(msg);

		// Create Toast
		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout1);
		toast.show();
	}
		
	/**
	 * The view's tag picks the action, so a view without a tag throws here.
	 */
	public void onClick_goToPage(View v) {
		String jc = v.getTag().toString();
		onClick_goToPage(jc);
	}

	public void onClick_goToPage(String jc) {
		
		// Any other tag is ignored.
		if (jc.equals("btn_Srch_Go"))						on_btn_Srch_Go(jc);
	}


	/**
	 * Returns the launching intent unchanged as the result and writes none of the ac_ preferences.
	 */
	public void on_btn_Srch_Go(String jc) {
		Intent i = getIntent();
		setResult(RESULT_OK, i);
		finish();
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean r = false;

		switch (keyCode) {
			// Back finishes with whatever result was last set.
			case KeyEvent.KEYCODE_BACK:
				finish();
				r = false;
				break;
			case KeyEvent.KEYCODE_MENU:
				openOptionsMenu();
				r = true;
				break;
			default:
				r = super.onKeyDown(keyCode, event);
				break;
		}

		return r;
	}

	
	/////////////////////////////////////////////////////////////////////////////////////
	// 실행시에 초기설정
	/////////////////////////////////////////////////////////////////////////////////////
	public void onStart_init(){
		
		Autocomplete();
	}
	
	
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

	
}
