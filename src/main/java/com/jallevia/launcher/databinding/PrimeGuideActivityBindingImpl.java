/*
 * Concrete binding for the prime guide screen, whose layout exposes no child views, so only the
 * root goes up.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PrimeGuideActivityBindingImpl extends PrimeGuideActivityBinding {
    public PrimeGuideActivityBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
