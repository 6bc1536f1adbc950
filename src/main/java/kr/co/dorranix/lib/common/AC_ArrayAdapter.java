/*
 * Adapts an array of JSON objects into rows for the dropdown list set up in AC_Main. The
 * constructor keeps the array and the row layout id. getView reuses or inflates a row and fills
 * its one TextView from two string fields read through g. The array passed to the constructor is
 * read directly by position in getView.
 */
package kr.co.dorranix.lib.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONException;
import org.json.JSONObject;

public class AC_ArrayAdapter extends ArrayAdapter<JSONObject> {
	
	final String TAG = "AC_ArrayAdapter.java";
	
	public int layoutResourceId;
	public Context mContext;
    public MyAppLib MyCtx;	
    
    public JSONObject data[] = null;
    
	public AC_ArrayAdapter(Context context, int layoutRes,
			JSONObject[] data_from_sql) {
		super(context, layoutRes, data_from_sql);
		
		MyCtx = (MyAppLib)context.getApplicationContext();
        
        
        this.layoutResourceId = layoutRes;
        this.mContext = context;
        this.data = data_from_sql;
	}

	/**
	 * Returns the field as a string, or an empty string when the key is absent or reading it
	 * throws, so callers can test isEmpty() instead of null.
	 */
	public static String g (JSONObject j_array, String strN) {
		try {
			if ( j_array.has(strN) )
			{
			return j_array.getString(strN).toString() ;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return "";
	}

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View listItem = convertView;

    	try {
	        {
	            // convertView is a recycled row when non-null; inflating only when it is null
	            // avoids building a new view for every row.
	            if (listItem == null) {
	                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                listItem = inflater.inflate(layoutResourceId, parent, false);
	            }
	            
	            JSONObject item = data[position];
	            
	            // prefix the number with the year unless no year or "all" is given
	            String strSer = g(item,"ctn02");
	            // Example: ctn02 "2015" and ctn01 "123" give "2015-123", while an empty ctn02
	            // gives just "123".
	            if ( !strSer.isEmpty() && !strSer.equals("전체") ) {
		            strSer += "-" + g(item,"ctn01");
	            }
	            else {
	            	strSer = g(item,"ctn01");
	            }   
	            
                ( (TextView) listItem.findViewById(R.id.tv_ctn01)).setText(strSer);

	        }

	        return listItem;    		
    	}
    	catch(NullPointerException e) {
    		e.printStackTrace();
    	}
    	catch(Exception e) {
    		e.printStackTrace();
    	}
    	// Reached only after an exception; returns whatever row exists, which is null if inflation
    	// itself failed.
    	return listItem;
    }    
}
