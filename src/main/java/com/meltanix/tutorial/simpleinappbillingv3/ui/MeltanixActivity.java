package com.meltanix.tutorial.simpleinappbillingv3.ui;

import android.app.Activity;
import android.widget.Toast;

/**
 * Base activity of the billing screens.
 */
public class MeltanixActivity extends Activity {

	protected void popToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
