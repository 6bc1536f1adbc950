/*
 * Binds one auction item's JSON to a list row and fills a memo list nested inside it. getView
 * first lets the parent class fill the interest and viewed sections. It then sets a status badge,
 * category labels, amounts, address, case and court fields, area and view count. Last, it rebuilds
 * the ll_memo container through getList, which inflates one lr_memo_list row per array element via
 * the four-argument getView. The inflater field is created on the first memo row and reused after
 * that.
 */
package kr.co.dorranix.lib.lv;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CLA_get_vw_kyg extends CLA_get_vw_parent {

    private static final String TAG =  CLA_get_vw_kyg.class.getSimpleName();

    // layout inflater
    public LayoutInflater inflater;

    public CLA_get_vw_kyg(ImageLoader imageLoader) {
        super(imageLoader);
    }

    @Override
    public View getView(JSONObject m, View v) {
        // The parent call sits outside the try below, so anything it throws reaches the caller and
        // nothing after this line runs.
        super.getView(m, v);

        final NetworkImageView thumbNail = v.findViewById(R.id.thumbnail);

        TextView tv_rn = v.findViewById(R.id.tv_rn);
        TextView tv_area_pyung = v.findViewById(R.id.tv_area_pyung);
        TextView tv_status = v.findViewById(R.id.tv_status);

        try {

            // Without Pic_Number, setImageUrl is not called and the thumbnail's image URL is left
            // unchanged.
            if( m.has("Pic_Number") ) thumbNail.setImageUrl(m.getString("Pic_Number"), imageLoader);

            String Rty_Status = g(m, "Rty_Status");

            // The sold overlay is hidden before the branch so that it is visible only when the
            // first branch turns it back on, even on a view that was set up earlier.
            v.findViewById(R.id.rl_sold_transparent).setVisibility(View.GONE);
            // The branches are checked in order: a sale cost wins over a D-day text, which in turn
            // is used only for the three listed statuses. Example: a non-empty Format_Kor_Cost
            // shows "매각 " plus the cost, with the overlay and no badge, whatever the status.
            if (!g(m,"Format_Kor_Cost").equals("")) {

                v.findViewById(R.id.rl_before_auction).setVisibility(View.GONE);
                v.findViewById(R.id.rl_sold_transparent).setVisibility(View.VISIBLE);

                sd(v, R.id.tv_cost, "매각 " + g(m, "Format_Kor_Cost"));


            } else if (!g(m,"Kyg_D_Day_Txt").equals("") && ( Rty_Status.equals("신건") || Rty_Status.equals("진행") || Rty_Status.equals("재진행") )) {


                v.findViewById(R.id.rl_before_auction).setVisibility(View.VISIBLE);
                sd(v, R.id.tv_before_auction, g(m, "Kyg_D_Day_Txt"));
                // The badge background is an ARGB literal chosen by whether the D-day text
                // contains "오늘".
                if (g(m,"Kyg_D_Day_Txt").contains("오늘")) {
                    v.findViewById(R.id.tv_before_auction).setBackgroundColor(0xFFFF5C00);
                } else {
                    v.findViewById(R.id.tv_before_auction).setBackgroundColor(0xFF00C767);
                }

            } else if (Rty_Status.equals("없는사건번호")){

                // For this status the badge is hidden here, and tv_status is blanked further down.
                v.findViewById(R.id.rl_before_auction).setVisibility(View.GONE);

            } else {
                // Fallback: any other status text is shown as-is on a badge with the third
                // background colour.
                sd(v, R.id.tv_before_auction, Rty_Status);
                v.findViewById(R.id.rl_before_auction).setVisibility(View.VISIBLE);
                v.findViewById(R.id.tv_before_auction).setBackgroundColor(0xFF777777);
            }

            sd(v, R.id.tv_rc, g(m,"Rty_Cate"));

            // tv_rc_sub is shown only when Rty_Cate equals one of the eleven listed strings and
            // Rty_Cate_One is non-empty; otherwise it is hidden.
            if (!g(m,"Rty_Cate").equals("SUV") && ! g(m,"Rty_Cate").equals("대형차")
                    && !g(m,"Rty_Cate").equals("중형차") && !g(m,"Rty_Cate").equals("준중형차")
                    && !g(m,"Rty_Cate").equals("소형차") && !g(m,"Rty_Cate").equals("경차")
                    && !g(m,"Rty_Cate").equals("승합차") && !g(m,"Rty_Cate").equals("경승합차")
                    && !g(m,"Rty_Cate").equals("스포츠카") && !g(m,"Rty_Cate").equals("승용차")
                    && !g(m,"Rty_Cate").equals("화물차")) {
                v.findViewById(R.id.tv_rc_sub).setVisibility(View.GONE);
            } else {

                v.findViewById(R.id.tv_rc_sub).setVisibility(View.VISIBLE);

                if (g(m,"Rty_Cate_One").equals("")) {
                    v.findViewById(R.id.tv_rc_sub).setVisibility(View.GONE);
                } else {
                    v.findViewById(R.id.tv_rc_sub).setVisibility(View.VISIBLE);
                    sd(v, R.id.tv_rc_sub, g(m,"Rty_Cate_One"));
                }

            }

            sd(v, R.id.tv_eva_amt, g(m,"Format_Kor_Eva_Amt"));

            sd(v, R.id.tv_min_amt, g(m,"Format_Kor_Min_Amt"));

            sd(v, R.id.tv_address, g(m,"Address"));

            sd(v, R.id.tv_sn, g(m,"View_Sa_Num"));

            // getString throws if Rn is missing, and the catch then skips every later field.
            // Example: Rn "3" shows " [3] ", while "1" hides the label.
            if (m.getString("Rn").equals("1")) {
                v.findViewById(R.id.tv_rn).setVisibility(View.GONE);
            } else {
                v.findViewById(R.id.tv_rn).setVisibility(View.VISIBLE);
                tv_rn.setText(" [" + m.getString("Rn") + "] ");
            }

            sd(v, R.id.tv_cn, " " + g(m,"Court_Name")+",  ");

            String bap = "";
            if (m.has("Bldg_Area_Pyung")) bap = m.getString("Bldg_Area_Pyung");
            String lap = "";
            if (m.has("Land_Area_Pyung")) lap = m.getString("Land_Area_Pyung");

            // Missing area keys become empty parts. Example: Bldg_Area_Pyung "30" with no
            // Land_Area_Pyung gives "30/평".
            tv_area_pyung.setText(bap + "/" + lap + "평");

            sd(v, R.id.tv_appd, g(m,"A_Date"));
            if (Rty_Status.equals("없는사건번호")) {
                tv_status.setText("");
            } else {
                tv_status.setText("(" + Rty_Status + ")");
            }

            // A non-numeric count makes parseInt throw NumberFormatException. The catch below
            // handles it, but the special-condition and memo steps are then skipped.
            if(!g(m,"View_Count").equals("")) {
                // 조회수는 3배로 표시
                sd(v, R.id.tv_v_cnt, "( " + Integer.parseInt(g(m,"View_Count"))*3 + " )");
            }

            if (g(m,"Special_Condition").equals("")) {
                v.findViewById(R.id.tv_special).setVisibility(View.GONE);
            } else {

                v.findViewById(R.id.tv_special).setVisibility(View.VISIBLE);
                sd(v, R.id.tv_special, g(m,"Special_Condition"));

            }

            // This must run last: it empties and re-fills ll_memo, or hides it through xList when
            // there are no memos.
            getList((ViewGroup) v.findViewById(R.id.ll_memo), "Memo_List", m, v);


        } catch (Exception e) {
            Log.e(TAG, "getView--" + e.toString() );
        }

        return v;
    }


    /**
     * Handles the no-data case for a nested list. Only "Memo_List" is acted on; other names leave
     * the view untouched.
     */
    public void xList(ViewGroup vg, String obj_nm, View v) {

        // 데이터 없는 경우 각 LIST에서 UI 처리
        if (obj_nm.equals("Memo_List")) {

            v.findViewById(R.id.ll_memo).setVisibility(View.GONE);

        }

    }

    /**
     * Fills vg with one inflated row per element of m's array under obj_nm. A missing key throws a
     * JSONException, which is logged, and vg is left visible and empty.
     */
    public void getList(ViewGroup vg, String obj_nm, JSONObject m, View v) {

        try {

            // Clearing and re-showing first keeps rows from piling up across calls, and undoes an
            // earlier hide by xList.
            vg.removeAllViews();
            vg.setVisibility(View.VISIBLE);

            // Both the empty-string check and the empty-array check lead to xList. With Android's
            // org.json, an array value read by getString comes back as its JSON text, such as
            // "[]", which is not "".
            if ( m.getString(obj_nm).equals("")  ) {
                xList(vg,obj_nm, v);
            } else {


                JSONArray jArray = m.getJSONArray(obj_nm);

                if (jArray.length() < 1) {
                    xList(vg,obj_nm, v);
                } else {

                    for (int j = 0; j < jArray.length(); j++){

                        // Pulling items from the array
                        JSONObject obj = jArray.getJSONObject(j);

                        // Rows are added at index j; vg was just cleared, so j always equals the
                        // current child count.
                        getView(j, obj, vg, obj_nm);

                    }

                }

            }

        } catch (JSONException e) {
            Log.e(TAG, "getList--" + e.toString());
        }

    }

    /**
     * Inflates one memo row and sets its title, content and time, with update_date formatted by
     * the application's utils.date2dayorhour.
     */
    public void getView(int position, JSONObject m, ViewGroup vg, String obj_nm) {

        // The inflater is created once from vg's context and kept in the field for later rows.
        if (inflater == null)
            inflater = (LayoutInflater) vg.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View cV = null;

        try {

            if (obj_nm.equals("Memo_List")) {

                // Inflated with a null parent; addView below attaches the row to vg.
                cV = inflater.inflate(R.layout.lr_memo_list, null);

                TextView tv_memo_title = (TextView) cV.findViewById(R.id.tv_memo_title);
                tv_memo_title.setText(m.getString("brd_title"));

                TextView tv_memo_time = (TextView) cV.findViewById(R.id.tv_memo_time);
                tv_memo_time.setText(((MyAppLib) vg.getContext().getApplicationContext()).utils.date2dayorhour(m.getString("update_date")));

                TextView tv_memo_content = (TextView) cV.findViewById(R.id.tv_memo_content);
                tv_memo_content.setText(m.getString("brd_content"));

            }

            vg.addView(cV, position);

        } catch (JSONException e) {
            Log.e(TAG, "getView--" + e.toString());
        }

    }

}
