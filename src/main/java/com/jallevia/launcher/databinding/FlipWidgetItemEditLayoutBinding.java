package com.jallevia.launcher.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout/flip_widget_item_edit_layout, written by hand: androidx.databinding, which would
 * generate it, is not served.
 */
public abstract class FlipWidgetItemEditLayoutBinding extends ViewDataBinding {
    /**
     * Set from the subclass's lookups, so a field is null if the inflated layout lacks that id.
     */
    public final EditText itemEdit;
    public final TextView itemAdd;

    protected FlipWidgetItemEditLayoutBinding(DataBindingComponent component, View root, EditText itemEdit, TextView itemAdd) {
        // The 0 is ViewDataBinding's count of observed local fields: this layout binds views only,
        // no variables.
        super(component, root, 0);
        this.itemEdit = itemEdit;
        this.itemAdd = itemAdd;
    }
}
