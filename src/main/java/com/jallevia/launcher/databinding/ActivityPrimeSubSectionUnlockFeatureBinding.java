package com.jallevia.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/activity_prime_sub_section_unlock_feature, written by hand: androidx.databinding, which would generate
 * it, is not served.
 */
public abstract class ActivityPrimeSubSectionUnlockFeatureBinding extends ViewDataBinding {
    public final TextView primeSubUnlockFeature;

    protected ActivityPrimeSubSectionUnlockFeatureBinding(DataBindingComponent component, View root, TextView primeSubUnlockFeature) {
        // The 0 is the count of observed fields; this layout binds no variables, so nothing is
        // rebound.
        super(component, root, 0);
        this.primeSubUnlockFeature = primeSubUnlockFeature;
    }
}
