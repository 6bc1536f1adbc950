/*
 * Binds a pre-auction item's JSON to its row. After the parent fills the interest and viewed
 * sections, six text fields are copied straight from the JSON through g and sd, so a missing key
 * leaves that text blank.
 */
package kr.co.dorranix.lib.lv;

import android.view.View;

import com.android.volley.toolbox.ImageLoader;

import kr.co.dorranix.commonlibcjs02.R;

import org.json.JSONObject;

public class CLA_get_vw_pre extends CLA_get_vw_parent {

    public CLA_get_vw_pre(ImageLoader imageLoader) {
        super(imageLoader);
    }

    @Override
    public View getView(JSONObject m, View v) {
        super.getView(m, v);

        try {

            sd(v, R.id.tv_rc, g(m,"Rty_Cate"));
            sd(v, R.id.tv_required_amt, g(m,"Format_Kor_Eva_Amt"));
            sd(v, R.id.tv_address, g(m,"Address"));
            sd(v, R.id.tv_sn, g(m,"View_Sa_Num"));
            sd(v, R.id.tv_cn, g(m,"CN_1"));
            sd(v, R.id.tv_pub_date, g(m,"Pub_Date"));

        } catch (Exception e) {
            e.printStackTrace();
        }


        return v;
    }



}
