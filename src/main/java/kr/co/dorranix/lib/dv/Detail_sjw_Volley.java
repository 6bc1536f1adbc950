/*
 * Fills a property-detail layout from one JSON record. Do_Work stores the view and the record in
 * the parent's v and m. When the record allows, it swaps an Iss_Home_Fragment into the content
 * frame and loads a map page. It then writes each field into its TextView and hides rows whose
 * value is empty or "0". Reads through g return "" for missing keys, but direct getString calls
 * throw, and any exception stops the binding at that point and is only printed.
 */
package kr.co.dorranix.lib.dv;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.iss.Iss_Home_Fragment;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

public class Detail_sjw_Volley extends Detail_Volley_Parent
{
	public ViewGroup ll_list_sjw_d;
	public ViewGroup ll_list_sjw_bldg;
	public LayoutInflater inflater;
	Iss_Home_Fragment homeFragment;
	public FragmentActivity p;
		
	public Detail_sjw_Volley( FragmentActivity activity )
	{
		super( activity );
		
		this.p = activity;
	}
	
	public void go_iss( JSONObject jo )
	{
		try
		{
			// getString throws when "job_cate" is missing; the catch below then skips the fragment
			// switch, and Do_Work carries on.
			homeFragment = new Iss_Home_Fragment( jo.getString("job_cate"), jo );
			
			switchContent(homeFragment, "home_fragment");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}
	
	/**
	 * The back stack is popped synchronously until empty before the replace; a null fragment only
	 * clears the stack.
	 */
	public void switchContent(Fragment fragment, String tag)
	{
		FragmentManager fragmentManager = p.getSupportFragmentManager();

		while(fragmentManager.popBackStackImmediate());
		
		if (fragment != null)
		{
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.content_sjw_frame, fragment, tag);

			// An Iss_Home_Fragment is not put on the back stack, so Back does not undo its
			// replace; any other fragment is added under its tag.
			if(!(fragment instanceof Iss_Home_Fragment))
				transaction.addToBackStack(tag);
			
			transaction.commit();
		}

	}
	
	public void Do_Work(View view, JSONObject jsonData)
	{
		// Must be set before anything else, because g and sd read v and m.
		v = view;
		m = jsonData;
		
		try
		{
			// An empty or missing for_put_get counts as "put": the fragment, map and button rows
			// are shown, and the record's map URL loads with JavaScript enabled.
			if ( g("for_put_get").equals("") || g("for_put_get").equals("put") )
			{
				go_iss( jsonData );
				
				v.findViewById(R.id.ll_map).setVisibility(View.VISIBLE);
				v.findViewById(R.id.ll_btns).setVisibility(View.VISIBLE);
				WebView webView = (WebView) v.findViewById(R.id.mywebview);
				webView.setWebViewClient(new WebViewClient());
				webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
				webView.getSettings().setJavaScriptEnabled(true);
				webView.loadUrl(g("dview_naver_map_url"));
			}

			if ( g("rlty_title").equals("") )
			{
				v.findViewById(R.id.ll_rlty_title).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_rlty_title, g("rlty_title"));
			}
			
			sd(R.id.tv_put_get, g("for_put_get_txt"));

			String Amt_ALL = "";
			
			// String comparison, not numeric: a value sorting after "0", such as "30000", selects
			// sale_amt, while "", "0" or a missing key falls back to deposit. With deposit "1000"
			// and rent_amt "50" the text is "1000/50".
			if ( g("sale_amt").compareTo( "0" ) > 0 )
			{
				Amt_ALL = g("sale_amt"); //sale_amt
			}
			else
			{
				Amt_ALL = g("deposit"); //deposit
			}

			if ( g("rent_amt").compareTo( "0" ) > 0 )
			{
				Amt_ALL = Amt_ALL + "/" + g("rent_amt");
			}
			
			sd(R.id.tv_amt, Amt_ALL);
			
			// An empty or "0" cost shows "-" and hides the unit label. The item row below is
			// hidden only for "0", so an empty cost still shows maintenance_item.
			if ( g("maintenance_cost").equals("") || g("maintenance_cost").equals("0") )
			{
				sd(R.id.tv_maintenance, "-");
				v.findViewById(R.id.tv_maintenance_man).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_maintenance, g("maintenance_cost"));
			}
			
