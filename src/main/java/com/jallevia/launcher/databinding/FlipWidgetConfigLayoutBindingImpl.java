/*
 * Builds the flip widget config screen binding: it finds the item list and the edit container by
 * id and passes them in the base constructor's order.
 */
package com.jallevia.launcher.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.model.x.launcher.R;

public class FlipWidgetConfigLayoutBindingImpl extends FlipWidgetConfigLayoutBinding {
    public FlipWidgetConfigLayoutBindingImpl(View root, DataBindingComponent component) {
        super(component, root,
                root.findViewById(R.id.item_list),
                root.findViewById(R.id.edit_container));
    }
}
