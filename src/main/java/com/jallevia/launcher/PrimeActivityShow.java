/*
 * Shows a single upgrade offer for the one-time pro product and records what the billing library
 * reports back. onCreate picks a layout by screen size, registers a receiver for this class's
 * purchase-fail broadcast, and then creates a BillingManager with this activity as its callback.
 * The go-to-Play button launches the purchase through that manager, and results arrive in
 * onPurchasesUpdated, which stores the one-time unlock and the subscription state through
 * PrimeHelper. onDestroy disconnects billing and unregisters the receiver. The static start method
 * opens PrimeSubsectionActivity or PrimeFeaturesPrefActivity, not this activity.
 */
package com.jallevia.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.prime.PrimeHelper;

import com.model.x.launcher.R;
import com.umeng.analytics.MobclickAgent;
import com.jallevia.ad.billing.BillingManager;
import com.jallevia.launcher.util.AppUtil;

import java.util.ArrayList;

public class PrimeActivityShow extends AppCompatActivity implements BillingManager.BillingCallback {
    public BillingManager mBillingManager;
    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The full layout needs a width above 480 px and a height of at least 1920 px. For
        // example, 1080x2340 gets activity_prime_show, while 720x1280 or 480x2000 gets the small
        // layout.
        if (displayMetrics.widthPixels > 480 && displayMetrics.heightPixels >= 1920) {
            setContentView(R.layout.activity_prime_show);
        } else {
            setContentView(R.layout.activity_prime_show_small);
        }
        View goToGpView = findViewById(R.id.go_to_gp);
        // The action joins this class's name with the shared suffix, so this receiver only matches
        // fail broadcasts built for PrimeActivityShow and not those built for
        // PrimeSubsectionActivity.
        final String intentAction = PrimeActivityShow.class.getName() + "com.model.x.launcher.SEND_PURCHASE_FAIL_INTENT";
        final IntentFilter filter = new IntentFilter(intentAction);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null) {
                    return;
                }
                // A broadcast that arrives before the manager is assigned below finds the field
                // null and is ignored.
                if (mBillingManager != null) {
                    PrimeHelper.showPurchaseFailDialog(PrimeActivityShow.this, mBillingManager);
                }
            }
        };
        // The fail broadcast comes from this app only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, filter);
        }
        // The manager is created after the receiver is registered, and this activity is both its
        // context and its BillingCallback, so purchase updates come back to onPurchasesUpdated.
        mBillingManager = new BillingManager(this, this);

        goToGpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBillingManager == null) return;
                // Users who are already prime get a toast instead of a second purchase flow.
                if (AppUtil.isPrimeUser(PrimeActivityShow.this)) {
                    Toast.makeText(PrimeActivityShow.this, R.string.prime_user, Toast.LENGTH_SHORT).show();
                    return;
                }
                mBillingManager.launchPurchase("x_launcher_pro_onetime_buy");
            }
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (mBillingManager != null) {
            mBillingManager.disconnect();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. Swallowing it lets destruction finish.
        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPurchasesUpdated(ArrayList purchases) {
        // Purchase state 1 is PURCHASED in Play Billing, so pending purchases are skipped. For
        // example, a list holding a purchased one-time buy and a pending yearly plan calls
        // setPurchased and leaves flag false.
        int i = 0;
        // Only the yearly subscription marks the user as subscribed
        boolean flag = false;
        if (purchases != null) {
            while (i < purchases.size()) {
                com.android.billingclient.api.Purchase purchase = (com.android.billingclient.api.Purchase) purchases.get(i);
                if (purchase.getPurchaseState() != 1) {
                    i++;
                    continue;
                }
                if (purchase.getProducts().contains("x_launcher_pro_onetime_buy")) {
                    PrimeHelper.setPurchased(getApplicationContext());
                } else if (purchase.getProducts().contains("x_launcher_pro_year")) {
                    flag = true;
                }
                i++;
            }
        }
        // This runs even for a null list, which records the user as not subscribed.
        PrimeHelper.setSubscribed(this, flag);
    }

    /**
     * This screen does not query product details, so no price is fetched here.
     */
    @Override
    public final void onBillingClientSetupFinished() {

    }

    public static void start(Context context) {
        // OS14-style launchers use the per-item purchase screen
        if (Utilities.IS_OS14_LAUNCHER || TextUtils.equals("com.model.x.launcher", "com.welrovan.os.launcher") || TextUtils.equals("com.model.x.launcher", "com.one.s20.launcher")) {
            // Otherwise the feature preference screen is opened.
            PrimeSubsectionActivity.start(context);
        } else {
            PrimeFeaturesPrefActivity.startActivity(context);
        }
    }

    // Back is ignored; the close button finishes the screen
    @Override
    public final void onBackPressed() {
    }
}
