package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/flip_widget_config_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class FlipWidgetConfigItemBinding extends ViewDataBinding {
    protected FlipWidgetConfigItemBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
