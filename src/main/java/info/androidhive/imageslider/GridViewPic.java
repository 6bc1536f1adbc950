/*
 * Thumbnail grid screen for one picture set, reached with the rlty_CC, rlty_SN and rlty_RN extras.
 * A "gen" set is described directly by the extras and shown at once. Any other set is looked up
 * with a Volley JSON POST, whose response supplies the court_code, sa_num and pic_cnt fields. Both
 * paths end in do_work_to_do, which fills in the alive lists, installs a GridViewImageAdapter and
 * opens ViewPagerPic when a cell is tapped. get_pic_from_remote is a thread-and-Handler way to
 * fetch a plain count string.
 */
package info.androidhive.imageslider;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ortiz.touch.ViewPagerPic;

import java.util.ArrayList;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.network.RemotePlain;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridViewPic extends Activity {
	private Utils utils;
	private ArrayList<String> imagePaths = new ArrayList<String>();
	private GridViewImageAdapter adapter;
	private GridView gridView;
	private int columnWidth;
	private static final String TAG = GridViewPic.class.getSimpleName();
	public Pic_Key pk;
    public MyAppLib MyCtx;
    String rlty_cc;
    String rlty_sn;
    String rlty_rn; /* pic category */ 
    
    public RemotePlain     remote_Get     = new RemotePlain(this); 
	/**
	 * Created along with the activity, so messages posted from the worker thread are handled on
	 * the UI thread, where the grid may be changed.
	 */
	public Handler 		   _handler 	  = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				try {
					// The CNT string must be a decimal count. A count of 0 or less changes
					// nothing, and a non-number is caught and only logged.
					int CNT = Integer.parseInt(msg.getData().getString("CNT"));
					if (CNT>0){
						pk = new Pic_Key();
					  	pk.Cc 	= rlty_cc;
					  	pk.Sn 	= rlty_sn;
					  	// Here jc is the RN extra, so a category other than "gen" sends the
					  	// adapters down the court URL branch.
					  	pk.jc 	= rlty_rn;
		                pk.cnt 	= CNT;
						do_work_to_do(pk);
					}
				} catch (Exception e) {
					 Log.e("handler", "-------------- "+e.toString());
				}
			}
	 };
		   
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);
        getActionBar().hide();

        try {
	        gridView = (GridView) findViewById(R.id.grid_view);
	        MyCtx = (MyAppLib)this.getApplicationContext();
	
	        utils = new Utils(this);
            InitilizeGridLayout();
	
	        Intent data     = getIntent();
			// A missing rlty_RN makes the equals call below throw, and the surrounding catch only
			// logs it, leaving the grid empty.
			rlty_cc = (String) data.getCharSequenceExtra("rlty_CC");
			rlty_sn = (String) data.getCharSequenceExtra("rlty_SN");
			rlty_rn = (String) data.getCharSequenceExtra("rlty_RN");
			
			if (rlty_rn.equals("gen")){
				pk = new Pic_Key();
				pk.jc 	= rlty_rn;
				// For gen sets, the CC extra carries the basic file name and the SN extra carries
				// the "|"-joined extension list. cnt is computed later from that list.
				pk.f_basic = rlty_cc;
				pk.f_ext   = rlty_sn;
				do_work_to_do(pk);
			}else{
	
	            DoVolleyBG4result("m_w_one_picinfo");
			}
        }catch(Exception ee){
        	 Log.e(TAG, "--------- DoVolleyBG4result ----- "+ee.toString());
        }        
	}
	
    public void DoVolleyBG4result(String v_cate_in){
    	final String v_cate = v_cate_in;
    	String tag_json_obj = "json_obj_req";
    	// The category is appended to the common URL and also sent as job_cate in the JSON body,
    	// together with the court code and sa_num.
    	String Url_each = MyCtx.Url_Common+"&SUB_CATE=mobile_json&from_where="+v_cate;

    	JSONObject jObj = new JSONObject(); 
    	try {
	        jObj.put("job_cate", v_cate);
	        jObj.put("court_code", rlty_cc);
	        jObj.put("sa_num", rlty_sn);
    	}catch(Exception ee){
       	 Log.e(TAG, "--------- DoVolleyBG4result ----- "+ee.toString());
    	}
    	
    	JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                Url_each, jObj,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
              	        try{
              		      	//Parsing json object response
              		        JSONArray ja_data  	= response.getJSONArray("DATA");
              		        // Only index 1 of DATA is read, so the array needs at least two
              		        // entries, and the entry at index 0 is never looked at.
              		        for (int i_dis = 1; i_dis < 2; i_dis++) {
              		        	JSONObject jo = ja_data.getJSONObject(i_dis);
              		        	// This is a string comparison against "0": "3" or "12" passes,
              		        	// while "0" does not.
              		        	if (jo.getString("pic_cnt").compareTo("0") > 0){
              		        		pk = new Pic_Key();
              		        		pk.Cc = jo.getString("court_code");
              		        		pk.Sn = jo.getString("sa_num");
              		        		// jc becomes the request category rather than "gen", so the
              		        		// adapters build court URLs.
              		        		pk.jc = v_cate;
              		        		pk.cnt 	  = Integer.parseInt(jo.getString("pic_cnt"));
              		        		do_work_to_do(pk);
              		        	}
              		        }
              	        }catch(JSONException e){   Log.e(TAG, "DoVolleyBG4result--"+e.toString());
              	        }catch(Exception ee){  Log.e(TAG, "DoVolleyBG4result--"+ee.toString());
              	        }		                              	   		        
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged, and the grid stays empty.
                        VolleyLog.d(TAG, "Error: " + error.getMessage());
                    }
                });
    	// The request goes onto the application-wide Volley queue, and its listener runs later,
    	// after onCreate has returned.
    	MyAppLib.getInstance().addToRequestQueue(jsonObjReq, tag_json_obj);
    }

	/**
	 * Fetches the count on a new thread and posts it through _handler, so the grid is built on the
	 * UI thread. The raw response string is passed on unchanged as CNT.
	 */
	public void get_pic_from_remote(){
		final String Cc      	 = rlty_cc; 
		final String Sn      	 = rlty_sn;
		
		  Thread mThread = new Thread(new Runnable() {
				public void run() {
					  Message msg = Message.obtain();
					  Bundle b    = new Bundle();
					  b.putInt("what", -2);
					    
					  String   url_v	 = MyCtx.Url_Common+"&SUB_CATE=mobile_web&from_where=m_w_one_picinfo"
							  			+"&Cc="+Cc+"&Sn="+Sn;
					  String result      = remote_Get.getServerData_func(url_v);   
					  
					  b.putString("CNT", result);
					  msg.setData(b);
					  _handler.sendMessage(msg);
				}
		   }); 
		   mThread.start();
	}  
	
   /**
    * Shifts the items after del one place left, overwriting del, while the array keeps its length
    * and its last slot keeps its old value. For example, [a,b,c,d] with del 1 becomes [a,c,d,d].
    */
   public void removeElement(Object[] items, int del) {
      System.arraycopy(items,del+1,items,del,items.length-1-del);
   }  
   
   /**
    * Each call builds a fresh adapter and click listener, replacing any earlier ones. The listener
    * passes the processed Pic_Key, so the pager gets the same alive lists and count as the grid.
    */
   private void do_work_to_do(Pic_Key pk_in) {
	    // 이미지 파일 처리하기
	    final Pic_Key pk = GetGenPicString.getGenPicName(pk_in);
		/* Gridview adapter */
		adapter = new GridViewImageAdapter(GridViewPic.this, pk,
				columnWidth);

		// setting grid view adapter
		gridView.setAdapter(adapter);
			
        gridView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                // on selecting grid view image
                // launch full screen activity
                Intent i = new Intent(GridViewPic.this, ViewPagerPic.class);
                i.putExtra("position", position); // 읽을 그림 순서 
                i.putExtra("pk", pk);             // 전체 정보
                startActivity(i); // load the image to a View pager
                
            }
        });    
	}
    
	/**
	 * Must run after gridView is found and utils is created, since it reads the screen width and
	 * configures the grid.
	 */
	private void InitilizeGridLayout() {
		Resources r = getResources();
		float padding = TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, AppConstant.GRID_PADDING,
				r.getDisplayMetrics());

		// Three columns need four paddings, one at each edge plus two gaps. On a 1080px screen
		// with 8dp at density 3 (24px), that gives (1080 - 96) / 3 = 328px per column.
		columnWidth = (int) ((utils.getScreenWidth() - ((AppConstant.NUM_OF_COLUMNS + 1) * padding)) / AppConstant.NUM_OF_COLUMNS);

		gridView.setNumColumns(AppConstant.NUM_OF_COLUMNS);
		gridView.setColumnWidth(columnWidth);
		gridView.setStretchMode(GridView.NO_STRETCH);
		gridView.setPadding((int) padding, (int) padding, (int) padding,
				(int) padding);
		gridView.setHorizontalSpacing((int) padding);
		gridView.setVerticalSpacing((int) padding);
	}	    
	    		
}
