/*
 * Builds the flip widget config item binding by finding the item's text and delete views by id
 * once; their order must match the base constructor.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class FlipWidgetConfigItemBindingImpl extends FlipWidgetConfigItemBinding {
    public FlipWidgetConfigItemBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.item_text),
                root.findViewById(R.id.item_delete));
    }
}
