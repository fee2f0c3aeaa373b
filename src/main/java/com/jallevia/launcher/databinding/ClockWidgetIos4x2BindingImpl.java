/*
 * Builds the 4x2 clock widget binding by finding the clock view in the root once, by id.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ClockWidgetIos4x2BindingImpl extends ClockWidgetIos4x2Binding {
    public ClockWidgetIos4x2BindingImpl(View root, DataBindingComponent component) {
        super(component, root, root.findViewById(R.id.clock));
    }
}
