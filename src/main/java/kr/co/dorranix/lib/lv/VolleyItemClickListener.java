/*
 * Handles taps on list rows whose items are JSONObject records and picks a destination from
 * targetCate and, in the default case, from the record's Field_Cate value. A route may hand the
 * record back to the owning F_Volley_Any fragment, fill a VOComm map and start one of the app's
 * activities, build a URL for Webview_One_Full, or open an external browser through MyAppLib. The
 * context, targetCate and MyCtx fields are set once in a constructor and read by the routes.
 * Helper g returns Field_Cate as an empty string when the key is absent.
 */
package kr.co.dorranix.lib.lv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Activity_Tp;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.main.Webview_One_Full;
import kr.co.dorranix.lib.work.F_Volley_Any;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyItemClickListener implements AdapterView.OnItemClickListener{
  public static final String TAG = "VolleyItemClickListener.java";
  public Context context;
  /**
   * Set only by the Fragment constructor; CallParent casts it to F_Volley_Any, so it must be
   * non-null and of that type when CallParent runs.
   */
  public Fragment frgm;
  public MyAppLib MyCtx;
  public String jc;
  /**
   * Chooses the branch in onItemClick and must be non-null, since it is tested with equals and
   * contains.
   */
  public String targetCate;

  public void CallParent(JSONObject m){
    // 부모로 데이터 넘김.
    F_Volley_Any fgm = (F_Volley_Any) this.frgm;
    fgm.fromChild(m);    
  }

  /**
   * context comes from frgm.getActivity(), so the fragment must be attached when the listener is
   * built; vR_F is not stored.
   */
  public VolleyItemClickListener(Fragment frgm, VOComm vR_F, String targetCate) {
    this.context    = frgm.getActivity();
    this.frgm       = frgm;
    this.targetCate = targetCate;
    this.MyCtx      = (MyAppLib) context.getApplicationContext();
  }
	
  /**
   * Leaves frgm null, so a listener whose targetCate is "btn_srch_by_name", which reaches
   * CallParent, needs the Fragment constructor instead.
   */
  public VolleyItemClickListener(Context context, VOComm vR_F, String targetCate) {
    this.context             = context;
    this.targetCate        = targetCate;
    MyCtx                = (MyAppLib) context.getApplicationContext();
  }
  
  @Override
  public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3){
    try {
      // The adapter's items must be JSONObject, because the cast here is unchecked.
      JSONObject m = (JSONObject) adapter.getItemAtPosition(position);
      // Some names are matched exactly and others by substring, so a targetCate such as
      // "m_w_cmm_list" takes the second branch and the tap does nothing.
      if(this.targetCate.equals("btn_srch_by_name")){
        CallParent(m);
      } else if(this.targetCate.contains("m_w_cmm_")){
         
      } else if(this.targetCate.contains("m_sm_know_")){

      } else if(this.targetCate.contains("m_w_law_")){

      } else if(this.targetCate.equals("f_hist_srch_sa_num")) {
        // Reopens a saved case-number search in Mother_OneFrgm, with ctn02 as param01 and ctn01 as
        // param02; if either key is missing, getString throws to the outer catch before any
        // activity starts.
        VOComm voRow = new VOComm();
        voRow.voHM.put("from_wh", "m_w_srch_sa_num");
        voRow.voHM.put("param01", m.getString("ctn02"));
        voRow.voHM.put("param02", m.getString("ctn01"));
        voRow.voHM.put("title", "경매-사건번호검색");
        voRow.voHM.put("app_or_web", "app");
        this.OnCommon_app(voRow);

        // The history row is written after the screen has been launched, and a failure is only
        // logged, so navigation does not depend on the insert.
        try{
          JSONObject jsonMessage = new JSONObject();
          jsonMessage.put("p01", "kyg");
          jsonMessage.put("p02", "sa_num_srch");
          jsonMessage.put("ctn01", m.getString("ctn01"));
          jsonMessage.put("ctn02", m.getString("ctn02"));
          jsonMessage.put("ctn03", "");
          this.MyCtx.DB_H.insert02(jsonMessage);
        } catch(Exception ee) {
          Log.e(TAG, "--------- " + new Object(){}.getClass().getEnclosingMethod().getName() + " ----- " + ee.toString()  );
        }
      } else { // Field_Cate
        VOComm voRow = new VOComm();
        // Runs before routing; go_sjw, go_rp and go_bun read record fields from voRow.voHM, while
        // go_gng and Connect_Other read m directly.
        this.MyCtx.utils.json2v(m, voRow);
  
        // A record without Field_Cate yields "" from g and matches no branch, so nothing opens;
        // "경매" and "예정" both go to go_kyg, which separates them again.
        if(this.g(m,"Field_Cate").equals("경매")){
          go_kyg( m, voRow);

        } else if(this.g(m,"Field_Cate").equals("예정")){
          go_kyg( m, voRow);

        } else if(this.g(m,"Field_Cate").equals("공매")){
          go_gng( m, voRow);

        } else if(this.g(m,"Field_Cate").equals("매물")){
          go_sjw( m, voRow);

        } else if(this.g(m,"Field_Cate").equals("실거래가")){
          go_rp( m, voRow);

        } else if(this.g(m,"Field_Cate").equals("분양")){
          go_bun(m, voRow);

        } else if(this.g(m,"Field_Cate").equals("전문가")){
          this.Connect_Other(voRow, m);
        } 

      } 
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void go_sjw(JSONObject m, VOComm voRow){
      // Copies For_Put_Get and Rlty_Gen_No under the keys for_put_get and Sn, then opens
      // Mother_MultiFrgm with job_cate detail_gen.
      voRow.voHM.put("for_put_get", voRow.voHM.get("For_Put_Get")); 
      voRow.voHM.put("Sn", voRow.voHM.get("Rlty_Gen_No")); 
      voRow.voHM.put("title", "사건번호-"+voRow.voHM.get("Rlty_Gen_No") );
      this.M_Multi_F("detail_gen", voRow);
  }

  public void go_rp(JSONObject m, VOComm voRow){
    // Starts with "&" because go_Webview_One_Full prepends MyCtx.Url_Common. Values are
    // URL-encoded before they are appended.
    String url_rp = "&SUB_CATE=mobile_web&from_where=m_w_detail_sise";
    // String.valueOf turns a missing key into the text null before encoding; for example Bon "12"
    // and Bu "3" add &rp_bon=12&rp_bu=3.
    url_rp = url_rp + "&rp_sido="+Uri.encode(String.valueOf(voRow.voHM.get("State_Nm")));
    url_rp = url_rp + "&rp_sgg="+Uri.encode(String.valueOf(voRow.voHM.get("Sgg_Nm")));
    url_rp = url_rp + "&rp_umd="+Uri.encode(String.valueOf(voRow.voHM.get("Umd_Nm")));
    url_rp = url_rp + "&rp_bon="+Uri.encode(String.valueOf(voRow.voHM.get("Bon")));
    url_rp = url_rp + "&rp_bu="+Uri.encode(String.valueOf(voRow.voHM.get("Bu")));
    url_rp = url_rp + "&rp_rlty_ct="+Uri.encode(String.valueOf(voRow.voHM.get("Bldg_Cate")));
    url_rp = url_rp + "&rp_bldg_nm="+Uri.encode(String.valueOf(voRow.voHM.get("Dangi_Name")));
    url_rp = url_rp + "&MOBILE_BY_HARD=1";
    this.go_Webview_One_Full("m_w_detail_sise", url_rp);
  }

  public void go_Webview_One_Full(String jc, String url) {
    Intent intent = new Intent(context, Webview_One_Full.class);
    intent.putExtra("job_cate", jc);
    // The url argument is appended straight to Url_Common, so it must already be a query fragment
    // that begins with "&".
    intent.putExtra("url", MyCtx.Url_Common + url);
    context.startActivity(intent);
  }





  /**
   * Writes the extra keys into the caller's JSONObject itself; with org.json, putting a null value
   * removes the key, so absent map fields drop out of the query that json2s builds after
   * m_index.php?.
   */
  public void go_rp_org(JSONObject m, VOComm voRow){
    try {
      m.put("MAIN_CATE"    , "mobile" );
      m.put("SUB_CATE"     , "mobile_web" );
      m.put("SW_SISE"      , "1" );

      m.put("SIDO",        voRow.voHM.get("State_Nm"));
      m.put("GUGUN",       voRow.voHM.get("Sgg_Nm"));
      m.put("DONG",        voRow.voHM.get("Umd_Nm"));
      m.put("BONBUN",      voRow.voHM.get("Bon"));
      m.put("BUBUN",       voRow.voHM.get("Bu"));
      m.put("Dangi_Code",  voRow.voHM.get("Dangi_Code"));
      m.put("Bldg_Cate",   voRow.voHM.get("Bldg_Cate"));
      m.put("Lat",         voRow.voHM.get("Lat"));
      m.put("Lng",         voRow.voHM.get("Lng"));
      m.put("Dangi_Name" , voRow.voHM.get("Dangi_Name"));
      m.put("Household",   voRow.voHM.get("Household"));
      m.put("Apprv_Date",  voRow.voHM.get("Apprv_Date"));
      m.put("Main_Bldg_Cnt",voRow.voHM.get("Main_Bldg_Cnt"));
      m.put("Floor_Cnt",   voRow.voHM.get("Floor_Cnt"));
      voRow.voHM.put("title", "/workdir/mobile/m_index.php?"+this.MyCtx.utils.json2s(m));
      this.M_Multi_F("rp_one_detail", voRow);
    }catch(JSONException e) {
      e.printStackTrace();
    }

  }

  /**
   * Follows the same pattern as go_rp_org but sets SET_FC_BUN, reads Sido through Bubun, sends
   * Size as Household and opens detail_bunyang.
   */
  public void go_bun(JSONObject m, VOComm voRow){
    try {
      m.put("MAIN_CATE"    , "mobile" );
      m.put("SUB_CATE"     , "mobile_web" );
      m.put("SET_FC_BUN"   , "1" );

      m.put("SIDO"        , voRow.voHM.get("Sido"));
      m.put("GUGUN"       , voRow.voHM.get("Gugun"));
      m.put("DONG"        , voRow.voHM.get("Dong"));
      m.put("BONBUN"      , voRow.voHM.get("Bonbun"));
      m.put("BUBUN"       , voRow.voHM.get("Bubun"));
      m.put("manage_no"   , voRow.voHM.get("Manage_No"));
      m.put("Household"   , voRow.voHM.get("Size"));
      voRow.voHM.put("title", "/workdir/mobile/m_index.php?"+this.MyCtx.utils.json2s(m));
      this.M_Multi_F("detail_bunyang", voRow);
    }catch(JSONException e) {
      e.printStackTrace();
    }


  }

  public void go_gng(JSONObject m, VOComm voRow){
    try {
      // Each parameter is read with getString, so a record missing any of them throws
      // JSONException, which is caught below, and no browser opens.
      String cjs_url =   "http://";
      cjs_url = cjs_url + "www.onbid.co.kr/op/cta/cltrdtl/collateralRealEstateDetail.do?";
      cjs_url = cjs_url + "ANNOUNCE_NO=" + m.getString("Announce_No");
      cjs_url = cjs_url + "&AUCTION_NO=" + m.getString("Auction_No");
      cjs_url = cjs_url + "&GOODS_ID="   +m.getString("Goods_Id");
      cjs_url = cjs_url + "&Bid_Num="     + m.getString("Bid_Num");
      cjs_url = cjs_url + "&Auction_No=" + m.getString("Auction_No");
      cjs_url = cjs_url + "&plnmno="  + m.getString("plnmno");
      cjs_url = cjs_url + "&pbctno="  + m.getString("pbctno");    
      cjs_url = cjs_url + "&scrnGrpCd=0001";  
      cjs_url = cjs_url + "&pbctcdtnno="  + m.getString("pbctcdtnno");    

      // The MENU_CODE depends only on whether Organ_Id equals this exact literal; any other value
      // takes the else branch.
      if("kamco".equals(m.getString("Organ_Id"))) { 
        cjs_url = cjs_url + "&MENU_CODE=m0302000100";
      } else {
        cjs_url = cjs_url + "&MENU_CODE=m0202010000";
      }
      // Web Browser에게 전달
      this.MyCtx.openBrowser(cjs_url, context);
    }catch(JSONException e) {
      e.printStackTrace();
    }

  }

  public void go_kyg( JSONObject m, VOComm voRow){
    if(this.g(m,"Field_Cate").equals("예정")){
      this.WvOnly_Kyg(m, voRow);
    } else {
      this.go_kyg_2(m, voRow);
    }
  }

  /**
   * OnCommon_app adds CORP_ID and MEM_ID to the same map before Mother_OneFrgm starts.
   */
  public void go_kyg_2(JSONObject m, VOComm voRow){
    voRow.voHM.put("from_wh", "f_detail_kyg_basic");
    voRow.voHM.put("SW_KYUNG_ING", "1");
    voRow.voHM.put("app_or_web", "app_one_fragment");
    this.OnCommon_app(voRow);
  }


  /**
   * Builds a relative m_index.php path from Cc, Sn and Rn and opens Mother_MultiFrgm as pre_detail
   * for "예정" records and as kyg_detail otherwise; any exception, including a missing key, is
   * printed and nothing starts.
   */
  public void go_kyg_org(JSONObject m, VOComm voRow){
      try {
        String onclick_url_core = "/workdir/mobile/m_index.php?MAIN_CATE=mobile&SUB_CATE=mobile_web&SW_KYUNG_ING=1"
        + "&Cc=" + m.getString("Cc")
        + "&Sn=" + m.getString("Sn")
        + "&Rn="+ m.getString("Rn");
        voRow.voHM.put("title", onclick_url_core);
        voRow.voHM.put("app_or_web", "app");

        if(this.g(m,"Field_Cate").equals("예정")){
          this.M_Multi_F("pre_detail", voRow);
        } else {
          voRow.voHM.put("SW_KYUNG_ING", "1");
          this.M_Multi_F("kyg_detail", voRow);
        }
      } catch(Exception e) {
        e.printStackTrace();
      }
  }

  public void WvOnly_Kyg(JSONObject m, VOComm voRow){
    try {
      Intent intent = new Intent(context, Webview_One_Full.class);
      
      // Url_Common is prefixed here rather than by go_Webview_One_Full, and no job_cate extra is
      // sent; with Cc "A", Sn "1" and Rn "2", a "예정" record ends in &Cc=A&Sn=1&Rn=2&SW_PRE=1.
      String onclick_url_core = this.MyCtx.Url_Common+ "&SUB_CATE=mobile_web" + "&CORP_ID=samplecorp"
      + "&from_where=m_w_detail"
      + "&Ver=ver03"
      + "&Cc=" + m.getString("Cc")
      + "&Sn=" + m.getString("Sn")
      + "&Rn=" + m.getString("Rn");

      if(this.g(m,"Field_Cate").equals("예정")){
        onclick_url_core +=  "&SW_PRE=1";
      } else {
        onclick_url_core += "&SW_KYUNG_ING=1";
      }

      intent.putExtra("url",onclick_url_core);
      context.startActivity(intent);

    } catch(Exception e) {
      e.printStackTrace();
    }
  }


  public void M_Multi_F (String jc , VOComm vR_F ) {
    Intent intent = new Intent(context, Mother_MultiFrgm.class);
    intent.putExtra("job_cate", jc);
    intent.putExtra("myobj", vR_F);
    context.startActivity(intent);
  }

  /**
   * If Office_Name or Office_Tel is missing, the exception is printed and Activity_Tp still
   * starts, but without the myobj and job_cate extras.
   */
  public void Connect_Other (VOComm voRow, JSONObject m ){
    Intent intent = new Intent(context, Activity_Tp.class);
    try {
      voRow.voHM.put("job_cate"  , "app_expert_bar");
      voRow.voHM.put("callee_corp_name" , m.getString("Office_Name"));   // 회사명              
      voRow.voHM.put("callee_name"      , ""); // 담장자명        
      voRow.voHM.put("callee_tel"       , m.getString("Office_Tel")); // 전화번호   
      voRow.voHM.put("callee_email"     , "");             

      intent.putExtra("myobj", voRow );
      intent.putExtra("job_cate", "app_expert_bar");
    } catch(JSONException e) {
      e.printStackTrace();
    }

    context.startActivity(intent);
  }

  /**
   * Writes CORP_ID and MEM_ID (the stored MEM_ID preference) into the caller's map, then passes
   * only myobj; callers set from_wh and app_or_web beforehand.
   */
  public void OnCommon_app(VOComm voRow) { 
    Intent intent = new Intent(context, Mother_OneFrgm.class);
    voRow.voHM.put("CORP_ID",               "samplecorp");
    voRow.voHM.put("MEM_ID",               this.MyCtx.utils.Get_Pref("MEM_ID"));
    intent.putExtra("myobj", voRow );
    context.startActivity(intent);
  }

  /**
   * Returns "" rather than throwing when the key is absent or unreadable, so callers can compare
   * with equals without a null check.
   */
  public String g(JSONObject m, String name) {
    String value = "";
    try {
      value = m.getString(name).toString();
    } catch(Exception e){
      e.printStackTrace();
    }
    return value;
  }
}
