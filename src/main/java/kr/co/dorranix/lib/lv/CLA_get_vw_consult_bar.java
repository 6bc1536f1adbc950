/*
 * Fills a consultant bar from a JSON record: the logo through the image loader, plus the company
 * name, consultant name and phone. It keeps the last record in a public field for later reads
 * through get_m. Missing keys are skipped rather than cleared.
 */
package kr.co.dorranix.lib.lv;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONException;
import org.json.JSONObject;

public class CLA_get_vw_consult_bar {
	/**
	 * Sets the text only when the key exists. An absent key leaves the view's earlier text in
	 * place, and a JSONException is printed.
	 */
	public void jo_getValue(String name, TextView tv, JSONObject m){
		try {
			if ( m.has(name) ){
				tv.setText(m.getString(name));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Holds the record from the most recent DoView call. It is null until DoView has run once.
	 */
	public JSONObject m;
	public JSONObject get_m() {
		return m;
	}
	
	public void DoView(Context ctx,String volley_n_l_cate, View v, JSONObject m_in,  ImageLoader imageLoader) {
		m=m_in;
		// The cast needs the application class to be MyAppLib. It sits outside the try, so a
		// failure propagates.
		MyAppLib MyCtx= (MyAppLib)ctx.getApplicationContext();
		NetworkImageView thumbNail       	= (NetworkImageView) v.findViewById(R.id.thumbnail_expert);
		//thumb image
		try {
			// The logo is loaded from ServerName plus AD_CORP_LOGO_IMG only when that key is
			// present. Otherwise the image view is left as it was.
			if ( m.has("AD_CORP_LOGO_IMG") ){
				thumbNail.setImageUrl(MyCtx.ServerName + m.getString("AD_CORP_LOGO_IMG"), imageLoader);
			}
			jo_getValue("AD_CORP_NAME", (TextView) v.findViewById(R.id.tv_com_nm), m);
			jo_getValue("AD_CORP_CST_NAME", (TextView) v.findViewById(R.id.tv_ept_nm), m);
			jo_getValue("AD_CORP_CST_TEL", (TextView) v.findViewById(R.id.tv_ept_tel), m);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		
	}

}
