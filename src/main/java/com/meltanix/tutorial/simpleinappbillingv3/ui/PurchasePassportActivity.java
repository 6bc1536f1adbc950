package com.meltanix.tutorial.simpleinappbillingv3.ui;

import com.android.vending.billing.util.IabResult;
import com.android.vending.billing.util.Purchase;

/**
 * Buys the SKU it is started with (extra "sku"); answers RESULT_OK only once the store has sold
 * it, and RESULT_CANCELED otherwise.
 */
public class PurchasePassportActivity extends PurchaseActivity {

  @Override
  protected void dealWithIabSetupSuccess() {
    purchaseItem(getIntent().getStringExtra("sku"));
  }

  @Override
  protected void dealWithIabSetupFailure() {
    popToast("Sorry buying a passport is not available at this current time");
    finish();
  }

  @Override
  protected void dealWithPurchaseFailed(IabResult result) {
    super.dealWithPurchaseFailed(result);
    finish();
  }

  @Override
  protected void dealWithPurchaseSuccess(IabResult result, Purchase info) {
    setResult(RESULT_OK);
    super.dealWithPurchaseSuccess(result, info);
  }
}
