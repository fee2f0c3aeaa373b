/*
 * Concrete binding for the prime guide dialog, whose layout exposes no child views, so only the
 * root goes up.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class PrimeGuideDialogLayoutBindingImpl extends PrimeGuideDialogLayoutBinding {
    public PrimeGuideDialogLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root);
    }
}
