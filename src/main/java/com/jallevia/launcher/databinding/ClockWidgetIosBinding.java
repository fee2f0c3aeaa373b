package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/clock_widget_ios, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ClockWidgetIosBinding extends ViewDataBinding {
    protected ClockWidgetIosBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
