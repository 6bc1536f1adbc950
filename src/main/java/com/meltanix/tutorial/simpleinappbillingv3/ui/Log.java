package com.meltanix.tutorial.simpleinappbillingv3.ui;

/**
 * android.util.Log.d under one tag for the billing screens.
 */
public class Log {

	private static final String TAG = "InAppBilling";

	public static void d(String msg) {
		android.util.Log.d(TAG, msg);
	}
}
