/*
 * Builds the item edit binding by finding the text field and the add view by id; a view of another
 * type under either id throws ClassCastException at construction.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class FlipWidgetItemEditLayoutBindingImpl extends FlipWidgetItemEditLayoutBinding {
    public FlipWidgetItemEditLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.item_edit),
                root.findViewById(R.id.item_add));
    }
}
