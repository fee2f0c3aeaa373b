package com.jallevia.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/flip_widget_add, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class FlipWidgetAddBinding extends ViewDataBinding {
    public final TextView cardText;
    public final TextView cardEdit;

    protected FlipWidgetAddBinding(DataBindingComponent component, View root, TextView cardText, TextView cardEdit) {
        // The 0 is the count of observed fields; both text views are plain references.
        super(component, root, 0);
        this.cardText = cardText;
        this.cardEdit = cardEdit;
    }
}
