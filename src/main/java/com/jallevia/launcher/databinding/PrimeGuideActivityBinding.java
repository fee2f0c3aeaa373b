package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/prime_guide_activity, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class PrimeGuideActivityBinding extends ViewDataBinding {
    /**
     * Nothing is bound here, neither views nor variables, so a zero local field count is enough.
     */
    protected PrimeGuideActivityBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
