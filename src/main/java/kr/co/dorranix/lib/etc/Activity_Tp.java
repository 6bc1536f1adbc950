/*
 * Shows one of several panels from a single layout, chosen by the job_cate value of the VOComm
 * passed as the "myobj" extra: floating buttons, a sort-order list, an app-rating panel, a help
 * page in a WebView, a network-error notice, or by default a contact panel with an info line.
 * Clicks route through onClick_goToPage, which dispatches on the view's tag string to call, text
 * or email the callee, start other screens, return a result to the caller, or drive the star
 * rating. Contact actions are logged to the server by DoBG, which sends voRow's map plus the
 * action as JSON. onCreate must run first, since it fills MyCtx, voRow and the callee fields the
 * handlers read.
 */
package kr.co.dorranix.lib.etc;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import info.androidhive.clv_volley.app.MainActivity_volley;

import java.util.ArrayList;
import java.util.Map;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.LibMainActivity_v02;
import kr.co.dorranix.lib.main.MyAppLib;
import kr.co.dorranix.lib.main.RegRltyOne;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

public class Activity_Tp extends FragmentActivity {

	private static final String TAG = MainActivity_volley.class.getSimpleName();
	/**
	 * Application object, used for preferences, base URL, network check, messages and the
	 * background JSON sender.
	 */
	public MyAppLib MyCtx; 
	/**
	 * Incoming record; its voHM map picks the panel in onCreate and is copied into every DoBG
	 * request.
	 */
	public VOComm voRow;   
	public Bundle bundle; 
   
	/**
	 * Copied from voHM in onCreate and read by the call, SMS and email actions and by Do_Bg_Work.
	 */
	public String callee_corp_name;
	public String callee_name;
	public String callee_tel;
	public String callee_email;
	public String DP01, DP02, JcTitle, JcToDo;

	/**
	 * Star score: 0 until a star is tapped, then 1 to 5; passed as a string to setEvaRst.
	 */
	public int intimageEvaApp = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	   
		MyCtx 	= (MyAppLib)getApplicationContext();
		bundle 	= getIntent().getExtras(); 
		voRow 	= (VOComm) getIntent().getSerializableExtra("myobj");
		 
		// voHM must hold job_cate, since equals is called on its value here and below.
		if (voRow.voHM.get("job_cate").equals("tv_float_btn") ) {
		    overridePendingTransition(R.anim.slide_down_in, R.anim.fade_out);
		}else{
		    overridePendingTransition(R.anim.translate_left, R.anim.fade_out);
		}
		
		// A window feature must be requested before setContentView, otherwise Android throws; the
		// action bar is then hidden at once.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide(); 
		setContentView(R.layout.a_tp);
		
