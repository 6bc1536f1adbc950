/*
 * Fills an Android detail screen for one auction listing from a single JSONObject. Do_Work stores
 * the root view and the JSON in the inherited fields v and m, then walks a fixed sequence of
 * sections, setting texts, toggling visibility and loading pictures through Volley's
 * NetworkImageView. Array-valued keys go through getList, which inflates one row layout per
 * element via getView; when a key holds an empty string or an empty array, getList calls xList to
 * hide that list's section. Do_Work saves sa_num_txt, tv_r_amt and first_rank_set_date into fields
 * before building the lists that read them, so that order must be kept. Special-condition entries
 * become clickable TextViews whose listener opens Activity_Tp as a help popup.
 */
package kr.co.dorranix.lib.dv;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.NetworkImageView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.etc.Activity_Tp;
import kr.co.dorranix.lib.main.MyAppLib;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class Detail_kyg_Volley extends Detail_Volley_Parent{    
	/**
	 * Log tag; each catch block below puts its step name in front of the exception text, so log
	 * lines show which step failed.
	 */
	private static final String TAG = Detail_kyg_Volley.class.getSimpleName(); 	
	/**
	 * Created on the first getView call and reused for every later row on this instance.
	 */
	public LayoutInflater inflater;
	public ViewGroup ll_list_kyg_d, ll_list_kyg_bldg;
	/**
	 * Holds the special-condition TextViews built in Do_Work, one per element of the SC array;
	 * both listeners at the end read its first element.
	 */
	public TextView tv[];
	/**
	 * Set from detail_idx_row and read when the tenant header is built. When detail_idx_row is
	 * empty it keeps its earlier value, which is "" on a fresh instance.
	 */
	public String first_rank_set_date = "";
	public int i_situ_send_receipt = 0;
	/**
	 * Copied from sa_num_txt in Do_Work; getView checks whether it contains a registry row's idx4
	 * to decide whether that row shows the claim amount.
	 */
	public String sa_num_txt = "";
	/**
	 * The formatted claim amount without the 원 suffix added on screen; getView reuses it for
	 * registry rows that match sa_num_txt.
	 */
	public String tv_r_amt = "";
	public Detail_kyg_Volley(Context context) {
		super(context);		
	}	
	
	/**
	 * Needs a non-null root view and JSON. One outer try wraps everything, so the first uncaught
	 * exception, such as a key read with getString that is missing, is logged under Do_Work and
	 * the remaining sections keep their layout state. The special-condition and complex blocks
	 * have their own catch and hide only their section.
	 */
	public void Do_Work(View rootview, JSONObject jo){
		// getList, getView and xList read these two fields, so they are assigned before anything
		// else.
		v = rootview;
		m = jo;
		
		try{					          	        		        		      						
    		// A listing marked hide only shows the deleted notice; no other view is touched.
    		if(g("Display_Check").equals("hide")){
    			v.findViewById(R.id.tv_rlty_deleted).setVisibility(View.VISIBLE);
    			v.findViewById(R.id.sv_ctn).setVisibility(View.GONE);
    		}else{	    			    				    		    
    			// Both checks are needed: has() guards the getString call below, and an empty
    			// value falls to the else branch, which hides the whole picture frame.
    			if(m.has("pic_1") && !(g("pic_1").equals(""))){    				
    				NetworkImageView thumbnail = (NetworkImageView)v.findViewById(R.id.pic_kyg_big);    			        				 				 			    		    			    			            		           		    
    			    thumbnail.setImageUrl(m.getString("pic_1"), imageLoader);
    			}else{
    				v.findViewById(R.id.rl_pic_kyg_big).setVisibility(View.GONE);
    			}		        		        		      						        		        		      						    			    			   		    
    			// The eleven vehicle category literals. Only these get realty_cate_one appended in
    			// brackets, so category X with sub-value Y shows as "X [ Y ]".
    			if(g("realty_cate").equals("SUV")||g("realty_cate").equals("대형차")||
    					g("realty_cate").equals("중형차")||g("realty_cate").equals("준중형차")||
    					g("realty_cate").equals("소형차")||g("realty_cate").equals("경차")||
    					g("realty_cate").equals("승합차")||g("realty_cate").equals("경승합차")||
    					g("realty_cate").equals("스포츠카")||g("realty_cate").equals("승용차")||
    					g("realty_cate").equals("화물차")){    				
    				sd(R.id.tv_realty_cate, g("realty_cate")+" [ "+g("realty_cate_one")+" ]");
    			}else{
    				sd(R.id.tv_realty_cate, g("realty_cate"));
    			}
    			sd(R.id.tv_sn, g("sa_num00"));	 
    			// Kept for the registry rows that getView builds near the end.
    			sa_num_txt = g("sa_num_txt");
    			sd(R.id.tv_rn, " [ "+g("realty_num")+" ] ");	 
    			sd(R.id.tv_cn, g("cn"));		        		        		      						        		        		      						    		
    			sd(R.id.tv_address, g("address_jibun"));	    			
    			// An empty street address hides its line instead of showing a blank row.
    			if(g("address_street").equals("")){
    				v.findViewById(R.id.tv_address_street).setVisibility(View.GONE);	
    			}else{
    				sd(R.id.tv_address_street, g("address_street"));	
    			}	    			   		    		        		        		        		      						    	
    			
    			// Exactly one memo icon is turned on here. Neither icon is ever hidden in this
    			// code, so the other one keeps its layout visibility.
    			if(!(g("Memo_List").equals(""))){
    				v.findViewById(R.id.iv_memo_on).setVisibility(View.VISIBLE);				
    			}else{
    				v.findViewById(R.id.iv_memo_off).setVisibility(View.VISIBLE);
    			}
    			// An empty Memo_List hides the memo section through xList.
    			getList((ViewGroup)v.findViewById(R.id. ll_memo_list), "Memo_List");		        		    					        		        		      						        		        		      						    			    			    		        		        		      						    	    		    		
    			    			    			    			    			    			   	
    			// The same eleven-category list, negated: the area text is set only for
    			// non-vehicle listings, and for vehicles tv_area keeps its layout text.
    			if(!(g("realty_cate").equals("SUV")||g("realty_cate").equals("대형차")||
    					g("realty_cate").equals("중형차")||g("realty_cate").equals("준중형차")||
    					g("realty_cate").equals("소형차")||g("realty_cate").equals("경차")||
    					g("realty_cate").equals("승합차")||g("realty_cate").equals("경승합차")||
    					g("realty_cate").equals("스포츠카")||g("realty_cate").equals("승용차")||
    					g("realty_cate").equals("화물차"))){		    		        		        		        		      						
    				sd(R.id.tv_area, g("Kyg_Area_for_mobile"));	    				    		        		        		        		        		      						
    			}
    			sd(R.id.tv_ad_day, g("appointed_date"));
    			sd(R.id.tv_ad_hour, g("appointed_hour"));    	
    			sd(R.id.tv_day_of_w, gp("sale_weekday"));	 
		        
		        // One status literal clears the status text; every other value goes through gp.
		        if(g("appointed_status").equals("없는사건번호")){    	    		
		    		sd(R.id.tv_status, "");	
		    	}else{
		    		sd(R.id.tv_status, gp("appointed_status"));	
		    	}  			
		        		        				    			    	    				    		    		
		    	// m.getString is used directly, so a missing d_day_plus_text key throws and ends
		    	// Do_Work in the outer catch. The countdown text shows only for the three statuses
		    	// tested below.
		    	if(m.getString("d_day_plus_text").equals("")){
		    		v.findViewById(R.id.tv_before_ad).setVisibility(View.GONE);			    		
		    	}else{
		    		if(g("appointed_status").equals("신건") || g("appointed_status").equals("진행") ||
		    				g("appointed_status").equals("재진행")){
		    			sd(R.id.tv_before_ad, gp("d_day_plus_text"));
		    		}else{
		    			v.findViewById(R.id.tv_before_ad).setVisibility(View.GONE);
		    		}
		    	}    	    	    		
		    	// isNumeric accepts only digits, so "-3" or "" hide the row. "20" shows it, while
		    	// "14" does not because the test is strictly greater. A digit string beyond int
		    	// range passes isNumeric but makes parseInt throw, which ends Do_Work.
		    	if(StringUtils.isNotEmpty(m.getString("d_day")) && StringUtils.isNumeric(m.getString("d_day")) && Integer.parseInt(m.getString("d_day"))>14){
		    		v.findViewById(R.id.ll_before_14).setVisibility(View.VISIBLE);    		
		    		sd(R.id.tv_before_14, g("d_day"));
		    	}else{
		    		v.findViewById(R.id.ll_before_14).setVisibility(View.GONE);    		
		    	}
		        
    	    	sd(R.id.tv_eva_amt, g("number_format_eva_amt"));		
    	    	sd(R.id.tv_min_amt, g("number_format_min_amt"));	
    	    	sd(R.id.tv_min_p, "("+g("min_amt_p")+"%)");
		    	// cost is read with getString, so the key must exist. The section is made visible
		    	// explicitly because the empty branch hides it.
		    	if(m.getString("cost").equals("")){
		    		v.findViewById(R.id.ll_cost).setVisibility(View.GONE);	    	    			    		
		    	}else{    	    			    		
		    		v.findViewById(R.id.ll_cost).setVisibility(View.VISIBLE);	    	    			    			    	
		    		sd(R.id.tv_cost, g("number_format_cost"));		
		    		sd(R.id.tv_cost_p, "("+g("cost_per")+"%)");    		    		
		    	}        	    			        		    	
        		    		        		    			    				    		  		
		    	// Each flag only checks its box when it is "Y". Nothing here unchecks a box, so
		    	// the unchecked state comes from the layout.
		    	if(g("chk_alarm_appoined_b_0").equals("Y")){
		    		((CheckBox)v.findViewById(R.id.chk_alarm_appoined_b_0)).setChecked(true);
		    	}			    		
		    	if(g("chk_alarm_appoined_b_1").equals("Y")){
		    		((CheckBox)v.findViewById(R.id.chk_alarm_appoined_b_1)).setChecked(true);
		    	}
		    	if(g("chk_alarm_appoined_b_3").equals("Y")){
		    		((CheckBox)v.findViewById(R.id.chk_alarm_appoined_b_3)).setChecked(true);
		    	}
		    	if(g("chk_alarm_change").equals("Y")){
		    		((CheckBox)v.findViewById(R.id.chk_alarm_change)).setChecked(true);
		    	}	
		    	if(g("chk_alarm_sale_result").equals("Y")){
		    		((CheckBox)v.findViewById(R.id.chk_alarm_sale_result)).setChecked(true);
		    	}	    			    	
		    	if(g("chk_alarm_pub").equals("Y")){
		    		((CheckBox)v.findViewById(R.id.chk_alarm_pub)).setChecked(true);
		    	}		        		    	
		    	// 알람 아이콘 표시		        		    	
    	    	if(g("chk_alarm_appoined_b_0").equals("Y")||g("chk_alarm_appoined_b_1").equals("Y")||
    	    			g("chk_alarm_appoined_b_3").equals("Y")||g("chk_alarm_change").equals("Y")||
    	    			g("chk_alarm_sale_result").equals("Y")||g("chk_alarm_pub").equals("Y")){    	    			
    	    			// Any one of the six flags set to "Y" turns on the alarm icon; the off
    	    			// icon shows only when none of the six is "Y".
    	    			v.findViewById(R.id.iv_alarm_on).setVisibility(View.VISIBLE);
    	    	}else{
    	    		v.findViewById(R.id.iv_alarm_off).setVisibility(View.VISIBLE);
    	    	}
    	    	
    	    	// Only the exact string "1" counts as registered. Both icons and the toggle label
    	    	// are set explicitly in each branch.
    	    	if(g("MyThing_On").equals("1")){
    	    		v.findViewById(R.id.iv_concern_on).setVisibility(View.VISIBLE);
    	    		v.findViewById(R.id.iv_concern_off).setVisibility(View.GONE);
    	    		((TextView)v.findViewById(R.id.tv_reg_concern)).setText("관심 삭제");
    	    	}else{
    	    		v.findViewById(R.id.iv_concern_on).setVisibility(View.GONE);
    	    		v.findViewById(R.id.iv_concern_off).setVisibility(View.VISIBLE);
    	    		((TextView)v.findViewById(R.id.tv_reg_concern)).setText("관심 등록");
    	    	}   			        		    	
		     			        	
	    		// 차량 정보 
	    		if(!g("car_heavy_list").equals("")){
	    			// car_heavy_list is itself a JSON object string. Every field is read with
	    			// getString, so one missing key throws past this block and stops Do_Work,
	    			// leaving ll_car_info visible with the fields filled so far.
	    			JSONObject jo_car = new JSONObject(g("car_heavy_list"));	    		    		
	    			v.findViewById(R.id.ll_car_info).setVisibility(View.VISIBLE);
	    			// 적재용량
	    			sd(R.id.Car_Heavy_Capacity, jo_car.getString("Car_Heavy_Capacity"));	    	
	    			// 차종구분
	    			sd(R.id.Car_Heavy_Car_Cate, jo_car.getString("Car_Heavy_Car_Cate"));	    	
	    			// 차명
	    			sd(R.id.Car_Heavy_Car_Name, jo_car.getString("Car_Heavy_Car_Name"));	    				    		    		
	    			// 사용본거지
	    			sd(R.id.Car_Heavy_Car_Place, jo_car.getString("Car_Heavy_Car_Place"));	    	
	    			// 엔진 번호
	    			sd(R.id.Car_Heavy_Engine_Num, jo_car.getString("Car_Heavy_Engine_Num"));	    	
	    			// 원동기 형식
	    			sd(R.id.Car_Heavy_Engine_Type, jo_car.getString("Car_Heavy_Engine_Type"));	    				    		    		
	    			// 연료구분
	    			sd(R.id.Car_Heavy_Fuel_Cate, jo_car.getString("Car_Heavy_Fuel_Cate"));	    	
	    			// 제조사
	    			sd(R.id.Car_Heavy_Maker, jo_car.getString("Car_Heavy_Maker"));	    	
	    			// 주행거리
	    			sd(R.id.Car_Heavy_Milage, jo_car.getString("Car_Heavy_Milage"));	    				    		    		
	    			// 형식승인번호
	    			sd(R.id.Car_Heavy_Permit_Num, jo_car.getString("Car_Heavy_Permit_Num"));	    	
	    			// 등록번호
	    			sd(R.id.Car_Heavy_Rgst_Num, jo_car.getString("Car_Heavy_Rgst_Num"));	    
	    			// 변속기 형식
	    			sd(R.id.Car_Heavy_Transmission, jo_car.getString("Car_Heavy_Transmission"));	    				    		    		
	    			// 연식
	    			sd(R.id.Car_Heavy_Year_Style, jo_car.getString("Car_Heavy_Year_Style"));		    	    	
	    			// 차대번호
	    			sd(R.id.Car_Heavy_list_num, jo_car.getString("Car_Heavy_list_num"));		    	    	
	    		}					
		     	
		     	// Shown with the 원 suffix, while the field keeps the bare value. It must be set
		     	// before the registry lists near the end, which read it.
		     	sd(R.id.tv_r_amt, g("number_format_rq_amt")+"원");
		     	tv_r_amt = g("number_format_rq_amt");
		        sd(R.id.tv_deposit, g("guaranty_money_m"));		        		
		    	sd(R.id.tv_creditor, g("creditor"));		
		    	sd(R.id.tv_debtor, g("debtor"));		
		    	sd(R.id.tv_owner, g("owner"));		
		    	sd(R.id.tv_require_date, g("require_deadline"));		
		    	sd(R.id.tv_auction_start, g("dcn_date"));		        	
		    	
		    	// The first method label is used only when both period bounds are empty; one
		    	// non-empty bound is enough for the second label.
		    	if(g("period_from").equals("") && g("period_to").equals("")){
		    		sd(R.id.tv_auction_method, "기일입찰");
		    	}else{		    		
		    	    sd(R.id.tv_auction_method, "기간입찰");
		    	}
		    	
		    	sd(R.id.tv_object, g("sale_object"));        	        	        		
		    	
		    	if(g("summary_etc").equals("")){
		    		v.findViewById(R.id.ll_etc).setVisibility(View.GONE);		    		
		    	}else{
		    		sd(R.id.tv_etc, g("summary_etc"));		
		    	}
		    	
		    	// creditor_prune acts only as a flag here: any non-empty value shows ll_NPL, and
		    	// its content is not displayed.
		    	if(g("creditor_prune").equals("")){
		    		v.findViewById(R.id.ll_NPL).setVisibility(View.GONE);		    		
		    	}else{
		    		v.findViewById(R.id.ll_NPL).setVisibility(View.VISIBLE);
		    	}
		    	
		    	// SC is a JSON array string of objects carrying h_nm and h_cd. A parse failure or
		    	// missing key is caught locally and hides only this section.
		    	if(g("SC").equals("")){
		    		v.findViewById(R.id.ll_special_cdt).setVisibility(View.GONE);		    		
		    	}else{
		    		try{
		    			JSONArray jArray = new JSONArray(g("SC"));							        					        						            						            				
		    			// Replaces any array left from an earlier call, and the listeners then
		    			// read from this new one. An empty array adds no views and leaves the
		    			// section visible.
		    			tv = new TextView[jArray.length()];
		            	for(int j=0; j<jArray.length(); j++){
		            		JSONObject sc_each = jArray.getJSONObject(j);
		            		
				    		tv[j] = new TextView(ctx);
				    		// Ids are the loop index, 0 to n-1, set at runtime rather than taken
				    		// from resources.
				    		tv[j].setId(j);			    		
				    		// The first entry gets an opening bracket, the last a closing one, and
				    		// every entry but the first a leading comma. Names A, B, C give "[ A",
				    		// ", B", ", C ]", and a single name gives "[ A ]".
				    		if(j == 0 && j == (jArray.length()-1)){
				    			tv[j].setText("[ "+sc_each.getString("h_nm")+" ]");
				    		}else if(j == 0){
				    			tv[j].setText("[ "+sc_each.getString("h_nm"));
				    		}else if(j == (jArray.length()-1)){ 
				    			tv[j].setText(", "+sc_each.getString("h_nm")+" ]");
				    		}else{   				    		
				    			tv[j].setText(", "+sc_each.getString("h_nm"));   				    		
				    		}   
				    		// The name and code ride along as tags, so the help listener can send
				    		// them without another lookup.
				    		tv[j].setTag(R.id.TV_Tag_DKV_01, sc_each.getString("h_nm"));   				    		
				    		tv[j].setTag(R.id.TV_Tag_DKV_02, sc_each.getString("h_cd"));	
				    		tv[j].setTextAppearance(ctx, R.style.ContentFont);
				    		
				    		// The color is set after setTextAppearance because the appearance call
				    		// would otherwise replace it with the style's color.
				    		tv[j].setTextColor(Color.parseColor("#A11000"));		
				    		((ViewGroup)v.findViewById(R.id.ll_inner_special_cdt)).addView(tv[j]);
				    		
				    		// Views added for earlier entries stay attached if a later entry
				    		// throws; the catch then hides the whole section around them.
				    		tv[j].setOnClickListener(onclick_Help_listener);
		            	}		    
		    		}catch(Exception ex){
		    			Log.e(TAG,"ll_special_cdt--"+ex.toString());
		    			v.findViewById(R.id.ll_special_cdt).setVisibility(View.GONE);
		            }
		    	}
		    	
		    	// appt_hist_list has no branch in xList, so an empty history leaves its section
		    	// visible with no rows.
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_d), "appt_hist_list");    	        	
		    		    		    	    	
		    	// This box is only ever made visible, never hidden here, so an empty Predict_Amt
		    	// leaves its layout default.
		    	if(!g("Predict_Amt").equals("")){
		    		v.findViewById(R.id.ll_predict_bf).setVisibility(View.VISIBLE);	
		    		sd(R.id.tv_predict_bf_date_time, g("Predict_Reg_Date")+" "+g("Predict_Reg_Time")+"에");	
		    		sd(R.id.tv_predict_bf_amt, g("Predict_Amt"));	    		
		    	}
		    		    		
				// The prediction entry area shows only for the same three statuses that allow the
				// countdown text.
				if(g("appointed_status").equals("신건") || g("appointed_status").equals("진행") ||
			    				g("appointed_status").equals("재진행")){
					v.findViewById(R.id.ll_predict_amt).setVisibility(View.VISIBLE);	
				}else{					    			
					v.findViewById(R.id.ll_predict_amt).setVisibility(View.GONE);	
				}	
		    	
				// 건물에 따른 initdate 적용
		    	if(getList((ViewGroup)v.findViewById(R.id.ll_list_kyg_bldg), "bldg_list")){
			    	if(g("Ownership_Init_Date").equals("")){
			    		v.findViewById(R.id.tv_Ownership_Init_Date_tt).setVisibility(View.GONE);
			    	}else{
			    		sd(R.id.tv_Ownership_Init_Date, g("Ownership_Init_Date"));
			    	}		    		
		    	}		    		    	
		    	
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_right_land), "land_right_list");
		    	
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_land), "land_list");
		    		    		    			    	    
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_not_rgst), "not_rgst_list");
		    	
		    	// This must run before the tenant block below, which reads first_rank_set_date. An
		    	// empty detail_idx_row hides the sale detail table and leaves the field unchanged.
		    	if(!g("detail_idx_row").equals("")){
		    		JSONObject jo_detail_idx_row = new JSONObject(g("detail_idx_row"));
		    		first_rank_set_date = jo_detail_idx_row.getString("first_rank_set_date");
		    		
		    		sd(R.id.tv_sale_permit, jo_detail_idx_row.getString("sale_permit"));	    			    		
		    		sd(R.id.tv_superficies, jo_detail_idx_row.getString("superficies"));		    		
		    	}else{
		    		v.findViewById(R.id.ll_sale_detail_table).setVisibility(View.GONE);
		    	}
		    	
		    	// With no tenants, xList hides these headers and shows the empty-row text instead,
		    	// so the header work runs only when rows exist.
		    	if(getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_tenant), "tenant_list")){		    					    		
		    		// An empty first_rank_set_date hides the second tenant title row rather than
		    		// showing empty parentheses.
		    		if(first_rank_set_date.equals("")){
		    			v.findViewById(R.id.ll_tenant_title_2).setVisibility(View.GONE);		    		
		    		}else{
		    			sd(R.id.tv_first_rank_set_date, "( 말소기준권리 :"+first_rank_set_date+" )");
		    		}
		    		
		    		if(g("rq_deadline").equals("")){
		    			v.findViewById(R.id.ll_tenant_title_3).setVisibility(View.GONE);		    		
		    		}else{
		    			sd(R.id.tv_rq_deadline_tn, g("rq_deadline"));
		    		}
		    	}		    
		    	
		    	// Both lists append into one container, occupancy rows first (capped at four by
		    	// getView) and lien rows after. xList hides the shared section only when both keys
		    	// are empty strings.
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_situ_send_receipt_table), "situ_repo_occupy_list");		    	
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_situ_send_receipt_table), "Send_Receipt_lien");
		    	
    	    	try{
    	    		// Complex info has its own try, so a bad or incomplete object hides ll_Dangi
    	    		// without stopping the lists that follow.
    	    		if(!g("dangi_detail_info").equals("")){
    	    		JSONObject jo_dangi = new JSONObject(g("dangi_detail_info"));
    	    		
    	    		v.findViewById(R.id.ll_Dangi).setVisibility(View.VISIBLE);  
    	    		
    	    		// 단지 시공사
        			sd(R.id.tv_Constructor, jo_dangi.getString("Cjs_Dangi_Constructor"));
            		// 난방 형식
        			sd(R.id.tv_Heating_Type, jo_dangi.getString("Cjs_Dangi_Heating_Type"));
            		// 단지 건축 면적
        			sd(R.id.tv_Dangi_Area, jo_dangi.getString("Cjs_Dangi_Area"));    		    		    		    	    		    		
    	    		
    	    		// 세대 수
        			sd(R.id.tv_Dangi_Cnt_Room, jo_dangi.getString("Cjs_Dangi_Cnt_Room"));
            		// 총 동수
        			sd(R.id.tv_Dangi_Total_Dong, jo_dangi.getString("Cjs_Dangi_Total_Dong"));
            		// 평형 타입
        			sd(R.id.tv_Pyn_Type, jo_dangi.getString("Cjs_Pyn_Type"));
            		// 단지 전체 전용 면적
        			sd(R.id.tv_Dangi_Dedicated_Area, jo_dangi.getString("Cjs_Dangi_Dedicated_Area"));    		    		    		    	    		    		
    	    		
    	    		// 평형 욕실 수
        			sd(R.id.tv_Dangi_Cnt_Bath, jo_dangi.getString("Cjs_Dangi_Cnt_Bath"));
            		// 총 층 수
        			sd(R.id.tv_Dangi_Total_Floor, jo_dangi.getString("Cjs_Dangi_Total_Floor"));
            		// 총 주세대수
        			sd(R.id.tv_Dangi_Total_Home, jo_dangi.getString("Cjs_Dangi_Total_Home"));
            		// 현소재층구분
        			sd(R.id.tv_Dangi_Structure, jo_dangi.getString("Cjs_Dangi_Structure"));
            		// 단지 사무소 
        			sd(R.id.tv_Dangi_Office, jo_dangi.getString("Cjs_Dangi_Office"));    		    		    		    	    		    		
    	    		
            		// 이사년월일
        			sd(R.id.tv_Dangi_Move_In_Year, jo_dangi.getString("Cjs_Dangi_Move_In_Year"));
            		// 교육 환경 
        			sd(R.id.tv_Dangi_Edu, jo_dangi.getString("Cjs_Dangi_Edu"));
            		// 생활 환경
        			sd(R.id.tv_Dangi_Life, jo_dangi.getString("Cjs_Dangi_Life"));
            		// 주변 교통 상황
        			sd(R.id.tv_Dangi_Tarraffic, jo_dangi.getString("Cjs_Dangi_Tarraffic"));
            		// 주변환경과의 조화
        			sd(R.id.tv_Dangi_Attribute, jo_dangi.getString("Cjs_Dangi_Attribute"));    		    		    		    	    		    			
    	    		
            		// A file name containing no_image counts as no picture and hides the image
            		// view.
            		if(!jo_dangi.getString("pic_filename").equals("")&&!jo_dangi.getString("pic_filename").contains("no_image")){
            			NetworkImageView pic_dangi = (NetworkImageView)v.findViewById(R.id.pic_dangi);            		
            			pic_dangi.setImageUrl(jo_dangi.getString("pic_filename"), imageLoader);
            		}else{
            			v.findViewById(R.id.pic_dangi).setVisibility(View.GONE);
            		}  
    	    			    		
    	    		}
        		
    	    	}catch(Exception ex){
        			// ll_Dangi may already be visible and partly filled when a key is missing;
        			// hiding it here covers that case.
        			Log.e(TAG,"ll_Dangi--"+ex.toString());
    	    		v.findViewById(R.id.ll_Dangi).setVisibility(View.GONE);  
    	    	}
    	    	
		    	// These three lists share one row layout in getView and rely on sa_num_txt and
		    	// tv_r_amt being set earlier.
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_rgst_bldg), "bldg_rgst_list");	    	
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_rgst_land), "land_rgst_list");	    	
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_rgst_bldg_together), "ubldg_rgst_list");
		    	
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_gam_table), "idx_list");
		    	
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_after_situ_repo_situ_table), "after_situ_repo_situ");
		    	
		    	// For Dup_Pal_List, xList hides this same container rather than a separate
		    	// section.
		    	getList((ViewGroup)v.findViewById(R.id. ll_dup_table), "Dup_Pal_List");
		    		    		    		
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_appeal_table), "appeal_detail_list");
		    	
		    	getList((ViewGroup)v.findViewById(R.id. ll_related_lawsuit_table), "related_lawsuit_list");
		    	
		    	getList((ViewGroup)v.findViewById(R.id. ll_list_kyg_modified_table), "sale_pub_modified_list");
		    			    		    		    	
		    	// Each nearby-info block hides its whole section when empty instead of showing a
		    	// blank value.
		    	if(g("near_station_info").equals("")){
		    		v.findViewById(R.id.ll_B_near_subway).setVisibility(View.GONE);		    		
		    	}else{
		    		sd(R.id.tv_near_subway, g("near_station_info"));		    	
		    	}			
		    	
		    	if(g("near_academy_info").equals("")){
		    		v.findViewById(R.id.ll_B_near_school).setVisibility(View.GONE);		    			    	
		    	}else{
		    		sd(R.id.tv_near_school, g("near_academy_info"));	
		    	}
    		}    				
    	}catch(Exception ex){
    		// Only the exception text is logged; the screen keeps whatever was filled before the
    		// failure.
    		Log.e(TAG,"Do_Work--"+ex.toString());
	    }
	}
		
	/**
	 * Called by getList when a list key holds "" or an empty array, and maps the list name to the
	 * section to hide. Names with no branch, such as appt_hist_list and Send_Receipt_lien, hide
	 * nothing.
	 */
	public void xList(ViewGroup vg, String obj_nm){			
		if(obj_nm.equals("bldg_list")){
			v.findViewById(R.id.ll_B_bldg).setVisibility(View.GONE);		    					    			    		    		
		}else if(obj_nm.equals("land_right_list")){
			v.findViewById(R.id.ll_B_right_land).setVisibility(View.GONE);			
		}else if(obj_nm.equals("land_list")){
			v.findViewById(R.id.ll_B_land).setVisibility(View.GONE);			
		}else if(obj_nm.equals("not_rgst_list")){
			v.findViewById(R.id.ll_B_not_rgst).setVisibility(View.GONE);				
		}else if(obj_nm.equals("tenant_list")){									
			v.findViewById(R.id.ll_tenant_title_2).setVisibility(View.GONE);	
			v.findViewById(R.id.ll_tenant_title_3).setVisibility(View.GONE);
			v.findViewById(R.id.ll_tenant_row_title).setVisibility(View.GONE);
			v.findViewById(R.id.tv_tenant_empty).setVisibility(View.VISIBLE);
			sd(R.id.tv_tenant_empty, g("Tenant_Empty_Row"));
		}else if(obj_nm.equals("bldg_rgst_list")){						  
			v.findViewById(R.id.ll_B_rgst_bldg).setVisibility(View.GONE);			
		}else if(obj_nm.equals("land_rgst_list")){		    			
			v.findViewById(R.id.ll_B_rgst_land).setVisibility(View.GONE);			
		}else if(obj_nm.equals("ubldg_rgst_list")){		    			
			v.findViewById(R.id.ll_B_rgst_bldg_together).setVisibility(View.GONE);			
		}else if(obj_nm.equals("idx_list")){		    			
			v.findViewById(R.id.ll_B_gam_table).setVisibility(View.GONE);			
		}else if(obj_nm.equals("after_situ_repo_situ")){		    			
			v.findViewById(R.id.ll_B_after_situ_repo_situ_table).setVisibility(View.GONE);			
		}else if(obj_nm.equals("Memo_List")){
			v.findViewById(R.id.ll_memo).setVisibility(View.GONE);				
		}else if(obj_nm.equals("Dup_Pal_List")){
			v.findViewById(R.id.ll_dup_table).setVisibility(View.GONE);	
		}else if(obj_nm.equals("appeal_detail_list")){
			v.findViewById(R.id.ll_B_appeal_table).setVisibility(View.GONE);	
		}else if(obj_nm.equals("related_lawsuit_list")){
			v.findViewById(R.id.ll_B_related_lawsuit_table).setVisibility(View.GONE);				
		}else if(obj_nm.equals("sale_pub_modified_list")){
			v.findViewById(R.id.ll_B_modified_table).setVisibility(View.GONE);				
		}else if(obj_nm.equals("situ_repo_occupy_list")){
			if(g("situ_repo_occupy_list").equals("") && g("Send_Receipt_lien").equals("")){
				v.findViewById(R.id.ll_B_situ_send_receipt_table).setVisibility(View.GONE);			
			}
		}	
	}		
	
	/**
	 * Returns true only when the key holds a non-empty JSON array and each element was passed to
	 * getView; rows that getView skips or fails on still count. A missing key is caught and
	 * logged, returns false and hides nothing.
	 */
	public boolean getList(ViewGroup vg, String obj_nm){
		boolean result = false;
		try{               
		     // getString also returns the text of an array value, so a real array never equals ""
		     // and reaches the length check. An empty-string value is treated the same as an empty
		     // array.
		     if(m.getString(obj_nm).equals("")){		    	 
		    	 xList(vg, obj_nm);		    	 
		     }else{         	        	
		    	// getJSONArray throws for a non-empty value that is not an array; the catch below
		    	// then returns false without hiding the section.
		    	JSONArray jArray = m.getJSONArray(obj_nm);		    	
	        	if(jArray.length()<1){		        		
	        		xList(vg, obj_nm);
	            }else{
	            	// An element that is not an object stops the loop with earlier rows already
	            	// attached, and result stays false.
	            	for(int j=0; j<jArray.length(); j++){            		
	            		JSONObject obj = jArray.getJSONObject(j);
	            		getView(j, obj, vg, obj_nm);
	            	}	
	            	result = true;
	            }
		     }
		}catch (Exception ex){
			Log.e(TAG,"getList--"+ex.toString());					      
		}
		return result;
	}
	
	/**
	 * Inflates one row for list obj_nm at index position and appends it to vg. Its own catch logs
	 * and skips a failing row, and the next rows still go in.
	 */
	public void getView(int position, JSONObject row, ViewGroup vg, String obj_nm){
		if(inflater == null){
		  	 // Fetched from ctx once and cached in the field.
		  	 inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}		
		try{	
			View cV = null;
			if(obj_nm.equals("Memo_List")){			
				// The update time is formatted through the application object, so the app's
				// Application class must be MyAppLib. Otherwise the cast throws and the memo row
				// is skipped.
				cV = inflater.inflate(R.layout.lr_memo_list, null);
				((TextView)cV.findViewById(R.id.tv_memo_title)).setText(row.getString("brd_title"));				
				((TextView)cV.findViewById(R.id.tv_memo_time)).setText(((MyAppLib)vg.getContext().getApplicationContext()).utils.date2dayorhour(row.getString("update_date")));				
				((TextView)cV.findViewById(R.id.tv_memo_content)).setText(row.getString("brd_content"));								
			}else if(obj_nm.equals("situ_repo_occupy_list")){
				// Only positions 0 to 3 are shown, so six occupancy rows give four views; later
				// rows return before inflating.
				if(position>3) return;
				cV = inflater.inflate(R.layout.lr_kyg_situ_send_receipt, null);
				((TextView)cV.findViewById(R.id.tv_content)).setText(row.getString("idx"));									    
			}else if(obj_nm.equals("Send_Receipt_lien")){			
				cV = inflater.inflate(R.layout.lr_kyg_situ_send_receipt, null);
				((TextView)cV.findViewById(R.id.tv_content)).setText(row.getString("RR_2"));									    	
			}else if(obj_nm.equals("sale_pub_modified_list")){			
				cV = inflater.inflate(R.layout.lr_kyg_modified, null);
				((TextView)cV.findViewById(R.id.tv_sale_date)).setText(row.getString("sale_date"));
				((TextView)cV.findViewById(R.id.tv_modified_date)).setText(row.getString("modified_date"));
				((TextView)cV.findViewById(R.id.tv_modified_contents)).setText(row.getString("modified_contents"));				
				((TextView)cV.findViewById(R.id.tv_idx)).setText(row.getString("idx"));
			}else if(obj_nm.equals("related_lawsuit_list")){		    			
				cV = inflater.inflate(R.layout.lr_kyg_related_lawsuit, null);
				((TextView)cV.findViewById(R.id.tv_related_lawsuit_cn)).setText(row.getString("related_court_name"));
				((TextView)cV.findViewById(R.id.tv_related_lawsuit_sn)).setText(row.getString("related_sa_num"));
				((TextView)cV.findViewById(R.id.tv_related_lawsuit_cate)).setText(row.getString("related_cate"));
			}else if(obj_nm.equals("appeal_detail_list")){		    			
				cV = inflater.inflate(R.layout.lr_kyg_appeal, null);
				((TextView)cV.findViewById(R.id.tv_appeal_realty_num)).setText(row.getString("realty_num"));
				((TextView)cV.findViewById(R.id.tv_appeal_appealer)).setText(row.getString("appealer"));				
				((TextView)cV.findViewById(R.id.tv_appeal_receipt_date)).setText(row.getString("receipt_date"));
				((TextView)cV.findViewById(R.id.tv_appeal_receipt_result)).setText(row.getString("receipt_result"));				
				((TextView)cV.findViewById(R.id.tv_appeal_appeal_sa_num)).setText(row.getString("appeal_sa_num"));
				((TextView)cV.findViewById(R.id.tv_appeal_appeal_result)).setText(row.getString("appeal_result"));				
				((TextView)cV.findViewById(R.id.tv_appeal_re_appeal_sa_num)).setText(row.getString("re_appeal_sa_num"));
				((TextView)cV.findViewById(R.id.tv_appeal_re_appeal_result)).setText(row.getString("re_appeal_result"));				
				((TextView)cV.findViewById(R.id.tv_appeal_resolved_y_n)).setText(row.getString("resolved_y_n"));			
				((TextView)cV.findViewById(R.id.tv_appeal_resolved_y_n)).setText(row.getString("resolved_y_n"));			
			}else if(obj_nm.equals("Dup_Pal_List")){		    			
				// The case number keeps its first four characters, drops characters 4 to 7, and
				// strips leading zeros from the rest while keeping at least one digit.
				// "1234567800042" gives "1234", the literal, then "42", and a tail of "0000" gives
				// "0". StringUtils.substring returns "" for short input instead of throwing.
				cV = inflater.inflate(R.layout.lr_kyg_dup, null);
				((TextView)cV.findViewById(R.id.tv_dup_cate)).setText("( "+row.getString("cate")+" )");								
				((TextView)cV.findViewById(R.id.tv_dup_sa_num)).setText(StringUtils.substring(row.getString("sa_num"), 0, 4)+"타경"+StringUtils.substring(row.getString("sa_num"), 8).replaceFirst("^0+(?!$)", ""));
			}else if(obj_nm.equals("appt_hist_list")){		    			
				cV = inflater.inflate(R.layout.lr_kyg_appt_hist, null);
				// A maegak_cnt of "result" marks a summary row: the normal row is hidden and the
				// result block is shown instead.
				if(row.getString("maegak_cnt").equals("result")){
					cV.findViewById(R.id.rl_row).setVisibility(View.GONE);
					cV.findViewById(R.id.ll_result).setVisibility(View.VISIBLE);
					// Two result literals show the amount and rate; four others show the amount
					// with sale_date in parentheses. Any other value leaves the result texts as
					// inflated.
					if(row.getString("result_value").equals("매각") || row.getString("result_value").equals("대납")){
						((TextView)cV.findViewById(R.id.tv_result_sale)).setText(row.getString("result_value")+" "+row.getString("cost_amt"));		
						((TextView)cV.findViewById(R.id.tv_result_p)).setText(" ("+row.getString("cost_rate")+"%)");	
					}else if(row.getString("result_value").equals("취하") || row.getString("result_value").equals("기각") ||
							row.getString("result_value").equals("각하") || row.getString("result_value").equals("이송")){
						((TextView)cV.findViewById(R.id.tv_result_sale)).setText(row.getString("cost_amt"));		
						((TextView)cV.findViewById(R.id.tv_result_p)).setText(" ("+row.getString("sale_date")+")");	
					}    				
				}else{
					// The first min_amt literal shows maegak_cnt as it is. Every other value gets
					// a leading "~", because the two remaining branches produce the same text.
					if(row.getString("min_amt").equals("경매접수일")){
						((TextView)cV.findViewById(R.id.tv_maegak_cnt)).setText(row.getString("maegak_cnt"));
					}else if(row.getString("min_amt").equals("경매개시결정일") || row.getString("min_amt").equals("배당요구종기일")){
						((TextView)cV.findViewById(R.id.tv_maegak_cnt)).setText("~"+row.getString("maegak_cnt"));
					}else{
						((TextView)cV.findViewById(R.id.tv_maegak_cnt)).setText("~"+row.getString("maegak_cnt"));
					}				
					((TextView)cV.findViewById(R.id.tv_sale_date)).setText(row.getString("sale_date"));
					((TextView)cV.findViewById(R.id.tv_min_ratio)).setText(row.getString("min_ratio"));
					((TextView)cV.findViewById(R.id.tv_min_amt)).setText(row.getString("min_amt"));
					((TextView)cV.findViewById(R.id.tv_result_value)).setText(row.getString("result_value"));		
					// Two result literals color the minimum amount and one other colors the
					// result. Every value except the two named in the last test gets a second
					// color, and those two keep the default.
					if(row.getString("result_value").equals("미납") || row.getString("result_value").equals("기한후납부")){
						((TextView)cV.findViewById(R.id.tv_min_amt)).setTextColor(Color.parseColor("#CC0085"));
					}else if(row.getString("result_value").equals("매각")){
						((TextView)cV.findViewById(R.id.tv_result_value)).setTextColor(Color.parseColor("#CC0085"));
					}else if(!(row.getString("result_value").equals("유찰"))&&!(row.getString("result_value").equals("대납"))){
						((TextView)cV.findViewById(R.id.tv_result_value)).setTextColor(Color.parseColor("#4396D9"));
					}
				}    			
			}else if(obj_nm.equals("bldg_list")){		    			
				cV = inflater.inflate(R.layout.lr_kyg_bldg, null);
				((TextView)cV.findViewById(R.id.tv_bld_lot_num)).setText(row.getString("bld_lot_num"));
				((TextView)cV.findViewById(R.id.tv_bld_floor_ho)).setText(row.getString("bld_floor_ho"));				
				((TextView)cV.findViewById(R.id.tv_bld_usage)).setText(row.getString("bld_usage_new"));
				((TextView)cV.findViewById(R.id.tv_bld_structure)).setText(row.getString("bld_structure"));				
				((TextView)cV.findViewById(R.id.tv_bld_area_m)).setText(row.getString("bldg_2_area_m"));
				((TextView)cV.findViewById(R.id.tv_bld_area_p)).setText("("+row.getString("bldg_2_area_p")+")");
			}else if(obj_nm.equals("land_right_list")){		    			
				cV = inflater.inflate(R.layout.lr_kyg_right_land, null);
				((TextView)cV.findViewById(R.id.tv_land_right_lot_num)).setText(row.getString("m_land_right_lot_num"));
				((TextView)cV.findViewById(R.id.tv_land_right_floor_ho)).setText(row.getString("m_land_right_floor_ho"));	
				((TextView)cV.findViewById(R.id.tv_land_right_usage)).setText(row.getString("m_land_right_usage"));
				((TextView)cV.findViewById(R.id.tv_land_right_2_area_m)).setText(row.getString("land_right_2_area_m"));
				((TextView)cV.findViewById(R.id.tv_land_right_2_area_p)).setText("("+row.getString("land_right_2_area_p")+")");
			}else if(obj_nm.equals("land_list")){		    			
				cV = inflater.inflate(R.layout.lr_kyg_land, null);
				((TextView)cV.findViewById(R.id.tv_land_lot_num)).setText(row.getString("land_lot_num"));
				((TextView)cV.findViewById(R.id.tv_land_cate)).setText(row.getString("land_cate"));
				((TextView)cV.findViewById(R.id.tv_land_2_area_m)).setText(row.getString("land_2_area_m"));  
				((TextView)cV.findViewById(R.id.tv_land_2_area_p)).setText("( "+row.getString("land_2_area_p")+" )");
				// An empty land_idx hides its cell instead of leaving it blank.
				if(row.getString("land_idx").equals("")){
					cV.findViewById(R.id.tv_land_idx).setVisibility(View.GONE);					
				}else{
					((TextView)cV.findViewById(R.id.tv_land_idx)).setText(row.getString("land_idx"));
				}
			}else if(obj_nm.equals("not_rgst_list")){		    			
				cV = inflater.inflate(R.layout.lr_kyg_not_rgst, null);
				((TextView)cV.findViewById(R.id.tv_lot_num)).setText(row.getString("lot_num"));
				((TextView)cV.findViewById(R.id.tv_floor_eh)).setText(row.getString("floor_eh"));
				((TextView)cV.findViewById(R.id.tv_usage_in_mysql)).setText(row.getString("usage_in_mysql"));
				((TextView)cV.findViewById(R.id.tv_structure)).setText(row.getString("structure"));
				((TextView)cV.findViewById(R.id.tv_exclusive_area_txt)).setText(row.getString("exclusive_area_txt"));
			}else if(obj_nm.equals("tenant_list")){		    			
				cV = inflater.inflate(R.layout.lr_kyg_tenant, null);
				((TextView)cV.findViewById(R.id.tv_m_move_in_date)).setText(row.getString("m_move_in_date"));
				((TextView)cV.findViewById(R.id.tv_m_fixed_date)).setText(row.getString("m_fixed_date"));				
				((TextView)cV.findViewById(R.id.tv_m_require_deadline)).setText(row.getString("m_require_deadline"));
				((TextView)cV.findViewById(R.id.tv_m_occupyer)).setText(row.getString("m_occupyer"));				
				((TextView)cV.findViewById(R.id.tv_m_right_title)).setText(row.getString("m_right_title"));
				((TextView)cV.findViewById(R.id.tv_m_occupy_part)).setText(row.getString("m_occupy_part"));				
				((TextView)cV.findViewById(R.id.tv_m_deposit_amt)).setText(row.getString("m_deposit_amt"));
				// An empty rent shows "-" so the column is never blank.
				if(row.getString("m_rent_amt").equals("")){
					((TextView)cV.findViewById(R.id.tv_m_rent_amt)).setText("-");
				}else{
					((TextView)cV.findViewById(R.id.tv_m_rent_amt)).setText(row.getString("m_rent_amt"));					
				}
				((TextView)cV.findViewById(R.id.tv_info_source)).setText(row.getString("info_source"));
				((TextView)cV.findViewById(R.id.tv_de_power)).setText(row.getString("de_power"));
			}else if(obj_nm.equals("bldg_rgst_list") || obj_nm.equals("land_rgst_list") || obj_nm.equals("ubldg_rgst_list")){		    			
				// Shared by the building, land and combined-building registry lists; the number
				// cell joins gab_ul with right_order in parentheses.
				cV = inflater.inflate(R.layout.lr_kyg_rgst, null);
				((TextView)cV.findViewById(R.id.tv_gab_ul_num)).setText(row.getString("gab_ul")+"("+row.getString("right_order")+")");
				((TextView)cV.findViewById(R.id.tv_receipt_date)).setText(row.getString("receipt_date"));
				((TextView)cV.findViewById(R.id.tv_right_cate)).setText(row.getString("right_cate"));    			
				((TextView)cV.findViewById(R.id.tv_rightful_person)).setText(row.getString("rightful_person"));    			    			
				((TextView)cV.findViewById(R.id.tv_right_amt)).setText(row.getString("right_amt"));  
				((TextView)cV.findViewById(R.id.tv_base_right)).setText(row.getString("base_right"));    			    			
				// Only the exact base-right literal is highlighted.
				if(row.getString("base_right").equals("말소기준")){
					((TextView)cV.findViewById(R.id.tv_base_right)).setTextColor(Color.parseColor("#CC0085"));				
				}
				// For an entry whose right_cate contains the auction literal and whose idx4
				// appears in sa_num_txt, the person cell is replaced by the claim amount from
				// tv_r_amt. An empty idx4 matches any sa_num_txt because contains("") is true.
				if(row.getString("right_cate").contains("경매") && sa_num_txt.contains(row.getString("idx4"))){
					((TextView)cV.findViewById(R.id.tv_rightful_person)).setText("( 청구금액 : "+tv_r_amt+" )");
					((TextView)cV.findViewById(R.id.tv_rightful_person)).setTextColor(Color.parseColor("#4396d9"));
				}
			}else if(obj_nm.equals("idx_list")){		    			
				cV = inflater.inflate(R.layout.lr_kyg_gam, null);
				((TextView)cV.findViewById(R.id.tv_title)).setText(row.getString("title"));
				((TextView)cV.findViewById(R.id.tv_content)).setText(row.getString("content"));				
			}else if(obj_nm.equals("after_situ_repo_situ")){		    			
				cV = inflater.inflate(R.layout.lr_kyg_after_situ_repo_situ, null);				
				((TextView)cV.findViewById(R.id.tv_content)).setText(row.getString("situ_contents"));				
			}
			// Every layout except the dup and memo ones must contain v_line_sep, and the first row
			// hides it so no line sits above the list. A layout without that id throws here, and
			// its first row is not added.
			if(!(obj_nm.equals("Dup_Pal_List")) && !(obj_nm.equals("Memo_List"))){
		    	if(position == 0){
		    		cV.findViewById(R.id.v_line_sep).setVisibility(View.GONE);					
		    	}				      		    	
			}
			vg.addView(cV); 			    					
		}catch (Exception ex){
			Log.e(TAG,"getView ------ "+ex.toString());
		}	
	}	
	
	 /**
	  * Attached only to the special-condition TextViews, so the clicked view carries both tags.
	  * The parameter v shadows the root-view field, so inside this method v is the clicked view.
	  */
	 View.OnClickListener onclick_Help_listener = new View.OnClickListener() {					
			@Override
			public void onClick(View v) {											
				TextView firstTv = tv[0];
				// Shows a short toast with the clicked text before starting the activity.
				Toast.makeText(ctx, "OnClick~!!" + ((TextView)v).getText(), Toast.LENGTH_SHORT).show();										
				Intent intent = new Intent(ctx, Activity_Tp.class);
				VOComm vocomm = new VOComm();
				vocomm.voHM.put("job_cate", "help_popup");
				// toString on both tags relies on the view coming from the SC loop, which sets
				// them.
				vocomm.voHM.put("h_nm", ((TextView)v).getTag(R.id.TV_Tag_DKV_01).toString());
				vocomm.voHM.put("h_cd", ((TextView)v).getTag(R.id.TV_Tag_DKV_02).toString());				
				// The VOComm with job_cate, h_nm and h_cd goes to Activity_Tp under the extra key
				// myobj.
				intent.putExtra("myobj", vocomm);								
				ctx.startActivity(intent);				
			}				
		};    		
				
		/**
		 * Returning true marks the long press as consumed, so no click follows it; v here is also
		 * the pressed view, not the root.
		 */
		View.OnLongClickListener onlongclicklistener = new View.OnLongClickListener() {					
			@Override
			public boolean onLongClick(View v) {									
				TextView firstTv = tv[0];
				Toast.makeText(ctx, "LongClick~!!" + ((TextView)v).getText(), Toast.LENGTH_SHORT).show();
				return true;
			}				
		};		         
}
