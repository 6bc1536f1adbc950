// Stand-in for the Play in-app billing v3 sample helper (com.android.vending.billing.util.Inventory), which no registry serves.
package com.android.vending.billing.util;

import java.util.HashMap;
import java.util.Map;

/** The purchases a user owns, by sku. */
public class Inventory
{
	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku)
	{
		return purchases.get(sku);
	}

	/** For tests that fill IabHelper.store. */
	public void addPurchase(Purchase purchase)
	{
		purchases.put(purchase.getSku(), purchase);
	}
}
