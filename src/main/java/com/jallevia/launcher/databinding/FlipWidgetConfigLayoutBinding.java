package com.jallevia.launcher.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/flip_widget_config_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class FlipWidgetConfigLayoutBinding extends ViewDataBinding {
    public final LinearLayout itemList;
    public final FrameLayout editContainer;

    protected FlipWidgetConfigLayoutBinding(DataBindingComponent component, View root, LinearLayout itemList, FrameLayout editContainer) {
        // The 0 is the count of observed fields; the list and the container are plain view
        // references.
        super(component, root, 0);
        this.itemList = itemList;
        this.editContainer = editContainer;
    }
}
