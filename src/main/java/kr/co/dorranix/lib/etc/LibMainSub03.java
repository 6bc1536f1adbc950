/*
 * Fills a shared list of subway station items for LibMainActivity_v02. Start_thread checks a
 * preference: when the download is not yet marked done, ThreadTask03 fetches a JSON array through
 * RemotePostSearch in the background. It turns each row that has coordinates into a SubwayItem,
 * then posts a message to a Handler, and handle_result calls parent.addSubway with the current
 * camera position. Otherwise the items are read from the local database table on the calling
 * thread, and that path does not call addSubway.
 */
package kr.co.dorranix.lib.etc;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.autocompletetextviewcustomadapter.MyObject;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

import java.util.ArrayList;

import kr.co.dorranix.lib.common.DatabaseHandler;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.LibMainActivity_v02;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.network.RemotePostSearch;
import kr.sellelin.maps.android.utils.SubwayItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LibMainSub03 {
	public LibMainActivity_v02 parent;
	public CameraPosition cameraPosition;
	
	static int serial_order = 0;
	
	public MyAppLib MyCtx;
	
	public GoogleMap mMap;
	public ArrayList<SubwayItem> yourMarkerList;
	public DatabaseHandler databaseH;
	public VOComm voRow_kyg;
	
	/**
	 * Starts at -1 and drops by one for each row skipped for lacking a latitude.
	 */
	public double total=-1;
	/**
	 * A per-instance lock, so it serialises only tasks started from the same LibMainSub03.
	 */
	private Object obj = new Object();
	
	public int serial_order_bf=0;
	
	/**
	 * The caller's list is appended to, not replaced.
	 */
	public LibMainSub03 (LibMainActivity_v02 activity_in, GoogleMap mMap_in, ArrayList<SubwayItem> yourMarkerList_in
			) 
	{
		parent = activity_in;
		mMap = mMap_in;
		
		yourMarkerList = yourMarkerList_in;  
		
		MyCtx = (MyAppLib) parent.getApplicationContext();
		
		// A new instance always has this field null, so a handler is always created here.
		if (databaseH == null) {
			databaseH = new DatabaseHandler(activity_in);
		}
		
	}
	
	public void Start_thread ()
	{	
		// An empty value or "N" means no local copy yet, so the data is downloaded.
		if (MyCtx.utils.Get_Pref("DB_Download_Done").compareTo("")==0 ||
				MyCtx.utils.Get_Pref("DB_Download_Done").compareTo("N")==0
				) {
			voRow_kyg = new VOComm();
			voRow_kyg.voHM.put("MAIN_CATE","mobile"); 
			voRow_kyg.voHM.put("SUB_CATE", "m_get_subway");
	
			ThreadTask03 task_kyg = new ThreadTask03(voRow_kyg) ;
			// The parent activity becomes the context for each SubwayItem built in the background.
			task_kyg.applicationContext = parent;
			
			task_kyg.execute();
		} else {
			
			after_work_db("subway");
			
		}
	}
	
	public void after_work_db(String j_cate)
	{
		try {
			
		// Items take their array index as their id, starting at 0.
		MyObject[] myObjs = databaseH.read_db_table("subway", j_cate, "", "");
		
		for (int i=0;i<myObjs.length;i++) {
			
			Double latitude  = Double.parseDouble (myObjs[i].latitude);
			Double longitude = Double.parseDouble (myObjs[i].longitude);
		
			yourMarkerList.add(new SubwayItem(parent, 
						i,
						myObjs[i].p01,
						latitude, 
		                longitude));
		}
		
		} catch(Exception e)
		{
			// One bad coordinate stops the loop, and the items already added stay in the list.
			Log.e("fadsfds", "-------------- "+ e.toString());
		}
		
	}
	
	

	//Create a handler to update the map
	  private Handler handler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	      super.handleMessage(msg); 
	            
	      // Get the position number that was retrieved from the thread
	      int position_st = msg.getData().getInt("what");
	      
	      // Update the map with the info            
	      handle_result(position_st);
	    }
	  };
	 
	  // Sends one message to the handler, then waits 2 seconds
	  public void run() {
	   
		  // The loop runs once: count goes from 0 to 1, one message is sent, and the caller then
		  // blocks for 2 seconds.
		  int count=0;  
	     while(count!=1)
	     {
	     	count++;
	        handler.sendEmptyMessage(1); 
	        try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	      }
	    }
	    
	    /**
	     * position_st is used only in the error log.
	     */
	    protected void handle_result( int position_st)
	    {
	     // To change the map... you can't do it from another thread, therefore, you need to pass it trough a handler like you are doing. 
	    	try {
	   		    	
	         //Use mMap to alter the user interface
	    		parent.addSubway(mMap.getCameraPosition());
	    		
	    	} catch(Exception e)
	    	{
	    		// Failures from addSubway or a null map are only logged.
	    		Log.e("handle_result_03", Integer.toString(position_st) +"-------------- "+ e.toString());
	    	}
	    	
	    }
	  
	  // 스레드 EXUCUTE 처리
	     public class ThreadTask03 extends AsyncTask<Void, Void, Double> {

	    	 protected Context applicationContext;
	    	 
	    	 /**
	    	  * Replaced by the constructor argument.
	    	  */
	    	 public VOComm  voRowThE = new VOComm();
	    	 
	    	 public ThreadTask03(VOComm voRow_kyg) {

	    	     voRowThE =  voRow_kyg ;
	    	    }
	        
	    	 @Override
	    	    protected void onPreExecute() {
	    	    } // end onPreExecute() function
	    	
	    	 
	    	 @Override
	    	    protected Double doInBackground(Void... args) {
	    		  
	    		  // Holds the lock through the network call and the parsing.
	    		  synchronized (obj) {
	    		  
	    		  RemotePostSearch remote_Get = new RemotePostSearch(parent.getApplicationContext());

	    	      String result = remote_Get.getServerData_func(voRowThE);
	    	      
	    	      try{  
	    	    	  	// A response that is not a JSON array is logged, and no message is sent,
	    	    	  	// so addSubway is not called.
	    	    	  	JSONArray jArray = new JSONArray(result);
	    	    	  	
	    	            // Starts at 1, so the first element of the array is never read as a
	    	            // station.
	    	            for(int i=1;i<jArray.length();i++){ 
	    	            	JSONObject json_data = jArray.getJSONObject(i);
	    	            	
	    	            	// Rows whose latitude is empty, "2X" or "NF" are skipped and counted
	    	            	// down in total.
	    	            	if (
	    	            			(json_data.getString("latitude").compareTo("")==0 ) ||  (json_data.getString("latitude").compareTo("2X")==0 ) ||  (json_data.getString("latitude").compareTo("NF")==0 )
	    	            				) 
	    	            	{
	    	            		total -= 1;
	    	            		continue;
	    	            	}
	    	            	
	    	            	Double latitude  = Double.parseDouble (json_data.getString("latitude"));
	    	            	Double longitude = Double.parseDouble (json_data.getString("longitude"));
	    	            
	    	            	// Ids are JSON indexes, so they start at 1 and have gaps where rows
	    	            	// were skipped.
	    	            	yourMarkerList.add(new SubwayItem(applicationContext, 
	    	            							i,
	    	            							json_data.getString("name"),
	    	            							latitude, 
	    	            			                longitude));
	    	            } 
		    	     	
		    	     	//Step 2: Update the handler
		    	        //when the for loop is done     
		    	        Message m = new Message();                        
		    	        Bundle b = new Bundle();
		    	        // Optionally place results in the bundle to pass to your handler
		    	        b.putInt("what", 0);      
		    	        m.setData(b);            
		    	        // Sent only after every row is parsed, so addSubway runs on the handler's
		    	        // thread with the full list.
		    	        handler.sendMessage(m);
		    	        
	    	      }catch(JSONException e){
	    	    		  
	    	            Log.e("handle_result_03", "Error parsing data  --" + e.toString());
	    	  
	    	      } catch (Exception e) {
	    	    	  
	    	    	  Log.e("handle_result_03", "-------------- "+ e.toString());
	    	    	  
	    	      }
	    		  } // end of synchronized
	    	      
	    		// The result is always 0 and onPostExecute ignores it.
	    		return (double) 0;  
	    	    } // end doInBackground function
	    	 
	    	 @Override
	         protected void onPostExecute(Double param) {
	    	
	    	 } // end onPostExecute function
	    	 
	     } // Thread 
}
