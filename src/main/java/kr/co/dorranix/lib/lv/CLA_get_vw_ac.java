/*
 * Binds one facility row from a JSON record. It sets the name from p01, then uses d_cate to pick
 * the icon and to decide which of the three station_group text views are shown and what they hold.
 * The d_cate codes handled here are sw, sc, s2 and ca.
 */
package kr.co.dorranix.lib.lv;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

import kr.co.dorranix.commonlibcjs02.R;

import org.json.JSONObject;

public class CLA_get_vw_ac extends CLA_get_vw_parent{
	
	public CLA_get_vw_ac(ImageLoader imageLoader) {
		super(imageLoader);
	}

	@Override
	public View getView(JSONObject m, View v) {
		// Any exception from a lookup, cast or field read is printed and swallowed, so the view is
		// still returned even when it was only partly filled.
		try {
			sd(v, R.id.name, g(m, "p01"));

			//검색요인(편의시설분류- 지하철, 학교, 업무, 상권, 아파트)
			if (g(m, "d_cate").equals("sw")){
				((ImageView)v.findViewById(R.id.nivac_fc)).setImageResource(R.drawable.m_ic_srch_subway_etc);
				v.findViewById(R.id.station_group).setVisibility(View.VISIBLE);
				sd(v, R.id.station_group, g(m, "p02"));
				// For sw rows, the second and third station labels show idx01 and idx02 only when
				// those are non-empty. Otherwise they are set GONE, so text from an earlier bind
				// of the same view is not left visible.
				if (g(m, "idx01").equals("")){
					v.findViewById(R.id.station_group_2).setVisibility(View.GONE);
				}else{
					v.findViewById(R.id.station_group_2).setVisibility(View.VISIBLE);
					sd(v, R.id.station_group_2, g(m, "idx01"));
				}
				if (g(m, "idx02").equals("")){
					v.findViewById(R.id.station_group_3).setVisibility(View.GONE);
				}else{
					v.findViewById(R.id.station_group_3).setVisibility(View.VISIBLE);
					sd(v, R.id.station_group_3, g(m, "idx02"));
				}
			}else if (g(m, "d_cate").equals("sc")){
				((ImageView)v.findViewById(R.id.nivac_fc)).setImageResource(R.drawable.school_icon);
				// The sc case shows the first and third labels (p02, p03) and hides the second.
				// The s2 case below shows only the third label.
				v.findViewById(R.id.station_group_3).setVisibility(View.VISIBLE);
				v.findViewById(R.id.station_group).setVisibility(View.VISIBLE);
				sd(v, R.id.station_group, g(m, "p02"));
				sd(v, R.id.station_group_3, g(m, "p03"));
				v.findViewById(R.id.station_group_2).setVisibility(View.GONE);
			}else if (g(m, "d_cate").equals("s2")){
				((ImageView)v.findViewById(R.id.nivac_fc)).setImageResource(R.drawable.school_icon_2);
				v.findViewById(R.id.station_group_3).setVisibility(View.VISIBLE);
				sd(v, R.id.station_group_3, g(m, "p03"));
				v.findViewById(R.id.station_group).setVisibility(View.GONE);
				v.findViewById(R.id.station_group_2).setVisibility(View.GONE);
			}else if (g(m, "d_cate").equals("ca")){
			}
		}catch (Exception e) {
		    e.printStackTrace();
		}
		return v;
	}

}
