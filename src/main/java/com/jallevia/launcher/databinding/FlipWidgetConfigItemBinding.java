package com.jallevia.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/flip_widget_config_item, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class FlipWidgetConfigItemBinding extends ViewDataBinding {
    public final TextView itemText;
    public final TextView itemDelete;

    protected FlipWidgetConfigItemBinding(DataBindingComponent component, View root, TextView itemText, TextView itemDelete) {
        // The 0 is the count of observed fields; both text views are plain references.
        super(component, root, 0);
        this.itemText = itemText;
        this.itemDelete = itemDelete;
    }
}
