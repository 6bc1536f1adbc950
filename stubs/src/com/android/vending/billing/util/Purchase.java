// Stand-in for the Play in-app billing v3 sample helper (com.android.vending.billing.util.Purchase), which no registry serves.
package com.android.vending.billing.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase
{
	private final String orderId;
	private final String packageName;
	private final String sku;
	private final long purchaseTime;
	private final int purchaseState;
	private final String developerPayload;
	private final String token;
	private final String originalJson;
	private final String signature;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException
	{
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		orderId = o.optString("orderId");
		packageName = o.optString("packageName");
		sku = o.optString("productId");
		purchaseTime = o.optLong("purchaseTime");
		purchaseState = o.optInt("purchaseState");
		developerPayload = o.optString("developerPayload");
		token = o.optString("token", o.optString("purchaseToken"));
		originalJson = jsonPurchaseInfo;
		this.signature = signature;
	}

	public String getOrderId()
	{
		return orderId;
	}

	public String getPackageName()
	{
		return packageName;
	}

	public String getSku()
	{
		return sku;
	}

	public long getPurchaseTime()
	{
		return purchaseTime;
	}

	public int getPurchaseState()
	{
		return purchaseState;
	}

	public String getDeveloperPayload()
	{
		return developerPayload;
	}

	public String getToken()
	{
		return token;
	}

	public String getOriginalJson()
	{
		return originalJson;
	}

	public String getSignature()
	{
		return signature;
	}

	@Override
	public String toString()
	{
		return "PurchaseInfo:" + originalJson;
	}
}
