/*
 * Base activity that drives the in-app billing flow and reports billing outcomes to a server.
 * onCreate starts helper setup, and the setup callback queries the inventory. The inventory
 * listener consumes any leftover test-SKU purchase and then hands control to the subclass through
 * dealWithIabSetupSuccess. A purchase started with purchaseItem comes back through
 * onActivityResult to onIabPurchaseFinished; by default a success is consumed, and the consume
 * listener reports to the server and finishes the activity. The shared billingHelper is set to
 * null on destroy, and the callbacks check for that before using it.
 */
package com.meltanix.tutorial.simpleinappbillingv3.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import com.android.vending.billing.util.IabHelper;
import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Inventory;
import com.android.vending.billing.util.Purchase;
import com.meltanix.tutorial.simpleinappbillingv3.IAB_Properties;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import kr.co.dorranix.commonlibcjs02.R;
import kr.co.dorranix.lib.main.MyAppLib;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;

/** This class shows how to:
 * 1. Send a consume request to the billing service
 * 2. Handle the asynchronous responses from the Google Play store */
public abstract class PurchaseActivity extends MeltanixActivity implements IabHelper.OnIabSetupFinishedListener, IabHelper.OnIabPurchaseFinishedListener {
  /**
   * Created in onCreate and set to null by disposeBillingHelper; a null here tells late callbacks
   * that the activity has been torn down.
   */
  private IabHelper billingHelper;
  /** Our Activity/Application Context Has All Utils Like "MEM_ID" as utils.Get_Pref("MEM_ID")...*/
public MyAppLib MyCtx;
  /**
   * Records the id last passed to onCreateDialog, so OkOnClickListener knows which dialog its
   * button belongs to.
   */
  public int DIALOG_WHICH = 0;
  private final static int DIALOG_NETWORK = 11;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.iab_activity_purchase);
    // The caller sees a canceled result unless a later step sets another one.
    setResult(RESULT_CANCELED); //we have not made a purchase yet
    
	// Requires the application class to be MyAppLib; it must be set before update_iab_2_server or
	// sent_iab_2_server run, because both read MyCtx.
	MyCtx = (MyAppLib)getApplicationContext(); // 실제 프로그램에서는 반드시 first call 해야함.
    	
    billingHelper = new IabHelper(this, IAB_Properties.BASE_64_KEY);
    billingHelper.enableDebugLogging(true, "TAG"); 
    // Setup runs asynchronously; its outcome arrives in onIabSetupFinished on this activity.
    billingHelper.startSetup(this);//calls onIabSetupFinished when setup completes
    
    
  }
  
  
  @Override //OnIabSetupFinishedListener
  public void onIabSetupFinished(IabResult result) {
    // On success, the subclass's dealWithIabSetupSuccess is deferred until the inventory query has
    // finished; on failure, the subclass handles it at once.
    if (result.isSuccess()) {
    	Log.d("In-app Billing set up" + result);
        // IAB is fully set up. Now, let's get an inventory of stuff we own.
    	Log.d("Setup successful. Querying inventory.");
    	billingHelper.queryInventoryAsync(mGotInventoryListener);
    } else {
    	Log.d("Problem setting up In-app Billing: " + result);
      dealWithIabSetupFailure();
    }
  }
  
  protected abstract void dealWithIabSetupFailure();

  protected abstract void dealWithIabSetupSuccess();
  
  IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
	    	Log.d("Query inventory finished.");
	    		// Returns quietly if the activity was destroyed while the query ran. A failed
	    		// query shows an alert and never reaches dealWithIabSetupSuccess.
	    		if (billingHelper == null) return;
		        // Is it a failure?
		    	if (result.isFailure()) {
		    		complain("Failed to query inventory: " + result);
		    		return;
		    	}
					// A test-SKU purchase still owned is consumed directly through the service
					// with API version 3, on this callback's thread, and then reported to the
					// server. A RemoteException returns before the subclass is told setup
					// succeeded.
					Purchase test_consume = inventory.getPurchase(Passport.SKU_test);
					if (test_consume != null) {
						//Consume all Test-IN-APP Purchases (if there are any)
						try {
						billingHelper.mService.consumePurchase(3, getPackageName(), test_consume.getToken());
						update_iab_2_server(result, test_consume, "QueryInventoryFinishedListener");
					} catch (RemoteException e) {
						Log.d(""+e);
						return;
					} 
					}
		         
						// Reached when there is no test purchase, or after it was consumed and its
						// report started.
						dealWithIabSetupSuccess();
				};
				};
    
  /**Kick off the purchase of the given SKU. The result is delivered to onIabPurchaseFinished. */
  protected void purchaseItem(String SKU) {
	  //123 is the request code, passed back to this activity's onActivityResult function.
	  	billingHelper.launchPurchaseFlow(this, SKU, 123, this);  
  }
  
  /**
   * Logs the message and shows it in an OK-only alert; used for inventory-query and consume
   * failures.
   */
  void complain(String message) {
      Log.d("**** TrivialDrive Error: " + message);
      alert("Error: " + message);
  }

  void alert(String message) {
      AlertDialog.Builder bld = new AlertDialog.Builder(this);
      bld.setMessage(message);
      bld.setNeutralButton("OK", null);
      Log.d("Showing alert dialog: " + message);
      bld.create().show();
  }
  
  
	/**
	 * Runs sent_iab_2_server on a new thread only when Check_3G returns 0, so the HTTP call stays
	 * off the caller's thread; otherwise it shows the network dialog. Returns 0 either way, and
	 * the server reply is not passed back.
	 */
	public int  update_iab_2_server(final IabResult result_in,final Purchase info_in,final String c_01_in) {
		

		if(MyCtx.Check_3G(this) == 0){ 
			Thread thread = new Thread(new Runnable()
			{
			   public void run()
			   {   
				 
			      // your network operation
				   
				     Message.obtain(); 
				     Bundle bd = new Bundle();
				     
				     bd.putInt("what", -2);
				     bd.putString("thread_jc", "update_iab_2_server");
				try{

				      // Exceptions escaping the send are only logged; the thread then ends.
				      sent_iab_2_server(result_in, info_in, c_01_in);

				}catch(Exception e)	{
					Log.d("update_iab_2_server-------------- "+e.toString());
					bd.putString("ADDR", "X");
					
				}
				
			   }
			});

			
			thread.start();   
		}else{
			showDialog(DIALOG_NETWORK);
		}// end if
		return 0;
	}
  
	/**
	 * Builds a GET URL from the server name, app version, billing result, calling tag, stored
	 * MEM_ID and, when info is present, the purchase fields. Returns the response body, or "X" on
	 * any exception. For example, response 0 with message "OK" adds "&mResponse=0&mMessage=OK".
	 */
	public String sent_iab_2_server(IabResult result, Purchase info, String c_01){
		try {
			String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			String addr = MyCtx.ServerName+"workdir/mobile/";
			addr += "m_index.php?&MAIN_CATE=mobile&SUB_CATE=mobile_iab&from_where=sent_iab_2_server";
			addr += "&"+"package_name=" + URLEncoder.encode(getApplicationContext().getPackageName(), "UTF-8");
			addr += "&"+"versionName=" + URLEncoder.encode(versionName, "UTF-8");
			// Text fields go through URLEncoder with UTF-8; numbers, IDs, SKU, payload and token
			// are appended as they are.
			addr += "&"+"mResponse=" + result.getResponse() ;
			addr += "&"+"mMessage=" + URLEncoder.encode(result.getMessage(), "UTF-8");
			addr += "&"+"c_01=" + URLEncoder.encode(c_01, "UTF-8");
			addr += "&"+"MEM_ID=" + MyCtx.utils.Get_Pref("MEM_ID");
			// With a null purchase, only the result and app fields are sent.
			if(info != null){
				addr += "&"+"mOrderId=" + info.getOrderId() ;
				addr += "&"+"mPackageName=" + URLEncoder.encode(info.getPackageName(), "UTF-8") ;
				addr += "&"+"mSku=" + info.getSku() ;
				addr += "&"+"mPurchaseTime=" + info.getPurchaseTime() ;
				addr += "&"+"mPurchaseState=" + info.getPurchaseState() ;
				addr += "&"+"mDeveloperPayload=" + info.getDeveloperPayload() ;
				addr += "&"+"mToken=" + info.getToken() ;
				addr += "&"+"mOriginalJson=" + URLEncoder.encode(info.getOriginalJson(), "UTF-8") ;
				addr += "&"+"mSignature=" + URLEncoder.encode(info.getSignature(), "UTF-8") ;				
			}
			
			HttpClient client = new DefaultHttpClient();
			
			HttpGet request = new HttpGet(addr);
			 HttpResponse   response = (HttpResponse) client.execute(request);
		            BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
		            StringBuffer sb = new StringBuffer();
		            String line = null;

		            // readLine drops line breaks, so a body of "a" and "b" on two lines comes back
		            // as "ab".
		            while ((line = rd.readLine()) != null) {
		                sb.append(line);
		            }

		            rd.close();	            
		            
		            return sb.toString();
						
		} catch (Exception e) {
			Log.d("sent_info_2_serverError in http connection " + e.toString());
			return "X" ;
		}
	}

  /**
   * Stores the id, then builds and shows an alert. For DIALOG_NETWORK it cannot be canceled, so
   * the user must press OK, which finishes the activity. Exceptions are logged, and the superclass
   * result is returned.
   */
  protected Dialog onCreateDialog(int id) {
		try {
			DIALOG_WHICH = id;
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);										
			
			switch(id){
			case DIALOG_NETWORK:
				builder.setMessage( "Network 연결이 불안합니다. 확인 후 다시 이용해주세요");
				builder.setCancelable(false);
				builder.setPositiveButton("확인", new OkOnClickListener());
				break;		
							
			}
			
																
	          AlertDialog dialog = builder.create();
	          dialog.show();
	          
	        }catch(Exception ee){
	        	Log.d("onCreateDialog-------------- "+ee.toString());
	        }
			return super.onCreateDialog(id);
	    }
	
	
	/**
	 * Consumes the test SKU on a new thread with a token formed as "inapp:" + package + ":" + SKU.
	 * Response 0 is logged as consumed, and any other code is logged with its value.
	 */
	public void bbb_consume() {
		Thread t = new Thread(new Runnable() { 
		    public void run() {
		    	
		    	String purchaseToken = "inapp:"+getPackageName()+":"+Passport.SKU_test;

		        try {
		            Log.d("Running");
		            int response = billingHelper.mService.consumePurchase(3, getPackageName(), purchaseToken);
		            if(response == 0){
		            Log.d("Consumed");
		            }else{
		            Log.d("No"+response);	
		            }

		        } catch (RemoteException e) {
		            Log.d(""+e);

		        }
		    }
		});
		t.start();
	}
  
  /**
   * Parses a fixed JSON description of a test-SKU purchase into a Purchase; a parse error prints a
   * stack trace.
   */
  public void aaa_consume() {
	  	String jsonPurchaseInfo= "{" 
	  			
	  			+ "  \"orderId\":\"\","
	  			+ "  \"packageName\":\"kr.co.dorranix.commonlibcjs02\","
	  			+ "  \"productId\":\""+Passport.SKU_test+"\","
	  			+ "  \"purchaseTime\":\"\","
	  			+ "       \"purchaseState\":\"\","
	  			+ "  \"developerPayload\":\"\","
	  			+ " \"purchaseToken\":\"inapp:kr.co.dorranix.commonlibcjs02:android.test.purchased\""
	  			+ "}";
		try {
			new Purchase(jsonPurchaseInfo,"");
		} catch (JSONException e) {
			   e.printStackTrace();
		}
	  	
		
	}

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Lets the helper match request code 123 from purchaseItem and deliver the outcome to
      // onIabPurchaseFinished.
      billingHelper.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onIabPurchaseFinished(IabResult result, Purchase info) {
    // Sends failures and successes to two hooks that subclasses may override.
    if (result.isFailure()) {
    	dealWithPurchaseFailed(result);
    	return;
    } else {
    	dealWithPurchaseSuccess(result, info);
    	return;
    }
  }
  
  protected void dealWithPurchaseFailed(IabResult result){
  		Log.d("Error purchasing: " + result);
  }
  
  protected void dealWithPurchaseSuccess(IabResult result, Purchase info){
	  Log.d("Item purchased: " + result);
	  // Consuming the purchase lets the same SKU be bought again; the outcome arrives in
	  // mConsumeFinishedListener.
	  billingHelper.consumeAsync(info, mConsumeFinishedListener);	 
  }
  
  // Called when consumption is complete
  IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	   public void onConsumeFinished(Purchase purchase, IabResult result) {
	       Log.d("Consumption finished. Purchase: " + purchase + ", result: " + result);

	       // A destroyed activity just finishes. Otherwise each consume is reported whether it
	       // succeeded or failed, a failure also raises an alert, and the activity finishes in
	       // both cases.
	       if(billingHelper == null){
		     finish();  
	       } else {
		       // Each time we consume a purchase, report it to the server
		       update_iab_2_server(result, purchase, "OnConsumeFinishedListener");
		       if (result.isSuccess()) {	   
		           Log.d("Consumption successful. Provisioning.");
		            
		       }else {
		    	   	complain("Error while consuming: " + result);
		       }
		       Log.d("End consumption flow.");
		       finish();
	       }
	       
	   }
  };
  

  @Override
  protected void onDestroy() {
    // Disposes the helper before the superclass teardown, so callbacks that arrive later find it
    // null.
    disposeBillingHelper();
    super.onDestroy();
  }

  private void disposeBillingHelper() {
    if (billingHelper != null) {
    	billingHelper.dispose();
    }
    // Set to null even when it was already null, which keeps the callbacks' null checks reliable.
    billingHelper = null;
  }
  
  /**
   * Closes the activity when its dialog button is pressed.
   */
  private final class CancelOnClickListener implements
  DialogInterface.OnClickListener {
public void onClick(DialogInterface dialogInterface, int i) {
	
	finish();          
}
}
  
  

  private final class OkOnClickListener implements
      DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialogInterface, int i) {
    	
    	// Only the network dialog finishes the activity; any other id does nothing.
    	switch(DIALOG_WHICH){
    	
    	case DIALOG_NETWORK:
    		finish();
    		break;    		    						    
    	}	
    }
  }
  
}
