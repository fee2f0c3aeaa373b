package com.jallevia.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/activity_prime_sub_section_removead, written by hand: androidx.databinding, which would generate
 * it, is not served.
 */
public abstract class ActivityPrimeSubSectionRemoveadBinding extends ViewDataBinding {
    public final TextView primeSubRemoveAd;

    protected ActivityPrimeSubSectionRemoveadBinding(DataBindingComponent component, View root, TextView primeSubRemoveAd) {
        // The 0 is the count of observed fields; this layout binds no variables, so nothing is
        // rebound.
        super(component, root, 0);
        this.primeSubRemoveAd = primeSubRemoveAd;
    }
}
