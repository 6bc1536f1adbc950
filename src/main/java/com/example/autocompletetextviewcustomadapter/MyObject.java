/*
 * Row model for the autocomplete list. One constructor sets only objectName, as the database
 * reader does. The other copies eight fields from JSON and leaves objectName empty. A missing key
 * throws there; the exception is logged, and that field and every later one stay null.
 */
package com.example.autocompletetextviewcustomadapter;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MyObject
{
	public String objectName;
	
	public String	d_cate;
	public String	p01;
	public String	p02;
	public String	p03;
	
	public String	latitude;
	public String	longitude;
	
	public String	idx01;
	public String	idx02;
	
	public MyObject(String objectName){
		this.objectName = objectName;
	}
	
	public MyObject(JSONObject json_data){
		try {
			this.objectName = "";
			this.d_cate		= json_data.getString("d_cate");
			this.p01		= json_data.getString("p01");
			this.p02		= json_data.getString("p02");
			this.p03		= json_data.getString("p03");
			this.latitude	= json_data.getString("latitude");
			this.longitude	= json_data.getString("longitude");
			this.idx01      = json_data.getString("idx01");
			this.idx02      = json_data.getString("idx02");
			

		}catch (JSONException e) {
			Log.e("LibMainSub06", "Error parsing data  --" + e.toString());
		}catch (Exception e) {
			Log.e("LibMainSub06", "-------------- " + e.toString());
		}
	}
}
