// Stand-in for the Play billing client (the version the code uses is not served here).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, ArrayList skuDetails);
}
