/*
 * Fills one listing row view from a JSON item, in place, on the view the caller passes in, and
 * returns that same view. The parent's binding runs first, and then this class sets the
 * listing-specific parts. It sets the put or get label with the thumbnail and its overlay, then
 * styles the trade-type badge, the two brokerage badges, the amount, usage, address, comment text
 * and area lines. Fields read with `obj.getString` throw when the key is absent, so a missing key
 * there stops the rest of the binding and leaves the view partly filled.
 */
package kr.co.dorranix.lib.lv;

import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import kr.co.dorranix.commonlibcjs02.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CLA_get_vw_sjw extends CLA_get_vw_parent {

	public CLA_get_vw_sjw( ImageLoader imageLoader ) {
		super( imageLoader );
	}

	@Override
	public View getView(JSONObject obj, View convertView) {

		super.getView(obj, convertView);
		
		NetworkImageView thumbNail = (NetworkImageView) convertView.findViewById(R.id.thumbnail);

		try {
			// An empty `For_Put_Get` shows the thumbnail without setting the label. A value other
			// than "put" or "get" matches neither inner branch, so nothing here changes.
			if ( !obj.getString("For_Put_Get").equals("") ) {
				if ( obj.getString("For_Put_Get").equals("put") ) {
					TextView tv_put_get = (TextView) convertView.findViewById(R.id.tv_put_get);
					tv_put_get.setText("팝니다");
					thumbNail.setVisibility(View.VISIBLE);
					if ( !g(obj, "Pic_Url" ).equals("") ) thumbNail.setImageUrl(obj.getString("Pic_Url"), imageLoader);
					
					// The overlay is set to visible or gone on both paths, so its state does not
					// depend on what the view showed before.
					if ( g(obj, "Display_Expires" ).equals("거래완료") ) {
						TextView tv_transparent = (TextView) convertView.findViewById(R.id.tv_transparent);
						tv_transparent.setVisibility(View.VISIBLE);
					} else {
						TextView tv_transparent = (TextView) convertView.findViewById(R.id.tv_transparent);
						tv_transparent.setVisibility(View.GONE);
					}
				} else if ( obj.getString("For_Put_Get").equals("get") ) {
					TextView tv_put_get = (TextView) convertView.findViewById(R.id.tv_put_get);
					tv_put_get.setText("구합니다");
					thumbNail.setVisibility(View.GONE);
				}
			} else {
				thumbNail.setVisibility(View.VISIBLE);
				if ( !g(obj, "Pic_Url" ).equals("") ) thumbNail.setImageUrl(obj.getString("Pic_Url"), imageLoader);
			}
			TextView Trade_Type = (TextView) convertView.findViewById(R.id.tv_trade_type);
			// Each known trade type gets a border drawable and a text colour with the same hex in
			// its name (the `0xff` prefix makes it opaque). Any other value keeps whatever styling
			// the view already had.
			if ( obj.getString("Trade_Type").equals("매매") ) {
				Trade_Type.setBackgroundResource(R.drawable.r_c_red_f49797_border);
				Trade_Type.setTextColor(0xfff49797);
			} else if ( obj.getString("Trade_Type").equals("전세") ) {
				Trade_Type.setBackgroundResource(R.drawable.r_c_orange_f7a64a_border);
				Trade_Type.setTextColor(0xffF7A64A );
			} else if ( obj.getString("Trade_Type").equals("월세") ) {
				Trade_Type.setBackgroundResource(R.drawable.r_c_purple_bd80dd_border);
				Trade_Type.setTextColor(0xffBD80DD);
			}
			// The badge text is set after the styling and shows the raw `Trade_Type` value.
			sd(convertView, R.id.tv_trade_type, g(obj, "Trade_Type"));
			// These four checks only ever make the badges visible and never hide them. For
			// example, Brokerage "있음" together with For_By_Direct "Y" shows both the agent and the
			// direct badges.
			if ( g(obj, "Brokerage" ).equals("있음") ) {
				convertView.findViewById(R.id.tv_by_agent).setVisibility( View.VISIBLE );
			}
			if ( g(obj, "Brokerage" ).equals("없음") ) {
				convertView.findViewById(R.id.tv_by_direct).setVisibility( View.VISIBLE );
			}
			if ( g(obj, "For_By_Direct" ).equals("Y") ) {
				convertView.findViewById(R.id.tv_by_direct).setVisibility( View.VISIBLE );
			} 
			if ( g(obj, "For_By_Agent" ).equals("Y") ) {
				convertView.findViewById(R.id.tv_by_agent).setVisibility( View.VISIBLE );
			}
			sd(convertView, R.id.tv_amt, g(obj, "Amt_V"));
			sd(convertView, R.id.tv_usage, g(obj, "Gen_Realty_Cate"));
			
			String address_prefix = g(obj, "City_State_Short");
			// Only these eight names keep the prefix, with a trailing space added. For example,
			// "서울" with County "X" and Umd_Wo "Y" gives "서울 X Y", while any other value gives "X
			// Y".
			if ( address_prefix.equals("서울") ||
				 address_prefix.equals("인천") ||
				 address_prefix.equals("대전") ||
				 address_prefix.equals("세종") ||
				 address_prefix.equals("광주") ||
				 address_prefix.equals("대구") ||
				 address_prefix.equals("울산") ||
				 address_prefix.equals("부산")
				) {
				address_prefix += " ";
			} else {
				address_prefix = "";
			}
			String address = address_prefix + g(obj, "County") + " " + g(obj, "Umd_Wo");
			sd(convertView, R.id.tv_address, address);
			// The title wins over the feature text. If both are empty the comment view is hidden.
			if ( !obj.getString("Rlty_Title").equals("") ) {
				 sd(convertView, R.id.tv_comment, obj.getString("Rlty_Title"));
				 convertView.findViewById(R.id.tv_comment).setVisibility(View.VISIBLE);
			} else if ( !obj.getString("Rlty_Feature").equals("") ) {
				 sd(convertView, R.id.tv_comment, obj.getString("Rlty_Feature"));
				 convertView.findViewById(R.id.tv_comment).setVisibility(View.VISIBLE);
			} else {
				convertView.findViewById(R.id.tv_comment).setVisibility(View.GONE);
			}
			
			// "-" marks a missing area. Exclusive "59" and Provision "84" give "59/84㎡ ", only
			// Provision "84" gives "84㎡ ", and both "-" give "".
			String area_t = "";
			if ( !g(obj, "Exclusive_Area").equals("-") ) area_t += g(obj, "Exclusive_Area");
			if ( !g(obj, "Provision_Area").equals("-") ) {
				if ( !g(obj, "Exclusive_Area").equals("-") ) area_t += "/";
				area_t += g(obj, "Provision_Area");
			}
			 if ( !g(obj, "Exclusive_Area").equals("-") || !g(obj, "Provision_Area").equals("-") ) area_t += "㎡ ";
			String area_p = "";
			if ( !g(obj, "Exclusive_Area_p").equals("-") ) area_p += g(obj, "Exclusive_Area_p");
			if ( !g(obj, "Provision_Area_p").equals("-") ) {
				if ( !g(obj, "Exclusive_Area_p").equals("-") ) area_p += "/";
				area_p += g(obj, "Provision_Area_p");
			}
			// The pyeong pair is built the same way and then wrapped. For example, "18/25" becomes
			// "(18/25평)".
			if ( area_p.equals("") == false ) area_p = "(" + area_p + "평)";
			
			// Both area views are hidden only when both strings are empty. Otherwise both are
			// shown, even if one of them is empty.
			if ( area_t.equals("") && area_p.equals("") ) {
			 	convertView.findViewById(R.id.tv_area_m).setVisibility(View.GONE);
			 	convertView.findViewById(R.id.tv_area_p).setVisibility(View.GONE);
			} else {
				sd(convertView, R.id.tv_area_m, area_t);
				sd(convertView, R.id.tv_area_p, area_p);
				convertView.findViewById(R.id.tv_area_m).setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.tv_area_p).setVisibility(View.VISIBLE);
			}
			
		} catch (JSONException e) {
			
			// Only `JSONException` is caught. The view is still returned with the steps done
			// before the failure.
			e.printStackTrace();
		}

		return convertView;
	}
}
