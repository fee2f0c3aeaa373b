package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/flip_widget_item_edit_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class FlipWidgetItemEditLayoutBinding extends ViewDataBinding {
    protected FlipWidgetItemEditLayoutBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
    }
}
