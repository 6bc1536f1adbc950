/*
 * Binds one public-bid row. The parent binding runs first, and then this method fills usage,
 * appraised and minimum amounts, the organisation with management and bid numbers, the object name
 * or address, index, status, abort count and three bid dates.
 */
package kr.co.dorranix.lib.lv;

import android.view.View;

import com.android.volley.toolbox.ImageLoader;

import kr.co.dorranix.commonlibcjs02.R;

import org.json.JSONObject;

public class CLA_get_vw_gng extends CLA_get_vw_parent{
	
	public CLA_get_vw_gng(ImageLoader imageLoader) {
		super(imageLoader);
	}
	
	@Override
	public View getView(JSONObject m, View v) {
		// The parent fills its shared fields before the fields for this layout are set.
		super.getView(m, v);
		sd(v, R.id.tv_rc, g(m, "Usage_Detail"));
		sd(v, R.id.tv_eva_amt, g(m, "Format_Kor_Eva_Amt") );
		sd(v, R.id.tv_min_amt, g(m, "Format_Kor_Min_Amt"));
		//Pub_Org (Mgnt_Num   Bid_Num)
		
		sd(v, R.id.tv_Bid_Num, g(m, "Pub_Org")+" ("+
				g(m, "Mgnt_Num")+"   "+
				g(m, "Bid_Num")+")");
		
		// Object_Name is preferred. Address is used only when Object_Name is empty.
		if ( g(m, "Object_Name").equals("")){
			sd(v, R.id.tv_address, g(m, "Address"));
		}else{
			sd(v, R.id.tv_address, g(m, "Object_Name"));
		}
		
		sd(v, R.id.tv_Idx, g(m, "Idx"));
		sd(v, R.id.tv_status, g(m, "Status_Cjs")); 
		sd(v, R.id.tv_void_cnt, g(m, "Abort_Cnt"));
		
		sd(v, R.id.tv_start_date, g(m, "Bid_Str_Day"));
		sd(v, R.id.tv_end_date, g(m, "Bid_End_Day"));
		sd(v, R.id.tv_open_date, g(m, "Bid_Open_Day"));
		return v;
	}

	
}