			if ( g("maintenance_cost").equals("0") )
			{
				v.findViewById(R.id.tv_maintenance_items).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_maintenance_items, g("maintenance_item"));
			}
			
			sd(R.id.tv_rlty_gen_no, g("rlty_gen_no"));
			
			TextView Trade_Type = (TextView) v.findViewById(R.id.tv_trade_type);
			
			// getString throws if trade_type is absent, which skips every field after this point.
			// Only the three listed types get a colour; others keep the layout's styling.
			if ( jsonData.getString("trade_type").equals( "매매" ) )
			{
				Trade_Type.setBackgroundResource(R.drawable.r_c_red_f49797_border);
				Trade_Type.setTextColor( Color.rgb(244, 151, 151) );
			}
			else if ( jsonData.getString("trade_type").equals( "전세" ) )
			{
				Trade_Type.setBackgroundResource(R.drawable.r_c_orange_f7a64a_border);
				Trade_Type.setTextColor( Color.rgb(247, 166, 74) );
			}
			else if ( jsonData.getString("trade_type").equals( "월세" ) )
			{
				Trade_Type.setBackgroundResource(R.drawable.r_c_purple_bd80dd_border);
				Trade_Type.setTextColor( Color.rgb(189, 128, 221) );
			}

			sd(R.id.tv_trade_type, g("trade_type"));
			sd(R.id.tv_brokerage, g("brokerage"));

			// These labels are only made visible here, never hidden, so brokerage and the for_by_*
			// flags together can show both.
			if ( g("brokerage").equals("있음") )
			{
				v.findViewById(R.id.tv_by_agent).setVisibility(View.VISIBLE);
			}
			
			if ( g("brokerage").equals("없음") )
			{
				v.findViewById(R.id.tv_by_direct).setVisibility(View.VISIBLE);
			}

			if ( g("for_by_agent").equals("Y") )
			{
				v.findViewById(R.id.tv_by_agent).setVisibility(View.VISIBLE);
			}
			
			if ( g("for_by_direct").equals("Y") )
			{
				v.findViewById(R.id.tv_by_direct).setVisibility(View.VISIBLE);
			}
			
			sd(R.id.tv_gen_realty_cate, g("gen_realty_cate"));
			sd(R.id.tv_address, g("address"));

			if ( g("bldg_rlty_cate").equals("") )
			{
				v.findViewById(R.id.ll_bldg_rlty_cate).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_bldg_rlty_cate, g("bldg_rlty_cate"));
			}
			
			if ( g("floor_1").equals("") )
			{
				v.findViewById(R.id.ll_floor_1).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_floor_1, g("floor_1") + "층");
			}
			
			// The pyeong value below is checked on its own, so it is still written when the
			// square-metre row is hidden.
			if ( g("exclusive_area").equals("") || g("exclusive_area").equals("0") )
			{
				v.findViewById(R.id.ll_exclusive_area).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_exclusive_area, g("exclusive_area") + "㎡");
			}
			
			if ( !( g("exclusive_area_p").equals("") ) && !( g("exclusive_area_p").equals( "0" ) ) )
			{
				sd(R.id.tv_exclusive_area_p, " (" + g("exclusive_area_p") + "평)");
			}

			if ( g("provision_area").equals("") || g("provision_area").equals("0") )
			{
				v.findViewById(R.id.ll_provision_area).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_provision_area, g("provision_area") + "㎡");
			}
			
			if ( !( g("provision_area_p").equals("") ) && !( g("provision_area_p").equals( "0" ) ) )
			{
				sd(R.id.tv_provision_area_p, " (" + g("provision_area_p") + "평)");
			}
			
			if ( g("near_station_info").equals("") )
			{
				v.findViewById(R.id.ll_B_near_subway).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_near_subway, g("near_station_info"));
			}
			
			if ( g("near_academy_info").equals("") )
			{
				v.findViewById(R.id.ll_B_near_school).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_near_school, g("near_academy_info"));
			}
			
			if ( g("house_type").equals("share_house") )
			{
				v.findViewById(R.id.ll_share).setVisibility(View.VISIBLE);
				sd(R.id.tv_share_h_my_sex, g("share_h_my_sex"));
				sd(R.id.tv_share_h_my_age, g("share_h_my_age"));
				sd(R.id.tv_share_h_my_job, g("share_h_my_job"));
				sd(R.id.tv_share_h_my_hobby, g("share_h_my_hobby"));
				sd(R.id.tv_share_h_my_option, g("share_h_my_option"));
				sd(R.id.tv_share_h_rm_sex, g("share_h_rm_sex"));
				sd(R.id.tv_share_h_rm_age, g("share_h_rm_age"));
				sd(R.id.tv_share_h_rm_cate, g("share_h_rm_cate"));
				sd(R.id.tv_share_h_rm_period, g("share_h_rm_period"));
			}
			else if ( g("house_type").equals("gosiwon") )
			{
				v.findViewById(R.id.ll_gosiwon).setVisibility(View.VISIBLE);
				sd(R.id.tv_gosi_facil, g("share_h_my_option"));
				sd(R.id.tv_gosi_stay, g("share_h_rm_sex"));
			}
			
			if ( g("move_in_date").equals("") )
			{
				v.findViewById(R.id.ll_move_in_date).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_move_in_date, g("move_in_date"));
			}
			
			if ( g("cooling_facilities").equals("") && g("living_facilities").equals("") && g("security_facilities").equals("") && g("other_facilities").equals("") )
			{
				v.findViewById(R.id.ll_facilities).setVisibility(View.GONE);
			}
			else
			{
				// Each non-empty group is added after a comma, and strip removes commas at both
				// ends. E.g. cooling "", living "TV", security "CCTV" gives ",TV,CCTV" and then
				// "TV,CCTV".
				String Fcs = "";
				
				if ( !( g("cooling_facilities").equals("") ) )
				{
					Fcs = Fcs + g("cooling_facilities");
				}
				
				if ( !( g("living_facilities").equals("") ) )
				{
					Fcs = Fcs + "," + g("living_facilities");
				}
				
				if ( !( g("security_facilities").equals("") ) )
				{
					Fcs = Fcs + "," + g("security_facilities");
				}
				
				if ( !( g("other_facilities").equals("") ) )
				{
					Fcs = Fcs + "," + g("other_facilities");
				}
	
				sd(R.id.tv_facilities, StringUtils.strip( Fcs, "," ));
			}
			
			// Any MyThing_On other than "1", including a missing key, gives the register label
			// instead of the remove label.
			if ( g("MyThing_On").equals("1") )
			{
				( (TextView) v.findViewById(R.id.tv_reg_concern) ).setText( "관심 삭제" );
			}
			else
			{
				( (TextView) v.findViewById(R.id.tv_reg_concern) ).setText( "관심 등록" );
			}
			
			sd(R.id.tv_register_name, g("register_name"));
			sd(R.id.tv_register_phone, g("register_phone"));
			sd(R.id.tv_register_email, g("register_email"));
			
			if ( g("rlty_feature").equals("") )
			{
				v.findViewById(R.id.ll_rlty_feature).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_rlty_feature, g("rlty_feature"));
			}
			
			// Repeats register_name and is hidden when it is empty; tv_ept_tel below gets the
			// phone with no such check.
			if ( g("register_name").equals("") )
			{
				v.findViewById(R.id.tv_com_nm_ept_nm).setVisibility(View.GONE);
			}
			else
			{
				sd(R.id.tv_com_nm_ept_nm, g("register_name"));
			}
			
			sd(R.id.tv_ept_tel, g("register_phone"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