		// Each branch hides the info line and shows one panel; only the default branch shows the
		// contact panel and hides the sort list.
		if (voRow.voHM.get("job_cate").equals("tv_float_btn") ) {
			findViewById(R.id.btn_info).setVisibility(View.GONE);
			findViewById(R.id.floating_btns).setVisibility(View.VISIBLE); 
			
		}else if (voRow.voHM.get("job_cate").equals("iv_order_by") ) {
			findViewById(R.id.btn_info).setVisibility(View.GONE);
			findViewById(R.id.ll_dlg_order_by).setVisibility(View.VISIBLE);
		    
		}else if (voRow.voHM.get("job_cate").equals("evaulate_app") ) {
			findViewById(R.id.btn_info).setVisibility(View.GONE);
			findViewById(R.id.dialog_evaluate).setVisibility(View.VISIBLE);
		
		}else if (voRow.voHM.get("job_cate").equals("help_popup") ) {
			findViewById(R.id.btn_info).setVisibility(View.GONE);
			findViewById(R.id.help_popup).setVisibility(View.VISIBLE);
			help_popup();
			
		}else if (voRow.voHM.get("job_cate").equals("network_error") ) {
			findViewById(R.id.btn_info).setVisibility(View.GONE);
			findViewById(R.id.dialog_network_error).setVisibility(View.VISIBLE);
			// Returning here skips setInit and leaves MEM_ID, CORP_ID and the callee fields unset
			// for this screen.
			return;
			
		}else{
			findViewById(R.id.btn_info).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_dlg_conn).setVisibility(View.VISIBLE);
			findViewById(R.id.ll_dlg_order_by).setVisibility(View.GONE);
		}

		// Stored in voHM so the JSON built by DoBG carries the member and corp ids.
		voRow.voHM.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID"));
		voRow.voHM.put("CORP_ID", "dorranix");
		
		callee_corp_name = voRow.voHM.get("callee_corp_name");
		callee_name = voRow.voHM.get("callee_name");
		callee_tel = voRow.voHM.get("callee_tel");
		callee_email = voRow.voHM.get("callee_email");
		 
		setInit();
	}
   

	/**
	 * Sets the title from h_nm and loads the help page by POST. Each parameter is appended with
	 * "&", so Url_Common is expected to already hold a query part; h_cd and h_nm are URI-encoded
	 * so spaces or "&" in them cannot split the query.
	 */
	public void help_popup() {
		
		((TextView)(findViewById(R.id.tv_help_title))).setText(voRow.voHM.get("h_nm"));
		
		WebView wv_help = (WebView)findViewById(R.id.wv_help);
		// With a WebViewClient set, links open inside this WebView rather than being handed to
		// another app.
		wv_help.setWebViewClient(new WebViewClient());
		wv_help.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

		String Url_each = MyCtx.Url_Common;
		Url_each += "&SUB_CATE=mobile_web";
		Url_each += "&from_where=help_popup";
		Url_each += "&h_cd="+ Uri.encode(voRow.voHM.get("h_cd"));
		Url_each += "&h_nm="+ Uri.encode(voRow.voHM.get("h_nm"));
		
		wv_help.postUrl(Url_each, EncodingUtils.getBytes("", "BASE64"));

	}


	/**
	 * Puts a three-line message, each line ending in CRLF, on the info view; any exception is only
	 * logged.
	 */
	public void setInit() { 
	    try { 
	    	
	    	String info_txt = "";
	    	info_txt += "\"부동산미래 어플 보고 연락한다\"라고" +"\r\n"; 
	    	info_txt += "말씀해주세요" +"\r\n"; 
	    	info_txt += "더 좋은 서비스를 받으실 수 있습니다" +"\r\n"; 
	    	
			((TextView)(findViewById(R.id.btn_info))).setText(info_txt);
			
	    } catch (Exception e) {
	        Log.e("getView","-------------- "+  e.toString());
	    }   
	}
	

	/**
	 * Posts jc, md, the callee fields and member id as a UTF-8 form on a new thread; the response
	 * is not read. The request is sent only when Check_3G returns 0; any other value shows a
	 * connect-to-network message instead.
	 */
	public void Do_Bg_Work(String jc, String md) { 
	    try {
	    	 
	    	final String Url_Common = MyCtx.Url_Common;
	    	final String jc_in =jc; 
	    	final String md_in =md; 
	    	 
	    	if(MyCtx.Check_3G(this) == 0){
				Thread thread = new Thread(new Runnable(){
		            @Override
		            public void run() { 
		                try{ 
		                	String Url_all = Url_Common;
			  				ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			 						  
							nameValuePairs.add(new BasicNameValuePair("SUB_CATE", "mobile_bg" ));  
							nameValuePairs.add(new BasicNameValuePair("from_where", "bg_contact_hist" ));
						 
							nameValuePairs.add(new BasicNameValuePair( "jc", jc_in ));
							nameValuePairs.add(new BasicNameValuePair( "method", md_in ));
							nameValuePairs.add(new BasicNameValuePair( "callee_corp_name", callee_corp_name ));
							nameValuePairs.add(new BasicNameValuePair( "callee_name", callee_name ));
							nameValuePairs.add(new BasicNameValuePair( "callee_tel", callee_tel ));
							nameValuePairs.add(new BasicNameValuePair( "callee_email", callee_email ));
							 
							nameValuePairs.add(new BasicNameValuePair("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID")));
							nameValuePairs.add(new BasicNameValuePair("CORP_ID", "dorranix"));
							
							// A new client per request; the finally block shuts its connection
							// manager down even when execute throws.
							HttpClient httpclient = new DefaultHttpClient();
							try {
								HttpPost httppost = new HttpPost(Url_all);
								
								httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"utf-8"));
								httpclient.execute(httppost); 
							} finally {
								httpclient.getConnectionManager().shutdown();
							}
									
		                } catch (Exception e) {
			                e.getLocalizedMessage();
							Log.e("log_tag","-------------- "+  e.toString()); 
		                } 
		            }
	            }); 
	            thread.start(); 
	    
			}else{
				MyCtx.Show_Message(this, "Network (3G, 4G, LTE 또는 Wifi) 연결해주세요");
			} 

	    } catch (Exception e) {
	        Log.e("getView","-------------- "+  e.toString());
	    } 
	}
	

	/**
	 * Builds JSON from every non-null entry of voHM, then sets job_cate, from_where and method,
	 * overwriting any same-named map entries. Example: the do_call action gives job_cate "do_call"
	 * and method "tel". If a put throws, the error is logged and the partly filled object is still
	 * sent.
	 */
	public void DoBG(String volley_n_l_cate, String PM01) { 
		
		JSONObject jsonMessage = new JSONObject();     
		try {
			
			for (Map.Entry<String, String> entry : voRow.voHM.entrySet()) {
				if (  (entry.getValue() != null ) ) {
					jsonMessage.put(entry.getKey(), entry.getValue() );
				}
			}
			 
			jsonMessage.put("job_cate", volley_n_l_cate);  
			jsonMessage.put("from_where", "bg_contact_hist");
			jsonMessage.put("method",  PM01); 

		} catch (Exception ee) {
			Log.e(TAG, "--------- DoBG ----- " + ee.toString());
		}

		MyCtx.DoVolleyBG_json("bg_contact_hist", jsonMessage);

	}


	/**
	 * Shows a short toast, centered vertically, with a custom layout holding the app icon and msg;
	 * if the icon lookup fails, the toast still shows without it.
	 */
	public void Toast_Custom(String msg) {
		LayoutInflater inflater = getLayoutInflater();
		View layout1 = inflater.inflate(R.layout.custom_toast_cjs,
		    (ViewGroup) findViewById(R.id.custom_toast_layout));

		try {
			Drawable icon = getPackageManager().getApplicationIcon(getApplicationContext().getPackageName());
			ImageView iv_icon = (ImageView) layout1.findViewById(R.id.iv);
			iv_icon.setImageDrawable(icon);    
		} catch (PackageManager.NameNotFoundException e) {		
			Log.e(TAG, "Toast_Custom()--Package name not found", e); 
		}            

		TextView text = (TextView) layout1.findViewById(R.id.textToShow);
		text.setText(msg);

		Toast toast = new Toast(getApplicationContext());
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout1);
		toast.show();
	}
	
	
	/**
	 * "later_evaulate_app" closes without recording. Any other tag records the score:
	 * "go_evaulate_app" first opens the app's market details page and records "Go", anything else
	 * records "Cancel". Example: go with three stars calls setEvaRst("Go", "3").
	 */
	public void onEvaApp(String jc) {
		// 나중에 할께요
		if   (jc.equals("later_evaulate_app") ) {
			finish();

		}else{
			
			if   (jc.equals("go_evaulate_app") ) { 
	    		Intent intent = new Intent(Intent.ACTION_VIEW);
	    		intent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName())); 
	    		startActivity(intent);
			}
			
			MyCtx.setEvaRst( (jc.equals("go_evaulate_app")) ? "Go" : "Cancel" , Integer.toString(intimageEvaApp) );
			finish();
		} 
		
	}

	
	/**
	 * Resets all five stars, then lights them in order up to the tapped one and stores its score.
	 * Example: "iv_eva_star_03" lights stars 1 to 3 and sets intimageEvaApp to 3. A tag matching
	 * no star lights all five and leaves the score and text unchanged.
	 */
	public void OnEvaStar(String jc) {

		// 5개 이미지 초기화
		((ImageView)findViewById(R.id.iv_eva_star_01)).setImageResource( R.drawable.rating_not_important);
		((ImageView)findViewById(R.id.iv_eva_star_02)).setImageResource( R.drawable.rating_not_important);
		((ImageView)findViewById(R.id.iv_eva_star_03)).setImageResource( R.drawable.rating_not_important);
		((ImageView)findViewById(R.id.iv_eva_star_04)).setImageResource( R.drawable.rating_not_important);
		((ImageView)findViewById(R.id.iv_eva_star_05)).setImageResource( R.drawable.rating_not_important);
		
		TextView eva_tv = (TextView)findViewById(R.id.tv_eva_text);
		findViewById(R.id.tv_eva_recom).setVisibility(View.VISIBLE);
		
		((ImageView)findViewById(R.id.iv_eva_star_01)).setImageResource( R.drawable.rating_not_important_orange);
		 
		// Each else branch lights the next star before testing for it, so all stars up to the
		// match end up orange.
		if (jc.equals("iv_eva_star_01") )	{
			eva_tv.setText("더욱 분발하겠습니다.");
			intimageEvaApp = 1;

		}else{
			((ImageView)findViewById(R.id.iv_eva_star_02)).setImageResource( R.drawable.rating_not_important_orange);
			
			if (jc.equals("iv_eva_star_02") )	{
				eva_tv.setText("더욱 노력하겠습니다.");
				intimageEvaApp = 2;

			}else{
				((ImageView)findViewById(R.id.iv_eva_star_03)).setImageResource( R.drawable.rating_not_important_orange);
				
				if (jc.equals("iv_eva_star_03") )	{
					eva_tv.setText("더욱 열심히 하도록 하겠습니다.");
					intimageEvaApp = 3;

				}else{
					((ImageView)findViewById(R.id.iv_eva_star_04)).setImageResource( R.drawable.rating_not_important_orange);
					
					if (jc.equals("iv_eva_star_04") )	{
						eva_tv.setText("저희도 기쁩니다.");
						intimageEvaApp = 4;

					}else{
						((ImageView)findViewById(R.id.iv_eva_star_05)).setImageResource( R.drawable.rating_not_important_orange);
						
						if (jc.equals("iv_eva_star_05") )	{
							eva_tv.setText("칭찬이 저희를 춤추게합니다.");
							intimageEvaApp = 5;

						}
					}
				}
			}
		}
	}


	/**
	 * The view's tag is the action key; a missing tag throws here and is caught, showing an error
	 * toast.
	 */
	public void onClick_goToPage(View v) {
		try {
			String jc = v.getTag().toString();
			String title = "";
			onClick_goToPage(jc, title, v); 
		}
		catch(Exception e) {
			Log.e("onClick_goToPage(View v)--", "something wrong", e);
            Toast.makeText(this, "onClick_goToPage() is something wrong.", Toast.LENGTH_SHORT).show();
        }
	}


	/**
	 * Passes a null view, so tags handled by the sort-order branch cannot be used through this
	 * overload.
	 */
	public void onClick_goToPage(String jc) {
		onClick_goToPage(jc, "", null);
	}


	/**
	 * Order matters because several tests use contains: a tag holding both "orderby_kyg_" and
	 * "_float_" takes the first branch, and "_evaulate_app" is tested before "iv_eva_star_".
	 */
	public void onClick_goToPage(String jc, String title, View v) {
    
		if (jc.equals("srch_by_map")) {
			Intent intent = new Intent(this, LibMainActivity_v02.class);
			startActivity(intent);

		}else if (jc.contains("orderby_kyg_")) {
			// Requires v to be a Button; returns the tag and the button's label to the caller with
			// RESULT_OK.
			Intent data = new Intent();
		    data.putExtra( "jc", jc);
		    data.putExtra("bt", ((Button)v).getText().toString() );
		    setResult(RESULT_OK, data);
			finish();
			
		}else if (jc.contains("_float_")) {
			
			// Returns only the tag, so the caller can act on which floating button was pressed.
			Intent data = new Intent();
		    data.putExtra("jc", jc);    
		    
		    setResult(RESULT_OK, data);
			finish();
		    
		}else if (jc.equals("on_finish")) {
			
		    Intent resultIntent = new Intent();
		    setResult(RESULT_OK, resultIntent);
			finish();
			
		} else if (jc.equals("on_close")) { 

			// help and network-error dialogs stay open on close
			if (voRow.voHM.get("job_cate").equals("help_popup")  || voRow.voHM.get("job_cate").equals("network_error")  ) {
				
			}else{ 
				finish();
			}
			
		} else if (jc.equals("tv_cancel")) {
			finish();
			
		} else if (jc.equals("do_call")) {
			// An empty or blank number shows a toast and keeps the screen open. Otherwise
			// ACTION_CALL dials directly, which needs the CALL_PHONE permission, then the call is
			// logged and the screen closes.
			if (callee_tel.trim().equals("")) { 
				Toast_Custom("전화번호가 없습니다."); 
			} else {
				String url = "tel:" + callee_tel;
		    	Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
		        startActivity(intent);
		        
		        DoBG(jc, "tel"); 
				finish();
			}
			
		} else if (jc.equals("do_sms")) {
			if (callee_tel.trim().equals("")) { 
				Toast_Custom("전화번호가 없습니다."); 
			} else {
		        // The smsto URI fills the recipient and sms_body pre-fills a fixed message; the
		        // user still sends it.
		        Uri uri = Uri.parse("smsto:" + callee_tel);
		        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		        it.putExtra("sms_body", "물건에 대하여 상담받고 싶습니다.\r\n저에게 연락주시면 감사하겠습니다.");
		        startActivity(it);
		        
		        DoBG(jc, "sms");
				finish();
			}
		
		} else if (jc.equals("do_email")) {
			
			if (callee_email.trim().equals("")) { 
				Toast_Custom("이메일이 없습니다."); 
			} else {
				// A mailto URI with ACTION_SENDTO limits the chooser to email apps.
				Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts( "mailto",callee_email, null));
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "EXTRA_SUBJECT");
				startActivity(Intent.createChooser(emailIntent, "Send email...")); 
				
				DoBG(jc, "email");
				finish();
			}
			
		} else if (jc.equals("do_reg_rlty_put")) {
			// Both registration branches open RegRltyOne and differ only in the job_cate extra.
			Intent intent = new Intent(this, RegRltyOne.class); 
	    	intent.putExtra("job_cate", "m_w_reg_rlty"); 
	        startActivity(intent);
	        
	        finish();
			
		} else if (jc.equals("do_reg_rlty_get")) {
			Intent intent = new Intent(this, RegRltyOne.class); 
	    	intent.putExtra("job_cate", "m_w_reg_rlty_4_get"); 
	        startActivity(intent);
	        
	        finish();
			
		} else if (jc.equals("go_expert_homepage")) {
			Toast.makeText(this, "서비스가 곧 시작될 예정입니다. 감사합니다.", Toast.LENGTH_SHORT).show();
			
		} else if (jc.contains("_evaulate_app")) { 
			onEvaApp(jc);
		
		} else if (jc.contains("iv_eva_star_")) {  
			OnEvaStar(jc); 
			
		} else {
			// Tags matching no branch go to OnCommon.
			OnCommon(jc);
		} 
	}
	

	/**
	 * Empty here; as a public method it can be overridden to handle extra tags.
	 */
	public void OnCommon(String from_wh) {  

	}

}
