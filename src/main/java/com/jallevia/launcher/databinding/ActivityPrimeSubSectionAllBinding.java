package com.jallevia.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/activity_prime_sub_section_all, written by hand: androidx.databinding, which would generate
 * it, is not served.
 */
public abstract class ActivityPrimeSubSectionAllBinding extends ViewDataBinding {
    /**
     * The button is the included layout's root view itself.
     */
    public final TextView primeSubAll;

    protected ActivityPrimeSubSectionAllBinding(DataBindingComponent component, View root, TextView primeSubAll) {
        // The 0 is the count of observed fields; this layout binds no variables, so nothing is
        // tracked.
        super(component, root, 0);
        this.primeSubAll = primeSubAll;
    }
}
