package com.meltanix.tutorial.simpleinappbillingv3.ui;

/**
 * SKU_test is consumed by the inventory listener whenever it is owned.
 */
public class Passport {
  //ensure when using Google In-App Purchases that the IDs match up against those in the Android Publisher Console
public final static String SKU_test = "android.test.purchased";

  	public final static String SKU_01 = "dorranix_sku_01";
  	public final static String SKU_02 = "dorranix_sku_02";
  	public final static String SKU_03 = "dorranix_sku_03";

}
