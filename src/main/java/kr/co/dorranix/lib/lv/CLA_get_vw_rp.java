/*
 * Binds a residential complex's JSON to its row. getView fills the parent sections, then a
 * category label and colours picked from Bldg_Cate, the complex facts with unit suffixes, and a
 * price table rebuilt in ll_rp. getList adds one lr_rp_each row per price entry. It writes an area
 * label only when the area changes from the previous row, and a deal-type label only when the area
 * or deal type changes.
 */
package kr.co.dorranix.lib.lv;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import kr.co.dorranix.commonlibcjs02.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CLA_get_vw_rp extends CLA_get_vw_parent {

    // layout inflater
    public LayoutInflater inflater;

    /**
     * The inflater must be supplied here because getList uses it directly and has no fallback.
     */
    public CLA_get_vw_rp(ImageLoader imageLoader, Activity activity, LayoutInflater inflater) {
        super(imageLoader, activity);
        this.inflater = inflater;
    }

    @Override
    public View getView(JSONObject m, View v) {
        super.getView(m, v);

        TextView Bldg_Cate = v.findViewById(R.id.tv_rc);

        // Only the four codes apt, billa, otel and brgt set label, background and colour. Any
        // other code leaves tv_rc exactly as it was.
        if (g(m,"Bldg_Cate").equals("apt")) {

            sd(v, R.id.tv_rc, "아파트");

            Bldg_Cate.setBackgroundResource(R.drawable.r_c_rp_apt_f9a340_border);

            Bldg_Cate.setTextColor(0xFFF9A340);

        } else if (g(m,"Bldg_Cate").equals("billa")) {

            sd(v, R.id.tv_rc, "다세대/빌라");
            Bldg_Cate.setBackgroundResource(R.drawable.r_c_deep_sky_blue_5eeded_border);
            Bldg_Cate.setTextColor(0xFF859DAD);

        } else if (g(m,"Bldg_Cate").equals("otel")) {

            sd(v, R.id.tv_rc, "오피스텔");
            Bldg_Cate.setBackgroundResource(R.drawable.r_c_rp_otel_8585f7_border);
            Bldg_Cate.setTextColor(0xFF8585F7);

        } else if (g(m,"Bldg_Cate").equals("brgt")) {

            sd(v, R.id.tv_rc, "분양/입주권");
            Bldg_Cate.setBackgroundResource(R.drawable.r_c_purple_bd80dd_border);
            Bldg_Cate.setTextColor(0xFFBD80DD);

        }

        sd(v, R.id.Dangi_Name, g(m, "Dangi_Name"));
        // brgt rows get a blank build year. Others show it in parentheses, with an empty value
        // inside the parentheses if the key is missing.
        if (!g(m, "Bldg_Cate").equals("brgt")) {
            sd(v, R.id.Build_Year, "(건축년도 " + g(m, "Build_Year") + ")");
        } else {
            sd(v, R.id.Build_Year, "");
        }
        sd(v, R.id.tv_address, g(m, "Address"));
        sd(v, R.id.Household, g(m, "Household")+"세대");
        sd(v, R.id.Main_Bldg_Cnt, g(m, "Main_Bldg_Cnt")+"개동");
        sd(v, R.id.Floor_Cnt, g(m, "Floor_Cnt")+"층");
        sd(v, R.id.Apprv_Date, g(m, "Apprv_Date")+" 입주");

        ((LinearLayout) v.findViewById(R.id.ll_rp)).removeAllViews();
        // ll_rp was emptied just before, so the index-based addView calls start from 0.
        getList((ViewGroup) v.findViewById(R.id.ll_rp), "Dangi_Area_N_Amt_Data", m);

        return v;
    }


    /**
     * A missing or non-array obj_nm throws a JSONException, which is printed. Rows added before an
     * exception stay in vg.
     */
    public void getList(ViewGroup vg, String obj_nm, JSONObject m) {

        try {

            JSONArray jArray = m.getJSONArray(obj_nm);

            String b_area = "";
            String b_cate = "";


            for (int j = 0; j < jArray.length(); j++) {

                // Pulling items from the array
                JSONObject jo_each = jArray.getJSONObject(j);

                View cV = inflater.inflate(R.layout.lr_rp_each, null);

                // b_area starts as "", so the first row gets an area label unless its dg_area is
                // also empty.
                if (!g(jo_each,"dg_area").equals(b_area)) {
                    sd(cV, R.id.tv_area, g(jo_each,"dg_area") + "㎡");
                }



                // Grouping compares only with the previous row. Example: rows (84, sale), (84,
                // sale), (84, junse), (59, junse) give labels "84㎡"+매매, none, 전세, and "59㎡"+전세.
                if (g(jo_each,"db_sub").equals(b_cate) && g(jo_each,"dg_area").equals(b_area)) {

                    // Repeated rows skip the deal-type label but still get the amount colour for
                    // their type.
                    if (g(jo_each,"db_sub").equals("sale")) {

                        TextView tv_amt = cV.findViewById(R.id.tv_amt);

                        tv_amt.setTextColor( 0XFF0000FF );

                    } else if (g(jo_each,"db_sub").equals("junse")) {

                        TextView tv_amt = cV.findViewById(R.id.tv_amt);

                        tv_amt.setTextColor( 0XFFFF0000 );

                    } else if (g(jo_each,"db_sub").equals("wolse")) {

                        TextView tv_amt = cV.findViewById(R.id.tv_amt);

                        tv_amt.setTextColor( 0XFF666666 );

                    }

                } else {

                    if (g(jo_each,"db_sub").equals("sale")) {

                        sd(cV, R.id.tv_cate, "매매");

                        TextView tv_amt = cV.findViewById(R.id.tv_amt);

                        tv_amt.setTextColor( 0XFF0000FF );

                    } else if (g(jo_each,"db_sub").equals("junse")) {

                        sd(cV, R.id.tv_cate, "전세");

                        TextView tv_amt = cV.findViewById(R.id.tv_amt);

                        tv_amt.setTextColor( 0XFFFF0000 );

                    } else if (g(jo_each,"db_sub").equals("wolse")) {

                        sd(cV, R.id.tv_cate, "월세");

                        TextView tv_amt = cV.findViewById(R.id.tv_amt);

                        tv_amt.setTextColor( 0XFF666666 );

                    }

                }

                // The current row becomes the comparison base for the next one.
                b_area = g(jo_each,"dg_area");
                b_cate = g(jo_each,"db_sub");

                sd(cV, R.id.tv_period, g(jo_each,"td_date"));
                sd(cV, R.id.tv_amt, g(jo_each,"td_amt"));

                vg.addView(cV, j);

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
