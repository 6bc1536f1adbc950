/*
 * Binds one agency row: it picks one of two icons from Agency_From_Wh and fills the office name,
 * address, distance and phone. It carries its own text-setting and safe-read helpers.
 */
package kr.co.dorranix.lib.lv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import kr.co.dorranix.commonlibcjs02.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CLA_get_vw_expert{
	JSONObject m;
	ImageLoader imageLoader;
	public CLA_get_vw_expert(ImageLoader imageLoader) {
		this.imageLoader=imageLoader;
	}
	public void sd(View v, int resId, String data){
		((TextView)v.findViewById(resId)).setText(data);
	}
	/**
	 * Returns "" for a missing key or any JSONException, so callers test for absence with
	 * equals("").
	 */
	public String g(JSONObject m, String name){
		try {
			return m.getString(name).toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
	}
	
	public View getView(JSONObject m, View v) {
		ImageView thumbNail       	= (ImageView) v.findViewById(R.id.thumbnail);
		
		try {
			// Only "1" gives the first icon. Any other value, including "" from a missing key,
			// gives the second.
			if (g(m, "Agency_From_Wh").equals("1"))
				thumbNail.setImageResource(R.drawable.icon_expert_1);
			else
				thumbNail.setImageResource(R.drawable.icon_expert_2);
			
			sd(v, R.id.tv_office_name, g(m, "Office_Name"));
			sd(v, R.id.tv_address,  g(m, "Address"));
			// The distance gets a "km" suffix, so "1.2" is shown as "1.2km".
			sd(v, R.id.tv_distance,  g(m, "Distance_From_Map_Center") + "km");
			sd(v, R.id.tv_tel,  g(m, "Office_Tel"));		
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		return v;
	}
}
