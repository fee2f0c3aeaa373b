/*
 * Builds the clock widget binding from an array of roots, keeping only the first root.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ClockWidgetIosBindingImpl extends ClockWidgetIosBinding {
    public ClockWidgetIosBindingImpl(DataBindingComponent component, View[] roots) {
        // An empty roots array throws here.
        super(component, roots[0], roots[0].findViewById(R.id.clock));
    }
}
