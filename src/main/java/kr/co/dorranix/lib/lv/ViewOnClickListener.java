/*
 * Opens a detail screen for a tapped list row, choosing the screen from the row JSONObject's
 * "Field_Cate" value. onClick builds a VOComm from the row and hands it to one go_ method. That
 * method either adds routing keys to voRow.voHM and starts Mother_MultiFrgm, Mother_OneFrgm or
 * Activity_Tp, builds a query string for Webview_One_Full, or opens an external auction page
 * through MyCtx.openBrowser. The context and row object given to the constructor are kept as
 * fields and reused on every click, and some handlers write extra keys back into that same row
 * object.
 */
package kr.co.dorranix.lib.lv;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Activity_Tp;
import kr.co.dorranix.lib.main.Mother_MultiFrgm;
import kr.co.dorranix.lib.main.Mother_OneFrgm;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.main.Webview_One_Full;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewOnClickListener implements View.OnClickListener {
	public String jc;
	public String targetCate;
	/**
	 * Cast from the application context, so construction throws ClassCastException when the app's
	 * Application class is not MyAppLib; supplies utils, Url_Common and openBrowser to the
	 * handlers.
	 */
	public MyAppLib MyCtx;
	public Context context;
	/**
	 * The row's data; go_bun and go_rp_org put keys into this same object, so a later click on the
	 * same row still sees them, overwritten with fresh values.
	 */
	public JSONObject m;
	public static final String TAG = "ViewOnClickListener.java";
	
	public ViewOnClickListener(Context context, JSONObject m) {
		this.context = context;
		this.m = m;
		this.MyCtx = (MyAppLib)context.getApplicationContext();	
	}

	@Override
	public void onClick(View v) {
		try {
			VOComm voRow = new VOComm();
			// voRow is filled from the row here before dispatch, and the handlers read their
			// values from voRow.voHM rather than from m.
			MyCtx.utils.json2v(m, voRow);
			// g runs again for each comparison; when "Field_Cate" is missing it returns "", no
			// branch matches, nothing opens and a stack trace is printed seven times. "경매" and
			// "예정" both go to go_kyg, which tells them apart again.
			if (g(m,"Field_Cate").equals("경매")) 
				go_kyg(m, voRow);
			else if (g(m,"Field_Cate").equals("예정"))
				go_kyg(m, voRow);
			else if (g(m,"Field_Cate").equals("공매"))
				go_gng(m, voRow);
			else if (g(m,"Field_Cate").equals("매물"))
				go_sjw(m, voRow);
			else if (g(m,"Field_Cate").equals("실거래가"))
				go_rp(m, voRow);
			else if (g(m,"Field_Cate").equals("분양"))
				go_bun(m, voRow);
			else if (g(m,"Field_Cate").equals("전문가")) {
				// Argument order here is (voRow, m), the reverse of the go_ methods.
				Connect_Other(voRow, m);
			}
		} catch (Exception e) {
			// Any exception from a handler, such as a JSONException from getString, ends the click
			// silently with only a printed trace.
			e.printStackTrace();
		}
		
	}
	
	public void go_sjw(JSONObject m, VOComm voRow) {
		// Copies values into the lower-case and short keys that the "detail_gen" screen reads, and
		// puts Rlty_Gen_No into the title.
		voRow.voHM.put("for_put_get", voRow.voHM.get("For_Put_Get"));
		voRow.voHM.put("Sn", voRow.voHM.get("Rlty_Gen_No"));
		voRow.voHM.put("title","사건번호-"+voRow.voHM.get("Rlty_Gen_No"));		
		M_Multi_F("detail_gen", voRow);
	}
	
	public void go_rp(JSONObject m, VOComm voRow) {
		// The string starts with "&" because go_Webview_One_Full appends it directly after
		// MyCtx.Url_Common.
		String url_rp_new = "&SUB_CATE=mobile_web&from_where=m_w_detail_sise";
		// Each value is percent-encoded with Uri.encode, so spaces and Korean place names survive
		// in the query string.
		url_rp_new += "&rp_sido="+Uri.encode(String.valueOf(voRow.voHM.get("State_Nm")));
		url_rp_new += "&rp_sgg="+Uri.encode(String.valueOf(voRow.voHM.get("Sgg_Nm")));
		url_rp_new += "&rp_umd="+Uri.encode(String.valueOf(voRow.voHM.get("Umd_Nm")));
		url_rp_new += "&rp_bon="+Uri.encode(String.valueOf(voRow.voHM.get("Bon")));
		url_rp_new += "&rp_bu="+Uri.encode(String.valueOf(voRow.voHM.get("Bu")));
		url_rp_new += "&rp_rlty_ct="+Uri.encode(String.valueOf(voRow.voHM.get("Bldg_Cate")));
		url_rp_new += "&rp_bldg_nm="+Uri.encode(String.valueOf(voRow.voHM.get("Dangi_Name")));
		url_rp_new += "&MOBILE_BY_HARD=1";

		this.go_Webview_One_Full("m_w_detail_sise", url_rp_new);
	}
	public void go_Webview_One_Full(String jc, String url) {
		Intent intent 		= new Intent(context, Webview_One_Full.class);
		intent.putExtra("job_cate", jc);
		// The caller's url is appended to MyCtx.Url_Common without adding a separator, so callers
		// pass a string that begins with "&".
		intent.putExtra("url", MyCtx.Url_Common+url);
		context.startActivity(intent);		
	}	
	public void go_rp_org(JSONObject m, VOComm voRow) {
		try {
			m.put("MAIN_CATE","mobile");
			m.put("SUB_CATE","mobile_web");
			m.put("SW_SISE","1");
			m.put("SIDO",voRow.voHM.get("State_Nm"));
			m.put("GUGUN",voRow.voHM.get("Sgg_Nm"));
			m.put("DONG",voRow.voHM.get("Umd_Nm"));
			m.put("BONBUN",voRow.voHM.get("Bon"));
			m.put("BUBUN",voRow.voHM.get("Bu"));
			m.put("Dangi_Code",voRow.voHM.get("Dangi_Code"));
			m.put("Bldg_Cate",voRow.voHM.get("Bldg_Cate"));
			m.put("Lat",voRow.voHM.get("Lat"));
			m.put("Lng",voRow.voHM.get("Lng"));
			m.put("Dangi_Name",voRow.voHM.get("Dangi_Name"));
			m.put("Household",voRow.voHM.get("Household"));
			m.put("Apprv_Date",voRow.voHM.get("Apprv_Date"));
			m.put("Main_Bldg_Cnt",voRow.voHM.get("Main_Bldg_Cnt"));
			m.put("Floor_Cnt",voRow.voHM.get("Floor_Cnt"));
			// Serialises the whole row, including the keys just added, into the title; the screen
			// opened for "rp_one_detail" is given the page path through that title.
			voRow.voHM.put("title", "/workdir/mobile/m_index.php?"+MyCtx.utils.json2s(m));			
			M_Multi_F("rp_one_detail", voRow);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void go_bun(JSONObject m, VOComm voRow) {
		try {
			m.put("MAIN_CATE","mobile");
			m.put("SUB_CATE","mobile_web");
			m.put("SET_FC_BUN","1");
			m.put("SIDO",voRow.voHM.get("Sido"));
			m.put("GUGUN",voRow.voHM.get("Gugun"));
			m.put("DONG",voRow.voHM.get("Dong"));
			m.put("BONBUN",voRow.voHM.get("Bonbun"));
			m.put("BUBUN",voRow.voHM.get("Bubun"));
			m.put("manage_no",voRow.voHM.get("Manage_No"));
			// The row's "Size" value is sent under the key "Household".
			m.put("Household",voRow.voHM.get("Size"));
			voRow.voHM.put("title", "/workdir/mobile/m_index.php?"+MyCtx.utils.json2s(m));			
			M_Multi_F("detail_bunyang", voRow);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void go_gng(JSONObject m, VOComm voRow) {
		try {
			String cjs_url = "http://";
			cjs_url += "www.onbid.co.kr/frontup/portal/catalog/control/pubaucTrcnCllt/goPortalCatalogDetailView.do?";
			// getString throws when any of these keys is missing; the catch below then prints the
			// trace and no browser opens.
			cjs_url += "ANNOUNCE_NO="+m.getString("Announce_No");
			cjs_url += "&AUCTION_NO="+m.getString("Auction_No");
			cjs_url += "&GOODS_ID="+m.getString("Goods_Id");
			// "kamco" is compared as the literal first, and any other Organ_Id value gets the
			// second MENU_CODE.
			if ("kamco".equals(m.getString("Organ_Id")))
				cjs_url += "&MENU_CODE=m0302000100";
			else
				cjs_url += "&MENU_CODE=m0202010000";

			MyCtx.openBrowser(cjs_url,context);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void go_kyg(JSONObject m, VOComm voRow) {
		// "예정" rows open straight in a full-screen web view, and every other row reaching here
		// goes to the app detail screen.
		if (g(m,"Field_Cate").equals("예정"))
			WvOnly_Kyg(m, voRow);
		else {
				go_kyg_2(m, voRow);
		}
	}
	public void go_kyg_2(JSONObject m, VOComm voRow) {
			// These keys tell Mother_OneFrgm which detail to show; OnCommon_app then adds the corp
			// and member ids.
			voRow.voHM.put("from_wh","f_detail_kyg_basic");
			voRow.voHM.put("SW_KYUNG_ING","1");
			voRow.voHM.put("app_or_web","app_one_fragment");
			OnCommon_app(voRow);
	}
	
	public void go_kyg_org(JSONObject m, VOComm voRow) {
		//경매상세
		try {
			String onclick_url_core = "/workdir/mobile/m_index.php?";
			onclick_url_core += "MAIN_CATE="+"mobile";
			onclick_url_core += "&SUB_CATE="+"mobile_web";				
			onclick_url_core += "&SW_KYUNG_ING=1";
			onclick_url_core += "&Cc="+m.getString("Cc");
			onclick_url_core += "&Sn="+m.getString("Sn");
			onclick_url_core += "&Rn="+m.getString("Rn");
			voRow.voHM.put("title", onclick_url_core);
			voRow.voHM.put("app_or_web", "app");
			// Only the "kyg_detail" path sets SW_KYUNG_ING again; the URL already carries it for
			// both paths.
			if (g(m,"Field_Cate").equals("예정"))
				M_Multi_F("pre_detail", voRow);
			else {
				voRow.voHM.put("SW_KYUNG_ING", "1");
				M_Multi_F("kyg_detail", voRow);
			}	
		} catch (Exception e) {
			e.printStackTrace();
		}					
	}
	
	public void WvOnly_Kyg(JSONObject m, VOComm voRow) {
		//예정
		try {
			Intent intent = new Intent(context, Webview_One_Full.class);
			// Built on MyCtx.Url_Common itself, unlike go_Webview_One_Full, and no "job_cate"
			// extra is put on this intent.
			String onclick_url_core = MyCtx.Url_Common+"&SUB_CATE=mobile_web";				
			onclick_url_core += "&CORP_ID=examplecorp";
			onclick_url_core += "&from_where=m_w_detail";
			onclick_url_core += "&Ver=ver03";
			onclick_url_core += "&Cc="+m.getString("Cc");
			onclick_url_core += "&Sn="+m.getString("Sn");
			onclick_url_core += "&Rn="+m.getString("Rn");
	
			// For rows from go_kyg this is always "예정", so SW_PRE=1 is added.
			if (g(m,"Field_Cate").equals("예정"))
				onclick_url_core += "&SW_PRE=1";
			else
				onclick_url_core += "&SW_KYUNG_ING=1";
			
			intent.putExtra("url", onclick_url_core);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}							
	}
	
	//공통부분-호출함수
	public void M_Multi_F(String jc, VOComm voRow) {
		Intent intent = new Intent(context, Mother_MultiFrgm.class);
		intent.putExtra("job_cate", jc);
		// VOComm is passed as an Intent extra, so it has to be Serializable or Parcelable for
		// putExtra to accept it.
		intent.putExtra("myobj", voRow);
		context.startActivity(intent);
	}
	public void Connect_Other(VOComm voRow, JSONObject m) {
		Intent intent = new Intent(context, Activity_Tp.class);
		try {
			voRow.voHM.put("job_cate", "app_expert_bar");
			voRow.voHM.put("callee_corp_name", m.getString("Office_Name"));
			// Name and email are sent empty because the row JSON supplies only the office name and
			// phone number.
			voRow.voHM.put("callee_name", "");
			voRow.voHM.put("callee_tel", m.getString("Office_Tel"));
			voRow.voHM.put("callee_email", "");
			
			intent.putExtra("myobj", voRow);
			intent.putExtra("job_cate", "app_expert_bar");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Runs outside the try block, so if "Office_Name" or "Office_Tel" is missing, Activity_Tp
		// still starts, but without the myobj and job_cate extras.
		context.startActivity(intent);
	}		
	
	public void OnCommon_app(VOComm voRow) {
		Intent intent = new Intent(context, Mother_OneFrgm.class);
		voRow.voHM.put("CORP_ID","examplecorp");
		// MEM_ID is read from preferences when the tap happens, so it reflects the member logged
		// in at that moment.
		voRow.voHM.put("MEM_ID",MyCtx.utils.Get_Pref("MEM_ID"));
		intent.putExtra("myobj", voRow);
		context.startActivity(intent);
	}	
	
	// returns the string value for name, or "" if it is missing
	public String g(JSONObject m,String name) {
		// Also returns "" when the key is present but the getString call fails, and that failure
		// is printed as well.
		String word = "";
		try {
			word = m.getString(name).toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return word;
	}	
}
