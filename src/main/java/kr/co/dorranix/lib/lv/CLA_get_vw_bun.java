/*
 * Binds one subscription-sale row. The parent binding runs first, and then this method fills the
 * status, a stage label, sale type, location, area, price and four schedule dates. Stages are
 * chosen by plain string comparison of date fields against bun_srch_date and Today_Date. Any
 * failure is printed and the partly filled view is still returned.
 */
package kr.co.dorranix.lib.lv;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import kr.co.dorranix.commonlibcjs02.R;

import org.json.JSONObject;

public class CLA_get_vw_bun extends CLA_get_vw_parent{
	
	public CLA_get_vw_bun(ImageLoader imageLoader) {
		super(imageLoader);
	}
	
	@Override
	public View getView(JSONObject m, View v) {
		// The parent getView fills whatever it binds before the fields specific to this layout are
		// set.
		super.getView(m, v);
		try {
			// The status badge is hidden when Bun_Status is empty, so an empty badge is never
			// drawn.
			if(g(m, "Bun_Status").equals("")){
				v.findViewById(R.id.tv_status).setVisibility(View.GONE);
			}else{
				v.findViewById(R.id.tv_status).setVisibility(View.VISIBLE);
				sd(v, R.id.tv_status, g(m, "Bun_Status"));
			}
			
			// The label is picked by lexicographic compareTo, not by parsed dates, so every date
			// string must share one fixed-width format. For example, "9" compares greater than
			// "10". The receipt window is tested before the contract window, and anything outside
			// both gets 발표.
			String bun_srch_date = g(m, "bun_srch_date");
			// 접수
			if (g(m, "Rv_Period_F").compareTo(bun_srch_date) <= 0 && g(m, "Rv_Period_T").compareTo(bun_srch_date) >= 0){
				sd(v, R.id.tv_rv_period, "접수");
			}
			// 계약
			else if (g(m, "Contract_D_F").compareTo(bun_srch_date) <= 0 && g(m, "Contract_D_T").compareTo(bun_srch_date) >= 0){
				sd(v, R.id.tv_rv_period, "계약");
			}
			// 지난청약(발표)
			else{
				sd(v, R.id.tv_rv_period, "발표");
			}
			sd(v, R.id.tv_bldg_nm, g(m, "Bldg_Nm"));		
			// The label is Sale_Tp, then Sale_Sub_Tp if that is non-empty, then " / ". For
			// example, "A" and "B" give "AB / ". When Sale_Tp is empty, tv_sale_tp is left
			// untouched.
			if (!g(m, "Sale_Tp").equals("")) {
				//분양구분(민영,국민)+분양구분서브(공공,특별
				String st = g(m, "Sale_Tp");
				if (!g(m, "Sale_Sub_Tp").equals(""))
					st = st + g(m, "Sale_Sub_Tp");
				st = st + " / ";
				sd(v, R.id.tv_sale_tp, st );
			}
			sd(v, R.id.tv_usage,  g(m, "Bldg_Tp") );
			// The " / " prefix makes the region read as a continuation of the usage text in the
			// view before it.
			sd(v, R.id.tv_sido,  " / " +  g(m, "Sido") );
			sd(v, R.id.tv_address, g(m, "Address"));
			sd(v, R.id.tv_area, g(m, "Max_Area") +" ~ "
					                      +g(m, "Min_Area"));
			sd(v, R.id.tv_amt, g(m, "Min_Sp_Amt") +" ~ "
					+g(m, "Max_Sp_Amt"));
			sd(v, R.id.tv_f_cnt, g(m, "Size"));
			//신청기간:	접수시작일 ~ 접수종료일
			sd(v, R.id.tv_rv_date, g(m, "Rv_Period_F") +" ~ "
					+g(m, "Rv_Period_T_day"));
			sd(v, R.id.tv_sel_date, g(m, "Sel_Date"));
			//계약됨: 계약시작일 ~ 계약종료일
			sd(v, R.id.tv_contract_date, g(m, "Contract_D_F") +" ~ "
					+g(m, "Contract_D_T_day"));
			sd(v, R.id.tv_move_date, g(m, "Move_In_Date"));
			
			//오늘 날짜(Today_Date)에 해당하는 일정 항목 배경색 강조
			String Today = g(m, "Today_Date");
			// Only the first matching stage is highlighted, checked in order: receipt, selection,
			// contract, move-in. Today_Date must use the same string format as the stage dates.
			// All four rows first get the default white background and grey text.
			v.findViewById(R.id.rl_rv_date).setBackgroundColor(Color.parseColor("#FFFFFFFF"));
			((TextView)v.findViewById(R.id.tv_rv_date)).setTextColor(Color.parseColor("#FF555555"));
			// Resetting all rows first matters because the branch below recolours at most one row.
			// Without the reset, a highlight from an earlier bind could remain.
			v.findViewById(R.id.rl_sel_date).setBackgroundColor(Color.parseColor("#FFFFFFFF"));
			((TextView)v.findViewById(R.id.tv_sel_date)).setTextColor(Color.parseColor("#FF555555"));
			v.findViewById(R.id.rl_contract_date).setBackgroundColor(Color.parseColor("#FFFFFFFF"));
			((TextView)v.findViewById(R.id.tv_contract_date)).setTextColor(Color.parseColor("#FF555555"));
			v.findViewById(R.id.rl_move_date).setBackgroundColor(Color.parseColor("#FFFFFFFF"));
			((TextView)v.findViewById(R.id.tv_move_date)).setTextColor(Color.parseColor("#FF555555"));
			// Only the end of the receipt period is checked here. The receipt row therefore wins
			// whenever Rv_Period_T is not before Today, including a period that has not started
			// yet.
			if ( g(m, "Rv_Period_T").compareTo(Today) >= 0 ){
				v.findViewById(R.id.rl_rv_date).setBackgroundColor(Color.parseColor("#FFEEEEEE"));
				((TextView)v.findViewById(R.id.tv_rv_date)).setTextColor(Color.parseColor("#FF333333"));
			}else if ( g(m, "Sel_Date").compareTo(Today) == 0 ){
				v.findViewById(R.id.rl_sel_date).setBackgroundColor(Color.parseColor("#FFEEEEEE"));
				((TextView)v.findViewById(R.id.tv_sel_date)).setTextColor(Color.parseColor("#FF333333"));
			}else if (g(m, "Contract_D_F").compareTo(Today) <= 0 && g(m, "Contract_D_T").compareTo(Today) >= 0){
				v.findViewById(R.id.rl_contract_date).setBackgroundColor(Color.parseColor("#FFEEEEEE"));
				((TextView)v.findViewById(R.id.tv_contract_date)).setTextColor(Color.parseColor("#FF333333"));
			}else if ( g(m, "Move_In_Date").compareTo(Today) <= 0 ){
				// Move-in is highlighted once Move_In_Date is on or before Today, but only when
				// none of the earlier three checks matched.
				v.findViewById(R.id.rl_move_date).setBackgroundColor(Color.parseColor("#FFEEEEEE"));
				((TextView)v.findViewById(R.id.tv_move_date)).setTextColor(Color.parseColor("#FF333333"));
			}
		}catch (Exception e) {
			// The exception is only printed, and v is returned with whatever had been set before
			// the failure.
			e.printStackTrace();
		}
		return v;
	}
	
}
