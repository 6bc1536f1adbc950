/*
 * Binds an alarm row by copying the MSG, SEND_DATE and ALARM_TIME fields of the JSON record into
 * three text views, and returns the same view.
 */
package kr.co.dorranix.lib.lv;

import android.view.View;

import com.android.volley.toolbox.ImageLoader;

import kr.co.dorranix.commonlibcjs02.R;

import org.json.JSONObject;

public class CLA_get_vw_alarm extends CLA_get_vw_parent{

	public CLA_get_vw_alarm(ImageLoader imageLoader) {
		super(imageLoader);
	}

	@Override
	public View getView(JSONObject m, View v) {
		sd(v, R.id.tv_ctn, g(m, "MSG"));
		sd(v, R.id.tv_date, g(m, "SEND_DATE"));
		sd(v, R.id.tv_time, g(m, "ALARM_TIME"));
		return v;
    }

}
