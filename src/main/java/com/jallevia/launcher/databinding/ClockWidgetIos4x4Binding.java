package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/clock_widget_ios_4x4, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ClockWidgetIos4x4Binding extends ViewDataBinding {
    protected ClockWidgetIos4x4Binding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
