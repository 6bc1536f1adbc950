/*
 * Binds one search-history row: it shows the serial (ctn01) and the search time. The year label
 * pair is shown only when ctn02 holds a real value. Keys are read through a helper that turns read
 * failures into empty strings.
 */
package kr.co.dorranix.lib.lv;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONException;
import org.json.JSONObject;

public class CLA_get_vw_hist {
	ImageLoader imageLoader;
	public MyAppLib MyCtx;   
    
	public CLA_get_vw_hist(Activity activity,ImageLoader imageLoader) {
		this.imageLoader=imageLoader;
		// The cast needs the application class to be MyAppLib, and the activity must be given at
		// construction.
		MyCtx= (MyAppLib)activity.getApplicationContext();
	}
	public String g(JSONObject m, String name){
		// Returns "" for a missing key or any JSONException, so the checks below treat a missing
		// ctn02 like an empty one.
		try {
			return m.getString(name).toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	public View getView(JSONObject m, View convertView) {
		// An empty ctn02 or "전체" hides both the year text and tta. Any other value is shown as the
		// year, and both views are made visible.
		if ( g(m, "ctn02").equals("") || g(m, "ctn02").equals("전체") ){
			convertView.findViewById(R.id.year).setVisibility(View.GONE);
	 		convertView.findViewById(R.id.tta).setVisibility(View.GONE);
		}else{
			((TextView)convertView.findViewById(R.id.year)).setText(g(m, "ctn02"));
			convertView.findViewById(R.id.year).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.tta).setVisibility(View.VISIBLE);
		}
		((TextView)convertView.findViewById(R.id.serial)).setText( g(m, "ctn01"));  
		((TextView)convertView.findViewById(R.id.srch_time)).setText( g(m, "update_date")); 

        return convertView;
	}
	
	
	
}
