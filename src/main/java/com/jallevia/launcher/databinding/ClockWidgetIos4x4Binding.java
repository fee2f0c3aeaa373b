package com.jallevia.launcher.databinding;

import android.view.View;

import com.jallevia.widget.clock.ClockView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/clock_widget_ios_4x4, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class ClockWidgetIos4x4Binding extends ViewDataBinding {
    public final ClockView clock;

    protected ClockWidgetIos4x4Binding(DataBindingComponent component, View root, ClockView clock) {
        // The 0 is the count of observed fields; clock is a plain view reference.
        super(component, root, 0);
        this.clock = clock;
    }
}
