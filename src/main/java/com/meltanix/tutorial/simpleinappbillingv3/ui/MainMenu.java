/*
 * Declares one callback, receiving the clicked View, for purchase-item clicks.
 */
package com.meltanix.tutorial.simpleinappbillingv3.ui;

import android.view.View;

public interface MainMenu {
  public void onPurchaseItemClick(View v);
}
