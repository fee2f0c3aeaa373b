/*
 * Builds the 4x4 clock widget binding by finding the clock view in the root once, by id.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class ClockWidgetIos4x4BindingImpl extends ClockWidgetIos4x4Binding {
    public ClockWidgetIos4x4BindingImpl(View root, DataBindingComponent component) {
        super(component, root, root.findViewById(R.id.clock));
    }
}
