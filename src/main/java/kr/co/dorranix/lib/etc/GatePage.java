/*
 * Gate screen that picks the app name and icon from the package name, clears the login flags, and
 * then chooses one of two paths. When Check_3G reports no network it opens Activity_Tp with a
 * network_error job and waits for that result. Otherwise it registers a receiver for a login
 * broadcast and starts a background login request. When that broadcast arrives, callNext opens
 * LibMainActivity_v02 and finishes this screen, and onDestroy unregisters the receiver.
 */
package kr.co.dorranix.lib.etc;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.common.VOComm;
import kr.co.dorranix.lib.main.LibMainActivity_v02;
import kr.co.dorranix.lib.main.MyAppLib;

public class GatePage extends Activity {      
       
	public MyAppLib MyCtx;
    
	  /**
	   * Even with zero delay, postDelayed runs the runnable later on the queue, not inline.
	   */
	  private static final int DELAY_TIME = 0;
	  /**
	   * Set only on the login path, so onDestroy checks it for null.
	   */
	  private BroadcastReceiver mReceiver;
	  
	  @Override      
	  public void onCreate(Bundle savedInstanceState) {      
	          
	      super.onCreate(savedInstanceState);     
	       overridePendingTransition(R.anim.translate_left, R.anim.fade_out); 
	      setContentView(R.layout.gate_page);       
	                
	      MyCtx = (MyAppLib) getApplicationContext();   
	      
	      String Pn_St = getApplicationContext().getPackageName();
          ((TextView)findViewById(R.id.tv_app_name)).setText(MyCtx.App_Name_in);
          
          // A package not listed keeps the icon given by the layout.
          if ( Pn_St.equals("kr.co.dorranix.simple") ) {
          ((ImageView)findViewById(R.id.iv_app_icon)).setImageResource(R.drawable.app_icon_02_kyg);
          } else if ( Pn_St.equals("kr.co.dorranix.commonproj_01_LF") ) {
          ((ImageView)findViewById(R.id.iv_app_icon)).setImageResource(R.drawable.app_icon_01_lf);
          } else if ( Pn_St.equals("kr.co.dorranix.commonproj_01_Car") ) {
          ((ImageView)findViewById(R.id.iv_app_icon)).setImageResource(R.drawable.app_icon_01_car);
          } else if ( Pn_St.equals("kr.co.dorranix.commonproj_05_RealPrice") ) {
          ((ImageView)findViewById(R.id.iv_app_icon)).setImageResource(R.drawable.app_icon_05_realprice);
          } else if ( Pn_St.equals("kr.co.dorranix.commonproj_06_BunYang") ) {
          ((ImageView)findViewById(R.id.iv_app_icon)).setImageResource(R.drawable.app_icon_06_bunyang);
          } else if ( Pn_St.equals("kr.co.dorranix.commonproj_09_ZnB") ) {
          ((ImageView)findViewById(R.id.iv_app_icon)).setImageResource(R.drawable.app_icon_09_znb);
          } else if ( Pn_St.equals("kr.co.dorranix.commonproj_01_Law") ) {
          ((ImageView)findViewById(R.id.iv_app_icon)).setImageResource(R.drawable.app_icon_02_law);
          } 
          
	      
	      // Both flags reset to "no" on every launch, before any login result.
	      MyCtx.utils.Set_Pref("LOGIN_OK", "no");
	      MyCtx.utils.Set_Pref("FROM_LOGIN", "no");
	      
	      // Any nonzero result is handled as no network.
	      if (MyCtx.Check_3G(this)!=0) {
	    	  Network_not_connected();
	      } else {
	    	  go_Login_in_BG();
	      }      
	 }
	  
	  public void Network_not_connected()
	  {
	    	// The VOComm and a plain extra both carry "network_error".
	    	Intent intent = new Intent(this, Activity_Tp.class);
			VOComm voRow = new VOComm();
			voRow.voHM.put("job_cate", "network_error");
		 
			intent.putExtra( "myobj", voRow);
			intent.putExtra("job_cate", "network_error");

			startActivityForResult(intent, 12321);
	  }
	  
	   @Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data)
	   {
	        super.onActivityResult(requestCode, resultCode, data);
	          // onActivityResult does not check the request code; only RESULT_OK closes the gate,
	          // and any other result leaves it open.
	          if (resultCode == RESULT_OK)
	          {
	        	  finish();
	          }
	   }
	  
	
	  public void go_Login_in_BG()
	  {
		// 백그라운드 로그인 In Gate Page.
	      IntentFilter intentFilter = new IntentFilter("kr.co.dorranix.lib.etc.Login");
	    
	      mReceiver = new BroadcastReceiver() {
	        public void onReceive(Context context, Intent intent) {
	          callNext();
	        }
	      };
	      // Registered before sendLogin so that a fast reply is not missed.
	      registerReceiver(mReceiver, intentFilter);
	      
	      sendLogin();
	  }
	  
	  public  int sendLogin()
	  {
	  	VOComm voRow = new VOComm();
			
		voRow.voHM.put("SUB_CATE", "login_check");
		// Sends the saved member ID and password from preferences.
		voRow.voHM.put("MEM_ID", MyCtx.utils.Get_Pref("MEM_ID") );
		voRow.voHM.put("MEM_PASS", MyCtx.utils.Get_Pref("MEM_PASS") );
		voRow.voHM.put("with_4_what", "concern/");
		
		
		// 스마트폰에서 전화번호 가져오기
		TelephonyManager tMgr =(TelephonyManager)this.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		// getLine1Number can return null or an empty string; the value is sent as it is.
		String mPhoneNumber = tMgr.getLine1Number();
		
		// 스마트폰 전화번호 추가.
		voRow.voHM.put("SMART_TEL", mPhoneNumber);
		
		// The same device ID is sent and also saved to preferences.
		voRow.voHM.put("SMART_DEVICE_ID", MyCtx.utils.get_unique_phone_id());
		MyCtx.utils.Set_Pref("SMART_DEVICE_ID", MyCtx.utils.get_unique_phone_id());
								
		// Hands the request to LibMainSub05, tagged "from_bg".
		new LibMainSub05(this, voRow).Start_thread("from_bg");
		
        // Always returns 0.
        return 0;
	  }  
	   
	  public void callNext() {
	    // The Handler binds to the thread calling callNext, which is the main thread when called
	    // from the receiver.
	    new Handler().postDelayed(new Runnable() {
	      public void run() {
	        Intent intent = new Intent(GatePage.this, LibMainActivity_v02.class);
	        startActivity(intent);
	        GatePage.this.finish();        
	      }
	    }, DELAY_TIME);
	  }
	  @Override
	  protected void onDestroy() {
	    super.onDestroy();
	    if (mReceiver != null) unregisterReceiver(mReceiver);
	  }
      
}
