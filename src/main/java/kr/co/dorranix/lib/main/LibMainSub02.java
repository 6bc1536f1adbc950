/*
 * Loads property markers for the visible map area and feeds them into a cluster manager.
 * Start_thread builds the request row from shared preferences and the parent activity's category
 * text, reads the viewport on the calling thread, and starts a ThreadTask. The task compares the
 * viewport with bounds, zoom and a page counter saved in preferences, then either queries the
 * server or only asks for a re-cluster, and posts a Bundle to handler. On the thread that built
 * this object, handler either parses the JSON reply in handle_result or re-clusters. serial_order
 * and serial_order_bf let a newer task's post stop an older reply.
 */
package kr.co.dorranix.lib.main;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.clustering.ClusterManager;

import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.network.RemotePostSearch;
import kr.sellelin.maps.android.utils.Person;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibMainSub02{
	public TextView footer_txt;	
	public Context context;
	public LibMainActivity_v02 parent;
	public MyAppLib MyCtx;
	public GoogleMap mMap;	
	public LinearLayout ll_viewGif;
	
	/**
	 * The context comes from the parent activity, and the application context is cast to MyAppLib
	 * for its preference utils.
	 */
	public LibMainSub02(LibMainActivity_v02 p, TextView footer_txt, LinearLayout ll_viewGif, ClusterManager<Person> mClusterManager) { 
		this.parent = p; this.context = p;
		this.footer_txt = footer_txt;	this.ll_viewGif = ll_viewGif; this.mClusterManager = mClusterManager; this.MyCtx = (MyAppLib) context.getApplicationContext(); }
	
	/**
	 * Writes the nine SW_ flags into voRow_kyg, which must already be set; Start_thread assigns it
	 * first. Every flag is cleared to empty, then the label decides which become "1", and a
	 * combined label sets several, e.g. the three-part one sets SW_SALE, SW_JUN and SW_WOL.
	 */
	public void SW_Init(String SW_ON)
	{
		voRow_kyg.voHM.put("SW_KYUNG_ING", "");
		voRow_kyg.voHM.put("SW_PRE", "");
		voRow_kyg.voHM.put("SW_GONG", "");
		voRow_kyg.voHM.put("SW_SISE", "");
		voRow_kyg.voHM.put("SW_BUN", "");
		voRow_kyg.voHM.put("SW_EXPERT", "");
		
		voRow_kyg.voHM.put("SW_SALE", "");
		voRow_kyg.voHM.put("SW_JUN", "");
		voRow_kyg.voHM.put("SW_WOL", "");
		
		if ( SW_ON.equals("경매") ){			
			voRow_kyg.voHM.put("SW_KYUNG_ING", "1");
		} else if ( SW_ON.equals("예정") ){
			voRow_kyg.voHM.put("SW_PRE", "1");
		} else if ( SW_ON.equals("공매") ){
			voRow_kyg.voHM.put("SW_GONG", "1");
		} else if ( SW_ON.equals("분양") ){
			voRow_kyg.voHM.put("SW_BUN", "1");
		} else if ( SW_ON.equals("전문가") ){
			voRow_kyg.voHM.put("SW_EXPERT", "1");
		} else if ( SW_ON.equals("실거래가") ){
			voRow_kyg.voHM.put("SW_SISE", "1");

		} else if ( SW_ON.equals("매매") ){
			voRow_kyg.voHM.put("SW_SALE", "1");
		} else if ( SW_ON.equals("전세") ){
			voRow_kyg.voHM.put("SW_JUN", "1");
		} else if ( SW_ON.equals("월세") ){
			voRow_kyg.voHM.put("SW_WOL", "1");
		} else if ( SW_ON.equals("전·월세") ){
			voRow_kyg.voHM.put("SW_JUN", "1");
			voRow_kyg.voHM.put("SW_WOL", "1");
		} else if ( SW_ON.equals("매·전·월") ){
			voRow_kyg.voHM.put("SW_SALE", "1");
			voRow_kyg.voHM.put("SW_JUN", "1");
			voRow_kyg.voHM.put("SW_WOL", "1");
		} else if ( SW_ON.equals("매·경·예·공") ){
			voRow_kyg.voHM.put("SW_KYUNG_ING", "1");
			voRow_kyg.voHM.put("SW_PRE", "1");
			voRow_kyg.voHM.put("SW_GONG", "1");
			voRow_kyg.voHM.put("SW_BUN", "1");
			voRow_kyg.voHM.put("SW_EXPERT", "0");
		
			voRow_kyg.voHM.put("SW_SALE", "1");
			voRow_kyg.voHM.put("SW_JUN", "1");
			voRow_kyg.voHM.put("SW_WOL", "1");
		} else if ( SW_ON.equals("모두") ){
			voRow_kyg.voHM.put("SW_KYUNG_ING", "1");
			voRow_kyg.voHM.put("SW_PRE", "1");
			voRow_kyg.voHM.put("SW_GONG", "1");
			voRow_kyg.voHM.put("SW_BUN", "1");
			voRow_kyg.voHM.put("SW_EXPERT", "0");
		
			voRow_kyg.voHM.put("SW_SALE", "1");
			voRow_kyg.voHM.put("SW_JUN", "1");
			voRow_kyg.voHM.put("SW_WOL", "1");
		} else {
			voRow_kyg.voHM.put("SW_KYUNG_ING", "1");
		}
	}
	
	/**
	 * Must run on the main thread because it touches views and reads the map projection. Each call
	 * starts a new task with the next serial number, and the previous task is not cancelled.
	 */
	public void Start_thread(VOComm voRow_in, CameraPosition cameraPosition)
	{	
		mMap = parent.mMap;		
		
		this.footer_txt.setText("");			
		ll_viewGif.setVisibility(View.VISIBLE);		
		ll_viewGif.bringToFront();

		
		// A row that is passed in is used as is, not copied, so the keys written below also land
		// in the caller's VOComm, which the task then reads.
		voRow_kyg = new VOComm();		
		if ( voRow_in != null ) voRow_kyg = voRow_in;		
		
		// Each search starts at offset 0 with a page size of 200; the task later overwrites
		// START_LIMIT with its page counter.
		voRow_kyg.voHM.put("START_LIMIT", "0");	
		voRow_kyg.voHM.put("SIZE_LIMIT", "200");
				
		String sp_fc = MyCtx.utils.Get_Pref("fc_name");
		SW_Init( sp_fc );	
		voRow_kyg.voHM.put("SET_FC_EXPERT", MyCtx.utils.Get_Pref("SET_FC_EXPERT"));
		
		voRow_kyg.voHM.put("SUB_SETTING", "true");
		// For this title, the property type comes from the first SET_SISE_ pref equal to Y,
		// checked in the order APT, BILLA, OTEL, BRGT, and is cleared if none is Y.
		if ( MyCtx.utils.UTitle().equals("실거래가") ){
										
			if ( MyCtx.utils.Get_Pref("SET_SISE_APT").equals("Y") ){
				voRow_kyg.voHM.put("rltyct_from_simple", "아파트");		
			} else if ( MyCtx.utils.Get_Pref("SET_SISE_BILLA").equals("Y") ){
				voRow_kyg.voHM.put("rltyct_from_simple", "다세대/빌라");
			} else if ( MyCtx.utils.Get_Pref("SET_SISE_OTEL").equals("Y") ){
				voRow_kyg.voHM.put("rltyct_from_simple", "오피스텔");
			} else if ( MyCtx.utils.Get_Pref("SET_SISE_BRGT").equals("Y") ){
				voRow_kyg.voHM.put("rltyct_from_simple", "분양/입주권");
			} else {
				voRow_kyg.voHM.put("rltyct_from_simple", "");				
			}		
		} else {
			
			// Otherwise the category text is sent unless it equals the one fixed label skipped
			// here, in which case any earlier value in the row is kept.
			if ( !parent.tv_rltycate.getText().toString().equals("용도") )
				voRow_kyg.voHM.put("rltyct_from_simple", parent.tv_rltycate.getText().toString());		
		}
		
			// The visible region is read here rather than inside the task because GoogleMap
			// methods must be called on the main thread.
			VisibleRegion vr = mMap.getProjection().getVisibleRegion();
	         ThreadTask task_kyg = new ThreadTask(voRow_kyg, vr, cameraPosition);
	         task_kyg.applicationContext = context;
	         task_kyg.serial_order = serial_order++;
	         task_kyg.execute();
	    
	}
	/**
	 * Shared by all instances and incremented once per task, so a higher number marks a later
	 * request.
	 */
	static int serial_order = 0;
	/**
	 * Runs one search off the main thread. onPostExecute is empty, so the Double result goes
	 * nowhere and all output passes through handler.
	 */
	public class ThreadTask extends AsyncTask<Void, Void, Double>
	{
		public VisibleRegion vr;
		public CameraPosition cameraPosition;		 
		public VOComm voRowThE = new VOComm();
		
		public ThreadTask(VOComm voRow_in, VisibleRegion vr_in, CameraPosition cameraPosition_in)
		{	
			voRowThE = voRow_in;
			cameraPosition = cameraPosition_in;
			vr = vr_in;
		}	
			
        protected Context applicationContext;
        int now_p_cnt, order_num;
        public int serial_order;
        @Override
        protected void onPreExecute()
        {
        }
		
        @Override
		protected Double doInBackground(Void... arg0) {
        	// Locks on the outer obj so the tasks of one instance run their checks and server
        	// calls one at a time, and the saved bounds in preferences are read and written in
        	// order.
        	synchronized(obj){	
        		
        		setCurrentStatus(vr, cameraPosition);       		
        		
        		String this_job = " ";
        		if ( voRowThE.voHM.get("this_job") != null ) this_job = voRowThE.voHM.get("this_job");
        		
        	
        	// Only map_4_bound rows whose this_job is not start go through the bounds comparison;
        	// every other row goes straight to the server call with now_p_cnt at 0.
        	if ( ( this_job==null || !this_job.equals("start") ) 
        		&& voRowThE.voHM.get("SUB_CATE")!=null && voRowThE.voHM.get("SUB_CATE").equals("map_4_bound") 
        	   ){
        		
        		double left = vr.latLngBounds.southwest.longitude;
        		double right = vr.latLngBounds.northeast.longitude;
        		double top = vr.latLngBounds.northeast.latitude;
        		double bottom = vr.latLngBounds.southwest.latitude;
        		// Each edge is clamped to a fixed longitude and latitude box, so a zoomed-out view
        		// is compared and sent as at most that box.
        		if (left < 124.75765798240899) left = 124.75765798240899;
        		if (right > 130.73901794850826) right = 130.73901794850826;
        		if (bottom < 33.07513776881771) bottom = 33.07513776881771;
        		if (top > 39.098106990697545) top = 39.098106990697545;
        		
        		// The previous bounds are parsed from preferences, so all four prefs must hold
        		// numbers; this parsing runs outside the try below.
        		double bf_left = Double.parseDouble(MyCtx.utils.Get_Pref("left_bound"));
        		double bf_top = Double.parseDouble(MyCtx.utils.Get_Pref("top_bound"));
        		double bf_right = Double.parseDouble(MyCtx.utils.Get_Pref("right_bound"));
        		double bf_bottom = Double.parseDouble(MyCtx.utils.Get_Pref("bottom_bound"));
        		
        		// The saved page counter is resumed unless the pref is empty or the job is
        		// start_new_jc, which starts from 0.
        		if ( !MyCtx.utils.Get_Pref("now_p_cnt").equals("") && (voRowThE.voHM.get("this_job")==null || !voRowThE.voHM.get("this_job").equals("start_new_jc")) )
        			now_p_cnt = Integer.parseInt( MyCtx.utils.Get_Pref("now_p_cnt") );
        		else now_p_cnt = 0;
        		
        		// A new server search runs if any of these holds: the view reaches past the saved
        		// box on some side (e.g. left 126.9 against a saved 127.0), the zoom is greater
        		// than the saved zoom, more than five pages were taken, the job is start_new_jc,
        		// the category text changed, or a force flag is set in the row or the parent.
        		// Panning inside the saved box at the same or lower zoom meets none of them.
        		if ( voRowThE==null 
        			
        			 || ( left - bf_left < 0
        			     || top - bf_top > 0
        				 || right - bf_right > 0
        				 || bottom - bf_bottom < 0 )		
        			 || ( MyCtx.utils.Get_Pref("zoom") != "" && cameraPosition.zoom > Float.parseFloat(MyCtx.utils.Get_Pref("zoom")) )
        			 || now_p_cnt > 5
        			 || ( this_job!=null && this_job.equals("start_new_jc") )
        			 || parent.tv_rltycate.getText().toString().compareTo(MyCtx.utils.Get_Pref("RLTYCATE")) != 0
        			 || ( voRowThE.voHM.get("Do_Force_Search")!=null && voRowThE.voHM.get("Do_Force_Search").equals("1") )
        			 || ( parent.b_Do_Force_Search )
        			)
        		{		
        		
        		// The clamped view becomes the new saved box, so a later pan inside it takes the
        		// page-counter branch.
        		MyCtx.utils.Set_Pref("left_bound", String.valueOf(left));
        		MyCtx.utils.Set_Pref("top_bound", String.valueOf(top));
        		MyCtx.utils.Set_Pref("right_bound", String.valueOf(right));
        		MyCtx.utils.Set_Pref("bottom_bound", String.valueOf(bottom));      
        		
        		MyCtx.utils.Set_Pref("RLTYCATE", parent.tv_rltycate.getText().toString());    
        		            		
        		// At an unchanged zoom, when the new view crosses the old right edge and overlaps
        		// the old box vertically, two extra rectangles are sent along with the full
        		// bounds, unless the parent's force flag is set.
        		if ( MyCtx.utils.Get_Pref("zoom") != "" && cameraPosition.zoom == Float.parseFloat(MyCtx.utils.Get_Pref("zoom")) 
        			&& ( left < bf_right && right > bf_right 
        			&& bottom < bf_top && top > bf_bottom			
        			)
        			&& !parent.b_Do_Force_Search
        		   )
        		{
        			double left_v, top_v, right_v, bottom_v;
        			double left_h, top_h, right_h, bottom_h;
        			
        			top_v = top; bottom_v = bottom;        			
        			// Worked case: old box 127.0–127.2 by 37.4–37.6, new box 127.1–127.3 by
        			// 37.5–37.7. left moved right, so the v box is 127.0–127.3 by 37.5–37.7; top
        			// moved up, so the h box is 127.1–127.3 by 37.4–37.7.
        			if ( left - bf_left > 0 ){      				
        				left_v = bf_left;
        				right_v = right;        				
        			} else {        				
        				left_v = left;
        				right_v = bf_right;
        			}        			
        			left_h = left; right_h = right;        			
        			if ( top - bf_top > 0 ){
        				top_h = top;
        				bottom_h = bf_bottom;
        			}else{        				
        				top_h = bf_top;
        				bottom_h = bottom;
        			}      			        			
        			voRowThE.voHM.put("part_or_all_map", "2part");
        			voRowThE.voHM.put("left_bound_v", String.valueOf(left_v));
        			voRowThE.voHM.put("top_bound_v", String.valueOf(top_v));
        			voRowThE.voHM.put("right_bound_v", String.valueOf(right_v));
        			voRowThE.voHM.put("bottom_bound_v", String.valueOf(bottom_v));
        			voRowThE.voHM.put("left_bound_h", String.valueOf(left_h));
        			voRowThE.voHM.put("top_bound_h", String.valueOf(top_h));
        			voRowThE.voHM.put("right_bound_h", String.valueOf(right_h));
        			voRowThE.voHM.put("bottom_bound_h", String.valueOf(bottom_h));
        			
    			}
        		
        		// This branch always puts the full clamped bounds and zoom in the row, and it
        		// saves the zoom and a page counter of 0 for the next comparison.
        		voRowThE.voHM.put("left_bound", String.valueOf(left));
        		voRowThE.voHM.put("top_bound", String.valueOf(top));
        		voRowThE.voHM.put("right_bound", String.valueOf(right));
        		voRowThE.voHM.put("bottom_bound", String.valueOf(bottom)); 
        		voRowThE.voHM.put("zoom", Float.toString(cameraPosition.zoom));
        		MyCtx.utils.Set_Pref("zoom", Float.toString(cameraPosition.zoom));
        		MyCtx.utils.Set_Pref("now_p_cnt", "0" );
        		
        		// A force request in the row also clears the parent's flag, so it triggers a
        		// single full search; a flag set only on the parent stays set here.
        		if ( voRowThE.voHM.get("Do_Force_Search")!=null && voRowThE.voHM.get("Do_Force_Search").equals("1") ) 
        		{
        			parent.b_Do_Force_Search = false;
        		}
        		
        		} else { 
        			// Same area: advance the page counter and only refresh the clusters
        			MyCtx.utils.Set_Pref("now_p_cnt", String.valueOf(++now_p_cnt));
        			Message m = new Message();
	        		Bundle b = new Bundle();
	        		// -2 is not SW_0_Normal, so handler takes its default branch and re-clusters
	        		// without parsing, and raising serial_order_bf makes any older reply still
	        		// being handled stop.
	        		b.putInt("what", -2);
	        		b.putInt("now_p_cnt", now_p_cnt);
	        		b.putInt("serial_order", serial_order);
	        		serial_order_bf = serial_order;
	        		
	        		m.setData(b);
	        		handler.sendMessage(m);
        		    return -0.2;
        		} 
        	}
        		
            try {
            	            	
            	RemotePostSearch remote_Get = new RemotePostSearch(parent.getApplicationContext());
            	// The page counter is sent as START_LIMIT, replacing the 0 set in Start_thread.
            	voRowThE.voHM.put("START_LIMIT", ""+now_p_cnt);
            	
        		// Blocking network call. An exception here or while building the message is only
        		// logged, so no message reaches handler and the loading view stays visible.
        		String result = remote_Get.getServerData_func(voRowThE);        		
        		
        		Message m = new Message();
        		Bundle b = new Bundle();
        		b.putInt("what", SW_0_Normal);
        		b.putInt("now_p_cnt", now_p_cnt);
        		b.putString("result", result);
        		b.putInt("serial_order", serial_order);
        		// Recording this task as the latest to post lets handle_result drop an earlier
        		// reply; with task 3 posted and task 4 posted after it, 4 > 3 ends task 3's loop.
        		serial_order_bf = serial_order;
        		
        		m.setData(b);
        		handler.sendMessage(m);        		
        		
            } catch (Exception e){
            	    Log.e("doInBackground", "-------------- " + e.toString());
            }
        	}
        	
			return 0.0;
			
		}	
        
		@Override
		protected void onPostExecute(Double total) {
		}
				
	};
	
	/**
	 * Saves the current viewport and camera to the *_last prefs. It is called from the background
	 * task, so it works only on values read on the main thread.
	 */
	public void setCurrentStatus(VisibleRegion vr, CameraPosition cameraPosition)
	{       		
		// A zero southwest longitude is taken as no valid viewport, and nothing is saved.
		if (  vr.latLngBounds.southwest.longitude != 0 )
		{ 
			MyCtx.utils.Set_Pref("left_last", String.valueOf(vr.latLngBounds.southwest.longitude));
			MyCtx.utils.Set_Pref("right_last", String.valueOf(vr.latLngBounds.northeast.longitude));
			MyCtx.utils.Set_Pref("top_last", String.valueOf(vr.latLngBounds.northeast.latitude));
			MyCtx.utils.Set_Pref("bottom_last", String.valueOf(vr.latLngBounds.southwest.latitude));
			MyCtx.utils.Set_Pref("zoom_last", Float.toString(cameraPosition.zoom)); 
			MyCtx.utils.Set_Pref("latitude_last", Double.toString(cameraPosition.target.latitude)); 
			MyCtx.utils.Set_Pref("longitude_last", Double.toString(cameraPosition.target.longitude)); 	
		}	
	}
	
	public void test_out()
	{
		Log.e("handle_result--test_out", "Error parsing data  --" );
	}
	
	/**
	 * Request row of the latest Start_thread call; handle_result reads its SUB_CATE, so that value
	 * comes from the latest call, not from the call that produced the reply.
	 */
	public VOComm voRow_kyg;
	public ClusterManager<Person> mClusterManager;
	
	/**
	 * obj serializes the background tasks; obj_2 guards handler and handle_result, which both run
	 * on the handler's thread.
	 */
	private Object obj = new Object();
	private Object obj_2 = new Object();
	private static final int SW_0_Normal = 0; 
	/**
	 * Passed to the cluster manager when handler re-clusters.
	 */
	public CameraPosition cameraPosition;
	public double total = -1;
		
	/**
	 * Serial number of the last task that posted to handler; it is written from background threads
	 * and read in handle_result.
	 */
	public int serial_order_bf = 0;
	/**
	 * The loop runs once: it posts an empty message with what 1, then sleeps two seconds on the
	 * calling thread. handler reads the code from the Bundle rather than from what, so this
	 * message yields 0 and goes to handle_result with a null result.
	 */
	public void run(){
		
		int count = 0;
		while( true ){
			if ( count == 1 ) break;
            count++;
            handler.sendEmptyMessage(1);
            try {
            	  Thread.sleep(2000);
            } catch (InterruptedException e) {
            	e.printStackTrace();
            }
		}
	}
	
	
	private Handler handler = null;
	{
		// Built in an instance initializer with the no-argument Handler constructor, so it binds
		// to the looper of the thread that constructs this object, and that thread must have one.
		handler = new Handler(){ public void handleMessage(Message msg){
			super.handleMessage(msg);
			
		    synchronized(obj_2){
		    	// The message code travels in the Bundle key what; Bundle.getInt returns 0, which
		    	// is SW_0_Normal, when the key is missing.
		    	int position_st = msg.getData().getInt("what");
		    	int serial_order = msg.getData().getInt("serial_order");	
	    	
				switch (position_st) {
				case SW_0_Normal:				
					handle_result(msg.getData().getString("result"), position_st, serial_order);
					break;			
				// Any other code, such as -2 from the unchanged-area branch, re-clusters the
				// current items and hides the loading view.
				default:				
					mClusterManager.onCameraChange(cameraPosition);    
					ll_viewGif.setVisibility(View.INVISIBLE);				
					break;
				}
			}
		}};
	}
	/**
	 * Parses a reply holding TOTAL_CNT and a DATA array into cluster items, under obj_2 on the
	 * handler's thread. A parse error is only logged and leaves the footer and loading view as
	 * they were.
	 */
	protected void handle_result(String result, int position_st, int serial_order )
	{	
		 synchronized(obj_2){		
			 try{
			 JSONObject json_data0 = new JSONObject(result);
			
			 total = json_data0.getDouble("TOTAL_CNT");
			 JSONArray jArray = json_data0.getJSONArray("DATA");		
			 
			 Boolean first_mker = true;
			 // DATA index 0 is skipped, so a reply of n entries yields at most n-1 markers.
			 for(int i = 1; i < jArray.length()  ; i++)
			 {		
				 // Stops once a newer task has posted. Items already added stay in the manager,
				 // and neither cluster() nor the footer update runs.
				 if ( serial_order_bf > serial_order ) return;
			     JSONObject json_data = jArray.getJSONObject(i);						
			     // Rows whose Lat is empty or equals one of the two marker strings have no
			     // position; they are skipped and reduce total by one.
			     if ( json_data.getString("Lat").equals("")
			    		 || json_data.getString("Lat").equals("2X") 
			    		 || json_data.getString("Lat").equals("NF")) {
			    	 total = total - 1; continue;
			     }
			     
			     Double lat = Double.parseDouble(json_data.getString("Lat")); 
			     Double lng = Double.parseDouble(json_data.getString("Lng"));
			     // Old items are cleared only when the first valid row arrives, so a reply with
			     // two or more entries but no usable rows keeps the previous markers.
			     if ( first_mker ) { first_mker = false;
			    	 // For map_local_v2_only the camera jumps to the first valid row, and the
			    	 // this_job pref is set to local_only.
			    	 if ( voRow_kyg.voHM.get("SUB_CATE").equals("map_local_v2_only") ) {
						 mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)));	
							MyCtx.utils.Set_Pref("this_job", "local_only");
					 }
			    	 mClusterManager.clearItems();
			     }
	             mClusterManager.addItem(new Person(new LatLng(lat, lng), json_data )); 	             
			 }		 		
			 // Fewer than two entries means no data row: the items are cleared and re-clustered to
			 // empty, and the footer shows the no-items text.
			 if ( jArray.length() < 2 ) {
				 footer_txt.setText( " ( 물건이 없습니다. )" ); ll_viewGif.setVisibility(View.INVISIBLE); mClusterManager.clearItems(); mClusterManager.cluster();
				 Log.e("handle_result", "-------------- " + "jArray.length() < 2"); return;
			 } 
			 
			 mClusterManager.cluster();

	         // The footer shows length-1, which includes rows skipped for lacking coordinates; 6
	         // entries with one blank Lat show 5 but add 4 markers.
	         footer_txt.setText( " ( " + String.valueOf(jArray.length()-1) + " 개 )" );
			 ll_viewGif.setVisibility(View.INVISIBLE);    
			
			 } catch( JSONException e ){ 
				 Log.e("handle_result", Integer.toString(position_st) + "Error handle_result  --" + e.toString() );								
			 }
			 catch (Exception e){        	    			
		        Log.e("handle_result", Integer.toString(position_st) + "-------------- " + e.toString()); 								
			}	       		
			
		 	} 
	}
	
}
