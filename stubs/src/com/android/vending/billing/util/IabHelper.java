// Stand-in for the Play in-app billing v3 sample helper (com.android.vending.billing.util.IabHelper), which no registry serves.
package com.android.vending.billing.util;

import java.util.Iterator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/**
 * There is no store here, so the helper answers "unpaid": setup succeeds, the user owns nothing and
 * a purchase flow fails, granting nothing. Only tests may make a user "paid", by setting
 * {@link #store} to an Inventory they fill; the app never sets it.
 */
public class IabHelper
{
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	/**
	 * Set by tests only. What the user owns: the inventory query reports it, a purchase flow succeeds
	 * for a sku in it, and consuming takes a purchase out of it. Null: the user owns nothing.
	 */
	public static Inventory store;

	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener
	{
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/** Stands in for the billing service binding. */
	public static class Service
	{
		/** Consumes the owned purchase with this token: 0 when it was owned, else 8 (not owned). */
		public int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException
		{
			return consume(purchaseToken);
		}
	}

	private static synchronized int consume(String purchaseToken)
	{
		if (store != null) {
			for (Iterator<Purchase> it = store.purchases.values().iterator(); it.hasNext(); ) {
				if (it.next().getToken().equals(purchaseToken)) {
					it.remove();
					return BILLING_RESPONSE_RESULT_OK;
				}
			}
		}
		return BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED;
	}

	public Service mService = new Service();
	private boolean disposed;

	public IabHelper(Context context, String base64PublicKey)
	{
	}

	public void enableDebugLogging(boolean enable, String tag)
	{
	}

	/** Answers on the main looper, as the real helper does, and not at all once disposed. */
	private void later(final Runnable r)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable()
		{
			public void run()
			{
				if (!disposed)
					r.run();
			}
		});
	}

	public void startSetup(final OnIabSetupFinishedListener listener)
	{
		later(new Runnable()
		{
			public void run()
			{
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
	{
		later(new Runnable()
		{
			public void run()
			{
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
					store != null ? store : new Inventory());
			}
		});
	}

	public void launchPurchaseFlow(Activity act, final String sku, int requestCode, final OnIabPurchaseFinishedListener listener)
	{
		later(new Runnable()
		{
			public void run()
			{
				Purchase owned = store != null ? store.getPurchase(sku) : null;
				if (owned != null)
					listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), owned);
				else
					listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
						"Billing unavailable: no store to buy " + sku + " from"), null);
			}
		});
	}

	/** No purchase screen is ever started, so no result is the helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return false;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
	{
		later(new Runnable()
		{
			public void run()
			{
				int response = consume(purchase.getToken());
				listener.onConsumeFinished(purchase, new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
					? "Successful consume of sku " + purchase.getSku() : "Item not owned: " + purchase.getSku()));
			}
		});
	}

	public void dispose()
	{
		disposed = true;
	}
}
