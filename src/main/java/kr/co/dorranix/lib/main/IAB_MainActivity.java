/*
 * Activity that requires a logged-in member, opens CustomDialogFavorite for a clicked purchase
 * item, and shows the passport image when a result for request code 2012 comes back as RESULT_OK.
 * The clicked item's tag becomes the dialog's category and the fc_name pref becomes its fc value.
 * The dialog reports back through setOnCDSaveListener.
 */
package kr.co.dorranix.lib.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.meltanix.tutorial.simpleinappbillingv3.ui.MeltanixActivity;
import com.meltanix.tutorial.simpleinappbillingv3.ui.Log;
import com.meltanix.tutorial.simpleinappbillingv3.ui.MainMenu;

import kr.co.dorranix.commonlibcjs02.R;

public class IAB_MainActivity extends MeltanixActivity implements MainMenu, CustomDialogFavorite.OnCDSaveListener {

	private ImageView passportImage;
	public MyAppLib MyCtx;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.iab_main);
		passportImage = (ImageView) findViewById(R.id.main_passport_image);
		MyCtx = (MyAppLib) getApplicationContext();
		
		// An empty MEM_ID pref ends the activity right after the toast; finish() does not stop
		// onCreate, but nothing follows this check.
		if ( MyCtx.utils.Get_Pref("MEM_ID").equals("") ){
			popToast("로그인 해 주세요. 감사합니다.");
			finish();
		}
	}

	@Override
	public void onPurchaseItemClick(View clickedItem) {
		String jc = clickedItem.getTag().toString();
		DoDialogFavorite( jc );
	}

	public void DoDialogFavorite(String jc)
	{
		CustomDialogFavorite fragment1 = new CustomDialogFavorite();
		// The dialog calls back into this activity, and the fc read below needs MyCtx, which
		// onCreate sets.
		fragment1.mListener = this;
		fragment1.fc = MyCtx.utils.Get_Pref("fc_name");
		fragment1.jab_cate = jc;
		fragment1.show(getFragmentManager(), "");
	}

	@Override
	public void setOnCDSaveListener(String arg)
	{
		popToast("test_osdds");
		return;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 2012 is handled here; any result code other than RESULT_OK for it
		// counts as a failed purchase.
		if (2012 == requestCode) {
			if (Activity.RESULT_OK == resultCode){
				dealWithSuccessfulPurchase();
			} else {
				dealWithFailedPurchase();
			}
		}
	}



	private void dealWithSuccessfulPurchase() {
		Log.d("Passport purchased");
		popToast("Passport purchased");
		passportImage.setVisibility(ImageView.VISIBLE);
	}

	private void dealWithFailedPurchase() {
		Log.d("Passport purchase failed");
		popToast("Failed to purchase passport");
	}


}
