/*
 * Dialog-style activity offering the one-time upgrade. Upgrade starts that purchase through its
 * BillingManager and later closes the screen; either button first stores the don't-show-again
 * choice when the box is ticked. Purchase lists reported by the manager update PrimeHelper, and
 * the manager's connection is ended when the activity is destroyed.
 */
package com.jallevia.ad.billing;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.Purchase;
import com.model.x.launcher.R;

import java.util.ArrayList;

import prefs.LauncherPrefs;
import app.prime.PrimeHelper;

public class UpgradePrimeDialogActivity extends AppCompatActivity implements BillingManager.BillingCallback {
    protected final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.upgrade_prime_layout);
        this.noShowCheckBox = (CheckBox) findViewById(R.id.no_show_popup_prime);
        this.upgradeButton = (TextView) findViewById(R.id.upgrade);
        this.laterButton = (TextView) findViewById(R.id.latter);
        this.upgradeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (UpgradePrimeDialogActivity.this.noShowCheckBox.isChecked()) {
                    LauncherPrefs.getInstance(UpgradePrimeDialogActivity.this).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                UpgradePrimeDialogActivity.this.billingManager.launchPurchase("x_launcher_pro_onetime_buy");
            }
        });
        this.laterButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (UpgradePrimeDialogActivity.this.noShowCheckBox.isChecked()) {
                    LauncherPrefs.getInstance(UpgradePrimeDialogActivity.this).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                UpgradePrimeDialogActivity.this.finish();
            }
        });
        // Created once per activity instance. Its constructor connects and, on success, queries
        // owned purchases, which arrive in onPurchasesUpdated below.
        if (this.billingManager == null) {
            this.billingManager = new BillingManager(this, this);
        }
    }

    private CheckBox noShowCheckBox;
    private TextView upgradeButton, laterButton;

    public BillingManager billingManager;

    public final void onBillingClientSetupFinished() {
    }

    /**
     * Counts only purchased (state 1) entries and does not check acknowledgement. The subscription
     * flag is written after the loop from this list alone, so a list holding only the one-time buy
     * sets purchased and sets subscribed to false. A null list changes nothing.
     */
    public final void onPurchasesUpdated(ArrayList arrayList) {
        if (arrayList != null) {
            boolean isFromSubscribe = false;
            for (int i = 0; i < arrayList.size(); i++) {
                Purchase purchase = (Purchase) arrayList.get(i);
                if (purchase.getPurchaseState() != 1) {
                    continue;
                }
                if (purchase.getProducts().contains("x_launcher_pro_onetime_buy")) {
                    PrimeHelper.setPurchased(getApplicationContext());
                } else if (purchase.getProducts().contains("x_launcher_pro_year")) {
                    isFromSubscribe = true;
                }
            }
            PrimeHelper.setSubscribed(this, isFromSubscribe);
        }
    }

    protected final void onDestroy() {
        super.onDestroy();
        if (this.billingManager != null) {
            this.billingManager.disconnect();
        }
    }
}
