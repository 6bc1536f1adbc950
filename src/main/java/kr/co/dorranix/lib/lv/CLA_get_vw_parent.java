/*
 * Base class for list-row binders. It holds the Volley ImageLoader, an optional Activity and
 * today's date string, and offers two helpers that log errors instead of throwing: g reads a JSON
 * field as text and sd writes text into a TextView by id. Its getView fills the interest
 * (Mything_*) and viewed (Seen_*) sections that subclasses bind before their own fields. For
 * events dated today, those sections show the time instead of the date.
 */
package kr.co.dorranix.lib.lv;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kr.co.dorranix.commonlibcjs02.R;

import org.json.JSONException;
import org.json.JSONObject;

public class CLA_get_vw_parent {

    // imageLoader
    public ImageLoader imageLoader;
    // activity ( 일부 전달 )
    public Activity activity;

    // 오늘날짜 : 관심등록, 내부조회의 날짜 표시용
    public String formattedCurrentDate = "";

    /**
     * With this constructor activity stays null.
     */
    public CLA_get_vw_parent(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        C_04();
    }

    public CLA_get_vw_parent(ImageLoader imageLoader, Activity activity) {
        this.imageLoader = imageLoader;
        this.activity = activity;
        C_04();
    }


    /**
     * Today's date is formatted as yyyy.MM.dd once per instance; the date comparisons in getView
     * use this stored value until C_04 is called again.
     */
    public void C_04() {
        Date currentDate = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        formattedCurrentDate = simpleDateFormat.format(currentDate);
    }


    /**
     * Any exception, such as no view with that id or a view that is not a TextView, is logged and
     * the text is not set.
     */
    public void sd(View v, int id, String data) {
        try {
            ((TextView) v.findViewById(id)).setText(data);
        } catch(Exception e) {
            Log.e("CLA_get_vw_parent", "----- sd --------- " + e.toString() );
        }

    }


    /**
     * Returns "" when the key is absent or reading it fails. Callers therefore test for "" instead
     * of null, and a missing key looks the same as an empty value.
     */
    public String g(JSONObject m, String name) {
        String s = "";
        try {

            s = m.getString(name).toString();
        } catch (Exception e) {
            Log.e("CLA_get_vw_parent", "----- g --------- " + e.toString() );
        }

        return s;
    }


    public View getView(JSONObject m, View v) {

        try {

            // If Mything_Rlty is missing, the JSONException is caught below and the Seen_Rlty
            // section is skipped as well.
            if (m.getString("Mything_Rlty").equals("1") ) {

                v.findViewById(R.id.ll_concern).setVisibility(View.VISIBLE);


                v.findViewById(R.id.iv_concern).setVisibility(View.VISIBLE);


                // A match with today's date shows Mything_Time; otherwise the stored date is
                // shown.
                if ( g(m,"Mything_Date").equals(formattedCurrentDate) ) {
                    sd(v, R.id.tv_concern_date, g(m, "Mything_Time"));
                } else {
                    sd(v, R.id.tv_concern_date, g(m, "Mything_Date"));
                }

                if (!g(m, "Mything_Star").equals("")) {
                    v.findViewById(R.id.tv_concern_star).setVisibility(View.VISIBLE);

                    String sms = "";
                    // Builds one star per unit. Example: "3" gives "★★★", and 0 or less gives an
                    // empty string. A non-numeric value throws NumberFormatException, which the
                    // JSONException catch does not handle, so it reaches the caller.
                    int ims = Integer.parseInt( g(m, "Mything_Star") );
                    for (int i = 1; i <= ims; i++) {
                        sms += "★";
                    }
                    sd(v, R.id.tv_concern_star, sms);

                } else {
                    v.findViewById(R.id.tv_concern_star).setVisibility(View.GONE);
                }


                if ( !g(m, "Mything_Folder").equals("") ) {
                    v.findViewById(R.id.tv_concern_folder).setVisibility(View.VISIBLE);
                    sd(v, R.id.tv_concern_folder, "[ " + g(m, "Mything_Folder") + " ]");
                } else {
                    // The text is cleared as well as hidden.
                    sd(v, R.id.tv_concern_folder, "");
                    v.findViewById(R.id.tv_concern_folder).setVisibility(View.GONE);
                }

            } else {
                v.findViewById(R.id.ll_concern).setVisibility(View.GONE);
                v.findViewById(R.id.iv_concern).setVisibility(View.GONE);
            }

            if (m.getString("Seen_Rlty").equals("1") ) {


                v.findViewById(R.id.ll_viewed).setVisibility(View.VISIBLE);


                v.findViewById(R.id.iv_viewed).setVisibility(View.VISIBLE);

                if (m.getString("Mything_Rlty").equals("1")) {

                } else {
                    v.findViewById(R.id.iv_viewed).setVisibility(View.VISIBLE);
                }


                // Uses the same today rule as the interest date: the time is shown for today, the
                // date otherwise.
                if ( g(m,"Seen_Date").equals(formattedCurrentDate) ) {
                    sd(v, R.id.tv_viewed_date, g(m, "Seen_Time"));

                } else {
                    sd(v, R.id.tv_viewed_date, g(m, "Seen_Date"));
                }


            } else {


                v.findViewById(R.id.ll_viewed).setVisibility(View.GONE);


                v.findViewById(R.id.iv_viewed).setVisibility(View.GONE);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return v;
    }

}
